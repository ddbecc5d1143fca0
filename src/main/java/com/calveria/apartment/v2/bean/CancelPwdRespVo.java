/*
 * Carries the lock MAC, the work-order id and the removal instruction that the app passes on to
 * the lock.
 */
package com.calveria.apartment.v2.bean;

/**
 * 删除长效密码的结果：04 型门锁需把删除指令写入门锁
 */
public class CancelPwdRespVo {

    private String lockMac;

    private String sheetId;

    /**
     * 删除密码的门锁指令
     */
    private String delPwdCmd;

    public String getLockMac() {
        return lockMac;
    }

    public String getSheetId() {
        return sheetId;
    }

    public String getDelPwdCmd() {
        return delPwdCmd;
    }
}
