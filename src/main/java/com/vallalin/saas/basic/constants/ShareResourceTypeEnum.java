/*
 * Lists shared resource types, each with an Integer code from 0 to 9 and a display description,
 * and resolves a type from its code.
 */
package com.vallalin.saas.basic.constants;

/**
 * 共享资源类型枚举
 */
public enum ShareResourceTypeEnum {
	PublicOutlet(0, "公共插座"),
	ShowerRoom(1, "淋浴房"),
	RestRoom(2, "卫生间"),
	LaundryRoom(3, "洗衣房"),
	Kitchen1(4, "一级厨房"),
	Kitchen2(5, "二\ufe0f级厨房"),
	Kitchen3(6, "三级厨房"),
	Kitchen4(7, "四级厨房"),
	MeetingRoom(8, "会议室"),
	ActivityRoom(9, "活动室");

	private Integer code;

	private String desc;

	ShareResourceTypeEnum(Integer code, String desc) {
		this.code = code;
		this.desc = desc;
	}

	public static ShareResourceTypeEnum getByCode(Integer code) {
		for (ShareResourceTypeEnum type : ShareResourceTypeEnum.values()) {
			if (type.code.equals(code)) {
				return type;
			}
		}
		// Unlike the room status lookups, an unknown or null code throws here instead of returning
		// null.
		throw new IllegalArgumentException("无效的资源类型：" + code);
	}

	public Integer getCode() {
		return code;
	}

	public String getDesc() {
		return desc;
	}
}
