/*
 * A plain data holder with getters and setters for string ids, a progress name, a time cost, a day
 * count, a type, and a list of DecCommentInfo entries. Its returnData field has the same class, so
 * one instance can carry a nested instance of the same shape.
 */
package com.ng.erp.Journal.bean;

import com.ng.erp.dao.SuperInfo;
import com.ng.erp.decprocess.bean.DecCommentInfo;

import java.util.List;

public class DecComentDao extends SuperInfo{
    /**
     * Same class as the outer object; it stays null unless setReturnData is called.
     */
    private DecComentDao returnData;
    /**
     * Every id and count here is kept as a String, so any numeric use means the caller must parse
     * it first.
     */
    private String dolId;
    private String dobId;
    private String decId;
    private String progressName;
    private String timeCost;
    private String dayCount;
    private String hsbId;
    private String hdbId;
    private String hlbId;
    private String type;

    /**
     * Never created in this class, so getList returns null until setList assigns a list.
     */
    private List<DecCommentInfo> list;

    public void setDolId(String dolId) {
        this.dolId = dolId;
    }

    public String getDolId(){
        return this.dolId;
    }

    public void setDobId(String dobId){
        this.dobId = dobId;
    }

    public String getDobId(){
        return this.dobId;
    }

    public void setDecId(String decId){
        this.decId = decId;
    }

    public String getDecId(){
        return this.decId;
    }

    public void setProgressName(String progressName){
        this.progressName = progressName;
    }

    public String getProgressName(){
        return this.progressName;
    }

    public void setTimeCost(String timeCost){
        this.timeCost = timeCost;
    }

    public String getTimeCost(){
        return this.timeCost;
    }

    public void setDayCount(String dayCount){
        this.dayCount = dayCount;
    }

    public String getDayCount(){
        return this.dayCount;
    }
    public void setHsbId(String hsbId){
        this.hsbId = hsbId;
    }

    public String getHsbId(){
        return this.hsbId;
    }
    public void setHdbId(String hdbId){
        this.hdbId = hdbId;
    }

    public String getHdbId(){
        return this.hdbId;
    }
    public void setHlbId(String hlbId){
        this.hlbId = hlbId;
    }

    public String getHlbId(){
        return this.hlbId;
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
