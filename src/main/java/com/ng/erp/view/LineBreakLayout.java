/*
 * Lays out children left to right and starts a new row when the next child would cross the right
 * padding edge, with a fixed gap between children and between rows. onMeasure and onLayout both
 * run the same placeChildren pass, one measuring only and one also placing, so the reported size
 * matches the positions used. setLables fills the layout with toggleable tags whose selected state
 * lives in a caller-owned list of "1"/"2" strings.
 */
package com.ng.erp.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

/**
 * 自动换行的标签布局：子视图从左到右排列，一行放不下时换到下一行。
 * setLables 生成可点选的标签，isExistslist 中 "1" 为选中，"2" 为未选中。
 */
public class LineBreakLayout extends ViewGroup {
    /**
     * 每个标签的选中标记，与 setLables 传入的是同一个列表，点击标签时就地改写。
     */
    public List<String> isExistslist;
    /** 标签之间的间距（px） */
    private final int space;
    /** 摆放后的最右边，供 onMeasure 计算宽度 */
    private int usedRight;

    public interface linster {
        /** 标签被点击，选中标记已经翻转 */
        void onclick(int position);
    }

    public LineBreakLayout(Context context) {
        this(context, null);
    }

    public LineBreakLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LineBreakLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 8 dp converted to pixels, for example 16 px at density 2.0.
        space = (int) (8 * context.getResources().getDisplayMetrics().density);
    }

    /**
     * 每个名字用 itemLayout（根为 TextView）生成一个标签；点击翻转 isExists 中对应的 "1"/"2"，
     * 更新选中状态后回调 linster.onclick。
     */
    public void setLables(List<String> names, List<String> isExists, Context context, int itemLayout, final linster linster) {
        // Old tags are removed, so a repeated call replaces the tags rather than appending to
        // them.
        removeAllViews();
        isExistslist = isExists;
        // isExists must hold at least names.size() entries, or get(i) throws.
        for (int i = 0; i < names.size(); i++) {
            final int index = i;
            // Passing the parent with attachToRoot false keeps the item layout's parameters
            // without adding the view yet.
            TextView tv = (TextView) LayoutInflater.from(context).inflate(itemLayout, this, false);
            tv.setText(names.get(i));
            tv.setSelected("1".equals(isExistslist.get(i)));
            tv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Any value other than "1", not only "2", counts as unselected and becomes "1"
                    // when clicked.
                    String flag = "1".equals(isExistslist.get(index)) ? "2" : "1";
                    isExistslist.set(index, flag);
                    v.setSelected("1".equals(flag));
                    if (linster != null) {
                        linster.onclick(index);
                    }
                }
            });
            addView(tv);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // An unspecified width means there is no limit, so all children fit in one row.
        int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? Integer.MAX_VALUE : MeasureSpec.getSize(widthMeasureSpec);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                // Children must be measured before placeChildren reads their measured sizes.
                measureChild(child, widthMeasureSpec, heightMeasureSpec);
            }
        }
        int bottom = placeChildren(width, false);
        // Unless the width is fixed, the layout takes only the width of its widest row plus the
        // right padding.
        int measuredWidth = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY
                ? width : usedRight + getPaddingRight();
        setMeasuredDimension(resolveSize(measuredWidth, widthMeasureSpec),
                resolveSize(bottom + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // r - l is the final width, so rows break at the same points as in onMeasure whenever that
        // width matches.
        placeChildren(r - l, true);
    }

    /**
     * 按宽度 width 逐行排列已测量的子视图，layout 为 true 时摆放它们；返回最后一行的底边。
     */
    private int placeChildren(int width, boolean layout) {
        int right = width - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        usedRight = x;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            // The x > left test lets a child wider than the row sit alone on its own row instead
            // of leaving an empty row above it.
            if (x > getPaddingLeft() && x + w > right) {
                x = getPaddingLeft();
                // Example: width 300, no padding, space 16, children 120 wide. The first two
                // children start at x 0 and 136; the third would end at 392 > 300, so it moves to
                // a new row at y = lineHeight + 16.
                y += lineHeight + space;
                lineHeight = 0;
            }
            if (layout) {
                child.layout(x, y, x + w, y + h);
            }
            usedRight = Math.max(usedRight, x + w);
            x += w + space;
            lineHeight = Math.max(lineHeight, h);
        }
        // No trailing gap is added after the last row.
        return y + lineHeight;
    }
}
