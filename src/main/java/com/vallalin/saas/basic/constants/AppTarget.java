package com.vallalin.saas.basic.constants;

/**
 * 单点登录的应用标识，以 name() 放入 intebox_sso_app 请求头和接口路径
 */
public enum AppTarget {

    /**
     * 公寓服务端
     */
    AptSvr,

    /**
     * 公寓租客端
     */
    AptGuest
}
