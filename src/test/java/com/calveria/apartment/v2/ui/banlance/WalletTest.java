/*
 * Drives the wallet pages against a test backend with customer 1001 signed in, then checks both
 * what the screens show and what the backend state records. setUp signs in before each test, and
 * each test opens its page through PageNavigator and picks up the started activity with
 * WalletScreens.started. Because each test's backend state is built fresh by signIn, reads of
 * wallet(backend) after an action show what the app sent. tearDown closes every opened screen so
 * the next test starts clean. The tests cover recharge through two payers, withdrawal through the
 * pay-password keypad, adding and managing withdrawal accounts, and a wrong password.
 */
package com.calveria.apartment.v2.ui.banlance;

import android.app.Activity;
import android.app.Application;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.alipay.sdk.app.PayTask;
import com.calveria.apartment.v2.R;
import com.calveria.apartment.v2.ui.PageNavigator;
import com.calveria.apartment.v2.ui.SimpleBackActivity;
import com.calveria.common.util.UiUtils;
import com.calveria.apartment.v2.ui.userinfo.ProfileTesting;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.util.List;

import backend.Backend;
import backend.WalletApi;

import static com.calveria.apartment.v2.ui.banlance.WalletScreens.await;
import static com.calveria.apartment.v2.ui.banlance.WalletScreens.click;
import static com.calveria.apartment.v2.ui.banlance.WalletScreens.confirmDialog;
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
import static org.robolectric.Shadows.shadowOf;

/**
 * Wallet: balance, account details, recharge, withdraw, withdrawal accounts,
 * withdrawal history and the pay-password keypad.
 */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {

    /**
     * Used to reach the popup windows the account menus open.
     */
    private Application app;
    /**
     * Plain activity that the navigator starts pages from.
     */
    private Activity host;
    /**
     * Fresh backend for each test, with 1001 signed in and a stored profile and ticket.
     */
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        host = ProfileTesting.host();
        // Sign-in comes after host exists and before any page opens, because the pages read the
        // stored profile when they load.
        backend = WalletScreens.signIn();
    }

    @After
    public void tearDown() {
        WalletScreens.closeAll();
    }

    /**
     * Formats amounts with two decimals, rounding half up, so a backend value such as 88.8
     * compares equal to the screen text "88.80".
     */
    private static String money(BigDecimal value) {
        return value.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    @Test
    public void walletShowsTheBalance() throws Exception {
        PageNavigator.openBalance(host);
        final SimpleBackActivity screen = started(SimpleBackActivity.class);
        await(() -> !text(screen, R.id.tv_account).isEmpty());
        assertEquals(money(wallet(backend).balance), text(screen, R.id.tv_account));
    }

    @Test
    public void accountDetailsListTheLedger() throws Exception {
        PageNavigator.openAccountDetail(host);
        SimpleBackActivity screen = started(SimpleBackActivity.class);
        final ListView list = list(screen.getWindow().getDecorView());
        // The adapter count includes footer views such as the load-more row, so this waits until
        // at least one ledger row has arrived.
        await(() -> list.getAdapter().getCount() > list.getFooterViewsCount());
        List<WalletApi.Entry> entries = wallet(backend).entries;
        // Only the first page is expected on screen: the ledger size, capped at 20 rows.
        assertEquals(Math.min(entries.size(), 20), list.getAdapter().getCount() - list.getFooterViewsCount());
        assertEquals(entries.get(0).bookSubjectName, text(row(list, 0), R.id.tv_title));
        assertEquals(entries.get(0).money, text(row(list, 0), R.id.tv_each));
    }

    /** recharge: the order reaches the backend; WeChat needs its app, Alipay unpaid keeps the screen, paid closes it */
    @Test
    public void rechargeGoesToTheChosenPayer() throws Exception {
        PageNavigator.openCharge(host);
        SimpleBackActivity screen = started(SimpleBackActivity.class);
        // Orders made before this test are counted first, so the WeChat order lands at index
        // orders and the Alipay order at orders + 1.
        int orders = WalletApi.payOrders(backend.state()).size();
        ((EditText) screen.findViewById(R.id.et_money)).setText("88.80");

        click(screen.findViewById(R.id.rl_wxpay));
        click(screen.findViewById(R.id.btn_submit));
        // The WeChat order still reaches the backend before the app reports that WeChat is missing
        // in the test environment, which is why it can be read back next.
        await(() -> "未安装微信或者微信版本过低".equals(ShadowToast.getTextOfLatestToast()));
        WalletApi.PayOrder wechat = WalletApi.payOrders(backend.state()).get(orders);
        assertEquals("wechat", wechat.channel);
        assertEquals("88.80", money(wechat.amount));

        click(screen.findViewById(R.id.rl_alipay));
        click(screen.findViewById(R.id.btn_submit));
        // With no result status set on PayTask, the Alipay attempt ends in the charge_cancel toast
        // and the screen stays open.
        await(() -> UiUtils.getString(R.string.charge_cancel).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.isFinishing());
        assertEquals("ali", WalletApi.payOrders(backend.state()).get(orders + 1).channel);

        // The next PayTask result is set to the status this test expects to end in charge_success,
        // which also finishes the screen.
        PayTask.setNextResultStatus("9000");
        click(screen.findViewById(R.id.btn_submit));
        await(screen::isFinishing);
        assertEquals(UiUtils.getString(R.string.charge_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withdrawToTheDefaultAccount() throws Exception {
        WalletApi.Wallet wallet = wallet(backend);
        BigDecimal before = wallet.balance;
        // The loop keeps the last account flagged default. Later lines read target's fields, so
        // the signed-in wallet must hold a default account.
        WalletApi.AccountNum target = null;
        for (WalletApi.AccountNum a : wallet.accounts) {
            if (a.isDefault == 1) {
                target = a;
            }
        }
        PageNavigator.openPickup(host);
        final SimpleBackActivity screen = started(SimpleBackActivity.class);
        // The page shows two loaded values, and both are awaited so the amount is not entered
        // before the page is ready.
        await(() -> !text(screen, R.id.tv_account).isEmpty() && text(screen, R.id.tv_pickup_info).contains(money(before)));
        ((EditText) screen.findViewById(R.id.et_money)).setText("100");
        click(screen.findViewById(R.id.btn_submit));

        PayPwdActivity keypad = started(PayPwdActivity.class);
        // 654321 is the password the test backend accepts for 1001. wrongPayPasswordAsksToRetry
        // shows that 111111 is refused.
        typePayPassword(keypad, "654321");
        await(() -> dialog() != null);
        // wallet is a live view of backend state, so its balance and lists already show the
        // withdrawal once the result dialog appears.
        assertEquals(money(before.subtract(new BigDecimal("100"))), money(wallet.balance));
        WalletApi.Withdrawal w = wallet.withdrawals.get(wallet.withdrawals.size() - 1);
        assertEquals(target.accountNumber, w.peerAccount);
        // The expected channel id is "0" for accounts of type 1066001 (the type the Alipay add
        // flow stores) and "1" for any other type.
        assertEquals("1066001".equals(target.acctType) ? "0" : "1", w.targetChannelId);
        // The new ledger entry is expected first, as a negative amount with two decimals.
        assertEquals("-100.00", wallet.entries.get(0).money);
        confirmDialog();
        assertTrue(screen.isFinishing());
    }

    /** set another account as default through its menu, then delete it */
    @Test
    public void manageWithdrawalAccounts() throws Exception {
        final WalletApi.Wallet wallet = wallet(backend);
        PageNavigator.openAccountCards(host, -1);
        SimpleBackActivity screen = started(SimpleBackActivity.class);
        final ListView list = list(screen.getWindow().getDecorView());
        await(() -> list.getAdapter() != null && list.getAdapter().getCount() == wallet.accounts.size());
        // This takes whichever of the first two accounts is not default: index 1 if the first is
        // default, else 0. It needs at least two accounts.
        int other = wallet.accounts.get(0).isDefault == 1 ? 1 : 0;
        final WalletApi.AccountNum chosen = wallet.accounts.get(other);

        click(row(list, other).findViewById(R.id.flayoutAction));
        // The row's action button opens a PopupWindow, and the application shadow keeps the latest
        // one.
        PopupWindow menu = shadowOf(app).getLatestPopupWindow();
        click(menu.getContentView().findViewById(R.id.txtDefault));
        await(() -> chosen.isDefault == 1);
        for (WalletApi.AccountNum a : wallet.accounts) {
            // Afterwards exactly the chosen account is default, and every other account is
            // cleared.
            assertEquals(a == chosen ? 1 : 0, a.isDefault);
        }

        final int count = wallet.accounts.size();
        click(row(list, other).findViewById(R.id.flayoutAction));
        click(shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.txtDelete));
        // Deleting asks for confirmation first. The wait then needs both the backend and the list
        // to drop one entry, since the list refreshes later.
        confirmDialog();
        await(() -> wallet.accounts.size() == count - 1 && list.getAdapter().getCount() == count - 1);
        assertFalse(wallet.accounts.contains(chosen));
        // With the chosen default gone, the remaining first account is expected to be default
        // again.
        assertEquals(1, wallet.accounts.get(0).isDefault);
    }

    /** an Alipay account is saved (not default while one exists); WeChat first needs the WeChat app */
    @Test
    public void addWithdrawalAccount() throws Exception {
        final WalletApi.Wallet wallet = wallet(backend);
        final int count = wallet.accounts.size();
        PageNavigator.openAddAccountCard(host);
        SimpleBackActivity screen = started(SimpleBackActivity.class);
        ((EditText) screen.findViewById(R.id.number)).setText("zhangsan@example.com");

        click(screen.findViewById(R.id.rb_wxpay));
        click(screen.findViewById(R.id.btn_submit));
        await(() -> dialog() != null);
        // WeChat needs the WeChat app first, so the app shows the install_wechat dialog and
        // nothing is saved.
        assertTrue(dialogText().contains(UiUtils.getString(R.string.install_wechat)));
        confirmDialog();

        click(screen.findViewById(R.id.rb_alipay));
        click(screen.findViewById(R.id.btn_submit));
        // Saving an Alipay account goes through a confirm dialog before the request is sent.
        confirmDialog();
        await(() -> wallet.accounts.size() == count + 1);
        WalletApi.AccountNum added = wallet.accounts.get(count);
        assertEquals("1066001", added.acctType);
        assertEquals("zhangsan@example.com", added.accountNumber);
        assertEquals("张三", added.name);
        // The new account becomes default only when the wallet had no accounts before.
        assertEquals(count == 0 ? 1 : 0, added.isDefault);
        await(screen::isFinishing);
    }

    @Test
    public void withdrawalHistoryListsTheKinds() throws Exception {
        PageNavigator.openPickupDetail(host);
        SimpleBackActivity screen = started(SimpleBackActivity.class);
        ListView list = (ListView) screen.findViewById(R.id.listview);
        // The history page lists one row per entry of the otherType string array.
        assertEquals(app.getResources().getStringArray(R.array.otherType).length, list.getAdapter().getCount());
    }

    @Test
    public void wrongPayPasswordAsksToRetry() throws Exception {
        PageNavigator.openPayPwd(host);
        final PayPwdActivity keypad = started(PayPwdActivity.class);
        typePayPassword(keypad, "111111");
        await(() -> dialog() != null);
        assertTrue(dialogText().contains(UiUtils.getString(R.string.paypwd_wrong_retry)));
        assertFalse(keypad.isFinishing());
        confirmDialog();
        // After the wrong-password dialog is dismissed, the keypad clears its digits, so the first
        // cell is empty again.
        assertEquals("", text(keypad, R.id.tv_pass1));
    }
}
