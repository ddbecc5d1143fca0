/*
 * Gives the rest of the app static getters and setters over two stores, each value under a fixed
 * key or under a prefix with an id or version appended. Drafts and the last city go in as objects
 * and are cast back on read. The two ticket-type lists go in as JSON strings and are parsed on
 * every read. Every other value passes a default to PrefsUtils.get, so it has a value before its
 * setter runs. isLoggedIn() combines two of these values, and clear() removes a fixed subset of
 * keys, leaving the rest in place.
 */
package com.calveria.apartment.v2.storage;

import com.google.gson.reflect.TypeToken;
import com.vallalin.saas.beans.ticket.config.TicketServiceBean;
import com.calveria.apartment.v2.bean.CityVo;
import com.calveria.apartment.v2.bean.CleanDraft;
import com.calveria.apartment.v2.bean.RepaireDraft;
import com.calveria.common.util.PrefsUtils;
import com.calveria.common.util.StringUtils;
import com.calveria.common.util.UiUtils;
import com.calveria.common.util.json.JsonParser;

import java.util.List;

/**
 * Static accessors for app state. Two stores are used: UiUtils.getThreadPool() holds the
 * ticket-type lists, the drafts and the last city, and PrefsUtils with UiUtils.getContext() holds
 * everything else. A getter's default is what callers see until the matching setter runs.
 */
public class AppPrefs {


    /**
     * Removes the two ticket-type lists and both drafts from UiUtils.getThreadPool(), then the
     * four notice keys and the person, login-password and room keys from PrefsUtils. With
     * KEY_PERSON_ID gone, getPersonId() falls back to "" and isLoggedIn() turns false. Not removed
     * here are the last city, KEY_IS_LOGIN_IN_SESSION, KEY_LOGIN_NAME, the location, version, ad
     * and introduce values, and every per-id key such as avatars, doorlock passwords, jslock
     * values and ip_div entries.
     */
    public static void clear() {
        UiUtils.getThreadPool().remove(KEY_ROOM_CLEAN_TYPE);
        UiUtils.getThreadPool().remove(KEY_ROOM_REPAIRE_TYPE);
        UiUtils.getThreadPool().remove(KEY_DRAFT_CLEAN);
        UiUtils.getThreadPool().remove(KEY_DRAFT_REPAIRE);

        PrefsUtils.remove(UiUtils.getContext(), KEY_NOTICE_ACCEPT);
        PrefsUtils.remove(UiUtils.getContext(), KEY_NOTICE_SOUND);
        PrefsUtils.remove(UiUtils.getContext(), KEY_NOTICE_VIBRATION);
        PrefsUtils.remove(UiUtils.getContext(), KEY_NOTICE_DISABLE_WHEN_EXIT);

        PrefsUtils.remove(UiUtils.getContext(), KEY_PERSON_TICKET);
        PrefsUtils.remove(UiUtils.getContext(), KEY_PERSON_AUTHEN_STATUS);
        PrefsUtils.remove(UiUtils.getContext(), KEY_PERSON_AUTHEN_DESC);
        PrefsUtils.remove(UiUtils.getContext(), KEY_PERSON_NICKNAME);
        PrefsUtils.remove(UiUtils.getContext(), KEY_PERSON_SEX_VALUE);
        PrefsUtils.remove(UiUtils.getContext(), KEY_PERSON_SEX_DESC);
        PrefsUtils.remove(UiUtils.getContext(), KEY_PERSON_BIRTHDAY);
        PrefsUtils.remove(UiUtils.getContext(), KEY_PERSON_PERSONSIGN);
        PrefsUtils.remove(UiUtils.getContext(), KEY_PERSON_HAS_PAY_PWD);
        PrefsUtils.remove(UiUtils.getContext(), KEY_LOGIN_PWD);
        PrefsUtils.remove(UiUtils.getContext(), KEY_PERSON_MOBILE);
        PrefsUtils.remove(UiUtils.getContext(), KEY_PERSON_EMAIL);
        PrefsUtils.remove(UiUtils.getContext(), KEY_PERSON_NAME);
        PrefsUtils.remove(UiUtils.getContext(), KEY_PERSON_IDCARD);
        PrefsUtils.remove(UiUtils.getContext(), KEY_PERSON_COSTOMER_ID);
        PrefsUtils.remove(UiUtils.getContext(), KEY_ROOM_ID);
        PrefsUtils.remove(UiUtils.getContext(), KEY_ROOM_ORG_ID);
        PrefsUtils.remove(UiUtils.getContext(), KEY_ROOM_NAME);
        PrefsUtils.remove(UiUtils.getContext(), KEY_ROOM_FULL_NAME);
        PrefsUtils.remove(UiUtils.getContext(), KEY_PERSON_ID);
        PrefsUtils.remove(UiUtils.getContext(), "key_doorlock_finger");
    }

    /**
     * Key for the cleaning ticket-type list, held as a JSON string rather than as objects.
     */
    private static final String KEY_ROOM_CLEAN_TYPE = "key_room_clean_type";

    /**
     * No parsing happens here; the string is parsed each time getRoomCleanType() is called.
     */
    public static void setRoomCleanType(String rcType) {
        UiUtils.getThreadPool().put(KEY_ROOM_CLEAN_TYPE, rcType);
    }

    /**
     * Returns null when nothing is stored or the stored string is empty, so callers must check for
     * null rather than an empty list. Otherwise the stored JSON is parsed into TicketServiceBean
     * items on each call; to change what is stored, pass new JSON to setRoomCleanType().
     */
    public static List<TicketServiceBean> getRoomCleanType() {
        String roomCleanType = (String) (UiUtils.getThreadPool().getAsString(KEY_ROOM_CLEAN_TYPE));
        if (StringUtils.isEmpty(roomCleanType)) {
            return null;
        }
        // The anonymous TypeToken subclass captures List<TicketServiceBean>, which erasure would
        // otherwise lose, so the parser is told the element type; the cast itself is unchecked.
        return (List<TicketServiceBean>) JsonParser.fromJson(roomCleanType, new TypeToken<List<TicketServiceBean>>() {
        }.getType());
    }

    public static void clearRoomCleanType() {
        UiUtils.getThreadPool().remove(KEY_ROOM_CLEAN_TYPE);
    }


    /**
     * Repair counterpart of KEY_ROOM_CLEAN_TYPE, also held as a JSON string.
     */
    private static final String KEY_ROOM_REPAIRE_TYPE = "key_room_repaire_type";

    public static void setRoomRepaireType(String rrpType) {
        UiUtils.getThreadPool().put(KEY_ROOM_REPAIRE_TYPE, rrpType);
    }

    /**
     * Same contract as getRoomCleanType(): null for an absent or empty string, otherwise the
     * parsed list.
     */
    public static List<TicketServiceBean> getRoomRepaireType() {
        String roomRepairType = (String) (UiUtils.getThreadPool().getAsString(KEY_ROOM_REPAIRE_TYPE));
        if (StringUtils.isEmpty(roomRepairType)) {
            return null;
        }
        return (List<TicketServiceBean>) JsonParser.fromJson(roomRepairType, new TypeToken<List<TicketServiceBean>>() {
        }.getType());
    }

    public static void clearRoomRepaireType() {
        UiUtils.getThreadPool().remove(KEY_ROOM_REPAIRE_TYPE);
    }


    /**
     * Key for the cleaning draft, stored as the CleanDraft object itself, not serialized.
     */
    private static final String KEY_DRAFT_CLEAN = "key_draft_clean";

    /**
     * No JSON step: the object is put as is, and getCleanDraft() only casts it back.
     */
    public static void setCleanDraft(CleanDraft obj) {
        UiUtils.getThreadPool().put(KEY_DRAFT_CLEAN, obj);
    }

    /**
     * The cast throws ClassCastException if anything other than a CleanDraft sits under this key;
     * a null passes the cast.
     */
    public static CleanDraft getCleanDraft() {
        return (CleanDraft) UiUtils.getThreadPool().get(KEY_DRAFT_CLEAN);
    }

    public static void clearCleanDraft() {
        UiUtils.getThreadPool().remove(KEY_DRAFT_CLEAN);
    }

    private static final String KEY_DRAFT_REPAIRE = "key_draft_repaire";

    /**
     * Stores the RepaireDraft object directly, like setCleanDraft().
     */
    public static void setRepaireDraft(RepaireDraft obj) {
        UiUtils.getThreadPool().put(KEY_DRAFT_REPAIRE, obj);
    }

    /**
     * Same as getCleanDraft(), cast to RepaireDraft instead.
     */
    public static RepaireDraft getRepaireDraft() {
        return (RepaireDraft) UiUtils.getThreadPool().get(KEY_DRAFT_REPAIRE);
    }

    public static void clearRepaireDraft() {
        UiUtils.getThreadPool().remove(KEY_DRAFT_REPAIRE);
    }


    /**
     * Key for the last city object; clear() does not remove it.
     */
    private static final String KEY_LAST_CITY = "key_last_city";

    /**
     * Puts the CityVo object itself; the id, code and name getters below read from it.
     */
    public static void setLastCity(CityVo lastCity) {
        UiUtils.getThreadPool().put(KEY_LAST_CITY, lastCity);
    }

    public static CityVo getLastCity() {
        return (CityVo) UiUtils.getThreadPool().get(KEY_LAST_CITY);
    }

    /**
     * Returns "" when getLastCity() yields null; otherwise returns the id passed through
     * StringUtils.toString. getLastCity() is called twice, and each call is a separate lookup in
     * the store.
     */
    public static String getLastCityId() {
        if (getLastCity() == null) {
            return "";
        }
        return StringUtils.toString(getLastCity().getId());
    }

    /**
     * Same null-to-"" rule as getLastCityId(), applied to the city code.
     */
    public static String getLastCityCode() {
        if (getLastCity() == null) {
            return "";
        }
        return StringUtils.toString(getLastCity().getCode());
    }

    /**
     * Same null-to-"" rule as getLastCityId(), applied to the city name.
     */
    public static String getLastCityName() {
        if (getLastCity() == null) {
            return "";
        }
        return StringUtils.toString(getLastCity().getName());
    }


    private static final String KEY_CURRENT_VERSION_ID = "key_current_version_id";

    /**
     * Returns 30 when nothing is stored under KEY_CURRENT_VERSION_ID; the (int) cast unboxes, so a
     * stored value must be an Integer.
     */
    public static int getCurrentVersionId() {
        return (int) PrefsUtils.get(UiUtils.getContext(), KEY_CURRENT_VERSION_ID, 30);
    }

    /**
     * Keeps one log id per version because the key is built from the number: version 3 gives
     * "V3-logID", so different versions never overwrite each other.
     */
    public static void setLogId(int version, String logId) {
        String key = "V" + version + "-logID";
        PrefsUtils.put(UiUtils.getContext(), key, logId);
    }

    /**
     * Reads the key built the same way as in setLogId(); returns "" for a version never written.
     */
    public static String getLogId(int version) {
        String key = "V" + version + "-logID";
        return (String) PrefsUtils.get(UiUtils.getContext(), key, "");
    }

    /**
     * True only when a non-empty person id is stored and the session flag is true. The flag
     * defaults to true, so after setPersonId("42") alone this returns true. After
     * setLoginInSession(false) it returns false even though the id is still stored.
     */
    public static boolean isLoggedIn() {
        return !StringUtils.isEmpty(getPersonId()) && isLoginInSession();
    }


    private static final String KEY_IS_LOGIN_IN_SESSION = "key_is_login_in_session";

    /**
     * Stored apart from the person id and not removed by clear(), so a false written here stays
     * until it is set again.
     */
    public static void setLoginInSession(boolean isLogin) {
        PrefsUtils.put(UiUtils.getContext(), KEY_IS_LOGIN_IN_SESSION, isLogin);
    }

    /**
     * Private helper for isLoggedIn(); defaults to true when the key was never written.
     */
    private static boolean isLoginInSession() {
        return (boolean) PrefsUtils.get(UiUtils.getContext(), KEY_IS_LOGIN_IN_SESSION, true);
    }

    private static final String KEY_PERSON_TICKET = "key_person_ticket";

    /**
     * Not read by isLoggedIn(); login state rests only on the person id and the session flag.
     */
    public static void setTicket(String ticket) {
        PrefsUtils.put(UiUtils.getContext(), KEY_PERSON_TICKET, ticket);
    }

    public static String getTicket() {
        // Returns "" until a ticket is stored, and again after clear() removes it.
        return (String) PrefsUtils.get(UiUtils.getContext(), KEY_PERSON_TICKET, "");
    }


    private static final String KEY_PERSON_AVATAR = "key_person_avatar_";

    /**
     * One entry per user: the key is the prefix plus userId, so "u1" gives "key_person_avatar_u1".
     * A null userId yields "key_person_avatar_null" by string concatenation.
     */
    public static void setPersonAvatar(String userId, String url) {
        String key = KEY_PERSON_AVATAR + userId;
        PrefsUtils.put(UiUtils.getContext(), key, url);
    }

    /**
     * Looks up the same per-user key; returns "" when that user has no stored URL.
     */
    public static String getPersonAvatar(String userId) {
        String key = KEY_PERSON_AVATAR + userId;
        return (String) PrefsUtils.get(UiUtils.getContext(), key, "");
    }


    private static final String KEY_DOORLOCK_PWD = "key_doorlock_pwd_";

    /**
     * Keyed per room as prefix plus roomId, so room "101" gives "key_doorlock_pwd_101"; clear()
     * does not remove these keys.
     */
    public static void setDoorlockPwd(String roomId, String pwd) {
        String key = KEY_DOORLOCK_PWD + roomId;
        PrefsUtils.put(UiUtils.getContext(), key, pwd);
    }

    public static String getDoorlockPwd(String roomId) {
        String key = KEY_DOORLOCK_PWD + roomId;
        return (String) PrefsUtils.get(UiUtils.getContext(), key, "");
    }

    private static final String KEY_BASIC_DATA_VERSION = "key_basic_data_version";

    public static void setBasicDataVersion(String version) {
        PrefsUtils.put(UiUtils.getContext(), KEY_BASIC_DATA_VERSION, version);
    }

    public static String getBasicDataVersion() {
        // Returns "3" until a version string is stored; the version is kept as a string, not a
        // number.
        return (String) PrefsUtils.get(UiUtils.getContext(), KEY_BASIC_DATA_VERSION, "3");
    }

    private static final String KEY_LAST_LONGITUDE = "key_last_longitude";

    public static void setLastLongitude(String longitude) {
        PrefsUtils.put(UiUtils.getContext(), KEY_LAST_LONGITUDE, longitude);
    }

    /**
     * Returns a fixed coordinate string until setLastLongitude() stores one; the value stays a
     * string in both directions.
     */
    public static String getLastLongitude() {
        return (String) PrefsUtils.get(UiUtils.getContext(), KEY_LAST_LONGITUDE, "121.473701");
    }

    private static final String KEY_LAST_LATITUDE = "key_last_latitude";

    public static void setLastLatitude(String latitude) {
        PrefsUtils.put(UiUtils.getContext(), KEY_LAST_LATITUDE, latitude);
    }

    public static String getLastLatitude() {
        // Same rule as getLastLongitude(), with its own fixed default string.
        return (String) PrefsUtils.get(UiUtils.getContext(), KEY_LAST_LATITUDE, "31.230416");
    }


    private static final String KEY_LOCATED_CITY = "key_located_city";

    /**
     * Stored as a plain string in PrefsUtils, separate from the CityVo kept under KEY_LAST_CITY.
     */
    public static void setLocatedCity(String city) {
        PrefsUtils.put(UiUtils.getContext(), KEY_LOCATED_CITY, city);
    }


    private static final String KEY_ANNOUNCEMENT_TIMESTAMP = "key_announcement_timestamp";

    public static void setAnnouncementTimestamp(String timestamp) {
        PrefsUtils.put(UiUtils.getContext(), KEY_ANNOUNCEMENT_TIMESTAMP, timestamp);
    }

    public static String getAnnouncementTimestamp() {
        // Returns "0" until a timestamp is stored; the timestamp is kept as a string.
        return (String) PrefsUtils.get(UiUtils.getContext(), KEY_ANNOUNCEMENT_TIMESTAMP, "0");
    }

    private static final String KEY_PERSON_AUTHEN_STATUS = "key_person_authen_status";

    public static void setPersonAuthenStatus(int personAuthenStatus) {
        // Stored as an int; the (int) cast in the getter relies on that.
        PrefsUtils.put(UiUtils.getContext(), KEY_PERSON_AUTHEN_STATUS, personAuthenStatus);
    }

    public static int getPersonAuthenStatus() {
        // Returns 0 until setPersonAuthenStatus() stores a status.
        return (int) PrefsUtils.get(UiUtils.getContext(), KEY_PERSON_AUTHEN_STATUS, 0);
    }

    private static final String KEY_PERSON_AUTHEN_DESC = "key_person_authen_desc";

    public static void setPersonAuthenDesc(String personAuthenDesc) {
        PrefsUtils.put(UiUtils.getContext(), KEY_PERSON_AUTHEN_DESC, personAuthenDesc);
    }

    public static String getPersonAuthenDesc() {
        return (String) PrefsUtils.get(UiUtils.getContext(), KEY_PERSON_AUTHEN_DESC, "");
    }


    private static final String KEY_PERSON_ID = "key_person_id";

    public static void setPersonId(String value) {
        PrefsUtils.put(UiUtils.getContext(), KEY_PERSON_ID, value);
    }

    public static String getPersonId() {
        // Returns "" when unset, and that empty value is what makes isLoggedIn() false.
        return (String) PrefsUtils.get(UiUtils.getContext(), KEY_PERSON_ID, "");
    }


    private static final String KEY_PERSON_NICKNAME = "key_person_nickname";

    public static void setPersonNickname(String value) {
        PrefsUtils.put(UiUtils.getContext(), KEY_PERSON_NICKNAME, value);
    }

    public static String getPersonNickname() {
        return (String) PrefsUtils.get(UiUtils.getContext(), KEY_PERSON_NICKNAME, "");
    }


    private static final String KEY_PERSON_SEX_VALUE = "key_person_sex_value";

    /**
     * Kept separately from the description stored by setSexDesc(); clear() removes both.
     */
    public static void setPersonSexValue(String value) {
        PrefsUtils.put(UiUtils.getContext(), KEY_PERSON_SEX_VALUE, value);
    }


    private static final String KEY_PERSON_SEX_DESC = "key_person_sex_desc";

    public static void setSexDesc(String value) {
        PrefsUtils.put(UiUtils.getContext(), KEY_PERSON_SEX_DESC, value);
    }

    public static String getSexDesc() {
        return (String) PrefsUtils.get(UiUtils.getContext(), KEY_PERSON_SEX_DESC, "");
    }


    private static final String KEY_PERSON_BIRTHDAY = "key_person_birthday";

    public static void setBirthday(String value) {
        PrefsUtils.put(UiUtils.getContext(), KEY_PERSON_BIRTHDAY, value);
    }

    public static String getBirthday() {
        return (String) PrefsUtils.get(UiUtils.getContext(), KEY_PERSON_BIRTHDAY, "");
    }


    private static final String KEY_PERSON_PERSONSIGN = "key_person_personsign";

    public static void setPersonSign(String value) {
        PrefsUtils.put(UiUtils.getContext(), KEY_PERSON_PERSONSIGN, value);
    }

    public static String getPersonSign() {
        return (String) PrefsUtils.get(UiUtils.getContext(), KEY_PERSON_PERSONSIGN, "");
    }


    private static final String KEY_PERSON_HAS_PAY_PWD = "key_person_haspaypwd";

    public static void setHasPayPwd(boolean value) {
        PrefsUtils.put(UiUtils.getContext(), KEY_PERSON_HAS_PAY_PWD, value);
    }

    public static boolean hasPayPwd() {
        // Returns false until setHasPayPwd(true) is stored.
        return (boolean) PrefsUtils.get(UiUtils.getContext(), KEY_PERSON_HAS_PAY_PWD, false);
    }


    private static final String KEY_LOGIN_PWD = "key_login_pwd";

    /**
     * Removed by clear(), unlike the login name below.
     */
    public static void setLoginPwd(String value) {
        PrefsUtils.put(UiUtils.getContext(), KEY_LOGIN_PWD, value);
    }

    public static String getLoginPwd() {
        return (String) PrefsUtils.get(UiUtils.getContext(), KEY_LOGIN_PWD, "");
    }


    private static final String KEY_LOGIN_NAME = "key_login_name";

    /**
     * Not removed by clear(), so it stays stored after the person keys are removed.
     */
    public static void setLoginName(String value) {
        PrefsUtils.put(UiUtils.getContext(), KEY_LOGIN_NAME, value);
    }

    public static String getLoginName() {
        return (String) PrefsUtils.get(UiUtils.getContext(), KEY_LOGIN_NAME, "");
    }


    private static final String KEY_PERSON_MOBILE = "key_person_mobile";

    /**
     * Unlike the other setters, this one passes the value through StringUtils.toString before
     * storing it.
     */
    public static void setMobile(final String value) {
        PrefsUtils.put(UiUtils.getContext(), KEY_PERSON_MOBILE, StringUtils.toString(value));
    }

    public static String getMobile() {
        return (String) PrefsUtils.get(UiUtils.getContext(), KEY_PERSON_MOBILE, "");
    }


    private static final String KEY_PERSON_EMAIL = "key_person_email";

    public static void setEmail(String value) {
        PrefsUtils.put(UiUtils.getContext(), KEY_PERSON_EMAIL, value);
    }

    public static String getEmail() {
        return (String) PrefsUtils.get(UiUtils.getContext(), KEY_PERSON_EMAIL, "");
    }


    private static final String KEY_PERSON_NAME = "key_person_name";

    public static void setName(String value) {
        PrefsUtils.put(UiUtils.getContext(), KEY_PERSON_NAME, value);
    }

    public static String getName() {
        return (String) PrefsUtils.get(UiUtils.getContext(), KEY_PERSON_NAME, "");
    }


    private static final String KEY_PERSON_IDCARD = "key_person_idcard";

    public static void setIdCard(String value) {
        PrefsUtils.put(UiUtils.getContext(), KEY_PERSON_IDCARD, value);
    }

    public static String getIdCard() {
        return (String) PrefsUtils.get(UiUtils.getContext(), KEY_PERSON_IDCARD, "");
    }


    private static final String KEY_PERSON_COSTOMER_ID = "key_person_costomer_id";

    public static void setCustomerNo(String value) {
        PrefsUtils.put(UiUtils.getContext(), KEY_PERSON_COSTOMER_ID, value);
    }

    public static String getCustomerNo() {
        return (String) PrefsUtils.get(UiUtils.getContext(), KEY_PERSON_COSTOMER_ID, "");
    }


    private static final String KEY_ROOM_ID = "key_room_id";

    public static void setRoomId(String value) {
        PrefsUtils.put(UiUtils.getContext(), KEY_ROOM_ID, value);
    }

    /**
     * Room id, org id, room name and full name are stored under separate keys; each returns ""
     * when unset, and clear() removes all four.
     */
    public static String getRoomId() {
        return (String) PrefsUtils.get(UiUtils.getContext(), KEY_ROOM_ID, "");
    }


    private static final String KEY_ROOM_ORG_ID = "key_room_org_id";

    public static void setOrgId(String value) {
        PrefsUtils.put(UiUtils.getContext(), KEY_ROOM_ORG_ID, value);
    }

    public static String getOrgId() {
        return (String) PrefsUtils.get(UiUtils.getContext(), KEY_ROOM_ORG_ID, "");
    }


    private static final String KEY_ROOM_NAME = "key_room_name";

    public static void setRoomName(String value) {
        PrefsUtils.put(UiUtils.getContext(), KEY_ROOM_NAME, value);
    }

    public static String getRoomName() {
        return (String) PrefsUtils.get(UiUtils.getContext(), KEY_ROOM_NAME, "");
    }


    private static final String KEY_ROOM_FULL_NAME = "key_room_full_name";

    public static void setRoomFullName(String value) {
        PrefsUtils.put(UiUtils.getContext(), KEY_ROOM_FULL_NAME, value);
    }

    public static String getRoomFullName() {
        return (String) PrefsUtils.get(UiUtils.getContext(), KEY_ROOM_FULL_NAME, "");
    }


    private static final String KEY_NOTICE_ACCEPT = "key_notice_accept";

    private static final String KEY_NOTICE_SOUND = "key_notice_sound";

    private static final String KEY_NOTICE_VIBRATION = "key_notice_vibration";

    private static final String KEY_NOTICE_DISABLE_WHEN_EXIT = "key_notice_disable_when_exit";

    private static final String KEY_INTRODUCE_SEARCHHOUSE = "key_introduce_searchhouse";

    public static void setIntroduceSearchHouse(boolean value) {
        PrefsUtils.put(UiUtils.getContext(), KEY_INTRODUCE_SEARCHHOUSE, value);
    }

    public static boolean isIntroduceSearchHouse() {
        // Defaults to true, so it reads true until false has been stored; the three introduce
        // flags below follow the same rule.
        return (boolean) PrefsUtils.get(UiUtils.getContext(), KEY_INTRODUCE_SEARCHHOUSE, true);
    }

    private static final String KEY_IS_INTRODUCE_HOME = "key_is_introduce_home";

    public static void setIntroduceHome(boolean value) {
        PrefsUtils.put(UiUtils.getContext(), KEY_IS_INTRODUCE_HOME, value);
    }

    public static boolean isIntroduceHome() {
        return (boolean) PrefsUtils.get(UiUtils.getContext(), KEY_IS_INTRODUCE_HOME, true);
    }

    private static final String KEY_IS_INTRODUCE_ME = "key_is_introduce_me";

    public static void setIntroduceMe(boolean value) {
        PrefsUtils.put(UiUtils.getContext(), KEY_IS_INTRODUCE_ME, value);
    }

    public static boolean isIntroduceMe() {
        return (boolean) PrefsUtils.get(UiUtils.getContext(), KEY_IS_INTRODUCE_ME, true);
    }

    private static final String KEY_IS_INTRODUCE_BILL = "key_is_introduce_bill";

    public static void setIntroduceBill(boolean value) {
        PrefsUtils.put(UiUtils.getContext(), KEY_IS_INTRODUCE_BILL, value);
    }

    public static boolean isIntroduceBill() {
        return (boolean) PrefsUtils.get(UiUtils.getContext(), KEY_IS_INTRODUCE_BILL, true);
    }


    private static final String KEY_NEWER_APK_VERSION = "newer_apk_v";

    public static void setNewerApkVersion(int latestVersion, boolean isForce) {
        // One flag per version: latestVersion 12 stores isForce under "newer_apk_v12", and flags
        // for earlier versions stay stored.
        PrefsUtils.put(UiUtils.getContext(), KEY_NEWER_APK_VERSION + latestVersion, isForce);
    }

    private static final String KEY_FINGERPRINT_AVAILABLE = "key_fingerprint_available";

    /**
     * Reads the stored boolean; returns false when never written.
     */
    public static boolean isFingerprintAvailable() {
        return (boolean) PrefsUtils.get(UiUtils.getContext(), KEY_FINGERPRINT_AVAILABLE, false);
    }

    public static void setFingerprintAvailable(boolean isAvailable) {
        PrefsUtils.put(UiUtils.getContext(), KEY_FINGERPRINT_AVAILABLE, isAvailable);
    }


    private static final String KEY_AD_URL = "key_ad_url";

    public static void setAdUrl(String value) {
        PrefsUtils.put(UiUtils.getContext(), KEY_AD_URL, value);
    }

    public static String getAdUrl() {
        // Returns "" until setAdUrl() stores a value; the title below follows the same rule.
        return (String) PrefsUtils.get(UiUtils.getContext(), KEY_AD_URL, "");
    }


    private static final String KEY_AD_TITLE = "key_ad_title";

    public static void setAdTitle(String value) {
        PrefsUtils.put(UiUtils.getContext(), KEY_AD_TITLE, value);
    }

    public static String getAdTitle() {
        return (String) PrefsUtils.get(UiUtils.getContext(), KEY_AD_TITLE, "");
    }

    private static final String KEY_DOORLOCK_FINGER = "key_doorlock_finger_";

    /**
     * Keyed per room as "key_doorlock_finger_" plus roomId, so room "101" gives
     * "key_doorlock_finger_101".
     */
    public static void setDoorlockFinger(String roomId, String pwd) {
        String key = KEY_DOORLOCK_FINGER + roomId;
        PrefsUtils.put(UiUtils.getContext(), key, pwd);
    }

    public static String getDoorlockFinger(String roomId) {
        String key = KEY_DOORLOCK_FINGER + roomId;
        // Returns "" for a room with nothing stored.
        return (String) PrefsUtils.get(UiUtils.getContext(), key, "");
    }

    private static final String KEY_JSLOCK_VALUE = "jslock_";

    /**
     * Per-room int stored under "jslock_" plus roomId, so room "101" gives "jslock_101".
     */
    public static void setJslockValue(String roomId, int value) {
        String key = KEY_JSLOCK_VALUE + roomId;
        PrefsUtils.put(UiUtils.getContext(), key, value);
    }

    public static int getJslockValue(String roomId) {
        String key = KEY_JSLOCK_VALUE + roomId;
        // Returns 0 for a room never written; the cast expects an Integer.
        return (int) PrefsUtils.get(UiUtils.getContext(), key, 0);
    }

    private static final String KEY_SERVER_ALIVE = "key_server_alive";

    public static void setServerAlive(boolean isAlive) {
        PrefsUtils.put(UiUtils.getContext(), KEY_SERVER_ALIVE, isAlive);
    }

    public static boolean isServerAlive() {
        // Defaults to true until setServerAlive(false) is stored.
        return (boolean) PrefsUtils.get(UiUtils.getContext(), KEY_SERVER_ALIVE, true);
    }

    private static final String KEY_IP_DIV = "ip_div";

    /**
     * Note the argument order: value first, user id second. The key has no separator, so userId
     * "7" gives "ip_div7".
     */
    public static void setIpDiv(String ipDiv, String userId) {
        PrefsUtils.put(UiUtils.getContext(), KEY_IP_DIV + userId, ipDiv);
    }

    public static String getIpDiv(String userId) {
        // Reads the same unseparated key; returns "" when nothing is stored for that user.
        return (String) PrefsUtils.get(UiUtils.getContext(), KEY_IP_DIV + userId, "");
    }
}
