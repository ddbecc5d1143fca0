/*
 * Serves the profile routes of an in-memory backend: each handler that register adds finds a
 * customer through the Call or the State, checks the request parameters, and on success changes
 * fields of that Customer or adds entries to the State sections "authens", "feedbacks" and
 * "avatars". Avatar uploads are kept by personId, and the headpic route, added with
 * routes.addFree, answers one only when the requested name matches the stored file name. An
 * authentication submission marks the customer as pending, and the latest-authens query returns
 * the last matching entry in list order. The password reset and the mobile change each consume an
 * SMS code through SmsCodeApi, and only after their other checks pass.
 */
package backend;

import com.calveria.apartment.v2.constant.Constants;
import com.google.gson.reflect.TypeToken;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Profile area: the customer's profile (read, nickname/signature/sex/birthday, avatar upload),
 * real-name authentication submissions, change of mobile (SMS code to the new number), e-mail,
 * login password by SMS code, and app feedback with pictures. Seed sections: "authens" (list of
 * submissions), "feedbacks" (list), "avatars" (personId -> uploaded picture).
 */
public class ProfileApi implements Area {

    /** a real-name authentication submission (the app reads it as AuthenInfo) */
    public static class Authen {
        public long id;
        public String customerId;
        public String orgId;
        public String customerName;
        public String idType;
        public String idTypeDesc;
        public String idNo;
        /** Constants.CARD_AUTHER: 2 pending, 1 approved, 3 refused */
        public int status;
        public String refuseTypeDesc;
        public String remark;
        public List<String> pics;
        public Date createTime;
    }

    /** app feedback (advice/submit) */
    public static class Feedback {
        public long id;
        public String customerId;
        public String remark;
        public List<String> pics;
        public Date createTime;
    }

    @Override
    public void register(Routes routes) {
        routes.add("customer/regdetail/customerId/{personId}", new Handler() {
            @Override
            public Reply handle(Call call) {
                Customer customer = call.state.customer(call.path("personId"));
                if (customer == null) {
                    return Reply.error(Reply.FAILED, "用户不存在");
                }
                return Reply.ok(customer.profile());
            }
        });
        routes.addFree("customer/headpic/{personId}/{name}", new Handler() {
            @Override
            public Reply handle(Call call) {
                Call.Upload avatar = avatars(call.state).get(call.path("personId"));
                if (avatar == null || !avatar.fileName.equals(call.path("name"))) {
                    return Reply.error(404, "没有这张图片");
                }
                return Reply.file(avatar.content, "image/jpeg");
            }
        });
        routes.add("customer/detail/update", new Handler() {
            @Override
            public Reply handle(Call call) {
                return updateDetail(call);
            }
        });
        routes.add("customer/changemobile", new Handler() {
            @Override
            public Reply handle(Call call) {
                return changeMobile(call);
            }
        });
        routes.add("customer/updateemail", new Handler() {
            @Override
            public Reply handle(Call call) {
                Customer customer = call.customer();
                if (customer == null) {
                    return Reply.error(Reply.FAILED, "用户不存在");
                }
                String email = call.param("email");
                if (email == null || !email.matches("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+")) {
                    return Reply.error(Reply.FAILED, "邮箱格式不正确");
                }
                customer.email = email;
                return Reply.ok(null);
            }
        });
        routes.addFree("customer/resetpwd/mobile", new Handler() {
            @Override
            public Reply handle(Call call) {
                Customer customer = call.state.customerByMobile(call.param("mobile"));
                if (customer == null) {
                    return Reply.error(Reply.FAILED, "该手机号未注册");
                }
                String password = call.param("password");
                if (password == null || password.length() < 6) {
                    return Reply.error(Reply.FAILED, "密码不能少于6位");
                }
                if (!SmsCodeApi.consume(call.state, customer.mobile, call.param("verifycode"))) {
                    return Reply.error(Reply.FAILED, "验证码错误或已过期");
                }
                customer.password = password;
                return Reply.ok(null);
            }
        });
        routes.add("customer/authen/submit", new Handler() {
            @Override
            public Reply handle(Call call) {
                return submitAuthen(call);
            }
        });
        routes.add("customer/query/latest/authens", new Handler() {
            @Override
            public Reply handle(Call call) {
                Authen latest = null;
                for (Authen a : authens(call.state)) {
                    if (a.customerId.equals(call.param("customerId"))) {
                        latest = a;
                    }
                }
                return Reply.ok(latest);
            }
        });
        routes.add("advice/submit", new Handler() {
            @Override
            public Reply handle(Call call) {
                Customer customer = call.customer();
                if (customer == null) {
                    return Reply.error(Reply.FAILED, "用户不存在");
                }
                String remark = call.param("remark");
                if (remark == null || remark.trim().isEmpty()) {
                    return Reply.error(Reply.FAILED, "请填写反馈内容");
                }
                Feedback feedback = new Feedback();
                feedback.id = call.state.nextId();
                feedback.customerId = customer.personId;
                feedback.remark = remark;
                feedback.pics = fileNames(call.files("pics"));
                feedback.createTime = new Date();
                feedbacks(call.state).add(feedback);
                return Reply.ok(null);
            }
        });
    }

    /**
     * Changes the fields sent (nickname, personsign, sex, birthday) and, with a "headpic" file,
     * the avatar (served at customer/headpic/{personId}/{name}); answers the avatar's address.
     */
    private Reply updateDetail(Call call) {
        Customer customer = call.customer();
        if (customer == null) {
            return Reply.error(Reply.FAILED, "用户不存在");
        }
        String sex = call.param("sex");
        if (sex != null && !Constants.Sex.MAN.equals(sex) && !Constants.Sex.WOMEN.equals(sex)) {
            return Reply.error(Reply.FAILED, "性别不正确");
        }
        String birthday = call.param("birthday");
        if (birthday != null) {
            try {
                if (new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(birthday).after(new Date())) {
                    return Reply.error(Reply.FAILED, "生日不能晚于今天");
                }
            } catch (ParseException e) {
                return Reply.error(Reply.FAILED, "生日格式不正确");
            }
            customer.birthDay = birthday;
        }
        String nickname = call.param("nickname");
        if (nickname != null) {
            if (nickname.trim().isEmpty()) {
                return Reply.error(Reply.FAILED, "昵称不能为空");
            }
            customer.nickname = nickname;
        }
        if (call.param("personsign") != null) {
            customer.perSign = call.param("personsign");
        }
        if (sex != null) {
            customer.sex = sex;
            customer.sexDesc = Constants.Sex.MAN.equals(sex) ? "男" : "女";
        }
        List<Call.Upload> pics = call.files("headpic");
        if (!pics.isEmpty()) {
            avatars(call.state).put(customer.personId, pics.get(0));
            customer.headPicUrl = call.apiBase() + "customer/headpic/"
                    + customer.personId + "/" + pics.get(0).fileName;
        }
        return Reply.ok(customer.headPicUrl);
    }

    /**
     * mobile = the old number, newmobile, verifycode (sent to newmobile), idno (needed when the
     * customer is authenticated).
     */
    private Reply changeMobile(Call call) {
        Customer customer = call.customer();
        if (customer == null) {
            customer = call.state.customerByMobile(call.param("mobile"));
        }
        if (customer == null || !customer.mobile.equals(call.param("mobile"))) {
            return Reply.error(Reply.FAILED, "原手机号不正确");
        }
        String newMobile = call.param("newmobile");
        if (!SmsCodeApi.isMobile(newMobile)) {
            return Reply.error(Reply.FAILED, "手机号码格式不正确");
        }
        if (call.state.customerByMobile(newMobile) != null) {
            return Reply.error(Reply.FAILED, "该手机号已被注册");
        }
        if (customer.cardAuthen == Constants.CARD_AUTHER.AUTHED && !customer.cardNo.equals(call.param("idno"))) {
            return Reply.error(Reply.FAILED, "身份证号码不正确");
        }
        if (!SmsCodeApi.consume(call.state, newMobile, call.param("verifycode"))) {
            return Reply.error(Reply.FAILED, "验证码错误或已过期");
        }
        customer.mobile = newMobile;
        return Reply.ok(null);
    }

    /** orgId, customerId, name, idno, idtype and two pictures (front, back) under "pics" */
    private Reply submitAuthen(Call call) {
        Customer customer = call.customer();
        if (customer == null) {
            return Reply.error(Reply.FAILED, "用户不存在");
        }
        if (customer.cardAuthen == Constants.CARD_AUTHER.AUTHED) {
            return Reply.error(Reply.FAILED, "您已通过实名认证");
        }
        if (customer.cardAuthen == Constants.CARD_AUTHER.AUTHING) {
            return Reply.error(Reply.FAILED, "实名认证正在审核中");
        }
        String name = call.param("name");
        String idNo = call.param("idno");
        if (name == null || name.trim().isEmpty() || idNo == null || idNo.trim().isEmpty()) {
            return Reply.error(Reply.FAILED, "请填写姓名和证件号码");
        }
        if (call.files("pics").size() < 2) {
            return Reply.error(Reply.FAILED, "请上传证件正反面照片");
        }
        Authen authen = new Authen();
        authen.id = call.state.nextId();
        authen.customerId = customer.personId;
        authen.orgId = call.param("orgId");
        authen.customerName = name;
        authen.idNo = idNo;
        authen.idType = call.param("idtype");
        authen.idTypeDesc = idTypeDesc(authen.idType);
        authen.status = Constants.CARD_AUTHER.AUTHING;
        authen.pics = fileNames(call.files("pics"));
        authen.createTime = new Date();
        authens(call.state).add(authen);
        customer.cardAuthen = Constants.CARD_AUTHER.AUTHING;
        customer.cardAuthenDesc = "认证中";
        customer.authenCheckStatus = null;
        customer.authenCheckStatusDesc = "";
        return Reply.ok(null);
    }

    private static String idTypeDesc(String idType) {
        Map<String, String> names = new LinkedHashMap<>();
        names.put(Constants.CARD_CHOICE.IDCARD, "身份证");
        names.put(Constants.CARD_CHOICE.PASSPORT, "护照");
        names.put(Constants.CARD_CHOICE.HKAndMacao, "港澳通行证");
        names.put(Constants.CARD_CHOICE.StudentIDCard, "学生证");
        names.put(Constants.CARD_CHOICE.TAIWAN, "台湾通行证");
        String name = names.get(idType);
        return name == null ? "" : name;
    }

    private static List<String> fileNames(List<Call.Upload> uploads) {
        List<String> names = new ArrayList<>();
        for (Call.Upload upload : uploads) {
            names.add(upload.fileName);
        }
        return names;
    }

    public static List<Authen> authens(State state) {
        return state.list("authens", Authen.class);
    }

    public static List<Feedback> feedbacks(State state) {
        return state.list("feedbacks", Feedback.class);
    }

    public static Map<String, Call.Upload> avatars(State state) {
        return state.section("avatars", new TypeToken<Map<String, Call.Upload>>() {
        }.getType());
    }
}
