/*
 * Maps each bill business category to an integer code and a display name, and get turns a stored
 * code back into its constant.
 */
package com.vallalin.saas.basic.constants;

public enum BillBusinessType {

    RoomServiceBill(0, "客房服务类账单"),
    RoomResourceBill(1, "客房资源类账单"),
    RoomRentDepositBill(2, "客房房租押金类账单"),
    PropertyResourceBill(4,"物业资源类账单"),
    PropertyRentDepositBill(5,"物业房租押金类账单"),
    TenantRechargeBill(6, "租客充值类账单"),
    OrgSettlementBill(7,"运营商结算类账单"),

    TenantWithdrawBill(6,"租客充值类账单"),
    ProfitDistributionBill(7, "分利类账单"),
    RefundBill(8, "退款类账单"),
    ErrorCorrectionBill(9, "纠错类账单"),
    CutOverBill(10,"交割类账单"),
    Other(100, "其他");


    private Integer code;
    private String name;

    BillBusinessType(Integer code, String name) {
        this.code = code;
        this.name = name;
    }

    /**
     * Scans the constants in declaration order and returns the first whose code equals the
     * argument, so get(6) yields TenantRechargeBill and get(7) yields OrgSettlementBill. An
     * unmatched code such as 3, or null, throws IllegalArgumentException.
     */
    public static BillBusinessType get(Integer code) {
        for (BillBusinessType value : BillBusinessType.values()) {
            if (value.code.equals(code)) {
                return value;
            }
        }
        throw new IllegalArgumentException("无效订单类型码：" + code);
    }

    public Integer getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
