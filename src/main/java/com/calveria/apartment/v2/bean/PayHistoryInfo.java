/*
 * Describes one payment record: the payment id, the amount paid, the channel code and name, a
 * serial, the bill it was set against, the amount applied and the payment time, each with a plain
 * getter and setter.
 */
package com.calveria.apartment.v2.bean;

public class PayHistoryInfo {

    private int paymentId;
    /**
     * Amounts are Strings here, so summing or comparing them needs parsing first.
     */
    private String moneyPaid;
    private int channelCode;
    private String channelName;
    /**
     * Typed Object, so callers must check its runtime type before use.
     */
    private Object paymentSerial;
    private int billOffId;
    private String moneyBilledOff;

    public int getPaymentId() {
        return paymentId;
    }

    public void setPaymentId(int paymentId) {
        this.paymentId = paymentId;
    }

    public String getMoneyPaid() {
        return moneyPaid;
    }

    public void setMoneyPaid(String moneyPaid) {
        this.moneyPaid = moneyPaid;
    }

    public int getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(int channelCode) {
        this.channelCode = channelCode;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public Object getPaymentSerial() {
        return paymentSerial;
    }

    public void setPaymentSerial(Object paymentSerial) {
        this.paymentSerial = paymentSerial;
    }

    public int getBillOffId() {
        return billOffId;
    }

    public void setBillOffId(int billOffId) {
        this.billOffId = billOffId;
    }

    public String getMoneyBilledOff() {
        return moneyBilledOff;
    }

    public void setMoneyBilledOff(String moneyBilledOff) {
        this.moneyBilledOff = moneyBilledOff;
    }

    /**
     * Declared after the accessors but part of the same bean; it starts null, while the int fields
     * start at 0.
     */
    private String paymentTime;

    public String getPaymentTime() {
        return paymentTime;
    }

    public void setPaymentTime(String paymentTime) {
        this.paymentTime = paymentTime;
    }
}
