/*
 * Sends a WeChat Pay request through the WeChat open SDK and turns the later response into
 * PayCallback calls. sendPayRequest stores the callback, registers the app id on a fresh IWXAPI,
 * and checks that WeChat is installed and recent enough before it sends a PayReq. onResponse
 * receives the SDK's error code, maps it to success, cancel or error code 3, and then clears the
 * stored callback. Only one pending callback is held, so a new request replaces one that has not
 * been answered.
 */
package com.calveria.payment.weixin;

import android.content.Context;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.calveria.payment.PayManager;

/**
 * 微信支付客户端
 */

public class WxPayClient {
    private Context mContext;
    private IWXAPI api;
    private static WxPayClient instance;
    private WxPayClient(Context context){
        this.mContext = context;
    }

    public static WxPayClient getInstance(Context context){
        if(instance == null){
            synchronized (WxPayClient.class){
                if(instance == null){
                    instance = new WxPayClient(context);
                }
            }}
        return instance;
    }

    public void registerApp(String appId){
        // A new IWXAPI is created on every registration, so getApi returns the one from the latest
        // request, or null before any request.
        api = WXAPIFactory.createWXAPI(mContext, null);
        api.registerApp(appId);
    }

    public IWXAPI getApi() {
        return api;
    }

    private PayManager.PayCallback callback;

    public void sendPayRequest(String appId,String partnerId,String prepayid,
                               String noncestr,String timestamp,String sign,PayManager.PayCallback callback){
        this.callback = callback;
        registerApp(appId);
        if(!isWxAppSupported()){
            if(callback != null)
                callback.onError(1,"未安装微信或者微信版本过低");
            return ;
        }
        PayReq req = new PayReq();
        req.appId = appId;
        req.partnerId = partnerId;
        req.prepayId = prepayid;
        // The package value is fixed text, not one of the caller's parameters.
        req.packageValue= "Sign=WXPay";
        req.nonceStr = noncestr;
        req.timeStamp = timestamp;
        req.sign = sign;
        api.sendReq(req);
    }

    public void onResponse(int code,String errStr){
        if(callback != null){
            if(code == BaseResp.ErrCode.ERR_OK){
                callback.onSuccess();
            }else if(code == BaseResp.ErrCode.ERR_COMM){
                callback.onError(3,errStr);
            }else if(code == BaseResp.ErrCode.ERR_USER_CANCEL){
                callback.onCancel();
            }else{
                callback.onError(3,errStr);
            }
            // Cleared after any response, so a second response is ignored; codes other than the
            // three named ones are reported as errors.
            callback = null;
        }
    }

    // 微信已安装且其 API 版本支持支付
    private boolean isWxAppSupported(){
        return (api.isWXAppInstalled() && api.getWXAppSupportAPI() >= 570425345);
    }
}
