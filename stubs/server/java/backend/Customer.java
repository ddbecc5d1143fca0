package backend;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A tenant account (seed section "customers"). password, payPassword and deviceSign stay on the
 * server; profile() is what the app reads as CustomRegisterBean.
 */
public class Customer {

    public String personId;
    public String mobile;
    public String password;
    public String payPassword;
    /** the device the account is bound to; empty until the first log-in binds one */
    public String deviceSign;
    public String name;
    public String nickname;
    public String sex;
    public String sexDesc;
    public String birthDay;
    public String perSign;
    public String headPicUrl;
    public String email;
    /** ID number */
    public String cardNo;
    public String customerNo;
    /** 0 none, 1 verified, 2 pending, 3 rejected */
    public int cardAuthen;
    public String cardAuthenDesc;
    public Integer authenCheckStatus;
    public String authenCheckStatusDesc;

    public Map<String, Object> profile() {
        Map<String, Object> p = new LinkedHashMap<>();
        p.put("personId", personId);
        p.put("mobile", mobile);
        p.put("name", name);
        p.put("nickname", nickname);
        p.put("sex", sex);
        p.put("sexDesc", sexDesc);
        p.put("birthDay", birthDay);
        p.put("perSign", perSign);
        p.put("headPicUrl", headPicUrl);
        p.put("hasPaymentPwd", payPassword != null && !payPassword.isEmpty());
        p.put("cardNo", cardNo);
        p.put("customerNo", customerNo);
        p.put("cardAuthen", cardAuthen);
        p.put("cardAuthenDesc", cardAuthenDesc);
        p.put("authenCheckStatus", authenCheckStatus);
        p.put("authenCheckStatusDesc", authenCheckStatusDesc);
        return p;
    }
}
