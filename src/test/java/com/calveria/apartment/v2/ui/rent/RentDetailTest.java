package com.calveria.apartment.v2.ui.rent;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.calveria.apartment.v2.R;
import com.calveria.apartment.v2.constant.BookRequestStatus;
import com.calveria.apartment.v2.constant.ContractRequestStatus;
import com.calveria.apartment.v2.ui.PageNavigator;
import com.calveria.apartment.v2.ui.userinfo.ProfileTesting;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.Map;

import backend.Backend;
import backend.RentApi;

import static com.calveria.apartment.v2.ui.rent.RentTesting.await;
import static com.calveria.apartment.v2.ui.rent.RentTesting.awaitPayPage;
import static com.calveria.apartment.v2.ui.rent.RentTesting.click;
import static com.calveria.apartment.v2.ui.rent.RentTesting.lastContract;
import static com.calveria.apartment.v2.ui.rent.RentTesting.orderBills;
import static com.calveria.apartment.v2.ui.rent.RentTesting.started;
import static com.calveria.apartment.v2.ui.rent.RentTesting.startedIntent;
import static com.calveria.apartment.v2.ui.userinfo.ProfileTesting.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Booking a room and signing a lease directly in RentDetailActivity, as the house
 * detail page opens them.
 */
@RunWith(RobolectricTestRunner.class)
public class RentDetailTest {

    private Application app;
    private Backend backend;
    /** the screen the rent flows are opened from (the house detail page) */
    private Activity host;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        backend = RentTesting.tenant();
        host = ProfileTesting.host();
    }

    /** the shortest term with the first pay option, the earnest of the plan, then its order to pay */
    @Test
    public void bookARoom() throws Exception {
        PageNavigator.openRentDetailWithAddress(host, "2001", "徐汇苑 3号楼1201室");
        final RentDetailActivity book = started(RentDetailActivity.class);
        await(() -> text(book, R.id.tv_break_money).contains("1000"));
        assertEquals("1个月", text(book, R.id.tv_info));
        click(book.getWindow().getDecorView(), R.id.submit);

        Map<String, Double> bills = awaitPayPage();
        RentApi.Booking booking = null;
        for (RentApi.Booking b : RentApi.bookings(backend.state())) {
            if (b.roomId == 2001 && b.personId.equals(RentTesting.TENANT)) {
                booking = b;
            }
        }
        assertEquals(BookRequestStatus.CONFIRMED.getCode(), booking.status);
        assertEquals(LocalDate.now() + " 00:00:00", booking.startTime);
        assertEquals(7150, booking.rent);
        assertEquals(orderBills(backend, booking.orderId), bills);
        assertEquals(1000.0, bills.values().iterator().next(), 0);
    }

    /** 12 months typed in the term panel, quarterly payment picked; the contract to sign opens */
    @Test
    public void signALease() throws Exception {
        PageNavigator.openRentDetailSimple(host, "2003");
        final RentDetailActivity sign = started(RentDetailActivity.class);
        await(() -> "1个月".equals(text(sign, R.id.tv_info)));
        click(sign.getWindow().getDecorView(), R.id.tv_info);
        ((EditText) sign.findViewById(R.id.et_info)).setText("12");
        click(sign.getWindow().getDecorView(), R.id.tv_ok);
        assertEquals("12个月", text(sign, R.id.tv_info));
        ListView plans = (ListView) sign.findViewById(R.id.listview);
        assertEquals(4, plans.getAdapter().getCount());
        click(plans.getAdapter().getView(1, null, plans), R.id.root);
        click(sign.getWindow().getDecorView(), R.id.submit);

        await(() -> lastContract(backend, 2003) != null);
        RentApi.Contract contract = lastContract(backend, 2003);
        await(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent browser = startedIntent(ContractBrowserActivity.class);
        assertEquals(ContractRequestStatus.CONFIRM.getCode(), contract.status);
        assertEquals(3, contract.payTerm);
        assertEquals(12, contract.rentTerm);
        assertEquals(8624, contract.rent);
        assertTrue(browser.getStringExtra("url").endsWith("contract/esign/" + contract.id));
    }

    /** a booking term below the shortest one typed: submit asks for a term instead of sending that one */
    @Test
    public void bookingRefusesATermOutOfRange() throws Exception {
        PageNavigator.openRentDetailWithAddress(host, "2001", "徐汇苑 3号楼1201室");
        final RentDetailActivity book = started(RentDetailActivity.class);
        await(() -> text(book, R.id.tv_break_money).contains("1000"));
        click(book.getWindow().getDecorView(), R.id.tv_info);
        ((EditText) book.findViewById(R.id.et_info)).setText("0");
        click(book.getWindow().getDecorView(), R.id.tv_ok);
        ShadowDialog.getLatestDialog().cancel(); // backs out of the "no price" notice
        click(book.getWindow().getDecorView(), R.id.submit);
        assertEquals(app.getString(R.string.input_rent_date), ShadowToast.getTextOfLatestToast());
    }

    /** yearly payment picked for 12 months, then the term cut to 3: the lease asked for is paid monthly, not yearly */
    @Test
    public void aNewTermDropsThePlanPickedBefore() throws Exception {
        PageNavigator.openRentDetailSimple(host, "2002");
        final RentDetailActivity sign = started(RentDetailActivity.class);
        await(() -> "1个月".equals(text(sign, R.id.tv_info)));
        View page = sign.getWindow().getDecorView();
        click(page, R.id.tv_info);
        ((EditText) sign.findViewById(R.id.et_info)).setText("12");
        click(page, R.id.tv_ok);
        ListView plans = (ListView) sign.findViewById(R.id.listview);
        click(plans.getAdapter().getView(3, null, plans), R.id.root);
        click(page, R.id.tv_info);
        ((EditText) sign.findViewById(R.id.et_info)).setText("3");
        click(page, R.id.tv_ok);
        click(page, R.id.submit);

        await(() -> lastContract(backend, 2002) != null);
        assertEquals(3, lastContract(backend, 2002).rentTerm);
        assertEquals(1, lastContract(backend, 2002).payTerm);
        // the request is taken back, so the rent list of the same tenant keeps its own rows of 2002
        RentApi.contracts(backend.state()).remove(lastContract(backend, 2002));
    }
}
