/*
 * Robolectric tests that drive the login, splash, new-device check, register, password reset,
 * settings and password-verify screens against a backend from `TestServer.start()`, which `setUp`
 * calls before each test. Each test then checks both the app's saved preferences and the backend's
 * state for customer ids such as 1101 to 1104. Helpers type into views and tap buttons, and
 * `await` polls a condition. Each poll idles the main looper so queued callbacks run. The backend
 * state object is read and changed under its own lock wherever the server side may be writing it,
 * as `smsCode` and the session-ending steps do.
 */
package com.calveria.apartment.v2.ui.loginregister;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.EditText;
import android.widget.TextView;

import com.calveria.apartment.v2.R;
import com.calveria.apartment.v2.storage.AppPrefs;
import com.calveria.apartment.v2.ui.FragmentPage;
import com.calveria.apartment.v2.ui.PageNavigator;
import com.calveria.apartment.v2.ui.SimpleBackActivity;
import com.calveria.apartment.v2.ui.SplashActivity;
import com.calveria.apartment.v2.ui.main.MainActivity;
import com.calveria.apartment.v2.bean.ADType;
import com.calveria.apartment.v2.vendor.BrowserActivity;
import com.calveria.apartment.v2.vendor.net.ApartmentApi;
import com.calveria.apartment.v2.vendor.net.volley.JsonResponseCallback;
import com.calveria.apartment.v2.vendor.net.volley.VolleyManager;
import com.calveria.apartment.v2.vendor.net.volley.core.VolleyError;
import com.calveria.apartment.v2.vendor.refresh.inner.ApiResult;
import com.calveria.common.util.SystemUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.concurrent.Callable;

import backend.Backend;
import backend.Customer;
import backend.SmsCodeApi;
import backend.TestServer;
import cn.jpush.android.api.JPushInterface;

import static com.calveria.apartment.v2.ui.userinfo.ProfileTesting.await;
import static com.calveria.apartment.v2.ui.userinfo.ProfileTesting.awaitActivity;
import static com.calveria.apartment.v2.ui.userinfo.ProfileTesting.awaitToast;
import static com.calveria.apartment.v2.ui.userinfo.ProfileTesting.host;
import static com.calveria.apartment.v2.ui.userinfo.ProfileTesting.open;
import static com.calveria.apartment.v2.ui.userinfo.ProfileTesting.tap;
import static com.calveria.apartment.v2.ui.userinfo.ProfileTesting.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 账号与会话：登录、自动登录与续期、新设备验证、注册、找回密码、退出、验证登录密码
 */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    private Application app;
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        backend = TestServer.start();
        // Passes null for the request headers so that a ticket header installed by another test,
        // as the log-out test does, is not carried into this one.
        VolleyManager.setHeaders(null);
    }

    /**
     * Builds and fully sets up a fresh login page, fills both fields and taps the button. It
     * returns at once, so callers must wait for the outcome themselves.
     */
    private Activity login(String mobile, String password) {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.editMobile, mobile);
        type(login, R.id.editPassword, password);
        tap(login.findViewById(R.id.loginButton));
        return login;
    }

    /**
     * The backend keeps sent codes in a map keyed by mobile. This polls until the mobile has an
     * entry, idling the looper so the send request can complete, then returns that entry's code.
     * Both reads of the map hold the state lock because the server side adds to it.
     */
    private String smsCode(final String mobile) throws Exception {
        final Map<String, SmsCodeApi.SmsCode> codes = SmsCodeApi.codes(backend.state());
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                shadowOf(Looper.getMainLooper()).idle();
                synchronized (backend.state()) {
                    return codes.containsKey(mobile);
                }
            }
        });
        synchronized (backend.state()) {
            return codes.get(mobile).code;
        }
    }

    /** 手机号和密码登录，保存用户与票据，同步推送别名 */
    @Test
    public void logInSavesTheUserAndTicketAndSetsThePushAlias() throws Exception {
        final Activity login = login("13900000011", "abc123");

        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                shadowOf(Looper.getMainLooper()).idle();
                // Finishing the page alone is not enough; the push alias "1101" and the "customer"
                // tag are also waited for before the saved state is checked.
                return login.isFinishing() && "1101".equals(JPushInterface.getAlias())
                        && JPushInterface.getTags().contains("customer");
            }
        });
        assertTrue(AppPrefs.isLoggedIn());
        assertEquals("1101", AppPrefs.getPersonId());
        // The ticket saved locally must map, on the backend, to the very customer object for 1101,
        // not just an equal one.
        assertSame(backend.state().customer("1101"), backend.state().sessionCustomer(AppPrefs.getTicket()));
        boolean userChanged = false;
        // Scans every broadcast the app sent; `|=` keeps the flag true once any intent carries the
        // user-change action.
        for (Intent intent : shadowOf(app).getBroadcastIntents()) {
            userChanged |= "com.calveria.apartment_.USER_CHANGE".equals(intent.getAction());
        }
        assertTrue(userChanged);
    }

    /** 登录的表单规则：手机号为空不发请求；密码错误显示服务器的提示 */
    @Test
    public void logInRejectsAnEmptyMobileAndAWrongPassword() throws Exception {
        login("", "abc123");
        // Checked right after the tap with no waiting, so the empty mobile is rejected on the main
        // thread before any request.
        assertEquals(app.getString(R.string.input_username), ShadowToast.getTextOfLatestToast());

        Activity login = login("13900000011", "wrong1");
        // The toast text is the server's message, so it only appears after the response arrives.
        awaitToast("用户名或密码错误");
        assertFalse(login.isFinishing());
        assertFalse(AppPrefs.isLoggedIn());
    }

    /** 启动时用保存的账号自动登录；票据失效时拦截器静默续期并重发请求 */
    @Test
    public void startLogsInAgainAndAnExpiredTicketIsRenewedSilently() throws Exception {
        // Static fields survive between tests in one process, so both are set back to 0 before the
        // splash screen is built.
        ReflectionHelpers.setStaticField(SplashActivity.class, "cityChecked", 0);
        ReflectionHelpers.setStaticField(SplashActivity.class, "announcementsLoaded", 0);
        // Saved id, login name and password are what the splash screen logs in with automatically.
        AppPrefs.setPersonId("1104");
        AppPrefs.setLoginName("13900000014");
        AppPrefs.setLoginPwd("abc123");
        Robolectric.buildActivity(SplashActivity.class).setup();
        awaitActivity(MainActivity.class);
        String ticket = AppPrefs.getTicket();
        assertTrue(AppPrefs.isLoggedIn());
        assertNotNull(backend.state().sessionCustomer(ticket));

        // Ending the session on the backend makes the saved ticket stale without the app knowing.
        synchronized (backend.state()) {
            backend.state().endSession(ticket);
        }
        final Object[] result = new Object[1];
        // Any request that needs a session will do. The callback stores either the parsed result
        // or the error in a one-slot array, because the anonymous class can only capture an
        // effectively final holder.
        ApartmentApi.fetchPositionRooms(app, ADType.Home, new JsonResponseCallback<ApiResult<List<Map<String, String>>>>() {
            @Override
            protected void onSuccess(ApiResult<List<Map<String, String>>> response) {
                result[0] = response;
            }

            @Override
            protected void onError(VolleyError error) {
                result[0] = error;
            }
        }, "");
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                shadowOf(Looper.getMainLooper()).idle();
                return result[0] != null;
            }
        });

        // An `ApiResult` rather than a `VolleyError` shows the request succeeded after the
        // renewal. On failure, the message prints whatever arrived.
        assertTrue(String.valueOf(result[0]), result[0] instanceof ApiResult);
        assertFalse(ticket.equals(AppPrefs.getTicket()));
        assertNotNull(backend.state().sessionCustomer(AppPrefs.getTicket()));
        // the interceptor keeps the renewed ticket for the rest of the process: end it for the tests after this one
        synchronized (backend.state()) {
            backend.state().endSession(AppPrefs.getTicket());
        }
    }

    /** 账号绑定在别的设备上时登录得到 43505，输入身份证号验证后换绑到本机 */
    @Test
    public void newDeviceIsVerifiedWithTheIdNumber() throws Exception {
        login("13900000012", "abc123");
        Intent check = awaitActivity(LoginCheckActivity.class);
        // Robolectric records the started intent instead of launching it, so the check page is
        // built from that intent here.
        ActivityController<LoginCheckActivity> controller = Robolectric.buildActivity(LoginCheckActivity.class, check).setup();
        final Activity checkPage = controller.get();
        // Confirming the first dialog opens the identity input dialog, which is then the latest
        // one shown.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.positive_bt));
        Dialog identity = ShadowDialog.getLatestDialog();

        ((EditText) identity.findViewById(R.id.edit)).setText("310101199001010000");
        tap(identity.findViewById(R.id.positive_bt));
        awaitToast("身份证号码不正确");
        assertFalse(checkPage.isFinishing());

        ((EditText) identity.findViewById(R.id.edit)).setText("310101199106010022");
        tap(identity.findViewById(R.id.positive_bt));
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                shadowOf(Looper.getMainLooper()).idle();
                return checkPage.isFinishing();
            }
        });
        assertEquals("1102", AppPrefs.getPersonId());
        // The backend's device sign for 1102 now equals this device's unique id, showing the
        // account was moved to this device.
        assertEquals(SystemUtils.getUniqueId(app), backend.state().customer("1102").deviceSign);
        // the finished page goes away (it holds back the session-expiry redirect while it is there)
        controller.pause().stop().destroy();
    }

    /** 手机号 + 短信验证码 + 密码注册；验证码错误时不注册；可查看服务协议 */
    @Test
    public void registerWithTheSmsCode() throws Exception {
        // The register page is opened as a `SimpleBackActivity` intent, which `open` turns into a
        // running activity.
        PageNavigator.openRegister(host());
        final Activity register = open(awaitActivity(SimpleBackActivity.class));
        type(register, R.id.et_mobile, "13900000099");
        tap(register.findViewById(R.id.btn_vertifycode));
        String code = smsCode("13900000099");
        type(register, R.id.et_password, "pass1234");

        // Picks a code sure to differ from the real one. If the sent code is "000000", "111111" is
        // typed; otherwise "000000" is typed.
        type(register, R.id.et_vertifycode, code.equals("000000") ? "111111" : "000000");
        tap(register.findViewById(R.id.btn_register));
        awaitToast("验证码错误或已过期");
        // The wrong code must leave no customer behind for this mobile.
        assertNull(backend.state().customerByMobile("13900000099"));

        type(register, R.id.et_vertifycode, code);
        tap(register.findViewById(R.id.btn_register));
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                shadowOf(Looper.getMainLooper()).idle();
                return register.isFinishing();
            }
        });
        assertEquals(app.getString(R.string.register_success), ShadowToast.getTextOfLatestToast());
        assertEquals("pass1234", backend.state().customerByMobile("13900000099").password);

        TextView protocol = register.findViewById(R.id.readInfo);
        ((Spanned) protocol.getText()).getSpans(0, protocol.length(), ClickableSpan.class)[0].onClick(protocol);
        assertEquals("file:///android_asset/protocol.html", awaitActivity(BrowserActivity.class).getStringExtra("url"));
        try (InputStream in = app.getAssets().open("protocol.html")) {
            // The `\A` delimiter makes the scanner return the whole asset as a single token.
            assertTrue(new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A").next().contains("用户服务协议"));
        }
    }

    /** 用短信验证码重设登录密码 */
    @Test
    public void forgottenPasswordIsResetWithTheSmsCode() throws Exception {
        PageNavigator.openForgetPassword(host());
        final Activity reset = open(awaitActivity(SimpleBackActivity.class));
        type(reset, R.id.et_mobile, "13900000013");
        tap(reset.findViewById(R.id.btn_vertifycode));
        // The code is read from the backend after the send button was tapped, so it is the one
        // just issued for 13900000013.
        type(reset, R.id.et_vertifycode, smsCode("13900000013"));
        type(reset, R.id.et_password, "newpass1");

        tap(reset.findViewById(R.id.btn_modifypwd));

        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                shadowOf(Looper.getMainLooper()).idle();
                return reset.isFinishing();
            }
        });
        // Customer 1103 is the fixture account with mobile 13900000013.
        assertEquals("newpass1", backend.state().customer("1103").password);
    }

    /** 退出登录：服务器结束会话，本地清除账号，推送别名清空 */
    @Test
    public void logOutEndsTheSessionAndClearsTheAccount() throws Exception {
        // Builds a logged-in state directly instead of through the login page. It issues a ticket
        // under the state lock, saves it with the person id, and sends it as the `intebox_sso_tkt`
        // header.
        Customer customer = backend.state().customer("1101");
        String ticket;
        synchronized (backend.state()) {
            ticket = backend.state().issueTicket(customer);
        }
        AppPrefs.setPersonId("1101");
        AppPrefs.setTicket(ticket);
        AppPrefs.setLoginInSession(true);
        VolleyManager.setHeaders(Collections.singletonMap("intebox_sso_tkt", ticket));
        JPushInterface.setAlias(app, "1101", null);
        PageNavigator.openSetting(host());
        Activity setting = open(awaitActivity(SimpleBackActivity.class));

        tap(setting.findViewById(R.id.btn_exit));
        // The exit button only asks for confirmation; the dialog's positive button does the
        // log-out.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.positive_bt));

        final String signedOut = ticket;
        // Waits until the backend no longer maps the old ticket to a customer, that is, until the
        // server ended the session.
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                shadowOf(Looper.getMainLooper()).idle();
                synchronized (backend.state()) {
                    return backend.state().sessionCustomer(signedOut) == null;
                }
            }
        });
        assertFalse(AppPrefs.isLoggedIn());
        assertEquals("", AppPrefs.getPersonId());
        assertEquals("", JPushInterface.getAlias());
        assertTrue(setting.isFinishing());
    }

    /** 敏感操作前再次输入登录密码，输错提示重试，输对进入目标页面 */
    @Test
    public void sensitiveActionAsksForTheLoginPasswordFirst() throws Exception {
        // The password saved here, "abc123", is the one the page accepts below. Each result is
        // asserted right after its tap with no waiting.
        AppPrefs.setLoginPwd("abc123");
        PageNavigator.openLoginVerify(host(), 0);
        Activity verify = open(awaitActivity(SimpleBackActivity.class));

        type(verify, R.id.et_pwd, "abc124");
        tap(verify.findViewById(R.id.btn_next));
        assertEquals(app.getString(R.string.pwd_not_right_retry), ShadowToast.getTextOfLatestToast());
        // A wrong attempt also empties the password field.
        assertEquals("", ((EditText) verify.findViewById(R.id.et_pwd)).getText().toString());

        type(verify, R.id.et_pwd, "abc123");
        tap(verify.findViewById(R.id.btn_next));
        assertTrue(verify.isFinishing());
        // The next page is the modify-login-password page, passed as the `BUNDLE_KEY_PAGE` extra.
        assertEquals(FragmentPage.MODIFY_LOGIN_PWD.getValue(), awaitActivity(SimpleBackActivity.class).getIntExtra("BUNDLE_KEY_PAGE", 0));
    }
}
