/*
 * Binds three views of a Wait2UseFragment to its fields when constructed, looking each one up by
 * id in the source view and failing if any is missing. Clicks on the submit button are routed to
 * the fragment's onClick. unbind reverses this exactly once: it nulls the fields and detaches the
 * click listener, and a second call throws.
 */
package com.calveria.apartment.v2.ui.home.device.deviceoperations;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calveria.apartment.v2.R;
import com.calveria.apartment.v2.ui.home.device.DeviceTimeChooser;
import com.calveria.apartment.v2.widget.CountDownTimeTextView;

public class Wait2UseFragment_ViewBinding implements Unbinder {
  private Wait2UseFragment target;

  private View btnSubmitView;

  @UiThread
  public Wait2UseFragment_ViewBinding(final Wait2UseFragment target, View source) {
    this.target = target;

    View view;
    target.mCountDownTimeTextView = Utils.findRequiredViewAsType(source, R.id.countdown, "field 'mCountDownTimeTextView'", CountDownTimeTextView.class);
    target.mDeviceTimeChooser = Utils.findRequiredViewAsType(source, R.id.deviceTimeChooser, "field 'mDeviceTimeChooser'", DeviceTimeChooser.class);
    // A single lookup serves both the field and the click handler. The view is kept in
    // btnSubmitView so that unbind can detach the listener after the fragment's field is cleared.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onClick'");
    target.mBtnSubmit = Utils.castView(view, R.id.btn_submit, "field 'mBtnSubmit'", Button.class);
    btnSubmitView = view;
    // ButterKnife's DebouncingOnClickListener filters out repeated clicks that arrive in quick
    // succession, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Wait2UseFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCountDownTimeTextView = null;
    target.mDeviceTimeChooser = null;
    target.mBtnSubmit = null;

    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
