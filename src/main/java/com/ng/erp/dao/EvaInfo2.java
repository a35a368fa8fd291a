/*
 * Holds one owner review of a decoration order together with the house it concerns (type, style,
 * area, budget). It has no setters, so values come only from the parsed reply, and any missing key
 * reads as null.
 */
package com.ng.erp.dao;

import java.util.List;

/**
 * 装修订单的业主评价 (decOrder/queryOrderComment)
 */
public class EvaInfo2 {

    private String nickname;
    private String createTime;
    private String houseType;//户型
    private String houseStyle;//风格
    /**
     * Area, budget and score are kept as text, so they must be parsed before they are compared or
     * computed with.
     */
    private String houseArea;//面积
    private String hopePrice;//预算
    private List<String> tags;//评价标签
    private String content;//评价内容
    private String score;//评分
    private String headImage;
    private List<String> images;//评价图片

    public String getNickname() {
        return nickname;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getHouseType() {
        return houseType;
    }

    public String getHouseStyle() {
        return houseStyle;
    }

    public String getHouseArea() {
        return houseArea;
    }

    public String getHopePrice() {
        return hopePrice;
    }

    public List<String> getTags() {
        return tags;
    }

    public String getContent() {
        return content;
    }

    public String getScore() {
        return score;
    }

    public String getHeadImage() {
        return headImage;
    }

    public List<String> getImages() {
        return images;
    }
}
