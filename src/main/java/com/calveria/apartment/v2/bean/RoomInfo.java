/*
 * Holds a room's current status and the resident's keys, split into main and other keys. getLocks
 * bundles the two key lists for callers.
 */
package com.calveria.apartment.v2.bean;

import java.util.ArrayList;

public class RoomInfo {
    /**
     * 房间当前状态信息
     */
    private RoomStatusInfo lockedOrPowerCut;
    /**
     * 住户主要钥匙
     */
    private ArrayList<DoorlockPrivilegeBean> majorKeys;
    /**
     * 住户其他钥匙
     */
    private ArrayList<TDoorKeysOfPersonItemBean> otherKeys;

    public RoomStatusInfo getLockedOrPowerCut() {
        return lockedOrPowerCut;
    }

    /**
     * Makes a new Locks on each call that holds these same list objects, so changes made through
     * it show up here too.
     */
    public RoomInfo.Locks getLocks() {
        return new Locks(majorKeys, otherKeys);
    }

    public static class Locks {

        public Locks(ArrayList<DoorlockPrivilegeBean> majorKeys, ArrayList<TDoorKeysOfPersonItemBean> otherKeys) {
            this.majorKeys = majorKeys;
            this.otherKeys = otherKeys;
        }

        public ArrayList<DoorlockPrivilegeBean> getMajorKeys() {
            return majorKeys;
        }

        public ArrayList<TDoorKeysOfPersonItemBean> getOtherKeys() {
            return otherKeys;
        }

        private ArrayList<DoorlockPrivilegeBean> majorKeys;
        private ArrayList<TDoorKeysOfPersonItemBean> otherKeys;
    }
}
