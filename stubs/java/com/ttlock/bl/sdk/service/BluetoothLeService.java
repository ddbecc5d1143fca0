// Stand-in for the TTLock BLE SDK V2 Bluetooth service (com.ttlock.bl.sdk.service.BluetoothLeService, from the
// vendor's ttlock-sdk-2.0 AAR, which no registry serves). No radio runs here: the service keeps the
// locks in range (a test places them with addDeviceInRange) and a running scan reports each of them.
package com.ttlock.bl.sdk.service;

import com.ttlock.bl.sdk.callback.TTLockCallback;
import com.ttlock.bl.sdk.scanner.ExtendedBluetoothDevice;

import java.util.ArrayList;
import java.util.List;

public class BluetoothLeService {
    private static BluetoothLeService service;
    private static final List<ExtendedBluetoothDevice> devicesInRange = new ArrayList<>();

    private TTLockCallback scanCallback;

    private BluetoothLeService() {
    }

    /**
     * @return the running service, or null before startBleService
     */
    public static synchronized BluetoothLeService getBluetoothLeService() {
        return service;
    }

    public static synchronized BluetoothLeService start() {
        if (service == null) {
            service = new BluetoothLeService();
        }
        return service;
    }

    public static void addDeviceInRange(ExtendedBluetoothDevice device) {
        TTLockCallback callback;
        synchronized (BluetoothLeService.class) {
            devicesInRange.add(device);
            callback = service == null ? null : service.scanCallback;
        }
        if (callback != null) {
            callback.onFoundDevice(device);
        }
    }

    public static synchronized void removeDeviceInRange(ExtendedBluetoothDevice device) {
        devicesInRange.remove(device);
    }

    public static synchronized ExtendedBluetoothDevice findDevice(String address) {
        for (ExtendedBluetoothDevice device : devicesInRange) {
            if (device.getAddress().equalsIgnoreCase(address)) {
                return device;
            }
        }
        return null;
    }

    public void startScan(TTLockCallback callback) {
        List<ExtendedBluetoothDevice> found;
        synchronized (BluetoothLeService.class) {
            scanCallback = callback;
            found = new ArrayList<>(devicesInRange);
        }
        for (ExtendedBluetoothDevice device : found) {
            callback.onFoundDevice(device);
        }
    }
}
