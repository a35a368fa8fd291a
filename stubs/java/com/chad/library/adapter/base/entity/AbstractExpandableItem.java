// Stand-in for BaseRecyclerViewAdapterHelper's com.chad.library.adapter.base.entity.AbstractExpandableItem
// (not served by any registry here): only the members this app calls.
package com.chad.library.adapter.base.entity;

import java.util.ArrayList;
import java.util.List;

/** A row with sub rows that BaseMultiItemQuickAdapter.expand/collapse show and hide after it. */
public abstract class AbstractExpandableItem<T> {

    protected boolean mExpandable = false;
    protected List<T> mSubItems;

    public boolean isExpanded() {
        return mExpandable;
    }

    public void setExpanded(boolean expanded) {
        mExpandable = expanded;
    }

    public List<T> getSubItems() {
        return mSubItems;
    }

    public void addSubItem(T subItem) {
        if (mSubItems == null) {
            mSubItems = new ArrayList<>();
        }
        mSubItems.add(subItem);
    }

    /** Depth in the expand hierarchy, 0 for the top. */
    public abstract int getLevel();
}
