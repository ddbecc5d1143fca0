/*
 * Holds one public field, a delay in days, kept as text.
 */
package com.calveria.apartment.v2.bean;

public class PickupInfo {
    /**
     * 延迟天数
     */
    public String delayDays;
}
