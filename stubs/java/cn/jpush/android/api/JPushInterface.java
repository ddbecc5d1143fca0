// Stand-in for the JPush Android client (cn.jpush.android.api.JPushInterface; the SDK is not served by any
// registry). No push connection runs here. init registers this device (a registration id made on the
// first init) and tells the app as the SDK does, through the REGISTRATION and CONNECTION broadcasts;
// setAlias/setTags keep the alias and tags and answer the callback on the main thread with JPush's codes.
// deliverNotification/deliverMessage (stand-in only) do what the SDK does when a push arrives: broadcast
// it to the app's receiver and, for a notification, post it to the status bar with the registered
// builder; tapping it broadcasts NOTIFICATION_OPENED.
package cn.jpush.android.api;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.regex.Pattern;

public class JPushInterface {
    public static final String ACTION_REGISTRATION_ID = "cn.jpush.android.intent.REGISTRATION";
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    public static final String ACTION_RICHPUSH_CALLBACK = "cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK";
    public static final String ACTION_CONNECTION_CHANGE = "cn.jpush.android.intent.CONNECTION";
    public static final String EXTRA_REGISTRATION_ID = "cn.jpush.android.REGISTRATION_ID";
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";
    public static final String EXTRA_CONNECTION_CHANGE = "cn.jpush.android.CONNECTION_CHANGE";
    public static final String EXTRA_NOTIFICATION_ID = "cn.jpush.android.NOTIFICATION_ID";
    public static final String EXTRA_NOTIFICATION_TITLE = "cn.jpush.android.NOTIFICATION_CONTENT_TITLE";
    public static final String EXTRA_ALERT = "cn.jpush.android.ALERT";
    public static final String EXTRA_MSG_ID = "cn.jpush.android.MSG_ID";

    private static final String TAG = "JPush";
    // 别名、标签：字母、数字、下划线、汉字及 @!#$&*+=.|，最长 40 字节
    private static final Pattern VALID_NAME = Pattern.compile("[\\w\\u4e00-\\u9fa5@!#$&*+=.|]*");
    private static final int MAX_NAME_BYTES = 40;
    private static final int MAX_TAGS = 1000;

    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    private static final Map<Integer, BasicPushNotificationBuilder> builders = new HashMap<>();
    private static boolean debugMode;
    private static Context appContext;
    private static String registrationId;
    private static String alias = "";
    private static Set<String> tags = Collections.emptySet();
    private static int lastId;

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void init(Context context) {
        appContext = context.getApplicationContext();
        if (registrationId == null) {
            registrationId = Long.toHexString(new Random().nextLong() | Long.MIN_VALUE);
            Intent registration = new Intent(ACTION_REGISTRATION_ID);
            registration.putExtra(EXTRA_REGISTRATION_ID, registrationId);
            sendToApp(registration);
        }
        Intent connection = new Intent(ACTION_CONNECTION_CHANGE);
        connection.putExtra(EXTRA_CONNECTION_CHANGE, true);
        sendToApp(connection);
        if (debugMode) {
            Log.d(TAG, "registered, registration id " + registrationId);
        }
    }

    public static void setPushNotificationBuilder(Integer builderId, BasicPushNotificationBuilder builder) {
        builders.put(builderId, builder);
    }

    public static void setDefaultPushNotificationBuilder(BasicPushNotificationBuilder builder) {
        builders.put(0, builder);
    }

    /**
     * An empty alias removes the alias.
     */
    public static void setAlias(Context context, final String alias, final TagAliasCallback callback) {
        int code;
        if (alias == null) {
            code = 6001;
        } else if (registrationId == null) {
            code = 6002;
        } else if (!VALID_NAME.matcher(alias).matches()) {
            code = 6003;
        } else if (alias.getBytes(StandardCharsets.UTF_8).length > MAX_NAME_BYTES) {
            code = 6004;
        } else {
            code = 0;
            JPushInterface.alias = alias;
        }
        answer(callback, code, alias, null);
    }

    /**
     * An empty set removes all tags.
     */
    public static void setTags(Context context, final Set<String> tags, final TagAliasCallback callback) {
        int code = 0;
        if (tags == null) {
            code = 6001;
        } else if (registrationId == null) {
            code = 6002;
        } else if (tags.size() > MAX_TAGS) {
            code = 6007;
        } else {
            for (String tag : tags) {
                if (tag == null || tag.isEmpty() || !VALID_NAME.matcher(tag).matches()) {
                    code = 6005;
                    break;
                }
                if (tag.getBytes(StandardCharsets.UTF_8).length > MAX_NAME_BYTES) {
                    code = 6006;
                    break;
                }
            }
        }
        if (code == 0) {
            JPushInterface.tags = Collections.unmodifiableSet(new LinkedHashSet<>(tags));
        }
        answer(callback, code, null, tags);
    }

    /**
     * Stand-in only: the alias this device is registered under now.
     */
    public static String getAlias() {
        return alias;
    }

    /**
     * Stand-in only: the tags this device is registered under now.
     */
    public static Set<String> getTags() {
        return tags;
    }

    /**
     * Stand-in only: a notification pushed to this device arrives. extras is the push's extra JSON
     * (EXTRA_EXTRA). Returns the notification id.
     */
    public static int deliverNotification(String title, String alert, String extras) {
        int id = ++lastId;
        if (title == null) {
            title = appContext.getApplicationInfo().loadLabel(appContext.getPackageManager()).toString();
        }
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_NOTIFICATION_TITLE, title);
        bundle.putString(EXTRA_ALERT, alert);
        bundle.putString(EXTRA_EXTRA, extras);
        bundle.putInt(EXTRA_NOTIFICATION_ID, id);
        bundle.putString(EXTRA_MSG_ID, String.valueOf(id));

        Intent opened = appIntent(ACTION_NOTIFICATION_OPENED).putExtras(bundle);
        PendingIntent contentIntent = PendingIntent.getBroadcast(appContext, id, opened,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        BasicPushNotificationBuilder builder = builders.get(0);
        if (builder == null) {
            builder = new BasicPushNotificationBuilder(appContext);
        }
        NotificationManager manager = (NotificationManager) appContext.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.notify(id, builder.build(appContext, title, alert, contentIntent));

        sendToApp(new Intent(ACTION_NOTIFICATION_RECEIVED).putExtras(bundle));
        return id;
    }

    /**
     * Stand-in only: a custom message pushed to this device arrives; it is not shown, only broadcast.
     */
    public static void deliverMessage(String message, String extras) {
        Intent intent = new Intent(ACTION_MESSAGE_RECEIVED);
        intent.putExtra(EXTRA_MESSAGE, message);
        intent.putExtra(EXTRA_EXTRA, extras);
        intent.putExtra(EXTRA_MSG_ID, String.valueOf(++lastId));
        sendToApp(intent);
    }

    private static void answer(final TagAliasCallback callback, final int code, final String alias, final Set<String> tags) {
        if (debugMode && code != 0) {
            Log.d(TAG, "set alias/tags failed: " + code);
        }
        if (callback == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.gotResult(code, alias, tags);
            }
        });
    }

    private static Intent appIntent(String action) {
        Intent intent = new Intent(action);
        intent.setPackage(appContext.getPackageName());
        intent.addCategory(appContext.getPackageName());
        return intent;
    }

    private static void sendToApp(Intent intent) {
        Intent toApp = appIntent(intent.getAction());
        toApp.putExtras(intent);
        appContext.sendBroadcast(toApp);
    }
}
