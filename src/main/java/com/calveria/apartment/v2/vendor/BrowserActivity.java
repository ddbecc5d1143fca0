/*
 * Full-screen web page hosted in a ProgressWebView and driven by the intent extras "url", "title"
 * and "via". The title bar follows the page through the TitleListener callback. Its left button
 * shows a close icon until there is web history to go back through. Back presses walk the web
 * history first and finish the activity only when none is left.
 */
package com.calveria.apartment.v2.vendor;

import android.os.Bundle;
import android.view.View;

import com.calveria.apartment.v2.R;
import com.calveria.apartment.v2.vendor.net.ApiUrls;
import com.calveria.common.base.lib.TitleBar;
import com.calveria.common.util.StringUtils;
import com.calveria.common.util.UiUtils;

import org.apache.http.util.EncodingUtils;

public class BrowserActivity extends BaseActivity implements ProgressWebView.TitleListener {

    private ProgressWebView mWebView;

    @Override
    public void onTitleChanged(String title) {
        if (!StringUtils.isEmpty(title)) {
            getTitleBar().setTitleText(title);
        } else {
            getTitleBar().setTitleText(R.string.loading);
        }
    }

    @Override
    protected void onSetupTitleBar(TitleBar titleBar) {
        titleBar.setLeftDrawable(UiUtils.getDrawable(R.mipmap.ic_close));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_browswer;
    }

    @Override
    protected void initViews() {
        mWebView = (ProgressWebView) findViewById(R.id.prob_webview);
    }

    @Override
    protected void loadData() {
        Bundle b = getIntent().getExtras();
        String url = b.getString("url");
        String title = b.getString("title");
        // When "via" is true, the target URL is not opened directly but sent as the POST body to
        // ApiUrls.exchangeViewPageUrl. A missing "via" extra reads as false.
        boolean viaServer = b.getBoolean("via");

        if (!viaServer) {
            mWebView.loadUrl(url);
        } else {
            mWebView.postUrl(ApiUrls.exchangeViewPageUrl, EncodingUtils.getBytes(url, "BASE64"));
        }
        // A non-empty title set here takes precedence, because ProgressWebView stops forwarding
        // page titles once its own title is non-empty.
        mWebView.setPageTitle(title);
    }

    @Override
    public boolean handleBack() {
        // Always consumes the press, so registered fragments are never asked as they are in
        // BaseActivity.handleBack.
        goBackOrFinish();
        return true;
    }

    private void goBackOrFinish() {
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
            mWebView.setHomeIndicator(mWebView);
        } else {
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mWebView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mWebView.onPause();
    }

    @Override
    protected void onDestroy() {
        // The web view is hidden, stopped and destroyed before super.onDestroy runs.
        mWebView.setVisibility(View.GONE);
        mWebView.stopLoading();
        mWebView.destroy();
        super.onDestroy();
    }


}
