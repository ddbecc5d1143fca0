/*
 * Lists the trade states a bill's payment can be in, each pairing a fixed integer code with a
 * Chinese display text, and turns a stored code back into its state through valueOf(int).
 */
package com.calveria.apartment.v2.bean;

/**
 * 账单的交易状态
 */

public enum PaymentStatus {
    /**
     * TRADE_SUCCESS 已支付
     * TRADE_FAIL 失败
     * TRADE_FINISHED 结束
     * WAIT_BUYER_PAY 待付款
     * TRADE_CLOSED 关闭
     * TRADE_NOTFULLY_SUCCESS 部分成功
     * TRADE_DOING 处理中
     * BANNED 禁止支付
     * UNKOWUN 未知
     */
    TRADE_SUCCESS(0, "已支付"), TRADE_FAIL(1, "失败"), TRADE_FINISHED(2,
            "结束"), WAIT_BUYER_PAY(3, "待付款"), TRADE_CLOSED(4,
            "关闭"), TRADE_NOTFULLY_SUCCESS(5,
            "部分成功"), TRADE_DOING(6, "处理中"), BANNED(7,
            "禁止支付"), UNKOWUN(8, "未知");

    private Integer code;
    private String desc;

    PaymentStatus(Integer code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    /**
     * Returns the same code as getCode, since both accessors read one field.
     */
    public Integer getValue() {
        return code;
    }

    public Integer getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

    /**
     * Adds an int lookup beside the enum's built-in valueOf(String). Codes 0 to 7 map to their
     * states. Any other value, such as 8, 9 or -1, falls through to UNKOWUN.
     */
    public static PaymentStatus valueOf(int id) {
        switch (id) {
            case 0:
                return TRADE_SUCCESS;
            case 1:
                return TRADE_FAIL;
            case 2:
                return TRADE_FINISHED;
            case 3:
                return WAIT_BUYER_PAY;
            case 4:
                return TRADE_CLOSED;
            case 5:
                return TRADE_NOTFULLY_SUCCESS;
            case 6:
                return TRADE_DOING;
            case 7:
                return BANNED;
        }
        return UNKOWUN;
    }
}
