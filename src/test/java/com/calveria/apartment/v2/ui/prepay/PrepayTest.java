/*
 * Tests the utilities pre-deposit screens for room 3001: the account list, recharging from the
 * wallet balance, and the payment history. setUp signs in, stores the room id and keeps the
 * backend's first predeposit record. Tests compare the screens with that record and read it again
 * after a recharge to see the change. openAccounts is the entry point for every test; it opens the
 * list and waits until exactly one account row is shown. tearDown closes all screens.
 */
package com.calveria.apartment.v2.ui.prepay;

import android.app.Activity;
import android.app.Application;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.calveria.apartment.v2.R;
import com.calveria.apartment.v2.storage.AppPrefs;
import com.calveria.apartment.v2.ui.PageNavigator;
import com.calveria.apartment.v2.ui.SimpleBackActivity;
import com.calveria.apartment.v2.ui.banlance.PayPwdActivity;
import com.calveria.apartment.v2.ui.banlance.WalletScreens;
import com.calveria.apartment.v2.ui.userinfo.ProfileTesting;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;

import backend.Backend;
import backend.WalletApi;

import static com.calveria.apartment.v2.ui.banlance.WalletScreens.await;
import static com.calveria.apartment.v2.ui.banlance.WalletScreens.click;
import static com.calveria.apartment.v2.ui.banlance.WalletScreens.dialog;
import static com.calveria.apartment.v2.ui.banlance.WalletScreens.dialogText;
import static com.calveria.apartment.v2.ui.banlance.WalletScreens.list;
import static com.calveria.apartment.v2.ui.banlance.WalletScreens.row;
import static com.calveria.apartment.v2.ui.banlance.WalletScreens.started;
import static com.calveria.apartment.v2.ui.userinfo.ProfileTesting.text;
import static com.calveria.apartment.v2.ui.banlance.WalletScreens.typePayPassword;
import static com.calveria.apartment.v2.ui.banlance.WalletScreens.wallet;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Utilities pre-deposit: the accounts of the customer's rooms, recharging one from the
 * balance and its history.
 */
@RunWith(RobolectricTestRunner.class)
public class PrepayTest {

    private Application app;
    private Activity host;
    private Backend backend;
    /**
     * The backend's account record, read both for expected text and to see the effect of a
     * recharge.
     */
    private WalletApi.Predeposit account;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        host = ProfileTesting.host();
        backend = WalletScreens.signIn();
        // Stored before any screen opens, so the list loads this room's accounts.
        AppPrefs.setRoomId("3001");
        account = WalletApi.predeposits(backend.state()).get(0);
    }

    @After
    public void tearDown() {
        WalletScreens.closeAll();
    }

    /**
     * Opens the account list and waits for its single row. If the backend held more accounts, the
     * wait would not end, so it also checks how many accounts the room has.
     */
    private ListView openAccounts() throws Exception {
        PageNavigator.openPrePay(host);
        SimpleBackActivity screen = started(SimpleBackActivity.class);
        final ListView list = list(screen.getWindow().getDecorView());
        await(() -> list.getAdapter().getCount() == 1);
        return list;
    }

    @Test
    public void accountsShowThePreDeposit() throws Exception {
        ListView list = openAccounts();
        // setScale(2) renders, for example, 120.5 as "120.50" to match the screen. It throws an
        // ArithmeticException if the deposit has more than two decimal places.
        assertEquals(account.preDeposit.setScale(2).toPlainString() + "元", text(row(list, 0), R.id.tv_balance));
        assertEquals("阳光服务中心", text(row(list, 0), R.id.tv_center));
    }

    /** 50 yuan chosen from the presets moves from the balance into the room's account; more than the balance is refused */
    @Test
    public void rechargeFromTheBalance() throws Exception {
        WalletApi.Wallet wallet = wallet(backend);
        BigDecimal balance = wallet.balance;
        final BigDecimal deposit = account.preDeposit;
        click(row(openAccounts(), 0).findViewById(R.id.btn_charge));
        final SimpleBackActivity screen = started(SimpleBackActivity.class);
        final ViewGroup prices = (ViewGroup) screen.findViewById(R.id.grid_prices);
        // Waits for the four preset amounts and the total, the points at which the screen is ready
        // for input.
        await(() -> prices.getChildCount() == 4 && !text(screen, R.id.total).isEmpty());
        click(screen.findViewById(R.id.rl_charge));

        ((EditText) screen.findViewById(R.id.et_price)).setText("99999");
        // Typing 99999 alone triggers the over-balance toast and disables submit, before any
        // button is pressed.
        assertEquals("超出最大可用余额，请重新输入", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.findViewById(R.id.btn_submit).isEnabled());

        assertEquals("50元", ((TextView) prices.getChildAt(1)).getText().toString());
        // Preset index 1 reads 50 yuan; tapping it fills the amount field with "50" and enables
        // submit again.
        click(prices.getChildAt(1));
        assertEquals("50", ((EditText) screen.findViewById(R.id.et_price)).getText().toString());
        assertTrue(screen.findViewById(R.id.btn_submit).isEnabled());
        click(screen.findViewById(R.id.btn_submit));
        typePayPassword(started(PayPwdActivity.class), "654321");
        await(() -> dialog() != null && dialogText().contains("充值成功"));
        // compareTo ignores scale, so a balance of 250.00 less 50 matches 200.
        assertEquals(0, balance.subtract(new BigDecimal("50")).compareTo(wallet.balance));
        assertEquals(0, deposit.add(new BigDecimal("50")).compareTo(account.preDeposit));
        // The new recharge is first in the account's history, written with two decimals.
        assertEquals("50.00", account.history.get(0).moneyPaid);
    }

    @Test
    public void historyListsThePayments() throws Exception {
        click(row(openAccounts(), 0).findViewById(R.id.btn_history));
        SimpleBackActivity screen = started(SimpleBackActivity.class);
        final ListView list = list(screen.getWindow().getDecorView());
        // The list has loaded once its row count equals the backend's history size.
        await(() -> list.getAdapter().getCount() == account.history.size());
        // History rows show paid amounts with a leading plus sign.
        assertEquals("+" + account.history.get(0).moneyPaid, text(row(list, 0), R.id.tv_each));
        assertEquals(account.history.get(0).channelName, text(row(list, 0), R.id.tv_title));
    }
}
