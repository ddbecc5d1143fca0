package backend;

import com.calveria.apartment.v2.bean.PaymentChannel;
import com.calveria.apartment.v2.bean.PaymentStatus;
import com.calveria.apartment.v2.constant.Constants;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.vallalin.saas.basic.constants.PaymentType;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Wallet area: balance and its ledger, the pay password (with its SMS code), withdrawal accounts
 * and withdrawals, coupons, orders with their bills (list, detail, pay with the balance or hand
 * to Alipay / WeChat Pay / the H5 cashier), recharges and the per-room pre-deposit accounts.
 * Seed sections: "wallets" (personId -> Wallet), "orders", "payOrders", "predeposits",
 * "serviceCenters", "h5CashierRooms", "wechatPay". Other areas may add orders with
 * addOrder(state, order) and read Order.paid().
 */
public class WalletApi implements Area {

    /** one person's money (section "wallets", keyed by personId) */
    public static class Wallet {
        public int accountId;
        public BigDecimal balance;
        public List<Entry> entries = new ArrayList<>();
        public List<AccountNum> accounts = new ArrayList<>();
        public List<Coupon> coupons = new ArrayList<>();
        public List<Withdrawal> withdrawals = new ArrayList<>();
        /** the last pay-password SMS code sent, until it is used */
        public String payCode;
    }

    /** a ledger line, read by the app as BookInfo */
    public static class Entry {
        public long id;
        public String bookSubjectName;
        public String transactionTime;
        public String money;
        public String balance;
        public String channelName;
        public String paymentTypeName;
    }

    /** a withdrawal account, read as CustomAccountNumberBean */
    public static class AccountNum {
        public long id;
        public int accountId;
        public String acctType;
        public String name;
        public String accountNumber;
        public String openId;
        public int isDefault;
    }

    /** read as LandlordUserCouponVo; money in fen; status 0 unused, 1 used */
    public static class Coupon {
        public int id;
        public int customId;
        public long money;
        public String moneyDesc;
        public Date startDate;
        public Date endDate;
        public BigDecimal rate;
        public int status;
        public String statusDesc;
        public int landlordId;
        public String landlordName;
    }

    public static class Withdrawal {
        public long id;
        public BigDecimal money;
        public String targetChannelId;
        public String peerAccountName;
        public String peerAccount;
        public String openId;
        public String gmtCreate;
        public String delayDays;
    }

    /** an order with its bills, read as OrderInfo; payerId is the personId */
    public static class Order {
        public String orderId;
        public String orderName;
        public int payerId;
        public int scopeId;
        public String scopeName;
        public int paymentStatus = PaymentStatus.WAIT_BUYER_PAY.getCode();
        public String paymentStatusDesc = PaymentStatus.WAIT_BUYER_PAY.getDesc();
        public String gmtCreate;
        public String gmtExpiry;
        public List<Bill> bills = new ArrayList<>();

        public boolean paid() {
            return paymentStatus == PaymentStatus.TRADE_SUCCESS.getCode();
        }
    }

    /** read as BillInfo (with mxzList and paymentList for the detail) */
    public static class Bill {
        public String billId;
        public String billName;
        public String billTypeDesc;
        public String billSubject;
        public String billSubjectDesc;
        public int scopeId;
        public String gmtBillStart;
        public String gmtBillEnd;
        public String gmtCreate;
        public String gmtDeadline;
        public BigDecimal amountDb;
        public BigDecimal paidAmountDb;
        public BigDecimal notPaidAmountDb;
        public int paymentStatus = PaymentStatus.WAIT_BUYER_PAY.getCode();
        public String paymentStatusDesc = PaymentStatus.WAIT_BUYER_PAY.getDesc();
        /** detail lines, read as BillSubInfo */
        public List<Map<String, Object>> mxzList = new ArrayList<>();
        /** payments, read as BillPaymentInfo */
        public List<Map<String, Object>> paymentList = new ArrayList<>();
    }

    /** a payment handed to an outside payer (Alipay, WeChat Pay, the H5 cashier); it stays unpaid until one reports back */
    public static class PayOrder {
        public long id;
        public String personId;
        public int paymentType;
        public String channel;
        public BigDecimal amount;
        public String billStr;
        public Integer couponId;
        public Integer userId;
        public int status = PaymentStatus.WAIT_BUYER_PAY.getCode();
        public String gmtCreate;
    }

    /** a room's utilities pre-deposit account, read as TenantRoomBean; billPower = personIds allowed to pay into it */
    public static class Predeposit {
        public int userId;
        public int roomId;
        public String roomName;
        public String communityName;
        public String buildingNo;
        public String unitNo;
        public String roomNo;
        public String address;
        public int svcCenterId;
        public String centerName;
        public BigDecimal preDeposit;
        public List<String> billPower = new ArrayList<>();
        public List<History> history = new ArrayList<>();
    }

    /** a pre-deposit payment, read as PayHistoryInfo */
    public static class History {
        public long paymentId;
        public String moneyPaid;
        public String channelName;
        public String paymentSerial;
        public String paymentTime;
    }

    public static class ServiceCenter {
        public int svcCenterId;
        public List<String> preRechargeAmounts;
        public Boolean allowInput;
    }

    public static class WechatPay {
        public String appid;
        public String api_key;
        public String partnerid;
    }

    private static final Random RANDOM = new Random();

    @Override
    public void register(Routes routes) {
        routes.add("financial/getbalance/customerId/{personId}", this::balance);
        routes.add("books/bookflows", this::bookFlows);
        routes.add("custom/paymentpassword/sendverifycode", this::sendPayCode);
        routes.add("custom/paymentpassword/post", this::setPayPassword);
        routes.add("custom/changepaymentpassword", this::changePayPassword);
        routes.add("custom/changepaymentpasswordbyverifycode", this::resetPayPassword);
        routes.add("custom/validatepaymentpassword", this::validatePayPassword);
        routes.add("pay/wechat/config", this::wechatConfig);
        routes.add("pay/alipay/mobile/recharge", call -> recharge(call, PaymentChannel.ali));
        routes.add("pay/wechatpay/mobile/recharge", call -> recharge(call, PaymentChannel.wechat));
        routes.add("customer/accountnum/query", this::accounts);
        routes.add("customer/accountnum/save", this::saveAccount);
        routes.add("customer/accountnum/setdefault", this::setDefaultAccount);
        routes.add("customer/accountnum/delete", this::deleteAccount);
        routes.add("financial/cashwithdrawal/add", this::withdraw);
        routes.add("order/orderandbills/list/op", this::orderList);
        routes.add("order/orderandbills/uppaid/info", this::unpaidOrder);
        routes.add("bill/info/query", this::billInfo);
        routes.add("landlord/coupon/usable/query", this::usableCoupons);
        routes.add("payment/balance", this::payWithBalance);
        routes.add("payment/alipay/mobile/queryparams", call -> payBillsOutside(call, PaymentChannel.ali));
        routes.add("payment/wechatpay/mobile/queryparams", call -> payBillsOutside(call, PaymentChannel.wechat));
        routes.add("order/payFromByRoomId", this::payFromByRoom);
        routes.add("injia/sendOrderToInjia", this::sendToCashier);
        routes.add("customCotenantEmpowers/contenantbillpower", this::billPower);
        routes.add("customer/tenant/listContract", this::predepositRooms);
        routes.add("product/managercenter/detail", this::serviceCenter);
        routes.add("pay/recharge/predeposit/thirdparty", this::predepositOutside);
        routes.add("pay/recharge/predeposit/balance", this::predepositFromBalance);
        routes.add("pay/recharge/predeposit/records", this::predepositHistory);
    }

    // ---- sections ----

    public static Map<String, Wallet> wallets(State state) {
        return state.section("wallets", new TypeToken<Map<String, Wallet>>() {
        }.getType());
    }

    public static List<Order> orders(State state) {
        return state.list("orders", Order.class);
    }

    public static List<PayOrder> payOrders(State state) {
        return state.list("payOrders", PayOrder.class);
    }

    public static List<Predeposit> predeposits(State state) {
        return state.list("predeposits", Predeposit.class);
    }

    /** for other areas: an order to pay (booking deposit, rent, service fees) */
    public static void addOrder(State state, Order order) {
        orders(state).add(order);
    }

    static Order order(State state, String orderId) {
        for (Order order : orders(state)) {
            if (order.orderId.equals(orderId)) {
                return order;
            }
        }
        return null;
    }

    private static Wallet wallet(Call call, String personId) {
        Map<String, Wallet> wallets = wallets(call.state);
        Wallet wallet = wallets.get(personId);
        if (wallet == null && call.state.customer(personId) != null) {
            wallet = new Wallet();
            wallet.accountId = (int) call.state.nextId();
            wallet.balance = BigDecimal.ZERO;
            wallets.put(personId, wallet);
        }
        return wallet;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static String money(BigDecimal value) {
        return value.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /** the amount as typed by the user; null when it is not a positive number */
    private static BigDecimal amount(String text) {
        try {
            BigDecimal value = new BigDecimal(text.trim());
            return value.signum() > 0 ? value : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** moves money in or out of the balance and writes the ledger line */
    private static void book(Call call, Wallet wallet, BigDecimal change, PaymentType type, String channelName) {
        wallet.balance = wallet.balance.add(change);
        Entry entry = new Entry();
        entry.id = call.state.nextId();
        entry.bookSubjectName = type.getName();
        entry.paymentTypeName = type.getName();
        entry.transactionTime = now();
        entry.money = (change.signum() > 0 ? "+" : "") + money(change);
        entry.balance = money(wallet.balance);
        entry.channelName = channelName;
        wallet.entries.add(0, entry);
    }

    // ---- balance and ledger ----

    private Reply balance(Call call) {
        Wallet wallet = wallet(call, call.path("personId"));
        return wallet == null ? Reply.error(Reply.FAILED, "用户不存在") : Reply.ok(money(wallet.balance));
    }

    private Reply bookFlows(Call call) {
        Wallet wallet = wallet(call, call.param("customerId"));
        return Reply.page(wallet == null ? new ArrayList<Entry>() : wallet.entries, call);
    }

    // ---- pay password ----

    private Reply sendPayCode(Call call) {
        Wallet wallet = wallet(call, call.param("personId"));
        if (wallet == null) {
            return Reply.error(Reply.FAILED, "用户不存在");
        }
        wallet.payCode = String.format("%06d", RANDOM.nextInt(1000000));
        return Reply.ok(null, "验证码已发送至" + call.state.customer(call.param("personId")).mobile);
    }

    /** the person when the SMS code matches (the code is used up), else null */
    private static Customer checkPayCode(Call call) {
        Wallet wallet = wallet(call, call.param("personId"));
        if (wallet == null || wallet.payCode == null || !wallet.payCode.equals(call.param("verifyCode"))) {
            return null;
        }
        wallet.payCode = null;
        return call.state.customer(call.param("personId"));
    }

    private static boolean validPayPassword(String password) {
        return password != null && password.matches("\\d{6}");
    }

    private Reply setPayPassword(Call call) {
        if (!validPayPassword(call.param("paymentPassword"))) {
            return Reply.error(Reply.FAILED, "支付密码须为6位数字");
        }
        Customer customer = checkPayCode(call);
        if (customer == null) {
            return Reply.error(Reply.FAILED, "验证码错误");
        }
        customer.payPassword = call.param("paymentPassword");
        return Reply.ok(null);
    }

    private Reply changePayPassword(Call call) {
        Customer customer = call.state.customer(call.param("personId"));
        if (customer == null || customer.payPassword == null
                || !customer.payPassword.equals(call.param("oldPaymentPassword"))) {
            return Reply.error(Reply.FAILED, "原支付密码错误");
        }
        return setPayPassword(call);
    }

    /** the screen "by ID card" sends the ID number in oldPaymentPassword */
    private Reply resetPayPassword(Call call) {
        Customer customer = call.state.customer(call.param("personId"));
        if (customer == null || !customer.cardNo.equalsIgnoreCase(String.valueOf(call.param("oldPaymentPassword")))) {
            return Reply.error(Reply.FAILED, "身份证号码不正确");
        }
        return setPayPassword(call);
    }

    private Reply validatePayPassword(Call call) {
        Customer customer = call.state.customer(call.param("personId"));
        if (customer == null || customer.payPassword == null || !customer.payPassword.equals(call.param("paymentPassword"))) {
            return Reply.error(-1, "支付密码错误");
        }
        return Reply.ok(null);
    }

    // ---- outside payers ----

    private Reply wechatConfig(Call call) {
        WechatPay pay = call.state.section("wechatPay", WechatPay.class);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("appid", pay.appid);
        data.put("api_key", pay.api_key);
        return Reply.ok(data);
    }

    /** records the payment and answers what the channel's SDK needs: AliPayCore or WXPayCore */
    private static Reply handOut(Call call, PayOrder order, PaymentChannel channel, String subject) {
        order.id = call.state.nextId();
        order.channel = channel.name();
        order.gmtCreate = now();
        payOrders(call.state).add(order);
        Map<String, Object> data = new LinkedHashMap<>();
        if (channel == PaymentChannel.ali) {
            // Alipay's app SDK expects a signed order string with fields such as app_id, method,
            // biz_content and sign. This one carries only the trade number, amount and subject,
            // unsigned and not URL-encoded, so only a caller that reads these three fields can use
            // it.
            data.put("payInfo", "out_trade_no=" + order.id + "&total_amount=" + money(order.amount) + "&subject=" + subject);
            return Reply.ok(data);
        }
        WechatPay pay = call.state.section("wechatPay", WechatPay.class);
        data.put("appid", pay.appid);
        data.put("partnerid", pay.partnerid);
        // The prepay id is built here from the record id, not issued by WeChat Pay's unified-order
        // call, so WeChat itself does not know it.
        data.put("prepayid", "wx" + order.id);
        data.put("noncestr", Long.toHexString(RANDOM.nextLong()));
        data.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        data.put("package", "Sign=WXPay");
        // The sign is the upper-case hex of String.hashCode over appid, id and amount. WeChat Pay
        // instead signs the sorted request fields with the merchant key using MD5 or HMAC-SHA256,
        // so a check against WeChat's rule would reject it.
        data.put("sign", Integer.toHexString((pay.appid + order.id + order.amount).hashCode()).toUpperCase());
        return Reply.ok(data);
    }

    private Reply recharge(Call call, PaymentChannel channel) {
        PayOrder order = new PayOrder();
        order.personId = call.param("customerId");
        order.amount = amount(call.param("amount"));
        if (wallet(call, order.personId) == null || order.amount == null) {
            return Reply.error(Reply.FAILED, "充值金额不正确");
        }
        order.paymentType = PaymentType.Recharge.getCode();
        return handOut(call, order, channel, PaymentType.Recharge.getName());
    }

    // ---- withdrawal accounts and withdrawals ----

    private Reply accounts(Call call) {
        Wallet wallet = wallet(call, call.param("customerId"));
        return Reply.ok(wallet == null ? new ArrayList<AccountNum>() : wallet.accounts);
    }

    private Reply saveAccount(Call call) {
        Wallet wallet = wallet(call, call.param("customerId"));
        String type = call.param("acctType");
        String number = call.param("accountNumber");
        if (wallet == null || number == null || number.trim().isEmpty()
                || !(Constants.ACCOUNT_TYPE.ALIPAY.equals(type) || Constants.ACCOUNT_TYPE.WEIXIN.equals(type))) {
            return Reply.error(Reply.FAILED, "账户信息不完整");
        }
        if (Constants.ACCOUNT_TYPE.WEIXIN.equals(type) && (call.param("openId") == null || call.param("openId").isEmpty())) {
            return Reply.error(Reply.FAILED, "微信账户须先授权");
        }
        AccountNum account = new AccountNum();
        account.id = call.state.nextId();
        account.accountId = wallet.accountId;
        account.acctType = type;
        account.name = call.param("name");
        account.accountNumber = number.trim();
        account.openId = call.param("openId");
        account.isDefault = "1".equals(call.param("isDefault")) || wallet.accounts.isEmpty() ? 1 : 0;
        if (account.isDefault == 1) {
            for (AccountNum a : wallet.accounts) {
                a.isDefault = 0;
            }
        }
        wallet.accounts.add(account);
        return Reply.ok(String.valueOf(account.id));
    }

    /** the wallet holding the account record accountNumId, and the record */
    private static Object[] findAccount(Call call) {
        for (Wallet wallet : wallets(call.state).values()) {
            for (AccountNum a : wallet.accounts) {
                if (String.valueOf(a.id).equals(call.param("accountNumId"))) {
                    return new Object[]{wallet, a};
                }
            }
        }
        return null;
    }

    private Reply setDefaultAccount(Call call) {
        Object[] found = findAccount(call);
        if (found == null || !String.valueOf(((Wallet) found[0]).accountId).equals(call.param("accountId"))) {
            return Reply.error(Reply.FAILED, "账户不存在");
        }
        for (AccountNum a : ((Wallet) found[0]).accounts) {
            a.isDefault = a == found[1] ? 1 : 0;
        }
        return Reply.ok(null);
    }

    private Reply deleteAccount(Call call) {
        Object[] found = findAccount(call);
        if (found == null) {
            return Reply.error(Reply.FAILED, "账户不存在");
        }
        Wallet wallet = (Wallet) found[0];
        wallet.accounts.remove(found[1]);
        if (((AccountNum) found[1]).isDefault == 1 && !wallet.accounts.isEmpty()) {
            wallet.accounts.get(0).isDefault = 1;
        }
        return Reply.ok(null);
    }

    private Reply withdraw(Call call) {
        Wallet wallet = wallet(call, call.param("applicantId"));
        BigDecimal money = amount(call.param("money"));
        if (wallet == null || money == null || money.compareTo(BigDecimal.ONE) < 0) {
            return Reply.error(Reply.FAILED, "提现金额不能少于1元");
        }
        if (money.compareTo(wallet.balance) > 0) {
            return Reply.error(Reply.FAILED, "余额不足");
        }
        AccountNum target = null;
        for (AccountNum a : wallet.accounts) {
            if (a.accountNumber.equals(call.param("peerAccount"))) {
                target = a;
            }
        }
        if (target == null) {
            return Reply.error(Reply.FAILED, "提现账户不存在");
        }
        Withdrawal w = new Withdrawal();
        w.id = call.state.nextId();
        w.money = money;
        w.targetChannelId = call.param("targetChannelId");
        w.peerAccountName = call.param("peerAccountName");
        w.peerAccount = target.accountNumber;
        w.openId = call.param("openId");
        w.gmtCreate = now();
        w.delayDays = "3";
        wallet.withdrawals.add(w);
        book(call, wallet, money.negate(), PaymentType.CashWithdrawal,
                Constants.ACCOUNT_TYPE.WEIXIN.equals(target.acctType) ? "微信" : "支付宝");
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("delayDays", w.delayDays);
        return Reply.ok(data);
    }

    // ---- orders and bills ----

    private Reply orderList(Call call) {
        boolean unpaid = "unpaid".equals(call.param("queryType"));
        List<Order> list = new ArrayList<>();
        for (Order order : orders(call.state)) {
            if (String.valueOf(order.payerId).equals(call.param("payerId")) && order.paid() != unpaid) {
                list.add(unpaid ? unpaidView(order) : order);
            }
        }
        return Reply.page(list, call);
    }

    /** the order with only its bills still to pay */
    private static Order unpaidView(Order order) {
        Order view = new Order();
        view.orderId = order.orderId;
        view.orderName = order.orderName;
        view.payerId = order.payerId;
        view.scopeId = order.scopeId;
        view.scopeName = order.scopeName;
        view.paymentStatus = order.paymentStatus;
        view.paymentStatusDesc = order.paymentStatusDesc;
        view.gmtCreate = order.gmtCreate;
        view.gmtExpiry = order.gmtExpiry;
        for (Bill bill : order.bills) {
            if (bill.notPaidAmountDb.signum() > 0) {
                view.bills.add(bill);
            }
        }
        return view;
    }

    private Reply unpaidOrder(Call call) {
        Order order = order(call.state, call.param("orderId"));
        return order == null ? Reply.error(Reply.FAILED, "订单不存在") : Reply.ok(unpaidView(order));
    }

    private static Object[] findBill(State state, String billId) {
        for (Order order : orders(state)) {
            for (Bill bill : order.bills) {
                if (bill.billId.equals(billId)) {
                    return new Object[]{order, bill};
                }
            }
        }
        return null;
    }

    private Reply billInfo(Call call) {
        Object[] found = findBill(call.state, call.param("billId"));
        if (found == null) {
            return Reply.error(Reply.FAILED, "账单不存在");
        }
        Bill bill = (Bill) found[1];
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("bill", bill);
        data.put("mxzList", bill.mxzList);
        data.put("paymentList", bill.paymentList);
        return Reply.ok(data);
    }

    /** the bills named in billStr ([{"billId","toPayAmount"}]), each the payer's and to be paid in full; else null */
    private static List<Bill> billsToPay(State state, String payerId, String billStr) {
        List<Bill> bills = new ArrayList<>();
        try {
            JsonArray array = JsonParser.parseString(billStr).getAsJsonArray();
            for (JsonElement e : array) {
                Object[] found = findBill(state, e.getAsJsonObject().get("billId").getAsString());
                if (found == null || !String.valueOf(((Order) found[0]).payerId).equals(payerId)) {
                    return null;
                }
                Bill bill = (Bill) found[1];
                BigDecimal toPay = e.getAsJsonObject().get("toPayAmount").getAsBigDecimal();
                if (bill.notPaidAmountDb.signum() <= 0 || toPay.compareTo(bill.notPaidAmountDb) != 0 || bills.contains(bill)) {
                    return null;
                }
                bills.add(bill);
            }
        } catch (RuntimeException e) {
            return null;
        }
        return bills.isEmpty() ? null : bills;
    }

    private static BigDecimal total(List<Bill> bills) {
        BigDecimal total = BigDecimal.ZERO;
        for (Bill bill : bills) {
            total = total.add(bill.notPaidAmountDb);
        }
        return total;
    }

    /** a coupon may pay at most rate (default all) of the bills, within its dates, once */
    private static boolean usable(Coupon coupon, BigDecimal total) {
        Date now = new Date();
        BigDecimal rate = coupon.rate == null ? BigDecimal.ONE : coupon.rate;
        return coupon.status == 0 && !now.before(coupon.startDate) && !now.after(coupon.endDate)
                && BigDecimal.valueOf(coupon.money, 2).compareTo(total.multiply(rate)) <= 0;
    }

    private Reply usableCoupons(Call call) {
        Wallet wallet = wallet(call, call.param("customId"));
        List<Bill> bills = new ArrayList<>();
        try {
            for (JsonElement e : JsonParser.parseString(call.param("jsonStr")).getAsJsonArray()) {
                Object[] found = findBill(call.state, e.getAsJsonObject().get("billId").getAsString());
                if (found != null) {
                    bills.add((Bill) found[1]);
                }
            }
        } catch (RuntimeException e) {
            return Reply.error(Reply.FAILED, "账单参数错误");
        }
        List<Coupon> list = new ArrayList<>();
        long max = 0;
        for (Coupon coupon : wallet == null ? new ArrayList<Coupon>() : wallet.coupons) {
            if (usable(coupon, total(bills))) {
                list.add(coupon);
                max = Math.max(max, coupon.money);
            }
        }
        Map<String, Object> page = new LinkedHashMap<>();
        page.put("currentPage", 1);
        page.put("totalCount", list.size());
        page.put("totalPage", 1);
        page.put("list", list);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("couponCnt", list.size());
        data.put("maxMoney", BigDecimal.valueOf(max, 2).stripTrailingZeros().toPlainString());
        data.put("couponVos", page);
        return Reply.ok(data);
    }

    /** the customer's coupon couponId when it is usable for total, else null */
    private static Coupon coupon(Wallet wallet, String couponId, BigDecimal total) {
        for (Coupon coupon : wallet.coupons) {
            if (String.valueOf(coupon.id).equals(couponId) && usable(coupon, total)) {
                return coupon;
            }
        }
        return null;
    }

    private Reply payWithBalance(Call call) {
        String payerId = call.param("paymentOperatorId");
        Wallet wallet = wallet(call, payerId);
        List<Bill> bills = wallet == null ? null : billsToPay(call.state, payerId, call.param("billStr"));
        if (bills == null) {
            return Reply.error(Reply.FAILED, "账单已支付或不存在");
        }
        BigDecimal total = total(bills);
        String couponId = call.param("couponId");
        Coupon coupon = couponId == null ? null : coupon(wallet, couponId, total);
        if (couponId != null && coupon == null) {
            return Reply.error(Reply.FAILED, "优惠券不可用");
        }
        BigDecimal due = coupon == null ? total : total.subtract(BigDecimal.valueOf(coupon.money, 2));
        if (due.compareTo(wallet.balance) > 0) {
            return Reply.error(Reply.FAILED, "余额不足");
        }
        if (coupon != null) {
            coupon.status = 1;
            coupon.statusDesc = "已使用";
        }
        book(call, wallet, due.negate(), PaymentType.OrderPayment, "余额");
        long paymentId = call.state.nextId();
        for (Bill bill : bills) {
            Map<String, Object> payment = new LinkedHashMap<>();
            payment.put("id", paymentId);
            payment.put("payerId", Integer.parseInt(payerId));
            payment.put("channelDisplayValue", "余额");
            payment.put("paymentSerial", String.valueOf(paymentId));
            payment.put("paymentType", PaymentType.OrderPayment.getCode());
            payment.put("paidAmount", bill.notPaidAmountDb.movePointRight(2).intValue());
            payment.put("gmtPaidDisplayValue", now());
            payment.put("status", PaymentStatus.TRADE_SUCCESS.getCode());
            bill.paymentList.add(payment);
            bill.paidAmountDb = bill.paidAmountDb.add(bill.notPaidAmountDb);
            bill.notPaidAmountDb = BigDecimal.ZERO;
            bill.paymentStatus = PaymentStatus.TRADE_SUCCESS.getCode();
            bill.paymentStatusDesc = PaymentStatus.TRADE_SUCCESS.getDesc();
        }
        for (Order order : orders(call.state)) {
            if (!order.paid() && total(order.bills).signum() == 0) {
                order.paymentStatus = PaymentStatus.TRADE_SUCCESS.getCode();
                order.paymentStatusDesc = PaymentStatus.TRADE_SUCCESS.getDesc();
            }
        }
        return Reply.ok(money(wallet.balance));
    }

    private Reply payBillsOutside(Call call, PaymentChannel channel) {
        String payerId = call.param("paymentOperatorId");
        Wallet wallet = wallet(call, payerId);
        List<Bill> bills = wallet == null ? null : billsToPay(call.state, payerId, call.param("billStr"));
        if (bills == null) {
            return Reply.error(Reply.FAILED, "账单已支付或不存在");
        }
        String couponId = call.param("couponId");
        Coupon coupon = couponId == null ? null : coupon(wallet, couponId, total(bills));
        if (couponId != null && coupon == null) {
            return Reply.error(Reply.FAILED, "优惠券不可用");
        }
        PayOrder order = new PayOrder();
        order.personId = payerId;
        order.paymentType = PaymentType.OrderPayment.getCode();
        order.billStr = call.param("billStr");
        order.amount = coupon == null ? total(bills) : total(bills).subtract(BigDecimal.valueOf(coupon.money, 2));
        order.couponId = coupon == null ? null : coupon.id;
        return handOut(call, order, channel, PaymentType.OrderPayment.getName());
    }

    private Reply payFromByRoom(Call call) {
        List<Integer> rooms = call.state.list("h5CashierRooms", Integer.class);
        return Reply.ok(rooms.contains(call.intParam("roomId", -1)));
    }

    /** hands the bills to the third-party H5 cashier; the answer is the cashier page's address */
    private Reply sendToCashier(Call call) {
        String payerId = call.param("paymentOperatorId");
        List<Bill> bills = wallet(call, payerId) == null ? null : billsToPay(call.state, payerId, call.param("billStr"));
        if (bills == null) {
            return Reply.error(Reply.FAILED, "账单已支付或不存在");
        }
        PayOrder order = new PayOrder();
        order.id = call.state.nextId();
        order.personId = payerId;
        order.paymentType = PaymentType.OrderPayment.getCode();
        order.channel = "injia";
        order.billStr = call.param("billStr");
        order.amount = total(bills);
        order.gmtCreate = now();
        payOrders(call.state).add(order);
        return Reply.ok("https://cashier.injia.com/h5/pay?orderNo=" + order.id + "&amount=" + money(order.amount));
    }

    // ---- pre-deposit ----

    private Reply billPower(Call call) {
        for (Predeposit p : predeposits(call.state)) {
            if (String.valueOf(p.roomId).equals(call.param("roomId"))) {
                return Reply.ok(p.billPower.contains(call.param("cutomerId")));
            }
        }
        return Reply.ok(false);
    }

    private Reply predepositRooms(Call call) {
        List<Map<String, Object>> rooms = new ArrayList<>();
        for (Predeposit p : predeposits(call.state)) {
            if (p.billPower.contains(call.param("customerId"))) {
                Map<String, Object> room = new LinkedHashMap<>();
                room.put("roomId", p.roomId);
                room.put("roomName", p.roomName);
                room.put("communityName", p.communityName);
                room.put("buildingNo", p.buildingNo);
                room.put("unitNo", p.unitNo);
                room.put("roomNo", p.roomNo);
                room.put("address", p.address);
                room.put("userId", p.userId);
                room.put("customerId", Integer.parseInt(call.param("customerId")));
                room.put("svcCenterId", p.svcCenterId);
                room.put("centerName", p.centerName);
                room.put("preDeposit", money(p.preDeposit));
                rooms.add(room);
            }
        }
        return Reply.ok(rooms);
    }

    private Reply serviceCenter(Call call) {
        List<ServiceCenter> centers = call.state.list("serviceCenters", ServiceCenter.class);
        for (ServiceCenter c : centers) {
            if (String.valueOf(c.svcCenterId).equals(call.param("centerId"))) {
                return Reply.ok(c);
            }
        }
        return Reply.error(Reply.FAILED, "服务中心不存在");
    }

    /** the pre-deposit account userId when person may pay into it, else null */
    private static Predeposit predeposit(Call call, String userId, String personId) {
        for (Predeposit p : predeposits(call.state)) {
            if (String.valueOf(p.userId).equals(userId) && p.billPower.contains(personId)) {
                return p;
            }
        }
        return null;
    }

    private Reply predepositOutside(Call call) {
        PayOrder order = new PayOrder();
        order.personId = call.param("customerId");
        order.amount = amount(call.param("amount"));
        Predeposit account = predeposit(call, call.param("userId"), order.personId);
        if (account == null || order.amount == null) {
            return Reply.error(Reply.FAILED, "充值金额或账户不正确");
        }
        order.userId = account.userId;
        order.paymentType = PaymentType.PreDepositRecharge.getCode();
        PaymentChannel channel = String.valueOf(PaymentChannel.wechat.value).equals(call.param("rechargeChannel"))
                ? PaymentChannel.wechat : PaymentChannel.ali;
        return handOut(call, order, channel, PaymentType.PreDepositRecharge.getName());
    }

    private Reply predepositFromBalance(Call call) {
        String personId = call.param("operatorId");
        Wallet wallet = wallet(call, personId);
        Predeposit account = predeposit(call, call.param("userId"), personId);
        BigDecimal amount = amount(call.param("amount"));
        if (wallet == null || account == null || amount == null) {
            return Reply.error(Reply.FAILED, "充值金额或账户不正确");
        }
        if (amount.compareTo(wallet.balance) > 0) {
            return Reply.error(Reply.FAILED, "余额不足");
        }
        book(call, wallet, amount.negate(), PaymentType.PreDepositRecharge, "余额");
        account.preDeposit = account.preDeposit.add(amount);
        History h = new History();
        h.paymentId = call.state.nextId();
        h.moneyPaid = money(amount);
        h.channelName = "余额";
        h.paymentSerial = String.valueOf(h.paymentId);
        h.paymentTime = now();
        account.history.add(0, h);
        return Reply.ok(money(account.preDeposit));
    }

    private Reply predepositHistory(Call call) {
        for (Predeposit p : predeposits(call.state)) {
            if (String.valueOf(p.roomId).equals(call.param("roomId")) && p.billPower.contains(call.param("personId"))) {
                return Reply.ok(p.history);
            }
        }
        return Reply.ok(new ArrayList<History>());
    }
}
