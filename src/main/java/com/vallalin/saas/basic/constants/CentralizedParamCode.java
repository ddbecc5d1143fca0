/*
 * Declares the string parameter codes for door-lock keyboard unlocking: indoor, outdoor and public
 * shared use.
 */
package com.vallalin.saas.basic.constants;

public interface CentralizedParamCode {
	/**
	 * 门锁-键盘开锁:是否支持室内
	 */
	String LOCK_KEYBOARD_ABLE_INNER="1128002";
	/**
	 * 门锁-键盘开锁:是否支持室外
	 */
	String LOCK_KEYBOARD_ABLE_OUTER="1128003";
	/**
	 * 门锁-键盘开锁:是否支持公共复用
	 */
	String LOCK_KEYBOARD_ABLE_PUBLIC="1128004";
	
	
}
