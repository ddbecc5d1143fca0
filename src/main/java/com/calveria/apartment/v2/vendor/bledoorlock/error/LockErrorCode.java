/*
 * Enumerates numeric lock result codes: 0 for success, and 1 to 17 and 64 for specific failures,
 * each with a longer description and a short message. getInstance turns a raw integer into the
 * matching constant, and any number without its own constant becomes the catch-all with code 88.
 * Callers then read the number, description or message through the getters, and no field can
 * change after construction.
 */
package com.calveria.apartment.v2.vendor.bledoorlock.error;

public enum LockErrorCode {
    /**
     * Constructor arguments are, in order, the numeric code, the longer explanation and the short
     * message returned by getErrorMsg.
     */
    SUCCESS(
        0,
        "success",
        "成功"),
    ERROR1(
        1,
        "处理服务器发来的锁命令时，没有能解密出来",
        "锁命令解密失败"),
    ERROR2(
        2,
        "钥匙过了有效期或锁重置等原因导致的钥匙失效",
        "无效的钥匙"),
    ERROR3(
        3,
        "要执行的命令已过期",
        "命令过期"),
    ERROR4(
        4,
        "虽然锁命令未过期，但是不在指定的周期内Week，month，包括所处的周期时间",
        "不在指定的周期内"),
    ERROR5(
        5,
        "超过锁命令中指定的使用次数",
        "Open超过执行次数"),
    ERROR6(
        6,
        "Open指令要求绑定到首次使用的设备，当前设备不是首次使用设备的Id",
        "钥匙被其它设备绑定"),
    ERROR7(
        7,
        "执行的操作不在指定的状态",
        "不在指定状态"),
    ERROR8(
        8,
        "所执行的操作导致超过既定容量",
        "溢出"),
    ERROR9(
        9,
        "命令中的时间，与锁体时间误差过大",
        "时间误差过大"),
    ERROR10(
        10,
        "发生这种错误，一定要查明原因，定义出错误代码！",
        "未知错误"),
    ERROR11(
        11,
        "得到的数据不能正确解析出协议内容，可能是不完整导致的或者锁命令与锁通讯不匹配",
        "解析命令格式错误"),
    ERROR12(
        12,
        "锁命令中MAC与锁不匹配",
        "MAC不匹配"),
    ERROR13(
        13,
        "手机与锁Rom的通讯Token已经过期，或无效",
        "SessionKey无效"),
    ERROR14(
        14,
        "与控制端交换密钥的方式，不被ROM支持",
        "不支持密钥交换方式"),
    ERROR15(
        15,
        "ROM不支持协议，或无法识别",
        "不能识别的协议"),
    ERROR16(
        16,
        "参数不在可接受范围",
        "参数不在可接受范围"),
    ERROR17(
        17,
        "数据包丢失",
        "丢包"),
    /**
     * Codes 18 to 63 have no constant of their own.
     */
    ERROR64(
        64,
        "设置参数有误",
        "设置参数有误"),
    /**
     * Catch-all for unmapped codes; the switch has no case for 88, so even 88 reaches this
     * constant only through default.
     */
    ERROR88(
        88,
        "王小华定义的未知错误",
        "未知错误");

    LockErrorCode(int errorCode, String description, String errorMsg) {
        this.errorCode = errorCode;
        this.description = description;
        this.errorMsg = errorMsg;
    }

    /**
     * Set once by the constructor; there are no setters, so each constant's values stay fixed.
     */
    private int errorCode;
    private String description;
    private String errorMsg;

    /**
     * Maps by explicit switch rather than by scanning values, so a new constant also needs a case
     * here. Example: getInstance(5) gives ERROR5, while getInstance(18) or getInstance(-1) gives
     * ERROR88, whose getErrorCode returns 88, so the original number is lost.
     */
    public static LockErrorCode getInstance(int errorCode) {
        LockErrorCode lockErrorCode;
        switch (errorCode) {
            case 0:
                lockErrorCode = SUCCESS;
                break;
            case 1:
                lockErrorCode = ERROR1;
                break;
            case 2:
                lockErrorCode = ERROR2;
                break;
            case 3:
                lockErrorCode = ERROR3;
                break;
            case 4:
                lockErrorCode = ERROR4;
                break;
            case 5:
                lockErrorCode = ERROR5;
                break;
            case 6:
                lockErrorCode = ERROR6;
                break;
            case 7:
                lockErrorCode = ERROR7;
                break;
            case 8:
                lockErrorCode = ERROR8;
                break;
            case 9:
                lockErrorCode = ERROR9;
                break;
            case 10:
                lockErrorCode = ERROR10;
                break;
            case 11:
                lockErrorCode = ERROR11;
                break;
            case 12:
                lockErrorCode = ERROR12;
                break;
            case 13:
                lockErrorCode = ERROR13;
                break;
            case 14:
                lockErrorCode = ERROR14;
                break;
            case 15:
                lockErrorCode = ERROR15;
                break;
            case 16:
                lockErrorCode = ERROR16;
                break;
            case 17:
                lockErrorCode = ERROR17;
                break;
            case 64:
                lockErrorCode = ERROR64;
                break;
            // Any code without a case lands here, including negative values and values from 18 to
            // 63 or above 64.
            default:
                lockErrorCode = ERROR88;
                break;
        }
        return lockErrorCode;
    }

    /**
     * Short message, the third constructor argument.
     */
    public String getErrorMsg() {
        return errorMsg;
    }

    /**
     * Longer explanation, the second constructor argument.
     */
    public String getDescription() {
        return description;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
