/*
 * Turns each adapter item into a child view, which LineBreakLayout wraps into rows, and tracks
 * selected positions. setAdapter registers a data observer, and every change or invalidation calls
 * reloadData, which drops all children and the selection before rebuilding. A tag click updates
 * the selection according to the current mode and reports every selected position in ascending
 * order.
 */
package com.ng.erp.decprocess.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.ListAdapter;

import com.ng.erp.view.LineBreakLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 流式标签布局：adapter 的每一项是一个标签，按 LineBreakLayout 从左到右排列，放不下时换行。
 * 选择模式见 setTagCheckedMode；选择变化时把选中位置列表交给 OnTagSelectListener。
 */
public class FlowTagLayout extends LineBreakLayout {
    /** 标签不可选 */
    public static final int FLOW_TAG_CHECKED_NONE = 0;
    /** 单选 */
    public static final int FLOW_TAG_CHECKED_SINGLE = 1;
    /** 多选 */
    public static final int FLOW_TAG_CHECKED_MULTI = 2;

    /**
     * The mode is read on each click, so switching it later keeps the existing selections.
     */
    private int mTagCheckMode = FLOW_TAG_CHECKED_NONE;
    private ListAdapter mAdapter;
    private OnTagSelectListener mOnTagSelectListener;
    /** 位置 -> 是否选中 */
    private final SparseBooleanArray mCheckedTags = new SparseBooleanArray();

    /**
     * A single observer instance is used so the same object can later be unregistered from the old
     * adapter.
     */
    private final DataSetObserver mDataSetObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            reloadData();
        }

        @Override
        public void onInvalidated() {
            reloadData();
        }
    };

    public FlowTagLayout(Context context) {
        this(context, null);
    }

    public FlowTagLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlowTagLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setTagCheckedMode(int tagMode) {
        mTagCheckMode = tagMode;
    }

    public void setOnTagSelectListener(OnTagSelectListener onTagSelectListener) {
        mOnTagSelectListener = onTagSelectListener;
    }

    public ListAdapter getAdapter() {
        return mAdapter;
    }

    /**
     * 换 adapter 时注销旧的数据监听；adapter 数据变化（notifyDataSetChanged）时重新生成全部标签。
     */
    public void setAdapter(ListAdapter adapter) {
        // Unregistering the old adapter first keeps its later changes from rebuilding this layout.
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mDataSetObserver);
        }
        mAdapter = adapter;
        if (mAdapter != null) {
            mAdapter.registerDataSetObserver(mDataSetObserver);
        }
        // Runs even for a null adapter, which leaves the layout empty.
        reloadData();
    }

    /**
     * 重新生成标签，之前的选择全部清除。
     */
    private void reloadData() {
        // The selection is cleared together with the views, since positions are renumbered from 0
        // and old entries would mark the wrong tags.
        removeAllViews();
        mCheckedTags.clear();
        if (mAdapter == null) {
            return;
        }
        for (int i = 0; i < mAdapter.getCount(); i++) {
            final int position = i;
            // Passing null as convertView means the adapter always builds a fresh view.
            View tag = mAdapter.getView(i, null, this);
            tag.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onTagClick(position);
                }
            });
            addView(tag);
        }
    }

    private void onTagClick(int position) {
        if (mTagCheckMode == FLOW_TAG_CHECKED_NONE) {
            return;
        }
        // A missing entry reads as false, so the first click selects a tag and a second click
        // deselects it. In single mode, tapping the selected tag leaves nothing selected.
        boolean checked = !mCheckedTags.get(position);
        // In single mode every child is cleared before the new state is applied, so at most one
        // tag stays selected.
        if (mTagCheckMode == FLOW_TAG_CHECKED_SINGLE) {
            // 单选：其余标签取消选中
            for (int i = 0; i < getChildCount(); i++) {
                mCheckedTags.put(i, false);
                getChildAt(i).setSelected(false);
            }
        }
        mCheckedTags.put(position, checked);
        // Assumes the child index equals the adapter position; reloadData keeps this true by
        // adding exactly one child per item, in order.
        getChildAt(position).setSelected(checked);
        if (mOnTagSelectListener != null) {
            List<Integer> selectedList = new ArrayList<>();
            // Scanning in position order gives an ascending list, so selecting tag 3 and then tag
            // 1 reports [1, 3]. After the last tag is deselected, the list is empty.
            for (int i = 0; i < getChildCount(); i++) {
                if (mCheckedTags.get(i)) {
                    selectedList.add(i);
                }
            }
            mOnTagSelectListener.onItemSelect(this, selectedList);
        }
    }
}
