package com.ng.erp.Journal.view;

import android.view.View;

import com.ng.erp.decprocess.view.FlowTagLayout;

/**
 * 标签Item单击事件
 */
public interface OnTagClickListener {

    /**
     * 点击标签
     * @param parent 标签容器
     * @param view 视图View
     * @param position 索引位置
     */
    void onItemClick(FlowTagLayout parent, View view, int position);

}
