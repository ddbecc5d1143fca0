package com.calveria.apartment.v2.vendor;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.http.SslError;
import android.os.Build;
import android.util.AttributeSet;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AbsoluteLayout;
import android.widget.ProgressBar;

import com.calveria.apartment.v2.R;
import com.calveria.common.util.StringUtils;
import com.calveria.common.util.UiUtils;

import java.net.URLDecoder;

public class ProgressWebView extends WebView {
    private ProgressBar progressBar;
    private Context mContext;
    private String mTitle;
    private String[] interceptUrls;
    /**
     * Receives the parsed custom-scheme links. When it is null, those links are still swallowed
     * but nothing is notified.
     */
    private JsCallback jsCallback;

    public void setInterceptUrls(String... interceptUrls) {
        this.interceptUrls = interceptUrls;
    }

    public void setJS2AndroidInterface(JsCallback jsCallback) {
        this.jsCallback = jsCallback;
    }

    public void setPageTitle(String title) {
        // Also read by onReceivedTitle: once this is non-empty, page titles are no longer
        // forwarded.
        mTitle = title;
        if (mContext instanceof TitleListener) {
            ((TitleListener) mContext).onTitleChanged(mTitle);
        }
    }

    public ProgressWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        // WebView lays out its children with AbsoluteLayout params, so the bar sits at x=0, y=0,
        // full width and 10 pixels high.
        progressBar.setLayoutParams(new AbsoluteLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                10, 0, 0));
        Drawable drawable = context.getResources().getDrawable(
                R.drawable.progress_bar_states);
        progressBar.setProgressDrawable(drawable);
        addView(progressBar);
        initWebView(this);
    }

    @SuppressWarnings("deprecation")
    @SuppressLint("NewApi")
    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // The bar is moved to the current scroll offset so it stays at the top of the visible area
        // instead of scrolling away with the content.
        LayoutParams lp = (LayoutParams) progressBar.getLayoutParams();
        lp.x = l;
        lp.y = t;
        progressBar.setLayoutParams(lp);
        super.onScrollChanged(l, t, oldl, oldt);
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView(final WebView mWebView) {
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the bar hides, and any lower value shows it again, so a new navigation
                // brings it back.
                if (newProgress == 100) {
                    progressBar.setVisibility(GONE);
                } else {
                    if (progressBar.getVisibility() == GONE)
                        progressBar.setVisibility(VISIBLE);
                    progressBar.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Page titles are forwarded only while no explicit title is set, and an empty page
                // title falls back to the app name.
                if (StringUtils.isEmpty(mTitle)) {
                    if (mContext instanceof TitleListener) {
                        if (StringUtils.isEmpty(title)) {
                            ((TitleListener) mContext).onTitleChanged(UiUtils.getString(R.string.app_name));
                        } else {
                            ((TitleListener) mContext).onTitleChanged(title);
                        }
                    }
                }
            }
        });

        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Refreshes the back/close icon each time a page finishes, since the history may
                // have changed.
                setHomeIndicator(view);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Do not load pages whose certificate fails validation.
                handler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                boolean intercepted = false;
                if (url.startsWith("roomdetail://")) {
                    String roomId = url.substring(url.lastIndexOf("/") + 1);
                    if (jsCallback != null)
                        jsCallback.onRoomDetail(roomId);
                    intercepted = true;
                } else if (url.startsWith("booking://")) {
                    url = URLDecoder.decode(url);
                    String roomId = url.substring(url.indexOf("roomId=") + 7, url.indexOf("&"));
                    String address = url.substring(url.indexOf("address=") + 8);
                    if (jsCallback != null)
                        jsCallback.onBooking(roomId, address);
                    intercepted = true;
                } else if (url.startsWith("sign://")) {
                    url = URLDecoder.decode(url);
                    int end = url.indexOf("&");
                    String roomId = url.substring(url.indexOf("roomId=") + 7, end < 0 ? url.length() : end);
                    if (jsCallback != null)
                        jsCallback.onSign(roomId);
                    intercepted = true;
                }
                // Returning true stops the WebView from loading the custom link; other URLs return
                // false and load normally.
                return intercepted;
            }
        });

        WebSettings webSettings = mWebView.getSettings();
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setJavaScriptEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On API 21 and above, mixed-content mode is set to compatibility.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        mWebView.requestFocus();
        webSettings.getAllowFileAccess();
    }

    public void setHomeIndicator(WebView view) {
        // Only a BaseActivity host gets the icon change: a back arrow while the view has history,
        // and the close icon otherwise.
        if (mContext instanceof BaseActivity) {
            if (view.canGoBack()) {
                ((BaseActivity) mContext).getTitleBar().setLeftDrawable(UiUtils.getDrawable(R.drawable.nav_back_bg));
            } else {
                ((BaseActivity) mContext).getTitleBar().setLeftDrawable(UiUtils.getDrawable(R.mipmap.ic_close));
            }
        }
    }

    public boolean isProgressHidden() {
        return progressBar.getVisibility() == GONE;
    }

    /**
     * Returns the title set through setPageTitle, not the page's own title.
     */
    public String getCurrentWebTitle() {
        return mTitle;
    }

    public interface TitleListener {
        void onTitleChanged(String title);
    }

    public interface JsCallback {
        void onRoomDetail(String roomId);

        void onBooking(String roomId, String address);

        void onSign(String roomId);
    }
}
