/*
 * Receives WeChat Pay results. The incoming Intent goes to the IWXAPI held by WxPayClient, which
 * calls back onResp. The error code and message are then passed on to WxPayClient before the
 * activity closes.
 */
package com.calveria.apartment.v2.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.calveria.payment.weixin.WxPayClient;

/**
 * 微信支付结果回调：把结果交给 WxPayClient
 */
public class WXPayEntryActivity extends AppCompatActivity implements IWXAPIEventHandler {

    private IWXAPI wxApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // the API WxPayClient registered when it sent the pay request
        wxApi = WxPayClient.getInstance(this).getApi();
        wxApi.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return this newest intent instead of the one that first
        // started the activity.
        setIntent(intent);
        wxApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    // 微信支付的结果
    @Override
    public void onResp(BaseResp baseResp) {
        WxPayClient.getInstance(this).onResponse(baseResp.errCode, baseResp.errStr);
        // Closes straight after reporting, so this activity never stays on screen.
        finish();
    }
}
