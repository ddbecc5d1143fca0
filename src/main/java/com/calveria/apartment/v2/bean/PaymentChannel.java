package com.calveria.apartment.v2.bean;

/**
 * 充值的支付渠道，value 与 Constants.CARD_CHANNEL 相同：0 支付宝，1 微信
 */
public enum PaymentChannel {

    ali(0),

    wechat(1);

    public final int value;

    PaymentChannel(int value) {
        this.value = value;
    }
}
