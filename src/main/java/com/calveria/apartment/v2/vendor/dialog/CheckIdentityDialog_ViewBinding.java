/*
 * Holds the ButterKnife binding for CheckIdentityDialog: the constructor finds the edit view in
 * the inflated source and stores it in mEdit, and unbind releases it.
 */
package com.calveria.apartment.v2.vendor.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calveria.apartment.v2.R;

public class CheckIdentityDialog_ViewBinding implements Unbinder {
    private CheckIdentityDialog target;

    @UiThread
    public CheckIdentityDialog_ViewBinding(CheckIdentityDialog target, View source) {
        this.target = target;

        target.mEdit = Utils.findRequiredViewAsType(source, R.id.edit, "field 'mEdit'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CheckIdentityDialog target = this.target;
        // Because the first unbind clears target, a second call throws instead of clearing the
        // field again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEdit = null;
    }
}
