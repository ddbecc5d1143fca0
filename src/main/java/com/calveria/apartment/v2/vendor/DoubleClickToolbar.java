/*
 * Toolbar that turns two taps within 500 ms into a double-click event. Each ACTION_UP is timed,
 * and when it follows the previous one closely enough, onDoubleClick is called on the activity at
 * the top of ActivityStack, provided that activity is a BaseActivity. That activity then passes
 * the event on to its fragments.
 */
package com.calveria.apartment.v2.vendor;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.calveria.common.util.ActivityStack;

/**
 * Description: ToolBar双击监听选择。支持所有子Fragment和ToolBar联动的Toolbar.
 */
public class DoubleClickToolbar extends Toolbar {

    private long lastClickTime = 0;

    public DoubleClickToolbar(Context context) {
        super(context);
    }

    public DoubleClickToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DoubleClickToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The parent's result is returned unchanged; the timing logic never affects whether the
        // event counts as consumed.
        boolean consumed = super.onTouchEvent(event);

        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_UP:
                // A lastClickTime of 0 means there was no earlier tap. The time is updated on
                // every up, so rapid taps chain: ups at 1000, 1300 and 1700 ms fire twice, with
                // gaps of 300 and 400 ms.
                if (lastClickTime != 0 &&
                        System.currentTimeMillis() - lastClickTime <= 500) {
                    Activity topActivity = ActivityStack.getTopActivity();
                    if (topActivity != null && topActivity instanceof BaseActivity) {
                        BaseActivity baseActivity = (BaseActivity) topActivity;
                        baseActivity.onDoubleClick();
                    }
                }
                lastClickTime = System.currentTimeMillis();
                break;
        }
        return consumed;
    }

    public interface DoubleClickListener {
        boolean onDoubleClick();
    }

}
