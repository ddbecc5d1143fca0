/*
 * Holder for the Alipay order string; the class has no setter and no constructor arguments.
 */
package com.calveria.apartment.v2.bean;

/**
 * 支付宝下单结果，payInfo 原样交给支付宝 SDK
 */
public class AliPayCore {

    private String payInfo;

    public String getPayInfo() {
        return payInfo;
    }
}
