/*
 * Shows a web page in a ProgressWebView, using the url, title and data strings from the launching
 * intent. onTitleChanged puts a non-empty page title in the title bar and the loading string
 * otherwise. Back steps through the web history while there is any. Once there is none, it opens
 * the main screen with the stored data and finishes this activity one second later. Resume, pause
 * and destroy are passed on to the web view.
 */
package com.calveria.apartment.v2.ui.ad;

import android.content.Intent;
import android.os.Handler;
import android.view.View;

import com.calveria.apartment.v2.R;
import com.calveria.apartment.v2.ui.PageNavigator;
import com.calveria.apartment.v2.vendor.BaseActivity;
import com.calveria.apartment.v2.vendor.ProgressWebView;
import com.calveria.common.base.lib.TitleBar;
import com.calveria.common.util.StringUtils;
import com.calveria.common.util.UiUtils;

public class ADActivity extends BaseActivity implements ProgressWebView.TitleListener {

    private ProgressWebView mWebView;

    /**
     * The "data" extra from the intent, held unread until the page is left and then passed to the
     * main screen as it came.
     */
    private String extraData;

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
        Intent intent = getIntent();
        String url = intent.getStringExtra("url");
        String title = intent.getStringExtra("title");
        extraData = intent.getStringExtra("data");
        mWebView.loadUrl(url);
        mWebView.setPageTitle(title);
    }

    @Override
    public void onTitleChanged(String title) {
        if (!StringUtils.isEmpty(title)) {
            getTitleBar().setTitleText(title);
        } else {
            getTitleBar().setTitleText(R.string.loading);
        }
    }

    @Override
    public boolean handleBack() {
        goBackOrClose();
        // The back press is always reported as handled, even on the path that closes the page.
        return true;
    }


    private void goBackOrClose() {
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();

            mWebView.setHomeIndicator(mWebView);
        } else {
            PageNavigator.openMainWithData(this, extraData);
            // The main screen is started first, and this activity finishes only after a 1000 ms
            // delay.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            }, 1000);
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
        // The web view is hidden and its loading stopped before it is destroyed, and the
        // superclass call comes last.
        mWebView.setVisibility(View.GONE);
        mWebView.stopLoading();
        mWebView.destroy();
        super.onDestroy();
    }
}
