/*
 * Holds one tag's display name, read through getCategoryName.
 */
package com.ng.erp.decprocess.bean;

/**
 * 一个评价标签
 */
public class TagList {
    private String categoryName;

    public String getCategoryName() {
        return categoryName;
    }
}
