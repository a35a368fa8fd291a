/*
 * Draws a row of steps from a StepBean list. onMeasure asks for one icon plus one text line of
 * height and 56 dp of width per step. onDraw divides the actual width into equal slots and centres
 * each step's icon and label in its slot, joining it to the previous icon with a line. Colours
 * default to 0 (transparent) and icons to null (nothing drawn) until the chained setters supply
 * them. Every setter invalidates, and the data and text size setters also request layout.
 */
package com.ng.erp.decprocess;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 横向步骤条：每一步一个图标（按 StepBean 的状态选图标），图标之间连线，名称写在图标下方。
 * 一步及它之前的连线在该步已开始（状态 1 或 0）时用完成色，否则用未完成色。
 */
public class HorizontalStepView extends View {
    private List<StepBean> mSteps = new ArrayList<>();
    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mCompletedLineColor;
    private int mUnCompletedLineColor;
    private int mCompletedTextColor;
    private int mUnCompletedTextColor;
    private Drawable mCompleteIcon;   // 状态 1
    private Drawable mAttentionIcon;  // 状态 0
    private Drawable mDefaultIcon;    // 状态 -1
    private final float density;

    public HorizontalStepView(Context context) {
        this(context, null);
    }

    public HorizontalStepView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorizontalStepView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        density = context.getResources().getDisplayMetrics().density;
        mLinePaint.setStrokeWidth(2 * density);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        // Setting the text size in the constructor gives onMeasure real font metrics before any
        // caller changes it.
        setTextSize(12);
    }

    public HorizontalStepView setStepViewTexts(List<StepBean> steps) {
        // The list is kept by reference. A null list becomes an empty one so onMeasure and onDraw
        // can call size without a check.
        mSteps = steps == null ? new ArrayList<StepBean>() : steps;
        requestLayout();
        invalidate();
        return this;
    }

    /** 文字大小，单位 sp */
    public HorizontalStepView setTextSize(int textSize) {
        // Converts sp to pixels with the display metrics, so labels follow the font scale. For
        // example, 12 sp at a scaled density of 3.0 gives 36 px.
        mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSize,
                getResources().getDisplayMetrics()));
        requestLayout();
        invalidate();
        return this;
    }

    public HorizontalStepView setStepsViewIndicatorCompletedLineColor(int color) {
        mCompletedLineColor = color;
        invalidate();
        return this;
    }

    public HorizontalStepView setStepsViewIndicatorUnCompletedLineColor(int color) {
        mUnCompletedLineColor = color;
        invalidate();
        return this;
    }

    public HorizontalStepView setStepViewComplectedTextColor(int color) {
        mCompletedTextColor = color;
        invalidate();
        return this;
    }

    public HorizontalStepView setStepViewUnComplectedTextColor(int color) {
        mUnCompletedTextColor = color;
        invalidate();
        return this;
    }

    public HorizontalStepView setStepsViewIndicatorCompleteIcon(Drawable icon) {
        mCompleteIcon = icon;
        invalidate();
        return this;
    }

    public HorizontalStepView setStepsViewIndicatorDefaultIcon(Drawable icon) {
        mDefaultIcon = icon;
        invalidate();
        return this;
    }

    public HorizontalStepView setStepsViewIndicatorAttentionIcon(Drawable icon) {
        mAttentionIcon = icon;
        invalidate();
        return this;
    }

    private int iconSize() {
        return (int) (20 * density);
    }

    private float textGap() {
        return 6 * density;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        // Height is top padding + icon + gap + one text line (descent minus the negative ascent) +
        // bottom padding.
        int height = (int) (getPaddingTop() + iconSize() + textGap() + fm.descent - fm.ascent + getPaddingBottom());
        // The preferred width is 56 dp per step plus padding. resolveSize lets the parent's spec
        // override it, and onDraw then fits the steps into whatever width results.
        int width = getPaddingLeft() + getPaddingRight() + mSteps.size() * (int) (56 * density);
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = mSteps.size();
        if (count == 0) {
            return;
        }
        int size = iconSize();
        // Each step gets an equal share of the inner width. For example, 300 px with 3 steps gives
        // 100 px slots centred at 50, 150 and 250 px past the left padding.
        float slot = (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) count;
        int top = getPaddingTop();
        float centerY = top + size / 2f;
        for (int i = 0; i < count; i++) {
            StepBean step = mSteps.get(i);
            // Any state other than -1 counts as reached, including values that are not one of the
            // three constants.
            boolean reached = step.getState() != StepBean.STEP_UNDO;
            float centerX = getPaddingLeft() + slot * (i + 0.5f);
            if (i > 0) {
                // 与上一步之间的连线
                mLinePaint.setColor(reached ? mCompletedLineColor : mUnCompletedLineColor);
                // The line spans from the previous icon's right edge to this icon's left edge;
                // with 100 px slots and a 40 px icon it is 60 px long. Its colour follows this
                // step, not the previous one.
                canvas.drawLine(centerX - slot + size / 2f, centerY, centerX - size / 2f, centerY, mLinePaint);
            }
            // Any state that is neither completed nor current gets the default icon. A null icon
            // leaves an empty space, but the line and label are still drawn.
            Drawable icon = step.getState() == StepBean.STEP_COMPLETED ? mCompleteIcon
                    : step.getState() == StepBean.STEP_CURRENT ? mAttentionIcon : mDefaultIcon;
            if (icon != null) {
                int left = (int) (centerX - size / 2f);
                icon.setBounds(left, top, left + size, top + size);
                icon.draw(canvas);
            }
            if (step.getName() != null) {
                mTextPaint.setColor(reached ? mCompletedTextColor : mUnCompletedTextColor);
                // The baseline is set so the top of the text, its ascent, starts one gap below the
                // icon.
                canvas.drawText(step.getName(), centerX, top + size + textGap() - mTextPaint.getFontMetrics().ascent, mTextPaint);
            }
        }
    }
}
