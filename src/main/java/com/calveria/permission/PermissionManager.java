/*
 * Runs a permission request. If every permission is already granted, the callback fires at once;
 * otherwise PermissionActivity is started to ask the user and later calls handleResult. All
 * requests share a single callback field, so a request made while another is pending replaces the
 * earlier callback.
 */
package com.calveria.permission;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;

import java.util.Arrays;
import java.util.List;

/**
 * 权限管理器
 */
public final class PermissionManager {
    @SuppressLint("StaticFieldLeak")
    private static volatile PermissionManager instance;

    public static PermissionManager getInstance() {
        if (instance == null) {
            synchronized (PermissionManager.class) {
                if (instance == null) {
                    instance = new PermissionManager();
                }
            }
        }
        return instance;
    }

    private PermissionCallback callback;

    /**
     * 申请权限：已全部授权时直接回调onGranted，否则由PermissionActivity向用户申请，结果交给callback
     */
    public void requestPermissions(Context context, int requestCode, PermissionCallback callback, String... permissions) {
        this.callback = callback;
        if (PermissionUtils.arePermissionsGranted(context, permissions)) {
            onGranted(requestCode);
            return;
        }
        Intent intent = new Intent(context, PermissionActivity.class);
        intent.putExtra("request_permissions", permissions);
        intent.putExtra("request_code", requestCode);
        // Starting an activity from a non-Activity context, such as the application context,
        // requires a new task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }


    private void onGranted(int requestCode) {
        callback.onGranted(requestCode);
    }

    private void onDenied(int requestCode, List<String> deniedPermissions) {
        callback.onDenied(requestCode, deniedPermissions);
    }

    void handleResult(Activity activity, int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Denial is decided by re-checking the current permission state rather than reading
        // grantResults, so the denied list reflects what the system reports at this moment, in the
        // order requested.
        List<String> deniedPermissions = Arrays.asList(PermissionUtils.getDeniedPermissions(activity, permissions));
        if (deniedPermissions.size() == 0) {
            onGranted(requestCode);
        } else {
            onDenied(requestCode, deniedPermissions);
        }
    }
}
