/*
 * Binds the activity's progress bar and web view from its content view, and clears both on unbind.
 */
package com.calveria.apartment.v2.ui.order.yj;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calveria.apartment.v2.R;

public class YJH5Activity_ViewBinding implements Unbinder {
	private YJH5Activity activity;

	@UiThread
	public YJH5Activity_ViewBinding(YJH5Activity activity, View source) {
		this.activity = activity;

		// Each view is required and type-checked, so a missing or mistyped pb or webview id throws
		// while the activity is set up.
		activity.progressBar = Utils.findRequiredViewAsType(source, R.id.pb, "field 'progressBar'", ProgressBar.class);
		activity.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
	}

	@CallSuper
	@Override
	public void unbind() {
		YJH5Activity activity = this.activity;
		// The activity reference is nulled before the fields, so calling unbind twice throws.
		if (activity == null) throw new IllegalStateException("Bindings already cleared.");
		this.activity = null;

		activity.progressBar = null;
		activity.webView = null;
	}
}
