/*
 * Holds the logged-in worker's profile. Only remark has a setter, so an edit can update the intro
 * locally while the other fields stay as received.
 */
package com.ng.erp.dao;

/**
 * 个人资料 (consumerLogin/queryOwn)
 */
public class UserInfo {

    /**
     * Years and score arrive as text, not numbers.
     */
    private String time;//从业年数
    private String eventScope;//项目得分
    private String userName;
    private String workType;//等级
    private String topImg;//头像
    private String remark;//个人简介

    public String getTime() {
        return time;
    }

    public String getEventScope() {
        return eventScope;
    }

    public String getUserName() {
        return userName;
    }

    public String getWorkType() {
        return workType;
    }

    public String getTopImg() {
        return topImg;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
