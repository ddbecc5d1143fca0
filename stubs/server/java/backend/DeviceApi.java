/*
 * Serves a room's private devices and the building's shared resources from the "devices" section
 * of State. Every handler first checks through HomeApi.tenancy that the path's person rents the
 * path's room, and answers notTenant if not. Switching power sets powerOn on the matching device
 * of that room unless it is locked, then returns the device's view. Each shared-resource action
 * goes through onResource, which finds the resource by resId among those with the room's orgId and
 * calls settle. It then runs the action, which gives null to succeed or a Reply to fail, and on
 * success settles again and returns view for that person. A session's end and a queue head's lapse
 * past holdSecond are applied only when settle runs, which each query and action here does before
 * reading using and queue.
 */
package backend;

import com.vallalin.saas.basic.constants.ShareResourceUserUseStatusEnum;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Smart devices: the private devices of a room (lamps, air conditioner, water heater, sockets) that the
 * tenant switches on and off, and the shared resources of the building (washing machines, dryers) with one
 * user at a time and a queue. A session lasts the seconds asked for and ends by itself when they are up;
 * the first in the queue then may start within holdSecond, else loses the place. The price shown is
 * unitPrice for every started unitMinutes of the time asked for (or of defaultUseSecond).
 * Seed section "devices": privateDevices, resources (the building is the room's orgId); the session
 * (using) and the queue of each resource change at run time.
 */
public class DeviceApi implements Area {

    private static final String TIME = "yyyy-MM-dd HH:mm:ss";

    /** a private device of a room */
    public static class Device {
        public String id;
        public String name;
        public String roomId;
        /** LAMP, APT_AC, APT_WATER_HEATER, OUTLET, WATERMETER_485_WITH_VALVE_HOT/COLD */
        public String tpTypeValue;
        public boolean powerOn;
        /** locked by the operator: it can't be switched */
        public boolean locked;
    }

    /** a shared resource and the one target device behind it */
    public static class Resource {
        public int resId;
        public String resName;
        public int resTypeCode;
        public String resTypeName;
        public int orgId;
        public String tdId;
        public String tdName;
        public String buildingNo;
        public String floorNo;
        public BigDecimal unitPrice;
        public int unitMinutes;
        public int maxUseSecond;
        public int defaultUseSecond;
        /** how long the first in the queue may wait to start once the resource is free */
        public int holdSecond;
        public Use using;
        public List<Use> queue = new ArrayList<>();
    }

    /** a session (since = start) or a place in the queue (since = joined) */
    public static class Use {
        public String personId;
        public int roomId;
        public int useSecond;
        public long since;
        /** queue: when the resource became free for this entry */
        public Long canUseSince;
    }

    public static class Data {
        public List<Device> privateDevices = new ArrayList<>();
        public List<Resource> resources = new ArrayList<>();
    }

    @Override
    public void register(Routes routes) {
        routes.add("aptTargetDevice/avaliableTds/privateAndShare/operator/{personId}/area/{roomId}", this::privateDevices);
        routes.add("aptTargetDevice/startUse/operator/{personId}/area/{roomId}/td/{id}", call -> power(call, true));
        routes.add("aptTargetDevice/endUse/operator/{personId}/area/{roomId}/td/{id}", call -> power(call, false));
        routes.add("shareRes/usage/queue/query/all/customer/{personId}/room/{roomId}", this::queryAll);
        routes.add("shareRes/usage/queue/query/my/customer/{personId}/room/{roomId}", this::queryMy);
        routes.add("shareRes/usage/queue/query/spec/{resId}/customer/{personId}/room/{roomId}", this::querySpec);
        routes.add("shareRes/usage/queue/startUse/res/{resId}/customer/{personId}/room/{roomId}/useTime/{s}", this::startUse);
        routes.add("shareRes/usage/queue/startQueue/res/{resId}/customer/{personId}/room/{roomId}/useTime/{s}", this::startQueue);
        routes.add("shareRes/usage/queue/setUseTime/res/{resId}/customer/{personId}/room/{roomId}/useTime/{s}", this::setUseTime);
        routes.add("shareRes/usage/queue/cancelQueue/res/{resId}/customer/{personId}/room/{roomId}", this::cancelQueue);
        routes.add("shareRes/usage/queue/endUse/res/{resId}/customer/{personId}/room/{roomId}", this::endUse);
    }

    static Data data(State state) {
        return state.section("devices", Data.class);
    }

    /** the room, when the person of the path is its tenant */
    private static RentApi.RentRoom room(Call call) {
        return HomeApi.tenancy(call.state, call.path("personId"), call.path("roomId"));
    }

    private static Reply notTenant() {
        return Reply.error(Reply.FAILED, "您不是该房间的租客");
    }

    // ---- private devices ----

    private Reply privateDevices(Call call) {
        if (room(call) == null) {
            return notTenant();
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (Device d : data(call.state).privateDevices) {
            if (d.roomId.equals(call.path("roomId"))) {
                list.add(view(d));
            }
        }
        return Reply.ok(list);
    }

    private Reply power(Call call, boolean on) {
        if (room(call) == null) {
            return notTenant();
        }
        for (Device d : data(call.state).privateDevices) {
            if (d.id.equals(call.path("id")) && d.roomId.equals(call.path("roomId"))) {
                if (d.locked) {
                    return Reply.error(Reply.FAILED, "设备已锁定，暂不能操作");
                }
                d.powerOn = on;
                return Reply.ok(view(d));
            }
        }
        return Reply.error(Reply.FAILED, "设备不存在");
    }

    private static Map<String, Object> view(Device d) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", d.id);
        m.put("name", d.name);
        m.put("powerOn", d.powerOn);
        m.put("publicRes", false);
        m.put("exclusive", true);
        m.put("locked", d.locked);
        m.put("free", !d.powerOn);
        m.put("tpTypeValue", d.tpTypeValue);
        return m;
    }

    // ---- shared resources ----

    private Reply queryAll(Call call) {
        RentApi.RentRoom room = room(call);
        if (room == null) {
            return notTenant();
        }
        long now = System.currentTimeMillis();
        Map<Integer, Map<String, Object>> categories = new LinkedHashMap<>();
        for (Resource r : data(call.state).resources) {
            if (r.orgId != room.orgId) {
                continue;
            }
            Map<String, Object> category = categories.get(r.resTypeCode);
            if (category == null) {
                category = new LinkedHashMap<>();
                category.put("resTypeCode", r.resTypeCode);
                category.put("resTypeName", r.resTypeName);
                category.put("resList", new ArrayList<Map<String, Object>>());
                categories.put(r.resTypeCode, category);
            }
            settle(r, now);
            list(category).add(view(r, call.path("personId"), room, now));
        }
        return Reply.ok(new ArrayList<>(categories.values()));
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> list(Map<String, Object> category) {
        return (List<Map<String, Object>>) category.get("resList");
    }

    /** the resources the person uses or queues for from this room */
    private Reply queryMy(Call call) {
        RentApi.RentRoom room = room(call);
        if (room == null) {
            return notTenant();
        }
        long now = System.currentTimeMillis();
        List<Map<String, Object>> list = new ArrayList<>();
        for (Resource r : data(call.state).resources) {
            settle(r, now);
            Use mine = mine(r, call.path("personId"));
            if (mine != null && mine.roomId == room.roomId) {
                list.add(view(r, call.path("personId"), room, now));
            }
        }
        return Reply.ok(list);
    }

    private interface Action {
        Reply act(Resource r, String personId, RentApi.RentRoom room, long now);
    }

    /** runs the action on the settled resource of the path (one of the room's building) */
    private static Reply onResource(Call call, Action action) {
        RentApi.RentRoom room = room(call);
        if (room == null) {
            return notTenant();
        }
        for (Resource r : data(call.state).resources) {
            if (String.valueOf(r.resId).equals(call.path("resId")) && r.orgId == room.orgId) {
                long now = System.currentTimeMillis();
                settle(r, now);
                Reply error = action.act(r, call.path("personId"), room, now);
                if (error != null) {
                    return error;
                }
                settle(r, now);
                return Reply.ok(view(r, call.path("personId"), room, now));
            }
        }
        return Reply.error(Reply.FAILED, "设备不存在");
    }

    private Reply querySpec(Call call) {
        return onResource(call, (r, personId, room, now) -> null);
    }

    /** the seconds of the path ("1800.0": 60 × minutes as the app formats a float), or -1 if out of range */
    private static int useSecond(Call call, Resource r) {
        int s;
        try {
            s = Math.round(Float.parseFloat(call.path("s")));
        } catch (NumberFormatException e) {
            return -1;
        }
        return s > 0 && s <= r.maxUseSecond ? s : -1;
    }

    private static Reply badTime(Resource r) {
        return Reply.error(Reply.FAILED, "使用时长须在1到" + r.maxUseSecond / 60 + "分钟之间");
    }

    private Reply startUse(final Call call) {
        return onResource(call, (r, personId, room, now) -> {
            int s = useSecond(call, r);
            if (s < 0) {
                return badTime(r);
            }
            if (r.using != null) {
                return Reply.error(Reply.FAILED, personId.equals(r.using.personId) ? "您正在使用该设备" : "设备正在使用中，请排队");
            }
            if (!r.queue.isEmpty() && !personId.equals(r.queue.get(0).personId)) {
                return Reply.error(Reply.FAILED, "还未轮到您使用，请排队");
            }
            if (!r.queue.isEmpty()) {
                r.queue.remove(0);
            }
            r.using = use(personId, room, s, now);
            return null;
        });
    }

    private Reply startQueue(final Call call) {
        return onResource(call, (r, personId, room, now) -> {
            int s = useSecond(call, r);
            if (s < 0) {
                return badTime(r);
            }
            if (mine(r, personId) != null) {
                return Reply.error(Reply.FAILED, "您已在使用或排队中");
            }
            if (r.using == null && r.queue.isEmpty()) {
                return Reply.error(Reply.FAILED, "设备空闲，可直接使用");
            }
            r.queue.add(use(personId, room, s, now));
            return null;
        });
    }

    private Reply setUseTime(final Call call) {
        return onResource(call, (r, personId, room, now) -> {
            int s = useSecond(call, r);
            if (s < 0) {
                return badTime(r);
            }
            Use mine = mine(r, personId);
            if (mine == null) {
                return Reply.error(Reply.FAILED, "您未使用或排队该设备");
            }
            if (mine == r.using && mine.since + s * 1000L <= now) {
                return Reply.error(Reply.FAILED, "使用时长不能少于已使用的时间");
            }
            mine.useSecond = s;
            return null;
        });
    }

    private Reply cancelQueue(Call call) {
        return onResource(call, (r, personId, room, now) -> {
            Use mine = mine(r, personId);
            if (mine == null || mine == r.using) {
                return Reply.error(Reply.FAILED, "您不在排队中");
            }
            r.queue.remove(mine);
            return null;
        });
    }

    private Reply endUse(Call call) {
        return onResource(call, (r, personId, room, now) -> {
            if (r.using == null || !personId.equals(r.using.personId)) {
                return Reply.error(Reply.FAILED, "您未在使用该设备");
            }
            r.using = null;
            return null;
        });
    }

    private static Use use(String personId, RentApi.RentRoom room, int s, long now) {
        Use use = new Use();
        use.personId = personId;
        use.roomId = room.roomId;
        use.useSecond = s;
        use.since = now;
        return use;
    }

    /** the person's session or place in the queue, else null */
    private static Use mine(Resource r, String personId) {
        if (r.using != null && r.using.personId.equals(personId)) {
            return r.using;
        }
        for (Use u : r.queue) {
            if (u.personId.equals(personId)) {
                return u;
            }
        }
        return null;
    }

    /**
     * Brings the resource to the time now: a session whose seconds are up ends; the first in the
     * queue may start from the time the resource became free, and loses the place after holdSecond.
     */
    static void settle(Resource r, long now) {
        long freeAt = now;
        if (r.using != null) {
            long end = r.using.since + r.using.useSecond * 1000L;
            if (now < end) {
                return;
            }
            r.using = null;
            freeAt = end;
        }
        while (!r.queue.isEmpty()) {
            Use first = r.queue.get(0);
            if (first.canUseSince == null) {
                first.canUseSince = Math.max(freeAt, first.since);
            }
            long timeout = first.canUseSince + r.holdSecond * 1000L;
            if (now < timeout) {
                return;
            }
            r.queue.remove(0);
            freeAt = timeout;
        }
    }

    /** the price of the seconds: unitPrice for every started unitMinutes */
    static BigDecimal price(Resource r, int seconds) {
        int unit = r.unitMinutes * 60;
        return r.unitPrice.multiply(BigDecimal.valueOf((seconds + unit - 1) / unit)).setScale(2, RoundingMode.HALF_UP);
    }

    /** the resource as the person sees it (QueueShareResourceUsageVo) */
    private static Map<String, Object> view(Resource r, String personId, RentApi.RentRoom room, long now) {
        Use mine = mine(r, personId);
        int position = r.queue.indexOf(mine);
        long remaining = r.using == null ? 0 : Math.max(0, r.using.since + r.using.useSecond * 1000L - now);
        int wait = (int) ((remaining + 999) / 1000);
        for (int i = 0; i < (position < 0 ? r.queue.size() : position); i++) {
            wait += r.queue.get(i).useSecond;
        }
        ShareResourceUserUseStatusEnum status = mine == null ? ShareResourceUserUseStatusEnum.Free
                : mine == r.using ? ShareResourceUserUseStatusEnum.Using : ShareResourceUserUseStatusEnum.InQueue;
        boolean canUse = status == ShareResourceUserUseStatusEnum.Using
                || r.using == null && (status == ShareResourceUserUseStatusEnum.Free ? r.queue.isEmpty() : position == 0);

        Map<String, Object> m = new LinkedHashMap<>();
        m.put("isNeedQueue", r.using != null || !r.queue.isEmpty());
        m.put("isNeedReserve", false);
        m.put("defaultUseSecond", r.defaultUseSecond);
        m.put("resId", r.resId);
        m.put("resName", r.resName);
        m.put("resTypeCode", r.resTypeCode);
        m.put("resTypeName", r.resTypeName);
        m.put("price", price(r, mine == null ? r.defaultUseSecond : mine.useSecond));
        // 排队中的人：截至本人的排队人数（前面有 queueSize - 1 人）；其他人：排队总人数
        m.put("queueSize", position >= 0 ? position + 1 : r.queue.size());
        m.put("selfQueuePosition", position >= 0 ? position + 1 : null);
        m.put("selfUseStatus", status);
        m.put("isSelfCanUse", canUse);
        m.put("isSelfCanQueue", status == ShareResourceUserUseStatusEnum.Free && !canUse);
        m.put("estimatedWaitSecond", status == ShareResourceUserUseStatusEnum.Using ? 0 : wait);
        m.put("maxUseSecond", r.maxUseSecond);
        m.put("customUseSecond", mine == null ? null : mine.useSecond);
        m.put("inQueueCanUseMaxWaitSecond", r.holdSecond);
        if (r.using != null) {
            long end = r.using.since + r.using.useSecond * 1000L;
            m.put("startUseTime", format(r.using.since));
            m.put("startUseTimeStamp", r.using.since);
            m.put("estimatedUseFinishTime", format(end));
            m.put("estimatedUseFinishTimeStamp", end);
        }
        if (status == ShareResourceUserUseStatusEnum.Using) {
            m.put("selfUsedSecond", (int) ((now - mine.since) / 1000));
            Map<String, Object> td = new LinkedHashMap<>();
            td.put("tdId", r.tdId);
            td.put("tdName", r.tdName);
            td.put("buildingNo", r.buildingNo);
            td.put("floorNo", r.floorNo);
            td.put("roomId", room.roomId);
            td.put("roomNo", room.roomNo);
            m.put("selfUsingTd", td);
        } else if (status == ShareResourceUserUseStatusEnum.InQueue) {
            if (canUse) {
                long timeout = mine.canUseSince + r.holdSecond * 1000L;
                m.put("selfInQueueCanUseWaitedSecond", (int) ((now - mine.canUseSince) / 1000));
                m.put("selfInQueueCanUseTimeOutTime", format(timeout));
                m.put("selfInQueueCanUseTimeOutTimeStamp", timeout);
            } else {
                m.put("selfInQueueCanNotUseWaitedSecond", (int) ((now - mine.since) / 1000));
            }
        }
        return m;
    }

    private static String format(long time) {
        return new SimpleDateFormat(TIME).format(new Date(time));
    }
}
