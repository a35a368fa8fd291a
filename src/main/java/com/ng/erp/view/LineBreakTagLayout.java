/*
 * Reuses the parent's wrapping measure and layout but fills it with plain text tags that have no
 * click handling or selection state.
 */
package com.ng.erp.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import java.util.List;

/**
 * 只读的自动换行标签：排列方式同 LineBreakLayout，标签不可点选。
 */
public class LineBreakTagLayout extends LineBreakLayout {

    public LineBreakTagLayout(Context context) {
        super(context);
    }

    public LineBreakTagLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineBreakTagLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 每个元素用 itemLayout（根为 TextView）显示其文字；lables 为 null 时清空。
     */
    public void setLables(List lables, Context context, int itemLayout) {
        // Each call replaces the previous tags.
        removeAllViews();
        if (lables == null) {
            return;
        }
        for (Object lable : lables) {
            TextView tv = (TextView) LayoutInflater.from(context).inflate(itemLayout, this, false);
            // String.valueOf accepts any element type, and a null element shows as the text
            // "null".
            tv.setText(String.valueOf(lable));
            addView(tv);
        }
    }
}
