/*
 * Lists the reasons a tenant is paused by a lock or unlock, each tied to a fixed string code read
 * through getCode.
 */
package com.vallalin.saas.basic.constants;

public enum PauseLockReason {
    // 租客暂停原因
    OVERDUE_LOCK("1122001"), PAID_UNLOCK("1122002"), CUSTOM_LOCK("1122003"), CUSTOM_UNLOCK("1122004"), 
    BUSINESS_LOCK("1122005"), BUSINESS_UNLOCK("1122006");
    
    private final String code;

    private PauseLockReason(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
