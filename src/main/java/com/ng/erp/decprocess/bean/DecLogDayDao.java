/*
 * Mutable bean, extending SuperInfo, that groups one day-log record's string fields with a list of
 * image strings, a list of DayLogCommentBean entries and a nested returnData of the same type.
 * Every method is a straight field read or write, so no defaults are set: unset fields, including
 * both lists, stay null until a setter runs.
 */
package com.ng.erp.decprocess.bean;

import com.ng.erp.dao.SuperInfo;

import java.util.List;

public class DecLogDayDao extends SuperInfo {
    private String doldId;
    private String progressName;
    private String progressType;
    /**
     * Flags such as scored, uploaded and isToday are stored as strings rather than booleans, so
     * their accepted values are decided by whoever fills and reads them, not by this class.
     */
    private String scored;
    private String uploaded;
    private String dayCount;
    private String isToday;
    private String doldDay;
    private String content;
    private String dolId;
    /**
     * The list reference is stored as given, so later changes the caller makes to that list are
     * seen through getImages.
     */
    private List<String> images;
    private List<DayLogCommentBean> commentList;
    /**
     * One level of nesting of the same type; the setter keeps whatever reference it is passed, and
     * nothing here limits how deep such nesting goes.
     */
    private DecLogDayDao returnData;

    public String getDoldId() {
        return doldId;
    }

    public void setDoldId(String doldId) {
        this.doldId = doldId;
    }

    public String getProgressName() {
        return progressName;
    }

    public void setProgressName(String progressName) {
        this.progressName = progressName;
    }

    public String getProgressType() {
        return progressType;
    }

    public void setProgressType(String progressType) {
        this.progressType = progressType;
    }

    public String getScored() {
        return scored;
    }

    public void setScored(String scored) {
        this.scored = scored;
    }

    public String getUploaded() {
        return uploaded;
    }

    public void setUploaded(String uploaded) {
        this.uploaded = uploaded;
    }

    public String getDayCount() {
        return dayCount;
    }

    public void setDayCount(String dayCount) {
        this.dayCount = dayCount;
    }

    public String getIsToday() {
        return isToday;
    }

    public void setIsToday(String isToday) {
        this.isToday = isToday;
    }

    public String getDoldDay() {
        return doldDay;
    }

    public void setDoldDay(String doldDay) {
        this.doldDay = doldDay;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<String> getImages() {
        return images;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    public List<DayLogCommentBean> getCommentList() {
        return commentList;
    }

    public void setCommentList(List<DayLogCommentBean> commentList) {
        this.commentList = commentList;
    }

    public DecLogDayDao getReturnData() {
        return returnData;
    }

    public void setReturnData(DecLogDayDao returnData) {
        this.returnData = returnData;
    }

    public String getDolId() {
        return dolId;
    }

    public void setDolId(String dolId) {
        this.dolId = dolId;
    }
}
