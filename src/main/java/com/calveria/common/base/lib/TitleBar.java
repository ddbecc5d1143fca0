/*
 * Builds a title bar from four AppCompatCheckedTextView buttons in a RelativeLayout: left, centred
 * title, right, and a second right button placed to the left of the first. Every button uses this
 * view as its click listener. onClick routes each click by view identity to the Delegate's
 * methods, and a second title click within 500 ms becomes onSubtitleClick. The left button starts
 * with a back drawable.
 */
package com.calveria.common.base.lib;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatCheckedTextView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;

import com.calveria.common.R;

/**
 * 标题栏：左按钮、居中标题、右按钮和第二个右按钮，点击交给Delegate
 */
public class TitleBar extends RelativeLayout implements View.OnClickListener {

    private final AppCompatCheckedTextView leftCtv;
    private final AppCompatCheckedTextView titleCtv;
    private final AppCompatCheckedTextView rightCtv;
    private final AppCompatCheckedTextView rightCtv2;
    private Delegate delegate;
    /**
     * Time of the last title click in milliseconds. It is 0 until the first click, so the first
     * click is always a plain title click.
     */
    private long lastTitleClickTime;

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        leftCtv = addCtv(View.generateViewId(), RelativeLayout.ALIGN_PARENT_LEFT, 15);
        titleCtv = addCtv(View.generateViewId(), RelativeLayout.CENTER_IN_PARENT, 18);
        rightCtv = addCtv(View.generateViewId(), RelativeLayout.ALIGN_PARENT_RIGHT, 15);
        // rightCtv2 must be created after rightCtv, because addCtv reads rightCtv's id for the
        // LEFT_OF rule.
        rightCtv2 = addCtv(View.generateViewId(), RelativeLayout.LEFT_OF, 15);
        titleCtv.setSingleLine(true);
        setLeftDrawable(ContextCompat.getDrawable(context, R.drawable.nav_back_bg));
    }

    /**
     * Creates one white, centred button, full height and as wide as its text plus 12 dp on each
     * side, and adds it under the given rule. The generated ids let LEFT_OF refer to rightCtv.
     */
    private AppCompatCheckedTextView addCtv(int id, int rule, int textSizeSp) {
        AppCompatCheckedTextView ctv = new AppCompatCheckedTextView(getContext());
        ctv.setId(id);
        ctv.setGravity(Gravity.CENTER);
        ctv.setTextColor(Color.WHITE);
        ctv.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                getResources().getDisplayMetrics());
        ctv.setPadding(padding, 0, padding, 0);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        // LEFT_OF needs an anchor id; the other rules take none.
        if (rule == RelativeLayout.LEFT_OF) {
            lp.addRule(rule, rightCtv.getId());
        } else {
            lp.addRule(rule);
        }
        ctv.setOnClickListener(this);
        addView(ctv, lp);
        return ctv;
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onClick(View v) {
        // Clicks are ignored while no delegate is set.
        if (delegate == null) {
            return;
        }
        if (v == leftCtv) {
            delegate.onLeftClick();
        } else if (v == rightCtv || v == rightCtv2) {
            delegate.onRightClick();
        } else if (v == titleCtv) {
            // 500ms内再次点击标题算双击
            long now = System.currentTimeMillis();
            // Example: clicks at 0, 300 and 900 ms give title, subtitle, title. The time is
            // updated on every click, so a further click at 1200 ms would be a subtitle click.
            if (now - lastTitleClickTime <= 500) {
                delegate.onSubtitleClick();
            } else {
                delegate.onTitleClick();
            }
            lastTitleClickTime = now;
        }
    }

    public AppCompatCheckedTextView getLeftCtv() {
        return leftCtv;
    }

    public AppCompatCheckedTextView getTitleCtv() {
        return titleCtv;
    }

    public AppCompatCheckedTextView getRightCtv() {
        return rightCtv;
    }

    public AppCompatCheckedTextView getRightCtv2() {
        return rightCtv2;
    }

    public void setTitleText(CharSequence text) {
        titleCtv.setText(text);
    }

    public void setTitleText(int resId) {
        titleCtv.setText(resId);
    }

    /**
     * Setting text also makes the right button visible; each drawable setter does the same for its
     * button.
     */
    public void setRightText(CharSequence text) {
        rightCtv.setText(text);
        rightCtv.setVisibility(View.VISIBLE);
    }

    public void setRightText(int resId) {
        setRightText(getResources().getText(resId));
    }

    public void setLeftDrawable(Drawable d) {
        // The icon sits to the left of the text; the right buttons put theirs on the right.
        leftCtv.setCompoundDrawablesWithIntrinsicBounds(d, null, null, null);
        leftCtv.setVisibility(View.VISIBLE);
    }

    public void setRightDrawable(Drawable d) {
        rightCtv.setCompoundDrawablesWithIntrinsicBounds(null, null, d, null);
        rightCtv.setVisibility(View.VISIBLE);
    }

    public void setRight2Drawable(Drawable d) {
        rightCtv2.setCompoundDrawablesWithIntrinsicBounds(null, null, d, null);
        rightCtv2.setVisibility(View.VISIBLE);
    }

    /**
     * 标题栏点击回调
     */
    public static abstract class Delegate {
        /**
         * The methods are empty, so a subclass overrides only the clicks it handles.
         */
        public void onLeftClick() {
        }

        public void onRightClick() {
        }

        public void onTitleClick() {
        }

        public void onSubtitleClick() {
        }
    }
}
