package com.ng.erp.decprocess.bean;

/**
 * 日志的一条评论. type "1"-"5": 业主, 监理, 工长, 设计师, 公司
 */
public class DayLogCommentBean {
    private String comment;
    private String time;
    private String type;

    public String getComment() {
        return comment;
    }

    public String getTime() {
        return time;
    }

    public String getType() {
        return type;
    }
}
