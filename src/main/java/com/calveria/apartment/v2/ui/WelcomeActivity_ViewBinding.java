/*
 * Wires WelcomeActivity to its layout. The constructor looks up and casts each bound view and
 * attaches a click listener that calls go() to the button. unbind clears the fields and removes
 * that listener, and it throws if called a second time.
 */
package com.calveria.apartment.v2.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calveria.apartment.v2.R;
import com.calveria.common.widget.CircleImageView;

public class WelcomeActivity_ViewBinding implements Unbinder {
  private WelcomeActivity target;

  /**
   * Kept so unbind can remove the click listener from the same view.
   */
  private View viewSplashBtnGo;

  @UiThread
  public WelcomeActivity_ViewBinding(final WelcomeActivity target, View source) {
    this.target = target;

    View view;
    target.mRlRoot = Utils.findRequiredViewAsType(source, R.id.splash_layout_root, "field 'mRlRoot'", RelativeLayout.class);
    target.mRlBox = Utils.findRequiredViewAsType(source, R.id.splash_box, "field 'mRlBox'", RelativeLayout.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.splash_tv_content, "field 'mTvContent'", TextView.class);
    target.mImgHead = Utils.findRequiredViewAsType(source, R.id.splash_img_head, "field 'mImgHead'", CircleImageView.class);
    // One lookup serves both the field and the click binding, and the description names both in
    // the error if the view is missing.
    view = Utils.findRequiredView(source, R.id.splash_btn_go, "field 'mBtnGo' and method 'go'");
    target.mBtnGo = Utils.castView(view, R.id.splash_btn_go, "field 'mBtnGo'", Button.class);
    viewSplashBtnGo = view;
    // The debouncing listener drops a click that follows too soon after another, so a double tap
    // does not run go() twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.go();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WelcomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlRoot = null;
    target.mRlBox = null;
    target.mTvContent = null;
    target.mImgHead = null;
    target.mBtnGo = null;

    // Removing the listener drops the view's reference to the anonymous listener, which holds
    // target.
    viewSplashBtnGo.setOnClickListener(null);
    viewSplashBtnGo = null;
  }
}
