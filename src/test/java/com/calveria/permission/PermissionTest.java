/*
 * Checks the round trip of a runtime permission request through PermissionManager,
 * PermissionActivity and a PermissionCallback. The first request has a missing permission, so it
 * starts PermissionActivity from the host. The test builds that activity from the captured intent,
 * answers the system request, and checks that the callback reports the denied permission. The
 * second request comes after everything is granted, and it must answer at once without starting
 * any activity.
 */
package com.calveria.permission;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 运行时权限——未授权的由透明的 PermissionActivity 向用户申请，结果按重新检查的授权状态回调
 */
@RunWith(RobolectricTestRunner.class)
public class PermissionTest {

    /**
     * Each callback call appends one string here, so the assertions check both what was reported
     * and in what order.
     */
    private final List<String> answers = new ArrayList<>();

    private final PermissionCallback callback = new PermissionCallback() {
        @Override
        public void onGranted(int requestCode) {
            answers.add(requestCode + " granted");
        }

        @Override
        public void onDenied(int requestCode, List<String> deniedPermissions) {
            answers.add(requestCode + " denied " + deniedPermissions);
        }
    };

    @Test
    public void missingPermissionsAreAskedForAndTheAnswerDelivered() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Only fine location is granted up front, which leaves camera as the one missing
        // permission. The assertion further down still expects both permissions in the system
        // request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        String[] wanted = {Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION};

        PermissionManager.getInstance().requestPermissions(host, 7, callback, wanted);
        // Robolectric records started activities instead of launching them, so the test takes the
        // intent and builds PermissionActivity itself.
        Intent ask = shadowOf(host).getNextStartedActivity();
        PermissionActivity dialog = Robolectric.buildActivity(PermissionActivity.class, ask).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(dialog).getLastRequestedPermission();
        assertEquals(7, request.requestCode);
        assertArrayEquals(wanted, request.requestedPermissions);

        // 用户拒绝了相机
        dialog.onRequestPermissionsResult(7, wanted, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED});
        // Camera is still ungranted in the shadow application, so the callback lists only camera
        // as denied.
        assertTrue(dialog.isFinishing());
        assertEquals(Arrays.asList("7 denied [android.permission.CAMERA]"), answers);

        // 都已授权：不再询问，直接回调
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // Drains every activity the host has started so far, so the null check below sees only
        // what the second request starts.
        while (shadowOf(host).getNextStartedActivity() != null) {
            // 系统的权限对话框
        }
        PermissionManager.getInstance().requestPermissions(host, 8, callback, wanted);
        // No activity is started and the answer is already in the list right after the call, so
        // the granted path calls back synchronously.
        assertNull(shadowOf(host).getNextStartedActivity());
        assertEquals("8 granted", answers.get(1));
    }
}
