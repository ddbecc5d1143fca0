/*
 * Declares a single no-argument callback, onStatusChanged, returning nothing.
 */
package com.calveria.apartment.v2.ui.home.device.deviceoperations;

public interface StatusCallback {
    void onStatusChanged();
}
