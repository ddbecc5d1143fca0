package backend;

import com.calveria.apartment.v2.constant.Constants;
import com.calveria.apartment.v2.constant.PickRequestStatus;
import com.google.gson.reflect.TypeToken;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * House area: open cities, the room search (list, map groups by city/county and by community) with
 * its filters, follows, a room's housekeeper, viewing appointments and the room/product pages the
 * app's WebView shows. Seed sections: "houseCities" (the region database's cities), "communities"
 * (with county, business district, subway stations, position and housekeeper), "rooms", "follows"
 * (personId -> followed room ids), "pickRequests" (viewing appointments).
 */
public class HouseApi implements Area {

    public static class City {
        public String id;
        public String code;
        public String name;
        public String nameEN;
        public String parentId;
        public double longitude;
        public double latitude;
    }

    /** a subway station near a community (codes of the region database) */
    public static class Site {
        public String subwayCode;
        public String siteCode;
    }

    public static class Staff {
        public int staffId;
        public String staffName;
        public String mobile;
        public String roleName;
        public int onDuty;
    }

    public static class Community {
        public int id;
        public String name;
        public String address;
        public String cityId;
        public String countyId;
        public String countyName;
        public String districtId;
        public List<Site> sites;
        public double longitude;
        public double latitude;
        public List<Staff> staff;
    }

    public static class Room {
        public int id;
        public int communityId;
        public String name;
        public String buildingNo;
        public String unitNo;
        public String roomNo;
        /** orientation, dictionary 1042 */
        public String towards;
        public String roomStatus;
        public BigDecimal price;
        public int productId;
        public String productName;
        /** 1 whole rent (整租), 2 shared rent (合租) */
        public String rentType;
        public boolean recommend;
        public List<String> tags;
        public List<String> pictures;
    }

    /** a viewing appointment (the app reads it as PickRequestBean) */
    public static class PickRequest {
        public long id;
        public String personId;
        public int roomId;
        public String startTime;
        public String timeType;
        public String ticketStatus;
        public Date createTime;
    }

    private static final Map<String, String> TIME_TYPES = new HashMap<>();

    static {
        TIME_TYPES.put(Constants.TIME_PERIOD.MORNING, "上午");
        TIME_TYPES.put(Constants.TIME_PERIOD.NOON, "下午");
        TIME_TYPES.put(Constants.TIME_PERIOD.NIGHT, "晚上");
    }

    @Override
    public void register(Routes routes) {
        routes.addFree("free/basic/opencity/show", new Handler() {
            @Override
            public Reply handle(Call call) {
                return openCities(call.state);
            }
        });
        routes.addFree("free/room/listForHuarun", new Handler() {
            @Override
            public Reply handle(Call call) {
                return Reply.page(views(call, search(call)), call);
            }
        });
        routes.addFree("free/room/groupForHuarun", new Handler() {
            @Override
            public Reply handle(Call call) {
                return cityGroups(call);
            }
        });
        routes.addFree("free/room/groupListForHuarun", new Handler() {
            @Override
            public Reply handle(Call call) {
                return communityGroups(call);
            }
        });
        routes.add("room/follow/post", new Handler() {
            @Override
            public Reply handle(Call call) {
                return follow(call, true);
            }
        });
        routes.add("room/follow/delete", new Handler() {
            @Override
            public Reply handle(Call call) {
                return follow(call, false);
            }
        });
        routes.add("room/follow/check", new Handler() {
            @Override
            public Reply handle(Call call) {
                Customer customer = call.customer();
                if (customer == null) {
                    return Reply.error(Reply.FAILED, "请先登录");
                }
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("isFollow", followed(call.state, customer).contains(call.intParam("roomId", -1)));
                return Reply.ok(data);
            }
        });
        routes.add("room/follow", new Handler() {
            @Override
            public Reply handle(Call call) {
                Customer customer = call.customer();
                if (customer == null) {
                    return Reply.error(Reply.FAILED, "请先登录");
                }
                List<Room> list = new ArrayList<>();
                for (Integer roomId : followed(call.state, customer)) {
                    list.add(room(call.state, roomId));
                }
                return Reply.page(views(call, list), call);
            }
        });
        routes.addFree("free/staff/query/roomHolder/roomId/{roomId}", new Handler() {
            @Override
            public Reply handle(Call call) {
                List<Map<String, Object>> staff = new ArrayList<>();
                int roomId = Integer.parseInt(call.path("roomId"));
                Room room = room(call.state, roomId);
                RentApi.RentRoom rented = RentApi.room(call.state, roomId);
                Community community = room != null ? community(call.state, room.communityId)
                        : rented != null ? community(call.state, rented.communityId) : null;
                if (community != null && community.staff != null) {
                    for (Staff s : community.staff) {
                        Map<String, Object> bean = new LinkedHashMap<>();
                        bean.put("staffId", s.staffId);
                        bean.put("staffName", s.staffName);
                        bean.put("mobile", s.mobile);
                        bean.put("roleName", s.roleName);
                        bean.put("onDuty", s.onDuty);
                        bean.put("headPicUrl", null);
                        staff.add(bean);
                    }
                }
                return Reply.ok(staff);
            }
        });
        routes.add("roomrent/pickRequest/add", new Handler() {
            @Override
            public Reply handle(Call call) {
                return addPickRequest(call);
            }
        });
        routes.addFree("exchange/viewPage", new Handler() {
            @Override
            public Reply handle(Call call) {
                return viewPage(call);
            }
        });
    }

    static List<City> cities(State state) {
        return state.list("houseCities", City.class);
    }

    static List<Community> communities(State state) {
        return state.list("communities", Community.class);
    }

    static List<Room> rooms(State state) {
        return state.list("rooms", Room.class);
    }

    /** the room with this id, or null */
    public static Room room(State state, int roomId) {
        for (Room room : rooms(state)) {
            if (room.id == roomId) {
                return room;
            }
        }
        return null;
    }

    public static Community community(State state, int communityId) {
        for (Community community : communities(state)) {
            if (community.id == communityId) {
                return community;
            }
        }
        return null;
    }

    static List<PickRequest> pickRequests(State state) {
        return state.list("pickRequests", PickRequest.class);
    }

    private static List<Integer> followed(State state, Customer customer) {
        Map<String, List<Integer>> follows = state.section("follows", new TypeToken<Map<String, List<Integer>>>() {
        }.getType());
        if (!follows.containsKey(customer.personId)) {
            follows.put(customer.personId, new ArrayList<Integer>());
        }
        return follows.get(customer.personId);
    }

    /** open cities are those with rooms; the hot ones are the three with the most rooms */
    private Reply openCities(State state) {
        final Map<String, Integer> roomCount = new HashMap<>();
        for (Room room : rooms(state)) {
            String cityId = community(state, room.communityId).cityId;
            roomCount.put(cityId, roomCount.containsKey(cityId) ? roomCount.get(cityId) + 1 : 1);
        }
        List<City> open = new ArrayList<>();
        for (City city : cities(state)) {
            if (roomCount.containsKey(city.id)) {
                open.add(city);
            }
        }
        List<City> hot = new ArrayList<>(open);
        Collections.sort(hot, new Comparator<City>() {
            @Override
            public int compare(City a, City b) {
                return roomCount.get(b.id) - roomCount.get(a.id);
            }
        });
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("openCitys", open);
        data.put("hotCitys", hot.subList(0, Math.min(3, hot.size())));
        return Reply.ok(data);
    }

    /**
     * The rooms matching the request's filters; an absent or empty filter matches all: cityId,
     * countyId, districtId (business district), subwayCode, siteCode, communityId, minPrice,
     * maxPrice, rentType, roomStatus, recommend=1, keyWords (or keyword) in the community, its
     * address and county, the room or product name, and longitude/latitude/radius (km) around a
     * point.
     */
    private List<Room> search(Call call) {
        String keyWords = !isEmpty(call.param("keyWords")) ? call.param("keyWords") : call.param("keyword");
        List<Room> result = new ArrayList<>();
        for (Room room : rooms(call.state)) {
            Community c = community(call.state, room.communityId);
            if (!matches(call, "cityId", c.cityId) || !matches(call, "countyId", c.countyId)
                    || !matches(call, "districtId", c.districtId) || !matches(call, "communityId", String.valueOf(c.id))
                    || !matches(call, "rentType", room.rentType) || !matches(call, "roomStatus", room.roomStatus)) {
                continue;
            }
            if ("1".equals(call.param("recommend")) && !room.recommend) {
                continue;
            }
            if (!isEmpty(call.param("minPrice")) && room.price.compareTo(new BigDecimal(call.param("minPrice"))) < 0
                    || !isEmpty(call.param("maxPrice")) && room.price.compareTo(new BigDecimal(call.param("maxPrice"))) > 0) {
                continue;
            }
            if (!nearSubway(call, c) || !isEmpty(keyWords) && !(c.name + c.address + c.countyName + room.name + room.productName).contains(keyWords)) {
                continue;
            }
            if (!isEmpty(call.param("radius")) && !isEmpty(call.param("latitude")) && distanceKm(c,
                    Double.parseDouble(call.param("latitude")), Double.parseDouble(call.param("longitude")))
                    > Double.parseDouble(call.param("radius"))) {
                continue;
            }
            result.add(room);
        }
        return result;
    }

    private static boolean matches(Call call, String name, String value) {
        String wanted = call.param(name);
        return isEmpty(wanted) || wanted.equals(value);
    }

    private static boolean nearSubway(Call call, Community c) {
        String line = call.param("subwayCode");
        String site = call.param("siteCode");
        if (isEmpty(line) && isEmpty(site)) {
            return true;
        }
        for (Site s : c.sites) {
            if ((isEmpty(line) || line.equals(s.subwayCode)) && (isEmpty(site) || site.equals(s.siteCode))) {
                return true;
            }
        }
        return false;
    }

    private static double distanceKm(Community c, double latitude, double longitude) {
        double dLat = Math.toRadians(c.latitude - latitude);
        double dLng = Math.toRadians(c.longitude - longitude);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(latitude))
                * Math.cos(Math.toRadians(c.latitude)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    /** rooms as the app's RoomRegisterVo, with follow set for the calling customer */
    private List<Map<String, Object>> views(Call call, List<Room> rooms) {
        Customer customer = call.customer();
        List<Integer> followed = customer == null ? new ArrayList<Integer>() : followed(call.state, customer);
        List<Map<String, Object>> list = new ArrayList<>();
        for (Room room : rooms) {
            Map<String, Object> vo = new LinkedHashMap<>();
            vo.put("id", room.id);
            vo.put("name", room.name);
            vo.put("communityName", community(call.state, room.communityId).name);
            vo.put("buildingNo", room.buildingNo);
            vo.put("unitNo", room.unitNo);
            vo.put("roomNo", room.roomNo);
            vo.put("towards", room.towards);
            vo.put("roomStatus", room.roomStatus);
            vo.put("price", room.price);
            vo.put("productId", room.productId);
            vo.put("productName", room.productName);
            List<Map<String, String>> tags = new ArrayList<>();
            for (String tag : room.tags) {
                tags.add(Collections.singletonMap("tagName", tag));
            }
            vo.put("roomTags", tags);
            List<Map<String, String>> pictures = new ArrayList<>();
            for (String url : room.pictures) {
                pictures.add(Collections.singletonMap("url", url));
            }
            vo.put("pictures", pictures);
            vo.put("follow", followed.contains(room.id));
            list.add(vo);
        }
        return list;
    }

    /** count, average price and position of a group of rooms */
    private static Map<String, Object> group(List<Room> rooms, double latitude, double longitude) {
        BigDecimal total = BigDecimal.ZERO;
        for (Room room : rooms) {
            total = total.add(room.price);
        }
        Map<String, Object> group = new LinkedHashMap<>();
        group.put("latitude", latitude);
        group.put("longitude", longitude);
        group.put("avgPrice", total.divide(new BigDecimal(rooms.size()), 0, RoundingMode.HALF_UP));
        group.put("sum", rooms.size());
        return group;
    }

    /** the matching rooms by city, and inside each city by county, placed at their communities' centre */
    private Reply cityGroups(Call call) {
        Map<String, Map<String, List<Room>>> byCity = new LinkedHashMap<>();
        for (Room room : search(call)) {
            Community c = community(call.state, room.communityId);
            if (!byCity.containsKey(c.cityId)) {
                byCity.put(c.cityId, new LinkedHashMap<String, List<Room>>());
            }
            Map<String, List<Room>> byCounty = byCity.get(c.cityId);
            if (!byCounty.containsKey(c.countyId)) {
                byCounty.put(c.countyId, new ArrayList<Room>());
            }
            byCounty.get(c.countyId).add(room);
        }
        List<Map<String, Object>> cityGroups = new ArrayList<>();
        for (City city : cities(call.state)) {
            if (!byCity.containsKey(city.id)) {
                continue;
            }
            List<Room> cityRooms = new ArrayList<>();
            List<Map<String, Object>> countyGroups = new ArrayList<>();
            for (List<Room> countyRooms : byCity.get(city.id).values()) {
                double lat = 0;
                double lng = 0;
                for (Room room : countyRooms) {
                    lat += community(call.state, room.communityId).latitude / countyRooms.size();
                    lng += community(call.state, room.communityId).longitude / countyRooms.size();
                }
                Map<String, Object> county = group(countyRooms, lat, lng);
                county.put("countyName", community(call.state, countyRooms.get(0).communityId).countyName);
                countyGroups.add(county);
                cityRooms.addAll(countyRooms);
            }
            Map<String, Object> group = group(cityRooms, city.latitude, city.longitude);
            group.put("cityName", city.name);
            group.put("roomRegisterCountyGroups", countyGroups);
            cityGroups.add(group);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("roomRegisterCityGroups", cityGroups);
        return Reply.ok(data);
    }

    private Reply communityGroups(Call call) {
        Map<Integer, List<Room>> byCommunity = new LinkedHashMap<>();
        for (Room room : search(call)) {
            if (!byCommunity.containsKey(room.communityId)) {
                byCommunity.put(room.communityId, new ArrayList<Room>());
            }
            byCommunity.get(room.communityId).add(room);
        }
        List<Map<String, Object>> groups = new ArrayList<>();
        for (Map.Entry<Integer, List<Room>> entry : byCommunity.entrySet()) {
            Community c = community(call.state, entry.getKey());
            Map<String, Object> group = group(entry.getValue(), c.latitude, c.longitude);
            group.put("communityId", c.id);
            groups.add(group);
        }
        return Reply.ok(groups);
    }

    private Reply follow(Call call, boolean follow) {
        Customer customer = call.customer();
        if (customer == null) {
            return Reply.error(Reply.FAILED, "请先登录");
        }
        Integer roomId = call.intParam("roomId", -1);
        if (room(call.state, roomId) == null) {
            return Reply.error(Reply.FAILED, "房源不存在");
        }
        List<Integer> followed = followed(call.state, customer);
        followed.remove(roomId);
        if (follow) {
            followed.add(0, roomId);
        }
        return Reply.ok(null);
    }

    /**
     * A viewing appointment: roomId, personId, startTime (yyyy-MM-dd, today or later) and timeType
     * (a Constants.TIME_PERIOD key). One open appointment per person and room. It waits for the
     * housekeeper's confirmation (CREATE).
     */
    private Reply addPickRequest(Call call) {
        Customer customer = call.customer();
        if (customer == null) {
            return Reply.error(Reply.FAILED, "请先登录");
        }
        Room room = room(call.state, call.intParam("roomId", -1));
        if (room == null) {
            return Reply.error(Reply.FAILED, "房源不存在");
        }
        if (!TIME_TYPES.containsKey(call.param("timeType"))) {
            return Reply.error(Reply.FAILED, "请选择看房时段");
        }
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
        try {
            if (day.parse(call.param("startTime")).before(day.parse(day.format(new Date())))) {
                return Reply.error(Reply.FAILED, "看房日期不能早于今天");
            }
        } catch (ParseException | NullPointerException e) {
            return Reply.error(Reply.FAILED, "请选择看房日期");
        }
        for (PickRequest p : pickRequests(call.state)) {
            if (p.personId.equals(customer.personId) && p.roomId == room.id
                    && !PickRequestStatus.START.getCode().equals(p.ticketStatus)) {
                return Reply.error(Reply.FAILED, "您已预约过该房源，请等待管家联系");
            }
        }
        PickRequest request = new PickRequest();
        request.id = call.state.nextId();
        request.personId = customer.personId;
        request.roomId = room.id;
        request.startTime = call.param("startTime");
        request.timeType = call.param("timeType");
        request.ticketStatus = PickRequestStatus.CREATE.getCode();
        request.createTime = new Date();
        pickRequests(call.state).add(request);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("ticketStatus", request.ticketStatus);
        data.put("startTimeDesc", request.startTime);
        data.put("timeTypeDesc", TIME_TYPES.get(request.timeType));
        data.put("remark", "");
        return Reply.ok(data);
    }

    /**
     * The pages the app's WebView posts for: the body is a room id (room detail page) or a page
     * path "/upms/static/productInfo/index.html?id=<productId>" (product page). The room page
     * talks to the app through the links its WebView intercepts: booking://, sign:// and
     * roomdetail:// (another room of the community was opened).
     */
    private Reply viewPage(Call call) {
        String body = call.body.trim();
        StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width\">");
        if (body.matches("\\d+") && room(call.state, Integer.parseInt(body)) != null) {
            Room room = room(call.state, Integer.parseInt(body));
            Community c = community(call.state, room.communityId);
            html.append("<title>").append(esc(c.name + "-" + room.name)).append("</title>")
                    .append("<script>function show(id){var d=document.getElementsByClassName('room');")
                    .append("for(var i=0;i<d.length;i++){d[i].style.display=d[i].id=='r'+id?'block':'none';}}</script>")
                    .append("</head><body>");
            for (Room r : rooms(call.state)) {
                if (r.communityId != c.id) {
                    continue;
                }
                html.append("<div class=\"room\" id=\"r").append(r.id).append("\" style=\"display:")
                        .append(r == room ? "block" : "none").append("\"><h2>").append(esc(c.name + "-" + r.name))
                        .append("</h2><p>￥").append(r.price).append("/月 ").append(esc(r.productName)).append("</p><p>")
                        .append(esc(c.countyName + " " + c.address)).append("</p><p>").append(esc(String.join(" ", r.tags)))
                        .append("</p><p><a href=\"booking://room?roomId=").append(r.id).append("&address=")
                        .append(esc(c.address)).append("\">预约租房</a> <a href=\"sign://room?roomId=").append(r.id)
                        .append("&from=detail\">直接签约</a></p></div>");
            }
            html.append("<h3>同小区房源</h3><ul>");
            for (Room r : rooms(call.state)) {
                if (r.communityId == c.id) {
                    html.append("<li><a href=\"roomdetail://room/").append(r.id).append("\" onclick=\"show(")
                            .append(r.id).append(")\">").append(esc(r.name)).append(" ￥").append(r.price).append("</a></li>");
                }
            }
            html.append("</ul>");
        } else if (body.startsWith("/upms/static/productInfo/index.html?id=")) {
            String productId = body.substring(body.indexOf("id=") + 3);
            html.append("<title>产品介绍</title></head><body><ul>");
            for (Room r : rooms(call.state)) {
                if (String.valueOf(r.productId).equals(productId)) {
                    html.append("<li>").append(esc(r.productName + " " + community(call.state, r.communityId).name
                            + "-" + r.name)).append(" ￥").append(r.price).append("/月</li>");
                }
            }
            html.append("</ul>");
        } else {
            html.append("<title>页面不存在</title></head><body><p>页面不存在</p>");
        }
        return Reply.file(html.append("</body></html>").toString().getBytes(StandardCharsets.UTF_8), "text/html; charset=utf-8");
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
