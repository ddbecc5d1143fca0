/*
 * Static app-level helpers: a connectivity check, the base URL choice between AppPrefs and the
 * string resource, shutting the app down, a nickname check by regular expression, and deciding
 * from a room's door keys whether BLE lock setup and a Bluetooth enable prompt are needed.
 */
package com.calveria.apartment.v2.utils;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.calveria.apartment.v2.R;
import com.calveria.apartment.v2.bean.DoorlockPrivilegeBean;
import com.calveria.apartment.v2.bean.RoomInfo;
import com.calveria.apartment.v2.bean.TDoorKeysOfPersonItemBean;
import com.calveria.apartment.v2.storage.AppPrefs;
import com.calveria.apartment.v2.vendor.bledoorlock.KJXBleLock;
import com.calveria.apartment.v2.vendor.bledoorlock.helper.BleLockHelper;
import com.calveria.common.util.ActivityStack;
import com.calveria.common.util.UiUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 软件相关功能的静态方法
 *
 */
public class AppSystemUtils {

	/**
	 * 检查网络是否已连接
	 * 
	 * @param context
	 * @return
	 */
	public static boolean isNetworkConnected(Context context) {
		// A null context or no active network yields false; otherwise the active network's
		// connected state is returned.
		if (context != null) {
			ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
			if (activeNetworkInfo != null) {
				return activeNetworkInfo.isConnected();
			}
		}

		return false;
	}

	/**
	 * 获取ip地址
	 */
	public static String getIp() {
		// A non-empty prefs value stored under "apt" overrides the base_url string resource.
		if (TextUtils.isEmpty(AppPrefs.getIpDiv("apt"))) {
			return UiUtils.getString(R.string.base_url);
		} else {
			return AppPrefs.getIpDiv("apt");
		}
	}

	/**
	 * 退出程序
	 */
	public static void exit() {
		// 结束所有activity
		ActivityStack.finishAll();
		System.gc();
		// 结束进程
		android.os.Process.killProcess(android.os.Process.myPid());
		System.exit(0);
	}

	/**
	 * 判断昵称是否合法
	 *
	 * @param str
	 * @return
	 */
	public static boolean isValidNickname(String str) {

		// 汉字或英文正则表达式
		String regex = "^[\\u4E00-\\u9FA50-9a-zA-Z_@!#$&*+=.|￥¥]+$";

		// Accepts one or more characters from the CJK range, digits, letters, underscore and the
		// listed symbols, so an empty string fails. str must be non-null because Matcher creation
		// rejects null.
		Pattern pattern = Pattern.compile(regex);
		Matcher matcher = pattern.matcher(str);

		return matcher.matches();

	}

	public static void initBleLocksIfNeeded(Activity activity, RoomInfo.Locks locks, boolean requestBluetoothOpenIfNeeded) {

		// Major keys and every group's keys are merged into one list; null or empty lists and
		// groups are skipped.
		boolean needInitBle = false;
		boolean needInitKjx = false;

		// 1. check if need init ble
		List<DoorlockPrivilegeBean> keyDevices = new ArrayList<>();
		if (locks.getMajorKeys() != null && !locks.getMajorKeys().isEmpty()) {
			keyDevices.addAll(locks.getMajorKeys());
		}

		if (locks.getOtherKeys() != null && !locks.getOtherKeys().isEmpty()) {
			for (TDoorKeysOfPersonItemBean deviceGroup : locks.getOtherKeys()) {
				if (deviceGroup.getKeys() != null && !deviceGroup.getKeys().isEmpty()) {
					keyDevices.addAll(deviceGroup.getKeys());
				}
			}
		}

		for (DoorlockPrivilegeBean device : keyDevices) {
			// Any effective lock of model "02" requires both KJX init and BLE; a null effective
			// flag counts as not effective.
			if ("02".equals(device.getLockModel()) && (device.getEffective() != null && device.getEffective())) {
				needInitKjx = true;
				needInitBle = true;
				break;
			}
		}

		// Model "04" locks need only BLE, and are checked only when no "02" lock has already set
		// it.
		if (!needInitBle) {
			for (DoorlockPrivilegeBean device : keyDevices) {
				if ("04".equals(device.getLockModel()) && (device.getEffective() != null && device.getEffective())) {
					needInitBle = true;
					break;
				}
			}
		}

		// 2. init KJX lock
		if (needInitKjx) {
			KJXBleLock.getInstance(activity).init();
		}

		// 3. request open bluetooth if needed and bluetooth is not open
		if (needInitBle && requestBluetoothOpenIfNeeded) {
			if (BleLockHelper.isBleSupported(activity)) {
				if (!BleLockHelper.isBleEnabled()) {
					BleLockHelper.requestEnableBle(activity);
				}
			}
		}
	}
}
