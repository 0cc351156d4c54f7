/*
 * Lets a DatePicker sit inside a scrolling parent. At the start of each touch gesture it asks its
 * ancestors not to intercept, so drags reach the picker instead of scrolling the parent.
 */
package com.melnerio.consumer.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewParent;
import android.widget.DatePicker;

public class ScrollViewDatePicker extends DatePicker {
    public ScrollViewDatePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollViewDatePicker(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            ViewParent parent = getParent();
            if (parent != null) {
                // Disallow parents from intercepting
                parent.requestDisallowInterceptTouchEvent(true);
            }
        }
        // Returning false means this view never takes events away from the picker's own children.
        return false;
    }
}
