/*
 * Holds three string values for an inspector style (an existence flag, a name and an open-city
 * id), which StyleInfo reads when the account type is 1.
 */
package com.ng.erp.dao;

public class InspectorStyle {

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
