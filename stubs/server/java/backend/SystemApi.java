package backend;


import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Outside hosts the app talks to directly, served here so the app can reach them in a run without
 * the internet: the WeChat open platform's OAuth code exchange
 * (https://api.weixin.qq.com/sns/oauth2/access_token, reached under weixin/ of the api base: the
 * caller maps the host there). It answers in WeChat's own format, not the envelope. The app ids and
 * secrets it knows are the WeChat Pay config ("wechatPay"); codes are what WeChat hands the app after
 * the user agreed (authorize), each good for one exchange. Seed section: "weixinOAuth".
 */
public class SystemApi implements Area {

    public static class WeixinOAuth {
        /** code -> appid + "/" + WeChat user */
        public Map<String, String> codes = new LinkedHashMap<>();
        /** appid + "/" + WeChat user -> openid (one per app and user) */
        public Map<String, String> openIds = new LinkedHashMap<>();
    }

    @Override
    public void register(Routes routes) {
        routes.addFree("weixin/sns/oauth2/access_token", new Handler() {
            @Override
            public Reply handle(Call call) {
                return accessToken(call);
            }
        });
    }

    static WeixinOAuth oauth(State state) {
        return state.section("weixinOAuth", WeixinOAuth.class);
    }

    /**
     * What WeChat does when its user agrees to log in to the app: a code for the app to exchange
     * (the WeChat app stand-in in a test calls this).
     */
    public static String authorize(State state, String appid, String user) {
        synchronized (state) {
            String code = UUID.randomUUID().toString().replace("-", "");
            oauth(state).codes.put(code, appid + "/" + user);
            return code;
        }
    }

    /** appid, secret, code, grant_type=authorization_code -> the user's openid for the app */
    private Reply accessToken(Call call) {
        WalletApi.WechatPay app = call.state.section("wechatPay", WalletApi.WechatPay.class);
        Map<String, Object> answer = new LinkedHashMap<>();
        String grant = oauth(call.state).codes.get(call.param("code"));
        if (!app.appid.equals(call.param("appid"))) {
            answer.put("errcode", 40013);
            answer.put("errmsg", "invalid appid");
        } else if (!app.api_key.equals(call.param("secret"))) {
            answer.put("errcode", 40125);
            answer.put("errmsg", "invalid appsecret");
        } else if (!"authorization_code".equals(call.param("grant_type")) || grant == null || !grant.startsWith(app.appid + "/")) {
            answer.put("errcode", 40029);
            answer.put("errmsg", "invalid code");
        } else {
            oauth(call.state).codes.remove(call.param("code"));
            String openId = oauth(call.state).openIds.get(grant);
            if (openId == null) {
                openId = "o" + UUID.randomUUID().toString().replace("-", "").substring(0, 27);
                oauth(call.state).openIds.put(grant, openId);
            }
            answer.put("access_token", UUID.randomUUID().toString().replace("-", ""));
            answer.put("expires_in", 7200);
            answer.put("refresh_token", UUID.randomUUID().toString().replace("-", ""));
            answer.put("openid", openId);
            answer.put("scope", "snsapi_userinfo");
        }
        return Reply.file(State.GSON.toJson(answer).getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
    }
}
