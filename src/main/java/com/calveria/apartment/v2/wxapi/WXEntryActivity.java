/*
 * Receives WeChat SDK callbacks for login. On success it exchanges the returned code for an openId
 * at WeChat's OAuth endpoint, posts the openId on EventBus and closes itself. On cancel, denial or
 * any other error code, and on a failed request, it closes and shows a toast or an error. The SDK
 * routes each incoming intent through handleIntent to onReq or onResp.
 */
package com.calveria.apartment.v2.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.calveria.apartment.v2.R;
import com.calveria.apartment.v2.UnoContext;
import com.calveria.apartment.v2.bean.Event;
import com.calveria.apartment.v2.bean.WXKeyExtentBean;
import com.calveria.apartment.v2.ui.PageNavigator;
import com.calveria.apartment.v2.vendor.net.volley.VolleyManager;
import com.calveria.apartment.v2.vendor.net.volley.JsonResponseCallback;
import com.calveria.apartment.v2.vendor.net.volley.core.VolleyError;
import com.calveria.common.util.StringUtils;
import com.calveria.common.util.UiUtils;

import org.greenrobot.eventbus.EventBus;

public class WXEntryActivity extends AppCompatActivity implements IWXAPIEventHandler {

    private IWXAPI wxApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The same value is sent as appid in requestOpenId's token request.
        wxApi = WXAPIFactory.createWXAPI(this, UnoContext.getLockCode(), false);
        // handleIntent decodes the SDK intent and calls onReq or onResp on this handler.
        wxApi.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return the newest intent rather than the one that first
        // started the activity.
        setIntent(intent);
        wxApi.handleIntent(intent, this);
        finish();
    }

    // 微信发送的请求将回调到onReq方法
    @Override
    public void onReq(BaseReq baseReq) {
    }

    //    发送到微信请求的响应结果
    @Override
    public void onResp(BaseResp baseResp) { //使用微信登录也是这个回调
        // Treats every response as a SendAuth result; a response of another type would throw on
        // this cast.
        SendAuth.Resp resp = ((SendAuth.Resp) baseResp);//授权返回的信息
        String code = resp.code; //获得code码用作获取Access Token和openId
        // Only ERR_OK goes on to the network call. Every other code closes the activity and shows
        // a message.
        switch (baseResp.errCode) {
            case BaseResp.ErrCode.ERR_OK://0
                requestOpenId(code);
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL://-2
                finish();
                UiUtils.toastRes(this, R.string.errcode_cancel);
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED://-4
                finish();
                UiUtils.toastRes(this, R.string.errcode_deny);
                break;
            default:
                finish();
                UiUtils.toastRes(this, R.string.errcode_unknown);
                break;
        }
    }

    /**
     * 用code换取access_token，取得openId后通过事件发出
     *
     * @param code 微信授权返回的code
     */
    private void requestOpenId(String code) {
        final StringBuilder sb = new StringBuilder();
        // grant_type=authorization_code tells the endpoint to trade the one-time login code for a
        // token and openId.
        sb.append("https://api.weixin.qq.com/sns/oauth2/access_token?")
                .append("appid=").append(UnoContext.getLockCode()).append("&")
                .append("secret=").append(UnoContext.getLockToken()).append("&")
                .append("code=").append(code).append("&")
                .append("grant_type=authorization_code");

        // Both callbacks below call dismissLoading, so the indicator is cleared on success and on
        // failure.
        PageNavigator.showLoading(this, new long[0]);
        VolleyManager.getInstance().addStringRequest(this, sb.toString(), new JsonResponseCallback() {
            @Override
            protected void onSuccess(Object data) {
                // Relies on the callback having already parsed the JSON body into a
                // WXKeyExtentBean.
                WXKeyExtentBean bean = (WXKeyExtentBean) data;
                onWxKeyReceived(bean);
            }

            protected void onWxKeyReceived(WXKeyExtentBean bean) {
                PageNavigator.dismissLoading();
                // A reply without an openid, such as an error body, counts as failure and produces
                // no event.
                if (!StringUtils.isEmpty(bean.getOpenid())) {
                    // Posted before finish so that subscribers get the openId while this screen
                    // closes.
                    EventBus.getDefault().post(new Event.TransWXOpenIdEvent(bean.getOpenid()));
                    finish();
                    UiUtils.showToastRes(R.string.errcode_success);
                } else {
                    finish();
                    UiUtils.showToastRes(R.string.errcode_unknown);
                }
            }

            @Override
            protected void onError(VolleyError error) {
                PageNavigator.dismissLoading();
                finish();
                PageNavigator.showError(error);
            }
        }, new boolean[]{});
    }
}
