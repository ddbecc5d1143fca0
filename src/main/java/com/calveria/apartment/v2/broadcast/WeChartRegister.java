/*
 * Each time this receiver gets a broadcast, it creates a WeChat SDK API object for the receiving
 * context and registers the app id with it, so registration repeats on every delivery.
 */
package com.calveria.apartment.v2.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信支付 appId 注册
 * */

public class WeChartRegister extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        IWXAPI api = WXAPIFactory.createWXAPI(context,null);
        api.registerApp("YOUR_WECHAT_APP_ID");
    }
}
