/*
 * Copies the credentials and request data for one lock out of a LockInfo and its LockKeyVo into a
 * flat holder of public fields. The five protocol identifiers are grouped into a nested Version
 * object.
 */
package com.calveria.apartment.v2.vendor.bledoorlock.bean;

import com.calveria.apartment.v2.bean.LockInfo;
import com.calveria.apartment.v2.bean.LockKeyVo;
import com.calveria.common.util.json.JsonParser;

import java.util.Date;

/**
 * 智能门锁请求入参信息的封装类
 */
public class LockCommandInfo {
    public Version version;
    public String mac;
    public String adminPs;
    public String unlockKey;
    public int lockFlagPos;
    public String aes_key_bytes;
    public Date date;
    public String pwd;

    /**
     * Calls getKey() once and fills every field but date and pwd from that key; those two come
     * from the LockInfo itself. A null key throws a NullPointerException on the first getter.
     */
    public LockCommandInfo(LockInfo lockInfo) {
        LockKeyVo key = lockInfo.getKey();
        version = new Version();
        version.groupId = key.getGroupId();
        version.orgId = key.getOrgId();
        version.protocolType = key.getProtocolType();
        version.protocolVersion = key.getProtocolVersion();
        version.scene = key.getScene();
        adminPs = key.getAdminPs();
        unlockKey = key.getLockKey();
        lockFlagPos = key.getLockFlagPos();
        aes_key_bytes = key.getAesKeyStr();
        date = lockInfo.getTime();
        pwd = lockInfo.getKeyboardPwd();
        mac = key.getLockMac();
    }


    /**
     * Non-static inner class, so each Version is tied to a LockCommandInfo instance, as the
     * constructor creates it.
     */
    public class Version {
        Integer groupId;
        Integer orgId;
        Integer protocolType;
        Integer protocolVersion;
        Integer scene;

        @Override
        public String toString() {
            // The text form is whatever JsonParser produces for this object, not the default
            // class-and-hash string.
            return JsonParser.toJson(this);
        }
    }

}
