/*
 * Lists payment kinds, each with an integer code and a display name, and turns a code back into
 * its constant.
 */
package com.vallalin.saas.basic.constants;

public enum PaymentType {
	OrderPayment(0, "租客在线付账"),
	OrderPaymentManually(1, "租客线下付账"),
	RentPaymentToRoomOwner(2, "业主租金支付"),
	CashWithdrawal(3, "租客取现"),
	Recharge(4, "租客充值"),
	Settlement2Org(5, "运营商结算"),
	ResourceOrderAutomaticDeductment(6, "资源缴费"),
	RefundToBalance(7, "退款至余额"),
	FiCorrectionForTenant(8, "租客财务纠错"),
	FiCorrectionForOrg(11, "运营商财务纠错"),
    Org2TenantOffLine(9,"运营商代租客充值"),
    PreDepositRecharge(10,"预付费充值"),
    WithdrawalPreDeposit2Balance(12,"预付费转出到余额"),
    ResourceOperating(13,"电费运营"),
    Cutover4ResourceOperating(14,"电费运营割接"), 
	Other(100, "其它");
	
	private int code;
	private String name;

	private PaymentType(int code, String name){
		this.code = code;
		this.name = name;
	}

	public int getCode(){
		return code;
	}

	public String getName(){
		return name;
	}

	/**
	 * Walks all constants comparing the int code, so declaration order does not matter even though
	 * 11 comes before 9; null gives null, and an unknown code such as 15 throws
	 * IllegalArgumentException.
	 */
	public static PaymentType getPaymentType(Integer code){
	    if (code != null) {
    		for (PaymentType t : PaymentType.values()) {
    			// The Integer is unboxed for ==, so the null check above has to come first.
    			if (t.getCode() == code) return t;
    		}
    		throw new IllegalArgumentException("没找到匹配的支付渠道：" + code);
	    } else
		    return null;
	}
}
