/*
 * Shows a contract page in a ContractWebView for online signing. loadData reads a url, a title and
 * a "via" flag from the intent. Without the flag the url is loaded directly; with it, bytes made
 * from the url are posted to ApiUrls.exchangeViewPageUrl. The web view reports page titles back
 * through setActivityTitle. Back first steps through the web history, and at its start asks
 * whether to sign later, which posts PayEvent(false) and RefreshHouseListEvent before closing.
 */
package com.calveria.apartment.v2.ui.rent;

import android.content.Intent;
import android.view.View;

import com.calveria.apartment.v2.R;
import com.calveria.apartment.v2.bean.Event;
import com.calveria.apartment.v2.utils.DialogUtil;
import com.calveria.apartment.v2.vendor.BaseActivity;
import com.calveria.apartment.v2.vendor.net.ApiUrls;
import com.calveria.common.base.lib.TitleBar;
import com.calveria.common.util.StringUtils;
import com.calveria.common.util.UiUtils;

import org.apache.http.util.EncodingUtils;
import org.greenrobot.eventbus.EventBus;

/**
 * 签约在线浏览Activity
 */
public class ContractBrowserActivity extends BaseActivity implements ContractWebView.ActivityTitleListener {
    private ContractWebView webView;

    @Override
    public void setActivityTitle(String title) {
        // Until the page reports a non-empty title, the title bar shows the loading text.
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
        return R.layout.fragment_contract_browswer;
    }

    @Override
    protected void initViews() {
        webView = (ContractWebView) findViewById(R.id.prob_webview);
    }

    @Override
    protected void loadData() {
        Intent intent = getIntent();
        String url = intent.getStringExtra("url");
        String orderTitle = intent.getStringExtra("title");
        // The flag defaults to false, so an intent without "via" loads the url directly.
        if (!intent.getBooleanExtra("via", false)) {
            webView.loadUrl(url);
        } else {
            webView.postUrl(ApiUrls.exchangeViewPageUrl, EncodingUtils.getBytes(url, "BASE64"));
        }
        webView.setWebTitle(orderTitle);
    }

    @Override
    public boolean handleBack() {
        goBackOrConfirmLeave();
        return true;
    }

    private void goBackOrConfirmLeave() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            webView.setHomeIndicator(webView);
        } else {
            // Only the "sign later" choice leaves the page. The other choice keeps the user on the
            // contract.
            DialogUtil.showCustomButtons(this, UiUtils.getString(R.string.info_later_sign),
                    UiUtils.getString(R.string.later_sign), UiUtils.getString(R.string.continue_sign),
                    new DialogUtil.DialogCallback() {
                        @Override
                        public void onPositive() {
                            // BookFragment's payedSuccress treats PayEvent(false) as failure: it
                            // refreshes the house list and closes its own page.
                            EventBus.getDefault().post(new Event.PayEvent(false));
                            EventBus.getDefault().post(new Event.RefreshHouseListEvent());
                            ContractBrowserActivity.this.finish();
                        }

                        @Override
                        public void onNegative() {
                        }
                    });
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Web view pause and resume follow the activity's lifecycle.
        webView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        webView.onPause();
    }

    @Override
    protected void onDestroy() {
        // The web view is stopped and destroyed before the base activity's onDestroy runs.
        webView.setVisibility(View.GONE);
        webView.stopLoading();
        webView.destroy();
        super.onDestroy();
    }
}
