/*
 * Contract for taking touch events, reporting whether a scale is in progress, and forwarding
 * gestures to a set listener.
 */
package com.ng.erp.showimage.gestures;

import android.view.MotionEvent;

/**
 * 触摸手势检测接口：处理触摸事件，并把拖动、滑动、缩放回调给 OnGestureListener。
 */

public interface GestureDetector {

	public boolean onTouchEvent(MotionEvent ev);

	public boolean isScaling();

	public void setOnGestureListener(OnGestureListener listener);
}
