/*
 * Public-field order record with totals, status codes and two bill lists, whose identity is its
 * orderId alone.
 */
package com.calveria.apartment.v2.bean;

import android.text.TextUtils;

import java.util.List;

public class OrderInfo {

    public String orderId;//订单id
    public String businessCode;
    public String orderName;
    public String description;
    public String orderCode;
    public int status;
    public int paymentStatus;
    public String paymentStatusDesc;
    public int scopeId;
    public int scopeType;
    public String scopeTypeDesc;
    public String scopeName;
    public int payerId;
    public int payeeId;
    public int expiry;
    public String gmtCreate;
    public String gmtExpiry;
    public Object gmtPaid;
    public Object expiryUnit;
    public int amount;//应交总额
    public int paidAmount;//已交总额
    public Object notPaidAmount;
    public List<BillInfo> bills;
    public List<BillInfo> billlist;

    /**
     * Equal only to another instance of exactly the same class with the same orderId.
     * TextUtils.equals makes two null ids equal, matching hashCode's 0 for null.
     */
    @Override
    public boolean equals(Object o) {
        if (o == null || getClass() != o.getClass())
            return false;
        OrderInfo orderInfo = (OrderInfo) o;
        return TextUtils.equals(orderId, orderInfo.orderId);
    }

    /**
     * orderId is a public mutable field, so changing it while the object sits in a HashSet or
     * serves as a HashMap key leaves it unreachable by lookup.
     */
    @Override
    public int hashCode() {
        return orderId == null ? 0 : orderId.hashCode();
    }
}
