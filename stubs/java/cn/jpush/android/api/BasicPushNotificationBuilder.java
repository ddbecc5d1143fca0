// Stand-in for the JPush Android client's BasicPushNotificationBuilder (cn.jpush.android.api, not served by
// any registry): how a pushed notification looks in the status bar.
package cn.jpush.android.api;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;

public class BasicPushNotificationBuilder {
    private static final String CHANNEL_ID = "JPush";

    public int statusBarDrawable;
    public int notificationFlags = Notification.FLAG_AUTO_CANCEL;
    public int notificationDefaults = Notification.DEFAULT_ALL;

    public BasicPushNotificationBuilder(Context context) {
        statusBarDrawable = context.getApplicationInfo().icon;
    }

    @SuppressWarnings("deprecation")
    Notification build(Context context, String title, String alert, PendingIntent contentIntent) {
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "JPush", NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(context, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(context);
        }
        Notification notification = builder.setSmallIcon(statusBarDrawable)
                .setContentTitle(title)
                .setContentText(alert)
                .setTicker(alert)
                .setDefaults(notificationDefaults)
                .setContentIntent(contentIntent)
                .build();
        notification.flags |= notificationFlags;
        return notification;
    }
}
