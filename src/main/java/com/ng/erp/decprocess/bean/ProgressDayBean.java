/*
 * Holds one level entry of a progress record: string identifiers, time and flag fields, an order
 * level name and a list of ProgressTimeBean day entries, and it is the element type of
 * DecProgressDao's levelDayList. It has the same field names as DecProgressInfo.LevelDayListBean
 * but is a separate type, so the two cannot be assigned to each other.
 */
package com.ng.erp.decprocess.bean;

import java.util.List;

public class ProgressDayBean {
    private String dolId;
    private String doldId;
    private String moduleTime;
    private String isCheck;
    private String isStart;
    private String orderLevelName;

    /**
     * Named levelDayLogList although it holds ProgressTimeBean items; the setter keeps the given
     * reference.
     */
    private List<ProgressTimeBean> levelDayLogList;

    public String getDolId() {
        return dolId;
    }

    public void setDolId(String dolId) {
        this.dolId = dolId;
    }

    public String getDoldId() {
        return doldId;
    }

    public void setDoldId(String doldId) {
        this.doldId = doldId;
    }

    public String getModuleTime() {
        return moduleTime;
    }

    public void setModuleTime(String moduleTime) {
        this.moduleTime = moduleTime;
    }

    public String getIsCheck() {
        return isCheck;
    }

    public void setIsCheck(String isCheck) {
        this.isCheck = isCheck;
    }

    public String getIsStart() {
        return isStart;
    }

    public void setIsStart(String isStart) {
        this.isStart = isStart;
    }

    public String getOrderLevelName() {
        return orderLevelName;
    }

    public void setOrderLevelName(String orderLevelName) {
        this.orderLevelName = orderLevelName;
    }

    public List<ProgressTimeBean> getLevelDayLogList() {
        return levelDayLogList;
    }

    public void setLevelDayLogList(List<ProgressTimeBean> levelDayLogList) {
        this.levelDayLogList = levelDayLogList;
    }
}
