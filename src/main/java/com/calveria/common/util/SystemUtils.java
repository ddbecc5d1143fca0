/*
 * Static helpers for device and app facts and common system actions. They cover network state
 * through ConnectivityManager, a device identifier, package version, telephony and Wi-Fi
 * identifiers, screen size class, keyboard hiding, dialling, APK install and clipboard copy.
 * Methods without a Context argument use UiUtils.getContext(). The package, telephony and Wi-Fi
 * lookups catch their failures and return 0, empty text or null instead of throwing.
 */
package com.calveria.common.util;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.content.FileProvider;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.io.File;
import java.util.UUID;

/**
 * 系统与设备信息、网络状态、键盘、拨号、安装等工具方法
 */
public final class SystemUtils {

    private static final String KEY_UNIQUE_ID = "key_device_unique_id";

    private SystemUtils() {
    }

    public static boolean isNetworkAvailable() {
        NetworkInfo info = activeNetwork(UiUtils.getContext());
        // Requires a connected network, not one that is merely connecting; no active network gives
        // false.
        return info != null && info.isConnected();
    }

    public static boolean isWifiConnected(Context context) {
        NetworkInfo info = activeNetwork(context);
        // True only when the active network is Wi-Fi; mobile data gives false.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    private static NetworkInfo activeNetwork(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager is treated as no network.
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    /**
     * 设备唯一标识（登录的deviceSign）：ANDROID_ID，取不到时生成一次并保存
     */
    @SuppressLint("HardwareIds")
    public static String getUniqueId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // isEmpty also treats blank text as missing.
        if (!StringUtils.isEmpty(id)) {
            return id;
        }
        id = (String) PrefsUtils.get(context, KEY_UNIQUE_ID, "");
        if (StringUtils.isEmpty(id)) {
            // The generated id is 32 hexadecimal characters. It is stored under KEY_UNIQUE_ID, so
            // later calls return the same value while ANDROID_ID stays unavailable.
            id = UUID.randomUUID().toString().replace("-", "");
            PrefsUtils.put(context, KEY_UNIQUE_ID, id);
        }
        return id;
    }

    public static int getVersionCode(Context context) {
        PackageInfo info = packageInfo(context);
        // A package that cannot be found gives version code 0 here and an empty version name
        // below.
        return info == null ? 0 : info.versionCode;
    }

    public static String getVersionName(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null ? "" : info.versionName;
    }

    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static String getManufacturer(Context context) {
        return Build.MANUFACTURER;
    }

    public static String getModel(Context context) {
        return Build.MODEL;
    }

    public static String getOsVersion(Context context) {
        return Build.VERSION.RELEASE;
    }

    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getDeviceId(Context context) {
        try {
            // Any exception, including a SecurityException when the phone permission is missing,
            // gives an empty string; getSubscriberId below returns null instead.
            return ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
        } catch (Exception e) {
            return "";
        }
    }

    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getSubscriberId(Context context) {
        try {
            return ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getSubscriberId();
        } catch (Exception e) {
            return null;
        }
    }

    @SuppressLint("HardwareIds")
    public static String getMacAddress(Context context) {
        try {
            // Looked up on the application context; any failure gives an empty string.
            WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            return wm.getConnectionInfo().getMacAddress();
        } catch (Exception e) {
            return "";
        }
    }

    public static int getScreenWidth() {
        return DensityUtils.getScreenWidth(UiUtils.getContext());
    }

    public static boolean isLargeScreen() {
        int size = UiUtils.getContext().getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK;
        return size >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public static void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void callPhone(Context context, String number) {
        // ACTION_DIAL opens the dialler with the number filled in and does not place the call.
        // NEW_TASK lets a non-Activity context start it.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 打开系统安装界面；7.0起通过FileProvider（authority为包名 + ".fileprovider"）传文件
     */
    public static void installApk(Context context, File apk) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", apk);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(apk);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void copyToClipboard(CharSequence text) {
        ClipboardManager cm = (ClipboardManager) UiUtils.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip has no label and replaces the current primary clip.
        cm.setPrimaryClip(ClipData.newPlainText(null, text));
    }
}
