/*
 * Robolectric tests of the door-lock screens against a signed-in LockApi data set: the lock list
 * and the keys other tenants share, the leave-home tile, the keep-open settings, and
 * DoorLockService polling. Each test drives real activities through the WalletScreens and
 * LockScreens helpers, then checks the LockApi.Data records the backend changed, so server-side
 * effects are verified as well as what the screen shows. setUp signs in before each test and
 * tearDown closes all screens. Tests that change lock or privilege fields put them back at the
 * end. The leave-home and auto-lock features are reached through the home grid of MainActivity by
 * tile label.
 */
package com.calveria.apartment.v2.ui.home;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.calveria.apartment.v2.R;
import com.calveria.apartment.v2.storage.DoorlockCache;
import com.calveria.apartment.v2.storage.DoorlockLogCache;
import com.calveria.apartment.v2.ui.SimpleBackActivity;
import com.calveria.apartment.v2.ui.banlance.WalletScreens;
import com.calveria.apartment.v2.ui.home.doorlock.DoorLockService;
import com.calveria.apartment.v2.ui.main.MainActivity;
import com.calveria.apartment.v2.vendor.bledoorlock.LockScreens;
import com.calveria.apartment.v2.vendor.dialog.DoorListDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import backend.LockApi;

import static com.calveria.apartment.v2.ui.banlance.WalletScreens.await;
import static com.calveria.apartment.v2.ui.banlance.WalletScreens.click;
import static com.calveria.apartment.v2.ui.banlance.WalletScreens.confirmDialog;
import static com.calveria.apartment.v2.ui.banlance.WalletScreens.dialog;
import static com.calveria.apartment.v2.ui.banlance.WalletScreens.dialogText;
import static com.calveria.apartment.v2.ui.banlance.WalletScreens.started;
import static com.calveria.apartment.v2.vendor.bledoorlock.LockScreens.adapter;
import static com.calveria.apartment.v2.vendor.bledoorlock.LockScreens.awaitToast;
import static com.calveria.apartment.v2.vendor.bledoorlock.LockScreens.lastLog;
import static com.calveria.apartment.v2.vendor.bledoorlock.LockScreens.lock;
import static com.calveria.apartment.v2.vendor.bledoorlock.LockScreens.openList;
import static com.calveria.apartment.v2.vendor.bledoorlock.LockScreens.privilege;
import static com.calveria.apartment.v2.vendor.bledoorlock.LockScreens.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * My locks, keys from others, leave home, keep-open settings, and the polling service that
 * replays what was cached while the server could not be reached.
 */
@RunWith(RobolectricTestRunner.class)
public class DoorLockListTest {

    private Application app;
    /**
     * Backend records behind the signed-in session; tests seed it with locks, privileges and
     * sheets, and read it back to check what the app sent.
     */
    private LockApi.Data data;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Runs before each test, so every test starts from a fresh sign-in and its data set.
        data = LockScreens.signIn();
    }

    @After
    public void tearDown() {
        WalletScreens.closeAll();
    }

    /** the room's own keys with the actions their model allows; keys from others open their door */
    @Test
    public void listsMyLocksAndKeysFromOthers() throws Exception {
        DoorLockListActivity list = openList();
        // The list shows five locks; row looks a row up by its lock id.
        assertEquals(5, adapter(list).getCount());
        View storage = row(list, "3105");
        // Lock 3105 offers temporary passwords but no open action, while 3101 offers closing; the
        // buttons shown differ per lock.
        assertEquals(View.GONE, storage.findViewById(R.id.txt_open).getVisibility());
        assertEquals(View.VISIBLE, storage.findViewById(R.id.txt_temppwd).getVisibility());
        assertEquals(View.VISIBLE, row(list, "3101").findViewById(R.id.txt_close).getVisibility());

        // The next button leads to the keys other tenants have shared.
        click(list.findViewById(R.id.next));
        DoorLockOtherActivity others = started(DoorLockOtherActivity.class);
        final ListView people = (ListView) others.findViewById(R.id.listview);
        // The list fills asynchronously, so wait until the single sharer's group is there before
        // building its row.
        await(() -> people.getAdapter().getCount() == 1);
        // Each group row carries the sharer's name, address and a nested list of their keys.
        View group = people.getAdapter().getView(0, null, people);
        assertEquals("李四", ((TextView) group.findViewById(R.id.name)).getText().toString());
        assertEquals("阳光公寓 3号楼 202", ((TextView) group.findViewById(R.id.address)).getText().toString());
        ListView keys = (ListView) group.findViewById(R.id.listview);
        // Opening through a shared key must be logged on lock 3201 as a successful unlock
        // attributed to LockScreens.PERSON.
        click(keys.getAdapter().getView(0, null, keys).findViewById(R.id.txt_open));
        awaitToast("开门成功");
        assertTrue(lastLog(data, "3201", "unlock").success);
        assertEquals(LockScreens.PERSON, lastLog(data, "3201", "unlock").personId);
    }

    /** every lock of the room that can be locked is; the others are reported */
    @Test
    public void leavingHomeLocksTheDoors() throws Exception {
        // Unlocks 3101 first, so leaving home has a door to lock and the change shows in the data.
        lock(data, "3101").locked = false;
        tapHomeTile("一键离家");
        // The results dialog only appears once the calls finish, hence the wait.
        await(() -> ShadowDialog.getLatestDialog() instanceof DoorListDialog);
        DoorListDialog results = (DoorListDialog) ShadowDialog.getLatestDialog();
        ListView rows = (ListView) results.findViewById(R.id.listview);
        // Four result rows, one per lock the action tried, and the bottom bar is visible.
        assertEquals(4, rows.getAdapter().getCount());
        assertEquals(View.VISIBLE, results.findViewById(R.id.bottom).getVisibility());
        assertTrue(lock(data, "3101").locked);
        // Cancelling closes this dialog, so the second attempt can be told apart from it.
        click(results.findViewById(R.id.btn_cancel));

        // leaving again shows the new results, not the dialog closed before
        tapHomeTile("一键离家");
        // Comparing with the earlier instance proves a new dialog was built rather than the closed
        // one shown again.
        await(() -> ShadowDialog.getLatestDialog() != results && ShadowDialog.getLatestDialog() instanceof DoorListDialog);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_cancel));
    }

    /** a box unchecked keeps that door open; a door that can't be kept open gives the -2 partial failure */
    @Test
    public void keepOpenSettingsWithPartialFailure() throws Exception {
        // A checked box means the door locks itself; unchecking row 0 asks to keep lock 3101 open.
        SimpleBackActivity screen = openAutoLock();
        ListView locks = (ListView) screen.findViewById(R.id.listview);
        uncheck(locks, 0); // 3号楼单元门
        click(screen.findViewById(R.id.btn_submit));
        // Submitting first shows a confirmation dialog that must be accepted.
        confirmDialog();
        awaitToast("设置成功");
        assertTrue(lock(data, "3101").keepOpen);

        // Reopening the page must show row 0 unchecked, matching the stored keep-open state.
        screen = openAutoLock();
        ListView again = (ListView) screen.findViewById(R.id.listview);
        assertFalse(((CheckBox) again.getAdapter().getView(0, null, again).findViewById(R.id.cb)).isChecked());
        // Row 2 is lock 3104, which the backend refuses to keep open.
        uncheck(again, 2); // 201卧室门, can't be kept open
        click(screen.findViewById(R.id.btn_submit));
        confirmDialog();
        // The partial failure comes as a dialog, not a toast, and 3104 stays with keepOpen false.
        await(() -> dialog() != null && dialogText().contains("部分门锁未设置成功"));
        assertFalse(lock(data, "3104").keepOpen);
        // Puts 3101 back to its seed value for later tests.
        lock(data, "3101").keepOpen = false;
    }

    /** saving again after the first save was turned down still keeps the chosen door open */
    @Test
    public void savingAgainAfterARefusalKeepsTheChoice() throws Exception {
        SimpleBackActivity screen = openAutoLock();
        ListView locks = (ListView) screen.findViewById(R.id.listview);
        uncheck(locks, 0); // 3号楼单元门
        // The four privileges suspended below; with all of them disabled the save is refused.
        String[] myKeys = {"51", "52", "53", "54"};
        try {
            for (String id : myKeys) privilege(data, id).enable = false; // keys suspended meanwhile
            click(screen.findViewById(R.id.btn_submit));
            confirmDialog();
            // The refusal leaves the page open, so the same form can be submitted again.
            awaitToast("门锁设置失败");
            for (String id : myKeys) privilege(data, id).enable = true;
            // The second save must still carry the box unchecked before the refusal; if it were
            // lost, 3101 would not be kept open.
            click(screen.findViewById(R.id.btn_submit));
            confirmDialog();
            awaitToast("设置成功");
            assertTrue(lock(data, "3101").keepOpen);
        } finally {
            // Runs even when an assertion fails, so the keys are enabled again and 3101 is reset.
            for (String id : myKeys) privilege(data, id).enable = true;
            lock(data, "3101").keepOpen = false;
        }
    }

    /** opens the auto-lock page from its home tile once its four locks are listed */
    private static SimpleBackActivity openAutoLock() throws Exception {
        tapHomeTile("自动上锁");
        SimpleBackActivity screen = started(SimpleBackActivity.class);
        final ListView locks = (ListView) screen.findViewById(R.id.listview);
        // The adapter is set only after loading, so both the null check and the count of four are
        // needed before rows are read.
        await(() -> locks.getAdapter() != null && locks.getAdapter().getCount() == 4);
        return screen;
    }

    /** taps the tile with the label in the shortcut grid of the main screen's home tab */
    private static void tapHomeTile(String label) {
        Application app = RuntimeEnvironment.getApplication();
        // FLAG_ACTIVITY_NEW_TASK is needed to start an activity from the application context.
        app.startActivity(new Intent(app, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        MainActivity main = started(MainActivity.class);
        // Selects the home tab so its shortcut grid is the one on screen.
        click(main.findViewById(R.id.nav_item_home));
        GridView grid = (GridView) main.findViewById(R.id.gridView);
        // Builds each tile from the adapter and compares its label; contentEquals accepts the
        // CharSequence that getText returns.
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            View tile = grid.getAdapter().getView(i, null, grid);
            if (label.contentEquals(((TextView) tile.findViewById(R.id.txt)).getText())) {
                click(tile);
                return;
            }
        }
        // A missing label fails the test instead of doing nothing.
        throw new AssertionError("no tile " + label);
    }

    /**
     * Builds the row at position and clears its cb box, as the user would before submitting.
     */
    private static void uncheck(ListView list, int position) {
        ((CheckBox) list.getAdapter().getView(position, null, list).findViewById(R.id.cb)).setChecked(false);
    }

    /** S15: opening the lock list starts polling, which hands the cached log and sheet result to the server */
    @Test
    public void pollingReplaysCachedResults() throws Exception {
        // A pending password sheet for privilege 55; replaying the cached result for sheet 9901
        // should mark it executed and set the key's keyboard password.
        LockApi.Sheet sheet = new LockApi.Sheet();
        sheet.sheetId = "9901";
        sheet.privilegeId = "55";
        sheet.type = "SPWD";
        sheet.pwd = "246810";
        data.sheets.add(sheet);
        // Both caches are obtained through getInstance(app); seeding them stands for entries the
        // app kept while the server was unreachable.
        final DoorlockLogCache logs = DoorlockLogCache.getInstance(app);
        final DoorlockCache results = DoorlockCache.getInstance(app);
        // A cached unlock log for lock 3104; after replay the test expects that lock's power to be
        // 80.
        logs.add("04&3104&[\"000000070100000000\"]&9902&80");
        results.add("9901#000000080200000000");

        openList();
        // Opening the list can start other services too, so started-service intents are skipped
        // until the DoorLockService one.
        Intent polling = shadowOf(app).getNextStartedService();
        while (!DoorLockService.class.getName().equals(polling.getComponent().getClassName())) {
            polling = shadowOf(app).getNextStartedService();
        }
        // Robolectric does not run a started service by itself, so the service is built from that
        // intent and given one start command.
        Robolectric.buildService(DoorLockService.class, polling).create().startCommand(0, 1);
        // Both caches empty means every entry was handed on and removed.
        await(() -> logs.getLogs().isEmpty() && results.getDoorlocks().isEmpty());
        assertEquals(80, lock(data, "3104").power);
        assertTrue(sheet.executed);
        assertEquals("246810", privilege(data, "55").keyboardPwd);
        // Clears the password set by the replay so later tests see the seed key.
        privilege(data, "55").keyboardPwd = null;
    }
}
