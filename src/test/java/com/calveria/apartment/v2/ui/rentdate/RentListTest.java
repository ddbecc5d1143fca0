/*
 * Drives the tenant's rent task list through the app's own screens against the test backend, then
 * checks the backend's state for the outcome. Each test opens the list with openRentList, polls
 * the adapter for a task row with awaitRow, clicks the row's first action button and follows what
 * starts next with the RentTesting helpers: page and started for activities, signOnPage for the
 * e-sign form, confirm for dialogs and awaitPayPage for the bills handed to the pay page. Some
 * tests first create data by posting to the backend as an outside caller, and one reads the new id
 * from the JSON answer.
 */
package com.calveria.apartment.v2.ui.rentdate;

import android.app.Application;
import android.view.View;

import com.calveria.apartment.v2.R;
import com.calveria.apartment.v2.constant.BookRequestStatus;
import com.calveria.apartment.v2.constant.ContractRequestStatus;
import com.calveria.apartment.v2.ui.FragmentPage;
import com.calveria.apartment.v2.ui.PageNavigator;
import com.calveria.apartment.v2.ui.SimpleBackActivity;
import com.calveria.apartment.v2.ui.rent.ContractBrowserActivity;
import com.calveria.apartment.v2.ui.rent.RentTesting;
import com.calveria.apartment.v2.vendor.BrowserActivity;
import com.calveria.apartment.v2.ui.userinfo.ProfileTesting;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.LocalDate;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import backend.Backend;
import backend.RentApi;

import static com.calveria.apartment.v2.ui.rent.RentTesting.TENANT;
import static com.calveria.apartment.v2.ui.rent.RentTesting.await;
import static com.calveria.apartment.v2.ui.rent.RentTesting.awaitPayPage;
import static com.calveria.apartment.v2.ui.rent.RentTesting.awaitRow;
import static com.calveria.apartment.v2.ui.rent.RentTesting.click;
import static com.calveria.apartment.v2.ui.rent.RentTesting.confirm;
import static com.calveria.apartment.v2.ui.rent.RentTesting.contract;
import static com.calveria.apartment.v2.ui.rent.RentTesting.lastContract;
import static com.calveria.apartment.v2.ui.rent.RentTesting.listed;
import static com.calveria.apartment.v2.ui.rent.RentTesting.orderBills;
import static com.calveria.apartment.v2.ui.rent.RentTesting.page;
import static com.calveria.apartment.v2.ui.rent.RentTesting.post;
import static com.calveria.apartment.v2.ui.rent.RentTesting.signOnPage;
import static com.calveria.apartment.v2.ui.rent.RentTesting.started;
import static com.calveria.apartment.v2.ui.rent.RentTesting.startedIntent;
import static com.calveria.apartment.v2.ui.userinfo.ProfileTesting.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * My rent tasks and their actions: sign from a booking, sign online and pay the first
 * order, cancel a booking, a viewing, a contract request, pay the earnest
 * and see a contract.
 */
@RunWith(RobolectricTestRunner.class)
public class RentListTest {

    private Application app;
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Starts a fresh backend and logs the tenant 1301 in; every test reads and changes this
        // backend's state.
        backend = RentTesting.tenant();
    }

    /**
     * Opens the list from the profile host, then waits for the started SimpleBackActivity and
     * asserts that it is the RENT_LIST page before building it.
     */
    private SimpleBackActivity openRentList() throws Exception {
        PageNavigator.openRentList(ProfileTesting.host());
        return page(FragmentPage.RENT_LIST);
    }

    /** each task with its state and the action it offers */
    @Test
    public void tasksWithTheirActions() throws Exception {
        SimpleBackActivity list = openRentList();
        // Rows are matched on the value returned by the item's getTaskId, compared as strings, so
        // the row view exists only once the list has loaded task 5201.
        View locked = awaitRow(list, "getTaskId", 5201);
        assertEquals("已锁定", text(locked, R.id.tv_status));
        assertEquals("签约", text(locked, R.id.btn_ope1));
        View toSign = awaitRow(list, "getTaskId", 5103);
        assertEquals("待签署合同", text(toSign, R.id.tv_status));
        assertEquals("签订合同", text(toSign, R.id.btn_ope1));
        View lease = awaitRow(list, "getTaskId", 5102);
        assertEquals("查看合同", text(lease, R.id.btn_ope1));
        assertEquals("相关人员：孙管家", text(lease, R.id.tv_person));
    }

    /** the locked booking of 2005 becomes a contract, signed on the e-sign page its order opens for paying */
    @Test
    public void signFromABooking() throws Exception {
        SimpleBackActivity list = openRentList();
        click(awaitRow(list, "getTaskId", 5201), R.id.btn_ope1);
        // Clicking the locked booking's action must open the SIGN_DIRECT page, whose date field
        // shows the booking's start date.
        SimpleBackActivity detail = page(FragmentPage.SIGN_DIRECT);
        assertEquals("2026年12月25日", text(detail.getWindow().getDecorView(), R.id.tv_indate));
        click(detail.getWindow().getDecorView(), R.id.submit);
        // started asserts on the next started intent at once, so the test first waits until the
        // app has started something after submit.
        await(() -> shadowOf(app).peekNextStartedActivity() != null);
        ContractBrowserActivity browser = started(ContractBrowserActivity.class);
        // The contract just created is the tenant's last one on room 2005; its bookId ties it to
        // booking 5201 and its start time matches the date the page showed.
        RentApi.Contract contract = lastContract(backend, 2005);
        assertEquals(Integer.valueOf(5201), contract.bookId);
        assertEquals("2026-12-25 00:00:00", contract.startTime);
        // The browser's url ends with the e-sign path of the new contract's id, the page that
        // signOnPage then posts to.
        assertTrue(browser.getIntent().getStringExtra("url").endsWith("contract/esign/" + contract.id));
        signOnPage(backend, browser);

        Map<String, Double> bills = awaitPayPage();
        // contract was read before signing, so this check relies on the backend updating that same
        // contract object.
        assertEquals(ContractRequestStatus.EFFECTIVE.getCode(), contract.status);
        // The pay page must carry exactly the unpaid bills of the order the signed contract points
        // to, in the same order and with the same amounts.
        assertEquals(orderBills(backend, contract.orderId), bills);
    }

    /** signed on the e-sign page, the first order opens for paying */
    @Test
    public void signOnlineThenPay() throws Exception {
        SimpleBackActivity list = openRentList();
        click(awaitRow(list, "getTaskId", 5103), R.id.btn_ope1);
        await(() -> shadowOf(app).peekNextStartedActivity() != null);
        ContractBrowserActivity browser = started(ContractBrowserActivity.class);
        assertTrue(browser.getIntent().getStringExtra("url").endsWith("contract/esign/5103"));
        signOnPage(backend, browser);

        Map<String, Double> bills = awaitPayPage();
        RentApi.Contract signed = contract(backend, 5103);
        assertEquals(ContractRequestStatus.EFFECTIVE.getCode(), signed.status);
        assertEquals(orderBills(backend, signed.orderId), bills);
        // With a delta of zero, the first order's bill amounts must add up to exactly 4500.0.
        assertEquals(4500.0, bills.values().stream().mapToDouble(Double::doubleValue).sum(), 0);
        // Signing also gives the tenant a lease on room 2006.
        assertNotNull(RentApi.lease(backend.state(), TENANT, 2006));
    }

    /** the booking of 2004 waiting for the housekeeper is cancelled */
    @Test
    public void cancelABooking() throws Exception {
        final SimpleBackActivity list = openRentList();
        click(awaitRow(list, "getTaskId", 5202), R.id.btn_ope1);
        // The cancel action asks first; confirm waits for that dialog, clicks its positive button
        // and runs the looper.
        confirm("确定取消吗？");
        // The row leaves the list only after the app has reloaded it following the cancellation.
        await(() -> !listed(list, "getTaskId", 5202));
        for (RentApi.Booking b : RentApi.bookings(backend.state())) {
            if (b.id == 5202) {
                assertEquals(BookRequestStatus.CANCEL.getCode(), b.status);
            }
        }
    }

    /** a viewing booked on the house page is withdrawn */
    @Test
    public void cancelAViewing() throws Exception {
        // Creates a viewing for tomorrow through the backend endpoint, as the house page would,
        // and requires an answer with errorCode 0.
        assertTrue(post(backend, "roomrent/pickRequest/add", "personId=" + TENANT + "&roomId=2002&startTime="
                + LocalDate.now().plusDays(1) + "&timeType=1044001").contains("\"errorCode\":0"));
        final SimpleBackActivity list = openRentList();
        // A viewing row is looked up by getRoomId, because the test does not know its task id.
        View row = awaitRow(list, "getRoomId", 2002);
        assertEquals("待管家确认", text(row, R.id.tv_status));
        click(row, R.id.btn_ope1);
        confirm("确定取消吗？");
        await(() -> !listed(list, "getRoomId", 2002));
    }

    /** the contract request of 2004 waiting for the housekeeper is withdrawn */
    @Test
    public void cancelAContractRequest() throws Exception {
        final SimpleBackActivity list = openRentList();
        click(awaitRow(list, "getTaskId", 5104), R.id.btn_ope1);
        confirm("确定取消吗？");
        await(() -> !listed(list, "getTaskId", 5104));
        assertEquals(ContractRequestStatus.CANCEL.getCode(), contract(backend, 5104).status);
    }

    /** the earnest of a confirmed booking is paid from the list; a lease's contract is viewed */
    @Test
    public void payTheEarnestAndSeeTheContract() throws Exception {
        // Books room 3003 starting today; the first "id" field in the answer is taken as the new
        // booking's task id.
        String booked = post(backend, "roomrent/book/request", "personId=" + TENANT + "&roomId=3003&startTime="
                + LocalDate.now() + " 00:00:00&rentTerm=6&payTerm=1");
        Matcher id = Pattern.compile("\"id\":(\\d+)").matcher(booked);
        // On failure the assertion message is the whole answer.
        assertTrue(booked, id.find());
        SimpleBackActivity list = openRentList();
        View row = awaitRow(list, "getTaskId", Integer.parseInt(id.group(1)));
        assertEquals("支付定金", text(row, R.id.btn_ope1));
        click(row, R.id.btn_ope1);
        Map<String, Double> bills = awaitPayPage();
        // The earnest is paid as a single bill of 1000.0.
        assertEquals(1, bills.size());
        assertEquals(1000.0, bills.values().iterator().next(), 0);

        // The same list activity is used again, because opening the pay page did not finish it.
        click(awaitRow(list, "getTaskId", 5102), R.id.btn_ope1);
        await(() -> shadowOf(app).peekNextStartedActivity() != null);
        // Viewing a lease's contract opens the plain BrowserActivity on the contract's e-sign url
        // rather than ContractBrowserActivity, and the list stays open.
        assertTrue(startedIntent(BrowserActivity.class).getStringExtra("url").endsWith("contract/esign/5102"));
        assertFalse(list.isFinishing());
    }
}
