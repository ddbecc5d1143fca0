package com.vallalin.saas.basic.constants;

/**
 * 模块描述：共享资源用户使用状态
 */
public enum ShareResourceUserUseStatusEnum {
	/** 空闲 */
	Free,

	/** 排队中 */
	InQueue,

	/** 使用中 */
	Using;
}
