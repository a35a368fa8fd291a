/*
 * Plain data holder for one day of an order's progress: counts, dates, progress type and name,
 * text content, score and upload flags, plus a list of image strings and a list of comment
 * entries. Every value is kept as a string or a list, and the class has no logic beyond getters
 * and setters.
 */
package com.ng.erp.dao;

import java.util.List;

public class OrderDayInfo {
    String dayCount;    //施工总天数
    /**
     * Kept as a String here, while OrderInfo stores its isToday as an int, so code that moves
     * values between the two must convert.
     */
    String isToday;
    String logDate;
    String doldDay;
    String content;//内容
    String progressType;
    String progressName;
    String doldId;
    String scored;
    String uploaded;
    /**
     * The list setters keep the caller's list reference rather than a copy, so later changes to
     * that list show through the getters; both lists stay null until set.
     */
    List<comment> commentList;


    List<String> images;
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

    public String getLogDate() {
        return logDate;
    }

    public void setLogDate(String logDate) {
        this.logDate = logDate;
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

    public List<comment> getCommentList() {
        return commentList;
    }

    public void setCommentList(List<comment> commentList) {
        this.commentList = commentList;
    }

}
