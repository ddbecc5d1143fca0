/*
 * Declares a single no-argument callback, onDeviceAction, returning nothing.
 */
package com.calveria.apartment.v2.ui.home.device.deviceoperations;

public interface DeviceActionCallback {
    void onDeviceAction();
}
