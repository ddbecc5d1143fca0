/*
 * Checks runtime permission grants and treats every permission as granted below Android 6.0, where
 * runtime permissions do not exist. getDeniedPermissions checks each permission on its own and
 * collects the ones that are not granted.
 */
package com.calveria.permission;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Android 6.0以上权限管理工具
 */
public final class PermissionUtils {

    static boolean arePermissionsGranted(@NonNull Context context, @NonNull String... permissions) {
        return arePermissionsGranted(context, Arrays.asList(permissions));
    }

    //是否获取了权限
    @TargetApi(Build.VERSION_CODES.M)
    static boolean arePermissionsGranted(@NonNull Context context, @NonNull List<String> permissions) {
        // Below API 23, permissions are granted at install time, so this check always succeeds.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }

        // Stops at the first missing grant, and an empty list counts as all granted.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }


    //返回没有权限授权的权限列表
    public static String[] getDeniedPermissions(Context context, String... permissions) {
        List<String> ret = new ArrayList<>();
        for (String permission : permissions) {
            if (!PermissionUtils.arePermissionsGranted(context, permission)) {
                ret.add(permission);
            }
        }
        // The order follows the input, and an empty result means every permission was granted.
        return ret.toArray(new String[ret.size()]);
    }


}
