/*
 * Binds DirectCanUseFragment's annotated view fields to views found by id under a root view and
 * routes submit-button clicks to its onClick; unbind clears all of it again.
 */
package com.calveria.apartment.v2.ui.home.device.deviceoperations;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calveria.apartment.v2.R;
import com.calveria.apartment.v2.ui.home.device.DeviceTimeChooser;

public class DirectCanUseFragment_ViewBinding implements Unbinder {
    private DirectCanUseFragment target;

    private View btnSubmitView;

    @UiThread
    public DirectCanUseFragment_ViewBinding(final DirectCanUseFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or the view has another type; the
        // quoted text names the field in that message.
        target.mImg = Utils.findRequiredViewAsType(source, R.id.img, "field 'mImg'", ImageView.class);
        target.mInfo = Utils.findRequiredViewAsType(source, R.id.info, "field 'mInfo'", TextView.class);
        target.mExtra = Utils.findRequiredViewAsType(source, R.id.extra, "field 'mExtra'", TextView.class);
        target.mDeviceTimeChooser = Utils.findRequiredViewAsType(source, R.id.deviceTimeChooser, "field 'mDeviceTimeChooser'", DeviceTimeChooser.class);
        view = Utils.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onClick'");
        target.mBtnSubmit = Utils.castView(view, R.id.btn_submit, "field 'mBtnSubmit'", Button.class);
        // The button is kept separately so unbind can remove its listener after the field is
        // nulled.
        btnSubmitView = view;
        // DebouncingOnClickListener ignores clicks arriving in quick succession, so a fast double
        // tap reaches onClick once.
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
        DirectCanUseFragment target = this.target;
        // A second unbind throws instead of running again, since target is nulled on the first
        // call.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mImg = null;
        target.mInfo = null;
        target.mExtra = null;
        target.mDeviceTimeChooser = null;
        target.mBtnSubmit = null;

        btnSubmitView.setOnClickListener(null);
        btnSubmitView = null;
    }
}
