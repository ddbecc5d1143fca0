package com.calveria.apartment.v2.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calveria.apartment.v2.R;

/**
 * Connects SplashActivity's view fields to the views in its layout. The constructor finds each
 * view by id in source and casts it to the field's type, and unbind sets the fields back to null.
 * Unbinding works once; a second call throws IllegalStateException.
 */
public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.mTvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'mTvVersion'", TextView.class);
    target.mTvNote = Utils.findRequiredViewAsType(source, R.id.tv_note, "field 'mTvNote'", TextView.class);
    target.mActivityRoot = Utils.findRequiredViewAsType(source, R.id.activity_root, "field 'mActivityRoot'", RelativeLayout.class);
    target.mProgress = Utils.findRequiredViewAsType(source, R.id.animProgress, "field 'mProgress'", ProgressBar.class);
    target.mSkipPb = Utils.findRequiredViewAsType(source, R.id.pb_skip, "field 'mSkipPb'", ProgressBar.class);
    target.mSkipContent = Utils.findRequiredViewAsType(source, R.id.content_skip, "field 'mSkipContent'", FrameLayout.class);
    target.mAdImage = Utils.findRequiredViewAsType(source, R.id.ad, "field 'mAdImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SplashActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail the check above.
    this.target = null;

    target.mTvVersion = null;
    target.mTvNote = null;
    target.mActivityRoot = null;
    target.mProgress = null;
    target.mSkipPb = null;
    target.mSkipContent = null;
    target.mAdImage = null;
  }
}
