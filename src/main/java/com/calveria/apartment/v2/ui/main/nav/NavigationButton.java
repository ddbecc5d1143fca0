/*
 * Implements one navigation tab as a FrameLayout that inflates an icon, a title and a dot into
 * itself, and carries the fragment class, tag and cached fragment instance that NavFragment uses
 * to switch tabs. Every constructor runs init, so the child views exist before setup or
 * setSelected are called.
 */
package com.calveria.apartment.v2.ui.main.nav;

import android.content.Context;
import android.os.Build;
import android.support.annotation.DrawableRes;
import android.support.annotation.RequiresApi;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.calveria.apartment.v2.R;

public class NavigationButton extends FrameLayout {

    private ImageView mIconView;

    private TextView mTitleView;

    private TextView dotView;

    private String mTag;

    private Class<?> clazz;

    /**
     * Null until NavFragment stores the fragment it creates for this tab; then reused for attach
     * and detach.
     */
    private Fragment fragment = null;

    public NavigationButton(Context context) {
        super(context);
        init();
    }

    public NavigationButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public NavigationButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public NavigationButton(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_nav_item, this, true);
        mIconView = (ImageView) findViewById(R.id.nav_iv_icon);
        mTitleView = (TextView) findViewById(R.id.nav_tv_title);
        dotView = (TextView) findViewById(R.id.nav_tv_dot);
    }

    @Override
    public void setSelected(boolean selected) {
        // Selection is passed to the icon and title so their selected-state drawables and colors
        // change with the button.
        super.setSelected(selected);
        mIconView.setSelected(selected);
        mTitleView.setSelected(selected);
    }

    public void setup(@DrawableRes int drawableRes, @StringRes int titleRes, Class<?> clazz) {
        mIconView.setImageResource(drawableRes);
        mTitleView.setText(titleRes);

        this.clazz = clazz;
        // clazz must be non-null, since getName is called on it; the class name doubles as the
        // fragment tag.
        mTag = this.clazz.getName();
    }

    public Class<?> getClx() {
        return clazz;
    }

    public Fragment getFragment() {
        return fragment;
    }

    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Returns the class name from setup rather than anything set with setTag, and null before
     * setup.
     */
    @Override
    public String getTag() {
        return mTag;
    }

}
