/*
 * Shows the system permission dialog for the permissions named in the launching intent, then hands
 * the user's answer to the PermissionManager singleton, which calls the stored PermissionCallback;
 * the activity finishes afterwards.
 */
package com.calveria.permission;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;

/**
 * 权限申请
 */
public class PermissionActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            String[] permissions = extras.getStringArray("request_permissions");
            // If the extra is absent, getInt yields 0 as the request code.
            int requestCode = extras.getInt("request_code");
            if (permissions != null) {
                ActivityCompat.requestPermissions(this, permissions, requestCode);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.getInstance().handleResult(this, requestCode, permissions, grantResults);
        // Finishing once the result is handed off leaves no empty screen behind after the dialog
        // closes.
        finish();
    }
}
