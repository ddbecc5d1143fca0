/*
 * Gathers shared constant values as static fields, grouped into nested static classes by subject:
 * backend dictionary codes, storage keys, broadcast action strings, message topics, task names and
 * payment codes. There is no behaviour here apart from SDCARD_PATH, which reads the external
 * storage directory once when the class initializes, and the tag fields taken from generated R
 * ids. Many broadcast strings are built from PACKAGE_NAME, so changing that prefix changes every
 * action derived from it. Other code stores or matches the values, not the names, so renaming a
 * constant is harmless but editing its text changes what it matches.
 */
package com.calveria.apartment.v2.constant;

import android.os.Environment;

import com.calveria.apartment.v2.R;
import com.calveria.common.constant.GlobalVariable;

/**
 * Extending GlobalVariable means any accessible static members of that class can also be reached
 * through Constants.
 */
public class Constants extends GlobalVariable {

    /**
     * A pair of int flags told apart only by their values, 0 and 1, so the two must stay
     * different.
     */
    public static final int NO_DATE = 0;
    public static final int HAS_DONE = 1;

    /**
     * Evaluated once, when Constants is first initialized, by asking Environment for the external
     * storage directory. The later BASE_PATH field is built from this value, which works because
     * static fields initialize in textual order.
     */
    public static final String SDCARD_PATH = Environment.getExternalStorageDirectory().getAbsolutePath();

    /**
     * For example "<external storage path>/calveria".
     */
    public static final String BASE_PATH = SDCARD_PATH + "/calveria";

    public static final String IP_DIV = "ip_div";

    /**
     * The prefix ends with an underscore, so derived strings read "com.calveria.apartment_action"
     * when text is appended directly, or "com.calveria.apartment_.LOGOUT" when a dot is added.
     */
    public static final String PACKAGE_NAME = "com.calveria.apartment_";

    //短信类型------------------------------

    /**
     * 通用提醒短信
     * */
    public static final String SMS_MESSAGE_TYPE_REMIND_COMMON = "1019001";

    /**
     * 验证码短信
     * */
    public static final String SMS_MESSAGE_TYPE_MAN_MADE = "1019003";

    /**
     * 注册短信
     * */
    public static final String SMS_MESSAGE_TYPE_REGISTER = "1019004";

    /**
     * 重置登录密码短信
     * */
    public static final String SMS_MESSAGE_TYPE_RESETPASSWORD = "1019005";

    /**
     * 重置支付密码短信
     * */
    public static final String SMS_MESSAGE_TYPE_RESETPAYPWD = "1019012";

    /**
     * 更改手机号提醒短信
     * */
    public static final String SMS_MESSAGE_TYPE_CHGMOBILE= "1019006";

    /**
     * 预定APP提醒短信
     * */
    public static final String SMS_MESSAGE_TYPE_REMIND_TICKET= "1019007";

    /**
     * 催缴账单提醒短信
     * */
    public static final String SMS_MESSAGE_TYPE_REMIND_BILL= "1019008";

    /**
     * 合同到期提醒短信
     * */
    public static final String SMS_MESSAGE_TYPE_REMIND_CONTRACT= "1019009";

    /**
     * 充值提醒短信
     * */
    public static final String SMS_MESSAGE_TYPE_REMIND_RECHARGE= "1019010";

    /**
     * 断电提醒短信
     * */
    public static final String SMS_MESSAGE_TYPE_REMIND_POWEROFF= "1019011";

    /**
     * 客服电话
     * */
    public static final String KeFangZujing = "10000";


    /*self variable*/
    public static final String KEY_IS_DIRECT = "key_is_direct";
    public static final String KEY_SERVER_ALIVE = "key_server_alive";


    //============================================================
    // SharedPreference Keys
    //============================================================

    public static final String KEY_PHONE_NUM = "key_phone_num";

    /**
     * Each value below is the key that data is saved under. Saved data is found by the string
     * itself, so changing a string leaves values saved under the old text unread.
     */
    public static final String DEVICE_INFO = "device_info";

    public static final String KEY_LOGIN_NAME = "key_login_name";
    public static final String KEY_LOGIN_PWD = "key_login_pwd";

    public static final String KEY_FINGERPRINT_USEABLE="key_fingerprint_useable";
    public static final String KEY_FINGERPRINT_AVAILABLE="key_fingerprint_available";
    public static final String KEY_LOCKID = "key_lock_id";
    public static final String KEY_JS_LOCK_ID = "key_js_lock_id";
    public static final String KEY_LOCKTYPE = "key_lock_type";


    public static final String KEY_ANNOUNCEMENTS = "key_mnnouncements";
    public static final String KEY_ANNOUNCEMENT_TIMESTAMP = "key_announcement_timestamp";

    public static final String KEY_LAST_LONGITUDE = "key_last_longitude";
    public static final String KEY_LAST_LATITUDE = "key_last_latitude";
    public static final String KEY_LOCATIED_CITY = "key_located_city";

    public static final String KEY_LAST_CITY = "key_last_city";

    public static final String KEY_CITY_ID = "key_city_id";
    public static final String KEY_CITY_NAME = "key_city_name";
    public static final String KEY_AD_TITLE = "key_ad_title";
    public static final String KEY_AD_URL = "key_ad_url";

    public static final String KEY_INTRODUCE_SEARCHHOUSE = "key_introduce_searchhouse";
    public static final String KEY_INTRODUCE_HOME = "key_is_introduce_home";
    public static final String KEY_INTRODUCE_BILL = "key_is_introduce_bill";
    public static final String KEY_INTRODUCE_ME = "key_is_introduce_me";

    /*发现新版本 版本id*/
    public static final String KEY_VERSION_ID = "key_current_version_id";

    public static final String KEY_FACILITY_ID = "key_facility_id";

    //标识是否为第一次安装软件
    public static final String KEY_IS_FIRST_LOGIN="key_is_first_install";

    //标识用户是否是通过sessionid来获取登录快的数据
    public static final String KEY_IS_LOGIN_IN_SESSION="key_is_login_in_session";



    //应用程序基础数据版本
    public static final String KEY_BASIC_DATA_VERSION = "key_basic_data_version";
    /****房源相关 key *****/
    public static final String KEY_ROOM_ID = "key_room_id";/*房源id*/
    public static final String KEY_ROOM_NAME = "key_room_name";/*房源 名称*/
    public static final String KEY_ROOM_FULL_NAME = "key_room_full_name";/*房源 完整名称*/
    public static final String KEY_ROOM_ADDRESS = "key_room_address";/*房源地址*/


    public static final String KEY_ROOM_ORG_ID = "key_room_org_id";/*房源 orgid*/


    public static final String KEY_DRAFT_REPAIRE = "key_draft_repaire";/*房源 维修草稿*/
    public static final String KEY_DRAFT_CLEAN = "key_draft_clean";/*房源 清洁草稿*/
    public static final String KEY_ROOM_REPAIRE_TYPE = "key_room_repaire_type";/*房源 维修类型*/
    public static final String KEY_ROOM_CLEAN_TYPE = "key_room_clean_type";/*房源 清洁类型*/


    //推送消息设置
    public static final String KEY_NOTIFICATION_ACCEPT = "key_notice_accept";
    public static final String KEY_NOTIFICATION_DISABLE_WHEN_EXIT = "key_notice_disable_when_exit";
    public static final String KEY_NOTIFICATION_VIBRATION = "key_notice_vibration";
    public static final String KEY_NOTIFICATION_SOUND = "key_notice_sound";

    /***门锁相关 key***/
    public static final String KEY_DOORLOCK_PWD="key_doorlock_pwd";
    public static final String KEY_DOORLOCK_FINGER="key_doorlock_finger";
    public static final String KEY_DOORLOCK_AUTH_CATALOG="key_doorlock_auth";



    /**
     * The person profile keys all start with "key_person_", which keeps them distinct from the
     * room, lock and login keys in this class.
     */
    public static final String KEY_PERSON_ID = "key_person_id";
    public static final String KEY_PERSON_CUSTOMER_ID = "key_person_costomer_id";
    public static final String KEY_PERSON_NICKNAME = "key_person_nickname";
    public static final String KEY_PERSON_NAME = "key_person_name";
    public static final String KEY_PERSON_AVATAR = "key_person_avatar";
    public static final String KEY_PERSON_IDCARD = "key_person_idcard";
    public static final String KEY_PERSON_BIRTHDAY = "key_person_birthday";
    public static final String KEY_PERSON_SEX_DESC = "key_person_sex_desc";
    public static final String KEY_PERSON_SEX_VALUE = "key_person_sex_value";
    public static final String KEY_PERSON_MOBILE = "key_person_mobile";
    public static final String KEY_PERSON_EMAIL = "key_person_email";
    public static final String KEY_PERSON_PERSONSIGN = "key_person_personsign";
    public static final String KEY_PERSON_TIKET = "key_person_ticket";
    public static final String KEY_PERSON_HASPAYPWD = "key_person_haspaypwd";
    public static final String KEY_PERSON_AUTHEN_STATUS = "key_person_authen_status";
    public static final String KEY_PERSON_AUTHEN_DESC = "key_person_authen_desc";

    /****公用service 的接口*****/
    public static final class Service {
        /**
         * Resolves to "com.calveria.apartment_action". The int codes below are separate values
         * that sit beside this one action string.
         */
        public static final String action = PACKAGE_NAME+"action";//服务的action
        /**
         * Hexadecimal literal, 65543 in decimal; the two action codes must stay distinct for
         * anything that tells them apart.
         */
        public static final int ACTION_CHECK_VERSION = 0x10007; //从服务器获取版本信息
        /**
         * Also hexadecimal: 0x10010 is 65552 in decimal, not 10010.
         */
        public static final int ACTION_SYNC_BASIC_DATA = 0x10010; //从服务器获取基础信息

    }

    /****性别类型*****/
    public static final class Sex{
        public static final String MAN = "1048001";
        public static final String WOMEN = "1048002";
    }

    /****自定义 广播 内容****/
    public static final class Broadcast {
        /**
         * A "." follows the prefix here, giving "com.calveria.apartment_.ACTION_BLE_DEVICE".
         */
        public static final String ACTION_BLE_DEVICE = PACKAGE_NAME+".ACTION_BLE_DEVICE";//ble设备
        /**
         * Resolves to "com.calveria.apartment_.ACTION_BLE_DISCONNECTED", the same dotted form as
         * ACTION_BLE_DEVICE.
         */
        public static final String ACTION_BLE_DISCONNECTED = PACKAGE_NAME+".ACTION_BLE_DISCONNECTED";//ble设备断开

        /*账单刷新广播*/
        public static final String INTENT_ACTION_BILL = PACKAGE_NAME+".REFRESH_BILL";
        /*设备状态刷新广播*/
        public static final String INTENT_ACTION_DEVICE = PACKAGE_NAME+".REFRESH_DEVICE";

        /*消息刷新广播*/
        public static final String INTENT_ACTION_MESSAGE = PACKAGE_NAME+".RFRESH_MSG";

        /*用户切换*/
        public static final String INTENT_ACTION_CHANGE_USER = PACKAGE_NAME+".USER_CHANGE";

        /*退出登录*/
        public static final String INTENT_ACTION_LOGOUT = PACKAGE_NAME+".LOGOUT";

        /**
         * These add no separator, for example "com.calveria.apartment_doorlock_timed"; the values
         * differ from the constant names.
         */
        public static final String INTENT_ACTION_TIMED = PACKAGE_NAME + "doorlock_timed";       //门锁计时广播
        /**
         * Resolves to "com.calveria.apartment_ACTION_PAYPWD_RIGHT". The dotted and undotted forms
         * in this class are different strings, so sender and receiver must use the same constant.
         */
        public static final String INTENT_PAYPWD_RIGHT = PACKAGE_NAME+"ACTION_PAYPWD_RIGHT";
        /**
         * The three device actions append lower-case suffixes, giving for example
         * "com.calveria.apartment_device_wait_timeout".
         */
        public static final String DEVICE_AVALIABLE = PACKAGE_NAME + "device_avaliable";
        public static final String DEVICE_WAIT_TIMEOUT = PACKAGE_NAME + "device_wait_timeout";
        public static final String DEVICE_USE_TIMEOUT = PACKAGE_NAME + "device_use_timeout";
        /**广播中的设备对象*/
        public static final String DEVICE = "DEVICE";

    }

    /***任务类型***/
    public static final class TASK_TYPE{
        /**
         * Most task-type values equal their constant names, but PICK_ROOM holds "CHECK_ROOM" and
         * CHECKIN_ROOM holds "CHECK_IN_ROOM", so matching must go by value, not by name.
         */
        public static final String ESTATE_APPLY = "ESTATE_APPLY";

        /*领取钥匙 */
        public static final String PICK_ROOM = "CHECK_ROOM";

        /*保洁*/
        public static final String CLEAN = "CLEAN";

        /*维修*/
        public static final String REPAIR = "REPAIR";

        /*预定*/
        public static final String BOOK_ROOM = "BOOK_ROOM";
        /*退房*/
        public static final String CHECKOUT_ROOM = "CHECKOUT_ROOM";

        /*签约*/
        public static final String SIGN_ROOM = "SIGN_ROOM";

        /*换房*/
        public static final String RESIGN_ROOM = "RESIGN_ROOM";

        //入住
        public static final String CHECKIN_ROOM = "CHECK_IN_ROOM";
    }

    /***服务申请类型***/
    public static final class SERVICE_TYPE{
        //保洁
        public static final String CLEAN = "1040001";
        //维修
        public static final String REPAIRE = "1040002";
    }

    /***开门密码查询条件***/
    public static final class TIME_PERIOD{
        //上午
        public static final String MORNING = "1044001";
        //中午
        public static final String NOON = "1044003";
        //深夜
        public static final String NIGHT = "1044004";
        //凌晨
        public static final String DEAD = "1044005";
    }

    /*******门锁类型 根据单据号前缀来区分*******/
    public static final class LOCKS {
        /**
         * Two-character strings with a leading zero. Keeping them as text lets "01" be compared
         * against a two-character prefix, which the int 1 could not match.
         */
        public static final String NORMAL = "01";   //通用
        public static final String KEJIXIA = "02";
        public static final String BABAI = "03";
        public static final String JUSHU = "04";
        public static final String DINGDING = "05";
    }

    /*******服务申请支付战提查询类型*******/
    public static final class SEARVIE_SEARCH_TYPE {
        /**
         * Digit strings rather than ints, running from "0" for rent to "3" for repair service;
         * "0".equals(0) is false.
         */
        public static final String TYPE_RENT = "0";
        public static final String TYPE_SERVICE = "1";
        public static final String TYPE_SERVICE_CLEAN = "2";
        public static final String TYPE_SERVICE_REPAIR = "3";
    }

    /**订阅的消息 topic*/
    public static final class Topic {
        /**账单提醒*/
        public static final String CAPTFEE = "/CAPT/FEE/REMIND";
        /**通知提醒*/
        public static final String CAPTNOTICE = "/CAPT/NOTICE/REMIND/CUSTOMER";
        /**
         * 共享资源使用超时
         */
        public static final String MESSAGE_TOPIC_SHARE_RESOURCE_USE_TIME_OUT = "/CAPT/MSG/SHARE_RESOURCE/USE_TIME_OUT";
        /**
         * 共享资源即将使用超时
         */
        public static final String MESSAGE_TOPIC_SHARE_RESOURCE_USE_SOON_TIME_OUT = "/CAPT/MSG/SHARE_RESOURCE/USE_SOON_TIME_OUT";
        /**
         * 共享资源排队等待超时
         */
        public static final String MESSAGE_TOPIC_SHARE_RESOURCE_QUEUE_WAIT_TIME_OUT = "/CAPT/MSG/SHARE_RESOURCE/QUEUE_WAIT_TIME_OUT";
        /**
         * 共享资源排队等待时间更新
         */
        public static final String MESSAGE_TOPIC_SHARE_RESOURCE_QUEUE_WAIT_TIME_UPDATE = "/CAPT/MSG/SHARE_RESOURCE/QUEUE_WAIT_TIME_UPDATE";
        /**
         * 共享资源排队即将可用
         */
        public static final String MESSAGE_TOPIC_SHARE_RESOURCE_QUEUE_SOON_CAN_USE = "/CAPT/MSG/SHARE_RESOURCE/QUEUE_SOON_CAN_USE";
        /**
         * 共享资源排队可用
         */
        public static final String MESSAGE_TOPIC_SHARE_RESOURCE_QUEUE_CAN_USE = "/CAPT/MSG/SHARE_RESOURCE/QUEUE_CAN_USE";
        /**
         * 设备队列可用的广播
         */
        public static final String QUEUEAVAILABLE = "/CHOTEL/QUEUE/AVAILABLE";

        /**
         * 设备队列申请等待超时
         */
        public static final String QUEUEWAITTIMEOUT = "/CHOTEL/QUEUE/WAITTIMEOUT";

        /**
         * 设备使用超时
         */
        public static final String QUEUEUSETIMEOUT = "/CHOTEL/QUEUE/USETIMEOUT";

        /**
         * 身份证换发
         */
        public static final String CHANGE_ID = "/CAPT/CUSTOMER/REMIND/IDNOCHANGE";

        /**
         * 更换设备
         */
        public static final String CHANGE_DEVICE = "/CAPT/NOTICE/REMIND/CHGDEVICE";
    }


    /*******支付方式 ： alipay 支付宝   weixin 微信*******/
    public static final class ACCOUNT_TYPE {
        /**
         * These name the same two payment methods as CARD_CHANNEL but with different codes, so the
         * two sets are not interchangeable.
         */
        public static final String ALIPAY = "1066001";
        public static final String WEIXIN = "1066002";
    }

    /*******支付渠道 android ： 0 支付宝 1 微信*******/
    public static final class CARD_CHANNEL {
        /**
         * String values, so they only match strings: "1" matches WX but the int 1 does not.
         */
        public static final String ALIPAY = "0";
        public static final String WX = "1";
    }
    /*******认证状态*******/
    public static final class CARD_AUTHER {
        /**
         * Int codes from 0 to 3. NO_AUTH is 0, so an int field left at Java's default of 0 reads
         * as not authenticated.
         */
        public static final int NO_AUTH = 0;    //没有认证
        public static final int AUTHED = 1;     //认证成功
        public static final int AUTHING = 2;    //正在认证
        public static final int AUTHFAILD = 3;  //认证失败
    }

    public static final class CARD_CHOICE {
        public static final String IDCARD = "1024001";            //身份证
        public static final String PASSPORT = "1024002";            //护照
        public static final String HKAndMacao = "1024003";            //港澳通行证
        public static final String StudentIDCard = "1024005";            //学生证
        public static final String TAIWAN = "1024006";            //台湾通行证
    }

    /***反馈的类型***/
    public static final class ADVICE_TYPE{
        public static final String SOFTWARE = "1113001";//软件界面
        public static final String STAFF = "1113002";//服务人员
        public static final String SERVICE = "1113003";//产品服务
    }

    /***合同签字的类型***/
    public static final class CONTRACT_TYPE{
        /**
         * As with CARD_AUTHER, an int left at its default of 0 reads as PAPER.
         */
        public static final int PAPER = 0;//纸质签名方式
        public static final int ELEC = 1;//电子签名方式
    }

    public static final class RELOGIN_ERROR{
        /**
         * Only zero means success, and both failures are negative, so testing for a value below 0
         * catches either one.
         */
        public static final int NO_ERROE = 0;//重新登录成功，没出错
        public static final int CHECKID_ERROE = -1;//用户身份已过期
        public static final int COMMON_ERROE = -2;//其他问题
    }

    /**
     * 朝向
     * */
    public static final class TOWARDS_TYPE {
        /**
         * 北
         * */
        public static final String NORTH = "1042004";

        /**
         * 东北
         * */
        public static final String EAST_NOUTH = "1042009";

        /**
         * 西北
         * */
        public static final String WEST_NORTH = "1042010";

        /**
         * 西
         * */
        public static final String WEST = "1042003";

        /**
         * 西南
         * */
        public static final String WEST_SOUTH = "1042008";

        /**
         * 东
         * */
        public static final String EAST = "1042001";

        /***
         * 南
         */
        public static final String SOUTH = "1042002";

        /**
         * 东南
         * */
        public static final String EAST_SOUTH = "1042007";

        /**
         * 东西
         * */
        public static final String EAST_WEST = "1042006";

        /**
         * 南北
         * */
        public static final String SOUTH_NORTH = "1042005";

    }

    /**
     * Each suffix starts with an underscore, so appending one to a base name such as "ad" gives
     * "ad_750_320".
     */
    public static final class AD_PIXEL_TYPE {
        //750 * 320
        public static final String PIXEL_750_320 = "_750_320";
        //750 * 454
        public static final String PIXEL_750_454 = "_750_454";
        //1080*1920
        public static final String PIXEL_1080_1920 = "_1080_1920";
    }

    /**评论*/
    public static final int TAG_COMMENT = R.id.comment;
    /**
     * Both tag values come from generated R.id resource ids rather than literals, which makes them
     * the kind of key View.setTag(int, Object) accepts; their numbers are fixed when R is
     * generated.
     */
    public static final int TAG_COMMENT_TEXT = R.id.commentArea;

}
