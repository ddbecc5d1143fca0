/*
 * Runs door-lock operations: unlocking, locking, sending temporary or long-term passwords,
 * deleting long-term passwords and opening lock pages. Most entries first pass verifyFingerprint,
 * which continues if the user verified within five minutes or passes a fingerprint check, and
 * otherwise opens a password page. Unlocking gets a key from the server or LockInfoCache and opens
 * the lock over Bluetooth through KJXBleLock for model "02" or DoorLockManager for "04". Model
 * "04" long-password changes push a server command the same way. The singleton keeps the current
 * activity, lock, callback and handler in fields that each operation overwrites.
 */
package com.calveria.apartment.v2.vendor.bledoorlock;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.calveria.apartment.v2.R;
import com.calveria.apartment.v2.bean.BookBean;
import com.calveria.apartment.v2.bean.CancelPwdRespVo;
import com.calveria.apartment.v2.bean.Event;
import com.calveria.apartment.v2.bean.JSSyncKey;
import com.calveria.apartment.v2.bean.LockInfo;
import com.calveria.apartment.v2.bean.LockKeyVo;
import com.calveria.apartment.v2.bean.LockOperaResult;
import com.calveria.apartment.v2.bean.SendPwdReqBean;
import com.calveria.apartment.v2.bean.TDoorKeysOfPersonItemBean;
import com.calveria.apartment.v2.storage.AppPrefs;
import com.calveria.apartment.v2.cache.LockInfoCache;
import com.calveria.apartment.v2.ui.PageNavigator;
import com.calveria.apartment.v2.ui.main.tab.MainTabHelper;
import com.calveria.apartment.v2.utils.DialogUtil;
import com.calveria.apartment.v2.vendor.bledoorlock.callback.BaseLockCallback;
import com.calveria.apartment.v2.vendor.bledoorlock.callback.LockCallback;
import com.calveria.apartment.v2.vendor.bledoorlock.callback.Refreshable;
import com.calveria.apartment.v2.vendor.bledoorlock.callback.SheetLockCallback;
import com.calveria.apartment.v2.vendor.bledoorlock.error.LockError;
import com.calveria.apartment.v2.vendor.bledoorlock.helper.BleLockHelper;
import com.calveria.apartment.v2.vendor.dialog.FingerPrintRecognitionDialog;
import com.calveria.apartment.v2.vendor.net.ApartmentApi;
import com.calveria.apartment.v2.vendor.net.volley.JsonResponseCallback;
import com.calveria.apartment.v2.vendor.net.volley.ErrorMessages;
import com.calveria.apartment.v2.vendor.net.volley.ResponseCallback;
import com.calveria.apartment.v2.vendor.net.volley.core.VolleyError;
import com.calveria.apartment.v2.vendor.refresh.inner.ApiResult;
import com.calveria.common.util.DateUtils;
import com.calveria.common.util.SystemUtils;
import com.calveria.common.util.StringUtils;
import com.calveria.common.util.UiUtils;
import com.calveria.fingerprint.FingerprintIdentifier;
import com.calveria.fingerprint.handler.FingerprintHandler.IdentifyListener;

import org.greenrobot.eventbus.EventBus;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Reached only through getInstance because the constructor is private. The one instance outlives
 * any single screen, so each Bluetooth entry point sets the per-operation fields before it starts.
 */
public class DoorLockController {
    // Set to 1 once the lock has reported its power level / its log; the handler fires when both are set
    private static int powerReceived = 0;
    /**
     * Both flags are static, so every operation shares them. Callbacks send powerReceived &
     * logReceived as the message what, which is 1 only when both are 1. The handler sets both back
     * to 0 when it handles that message.
     */
    private static int logReceived = 0;

    /**
     * This is the activity of the operation in progress. The handler reads it for startUnlock, and
     * showLowBatteryWarning reads it too, so the warning appears on whichever screen last started
     * a Bluetooth operation.
     */
    private Activity activity;
    /**
     * unlockOnline, unlockBle02 and unlockBle04 report through this field rather than a parameter.
     * It must be set before they run, as unlockWithCallback does inside its verified callback.
     */
    private UnlockCallback callback;
    /**
     * This is the lock of the current operation; the handler passes it to
     * BleLockHelper.startUnlock when both flags are set.
     */
    private LockInfo lockInfo;
    /**
     * Working copy of the per-lock failure counter stored with AppPrefs.setJslockValue. It is
     * reloaded from prefs on each failed model "04" unlock and read again by the reset-key
     * callbacks.
     */
    private int retryCount;
    /**
     * Each Bluetooth entry point recreates this handler. Lock callbacks post their flag result to
     * it, so it must exist before any onStateChanged or onMessage arrives.
     */
    private UnlockHandler handler;

    /**
     * Continuation saved by the most recent verifyFingerprint call. recordVerifyTime runs it, so a
     * verification finished outside the fingerprint dialog can resume the pending operation.
     */
    private Refreshable bleCallback;

    /**
     * The static instance holds an Activity through the activity field, which lint reports as a
     * leak; the annotation silences that warning.
     */
    @SuppressLint("StaticFieldLeak")
    private static DoorLockController instance = null;

    /**
     * Double-checked locking. The outer check skips the lock once the instance exists, and the
     * inner check stops two threads that both saw null from creating two instances.
     */
    public static DoorLockController getInstance() {
        if (instance == null) {
            synchronized (DoorLockController.class) {
                if (instance == null) {
                    instance = new DoorLockController();
                }
            }
        }
        return instance;
    }

    private DoorLockController() {

    }

    public void initContext(Context context) {

    }

    private void release() {

    }

    /**
     * Outcome listener for one lock operation. Besides the final onSuccess or onFailure,
     * onLowPower is posted to the UI thread whenever the lock reports power under 20. onFailure
     * may receive an empty message; unlock's listener substitutes a default text.
     */
    public interface UnlockCallback {
        void onSuccess();

        void onFailure(String errorMessage);

        void onLowPower(int powerLevel);
    }

    /**
     * Gate run before sensitive operations. If the time stored for tdId is under five minutes old,
     * callback runs at once. The user is sent to a password page when fingerprint permission is
     * missing, the permission query throws, or there is no sensor or no enrolled fingerprint.
     * Otherwise a fingerprint dialog is shown and callback runs on a match. On the password path
     * the callback is not run here; it stays in bleCallback for recordVerifyTime.
     */
    private void verifyFingerprint(Activity activity, String tdId, Refreshable callback) {
        this.release();
        this.bleCallback = callback;

        // A verification done less than five minutes ago is still accepted
        Date date = new Date();
        // The stored value is a timestamp written with DateUtils.formatDefault. An empty or
        // unparsable value falls through to a full verification.
        String lastFingerprint = AppPrefs.getDoorlockFinger(tdId);
        if (!TextUtils.isEmpty(lastFingerprint)) {
            Date result = DateUtils.parseDefault(lastFingerprint);
            if (result != null) {
                // (int) seconds / 60 casts first and then divides as integers, truncating. A check
                // 299 seconds old gives 4 and is accepted, while 300 seconds gives 5 and needs a
                // new check. Example: last verified 3 min 40 s ago gives seconds 220, minutes 3,
                // and the callback runs without a prompt.
                long seconds = (date.getTime() - result.getTime()) / 1000;
                int minutes = (int) seconds / 60;
                if (minutes < 5) {
                    if (this.bleCallback != null)
                        this.bleCallback.refresh();
                    return;
                }
            }
        }

        // The try wraps the permission query so that any exception sends the user to the password
        // path instead of propagating.
        try {
            int r = ActivityCompat.checkSelfPermission(activity, Manifest.permission.USE_FINGERPRINT);
            if (r != PackageManager.PERMISSION_GRANTED) {
                fallbackToPassword(activity);
                return;
            }
        } catch(Exception ex) {
            fallbackToPassword(activity);
            return;
        }

        FingerprintIdentifier fingerprint = new FingerprintIdentifier(activity);
        // Both a sensor and at least one enrolled fingerprint are required; missing either one
        // leads to the password path.
        if (!fingerprint.hasHardware() || !fingerprint.hasEnrolled()) {
            fallbackToPassword(activity);
            return;
        }

        final FingerPrintRecognitionDialog dialog = BleLockHelper.createFingerPrintDialog(activity);
        dialog.setNegativeButton(activity.getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        dialog.setPositiveButton(activity.getString(R.string.goto_pwd), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                fallbackToPassword(activity);
            }
        });
        // The dialog can close by cancel, by the password button or after a match. Each of these
        // reaches this listener, which stops the pending identify call so the sensor is not left
        // listening.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                fingerprint.cancelIdentify();
            }
        });
        dialog.show();
        // Identification starts only after the dialog is shown; results arrive through this
        // listener.
        fingerprint.identify(new IdentifyListener() {
            @Override
            public void onSucceeded() {
                dialog.dismiss();
                // The stored time is date, captured when verification started, not when the finger
                // matched. The five-minute window therefore counts from the start of the prompt.
                AppPrefs.setDoorlockFinger(tdId, DateUtils.formatDefault(date));
                if (callback != null)
                    callback.refresh();
            }

            @Override
            public void onAttemptFailed(int remain) {
                dialog.setTitleRes(R.string.fingerprint_recognition_failed);
            }

            @Override
            public void onFinalFailure() {
                dialog.setTitleRes(R.string.fingerprint_recognition_error);
                dialog.setIconRes(R.mipmap.fingerprint_normal);
            }
        });
    }

    /**
     * Looks up a stored door-lock password keyed by the current person id, not by tdId. With none
     * stored it opens the door-lock entrance page with true; otherwise it opens the password-entry
     * page.
     */
    private void fallbackToPassword(Activity activity) {
        String tdId_pwd = AppPrefs.getDoorlockPwd(AppPrefs.getPersonId());
        if (StringUtils.isEmpty(tdId_pwd)) {
            PageNavigator.openDoorLockEntrance(activity, true);
            return;
        }

        openPasswordDialog(activity);
    }

    private void openPasswordDialog(Activity activity) {
        PageNavigator.openDoorLockPwdMode(activity);
    }

    /**
     * Runs the continuation saved by the last verifyFingerprint, then stamps the current time for
     * tdId so later verifications within five minutes skip the prompt. If bleCallback is null,
     * only the time is stored.
     */
    public void recordVerifyTime(String tdId) {
        if (this.bleCallback != null)
            this.bleCallback.refresh();
        AppPrefs.setDoorlockFinger(tdId, DateUtils.formatDefault(new Date()));
    }

    /**
     * Holds the controller through a WeakReference so pending messages do not keep it reachable.
     * Once the controller is collected, messages are dropped.
     */
    private static class UnlockHandler extends Handler {
        private final WeakReference<DoorLockController> ownerRef;

        private UnlockHandler(DoorLockController context) {
            ownerRef = new WeakReference<>(context);
        }

        @Override
        public void handleMessage(Message msg) {
            DoorLockController owner = ownerRef.get();
            if (owner == null)
                return;

            // Only what == 1 starts BleLockHelper.startUnlock. It reads activity and lockInfo
            // from the controller when the message is handled, so whichever operation last set
            // those fields is the one used.
            switch (msg.what) {
                case 1:
                    // Resetting both flags before starting means the next operation needs a fresh
                    // power and log report before the handler fires again. Example: power first
                    // sends 1 & 0 = 0, which is ignored; the log then sends 1 & 1 = 1, which lands
                    // here.
                    powerReceived = 0;
                    logReceived = 0;
                    BleLockHelper.startUnlock(owner.activity, owner.lockInfo);
                    break;
            }
        }
    }

    /**
     * Public unlock with default feedback: a toast on success, a toast on failure using a default
     * text when the message is empty, and a low-battery notice.
     */
    public void unlock(final Activity activity, final LockInfo lockInfo) {
        unlockWithCallback(activity, lockInfo, new UnlockCallback() {
            @Override
            public void onSuccess() {

                UiUtils.toastText(activity, "开门成功");
            }

            @Override
            public void onFailure(String errorMessage) {
                UiUtils.toastText(activity, TextUtils.isEmpty(errorMessage) ? "开门失败" : errorMessage);
            }

            @Override
            public void onLowPower(int powerLevel) {
                showLowBatteryWarning(powerLevel);
            }
        });
    }

    /**
     * Steps run in this order: Bluetooth check for the lock model, fingerprint, storing activity,
     * lock, callback and a new handler, then the unlock. The fields are set only inside the
     * verified callback, so an abandoned verification leaves the previous operation's state as it
     * was.
     */
    private void unlockWithCallback(final Activity activity, final LockInfo lockInfo, @NonNull final UnlockCallback callback) {
        BleLockHelper.checkBleForDoorLock(activity, lockInfo.getLockModel(), new Refreshable() {
            @Override
            public void refresh() {
                // Model "02" needs its KJXBleLock singleton initialised before any unlock through
                // that library.
                if ("02".equals(lockInfo.getLockModel()))
                    KJXBleLock.getInstance(activity).init();

                verifyFingerprint(activity, lockInfo.getPersonId(), new Refreshable() {
                    @Override
                    public void refresh() {
                        DoorLockController.this.activity = activity;
                        DoorLockController.this.lockInfo = lockInfo;
                        DoorLockController.this.callback = callback;
                        handler = new UnlockHandler(DoorLockController.this);

                        // With no network, or when AppPrefs reports the server alive, the unlock
                        // goes through the server. Only when the network is up and the server is
                        // not reported alive does it try a cached key first.
                        if (!SystemUtils.isNetworkAvailable() || AppPrefs.isServerAlive()) {
                            unlockOnline(activity, lockInfo);
                            return;
                        }

                        showLoading(activity);
                        // unlockOnline fills this cache after a key fetch. A cached entry of model
                        // "02" or "04" is used directly; a missing entry or any other model falls
                        // back to unlockOnline.
                        LockInfo cacheLock = LockInfoCache.getLockInfo(lockInfo.getTdId());
                        if (cacheLock != null) {
                            if ("02".equals(cacheLock.getLockModel())) {
                                unlockBle02(activity, cacheLock);
                                return;
                            } else if ("04".equals(cacheLock.getLockModel())) {
                                unlockBle04(activity, cacheLock);
                                return;
                            }
                        }
                        unlockOnline(activity, lockInfo);
                    }
                });
            }
        });
    }

    /**
     * Asks the server to open the door. The server either reports a final result in data.success,
     * or returns a key, log id and lock model that drive a local Bluetooth unlock.
     */
    private void unlockOnline(final Activity activity, final LockInfo lockInfo) {
        showLoading(activity);
        ApartmentApi.openDoor(activity, lockInfo.getPersonId(), lockInfo.getTdId(), new JsonResponseCallback() {
            @Override
            protected void onSuccess(Object response) {
                handleResult((ApiResult<LockOperaResult>) response);
            }

            protected void handleResult(ApiResult<LockOperaResult> response) {
                // A failed response or missing data ends here with a toast; the callback field is
                // not called on this path.
                if (!response.isSuccess() || response.getData() == null) {
                    PageNavigator.dismissLoading();
                    UiUtils.showToast(TextUtils.isEmpty(response.getMessage()) ? "开门失败" : response.getMessage());
                    return;
                }

                // A non-null success flag means the server completed the operation itself. No
                // Bluetooth step follows, and the callback field receives the result.
                if (response.getData().getSuccess() != null) {
                    PageNavigator.dismissLoading();
                    if (response.getData().getSuccess()) {
                        callback.onSuccess();
                    } else {
                        callback.onFailure("开门失败");
                    }
                    return;
                }

                // With neither a success flag nor a key, loading is dismissed and a notice asks
                // the user to retry.
                if (response.getData().getKey() == null) {
                    PageNavigator.dismissLoading();
                    DialogUtil.showNotice(activity, UiUtils.getString(R.string.doorlock_hasreset_retry));
                    return;
                }

                // The lock info takes the server's log id, model, key and response time. It is
                // then cached under tdId so a later unlock can skip the key request. A model other
                // than "02" or "04" gets no Bluetooth call.
                lockInfo.setLogId(StringUtils.toString(response.getData().getLogId()));
                lockInfo.setLockModel(StringUtils.toString(response.getData().getLockModel()));
                lockInfo.setKey(response.getData().getKey());
                lockInfo.setTime(response.getTime());
                LockInfoCache.saveLockInfo(lockInfo.getTdId(), lockInfo);
                if ("02".equals(lockInfo.getLockModel())) {
                    unlockBle02(activity, lockInfo);
                } else if ("04".equals(lockInfo.getLockModel())) {
                    unlockBle04(activity, lockInfo);
                }
            }

            @Override
            protected void onError(VolleyError error) {
                PageNavigator.dismissLoading();
                ErrorMessages.showError(error);
            }
        });
    }

    /**
     * Opens a model "02" lock through KJXBleLock with the key in lockInfo. The result is uploaded
     * with the server's log id, then passed to the callback field. Failures use the error's
     * message, or a default when it is empty.
     */
    private void unlockBle02(final Activity activity, final LockInfo lockInfo) {
        KJXBleLock.getInstance(activity).unlock(lockInfo, new LockCallback() {
            @Override
            public void onComplete(boolean success, LockError error, Object... args) {
                PageNavigator.dismissLoading();
                if (success) {
                    logUnlockResult(activity, lockInfo.getLogId(), true, "");
                    callback.onSuccess();
                } else {
                    logUnlockResult(activity, lockInfo.getLogId(), false, error.getErrorMsg());
                    callback.onFailure(TextUtils.isEmpty(error.getErrorMsg()) ? "开门失败" : error.getErrorMsg());
                }
            }

            @Override
            public void onStateChanged(final int power) {
                // Readings under 20 trigger onLowPower on the UI thread. Every reading is stored
                // on lockInfo and sets the power flag, whatever its level.
                if (power < 20) {
                    UiUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            callback.onLowPower(power);
                        }
                    });
                }
                lockInfo.setPower(power);
                powerReceived = 1;
                // The message what is 1 only if the log was already reported; see UnlockHandler.
                handler.sendEmptyMessage(powerReceived & logReceived);
            }

            @Override
            public void onMessage(String message) {
                lockInfo.setLog(message);
                logReceived = 1;
                handler.sendEmptyMessage(powerReceived & logReceived);
            }
        });
    }

    /**
     * Opens a model "04" lock through DoorLockManager with lockInfo's key and keeps a stored
     * per-lock failure counter. Success resets the counter to 0. Error code 32 increments it:
     * below 3 the failure is reported and stored; on reaching 3 a new key is requested from the
     * server and the unlock repeats with it.
     */
    private void unlockBle04(final Activity activity, final LockInfo lockInfo) {
        DoorLockManager.getInstance().unlock(activity, lockInfo.getKey(), new LockCallback() {
            @Override
            public void onComplete(boolean success, LockError error, Object... args) {
                PageNavigator.dismissLoading();
                if (success) {
                    logUnlockResult(activity, lockInfo.getLogId(), true, "");
                    callback.onSuccess();
                    // The counter is reset after the callback runs, so a success clears any
                    // earlier code-32 failures for this tdId.
                    AppPrefs.setJslockValue(lockInfo.getTdId(), 0);
                } else {
                    logUnlockResult(activity, lockInfo.getLogId(), false, error.getErrorMsg());
                    // Loaded from prefs, so the count carries over between calls and app sessions.
                    retryCount = AppPrefs.getJslockValue(lockInfo.getTdId());
                    if (error.getCode() == 32) {
                        retryCount++;
                        // Example: a stored count of 1 becomes 2 and is reported as a failure. A
                        // stored 2 becomes 3 and triggers the key reset instead of an error
                        // message.
                        if (retryCount < 3) {
                            callback.onFailure(TextUtils.isEmpty(error.getErrorMsg()) ? "开门失败" : error.getErrorMsg());
                            AppPrefs.setJslockValue(lockInfo.getTdId(), retryCount);
                        } else {
                            // On this path the callback is not told of the original failure. It
                            // receives either the retried unlock's result or one of the
                            // reset-failure messages below.
                            ApartmentApi.resetLockKey(activity, lockInfo.getTdId(), new JsonResponseCallback() {
                                @Override
                                protected void onSuccess(Object response) {
                                    handleResult((ApiResult<LockKeyVo>) response);
                                }

                                protected void handleResult(ApiResult<LockKeyVo> response) {
                                    if (!response.isSuccess() || response.getData() == null) {
                                        callback.onFailure("服务器执行初始化门锁信息失败");
                                        // The incremented count is stored, so the next code-32
                                        // failure goes past 3 and requests a reset again.
                                        AppPrefs.setJslockValue(lockInfo.getTdId(), retryCount);
                                        return;
                                    }
                                    lockInfo.setKey(response.getData());
                                    // The counter is zeroed before the retry, so a code-32 failure
                                    // of the retried unlock counts as 1 and is reported rather
                                    // than starting another reset.
                                    AppPrefs.setJslockValue(lockInfo.getTdId(), 0);
                                    unlockBle04(activity, lockInfo);
                                }

                                @Override
                                protected void onError(VolleyError error) {
                                    callback.onFailure("因网络出现错误，更新门锁信息失败");
                                    AppPrefs.setJslockValue(lockInfo.getTdId(), retryCount);
                                }
                            });
                        }
                    } else {
                        // Other error codes write back the value just loaded, leaving the counter
                        // unchanged.
                        callback.onFailure(TextUtils.isEmpty(error.getErrorMsg()) ? "开门失败" : error.getErrorMsg());
                        AppPrefs.setJslockValue(lockInfo.getTdId(), retryCount);
                    }
                }
            }

            @Override
            public void onStateChanged(final int power) {
                if (power < 20) {
                    UiUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            callback.onLowPower(power);
                        }
                    });
                }
                lockInfo.setPower(power);
                powerReceived = 1;
                handler.sendEmptyMessage(powerReceived & logReceived);
            }

            @Override
            public void onMessage(String message) {
                lockInfo.setLog(message);
                logReceived = 1;
                handler.sendEmptyMessage(powerReceived & logReceived);
            }
        });
    }

    /**
     * The upload passes a null callback, so its outcome is not handled here.
     */
    private void logUnlockResult(Activity activity, String logId, boolean succ, String errorMessage) {
        ApartmentApi.uploadOpenResult(activity, logId, succ, errorMessage, null);
    }

    /**
     * After verification, asks the server to lock the door; no Bluetooth step is involved.
     */
    public void lockDoor(final Activity activity, final LockInfo lockInfo) {
        verifyFingerprint(activity, lockInfo.getPersonId(), new Refreshable() {
            @Override
            public void refresh() {
                lockDoorOnline(activity, lockInfo);
            }
        });
    }

    private void lockDoorOnline(final Activity activity, final LockInfo lockInfo) {
        showLoading(activity);
        ApartmentApi.closeDoor(activity, lockInfo.getPersonId(), lockInfo.getTdId(), new JsonResponseCallback() {
            @Override
            public void onSuccess(Object response) {
                handleResult((ApiResult<LockOperaResult>) response);
            }

            public void handleResult(ApiResult<LockOperaResult> response) {
                PageNavigator.dismissLoading();
                // Only an explicit TRUE counts as success. A null or false flag or missing data
                // shows the server's message.
                if (response.isSuccess() && response.getData() != null && Boolean.TRUE.equals(response.getData().getSuccess())) {
                    UiUtils.showToast("锁门成功");
                } else {
                    UiUtils.showToast(response.getMessage());
                }
            }

            @Override
            protected void onError(VolleyError error) {
                PageNavigator.dismissLoading();
                ErrorMessages.showError(error);
            }
        });
    }

    /**
     * After verification, asks the server to send a temporary password for tdId.
     */
    public void dispatchTempPassword(final Activity activity, final LockInfo lockInfo) {
        verifyFingerprint(activity, lockInfo.getPersonId(), new Refreshable() {
            @Override
            public void refresh() {
                requestTempPasswordDispatch(activity, lockInfo);
            }
        });
    }

    private void requestTempPasswordDispatch(final Activity activity, final LockInfo lockInfo) {
        showLoading(activity);
        ApartmentApi.sendTempPassword((Context) activity, lockInfo.getTdId(), (ResponseCallback) new JsonResponseCallback() {
            @Override
            protected void onSuccess(Object response) {
                handleResult((ApiResult<Boolean>) response);
            }

            protected void handleResult(ApiResult<Boolean> response) {
                PageNavigator.dismissLoading();
                if (response.isSuccess()) {
                    // Success only means the server accepted the request; the notice tells the
                    // user the password will be dispatched.
                    DialogUtil.showNotice(activity, UiUtils.getString(R.string.doorlock_temp_pwd_will_dispatch));
                } else {
                    UiUtils.showToast(response.getMessage());
                }
            }

            @Override
            protected void onError(VolleyError error) {
                PageNavigator.dismissLoading();
                ErrorMessages.showError(error);
            }
        });
    }

    /**
     * Passes showpwd false, so non-"04" locks show a dispatch notice instead of the password
     * itself.
     */
    public void sendLongPassword(Activity activity, final LockInfo lockInfo) {
        sendPassword(activity, lockInfo, false);
    }

    public void sendPassword(final Activity activity, final LockInfo lockInfo, final boolean showpwd) {
        verifyFingerprint(activity, lockInfo.getPersonId(), new Refreshable() {
            @Override
            public void refresh() {
                fetchLongPassword(activity, lockInfo, showpwd);
            }
        });
    }

    /**
     * The showPwd sent to the server comes from the model: true unless "04". It is separate from
     * the showpwd parameter, which only picks the dialog text for non-"04" locks.
     */
    private void fetchLongPassword(final Activity activity, final LockInfo lockInfo, final boolean showpwd) {
        showLoading(activity);
        boolean showPwd = !"04".equals(lockInfo.getLockModel());
        ApartmentApi.sendLongPassword(activity, lockInfo.getPersonId(), lockInfo.getTdId(), showPwd, new JsonResponseCallback() {
            @Override
            protected void onSuccess(Object response) {
                handleResult((ApiResult<SendPwdReqBean>) response);
            }

            protected void handleResult(final ApiResult<SendPwdReqBean> response) {
                if (!response.isSuccess()) {
                    PageNavigator.dismissLoading();
                    UiUtils.showToast(response.getMessage());
                    return;
                }

                // For non-"04" locks the server's answer completes the request. With showpwd, the
                // dialog shows the returned password and its end time reformatted through
                // DateUtils. Without it, the room-lock refresh event is posted and a dispatch
                // notice is shown.
                if (!"04".equals(lockInfo.getLockModel())) {
                    PageNavigator.dismissLoading();
                    String pwdTip;
                    if (!showpwd) {
                        EventBus.getDefault().post(new Event.SendRefreshRoomLocksEvent());
                        pwdTip = UiUtils.getString(R.string.doorlock_long_pwd_will_dispatch);
                    } else {
                        pwdTip = String.format(UiUtils.getString(R.string.lock_info),
                                response.getData().getPwd(),
                                DateUtils.formatDefault(DateUtils.parseDefault(response.getData().getLimitEndTime())));
                    }
                    DialogUtil.showNotice(activity, pwdTip);
                    return;
                }

                // From here on the model is "04", which needs the response data to build a
                // Bluetooth command.
                if (response.getData() == null) {
                    PageNavigator.dismissLoading();
                    DialogUtil.showNotice(activity, UiUtils.getString(R.string.get_wrong_doorlock_contact_manager));
                    return;
                }

                // The password is saved on lockInfo before the branch because bookLongPassword
                // reads it through getFixPwd.
                String pwd = response.getData().getPwd();
                lockInfo.setFixPwd(pwd);
                // Without both a sheet id and a sync command there is nothing to push over
                // Bluetooth. A non-empty password is booked with the server directly; otherwise
                // the server's message is shown.
                if (StringUtils.isEmpty(response.getData().getSheetId())
                        || StringUtils.isEmpty(response.getData().getSyncPwdCmd())) {
                    if (!TextUtils.isEmpty(pwd)) {
                        PageNavigator.dismissLoading();
                        EventBus.getDefault().post(new Event.SendRefreshRoomLocksEvent());
                        DialogUtil.showNotice(activity, UiUtils.getString(R.string.doorlock_long_pwd_will_dispatch));
                        bookLongPassword(activity, lockInfo);
                    } else {
                        PageNavigator.dismissLoading();
                        DialogUtil.showNotice(activity, response.getData().getMessage());
                    }
                    return;
                }

                // Loading stays up while runSyncKey pushes a CREATE_KEY command built from the
                // lock MAC, sheet id and sync command. Failure dismisses it in runSyncKey.
                BleLockHelper.checkBleForDoorLock(activity, lockInfo.getLockModel(), new Refreshable() {
                    @Override
                    public void refresh() {
                        JSSyncKey bleKey = new JSSyncKey(JSSyncKey.CMDType.CREATE_KEY);
                        bleKey.setMac(response.getData().getLockMac());
                        bleKey.setSheetId(response.getData().getSheetId());
                        bleKey.setCmd(response.getData().getSyncPwdCmd());
                        lockInfo.setJsSyncKey(bleKey);
                        runSyncKey(activity, lockInfo);
                    }
                });
            }

            @Override
            protected void onError(VolleyError error) {
                PageNavigator.dismissLoading();
                ErrorMessages.showError(error);
            }
        });
    }

    /**
     * Registers the password held by lockInfo.getFixPwd with the server. Apart from dismissing
     * loading on either outcome, the response is ignored.
     */
    private void bookLongPassword(final Activity activity, final LockInfo lockInfo) {
        ApartmentApi.bookLongPassword((Context) activity, lockInfo.getPersonId(), lockInfo.getTdId(), lockInfo.getFixPwd(), (ResponseCallback) new JsonResponseCallback() {
            @Override
            protected void onSuccess(Object response) {
                handleResult((ApiResult<BookBean>) response);
            }

            protected void handleResult(ApiResult<BookBean> response) {
                PageNavigator.dismissLoading();
            }

            @Override
            protected void onError(VolleyError error) {
                PageNavigator.dismissLoading();
            }
        });
    }

    /**
     * Pushes lockInfo's JSSyncKey to the lock and reports by key type. Both types post the
     * room-locks refresh event first. A CREATE_KEY success then books the password; a DELETE_KEY
     * success shows a deletion toast.
     */
    private void runSyncKey(final Activity activity, final LockInfo lockInfo) {
        unlockWithCallbackSync(activity, lockInfo, new UnlockCallback() {
            @Override
            public void onSuccess() {
                EventBus.getDefault().post(new Event.SendRefreshRoomLocksEvent());
                if (JSSyncKey.CMDType.CREATE_KEY == lockInfo.getJsSyncKey().getType()) {
                    DialogUtil.showNotice(activity, UiUtils.getString(R.string.doorlock_long_pwd_will_dispatch));
                    bookLongPassword(activity, lockInfo);
                } else {
                    UiUtils.showToast("长效密码删除成功");
                }
            }

            @Override
            public void onFailure(String errorMessage) {
                PageNavigator.dismissLoading();
                // A failure whose text equals the message of LockError(8) gets a hint to be near
                // the lock, worded for creating or deleting according to the key type. Other
                // failures show the message as is.
                if (new LockError(8).getErrorMsg().equals(errorMessage)) {
                    UiUtils.toastText(activity, JSSyncKey.CMDType.CREATE_KEY == lockInfo.getJsSyncKey().getType()
                            ? "长效密码需要在门锁附近获取" : "长效密码需要在门锁附近删除");
                    return;
                }

                UiUtils.toastText(activity, errorMessage);
            }

            @Override
            public void onLowPower(int powerLevel) {
                showLowBatteryWarning(powerLevel);
            }
        });
    }

    /**
     * Sets activity, lockInfo and a new handler, then sends the sync command bytes to the key's
     * MAC through DoorLockManager, with a SheetLockCallback built from the sheet id. Results go to
     * the callback parameter, so the callback field is left as it was.
     */
    private void unlockWithCallbackSync(final Activity activity, final LockInfo lockInfo, @NonNull final UnlockCallback callback) {
        this.activity = activity;
        this.lockInfo = lockInfo;
        handler = new UnlockHandler(this);
        DoorLockManager.getInstance().unlock(activity, lockInfo.getJsSyncKey().getMac(),
                lockInfo.getJsSyncKey().getCmdBytes(), new SheetLockCallback(activity, lockInfo.getJsSyncKey().getSheetId()) {
                    @Override
                    public void onStateChanged(final int power) {
                        if (power < 20) {
                            UiUtils.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    callback.onLowPower(power);
                                }
                            });
                        }
                        lockInfo.setPower(power);
                        powerReceived = 1;
                        handler.sendEmptyMessage(powerReceived & logReceived);
                    }

                    @Override
                    public void onMessage(String message) {
                        lockInfo.setLog(message);
                        logReceived = 1;
                        handler.sendEmptyMessage(powerReceived & logReceived);
                    }

                    @Override
                    protected void onLockFailure(LockError error) {
                        callback.onFailure(error.getErrorMsg());
                    }

                    @Override
                    protected void onLockSuccess() {
                        // The superclass success handling runs before the caller's callback is
                        // told.
                        super.onLockSuccess();
                        callback.onSuccess();
                    }
                });
    }

    /**
     * Checks Bluetooth for the lock model first. Confirmation and fingerprint verification follow
     * in confirmDeleteLongPassword.
     */
    public void deleteLongPassword(final Activity activity, final LockInfo lockInfo) {
        BleLockHelper.checkBleForDoorLock(activity, lockInfo.getLockModel(),
                new Refreshable() {
                    @Override
                    public void refresh() {
                        confirmDeleteLongPassword(activity, lockInfo);
                    }
                });
    }

    private void confirmDeleteLongPassword(Activity activity, final LockInfo lockInfo) {
        DialogUtil.showCustomButtonsOptional(activity, "确认删除长效密码",
                "删除", "取消", new DialogUtil.DialogCallback() {
                    @Override
                    public void onPositive() {
                        verifyFingerprint(activity, lockInfo.getPersonId(), new Refreshable() {
                            @Override
                            public void refresh() {
                                // "04" and any unlisted model go straight to the server. "02"
                                // first deletes the key on the lock over Bluetooth and cancels on
                                // the server only after that succeeds.
                                switch (lockInfo.getLockModel()) {
                                    case "04":
                                    default:
                                        showLoading(activity);
                                        deleteLongPasswordOnline(activity, lockInfo);
                                        break;
                                    case "02":
                                        showLoading(activity);
                                        deleteLockKey(activity, lockInfo);
                                        break;
                                }
                            }
                        });
                    }

                    @Override
                    public void onNegative() {
                    }
                });
    }

    /**
     * Cancels the long password with the server; the caller has already shown loading. Non-"04"
     * locks are done once the server agrees. "04" locks still need a DELETE_KEY command pushed
     * over Bluetooth.
     */
    private void deleteLongPasswordOnline(final Activity activity, final LockInfo lockInfo) {
        ApartmentApi.cancelLongPassword(activity, lockInfo.getPersonId(), lockInfo.getTdId(), new JsonResponseCallback() {
            @Override
            protected void onSuccess(Object response) {
                handleResult((ApiResult<CancelPwdRespVo>) response);
            }

            protected void handleResult(final ApiResult<CancelPwdRespVo> response) {
                if (!response.isSuccess()) {
                    PageNavigator.dismissLoading();
                    UiUtils.toastText(activity, response.getMessage());
                    return;
                }

                // For model "02" this runs after the Bluetooth deletion in fetchDeleteKey, so a
                // server success finishes the whole deletion.
                if (!"04".equals(lockInfo.getLockModel())) {
                    PageNavigator.dismissLoading();
                    EventBus.getDefault().post(new Event.SendRefreshRoomLocksEvent());
                    UiUtils.toastText(activity, "长效密码删除成功!");
                    return;
                }

                if (response.getData() == null) {
                    PageNavigator.dismissLoading();
                    DialogUtil.showNotice(activity, UiUtils.getString(R.string.get_wrong_doorlock_contact_manager));
                    return;
                }

                BleLockHelper.checkBleForDoorLock(activity, lockInfo.getLockModel(),
                        new Refreshable() {
                            @Override
                            public void refresh() {
                                JSSyncKey bleKey = new JSSyncKey(JSSyncKey.CMDType.DELETE_KEY);
                                bleKey.setMac(response.getData().getLockMac());
                                bleKey.setSheetId(response.getData().getSheetId());
                                bleKey.setCmd(response.getData().getDelPwdCmd());
                                lockInfo.setJsSyncKey(bleKey);
                                runSyncKey(activity, lockInfo);
                            }
                        });
            }

            @Override
            protected void onError(VolleyError error) {
                PageNavigator.dismissLoading();
                ErrorMessages.showError(error);
            }
        });
    }

    /**
     * Fetches the lock's keys and uses only the first entry. A failed, missing or empty list
     * dismisses loading and shows the server's message.
     */
    private void deleteLockKey(final Activity activity, final LockInfo lockInfo) {
        ApartmentApi.getLockKeys(activity, lockInfo.getTdId(), new JsonResponseCallback() {
            @Override
            protected void onSuccess(Object response) {
                handleResult((ApiResult<List<LockKeyVo>>) response);
            }

            protected void handleResult(ApiResult<List<LockKeyVo>> response) {
                if (!response.isSuccess() || response.getData() == null || response.getData().isEmpty()) {
                    PageNavigator.dismissLoading();
                    UiUtils.toastText(activity, response.getMessage());
                    return;
                }
                LockKeyVo key = response.getData().get(0);
                lockInfo.setKey(key);
                // The server time is stored with the key for the KJXBleLock delete command that
                // follows.
                lockInfo.setTime(response.getTime());
                fetchDeleteKey(activity, lockInfo);
            }

            @Override
            protected void onError(VolleyError error) {
                PageNavigator.dismissLoading();
                ErrorMessages.showError(error);
            }
        });
    }

    /**
     * The Bluetooth deletion runs first, and the server record is cancelled only after the lock
     * confirms it. Failures get the near-the-lock hint for LockError(8)'s message, and a prefixed
     * error text otherwise.
     */
    private void fetchDeleteKey(final Activity activity, final LockInfo lockInfo) {
        runDeleteKeyCommand(activity, lockInfo, new UnlockCallback() {
            @Override
            public void onSuccess() {
                deleteLongPasswordOnline(activity, lockInfo);
            }

            @Override
            public void onFailure(String errorMessage) {
                PageNavigator.dismissLoading();
                if (new LockError(8).getErrorMsg().equals(errorMessage)) {
                    UiUtils.toastText(activity, "长效密码需要在门锁附近删除");
                } else {
                    UiUtils.toastText(activity, "长效密码删除失败: " + errorMessage);
                }
            }

            @Override
            public void onLowPower(int powerLevel) {
                showLowBatteryWarning(powerLevel);
            }
        });
    }

    /**
     * Stores activity, lockInfo, callback and a new handler like the unlock path, then asks
     * KJXBleLock to delete the keyboard password. An empty failure message is replaced by a
     * default sync-failure text.
     */
    private void runDeleteKeyCommand(final Activity activity, final LockInfo lockInfo, @NonNull final UnlockCallback callback) {
        this.activity = activity;
        this.lockInfo = lockInfo;
        this.callback = callback;
        this.handler = new UnlockHandler(this);

        KJXBleLock.getInstance(activity).deleteKeyboardPassword(lockInfo, new BaseLockCallback() {
            @Override
            public void onStateChanged(final int power) {
                if (power < 20) {
                    UiUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            callback.onLowPower(power);
                        }
                    });
                }
                lockInfo.setPower(power);
                powerReceived = 1;
                handler.sendEmptyMessage(powerReceived & logReceived);
            }

            @Override
            public void onMessage(String message) {
                lockInfo.setLog(message);
                logReceived = 1;
                handler.sendEmptyMessage(powerReceived & logReceived);
            }

            @Override
            protected void onLockFailure(LockError error) {
                callback.onFailure(TextUtils.isEmpty(error.getErrorMsg()) ? "同步锁失败" : error.getErrorMsg());
            }

            @Override
            protected void onLockSuccess() {
                callback.onSuccess();
            }
        });
    }

    public void unlockIfEffective(Activity activity, LockInfo lockInfo) {
        // A null effective flag counts as not effective and only shows a toast.
        if (lockInfo.isEffective() == null || !lockInfo.isEffective()) {
            UiUtils.toastText(activity, "门锁已失效，请联系管家");
            return;
        }

        // Model "05" is not opened over Bluetooth. It gets the long password shown in a dialog
        // through sendPassword with showpwd true.
        if ("05".equals(lockInfo.getLockModel())) {
            sendPassword(activity, lockInfo, true);
            return;
        }

        unlock(activity, lockInfo);
    }

    /**
     * After verification, an empty key list switches the host fragment to tab 0. Otherwise the
     * other-keys page opens with the stored person and room ids.
     */
    public void showKeyChooser(final Fragment fragment, String tdId, final ArrayList<TDoorKeysOfPersonItemBean> keys) {
        verifyFingerprint(fragment.getActivity(), tdId, new Refreshable() {
            @Override
            public void refresh() {
                if (keys.isEmpty()) {
                    MainTabHelper.switchTab(fragment, 0);
                    return;
                }
                PageNavigator.openDoorLockOther(fragment.getActivity(), AppPrefs.getPersonId(), AppPrefs.getRoomId(), keys);
            }
        });
    }

    /**
     * Opens the door-lock list page only after fingerprint or recent verification.
     */
    public void showLockList(final Activity activity, final String tdId) {
        verifyFingerprint(activity, tdId, new Refreshable() {
            @Override
            public void refresh() {
                PageNavigator.openDoorLockList(activity);
            }
        });
    }

    /**
     * Uses the activity field, not a parameter, so the notice appears on the activity of the most
     * recent operation that set it.
     */
    private void showLowBatteryWarning(final int power) {
        DialogUtil.showNotice(activity, "门锁电量为" + power + ",请及时更换电池");
    }

    /**
     * 3 * 60 * 1000 = 180,000, three minutes in milliseconds, is passed as the loading duration
     * argument.
     */
    private void showLoading(Activity activity) {
        PageNavigator.showLoading(activity, 3 * 60 * 1000);
    }
}
