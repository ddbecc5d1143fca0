package backend;


import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Room facilities (estate): the standard furnishing a room comes with (estates), the models a tenant may
 * rent for the room by category (1 electric, 2 furniture, 3 other), the rental orders (one per model,
 * 1141001 to configure until the housekeeper installs it) and each model's detail, rental rules and
 * introduction page. A model with an order still to configure can't be applied for again and leaves the
 * apply list of the room.
 * Seed section "facilities": models, estates, orders (orders grow at run time).
 */
public class FacilityApi implements Area {

    static final int TO_CONFIGURE = 1141001;
    static final int CONFIGURED = 1141002;

    public static class Model {
        public int modelId;
        /** the facility type: 1 electric, 2 furniture, 3 other */
        public int categoryId;
        public String maxCategoryName;
        public String categoryName;
        public String brandName;
        public String modelName;
        public String modelCode;
        public String specName;
        /** yuan per month */
        public long rentPrice;
        public int minRentMonths;
        public long depositMoney;
        public long damageCompensationPrice;
        public String rentRemark;
        public String description;
        /** offered for rent (the standard furnishing isn't) */
        public boolean rentable;
    }

    /** a facility in a room */
    public static class Estate {
        public int estateId;
        public int modelId;
        public int roomId;
        public String code;
        public String newStatusName;
        public String estateStatusName;
        /** part of the room's standard furnishing */
        public boolean standard;
    }

    public static class Order {
        public int orderId;
        public String personId;
        public int roomId;
        public int modelId;
        public int estateId;
        public int configStatus;
        public String applyDateTime;
    }

    public static class Data {
        public List<Model> models = new ArrayList<>();
        public List<Estate> estates = new ArrayList<>();
        public List<Order> orders = new ArrayList<>();
    }

    @Override
    public void register(Routes routes) {
        routes.add("estate/order/fixed/list", this::roomFacilities);
        routes.add("estate/estateLeaseStrategy/getConfigurableAsset", this::configurable);
        routes.add("estate/order/apply", this::apply);
        routes.add("estate/model/detail", this::detail);
        routes.add("estate/model/description/{modelId}", this::description);
    }

    static Data data(State state) {
        return state.section("facilities", Data.class);
    }

    private static RentApi.RentRoom room(Call call) {
        Customer customer = call.customer();
        return customer == null ? null : HomeApi.tenancy(call.state, customer.personId, call.param("roomId"));
    }

    private static Reply notTenant() {
        return Reply.error(Reply.FAILED, "您不是该房间的租客");
    }

    private static Model model(Data data, int modelId) {
        for (Model m : data.models) {
            if (m.modelId == modelId) {
                return m;
            }
        }
        return null;
    }

    private static Estate estate(Data data, int estateId) {
        for (Estate e : data.estates) {
            if (e.estateId == estateId) {
                return e;
            }
        }
        return null;
    }

    private static boolean toConfigure(Data data, int roomId, int modelId) {
        for (Order o : data.orders) {
            if (o.roomId == roomId && o.modelId == modelId && o.configStatus == TO_CONFIGURE) {
                return true;
            }
        }
        return false;
    }

    /** customerId, roomId: the room's rental orders (paged) and its standard furnishing */
    private Reply roomFacilities(Call call) {
        RentApi.RentRoom room = room(call);
        if (room == null) {
            return notTenant();
        }
        Data data = data(call.state);
        List<Map<String, Object>> orders = new ArrayList<>();
        for (Order o : data.orders) {
            if (o.roomId == room.roomId) {
                Map<String, Object> item = item(model(data, o.modelId), estate(data, o.estateId));
                item.put("orderId", o.orderId);
                item.put("configStatus", o.configStatus);
                item.put("configStatusName", o.configStatus == CONFIGURED ? "已配置" : "待配置");
                orders.add(item);
            }
        }
        List<Map<String, Object>> standard = new ArrayList<>();
        for (Estate e : data.estates) {
            if (e.roomId == room.roomId && e.standard) {
                standard.add(item(model(data, e.modelId), e));
            }
        }
        Map<String, Object> roomVo = new LinkedHashMap<>();
        roomVo.put("roomNo", room.roomNo);
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("estateOrderVoPageVo", Reply.page(orders, call).data);
        result.put("rommVo", roomVo);
        result.put("estateStandardConfigList", standard);
        return Reply.ok(result);
    }

    /** roomId, categoryId, page, pageSize: the models of the type the room may still apply for */
    private Reply configurable(Call call) {
        // the app sends no customerId here: the ticket's owner, when there is one, must be the room's tenant
        if (call.customer() != null && room(call) == null) {
            return notTenant();
        }
        int roomId = call.intParam("roomId", 0);
        Data data = data(call.state);
        List<Map<String, Object>> list = new ArrayList<>();
        for (Model m : data.models) {
            if (m.rentable && m.categoryId == call.intParam("categoryId", 0) && !toConfigure(data, roomId, m.modelId)) {
                list.add(item(m, null));
            }
        }
        return Reply.page(list, call);
    }

    /** customerId, roomId, modelIds ("12,15"): one order per model */
    private Reply apply(Call call) {
        RentApi.RentRoom room = room(call);
        if (room == null) {
            return notTenant();
        }
        Data data = data(call.state);
        String ids = call.param("modelIds");
        if (ids == null || ids.trim().isEmpty()) {
            return Reply.error(Reply.FAILED, "请选择要申请的设施");
        }
        List<Model> models = new ArrayList<>();
        for (String id : ids.split(",")) {
            Model m;
            try {
                m = model(data, Integer.parseInt(id.trim()));
            } catch (NumberFormatException e) {
                m = null;
            }
            if (m == null || !m.rentable) {
                return Reply.error(Reply.FAILED, "设施不存在");
            }
            if (toConfigure(data, room.roomId, m.modelId)) {
                return Reply.error(Reply.FAILED, m.categoryName + "已申请，正在等待配置");
            }
            models.add(m);
        }
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        StringBuilder orderIds = new StringBuilder();
        for (Model m : models) {
            Order o = new Order();
            o.orderId = (int) call.state.nextId();
            o.personId = call.customer().personId;
            o.roomId = room.roomId;
            o.modelId = m.modelId;
            o.configStatus = TO_CONFIGURE;
            o.applyDateTime = now;
            data.orders.add(o);
            orderIds.append(orderIds.length() == 0 ? "" : ",").append(o.orderId);
        }
        return Reply.ok(orderIds.toString());
    }

    /** modelId, estateId, orderId (0 when none), roomId */
    private Reply detail(Call call) {
        Data data = data(call.state);
        Model m = model(data, call.intParam("modelId", 0));
        if (m == null) {
            return Reply.error(Reply.FAILED, "设施不存在");
        }
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("maxCategoryName", m.maxCategoryName);
        d.put("minCategoryName", m.categoryName);
        d.put("brandName", m.brandName);
        d.put("modelName", m.modelName);
        d.put("specName", m.specName);
        d.put("temrPrice", m.rentPrice);
        d.put("temrPriceDesc", m.rentPrice + "元/月");
        d.put("payTermUnitDesc", "按月支付");
        d.put("minRentUnit", m.minRentMonths + "个月");
        d.put("depositMoney", m.depositMoney);
        d.put("depositMoneyDesc", m.depositMoney + "元");
        d.put("damageCompensationPrice", m.damageCompensationPrice);
        d.put("damageCompensationPriceDesc", m.damageCompensationPrice + "元");
        d.put("rentRemark", m.rentRemark);
        d.put("descriptionUrl", m.description == null ? null : call.apiBase() + "estate/model/description/" + m.modelId);
        Estate e = estate(data, call.intParam("estateId", 0));
        if (e != null && e.modelId == m.modelId) {
            d.put("estateId", e.estateId);
            d.put("code", e.code);
            d.put("estateStatusName", e.estateStatusName);
        }
        for (Order o : data.orders) {
            if (o.orderId == call.intParam("orderId", 0) && o.modelId == m.modelId) {
                d.put("applyDateTime", o.applyDateTime);
            }
        }
        return Reply.ok(d);
    }

    /** the model's introduction page */
    private Reply description(Call call) {
        Model m = model(data(call.state), Integer.parseInt(call.path("modelId")));
        if (m == null || m.description == null) {
            return Reply.error(Reply.FAILED, "设施不存在");
        }
        String html = "<html><head><meta charset=\"utf-8\"></head><body><h3>" + m.brandName + " " + m.modelName
                + "</h3><p>" + m.description + "</p></body></html>";
        return Reply.file(html.getBytes(StandardCharsets.UTF_8), "text/html; charset=utf-8");
    }

    /** a model (and the estate when there is one) as FacalityInfo */
    private static Map<String, Object> item(Model m, Estate e) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("modelId", m.modelId);
        item.put("categoryName", m.categoryName);
        item.put("brandName", m.brandName);
        item.put("modelName", m.modelName);
        item.put("modelCode", m.modelCode);
        item.put("specName", m.specName);
        item.put("price", m.rentPrice);
        item.put("priceDesc", m.rentPrice + "元/月");
        item.put("termUnit", "月");
        item.put("estateId", e == null ? 0 : e.estateId);
        item.put("newStatusName", e == null ? null : e.newStatusName);
        return item;
    }
}
