/*
 * Connects FingerPrintRecognitionDialog's image and caption fields to views found by ID in the
 * inflated source, and unbind sets both back to null so the dialog no longer holds them.
 */
package com.calveria.apartment.v2.vendor.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calveria.apartment.v2.R;

public class FingerPrintRecognitionDialog_ViewBinding implements Unbinder {
    private FingerPrintRecognitionDialog target;

    @UiThread
    public FingerPrintRecognitionDialog_ViewBinding(FingerPrintRecognitionDialog target, View source) {
        this.target = target;

        // Each lookup is required: a missing view or one of the wrong type makes ButterKnife throw
        // instead of leaving the field null.
        target.mImg = Utils.findRequiredViewAsType(source, R.id.img, "field 'mImg'", ImageView.class);
        target.mTxt = Utils.findRequiredViewAsType(source, R.id.txt, "field 'mTxt'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FingerPrintRecognitionDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mImg = null;
        target.mTxt = null;
    }
}
