/*
 * Pairs each room occupancy state, including an unknown one, with a string code and finds a state
 * by its code.
 */
package com.vallalin.saas.basic.constants;

public enum RoomOccupyStatus {

	UNKNOW("1073001"), SOMEBODY("1073002"), NOBODY("1073003");

	private RoomOccupyStatus(String code) {
		this.code = code;
	}

	private final String code;

	public String getCode() {
		return code;
	}

	public static RoomOccupyStatus getByCode(String code) {
		for (RoomOccupyStatus type : RoomOccupyStatus.values()) {
			if (type.getCode().equals(code)) {
				return type;
			}
		}

		// Callers must handle null for codes that no constant holds.
		return null;
	}

}
