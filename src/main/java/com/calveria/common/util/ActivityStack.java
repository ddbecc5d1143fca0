/*
 * Keeps a list of live activities in creation order, fed by lifecycle callbacks that register
 * installs on the Application. Creation appends and destruction removes, so the last element is
 * the most recently created activity still alive. register has to run before any activity is
 * created, or those created earlier are never tracked.
 */
package com.calveria.common.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * 集中管理应用内所有activity
 *
 */
public final class ActivityStack {

    /**
     * Wrapped with Collections.synchronizedList so each single add, remove or get is atomic across
     * threads.
     */
    public static List<Activity> activities = Collections.synchronizedList(new LinkedList<Activity>());

    private static void push(Activity activity) {
        activities.add(activity);
    }

    private static void pop(Activity activity) {
        activities.remove(activity);
    }

    /**
     * 获取最顶层activity
     *
     * @return 最顶层activity
     */
    public static Activity getTopActivity() {
        // The last element is the newest activity still alive, not necessarily the visible one; on
        // an empty list get(-1) throws IndexOutOfBoundsException.
        return activities.get(activities.size() - 1);
    }

    /**
     * 结束所有activity
     */
    public static void finishAll() {
        for (Activity activity : activities) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        // Tracking is cleared at once, so destroy callbacks that arrive later find nothing to
        // remove.
        activities.clear();
    }

    /**
     * 在application类中调用此方法，注册回调
     *
     * @param application application
     */
    public static void register(Application application) {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                push(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {

            }

            @Override
            public void onActivityResumed(Activity activity) {

            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // An activity created before register, or one dropped when finishAll cleared the
                // list, is absent, so nothing is removed.
                if (activities.contains(activity)) {
                    pop(activity);
                }
            }
        });
    }
}
