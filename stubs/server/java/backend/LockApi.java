package backend;

import com.google.gson.reflect.TypeToken;
import com.vallalin.saas.beans.doorlock.TDoorKeysEffectiveEnumBean;

import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Door-lock area: the locks of each room (model 01/03 network locks the server opens itself, 02 TTLock and
 * 04 Bluetooth locks the app opens with a key from here, 05 keypad locks), the keys people hold (own keys of
 * the tenant, keys granted to guests with start and end times), keypad passwords (temporary ones sent by
 * SMS, long-term ones; a model 04 lock gets its password through a command sheet the app writes to the lock
 * and confirms with zelkova/sheetsuc), operation logs and battery, keep-open settings, "leave home".
 * The blobs for model 04 are what the lock (stubs/java/cn/velraria/device/BleLockDevice) reads: Base64 of
 * "OPEN,mac,end epoch s" after "OPEN/", "SPWD,mac,password,end epoch s" after "SPWD/",
 * "DPWD,mac,password" after "DPWD/".
 * Seed section "doorlocks": rooms (room flags for keysandpower), locks, privileges; logs, sheets and notices
 * (the SMS sent) grow at run time.
 */
public class LockApi implements Area {

    static final String TIME = "yyyy-MM-dd HH:mm:ss";

    /** a lock in a room */
    public static class Lock {
        public String tdId;
        public String name;
        public String roomId;
        public String address;
        /** 01..05 */
        public String model;
        public String mac;
        /** model 02: the TTLock credentials */
        public String adminPs;
        public String lockKey;
        public String aesKeyStr;
        public Integer lockFlagPos;
        public boolean canBeLocked;
        public boolean keyboardAble;
        public boolean singleDelete;
        public boolean keepOpen;
        /** whether the lock can be kept open at all */
        public boolean keepOpenAble;
        public boolean locked;
        public int power = 100;
    }

    /** a key: the tenant's own (major) or one granted by autherId */
    public static class Privilege {
        public String id;
        public String tdId;
        public String personId;
        public String autherId;
        public boolean major;
        public boolean enable = true;
        public String startTime;
        public String endTime;
        public String createTime;
        public String keyboardPwd;
        public String keyboardLimitEndTime;
    }

    public static class RoomFlags {
        /** rent unpaid: the room will be locked */
        public boolean lock;
        public boolean power;
    }

    public static class LogEntry {
        public long logId;
        public String tdId;
        public String personId;
        public String type;
        public String time;
        public Boolean success;
        public String errorReason;
        public String log;
    }

    /** a command for a model 04 lock, done once the app confirms it */
    public static class Sheet {
        public String sheetId;
        public String privilegeId;
        /** SPWD or DPWD */
        public String type;
        public String pwd;
        public boolean executed;
        public String execResult;
    }

    /** an SMS sent to a mobile */
    public static class Notice {
        public String mobile;
        public String text;
        public String time;
    }

    public static class Data {
        public Map<String, RoomFlags> rooms = new LinkedHashMap<>();
        public List<Lock> locks = new ArrayList<>();
        public List<Privilege> privileges = new ArrayList<>();
        public List<LogEntry> logs = new ArrayList<>();
        public List<Sheet> sheets = new ArrayList<>();
        public List<Notice> notices = new ArrayList<>();
    }

    private final Random random = new Random();

    @Override
    public void register(Routes routes) {
        routes.add("doorlock/keys", call -> keys(call, false));
        routes.add("doorlock/keysandpower", call -> keys(call, true));
        routes.add("devicefacade/doorlockx/unlock/operator/{personId}/lock/{tdId}", this::unlock);
        routes.add("devicefacade/doorlockx/lock/operator/{personId}/lock/{tdId}", this::lockDoor);
        routes.add("devicefacade/doorlockx/notifyResult1", this::notifyResult);
        routes.add("doorlock/initkey", this::initKey);
        routes.add("lockkey", this::ttlockKeys);
        routes.add("devicefacade/doorlock/gainKeypwd/lock/{tdId}", this::tempPassword);
        routes.add("doorlockx/pwd/set", this::setLongPassword);
        routes.add("devicefacade/doorlock/sendlockpwdmessage", this::sendLongPassword);
        routes.add("doorlockx/pwd/deleteKeyPwd", this::deleteLongPassword);
        routes.add("doorlock/zelkova/sheetsuc", this::sheetDone);
        routes.add("doorlock/lock4LeaveHome/operator/{personId}/area/{roomId}", this::leaveHome);
        routes.add("doorlock/availableLocks/setKeepOpen/operator/{personId}/area/{roomId}", this::keepOpenList);
        routes.add("doorlock/batchSetKeepOpen", this::setKeepOpen);
        routes.add("doorlock/keysToOthers/operator/{personId}/area/{roomId}", call -> grants(call, true));
        routes.add("doorlock/keysFromOthers/operator/{personId}", call -> grants(call, false));
        routes.add("doorlock/delete/operator/{personId}/privilege/{id}", this::revoke);
        routes.add("doorlock/availableLocks/add/operator/{personId}/guest/{mobile}/area/{roomId}", this::findGuest);
        routes.add("customer/inviteDownloadApp", this::invite);
        routes.add("doorlock/batchAddWithArea", this::grant);
        routes.add("doorlock/extend/operator/{personId}/privilege/{id}/end/{end}", this::extend);
    }

    public static Data data(State state) {
        return state.section("doorlocks", Data.class);
    }

    // ---- keys ----

    /** RoomInfo: own keys in the room, keys from others grouped by who granted them */
    private Reply keys(Call call, boolean withRoomFlags) {
        Data data = data(call.state);
        String personId = call.param("operatorId");
        String roomId = call.param("areaId");
        Map<String, Object> info = new LinkedHashMap<>();
        List<Map<String, Object>> major = new ArrayList<>();
        List<Privilege> fromOthers = new ArrayList<>();
        for (Privilege p : data.privileges) {
            if (!p.personId.equals(personId)) {
                continue;
            }
            Lock lock = lock(data, p.tdId);
            if (p.major && lock.roomId.equals(roomId)) {
                major.add(bean(call.state, data, p));
            } else if (!p.major) {
                fromOthers.add(p);
            }
        }
        info.put("majorKeys", major);
        info.put("otherKeys", groups(call.state, data, fromOthers, false));
        if (withRoomFlags) {
            RoomFlags flags = data.rooms.get(roomId);
            Map<String, String> status = new LinkedHashMap<>();
            status.put("lock", String.valueOf(flags != null && flags.lock));
            status.put("power", String.valueOf(flags != null && flags.power));
            info.put("lockedOrPowerCut", status);
        }
        return Reply.ok(info);
    }

    /** keys granted by the operator in the room (by guest), or granted to the operator (by granter) */
    private Reply grants(Call call, boolean toOthers) {
        Data data = data(call.state);
        String personId = call.path("personId");
        List<Privilege> list = new ArrayList<>();
        for (Privilege p : data.privileges) {
            if (p.major) {
                continue;
            }
            if (toOthers ? personId.equals(p.autherId) && lock(data, p.tdId).roomId.equals(call.path("roomId"))
                    : personId.equals(p.personId)) {
                list.add(p);
            }
        }
        return Reply.ok(groups(call.state, data, list, toOthers));
    }

    /** TDoorKeysOfPersonItemBean groups, by guest (byGuest) or by granter */
    private static List<Map<String, Object>> groups(State state, Data data, List<Privilege> privileges, boolean byGuest) {
        Map<String, Map<String, Object>> groups = new LinkedHashMap<>();
        for (Privilege p : privileges) {
            String person = byGuest ? p.personId : p.autherId;
            Map<String, Object> group = groups.get(person);
            if (group == null) {
                group = new LinkedHashMap<>();
                group.put("personId", Integer.valueOf(person));
                group.put("personName", name(state, person));
                group.put("addr", lock(data, p.tdId).address);
                group.put("effective", TDoorKeysEffectiveEnumBean.NOT_EFFECTIVE.name());
                group.put("keys", new ArrayList<Map<String, Object>>());
                groups.put(person, group);
            }
            if (effective(p)) {
                group.put("effective", TDoorKeysEffectiveEnumBean.EFFECTIVE.name());
            }
            ((List<Map<String, Object>>) group.get("keys")).add(bean(state, data, p));
        }
        return new ArrayList<>(groups.values());
    }

    /** a key as the app reads it (DoorlockPrivilegeBean) */
    private static Map<String, Object> bean(State state, Data data, Privilege p) {
        Lock lock = lock(data, p.tdId);
        Map<String, Object> b = new LinkedHashMap<>();
        b.put("id", p.id);
        b.put("name", lock.name);
        b.put("tdId", lock.tdId);
        b.put("tdName", lock.name);
        b.put("canBeLocked", lock.canBeLocked);
        b.put("autherId", p.autherId == null ? null : Integer.valueOf(p.autherId));
        b.put("autherName", p.autherId == null ? null : name(state, p.autherId));
        b.put("authedId", Integer.valueOf(p.personId));
        b.put("authedName", name(state, p.personId));
        b.put("major", p.major);
        b.put("startTime", p.startTime);
        b.put("endTime", p.endTime);
        b.put("enable", p.enable);
        b.put("createTime", p.createTime);
        b.put("lockModel", lock.model);
        b.put("singleDelete", lock.singleDelete);
        b.put("effective", effective(p));
        b.put("keyboardAble", lock.keyboardAble);
        b.put("keyboardCanDel", p.keyboardPwd != null);
        b.put("keyboardLimitEndTime", p.keyboardLimitEndTime);
        b.put("keyboardPwd", p.keyboardPwd);
        return b;
    }

    // ---- opening and locking ----

    private Reply unlock(Call call) {
        Data data = data(call.state);
        Privilege p = privilege(data, call.path("personId"), call.path("tdId"));
        Reply refused = refuse(p);
        if (refused != null) {
            return refused;
        }
        Lock lock = lock(data, p.tdId);
        if ("05".equals(lock.model)) {
            return Reply.error(Reply.FAILED, "该门锁请使用密码开门");
        }
        LogEntry log = log(call.state, data, lock, p.personId, "unlock");
        Map<String, Object> result = new LinkedHashMap<>();
        if ("02".equals(lock.model) || "04".equals(lock.model)) {
            // 蓝牙锁：由 app 带钥匙开门，结果经 notifyResult1 回报
            result.put("key", key(lock, p));
        } else {
            // Network locks (models 01 and 03) are marked open in memory and logged as a success
            // straight away, without contacting any device, whereas the real service sends the
            // command to the lock and reports the lock's actual result.
            log.success = true;
            lock.locked = false;
            result.put("success", true);
        }
        result.put("logId", log.logId);
        result.put("lockModel", lock.model);
        return Reply.ok(result);
    }

    private Reply lockDoor(Call call) {
        Data data = data(call.state);
        Privilege p = privilege(data, call.path("personId"), call.path("tdId"));
        Reply refused = refuse(p);
        if (refused != null) {
            return refused;
        }
        Lock lock = lock(data, p.tdId);
        if (!lock.canBeLocked) {
            return Reply.error(Reply.FAILED, "该门锁不支持远程锁门");
        }
        lock.locked = true;
        log(call.state, data, lock, p.personId, "lock").success = true;
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("success", true);
        return Reply.ok(result);
    }

    /** the result of a BLE unlock (logId, success, errorReason), or the lock's log and battery (deviceId, log, power) */
    private Reply notifyResult(Call call) {
        Data data = data(call.state);
        if (call.param("deviceId") != null) {
            Lock lock = lock(data, call.param("deviceId"));
            if (lock == null) {
                return Reply.error(Reply.FAILED, "门锁不存在");
            }
            int power = call.intParam("power", -1);
            if (power >= 0) {
                lock.power = power;
            }
            LogEntry log = log(call.state, data, lock, call.param("personId"), "report");
            log.log = call.param("log");
            return Reply.ok("");
        }
        for (LogEntry log : data.logs) {
            if (String.valueOf(log.logId).equals(call.param("logId"))) {
                log.success = Boolean.valueOf(call.param("success"));
                log.errorReason = call.param("errorReason");
                if (log.success) {
                    lock(data, log.tdId).locked = false;
                }
                return Reply.ok("");
            }
        }
        return Reply.error(Reply.FAILED, "开门记录不存在");
    }

    /** a new key for a model 04 lock whose key no longer opens it */
    private Reply initKey(Call call) {
        Data data = data(call.state);
        Customer customer = call.customer();
        Privilege p = customer == null ? null : privilege(data, customer.personId, call.param("lockId"));
        Reply refused = refuse(p);
        if (refused != null) {
            return refused;
        }
        return Reply.ok(key(lock(data, p.tdId), p));
    }

    /** the TTLock keys of a model 02 lock */
    private Reply ttlockKeys(Call call) {
        Data data = data(call.state);
        Customer customer = call.customer();
        Privilege p = customer == null ? null : privilege(data, customer.personId, call.param("doorlockid"));
        Reply refused = refuse(p);
        if (refused != null) {
            return refused;
        }
        List<Map<String, Object>> keys = new ArrayList<>();
        Lock lock = lock(data, p.tdId);
        if ("02".equals(lock.model)) {
            keys.add(key(lock, p));
        }
        return keys.isEmpty() ? Reply.ok(keys, "该门锁没有蓝牙钥匙") : Reply.ok(keys);
    }

    /** LockKeyVo: TTLock credentials (02) or the OPEN blob (04), valid to the key's end */
    private static Map<String, Object> key(Lock lock, Privilege p) {
        Map<String, Object> key = new LinkedHashMap<>();
        key.put("doorlockid", lock.tdId);
        key.put("lockName", lock.name);
        key.put("lockMac", lock.mac);
        key.put("electricQuantity", lock.power);
        key.put("endDate", parse(p.endTime).getTime());
        if ("02".equals(lock.model)) {
            key.put("adminPs", lock.adminPs);
            key.put("lockKey", lock.lockKey);
            key.put("aesKeyStr", lock.aesKeyStr);
            key.put("lockFlagPos", lock.lockFlagPos);
            key.put("protocolType", 5);
            key.put("protocolVersion", 3);
            key.put("scene", 1);
            key.put("groupId", 1);
            key.put("orgId", 1);
            key.put("keyboardPwd", p.keyboardPwd);
        } else {
            key.put("aesKeyStr", "KEY/OPEN/" + blob("OPEN", lock.mac, epoch(p.endTime)));
        }
        return key;
    }

    // ---- keypad passwords ----

    private Reply tempPassword(Call call) {
        Data data = data(call.state);
        Customer customer = call.customer();
        Privilege p = customer == null ? null : privilege(data, customer.personId, call.path("tdId"));
        Reply refused = refuse(p);
        if (refused != null) {
            return refused;
        }
        Lock lock = lock(data, p.tdId);
        if ("01".equals(lock.model)) {
            return Reply.error(Reply.FAILED, "该门锁不支持临时密码");
        }
        String pwd = digits(6);
        // 临时密码 6 小时内有效
        String endTime = format(new Date(System.currentTimeMillis() + 6 * 3600 * 1000L));
        sms(data, customer.mobile, "您的" + lock.name + "临时密码为" + pwd + "，" + endTime + "前有效");
        return Reply.ok(true);
    }

    /**
     * userId, lockId, sendMsg: the long-term password, a new one unless the key has one (model 05 shows it
     * on every tap); a new one for model 04 comes with a command sheet for the lock
     */
    private Reply setLongPassword(Call call) {
        Data data = data(call.state);
        Privilege p = privilege(data, call.param("userId"), call.param("lockId"));
        Reply refused = refuse(p);
        if (refused != null) {
            return refused;
        }
        Lock lock = lock(data, p.tdId);
        if (!lock.keyboardAble) {
            return Reply.error(Reply.FAILED, "该门锁不支持长效密码");
        }
        String pwd = p.keyboardPwd != null ? p.keyboardPwd : digits(6);
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("success", true);
        result.put("pwd", pwd);
        result.put("limitEndTime", p.endTime);
        if ("04".equals(lock.model) && p.keyboardPwd == null) {
            Sheet sheet = sheet(call.state, data, p, "SPWD", pwd);
            result.put("sheetId", sheet.sheetId);
            result.put("syncPwdCmd", "CMD/SPWD/" + blob("SPWD", lock.mac, pwd, epoch(p.endTime)));
            result.put("lockMac", lock.mac);
        } else {
            p.keyboardPwd = pwd;
            p.keyboardLimitEndTime = p.endTime;
            if (Boolean.parseBoolean(call.param("sendMsg")) && !"04".equals(lock.model)) {
                sms(data, mobile(call.state, p.personId), "您的" + lock.name + "长效密码为" + pwd + "，" + p.endTime + "前有效");
            }
        }
        return Reply.ok(result);
    }

    /** the SMS with the long-term password (for model 04 it may come before the lock's sheet is confirmed) */
    private Reply sendLongPassword(Call call) {
        Data data = data(call.state);
        Privilege p = privilege(data, call.param("personId"), call.param("lockId"));
        String pwd = call.param("keyboardPwd");
        boolean issued = p != null && pwd != null && pwd.equals(p.keyboardPwd);
        for (Sheet sheet : data.sheets) {
            issued |= p != null && sheet.privilegeId.equals(p.id) && "SPWD".equals(sheet.type) && sheet.pwd.equals(pwd);
        }
        if (!issued) {
            return Reply.error(Reply.FAILED, "长效密码不存在");
        }
        sms(data, mobile(call.state, p.personId), "您的" + lock(data, p.tdId).name + "长效密码为" + pwd + "，" + p.endTime + "前有效");
        return Reply.ok(null);
    }

    /** lockId, userId: removes the long-term password; for model 04 through a command sheet */
    private Reply deleteLongPassword(Call call) {
        Data data = data(call.state);
        Privilege p = privilege(data, call.param("userId"), call.param("lockId"));
        if (p == null || p.keyboardPwd == null) {
            return Reply.error(Reply.FAILED, "没有可删除的长效密码");
        }
        Lock lock = lock(data, p.tdId);
        if (!"04".equals(lock.model)) {
            p.keyboardPwd = null;
            p.keyboardLimitEndTime = null;
            return Reply.ok(null);
        }
        Sheet sheet = sheet(call.state, data, p, "DPWD", p.keyboardPwd);
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("lockMac", lock.mac);
        result.put("sheetId", sheet.sheetId);
        result.put("delPwdCmd", "CMD/DPWD/" + blob("DPWD", lock.mac, p.keyboardPwd));
        return Reply.ok(result);
    }

    /** the lock did the sheet's command: the password is now set or gone (a repeated report changes nothing) */
    private Reply sheetDone(Call call) {
        Data data = data(call.state);
        for (Sheet sheet : data.sheets) {
            if (sheet.sheetId.equals(call.param("sheetId"))) {
                if (!sheet.executed) {
                    sheet.executed = true;
                    sheet.execResult = call.param("execLockCmdRet");
                    Privilege p = privilege(data, sheet.privilegeId);
                    if ("SPWD".equals(sheet.type)) {
                        p.keyboardPwd = sheet.pwd;
                        p.keyboardLimitEndTime = p.endTime;
                    } else if (sheet.pwd.equals(p.keyboardPwd)) {
                        p.keyboardPwd = null;
                        p.keyboardLimitEndTime = null;
                    }
                }
                return Reply.ok(null);
            }
        }
        return Reply.error(Reply.FAILED, "指令单不存在");
    }

    // ---- room-wide settings ----

    /** locks every lock of the room the person holds a key for; one result per lock */
    private Reply leaveHome(Call call) {
        Data data = data(call.state);
        if (call.state.customer(call.path("personId")) == null) {
            return Reply.error(Reply.FAILED, "用户不存在");
        }
        List<Map<String, Object>> results = new ArrayList<>();
        for (Privilege p : data.privileges) {
            Lock lock = lock(data, p.tdId);
            if (p.personId.equals(call.path("personId")) && p.major && effective(p) && lock.roomId.equals(call.path("roomId"))) {
                if (lock.canBeLocked) {
                    lock.locked = true;
                    log(call.state, data, lock, p.personId, "lock").success = true;
                }
                Map<String, Object> result = new LinkedHashMap<>();
                result.put("name", lock.name);
                result.put("success", lock.canBeLocked);
                results.add(result);
            }
        }
        return Reply.ok(results);
    }

    private Reply keepOpenList(Call call) {
        Data data = data(call.state);
        List<Map<String, Object>> list = new ArrayList<>();
        for (Lock lock : ownLocks(data, call.path("personId"), call.path("roomId"))) {
            Map<String, Object> b = new LinkedHashMap<>();
            b.put("id", lock.tdId);
            b.put("name", lock.name);
            b.put("keepOpen", lock.keepOpen);
            list.add(b);
        }
        return Reply.ok(list);
    }

    /** operatorId, locks = [{lockId, keepOpen}]: -2 when only some could be set */
    private Reply setKeepOpen(Call call) {
        Data data = data(call.state);
        List<Map<String, Object>> locks = State.GSON.fromJson(call.param("locks"), new TypeToken<List<Map<String, Object>>>() {
        }.getType());
        List<Lock> own = ownLocks(data, call.param("operatorId"), null);
        List<Map<String, Object>> failed = new ArrayList<>();
        for (Map<String, Object> item : locks) {
            Lock lock = lock(data, (String) item.get("lockId"));
            boolean keepOpen = Boolean.TRUE.equals(item.get("keepOpen"));
            if (lock == null || !own.contains(lock) || (keepOpen && !lock.keepOpenAble)) {
                Map<String, Object> f = new LinkedHashMap<>();
                f.put("id", item.get("lockId"));
                failed.add(f);
            } else {
                lock.keepOpen = keepOpen;
            }
        }
        if (failed.isEmpty()) {
            return Reply.ok(failed);
        }
        return failed.size() < locks.size() ? Reply.error(-2, "部分门锁未设置成功") : Reply.error(Reply.FAILED, "门锁设置失败");
    }

    // ---- granting keys ----

    /**
     * the guest (by mobile) and the keys of the room the operator may share; no person (with the reason as
     * message) when there is no such account, on which the app offers to invite the mobile
     */
    private Reply findGuest(Call call) {
        Data data = data(call.state);
        Customer guest = call.state.customerByMobile(call.path("mobile"));
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("person", null);
        result.put("locks", new ArrayList<>());
        if (guest == null) {
            return Reply.ok(result, "未找到该用户");
        }
        if (guest.personId.equals(call.path("personId"))) {
            return Reply.ok(result, "不能给自己授权");
        }
        List<Map<String, Object>> locks = new ArrayList<>();
        for (Privilege p : data.privileges) {
            if (p.personId.equals(call.path("personId")) && p.major && effective(p)
                    && lock(data, p.tdId).roomId.equals(call.path("roomId"))) {
                locks.add(bean(call.state, data, p));
            }
        }
        Map<String, Object> person = new LinkedHashMap<>();
        person.put("id", guest.personId);
        result.put("person", person);
        result.put("locks", locks);
        return Reply.ok(result);
    }

    private Reply invite(Call call) {
        Customer inviter = call.customer();
        if (inviter == null || !SmsCodeApi.isMobile(call.param("mobile"))) {
            return Reply.error(Reply.FAILED, "手机号码不正确");
        }
        sms(data(call.state), call.param("mobile"), inviter.name + "邀请您使用公寓APP，下载后注册即可使用门锁钥匙");
        return Reply.ok("");
    }

    /** operatorId, areaId, guestId, locks = [{lockId, start, end}]: the locks that could not be granted */
    private Reply grant(Call call) {
        Data data = data(call.state);
        String operatorId = call.param("operatorId");
        Customer guest = call.state.customer(call.param("guestId"));
        List<Map<String, String>> locks = State.GSON.fromJson(call.param("locks"), new TypeToken<List<Map<String, String>>>() {
        }.getType());
        List<Map<String, Object>> failed = new ArrayList<>();
        for (Map<String, String> item : locks) {
            Privilege own = privilege(data, operatorId, item.get("lockId"));
            Date start = parse(item.get("start"));
            Date end = parse(item.get("end"));
            if (guest == null || guest.personId.equals(operatorId) || own == null || !own.major || !effective(own)
                    || !lock(data, own.tdId).roomId.equals(call.param("areaId"))
                    || start == null || end == null || !start.before(end) || end.after(parse(own.endTime))) {
                Map<String, Object> f = new LinkedHashMap<>();
                f.put("id", item.get("lockId"));
                failed.add(f);
                continue;
            }
            Privilege p = new Privilege();
            p.id = String.valueOf(call.state.nextId());
            p.tdId = own.tdId;
            p.personId = guest.personId;
            p.autherId = operatorId;
            p.startTime = format(start);
            p.endTime = format(end);
            p.createTime = format(new Date());
            data.privileges.add(p);
        }
        return Reply.ok(failed);
    }

    /** a new end for a key the operator granted: after its start, not after the operator's own key */
    private Reply extend(Call call) {
        Data data = data(call.state);
        Privilege p = privilege(data, call.path("id"));
        if (p == null || !call.path("personId").equals(p.autherId)) {
            return Reply.error(Reply.FAILED, "钥匙不存在");
        }
        Privilege own = privilege(data, p.autherId, p.tdId);
        Date end = parse(call.path("end"));
        if (end == null || !end.after(parse(p.startTime))) {
            return Reply.error(Reply.FAILED, "结束时间须晚于开始时间");
        }
        if (own == null || end.after(parse(own.endTime))) {
            return Reply.error(Reply.FAILED, "结束时间不能晚于您的钥匙有效期");
        }
        p.endTime = format(end);
        return Reply.ok(bean(call.state, data, p));
    }

    /** the granter revokes a key, or the guest gives it back */
    private Reply revoke(Call call) {
        Data data = data(call.state);
        Privilege p = privilege(data, call.path("id"));
        String personId = call.path("personId");
        if (p == null || p.major || !(personId.equals(p.autherId) || personId.equals(p.personId))) {
            return Reply.error(Reply.FAILED, "无权删除该钥匙");
        }
        data.privileges.remove(p);
        return Reply.ok(true);
    }

    // ---- helpers ----

    /** why the key can't be used now, or null */
    private static Reply refuse(Privilege p) {
        if (p == null) {
            return Reply.error(Reply.FAILED, "您没有该门锁的钥匙");
        }
        if (!effective(p)) {
            return Reply.error(Reply.FAILED, "钥匙已失效，请联系管家");
        }
        return null;
    }

    static boolean effective(Privilege p) {
        Date now = new Date();
        return p.enable && !now.before(parse(p.startTime)) && !now.after(parse(p.endTime));
    }

    static Lock lock(Data data, String tdId) {
        for (Lock lock : data.locks) {
            if (lock.tdId.equals(tdId)) {
                return lock;
            }
        }
        return null;
    }

    /** the person's key for the lock: the own key first */
    static Privilege privilege(Data data, String personId, String tdId) {
        Privilege found = null;
        for (Privilege p : data.privileges) {
            if (p.personId.equals(personId) && p.tdId.equals(tdId) && (found == null || p.major)) {
                found = p;
            }
        }
        return found;
    }

    static Privilege privilege(Data data, String id) {
        for (Privilege p : data.privileges) {
            if (p.id.equals(id)) {
                return p;
            }
        }
        return null;
    }

    /** locks the person holds an effective own key for (in the room, or in any room) */
    private static List<Lock> ownLocks(Data data, String personId, String roomId) {
        List<Lock> locks = new ArrayList<>();
        for (Privilege p : data.privileges) {
            Lock lock = lock(data, p.tdId);
            if (p.personId.equals(personId) && p.major && effective(p) && (roomId == null || lock.roomId.equals(roomId))) {
                locks.add(lock);
            }
        }
        return locks;
    }

    private static LogEntry log(State state, Data data, Lock lock, String personId, String type) {
        LogEntry log = new LogEntry();
        log.logId = state.nextId();
        log.tdId = lock.tdId;
        log.personId = personId;
        log.type = type;
        log.time = format(new Date());
        data.logs.add(log);
        return log;
    }

    private static Sheet sheet(State state, Data data, Privilege p, String type, String pwd) {
        Sheet sheet = new Sheet();
        sheet.sheetId = String.valueOf(state.nextId());
        sheet.privilegeId = p.id;
        sheet.type = type;
        sheet.pwd = pwd;
        data.sheets.add(sheet);
        return sheet;
    }

    /**
     * The message is only recorded in the notices list of the doorlocks section and never reaches
     * the phone, whereas the real service delivers these texts to the mobile as an SMS.
     */
    private static void sms(Data data, String mobile, String text) {
        Notice notice = new Notice();
        notice.mobile = mobile;
        notice.text = text;
        notice.time = format(new Date());
        data.notices.add(notice);
    }

    private static String name(State state, String personId) {
        Customer c = state.customer(personId);
        return c == null ? "" : c.name;
    }

    private static String mobile(State state, String personId) {
        Customer c = state.customer(personId);
        return c == null ? null : c.mobile;
    }

    private String digits(int n) {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < n; i++) {
            s.append(random.nextInt(10));
        }
        return s.toString();
    }

    private static String blob(String... fields) {
        return Base64.getEncoder().encodeToString(String.join(",", fields).getBytes(StandardCharsets.UTF_8));
    }

    private static String epoch(String time) {
        return String.valueOf(parse(time).getTime() / 1000);
    }

    /** yyyy-MM-dd HH:mm:ss or yyyy-MM-dd HH:mm, else null */
    static Date parse(String text) {
        if (text == null) {
            return null;
        }
        for (String pattern : new String[]{TIME, "yyyy-MM-dd HH:mm"}) {
            try {
                SimpleDateFormat format = new SimpleDateFormat(pattern);
                format.setLenient(false);
                return format.parse(text);
            } catch (ParseException ignored) {
            }
        }
        return null;
    }

    static String format(Date date) {
        return new SimpleDateFormat(TIME).format(date);
    }
}
