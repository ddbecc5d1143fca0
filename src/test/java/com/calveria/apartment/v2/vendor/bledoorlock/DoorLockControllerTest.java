/*
 * Drives the lock list's buttons through the LockScreens helpers and checks two things: what the
 * user sees (toasts, dialogs, row state) and what the backend data and simulated lock devices
 * recorded. Each test starts from LockScreens.signIn, which returns the live LockApi.Data. Later
 * assertions read that data through lock, privilege, count and lastLog, which search it by lock or
 * privilege id. Replies and device callbacks arrive asynchronously, so checks on backend state go
 * through await. tearDown resets the enrolled fingerprints and closes the screens, so one test's
 * fingerprint setup and open activities do not carry into the next.
 */
package com.calveria.apartment.v2.vendor.bledoorlock;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.calveria.apartment.v2.R;
import com.calveria.apartment.v2.bean.LockInfo;
import com.calveria.apartment.v2.storage.AppPrefs;
import com.calveria.apartment.v2.ui.banlance.WalletScreens;
import com.calveria.apartment.v2.ui.home.DoorLockListActivity;
import com.calveria.apartment.v2.ui.home.doorlock.DoorLockEntranceActivity;
import com.fingerprints.service.FingerprintManager;
import com.ttlock.bl.sdk.scanner.ExtendedBluetoothDevice;
import com.ttlock.bl.sdk.service.BluetoothLeService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.LockApi;
import cn.velraria.device.BleLockDevice;

import static com.calveria.apartment.v2.ui.banlance.WalletScreens.await;
import static com.calveria.apartment.v2.ui.banlance.WalletScreens.click;
import static com.calveria.apartment.v2.ui.banlance.WalletScreens.dialog;
import static com.calveria.apartment.v2.ui.banlance.WalletScreens.dialogText;
import static com.calveria.apartment.v2.ui.banlance.WalletScreens.started;
import static com.calveria.apartment.v2.vendor.bledoorlock.LockScreens.MAC_02;
import static com.calveria.apartment.v2.vendor.bledoorlock.LockScreens.MAC_04;
import static com.calveria.apartment.v2.vendor.bledoorlock.LockScreens.PERSON;
import static com.calveria.apartment.v2.vendor.bledoorlock.LockScreens.awaitToast;
import static com.calveria.apartment.v2.vendor.bledoorlock.LockScreens.bean;
import static com.calveria.apartment.v2.vendor.bledoorlock.LockScreens.count;
import static com.calveria.apartment.v2.vendor.bledoorlock.LockScreens.fingerprintDialogs;
import static com.calveria.apartment.v2.vendor.bledoorlock.LockScreens.lastLog;
import static com.calveria.apartment.v2.vendor.bledoorlock.LockScreens.lastSms;
import static com.calveria.apartment.v2.vendor.bledoorlock.LockScreens.lock;
import static com.calveria.apartment.v2.vendor.bledoorlock.LockScreens.openList;
import static com.calveria.apartment.v2.vendor.bledoorlock.LockScreens.privilege;
import static com.calveria.apartment.v2.vendor.bledoorlock.LockScreens.result;
import static com.calveria.apartment.v2.vendor.bledoorlock.LockScreens.row;
import static com.calveria.apartment.v2.vendor.bledoorlock.LockScreens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The lock actions of the lock list (open, lock, temporary password, long-term password)
 * behind the fingerprint or door-password check, against the backend and the lock devices.
 */
@RunWith(RobolectricTestRunner.class)
public class DoorLockControllerTest {

    /**
     * Backend state shared with the app under test; tests read it for assertions and also write
     * it, as with a lock's locked flag, to set a starting state.
     */
    private LockApi.Data data;

    @Before
    public void setUp() throws Exception {
        // signIn also stores the current time as the last fingerprint check, so actions pass
        // without a dialog until a test stores an empty string there.
        data = LockScreens.signIn();
    }

    @After
    public void tearDown() {
        // Resets the enrolled ids set by the fingerprint test, so the door-password test and
        // others do not inherit them.
        FingerprintManager.setEnrolledIds(null);
        // Run after every test, so screens opened during one test are not left open for the next.
        WalletScreens.closeAll();
    }

    /** a model 04 lock opens with the server's key, reports result, battery and log; 02 opens over TTLock; offline the cached key is used */
    @Test
    public void opensBluetoothLocksOnlineAndFromTheCache() throws Exception {
        // openList returns only once the adapter has rows, so the row lookups below can find their
        // locks.
        DoorLockListActivity list = openList();
        tap(list, "3104", R.id.txt_open);
        awaitToast("开门成功");
        // The simulated model 04 device reports open, so the key the app fetched from the server
        // did reach the lock.
        assertTrue(BleLockDevice.connect(MAC_04).isOpen());
        // The toast comes before the app reports battery and result to the backend, so both are
        // awaited instead of asserted right away.
        await(() -> lock(data, "3104").power == 75 && result(data, "3104") != null);
        assertTrue(lastLog(data, "3104", "unlock").success);
        assertNotNull(lastLog(data, "3104", "report").log);

        // The model 02 lock only answers while its device is in range; it is taken out of range
        // after this part, so the offline case below and later tests do not find it.
        ExtendedBluetoothDevice ttlock = new ExtendedBluetoothDevice(MAC_02, "ADMIN3102", "KEY3102", "AES3102");
        BluetoothLeService.addDeviceInRange(ttlock);
        // awaitToast would return at once, because the latest toast already reads 开门成功; counting
        // toasts first lets the wait detect a new toast with the same text.
        int toasts = ShadowToast.shownToastCount();
        tap(list, "3102", R.id.txt_open);
        await(() -> ShadowToast.shownToastCount() > toasts && result(data, "3102") != null);
        assertEquals("开门成功", ShadowToast.getTextOfLatestToast());
        assertTrue(lastLog(data, "3102", "unlock").success);
        BluetoothLeService.removeDeviceInRange(ttlock);

        // 服务器不可用时用缓存的钥匙开门，不再向服务器取钥匙
        AppPrefs.setServerAlive(false);
        // With the server marked down, no new unlock entry may reach the backend, so this count
        // must equal the one taken after the tap.
        int unlocks = count(data, "3104", "unlock");
        // Same reason as above: the expected toast text equals the previous one, so a new toast is
        // detected by the count.
        int shown = ShadowToast.shownToastCount();
        tap(list, "3104", R.id.txt_open);
        await(() -> ShadowToast.shownToastCount() > shown);
        assertEquals("开门成功", ShadowToast.getTextOfLatestToast());
        assertEquals(unlocks, count(data, "3104", "unlock"));
    }

    /** an expired key is shown as such, without actions, and is not used */
    @Test
    public void expiredKeyIsNotUsed() throws Exception {
        DoorLockListActivity list = openList();
        View row = row(list, "3106");
        // An expired key's row shows the name followed by 已失效 and hides its tool container, so no
        // action button can be tapped.
        assertEquals("地下车库门 已失效", ((TextView) row.findViewById(R.id.txt_doorlock)).getText().toString());
        assertEquals(View.GONE, row.findViewById(R.id.tool_container).getVisibility());

        // Because the row offers no button, the controller is called directly to check that its
        // own expiry guard refuses the key.
        DoorLockController.getInstance().unlockIfEffective(list, new LockInfo(PERSON, LockScreens.ROOM, bean(list, "3106")));
        assertEquals("门锁已失效，请联系管家", ShadowToast.getTextOfLatestToast());
        // No unlock entry reaches the backend for the expired lock.
        assertEquals(0, count(data, "3106", "unlock"));
    }

    /** three wrong fingers end the check; the enrolled finger locks the door; five minutes need no new check */
    @Test
    public void fingerprintGatesLockingTheDoor() throws Exception {
        DoorLockListActivity list = openList();
        // An empty check time forces a fresh fingerprint check for the next lock action.
        AppPrefs.setDoorlockFinger(PERSON, "");
        // Only finger id 7 is enrolled; touches with any other id count as failures.
        FingerprintManager.setEnrolledIds(new int[]{7});
        // The lock starts unlocked, so a successful lock action shows as locked turning true.
        lock(data, "3101").locked = false;

        tap(list, "3101", R.id.txt_close);
        // The newest fingerprint dialog is the one this close tap just raised.
        Dialog check = fingerprintDialogs().get(fingerprintDialogs().size() - 1);
        FingerprintManager.touchSensor(3);
        assertEquals("指纹识别失败，请重试", ((TextView) check.findViewById(R.id.txt)).getText().toString());
        FingerprintManager.touchSensor(3);
        FingerprintManager.touchSensor(3);
        // After the third failed touch the dialog switches from the retry message to an error.
        assertEquals("指纹识别出错", ((TextView) check.findViewById(R.id.txt)).getText().toString());
        // The enrolled finger no longer locks the door, because the check already ended after
        // three failures.
        FingerprintManager.touchSensor(7);
        assertFalse(lock(data, "3101").locked);
        click(check.findViewById(R.id.negative_bt));

        // A new tap starts a new check, in which the enrolled finger succeeds on its first touch.
        tap(list, "3101", R.id.txt_close);
        FingerprintManager.touchSensor(7);
        awaitToast("锁门成功");
        assertTrue(lock(data, "3101").locked);

        // Right after a successful check, the next action runs without a dialog: the lock log
        // grows by one while the dialog count stays the same.
        int checks = fingerprintDialogs().size();
        int locks = count(data, "3101", "lock");
        tap(list, "3101", R.id.txt_close);
        await(() -> count(data, "3101", "lock") == locks + 1);
        assertEquals(checks, fingerprintDialogs().size());
    }

    /** without fingerprint hardware the door password is set first, then asked for */
    @Test
    public void doorPasswordReplacesTheFingerprint() throws Exception {
        DoorLockListActivity list = openList();
        // The check time is cleared and no finger is enrolled, so the password path is taken.
        AppPrefs.setDoorlockFinger(PERSON, "");
        lock(data, "3101").locked = false;

        // With no door password stored yet, the tap opens the entrance screen in its set-password
        // mode, which shows the hint.
        tap(list, "3101", R.id.txt_close);
        DoorLockEntranceActivity set = started(DoorLockEntranceActivity.class);
        assertEquals(View.VISIBLE, set.findViewById(R.id.txt_hint).getVisibility());
        ((EditText) set.findViewById(R.id.et_new_pwd)).setText("123456");
        ((EditText) set.findViewById(R.id.et_new_pwd_again)).setText("123465");
        // The second entry, 123465, differs from the first, so submit only shows a mismatch toast.
        click(set.findViewById(R.id.btn_submit));
        assertEquals("两次输入的密码不一致，请重新输入", ShadowToast.getTextOfLatestToast());
        ((EditText) set.findViewById(R.id.et_new_pwd_again)).setText("123456");
        click(set.findViewById(R.id.btn_submit));
        // Matching entries store the password for this person, and the pending lock action then
        // runs against the backend.
        assertEquals("123456", AppPrefs.getDoorlockPwd(PERSON));
        await(() -> lock(data, "3101").locked);

        // Clearing the check time again makes the next lock action ask for the now-stored password
        // instead of setting one.
        AppPrefs.setDoorlockFinger(PERSON, "");
        lock(data, "3101").locked = false;
        tap(list, "3101", R.id.txt_close);
        DoorLockEntranceActivity verify = started(DoorLockEntranceActivity.class);
        ((EditText) verify.findViewById(R.id.et_pwd)).setText("111111");
        click(verify.findViewById(R.id.btn_ok));
        // A wrong password shows a toast and leaves the screen open for another try.
        assertEquals("密码错误，请重试", ShadowToast.getTextOfLatestToast());
        ((EditText) verify.findViewById(R.id.et_pwd)).setText("123456");
        click(verify.findViewById(R.id.btn_ok));
        await(() -> lock(data, "3101").locked);
        // The correct password locks the door and finishes the entrance screen.
        assertTrue(verify.isFinishing());
    }

    /** H5 */
    @Test
    public void temporaryPasswordIsSentBySms() throws Exception {
        DoorLockListActivity list = openList();
        tap(list, "3104", R.id.txt_temppwd);
        await(() -> dialog() != null);
        assertTrue(dialogText().contains("临时密码将以短信发送到您的手机"));
        // The SMS text is read from the backend's notice list; its last entry is the one just
        // sent.
        assertTrue(lastSms(data).startsWith("您的201卧室门临时密码为"));
        assertEquals("13800000001", data.notices.get(data.notices.size() - 1).mobile);
    }

    /** Model 04: the password reaches the lock through a command sheet, and is deleted the same way */
    @Test
    public void longPasswordOfModel04IsWrittenToTheLockAndDeleted() throws Exception {
        DoorLockListActivity list = openList();
        tap(list, "3104", R.id.txt_fixpwd);
        // Issuing the password stores it on privilege 53 only after a server round trip, so it is
        // awaited.
        await(() -> privilege(data, "53").keyboardPwd != null);
        final String pwd = privilege(data, "53").keyboardPwd;
        assertTrue(BleLockDevice.connect(MAC_04).hasPassword(pwd));
        await(() -> lastSms(data).contains(pwd));

        // The list is reopened so its rows reload from the server; only then does the 3104 row
        // show the delete button.
        list = openList();
        assertEquals(View.VISIBLE, row(list, "3104").findViewById(R.id.delFixPwd).getVisibility());
        tap(list, "3104", R.id.delFixPwd);
        delete();
        // Deleting is confirmed in the dialog; afterwards the server clears the password and the
        // device no longer holds it.
        await(() -> privilege(data, "53").keyboardPwd == null);
        assertFalse(BleLockDevice.connect(MAC_04).hasPassword(pwd));
        assertEquals("长效密码删除成功", ShadowToast.getTextOfLatestToast());
    }

    /** Model 02: the password is removed on the TTLock first, then on the server */
    @Test
    public void longPasswordOfModel02IsDeletedOnTheLockFirst() throws Exception {
        ExtendedBluetoothDevice ttlock = new ExtendedBluetoothDevice(MAC_02, "ADMIN3102", "KEY3102", "AES3102");
        // The device starts with the password stored, so its removal from the lock can be
        // observed.
        ttlock.addKeyboardPassword("135790");
        BluetoothLeService.addDeviceInRange(ttlock);
        DoorLockListActivity list = openList();
        tap(list, "3102", R.id.delFixPwd);
        delete();
        await(() -> privilege(data, "52").keyboardPwd == null);
        // A false result means the password was already gone from the device, so the app removed
        // it there.
        assertFalse(ttlock.removeKeyboardPassword("135790"));
        awaitToast("长效密码删除成功!");
        // Taken out of range so later tests do not find this device.
        BluetoothLeService.removeDeviceInRange(ttlock);
    }

    /** the confirmation's "删除" button */
    private static void delete() {
        // The confirmation puts 删除 on its negative button; checking the label keeps the click from
        // landing on another dialog's button.
        TextView button = (TextView) dialog().findViewById(R.id.negative_bt);
        assertEquals("删除", button.getText().toString());
        click(button);
    }
}
