/*
 * Makes the grid report its full content height, so an enclosing scroll view does the scrolling.
 */
package com.ng.erp.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 嵌在滚动布局中的 GridView：高度展开到显示全部行，自身不滚动。
 */
public class scroll_gridview extends GridView {

    public scroll_gridview(Context context) {
        super(context);
    }

    public scroll_gridview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public scroll_gridview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Integer.MAX_VALUE >> 2 is the largest size that fits beside the two mode bits; AT_MOST
        // with it lets the grid measure all of its rows.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
