/*
 * Callback that receives the FlowTagLayout and the selected positions as a list of integers.
 */
package com.ng.erp.decprocess.view;

import java.util.List;

public interface OnTagSelectListener {
    void onItemSelect(FlowTagLayout parent, List<Integer> selectedList);
}
