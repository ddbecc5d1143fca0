/*
 * Lists the manual payment channels as constants that each pair an integer code with a display
 * name, and looks a constant up by its code.
 */
package com.vallalin.saas.basic.constants;

public enum ManualPaymentChannel {
    /**
     * 现金
     */
    Cash(0, "现金"),
    /**
     * 银行卡
     */
    BankCard(1, "银行卡"),
    /**
     * 会分期
     */
    B2C(2, "会分期"),

    /**
     * 巴乐兔
     */
    baletu(3, "巴乐兔"),
    /**
     * 58月付
     */
    yuefu58(4, "58月付"),
    /**
     * 支付宝
     */
    alipay(5, "支付宝"),
    /**
     * 微信
     */
    wechat(6, "微信");

    /**
     * The codes run 0 to 6 with no repeats, so each code resolves to at most one constant.
     */
    private int code;
    private String name;

    ManualPaymentChannel(int code, String name) {
        this.code = code;
        this.name = name;
    }

    public int getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    /**
     * Returns null for a null code. Any other code with no matching constant, such as 7, throws
     * IllegalArgumentException.
     */
    public static ManualPaymentChannel get(Integer code) {
        if (null != code) {
            for (ManualPaymentChannel paymentChannel : ManualPaymentChannel.values()) {
                // The Integer argument is unboxed, so values are compared as ints rather than as
                // object references.
                if (paymentChannel.getCode() == code) {
                    return paymentChannel;
                }
            }
            throw new IllegalArgumentException("错误的手工入账类别码：" + code);
        }
        return null;
    }
}
