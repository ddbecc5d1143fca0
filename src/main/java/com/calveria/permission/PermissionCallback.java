/*
 * Receives the outcome of a permission request, identified by its request code.
 */
package com.calveria.permission;

import java.util.List;

public interface PermissionCallback {
    void onGranted(int requestCode);

    void onDenied(int requestCode, List<String> deniedPermissions);
}
