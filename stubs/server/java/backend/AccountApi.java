package backend;

import java.util.Map;

/**
 * Account area: log-in (customer/authenticate, also the new-device check with type=ChgDevice),
 * registration with an SMS code (customer/register) and sign-out.
 */
public class AccountApi implements Area {

    @Override
    public void register(Routes routes) {
        routes.addFree("customer/authenticate", new Handler() {
            @Override
            public Reply handle(Call call) {
                return authenticate(call);
            }
        });
        routes.addFree("customer/register", new Handler() {
            @Override
            public Reply handle(Call call) {
                return register(call);
            }
        });
        routes.add("customer/signout", new Handler() {
            @Override
            public Reply handle(Call call) {
                call.state.endSession(call.ticket());
                return Reply.ok(null);
            }
        });
    }

    /**
     * username = mobile, pwd = password, deviceSign = the device's id. The first log-in binds the
     * device; another device gets 43505 until it confirms the account's ID number
     * (type=ChgDevice, verifyCode), which moves the binding. Success issues a ticket.
     */
    private Reply authenticate(Call call) {
        Customer customer = call.state.customerByMobile(call.param("username"));
        if (customer == null || !customer.password.equals(call.param("pwd"))) {
            return Reply.error(Reply.FAILED, "用户名或密码错误");
        }
        String deviceSign = call.param("deviceSign");
        if ("ChgDevice".equals(call.param("type"))) {
            if (!customer.cardNo.equals(call.param("verifyCode"))) {
                return Reply.error(Reply.FAILED, "身份证号码不正确");
            }
            customer.deviceSign = deviceSign;
        } else if (customer.deviceSign == null || customer.deviceSign.isEmpty()) {
            customer.deviceSign = deviceSign;
        } else if (!customer.deviceSign.equals(deviceSign)) {
            return Reply.error(Reply.NEW_DEVICE, "您的账号已在其他设备登录，请验证身份");
        }
        Map<String, Object> data = customer.profile();
        data.put("ticket", call.state.issueTicket(customer));
        return Reply.ok(data);
    }

    /**
     * mobile, checkCode (the code message/sendcode sent to that mobile), password (at least 6).
     * Creates the account, not yet bound to a device; answers its personId.
     */
    private Reply register(Call call) {
        String mobile = call.param("mobile");
        if (!SmsCodeApi.isMobile(mobile)) {
            return Reply.error(Reply.FAILED, "手机号码格式不正确");
        }
        if (call.state.customerByMobile(mobile) != null) {
            return Reply.error(Reply.FAILED, "该手机号已注册");
        }
        String password = call.param("password");
        if (password == null || password.length() < 6) {
            return Reply.error(Reply.FAILED, "密码不能少于6位");
        }
        if (!SmsCodeApi.consume(call.state, mobile, call.param("checkCode"))) {
            return Reply.error(Reply.FAILED, "验证码错误或已过期");
        }
        Customer customer = new Customer();
        customer.personId = String.valueOf(call.state.nextId());
        customer.mobile = mobile;
        customer.password = password;
        customer.payPassword = "";
        customer.deviceSign = "";
        customer.name = call.param("name");
        customer.nickname = "";
        customer.cardNo = "";
        customer.customerNo = "C" + customer.personId;
        customer.cardAuthen = 0;
        customer.cardAuthenDesc = "未认证";
        call.state.customers().add(customer);
        return Reply.ok(customer.personId);
    }
}
