/*
 * Shows a facility's introduction page in a WebView once its URL arrives as an EventBus event;
 * until then, nothing is loaded. An empty or null URL shows the empty-state view instead of the
 * page.
 */
package com.calveria.apartment.v2.ui.facility;

import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.calveria.apartment.v2.R;
import com.calveria.apartment.v2.bean.Event;
import com.calveria.apartment.v2.vendor.BaseFragment;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 设施介绍：显示详情页加载后发来的介绍网页
 */
public class FacilityIntroduceFragment extends BaseFragment {

    private WebView webView;
    private View emptyView;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_facility_introduce;
    }

    @Override
    protected void initViews(View root) {
        webView = (WebView) root.findViewById(R.id.webView);
        emptyView = root.findViewById(R.id.tv_empty);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // an external browser.
        webView.setWebViewClient(new WebViewClient());
    }

    /**
     * The event is delivered on the main thread, which the visibility changes and loadUrl require.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFacilityDetailLink(Event.FacilityDetailLinkEvent event) {
        String url = event.getUrl();
        // TextUtils.isEmpty treats null and "" alike, so both hide the WebView.
        boolean empty = TextUtils.isEmpty(url);
        emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
        webView.setVisibility(empty ? View.GONE : View.VISIBLE);
        if (!empty) {
            webView.loadUrl(url);
        }
    }
}
