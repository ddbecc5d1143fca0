/*
 * Pairs each temporary room state with a string code; getByCode returns the matching constant.
 */
package com.vallalin.saas.basic.constants;

public enum RoomTempStatus {

	USE_SELF("1076001"), RETAIN("1076002");

	private RoomTempStatus(String code) {
		this.code = code;
	}

	private final String code;

	public String getCode() {
		return code;
	}

	public static RoomTempStatus getByCode(String code) {
		for (RoomTempStatus type : RoomTempStatus.values()) {
			if (type.getCode().equals(code)) {
				return type;
			}
		}

		// Returned for null or unmatched codes.
		return null;
	}

}
