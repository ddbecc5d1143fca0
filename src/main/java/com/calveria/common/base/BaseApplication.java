/*
 * Sets up process-wide state when the app starts. onCreate registers with ActivityStack, then
 * stores the instance, a main-thread Handler, that thread and its id, and the screen metrics in
 * static fields, and finally opens the disk cache. The static getters only return those fields, so
 * they yield null or zero until onCreate has run.
 */
package com.calveria.common.base;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Process;
import android.support.multidex.MultiDex;

import com.calveria.common.core.cache.DiskCache;
import com.calveria.common.storage.StoragePaths;
import com.calveria.common.util.ActivityStack;

import java.io.File;

/**
 * @category 基本Application类
 */
public class BaseApplication extends Application{

    private static BaseApplication instance;
    private static Handler mainHandler;//主线程Handler
    private static Thread mainThread;//主线程
    private static int mainThreadId;//主线程ID

    public static int layoutFlags;
    public static int uiFlags;

    //Screen Info
    public static float density;//屏幕像素密度比
    public static int screenWidthDp;//屏幕宽度dp
    public static int screenWidthPx;//屏幕宽度px
    public static int screenHeightPx;//屏幕高度px

    //磁盘缓存
    private static DiskCache diskCache;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex is installed in attachBaseContext, before onCreate, so classes in secondary dex
        // files can be loaded from then on.
        MultiDex.install(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        ActivityStack.register(this);
        instance = this;
        // Created on the thread that runs onCreate, so it posts to that thread's looper;
        // getHandler returns this instance.
        mainHandler = new Handler();
        mainThread = Thread.currentThread();
        mainThreadId = Process.myTid();
        density = getResources().getDisplayMetrics().density;
        screenWidthPx = getResources().getDisplayMetrics().widthPixels;
        screenHeightPx = getResources().getDisplayMetrics().heightPixels;
        // Pixel width divided by the density ratio, with the cast truncating the result; for
        // example, 1080 px at density 3.0 gives 360 dp.
        screenWidthDp = (int)(screenWidthPx / density);
        init();
    }

    /**
     * 初始化各種資源
     */
    private void init(){
        initCache();
    }

    /**
     * 初始化緩存目錄
     */
    private void initCache() {
        diskCache = DiskCache.get(new File(StoragePaths.docsDir));
    }

    public static BaseApplication getInstance(){
        return instance;
    }

    /**
     * 獲取應用的磁盘緩存
     */
    public static DiskCache getCache(){
        return diskCache;
    }

    /**
     * 返回主線程的LooperHandler
     */
    public static Handler getHandler(){
        return mainHandler;
    }

    /**
     * 返回主線程ID
     */
    public static int getThreadId(){
        return mainThreadId;
    }
}
