/*
 * Robolectric tests of the tenant's feedback pages against the test server: sending advice with a
 * kind, text and a photo, reading the advice history with its replies, how reply times read in
 * UTC+8, and calling the housekeeper from the staff list. setUp logs the seeded tenant in and sets
 * the current room and org in AppPrefs before any page opens. Pages are opened through
 * PageNavigator and picked up with ProfileTesting.openStarted. Assertions check both the screen
 * and the advice records HomeFixture reads from the backend state.
 */
package com.calveria.apartment.v2.ui.home;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.calveria.apartment.v2.R;
import com.calveria.apartment.v2.storage.AppPrefs;
import com.calveria.apartment.v2.ui.PageNavigator;
import com.calveria.apartment.v2.ui.SimpleBackActivity;
import com.calveria.apartment.v2.ui.userinfo.ProfileTesting;
import com.calveria.common.util.json.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.Callable;

import backend.Backend;
import backend.HomeApi;
import backend.HomeFixture;

import static com.calveria.apartment.v2.ui.home.HomeTesting.ROOM;
import static com.calveria.apartment.v2.ui.home.HomeTesting.TENANT;
import static com.calveria.apartment.v2.ui.home.HomeTesting.await;
import static com.calveria.apartment.v2.ui.home.HomeTesting.awaitDialog;
import static com.calveria.apartment.v2.ui.home.HomeTesting.awaitRows;
import static com.calveria.apartment.v2.ui.home.HomeTesting.clickItem;
import static com.calveria.apartment.v2.ui.home.HomeTesting.pickPhotos;
import static com.calveria.apartment.v2.ui.home.HomeTesting.row;
import static com.calveria.apartment.v2.ui.home.HomeTesting.shows;
import static com.calveria.apartment.v2.ui.userinfo.ProfileTesting.tap;
import static com.calveria.apartment.v2.ui.userinfo.ProfileTesting.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Advice or complaint about the room with photos, my advice with the replies, calling
 * the room's housekeeper.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {

    /**
     * The running test server; its state() is where submitted advice is read back.
     */
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = HomeTesting.tenant();
        // The room and org are stored in AppPrefs before any page is opened.
        AppPrefs.setRoomId(String.valueOf(ROOM));
        AppPrefs.setOrgId("90670");
    }

    @Test
    public void adviceIsSentWithItsKindAndPhotosAndListedWithReplies() throws Exception {
        // Counting first means the new advice is found at index before, after the seeded ones.
        int before = HomeFixture.advices(backend.state()).size();
        PageNavigator.openAdvice(ProfileTesting.host(), "");
        SimpleBackActivity page = ProfileTesting.openStarted();
        // Submit starts disabled on an empty form.
        assertFalse(page.findViewById(R.id.btn_submit).isEnabled());

        // The staff kind decides the advice class the backend receives, checked below as 1113002.
        tap(page.findViewById(R.id.rb_staff));
        ((EditText) page.findViewById(R.id.et_comment)).setText("楼道灯坏了一周没人修");
        // Tile 0 of the photo grid starts the picker; pickPhotos answers it with one gallery
        // picture.
        clickItem((GridView) page.findViewById(R.id.gridView), 0);
        pickPhotos(page, 1);
        tap(page.findViewById(R.id.btn_submit));
        // Sending is asynchronous, so wait for the success toast before reading the backend.
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "提交成功".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        assertTrue(page.isFinishing());
        backend.HomeApi.Advice sent = HomeFixture.advices(backend.state()).get(before);
        assertEquals("1113002", sent.adviceClass);
        assertEquals(1, sent.pics.size());

        // the history: newest first, the new one waits for a reply, older ones show theirs
        page.getTitleBar().getRightCtv().performClick();
        SimpleBackActivity history = ProfileTesting.openStarted();
        // The expected row count comes from the fixture, so the test follows the seed.
        ListView list = awaitRows(history, HomeFixture.advicesOf(backend.state(), TENANT, ROOM));
        View newest = row(list, 0);
        assertTrue(shows(newest, "楼道灯坏了一周没人修"));
        assertEquals(View.VISIBLE, newest.findViewById(R.id.status).getVisibility());
        // commentBtn shows the reply count, none yet for the new advice.
        assertEquals("0", text(newest, R.id.commentBtn));
        // Positions exclude headers and footers, so the last item is the adapter count minus both
        // minus one; with 5 entries, one footer and no header that is item 3.
        View replied = row(list, list.getAdapter().getCount() - list.getFooterViewsCount() - list.getHeaderViewsCount() - 1);
        assertEquals("1", text(replied, R.id.commentBtn));
        assertTrue(shows(replied, "吴管家"));
        // A replied advice hides its status but keeps its space (INVISIBLE, not GONE).
        assertEquals(View.INVISIBLE, replied.findViewById(R.id.status).getVisibility());
    }

    /** on a phone in UTC+8, replies from yesterday before and after 08:00 both read 昨天 (not 前天 or hours ago) */
    @Test
    public void repliesFromYesterdayReadYesterdayInUtcPlusEight() throws Exception {
        // The default zone is global to the JVM, so it is saved here and restored in finally.
        TimeZone zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
        List<HomeApi.AdviceReply> replies = HomeFixture.advices(backend.state()).get(0).replies;
        try {
            // 07:00 and 09:00 lie on both sides of 08:00, which is midnight UTC; yesterday 07:00
            // in UTC+8 is still two days ago in UTC, so a day boundary taken in UTC would show it
            // as 前天.
            for (int hour : new int[]{7, 9}) {
                Calendar at = Calendar.getInstance();
                // Yesterday at the given hour in the default zone; minutes are zeroed so the shown
                // time is exactly 07:00 or 09:00.
                at.add(Calendar.DATE, -1);
                at.set(Calendar.HOUR_OF_DAY, hour);
                at.set(Calendar.MINUTE, 0);
                HomeApi.AdviceReply reply = new HomeApi.AdviceReply();
                reply.replyerName = "吴管家";
                reply.content = "已安排";
                // as the app's parser reads it back: its date format keeps the zone it was built in
                reply.replyTime = JsonParser.get().toJsonTree(at.getTime()).getAsString();
                replies.add(reply);
            }
            PageNavigator.openAdviceHistory(ProfileTesting.host());
            ListView list = awaitRows(ProfileTesting.openStarted(), HomeFixture.advicesOf(backend.state(), TENANT, ROOM));
            // The replies were added to advice 0 of the fixture, which is the last row since the
            // list shows newest first.
            View seeded = row(list, list.getAdapter().getCount() - list.getFooterViewsCount() - list.getHeaderViewsCount() - 1);
            // The row's two reply views must both read 昨天 followed by the seeded hour.
            assertEquals("昨天07:00", text(seeded.findViewById(R.id.comment1), R.id.time));
            assertEquals("昨天09:00", text(seeded.findViewById(R.id.comment2), R.id.time));
        } finally {
            // Drops the added replies and keeps the entry at index 0.
            replies.subList(1, replies.size()).clear();
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void theRoomsHousekeeperIsCalledFromTheStaffList() throws Exception {
        // the house area's room 2201 has its housekeeper on duty
        PageNavigator.openStaffList(ProfileTesting.host(), "2201");
        SimpleBackActivity page = ProfileTesting.openStarted();
        // One staff member is listed for this room.
        ListView list = awaitRows(page, 1);
        assertEquals("吴管家（在岗）", text(row(list, 0), R.id.name));
        // Item positions include headers, so the first staff row sits at getHeaderViewsCount().
        clickItem(list, list.getHeaderViewsCount());
        // Tapping the row asks for confirmation naming the housekeeper.
        Dialog call = awaitDialog("管家：吴管家");
        tap(call.findViewById(R.id.btnOK));
        // Confirming starts a dial activity whose data is the housekeeper's number as a tel: URI.
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("tel:13900000307", dial.getData().toString());
    }
}
