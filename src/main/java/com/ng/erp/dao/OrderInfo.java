/*
 * Plain data holder for one order: a name, phone and telephone, address, order level, creation
 * time, progress status and day counts, several ids, upload and check flags, and a today marker.
 * Every field is a private String except isToday, which is an int. Nothing is derived or
 * validated, so values come back exactly as they were set.
 */
package com.ng.erp.dao;

public class OrderInfo {


    /**
     * Fields start null until a setter runs, so a getter called before that returns null and
     * callers must handle it.
     */
    private String name;
    /**
     * phone and telephone are separate fields with separate accessors; setting one leaves the
     * other untouched.
     */
    private String phone;
    private String dobId;
    /**
     * doldDay and doldDayCount are both strings, so any arithmetic on them needs parsing by the
     * caller.
     */
    private String doldDay;
    private String doldDayCount;
    private String progressStatus;
    private String decId;
    private String orderLevelName;
    private String dobCode;
    private String address;
    private String createTime;
    private String hioTime;
    /**
     * hibId, hioId, hioTime, hioHibStyle and hioType share the hio and hib prefixes but are stored
     * independently; no setter keeps them consistent with one another.
     */
    private String hibId;
    private String hioId;
    private String hioHibStyle;
    private String hioType;
    private String telephone;

    private String uploaded;

    /**
     * isCheck and uploaded are flags held as strings, so checks on them must be string comparisons
     * rather than boolean tests.
     */
    private String isCheck;
    private String doldId;
    /**
     * A primitive int, so an unset value reads as 0 rather than null; OrderDayInfo keeps the same
     * name as a String.
     */
    private int isToday;


    public int getIsToday() {
        return isToday;
    }

    public void setIsToday(int isToday) {
        this.isToday = isToday;
    }

    public String getDoldId() {
        return doldId;
    }

    public void setDoldId(String doldId) {
        this.doldId = doldId;
    }

    public String getIsCheck() {
        return isCheck;
    }

    public void setIsCheck(String isCheck) {
        this.isCheck = isCheck;
    }

    public String getUploaded() {
        return uploaded;
    }

    public void setUploaded(String uploaded) {
        this.uploaded = uploaded;
    }

    public String getHioType() {
        return hioType;
    }

    public void setHioType(String hioType) {
        this.hioType = hioType;
    }

    public String getHibId() {
        return hibId;
    }

    public void setHibId(String hibId) {
        this.hibId = hibId;
    }

    public String getHioHibStyle() {
        return hioHibStyle;
    }

    public void setHioHibStyle(String hioHibStyle) {
        this.hioHibStyle = hioHibStyle;
    }

    public String getHioTime() {
        return hioTime;
    }

    public void setHioTime(String hioTime) {
        this.hioTime = hioTime;
    }

    public String getHioId() {
        return hioId;
    }

    public void setHioId(String hioId) {
        this.hioId = hioId;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getOrderLevelName() {
        return orderLevelName;
    }

    public void setOrderLevelName(String orderLevelName) {
        this.orderLevelName = orderLevelName;
    }

    public String getProgressStatus() {
        return progressStatus;
    }

    public void setProgressStatus(String progressStatus) {
        this.progressStatus = progressStatus;
    }

    public String getDoldDay() {
        return doldDay;
    }

    public void setDoldDay(String doldDay) {
        this.doldDay = doldDay;
    }

    public String getDoldDayCount() {
        return doldDayCount;
    }

    public void setDoldDayCount(String doldDayCount) {
        this.doldDayCount = doldDayCount;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getDobCode() {
        return dobCode;
    }

    public void setDobCode(String dobCode) {
        this.dobCode = dobCode;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDobId() {
        return dobId;
    }

    public void setDobId(String dobId) {
        this.dobId = dobId;
    }

    public String getDecId() {
        return decId;
    }

    public void setDecId(String decId) {
        this.decId = decId;
    }
}
