package com.ng.erp.Journal.view;

import com.ng.erp.decprocess.view.FlowTagLayout;

import java.util.List;

/**
 * 标签 选择监听
 */
public interface OnTagSelectListener {

    /**
     * 选择标签
     * @param parent 标签容器
     * @param selectedList 选中标签集合
     */
   void onItemSelect(FlowTagLayout parent, List<Integer> selectedList);

}
