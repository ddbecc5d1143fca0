/*
 * Holds the string codes for bill categories (rent, deposit, utilities, broadband, corrections) as
 * static fields that callers read without creating an instance.
 */
package com.vallalin.saas.basic.constants;

/**
 * The fields are static but not final, so any code that assigns one changes the value every later
 * reader sees.
 */
public class AccountBillID {

	/** 房租 */
	public static String RoomRent = "101";

	/** 房租押金 */
	public static String RoomDeposit = "102";

	/** 房间维修费 */
	public static String RoomMaintenanceCost = "114";

	/** 电费 */
	public static String ElectricityFee = "105";

	/** 自来水费 */
	public static String WaterFee = "104";

	/** 燃气费 */
	public static String GasFee = "106";

	/** 热水费 */
	public static String HotWaterFee = "107";

	/** 宽带费 */
	public static String ExclusiveResource = "109";

	/** 房间定金 */
	public static String RoomEarnest = "116";

	/** 中央空调 */
	public static String CenterAC = "121";

	/** 纠错 */
	public static String ErrorCorrection = "122";

	/** 供暖费*/
	public static String Heating = "123";
}
