/*
 * Connects YJPayFragment to its layout in the ButterKnife pattern. The constructor looks up the
 * amount view and the submit button, stores the amount view on the fragment and routes debounced
 * clicks to onClick. unbind reverses this and may run only once, throwing if called again.
 */
package com.calveria.apartment.v2.ui.order.yj;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calveria.apartment.v2.R;

public class YJPayFragment_ViewBinding implements Unbinder {
    private YJPayFragment target;

    private View submitView;

    @UiThread
    public YJPayFragment_ViewBinding(final YJPayFragment target, View source) {
        this.target = target;

        View view;
        target.mIvMoney = Utils.findRequiredViewAsType(source, R.id.iv_money, "field 'mIvMoney'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
        // The button is kept so unbind can remove its listener later.
        submitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        YJPayFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvMoney = null;

        submitView.setOnClickListener(null);
        submitView = null;
    }
}
