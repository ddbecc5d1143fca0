/*
 * Exposes to JavaScript, as module "Token", the session data used for API calls and a hook for an
 * expired session. getToken resolves a map of base URL, ticket and person id. expiredToken
 * schedules a logout and a return to the login page from the current activity.
 */
package com.calveria.apartment.v2.rn.token;

import android.app.Activity;
import android.os.Handler;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.IllegalViewOperationException;
import com.calveria.apartment.v2.UnoContext;
import com.calveria.apartment.v2.storage.AppPrefs;
import com.calveria.apartment.v2.ui.PageNavigator;
import com.calveria.apartment.v2.vendor.net.ApiUrls;
import com.calveria.common.util.UiUtils;

public class TokenModule extends ReactContextBaseJavaModule {

    public TokenModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "Token";
    }

    @ReactMethod
    public void getToken(Promise promise){
        // Only IllegalViewOperationException rejects the promise; any other exception from the
        // prefs calls propagates out of the method.
        try {
            WritableMap map= Arguments.createMap();
            String baseUrl= ApiUrls.apiBase;
            String token= AppPrefs.getTicket();
            String personId = AppPrefs.getPersonId();

            map.putString("baseUrl",baseUrl);
            map.putString("token",token);
            map.putString("personId",personId);
            promise.resolve(map);
        }catch (IllegalViewOperationException e){
            promise.reject(e);
        }
    }


    @ReactMethod
    public void expiredToken(){
        // The activity is captured now, so the delayed task acts on the page that was current when
        // JS called, even if another page becomes current within the 500 ms.
        final Activity activity = getCurrentActivity();
        if (activity != null) {
            // new Handler() binds to the calling thread's Looper, so the task runs on that thread
            // after 500 ms.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    //清空登录信息，返回登录页
                    UnoContext.getInstance().logout();
                    // The login page is opened before the current activity finishes, so the user
                    // lands on login rather than on an empty back stack.
                    PageNavigator.openLogin(activity);
                    UiUtils.toastText(activity,"登录失效,请重新登录");
                    activity.finish();

                }
            },500);
        }
    }


}
