/*
 * Callback that reports, per tag position, whether that tag starts selected.
 */
package com.ng.erp.Journal.view;

/**
 * 用于初始化设置默认选中的标签
 */
public interface OnInitSelectedPosition {
    boolean isSelectedPosition(int position);
}
