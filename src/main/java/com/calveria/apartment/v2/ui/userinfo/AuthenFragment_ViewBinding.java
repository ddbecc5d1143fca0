/*
 * Wires AuthenFragment's views and clicks. The constructor looks up each required view in source
 * by id, casts it into the fragment's fields, and attaches debouncing click listeners that send
 * tv_cardtype, content_up and content_back taps to the fragment's onClick. unbind undoes this
 * exactly once, nulling the fragment's view fields and detaching the three listeners; a second
 * call throws IllegalStateException.
 */
package com.calveria.apartment.v2.ui.userinfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatCheckedTextView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calveria.apartment.v2.R;

public class AuthenFragment_ViewBinding implements Unbinder {
  private AuthenFragment target;

  /**
   * The three clickable views are kept here so unbind can detach their listeners; content_up and
   * content_back have no matching field in the fragment.
   */
  private View viewCardType;

  private View viewContentUp;

  private View viewContentBack;

  @UiThread
  public AuthenFragment_ViewBinding(final AuthenFragment target, View source) {
    this.target = target;

    View view;
    target.mIvImgup = Utils.findRequiredViewAsType(source, R.id.iv_imgup, "", ImageView.class);
    target.mIvImgback = Utils.findRequiredViewAsType(source, R.id.iv_imgback, "field 'mIvImgback'", ImageView.class);
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
    // tv_cardtype is both a field and a click target, so it is found once as a plain View, cast to
    // the field type and given a listener.
    view = Utils.findRequiredView(source, R.id.tv_cardtype, "field 'mTvCardtype' and method 'onClick'");
    target.mTvCardtype = Utils.castView(view, R.id.tv_cardtype, "field 'mTvCardtype'", AppCompatCheckedTextView.class);
    viewCardType = view;
    // DebouncingOnClickListener drops a second click delivered before the main thread moves on, so
    // a fast double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mEtCardnumber = Utils.findRequiredViewAsType(source, R.id.et_cardnumber, "field 'mEtCardnumber'", EditText.class);
    target.mTopContent = Utils.findRequiredViewAsType(source, R.id.ly_authen_conent, "field 'mTopContent'", LinearLayout.class);
    target.mTopInfo = Utils.findRequiredViewAsType(source, R.id.txt_authen_info, "field 'mTopInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.content_up, "method 'onClick'");
    viewContentUp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.content_back, "method 'onClick'");
    viewContentBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AuthenFragment target = this.target;
    // target is nulled right after this check, so any repeated unbind fails here instead of
    // nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvImgup = null;
    target.mIvImgback = null;
    target.mEtName = null;
    target.mTvCardtype = null;
    target.mEtCardnumber = null;
    target.mTopContent = null;
    target.mTopInfo = null;

    viewCardType.setOnClickListener(null);
    viewCardType = null;
    viewContentUp.setOnClickListener(null);
    viewContentUp = null;
    viewContentBack.setOnClickListener(null);
    viewContentBack = null;
  }
}
