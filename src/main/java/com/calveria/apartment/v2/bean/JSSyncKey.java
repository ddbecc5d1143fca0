/*
 * Wraps a command string and turns it into raw bytes. The CMDType picks the marker that
 * getCmdBytes looks for in cmd, and everything after that marker is Base64-decoded. mac and
 * sheetId are carried alongside for the caller, and setCmd must run before getCmdBytes can return
 * bytes.
 */
package com.calveria.apartment.v2.bean;

import android.text.TextUtils;
import android.util.Base64;

/**
 * 用于接收网络返回同步密码的bean类
 */
public class JSSyncKey {

    private CMDType type;
    private String cmd;
    private String mac;
    private String sheetId;//本地生成的开锁指令id,用于成功或者失败时更新状态

    public JSSyncKey(CMDType type) {
        this.type = type;
    }

    public String getSheetId() {
        return sheetId;
    }

    public void setSheetId(String sheetId) {
        this.sheetId = sheetId;
    }

    /**
     * Returns null when cmd is null or empty. Otherwise it decodes the text after the marker: for
     * cmd = "AB" + "SPWD/" + payload, the marker starts at index 2 and is 5 characters long, so
     * decoding starts at index 7 and reads only the payload.
     */
    public byte[] getCmdBytes() {
        byte[] result = null;
        String flag = "";
        switch (type) {
            case CREATE_KEY: {
                flag = "SPWD" + "/";//此处为命令标志+/
                break;
            }
            case DELETE_KEY: {
                flag = "DPWD" + "/";//此处为命令标志+/
                break;
            }
        }
        if (!TextUtils.isEmpty(flag) && !TextUtils.isEmpty(cmd)) {
            String tmp = cmd;
            int flagIndex = tmp.indexOf(flag);
            tmp = cmd.substring(flagIndex + flag.length());
            result = Base64.decode(tmp, Base64.DEFAULT);
        }
        return result;
    }

    public CMDType getType() {
        return type;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setType(CMDType type) {
        this.type = type;
    }

    public void setCmd(String cmd) {
        this.cmd = cmd;
    }


    public enum CMDType {

        CREATE_KEY,
        DELETE_KEY

    }

}
