package com.calveria.apartment.v2.utils;

import android.content.Context;

import com.calveria.apartment.v2.storage.AppPrefs;
import com.calveria.apartment.v2.vendor.net.ApartmentApi;
import com.calveria.apartment.v2.vendor.net.volley.JsonResponseCallback;
import com.calveria.apartment.v2.vendor.net.volley.core.VolleyError;
import com.calveria.apartment.v2.vendor.refresh.inner.ApiResult;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import cn.jpush.android.api.JPushInterface;

/**
 * 极光推送别名和标签的同步：已登录时别名为用户 id，未登录（退出后）清空别名；
 * 标签取自服务器（free/jpush/tags，按当前登录状态给出）。
 */
public class PushTagManager {

    private static PushTagManager instance;

    private final Context context;

    private PushTagManager(Context context) {
        // 调用方的页面可能随即关闭，只持有应用上下文
        this.context = context.getApplicationContext();
    }

    public static synchronized PushTagManager getInstance(Context context) {
        if (instance == null) {
            instance = new PushTagManager(context);
        }
        return instance;
    }

    public void syncTagsAndAlias() {
        JPushInterface.setAlias(context, AppPrefs.isLoggedIn() ? AppPrefs.getPersonId() : "", null);
        ApartmentApi.fetchJpushTags(context, new JsonResponseCallback<ApiResult<List<String>>>() {
            @Override
            protected void onSuccess(ApiResult<List<String>> response) {
                if (response.isSuccess() && response.getData() != null) {
                    Set<String> tags = new LinkedHashSet<>(response.getData());
                    JPushInterface.setTags(context, tags, null);
                }
            }

            @Override
            protected void onError(VolleyError error) {
            }
        });
    }
}
