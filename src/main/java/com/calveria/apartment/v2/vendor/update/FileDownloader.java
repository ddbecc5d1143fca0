/*
 * Downloads a URL to a file on a new background thread and reports back through a
 * DownloadListener. Results travel as Messages to a shared static Handler, with the listener in
 * obj: what 1 carries the finished File, 2 a percentage and 3 an error string. The callbacks
 * therefore run on the Handler's thread, not on the download thread. A non-200 response or any
 * exception produces one error message, and the finally block disconnects and closes the streams.
 */
package com.calveria.apartment.v2.vendor.update;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.calveria.apartment.v2.utils.IoUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class FileDownloader {

    /**
     * Takes the listener from msg.obj and reads the payload from the message's data bundle, under
     * the key that matches its what code.
     */
    private static Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            Bundle bundle = msg.getData();
            DownloadListener listener = (DownloadListener) msg.obj;
            switch (msg.what) {
                case 1:
                    listener.onSuccess((File) bundle.getSerializable("file"));
                    break;
                case 2:
                    listener.onProgress(bundle.getInt("progress"));
                    break;
                case 3:
                    listener.onError(bundle.getString("error"));
                    break;
            }
        }
    };

    public static void download(final String url, final String fileDir, final String fileName, final DownloadListener downloadListener) {
        new Thread(new Runnable() {
            public void run() {
                HttpURLConnection conn = null;
                InputStream is = null;
                FileOutputStream fos = null;

                try {
                    URL _url = new URL(url);
                    conn = (HttpURLConnection) _url.openConnection();
                    conn.setConnectTimeout(10000);
                    conn.setReadTimeout(20000);
                    conn.connect();

                    // A non-200 status is reported as an error and the download stops. The finally
                    // block still disconnects.
                    if (HttpURLConnection.HTTP_OK != conn.getResponseCode()) {
                        Message msg = mHandler.obtainMessage();
                        msg.what = 3;
                        msg.getData().putString("error", "Error code: " + conn.getResponseCode());
                        msg.obj = downloadListener;
                        mHandler.sendMessage(msg);
                        return;
                    }

                    int length = conn.getContentLength();
                    is = conn.getInputStream();

                    File tmpDirFile = new File(fileDir);
                    if (!tmpDirFile.exists()) tmpDirFile.mkdirs();
                    File file = new File(fileDir, fileName);
                    // An existing file with the same name is deleted so the download writes into a
                    // new file.
                    if (file.exists()) {
                        file.delete();
                    }

                    fos = new FileOutputStream(file);
                    byte[] buffer = new byte[2048];
                    int len = 0;
                    long total = 0;
                    int progress = 0;
                    Bundle bundle = new Bundle();
                    while ((len = is.read(buffer)) > 0) {
                        fos.write(buffer, 0, len);
                        total += len;
                        int current = (int) (total * 100 / length);
                        // Progress reports are throttled. The first chunk always reports, and
                        // later chunks report only when the percentage exceeds the last reported
                        // value by more than 4. A value of 100 is reported once when it is
                        // reached. For example, after a report of 1 the next report comes at 6,
                        // then at 11.
                        if (0 == progress
                                || current - 4 > progress
                                || (current == 100 && progress < 100)) {
                            // Raising 0 to 1 stops the first-chunk branch from firing on every
                            // later chunk while the percentage is still 0.
                            progress = Math.max(1, current);
                            Message msg = mHandler.obtainMessage();
                            msg.what = 2;
                            msg.obj = downloadListener;
                            // Each message gets a fresh Bundle, because each queued message keeps
                            // its own data until it is handled.
                            bundle = new Bundle();
                            bundle.putInt("progress", progress);
                            msg.setData(bundle);
                            mHandler.sendMessage(msg);
                        }
                    }

                    Message msg = mHandler.obtainMessage();
                    msg.what = 1;
                    msg.obj = downloadListener;
                    bundle = new Bundle();
                    bundle.putSerializable("file", file);
                    msg.setData(bundle);
                    mHandler.sendMessage(msg);
                } catch (Exception e) {
                    Message msg = mHandler.obtainMessage();
                    msg.what = 3;
                    msg.getData().putString("error", e.toString());
                    msg.obj = downloadListener;
                    mHandler.sendMessage(msg);
                } finally {
                    if (conn != null) conn.disconnect();
                    IoUtils.closeQuietly(is, fos);
                }
            }
        }).start();
    }
}
