// Stand-in for the TTLock BLE SDK V2 scan result (com.ttlock.bl.sdk.scanner.ExtendedBluetoothDevice, from the
// vendor's ttlock-sdk-2.0 AAR, which no registry serves). Here it is the lock itself: it keeps the
// credentials it was set up with, its keyboard passwords, its battery and the records not yet read.
// A test builds one and places it in range with BluetoothLeService.addDeviceInRange.
package com.ttlock.bl.sdk.scanner;

import java.util.HashSet;
import java.util.Set;

public class ExtendedBluetoothDevice {
    private final String address;
    private final String adminPs;
    private final String unlockKey;
    private final String aesKeyStr;
    private final Set<String> keyboardPasswords = new HashSet<>();
    private final StringBuilder records = new StringBuilder();
    private int recordCount;
    private boolean touch;
    private int batteryCapacity = 100;

    public ExtendedBluetoothDevice(String address, String adminPs, String unlockKey, String aesKeyStr) {
        this.address = address;
        this.adminPs = adminPs;
        this.unlockKey = unlockKey;
        this.aesKeyStr = aesKeyStr;
    }

    public String getAddress() {
        return address;
    }

    /**
     * true while someone touches the lock's keypad, which wakes the lock for an unlock
     */
    public boolean isTouch() {
        return touch;
    }

    public int getBatteryCapacity() {
        return batteryCapacity;
    }

    public void addKeyboardPassword(String password) {
        keyboardPasswords.add(password);
    }

    /**
     * @return false when the lock has no such password
     */
    public boolean removeKeyboardPassword(String password) {
        return keyboardPasswords.remove(password);
    }

    /**
     * Checks the credentials an operation brings against the ones the lock was set up with.
     */
    public boolean acceptsAdmin(String adminPs) {
        return this.adminPs != null && this.adminPs.equals(adminPs);
    }

    public boolean acceptsKey(String unlockKey) {
        return this.unlockKey != null && this.unlockKey.equals(unlockKey);
    }

    public boolean acceptsAesKey(String aesKeyStr) {
        return this.aesKeyStr != null && this.aesKeyStr.equals(aesKeyStr);
    }

    /**
     * Records an app unlock, as the lock writes it to its log.
     */
    public void recordUnlock(int uid, long operateDate) {
        if (records.length() > 0) {
            records.append(',');
        }
        recordCount++;
        records.append("{\"recordType\":1,\"uid\":").append(uid)
                .append(",\"recordId\":").append(recordCount)
                .append(",\"operateDate\":").append(operateDate)
                .append(",\"electricQuantity\":").append(batteryCapacity).append('}');
    }

    /**
     * Hands out the records not read yet as a JSON array and forgets them, as the lock does.
     */
    public String takeRecords() {
        String json = "[" + records + "]";
        records.setLength(0);
        return json;
    }
}
