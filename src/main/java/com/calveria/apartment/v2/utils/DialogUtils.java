package com.calveria.apartment.v2.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;

/**
 * 对话框工具类。
 */
public class DialogUtils {


	/**
	 * 获取对话框构建者。
	 * 
	 * @param context
	 * @return 对话框构建者。
	 */
	public static AlertDialog.Builder newAlertDialogBuilder(Context context) {
		return new AlertDialog.Builder(context);
	}

	/**
	 * 构建进度对话框。
	 * 
	 * @param context context。
	 * @param message 显示信息。
	 * @return 进度对话框。
	 */
	public static ProgressDialog newProgressDialog(Context context, String message) {
		ProgressDialog dialog = new ProgressDialog(context);
		// A null or empty message leaves the dialog without one. The dialog is returned unshown.
		if (!TextUtils.isEmpty(message)) {
			dialog.setMessage(message);
		}
		return dialog;
	}

}
