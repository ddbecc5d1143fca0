/*
 * Drives the tenant's room-service screens through Robolectric against an in-process backend, and
 * checks both what the screens show and what the backend recorded. Each test opens a page through
 * PageNavigator and takes the started activity from the host. It then taps and fills views,
 * answers confirmation dialogs and reads the newest request from the backend state through
 * HomeFixture. setUp must run first: it takes the backend from HomeTesting.tenant(), sets the
 * room, and stores the room's repair and cleaning types in AppPrefs, which the type sheets offer.
 * The list and rating tests create no requests; they rely on ones the backend already holds, found
 * by service name in each row's title.
 */
package com.calveria.apartment.v2.ui.home;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.calveria.apartment.v2.R;
import com.calveria.apartment.v2.bean.CleanDraft;
import com.calveria.apartment.v2.storage.AppPrefs;
import com.calveria.apartment.v2.ui.PageNavigator;
import com.calveria.apartment.v2.ui.SimpleBackActivity;
import com.calveria.apartment.v2.ui.userinfo.ProfileTesting;
import com.calveria.apartment.v2.widget.RatingBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import backend.Backend;
import backend.HomeFixture;

import static com.calveria.apartment.v2.ui.home.HomeTesting.ROOM;
import static com.calveria.apartment.v2.ui.home.HomeTesting.TENANT;
import static com.calveria.apartment.v2.ui.home.HomeTesting.awaitRows;
import static com.calveria.apartment.v2.ui.home.HomeTesting.awaitToast;
import static com.calveria.apartment.v2.ui.home.HomeTesting.clickItem;
import static com.calveria.apartment.v2.ui.home.HomeTesting.confirm;
import static com.calveria.apartment.v2.ui.home.HomeTesting.deleteInPager;
import static com.calveria.apartment.v2.ui.home.HomeTesting.pickPhotos;
import static com.calveria.apartment.v2.ui.home.HomeTesting.row;
import static com.calveria.apartment.v2.ui.home.HomeTesting.shows;
import static com.calveria.apartment.v2.ui.userinfo.ProfileTesting.chooseInSheet;
import static com.calveria.apartment.v2.ui.userinfo.ProfileTesting.tap;
import static com.calveria.apartment.v2.ui.userinfo.ProfileTesting.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A repair request with photos, a cleaning request kept as a draft, my service requests
 * (cancel, call the handler), rating a finished service, and the rules they rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class RoomServicesTest {

    /**
     * Backend handle set in setUp; requests() reads the service requests out of its state.
     */
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = HomeTesting.tenant();
        AppPrefs.setRoomId(String.valueOf(ROOM));
        // the room's services, as the home tab stores them from service/query/room
        AppPrefs.setRoomRepaireType("[{\"id\":201,\"ticketName\":\"水电维修\"},{\"id\":202,\"ticketName\":\"家具维修\"}]");
        AppPrefs.setRoomCleanType("[{\"id\":101,\"ticketName\":\"日常保洁\"},{\"id\":102,\"ticketName\":\"深度保洁\"}]");
        // Both drafts are cleared so a form left in an earlier test cannot prefill this one; the
        // cleaning test depends on starting without a draft.
        AppPrefs.clearRepaireDraft();
        AppPrefs.clearCleanDraft();
    }

    /** requests the tenant made, newest last */
    private List<backend.HomeApi.ServiceRequest> requests() {
        return HomeFixture.requests(backend.state());
    }

    /**
     * Opens the time picker and accepts it unchanged, so the form gets whatever time the picker
     * opens at; callers only check that the time is no longer empty or that it survives a reopen.
     */
    private static void chooseTime(SimpleBackActivity page) {
        tap(page.findViewById(R.id.choose_time));
        tap(page.findViewById(R.id.btnSubmit));
    }

    @Test
    public void repairIsRequestedWithTypeTimeAndPhotosAndGoesToTheHousekeeper() throws Exception {
        PageNavigator.openRepair(ProfileTesting.host());
        SimpleBackActivity page = ProfileTesting.openStarted();

        // Submitting before a type is chosen is refused with a toast, before any dialog or
        // request.
        tap(page.findViewById(R.id.btn_submit));
        assertEquals("请选择报修类型", ShadowToast.getTextOfLatestToast());

        tap(page.findViewById(R.id.choose_type));
        // Picks the second stored repair type, so the request must carry its id 202.
        chooseInSheet("家具维修");
        chooseTime(page);
        assertFalse(text(page, R.id.txt_time).isEmpty());
        ((EditText) page.findViewById(R.id.et_comment)).setText("床板断了");
        // This choice is what later shows up as allowOpen false on the sent request.
        tap(page.findViewById(R.id.rb_no));

        // two photos from the gallery, then one removed again in the pager
        GridView photos = (GridView) page.findViewById(R.id.gridView);
        // In this flow the grid holds one cell more than there are photos. While it is empty,
        // position 0 opens the gallery; two picked photos give 3 cells. Removing the first photo
        // in the pager leaves 2 cells, so the request carries one picture.
        clickItem(photos, 0);
        pickPhotos(page, 2);
        assertEquals(3, photos.getAdapter().getCount());
        clickItem(photos, 0);
        deleteInPager(page);
        assertEquals(2, photos.getAdapter().getCount());

        // The request is only sent after the confirmation dialog; the page closes once the success
        // toast has come.
        tap(page.findViewById(R.id.btn_submit));
        confirm("确定提交吗？");
        awaitToast("提交成功");
        assertTrue(page.isFinishing());
        // requests() lists newest last, so the final element is the one this submit created.
        backend.HomeApi.ServiceRequest sent = requests().get(requests().size() - 1);
        assertEquals(TENANT, sent.personId);
        assertEquals(202, sent.serviceId);
        assertEquals("床板断了", sent.remark);
        assertFalse(sent.allowOpen);
        assertEquals(1, sent.pics.size());
        // The form has no handler field; the backend assigns the housekeeper, and a freshly
        // submitted request has status 1035001.
        assertEquals("吴管家", sent.handlerName);
        assertEquals("1035001", sent.status);
    }

    @Test
    public void cleaningFormIsKeptAsADraftUntilItIsSent() throws Exception {
        PageNavigator.openClean(ProfileTesting.host());
        // Built by hand instead of through openStarted so the test keeps the controller and can
        // take the page through its lifecycle.
        ActivityController<SimpleBackActivity> first = Robolectric.buildActivity(SimpleBackActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        SimpleBackActivity page = first.get();
        tap(page.findViewById(R.id.choose_type));
        chooseInSheet("深度保洁");
        chooseTime(page);
        String time = text(page, R.id.txt_time);
        ((EditText) page.findViewById(R.id.et_info)).setText("厨房重点打扫");
        // Taking the page down to destroy is what saves the form; the draft is read back from
        // AppPrefs right after and holds the chosen type's id 102.
        first.pause().stop().destroy();
        CleanDraft draft = AppPrefs.getCleanDraft();
        assertEquals(102, draft.getType());

        PageNavigator.openClean(ProfileTesting.host());
        // A second open of the same form must restore the type name, the picked time and the note
        // from the draft, with no input.
        SimpleBackActivity again = ProfileTesting.openStarted();
        assertEquals("深度保洁", text(again, R.id.txt_cleanType));
        assertEquals(time, text(again, R.id.txt_time));
        assertEquals("厨房重点打扫", text(again, R.id.et_info));

        tap(again.findViewById(R.id.btn_submit));
        confirm("确定提交吗？");
        awaitToast("提交成功");
        backend.HomeApi.ServiceRequest sent = requests().get(requests().size() - 1);
        assertEquals(102, sent.serviceId);
        assertEquals("厨房重点打扫", sent.remark);
        // No photos were added to the cleaning form, so the request goes with an empty list.
        assertTrue(sent.pics.isEmpty());
        // A successful send removes the draft, so the next cleaning form starts empty.
        assertNull(AppPrefs.getCleanDraft());
    }

    @Test
    public void myServiceRequestsAreListedAndASubmittedOneIsCancelled() throws Exception {
        PageNavigator.openServiceList(ProfileTesting.host());
        final SimpleBackActivity page = ProfileTesting.openStarted();
        // requestsOf gives the number of this tenant's requests in the backend, handed to
        // awaitRows as the rows the list should show.
        final ListView list = awaitRows(page, requestsOf(TENANT));
        // newest first: the cleaning request still open, then the cancelled and the finished ones
        View open = row(list, indexOf(list, "日常保洁"));
        assertEquals("已提交", text(open, R.id.status));
        assertEquals("取消申请", text(open, R.id.btn_ope));
        assertTrue(text(open, R.id.person).contains("吴管家"));

        // calling the handler asks first, then dials
        tap(open.findViewById(R.id.person));
        // The dial intent is only started after this confirmation; it is then the next activity
        // the application started.
        confirm("确定联系服务人员吗？");
        Intent call = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("tel:13900000307", call.getData().toString());

        tap(open.findViewById(R.id.btn_ope));
        awaitToast("取消订单成功");
        // Cancelling the open cleaning row stores status 1035005 on request 9113; the row, found
        // again by title, now shows the cancelled label.
        assertEquals("1035005", HomeFixture.request(backend.state(), 9113).status);
        assertEquals("已取消", text(row(list, indexOf(list, "日常保洁")), R.id.status));

        // a request in hand can't be cancelled any more (server rule)
        assertEquals("该申请已在处理，不能取消", HomeFixture.cancel(backend, TENANT, 9111));
    }

    @Test
    public void aFinishedServiceIsRatedOnce() throws Exception {
        PageNavigator.openServiceList(ProfileTesting.host());
        SimpleBackActivity list = ProfileTesting.openStarted();
        ListView rows = awaitRows(list, requestsOf(TENANT));
        View done = row(rows, indexOf(rows, "水电维修"));
        // The finished request's row offers the rating button; tapping it opens the rating page as
        // the next started activity.
        assertEquals("评价服务", text(done, R.id.btn_ope));
        tap(done.findViewById(R.id.btn_ope));

        SimpleBackActivity rate = ProfileTesting.openStarted();
        RatingBar stars = (RatingBar) rate.findViewById(R.id.ratingbar);
        // The bar has no size until laid out; at 500 pixels wide, a touch at x 250 is its middle,
        // which the test expects to give a rating of 3.
        stars.layout(0, 0, 500, 100);
        stars.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 250, 50, 0));
        ((EditText) rate.findViewById(R.id.et_info)).setText("师傅很专业");
        tap(rate.findViewById(R.id.btn_submit));
        // The thank-you dialog is confirmed before the page finishes; the rating and the comment
        // are then read from request 9111 in the backend.
        confirm("感谢您的反馈！");
        assertTrue(rate.isFinishing());

        backend.HomeApi.ServiceRequest rated = HomeFixture.request(backend.state(), 9111);
        assertEquals(Integer.valueOf(3), rated.rating);
        assertEquals("师傅很专业", rated.comment);
        // the list shows it rated, and the server takes no second rating
        assertEquals("已评价", text(row(rows, indexOf(rows, "水电维修")), R.id.status));
        // Rating the same request a second time through the fixture is refused with the backend's
        // message.
        assertEquals("您已评价过该服务", HomeFixture.rate(backend, TENANT, "F9111"));
    }

    /**
     * Counts the backend's requests whose personId matches; 0 when the tenant has none.
     */
    private int requestsOf(String personId) {
        int n = 0;
        for (backend.HomeApi.ServiceRequest r : requests()) {
            if (r.personId.equals(personId)) {
                n++;
            }
        }
        return n;
    }

    /**
     * Returns the first row whose title contains the service name, so two requests of the same
     * service resolve to the upper row; a missing service fails the test with its name.
     */
    private static int indexOf(ListView list, String service) {
        for (int i = 0; i < HomeTesting.rows(list); i++) {
            if (text(row(list, i), R.id.title).contains(service)) {
                return i;
            }
        }
        throw new AssertionError("no row " + service);
    }
}
