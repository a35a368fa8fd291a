/*
 * Holds one journal comment: commenter type, text and time, all as read-only strings.
 */
package com.ng.erp.dao;

/**
 * 日志的一条评论. type 是评论人类别的数字文本, 见 Journal.adapter.LogWordAdapter
 */
public class comment {

    private String type;
    private String comment;
    private String time;

    public String getType() {
        return type;
    }

    public String getComment() {
        return comment;
    }

    public String getTime() {
        return time;
    }
}
