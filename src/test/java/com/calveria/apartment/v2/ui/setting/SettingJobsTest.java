/*
 * Robolectric tests that drive the settings screens from the "mine" page against the backend
 * replacement: changing the bound mobile, setting the e-mail, changing the login password, sending
 * feedback with a picture, the about page and its server-address dialog, and the help and check-in
 * guides. Each test asks the shared ProfileTesting helpers to tap rows, open the started
 * activities and wait on results. Pages started for a result are opened by hand from the recorded
 * request intent, and their result is handed back to the caller, so the caller's refresh can be
 * checked. Assertions read both the screens and the backend state, and some also read AppPrefs.
 */
package com.calveria.apartment.v2.ui.setting;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;

import com.calveria.apartment.v2.R;
import com.calveria.apartment.v2.storage.AppPrefs;
import com.calveria.apartment.v2.ui.PageNavigator;
import com.calveria.apartment.v2.ui.SimpleBackActivity;
import com.calveria.common.util.SystemUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import backend.Backend;
import backend.Customer;
import backend.ProfileApi;
import backend.SmsCodeApi;
import backend.TestServer;


import static com.calveria.apartment.v2.ui.userinfo.ProfileTesting.await;
import static com.calveria.apartment.v2.ui.userinfo.ProfileTesting.awaitToast;
import static com.calveria.apartment.v2.ui.userinfo.ProfileTesting.closeMine;
import static com.calveria.apartment.v2.ui.userinfo.ProfileTesting.host;
import static com.calveria.apartment.v2.ui.userinfo.ProfileTesting.logIn;
import static com.calveria.apartment.v2.ui.userinfo.ProfileTesting.mine;
import static com.calveria.apartment.v2.ui.userinfo.ProfileTesting.tapMine;
import static com.calveria.apartment.v2.ui.userinfo.ProfileTesting.open;
import static com.calveria.apartment.v2.ui.userinfo.ProfileTesting.openStarted;
import static com.calveria.apartment.v2.ui.userinfo.ProfileTesting.picture;
import static com.calveria.apartment.v2.ui.userinfo.ProfileTesting.shows;
import static com.calveria.apartment.v2.ui.userinfo.ProfileTesting.tap;
import static com.calveria.apartment.v2.ui.userinfo.ProfileTesting.text;
import static com.calveria.apartment.v2.ui.userinfo.ProfileTesting.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Account safety (mobile, e-mail), login password, feedback, about page and its server
 * switch, the help and check-in guides, against the backend replacement.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingJobsTest {

    /**
     * Replaced before every test, so each test reads and changes the state of its own server.
     */
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        // TestServer.start supplies the backend that every helper and state lookup in the test
        // then uses.
        backend = TestServer.start();
    }

    @After
    public void tearDown() {
        // @After runs after each test, failed ones too, so the main page is closed before the next
        // test starts.
        closeMine();
    }

    /**
     * the SMS code the backend sent to the mobile, as the phone would receive it, once the app has
     * the answer too (else its "sent" toast may come after the toast of the next step)
     */
    private String codeSentTo(final String mobile) throws Exception {
        // The map is fetched once. The poll below checks that same map object on every call.
        final Map<String, SmsCodeApi.SmsCode> codes = SmsCodeApi.codes(backend.state());
        final String sent = RuntimeEnvironment.getApplication().getString(R.string.send_msg_success);
        // Both conditions are needed. The code must have reached the backend, and the app's
        // success toast must be the latest one, so a later awaitToast cannot catch this toast by
        // mistake.
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return codes.containsKey(mobile) && sent.equals(ShadowToast.getTextOfLatestToast());
            }
        });
        // The code is only read after await has returned, so codes.get cannot come back null here.
        return codes.get(mobile).code;
    }

    /**
     * Submitting a page ends with the page finishing itself, so the tests wait on isFinishing
     * instead of on a toast.
     */
    private static void awaitFinish(final Activity activity) throws Exception {
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.isFinishing();
            }
        });
    }

    @Test
    public void boundMobileChangesWithTheCodeSentToTheNewNumberAndTheIdNumber() throws Exception {
        // Customer 1009 is the logged-in customer in most tests, and its fixture supplies the
        // mobile, ID number, password and profile values asserted here.
        logIn(backend, "1009");
        Customer customer = backend.state().customer("1009");
        SimpleBackActivity setting = tapMine(mine(), R.id.rl_setting);
        tap(setting, R.id.my_safe_content);
        SimpleBackActivity safe = openStarted();
        // The safety page shows the mobile the backend holds for the logged-in customer.
        assertEquals(customer.mobile, text(safe, R.id.mobile));

        tap(safe, R.id.my_mobile_content);
        // Robolectric only records the started activity, so the test opens the page itself from
        // the request. It keeps the request so the page's result can be returned at the end.
        ShadowActivity.IntentForResult request = shadowOf(safe).getNextStartedActivityForResult();
        SimpleBackActivity page = open(request.intent);
        assertEquals(customer.mobile, text(page, R.id.tv_oldNum));
        // The ID-number row is visible, so this change must be confirmed with the customer's ID
        // number.
        assertEquals(android.view.View.VISIBLE, page.findViewById(R.id.idLayout).getVisibility());

        // a number another customer uses is refused
        type(page, R.id.et_mobileNum, "13800000001");
        tap(page, R.id.btn_getcode);
        // The code really sent to that number is typed in, so the refusal can only come from the
        // number being taken.
        type(page, R.id.et_vertifycode, codeSentTo("13800000001"));
        type(page, R.id.et_IDNum, customer.cardNo);
        tap(page, R.id.btn_submit);
        awaitToast("该手机号已被注册");

        // Builds an 11-digit number that the fixtures do not hold. For example, nextId() returning
        // 42 gives 10000042 and so "13910000042".
        String newMobile = "139" + (10000000 + backend.state().nextId());
        // The second attempt runs on a new page opened from the same request intent, not on the
        // page that just showed the refusal.
        page = open(request.intent);
        type(page, R.id.et_mobileNum, newMobile);
        tap(page, R.id.btn_getcode);
        type(page, R.id.et_vertifycode, codeSentTo(newMobile));
        // a wrong ID number is refused, and the code stays good
        type(page, R.id.et_IDNum, "110101199001010000");
        tap(page, R.id.btn_submit);
        awaitToast("身份证号码不正确");
        // The refused ID number leaves the page open. The same code is then used with the correct
        // ID number.
        assertFalse(page.isFinishing());

        type(page, R.id.et_IDNum, customer.cardNo);
        tap(page, R.id.btn_submit);
        awaitFinish(page);
        // The test holds the backend's own Customer object, so the change shows up in it directly.
        assertEquals(newMobile, customer.mobile);
        // Passes the page's result back to the safety page by hand, as a finished activity would,
        // so that the safety page can show the new number.
        shadowOf(safe).receiveResult(request.intent, shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
        assertEquals(newMobile, text(safe, R.id.mobile));
        // The new mobile is also written to local preferences.
        assertEquals(newMobile, AppPrefs.getMobile());
    }

    @Test
    public void emailIsCheckedThenSaved() throws Exception {
        logIn(backend, "1009");
        SimpleBackActivity setting = tapMine(mine(), R.id.rl_setting);
        tap(setting, R.id.my_safe_content);
        SimpleBackActivity safe = openStarted();
        tap(safe, R.id.my_email_content);
        ShadowActivity.IntentForResult request = shadowOf(safe).getNextStartedActivityForResult();
        SimpleBackActivity page = open(request.intent);

        // An address without "@" is refused before any request is made.
        type(page, R.id.et_email, "lisi.example.com");
        tap(page, R.id.btn_submit);
        // The refusal appears as a dialog that shows the hint text, not as a toast, so the
        // dialog's view tree is searched.
        assertTrue(shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), page.getString(R.string.hint_right_email)));

        type(page, R.id.et_email, "lisi@example.com");
        tap(page, R.id.btn_submit);
        awaitFinish(page);
        // Only the well-formed address reaches the backend and finishes the page.
        assertEquals("lisi@example.com", backend.state().customer("1009").email);
        shadowOf(safe).receiveResult(request.intent, shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
        assertEquals("lisi@example.com", text(safe, R.id.email));
    }

    @Test
    public void loginPasswordChangesWithTheSmsCode() throws Exception {
        logIn(backend, "1009");
        Customer customer = backend.state().customer("1009");
        // The password entry sits on its own row of the mine page, not under settings.
        SimpleBackActivity center = tapMine(mine(), R.id.rl_pwd);
        tap(center, R.id.modify_login_pwd);
        SimpleBackActivity verify = openStarted();
        // The current password must pass this check before the change page opens.
        type(verify, R.id.et_pwd, customer.password);
        tap(verify, R.id.btn_next);
        SimpleBackActivity page = openStarted();
        // The code goes to the bound mobile shown on the page, with no number typed in.
        assertEquals(customer.mobile, text(page, R.id.tv_mobile));

        tap(page, R.id.btn_getcode);
        String code = codeSentTo(customer.mobile);
        // Picks a code that never equals the real one: if the real code is "000000" it uses
        // "111111", otherwise "000000".
        String wrong = code.equals("000000") ? "111111" : "000000";
        type(page, R.id.et_vertifycode, wrong);
        type(page, R.id.et_newpwd, "abc12345");
        tap(page, R.id.btn_submit);
        awaitToast("验证码错误或已过期");

        // Only the code is corrected. The new password typed before stays in its field for the
        // second submit.
        type(page, R.id.et_vertifycode, code);
        tap(page, R.id.btn_submit);
        awaitFinish(page);
        assertEquals("abc12345", customer.password);
        // The new password is saved both on the backend and in local preferences.
        assertEquals("abc12345", AppPrefs.getLoginPwd());
    }

    @Test
    public void feedbackIsSentWithThePickedPicture() throws Exception {
        logIn(backend, "1009");
        SimpleBackActivity setting = tapMine(mine(), R.id.rl_setting);
        tap(setting, R.id.my_feedback_content);
        final SimpleBackActivity page = openStarted();

        type(page, R.id.et_comment, "开门有时很慢");
        tap(page, R.id.tv_getImgs);
        // Tapping the picture button shows a list dialog of sources.
        AlertDialog choice = (AlertDialog) ShadowDialog.getLatestDialog();
        choice.getListView().performItemClick(null, 0, 0);   // 打开相册
        Intent gallery = shadowOf(page).getNextStartedActivityForResult().intent;
        // Returns a file Uri as the gallery's answer. This is what makes the preview row visible.
        shadowOf(page).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture("door.jpg"))));
        assertEquals(android.view.View.VISIBLE, page.findViewById(R.id.rl_img).getVisibility());

        // The count is taken before sending, so the new entry is the one found at index before.
        int before = ProfileApi.feedbacks(backend.state()).size();
        // Sending is done with the title bar's right-hand button, as the page has no submit
        // button.
        page.getTitleBar().getRightCtv().performClick();
        awaitFinish(page);
        List<ProfileApi.Feedback> feedbacks = ProfileApi.feedbacks(backend.state());
        assertEquals(before + 1, feedbacks.size());
        assertEquals("开门有时很慢", feedbacks.get(before).remark);
        // The feedback carries the single picture picked above.
        assertEquals(1, feedbacks.get(before).pics.size());
    }

    @Test
    public void aboutShowsTheVersionAndItsServerSwitchWritesTheAddressSetting() throws Exception {
        // No login is done here, so the about page and the guides are also checked without a
        // logged-in customer.
        SimpleBackActivity setting = tapMine(mine(), R.id.rl_setting);
        tap(setting, R.id.my_about_content);
        SimpleBackActivity about = openStarted();
        // The version label is the app's version name with a "V " prefix, and the build label is
        // the build_no resource with a "build " prefix.
        assertEquals("V " + SystemUtils.getVersionName(about), text(about, R.id.tv_version));
        assertEquals("build " + about.getString(R.string.build_no), text(about, R.id.tv_build));

        // this build keeps the switch hidden: taps on the logo open nothing
        Dialog shown = ShadowDialog.getLatestDialog();
        // Eleven logo taps leave the latest dialog unchanged, which shows that the logo opens
        // nothing here.
        for (int i = 0; i < 11; i++) {
            tap(about, R.id.iv_logo);
        }
        assertEquals(shown, ShadowDialog.getLatestDialog());

        AboutFragment fragment = (AboutFragment) about.getSupportFragmentManager().findFragmentById(R.id.sb_container);
        // Calling the fragment's handler directly the same eleven times opens the server-address
        // dialog, which the next line reads as the latest dialog.
        for (int i = 0; i < 11; i++) {
            fragment.onVersionTap();
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edit)).setText("ftp://10.0.2.2:8080/");
        // An ftp address is refused with a toast, and the stored address stays the one the backend
        // replacement set.
        tap(dialog, R.id.positive_bt);
        awaitToast("服务器地址不合法");
        assertEquals(backend.baseUrl(), AppPrefs.getIpDiv("apt"));

        // One more call shows the switch again. The test keeps typing into the dialog object it
        // already holds.
        fragment.onVersionTap();
        ((EditText) dialog.findViewById(R.id.edit)).setText("http://10.0.2.2:8080/");
        tap(dialog, R.id.positive_bt);
        // An http address is accepted and written straight to the "apt" address setting.
        assertEquals("http://10.0.2.2:8080/", AppPrefs.getIpDiv("apt"));
        // Starts the test server again after the address setting was changed. The Backend it
        // returns is not kept.
        TestServer.start();
    }

    @Test
    public void helpAndCheckInGuidesShowTheirText() throws Exception {
        // Both guides are opened through PageNavigator from the host activity, not by tapping
        // rows, and each must show its own text resource.
        PageNavigator.openHelp(host());
        SimpleBackActivity help = openStarted();
        assertTrue(shows(help, help.getString(R.string.lbl_help_text)));
        PageNavigator.openCheckinGuide(host());
        SimpleBackActivity guide = openStarted();
        assertTrue(shows(guide, guide.getString(R.string.lbl_checkin_text)));
    }
}
