/*
 * Wires the twelve text views of a RentDetailFragment to views found under a source view, and
 * later releases them. The constructor looks up each id through ButterKnife's
 * Utils.findRequiredViewAsType and stores the result straight into the fragment's field. unbind
 * clears the fields and drops the fragment reference, so a second call throws
 * IllegalStateException.
 */
package com.calveria.apartment.v2.ui.rent;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calveria.apartment.v2.R;

public class RentDetailFragment_ViewBinding implements Unbinder {
    /**
     * Holds the bound fragment until unbind; null here means the bindings are already cleared.
     */
    private RentDetailFragment target;

    @UiThread
    public RentDetailFragment_ViewBinding(RentDetailFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent under source or the view has the wrong
        // type, and it uses the quoted field name in its message, so a layout change fails here
        // rather than later.
        target.mTvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_orderNum, "field 'mTvOrderNum'", TextView.class);
        target.mTvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'mTvType'", TextView.class);
        target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'mTvStatus'", TextView.class);
        target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
        target.mTvItem1 = Utils.findRequiredViewAsType(source, R.id.tv_item1, "field 'mTvItem1'", TextView.class);
        target.mTvItem2 = Utils.findRequiredViewAsType(source, R.id.tv_item2, "field 'mTvItem2'", TextView.class);
        target.mTvItem3 = Utils.findRequiredViewAsType(source, R.id.tv_item3, "field 'mTvItem3'", TextView.class);
        target.mTvItem4 = Utils.findRequiredViewAsType(source, R.id.tv_item4, "field 'mTvItem4'", TextView.class);
        target.mTvPerson = Utils.findRequiredViewAsType(source, R.id.tv_person, "field 'mTvPerson'", TextView.class);
        // The three btn_ope views are bound as TextView, so the layout may use TextView or any
        // subclass such as Button for them.
        target.mBtnOpe3 = Utils.findRequiredViewAsType(source, R.id.btn_ope3, "field 'mBtnOpe3'", TextView.class);
        target.mBtnOpe2 = Utils.findRequiredViewAsType(source, R.id.btn_ope2, "field 'mBtnOpe2'", TextView.class);
        target.mBtnOpe1 = Utils.findRequiredViewAsType(source, R.id.btn_ope1, "field 'mBtnOpe1'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The reference is copied to a local and the field is nulled before the fields are
        // cleared, so any later call finds null and throws.
        RentDetailFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every field lets the views be collected once the fragment's view is gone; code
        // that reads them after unbind gets null.
        target.mTvOrderNum = null;
        target.mTvType = null;
        target.mTvStatus = null;
        target.mTvAddress = null;
        target.mTvItem1 = null;
        target.mTvItem2 = null;
        target.mTvItem3 = null;
        target.mTvItem4 = null;
        target.mTvPerson = null;
        target.mBtnOpe3 = null;
        target.mBtnOpe2 = null;
        target.mBtnOpe1 = null;
    }
}
