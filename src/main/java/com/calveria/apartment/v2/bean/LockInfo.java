/*
 * Holds one person's view of one door lock in a room. The constructor copies the lock's model,
 * identifiers, keyboard settings and flags from a DoorlockPrivilegeBean. Setters later attach a
 * key, a log entry with its time, a fixed password, a JSSyncKey and a power reading. The copied
 * flags have getters only, so they change only by building a new instance. The attached values
 * start null, and power starts at -1.
 */
package com.calveria.apartment.v2.bean;

import java.util.Date;

public class LockInfo {
    private String personId;
    private String roomId;
    private String lockModel;
    private LockKeyVo key;
    /**
     * Set only in the constructor and has no setter, so it keeps the value copied from the lock,
     * as do the other lock-derived fields.
     */
    private String tdId;
    private String logId;
    private Date time;
    private String log;
    private String fixPwd;
    private Boolean effective;
    private Boolean keyboardAble;
    private Boolean canBeLocked;
    private String tdName;
    private Boolean singleDelete;
    private Boolean keyboardCanDel;
    private String keyboardLimitEndTime;
    private String keyboardPwd;

    private JSSyncKey jsSyncKey;

    /**
     * Stays -1 until setPower runs, so a stored 0 is a real value and not the default.
     */
    private int power = -1;

    /**
     * lock must be non-null: dereferencing a null lock throws NullPointerException and no instance
     * is returned.
     */
    public LockInfo(String personId, String roomId, DoorlockPrivilegeBean lock) {
        this.personId = personId;
        this.roomId = roomId;

        lockModel = lock.getLockModel();
        tdId = lock.getTdId();
        effective = lock.getEffective();
        keyboardAble = lock.getKeyboardAble();
        canBeLocked = lock.getCanBeLocked();
        tdName = lock.getTdName();
        keyboardCanDel = lock.isKeyboardCanDel();
        keyboardLimitEndTime = lock.getKeyboardLimitEndTime();
        keyboardPwd = lock.getKeyboardPwd();

        singleDelete = lock.isSingleDelete();
    }

    public String getPersonId() {
        return personId;
    }

    public void setPersonId(String personId) {
        this.personId = personId;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getLockModel() {
        return lockModel;
    }

    public String getTdId() {
        return tdId;
    }

    public String getTdName() {
        return tdName;
    }

    public void setLogId(String logId) {
        this.logId = logId;
    }

    public String getLogId() {
        return logId;
    }

    public void setLockModel(String lockModel) {
        this.lockModel = lockModel;
    }

    public LockKeyVo getKey() {
        return key;
    }

    public void setKey(LockKeyVo key) {
        this.key = key;
    }

    public Date getTime() {
        return time;
    }

    public void setTime(Date time) {
        this.time = time;
    }

    public int getPower() {
        return power;
    }

    public void setPower(int power) {
        this.power = power;
    }

    public String getLog() {
        return log;
    }

    public void setLog(String log) {
        this.log = log;
    }

    public String getFixPwd() {
        return fixPwd;
    }

    public void setFixPwd(String fixPwd) {
        this.fixPwd = fixPwd;
    }

    /**
     * Returns the wrapper, so the value may be null; using it directly in a condition unboxes it
     * and throws NullPointerException in that case.
     */
    public Boolean isEffective() {
        return effective;
    }

    public Boolean isKeyboardAble() {
        return keyboardAble;
    }

    public Boolean isCanBeLocked() {
        return canBeLocked;
    }

    public String getKeyboardLimitEndTime() {
        return keyboardLimitEndTime;
    }

    public String getKeyboardPwd() {
        return keyboardPwd;
    }

    public Boolean isKeyboardCanDel() {
        return keyboardCanDel;
    }

    public JSSyncKey getJsSyncKey() {
        return jsSyncKey;
    }

    public void setJsSyncKey(JSSyncKey jsSyncKey) {
        this.jsSyncKey = jsSyncKey;
    }

    public Boolean isSingleDelete() {
        return singleDelete;
    }
}
