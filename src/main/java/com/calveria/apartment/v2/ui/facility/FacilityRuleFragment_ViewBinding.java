/*
 * ButterKnife view binding for FacilityRuleFragment. The constructor looks up the required
 * R.id.content view as a TextView and assigns it to the fragment's textView. unbind clears that
 * reference, and calling unbind a second time throws IllegalStateException because the target is
 * already null.
 */
package com.calveria.apartment.v2.ui.facility;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calveria.apartment.v2.R;

public class FacilityRuleFragment_ViewBinding implements Unbinder {
    private FacilityRuleFragment target;

    @UiThread
    public FacilityRuleFragment_ViewBinding(FacilityRuleFragment target, View source) {
        this.target = target;

        target.textView = Utils.findRequiredViewAsType(source, R.id.content, "field 'textView'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FacilityRuleFragment target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.textView = null;
    }
}
