/*
 * Plain data holder that extends SuperInfo and carries string identifiers, progress and timing
 * values, a type string, a list of DecCommentInfo entries and a nested returnData object of its
 * own type. Its methods only read or replace fields. Nothing is computed, validated or copied, so
 * callers share the same list and nested object they pass in.
 */
package com.ng.erp.decprocess.bean;

import com.ng.erp.dao.SuperInfo;

import java.util.List;

public class DecComentDao extends SuperInfo {
    private String dolId;
    private String dobId;
    private String decId;
    private String progressName;
    /**
     * Timing values such as timeCost and dayCount are held as strings, so any numeric use needs
     * the caller to parse them; no format is enforced here.
     */
    private String timeCost;
    private String dayCount;
    private String hsbId;
    private String hdbId;
    private String hlbId;
    /**
     * Holds another instance of this same class, so one object can wrap a second; the setter
     * stores whatever reference it is given, including null.
     */
    private DecComentDao returnData;

    private String type;
    private List<DecCommentInfo> list;

    public void setDolId(String dolId) {
        this.dolId = dolId;
    }

    public String getDolId() {
        return dolId;
    }

    public void setDobId(String dobId) {
        this.dobId = dobId;
    }

    public String getDobId() {
        return dobId;
    }

    public void setDecId(String decId) {
        this.decId = decId;
    }

    public String getDecId() {
        return decId;
    }

    public void setProgressName(String progressName){
        this.progressName=progressName;
    }
    public String getProgressName(){
        return progressName;
    }
    public void setTimeCost(String timeCost){
        this.timeCost=timeCost;
    }
    public String getTimeCost(){
        return timeCost;
    }

    public void setDayCount(String dayCount){
        this.dayCount=dayCount;
    }
    public String getDayCount(){
        return dayCount;
    }

    public void setHsbId(String hsbId) {
        this.hsbId = hsbId;
    }

    public String getHsbId() {
        return hsbId;
    }

    public void setHdbId(String hdbId){
        this.hdbId=hdbId;
    }
    public String getHdbId(){
        return hdbId;
    }

    public void setHlbId(String hlbId) {
        this.hlbId = hlbId;
    }

    public String getHlbId() {
        return hlbId;
    }

    public DecComentDao getReturnData() {
        return returnData;
    }

    public void setReturnData(DecComentDao returnData) {
        this.returnData = returnData;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public List<DecCommentInfo> getList() {
        return list;
    }

    public void setList(List<DecCommentInfo> list) {
        this.list = list;
    }
}
