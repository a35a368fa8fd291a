/*
 * Data holder for one progress record with the same top-level string fields as DecProgressDao but
 * without SuperInfo, plus a single DecOrderPayBean and a list of LevelDayListBean entries. The
 * static nested classes form a three-level tree: the record holds level entries in levelDayList,
 * and each LevelDayListBean holds LevelDayLogListBean day entries in its own levelDayLogList. All
 * methods are plain getters and setters, so every field, list and nested object is null until set
 * and is stored by reference. The nested classes repeat the field names of ProgressDayBean and
 * ProgressTimeBean but are separate types, so values must be copied across by hand.
 */
package com.ng.erp.decprocess.bean;

import java.util.List;

public class DecProgressInfo {
    private String dobId;
    private String dobCode;
    private String progressStatus;
    private String yearDate;
    /**
     * A single nested object rather than a list, so one record carries at most one
     * DecOrderPayBean.
     */
    private DecOrderPayBean decOrderPay;
    private List<LevelDayListBean> levelDayList;

    /**
     * Plain strings kept apart from levelDayList; nothing here ties the two lists' sizes or order
     * together.
     */
    private List<String> levelList;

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

    public DecOrderPayBean getDecOrderPay() {
        return decOrderPay;
    }

    public void setDecOrderPay(DecOrderPayBean decOrderPay) {
        this.decOrderPay = decOrderPay;
    }

    public List<LevelDayListBean> getLevelDayList() {
        return levelDayList;
    }

    public void setLevelDayList(List<LevelDayListBean> levelDayList) {
        this.levelDayList = levelDayList;
    }

    public List<String> getLevelList() {
        return levelList;
    }

    public void setLevelList(List<String> levelList) {
        this.levelList = levelList;
    }

    /**
     * Static nested class, so it can be built without an enclosing DecProgressInfo; it keeps both
     * dolId and nextDolId, and its own dobCode, which is not kept in step with the outer record's
     * dobCode.
     */
    public static class DecOrderPayBean {
        private String dolId;
        private String nextDolId;
        private String scored;
        private String payType;
        private String payText;
        private String dobCode;

        public String getDolId() {
            return dolId;
        }

        public void setDolId(String dolId) {
            this.dolId = dolId;
        }

        public String getNextDolId() {
            return nextDolId;
        }

        public void setNextDolId(String nextDolId) {
            this.nextDolId = nextDolId;
        }

        public String getScored() {
            return scored;
        }

        public void setScored(String scored) {
            this.scored = scored;
        }

        public String getPayType() {
            return payType;
        }

        public void setPayType(String payType) {
            this.payType = payType;
        }

        public String getPayText() {
            return payText;
        }

        public void setPayText(String payText) {
            this.payText = payText;
        }

        public String getDobCode() {
            return dobCode;
        }

        public void setDobCode(String dobCode) {
            this.dobCode = dobCode;
        }
    }

    /**
     * One entry of levelDayList; dolId and doldId sit beside a list of LevelDayLogListBean
     * entries, and isCheck and isStart are string flags whose values are set by the caller.
     */
    public static class LevelDayListBean {
        private String dolId;
        private String doldId;
        private String moduleTime;
        private String isCheck;
        private String isStart;
        private String orderLevelName;

        /**
         * Null until setLevelDayLogList runs; the getter returns the stored list itself.
         */
        private List<LevelDayLogListBean> levelDayLogList;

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

        public List<LevelDayLogListBean> getLevelDayLogList() {
            return levelDayLogList;
        }

        public void setLevelDayLogList(List<LevelDayLogListBean> levelDayLogList) {
            this.levelDayLogList = levelDayLogList;
        }

        /**
         * Innermost level of the tree, nested inside LevelDayListBean; doldDayCount is a string,
         * so any counting or summing needs parsing by the caller.
         */
        public static class LevelDayLogListBean {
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
    }
}
