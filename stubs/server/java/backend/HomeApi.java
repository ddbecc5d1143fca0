package backend;

import com.calveria.apartment.v2.constant.Constants;
import com.google.gson.reflect.TypeToken;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Home area: the clean and repair services a room offers, service requests and their course
 * (submitted, cancelled, done, rated), advice/complaints about a room with the replies to them,
 * the message centre, who lives in a room (co-tenants), and the pictures uploaded with requests
 * and advice.
 * The rooms a tenant lives in are RentApi's: a signed lease (RentApi.lease) makes the person a
 * tenant of the room, the room's labels, housekeeper and supported ticket types are its RentRoom.
 * A co-tenant is a lease of the room with holder = false.
 * Seed sections: "ticketServices" (ticket type 1031001 clean / 1031002 repair -> services),
 * "serviceRequests", "advices", "messages", "homePictures" (id -> bytes, filled by uploads).
 * The co-tenant paths (customer/cotenant/...) are this replacement's own: the app's React Native
 * bundle that calls them is not in the checkout.
 */
public class HomeApi implements Area {

    static final String CLEAN = "1031001";
    static final String REPAIR = "1031002";
    /** service task states */
    static final String SUBMITTED = "1035001";
    static final String DONE = "1035004";
    static final String CANCELLED = "1035005";
    /** advice states: waiting for a reply (the app shows a badge), replied */
    static final String ADVICE_NEW = "1081001";
    static final String ADVICE_REPLIED = "1081002";

    /** one service a room offers (TicketServiceBean) */
    public static class TicketService {
        public int id;
        public String ticketName;
    }

    /** a clean or repair request */
    public static class ServiceRequest {
        public long taskId;
        public String personId;
        public int roomId;
        public String ticketType;
        public int serviceId;
        public String serviceName;
        public String startTime;
        public String timePeriod;
        public boolean allowOpen;
        public String remark;
        public List<String> pics = new ArrayList<>();
        public String status;
        public String handlerName;
        public String handlerMobile;
        public String flowInstanceId;
        public int isComment;
        public Integer rating;
        public String comment;
    }

    /** an advice or complaint about a room */
    public static class Advice {
        public long id;
        public String personId;
        public int roomId;
        public String orgId;
        public String adviceClass;
        public String remark;
        public List<String> pics = new ArrayList<>();
        public String status;
        public String createTime;
        public List<AdviceReply> replies = new ArrayList<>();
    }

    /** read by the app as AdviceReplyBean */
    public static class AdviceReply {
        public String replyerName;
        public String content;
        public String replyTime;
    }

    /** a message to one person, read by the app as MessageBean */
    public static class Message {
        public long id;
        public String receiverId;
        public String messageCategory;
        public String topic;
        public String subject;
        public String content;
        public Integer roomId;
        public String sendTime;
        /** unread / readed */
        public String messageStatus;
    }

    @Override
    public void register(Routes routes) {
        routes.add("service/query/room", this::roomServices);
        routes.add("request/service", this::requestService);
        routes.add("roomrent/request/list/unfinishedApplyTaskInfo", this::serviceTasks);
        routes.add("request/cancel", this::cancelRequest);
        routes.add("flow/comment", this::rate);
        routes.add("advice/submit/room", this::submitAdvice);
        routes.add("advice/query", this::adviceList);
        routes.addFree("messsage/free/app/query/page", this::messages);
        routes.add("customer/cotenant/list/roomId/{roomId}", this::coTenants);
        routes.add("customer/cotenant/add", this::addCoTenant);
        routes.addFree("free/home/pic/{name}", this::picture);
    }

    // ---- sections ----

    /** the room, when the person holds or shares a signed lease on it, else null */
    static RentApi.RentRoom tenancy(State state, String personId, String roomId) {
        int id;
        try {
            id = Integer.parseInt(roomId);
        } catch (NumberFormatException e) {
            return null;
        }
        return personId == null || RentApi.lease(state, personId, id) == null ? null : RentApi.room(state, id);
    }

    static List<ServiceRequest> requests(State state) {
        return state.list("serviceRequests", ServiceRequest.class);
    }

    static List<Advice> advices(State state) {
        return state.list("advices", Advice.class);
    }

    static List<Message> messages(State state) {
        return state.list("messages", Message.class);
    }

    static Map<String, byte[]> pictures(State state) {
        return state.section("homePictures", new TypeToken<Map<String, byte[]>>() {
        }.getType());
    }

    static List<TicketService> services(State state, String ticketType) {
        Map<String, List<TicketService>> all = state.section("ticketServices", new TypeToken<Map<String, List<TicketService>>>() {
        }.getType());
        List<TicketService> list = all.get(ticketType);
        return list == null ? new ArrayList<TicketService>() : list;
    }

    // ---- rooms ----

    /** the services of one kind a room offers; none when the room does not offer the kind */
    private Reply roomServices(Call call) {
        String ticketType = call.param("ticketType");
        RentApi.RentRoom room = null;
        try {
            room = RentApi.room(call.state, Integer.parseInt(call.param("roomId")));
        } catch (NumberFormatException e) {
            // no such room
        }
        if (room != null && room.supportTicketTypes != null && room.supportTicketTypes.contains(ticketType)) {
            return Reply.ok(services(call.state, ticketType));
        }
        return Reply.ok(new ArrayList<TicketService>());
    }

    // ---- service requests ----

    /**
     * customerId, roomId, serviceId, allowOpen (1/0), remark, starttime, timePeriod and the "pics"
     * files. The room must be the customer's and offer the service; the request goes to the
     * room's housekeeper.
     */
    private Reply requestService(Call call) {
        Customer customer = call.customer();
        if (customer == null) {
            return Reply.error(Reply.FAILED, "请先登录");
        }
        RentApi.RentRoom room = tenancy(call.state, customer.personId, call.param("roomId"));
        if (room == null) {
            return Reply.error(Reply.FAILED, "您未入住该房间");
        }
        String ticketType = null;
        TicketService service = null;
        for (String type : room.supportTicketTypes) {
            for (TicketService s : services(call.state, type)) {
                if (String.valueOf(s.id).equals(call.param("serviceId"))) {
                    ticketType = type;
                    service = s;
                }
            }
        }
        if (service == null) {
            return Reply.error(Reply.FAILED, "该房间不提供此项服务");
        }
        if (empty(call.param("starttime")) || empty(call.param("timePeriod"))) {
            return Reply.error(Reply.FAILED, "请选择服务时间");
        }
        String remark = call.param("remark") == null ? "" : call.param("remark");
        if (remark.length() > 1024) {
            return Reply.error(Reply.FAILED, "描述不能超过1024个字");
        }
        ServiceRequest request = new ServiceRequest();
        request.taskId = call.state.nextId();
        request.personId = customer.personId;
        request.roomId = room.roomId;
        request.ticketType = ticketType;
        request.serviceId = service.id;
        request.serviceName = service.ticketName;
        request.startTime = call.param("starttime");
        request.timePeriod = call.param("timePeriod");
        request.allowOpen = "1".equals(call.param("allowOpen"));
        request.remark = remark;
        request.pics = savePictures(call);
        request.status = SUBMITTED;
        request.flowInstanceId = "F" + request.taskId;
        request.handlerName = room.handlerName;
        request.handlerMobile = room.handlerMobile;
        requests(call.state).add(request);
        return Reply.ok(String.valueOf(request.taskId));
    }

    /**
     * personId, searchType: 1 all service requests, 2 cleaning, 3 repair, newest first. Other
     * search types (0: rent tasks) belong to another area.
     */
    private Reply serviceTasks(Call call) {
        String searchType = call.param("searchType");
        String only;
        if (Constants.SEARVIE_SEARCH_TYPE.TYPE_SERVICE.equals(searchType)) {
            only = null;
        } else if (Constants.SEARVIE_SEARCH_TYPE.TYPE_SERVICE_CLEAN.equals(searchType)) {
            only = CLEAN;
        } else if (Constants.SEARVIE_SEARCH_TYPE.TYPE_SERVICE_REPAIR.equals(searchType)) {
            only = REPAIR;
        } else {
            return null;
        }
        Customer customer = call.customer();
        if (customer == null) {
            return Reply.error(Reply.FAILED, "请先登录");
        }
        List<Map<String, Object>> tasks = new ArrayList<>();
        for (ServiceRequest r : requests(call.state)) {
            if (r.personId.equals(customer.personId) && (only == null || only.equals(r.ticketType))) {
                tasks.add(task(call.state, r));
            }
        }
        Collections.reverse(tasks);
        return Reply.page(tasks, call);
    }

    /** a request as the app's WorkFlowTaskBean */
    private static Map<String, Object> task(State state, ServiceRequest r) {
        Map<String, Object> task = new LinkedHashMap<>();
        task.put("taskId", r.taskId);
        task.put("taskType", CLEAN.equals(r.ticketType) ? "CLEAN" : "REPAIR");
        task.put("taskTypeDesc", (CLEAN.equals(r.ticketType) ? "保洁：" : "维修：") + r.serviceName);
        task.put("businessStatus", r.status);
        task.put("businessStatusDesc", statusDesc(r.status));
        task.put("roomId", r.roomId);
        RentApi.RentRoom room = RentApi.room(state, r.roomId);
        Map<String, Object> roomVo = new LinkedHashMap<>();
        roomVo.put("id", r.roomId);
        roomVo.put("communityName", room == null ? null : room.communityName);
        roomVo.put("buildingNo", room == null ? null : room.buildingNo);
        roomVo.put("unitNo", room == null ? null : room.unitNo);
        roomVo.put("roomNo", room == null ? null : room.roomNo);
        task.put("roomRegisterVo", roomVo);
        task.put("handlerName", r.handlerName);
        task.put("handlerMobile", r.handlerMobile);
        Map<String, Object> request = new LinkedHashMap<>();
        request.put("flowInstanceId", r.flowInstanceId);
        request.put("startTime", r.startTime);
        request.put("remark", r.remark);
        request.put("uploadPics", r.pics);
        task.put("serviceRequestBean", request);
        Map<String, Object> apply = new LinkedHashMap<>();
        apply.put("flowInstanceId", r.flowInstanceId);
        apply.put("isComment", r.isComment);
        task.put("apply", apply);
        return task;
    }

    private static String statusDesc(String status) {
        if (SUBMITTED.equals(status)) {
            return "已提交";
        } else if (DONE.equals(status)) {
            return "已完成";
        } else if (CANCELLED.equals(status)) {
            return "已取消";
        }
        return "处理中";
    }

    /** customerId, requestId, roomId: only a submitted request not yet taken up can be cancelled */
    private Reply cancelRequest(Call call) {
        ServiceRequest request = null;
        for (ServiceRequest r : requests(call.state)) {
            if (String.valueOf(r.taskId).equals(call.param("requestId"))) {
                request = r;
            }
        }
        if (request == null) {
            // not a service request: another area's (rent) request
            return null;
        }
        Customer customer = call.customer();
        if (customer == null || !customer.personId.equals(request.personId)) {
            return Reply.error(Reply.FAILED, "无权取消该申请");
        }
        if (!SUBMITTED.equals(request.status)) {
            return Reply.error(Reply.FAILED, "该申请已在处理，不能取消");
        }
        request.status = CANCELLED;
        return Reply.ok(null);
    }

    /** customerId, flowInstanceId, commentType (stars 1-5), content: a finished request is rated once */
    private Reply rate(Call call) {
        Customer customer = call.customer();
        for (ServiceRequest r : requests(call.state)) {
            if (r.flowInstanceId.equals(call.param("flowInstanceId")) && customer != null && customer.personId.equals(r.personId)) {
                if (!DONE.equals(r.status)) {
                    return Reply.error(Reply.FAILED, "服务完成后才能评价");
                }
                if (r.isComment == 1) {
                    return Reply.error(Reply.FAILED, "您已评价过该服务");
                }
                int stars = call.intParam("commentType", 0);
                if (stars < 1 || stars > 5) {
                    return Reply.error(Reply.FAILED, "请选择评分");
                }
                r.rating = stars;
                r.comment = call.param("content");
                r.isComment = 1;
                return Reply.ok(null);
            }
        }
        return Reply.error(Reply.FAILED, "服务申请不存在");
    }

    // ---- advice ----

    /** orgId, customerId, roomId, remark, adviceClass and the "pics" files, about one of the customer's rooms */
    private Reply submitAdvice(Call call) {
        Customer customer = call.customer();
        if (customer == null) {
            return Reply.error(Reply.FAILED, "请先登录");
        }
        if (tenancy(call.state, customer.personId, call.param("roomId")) == null) {
            return Reply.error(Reply.FAILED, "您未入住该房间");
        }
        if (empty(call.param("remark"))) {
            return Reply.error(Reply.FAILED, "请填写反馈内容");
        }
        Advice advice = new Advice();
        advice.id = call.state.nextId();
        advice.personId = customer.personId;
        advice.roomId = Integer.parseInt(call.param("roomId"));
        advice.orgId = call.param("orgId");
        advice.adviceClass = call.param("adviceClass") == null ? "" : call.param("adviceClass");
        advice.remark = call.param("remark");
        advice.pics = savePictures(call);
        advice.status = ADVICE_NEW;
        advice.createTime = now();
        advices(call.state).add(advice);
        return Reply.ok(null);
    }

    /** roomId, submiterId: the person's advice about the room with the replies, newest first */
    private Reply adviceList(Call call) {
        Customer customer = call.customer();
        if (customer == null) {
            return Reply.error(Reply.FAILED, "请先登录");
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (Advice a : advices(call.state)) {
            if (a.personId.equals(customer.personId) && String.valueOf(a.roomId).equals(call.param("roomId"))) {
                Map<String, Object> bean = new LinkedHashMap<>();
                bean.put("submiterName", customer.nickname == null || customer.nickname.isEmpty() ? customer.name : customer.nickname);
                bean.put("submiterHeadPic", customer.headPicUrl);
                bean.put("adviceClassDesc", adviceClassDesc(a.adviceClass));
                bean.put("status", a.replies.isEmpty() ? ADVICE_NEW : ADVICE_REPLIED);
                bean.put("remark", a.remark);
                bean.put("createTime", a.createTime);
                bean.put("picList", a.pics);
                bean.put("replylist", a.replies);
                list.add(bean);
            }
        }
        Collections.reverse(list);
        return Reply.ok(list);
    }

    private static String adviceClassDesc(String adviceClass) {
        if (Constants.ADVICE_TYPE.SOFTWARE.equals(adviceClass)) {
            return "软件界面";
        } else if (Constants.ADVICE_TYPE.STAFF.equals(adviceClass)) {
            return "服务人员";
        } else if (Constants.ADVICE_TYPE.SERVICE.equals(adviceClass)) {
            return "产品服务";
        }
        return "其他";
    }

    // ---- messages ----

    /**
     * receiverId, page, pageSize, isPage: the person's messages, newest first. Messages on the
     * page sent are marked read from then on.
     */
    private Reply messages(Call call) {
        List<Message> mine = new ArrayList<>();
        for (Message m : messages(call.state)) {
            if (m.receiverId.equals(call.param("receiverId"))) {
                mine.add(0, m);
            }
        }
        Reply reply = Reply.page(copies(mine), call);
        for (Object sent : (List<?>) ((Map<?, ?>) reply.data).get("list")) {
            for (Message m : mine) {
                if (m.id == ((Message) sent).id) {
                    m.messageStatus = "readed";
                }
            }
        }
        return reply;
    }

    private static List<Message> copies(List<Message> messages) {
        List<Message> list = new ArrayList<>();
        for (Message m : messages) {
            list.add(State.GSON.fromJson(State.GSON.toJson(m), Message.class));
        }
        return list;
    }

    // ---- co-tenants ----

    /** everyone with a lease on the room; only someone living there may ask */
    private Reply coTenants(Call call) {
        Customer customer = call.customer();
        if (customer == null || tenancy(call.state, customer.personId, call.path("roomId")) == null) {
            return Reply.error(Reply.FAILED, "您未入住该房间");
        }
        int roomId = Integer.parseInt(call.path("roomId"));
        List<Map<String, Object>> list = new ArrayList<>();
        for (Customer c : call.state.customers()) {
            RentApi.Contract lease = RentApi.lease(call.state, c.personId, roomId);
            if (lease != null) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("personId", c.personId);
                item.put("name", c.name);
                item.put("mobile", c.mobile);
                item.put("roomHolder", lease.holder ? 1 : 0);
                list.add(item);
            }
        }
        return Reply.ok(list);
    }

    /**
     * personId (the lease holder), roomId, mobile of a registered customer, who then shares the
     * lease: a copy of it with holder = false.
     */
    private Reply addCoTenant(Call call) {
        Customer customer = call.customer();
        RentApi.Contract lease = null;
        try {
            lease = customer == null ? null : RentApi.lease(call.state, customer.personId, Integer.parseInt(call.param("roomId")));
        } catch (NumberFormatException e) {
            // no such room
        }
        if (lease == null || !lease.holder) {
            return Reply.error(Reply.FAILED, "只有承租人可以添加同住人");
        }
        Customer guest = call.state.customerByMobile(call.param("mobile"));
        if (guest == null) {
            return Reply.error(Reply.FAILED, "该手机号未注册");
        }
        if (RentApi.lease(call.state, guest.personId, lease.roomId) != null) {
            return Reply.error(Reply.FAILED, "该用户已入住该房间");
        }
        RentApi.Contract shared = State.GSON.fromJson(State.GSON.toJson(lease), RentApi.Contract.class);
        shared.id = (int) call.state.nextId();
        shared.personId = guest.personId;
        shared.holder = false;
        shared.orderId = null;
        shared.bookId = null;
        RentApi.contracts(call.state).add(shared);
        return Reply.ok(null);
    }

    // ---- pictures ----

    private List<String> savePictures(Call call) {
        List<String> urls = new ArrayList<>();
        for (Call.Upload upload : call.files("pics")) {
            String name = call.state.nextId() + ".jpg";
            pictures(call.state).put(name, upload.content);
            urls.add(call.apiBase() + "free/home/pic/" + name);
        }
        return urls;
    }

    private Reply picture(Call call) {
        byte[] content = pictures(call.state).get(call.path("name"));
        return content == null ? Reply.error(404, "没有这张图片") : Reply.file(content, "image/jpeg");
    }

    private static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
