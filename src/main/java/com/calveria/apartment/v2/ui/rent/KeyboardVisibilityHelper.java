/*
 * Detects the soft keyboard appearing and disappearing by comparing the root view's full height
 * with the bottom of the visible window frame on each layout pass. The constructor registers the
 * helper as a global layout listener, so every layout runs onGlobalLayout. Listeners are notified,
 * in the order they were added, only when the visible state actually flips.
 */
package com.calveria.apartment.v2.ui.rent;

import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowInsets;

import java.util.LinkedList;
import java.util.List;

public class KeyboardVisibilityHelper implements ViewTreeObserver.OnGlobalLayoutListener {

    private final View rootView;
    /**
     * The starting value comes from the constructor, and it decides which transition the first
     * layout can report.
     */
    private boolean keyboardVisible;
    private int keyboardHeight;

    private final List<OnKeyboardVisibilityListener> listeners = new LinkedList<>();

    public KeyboardVisibilityHelper(View rootView, boolean showInputMethod) {
        this.rootView = rootView;
        this.keyboardVisible = showInputMethod;
        this.rootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    public KeyboardVisibilityHelper(View activityView) {
        this(activityView, false);
    }

    @Override
    public void onGlobalLayout() {
        Rect rect = new Rect();
        rootView.getWindowVisibleDisplayFrame(rect);
        // height of the root view below the visible window frame, not counting the navigation bar
        final int heightDiff = rootView.getRootView().getHeight() - rect.bottom - getNavigationBarHeight();
        // Example: a root height of 1920, a frame bottom of 1100 and an inset of 0 give 820, which
        // is above 100, so the keyboard counts as shown with height 820. A difference of exactly
        // 100 matches neither branch and leaves the state unchanged.
        if (!keyboardVisible && heightDiff > 100) {
            keyboardVisible = true;
            notifyKeyboardShown(heightDiff);
        } else if (keyboardVisible && heightDiff < 100) {
            keyboardVisible = false;
            notifyKeyboardHidden();
        }
    }

    public void addListener(OnKeyboardVisibilityListener listener) {
        listeners.add(listener);
    }

    /**
     * Below API level 23 (M), no root window insets are read and 0 is subtracted. The result is
     * also 0 while insets are null, which happens when the view is detached.
     */
    private int getNavigationBarHeight() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            WindowInsets insets = rootView.getRootWindowInsets();
            if (insets != null) {
                return insets.getStableInsetBottom();
            }
        }
        return 0;
    }

    private void notifyKeyboardShown(int sizeBeforeShow) {
        keyboardHeight = sizeBeforeShow;
        for (OnKeyboardVisibilityListener listener : listeners) {
            if (listener != null) {
                listener.onKeyboardShown(sizeBeforeShow);
            }
        }
    }

    private void notifyKeyboardHidden() {
        for (OnKeyboardVisibilityListener listener : listeners) {
            if (listener != null) {
                listener.onKeyboardHidden();
            }
        }
    }

    public static interface OnKeyboardVisibilityListener {
        void onKeyboardShown(int sizeBeforeShow);
        void onKeyboardHidden();
    }

}
