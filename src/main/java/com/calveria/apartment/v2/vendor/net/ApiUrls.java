/*
 * Holds the server endpoints as string constants, built once when the class is first loaded from
 * the root returned by AppSystemUtils.getIp(). Each path is appended to apiBase, which adds
 * "saas20/api/1/", the enum name "AptGuest" and a slash to that root. Constants containing %s are
 * templates whose slots are filled in order, as String.format does. Constants ending in a slash
 * take an id appended directly, and the rest are used unchanged. Nothing is computed per request,
 * so callers only read these fields.
 */
package com.calveria.apartment.v2.vendor.net;

import com.vallalin.saas.basic.constants.AppTarget;
import com.calveria.apartment.v2.utils.AppSystemUtils;

/**
 * All fields are static final. A server root that changes after class initialisation is therefore
 * not reflected in any URL here. apiBase adds no separator after SERVER, so the root must already
 * end with a slash for paths to join correctly.
 */
public class ApiUrls {

    /*
    *项目提供API的地址根路径
    */
    public static final String SERVER = AppSystemUtils.getIp();

    /**
     * API 根路径
     */
    public static final String apiBase = SERVER + "saas20/api/1/" + AppTarget.AptGuest.name() + "/";

    /*------------------------------------- 通用接口 -------------------------------------*/

    /**
     * 城市信息-开通的城市信息列表
     */
    public static final String openCityUrl = apiBase + "free/basic/opencity/show";

    /**
     * 住客认证
     */
    public static final String customerAuthenticateUrl = apiBase + "customer/authenticate";

    /**
     * 住客登录注册接口url
     */
    public static final String registerUrl = apiBase + "customer/register";
    /**
     * Plain paths resolve fully at load. With a root R, this becomes "R" +
     * "saas20/api/1/AptGuest/customer/resetpwd/mobile", and callers use it as is.
     */
    public static final String resetPwdByMobileUrl = apiBase + "customer/resetpwd/mobile";
    public static final String sendCodeUrl = apiBase + "message/sendcode";
    public static final String unfinishedApplyTaskInfoUrl = apiBase + "roomrent/request/list/unfinishedApplyTaskInfo";

    /**
     * Has one %s slot as the last segment. For example, String.format(customerBalanceUrl, "42")
     * ends in "financial/getbalance/customerId/42".
     */
    public static final String customerBalanceUrl = apiBase + "financial/getbalance/customerId/%s";

    public static final String alipayRechargeUrl = apiBase + "pay/alipay/mobile/recharge";

    /**
     * The recharge paths sit under "pay/", while the matching query-params paths sit under
     * "payment/". Each pair therefore differs in more than its last segment.
     */
    public static final String alipayQueryParamsUrl = apiBase + "payment/alipay/mobile/queryparams";
    public static final String wechatRechargeUrl = apiBase + "pay/wechatpay/mobile/recharge";


    /**
     * Mirrors alipayQueryParamsUrl, with "wechatpay" in place of "alipay" in the same position.
     */
    public static final String wechatQueryParamsUrl = apiBase + "payment/wechatpay/mobile/queryparams";

    /**
     * A fixed path with no slots, under the same "payment/" prefix as the query-params endpoints
     * above.
     */
    public static final String paymentBalanceUrl = apiBase + "payment/balance";


    /**
     * 预约信息提交
     */
    public static final String bookRequestUrl = apiBase + "roomrent/book/request";
    /**
     * Shares the "roomrent/book/" prefix with bookRequestUrl and differs only in the final
     * segment.
     */
    public static final String bookRequestContractUrl = apiBase + "roomrent/book/requestContract";
    /**
     * 取消请求服务
     */
    public static final String cancelRequestUrl = apiBase + "request/cancel";
    /**
     * 取消预约服务
     */
    public static final String cancelBookTaskUrl = apiBase + "roomrent/book/cancelTask";
    /**
     * Differs from cancelBookTaskUrl only by the missing "Task" suffix, so the two constants name
     * separate endpoints.
     */
    public static final String cancelBookUrl = apiBase + "roomrent/book/cancel";
    public static final String cancelContractUrl = apiBase + "contract/cancel";
    public static final String prepareGroupPriceUrl = apiBase + "roomrent/book/prepare/groupprice";
    /**
     * The static and dynamic group-price paths share "roomrent/book/prepare/" and differ only in
     * the final segment.
     */
    public static final String prepareGroupPriceDynamicUrl = apiBase + "roomrent/book/prepare/grouppricedynamic";
    public static final String contractSignPageUrl = apiBase + "contract/getSignPage";


    /**
     * This path starts with "free/", like the other "free/" endpoints, but the rest of the path is
     * fixed.
     */
    public static final String freeRoomListUrl = apiBase + "free/room/listForHuarun";
    public static final String contractPreviewUrl = apiBase + "contract/preview";
    public static final String addRoomRentRequestUrl = apiBase + "roomrent/request/add";

    public static final String serviceRequestUrl = apiBase + "request/service";

    /**
     * 账单列表页
     */
    public static final String orderAndBillsListUrl = apiBase + "order/orderandbills/list/op";
    /**
     * Sits under the same "order/orderandbills/" prefix as orderAndBillsListUrl. The final
     * segments are taken literally as written.
     */
    public static final String orderAndBillsUnpaidInfoUrl = apiBase + "order/orderandbills/uppaid/info";
    public static final String updateEmailUrl = apiBase + "customer/updateemail";

    //兑换-banaer 图接口
    public static final String exchangeViewPageUrl = apiBase + "exchange/viewPage";
    /**
     * 关注房源
     */
    public static final String followRoomUrl = apiBase + "room/follow/post";
    /**
     * 取消关注房源
     */
    public static final String unfollowRoomUrl = apiBase + "room/follow/delete";
    /**
     * 是否关注过房源
     */
    public static final String checkFollowRoomUrl = apiBase + "room/follow/check";
    /**
     * 房间联系人
     */
    public static final String roomHolderQueryUrl = apiBase + "free/staff/query/roomHolder/roomId/";
    /**
     * 查询关注房源列表
     */
    public static final String roomFollowListUrl = apiBase + "room/follow";
    /**
     * 房源拼装，按园子分组接口
     */
    public static final String freeRoomGroupUrl = apiBase + "free/room/groupForHuarun";
    /**
     * 更新用户当前选中的园子和城市
     */
    public static final String updateCustomerDetailUrl = apiBase + "customer/detail/update";


    /*------------------------------------- 个人中心接口 -------------------------------------*/

    /**
     * url 改变手机号
     */
    public static final String changeMobileUrl = apiBase + "customer/changemobile";
    /**
     * 发送支付密码验证码url
     */
    public static final String paymentPasswordSendCodeUrl = apiBase + "custom/paymentpassword/sendverifycode";

    /**
     * 验证并设置支付密码url
     */
    public static final String paymentPasswordPostUrl = apiBase + "custom/paymentpassword/post";
    /**
     * 修改支付密码老密码
     */
    public static final String changePaymentPasswordUrl = apiBase + "custom/changepaymentpassword";
    /**
     * 修改支付密码验证码
     */
    public static final String changePaymentPasswordByCodeUrl = apiBase + "custom/changepaymentpasswordbyverifycode";
    /**
     * 意见建议提交
     */
    public static final String adviceSubmitUrl = apiBase + "advice/submit";
    /**
     * 合同详情
     */
    public static final String contractDetailUrl = apiBase + "contract/detail";
    /**
     * 意见建议提交--房源
     */
    public static final String adviceSubmitRoomUrl = apiBase + "advice/submit/room";
    /**
     * 意见建议查询
     */
    public static final String adviceQueryUrl = apiBase + "advice/query";
    /**
     * 账号查询url
     */
    public static final String accountNumQueryUrl = apiBase + "customer/accountnum/query";
    /**
     * 设置默认银行卡
     */
    public static final String accountNumSetDefaultUrl = apiBase + "customer/accountnum/setdefault";
    /**
     * 删除银行卡
     */
    public static final String accountNumDeleteUrl = apiBase + "customer/accountnum/delete";
    /**
     * 增加银行卡信息
     */
    public static final String accountNumSaveUrl = apiBase + "customer/accountnum/save";
    /**
     * 提交流程评价信息
     */
    public static final String flowCommentUrl = apiBase + "flow/comment";
    /**
     * 现金提现
     */
    public static final String cashWithdrawalUrl = apiBase + "financial/cashwithdrawal/add";
    /**
     * 验证支付密码
     */
    public static final String validatePaymentPasswordUrl = apiBase + "custom/validatepaymentpassword";
    /**
     * 住客账户下的房间信息
     */
    public static final String tenantRoomsUrl = apiBase + "customer/tenant/listRooms/personId/";
    /**
     * 租房接机服务信息提交
     */
    public static final String pickRequestAddUrl = apiBase + "roomrent/pickRequest/add";
    /**
     * 取消租房接机服务
     */
    public static final String pickRequestCancelUrl = apiBase + "roomrent/pickRequest/cancelTask";
    /**
     * 园子分组数据
     */
    public static final String freeRoomGroupListUrl = apiBase + "free/room/groupListForHuarun";
    /**
     * 服务请求关联房源查询
     */
    public static final String serviceQueryRoomUrl = apiBase + "service/query/room";


    /*------------------------------------- 门锁接口 -------------------------------------*/
    public static final String lock4LeaveHomeUrl = apiBase + "doorlock/lock4LeaveHome/operator/%s/area/%s";
    /**
     * Has two %s slots, operator then area, in the same order as lock4LeaveHomeUrl.
     */
    public static final String setKeepOpenUrl = apiBase + "doorlock/availableLocks/setKeepOpen/operator/%s/area/%s";
    /**
     * 批量设置门锁常开
     */
    public static final String batchSetKeepOpenUrl = apiBase + "doorlock/batchSetKeepOpen";
    /**
     * A fixed path with no slots. Every character, including the trailing digit, is part of the
     * literal segment.
     */
    public static final String notifyResultUrl = apiBase + "devicefacade/doorlockx/notifyResult1";
    /**
     * Has three slots: operator, area, td. endUseTargetDeviceUrl takes the same three in the same
     * order. For example, String.format(startUseTargetDeviceUrl, 1, 2, 3) ends in
     * "operator/1/area/2/td/3".
     */
    public static final String startUseTargetDeviceUrl = apiBase + "aptTargetDevice/startUse/operator/%s/area/%s/td/%s";

    /**
     * Has one slot, for the lock, as the last path segment.
     */
    public static final String gainKeypwdUrl = apiBase + "devicefacade/doorlock/gainKeypwd/lock/%s";
    /**
     * Resolves to exactly the same string as setDoorlockPwdAltUrl below, so either constant
     * reaches one endpoint.
     */
    public static final String setDoorlockPwdUrl = apiBase + "doorlockx/pwd/set";
    public static final String zelkovaSheetSucUrl = apiBase + "doorlock/zelkova/sheetsuc";
    public static final String endUseTargetDeviceUrl = apiBase + "aptTargetDevice/endUse/operator/%s/area/%s/td/%s";
    /**
     * 可选门锁查询
     */
    public static final String availableTdsUrl = apiBase + "aptTargetDevice/avaliableTds/privateAndShare/operator/%s/area/%s";
    /**
     * The slots are operator then lock. lockUrl below uses the same pair in the same order.
     */
    public static final String unlockUrl = apiBase + "devicefacade/doorlockx/unlock/operator/%s/lock/%s";
    public static final String sendLockPwdMessageUrl = apiBase + "devicefacade/doorlock/sendlockpwdmessage";
    public static final String lockUrl = apiBase + "devicefacade/doorlockx/lock/operator/%s/lock/%s";
    public static final String doorlockKeysUrl = apiBase + "doorlock/keys";
    public static final String authenSubmitUrl = apiBase + "customer/authen/submit";

    /**
     * Has a single slot as the last path segment, after "version/latest/".
     */
    public static final String basicDataVersionUrl = apiBase + "free/basicdata/version/latest/%s";


    /**
     * Resolves to the same string as customerAuthenticateUrl near the top, so both constants name
     * one endpoint.
     */
    public static final String authenticateUrl = apiBase + "customer/authenticate";

    /**
     * 获取微信支付初始化信息
     */
    public static final String wechatConfigUrl = apiBase + "pay/wechat/config";
    /**
     * 住客注册详情接口
     */
    public static final String regDetailUrl = apiBase + "customer/regdetail/customerId/%s";
    /**
     * 用户登出
     */
    public static final String signOutUrl = apiBase + "customer/signout";

    /**
     * 最新消息
     */
    public static final String latestAnnouncementUrl = apiBase + "free/message/announcement/latest";
    /**
     * 获取当前认证信息
     */
    public static final String latestAuthensUrl = apiBase + "customer/query/latest/authens?customerId=%s";


    /**
     * Both log-save paths start with "app/free/", while the other free endpoints start with
     * "free/".
     */
    public static final String errorLogSaveUrl = apiBase + "app/free/errorlog/save";
    public static final String appVersionCheckUrl = apiBase + "free/app/version/check";
    public static final String installLogSaveUrl = apiBase + "app/free/installlog/save";


    /**
     * 获取消息
     */
    public static final String appMessagePageUrl = apiBase + "messsage/free/app/query/page";
    /**
     * 合同催缴单
     */
    public static final String contractOrderUrl = apiBase + "contract/order/contractId/%s";
    /**
     * 住客账户下的合同信息
     */
    public static final String tenantContractListUrl = apiBase + "customer/tenant/listContract";
    public static final String bookFlowsUrl = apiBase + "books/bookflows";

    /**
     * The three predeposit endpoints share the "pay/recharge/predeposit/" prefix and differ only
     * in the final segment. None of them has slots.
     */
    public static final String predepositThirdPartyUrl = apiBase + "pay/recharge/predeposit/thirdparty";
    public static final String predepositBalanceUrl = apiBase + "pay/recharge/predeposit/balance";
    public static final String predepositRecordsUrl = apiBase + "pay/recharge/predeposit/records";

    /**
     * 上传极光tags
     */
    public static final String jpushTagsUrl = apiBase + "free/jpush/tags";
    public static final String inviteDownloadAppUrl = apiBase + "customer/inviteDownloadApp";


    /**
     * 设置动态密码
     */
    public static final String setDoorlockPwdAltUrl = apiBase + "doorlockx/pwd/set";

    /**
     * 共享资源模块
     */
    public static final String shareResQueueQueryAllUrl = apiBase + "shareRes/usage/queue/query/all/customer/%s/room/%s";
    /**
     * Has four slots, filled in order res, customer, room, useTime. For example,
     * String.format(shareResSetUseTimeUrl, 3, 8, 15, 60) ends in
     * "setUseTime/res/3/customer/8/room/15/useTime/60".
     */
    public static final String shareResSetUseTimeUrl = apiBase + "shareRes/usage/queue/setUseTime/res/%s/customer/%s/room/%s/useTime/%s";
    /**
     * Same four slots and order as shareResSetUseTimeUrl. Arguments passed in the wrong order
     * still produce a well-formed but different path, since nothing here checks them.
     */
    public static final String shareResStartUseUrl = apiBase + "shareRes/usage/queue/startUse/res/%s/customer/%s/room/%s/useTime/%s";
    /**
     * Has three slots: res, customer, room. There is no useTime slot, so String.format ignores a
     * fourth argument.
     */
    public static final String shareResEndUseUrl = apiBase + "shareRes/usage/queue/endUse/res/%s/customer/%s/room/%s";
    /**
     * Same four-slot order as shareResStartUseUrl, with "startQueue" as the action segment.
     */
    public static final String shareResStartQueueUrl = apiBase + "shareRes/usage/queue/startQueue/res/%s/customer/%s/room/%s/useTime/%s";
    /**
     * Same three-slot shape as shareResEndUseUrl, with "cancelQueue" as the action segment.
     */
    public static final String shareResCancelQueueUrl = apiBase + "shareRes/usage/queue/cancelQueue/res/%s/customer/%s/room/%s";

    /**
     * The first slot follows "spec/" rather than "res/", then come customer and room.
     * shareResQueryMyUrl below drops that first slot.
     */
    public static final String shareResQuerySpecUrl = apiBase + "shareRes/usage/queue/query/spec/%s/customer/%s/room/%s";
    //查询自己是否在排队，在使用
    public static final String shareResQueryMyUrl = apiBase + "shareRes/usage/queue/query/my/customer/%s/room/%s";

    /**
     * 初始化钥匙模块
     */
    public static final String initDoorlockKeyUrl = apiBase + "doorlock/initkey";

    /**
     * 管理费模块
     */
    public static final String managerCenterDetailUrl = apiBase + "product/managercenter/detail";

    /**
     * 广告相关
     */
    //关闭广告
    public static final String disableShowAdsUrl = apiBase + "ads/showads/disable";
    //查询广告
    public static final String showStartsUrl = apiBase + "free/ads/showstarts";


    /**
     * 账单详情接口
     */
    public static final String billInfoQueryUrl = apiBase + "bill/info/query";

    /**
     * 车位产品租赁相关接口
     */
    //查询类型
    public static final String estateFixedOrderListUrl = apiBase + "estate/order/fixed/list";

    //获取车位集合
    public static final String estateConfigurableAssetUrl = apiBase + "estate/estateLeaseStrategy/getConfigurableAsset";

    //提交订单
    public static final String estateOrderApplyUrl = apiBase + "estate/order/apply";

    /**
     * 车主 点击车位
     */
    public static final String estateModelDetailUrl = apiBase + "estate/model/detail";

    /*
     * 根据车主信息，查已支付的订单信息
     */
    public static final String payFromByPersonIdUrl = apiBase + "order/payFromByPersonId";
    /*
     * 根据房源id信息，查已支付的订单信息
     */
    public static final String payFromByRoomIdUrl = apiBase + "order/payFromByRoomId";


    /**
     * A fixed path with no slots.
     */
    public static final String sendOrderToInjiaUrl = apiBase + "injia/sendOrderToInjia";

    /**
     * 合同分账租客请求宿管人员
     */
    public static final String contractBillPowerUrl = apiBase + "customCotenantEmpowers/contenantbillpower?roomId=%s&cutomerId=%s&powerType=2";


    //校验票据
    public static final String checkUrlByTicketUrl = apiBase + "staff/checkUrlByTicket";

    /**
     * 临时开门   未加密
     */
    public static final String doorlockExtendUrl = apiBase + "doorlock/extend/operator/%s/privilege/%s/end/%s";
    /**
     * 临时开门   未加密
     */
    public static final String addAvailableLocksUrl = apiBase + "doorlock/availableLocks/add/operator/%s/guest/%s/area/%s";
    /**
     * 删除临时钥匙密码
     */
    public static final String deleteKeyPwdUrl = apiBase + "doorlockx/pwd/deleteKeyPwd";

    /**
     * 获取配置锁
     */
    public static final String lockKeyUrl = apiBase + "lockkey";
    /**
     * Like lockKeyUrl and doorlockKeysUrl, a fixed path with no slots. Identifiers must go in the
     * request itself, since there is nowhere in the path to put them.
     */
    public static final String doorlockKeysAndPowerUrl = apiBase + "doorlock/keysandpower";

    /**
     *  钱包--优惠券-可用券接口
     */
    public static final String usableCouponQueryUrl = apiBase + "landlord/coupon/usable/query";

}
