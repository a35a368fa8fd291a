/*
 * Bean extending SuperInfo that holds a progress record's string fields together with a list of
 * level strings, a list of ProgressDayBean day entries and a returnData list of further
 * DecProgressDao objects. Its methods only read or replace fields.
 */
package com.ng.erp.decprocess.bean;

import com.ng.erp.dao.SuperInfo;

import java.util.List;

public class DecProgressDao extends SuperInfo {
    private String dobId;
    private String dobCode;
    private String progressStatus;
    private String yearDate;
    private List<String> levelList;

    private List<ProgressDayBean> levelDayList;
    /**
     * Unlike the single nested object in DecComentDao and DecLogDayDao, returnData here is a list
     * of the same type, so one instance can carry several records, and each element can hold its
     * own list in turn.
     */
    private List<DecProgressDao> returnData;

    public String getDobId() {
        return dobId;
    }

    public void setDobId(String dobId) {
        this.dobId = dobId;
    }

    public String getDobCode() {
        return dobCode;
    }

    public void setDobCode(String dobCode) {
        this.dobCode = dobCode;
    }

    public String getProgressStatus() {
        return progressStatus;
    }

    public void setProgressStatus(String progressStatus) {
        this.progressStatus = progressStatus;
    }

    public String getYearDate() {
        return yearDate;
    }

    public void setYearDate(String yearDate) {
        this.yearDate = yearDate;
    }

    public List<String> getLevelList() {
        return levelList;
    }

    public void setLevelList(List<String> levelList) {
        this.levelList = levelList;
    }

    public List<ProgressDayBean> getLevelDayList() {
        return levelDayList;
    }

    public void setLevelDayList(List<ProgressDayBean> levelDayList) {
        this.levelDayList = levelDayList;
    }

    public List<DecProgressDao> getReturnData() {
        return returnData;
    }

    public void setReturnData(List<DecProgressDao> returnData) {
        this.returnData = returnData;
    }
}
