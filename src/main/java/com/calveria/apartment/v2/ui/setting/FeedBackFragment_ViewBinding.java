/*
 * Binds FeedBackFragment's views by id and sends clicks on three views to the fragment's
 * onClick(View): the add-image text, the clear/counter text and the delete-image icon. These three
 * views are kept in their own fields so that unbind can remove their listeners after it nulls the
 * fragment's view fields. unbind throws if it is called a second time.
 */
package com.calveria.apartment.v2.ui.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calveria.apartment.v2.R;

public class FeedBackFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind call.
   */
  private FeedBackFragment target;

  private View viewGetImgs;

  private View viewClear;

  private View viewClearImg;

  @UiThread
  public FeedBackFragment_ViewBinding(final FeedBackFragment target, View source) {
    this.target = target;

    View view;
    target.mEtComment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'mEtComment'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_getImgs, "field 'mTvGetImgs' and method 'onClick'");
    target.mTvGetImgs = Utils.castView(view, R.id.tv_getImgs, "field 'mTvGetImgs'", TextView.class);
    viewGetImgs = view;
    // Debounced, so repeat taps that arrive before the previous click is handled are dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_clear, "field 'mTvClear' and method 'onClick'");
    target.mTvClear = Utils.castView(view, R.id.tv_clear, "field 'mTvClear'", TextView.class);
    viewClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // mLyImage is declared as a plain View, so no cast is needed. A missing id still fails with an
    // exception naming the field.
    target.mLyImage = Utils.findRequiredView(source, R.id.rl_img, "field 'mLyImage'");
    view = Utils.findRequiredView(source, R.id.iv_clear_img, "field 'mIvDel' and method 'onClick'");
    // mIvDel is also a plain View, so the looked-up view is assigned directly without castView.
    target.mIvDel = view;
    viewClearImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mIvImage = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'mIvImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedBackFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtComment = null;
    target.mTvGetImgs = null;
    target.mTvClear = null;
    target.mLyImage = null;
    target.mIvDel = null;
    target.mIvImage = null;

    // Removing the listeners releases their hold on the fragment, which the anonymous classes
    // capture.
    viewGetImgs.setOnClickListener(null);
    viewGetImgs = null;
    viewClear.setOnClickListener(null);
    viewClear = null;
    viewClearImg.setOnClickListener(null);
    viewClearImg = null;
  }
}
