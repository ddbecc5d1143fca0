/*
 * Starts the app's WeChat entry activities under Robolectric with intents built the way WeChat
 * would send them, while the local test backend stands in for both the app server and the WeChat
 * OAuth API. fromWeChat wraps an SDK response object in such an intent, and installWeChat
 * registers a package the SDK accepts as WeChat, so a pay request can actually launch it.
 * WalletScreens signs in and drives the recharge page. State shared with other tests is put back
 * in place: the EventBus registration and the swapped request queue are restored in finally, and
 * tearDown closes the wallet screens.
 */
package com.calveria.apartment.v2.wxapi;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;
import android.os.Looper;
import android.widget.EditText;

import com.calveria.apartment.v2.R;
import com.calveria.apartment.v2.UnoContext;
import com.calveria.apartment.v2.bean.Event;
import com.calveria.apartment.v2.broadcast.WeChartRegister;
import com.calveria.apartment.v2.ui.PageNavigator;
import com.calveria.apartment.v2.ui.SimpleBackActivity;
import com.calveria.apartment.v2.ui.banlance.WalletScreens;
import com.calveria.apartment.v2.ui.userinfo.ProfileTesting;
import com.calveria.apartment.v2.vendor.net.volley.SsoTicketInterceptor;
import com.calveria.apartment.v2.vendor.net.volley.VolleyManager;
import com.calveria.apartment.v2.vendor.net.volley.core.RequestQueue;
import com.calveria.apartment.v2.vendor.net.volley.core.toolbox.OkHttpStack;
import com.calveria.apartment.v2.vendor.net.volley.core.toolbox.Volley;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.util.concurrent.Callable;

import backend.Backend;
import backend.SystemApi;
import backend.TestServer;
import backend.WalletApi;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import static com.calveria.apartment.v2.ui.banlance.WalletScreens.await;
import static com.calveria.apartment.v2.ui.banlance.WalletScreens.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 微信：刷新广播时注册应用，授权回调以 code 换 openId 并发出事件，支付结果回到页面
 */
@RunWith(RobolectricTestRunner.class)
public class WeChatTest {

    /**
     * The SDK level is used both in the intent extras and in the fake package's meta-data, so the
     * two always agree.
     */
    private static final int WECHAT_SDK_VERSION = 638058496;

    /**
     * Set by the subscriber method on(); it stays null until the code exchange posts its event.
     */
    private Event.TransWXOpenIdEvent received;

    @After
    public void tearDown() {
        WalletScreens.closeAll();
    }

    /**
     * Called through EventBus, but only while the auth test has this instance registered.
     */
    @Subscribe
    public void on(Event.TransWXOpenIdEvent event) {
        received = event;
    }

    /** the intent WeChat starts the app's WXEntryActivity with after the user answered the log-in request */
    private static Intent fromWeChat(Application app, String code, int errCode) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = code;
        resp.state = "calveria_pay-by WeChar";
        resp.errCode = errCode;
        return fromWeChat(app, WXEntryActivity.class, resp);
    }

    /** the intent WeChat starts the app's entry activity with to deliver its answer */
    private static Intent fromWeChat(Application app, Class<?> entry, BaseResp resp) {
        Bundle bundle = new Bundle();
        // toBundle writes the response fields as extras, the form the entry activities read back.
        resp.toBundle(bundle);
        String content = "weixin://sendresp";
        // The content, the SDK version and the package name appear both as extras and as the
        // arguments of the checksum call, so changing one means changing it in both places.
        return new Intent(app, entry).putExtras(bundle)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", WECHAT_SDK_VERSION)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, WECHAT_SDK_VERSION, "com.tencent.mm"));
    }

    /** WeChat installed as the SDK checks it: Tencent's signing certificate, its SDK level and pay entry */
    private static void installWeChat(Application app) throws Exception {
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        // The signature is read reflectively from the SDK's own constant, so the fake package
        // carries exactly the certificate the SDK compares against.
        wechat.signatures = new Signature[]{new Signature((String) ReflectionHelpers.getStaticField(Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm"), "WX_APP_SIGNATURE"))};
        wechat.applicationInfo = new ApplicationInfo();
        wechat.applicationInfo.packageName = wechat.packageName;
        wechat.applicationInfo.metaData = new Bundle();
        wechat.applicationInfo.metaData.putInt("com.tencent.mm.BuildInfo.OPEN_SDK_VERSION", WECHAT_SDK_VERSION);
        // The pay-entry class name in the meta-data is what lets the SDK start a pay request in
        // this package.
        wechat.applicationInfo.metaData.putString("com.tencent.mm.BuildInfo.OPEN_SDK_PAY_ENTRY_CLASSNAME", "com.tencent.mm.plugin.base.stub.WXPayEntryActivity");
        shadowOf(app.getPackageManager()).installPackage(wechat);
    }

    @Test
    public void authorizationCodeIsExchangedForTheOpenId() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        final Backend backend = TestServer.start();
        // the WeChat config as the account page stores it before asking WeChat
        WalletApi.WechatPay config = backend.state().section("wechatPay", WalletApi.WechatPay.class);
        UnoContext.setLockCode(config.appid);
        UnoContext.setLockToken(config.api_key);
        // Registers user "wx-user-7" under this appid and returns a code that the backend accepts
        // once; the second attempt below shows it is then used up.
        String code = SystemApi.authorize(backend.state(), config.appid, "wx-user-7");

        // the phone's network: api.weixin.qq.com is served by the backend replacement
        RequestQueue queue = VolleyManager.getInstance().getRequestQueue();
        // Requests to api.weixin.qq.com are rewritten to the backend, keeping path and query: a
        // path "/p" with query "q" becomes baseUrl + "saas20/api/1/AptGuest/weixin/p?q".
        // SsoTicketInterceptor is added after the rewrite, so it sees the rewritten request.
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                if ("api.weixin.qq.com".equals(request.url().host())) {
                    request = request.newBuilder().url(backend.baseUrl() + "saas20/api/1/AptGuest/weixin"
                            + request.url().encodedPath() + "?" + request.url().encodedQuery()).build();
                }
                return chain.proceed(request);
            }
        }).addInterceptor(new SsoTicketInterceptor()).build();
        // Replaces the singleton's private queue with one built on the intercepting client; the
        // original is kept in queue and put back in finally.
        ReflectionHelpers.setField(VolleyManager.getInstance(), "requestQueue", Volley.newRequestQueue(app, new OkHttpStack(client)));
        EventBus.getDefault().register(this);
        try {
            // setup() runs the activity through its start-up, so it reads the intent and starts
            // the code exchange.
            final WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, fromWeChat(app, code, BaseResp.ErrCode.ERR_OK)).setup().get();
            TestServer.await(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return received != null;
                }
            });
            SystemApi.WeixinOAuth oauth = backend.state().section("weixinOAuth", SystemApi.WeixinOAuth.class);
            // The expected openId is the one the backend's OAuth section recorded under the key
            // appid + "/wx-user-7".
            assertEquals(oauth.openIds.get(config.appid + "/wx-user-7"), received.getOpenId());
            assertTrue(entry.isFinishing());
            assertEquals(app.getString(R.string.errcode_success), ShadowToast.getTextOfLatestToast());

            // the same code again, now used up: the screen closes with a message
            WXEntryActivity again = Robolectric.buildActivity(WXEntryActivity.class, fromWeChat(app, code, BaseResp.ErrCode.ERR_OK)).setup().get();
            // The latest dialog is the loading dialog shown during the exchange; when it closes,
            // the refused exchange has finished.
            Dialog loading = ShadowDialog.getLatestDialog();
            TestServer.await(() -> !loading.isShowing());
            assertEquals(app.getString(R.string.errcode_unknown), ShadowToast.getTextOfLatestToast());
            assertTrue(again.isFinishing());
        } finally {
            EventBus.getDefault().unregister(this);
            ReflectionHelpers.setField(VolleyManager.getInstance(), "requestQueue", queue);
        }

        // the user turned the request down in WeChat
        WXEntryActivity cancelled = Robolectric.buildActivity(WXEntryActivity.class, fromWeChat(app, null, BaseResp.ErrCode.ERR_USER_CANCEL)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(cancelled.isFinishing());
        assertEquals(app.getString(R.string.errcode_cancel), ShadowToast.getTextOfLatestToast());
    }

    /** submits the page's WeChat order, waits for the pay request to reach WeChat and delivers WeChat's answer */
    private static void payWithWeChat(Application app, SimpleBackActivity screen, int errCode) throws Exception {
        click(screen.findViewById(R.id.btn_submit));
        // The pay request counts as sent once the next started activity targets the WeChat
        // package. Clearing the list afterwards stops the next payment from matching this stale
        // launch.
        await(() -> shadowOf(app).peekNextStartedActivity() != null
                && "com.tencent.mm".equals(shadowOf(app).peekNextStartedActivity().getComponent().getPackageName()));
        shadowOf(app).clearNextStartedActivities();
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        // WXPayEntryActivity hands the answer to the page and finishes itself.
        assertTrue(Robolectric.buildActivity(WXPayEntryActivity.class, fromWeChat(app, WXPayEntryActivity.class, resp)).setup().get().isFinishing());
    }

    /** the recharge page's WeChat order goes to WeChat; its answer comes back through WXPayEntryActivity */
    @Test
    public void payAnswerReachesTheRechargePage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Without this installed package there is no WeChat for the pay request to start, and the
        // wait in payWithWeChat would not end.
        installWeChat(app);
        WalletScreens.signIn();
        PageNavigator.openCharge(ProfileTesting.host());
        SimpleBackActivity screen = WalletScreens.started(SimpleBackActivity.class);
        ((EditText) screen.findViewById(R.id.et_money)).setText("88.80");
        // rl_wxpay picks WeChat as the payment method for the 88.80 amount entered above.
        click(screen.findViewById(R.id.rl_wxpay));

        // A cancel keeps the recharge page open with the charge_cancel toast, so the same screen
        // can pay again; the successful payment then closes it.
        payWithWeChat(app, screen, BaseResp.ErrCode.ERR_USER_CANCEL);
        assertEquals(app.getString(R.string.charge_cancel), ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());

        payWithWeChat(app, screen, BaseResp.ErrCode.ERR_OK);
        assertTrue(screen.isFinishing());
        assertEquals(app.getString(R.string.charge_success), ShadowToast.getTextOfLatestToast());
    }

    /** WeChat's refresh broadcast reaches the app's registration receiver */
    @Test
    public void weChatRefreshReachesTheRegistrationReceiver() {
        Application app = RuntimeEnvironment.getApplication();
        Intent refresh = new Intent("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP");
        boolean registered = false;
        for (org.robolectric.shadows.ShadowApplication.Wrapper wrapper : shadowOf(app).getRegisteredReceivers()) {
            // OR-ed over every registered receiver: one WeChartRegister whose filter has the
            // refresh action is enough.
            registered |= wrapper.getBroadcastReceiver() instanceof WeChartRegister && wrapper.getIntentFilter().hasAction(refresh.getAction());
        }
        assertTrue(registered);
        // Delivers the refresh to that receiver; the test passes as long as handling it throws
        // nothing.
        app.sendBroadcast(refresh);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
