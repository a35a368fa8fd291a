/*
 * One day row under a Level0Item stage, holding the day, doldId, day count and a completion flag,
 * typed as level 1 for the multi-type adapter.
 */
package com.ng.erp.decprocess;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * @discription 子目录的时间
 */

public class Level1Item implements MultiItemEntity {


    public String title;
    public String subTitle;
    public String doldDay;
    public String doldId;
    public String doldDayCount;
    public String isCheck; // 是否完成

    public Level1Item( String doldDay, String doldId, String doldDayCount, String isCheck) {
        this.doldDay = doldDay;
        this.doldId = doldId;
        this.doldDayCount = doldDayCount;
        // The progress screen passes the parent stage's isCheck here; title and subTitle are never
        // set and stay null.
        this.isCheck = isCheck;
    }

    @Override
    public int getItemType() {
        // Marks a child row, against the parent's TYPE_LEVEL_0.
        return ExpandableItemAdapter.TYPE_LEVEL_1;
    }
}
