/*
 * Lists the app's pages as enum constants, each pairing a numeric id, a string resource id for its
 * title, and the class that shows the page. Callers hold a constant or only its id. getPageByValue
 * turns an id back into its constant, and getTitle and getClazz give the title resource and class
 * for that page. The three fields are set only by the constructor and have no setters, so each
 * constant's triple stays fixed for the life of the process.
 */
package com.calveria.apartment.v2.ui;

import com.calveria.apartment.v2.R;
import com.calveria.apartment.v2.ui.addresslist.AddressListFragment;
import com.calveria.apartment.v2.ui.announcements.AnnouncementsFrament;
import com.calveria.apartment.v2.ui.banlance.AccountDetailFragment;
import com.calveria.apartment.v2.ui.banlance.BalanceFragment;
import com.calveria.apartment.v2.ui.banlance.ChargeFragment;
import com.calveria.apartment.v2.ui.banlance.PayFragment;
import com.calveria.apartment.v2.ui.banlance.PickupAccountFragment;
import com.calveria.apartment.v2.ui.banlance.PickupAddAccountFragment;
import com.calveria.apartment.v2.ui.banlance.PickupDetailFragment;
import com.calveria.apartment.v2.ui.banlance.PickupFragment;
import com.calveria.apartment.v2.ui.facility.FacilityApplyPagerFragment;
import com.calveria.apartment.v2.ui.facility.FacilityDetailFragment;
import com.calveria.apartment.v2.ui.facility.FacilityDetailPagerFragment;
import com.calveria.apartment.v2.ui.facility.FacilityListFragment;
import com.calveria.apartment.v2.ui.facility.FacilityRuleFragment;
import com.calveria.apartment.v2.ui.help.HelpFragment;
import com.calveria.apartment.v2.ui.home.AdviceFragment;
import com.calveria.apartment.v2.ui.home.AdviceHistotyFragment;
import com.calveria.apartment.v2.ui.home.CheckInGuideFragment;
import com.calveria.apartment.v2.ui.home.CleanFragment;
import com.calveria.apartment.v2.ui.home.ContractDetailFragment;
import com.calveria.apartment.v2.ui.home.RepairFragment;
import com.calveria.apartment.v2.ui.home.RoomListFragment;
import com.calveria.apartment.v2.ui.home.StaffListFragment;
import com.calveria.apartment.v2.ui.home.autolock.AutoLockFragment;
import com.calveria.apartment.v2.ui.home.device.DeviceFragment;
import com.calveria.apartment.v2.ui.home.device.DeviceOperationFragment;
import com.calveria.apartment.v2.ui.home.device.MyDeviceServiceListFragment;
import com.calveria.apartment.v2.ui.home.doorlock.DoorLockEntranceActivity;
import com.calveria.apartment.v2.ui.home.doorlock.DoorlockSetPwdFragment;
import com.calveria.apartment.v2.ui.home.lockauth.AddAccountFragment;
import com.calveria.apartment.v2.ui.home.lockauth.AddKeysFragment;
import com.calveria.apartment.v2.ui.home.lockauth.DoorLockAuthFragment;
import com.calveria.apartment.v2.ui.home.lockauth.DoorLockAuthModifyFragment;
import com.calveria.apartment.v2.ui.home.lockauth.DoorLockAuthPagerFragment;
import com.calveria.apartment.v2.ui.loginregister.ForgetPwdFragment;
import com.calveria.apartment.v2.ui.loginregister.LoginVertifyFragment;
import com.calveria.apartment.v2.ui.loginregister.RegisterFragment;
import com.calveria.apartment.v2.ui.main.tab.MyFollowsFragment;
import com.calveria.apartment.v2.ui.msg.MessageFragment;
import com.calveria.apartment.v2.ui.order.BillDetailFragment;
import com.calveria.apartment.v2.ui.order.OrderListPagerFragment;
import com.calveria.apartment.v2.ui.order.card.CouponListFragment;
import com.calveria.apartment.v2.ui.order.yj.YJPayFragment;
import com.calveria.apartment.v2.ui.prepay.PrepayChargeFragment;
import com.calveria.apartment.v2.ui.prepay.PrepayFragment;
import com.calveria.apartment.v2.ui.prepay.PrepayHistoryFragment;
import com.calveria.apartment.v2.ui.pwdcenter.ModifyPayPwdByIDCardFragment;
import com.calveria.apartment.v2.ui.pwdcenter.ModifyPayPwdByOldPwdFragment;
import com.calveria.apartment.v2.ui.pwdcenter.ModifyPayPwdFragment;
import com.calveria.apartment.v2.ui.pwdcenter.SetPayPwdFragment;
import com.calveria.apartment.v2.ui.rent.CheckOutFragment;
import com.calveria.apartment.v2.ui.rent.RentDetailFragment;
import com.calveria.apartment.v2.ui.rent.SignDetailFragment;
import com.calveria.apartment.v2.ui.rentdate.RentListFragment;
import com.calveria.apartment.v2.ui.service.ServiceListFragment;
import com.calveria.apartment.v2.ui.service.ServiceRateFragment;
import com.calveria.apartment.v2.ui.setting.AboutFragment;
import com.calveria.apartment.v2.ui.setting.AccountSafeFragment;
import com.calveria.apartment.v2.ui.setting.ChangeMobileFragment;
import com.calveria.apartment.v2.ui.setting.FeedBackFragment;
import com.calveria.apartment.v2.ui.setting.ModifyEmailFragment;
import com.calveria.apartment.v2.ui.setting.ModifyLoginPwdFragment;
import com.calveria.apartment.v2.ui.setting.PwdCenterFragment;
import com.calveria.apartment.v2.ui.setting.SettingFragment;
import com.calveria.apartment.v2.ui.userinfo.AuthenFragment;
import com.calveria.apartment.v2.ui.userinfo.AuthenInfoFragment;
import com.calveria.apartment.v2.ui.userinfo.MyCardFragment;
import com.calveria.apartment.v2.ui.userinfo.NickNameFragment;
import com.calveria.apartment.v2.ui.userinfo.PersonSignFragment;
import com.calveria.apartment.v2.ui.userinfo.UserInfoFragment;

/**
 * Fragment页面定义
 */
public enum FragmentPage {
    /**
     * Each entry reads (id, title string resource, page class). Ids only need to be distinct, not
     * contiguous, because getPageByValue compares them one by one rather than using them as
     * indexes.
     */
    ABOUT(1, R.string.title_fragment_about, AboutFragment.class),       //关于
    SEETING(2, R.string.title_fragment_setting, SettingFragment.class), //设置
    USERINFO(3, R.string.title_fragment_userinfo, UserInfoFragment.class),  //个人信息
    ACCOUNT_SAFE(4, R.string.title_fragment_accountsafe, AccountSafeFragment.class), //账号安全
    /**
     * Id 5 is not used by any constant, so getPageByValue(5) returns null.
     */
    CHANGE_MOBILE(6, R.string.title_fragment_changemobile, ChangeMobileFragment.class), //修改绑定手机号
    MODIFY_EMAIL(7, R.string.title_fragment_bindemail, ModifyEmailFragment.class), //修改绑定邮箱
    FEEDBACK(8, R.string.title_fragment_feedback, FeedBackFragment.class),   //意见反馈
    PERSONALSIGN(9, R.string.title_fragment_personsign, PersonSignFragment.class),  //个性签名
    NICKNAME(10, R.string.title_fragment_modifynickname, NickNameFragment.class), //昵称
    MYCARD(11, R.string.title_fragment_mycard, MyCardFragment.class),    //我的名片
    /**
     * Ids 12 and 13 are skipped, so a lookup with either of them returns null.
     */
    BALANCE(14, R.string.title_fragment_balance, BalanceFragment.class), //钱包余额
    ACCOUNT_DETAIL(15, R.string.title_fragment_accountdeail, AccountDetailFragment.class), //账户明细
    CHARGE(16, R.string.title_fragment_charge, ChargeFragment.class),   //充值
    PICKUP(17, R.string.title_fragment_pickup, PickupFragment.class),     //提现
    PICKUP_DETAIL(18, R.string.title_fragment_pickuphistory, PickupDetailFragment.class), //提现明细
    SERVICE_LIST(19, R.string.title_fragment_servicelist, ServiceListFragment.class), //服务标签列表
    /**
     * Id 20 has no constant. PAY and YJPAY share this title resource but have different classes.
     */
    PAY(21,R.string.title_fragment_pay, PayFragment.class), //支付
    RENT_DETAIL(22, R.string.title_fragment_rentdetail, RentDetailFragment.class), //续租详情
    RENT_LIST(23, R.string.title_fragment_rentlist, RentListFragment.class),//续租列表
    /**
     * AdviceHistotyFragment is also the class of HOME_FEEDBACK_HISTORY (39), with the same title.
     * A class alone does not identify one constant, so code that tells the two apart must use the
     * id or the constant itself.
     */
    ADVICE_HISTORY(24, R.string.title_fragment_advicehistory, AdviceHistotyFragment.class), //留言历史
    /**
     * Ids 25 to 27 are not assigned.
     */
    CLEAN(28, R.string.title_fragment_clean, CleanFragment.class),     //保洁
    REPAIRE(29, R.string.title_fragment_repaire, RepairFragment.class),    //报修
    AUTOLOCK(30, R.string.title_fragment_autolock, AutoLockFragment.class), //自动上锁
    DEVICE(31, R.string.title_fragment_device, DeviceFragment.class), //设备中心
    /**
     * This constant and DOORLOCK_AUTH_LIST (33) share one title resource but map to different
     * classes, so equal titles do not mean equal pages.
     */
    DOORLOCK_AUTH_PAGER(32, R.string.title_fragment_doorlockauthpager, DoorLockAuthPagerFragment.class), //门锁授权管理
    DOORLOCK_AUTH_LIST(33, R.string.title_fragment_doorlockauthpager, DoorLockAuthFragment.class), //门锁授权列表
    ADDRESS_LIST(34,R.string.title_fragment_addresslist, AddressListFragment.class), //选择地址
    ADD_KEYS(35, R.string.title_fragment_addauth, AddKeysFragment.class),    //用户授权界面
    ADD_COUNT(36, R.string.title_fragment_addguest, AddAccountFragment.class),        //添加访客
    LOGIN_VERTIFY(37, R.string.title_fragment_loginvertify, LoginVertifyFragment.class), //验证登录密码
    ADVICE(38, R.string.title_fragment_advice, AdviceFragment.class),                   //报修等信息提交
    /**
     * Same class and title as ADVICE_HISTORY (24). Only the id 39 and the constant itself mark
     * this as a separate entry.
     */
    HOME_FEEDBACK_HISTORY(39, R.string.title_fragment_advicehistory, AdviceHistotyFragment.class), //首页进入 报修等历史 界面
    ROOM_LIST(40, R.string.title_fragment_roomlist, RoomListFragment.class), //房间列表
    /**
     * Id 41 is skipped.
     */
    CONTRAT_DETAIL(42, R.string.title_fragment_contractdetail, ContractDetailFragment.class), //合同详情
    CHECKOUT(43, R.string.title_fragment_checkout, CheckOutFragment.class), //退房详情
    MESSAGE_CENTER(44, R.string.title_fragment_msgcenter, MessageFragment.class), //消息中心
    BILL_LIST(45, R.string.title_fragment_billlist, OrderListPagerFragment.class), //账单
    REGISTER(46, R.string.title_fragment_register, RegisterFragment.class),          //注册
    FORGETPWD(47, R.string.title_fragment_forgetpwd, ForgetPwdFragment.class),       //忘记密码
    FOLLOW_LIST(48, R.string.title_fragment_followlist, MyFollowsFragment.class),     //我的收藏
    PWD_CENTER(49, R.string.title_fragment_pwdcenter, PwdCenterFragment.class),       //密码中心
    MODIFY_LOGIN_PWD(50, R.string.title_fragment_Loginpwd, ModifyLoginPwdFragment.class), //修改登录密码
    /**
     * The title is 0 rather than a string resource id, so any code that looks up getTitle() as a
     * resource must handle 0 for this entry. Its class is DoorLockEntranceActivity, unlike most
     * entries, which name a fragment class.
     */
    DOORLOCK_PWD(51, 0, DoorLockEntranceActivity.class),               //门锁密码
    SET_PAY_PWD(52, R.string.title_fragment_setpwd, SetPayPwdFragment.class), //设置支付密码
    MODIFY_PAY_PWD(53, R.string.title_fragment_modifypwd, ModifyPayPwdFragment.class), //已设置支付密码，进入修改界面
    /**
     * This entry, MODIFY_PAY_PWD (53) and MODIFY_PAY_PWD_BY_IDNUM (55) share one title, so the
     * screen title is the same whichever class is shown.
     */
    MODIFY_PAY_PWD_BY_OLDPWD(54, R.string.title_fragment_modifypwd, ModifyPayPwdByOldPwdFragment.class), //通过原来的支付密码修改支付密码
    MODIFY_PAY_PWD_BY_IDNUM(55, R.string.title_fragment_modifypwd, ModifyPayPwdByIDCardFragment.class), //通过身份证里来修改密码
    STAFF_LIST(56, R.string.title_fragment_stafflist, StaffListFragment.class), //员工列表
    ACCOUNT_CARDS(57, R.string.title_fragment_accountcard, PickupAccountFragment.class), //提现帐户
    ADD_ACCOUNT_CARD(58, R.string.title_fragment_add_accountcard, PickupAddAccountFragment.class), //添加提现帐户
    SERVICE_RATE(59, R.string.title_fragment_servicerate, ServiceRateFragment.class), //服务评分
    MODIFY_DOOR_AUTH(60, R.string.title_fragment_doorlockmodity, DoorLockAuthModifyFragment.class), //修改门禁权限
    SIGN_DIRECT(61, R.string.title_fragment_sign, SignDetailFragment.class), //认证图片详情
    CERTIFATION(62, R.string.title_fragment_certifation, AuthenFragment.class), //认证步骤界面
    /**
     * Shares its title with CERTIFATION (62) but shows AuthenInfoFragment instead of
     * AuthenFragment.
     */
    AUTHENSUCCESS(63, R.string.title_fragment_certifation, AuthenInfoFragment.class), //认证成功界面
    ANNOUNCEMENTS(64, R.string.title_fragment_announcements, AnnouncementsFrament.class), //公告列表页面
    BILL_DETAIL(65, R.string.title_fragment_billdetail, BillDetailFragment.class), // 查看账单
    PRE_PAY(66, R.string.title_fragment_prepay, PrepayFragment.class), // 预付费
    PREPAY_HISTORY(67, R.string.title_fragment_prepay_history, PrepayHistoryFragment.class), // 预存记录
    PREPAY_CHARGE(68, R.string.title_fragment_prepay_charge, PrepayChargeFragment.class),  // 预存费用
    CHECKIN_GUIDE(69, R.string.title_fragment_checkin_guide, CheckInGuideFragment.class),  // 入住指南
    SETDOORLOCKPWD(70, R.string.title_fragment_setdoorlock_pwd, DoorlockSetPwdFragment.class),  // 设置门锁密码

    /**
     * Reuses DEVICE's title resource with a different class.
     */
    DEVICE_OPERATION(71, R.string.title_fragment_device, DeviceOperationFragment.class), // 设备服务
    DEVICE_OWN(72, R.string.title_fragment_device_my, MyDeviceServiceListFragment.class), // 我的设备
    FACILITY(73, R.string.title_fragment_facility, FacilityListFragment.class), // 公共设施
    FACILITY_APPLY(74, R.string.title_fragment_facility_apply, FacilityApplyPagerFragment.class), // 申请共享
    FACILITY_DETAIL_PAGER(75, R.string.title_fragment_facility_detail, FacilityDetailPagerFragment.class), // 公共设施详情分页
    /**
     * Shares its title with FACILITY_DETAIL_PAGER (75), so both show the same heading.
     */
    FACILITY_DETAIL(76, R.string.title_fragment_facility_detail, FacilityDetailFragment.class), // 公共设施详情
    FACILITY_DETAIL_RULE(77, R.string.title_fragment_facility_detail_rule, FacilityRuleFragment.class), // 公共设施规则
    /**
     * Reuses PAY's title resource with YJPayFragment as the class.
     */
    YJPAY(78, R.string.title_fragment_pay, YJPayFragment.class),  // 账户余额支付
    HELP(79, R.string.title_fragment_help, HelpFragment.class), // 帮助指南
    COUPON(80, R.string.title_fragment_coupon, CouponListFragment.class), // 卡卷
    /**
     * This lone semicolon ends the constant list. The trailing comma before it lets new entries be
     * appended without editing the previous line.
     */
    ;

    /**
     * Numeric id of the page. Each constant above has its own value, which getPageByValue relies
     * on to return the only match.
     */
    private int value;
    /**
     * String resource id used as the page title. It is 0 for DOORLOCK_PWD.
     */
    private int title;
    /**
     * Class behind the page. It is typed Class<?> because the entries include fragment classes and
     * DoorLockEntranceActivity.
     */
    private Class<?> clazz;

    /**
     * Enum constructors run once per constant when the enum class is initialised. This is the only
     * place the three fields are assigned.
     */
    FragmentPage(int value, int title, Class<?> clazz) {
        this.value = value;
        this.title = title;
        this.clazz = clazz;
    }

    public int getValue() {
        return value;
    }

    public int getTitle() {
        return title;
    }

    public Class<?> getClazz() {
        return clazz;
    }

    /**
     * Finds the constant whose id equals v by scanning values() in declaration order. This is
     * linear in the number of constants, and values() returns a fresh array on each call. For
     * example, getPageByValue(45) returns BILL_LIST.
     */
    public static FragmentPage getPageByValue(int v) {
        for (FragmentPage page: FragmentPage.values()) {
            if (page.getValue() == v) {
                return page;
            }
        }
        // Reached for any id without a constant, such as 0, 5 or 81. Callers must check for null
        // before using the result.
        return null;
    }

}
