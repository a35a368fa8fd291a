/*
 * Holds one stage of an order's progress as a parent row of an expandable list: its ids, module
 * time, level name and two completion flags, all as strings. Level1Item day rows are collected
 * through the sub-item list inherited from AbstractExpandableItem. getItemType and getLevel both
 * mark it as the top level, which lets a multi-type adapter tell it apart from its children.
 */
package com.ng.erp.decprocess;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * @discription 订单的进度
 */

public class Level0Item extends AbstractExpandableItem<Level1Item> implements MultiItemEntity {

    public String title;
    public String subTitle;
    public String dolId;
    public String doldId;
    public String orderLevelName;
    public String moduleTime;
    /**
     * Kept as a string; the progress screen compares it with "1" and adds no child rows to a stage
     * whose value is "1".
     */
    public String isCheck; // 是否完成
    public String isStart; // 是否可以完成

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getDolId() {
        return dolId;
    }

    public void setDolId(String dolId) {
        this.dolId = dolId;
    }

    public String getDoldId() {
        return doldId;
    }

    public void setDoldId(String doldId) {
        this.doldId = doldId;
    }

    public String getModuleTime() {
        return moduleTime;
    }

    public void setModuleTime(String moduleTime) {
        this.moduleTime = moduleTime;
    }

    public String getIsCheck() {
        return isCheck;
    }

    public void setIsCheck(String isCheck) {
        this.isCheck = isCheck;
    }

    public String getIsStart() {
        return isStart;
    }

    public void setIsStart(String isStart) {
        this.isStart = isStart;
    }

    public String getOrderLevelName() {
        return orderLevelName;
    }

    public void setOrderLevelName(String orderLevelName) {
        this.orderLevelName = orderLevelName;
    }

    /**
     * Arguments come in a different order from the fields: moduleTime sits before isCheck and
     * isStart, and orderLevelName comes last, so callers passing them by position must follow this
     * list.
     */
    public Level0Item(String title, String subTitle, String dolId, String doldId, String moduleTime, String isCheck, String isStart, String orderLevelName) {
        this.title = title;
        this.subTitle = subTitle;
        this.dolId = dolId;
        this.doldId = doldId;
        this.moduleTime = moduleTime;
        this.isCheck = isCheck;
        this.isStart = isStart;
        this.orderLevelName = orderLevelName;
    }

    @Override
    public int getItemType() {
        // Marks a parent row. Level1Item returns TYPE_LEVEL_1, so the two values must stay different.
        return ExpandableItemAdapter.TYPE_LEVEL_0;
    }

    @Override
    public int getLevel() {
        return 0;
    }
}
