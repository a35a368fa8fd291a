/*
 * Innermost day entry under ProgressDayBean's levelDayLogList, holding three strings with the same
 * names as DecProgressInfo.LevelDayListBean.LevelDayLogListBean; no parsing or checks are done.
 */
package com.ng.erp.decprocess.bean;

public class ProgressTimeBean {
    private String doldDay;
    private String doldId;
    private String doldDayCount;

    public String getDoldDay() {
        return doldDay;
    }

    public void setDoldDay(String doldDay) {
        this.doldDay = doldDay;
    }

    public String getDoldId() {
        return doldId;
    }

    public void setDoldId(String doldId) {
        this.doldId = doldId;
    }

    public String getDoldDayCount() {
        return doldDayCount;
    }

    public void setDoldDayCount(String doldDayCount) {
        this.doldDayCount = doldDayCount;
    }
}
