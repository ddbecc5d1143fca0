package backend;

import com.google.gson.reflect.TypeToken;

import java.util.Map;
import java.util.Random;

/**
 * SMS verification codes (message/sendcode). The app sends type="" for every use (register,
 * forgotten password, change of mobile), so one code per mobile serves them all. A code lives 5
 * minutes (the app's SMS timeout) and is used up by the first check that matches. Areas that
 * check a code call consume(). Seed section "smsCodes": mobile -> code.
 */
public class SmsCodeApi implements Area {

    static final long CODE_TTL_MILLIS = 300000;

    private final Random random = new Random();

    /** a code sent to a mobile */
    public static class SmsCode {
        public String code;
        public long expiresAt;
    }

    @Override
    public void register(Routes routes) {
        routes.addFree("message/sendcode", new Handler() {
            @Override
            public Reply handle(Call call) {
                String mobile = call.param("mobile");
                if (!isMobile(mobile)) {
                    return Reply.error(Reply.FAILED, "手机号码格式不正确");
                }
                SmsCode sms = new SmsCode();
                sms.code = String.format("%06d", random.nextInt(1000000));
                sms.expiresAt = System.currentTimeMillis() + CODE_TTL_MILLIS;
                codes(call.state).put(mobile, sms);
                return Reply.ok(null, "验证码已发送至" + mobile);
            }
        });
    }

    public static Map<String, SmsCode> codes(State state) {
        return state.section("smsCodes", new TypeToken<Map<String, SmsCode>>() {
        }.getType());
    }

    /** true when code is the live code sent to mobile; the code is then used up */
    public static boolean consume(State state, String mobile, String code) {
        SmsCode sms = codes(state).get(mobile);
        if (sms == null || sms.expiresAt < System.currentTimeMillis() || !sms.code.equals(code)) {
            return false;
        }
        codes(state).remove(mobile);
        return true;
    }

    static boolean isMobile(String mobile) {
        return mobile != null && mobile.matches("1\\d{10}");
    }
}
