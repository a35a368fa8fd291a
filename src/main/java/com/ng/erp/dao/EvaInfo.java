/*
 * Holds one owner review of an inspection order. It has no setters, so its fields are set only by
 * reflection when a reply is parsed, and a key missing from the reply reads as null.
 */
package com.ng.erp.dao;

import java.util.List;

/**
 * 验房订单的业主评价 (inspectorOrder/selectInspectorComment)
 */
public class EvaInfo {

    private String name;//业主名
    private String createTime;
    private String hicContent;//评价内容
    /**
     * The score arrives as text, so it must be parsed before any arithmetic.
     */
    private String point;//评分
    private String hioVillage;//小区
    private String headImage;
    private List<String> tagList;//评价标签
    private List<String> imgList;//评价图片

    public String getName() {
        return name;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getHicContent() {
        return hicContent;
    }

    public String getPoint() {
        return point;
    }

    public String getHioVillage() {
        return hioVillage;
    }

    public String getHeadImage() {
        return headImage;
    }

    public List<String> getTagList() {
        return tagList;
    }

    public List<String> getImgList() {
        return imgList;
    }
}
