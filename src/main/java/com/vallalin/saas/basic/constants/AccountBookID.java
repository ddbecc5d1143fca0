/*
 * Holds the string codes for account books (balance, penalty, cash, online banking, recharge,
 * refund, settlement, corrections) as static fields read directly.
 */
package com.vallalin.saas.basic.constants;

/**
 * Each code is a plain string, and nothing here checks that two codes are distinct.
 */
public class AccountBookID {

	/** 罚金 */
	public static String Penalty = "201";

	/** 余额 */
	public static String Balance = "200";

	/** 网银 */
	public static String CalveriaBank = "220";

	/** 现金 */
	public static String CreditCash = "221";

	/** 充值 */
	public static String Credit = "209";

	/** 退款 */
	public static String Refund = "222";

	/** 运营商结算*/
	public static String OrgSettlement = "223";

	/** 租客纠错 */
	public static String TenantFiCorrection = "224";

	/** 运营商纠错 */
	public static String OrgFiCorrection = "225";
	
	/** 交割的运营商租客账本金额应大于0  **/
	public static String TenantBlance4OrgCutOver = "226";
	
	/** 预付押的金订单的租客账本   **/
	public static String PreDeposit = "232";	
	

}
