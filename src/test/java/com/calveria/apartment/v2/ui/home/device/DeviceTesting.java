package com.calveria.apartment.v2.ui.home.device;

import android.app.Activity;
import android.content.Intent;

import com.calveria.apartment.v2.ui.SimpleBackActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/**
 * Steps the device and facility tests share: the screens they open (the rest is in HomeTesting).
 */
public final class DeviceTesting {

    private static final List<ActivityController<?>> OPENED = new ArrayList<>();

    /** shows the activity of the intent, as the system would */
    public static <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        OPENED.add(controller);
        return controller.get();
    }

    public static SimpleBackActivity open(Intent intent) {
        return open(SimpleBackActivity.class, intent);
    }

    /** closes what the test opened, so its pages stop taking app-wide events */
    public static void closeAll() {
        for (ActivityController<?> controller : OPENED) {
            controller.pause().stop().destroy();
        }
        OPENED.clear();
    }
}
