/*
 * Single-method callback that reports, for one integer position, whether that position counts as
 * selected.
 */
package com.ng.erp.decprocess.view;

public interface OnInitSelectedPosition {
    boolean isSelectedPosition(int position);
}
