/*
 * Holds a lock failure as an integer code plus an optional detail text, and builds the single
 * message shown to users. The code is looked up in a fixed table of single-bit values, and
 * getErrorMsg merges that table text with the stored detail. SheetLockCallback shows the merged
 * text in a toast.
 */
package com.calveria.apartment.v2.vendor.bledoorlock.error;

import android.text.TextUtils;

public class LockError {

    private int code;
    private String errorMsg;

    public LockError(int code) {
        this.code = code;
        this.errorMsg = "";
    }

    public LockError(int code, String errorMsg) {
        this.code = code;
        this.errorMsg = errorMsg;
    }

    public int getCode() {
        return code;
    }

    /**
     * Codes outside the table, including combined bits such as 0x6, yield an empty string.
     */
    private String messageForCode(int code) {
        String message = "";
        switch (code) {
            case 0x2:
                message = "手机不支持蓝牙4.0协议";
                break;
            case 0x4:
                message = "没有开启蓝牙";
                break;
            case 0x8:
                message = "门锁信号弱, 请靠近门锁";
                break;
            case 0x10:
                message = "获取门锁信息失败";
                break;
            case 0x20:
                message = "开门失败";
                break;
            case 0x40:
                message = "同步门锁信息失败";
                break;
            case 0x200:
                message = "服务器执行初始化门锁信息失败";
                break;
            case 0x400:
                message = "更新门锁信息失败";
                break;
            case 0x800:
                message = "删除长效密码失败";
                break;
            case 0x1000:
                message = "连接超时";
                break;
            case 0x2000:
                message = "发生未知错误";
                break;
        }
        return message;
    }

    /**
     * When both table text and detail exist, they are joined as "text: detail". When only one is
     * present, that one is returned, e.g. code 0x1 with detail "x" gives "x".
     */
    public String getErrorMsg() {
        String errorMsg = messageForCode(code);
        return TextUtils.isEmpty(errorMsg)?
                this.errorMsg : TextUtils.isEmpty(this.errorMsg)?
                errorMsg : errorMsg + ": " + this.errorMsg;
    }
}
