/*
 * Holds one shared long constant for the SMS timeout.
 */
package com.vallalin.saas.basic.constants;

public class SSOConstants {

	public final static long SMS_TIMEOUT = 300000L;
}
