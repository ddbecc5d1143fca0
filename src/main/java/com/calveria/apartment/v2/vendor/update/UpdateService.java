/*
 * Background service that acts on a numbered command in the "data" extra, reading an UpdateInfo
 * from "info" each time. Command 1 installs an already downloaded APK, 2 just stops the service,
 * and 3 downloads with a progress notification and then installs. Downloads go through
 * FileDownloader, whose callbacks update or cancel notification id 0 and stop the service when the
 * download ends or fails. Returning START_REDELIVER_INTENT asks the system to redeliver the last
 * intent if the process is killed.
 */
package com.calveria.apartment.v2.vendor.update;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.widget.RemoteViews;

import com.calveria.apartment.v2.R;
import com.calveria.apartment.v2.storage.AppPrefs;
import com.calveria.apartment.v2.ui.main.MainActivity;
import com.calveria.common.util.SystemUtils;
import com.calveria.common.util.UiUtils;

import java.io.File;

public class UpdateService extends Service {
    private NotificationManager mNotificationManager;
    private Notification mNotification;
    private String mTitle = UiUtils.getString(R.string.download_now);

    private UpdateChecker.UpdateInfo updateInfo;

    @Override
    public void onCreate() {
        super.onCreate();
        mNotificationManager = (NotificationManager) this.getSystemService(NOTIFICATION_SERVICE);

    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        // Read again on each command, so it matches the command being handled.
        updateInfo = (UpdateChecker.UpdateInfo) intent.getSerializableExtra("info");
        int data = intent.getIntExtra("data", 0);
        if (data == 1) {
            installApk();
        } else if (data == 2) {
            stopSelf();
        } else if (data == 3) {
            startDownload();
        }
        return START_REDELIVER_INTENT;
    }

    private void installApk() {
        File apkFile = updateInfo.apkFile();
        // There is nothing to install if no file is at the computed path. The service stops either
        // way.
        if (!apkFile.exists()) {
            stopSelf();
        } else {
            SystemUtils.installApk(this, apkFile);
            stopSelf();
        }
    }

    private void startDownload() {
        // The notification is created first because the progress callback writes into its content
        // view.
        showDownloadNotification();
        FileDownloader.download(updateInfo.url, updateInfo.filePath(), updateInfo.fileName()
                , new DownloadListener() {
                    @Override
                    public void onSuccess(File apkFile) {
                        AppPrefs.setNewerApkVersion(updateInfo.newVersionCode, true);
                        mNotificationManager.cancel(0);
                        SystemUtils.installApk(UpdateService.this, apkFile);
                        stopSelf();
                    }

                    @Override
                    public void onProgress(int progress) {
                        // Below 100, the custom view's text shows the title with the percentage
                        // appended, such as (37%), and the bar is set to the same value out of
                        // 100.
                        if (progress < 100) {
                            RemoteViews contentView = mNotification.contentView;
                            contentView.setTextViewText(R.id.tv_download_progress, mTitle + "(" + progress + "%)");
                            contentView.setProgressBar(R.id.pb_progress, 100, progress, false);
                        } else {
                            // At 100, the ongoing flag is replaced by auto-cancel and the custom
                            // view is removed before the notification is posted again. onSuccess
                            // then cancels it.
                            mNotification.flags = Notification.FLAG_AUTO_CANCEL;
                            mNotification.contentView = null;
                            Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                            intent.putExtra("completed", "yes");
                            PendingIntent.getActivity(getApplicationContext(),
                                    0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                        }
                        // Posting again under the same id 0 updates the existing notification
                        // instead of adding another one.
                        mNotificationManager.notify(0, mNotification);
                    }

                    @Override
                    public void onError(String error) {
                        UiUtils.showToast(error);
                        mNotificationManager.cancel(0);
                        stopSelf();
                    }
                });
    }

    private void showDownloadNotification() {
        String tickerText = UiUtils.getString(R.string.download_start);
        long when = System.currentTimeMillis();
        mNotification = new Notification(R.mipmap.ic_logo, tickerText, when);
        // The notification is ongoing, so the user cannot swipe it away while the download runs.
        // Tapping it opens MainActivity.
        mNotification.flags = Notification.FLAG_ONGOING_EVENT;
        RemoteViews rv = new RemoteViews(getPackageName(), R.layout.layout_notification_view);
        rv.setTextViewText(R.id.tv_download_progress, mTitle);
        mNotification.contentView = rv;
        Intent intent = new Intent(this, MainActivity.class);
        PendingIntent contentIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        mNotification.contentIntent = contentIntent;
        mNotificationManager.notify(0, mNotification);
    }
}
