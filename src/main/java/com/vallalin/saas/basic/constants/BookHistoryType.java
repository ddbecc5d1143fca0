package com.vallalin.saas.basic.constants;

/**
 * 订单历史类型
 *
 */
public enum BookHistoryType {

	/**创建订单*/
	Create,

	/**取消*/
	Cancel,

	/**修改*/
	Modify,

	/**延长退房时间*/
	Extend,

	/**激活延长*/
	ActiveExt,

	/**入住*/
	Checkin,

	/**退房*/
	Checkout,

	/**解约关闭*/
	Close

}
