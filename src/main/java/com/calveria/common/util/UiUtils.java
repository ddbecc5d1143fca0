/*
 * Static helpers that resolve resources, convert units, inflate layouts and show toasts through
 * the application context from BaseApplication, so callers need no Context of their own. Toasts go
 * through runOnUiThread, which runs the task inline when already on the main thread and otherwise
 * posts it to BaseApplication's handler, so showToast can be called from worker threads.
 */
package com.calveria.common.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.calveria.common.base.BaseApplication;
import com.calveria.common.core.cache.DiskCache;

/**
 * 界面相关的工具方法，都基于Application的上下文
 */
public final class UiUtils {

    private UiUtils() {
    }

    public static Context getContext() {
        return BaseApplication.getInstance();
    }

    public static String getString(int resId) {
        return getContext().getString(resId);
    }

    public static String[] getStringArray(int resId) {
        return getContext().getResources().getStringArray(resId);
    }

    public static int getColor(int resId) {
        return ContextCompat.getColor(getContext(), resId);
    }

    public static Drawable getDrawable(int resId) {
        return ContextCompat.getDrawable(getContext(), resId);
    }

    public static int dpToPx(int dp) {
        return DensityUtils.dp2px(getContext(), dp);
    }

    public static View inflateLayout(int layoutId) {
        // Inflates with no parent, so the root's layout_* attributes are not applied until the
        // caller adds the view to a container with params of its own.
        return LayoutInflater.from(getContext()).inflate(layoutId, null);
    }

    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /**
     * 在主线程执行；已在主线程时直接执行
     */
    public static void runOnUiThread(Runnable r) {
        // On the main thread the runnable finishes before this method returns; from any other
        // thread it runs later, after the post.
        if (isMainThread()) {
            r.run();
        } else {
            BaseApplication.getHandler().post(r);
        }
    }

    /**
     * 应用的磁盘缓存（草稿、类型列表、最近城市）
     */
    public static DiskCache getThreadPool() {
        return BaseApplication.getCache();
    }

    public static void showToast(final String text) {
        toastText(getContext(), text);
    }

    public static void showToastRes(int resId) {
        showToast(getString(resId));
    }

    public static void toastText(final Context context, final String text) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public static void toastRes(Context context, int resId) {
        // The text is resolved with the given context rather than the application context.
        toastText(context, context.getString(resId));
    }

    public static void hideViews(View... views) {
        // A null entry in views throws NullPointerException partway through, leaving earlier views
        // already changed.
        for (View v : views) {
            v.setVisibility(View.GONE);
        }
    }

    public static void showViews(View... views) {
        for (View v : views) {
            v.setVisibility(View.VISIBLE);
        }
    }
}
