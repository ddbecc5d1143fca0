/*
 * Holds string identifiers for the penalty, balance and total credit sub-account books.
 */
package com.vallalin.saas.basic.constants;

public class SubAccountBookID {

    // 违约金
    public static String Penalty = "20100";

    // 余额
    public static String Balance = "20000";

	// 可用总额
	public static String TotalCredit = "20905";
}
