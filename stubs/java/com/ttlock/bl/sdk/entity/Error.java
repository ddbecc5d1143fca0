// Stand-in for the TTLock BLE SDK V2 result codes (com.ttlock.bl.sdk.entity.Error, from the vendor's
// ttlock-sdk-2.0 AAR, which no registry serves). Only the codes the stand-in lock answers with are here.
package com.ttlock.bl.sdk.entity;

public enum Error {
    SUCCESS("成功"),
    LOCK_ADMIN_CHECK_ERROR("管理员密码校验失败"),
    LOCK_NO_PERMISSION("没有权限"),
    LOCK_PASSWORD_NOT_EXIST("密码不存在"),
    LOCK_CONNECT_FAIL("未连接到锁");

    private final String errorMsg;

    Error(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
