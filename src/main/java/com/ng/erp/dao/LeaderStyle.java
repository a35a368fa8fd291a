package com.ng.erp.dao;

/**
 * Holds isExists, categoryName and categoryId. StyleInfo reads these for account type 4.
 */
public class LeaderStyle {

    String isExists;
    String categoryName;
    String categoryId;

    public String getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getIsExists() {
        return isExists;
    }
}
