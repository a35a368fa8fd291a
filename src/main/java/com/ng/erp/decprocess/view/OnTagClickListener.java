/*
 * Callback that receives the FlowTagLayout, the clicked child view and that child's position.
 */
package com.ng.erp.decprocess.view;

import android.view.View;

/**
 * 单击标签接口
 */
public interface OnTagClickListener {
    void onItemClick(FlowTagLayout parent, View view, int position);
}
