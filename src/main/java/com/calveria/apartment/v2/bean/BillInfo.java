/*
 * Flat record for one bill: its period, type, topic and status codes with text labels, amounts
 * held both as int and as double fields, payer and payee ids, deadline and flags such as payable.
 * It has no logic; callers fill and read the public fields directly.
 */
package com.calveria.apartment.v2.bean;

public class BillInfo {


    public boolean isMain;
    public String gmtBillStart;
    public String gmtBillEnd;
    public boolean isAutoPayment;
    public boolean isTemporary;
    public int billType;
    public String billTypeDesc;
    public String billId;
    public int status;
    /**
     * Declared as Object, so readers must check the runtime type before casting.
     */
    public Object statusDesc;
    public String gmtCreate;
    public Object gmtLastUpdate;
    public Object gmtSettlement;
    public int paidAmount;
    public double paidAmountDb;
    public int amount;
    public double amountDb;
    public int scopeId;
    public int scopeType;
    public String scopeTypeDesc;
    public Object scopeName;
    public int billTopic;
    public String billTopicDesc;
    public int paymentStatus;
    public String paymentStatusDesc;
    public int settlementStatus;
    public String settlementStatusDesc;
    public int payeeId;
    public Object payeeName;
    public int payerId;
    public Object payerName;
    public String gmtDeadline;
    public String description;
    public int frozenStatus;
    public String frozenStatusDesc;
    public Object priority;
    public Object associatedBillId;
    /**
     * Unlike paid and total amounts, the not-paid amount has no int field, only two doubles.
     */
    public double notPaidAmount;
    public double notPaidAmountDb;
    public int sourceType;
    public String billName;
    public String billSubject;
    public String billSubjectDesc;
    public boolean payable;
}
