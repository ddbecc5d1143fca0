/*
 * Shows a bottom panel over the current Activity. A full-screen translucent layer is added to the
 * Activity's content view, and the inflated layout sits at its bottom inside contentContainer.
 * Opening and closing animate contentContainer. After closing, removal is posted with the
 * animation's duration, and dismissing marks that window so show() can reopen the panel during it.
 * Subclasses supply the layout and onSubmit, which runs before the panel closes.
 */
package com.calveria.apartment.v2.widget.pickerview.view;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import com.calveria.apartment.v2.R;
import com.calveria.apartment.v2.widget.pickerview.utils.PickerViewAnimateUtil;

/**
 * 从底部滑出的选择器浮层，盖在 Activity 的内容之上；点半透明背景或取消关闭，点确定时调 onSubmit()
 */
public abstract class BasePickerView {

    /**
     * The Activity's android.R.id.content view; the overlay is added to it and removed from it.
     */
    private final ViewGroup decorView;
    private final FrameLayout rootView;
    private final FrameLayout contentContainer;
    /**
     * True from dismiss until the view is removed; isShowing reports false during that time.
     */
    private boolean dismissing;

    private final Runnable removeTask = new Runnable() {
        @Override
        public void run() {
            removeNow();
        }
    };

    public BasePickerView(Context context, int layoutId) {
        // The context must be an Activity, otherwise this cast fails.
        decorView = (ViewGroup) ((Activity) context).findViewById(android.R.id.content);
        rootView = new FrameLayout(context);
        rootView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        rootView.setBackgroundColor(0x60000000);
        // A touch on the layer outside the panel dismisses it on ACTION_DOWN. Returning true keeps
        // touches from reaching the views underneath.
        rootView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    dismiss();
                }
                return true;
            }
        });
        contentContainer = new FrameLayout(context);
        // Clickable, so touches on the panel are consumed there and never reach rootView's dismiss
        // listener.
        contentContainer.setClickable(true);
        rootView.addView(contentContainer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        LayoutInflater.from(context).inflate(layoutId, contentContainer);
        // The inflated layout must contain btnSubmit and btnCancel, otherwise findViewById returns
        // null here.
        findViewById(R.id.btnSubmit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // onSubmit runs while the panel is still shown; dismiss then starts the closing
                // animation.
                onSubmit();
                dismiss();
            }
        });
        findViewById(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    protected abstract void onSubmit();

    protected View findViewById(int id) {
        return contentContainer.findViewById(id);
    }

    public void show() {
        if (isShowing()) {
            return;
        }
        // 上次关闭的动画未结束时先移除
        removeNow();
        // removeNow has detached rootView, so adding it again cannot fail because it already has a
        // parent.
        decorView.addView(rootView);
        contentContainer.startAnimation(loadAnimation(true));
    }

    public boolean isShowing() {
        return rootView.getParent() != null && !dismissing;
    }

    public void dismiss() {
        if (!isShowing()) {
            return;
        }
        dismissing = true;
        Animation out = loadAnimation(false);
        contentContainer.startAnimation(out);
        // Removal waits for the animation's duration so the panel can slide out first; removeNow
        // cancels it if show runs again.
        decorView.postDelayed(removeTask, out.getDuration());
    }

    private void removeNow() {
        // Cancelling the pending task stops a stale removal from detaching a panel that has been
        // shown again.
        decorView.removeCallbacks(removeTask);
        decorView.removeView(rootView);
        dismissing = false;
    }

    private Animation loadAnimation(boolean in) {
        // Both directions use PickerViewAnimateUtil's resources for Gravity.BOTTOM.
        return AnimationUtils.loadAnimation(rootView.getContext(), PickerViewAnimateUtil.getAnimationResource(Gravity.BOTTOM, in));
    }
}
