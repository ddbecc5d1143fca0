/*
 * Covers start-up and the main shell: splash, cached splash ad, welcome page, main tabs,
 * announcements, version updates and crash reports. `setUp` starts a fresh backend, resets
 * SplashActivity's and the city database's static state, and mounts external storage, so each test
 * behaves like a cold start. Tests build activities one at a time and follow the intents they
 * start. Backend state is read through `logs` and `versions` and changed through `publish`, and
 * each test that publishes removes its releases again. `tearDown` ends any crash-dialog thread a
 * test left running.
 */
package com.calveria.apartment.v2.ui;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.calveria.apartment.v2.R;
import com.calveria.apartment.v2.service.InitializeService;
import com.calveria.apartment.v2.service.LoggerService;
import com.calveria.apartment.v2.storage.AppPrefs;
import com.calveria.apartment.v2.ui.ad.ADActivity;
import com.calveria.apartment.v2.ui.loginregister.LoginActivity;
import com.calveria.apartment.v2.ui.main.MainActivity;
import com.calveria.apartment.v2.ui.main.tab.HousingFragment;
import com.calveria.apartment.v2.ui.main.tab.MineFragment;
import com.calveria.apartment.v2.vendor.crash.CrashHandler;
import com.calveria.apartment.v2.vendor.dao.CityDbHelper;
import com.calveria.apartment.v2.vendor.dao.DataProvider;
import com.calveria.apartment.v2.vendor.dao.region.CityDao;
import com.calveria.apartment.v2.vendor.dao.region.CityListDao;
import com.calveria.apartment.v2.vendor.dao.region.SubwayLineDao;
import com.calveria.apartment.v2.vendor.update.UpdateChecker;
import com.calveria.apartment.v2.vendor.update.UpdateForceActivity;
import com.calveria.apartment.v2.vendor.update.UpdateService;
import com.calveria.apartment.v2.vendor.update.UpdateTipActivity;
import com.calveria.common.util.ActivityStack;
import com.calveria.common.util.PrefsUtils;
import com.google.gson.reflect.TypeToken;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.zip.ZipFile;

import backend.AppApi;
import backend.Backend;
import backend.TestServer;

import static com.calveria.apartment.v2.ui.userinfo.ProfileTesting.await;
import static com.calveria.apartment.v2.ui.userinfo.ProfileTesting.awaitActivity;
import static com.calveria.apartment.v2.ui.userinfo.ProfileTesting.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 启动与主框架：冷启动、启动广告、欢迎页、主界面、公告、版本更新、崩溃上报
 */
@RunWith(RobolectricTestRunner.class)
public class StartJobsTest {

    private Application app;
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // A new backend for each test, so state written by one test does not reach the next.
        backend = TestServer.start();
        // 进程内的静态状态：每个用例都是一次新的启动
        ReflectionHelpers.setStaticField(SplashActivity.class, "cityChecked", 0);
        ReflectionHelpers.setStaticField(SplashActivity.class, "announcementsLoaded", 0);
        // With the cached helper cleared, the next use of DataProvider opens a new one.
        ReflectionHelpers.setStaticField(DataProvider.class, "dbHelper", null);
        // The directory is the parent of the database path plus File.separator, so file names
        // appended to it land beside the app's databases.
        ReflectionHelpers.setStaticField(CityDbHelper.class, "dbDir", app.getDatabasePath("calveria_apartment_city.db").getParent() + File.separator);
        // 设备有可用的外部存储（Robolectric 默认没有，且公共目录与根目录不一致）
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowEnvironment.setExternalStorageDirectory(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getParentFile().toPath());
    }

    /**
     * 崩溃对话框在自己的线程上循环，直到用户在对话框里退出应用：关掉对话框并结束这个线程，
     * 否则它在后面的用例里继续绘制窗口，与主线程争用 Robolectric 的窗口状态
     */
    @After
    public void tearDown() throws Exception {
        // Finds any live looper thread whose class is nested in CrashHandler, i.e. the
        // crash-dialog thread.
        for (Looper looper : ShadowLooper.getAllLoopers()) {
            Thread thread = looper.getThread();
            if (thread.isAlive() && thread.getClass().getEnclosingClass() == CrashHandler.class) {
                // The dismissal and the quit are posted to the crash thread's own looper, so they
                // run on the thread that owns the dialog.
                Handler.createAsync(looper).post(() -> {
                    ShadowDialog.getLatestDialog().dismiss();
                    // `quitSafely` lets messages already due run before the loop ends.
                    Looper.myLooper().quitSafely();
                });
                // The wait is bounded at 10 s, so a thread that never ends cannot hang the run.
                thread.join(10000);
            }
        }
    }

    /**
     * Only the cold-start test calls this; the other tests keep whatever network state Robolectric
     * gives them.
     */
    private void wifi() {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    /** 启动页解压城市库，在 Wi-Fi 下查城市数据版本和公告，然后带着公告进入主界面 */
    @Test
    public void coldStartSeedsTheRegionDbAndOpensMainWithTheAnnouncements() throws Exception {
        wifi();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals("V 2.0.0", ((TextView) splash.findViewById(R.id.tv_version)).getText().toString());

        Intent main = awaitActivity(MainActivity.class);

        assertTrue(splash.isFinishing());
        // The announcements reach the main screen as one string in the "datas" extra.
        String datas = main.getStringExtra("datas");
        assertTrue(datas, datas.contains("春节期间服务安排") && datas.contains("公寓消防安全检查通知"));
        assertFalse("未到发布时间的公告不下发", datas.contains("系统升级维护通知"));
        // Loading the announcements moves the stored timestamp off "0".
        assertFalse("0".equals(AppPrefs.getAnnouncementTimestamp()));
        // These city-database lookups show the region database was extracted: the city id, its
        // five child entries, and the name of the second subway line.
        assertEquals("310100", new CityDao(app).findByName("上海市").getId());
        assertEquals(5, new CityListDao(app).findByParentId("310100").size());
        assertEquals("2号线", new SubwayLineDao(app).findByCityCode("310100").get(1).getName());
        // The splash starts both services, and they are expected back in this order.
        assertEquals(InitializeService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertEquals(LoggerService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }

    /** 启动时的服务：预取下次的启动广告图，并上报一次本版本的安装日志 */
    @Test
    public void startServicesCacheTheNextSplashAdAndLogTheInstall() throws Exception {
        // The old ad image is deleted first, so the wait cannot pass on a file left by an earlier
        // run.
        new File(SplashImageCache.splashPath).delete();
        Robolectric.buildIntentService(InitializeService.class,
                new Intent(app, InitializeService.class).setAction("com.lianyu_plus.operation.service.action.INIT")).startCommand(0, 1);
        Robolectric.buildIntentService(LoggerService.class, new Intent(app, LoggerService.class)).startCommand(0, 1);

        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The test waits for both results: a non-empty ad image on disk and a log id
                // stored for 200.
                return new File(SplashImageCache.splashPath).length() > 0 && !AppPrefs.getLogId(200).isEmpty();
            }
        });
        assertEquals("https://www.example.com/spring-rent", AppPrefs.getAdUrl());
        assertEquals("春季租房节", AppPrefs.getAdTitle());
        List<Map<String, String>> logs = logs("installLogs");
        // The newest install log carries version id 200.
        assertEquals("200", logs.get(logs.size() - 1).get("curVersionId"));
    }

    /** 有缓存的启动广告时显示广告，点击在 ADActivity 中打开，返回后进入主界面 */
    @Test
    public void tappingTheCachedSplashAdOpensItThenMain() throws Exception {
        File ad = new File(SplashImageCache.splashPath);
        ad.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(ad)) {
            // A small 36×64 PNG stands in as the cached ad image.
            Bitmap.createBitmap(36, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        AppPrefs.setAdUrl("www.example.com/spring-rent");
        AppPrefs.setAdTitle("春季租房节");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        tap(splash.findViewById(R.id.ad));

        Intent open = awaitActivity(ADActivity.class);
        assertEquals("http://www.example.com/spring-rent", open.getStringExtra("url"));
        assertEquals("春季租房节", open.getStringExtra("title"));
        assertTrue(splash.isFinishing());
        ADActivity page = Robolectric.buildActivity(ADActivity.class, open).setup().get();
        // Going back from the ad page leads to the main screen with an empty announcement list,
        // "[]".
        page.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("[]", awaitActivity(MainActivity.class).getStringExtra("datas"));
        // The image is removed so later tests start without a cached ad.
        ad.delete();
    }

    /** 首次打开时启动页把欢迎页盖在主界面上，“Go”进入登录并记下已不是首次打开；以后打开不再显示欢迎页 */
    @Test
    public void firstOpenShowsTheWelcomePageWhichGoesToLogin() throws Exception {
        Robolectric.buildActivity(SplashActivity.class).setup();
        Intent open = awaitActivity(WelcomeActivity.class);
        // 最后启动的页面先取出：欢迎页在主界面之后启动，盖在它上面
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        Activity welcome = Robolectric.buildActivity(WelcomeActivity.class, open).setup().get();

        tap(welcome.findViewById(R.id.splash_btn_go));

        assertEquals("normal", awaitActivity(LoginActivity.class).getStringExtra("from"));
        // The "first_open" preference is stored as false, which is what keeps the welcome page
        // away on later launches.
        assertEquals(false, PrefsUtils.get(app, null, "first_open", true));
        assertTrue(welcome.isFinishing());
        final SplashActivity later = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Each poll advances the simulated clock 50 ms, until the second splash finishes without
        // showing the welcome page.
        await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return later.isFinishing();
        });
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    /** 主界面三个标签、定位城市、推送消息跳转、按返回先提示再退出 */
    @Test
    public void mainShellSwitchesTabsLocatesTheCityAndHintsBeforeExit() throws Exception {
        // The region database is restored from assets, because the main screen looks cities up in
        // it.
        new CityDbHelper(app).resetDbFromAssets();
        AMapLocation here = new AMapLocation("gps");
        here.setCity("杭州市");
        AMapLocationClient.setLastKnownLocation(here);
        ActivityController<MainActivity> shell = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = shell.get();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.main_container) instanceof HousingFragment);
        tap(main.findViewById(R.id.nav_item_mine));
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.main_container) instanceof MineFragment);
        // The located city from the last known location is saved under "key_located_city".
        assertEquals("杭州市", PrefsUtils.get(app, "key_located_city", ""));

        com.calveria.apartment.v2.bean.MessageBean push = new com.calveria.apartment.v2.bean.MessageBean();
        push.setTopic("/CAPT/FEE/REMIND");
        // A second main screen is started with a push message in "newIntent"; this topic has to
        // open the message-center page in SimpleBackActivity.
        Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class).putExtra("newIntent", push)).setup();
        assertEquals(FragmentPage.MESSAGE_CENTER.getValue(), awaitActivity(SimpleBackActivity.class).getIntExtra("BUNDLE_KEY_PAGE", 0));

        // The first back press only shows the exit hint and leaves the screen open.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(app.getString(R.string.comm_hint_exit), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        // Clearing the location and destroying the shell keep both out of later tests.
        AMapLocationClient.setLastKnownLocation(null);
        shell.pause().stop().destroy();
    }

    /** 新公告逐条翻看，最后一条的按钮关闭页面 */
    @Test
    public void announcementsPageThroughToClose() throws Exception {
        // A bare Activity serves as the host, and the announcement JSON holds two entries.
        PageNavigator.openAnnouncements(Robolectric.buildActivity(Activity.class).setup().get(), "[{\"title\":\"停水通知\",\"content\":\"周三停水\"},{\"title\":\"电梯检修\",\"content\":\"周五检修\"}]");
        Activity page = Robolectric.buildActivity(SimpleBackActivity.class, awaitActivity(SimpleBackActivity.class)).setup().get();
        TextView title = page.findViewById(R.id.title);
        TextView next = page.findViewById(R.id.next);
        // Titles read "title(index/total)", so the first of two shows "(1/2)".
        assertEquals("停水通知(1/2)", title.getText().toString());

        next.performClick();
        assertEquals("电梯检修(2/2)", title.getText().toString());
        // On the last announcement the next button becomes the close button, and a tap on it
        // finishes the page.
        assertEquals(app.getString(R.string.close), next.getText().toString());
        next.performClick();
        assertTrue(page.isFinishing());
    }

    private List<Map<String, String>> logs(String section) {
        // The anonymous TypeToken subclass keeps the generic type, so the section is read as a
        // list of string maps.
        return backend.state().section(section, new TypeToken<List<Map<String, String>>>() {
        }.getType());
    }

    private List<AppApi.AppVersion> versions() {
        return backend.state().list("appVersions", AppApi.AppVersion.class);
    }

    /** the backend publishes a release */
    private AppApi.AppVersion publish(int id, int forceUpdate) {
        AppApi.AppVersion version = new AppApi.AppVersion();
        version.id = id;
        version.versionNo = "2.0." + (id - 200);
        version.forceUpdate = forceUpdate;
        // The state object is locked while adding, since backend threads may read the list.
        synchronized (backend.state()) {
            versions().add(version);
        }
        return version;
    }

    /** 主界面启动后检查新版本，有新版时弹出更新提示 */
    @Test
    public void mainFindsANewerVersionAndOffersIt() throws Exception {
        AppApi.AppVersion version = publish(201, 0);
        new CityDbHelper(app).resetDbFromAssets();
        try {
            Robolectric.buildActivity(MainActivity.class).setup();

            UpdateChecker.UpdateInfo info = (UpdateChecker.UpdateInfo) awaitActivity(UpdateTipActivity.class).getSerializableExtra("data");
            assertEquals(201, info.newVersionCode);
            assertEquals("2.0.1", info.newVersionName);
            assertFalse(info.isForced);
        } finally {
            // Removed in `finally`, so later tests see no newer release even if an assertion
            // fails.
            versions().remove(version);
        }
    }

    private UpdateChecker.UpdateInfo checkUpdate() throws Exception {
        new UpdateChecker(app, false).checkUpdate();
        // Waits for the update tip screen and returns the update info carried in its "data" extra.
        return (UpdateChecker.UpdateInfo) awaitActivity(UpdateTipActivity.class).getSerializableExtra("data");
    }

    private Intent awaitInstall() throws Exception {
        final Intent[] install = new Intent[1];
        // Each poll idles the main looper and drains the started activities, keeping a VIEW intent
        // when one appears. The install intent is the only one of that kind expected here.
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                shadowOf(Looper.getMainLooper()).idle();
                Intent next = shadowOf(app).getNextStartedActivity();
                if (next != null && Intent.ACTION_VIEW.equals(next.getAction())) {
                    install[0] = next;
                }
                return install[0] != null;
            }
        });
        return install[0];
    }

    /** 下载新版本并安装：可选更新在后台服务下载，强制更新在前台带进度下载；跳过的强制版本也强制 */
    @Test
    public void updatesDownloadAndInstall() throws Exception {
        // Release 201 is forced and 202 is optional. The newest, 202, is offered, but since 201
        // would be skipped the update is forced.
        AppApi.AppVersion forced = publish(201, 1);
        AppApi.AppVersion optional = publish(202, 0);
        try {
            UpdateChecker.UpdateInfo info = checkUpdate();
            assertEquals(202, info.newVersionCode);
            assertTrue("a skipped forced release forces the update", info.isForced);
            Activity tip = Robolectric.buildActivity(UpdateTipActivity.class, new Intent(app, UpdateTipActivity.class).putExtra("data", info)).setup().get();
            // A tap on the positive button of the tip's dialog, which on the forced path starts
            // UpdateForceActivity.
            tap(ShadowDialog.getLatestDialog().findViewById(R.id.positive_bt));
            Intent force = awaitActivity(UpdateForceActivity.class);
            assertTrue(tip.isFinishing());
            Activity forcePage = Robolectric.buildActivity(UpdateForceActivity.class, force).setup().get();
            // The forced page downloads in the foreground, issues an install intent of the APK
            // MIME type, and finishes.
            assertEquals("application/vnd.android.package-archive", awaitInstall().getType());
            assertTrue(forcePage.isFinishing());
            // The downloaded file opens as a zip with a version.txt entry.
            try (ZipFile apk = new ZipFile(info.apkFile())) {
                assertNotNull(apk.getEntry("version.txt"));
            }

            // Clearing the force flag in the backend state sends the next check down the optional
            // path.
            forced.forceUpdate = 0;
            info = checkUpdate();
            assertFalse(info.isForced);
            Robolectric.buildActivity(UpdateTipActivity.class, new Intent(app, UpdateTipActivity.class).putExtra("data", info)).setup();
            tap(ShadowDialog.getLatestDialog().findViewById(R.id.positive_bt));
            Intent download = shadowOf(app).getNextStartedService();
            assertEquals(UpdateService.class.getName(), download.getComponent().getClassName());
            assertEquals(3, download.getIntExtra("data", 0));
            // The APK is deleted first, so its presence afterwards shows UpdateService downloaded
            // it again.
            info.apkFile().delete();
            Robolectric.buildService(UpdateService.class, download).create().startCommand(0, 1);
            assertEquals("application/vnd.android.package-archive", awaitInstall().getType());
            assertTrue(info.apkFile().exists());
        } finally {
            versions().remove(forced);
            versions().remove(optional);
        }
    }

    /** 主线程崩溃时上报崩溃信息（版本、设备、堆栈）到错误日志 */
    @Test
    public void crashIsReportedToTheErrorLog() throws Exception {
        new CityDbHelper(app).resetDbFromAssets();
        Activity top = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The top activity is added to ActivityStack by hand before the crash.
        ActivityStack.activities.add(top);
        // `handleCrash` is private, so it is called through reflection, without throwing a real
        // uncaught exception.
        Method handleCrash = CrashHandler.class.getDeclaredMethod("handleCrash", Thread.class, Throwable.class);
        handleCrash.setAccessible(true);

        handleCrash.invoke(CrashHandler.getInstance(), Thread.currentThread(), new IllegalStateException("测试崩溃"));

        final List<Map<String, String>> logs = logs("errorLogs");
        // Each poll idles the main looper, until an entry appears in the error log.
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                shadowOf(Looper.getMainLooper()).idle();
                return !logs.isEmpty();
            }
        });
        String report = logs.get(logs.size() - 1).get("errorDesc");
        // The report text must include the version code and the exception with its message.
        assertTrue(report, report.contains("versionCode: 200") && report.contains("IllegalStateException: 测试崩溃"));
        assertEquals("200", logs.get(logs.size() - 1).get("versionId"));
    }
}
