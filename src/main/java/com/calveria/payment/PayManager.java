/*
 * Routes a payment request to WeChat Pay or Alipay and reports the outcome through a PayCallback.
 * pay checks that the parameter string is non-empty and dispatches by channel. payByWeixin parses
 * the string as JSON, requires six fields and hands them to the WxPayClient singleton, which keeps
 * the callback until the WeChat response arrives. payByAlipay passes the string unchanged to
 * AlipayManager. Bad input is reported at once as error code 2, or code 7 for a null Alipay
 * string, and both clients are built from the context held by this shared instance.
 */
package com.calveria.payment;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.calveria.payment.alipay.AlipayManager;
import com.calveria.payment.weixin.WxPayClient;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 支付管理器
 */

public class PayManager {
    /**
     * Context kept from the first getInstance call, and used to obtain the WxPayClient and
     * AlipayManager singletons.
     */
    private Context mContext;
    private static PayManager instance;
    public enum PayChannel {
        WXPAY,ALIPAY
    }
    public interface PayCallback {
        /**
         * 支付成功
         */
        void onSuccess();

        /**
         * 取消支付
         */
        void onCancel();

        /**
         * 出现异常或发生错误
         * @param error  错误码
         *               1. 微信未安装或支付版本过低
         *               2. 支付参数错误
         *               3. 支付错误
         *               7. 支付宝异常
         * @param desc   错误描述
         */
        void onError(int error, String desc);
    }

    private PayManager(Context context) {
        this.mContext = context;
    }

    /**
     * Lazy double-checked singleton: after the first call the context argument is ignored and the
     * existing instance is returned.
     */
    public static PayManager getInstance(Context context) {
        if(instance == null){
            synchronized (PayManager.class){
                if(instance == null){
                    instance = new PayManager(context);
                }
            }}
        return instance;
    }

    /**
     * 支付
     */
    public void pay(Activity activity,PayChannel channel,String payinfo,PayCallback callback){
        // Null or empty parameters fail with code 2 before any channel is chosen, and callback
        // must be non-null here because it is invoked directly.
        if(TextUtils.isEmpty(payinfo)){
            callback.onError(2,"支付参数异常");
            return;
        }
        // Channels are matched by enum name, so each of the two values reaches exactly one branch.
        if(channel.name().equalsIgnoreCase(PayChannel.WXPAY.name())){
            payByWeixin(activity,payinfo,callback);
        }else if(channel.name().equalsIgnoreCase(PayChannel.ALIPAY.name())){
            payByAlipay(activity,payinfo,callback);
        }
    }

    /**
     * 微信支付
     */
    public void payByWeixin(Activity activity,String payParam,PayCallback callback){
        if(payParam != null){
            JSONObject payInfo = null;
            try {
                // Text that does not parse as JSON reports code 2 and returns before any WeChat
                // call is made.
                payInfo = new JSONObject(payParam);
            } catch (JSONException e) {
                ThrowableExtension.printStackTrace(e);
                if(callback != null)
                    callback.onError(2, "支付参数异常");
                return;
            }

            // All six fields must be non-empty, and a missing key fails this check too, so a
            // partial parameter set never reaches the SDK.
            if(!TextUtils.isEmpty(payInfo.optString("appid")) &&
                    !TextUtils.isEmpty(payInfo.optString("partnerid")) &&
                    !TextUtils.isEmpty(payInfo.optString("prepayid")) &&
                    !TextUtils.isEmpty(payInfo.optString("noncestr")) &&
                    !TextUtils.isEmpty(payInfo.optString("timestamp")) &&
                    !TextUtils.isEmpty(payInfo.optString("sign"))){
                // WxPayClient stores the callback, so success, cancel or a payment error arrives
                // later through its onResponse rather than before this method returns.
                WxPayClient.getInstance(mContext).sendPayRequest(payInfo.optString("appid"),
                        payInfo.optString("partnerid"),
                        payInfo.optString("prepayid"),
                        payInfo.optString("noncestr"),
                        payInfo.optString("timestamp"),
                        payInfo.optString("sign"),
                        callback);
            }else{
                if(callback != null)
                    callback.onError(2, "支付参数异常");
            }
        }else {
            if(callback != null)
                callback.onError(2, "支付参数异常");
        }
    }

    /**
     * 支付宝支付
     */
    public void payByAlipay(Activity activity,String paramInfo,PayCallback callback){
        if(paramInfo != null){
            // With a null callback the Alipay request is not started at all.
            if(callback != null)
                AlipayManager.getInstance(mContext).pay(activity,paramInfo,callback);
        }else{
            // A null Alipay string reports code 7, whereas pay rejects empty input earlier with
            // code 2.
            if(callback != null)
                callback.onError(7, "支付参数异常");
        }

    }
}
