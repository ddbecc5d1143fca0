package com.calveria.apartment.v2.ui.rent;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Handler;
import android.util.AttributeSet;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AbsoluteLayout;
import android.widget.ProgressBar;

import com.calveria.apartment.v2.R;
import com.calveria.apartment.v2.UnoContext;
import com.calveria.apartment.v2.bean.ContractRentBean;
import com.calveria.apartment.v2.bean.Event;
import com.calveria.apartment.v2.constant.ContractType;
import com.calveria.apartment.v2.ui.PageNavigator;
import com.calveria.apartment.v2.ui.rentdate.bean.WorkFlowTaskBean;
import com.calveria.apartment.v2.utils.AccountIconUtils;
import com.calveria.apartment.v2.utils.DialogUtil;
import com.calveria.apartment.v2.vendor.BaseActivity;
import com.calveria.apartment.v2.vendor.net.ApartmentApi;
import com.calveria.apartment.v2.vendor.net.volley.JsonResponseCallback;
import com.calveria.apartment.v2.vendor.net.volley.core.VolleyError;
import com.calveria.apartment.v2.vendor.refresh.inner.ApiResult;
import com.calveria.common.util.StringUtils;
import com.calveria.common.util.UiUtils;

import java.net.URLDecoder;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

public class ContractWebView extends WebView {

    private String[] interceptUrls;
    private ProgressBar progressBar;
    private WebViewJsListener jsToAndroidListener;
    /**
     * Title fixed through setWebTitle. While it is empty, titles reported by loaded pages are
     * passed to the activity instead.
     */
    private String mTitle;
    /**
     * The constructor's context cast to Activity. It is used for title updates, dialogs, loading
     * indicators and closing the screen.
     */
    private Activity hostActivity;


    public void setInterceptUrls(String... urls) {
        this.interceptUrls = urls;
    }

    public void setJS2AndroidInterface(WebViewJsListener jsToAndroidListener) {
        this.jsToAndroidListener = jsToAndroidListener;
    }

    /**
     * Stores the title and sends it to the activity at once. A non-empty value stops later page
     * titles from replacing it.
     */
    public void setWebTitle(String webTitle) {
        this.mTitle = webTitle;
        if (hostActivity instanceof ActivityTitleListener) {
            ((ActivityTitleListener) hostActivity).setActivityTitle(this.mTitle);
        }
    }

    public ContractWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Throws ClassCastException if the view is inflated with a context that is not an
        // Activity.
        hostActivity = (Activity) context;
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        // The bar is 10 pixels tall and placed at x 0, y 0 through AbsoluteLayout params, which
        // the WebView uses to lay out its children. onScrollChanged moves it later.
        progressBar.setLayoutParams(new AbsoluteLayout.LayoutParams(AbsoluteLayout.LayoutParams.MATCH_PARENT, 10, 0, 0));

        Drawable drawable = context.getResources().getDrawable(R.drawable.progress_bar_states);
        progressBar.setProgressDrawable(drawable);

        // Added as a child before setupWebView, so the progress callback can show and hide it from
        // the first load on.
        addView(progressBar);
        setupWebView(this);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // Moves the bar to the new scroll offset so it stays at the top of the visible area. For
        // example, after scrolling down 300 pixels its y becomes 300 and it does not scroll away
        // with the page.
        AbsoluteLayout.LayoutParams lp = (AbsoluteLayout.LayoutParams) progressBar.getLayoutParams();
        lp.x = l;
        lp.y = t;
        progressBar.setLayoutParams(lp);
        super.onScrollChanged(l, t, oldl, oldt);
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void setupWebView(WebView view) {
        view.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the bar is hidden. Any lower value shows it again if hidden and sets the
                // value, so a second page load brings the bar back.
                if (newProgress == 100) {
                    progressBar.setVisibility(GONE);
                } else {
                    if (progressBar.getVisibility() == GONE) {
                        progressBar.setVisibility(VISIBLE);
                    }
                    progressBar.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Page titles are used only while no title was set through setWebTitle. An empty
                // page title falls back to the app name.
                if (StringUtils.isEmpty(mTitle)) {
                    if (hostActivity instanceof ActivityTitleListener) {
                        if (StringUtils.isEmpty(title)) {
                            ((ActivityTitleListener) hostActivity).setActivityTitle(UiUtils.getString(R.string.app_name));
                        } else {
                            ((ActivityTitleListener) hostActivity).setActivityTitle(title);
                        }
                    }
                }
            }
        });

        view.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // After each page load, the title bar's left icon is updated to match whether
                // there is history to go back to.
                setHomeIndicator(view);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any certificate error cancels the request, so that page does not load.
                handler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                if (url.startsWith("roomdetail://")) {
                    String roomId = url.substring(url.lastIndexOf("/") + 1);
                    if (jsToAndroidListener != null) {
                        jsToAndroidListener.onRoomDetailRequested(roomId);
                    }
                    return true;
                } else if (url.startsWith("booking://")) {
                    url = URLDecoder.decode(url);
                    String roomId = url.substring(url.indexOf("roomId=") + "roomId=".length(), url.indexOf("&"));
                    String addressDetail = url.substring(url.indexOf("address=") + "address=".length());
                    if (jsToAndroidListener != null) {
                        jsToAndroidListener.onBookingRequested(roomId, addressDetail);
                    }
                    return true;
                } else if (url.startsWith("sign://")) {
                    url = URLDecoder.decode(url);
                    String roomId = url.substring(url.indexOf("roomId=") + "roomId=".length(), url.indexOf("&"));
                    if (jsToAndroidListener != null) {
                        jsToAndroidListener.onSignRequested(roomId);
                    }
                    return true;
                }

                // A link to this host ends the web flow: the rent list is told to refresh and a
                // loading indicator appears. If the current workflow task's contract type equals
                // RENT_GENERAL's code, order creation runs after 3000 ms on a Handler for the
                // calling thread. In every other case a success dialog appears, and its button
                // refreshes the list again and closes the activity.
                if (isHostOf(url, "baidu.com")) {
                    EventBus.getDefault().post(new Event.RefreshRentListEvent());
                    PageNavigator.showLoading(hostActivity);
                    WorkFlowTaskBean taskBean = UnoContext.getWorkFlowTask();
                    // A non-null task must also carry a non-null ContractRentBean for this check.
                    if (taskBean != null && ContractType.RENT_GENERAL.getCode().equals(taskBean.getContractRentBean().getType())) {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                createRentOrder(UnoContext.getContractRent());
                            }
                        }, 3000);
                    } else {
                        DialogUtil.showConfirmOptional(hostActivity, getContext().getString(R.string.continue_rent_success), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                EventBus.getDefault().post(new Event.RefreshRentListEvent());
                                hostActivity.finish();
                            }
                        });
                    }
                    return true;
                }
                // Any other URL returns false, so the WebView loads it itself.
                return false;
            }
        });
        WebSettings webSettings = view.getSettings();
        // Zoom/ Increase
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);

        webSettings.setJavaScriptEnabled(true);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        view.requestFocus();
        webSettings.getAllowFileAccess();

    }

    private static boolean isHostOf(String url, String domain) {
        String host = Uri.parse(url).getHost();
        if (host == null) {
            return false;
        }
        host = host.toLowerCase(Locale.US);
        return host.equals(domain) || host.endsWith("." + domain);
    }

    /**
     * Shows a back arrow when the view has history, otherwise a close icon. Only hosts that extend
     * BaseActivity are affected.
     */
    public void setHomeIndicator(WebView view) {
        if (hostActivity instanceof BaseActivity) {
            if (view.canGoBack()) {
                ((BaseActivity) hostActivity).getTitleBar().setLeftDrawable(UiUtils.getDrawable(R.drawable.nav_back_bg));
            } else {
                ((BaseActivity) hostActivity).getTitleBar().setLeftDrawable(UiUtils.getDrawable(R.mipmap.ic_close));
            }
        }
    }

    /**
     * Returns only the value set through setWebTitle, not titles received from pages.
     */
    public String getCurrentWebTitle() {
        return mTitle;
    }

    /**
     * Implemented by the host activity to receive titles from setWebTitle and from loaded pages.
     */
    public interface ActivityTitleListener {
        void setActivityTitle(String title);
    }

    public interface WebViewJsListener {
        void onBookingRequested(String roomId, String address);

        void onSignRequested(String roomId);

        void onRoomDetailRequested(String roomId);
    }


    /**
     * 新租用户 创建租房订单
     */
    private void createRentOrder(final ContractRentBean rentBean) {
        // A missing bean or id skips the request and goes straight to the failure dialog. That
        // dialog's retry callback calls this method again with the same bean.
        if (rentBean == null || StringUtils.isEmpty(rentBean.getId())) {
            showCreateOrderFailed(rentBean);
            return;
        }
        PageNavigator.showLoading(hostActivity);
        ApartmentApi.fetchContractOrder(hostActivity, StringUtils.toString(rentBean.getId()), new JsonResponseCallback() {

            @Override
            protected void onSuccess(Object o) {
                ApiResult<ContractRentBean> response = (ApiResult<ContractRentBean>) o;
                handleResponse(response);
            }

            protected void handleResponse(ApiResult<ContractRentBean> response) {
                PageNavigator.dismissLoading();
                // On success with an order id: the server's bean replaces the shared contract in
                // UnoContext, the bill submission page opens, and a BaseActivity host closes. A
                // successful response without an order id counts as a failure. A response where
                // isSuccess is false only dismisses the loader.
                if (response.isSuccess()) {
                    if (response.getData() == null || StringUtils.isEmpty(response.getData().getOrderId())) {
                        showCreateOrderFailed(rentBean);
                    } else {
                        UnoContext.setContractRent(response.getData());
                        openRentOrder(response.getData());
                        if (hostActivity instanceof BaseActivity) {
                            hostActivity.finish();
                        }
                    }
                }
            }

            @Override
            protected void onError(VolleyError error) {
                PageNavigator.dismissLoading();
                showCreateOrderFailed(rentBean);
            }
        });
    }

    /**
     * 打开订单
     */
    public void openRentOrder(ContractRentBean rentBean) {
        // Without an order id, a dialog appears whose button closes the activity and opens the
        // order tab. Otherwise the id is passed as a string to
        // AccountIconUtils.openBillSubmission.
        if (rentBean == null || StringUtils.isEmpty(rentBean.getOrderId())) {
            DialogUtil.showConfirmOptional(hostActivity, getContext().getString(R.string.fetch_order_error), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    hostActivity.finish();
                    PageNavigator.openOrderTab(hostActivity);
                }
            });
            return;
        }
        String orderId = StringUtils.toString(rentBean.getOrderId());
        AccountIconUtils.openBillSubmission(hostActivity,orderId);
    }

    /**
     * The positive callback posts PayEvent(false) and finishes a BaseActivity host. The negative
     * callback calls createRentOrder again with the same bean, so a failing request can be retried
     * any number of times.
     */
    private void showCreateOrderFailed(final ContractRentBean rentBean) {
        DialogUtil.showCustomButtons(hostActivity, getContext().getString(R.string.create_order_failed), getContext().getString(R.string.cancel), getContext().getString(R.string.retry), new DialogUtil.DialogCallback() {
            @Override
            public void onPositive() {
                if (hostActivity instanceof BaseActivity) {
                    EventBus.getDefault().post(new Event.PayEvent(false));
                    hostActivity.finish();
                }
            }

            @Override
            public void onNegative() {
                createRentOrder(rentBean);
            }
        });
    }

}
