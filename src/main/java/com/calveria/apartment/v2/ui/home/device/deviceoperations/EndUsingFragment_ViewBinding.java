/*
 * Wires the views of an EndUsingFragment layout, including the countdown text and time chooser,
 * into its fields, and sends submit-button taps to its onClick through Butter Knife's helpers. The
 * constructor assigns every required view and installs a debouncing click listener. unbind clears
 * them all and may run once per binding.
 */
package com.calveria.apartment.v2.ui.home.device.deviceoperations;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calveria.apartment.v2.R;
import com.calveria.apartment.v2.ui.home.device.DeviceTimeChooser;
import com.calveria.apartment.v2.widget.CountDownTimeTextView;

public class EndUsingFragment_ViewBinding implements Unbinder {
    private EndUsingFragment target;

    /**
     * Kept only so unbind can remove the listener it installed.
     */
    private View btnSubmitView;

    @UiThread
    public EndUsingFragment_ViewBinding(final EndUsingFragment target, View source) {
        this.target = target;

        View view;
        target.mInfo = Utils.findRequiredViewAsType(source, R.id.info, "field 'mInfo'", TextView.class);
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
        // Each lookup throws, naming the field, if the id is absent or the view is not the stated
        // type.
        target.mCountDownTimeTextView = Utils.findRequiredViewAsType(source, R.id.countdown, "field 'mCountDownTimeTextView'", CountDownTimeTextView.class);
        target.mDeviceTimeChooser = Utils.findRequiredViewAsType(source, R.id.deviceTimeChooser, "field 'mDeviceTimeChooser'", DeviceTimeChooser.class);
        view = Utils.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onClick'");
        target.mBtnSubmit = Utils.castView(view, R.id.btn_submit, "field 'mBtnSubmit'", Button.class);
        btnSubmitView = view;
        // Debouncing drops taps that arrive in quick succession, so the confirmation dialog in
        // onClick opens once per tap burst.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        EndUsingFragment target = this.target;
        // A second unbind throws instead of silently clearing fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mInfo = null;
        target.mTitle = null;
        target.mCountDownTimeTextView = null;
        target.mDeviceTimeChooser = null;
        target.mBtnSubmit = null;

        // Taking the listener off the button drops its captured reference to the fragment.
        btnSubmitView.setOnClickListener(null);
        btnSubmitView = null;
    }
}
