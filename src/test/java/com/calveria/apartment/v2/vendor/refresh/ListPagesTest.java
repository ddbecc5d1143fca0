/*
 * Drives real list pages under Robolectric against the local test backend, changing the backend's
 * state directly to set up each case. Pages are opened through PageNavigator from
 * ProfileTesting.host(), and openStarted() returns the SimpleBackActivity that was launched. The
 * helpers read the page as a user would: rows counts data rows, pullUpAtTheEnd scrolls to the end
 * and drags, and emptyLayout finds the overlay used for the empty and error states. Assertions go
 * through await, which polls, because loading finishes asynchronously.
 */
package com.calveria.apartment.v2.vendor.refresh;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.calveria.apartment.v2.R;
import com.calveria.apartment.v2.storage.AppPrefs;
import com.calveria.apartment.v2.ui.PageNavigator;
import com.calveria.apartment.v2.ui.SimpleBackActivity;
import com.calveria.apartment.v2.ui.home.HomeTesting;
import com.calveria.apartment.v2.vendor.net.volley.VolleyManager;
import com.calveria.common.widget.EmptyLayout;
import com.calveria.apartment.v2.ui.userinfo.ProfileTesting;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.Callable;

import backend.Backend;
import backend.Customer;
import backend.HomeApi;
import backend.TestServer;

import static com.calveria.apartment.v2.ui.userinfo.ProfileTesting.await;
import static com.calveria.apartment.v2.ui.userinfo.ProfileTesting.openStarted;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * 列表页的公共规则（BasePageFragment）：按 20 条分页、上拉加载下一页、没有数据时的空布局、出错时的错误布局与点击重试。
 * 通过消息中心和我的收藏两个列表页验证。
 */
@RunWith(RobolectricTestRunner.class)
public class ListPagesTest {

    private Application app;
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        backend = TestServer.start();
        // Clears request headers so a ticket left over from an earlier test is not sent, and marks
        // the session as logged in before any page is opened.
        VolleyManager.setHeaders(null);
        AppPrefs.setLoginInSession(true);
    }

    private static int rows(ListView list) {
        // The adapter's count includes the load-more footer, so footer views are subtracted.
        // Before the first load there is no adapter, which counts as zero rows.
        return list.getAdapter() == null ? 0 : list.getAdapter().getCount() - list.getFooterViewsCount();
    }

    /** the user scrolls to the end of the list and keeps pulling up */
    private static void pullUpAtTheEnd(Activity page, ListView list) {
        View layout = page.findViewById(R.id.swipeRefreshLayout);
        long now = SystemClock.uptimeMillis();
        // A press at y=400 followed by a move to y=100 is a 300-pixel upward drag on the refresh
        // layout.
        layout.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 400, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, 100, 100, 0));
        // Scrolls half a list height at a time and idles the main looper after each step so scroll
        // listeners and loaders run. The loop stops once the last item is visible, or after 50
        // steps so it cannot spin forever.
        for (int i = 0; i < 50 && list.getLastVisiblePosition() < list.getAdapter().getCount() - 1; i++) {
            list.scrollListBy(list.getHeight() / 2);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static EmptyLayout emptyLayout(Activity page) {
        return (EmptyLayout) page.findViewById(R.id.error_layout);
    }

    /** adds count unread messages for the person, "第1条" the oldest */
    private void addMessages(String receiverId, int count) {
        List<HomeApi.Message> messages = backend.state().list("messages", HomeApi.Message.class);
        // The additions are made while holding the state's lock, the same lock the other tests
        // here take before changing backend state.
        synchronized (backend.state()) {
            for (int i = 1; i <= count; i++) {
                HomeApi.Message m = new HomeApi.Message();
                m.id = backend.state().nextId();
                m.receiverId = receiverId;
                m.messageCategory = "1";
                // Subjects are numbered by insertion order, so with 25 messages the first one
                // added shows up in the last row, row 24, as the paging test asserts.
                m.subject = "第" + i + "条";
                m.content = "内容";
                m.sendTime = "2026-12-01 09:00:00";
                m.messageStatus = "unread";
                messages.add(m);
            }
        }
    }

    @Test
    public void messagesArePagedByTwentyAndAnEmptyListShowsTheEmptyLayout() throws Exception {
        // 25 messages make one full page of 20 plus a short page of 5.
        addMessages("1601", 25);
        AppPrefs.setPersonId("1601");
        PageNavigator.openMessageCenter(ProfileTesting.host());
        final SimpleBackActivity page = openStarted();
        final ListView list = HomeTesting.find(page.getWindow().getDecorView(), ListView.class);
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return rows(list) == 20;
            }
        });
        assertEquals(View.GONE, emptyLayout(page).getVisibility());

        pullUpAtTheEnd(page, list);
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return rows(list) == 25;
            }
        });
        // getView(24) builds the last of the 25 rows. Finding the first-added message there shows
        // the list runs newest first and that page two was appended below page one.
        assertEquals("第1条", ((TextView) list.getAdapter().getView(24, null, list).findViewById(R.id.subject)).getText().toString());
        // the short page was the last: pulling again asks for nothing
        pullUpAtTheEnd(page, list);
        // The second page held fewer than 20 rows, so the footer switches to footer_type_not_more
        // and pulling up again loads nothing.
        assertEquals(app.getString(R.string.footer_type_not_more), ((TextView) page.findViewById(R.id.tv_footer)).getText().toString());

        // Person 1602 has no messages, so the very first page is empty and the empty layout shows
        // NODATA with the no_message text.
        AppPrefs.setPersonId("1602");
        PageNavigator.openMessageCenter(ProfileTesting.host());
        final SimpleBackActivity none = openStarted();
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return emptyLayout(none).getErrorType() == EmptyLayout.NODATA;
            }
        });
        assertEquals(View.VISIBLE, emptyLayout(none).getVisibility());
        assertEquals(app.getString(R.string.no_message), emptyLayout(none).getInfoText().getText().toString());
    }

    /** when the page after a full first page comes back empty, the listed messages stay in view under "no more" */
    @Test
    public void anEmptyLaterPageLeavesTheListedItemsInView() throws Exception {
        // Exactly 20 messages fill page one, so the page still asks for page two, which comes back
        // empty.
        addMessages("1604", 20);
        AppPrefs.setPersonId("1604");
        PageNavigator.openMessageCenter(ProfileTesting.host());
        final SimpleBackActivity page = openStarted();
        final ListView list = HomeTesting.find(page.getWindow().getDecorView(), ListView.class);
        await(() -> rows(list) == 20);
        pullUpAtTheEnd(page, list);
        final TextView footer = page.findViewById(R.id.tv_footer);
        // Waits for either outcome, so a wrongly shown empty layout fails on the assertion below
        // rather than by timing out.
        await(() -> emptyLayout(page).getVisibility() == View.VISIBLE
                || app.getString(R.string.footer_type_not_more).contentEquals(footer.getText()));
        assertEquals(View.GONE, emptyLayout(page).getVisibility());
        assertEquals(20, rows(list));
    }

    @Test
    public void aFailedFirstPageShowsTheErrorLayoutWhichRetriesWhenTapped() throws Exception {
        // a person the server does not know (yet)
        AppPrefs.setPersonId("1603");
        // The backend does not know person 1603, so the follow-list request fails and the empty
        // layout shows NETWORK_ERROR.
        PageNavigator.openFollowList(ProfileTesting.host());
        final SimpleBackActivity page = openStarted();
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return emptyLayout(page).getErrorType() == EmptyLayout.NETWORK_ERROR;
            }
        });
        assertEquals(View.VISIBLE, emptyLayout(page).getVisibility());
        assertEquals(app.getString(R.string.empty_layout_error), emptyLayout(page).getInfoText().getText().toString());

        // Once 1603 exists, a retry succeeds with an empty list, so the same layout switches to
        // NODATA with the no_hours text.
        synchronized (backend.state()) {
            Customer known = new Customer();
            known.personId = "1603";
            known.mobile = "13900001603";
            backend.state().customers().add(known);
        }
        // Tapping the error layout is what starts the reload; nothing else asks for the page
        // again.
        emptyLayout(page).performClick();
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return emptyLayout(page).getErrorType() == EmptyLayout.NODATA;
            }
        });
        assertEquals(app.getString(R.string.no_hours), emptyLayout(page).getInfoText().getText().toString());
    }
}
