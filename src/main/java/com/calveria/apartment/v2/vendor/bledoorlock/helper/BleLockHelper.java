/*
 * Static helpers for Bluetooth LE door locks, with no shared state. The readiness checks test for
 * a non-empty lock ID, LE support, API level 18 and an enabled adapter, in that order. Only when
 * all pass do they hand control to the caller's Refreshable; otherwise they report an error
 * through a callback or a dialog. Other helpers ask the system to turn Bluetooth on and build a
 * fingerprint dialog. sendUnlockRequest reports an unlock log to the server and stores the record
 * in DoorlockLogCache when the report fails.
 */
package com.calveria.apartment.v2.vendor.bledoorlock.helper;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.annotation.RequiresPermission;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.calveria.apartment.v2.R;
import com.calveria.apartment.v2.bean.LockInfo;
import com.calveria.apartment.v2.storage.DoorlockLogCache;
import com.calveria.apartment.v2.ui.PageNavigator;
import com.calveria.apartment.v2.utils.DialogUtil;
import com.calveria.apartment.v2.vendor.bledoorlock.callback.LockCallback;
import com.calveria.apartment.v2.vendor.bledoorlock.callback.Refreshable;
import com.calveria.apartment.v2.vendor.bledoorlock.error.LockError;
import com.calveria.apartment.v2.vendor.dialog.FingerPrintRecognitionDialog;
import com.calveria.apartment.v2.vendor.net.ApartmentApi;
import com.calveria.apartment.v2.vendor.net.volley.JsonResponseCallback;
import com.calveria.apartment.v2.vendor.net.volley.core.VolleyError;
import com.calveria.apartment.v2.vendor.refresh.inner.ApiResult;
import com.calveria.common.util.UiUtils;

/**
 * 用于蓝牙门锁的辅助类
 */
public class BleLockHelper {

    /**
     * 是否支持蓝牙
     */
    public static boolean isBleSupported(Context context) {
        // Starts as false, so an exception from the package manager lookup is treated as "not
        // supported".
        boolean isSupported = false;

        try {
            isSupported = context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE);
        } catch (Exception e) {
        }

        return isSupported;
    }

    /**
     * 请求开启蓝牙
     */
    @RequiresPermission(Manifest.permission.BLUETOOTH)
    public static void requestEnableBle(Context context) {
        // getDefaultAdapter returns null on a device without Bluetooth, and then nothing is
        // requested. The context must be an Activity, or the cast throws ClassCastException. The
        // result comes back to that activity's onActivityResult with request code 1.
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (bluetoothAdapter != null) {
            if (!bluetoothAdapter.isEnabled()) {
                Intent mIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                ((Activity) context).startActivityForResult(mIntent, 1);
            }
        }
    }

    /**
     * 是否开启蓝牙
     */
    public static boolean isBleEnabled() {
        // The adapter is used without a null check. Both callers in this class reach this only
        // after isBleSupported returned true.
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        return bluetoothAdapter.isEnabled();
    }

    /**
     * 检查指定蓝牙智能门锁是否准备就绪
     *
     * @param mac 蓝牙智能门锁ID
     */
    @TargetApi(18)
    public static void checkBleReady(Context context, String mac, LockCallback cbk, Refreshable currUnlockRecordCbk) {
        // Each failed check calls cbk.onComplete(false, ...) with its own LockError code (16, then
        // 2, then 4) and stops. cbk gets no success call from here; passing every check only calls
        // currUnlockRecordCbk.refresh().
        if (TextUtils.isEmpty(mac)) {//智能锁ID不合法【蓝牙】
            cbk.onComplete(false, new LockError(16));
            return;
        }

        //【A】是否支持蓝牙
        if (!isBleSupported(context) || Build.VERSION.SDK_INT < 18) {//非4.3以上
            cbk.onComplete(false, new LockError(2));
            return;
        }

        //【B】蓝牙是否开启
        if (!isBleEnabled()) {//请开启蓝牙
            cbk.onComplete(false, new LockError(4));
            return;
        }

        currUnlockRecordCbk.refresh();
    }

    /**
     * 检查是否使用蓝牙门锁
     *
     * @param accessControlType 门锁类型
     * @param callback          检查通过后的回调
     */
    public static void checkBleForDoorLock(final Activity activity, String accessControlType, Refreshable callback) {
        // Only types "02" and "04" are checked. Any other value, including null, goes straight to
        // the callback.
        if ("02".equals(accessControlType) || "04".equals(accessControlType)) {//智能门锁（蓝牙）
            if (!isBleSupported(activity)) {
                // Both failure branches dismiss the loading indicator and return without calling
                // the callback. In the disabled case, confirming the dialog only requests that
                // Bluetooth be turned on, and the callback is not rerun afterwards.
                PageNavigator.dismissLoading();
                DialogUtil.showNotice(activity, "不支持该蓝牙");
                return;
            } else if (!isBleEnabled()) {
                PageNavigator.dismissLoading();
                //蓝牙是否开启
                DialogUtil.showConfirmOptional(
                        activity,
                        UiUtils.getString(R.string.open_ble_first),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                requestEnableBle(activity);
                            }
                        }
                );
                return;
            }
        }
        // 非蓝牙门锁或蓝牙已就绪,直接回调
        if (callback != null) callback.refresh();
    }

    /**
     * 创建指纹识别对话框
     */
    public static FingerPrintRecognitionDialog createFingerPrintDialog(final Activity activity) {
        // The dialog cannot be cancelled by touch or by Back, so closing it is left to the calling
        // code.
        FingerPrintRecognitionDialog dialog = new FingerPrintRecognitionDialog(activity);
        dialog.setTitle(activity.getString(R.string.finger_vertifion));
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setTitleRes(R.string.fingerprint_recognition_tip);
        dialog.setIconRes(R.mipmap.fingerprint_guide);
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Returning true consumes the first Back event. Later repeats return false, but
                // setCancelable(false) still keeps the dialog open.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                    return true;
                }
                return false;
            }
        });
        return dialog;
    }

    /**
     * Unpacks the LockInfo fields into sendUnlockRequest.
     */
    public static void startUnlock(Activity activity, LockInfo info) {
        sendUnlockRequest(activity, info.getPersonId(), info.getRoomId(), info.getLockModel(), info.getTdId(),
                info.getLog(), info.getLogId(), info.getPower());
    }

    private static void sendUnlockRequest(final Activity activity, String personId, String roomId, final String modelNo, final String thirdId,
                                          final String log, final String logId, final int power) {
        // An empty or null log sends nothing and caches nothing.
        if (!TextUtils.isEmpty(log)) {
            // Power is sent as its decimal string, for example 80 becomes "80".
            ApartmentApi.reportLockLog(activity, personId, roomId, modelNo, thirdId, log, logId, String.valueOf(power), new JsonResponseCallback() {


                @Override
                protected void onSuccess(Object info) {
                    // Unchecked cast: it assumes this callback always delivers an
                    // ApiResult<String>.
                    handleResponse((ApiResult<String>) info);
                }

                // The record is cached when the server answers but reports failure, and also in
                // onError. A successful response leaves nothing cached.
                protected void handleResponse(ApiResult<String> resp) {
                    if (!resp.isSuccess()) {
                        DoorlockLogCache.getInstance(activity).add(buildUnlockRecord(modelNo, thirdId, log, logId, power));
                    }
                }

                @Override
                protected void onError(VolleyError error) {
                    DoorlockLogCache.getInstance(activity).add(buildUnlockRecord(modelNo, thirdId, log, logId, power));
                }
            });
        }
    }

    /**
     * Joins the fields with "&" in a fixed order. For example, ("M1", "T9", "abc", "7", 80) gives
     * "M1&T9&abc&7&80". A null field appears as the text "null".
     */
    private static String buildUnlockRecord(String modelNo, String thirdId, String log, String logId, int power) {
        return modelNo +
                "&" + thirdId +//第三方ID
                "&" + log +
                "&" + logId +
                "&" + power;
    }

}
