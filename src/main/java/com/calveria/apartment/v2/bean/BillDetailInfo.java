/*
 * Groups one bill with its list of sub-items and its list of payment records.
 */
package com.calveria.apartment.v2.bean;

import java.util.List;

public class BillDetailInfo {

    public BillInfo bill;
    public List<BillSubInfo> mxzList;
    public List<BillPaymentInfo> paymentList;
}
