/*
 * Sets up and queries the door-lock test fixture. signIn prepares the device, permissions and
 * preferences. openList opens the lock list through DoorLockController and waits for rows. The
 * remaining helpers either find a row by its tdId or scan the backend's LockApi.Data for locks,
 * privileges, log entries and notices. Row lookups go through the app's adapter inside the
 * ListView's HeaderViewListAdapter and throw AssertionError when a lock is missing, while the data
 * lookups return null, zero or an empty string instead.
 */
package com.calveria.apartment.v2.vendor.bledoorlock;

import android.Manifest;
import android.app.Dialog;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.pm.PackageManager;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import com.calveria.apartment.v2.R;
import com.calveria.apartment.v2.bean.DoorlockPrivilegeBean;
import com.calveria.apartment.v2.storage.AppPrefs;
import com.calveria.apartment.v2.ui.banlance.WalletScreens;
import com.calveria.apartment.v2.ui.home.DoorLockListActivity;
import com.calveria.apartment.v2.ui.home.DoorlockPrivilegeAdapter;
import com.calveria.apartment.v2.vendor.dialog.FingerPrintRecognitionDialog;
import com.calveria.common.util.DateUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import backend.Backend;
import backend.LockApi;

import static com.calveria.apartment.v2.ui.banlance.WalletScreens.await;
import static org.robolectric.Shadows.shadowOf;

/**
 * Test support for the door-lock screens: customer 1001 signed in, living in room 3001 (locks 3101
 * model 01, 3102 model 02, 3104 model 04, 3105 model 05, 3106 model 04 with an expired key), Bluetooth
 * on, fingerprint permission granted and a fingerprint check done just now.
 */
public final class LockScreens {

    /**
     * Reuses the wallet tests' customer, so one sign-in serves both areas.
     */
    public static final String PERSON = WalletScreens.PERSON;
    public static final String ROOM = "3001";
    /**
     * Addresses of the simulated model 02 and 04 devices; tests connect to or register devices
     * under these.
     */
    public static final String MAC_02 = "C0:FF:EE:00:31:02";
    public static final String MAC_04 = "C0:FF:EE:00:31:04";

    public static LockApi.Data signIn() throws Exception {
        // Builds on the wallet sign-in, then selects the room whose locks the list shows, enables
        // Bluetooth with LE support and grants the fingerprint permission.
        Backend backend = WalletScreens.signIn();
        Application app = RuntimeEnvironment.getApplication();
        AppPrefs.setRoomId(ROOM);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        shadowOf(app).grantPermissions(Manifest.permission.USE_FINGERPRINT);
        // Storing the current time as the last check lets actions proceed without a fingerprint
        // dialog; tests that need a check store an empty string instead.
        AppPrefs.setDoorlockFinger(PERSON, DateUtils.formatDefault(new Date()));
        // Returns the backend's live lock data, which tests both read and modify.
        return LockApi.data(backend.state());
    }

    /** an activity to start screens from, as the home screen does */
    public static FragmentActivity host() {
        return Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    /** the lock list as the home shortcut opens it (behind the fingerprint check), loaded */
    public static DoorLockListActivity openList() throws Exception {
        // Goes through the controller rather than starting the activity directly, so the same
        // gating as the home shortcut applies.
        DoorLockController.getInstance().showLockList(host(), PERSON);
        final DoorLockListActivity list = WalletScreens.started(DoorLockListActivity.class);
        // Rows arrive asynchronously from the server; waiting for a non-empty adapter keeps row
        // lookups from failing on an empty list.
        await(() -> adapter(list).getCount() > 0);
        return list;
    }

    public static DoorlockPrivilegeAdapter adapter(DoorLockListActivity list) {
        ListView view = (ListView) list.findViewById(R.id.listview);
        // The list adds header or footer views, so its adapter is a HeaderViewListAdapter;
        // unwrapping it gives the app's adapter, whose positions count only lock rows.
        return (DoorlockPrivilegeAdapter) ((HeaderViewListAdapter) view.getAdapter()).getWrappedAdapter();
    }

    public static DoorlockPrivilegeBean bean(DoorLockListActivity list, String tdId) {
        DoorlockPrivilegeAdapter adapter = adapter(list);
        for (int i = 0; i < adapter.getCount(); i++) {
            if (tdId.equals(adapter.getPrivilege(i).getTdId())) {
                return adapter.getPrivilege(i);
            }
        }
        throw new AssertionError("no row for lock " + tdId);
    }

    /** the fingerprint dialogs shown so far */
    public static List<FingerPrintRecognitionDialog> fingerprintDialogs() {
        List<FingerPrintRecognitionDialog> dialogs = new ArrayList<>();
        // Shown dialogs come back in the order they appeared, so tests take the last element as
        // the newest check.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof FingerPrintRecognitionDialog) {
                dialogs.add((FingerPrintRecognitionDialog) dialog);
            }
        }
        return dialogs;
    }

    /** the row of the lock as the list draws it now */
    public static View row(DoorLockListActivity list, String tdId) {
        DoorlockPrivilegeAdapter adapter = adapter(list);
        for (int i = 0; i < adapter.getCount(); i++) {
            if (tdId.equals(adapter.getPrivilege(i).getTdId())) {
                // No convertView is passed, so a fresh row is built from the adapter's current
                // data rather than whatever is on screen.
                return adapter.getView(i, null, (ListView) list.findViewById(R.id.listview));
            }
        }
        throw new AssertionError("no row for lock " + tdId);
    }

    /** taps a button of the lock's row */
    public static void tap(DoorLockListActivity list, String tdId, int buttonId) {
        WalletScreens.click(row(list, tdId).findViewById(buttonId));
    }

    public static void awaitToast(final String text) throws Exception {
        // Compares the whole latest toast text and returns at once if that text is already latest;
        // tests that repeat a message count toasts instead.
        await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    public static LockApi.Lock lock(LockApi.Data data, String tdId) {
        for (LockApi.Lock lock : data.locks) {
            // The first lock with the id wins; null when the id is unknown.
            if (lock.tdId.equals(tdId)) {
                return lock;
            }
        }
        return null;
    }

    public static LockApi.Privilege privilege(LockApi.Data data, String id) {
        for (LockApi.Privilege p : data.privileges) {
            // The first privilege with the id wins; null when none matches.
            if (p.id.equals(id)) {
                return p;
            }
        }
        return null;
    }

    /** the lock's log entries of the type */
    public static int count(LockApi.Data data, String tdId, String type) {
        int n = 0;
        for (LockApi.LogEntry log : data.logs) {
            if (log.tdId.equals(tdId) && log.type.equals(type)) {
                n++;
            }
        }
        return n;
    }

    public static LockApi.LogEntry lastLog(LockApi.Data data, String tdId, String type) {
        LockApi.LogEntry last = null;
        // Scans the whole list and keeps the last match, so the entry latest in list order is
        // returned, or null if there is none.
        for (LockApi.LogEntry log : data.logs) {
            if (log.tdId.equals(tdId) && log.type.equals(type)) {
                last = log;
            }
        }
        return last;
    }

    /** the result the app reported for the last unlock of the lock, null before it arrived */
    public static Boolean result(LockApi.Data data, String tdId) {
        LockApi.LogEntry last = lastLog(data, tdId, "unlock");
        // Null while no unlock entry exists; otherwise the entry's success flag, which tests await
        // to know the report arrived.
        return last == null ? null : last.success;
    }

    public static String lastSms(LockApi.Data data) {
        // An empty string when no notice was sent, so contains and startsWith checks fail instead
        // of throwing.
        return data.notices.isEmpty() ? "" : data.notices.get(data.notices.size() - 1).text;
    }

    /**
     * Holds only static helpers and is never instantiated.
     */
    private LockScreens() {
    }
}
