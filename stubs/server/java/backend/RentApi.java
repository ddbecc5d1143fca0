package backend;

import com.calveria.apartment.v2.constant.BookRequestStatus;
import com.calveria.apartment.v2.constant.ContractRequestStatus;
import com.calveria.apartment.v2.constant.ContractType;
import com.calveria.apartment.v2.constant.PickRequestStatus;
import com.google.gson.reflect.TypeToken;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Rent area: a room's price plans, bookings (with their earnest order), contract requests and
 * contracts (new lease, from a booking, renewal), the e-sign page the contract is signed on, the
 * contract's first order, check-out requests, the person's rent tasks and the rooms they rent.
 * Prices and bills are computed from the room's plan and the term asked for; a booking becomes
 * LOCK once its earnest order is paid and a signed contract APPROVE once its first order is paid
 * (orders live in WalletApi). A signed new lease (or a share of one, holder = false) makes the
 * person a tenant of the room. Seed sections: "rentPlans" (by name), "rentRooms", "bookings",
 * "contracts", "checkouts". Viewing requests are HouseApi's "pickRequests".
 */
public class RentApi implements Area {

    /** bill subjects: rent and deposit are the codes the app compares; the others are this backend's */
    static final String RENT = "1000000";
    static final String DEPOSIT = "1010000";
    static final String EARNEST = "1050000";
    static final String SERVICE = "1020000";
    static final String WIFI = "1040000";
    /** refusal of a renewal, shown by the app in a dialog */
    static final int RENEW_REFUSED = 34030;
    /** check-out request states (service task dictionary 1035) */
    static final String CHECKOUT_OPEN = "1035001";
    static final String CHECKOUT_CANCEL = "1035005";

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    /**
     * A rentable room: its plan, whether requests are confirmed at once (else they wait for the
     * housekeeper) and may be renewed, monthly fees besides the rent, and what a tenancy of it
     * shows. Price, labels and housekeeper come from HouseApi when it lists the room.
     */
    public static class RentRoom {
        public int roomId;
        public String plan;
        public BigDecimal price;
        public boolean autoConfirm;
        public boolean renewable;
        public List<Fee> fees = new ArrayList<>();
        public int orgId;
        public String orgName;
        /** the community (HouseApi) of a room that house search doesn't list */
        public int communityId;
        public String roomType;
        public List<String> supportTicketTypes = new ArrayList<>();
        public String communityName;
        public String address;
        public String buildingNo;
        public String unitNo;
        public String roomNo;
        public String handlerName;
        public String handlerMobile;
    }

    /** a monthly charge besides the rent */
    public static class Fee {
        public String subject;
        public String name;
        public int monthly;
    }

    /** a price plan (section "rentPlans", by name): earnest, deposit, start window and the term groups */
    public static class Plan {
        public int earnest;
        /** deposit = monthly rent x depositMonths */
        public int depositMonths;
        /** how many days after today a lease may start */
        public int bookWindowDays;
        public List<PlanGroup> groups = new ArrayList<>();
    }

    /** the pay-period options offered for terms (months) in [minRentTerm, maxRentTerm] */
    public static class PlanGroup {
        public int minRentTerm;
        public int maxRentTerm;
        public List<PlanOption> options = new ArrayList<>();
    }

    /** pay every payPeriod months; rent per month = the room's price x percent / 100 */
    public static class PlanOption {
        public int payPeriod;
        public int percent;
    }

    /** BOOK_ROOM: status BookRequestStatus code */
    public static class Booking {
        public int id;
        public String personId;
        public int roomId;
        public String startTime;
        public String endTime;
        public int rentTerm;
        public int payTerm;
        public int rent;
        public int deposit;
        public int earnest;
        public String status;
        public Integer orderId;
        public String remark;
        /** the contract request made from it */
        public Integer contractId;
    }

    /** SIGN_ROOM (type 1047001) or RESIGN_ROOM (1047002): status ContractRequestStatus code */
    public static class Contract {
        public int id;
        public String personId;
        public int roomId;
        public String type;
        public String status;
        /** 0 paper, 1 electronic (signed on the e-sign page) */
        public int formType;
        public String startTime;
        public String endTime;
        public int rentTerm;
        public int payTerm;
        public int rent;
        public int deposit;
        public boolean holder = true;
        public Integer bookId;
        public Integer orderId;
        public String remark;
    }

    /** CHECKOUT_ROOM: a move-out request on a lease */
    public static class Checkout {
        public int id;
        public String personId;
        public int roomId;
        public int contractId;
        public String date;
        public String status;
    }

    @Override
    public void register(Routes routes) {
        routes.add("roomrent/book/prepare/grouppricedynamic", this::prepare);
        routes.add("roomrent/book/request", this::book);
        routes.add("roomrent/book/requestContract", this::requestContract);
        routes.add("roomrent/book/cancel", this::cancelBooking);
        routes.add("roomrent/book/cancelTask", this::cancelViewing);
        routes.add("contract/getSignPage", this::signPage);
        routes.add("contract/esign/{contractId}", this::esignPage);
        routes.add("contract/esign/{contractId}/sign", this::esign);
        routes.add("contract/preview", this::preview);
        routes.add("contract/detail", this::contractDetail);
        routes.add("contract/order/contractId/{contractId}", this::contractOrder);
        routes.add("contract/cancel", this::cancelContract);
        routes.add("request/cancel", this::cancelRequest);
        routes.add("roomrent/request/add", this::checkout);
        routes.add("roomrent/request/list/unfinishedApplyTaskInfo", this::tasks);
        routes.add("customer/tenant/listRooms/personId/{personId}", this::tenantRooms);
    }

    // ---- sections ----

    /** the rentable rooms, with price, labels and housekeeper filled in from HouseApi where it lists them */
    static List<RentRoom> rooms(State state) {
        List<RentRoom> rooms = state.list("rentRooms", RentRoom.class);
        for (RentRoom r : rooms) {
            HouseApi.Room listed = HouseApi.room(state, r.roomId);
            if (r.price == null && listed != null) {
                HouseApi.Community c = HouseApi.community(state, listed.communityId);
                r.price = listed.price;
                r.roomType = listed.rentType;
                r.communityName = c.name;
                r.address = c.address;
                r.buildingNo = listed.buildingNo;
                r.unitNo = listed.unitNo;
                r.roomNo = listed.roomNo;
                if (c.staff != null && !c.staff.isEmpty()) {
                    r.handlerName = c.staff.get(0).staffName;
                    r.handlerMobile = c.staff.get(0).mobile;
                }
            }
        }
        return rooms;
    }

    static Plan plan(State state, RentRoom room) {
        Map<String, Plan> plans = state.section("rentPlans", new TypeToken<Map<String, Plan>>() {
        }.getType());
        return plans.get(room.plan);
    }

    public static List<Booking> bookings(State state) {
        return state.list("bookings", Booking.class);
    }

    public static List<Contract> contracts(State state) {
        return state.list("contracts", Contract.class);
    }

    public static List<Checkout> checkouts(State state) {
        return state.list("checkouts", Checkout.class);
    }

    static RentRoom room(State state, int roomId) {
        for (RentRoom room : rooms(state)) {
            if (room.roomId == roomId) {
                return room;
            }
        }
        return null;
    }

    private static Contract contract(State state, String id) {
        for (Contract c : contracts(state)) {
            if (String.valueOf(c.id).equals(id)) {
                return c;
            }
        }
        return null;
    }

    private static int intParam(Call call, String name) {
        try {
            return Integer.parseInt(call.param(name));
        } catch (RuntimeException e) {
            return -1;
        }
    }

    private static LocalDate day(String time) {
        return LocalDate.parse(time.substring(0, 10));
    }

    private static String time(LocalDate day) {
        return day.atStartOfDay().format(TIME);
    }

    /** the last day of a term of months starting on start */
    private static LocalDate termEnd(LocalDate start, int months) {
        return start.plusMonths(months).minusDays(1);
    }

    private static boolean open(Contract c) {
        return !ContractRequestStatus.CANCEL.getCode().equals(c.status) && !ContractRequestStatus.CLOSE.getCode().equals(c.status);
    }

    private static boolean signed(Contract c) {
        return ContractRequestStatus.EFFECTIVE.getCode().equals(c.status) || ContractRequestStatus.APPROVE.getCode().equals(c.status);
    }

    private static boolean open(Booking b) {
        return b.contractId == null && (BookRequestStatus.CREATE.getCode().equals(b.status)
                || BookRequestStatus.CONFIRMED.getCode().equals(b.status) || BookRequestStatus.LOCK.getCode().equals(b.status));
    }

    /** moves bookings whose earnest is paid to LOCK and signed contracts whose first order is paid to APPROVE */
    private static void advance(State state) {
        for (Booking b : bookings(state)) {
            if (BookRequestStatus.CONFIRMED.getCode().equals(b.status) && paid(state, b.orderId)) {
                b.status = BookRequestStatus.LOCK.getCode();
            }
        }
        for (Contract c : contracts(state)) {
            if (ContractRequestStatus.EFFECTIVE.getCode().equals(c.status) && paid(state, c.orderId)) {
                c.status = ContractRequestStatus.APPROVE.getCode();
            }
        }
    }

    private static boolean paid(State state, Integer orderId) {
        WalletApi.Order order = orderId == null ? null : WalletApi.order(state, String.valueOf(orderId));
        return order != null && order.paid();
    }

    // ---- prices ----

    /** the option for payPeriod in the first plan group that takes rentTerm, or null */
    static PlanOption option(State state, RentRoom room, int rentTerm, int payPeriod) {
        for (PlanGroup group : plan(state, room).groups) {
            if (rentTerm >= group.minRentTerm && rentTerm <= group.maxRentTerm) {
                for (PlanOption option : group.options) {
                    if (option.payPeriod == payPeriod && payPeriod <= rentTerm) {
                        return option;
                    }
                }
                return null;
            }
        }
        return null;
    }

    private static String periodDesc(int payPeriod) {
        switch (payPeriod) {
            case 1:
                return "月";
            case 3:
                return "季";
            case 6:
                return "半年";
            case 12:
                return "年";
            default:
                return payPeriod + "个月";
        }
    }

    /** the monthly rent of an option */
    static int rent(RentRoom room, PlanOption option) {
        return room.price.multiply(BigDecimal.valueOf(option.percent)).divide(BigDecimal.valueOf(100), 0, RoundingMode.HALF_UP).intValue();
    }

    private static Map<String, Object> priceItem(String subject, String name, int monthly, int payPeriod) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("billSubject", subject);
        item.put("billSubjectName", name);
        item.put("chargeType", 0);
        item.put("priceStr", String.valueOf(monthly));
        item.put("priceSum", String.valueOf(monthly * payPeriod));
        return item;
    }

    /** one pay-period option as RoomPricePartResultVoV2 */
    private static Map<String, Object> optionView(RentRoom room, Plan plan, PlanGroup group, PlanOption option) {
        int rent = rent(room, option);
        List<Map<String, Object>> prices = new ArrayList<>();
        prices.add(priceItem(RENT, "租金", rent, option.payPeriod));
        for (Fee fee : room.fees) {
            prices.add(priceItem(fee.subject, fee.name, fee.monthly, option.payPeriod));
        }
        Map<String, Object> deposit = new LinkedHashMap<>();
        deposit.put("depositSubject", DEPOSIT);
        deposit.put("billSubjectName", "押金");
        deposit.put("chargeType", 1);
        deposit.put("amt", String.valueOf(rent * plan.depositMonths));
        deposit.put("amtStr", String.valueOf(rent * plan.depositMonths));
        List<Map<String, Object>> deposits = new ArrayList<>();
        deposits.add(deposit);
        Map<String, Object> view = new LinkedHashMap<>();
        view.put("payPeriod", option.payPeriod);
        view.put("periodDesc", periodDesc(option.payPeriod));
        view.put("earnest", plan.earnest);
        view.put("strEarnest", String.valueOf(plan.earnest));
        view.put("earnestSubject", EARNEST);
        view.put("minRentTerm", group.minRentTerm);
        view.put("maxRentTerm", group.maxRentTerm);
        view.put("prices", prices);
        view.put("deposities", deposits);
        return view;
    }

    /**
     * PrepareBookData: for a new lease the start window [today, + bookWindowDays]; for the
     * holder of the room's lease (renewal) startTime is the day after the lease ends and endTime
     * the lease end. Terms come from the plan groups.
     */
    private Reply prepare(Call call) {
        RentRoom room = room(call.state, intParam(call, "roomId"));
        if (room == null) {
            return Reply.error(Reply.FAILED, "该房间暂无可用的价格方案");
        }
        Plan plan = plan(call.state, room);
        Customer customer = call.customer();
        Contract lease = customer == null ? null : lease(call.state, customer.personId, room.roomId);
        Map<String, Object> data = new LinkedHashMap<>();
        if (lease != null) {
            LocalDate end = leaseEnd(call.state, lease);
            data.put("startTime", time(end.plusDays(1)));
            data.put("endTime", time(end));
        } else {
            data.put("startTime", time(LocalDate.now()));
            data.put("endTime", time(LocalDate.now().plusDays(plan.bookWindowDays)));
        }
        int min = Integer.MAX_VALUE;
        int max = 0;
        List<Map<String, Object>> groups = new ArrayList<>();
        for (PlanGroup group : plan.groups) {
            min = Math.min(min, group.minRentTerm);
            max = Math.max(max, group.maxRentTerm);
            List<Map<String, Object>> options = new ArrayList<>();
            for (PlanOption option : group.options) {
                options.add(optionView(room, plan, group, option));
            }
            Map<String, Object> g = new LinkedHashMap<>();
            g.put("minRentTerm", group.minRentTerm);
            g.put("maxRentTerm", group.maxRentTerm);
            g.put("minReletRentTerm", group.minRentTerm);
            g.put("data", options);
            groups.add(g);
        }
        data.put("minRentTerm", min);
        data.put("maxRentTerm", max);
        data.put("groupedDynamicPriceList", groups);
        return Reply.ok(data);
    }

    // ---- bookings and contract requests ----

    /** the terms asked for, checked against the room's plan and start window; an error message or null */
    private static String checkTerms(Call call, RentRoom room, LocalDate start, int rentTerm, int payTerm) {
        if (room == null) {
            return "该房间暂不可租";
        }
        if (option(call.state, room, rentTerm, payTerm) == null) {
            return "所选租期或付款方式不可用";
        }
        if (start == null || start.isBefore(LocalDate.now()) || start.isAfter(LocalDate.now().plusDays(plan(call.state, room).bookWindowDays))) {
            return "入住日期不在可选范围内";
        }
        LocalDate end = termEnd(start, rentTerm);
        String personId = call.customer().personId;
        for (Booking b : bookings(call.state)) {
            if (b.roomId == room.roomId && open(b) && overlaps(b.startTime, b.endTime, start, end)) {
                return b.personId.equals(personId) ? "您已预订过该房间" : "该房间已被预订";
            }
        }
        for (Contract c : contracts(call.state)) {
            if (c.roomId == room.roomId && open(c) && overlaps(c.startTime, c.endTime, start, end)) {
                return c.personId.equals(personId) ? "您已提交过该房间的签约申请" : "该房间已被租出";
            }
        }
        return null;
    }

    private static boolean overlaps(String startTime, String endTime, LocalDate start, LocalDate end) {
        return !day(startTime).isAfter(end) && !start.isAfter(day(endTime));
    }

    private static LocalDate startParam(Call call) {
        try {
            return day(call.param("startTime"));
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** booking with earnest: confirmed at once (with the earnest order to pay) or waiting for the housekeeper */
    private Reply book(Call call) {
        if (call.customer() == null) {
            return Reply.error(Reply.FAILED, "请先登录");
        }
        RentRoom room = room(call.state, intParam(call, "roomId"));
        LocalDate start = startParam(call);
        int rentTerm = intParam(call, "rentTerm");
        int payTerm = intParam(call, "payTerm");
        String refused = checkTerms(call, room, start, rentTerm, payTerm);
        if (refused != null) {
            return Reply.error(Reply.FAILED, refused);
        }
        Plan plan = plan(call.state, room);
        PlanOption option = option(call.state, room, rentTerm, payTerm);
        Booking b = new Booking();
        b.id = (int) call.state.nextId();
        b.personId = call.customer().personId;
        b.roomId = room.roomId;
        b.startTime = time(start);
        b.endTime = time(termEnd(start, rentTerm));
        b.rentTerm = rentTerm;
        b.payTerm = payTerm;
        b.rent = rent(room, option);
        b.deposit = b.rent * plan.depositMonths;
        b.earnest = plan.earnest;
        if (room.autoConfirm) {
            b.status = BookRequestStatus.CONFIRMED.getCode();
            b.orderId = addOrder(call.state, b.personId, room, "预订定金",
                    bill(call.state, room, EARNEST, "定金", day(b.startTime), day(b.startTime), BigDecimal.valueOf(b.earnest)));
        } else {
            b.status = BookRequestStatus.CREATE.getCode();
        }
        bookings(call.state).add(b);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("id", b.id);
        data.put("orderId", b.orderId);
        data.put("ticketStatus", b.status);
        data.put("startTime", b.startTime);
        data.put("endTime", b.endTime);
        return Reply.ok(data);
    }

    /**
     * Three kinds: from a locked booking (bookId), a new lease (type 1047001) or a renewal (1047002,
     * refused with 34030 when the rules say no). Confirmed at once (ready to sign) or waiting.
     */
    private Reply requestContract(Call call) {
        advance(call.state);
        Contract c = new Contract();
        if (call.param("bookId") != null) {
            Booking b = null;
            for (Booking booking : bookings(call.state)) {
                if (String.valueOf(booking.id).equals(call.param("bookId"))) {
                    b = booking;
                }
            }
            if (b == null || (call.customer() != null && !b.personId.equals(call.customer().personId))) {
                return Reply.error(Reply.FAILED, "预订不存在");
            }
            if (!BookRequestStatus.LOCK.getCode().equals(b.status) || b.contractId != null) {
                return Reply.error(Reply.FAILED, "请先支付定金后再签约");
            }
            c = bookedLease(b);
        } else {
            if (call.customer() == null) {
                return Reply.error(Reply.FAILED, "请先登录");
            }
            RentRoom room = room(call.state, intParam(call, "roomId"));
            int rentTerm = intParam(call, "rentTerm");
            int payTerm = intParam(call, "payTerm");
            c.personId = call.customer().personId;
            c.type = call.param("type");
            LocalDate start;
            if (ContractType.RENT_EXTEND.getCode().equals(c.type)) {
                Contract lease = room == null ? null : lease(call.state, c.personId, room.roomId);
                String refused = renewalRefused(call.state, room, lease);
                if (refused != null) {
                    return Reply.error(RENEW_REFUSED, refused);
                }
                if (option(call.state, room, rentTerm, payTerm) == null) {
                    return Reply.error(Reply.FAILED, "所选租期或付款方式不可用");
                }
                start = leaseEnd(call.state, lease).plusDays(1);
            } else if (ContractType.RENT_GENERAL.getCode().equals(c.type)) {
                start = startParam(call);
                String refused = checkTerms(call, room, start, rentTerm, payTerm);
                if (refused != null) {
                    return Reply.error(Reply.FAILED, refused);
                }
            } else {
                return Reply.error(Reply.FAILED, "不支持的合同类型");
            }
            PlanOption option = option(call.state, room, rentTerm, payTerm);
            c.roomId = room.roomId;
            c.startTime = time(start);
            c.endTime = time(termEnd(start, rentTerm));
            c.rentTerm = rentTerm;
            c.payTerm = payTerm;
            c.rent = rent(room, option);
            c.deposit = c.rent * plan(call.state, room).depositMonths;
        }
        c.id = (int) call.state.nextId();
        c.status = room(call.state, c.roomId).autoConfirm ? ContractRequestStatus.CONFIRM.getCode() : ContractRequestStatus.CREATE.getCode();
        contracts(call.state).add(c);
        for (Booking b : bookings(call.state)) {
            if (c.bookId != null && b.id == c.bookId) {
                b.contractId = c.id;
            }
        }
        return Reply.ok(contractView(call.state, c));
    }

    /** the new lease a booking leads to, on the booking's terms (id 0 until it is requested) */
    private static Contract bookedLease(Booking b) {
        Contract c = new Contract();
        c.personId = b.personId;
        c.roomId = b.roomId;
        c.type = ContractType.RENT_GENERAL.getCode();
        c.startTime = b.startTime;
        c.endTime = b.endTime;
        c.rentTerm = b.rentTerm;
        c.payTerm = b.payTerm;
        c.rent = b.rent;
        c.deposit = b.deposit;
        c.bookId = b.id;
        return c;
    }

    /** why the lease's holder may not renew it now, or null */
    private static String renewalRefused(State state, RentRoom room, Contract lease) {
        if (lease == null) {
            return "您没有该房间的有效合同，无法续租";
        }
        if (!lease.holder) {
            return "只有承租人可以申请续租";
        }
        if (!room.renewable) {
            return "该房间暂不支持续租";
        }
        for (Contract c : contracts(state)) {
            if (c.personId.equals(lease.personId) && c.roomId == lease.roomId && ContractType.RENT_EXTEND.getCode().equals(c.type)
                    && (ContractRequestStatus.CREATE.getCode().equals(c.status) || ContractRequestStatus.CONFIRM.getCode().equals(c.status))) {
                return "您已提交续租申请，请等待处理";
            }
        }
        for (WalletApi.Order order : WalletApi.orders(state)) {
            if (!order.paid() && String.valueOf(order.payerId).equals(lease.personId) && order.scopeId == lease.roomId) {
                return "您还有未支付的账单，请先支付后再续租";
            }
        }
        return null;
    }

    /** the person's signed new-lease contract of the room, or null */
    public static Contract lease(State state, String personId, int roomId) {
        Contract lease = null;
        for (Contract c : contracts(state)) {
            if (c.personId.equals(personId) && c.roomId == roomId && signed(c) && ContractType.RENT_GENERAL.getCode().equals(c.type)) {
                lease = c;
            }
        }
        return lease;
    }

    /** the last day of the lease with its signed renewals */
    private static LocalDate leaseEnd(State state, Contract lease) {
        LocalDate end = day(lease.endTime);
        for (Contract c : contracts(state)) {
            if (c.personId.equals(lease.personId) && c.roomId == lease.roomId && signed(c) && day(c.endTime).isAfter(end)) {
                end = day(c.endTime);
            }
        }
        return end;
    }

    /** ContractRentBean */
    private static Map<String, Object> contractView(State state, Contract c) {
        RentRoom room = room(state, c.roomId);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("id", c.id);
        data.put("orderId", c.orderId);
        data.put("ticketStatus", c.status);
        data.put("type", c.type);
        data.put("formType", c.formType);
        data.put("address", room.communityName + " " + room.address);
        data.put("buildingNo", room.buildingNo);
        data.put("roomName", room.roomNo);
        data.put("startTime", c.startTime);
        data.put("endTime", c.endTime);
        data.put("amount", String.valueOf(c.rent * c.payTerm));
        data.put("disposit", String.valueOf(c.deposit));
        data.put("payTermName", periodDesc(c.payTerm));
        data.put("remark", c.remark);
        List<Map<String, Object>> prices = new ArrayList<>();
        prices.add(rentItem(RENT, "租金", c.rent));
        for (Fee fee : room.fees) {
            prices.add(rentItem(fee.subject, fee.name, fee.monthly));
        }
        List<Map<String, Object>> deposits = new ArrayList<>();
        if (ContractType.RENT_GENERAL.getCode().equals(c.type)) {
            deposits.add(rentItem(DEPOSIT, "押金", c.deposit));
        }
        data.put("rentPriceList", prices);
        data.put("rentDepositList", deposits);
        return data;
    }

    private static Map<String, Object> rentItem(String subject, String name, int amount) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("subject", subject);
        item.put("subjectName", name);
        item.put("stAmount", String.valueOf(amount));
        item.put("stPrice", String.valueOf(amount));
        return item;
    }

    private Reply cancelBooking(Call call) {
        for (Booking b : bookings(call.state)) {
            if (String.valueOf(b.id).equals(call.param("bookId")) && b.personId.equals(call.param("personId"))) {
                if (!BookRequestStatus.CREATE.getCode().equals(b.status)) {
                    return Reply.error(Reply.FAILED, "预订已确认，不能取消");
                }
                b.status = BookRequestStatus.CANCEL.getCode();
                return Reply.ok(null);
            }
        }
        return Reply.error(Reply.FAILED, "预订不存在");
    }

    /** a viewing not yet confirmed by the housekeeper is withdrawn */
    private Reply cancelViewing(Call call) {
        Iterator<HouseApi.PickRequest> it = HouseApi.pickRequests(call.state).iterator();
        while (it.hasNext()) {
            HouseApi.PickRequest p = it.next();
            if (String.valueOf(p.id).equals(call.param("taskId")) && p.personId.equals(call.param("customerId"))) {
                if (!PickRequestStatus.CREATE.getCode().equals(p.ticketStatus)) {
                    return Reply.error(Reply.FAILED, "管家已确认看房，请联系管家取消");
                }
                it.remove();
                return Reply.ok(null);
            }
        }
        return Reply.error(Reply.FAILED, "看房预约不存在");
    }

    /** a contract request still waiting for the housekeeper is withdrawn (service requests are HomeApi's) */
    private Reply cancelRequest(Call call) {
        Contract c = contract(call.state, call.param("requestId"));
        if (c == null) {
            return Reply.error(Reply.FAILED, "申请不存在");
        }
        if (!c.personId.equals(call.param("customerId")) || !ContractRequestStatus.CREATE.getCode().equals(c.status)) {
            return Reply.error(Reply.FAILED, "当前状态不可取消");
        }
        c.status = ContractRequestStatus.CANCEL.getCode();
        return Reply.ok(null);
    }

    /** withdraws what is pending on a contract: the unsigned contract itself, or its open check-out request */
    private Reply cancelContract(Call call) {
        Contract c = contract(call.state, call.param("contractId"));
        if (c == null || !c.personId.equals(call.param("personId"))) {
            return Reply.error(Reply.FAILED, "合同不存在");
        }
        if (ContractRequestStatus.CREATE.getCode().equals(c.status) || ContractRequestStatus.CONFIRM.getCode().equals(c.status)) {
            c.status = ContractRequestStatus.CANCEL.getCode();
            return Reply.ok(null);
        }
        for (Checkout checkout : checkouts(call.state)) {
            if (checkout.contractId == c.id && CHECKOUT_OPEN.equals(checkout.status)) {
                checkout.status = CHECKOUT_CANCEL;
                return Reply.ok(null);
            }
        }
        return Reply.error(Reply.FAILED, "当前状态不可取消");
    }

    // ---- signing ----

    /** the address of the e-sign page of a contract ready to sign */
    private Reply signPage(Call call) {
        Contract c = contract(call.state, call.param("contractId"));
        if (c == null || !c.personId.equals(call.param("personId"))) {
            return Reply.error(Reply.FAILED, "合同不存在");
        }
        if (!ContractRequestStatus.CONFIRM.getCode().equals(c.status)) {
            return Reply.error(Reply.FAILED, "合同当前不可签署");
        }
        return Reply.ok(call.apiBase() + "contract/esign/" + c.id);
    }

    /** the read-only page of a signed contract */
    private Reply preview(Call call) {
        Contract c = contract(call.state, call.param("contractId"));
        if (c == null || !c.personId.equals(call.param("personId")) || !signed(c)) {
            return Reply.error(Reply.FAILED, "合同尚未签署");
        }
        return Reply.ok(call.apiBase() + "contract/esign/" + c.id);
    }

    /** the e-sign service's page: the contract's terms, with the sign button while it waits for signing */
    private Reply esignPage(Call call) {
        Contract c = contract(call.state, call.path("contractId"));
        StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>房屋租赁合同</title></head><body>");
        if (c == null) {
            html.append("<p>合同不存在</p>");
        } else {
            RentRoom room = room(call.state, c.roomId);
            Customer tenant = call.state.customer(c.personId);
            html.append("<h2>").append(ContractType.RENT_EXTEND.getCode().equals(c.type) ? "续租合同" : "房屋租赁合同").append("</h2>")
                    .append("<p>承租人：").append(tenant.name).append("</p>")
                    .append("<p>房屋：").append(room.communityName).append(" ").append(room.buildingNo).append(" ").append(room.roomNo).append("</p>")
                    .append("<p>租期：").append(c.startTime, 0, 10).append(" 至 ").append(c.endTime, 0, 10).append("</p>")
                    .append("<p>租金：").append(c.rent).append("元/月，").append(periodDesc(c.payTerm)).append("付</p>")
                    .append("<p>押金：").append(c.deposit).append("元</p>");
            if (ContractRequestStatus.CONFIRM.getCode().equals(c.status)) {
                html.append("<form method=\"post\" action=\"").append(c.id).append("/sign\"><button type=\"submit\">确认签署</button></form>");
            } else {
                html.append("<p>签署状态：已签署</p>");
            }
        }
        return Reply.file(html.append("</body></html>").toString().getBytes(StandardCharsets.UTF_8), "text/html; charset=utf-8");
    }

    /**
     * The sign button: the contract becomes EFFECTIVE with its first order, and the page goes to
     * baidu.com, which tells the app that signing is done.
     */
    private Reply esign(Call call) {
        Contract c = contract(call.state, call.path("contractId"));
        if (c == null || !ContractRequestStatus.CONFIRM.getCode().equals(c.status)) {
            return Reply.file("<!DOCTYPE html><html><body><p>合同当前不可签署</p></body></html>".getBytes(StandardCharsets.UTF_8),
                    "text/html; charset=utf-8");
        }
        c.status = ContractRequestStatus.EFFECTIVE.getCode();
        c.formType = 1;
        c.orderId = firstOrder(call.state, c);
        String done = "https://www.baidu.com/?signed=" + c.id;
        return Reply.file(("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><script>location.replace('" + done
                + "');</script></head><body><a href=\"" + done + "\">签署完成</a></body></html>").getBytes(StandardCharsets.UTF_8),
                "text/html; charset=utf-8");
    }

    /** the first order of a signed contract: rent and fees of the first pay period, and the deposit of a new lease */
    private static Integer firstOrder(State state, Contract c) {
        RentRoom room = room(state, c.roomId);
        LocalDate start = day(c.startTime);
        LocalDate end = termEnd(start, c.payTerm);
        List<WalletApi.Bill> bills = new ArrayList<>();
        bills.add(bill(state, room, RENT, "房租", start, end, BigDecimal.valueOf((long) c.rent * c.payTerm)));
        for (Fee fee : room.fees) {
            bills.add(bill(state, room, fee.subject, fee.name, start, end, BigDecimal.valueOf((long) fee.monthly * c.payTerm)));
        }
        if (ContractType.RENT_GENERAL.getCode().equals(c.type)) {
            bills.add(bill(state, room, DEPOSIT, "押金", start, day(c.endTime), BigDecimal.valueOf(c.deposit)));
        }
        String name = ContractType.RENT_EXTEND.getCode().equals(c.type) ? "续租首期账单" : "签约首期账单";
        return addOrder(state, c.personId, room, name, bills.toArray(new WalletApi.Bill[0]));
    }

    private static WalletApi.Bill bill(State state, RentRoom room, String subject, String name, LocalDate start, LocalDate end, BigDecimal amount) {
        WalletApi.Bill bill = new WalletApi.Bill();
        bill.billId = String.valueOf(state.nextId());
        bill.billName = name;
        bill.billTypeDesc = "租约账单";
        bill.billSubject = subject;
        bill.billSubjectDesc = name;
        bill.scopeId = room.roomId;
        bill.gmtBillStart = time(start);
        bill.gmtBillEnd = end.atTime(23, 59, 59).format(TIME);
        bill.gmtCreate = LocalDateTime.now().format(TIME);
        bill.gmtDeadline = LocalDate.now().plusDays(3).atTime(23, 59, 59).format(TIME);
        bill.amountDb = amount;
        bill.paidAmountDb = BigDecimal.ZERO;
        bill.notPaidAmountDb = amount;
        Map<String, Object> line = new LinkedHashMap<>();
        line.put("detailName", name);
        line.put("amountDb", amount);
        line.put("gmtStart", bill.gmtBillStart);
        line.put("gmtEnd", bill.gmtBillEnd);
        bill.mxzList.add(line);
        return bill;
    }

    private static Integer addOrder(State state, String personId, RentRoom room, String name, WalletApi.Bill... bills) {
        WalletApi.Order order = new WalletApi.Order();
        order.orderId = String.valueOf(state.nextId());
        order.orderName = name;
        order.payerId = Integer.parseInt(personId);
        order.scopeId = room.roomId;
        order.scopeName = room.communityName + " " + room.buildingNo + " " + room.roomNo;
        order.gmtCreate = LocalDateTime.now().format(TIME);
        order.gmtExpiry = bills[0].gmtDeadline;
        for (WalletApi.Bill bill : bills) {
            order.bills.add(bill);
        }
        WalletApi.addOrder(state, order);
        return Integer.valueOf(order.orderId);
    }

    /** the signed contract with its first order (created once) */
    private Reply contractOrder(Call call) {
        Contract c = contract(call.state, call.path("contractId"));
        if (c == null || !signed(c)) {
            return Reply.error(Reply.FAILED, "合同尚未签署");
        }
        if (c.orderId == null) {
            c.orderId = firstOrder(call.state, c);
        }
        return Reply.ok(contractView(call.state, c));
    }

    /** the current lease of the person on the room, its end extended by signed renewals */
    private Reply contractDetail(Call call) {
        advance(call.state);
        Contract lease = lease(call.state, call.param("personId"), intParam(call, "roomId"));
        if (lease == null) {
            return Reply.error(Reply.FAILED, "暂无合同");
        }
        Map<String, Object> view = contractView(call.state, lease);
        view.put("endTime", time(leaseEnd(call.state, lease)));
        return Reply.ok(view);
    }

    // ---- check-out ----

    /** a move-out request by the lease holder, on a day from today to the lease end */
    private Reply checkout(Call call) {
        String personId = call.param("customerId");
        int roomId = intParam(call, "roomId");
        Contract lease = lease(call.state, personId, roomId);
        if (lease == null || !lease.holder) {
            return Reply.error(Reply.FAILED, "只有承租人可以申请退房");
        }
        LocalDate date;
        try {
            date = day(call.param("start"));
        } catch (RuntimeException e) {
            return Reply.error(Reply.FAILED, "请选择退房日期");
        }
        if (date.isBefore(LocalDate.now()) || date.isAfter(leaseEnd(call.state, lease))) {
            return Reply.error(Reply.FAILED, "退房日期须在今天到租约到期日之间");
        }
        for (Checkout c : checkouts(call.state)) {
            if (c.contractId == lease.id && CHECKOUT_OPEN.equals(c.status)) {
                return Reply.error(Reply.FAILED, "您已提交退房申请，请等待管家处理");
            }
        }
        Checkout c = new Checkout();
        c.id = (int) call.state.nextId();
        c.personId = personId;
        c.roomId = roomId;
        c.contractId = lease.id;
        c.date = time(date);
        c.status = CHECKOUT_OPEN;
        checkouts(call.state).add(c);
        RentRoom room = room(call.state, roomId);
        return Reply.ok(null, "退房申请已提交，" + room.handlerName + "将与您确认" + date + "的退房事宜");
    }

    // ---- the person's rent tasks and rooms ----

    private static Map<String, Object> task(State state, int taskId, int roomId, String type, String typeDesc, String status, String statusDesc) {
        RentRoom room = room(state, roomId);
        Map<String, Object> task = new LinkedHashMap<>();
        task.put("taskId", taskId);
        task.put("roomId", roomId);
        task.put("taskType", type);
        task.put("taskTypeDesc", typeDesc);
        task.put("businessStatus", status);
        task.put("businessStatusDesc", statusDesc);
        Map<String, Object> register = new LinkedHashMap<>();
        register.put("id", roomId);
        if (room != null) {
            register.put("communityName", room.communityName);
            register.put("buildingNo", room.buildingNo);
            register.put("unitNo", room.unitNo);
            register.put("roomNo", room.roomNo);
            task.put("handlerName", room.handlerName);
            task.put("handlerMobile", room.handlerMobile);
            task.put("serviceCharge", monthlyFees(room, SERVICE));
            task.put("wifiFee", monthlyFees(room, WIFI));
        }
        task.put("roomRegisterVo", register);
        return task;
    }

    private static String monthlyFees(RentRoom room, String subject) {
        int sum = 0;
        for (Fee fee : room.fees) {
            if (fee.subject.equals(subject)) {
                sum += fee.monthly;
            }
        }
        return String.valueOf(sum);
    }

    private static final String[] BOOK_DESC = {"待管家确认", "待支付定金", "已锁定", "已关闭", "已取消"};
    private static final String[] CONTRACT_DESC = {"待管家确认", "待签署合同", "待支付账单", "已生效", "已取消", "已关闭"};
    private static final String[] PICK_DESC = {"待管家确认", "管家已确认", "看房中"};

    /** WorkFlowTaskBean list of searchType 0 (renting); the other search types are other areas' */
    private Reply tasks(Call call) {
        if (call.param("searchType") != null && !"0".equals(call.param("searchType"))) {
            return null;
        }
        advance(call.state);
        String personId = call.param("personId");
        List<Map<String, Object>> list = new ArrayList<>();
        for (HouseApi.PickRequest p : HouseApi.pickRequests(call.state)) {
            if (p.personId.equals(personId)) {
                Map<String, Object> task = task(call.state, (int) p.id, p.roomId, "CHECK_ROOM", "看房", p.ticketStatus,
                        PICK_DESC[PickRequestStatus.valueOf(p.ticketStatus).ordinal()]);
                boolean rentable = room(call.state, p.roomId) != null;
                task.put("directBook", rentable);
                task.put("isDirectBook", rentable);
                task.put("directContract", rentable);
                task.put("isDirectContract", rentable);
                Map<String, Object> pick = new LinkedHashMap<>();
                pick.put("ticketStatus", p.ticketStatus);
                pick.put("startTimeDesc", p.startTime);
                pick.put("timeTypeDesc", timeTypeDesc(p.timeType));
                pick.put("remark", "");
                task.put("pickRequestBean", pick);
                list.add(task);
            }
        }
        for (Booking b : bookings(call.state)) {
            if (b.personId.equals(personId) && b.contractId == null && !BookRequestStatus.CANCEL.getCode().equals(b.status)) {
                BookRequestStatus status = null;
                for (BookRequestStatus s : BookRequestStatus.values()) {
                    if (s.getCode().equals(b.status)) {
                        status = s;
                    }
                }
                Map<String, Object> task = task(call.state, b.id, b.roomId, "BOOK_ROOM", "预订", b.status, BOOK_DESC[status.ordinal()]);
                task.put("rentAmt", String.valueOf(b.rent));
                task.put("dispositAmt", String.valueOf(b.deposit));
                Map<String, Object> book = new LinkedHashMap<>();
                book.put("id", b.id);
                book.put("orderId", b.orderId);
                book.put("earnestAmt", String.valueOf(b.earnest));
                book.put("startTime", b.startTime.substring(0, 10));
                book.put("endTime", b.endTime.substring(0, 10));
                book.put("rentTerm", String.valueOf(b.rentTerm));
                book.put("payTerm", b.payTerm);
                book.put("remark", b.remark);
                task.put("rentBookBean", book);
                // the app reads the task's contract type when the contract is signed (ContractWebView)
                task.put("contractRentBean", contractView(call.state, bookedLease(b)));
                list.add(task);
            }
        }
        for (Contract c : contracts(call.state)) {
            if (c.personId.equals(personId) && !ContractRequestStatus.CANCEL.getCode().equals(c.status)) {
                boolean renewal = ContractType.RENT_EXTEND.getCode().equals(c.type);
                Map<String, Object> task = task(call.state, c.id, c.roomId, renewal ? "RESIGN_ROOM" : "SIGN_ROOM", renewal ? "续约" : "签约",
                        c.status, CONTRACT_DESC[ContractRequestStatus.valueOf(c.status).ordinal()]);
                task.put("rentAmt", String.valueOf(c.rent));
                task.put("dispositAmt", String.valueOf(c.deposit));
                task.put("contractRentBean", contractView(call.state, c));
                list.add(task);
            }
        }
        for (Checkout co : checkouts(call.state)) {
            if (co.personId.equals(personId) && CHECKOUT_OPEN.equals(co.status)) {
                Contract lease = contract(call.state, String.valueOf(co.contractId));
                Map<String, Object> task = task(call.state, co.id, co.roomId, "CHECKOUT_ROOM", "退房", co.status, "已提交");
                Map<String, Object> book = new LinkedHashMap<>();
                book.put("startTime", lease.startTime.substring(0, 10));
                book.put("endTime", leaseEnd(call.state, lease).toString());
                task.put("rentBookBean", book);
                task.put("contractRentBean", contractView(call.state, lease));
                Map<String, Object> request = new LinkedHashMap<>();
                request.put("startTime", co.date);
                task.put("serviceRequestBean", request);
                list.add(task);
            }
        }
        return Reply.page(list, call);
    }

    private static String timeTypeDesc(String timeType) {
        if ("1044001".equals(timeType)) {
            return "上午";
        } else if ("1044003".equals(timeType)) {
            return "下午";
        }
        return "晚上";
    }

    /** TenantRoomBean list: the rooms the person holds or shares a signed lease on */
    private Reply tenantRooms(Call call) {
        advance(call.state);
        String personId = call.path("personId");
        List<Map<String, Object>> list = new ArrayList<>();
        for (RentRoom room : rooms(call.state)) {
            Contract lease = lease(call.state, personId, room.roomId);
            if (lease != null) {
                Map<String, Object> r = new LinkedHashMap<>();
                r.put("roomId", room.roomId);
                r.put("roomType", room.roomType);
                r.put("roomName", room.roomNo);
                r.put("orgId", room.orgId);
                r.put("orgName", room.orgName);
                r.put("address", room.address);
                r.put("communityName", room.communityName);
                r.put("buildingNo", room.buildingNo);
                r.put("unitNo", room.unitNo);
                r.put("roomNo", room.roomNo);
                r.put("customerId", Integer.valueOf(personId));
                r.put("startTime", lease.startTime);
                r.put("endTime", leaseEnd(call.state, lease).atTime(23, 59, 59).format(TIME));
                r.put("extendAble", lease.holder && room.renewable ? 1 : 0);
                r.put("roomHolder", lease.holder ? 1 : 0);
                r.put("econtract", lease.formType == 1);
                r.put("price", (long) lease.rent);
                r.put("roomPrice", String.valueOf(lease.rent));
                r.put("supportTicketTypes", room.supportTicketTypes);
                list.add(r);
            }
        }
        return Reply.ok(list);
    }
}
