/*
 * Wires the views of an EndQueueFragment layout into its fields and sends taps on the submit
 * button to its onClick, using Butter Knife's helpers. The constructor finds and assigns each
 * required view. unbind undoes this and may run once per binding.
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

public class EndQueueFragment_ViewBinding implements Unbinder {
    private EndQueueFragment target;

    /**
     * Kept only so unbind can take back the click listener set on this view.
     */
    private View btnSubmitView;

    @UiThread
    public EndQueueFragment_ViewBinding(final EndQueueFragment target, View source) {
        this.target = target;

        View view;
        // Each lookup throws, naming the field, if the id is missing from the layout or the view
        // has a different type.
        target.mImg = Utils.findRequiredViewAsType(source, R.id.img, "field 'mImg'", ImageView.class);
        target.mInfo = Utils.findRequiredViewAsType(source, R.id.info, "field 'mInfo'", TextView.class);
        target.mExtra = Utils.findRequiredViewAsType(source, R.id.extra, "field 'mExtra'", TextView.class);
        target.mDeviceTimeChooser = Utils.findRequiredViewAsType(source, R.id.deviceTimeChooser, "field 'mDeviceTimeChooser'", DeviceTimeChooser.class);
        view = Utils.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onClick'");
        target.mBtnSubmit = Utils.castView(view, R.id.btn_submit, "field 'mBtnSubmit'", Button.class);
        btnSubmitView = view;
        // The debouncing listener ignores taps that arrive in quick succession, so a rapid double
        // tap calls onClick once.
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
        EndQueueFragment target = this.target;
        // A second call throws rather than nulling fields that are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mImg = null;
        target.mInfo = null;
        target.mExtra = null;
        target.mDeviceTimeChooser = null;
        target.mBtnSubmit = null;

        // Removing the listener drops the anonymous class's reference to the fragment, so a later
        // tap no longer calls into it.
        btnSubmitView.setOnClickListener(null);
        btnSubmitView = null;
    }
}
