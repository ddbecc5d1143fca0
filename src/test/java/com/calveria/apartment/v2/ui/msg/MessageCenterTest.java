/*
 * Drives the message centre screen for a tenant and checks its rows and unread markers. The page
 * is opened twice from the profile host through PageNavigator, and each time the test waits for
 * three rows before reading them. The first visit expects the newest row's unread marker visible
 * and the third row's hidden. The second visit expects the first two markers hidden as well. It
 * can only pass if the first visit marked the messages read, so the two openings must stay in this
 * order.
 */
package com.calveria.apartment.v2.ui.msg;

import android.view.View;
import android.widget.ListView;

import com.calveria.apartment.v2.R;
import com.calveria.apartment.v2.ui.PageNavigator;
import com.calveria.apartment.v2.ui.SimpleBackActivity;
import com.calveria.apartment.v2.ui.home.HomeTesting;
import com.calveria.apartment.v2.ui.userinfo.ProfileTesting;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.calveria.apartment.v2.ui.home.HomeTesting.awaitRows;
import static com.calveria.apartment.v2.ui.home.HomeTesting.row;
import static com.calveria.apartment.v2.ui.userinfo.ProfileTesting.text;
import static org.junit.Assert.assertEquals;

/**
 * The message centre: my messages newest first with their kind, unread ones marked until
 * they have been shown once.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageCenterTest {

    @Test
    public void messagesAreListedNewestFirstAndMarkedReadOnceSeen() throws Exception {
        // Prepares the tenant state before the page opens; the page lists whatever messages this
        // leaves in place.
        HomeTesting.tenant();
        PageNavigator.openMessageCenter(ProfileTesting.host());
        SimpleBackActivity page = ProfileTesting.openStarted();
        // Waits for three rows before any lookup, so the assertions never read a partly filled
        // list.
        ListView list = awaitRows(page, 3);
        View newest = row(list, 0);
        assertEquals("停水通知", text(newest, R.id.subject));
        assertEquals("普通消息", text(newest, R.id.type));
        assertEquals("2026-12-15 09:00:00", text(newest, R.id.time));
        assertEquals(View.VISIBLE, newest.findViewById(R.id.unread).getVisibility());
        assertEquals("服务消息", text(row(list, 1), R.id.type));
        assertEquals(View.GONE, row(list, 2).findViewById(R.id.unread).getVisibility());

        // shown once: the next visit has nothing unread
        PageNavigator.openMessageCenter(ProfileTesting.host());
        // A fresh page is started; the test reads the new list instead of reusing the first one.
        ListView again = awaitRows(ProfileTesting.openStarted(), 3);
        // Row 0 was shown with a visible marker on the first visit, so a hidden marker here shows
        // that displaying it once marked it read.
        assertEquals(View.GONE, row(again, 0).findViewById(R.id.unread).getVisibility());
        assertEquals(View.GONE, row(again, 1).findViewById(R.id.unread).getVisibility());
    }
}
