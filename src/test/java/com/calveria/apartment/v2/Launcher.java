package com.calveria.apartment.v2;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.calveria.apartment.v2.storage.AppPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import backend.Backend;

import static org.robolectric.Shadows.shadowOf;

/**
 * 程序的启动（不是测试，surefire 平时不运行它）：在本机回环地址的空闲端口上启动后台替身，通过应用自己的设置
 * （AppPrefs.setIpDiv）把应用指向它，在 Robolectric 中从启动页（清单里的 LAUNCHER 活动）启动应用，让它自己
 * 一路走到主界面；Robolectric 在这里充当系统：启动应用请求的页面和服务、结束已关闭的页面。显示过的每个界面（和其上的
 * 对话框）截图保存到 target/screens/。
 * 运行：mvn -B test -Dtest=Launcher -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Launcher {

    /** 主界面出现后再运行这么久（模拟时钟），让它完成启动后的请求 */
    private static final long SETTLE_MILLIS = 3000;
    /**
     * Simulated time added per loop pass; with MAX_MILLIS this caps the run at 60000 / 50 = 1200
     * passes.
     */
    private static final long STEP_MILLIS = 50;
    private static final long MAX_MILLIS = 60000;

    /**
     * Controllers in the order the screens were opened. `open` pauses the current top before
     * pushing, and `closeFinished` resumes whichever one becomes the top.
     */
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    /** 构建目录（命令行的 -DbuildDir，缺省 target）下的 screens/ */
    private final File screens = new File(System.getProperty("buildDir", "target"), "screens");
    private Application app;
    /**
     * Running number used as the file-name prefix, bumped once per new screen, so files sort by
     * first appearance, e.g. the third distinct screen is saved as "03-...".
     */
    private int shots;
    /**
     * startId for each service start: 1, then 2, and so on.
     */
    private int serviceStarts;
    /**
     * Per activity, the activity-plus-dialog identity last drawn; a different value means a new
     * picture rather than an overwrite.
     */
    private final Map<Activity, String> keys = new HashMap<>();
    /**
     * Per activity, the base file name of its current picture. An entry here also means the
     * activity has been drawn at least once.
     */
    private final Map<Activity, String> names = new HashMap<>();

    @Test
    public void start() throws Exception {
        Backend backend = Backend.start(0);
        System.out.println("backend at " + backend.baseUrl());
        AppPrefs.setIpDiv(backend.baseUrl(), "apt");
        app = RuntimeEnvironment.getApplication();
        // 设备环境：Wi-Fi 在线，外部存储可用，所在位置为上海
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // The external storage root becomes the parent of the public Downloads directory, so the
        // root and the public directories agree.
        ShadowEnvironment.setExternalStorageDirectory(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getParentFile().toPath());
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        AMapLocation here = new AMapLocation("gps");
        here.setLatitude(31.230416);
        here.setLongitude(121.473701);
        here.setCity("上海市");
        // The app's location client reports this position as its last known location.
        AMapLocationClient.setLastKnownLocation(here);
        screens.mkdirs();
        // Pictures from earlier runs are removed, so the list printed at the end holds only this
        // run's files.
        for (File old : screens.listFiles()) {
            old.delete();
        }

        // The package manager's launch intent names the activity marked as launcher in the
        // manifest.
        open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        Activity shown = null;
        long mainSeenAt = -1;
        for (long t = 0; t < MAX_MILLIS; t += STEP_MILLIS) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(STEP_MILLIS));
            // A short real-time pause gives threads outside the simulated looper, such as HTTP
            // calls to the backend, a chance to progress between steps.
            Thread.sleep(5);
            // Robolectric hands the newest first: open them in the order the app started them
            List<Intent> started = new ArrayList<>();
            for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
                // Inserting at index 0 reverses the order: if the app started A then B, the shadow
                // yields B, A and the list becomes [A, B], so B is opened last and ends up on top.
                started.add(0, next);
            }
            for (Intent next : started) {
                open(next);
            }
            for (Intent next; (next = shadowOf(app).getNextStartedService()) != null; ) {
                runService(next);
            }
            // Runs after the opening step, so a screen that started its successor and finished
            // itself in the same step is gone before the top is read.
            closeFinished();
            Activity top = stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
            if (top != shown) {
                shown = top;
                System.out.println(t + " ms: " + (top == null ? "none" : top.getClass().getSimpleName()));
            }
            // Only on every tenth step (0, 500, 1000 ms, ...) is the top redrawn; unless its key
            // changed, this overwrites the same file.
            if (top != null && t % 500 == 0) {
                shoot(top);
            }
            for (ActivityController<? extends Activity> controller : stack) {
                // The whole stack is scanned, not just the top, because the main screen can be
                // covered by another page and still count as reached.
                if (mainSeenAt < 0 && controller.get().getClass().getSimpleName().equals("MainActivity")) {
                    mainSeenAt = t;
                }
            }
            // `&&` binds tighter than `||`. The loop stops when no screen is left, or once more
            // than SETTLE_MILLIS has passed since the main screen appeared. If it appeared at 1200
            // ms, the stop comes at 4250, because 4200 − 1200 = 3000 is not greater.
            if (top == null || mainSeenAt >= 0 && t - mainSeenAt > SETTLE_MILLIS) {
                break;
            }
        }
        // 被上层页面盖住、还没截过图的页面（如公告下面的主界面）
        for (ActivityController<? extends Activity> controller : stack) {
            if (!names.containsKey(controller.get())) {
                shoot(controller.get());
            }
        }
        for (File shot : screens.listFiles()) {
            System.out.println("saved " + shot);
        }
        backend.stop();
    }

    /** 系统的一面：运行应用启动的服务 */
    private void runService(Intent intent) throws ClassNotFoundException {
        // An intent without a component (an implicit one) is only logged.
        if (intent.getComponent() == null) {
            System.out.println("not an app service: " + intent);
            return;
        }
        // `asSubclass` throws ClassCastException if the named class is not a Service.
        Class<? extends Service> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Service.class);
        System.out.println("service: " + cls.getSimpleName());
        // A new instance is built and created for every start, then given flags 0 and the next
        // startId.
        Robolectric.buildService(cls, intent).create().startCommand(0, ++serviceStarts);
    }

    /** 系统的一面：启动应用请求的页面（其它意图，如打开网页、安装包，只记录） */
    private void open(Intent intent) throws ClassNotFoundException, IOException {
        if (intent.getComponent() == null) {
            System.out.println("not an app screen: " + intent);
            return;
        }
        // `asSubclass` throws ClassCastException if the named class is not an Activity.
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        if (!stack.isEmpty()) {
            // The old top is paused before the new screen is set up, as the system would do.
            stack.get(stack.size() - 1).pause();
        }
        // `setup()` takes the activity through create, start, post-create, resume and visible.
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
        stack.add(controller);
        shoot(controller.get());
    }

    private void closeFinished() {
        // The loop walks downward, so removing index i leaves the indexes still to visit
        // unchanged.
        for (int i = stack.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> controller = stack.get(i);
            if (controller.get().isFinishing()) {
                stack.remove(i);
                // After the removal, i equals the size only if the removed screen was the top. In
                // [Splash, Main], finishing Main (i = 1) leaves size 1 and Splash is resumed.
                // Finishing Splash (i = 0) beneath Main resumes nothing.
                if (i == stack.size() && i > 0) {
                    stack.get(i - 1).resume();
                }
                // The finished screen is torn down only after the screen beneath has been resumed.
                controller.pause().stop().destroy();
            }
        }
    }

    /**
     * 画出页面（和它上面显示着的对话框）保存为 PNG：每出现一个新画面存一张新图，同一画面再画时覆盖它，
     * 所以每张图是那个画面最后的样子
     */
    private void shoot(Activity activity) throws IOException {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The latest dialog is tracked app-wide, so it is kept only while it is showing and owned
        // by this activity.
        if (dialog != null && (!dialog.isShowing() || dialog.getOwnerActivity() != activity)) {
            dialog = null;
        }
        // The activity's toString and the dialog's (or "null") are joined, so opening, changing or
        // closing the dialog gives a new key.
        String key = activity.toString() + dialog;
        if (!key.equals(keys.get(activity))) {
            keys.put(activity, key);
            // For example "04-MainActivity-dialog" when a dialog is over the fourth new screen.
            names.put(activity, String.format("%02d-%s%s", ++shots, activity.getClass().getSimpleName(), dialog == null ? "" : "-dialog"));
        }
        String name = names.get(activity);
        // The same name is reused until the key changes, so later calls overwrite and the file
        // keeps the screen's last look.
        save(activity.getWindow().getDecorView(), name);
        if (dialog != null) {
            // The dialog's own window is saved next to the full screen, under the same name plus
            // "-only".
            save(dialog.getWindow().getDecorView(), name + "-only");
        }
    }

    private void save(View view, String name) throws IOException {
        // Views not yet laid out measure 0×0, and `Bitmap.createBitmap` rejects zero sizes, so
        // such views are skipped.
        if (view.getWidth() == 0 || view.getHeight() == 0) {
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        File file = new File(screens, name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
