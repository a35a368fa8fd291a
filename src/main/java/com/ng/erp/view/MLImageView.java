/*
 * Clips normal ImageView drawing to a circle centred in the view, with the shorter side as its
 * diameter.
 */
package com.ng.erp.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆形头像：按视图短边画一个居中的圆，图片只在圆内显示。
 */
public class MLImageView extends ImageView {
    private final Path circle = new Path();

    public MLImageView(Context context) {
        super(context);
    }

    public MLImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MLImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The path is rebuilt on every draw so a size change is picked up; the single reused Path
        // avoids allocating in onDraw.
        circle.reset();
        // Example: a 200 x 120 view gives a circle at (100, 60) with radius 60.
        circle.addCircle(getWidth() / 2f, getHeight() / 2f,
                Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
        // Saving and restoring the canvas keeps the clip from affecting anything drawn after this
        // view.
        int save = canvas.save();
        canvas.clipPath(circle);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
