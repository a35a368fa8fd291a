/*
 * Same shape as InspectorStyle: an existence flag, a name and an open-city id as plain strings,
 * read by StyleInfo when the logged-in account type is 2.
 */
package com.ng.erp.dao;

public class SurveyStyle {

    String isExists;
    String name;
    String openCityId;

    public String getOpenCityId() {
        return openCityId;
    }

    public void setOpenCityId(String openCityId) {
        this.openCityId = openCityId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIsExists() {
        return isExists;
    }

    public void setIsExists(String isExists) {
        this.isExists = isExists;
    }
}
