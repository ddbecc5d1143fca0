/*
 * One ledger entry: subject, record and transaction times, channel and payment type names, money
 * and balance as strings, and int ids linking it to an account, payment and channel. Object fields
 * need a type check before use.
 */
package com.calveria.apartment.v2.bean;

public class BookInfo {

    public String subjectNameWithDate;
    public String recordTime;
    public String bookSubjectId;
    public String bookSubjectName;
    public String settlementTime;
    public String description;
    public String transactionTime;
    public String balance;
    public String channelName;
    public String money;
    public String billId;
    public String paymentTypeName;
    public int accountId;
    public int id;
    public int paymentId;
    public int channelCode;
    public int paymentTypeCode;
    public Object accountName;
    public Object subBookSubjectId;
    public Object subBookSubjectName;
    public Object settlementStatus;
    public Object settlementStatusDesc;
    public Object paymentSerial;
    public Object roomNo;
    public Object centerName;

}
