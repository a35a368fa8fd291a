/*
 * Holds a rated person's name, avatar and tag list. The tag list can be null when the reply omits
 * it, so check it before iterating.
 */
package com.ng.erp.decprocess.bean;

import java.util.List;

/**
 * 一个被评分的人 (监理, 设计师或工长): 名字, 头像和可选的评价标签
 */
public class DecCommentInfo {
    private String name;
    private String headImage;
    private List<TagList> tagList;

    public String getName() {
        return name;
    }

    public String getHeadImage() {
        return headImage;
    }

    public List<TagList> getTagList() {
        return tagList;
    }
}
