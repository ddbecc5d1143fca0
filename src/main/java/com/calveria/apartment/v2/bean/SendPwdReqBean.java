/*
 * Read-only holder for the outcome of a password request: a success flag, a message, and the
 * password, its id, a sheet id, a sync command, the lock MAC and a time limit. No method assigns a
 * field, so success stays false unless something outside these accessors fills it.
 */
package com.calveria.apartment.v2.bean;

public class SendPwdReqBean {

    private boolean success;
    private String message;
    private String pwdId;
    private String pwd;
    private String sheetId;
    private String syncPwdCmd;
    private String lockMac;
    private String limitEndTime;

    public String getLockMac() {
        return lockMac;
    }

    public String getSheetId() {
        return sheetId;
    }

    public String getSyncPwdCmd() {
        return syncPwdCmd;
    }

    public String getPwdId() {
        return pwdId;
    }

    public String getPwd() {
        return pwd;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public String getLimitEndTime() {
        return limitEndTime;
    }
}
