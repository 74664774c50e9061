/*
 * Lets the first child be pinch-zoomed while one-finger touches still reach it. Every touch event
 * feeds one ScaleGestureDetector, and a second finger makes the layout take the gesture. The scale
 * is kept between gestures, so a new pinch continues from the last zoom.
 */
package com.tech.customImageView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A FrameLayout whose child can be pinch-zoomed (1x to 4x, around the fingers' focus). One-finger
 * touches go to the child as usual; a second finger turns the gesture into a zoom.
 */
public class ZoomView extends FrameLayout {

    private static final float MIN_SCALE = 1f;
    private static final float MAX_SCALE = 4f;

    private ScaleGestureDetector scaleDetector;
    private float scale = MIN_SCALE;

    public ZoomView(Context context) {
        super(context);
        init(context);
    }

    public ZoomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ZoomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                if (getChildCount() == 0)
                    return false;
                // The running scale is multiplied by this step's factor, then clamped. For
                // example, 3.5 × 1.5 = 5.25 becomes 4, and 1.2 × 0.5 = 0.6 becomes 1.
                scale = Math.max(MIN_SCALE, Math.min(MAX_SCALE, scale * detector.getScaleFactor()));
                View child = getChildAt(0);
                // The focus is in this layout's coordinates, so subtracting the child's left and
                // top gives the pivot in the child's own coordinates.
                child.setPivotX(detector.getFocusX() - child.getLeft());
                child.setPivotY(detector.getFocusY() - child.getTop());
                child.setScaleX(scale);
                child.setScaleY(scale);
                return true;
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        scaleDetector.onTouchEvent(ev);
        // With two or more pointers the gesture is taken from the child. Later events then arrive
        // at onTouchEvent instead of here, so the detector still sees all of them.
        return ev.getPointerCount() > 1 || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        scaleDetector.onTouchEvent(ev);
        // Returning true claims the rest of the gesture, including its up event.
        return true;
    }
}
