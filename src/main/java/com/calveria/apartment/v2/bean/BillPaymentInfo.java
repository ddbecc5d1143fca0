/*
 * Flat record for one payment against a bill: payer and operator ids, channel and type codes,
 * amounts to pay and paid, times, serial numbers and account details. Most values pair with a
 * DisplayValue field meant for showing. Many fields are declared Object, so readers check the
 * runtime type before casting. There are no methods; all state is public.
 */
package com.calveria.apartment.v2.bean;

public class BillPaymentInfo {

    public int payerId;
    public int channel;
    public String channelDisplayValue;
    public String paymentSerial;
    public int paymentType;
    public Object paymentTypeDisplayValue;
    /**
     * Raw amounts here are int while their display counterparts are Object, so a shown amount
     * can't be assumed to be a number.
     */
    public int toPayAmount;
    public Object toPayAmountDisplayValue;
    public int paidAmount;
    public Object paidAmountDisplayValue;
    public String gmtToPay;
    public String gmtToPayDisplayValue;
    /**
     * gmtPaid is Object while gmtToPay is String; only the display forms of both times are String.
     */
    public Object gmtPaid;
    public String gmtPaidDisplayValue;
    public String body;
    public int status;
    public Object statusDisplayValue;
    public int paymentEntrance;
    public Object paymentEntranceDisplayValue;
    public Object cash;
    public Object cashDisplayValue;
    public Object voucher;
    public Object voucherDisplayValue;
    public Object coupon;
    public Object couponDisplayValue;
    public Object integral;
    public Object integralDisplayValue;
    public Object securities;
    public Object securitiesDisplayValue;
    public Object ip;
    public Object mobile;
    public Object currency;
    public Object poundage;
    public Object poundageDisplayValue;
    public Object poundagePayer;
    public Object paymentOperator;
    public int paymentOperatorId;
    public Object name;
    public Object payerName;
    public Object payeeName;
    public Object payerAccount;
    public Object payerAccountDisplayValue;
    public Object payerBankName;
    public Object payeeAccount;
    public Object payeeBankName;
    public int id;
    public Object thirdPartyPaymentSerial;
    public String description;
    public Object batchNo;
    public Object payerChannel;
    public Object payerChannelDisplayValue;
    public Object payeeChannel;
    public Object payeeChannelDisplayValue;
}
