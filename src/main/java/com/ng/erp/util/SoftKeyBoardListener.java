/*
 * Detects the soft keyboard opening and closing by checking the window's visible height on every
 * global layout pass. The first pass only records a baseline. Each later pass compares the new
 * height with the last recorded one, reports a difference larger than the threshold to the
 * listener, and then adopts the new height. setListener creates the instance and attaches the
 * callback.
 */
package com.ng.erp.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * 软键盘弹出和收起的监听: 比较窗口可见区域高度的变化
 */
public class SoftKeyBoardListener {

    // 高度变化超过这个值才算键盘弹出或收起 (像素)
    private static final int MIN_KEYBOARD_HEIGHT = 200;

    private View rootView;//activity的根视图
    /**
     * Zero means no layout pass has been seen yet.
     */
    private int rootViewVisibleHeight;//纪录根视图的显示高度
    private OnSoftKeyBoardChangeListener onSoftKeyBoardChangeListener;

    public SoftKeyBoardListener(Activity activity) {
        rootView = activity.getWindow().getDecorView();
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                // The visible display frame leaves out the part covered by the keyboard, so its
                // height shrinks when the keyboard opens.
                rootView.getWindowVisibleDisplayFrame(r);
                int visibleHeight = r.height();

                // The first pass sets the baseline and reports nothing.
                if (rootViewVisibleHeight == 0) {
                    rootViewVisibleHeight = visibleHeight;
                    return;
                }
                if (rootViewVisibleHeight == visibleHeight) {
                    return;
                }
                // 可见高度变小: 键盘弹出
                if (rootViewVisibleHeight - visibleHeight > MIN_KEYBOARD_HEIGHT) {
                    if (onSoftKeyBoardChangeListener != null) {
                        // Example: visible height falling from 1920 to 1100 reports
                        // keyBoardShow(820).
                        onSoftKeyBoardChangeListener.keyBoardShow(rootViewVisibleHeight - visibleHeight);
                    }
                    // Only a reported change moves the baseline; a change of 200 px or less keeps
                    // the old one, so several small steps can add up to a report.
                    rootViewVisibleHeight = visibleHeight;
                    return;
                }
                // 可见高度变大: 键盘收起
                if (visibleHeight - rootViewVisibleHeight > MIN_KEYBOARD_HEIGHT) {
                    if (onSoftKeyBoardChangeListener != null) {
                        onSoftKeyBoardChangeListener.keyBoardHide(visibleHeight - rootViewVisibleHeight);
                    }
                    rootViewVisibleHeight = visibleHeight;
                }
            }
        });
    }

    /**
     * Private; callers go through setListener.
     */
    private void setOnSoftKeyBoardChangeListener(OnSoftKeyBoardChangeListener onSoftKeyBoardChangeListener) {
        this.onSoftKeyBoardChangeListener = onSoftKeyBoardChangeListener;
    }

    public interface OnSoftKeyBoardChangeListener {
        void keyBoardShow(int height);

        void keyBoardHide(int height);
    }

    public static void setListener(Activity activity, OnSoftKeyBoardChangeListener onSoftKeyBoardChangeListener) {
        // The instance is referenced only by the layout listener registered on the decor view,
        // which keeps it reachable.
        SoftKeyBoardListener softKeyBoardListener = new SoftKeyBoardListener(activity);
        softKeyBoardListener.setOnSoftKeyBoardChangeListener(onSoftKeyBoardChangeListener);
    }
}
