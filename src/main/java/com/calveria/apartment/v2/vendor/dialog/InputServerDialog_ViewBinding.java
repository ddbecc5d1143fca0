/*
 * Binds InputServerDialog's edit field and title label from the inflated view by ID and clears
 * both on unbind.
 */
package com.calveria.apartment.v2.vendor.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calveria.apartment.v2.R;

public class InputServerDialog_ViewBinding implements Unbinder {
    private InputServerDialog target;

    @UiThread
    public InputServerDialog_ViewBinding(InputServerDialog target, View source) {
        this.target = target;

        // The title label is found under R.id.title and stored in mText; both lookups throw if
        // their view is absent or of another type.
        target.mEdit = Utils.findRequiredViewAsType(source, R.id.edit, "field 'mEdit'", EditText.class);
        target.mText = Utils.findRequiredViewAsType(source, R.id.title, "field 'mText'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        InputServerDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any later unbind throw IllegalStateException instead of
        // nulling the fields twice.
        this.target = null;

        target.mEdit = null;
        target.mText = null;
    }
}
