/*
 * Robolectric tests of the room list and the actions each room row offers, run as the tenant
 * RentTesting.tenant logs in. setUp starts the test server, opens the room list through
 * PageNavigator and keeps that page. Each test picks a row by the value its item's getRoomId
 * returns, taps one of its buttons and follows the page that opens: renewal, check-out or contract
 * detail. It then checks both what that page shows and what RentApi recorded in the backend state.
 * Shown dates come from the seeded leases, except check-out, which uses today.
 */
package com.calveria.apartment.v2.ui.home;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.calveria.apartment.v2.R;
import com.calveria.apartment.v2.constant.ContractRequestStatus;
import com.calveria.apartment.v2.constant.ContractType;
import com.calveria.apartment.v2.storage.AppPrefs;
import com.calveria.apartment.v2.ui.FragmentPage;
import com.calveria.apartment.v2.ui.PageNavigator;
import com.calveria.apartment.v2.ui.SimpleBackActivity;
import com.calveria.apartment.v2.ui.rent.RentDetailActivity;
import com.calveria.apartment.v2.ui.rent.RentTesting;
import com.calveria.apartment.v2.vendor.BrowserActivity;
import com.calveria.apartment.v2.ui.userinfo.ProfileTesting;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import backend.Backend;
import backend.RentApi;

import static com.calveria.apartment.v2.ui.rent.RentTesting.await;
import static com.calveria.apartment.v2.ui.rent.RentTesting.awaitDialog;
import static com.calveria.apartment.v2.ui.rent.RentTesting.awaitRow;
import static com.calveria.apartment.v2.ui.rent.RentTesting.click;
import static com.calveria.apartment.v2.ui.rent.RentTesting.confirm;
import static com.calveria.apartment.v2.ui.rent.RentTesting.lastContract;
import static com.calveria.apartment.v2.ui.rent.RentTesting.page;
import static com.calveria.apartment.v2.ui.rent.RentTesting.started;
import static com.calveria.apartment.v2.ui.userinfo.ProfileTesting.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * My rooms and what each room offers: renewal, check-out, the contract and its
 * preview. The tenant 1301 holds the leases of rooms 2007 and 2101.
 */
@RunWith(RobolectricTestRunner.class)
public class MyRoomsTest {

    private Application app;
    private Backend backend;
    private SimpleBackActivity rooms;

    @Before
    public void setUp() throws Exception {
        // Used for the shadow that records started activities.
        app = RuntimeEnvironment.getApplication();
        backend = RentTesting.tenant();
        PageNavigator.openRoomList(ProfileTesting.host());
        // page waits for the room-list page to start; every test begins from it.
        rooms = page(FragmentPage.ROOM_LIST);
    }

    /** picking a room makes it the current one */
    @Test
    public void switchTheCurrentRoom() throws Exception {
        // awaitRow waits until a row whose item's getRoomId equals 2101 is listed.
        View row = awaitRow(rooms, "getRoomId", 2101);
        assertEquals("2026-09-01 ~ 2027-08-31", text(row, R.id.date));
        // Tapping the row's content makes the room current in AppPrefs and closes the list.
        click(row, R.id.content);
        assertEquals("2101", AppPrefs.getRoomId());
        assertTrue(rooms.isFinishing());
    }

    /** a renewal of 2007 goes to the housekeeper; a second one is refused (34030) */
    @Test
    public void extendTheLease() throws Exception {
        click(awaitRow(rooms, "getRoomId", 2007), R.id.tv_extend);
        final RentDetailActivity extend = started(RentDetailActivity.class);
        // The renewal page loads its end date asynchronously; submitting before it shows would
        // send no dates.
        await(() -> text(extend.getWindow().getDecorView(), R.id.date).equals("~ 2027年7月31日"));
        click(extend.getWindow().getDecorView(), R.id.submit);
        confirm("续租申请已提交，请等待处理");
        assertTrue(extend.isFinishing());
        // lastContract reads the newest contract the backend holds for room 2007, which must be
        // the renewal just sent.
        RentApi.Contract renewal = lastContract(backend, 2007);
        assertEquals(ContractType.RENT_EXTEND.getCode(), renewal.type);
        assertEquals(ContractRequestStatus.CREATE.getCode(), renewal.status);
        assertEquals("2027-07-01 00:00:00", renewal.startTime);
        assertEquals(5280, renewal.rent);

        // A second renewal while the first is pending is refused; the newest contract being the
        // same object shows none was added.
        click(awaitRow(rooms, "getRoomId", 2007), R.id.tv_extend);
        final RentDetailActivity again = started(RentDetailActivity.class);
        await(() -> text(again.getWindow().getDecorView(), R.id.date).equals("~ 2027年7月31日"));
        click(again.getWindow().getDecorView(), R.id.submit);
        awaitDialog("您已提交续租申请，请等待处理");
        assertEquals(renewal, lastContract(backend, 2007));
    }

    /** check-out of 2101 on the date chosen in the picker (today) */
    @Test
    public void checkOut() throws Exception {
        click(awaitRow(rooms, "getRoomId", 2101), R.id.tv_checkout);
        SimpleBackActivity checkout = page(FragmentPage.CHECKOUT);
        // Opening the date picker and confirming it with btnSubmit keeps its default, today.
        click(checkout.getWindow().getDecorView(), R.id.date);
        click(checkout.getWindow().getDecorView(), R.id.btnSubmit);
        // The pattern yyyy年M月d日 drops leading zeros in month and day, as the page shows the date.
        assertEquals(LocalDate.now().format(DateTimeFormatter.ofPattern("yyyy年M月d日")), text(checkout.getWindow().getDecorView(), R.id.date));
        click(checkout.getWindow().getDecorView(), R.id.submit);
        // LocalDate's toString gives the ISO yyyy-MM-dd form, used in both the message and the
        // recorded request.
        confirm("退房申请已提交，孙管家将与您确认" + LocalDate.now() + "的退房事宜");
        assertTrue(checkout.isFinishing());
        // The last check-out recorded is the one just sent.
        RentApi.Checkout request = RentApi.checkouts(backend.state()).get(RentApi.checkouts(backend.state()).size() - 1);
        assertEquals(2101, request.roomId);
        assertEquals(LocalDate.now() + " 00:00:00", request.date);
    }

    /** the lease of 2101 and its preview page */
    @Test
    public void contractAndPreview() throws Exception {
        click(awaitRow(rooms, "getRoomId", 2101), R.id.tv_lookfor);
        final SimpleBackActivity detail = page(FragmentPage.CONTRAT_DETAIL);
        // Waits for the lease to load before its rent is read.
        await(() -> text(detail.getWindow().getDecorView(), R.id.date).equals("2026年9月1日 ~ 2027年8月31日"));
        assertEquals("4200元/月", text(detail.getWindow().getDecorView(), R.id.zujinInfo));
        click(detail.getWindow().getDecorView(), R.id.next);
        // The preview starts asynchronously, so wait for an activity start before taking its
        // intent.
        await(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent preview = RentTesting.startedIntent(BrowserActivity.class);
        // The url extra must end with the e-sign path of contract 5102.
        assertTrue(preview.getStringExtra("url").endsWith("contract/esign/5102"));
    }
}
