/*
 * Pairs each room lock state with a string code and looks a state up by that code.
 */
package com.vallalin.saas.basic.constants;

public enum RoomLockStatus {

	NORMAL("1075001"), LOCK("1075002");

	private RoomLockStatus(String code) {
		this.code = code;
	}

	private final String code;

	public String getCode() {
		return code;
	}

	public static RoomLockStatus getByCode(String code) {
		for (RoomLockStatus type : RoomLockStatus.values()) {
			if (type.getCode().equals(code)) {
				return type;
			}
		}

		// Null or unmatched codes give null.
		return null;
	}
}
