/*
 * Plain holder for one company record. Every field is a String with a matching getter and setter
 * that store and return the value unchanged, with no validation, defaults or type conversion.
 * Callers must parse the numeric-looking fields themselves before any arithmetic or sorting.
 */
package com.ng.erp.entity;

public class DecorateCoInfo {
    /**
     * Kept as text, so two ids compare with equals rather than ==.
     */
    private String decId;//id
    private String decName;//公司全称
    private String corporateName;//法人代表
    private String logo;
    private String address;//公司地址
    /**
     * Text, not a number: string order differs from numeric order, for example "10" sorts before
     * "9", so parse before ranking by score.
     */
    private String avgScore;//评分
    /**
     * A transaction count held as a string; convert it before summing or comparing.
     */
    private String totalTransaction;//交易量
    private String rank;
    private String station_position;
    /**
     * Text like avgScore; an empty or null value is stored as given and is not replaced by a
     * default.
     */
    private String commentScore;//点评总平均分
    /**
     * Field and accessor names share this spelling, so renaming one alone breaks the pairing.
     */
    private String avgGogal;//员工平均目标任务
    private String decType;
    /**
     * An amount held as a string; parse it to a numeric type before doing arithmetic.
     */
    private String moneySum;
    /**
     * A count held as text; incrementing it means parsing, adding one and storing the new string.
     */
    private String praise;//点赞数
    /**
     * No format is enforced, so any string the setter receives is kept.
     */
    private String ngConfirm;//平台认证
    private String city;
    private String detailAddress;
    /**
     * Text with no unit fixed by this class; compare numerically only after parsing.
     */
    private String distance;
    private String yunxinId;
    /**
     * Longitude and latitude are separate strings. Nothing here checks that both are set or that
     * they lie in valid coordinate ranges.
     */
    private String lng;
    /**
     * Pair with lng; if only one of the two is set, this class still accepts it.
     */
    private String lat;

    public String getAvgGogal() {
        return avgGogal;
    }

    public void setAvgGogal(String avgGogal) {
        this.avgGogal = avgGogal;
    }

    public String getTotalTransaction() {
        return totalTransaction;
    }

    public void setTotalTransaction(String totalTransaction) {
        this.totalTransaction = totalTransaction;
    }

    public String getStation_position() {
        return station_position;
    }

    public void setStation_position(String station_position) {
        this.station_position = station_position;
    }

    public String getAvgScore() {
        return avgScore;
    }

    public void setAvgScore(String avgScore) {
        this.avgScore = avgScore;
    }

    public String getDecName() {
        return decName;
    }

    public void setDecName(String decName) {
        this.decName = decName;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDetailAddress() {
        return detailAddress;
    }

    public void setDetailAddress(String detailAddress) {
        this.detailAddress = detailAddress;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getNgConfirm() {
        return ngConfirm;
    }

    public void setNgConfirm(String ngConfirm) {
        this.ngConfirm = ngConfirm;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getRank() {
        return rank;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }

    public String getYunxinId() {
        return yunxinId;
    }

    public void setYunxinId(String yunxinId) {
        this.yunxinId = yunxinId;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getMoneySum() {
        return moneySum;
    }

    public void setMoneySum(String moneySum) {
        this.moneySum = moneySum;
    }

    public String getCommentScore() {
        return commentScore;
    }

    public void setCommentScore(String commentScore) {
        this.commentScore = commentScore;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public String getPraise() {
        return praise;
    }

    public void setPraise(String praise) {
        this.praise = praise;
    }

    public String getCorporateName() {
        return corporateName;
    }

    public void setCorporateName(String corporateName) {
        this.corporateName = corporateName;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getDecId() {
        return decId;
    }

    public void setDecId(String decId) {
        this.decId = decId;
    }

    public String getDecType() {
        return decType;
    }

    public void setDecType(String decType) {
        this.decType = decType;
    }
}
