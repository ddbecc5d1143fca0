/*
 * Wires a SettingFragment to its layout. Every one of the five tappable views sends clicks to the
 * fragment's onClick, and only the exit button is also stored as a fragment field. unbind detaches
 * every listener and can run only once, since a cleared target makes any later call throw.
 */
package com.calveria.apartment.v2.ui.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calveria.apartment.v2.R;

public class SettingFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null here means the bindings are gone.
   */
  private SettingFragment target;

  /**
   * Holds the exit button separately from mbtnLogout so its listener can still be removed after
   * the field is cleared.
   */
  private View viewBtnExit;

  private View viewMySafeContent;

  private View viewMyAboutContent;

  private View viewMyUpdateContent;

  private View viewMyFeedbackContent;

  @UiThread
  public SettingFragment_ViewBinding(final SettingFragment target, View source) {
    this.target = target;

    View view;
    // The exit button is looked up once and used both as the mbtnLogout field and as a click
    // source.
    view = Utils.findRequiredView(source, R.id.btn_exit, "field 'mbtnLogout' and method 'onClick'");
    target.mbtnLogout = Utils.castView(view, R.id.btn_exit, "field 'mbtnLogout'", Button.class);
    viewBtnExit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The remaining four entries are bound for clicks only; onClick tells them apart by id.
    view = Utils.findRequiredView(source, R.id.my_safe_content, "method 'onClick'");
    viewMySafeContent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_about_content, "method 'onClick'");
    viewMyAboutContent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_update_content, "method 'onClick'");
    viewMyUpdateContent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_feedback_content, "method 'onClick'");
    viewMyFeedbackContent = view;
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
    SettingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mbtnLogout = null;

    // Each listener is removed before its reference is dropped, so the views stop holding the
    // fragment through the anonymous listeners.
    viewBtnExit.setOnClickListener(null);
    viewBtnExit = null;
    viewMySafeContent.setOnClickListener(null);
    viewMySafeContent = null;
    viewMyAboutContent.setOnClickListener(null);
    viewMyAboutContent = null;
    viewMyUpdateContent.setOnClickListener(null);
    viewMyUpdateContent = null;
    viewMyFeedbackContent.setOnClickListener(null);
    viewMyFeedbackContent = null;
  }
}
