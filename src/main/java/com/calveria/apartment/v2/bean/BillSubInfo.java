/*
 * One line item of a bill, tied to its parent through billId, with subject, Date period, count,
 * unit price and amount; the wrapper-typed numbers may be null, so unbox them with care.
 */
package com.calveria.apartment.v2.bean;

import java.util.Date;

public class BillSubInfo {


    public Integer id;
    public Integer billId;
    public String createTime;
    public String billSubject;
    public String subBillSubjectDesc;
    public String billSubsubject;
    public String detailName;
    public Date gmtStart;
    public Date gmtEnd;
    public Long count;
    public String countStr;
    public Long price;
    public Long amount;
    public double amountDb;
    public String unitStr;
    public String description;


}
