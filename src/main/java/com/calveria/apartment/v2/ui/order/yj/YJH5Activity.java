/*
 * Screen that shows a single web page. start passes a URL in the intent, and loadData loads it
 * into a WebView that has JavaScript, DOM storage and pinch zoom enabled, while a progress bar
 * tracks loading. Links are loaded in the same WebView, except the wallet, mail and phone schemes,
 * which are handed to other apps through an ACTION_VIEW intent.
 */
package com.calveria.apartment.v2.ui.order.yj;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.calveria.apartment.v2.R;
import com.calveria.apartment.v2.vendor.BaseActivity;

public class YJH5Activity extends BaseActivity {

    @BindView(R.id.pb)
    ProgressBar progressBar;
    @BindView(R.id.webview)
    WebView webView;

    /**
     * The URL travels under "url_key", the key loadData reads back.
     */
    public static void start(Context context, String url) {
        Intent intent = new Intent(context, YJH5Activity.class);
        intent.putExtra("url_key", url);
        context.startActivity(intent);
    }

    @Override
    protected boolean useCustomTitleBar() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_h5yj;
    }

    @Override
    protected void initViews() {
        // Settings and clients must be in place before loadUrl for the first page to use them.
        configureWebSettings();
        setupWebViews();
    }

    private void setupWebViews() {
        webView.setWebViewClient(new WebViewClient() {

            // Returning true tells the WebView the URL was handled; for ordinary links this method
            // loads the URL itself, so navigation stays in this WebView, and a null URL returns
            // false so the WebView handles it.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                boolean canLoad = false;
                if (url != null) {
                    try {
                        //微信，支付宝，邮件，电话等scheme交给系统打开
                        if (url.startsWith("weixin://") //微信
                                || url.startsWith("alipays://") //支付宝
                                || url.startsWith("mailto:") //邮件
                                || url.startsWith("tel:")//电话
                                ) {
                            // If no app handles the scheme, startActivity throws, and the catch
                            // returns true so the WebView does not load it.
                            Intent intent = new Intent(Intent.ACTION_VIEW,
                                    Uri.parse(url));
                            startActivity(intent);
                            return true;
                        }
                    } catch (Exception e) {
                        return true;
                    }
                    view.loadUrl(url);
                    canLoad = true;
                }

                return canLoad;
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The bar is hidden above 98 rather than waiting for 100; for example, 99 hides
                // it, while 98 keeps it visible at 98.
                if (newProgress > 98) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }
        });

    }

    private void configureWebSettings() {
        WebSettings ws = webView.getSettings();
        ws.setSupportZoom(true);
        // Built-in zoom handles pinch gestures, while the on-screen zoom buttons stay hidden.
        ws.setBuiltInZoomControls(true);
        ws.setDisplayZoomControls(false);
        ws.setJavaScriptEnabled(true);
        ws.setDomStorageEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {//适配
            // From Lollipop on, compatibility mode lets a secure page load some insecure
            // subresources, as a typical browser would.
            ws.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webView.requestFocus();
        ws.getAllowFileAccess();
    }

    @Override
    protected void loadData() {
        String url = getIntent().getStringExtra("url_key");
        webView.loadUrl(url);
    }
}
