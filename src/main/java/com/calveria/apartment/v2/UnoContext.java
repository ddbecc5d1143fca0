/*
 * Application class that starts the app's services at launch and keeps process-wide session state
 * in static fields. onCreate stores the singleton and runs init, which restores request headers
 * from the saved ticket and sets up crash capture, image loading, push notifications and a
 * fingerprint flag in preferences. The static getters and setters let screens share the current
 * work-flow task, room registration, door lock data and contract for as long as the process lives.
 * logout resets preferences, headers and lock caches and then broadcasts the logout, while exit
 * finishes every activity and kills the process.
 */
package com.calveria.apartment.v2;

import android.app.Notification;
import android.content.Intent;
import android.os.Process;

import cn.jpush.android.api.BasicPushNotificationBuilder;
import cn.jpush.android.api.JPushInterface;

import com.vallalin.saas.basic.constants.AppTarget;
import com.calveria.apartment.v2.bean.DoorlockPrivilegeBean;
import com.vallalin.saas.beans.room.RoomRegisterVo;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.calveria.apartment.v2.bean.ContractRentBean;
import com.calveria.apartment.v2.rn.ReactBaseApplication;
import com.calveria.apartment.v2.storage.AppPrefs;
import com.calveria.apartment.v2.ui.rentdate.bean.WorkFlowTaskBean;
import com.calveria.apartment.v2.vendor.crash.CrashHandler;
import com.calveria.apartment.v2.vendor.net.volley.VolleyManager;
import com.calveria.common.util.ActivityStack;
import com.calveria.common.util.FileUtils;
import com.calveria.common.util.StorageUtils;
import com.calveria.common.util.StringUtils;
import com.calveria.common.util.UiUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class UnoContext extends ReactBaseApplication {
    /**
     * Set in onCreate; getInstance returns null until the application object has been created.
     */
    private static UnoContext instance;

    public static boolean enabled = true;

    private static WorkFlowTaskBean workFlowTask;

    private static HashMap<String, String> extraParams = new HashMap<>();

    private static RoomRegisterVo roomRegisterVo = new RoomRegisterVo();

    //门锁信息
    private static DoorlockPrivilegeBean currentLock;
    private static List<DoorlockPrivilegeBean> locks;//门锁列表
    private static String lockCode;//校验码
    private static String lockToken;//门锁token

    private static ContractRentBean contractRent;

    /**
     * Counts requests started but not yet finished. Each adjustPendingRequests(true) must be
     * paired with one adjustPendingRequests(false), or hasPendingRequests stays true or turns
     * false too early.
     */
    private static int pendingRequests = 0;//当前请求数

    /**
     * 当前是否存在请求
     */
    public static boolean hasPendingRequests() {
        return pendingRequests > 0;
    }

    /**
     * 当前请求数，新增或完成请求时调用
     * @param add true为新增请求数，false为完成请求数
     */
    public static void adjustPendingRequests(boolean add) {
        // Example: two starts and one finish leave the count at 1, so hasPendingRequests still
        // reports true.
        if(add) {
            pendingRequests++;
        } else {
            pendingRequests--;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before init runs, so getInstance already returns this application while the
        // services are being set up.
        instance = this;
        init();
    }


    /**
     * 初始化
     */
    private void init() {
        initAnalyticsDebug();
        initVendorServices();
        // Copies the stored ticket into the Volley headers, so requests after a cold start keep
        // the saved session.
        restoreHeaders();
        initImageLoader();
        initPush();
        initPlaceholder();
        initFingerprintSupport();
        registerTaskBridge();
        initPreferenceFlag();
    }

    private void initPreferenceFlag() {
        // Resets the server-alive preference to true on every launch.
        AppPrefs.setServerAlive(true);
    }

    private void registerTaskBridge() {
        com.calveria.apartment.v2.storage.AppContextHolder.init(this);
    }

    private void initFingerprintSupport() {
        //未记录为可用时，通过标准指纹API类是否存在判断是否支持
        if(!AppPrefs.isFingerprintAvailable()) {
            try {
                //检查系统是否存在标准指纹API
                Class.forName("android.hardware.fingerprint.FingerprintManager");
                AppPrefs.setFingerprintAvailable(true);
            } catch (ClassNotFoundException e) {
                AppPrefs.setFingerprintAvailable(false);
                com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
            }
        }
    }

    /**
     * 可用于占位方法
     */
    private void initPlaceholder() {
    }

    private void initAnalyticsDebug() {
        com.umeng.analytics.MobclickAgent.setDebugMode(false);
    }

    /**
     * 推送
     */
    private void initPush() {
        JPushInterface.setDebugMode(false);
        JPushInterface.init(this);
        configurePushNotification();
    }

    private void configurePushNotification() {
        // The builder sets the status bar icon, makes the notification dismiss itself when tapped,
        // and plays the default sound.
        BasicPushNotificationBuilder builder = new BasicPushNotificationBuilder(getApplicationContext());
        builder.statusBarDrawable = R.mipmap.ic_logo;
        builder.notificationFlags = Notification.FLAG_AUTO_CANCEL;
        builder.notificationDefaults = Notification.DEFAULT_SOUND;
        // The same builder is registered under id 1 and as the default, so pushes that name
        // builder 1 and pushes that name none share this style.
        JPushInterface.setPushNotificationBuilder(1, builder);
        JPushInterface.setDefaultPushNotificationBuilder(builder);
    }

    /**
     * 三方服务相关
     */
    private void initVendorServices() {
        CrashHandler.getInstance().init(this);
    }

    public static UnoContext getInstance() {
        return instance;
    }

    public void initImageLoader() {
        // Runs loader threads below normal priority and keeps one size of each image in memory.
        // Disk files are named by MD5, the disk cache is capped at 50 MB (50 * 1024 * 1024 bytes),
        // and the most recently queued task loads first.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this).threadPriority(
                Thread.NORM_PRIORITY - 2).denyCacheImageMultipleSizesInMemory().diskCacheFileNameGenerator(
                new Md5FileNameGenerator()).diskCacheSize(50 * 1024 * 1024).tasksProcessingOrder(
                QueueProcessingType.LIFO).build();
        ImageLoader.getInstance().init(config);
    }

    /**
     * 同步Volley请求参数
     */
    private void restoreHeaders() {
        // Without a saved ticket no headers are set, so requests go out without the ticket header.
        if(!StringUtils.isEmpty(AppPrefs.getTicket())) {
            HashMap<String, String> headers = new HashMap<>();
            headers.put("intebox_sso_tkt", AppPrefs.getTicket());
            // The second header sends the AptSvr target name along with the ticket.
            headers.put("intebox_sso_app", AppTarget.AptSvr.name());
            VolleyManager.setHeaders(headers);
        }
    }

    public void exit() {
        // Activities are finished and the door lock fingerprint value is cleared before
        // killProcess, since code after that call may never run.
        ActivityStack.finishAll();
        AppPrefs.setDoorlockFinger(AppPrefs.getPersonId(), "");
        com.umeng.analytics.MobclickAgent.onKillProcess(this);
        Process.killProcess(Process.myPid());
        System.exit(0);
        System.gc();
    }

    public void logout() {
        // The door lock fingerprint entry is cleared first because it is keyed by the current
        // person id, which setPersonId("") empties a few lines later.
        AppPrefs.setDoorlockFinger(AppPrefs.getPersonId(), "");
        AppPrefs.clear();
        AppPrefs.setPersonId("");
        AppPrefs.setRoomId("");
        AppPrefs.setLoginInSession(false);
        // Dropping the headers stops later requests from sending the old ticket.
        VolleyManager.setHeaders(null);
        clearLockCache();
        // Sent last, after all session state is cleared, so receivers of this action see the
        // logged-out state.
        Intent intent = new Intent("com.calveria.apartment_.LOGOUT");
        sendBroadcast(intent);
    }

    private void clearLockCache() {
        // Deletes the locklist, roominfo and roomlist folders under cache/locks so cached lock
        // data is not read after logout.
        String cachePath = StorageUtils.getCacheDirPath(UiUtils.getContext());
        String locklistCachePath = cachePath + File.separator + "locks" + File.separator + "locklist" + File.separator;
        FileUtils.deleteDir(locklistCachePath);
        String roominfoCachePath = cachePath + File.separator + "locks" + File.separator + "roominfo" + File.separator;
        FileUtils.deleteDir(roominfoCachePath);
        String roomlistCachePath = cachePath + File.separator + "locks" + File.separator + "roomlist" + File.separator;
        FileUtils.deleteDir(roomlistCachePath);
    }



    public static void setWorkFlowTask(WorkFlowTaskBean workFlowTask) {
        UnoContext.workFlowTask = workFlowTask;
    }

    public static WorkFlowTaskBean getWorkFlowTask() {
        return workFlowTask;
    }

    /**
     * The map is stored by reference, so later edits by the caller or by users of getExtraParams
     * change the shared state directly.
     */
    public static void setExtraParams(HashMap<String, String> extraParams) {
        UnoContext.extraParams = extraParams;
    }

    public static HashMap<String, String> getExtraParams() {
        return UnoContext.extraParams;
    }

    public static void setRoomRegisterVo(RoomRegisterVo roomRegisterVo) {
        UnoContext.roomRegisterVo = roomRegisterVo;
    }

    public static RoomRegisterVo getRoomRegisterVo() {
        return UnoContext.roomRegisterVo;
    }

    /**
     * 门锁当前显示门锁
     *
     * @return 当前门锁
     */
    public static DoorlockPrivilegeBean getCurrentLock() {
        return currentLock;
    }

    public static void setCurrentLock(DoorlockPrivilegeBean currentLock) {
        UnoContext.currentLock = currentLock;
    }

    /**
     * 门锁列表
     *
     * @param locks 门锁列表
     */
    public static void setLocks(List<DoorlockPrivilegeBean> locks) {
        UnoContext.locks = locks;
    }

    /**
     * 门锁列表
     *
     * @return 门锁权限列表，未设置时返回空列表
     */
    public static List<DoorlockPrivilegeBean> getLocks() {
        // A null list yields a fresh empty list that is not stored, so adding to it does not set
        // the locks.
        return locks == null ? new ArrayList<DoorlockPrivilegeBean>() : locks;
    }

    /**
     * 设置门锁的校验码
     * @param lockCode  门锁的校验码
     */
    public static void setLockCode(String lockCode) {
        UnoContext.lockCode = lockCode;
    }

    /**
     * 得到门锁的校验码
     * @return  门锁的校验码
     */
    public static String getLockCode() {
        return lockCode;
    }

    /**
     * 门锁Token
     * @param lockToken 门锁Token
     */
    public static void setLockToken(String lockToken) {
        UnoContext.lockToken = lockToken;
    }

    /**
     * 门锁Token
     * @return  门锁Token
     */
    public static String getLockToken() {
        return lockToken;
    }

    /**
     * 当前合同
     * @param contractNo 当前合同
     */
    public static void setContractRent(ContractRentBean contractNo) {
        UnoContext.contractRent = contractNo;
    }

    /**
     * 当前合同
     * @return 当前合同
     */
    public static ContractRentBean getContractRent() {
        return UnoContext.contractRent;
    }

    private static int pendingStatus = 0;
    public static void setPendingStatus(int status){
        pendingStatus = status;
    }

    /**
     * 当前选中索引
     */
    private static int selectedIndex;
    public static void setSelectedIndex(int index){
        selectedIndex = index;
    }

    /**
     * 强制登出
     */
    private static boolean forceLogout = false;
    /**
     * Stays set until setForceLogout(false) is called; logout does not reset it.
     */
    public static void setForceLogout(boolean status) { forceLogout = status; }

    public static boolean isForceLogout(){
        return forceLogout;
    }
}
