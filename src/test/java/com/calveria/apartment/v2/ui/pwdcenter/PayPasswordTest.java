/*
 * Tests setting, changing and resetting the pay password and checks what ends up stored on the
 * customer record. setUp signs in and keeps the customer and wallet records and the current
 * password. tearDown closes all screens and puts that password back, so each test starts from the
 * same value. fill requests an SMS code, waits for the backend to issue it, then types it with two
 * other values and submits. Each flow first submits a wrong value and checks that nothing changed,
 * then corrects one field and resubmits on the same screen.
 */
package com.calveria.apartment.v2.ui.pwdcenter;

import android.app.Activity;
import android.app.Application;
import android.widget.EditText;

import com.calveria.apartment.v2.R;
import com.calveria.apartment.v2.storage.AppPrefs;
import com.calveria.apartment.v2.ui.PageNavigator;
import com.calveria.apartment.v2.ui.SimpleBackActivity;
import com.calveria.apartment.v2.ui.banlance.WalletScreens;
import com.calveria.apartment.v2.ui.userinfo.ProfileTesting;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;
import backend.Customer;
import backend.WalletApi;

import static com.calveria.apartment.v2.ui.banlance.WalletScreens.await;
import static com.calveria.apartment.v2.ui.banlance.WalletScreens.click;
import static com.calveria.apartment.v2.ui.banlance.WalletScreens.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Pay password: set with an SMS code, change with the old one, reset with the ID
 * number. The customer's pay password is put back after each test.
 */
@RunWith(RobolectricTestRunner.class)
public class PayPasswordTest {

    private Application app;
    private Activity host;
    private Customer customer;
    private WalletApi.Wallet wallet;
    /**
     * The password held before the test, restored in tearDown.
     */
    private String saved;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        host = ProfileTesting.host();
        Backend backend = WalletScreens.signIn();
        customer = backend.state().customer(WalletScreens.PERSON);
        wallet = WalletScreens.wallet(backend);
        // Taken before any test alters the password, so it holds the original value.
        saved = customer.payPassword;
    }

    @After
    public void tearDown() {
        WalletScreens.closeAll();
        customer.payPassword = saved;
    }

    /** asks for the SMS code, fills the form with it and submits */
    private SimpleBackActivity fill(SimpleBackActivity screen, String first, String second) throws Exception {
        // Cleared first so the wait ends only on a newly issued code, not one left from an earlier
        // request.
        wallet.payCode = null;
        click(screen.findViewById(R.id.btn_getcode));
        // wallet.payCode is where the backend puts the issued SMS code, so the test can read and
        // type it.
        await(() -> wallet.payCode != null);
        ((EditText) screen.findViewById(R.id.et_vertifycode)).setText(wallet.payCode);
        ((EditText) screen.findViewById(R.id.et_pwn)).setText(first);
        ((EditText) screen.findViewById(R.id.et_againpwd)).setText(second);
        // The same screen is returned, so the test can correct one field and submit again.
        click(screen.findViewById(R.id.btn_submit));
        return screen;
    }

    /** a wrong SMS code sets nothing; the right one sets the password */
    @Test
    public void setPayPasswordWithSmsCode() throws Exception {
        customer.payPassword = null;
        // Both the backend and the app's stored flag start with no pay password, which puts the
        // screen in set mode.
        AppPrefs.setHasPayPwd(false);
        PageNavigator.openSetPayPwd(host);
        final SimpleBackActivity screen = started(SimpleBackActivity.class);
        wallet.payCode = null;
        click(screen.findViewById(R.id.btn_getcode));
        await(() -> wallet.payCode != null);
        String code = wallet.payCode;
        ((EditText) screen.findViewById(R.id.et_vertifycode)).setText(code.equals("000000") ? "000001" : "000000");
        ((EditText) screen.findViewById(R.id.et_pwn)).setText("135790");
        ((EditText) screen.findViewById(R.id.et_againpwd)).setText("135790");
        // The code typed differs from the issued one in every case: the first candidate is used
        // unless it equals the issued code, and then the second is used.
        click(screen.findViewById(R.id.btn_submit));
        await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // Still null after the refused code.
        assertNull(customer.payPassword);

        ((EditText) screen.findViewById(R.id.et_vertifycode)).setText(code);
        // Only the code field is corrected; the two password fields keep their values from the
        // first try.
        click(screen.findViewById(R.id.btn_submit));
        await(screen::isFinishing);
        assertEquals("135790", customer.payPassword);
        // The app's stored flag is updated together with the backend.
        assertTrue(AppPrefs.hasPayPwd());
    }

    @Test
    public void changePayPasswordWithTheOldOne() throws Exception {
        customer.payPassword = "654321";
        PageNavigator.openModifyPayPwdByOldPwd(host);
        // On this screen et_pwn takes the old password and et_againpwd the new one, so "111111" is
        // a wrong old password and "246810" is the intended new one.
        final SimpleBackActivity screen = fill(started(SimpleBackActivity.class), "111111", "246810");
        await(() -> "原支付密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // The refused change leaves the old password in place.
        assertEquals("654321", customer.payPassword);

        ((EditText) screen.findViewById(R.id.et_pwn)).setText("654321");
        // Only the old password is corrected before resubmitting.
        click(screen.findViewById(R.id.btn_submit));
        await(screen::isFinishing);
        assertEquals("246810", customer.payPassword);
    }

    @Test
    public void resetPayPasswordWithTheIdNumber() throws Exception {
        customer.payPassword = "654321";
        PageNavigator.openModifyPayPwdByIdNum(host);
        // On this screen et_pwn takes an ID number. One that differs from the customer's cardNo is
        // refused, and the correct cardNo is then typed in its place.
        final SimpleBackActivity screen = fill(started(SimpleBackActivity.class), "110101199001010000", "975310");
        await(() -> "身份证号码不正确".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("654321", customer.payPassword);

        ((EditText) screen.findViewById(R.id.et_pwn)).setText(customer.cardNo);
        click(screen.findViewById(R.id.btn_submit));
        await(screen::isFinishing);
        assertEquals("975310", customer.payPassword);
    }
}
