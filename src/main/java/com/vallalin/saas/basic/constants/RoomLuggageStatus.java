/*
 * Pairs each room luggage level with a string code and finds a level by its code through a linear
 * scan.
 */
package com.vallalin.saas.basic.constants;

public enum RoomLuggageStatus {

	EMPTY("1074001"), LIGHT("1074002"), LARGE("1074003");

	private RoomLuggageStatus(String code) {
		this.code = code;
	}

	private final String code;

	public String getCode() {
		return code;
	}

	public static RoomLuggageStatus getByCode(String code) {
		for (RoomLuggageStatus type : RoomLuggageStatus.values()) {
			if (type.getCode().equals(code)) {
				return type;
			}
		}

		// Null or unmatched codes reach here.
		return null;
	}

}
