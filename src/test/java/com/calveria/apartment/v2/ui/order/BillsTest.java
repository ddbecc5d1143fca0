/*
 * Tests the bills screens end to end and checks both what the screens show and what the backend
 * records. setUp signs in through WalletScreens and keeps the returned Backend, whose state is
 * read through WalletApi after each action. Each test opens a screen with PageNavigator, drives it
 * with click and waits with await. It then compares text and page arguments with values taken from
 * that backend state. Helpers find a fragment's page inside OrderTabActivity, find an order's row
 * by its id, and recompute the expected unpaid total from the backend data. Payments change the
 * shared backend state, and tearDown closes every screen left open.
 */
package com.calveria.apartment.v2.ui.order;

import android.app.Activity;
import android.app.Application;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;

import com.calveria.apartment.v2.R;
import com.calveria.apartment.v2.bean.OrderInfo;
import com.calveria.apartment.v2.bean.SubmitBillInfo;
import com.calveria.apartment.v2.rn.RNSelectCouponActivity;
import com.calveria.apartment.v2.rn.back.BackModule;
import com.calveria.apartment.v2.storage.AppPrefs;
import com.calveria.apartment.v2.ui.PageNavigator;
import com.calveria.apartment.v2.ui.SimpleBackActivity;
import com.calveria.apartment.v2.ui.banlance.PayPwdActivity;
import com.calveria.apartment.v2.ui.banlance.WalletScreens;
import com.calveria.apartment.v2.ui.order.yj.YJH5Activity;
import com.calveria.apartment.v2.ui.order.yj.YJOrderUnpaidFragment;
import com.calveria.apartment.v2.vendor.net.ApartmentApi;
import com.calveria.apartment.v2.vendor.net.volley.JsonResponseCallback;
import com.calveria.apartment.v2.vendor.net.volley.core.VolleyError;
import com.calveria.common.util.UiUtils;
import com.calveria.apartment.v2.ui.userinfo.ProfileTesting;
import com.facebook.react.ReactApplication;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.util.ArrayList;

import backend.Backend;
import backend.WalletApi;

import static com.calveria.apartment.v2.ui.banlance.WalletScreens.await;
import static com.calveria.apartment.v2.ui.banlance.WalletScreens.click;
import static com.calveria.apartment.v2.ui.banlance.WalletScreens.list;
import static com.calveria.apartment.v2.ui.banlance.WalletScreens.row;
import static com.calveria.apartment.v2.ui.banlance.WalletScreens.started;
import static com.calveria.apartment.v2.ui.userinfo.ProfileTesting.text;
import static com.calveria.apartment.v2.ui.banlance.WalletScreens.typePayPassword;
import static com.calveria.apartment.v2.ui.banlance.WalletScreens.wallet;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Bills: unpaid bills, bill history, bill detail, paying bills, the YJ
 * bills' H5 cashier and choosing a coupon.
 */
@RunWith(RobolectricTestRunner.class)
public class BillsTest {

    /**
     * Used to inspect started activities and as the context for the direct API call.
     */
    private Application app;
    /**
     * The activity the screens are opened from.
     */
    private Activity host;
    /**
     * Returned by signIn; its state() is read to work out expected values and to check what the
     * screens changed.
     */
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        host = ProfileTesting.host();
        backend = WalletScreens.signIn();
    }

    @After
    public void tearDown() {
        // Closes every screen left open, so the next test's started() lookups do not pick up an
        // activity from this one.
        WalletScreens.closeAll();
    }

    /**
     * The room id is stored before the tab opens, so the tab loads that room's bills. Room 3001
     * shows OrderUnpaidFragment and room 3002 shows YJOrderUnpaidFragment in these tests.
     */
    private OrderTabActivity openBills(String roomId) {
        AppPrefs.setRoomId(roomId);
        PageNavigator.openOrderTab(host);
        return started(OrderTabActivity.class);
    }

    /**
     * Polls the tab's fragments until one of the given type has a view, then returns that view. A
     * fragment can already be added before its view exists, so the view check keeps the test from
     * reading a null page.
     */
    private static View page(OrderTabActivity tab, Class<?> type) throws Exception {
        // A one-element array lets the lambda hand the match back out, since a lambda can only
        // capture effectively final locals.
        final Fragment[] found = new Fragment[1];
        await(() -> {
            for (Fragment f : tab.getSupportFragmentManager().getFragments()) {
                if (type.isInstance(f) && f.getView() != null) {
                    found[0] = f;
                }
            }
            return found[0] != null;
        });
        return found[0].getView();
    }

    /**
     * Scans the adapter for the OrderInfo item with this order id and returns its position. Items
     * of other types are skipped. If there is no match, it throws an AssertionError, so the test
     * fails with the missing id. For example, if order "2002" sits behind one other order, the
     * result is 1.
     */
    private static int rowOf(ListView list, String orderId) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item instanceof OrderInfo && orderId.equals(((OrderInfo) item).orderId)) {
                return i;
            }
        }
        throw new AssertionError("no order " + orderId);
    }

    /**
     * Adds up notPaidAmountDb over every bill of the orders whose payerId is 1001. For example,
     * two such bills of 100 and 50.50 give 150.50, and bills of other payers add nothing.
     */
    private BigDecimal unpaidTotal() {
        BigDecimal total = BigDecimal.ZERO;
        for (WalletApi.Order order : WalletApi.orders(backend.state())) {
            for (WalletApi.Bill bill : order.bills) {
                if (order.payerId == 1001) {
                    total = total.add(bill.notPaidAmountDb);
                }
            }
        }
        return total;
    }

    /** the unpaid tab sums all unpaid bills, offers the usable coupons and pays them all */
    @Test
    public void unpaidBillsShowTheTotal() throws Exception {
        final OrderTabActivity tab = openBills("3001");
        final View unpaid = page(tab, OrderUnpaidFragment.class);
        // The expected text goes through doubleValue, so 150.50 becomes "150.5" before the money
        // unit is appended. This matches the screen's double formatting, not BigDecimal's.
        final String expected = unpaidTotal().doubleValue() + UiUtils.getString(R.string.money_unit);
        await(() -> expected.equals(text(unpaid, R.id.tv_money)));
        // Also waits for the count line to fill, so the pay button is tapped only after the page
        // has finished loading.
        await(() -> text(unpaid, R.id.tv_count).startsWith("有"));

        click(tab.findViewById(R.id.btn_pay));
        SimpleBackActivity pay = started(SimpleBackActivity.class);
        // The pay page shows the same total without the unit. Its coupon argument is -1, the same
        // value billsBeyondTheBalance passes to openPay for a payment with no coupon.
        assertEquals(String.valueOf(unpaidTotal().doubleValue()), text(pay, R.id.iv_money));
        assertEquals(-1, pay.getPageArgs().getInt("coupon"));
    }

    /** one of the two unpaid orders unticked: the select-all box no longer shows ticked */
    @Test
    public void untickingAnOrderClearsSelectAll() throws Exception {
        final OrderTabActivity tab = openBills("3001");
        final View unpaid = page(tab, OrderUnpaidFragment.class);
        final CheckBox all = (CheckBox) unpaid.findViewById(R.id.checkbox);
        // Select-all shows ticked once the unpaid list has loaded, so the untick is tested from
        // that state.
        await(all::isChecked);
        click(row(list(unpaid), 0).findViewById(R.id.check_container));
        assertFalse(all.isChecked());
    }

    /** the bills tab lists the paid orders; a bill opens its detail */
    @Test
    public void billHistoryListsPaidOrders() throws Exception {
        OrderTabActivity tab = openBills("3001");
        final ListView list = list(page(tab, OrderListPagerFragment.class));
        // Footer rows count in the adapter, so the wait only ends once there is at least one real
        // order row.
        await(() -> list.getAdapter().getCount() > list.getFooterViewsCount());
        // Stops before the footers, so only order rows must show the paid status.
        for (int i = 0; i < list.getAdapter().getCount() - list.getFooterViewsCount(); i++) {
            assertEquals("已支付", text(row(list, i), R.id.status));
        }
        // Each order row holds a nested ListView of its bills. Order 2002 is found by id, not by
        // position, so added or reordered orders do not break the lookup.
        ListView bills = (ListView) row(list, rowOf(list, "2002")).findViewById(R.id.listview);
        // The item click needs a row view, so one is built from the nested adapter for bill 0.
        bills.performItemClick(bills.getAdapter().getView(0, null, bills), 0, 0);
        SimpleBackActivity detail = started(SimpleBackActivity.class);
        // The detail page receives the clicked bill's id and time, the same two values
        // billDetailShowsLinesAndPayments passes straight to openBillDetail.
        assertEquals("20021", detail.getPageArgs().getString("bill_id"));
        assertEquals("2026-11-01 23:59:59", detail.getPageArgs().getString("bill_time"));
    }

    @Test
    public void billDetailShowsLinesAndPayments() throws Exception {
        PageNavigator.openBillDetail(host, "20021", "2026-11-01 23:59:59");
        final SimpleBackActivity screen = started(SimpleBackActivity.class);
        // The name is empty until the detail has loaded, so it is used as the readiness signal.
        await(() -> !text(screen, R.id.tv_bill_name).isEmpty());
        assertEquals("租房押金", text(screen, R.id.tv_bill_name));
        assertEquals("3000.0元", text(screen, R.id.tv_bill_paid));
        assertEquals("已支付", text(screen, R.id.tv_bill_status));
        // Each child of ll_payments is one payment row; the first must be the paid amount with two
        // decimals.
        View payment = ((ViewGroup) screen.findViewById(R.id.ll_payments)).getChildAt(0);
        assertEquals("支付宝", text(payment, R.id.tv_name));
        assertEquals("3000.00元", text(payment, R.id.tv_value));
        assertEquals(1, ((ViewGroup) screen.findViewById(R.id.ll_details)).getChildCount());
    }

    /** the water bill paid from the balance with a 5 yuan coupon, after the pay password */
    @Test
    public void payBillsWithBalanceAndCoupon() throws Exception {
        // Read again after paying, so the balance assertion relies on this being the record that
        // the backend updates.
        final WalletApi.Wallet wallet = wallet(backend);
        BigDecimal before = wallet.balance;
        ArrayList<SubmitBillInfo> bills = new ArrayList<>();
        // One bill of 86.40 for room 3001, paid with coupon 2203.
        bills.add(new SubmitBillInfo("20031", 86.40, "1040000", 3001));
        PageNavigator.openPay(host, bills, 2203);
        final SimpleBackActivity screen = started(SimpleBackActivity.class);
        await(() -> !text(screen, R.id.total).isEmpty());
        // Picks the option that leads to the pay password screen and a balance deduction.
        click(screen.findViewById(R.id.rl_charge));
        click(screen.findViewById(R.id.btn_submit));
        typePayPassword(started(PayPwdActivity.class), "654321");
        await(screen::isFinishing);

        // 86.40 less the 5 yuan coupon is 81.40. compareTo is used because BigDecimal.equals also
        // compares scale, and 81.4 would not equal 81.40.
        assertEquals(0, before.subtract(new BigDecimal("81.40")).compareTo(wallet.balance));
        // The newest wallet entry is at index 0.
        assertEquals("-81.40", wallet.entries.get(0).money);
        // Index 2 of the backend's order list is expected to be order 2003; the id check fails
        // clearly if that position ever holds another order.
        WalletApi.Order order = WalletApi.orders(backend.state()).get(2);
        assertEquals("2003", order.orderId);
        assertTrue(order.paid());
        assertEquals(1, order.bills.get(0).paymentList.size());
        // Once used, the coupon's status is 1.
        assertEquals(1, wallet.coupons.get(2).status);
        assertEquals(UiUtils.getString(R.string.pay_success), ShadowToast.getTextOfLatestToast());
    }

    /** more than the balance: the screen refuses, so does the backend; Alipay unpaid leaves the bill unpaid */
    @Test
    public void billsBeyondTheBalance() throws Exception {
        ArrayList<SubmitBillInfo> bills = new ArrayList<>();
        // 2200 is more than the balance, so the screen should refuse before asking for the pay
        // password.
        bills.add(new SubmitBillInfo("20041", 2200.00, "10000", 3002));
        PageNavigator.openPay(host, bills, -1);
        final SimpleBackActivity screen = started(SimpleBackActivity.class);
        await(() -> !text(screen, R.id.total).isEmpty());
        click(screen.findViewById(R.id.rl_charge));
        click(screen.findViewById(R.id.btn_submit));
        assertEquals(UiUtils.getString(R.string.hint_not_enough_money), ShadowToast.getTextOfLatestToast());
        // No activity was started, so the pay password screen never opened.
        assertNull(shadowOf(app).getNextStartedActivity());

        final Object[] answer = new Object[1];
        // Calls the balance payment directly, skipping the screen's own check, to show the backend
        // refuses too. Either callback writes into the same slot, and the await below polls that
        // slot.
        ApartmentApi.payWithBalance(app, WalletScreens.PERSON, "[{\"billId\":\"20041\",\"toPayAmount\":2200.0}]", -1,
                new JsonResponseCallback() {
                    @Override
                    protected void onSuccess(Object response) {
                        answer[0] = response;
                    }

                    @Override
                    protected void onError(VolleyError error) {
                        answer[0] = error;
                    }
                });
        await(() -> answer[0] != null);
        assertEquals("余额不足", ((VolleyError) answer[0]).getMessage());

        // The count before paying is the index the new pay order will take.
        int orders = WalletApi.payOrders(backend.state()).size();
        click(screen.findViewById(R.id.rl_alipay));
        click(screen.findViewById(R.id.btn_submit));
        await(() -> UiUtils.getString(R.string.pay_cancel).equals(ShadowToast.getTextOfLatestToast()));
        // The Alipay attempt still creates a 2200 pay order, but the bill's unpaid amount stays
        // 2200 and the pay screen remains open.
        assertEquals(0, new BigDecimal("2200").compareTo(WalletApi.payOrders(backend.state()).get(orders).amount));
        assertEquals(0, new BigDecimal("2200").compareTo(WalletApi.orders(backend.state()).get(3).bills.get(0).notPaidAmountDb));
        assertFalse(screen.isFinishing());
    }

    /** a room paying through the H5 cashier: the chosen YJ bill goes to the cashier page */
    @Test
    public void yjBillGoesToTheH5Cashier() throws Exception {
        OrderTabActivity tab = openBills("3002");
        final ListView list = list(page(tab, YJOrderUnpaidFragment.class));
        await(() -> list.getAdapter().getCount() > 0);
        ListView first = (ListView) row(list, 0).findViewById(R.id.listview);
        // Builds the first bill view of the first row before the YJ bill is ticked.
        first.getAdapter().getView(0, null, first);
        ListView yj = (ListView) row(list, rowOf(list, "2004")).findViewById(R.id.listview);
        // Ticks bill 0 of order 2004 through a view built from its nested adapter.
        click(yj.getAdapter().getView(0, null, yj).findViewById(R.id.check_container));
        click(tab.findViewById(R.id.btn_pay));
        // The pay screen starts later than the click, so the test waits until an activity start is
        // recorded.
        await(() -> shadowOf(app).peekNextStartedActivity() != null);

        SimpleBackActivity pay = started(SimpleBackActivity.class);
        assertEquals("2200.0", text(pay, R.id.iv_money));
        int orders = WalletApi.payOrders(backend.state()).size();
        click(pay.findViewById(R.id.btn_submit));
        await(() -> shadowOf(app).peekNextStartedActivity() != null);
        // The pay order added after the submit is the cashier order. Its id must appear in the URL
        // handed to YJH5Activity, and the pay page finishes after handing off.
        WalletApi.PayOrder cashier = WalletApi.payOrders(backend.state()).get(orders);
        assertEquals("injia", cashier.channel);
        assertTrue(started(YJH5Activity.class).getIntent().getStringExtra("url_key").contains("orderNo=" + cashier.id));
        assertTrue(pay.isFinishing());
    }

    /** the coupon picked on the (React Native) coupon screen goes with the payment */
    @Test
    public void chooseCouponForPayment() throws Exception {
        final OrderTabActivity tab = openBills("3001");
        final View unpaid = page(tab, OrderUnpaidFragment.class);
        await(() -> text(unpaid, R.id.tv_count).startsWith("有"));
        // Opens the coupon picker, which receives the usable coupons as a JSON array in its "data"
        // extra.
        click(tab.findViewById(R.id.container_card));
        RNSelectCouponActivity picker = started(RNSelectCouponActivity.class);
        // The first offered coupon is kept both as JSON text, to send back, and as an id, to check
        // against the pay page.
        String coupon = new JSONArray(picker.getIntent().getStringExtra("data")).getJSONObject(0).toString();
        int couponId = new JSONArray(picker.getIntent().getStringExtra("data")).getJSONObject(0).getInt("id");

        ((ReactApplication) app).getReactNativeHost().getReactInstanceManager().getCurrentReactContext()
                .getNativeModule(BackModule.class).onBackClickWithResult(0, coupon);
        // The coupon is returned through the React Native BackModule, as the picker itself would
        // return it. idle() runs before checking that the picker finished and that the count line
        // now names a coupon.
        WalletScreens.idle();
        assertTrue(picker.isFinishing());
        assertTrue(text(unpaid, R.id.tv_count).endsWith("元抵用券"));

        click(tab.findViewById(R.id.btn_pay));
        // The chosen coupon's id is passed on to the pay page.
        assertEquals(couponId, started(SimpleBackActivity.class).getPageArgs().getInt("coupon"));
    }
}
