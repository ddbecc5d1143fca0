/*
 * Connects HouseDetailWebActivity's layout to its fields and click handler. The constructor looks
 * up the web view, the empty layout and the bottom container, and it sends taps on iv_contact and
 * iv_book to target.onClick. unbind undoes all of this. Each lookup is required, so a layout
 * without one of these ids fails at bind time rather than later.
 */
package com.calveria.apartment.v2.ui.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calveria.apartment.v2.R;
import com.calveria.apartment.v2.vendor.ProgressWebView;
import com.calveria.common.widget.EmptyLayout;

public class HouseDetailWebActivity_ViewBinding implements Unbinder {
    private HouseDetailWebActivity target;

    /**
     * Kept so that unbind can remove the listeners it set.
     */
    private View contactView;
    private View bookView;

    @UiThread
    public HouseDetailWebActivity_ViewBinding(final HouseDetailWebActivity target, View source) {
        this.target = target;

        View view;
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", ProgressWebView.class);
        target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'mEmptyLayout'", EmptyLayout.class);
        target.mBottomContainer = Utils.findRequiredViewAsType(source, R.id.bottomContainer, "field 'mBottomContainer'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_contact, "method 'onClick'");
        contactView = view;
        // DebouncingOnClickListener ignores a second tap that arrives before the first one has
        // been handled, so a quick double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_book, "method 'onClick'");
        bookView = view;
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
        HouseDetailWebActivity target = this.target;
        // target is cleared on the first unbind, so a second call throws instead of passing
        // silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mWebView = null;
        target.mEmptyLayout = null;
        target.mBottomContainer = null;

        // Listeners are removed before the references are dropped, so the views no longer call
        // into the activity.
        contactView.setOnClickListener(null);
        contactView = null;
        bookView.setOnClickListener(null);
        bookView = null;
    }
}
