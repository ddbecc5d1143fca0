/*
 * Exposes to JavaScript, under the module name "BackClick", the ways a React Native page leaves or
 * redirects. onBackClick just finishes the current activity. onBackClickWithResult branches on
 * modelId to post a picked coupon on the EventBus, open a native page or emit a refresh event. It
 * finishes the activity unless the branch opened another page.
 */
package com.calveria.apartment.v2.rn.back;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.calveria.apartment.v2.bean.Event;
import com.calveria.apartment.v2.bean.ID;
import com.calveria.apartment.v2.bean.LandlordUserCouponVo;
import com.calveria.apartment.v2.rn.RNEventSender;
import com.calveria.apartment.v2.storage.AppPrefs;
import com.calveria.apartment.v2.ui.PageNavigator;
import com.calveria.common.util.json.JsonParser;

import org.greenrobot.eventbus.EventBus;

import java.util.Map;

import javax.annotation.Nullable;

public class BackModule extends ReactContextBaseJavaModule {

    public BackModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "BackClick";
    }

    @Nullable
    @Override
    public Map<String, Object> getConstants() {
        return super.getConstants();
    }

    @ReactMethod
    public void onBackClick() {
        // getCurrentActivity can return null when no activity is attached, so it is checked before
        // finish.
        if (getCurrentActivity() != null) {
            getCurrentActivity().finish();
        }
    }

    //接收RN回传参数 进行相应的逻辑处理
    @ReactMethod
    public void onBackClickWithResult(int modelId,String data) {

        // For modelId 0, data is coupon JSON. After posting, 0 is not 1, 2 or 4, so the call
        // reaches the final else and finishes the activity.
        if(0 == modelId) {
            LandlordUserCouponVo vo = JsonParser.fromJson(data, LandlordUserCouponVo.class);
            EventBus.getDefault().post(new Event.SelcteCouponEvent(vo));
        }

        if(1 == modelId) {
            // modelId为1时跳转到添加租客页，当前页面不关闭
            PageNavigator.openRnTenantAdd(getCurrentActivity(), AppPrefs.getRoomId());
        } else {
            // For modelId 2, "CallbackRefresh" is emitted to JS, and the activity is then finished
            // as well, because 2 is not 4.
            if(2 == modelId) {
                RNEventSender.emitEvent(getReactApplicationContext(),"CallbackRefresh",null);
            }

            if(4 == modelId) {
                //跳转到webView页面
                ID id = JsonParser.fromJson(data, ID.class);
                // Here data is JSON holding an id, and the web page opens without finishing the
                // current activity.
                PageNavigator.openRnWebView(getCurrentActivity(), id.getId());
            } else {
                // Reached for modelIds 0, 2 and any other value such as 3; all of them finish the
                // current page.
                if (getCurrentActivity() != null) {
                    getCurrentActivity().finish();
                }
            }
        }
    }
}
