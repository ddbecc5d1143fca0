/*
 * Checks the door-lock key screens against a backend whose data the tests both prepare and read.
 * LockScreens.signIn returns that data, and tests add, change and remove privileges in it
 * directly; two of them put their changes back in finally blocks. Screens open through
 * PageNavigator from LockScreens.host and are taken with started, or with startedSoon when they
 * only open after a server answer. Keys in the pager are reached in two steps: tab waits for a
 * tab's fragment to load, and chooseOnKey taps a key by privilege id and picks an option from the
 * dialog that follows. tearDown closes the activities through WalletScreens.
 */
package com.calveria.apartment.v2.ui.home.lockauth;

import android.app.Application;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.calveria.apartment.v2.R;
import com.calveria.apartment.v2.ui.PageNavigator;
import com.calveria.apartment.v2.ui.SimpleBackActivity;
import com.calveria.apartment.v2.ui.banlance.WalletScreens;
import com.calveria.apartment.v2.vendor.bledoorlock.LockScreens;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Date;

import backend.LockApi;

import static com.calveria.apartment.v2.ui.banlance.WalletScreens.await;
import static com.calveria.apartment.v2.ui.banlance.WalletScreens.click;
import static com.calveria.apartment.v2.ui.banlance.WalletScreens.confirmDialog;
import static com.calveria.apartment.v2.ui.banlance.WalletScreens.dialog;
import static com.calveria.apartment.v2.ui.banlance.WalletScreens.dialogText;
import static com.calveria.apartment.v2.ui.banlance.WalletScreens.idle;
import static com.calveria.apartment.v2.ui.banlance.WalletScreens.started;
import static com.calveria.apartment.v2.vendor.bledoorlock.LockScreens.awaitToast;
import static com.calveria.apartment.v2.vendor.bledoorlock.LockScreens.lastSms;
import static com.calveria.apartment.v2.vendor.bledoorlock.LockScreens.privilege;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Keys granted to others: overview, revoke, find or invite a guest, grant keys with
 * times, change a granted key's end.
 */
@RunWith(RobolectricTestRunner.class)
public class LockAuthTest {

    private Application app;
    /**
     * The backend data for this sign-in; assertions read privileges, notices and messages from it
     * directly.
     */
    private LockApi.Data data;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        data = LockScreens.signIn();
    }

    @After
    public void tearDown() {
        WalletScreens.closeAll();
    }

    /** both tabs list their keys by person; a key I granted is revoked */
    @Test
    public void overviewAndRevoke() throws Exception {
        PageNavigator.openDoorLockAuthPager(LockScreens.host());
        SimpleBackActivity screen = started(SimpleBackActivity.class);
        ExpandableListView fromOthers = tab(screen, DoorLockAuthFragment.TYPE_FROM_OTHERS);
        DoorLockAuthAdapter received = (DoorLockAuthAdapter) fromOthers.getExpandableListAdapter();
        // Keys are grouped by person; the first group and its first key are checked by name.
        assertEquals("李四", received.getGroupBean(0).getPersonName());
        assertEquals("202房门", received.getChildBean(0, 0).getTdName());

        ExpandableListView toOthers = tab(screen, DoorLockAuthFragment.TYPE_TO_OTHERS);
        // Option 0 deletes; afterwards the privilege is gone from the backend data.
        chooseOnKey(toOthers, "58", 0);
        awaitToast("删除成功");
        assertNull(privilege(data, "58"));
    }

    /** an unknown mobile is invited; a known guest gets a key, whose end is then changed */
    @Test
    public void grantKeysToAGuestAndChangeTheEnd() throws Exception {
        PageNavigator.openAddCount(LockScreens.host());
        SimpleBackActivity add = started(SimpleBackActivity.class);
        ((EditText) add.findViewById(R.id.txt_account)).setText("13912345678");
        click(add.findViewById(R.id.btn_ok));
        // An unregistered mobile brings up a question dialog instead of the key list; confirming
        // sends an invitation, recorded as the newest notice and as a text message.
        await(() -> dialog() != null && dialogText().contains("该用户尚未注册，是否邀请？"));
        confirmDialog();
        awaitToast("邀请成功");
        assertEquals("13912345678", data.notices.get(data.notices.size() - 1).mobile);
        assertTrue(lastSms(data).contains("邀请您使用公寓APP"));

        PageNavigator.openAddCount(LockScreens.host());
        add = started(SimpleBackActivity.class);
        ((EditText) add.findViewById(R.id.txt_account)).setText("13800000002");
        click(add.findViewById(R.id.btn_ok));
        // A registered mobile leads, after the server answers, to the list of the user's locks,
        // four of them here.
        SimpleBackActivity keys = startedSoon();
        final ListView locks = (ListView) keys.findViewById(R.id.listview);
        assertEquals(4, locks.getAdapter().getCount());
        ((CheckBox) locks.getAdapter().getView(2, null, locks).findViewById(R.id.cb)).setChecked(true); // 201卧室门
        click(keys.findViewById(R.id.btn_submit));
        confirmDialog();
        awaitToast("添加成功");
        // The new key is found in the data by grantee, lock id and granter 1001, the signed-in
        // user.
        final LockApi.Privilege granted = grant("1002", "3104");
        assertNotNull(granted);
        assertEquals("1001", granted.autherId);

        PageNavigator.openDoorLockAuthPager(LockScreens.host());
        SimpleBackActivity overview = started(SimpleBackActivity.class);
        chooseOnKey(tab(overview, DoorLockAuthFragment.TYPE_TO_OTHERS), granted.id, 1);
        SimpleBackActivity modify = startedSoon();
        // The change screen starts from the key's own start time.
        assertEquals(granted.startTime, ((TextView) modify.findViewById(R.id.txt_startTime)).getText().toString());
        ((TextView) modify.findViewById(R.id.txt_endTime)).setText("2028-01-01 10:00");
        click(modify.findViewById(R.id.btn_submit));
        awaitToast("结束时间不能晚于您的钥匙有效期");
        ((TextView) modify.findViewById(R.id.txt_endTime)).setText("2027-01-10 10:00");
        click(modify.findViewById(R.id.btn_submit));
        awaitToast("修改成功");
        // The minute-precision text is stored with :00 seconds appended, on the same object the
        // test holds.
        assertEquals("2027-01-10 10:00:00", granted.endTime);
    }

    /** a new key's default end is no later than my own key's, so granting it goes through */
    @Test
    public void newKeyEndsNoLaterThanMyOwnKey() throws Exception {
        // Two hours from now, in the backend's format.
        String ownEnd = fromNow(2 * 3600000L);
        String before = privilege(data, "53").endTime;
        privilege(data, "53").endTime = ownEnd; // my key of 201卧室门 ends in two hours
        try {
            PageNavigator.openAddCount(LockScreens.host());
            SimpleBackActivity add = started(SimpleBackActivity.class);
            ((EditText) add.findViewById(R.id.txt_account)).setText("13800000002");
            click(add.findViewById(R.id.btn_ok));
            SimpleBackActivity keys = startedSoon();
            ListView locks = (ListView) keys.findViewById(R.id.listview);
            View row = locks.getAdapter().getView(2, null, locks);
            // The row's default end is the user's own key end cut to minutes: its first 16
            // characters, yyyy-MM-dd HH:mm.
            assertEquals(ownEnd.substring(0, 16), ((TextView) row.findViewById(R.id.txt_endTime)).getText().toString());
            ((CheckBox) row.findViewById(R.id.cb)).setChecked(true);
            click(keys.findViewById(R.id.btn_submit));
            confirmDialog();
            awaitToast("添加成功");
            // Removes the key this test granted, so the data is left as it was found.
            data.privileges.remove(grant("1002", "3104"));
        } finally {
            // Puts the key's end back even when an assertion fails.
            privilege(data, "53").endTime = before;
        }
    }

    /** an end before the start, picked and then left alone in a second picker, is still not sent */
    @Test
    public void anEndRefusedAtThePickIsNotSentAfterThePickerIsLeft() throws Exception {
        LockApi.Privilege later = new LockApi.Privilege(); // a key of 202房门 for 1002 that starts in two days
        later.id = "5901";
        later.tdId = "3101";
        later.personId = "1002";
        later.autherId = "1001";
        // Starting two days and ending ten days ahead means the picker's opening time, now, is
        // before the start.
        later.startTime = fromNow(2 * 86400000L);
        later.endTime = fromNow(10 * 86400000L);
        String end = later.endTime;
        data.privileges.add(later);
        try {
            PageNavigator.openDoorLockAuthPager(LockScreens.host());
            chooseOnKey(tab(started(SimpleBackActivity.class), DoorLockAuthFragment.TYPE_TO_OTHERS), later.id, 1);
            SimpleBackActivity modify = startedSoon();
            click(modify.findViewById(R.id.ly_endTime));
            click(modify.findViewById(R.id.btnSubmit)); // the picker opens at now, before the start
            // The bad pick is refused at once, at the picker.
            awaitToast("开始时间必须早于结束时间");
            click(modify.findViewById(R.id.ly_endTime));
            // The second picker is left with cancel; the refused pick must still block the submit,
            // so an error toast comes and endTime keeps its old value.
            click(modify.findViewById(R.id.btnCancel));
            click(modify.findViewById(R.id.btn_submit));
            awaitToast("时间选择有误，请重新选择");
            assertEquals(end, later.endTime);
        } finally {
            data.privileges.remove(later);
        }
    }

    /** the time this many milliseconds from now, as the backend keeps key times */
    private static String fromNow(long millis) {
        // The text uses the default time zone and includes seconds.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() + millis));
    }

    /**
     * Returns the first privilege granted by 1001 for that person and lock, or null when there is
     * none.
     */
    private LockApi.Privilege grant(String personId, String tdId) {
        for (LockApi.Privilege p : data.privileges) {
            if (p.personId.equals(personId) && p.tdId.equals(tdId) && "1001".equals(p.autherId)) {
                return p;
            }
        }
        return null;
    }

    /** the activity the app starts next, once the answer that starts it has arrived */
    private static SimpleBackActivity startedSoon() throws Exception {
        // At most 300 tries, each idling the main looper and sleeping 10 ms, so about three
        // seconds of sleeping; the call after the loop lets the last failure surface as the test's
        // error.
        for (int i = 0; i < 300; i++) {
            try {
                return started(SimpleBackActivity.class);
            } catch (AssertionError notYet) {
                idle();
                Thread.sleep(10);
            }
        }
        return started(SimpleBackActivity.class);
    }

    /** the list of the pager's tab, loaded */
    private static ExpandableListView tab(SimpleBackActivity screen, int type) throws Exception {
        final DoorLockAuthFragment[] found = new DoorLockAuthFragment[1];
        // The condition also stores the fragment in found[0], so the list is read from the same
        // fragment the wait accepted; the wait needs the fragment's view and at least one group.
        await(() -> (found[0] = find(screen.getSupportFragmentManager(), type)) != null
                && found[0].getView() != null
                && ((ExpandableListView) found[0].getView().findViewById(R.id.listview)).getExpandableListAdapter().getGroupCount() > 0);
        return (ExpandableListView) found[0].getView().findViewById(R.id.listview);
    }

    private static DoorLockAuthFragment find(FragmentManager manager, int type) {
        for (Fragment f : manager.getFragments()) {
            // The tab fragments are told apart by the int stored under key_doorlock_auth in their
            // arguments.
            if (f instanceof DoorLockAuthFragment && f.getArguments().getInt("key_doorlock_auth") == type) {
                return (DoorLockAuthFragment) f;
            }
            // Searches child fragment managers depth first, so a tab inside another fragment is
            // found too; a null entry is skipped instead of being searched.
            DoorLockAuthFragment inner = f == null ? null : find(f.getChildFragmentManager(), type);
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    /** taps the key (by privilege id) and picks the option: 0 delete, 1 change the end */
    private static void chooseOnKey(ExpandableListView list, String privilegeId, int option) {
        DoorLockAuthAdapter adapter = (DoorLockAuthAdapter) list.getExpandableListAdapter();
        for (int g = 0; g < adapter.getGroupCount(); g++) {
            for (int c = 0; c < adapter.getChildCount(g); c++) {
                if (privilegeId.equals(adapter.getChildBean(g, c).getId())) {
                    // performItemClick needs the flat position, which also counts the group
                    // headers, not the child index.
                    int flat = list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(g, c));
                    list.performItemClick(adapter.getChildView(g, c, false, null, list), flat, c);
                    AlertDialog options = (AlertDialog) ShadowDialog.getLatestDialog();
                    // The option list is clicked with the option index as position; idle then runs
                    // what the choice set off.
                    options.getListView().performItemClick(null, option, option);
                    idle();
                    return;
                }
            }
        }
        // Fails the test with the id when no child matches.
        throw new AssertionError("no key " + privilegeId);
    }
}
