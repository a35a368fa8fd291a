/*
 * Wraps four role-specific style objects and exposes a single name, id and existence flag chosen
 * by account type: 1 inspector, 2 survey, 3 design, 4 leader. The account type is captured from
 * the application's login info when the object is constructed, and setAccountType can replace it.
 * For any other type value, all three getters return an empty string.
 */
package com.ng.erp.dao;

import com.ng.erp.NgApplication;

public class StyleInfo {

    // name, id and isExists are read from the style object matching the logged-in account type

    private LeaderStyle leaderStyle;
    private InspectorStyle inspectorStyle;
    private DesignStyle designStyle;
    private SurveyStyle surveyStyle;

    private String name;
    private String id;
    private String isExists;
    public String getName() {
        String str = "";
        // Only the style for the current account type is read, so that style must be set before
        // calling; for example, accountType 3 returns designStyle's category name and never
        // touches the other three.
        if (accountType == 1) {
            str = inspectorStyle.getName();
        } else if (accountType == 2) {
            str = surveyStyle.getName();
        } else if (accountType == 3) {
            str = designStyle.getCategoryName();
        } else if (accountType == 4) {
            str = leaderStyle.getCategoryName();
        }
        return str;
    }

    public String getId() {
        String str = "";
        // Types 1 and 2 answer with an open-city id and types 3 and 4 with a category id, so the
        // meaning of the returned id depends on the role.
        if (accountType == 1) {
            str = inspectorStyle.getOpenCityId();
        } else if (accountType == 2) {
            str = surveyStyle.getOpenCityId();
        } else if (accountType == 3) {
            str = designStyle.getCategoryId();
        } else if (accountType == 4) {
            str = leaderStyle.getCategoryId();
        }
        return str;
    }

    public String getIsExists() {
        String str = "";
        if (accountType == 1) {
            str = inspectorStyle.getIsExists();
        } else if (accountType == 2) {
            str = surveyStyle.getIsExists();
        } else if (accountType == 3) {
            str = designStyle.getIsExists();
        } else if (accountType == 4) {
            str = leaderStyle.getIsExists();
        }
        return str;
    }

    public LeaderStyle getLeaderStyle() {
        return leaderStyle;
    }

    public void setLeaderStyle(LeaderStyle leaderStyle) {
        this.leaderStyle = leaderStyle;
    }

    public InspectorStyle getInspectorStyle() {
        return inspectorStyle;
    }

    public void setInspectorStyle(InspectorStyle inspectorStyle) {
        this.inspectorStyle = inspectorStyle;
    }

    public DesignStyle getDesignStyle() {
        return designStyle;
    }

    public void setDesignStyle(DesignStyle designStyle) {
        this.designStyle = designStyle;
    }

    public SurveyStyle getSurveyStyle() {
        return surveyStyle;
    }

    public void setSurveyStyle(SurveyStyle surveyStyle) {
        this.surveyStyle = surveyStyle;
    }

    /**
     * Field initializers run during construction, so NgApplication's instance and its LoginInfo
     * must exist before any StyleInfo is created; the int is copied once, so a later change in
     * login info is not seen unless setAccountType is called.
     */
    int accountType = NgApplication.getInstance().LoginInfo.getAccountType();
    public int getAccountType() {
        return accountType;
    }

    public void setAccountType(int accountType) {
        this.accountType = accountType;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsExists(String isExists) {
        this.isExists = isExists;
    }

}
