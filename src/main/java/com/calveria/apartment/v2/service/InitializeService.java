/*
 * Runs startup work on the IntentService worker thread, and refreshing the splash-screen ad is its
 * only job. start() sends the INIT action, and onHandleIntent checks that action and calls
 * requestSplashAds. requestSplashAds asks the server for loading-position ads, per room when a
 * room id and person id are stored and the generic set otherwise. Both callbacks pass the reply to
 * handleSplashResponse, which caches the first ad's image, link and title, or clears them.
 */
package com.calveria.apartment.v2.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.calveria.apartment.v2.bean.ADBean;
import com.calveria.apartment.v2.bean.ADType;
import com.calveria.apartment.v2.storage.AppPrefs;
import com.calveria.apartment.v2.ui.SplashImageCache;
import com.calveria.apartment.v2.vendor.net.ApartmentApi;
import com.calveria.apartment.v2.vendor.net.volley.VolleyManager;
import com.calveria.apartment.v2.vendor.net.volley.core.VolleyError;
import com.calveria.apartment.v2.vendor.net.volley.JsonResponseCallback;
import com.calveria.apartment.v2.vendor.refresh.inner.ApiResult;
import com.calveria.common.util.StringUtils;

import java.util.HashMap;
import java.util.List;

/**
 * 启动后的初始化任务放到这个服务来做
 *
 */
public class InitializeService extends IntentService {

    public InitializeService() {
        super("InitializeService");
    }

    @Override
    public void onCreate() {
        super.onCreate();

    }

    public static void start(Context context) {
        Intent intent = new Intent(context, InitializeService.class);
        intent.setAction("com.lianyu_plus.operation.service.action.INIT");
        context.startService(intent);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // Any other action, or a null intent, is ignored.
        if (intent != null && "com.lianyu_plus.operation.service.action.INIT".equals(intent.getAction())) {
            requestSplashAds();
        }
    }

    private void requestSplashAds() {
        String roomId = AppPrefs.getRoomId();
        if (!StringUtils.isEmpty(roomId) && !TextUtils.isEmpty(AppPrefs.getPersonId())) {
            //有房间Id且已登录时按房间获取广告
            ApartmentApi.fetchPositionRooms(this, ADType.Loaing, new JsonResponseCallback() {
                @Override
                protected void onSuccess(Object object) {
                    handleResponse((ApiResult<List<ADBean>>) object);
                }

                protected void handleResponse(ApiResult<List<ADBean>> response) {
                    handleSplashResponse(response);
                }

                // Request errors are ignored, leaving the previously cached splash image and
                // stored link and title in place.
                @Override
                protected void onError(VolleyError error) {
                }
            }, roomId);
        } else {
            // Headers are reset to an empty map first, so this request carries none of the headers
            // set earlier.
            VolleyManager.setHeaders(new HashMap<String, String>());
            ApartmentApi.fetchLoadingPosition(this, new JsonResponseCallback() {
                @Override
                protected void onSuccess(Object object) {
                    handleResponse((ApiResult<List<ADBean>>) object);
                }

                protected void handleResponse(ApiResult<List<ADBean>> response) {
                    handleSplashResponse(response);
                }

                // Errors are ignored here too, so the old splash ad stays.
                @Override
                protected void onError(VolleyError error) {
                }
            });
        }
    }

    private void handleSplashResponse(ApiResult<List<ADBean>> response) {
        SplashImageCache cache = new SplashImageCache(InitializeService.this);
        // A failed result or null data changes nothing; only a successful reply can replace or
        // clear the ad.
        if (response.isSuccess() && response.getData() != null) {
            // Only the first ad is used; an empty list or a null first entry clears the stored ad.
            if (response.getData().isEmpty() || response.getData().get(0) == null) {
                clearSplashAd(cache);
                return;
            }

            ADBean bean = response.getData().get(0);
            String url = bean.picUrl;
            if (!StringUtils.isEmpty(url)) {
                // The image is saved as "splash.jpg" from the URL with "_1080_1920" appended, so
                // ".../a.png" becomes ".../a.png_1080_1920".
                cache.downloadImage("splash.jpg", url + "_1080_1920");
                AppPrefs.setAdUrl(StringUtils.toString(bean.link));
                AppPrefs.setAdTitle(StringUtils.toString(bean.title));
            } else {
                // A first ad without a picture URL clears the ad instead of keeping the old one.
                clearSplashAd(cache);
            }
        }
    }

    /**
     * Resets link and title to empty strings and deletes the cached image, so the prefs and the
     * file stay in step.
     */
    private void clearSplashAd(@NonNull SplashImageCache cache) {
        AppPrefs.setAdUrl("");
        AppPrefs.setAdTitle("");
        cache.deleteSplash();
    }
}
