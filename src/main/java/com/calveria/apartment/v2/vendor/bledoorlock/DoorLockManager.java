/*
 * Opens a Bluetooth door lock over a Transport connection, then reads the lock's battery level and
 * recent records. Each public unlock checks Bluetooth readiness through BleLockHelper and then
 * queues work on a one-thread executor, so requests run one at a time in arrival order. A queued
 * task clears the shared record list and sends one of two commands: an OpenCommand built from the
 * key's AES key, or a RecordCommand carrying caller bytes. On success it goes on to the power
 * query and the paged log read on the same transport. Results reach the LockCallback through
 * Handler posts, and failure paths disconnect the shared transport.
 */
package com.calveria.apartment.v2.vendor.bledoorlock;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.annotation.UiThread;
import android.util.Base64;

import cn.velraria.command.ByteUtils;
import cn.velraria.command.OpenCommand;
import cn.velraria.command.OpenResp;
import cn.velraria.command.Page;
import cn.velraria.command.PageScanner;
import cn.velraria.command.PowerCommand;
import cn.velraria.command.PowerResp;
import cn.velraria.command.RecordCommand;
import cn.velraria.command.RecordResp;
import cn.velraria.command.Transport;
import cn.velraria.command.ProtocolException;
import cn.velraria.command.TransportException;

import com.calveria.apartment.v2.bean.LockKeyVo;
import com.calveria.apartment.v2.vendor.bledoorlock.callback.LockCallback;
import com.calveria.apartment.v2.vendor.bledoorlock.callback.Refreshable;
import com.calveria.apartment.v2.vendor.bledoorlock.error.LockError;
import com.calveria.apartment.v2.vendor.bledoorlock.error.LockErrorCode;
import com.calveria.apartment.v2.vendor.bledoorlock.helper.BleLockHelper;
import com.calveria.common.util.json.JsonParser;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 门锁蓝牙开锁
 */

public class DoorLockManager {

    /**
     * Created lazily by getInstance; one instance serves all callers, so transport, hasMore and
     * records are shared by both unlock flows.
     */
    @SuppressLint("StaticFieldLeak")
    private static DoorLockManager instance = null;

    /**
     * Replaced on each command send; disconnect acts on whichever transport was created last.
     */
    private Transport transport;
    /**
     * True while the paged log read expects more pages; it stays true only when that read stopped
     * early, which the next queued task checks before reconnecting.
     */
    private boolean hasMore = false;
    /**
     * Records gathered across the pages of one log read; cleared at the start of each queued
     * unlock and reported as JSON when the read ends.
     */
    private List<String> records = new ArrayList<>();

    /**
     * Built with the no-argument constructor, so it posts to the looper of the thread that first
     * initialises this class; every LockCallback method runs there, not on the executor thread.
     */
    private static Handler handler = new Handler();
    /**
     * One core and one maximum thread with an unbounded queue, so queued unlock tasks run strictly
     * one after another, never in parallel.
     */
    private ExecutorService executor = new ThreadPoolExecutor(1, 1, 0, TimeUnit.MILLISECONDS,
            new LinkedBlockingQueue<Runnable>(),
            new ThreadPoolExecutor.DiscardPolicy());

    private DoorLockManager() {
    }

    public static DoorLockManager getInstance() {
        if (instance == null) {
            synchronized (DoorLockManager.class) {
                if (instance == null) {
                    instance = new DoorLockManager();
                }
            }
        }
        return instance;
    }

    /**
     * Nothing runs until BleLockHelper invokes refresh; the work then moves to the executor
     * thread, so this method returns before the lock is contacted.
     */
    public
    @UiThread
    void unlock(final @NonNull Activity activity, final @NonNull LockKeyVo keyVo, final @NonNull LockCallback callback) {
        BleLockHelper.checkBleReady(activity, keyVo.getLockMac(), callback, new Refreshable() {
            @Override
            public void refresh() {
                executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        // A previous log read that ended early leaves hasMore true; it is reset,
                        // and the task waits 200 ms before a new transport is created.
                        if (hasMore) {
                            hasMore = false;
                            SystemClock.sleep(200);
                        }

                        // Clearing here keeps records from an earlier unlock out of this unlock's
                        // log message.
                        records.clear();
                        sendUnlockCommand(activity, keyVo, callback);
                    }
                });
            }
        });
    }


    /**
     * Runs on the executor thread and blocks on transport.send. Success posts onComplete(true) and
     * then reads power and log on the same transport; a refusal or an exception posts a failure
     * and disconnects.
     */
    private void sendUnlockCommand(Activity activity, LockKeyVo keyVo, final LockCallback callback) {
        transport = Transport.create(activity, keyVo.getLockMac());
        // The key string carries a prefix before the marker; for "abcOPEN/xyz", indexOf returns 3,
        // adding the marker's 5 characters gives 8, and substring leaves "xyz".
        String aesKeyStr = keyVo.getAesKeyStr();
        // 密钥串中 "OPEN/" 之后为 Base64 编码的密钥
        aesKeyStr = aesKeyStr.substring(aesKeyStr.indexOf("OPEN/")+5);
        // Flag 0 is Base64.DEFAULT decoding.
        byte[] aesKey = Base64.decode(aesKeyStr, 0);
        final OpenCommand command = new OpenCommand(aesKey);

        try {
            final OpenResp response = (OpenResp) transport.send(command);
            // The lock's result byte is compared with the SUCCESS code; any other byte is mapped
            // back through LockErrorCode to get the message.
            if (response.readResultByte() == LockErrorCode.SUCCESS.getErrorCode()) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onComplete(true, null);
                    }
                });
                // Called only after success has been posted, so the caller learns of the unlock
                // before power and records arrive.
                getPowerAndLog(callback);
            } else {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Code 32 is used when the lock returns a non-success byte, kept apart
                        // from 4096 and 8192, which are used for transport and protocol
                        // exceptions.
                        callback.onComplete(false, new LockError(32, LockErrorCode.getInstance(response.readResultByte()).getErrorMsg()));
                    }
                });
                disconnect();
            }

        } catch (final TransportException e) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onComplete(false, new LockError(4096, e.getMessage()));
                }
            });
            disconnect();
        } catch (final ProtocolException e) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onComplete(false, new LockError(8192, e.getMessage()));
                }
            });
            disconnect();
        }

    }


    /**
     * Runs the power query, then the log read, on the already open transport; an exception in the
     * power query skips the log read, and either exception only disconnects.
     */
    private void getPowerAndLog(final LockCallback callback) {
        try {
            getPower(callback);
            getLog(callback);
        } catch (TransportException e) {
            disconnect();
        } catch (ProtocolException e) {
            disconnect();
        }
    }


    /**
     * Sends a PowerCommand and posts the reported power to onStateChanged; exceptions from send
     * propagate to getPowerAndLog.
     */
    private void getPower(final LockCallback callback) {
        PowerCommand powerCommand = new PowerCommand();


        final PowerResp powerResp = (PowerResp) transport.send(powerCommand);

        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onStateChanged(powerResp.getPower());
            }
        });
    }

    private void getLog(final LockCallback callback) {
        // The filter runs once per page read; it appends that page's entries and returns true
        // exactly when hasMore is false.
        PageScanner.readPages(transport, 0xffffffffL, (short) 5, new PageScanner.PageFilter() {
            @Override
            public boolean accept(Page page) {
                // Example: a first page with 3 entries and a nonzero remaining count gives size 3,
                // so hasMore is true; a second page with 2 entries brings size to 5, so hasMore
                // turns false and all 5 records are posted.
                records.addAll(toRecordList(page.getEntries()));
                // 还有未读记录且未满 5 条时继续读取下一页
                hasMore = page.getRemaining() != 0x00 && records.size() != 5;

                // The message is posted only when reading ends with at least one record. The
                // transport is disconnected whenever reading ends.
                if (!hasMore) {
                    if (!records.isEmpty()) {
                        final String message = joinRecords(records);
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onMessage(message);
                            }
                        });
                    }

                    disconnect();
                }

                return !hasMore;
            }
        });
    }

    /**
     * Does nothing before a transport has been created; otherwise it disconnects the most recently
     * created one.
     */
    public void disconnect() {
        if (transport != null) {
            transport.disconnect();
        }
    }


    /**
     * Sends caller-supplied bytes in a RecordCommand instead of an AES open command, but queues
     * the same way as the key-based unlock.
     */
    public
    @UiThread
    void unlock(final Activity activity, final String lockMac, final byte[] data, final @NonNull LockCallback callback) {
        BleLockHelper.checkBleReady(activity, lockMac, callback, new Refreshable() {
            @Override
            public void refresh() {
                executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        if (hasMore) {
                            hasMore = false;
                            SystemClock.sleep(200);
                        }

                        records.clear();
                        sendUnlockDataCommand(activity, lockMac, data, callback);
                    }
                });
            }
        });
    }


    /**
     * Mirrors sendUnlockCommand, but reports lock refusals with code 64 and passes the response
     * payload as a string to the three-argument onComplete.
     */
    private void sendUnlockDataCommand(Activity activity, String lockMac, byte[] data, final LockCallback callback) {
        transport = Transport.create(activity, lockMac);
        final RecordCommand command = new RecordCommand(data);

        try {

            final RecordResp response = (RecordResp) transport.send(command);
            if (response.readResultByte() == LockErrorCode.SUCCESS.getErrorCode()) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onComplete(true, null, toRecordString(response));
                    }
                });
                getPowerAndLog(callback);
            } else {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onComplete(false, new LockError(64, LockErrorCode.getInstance(response.readResultByte()).getErrorMsg()));
                    }
                });
                disconnect();
            }

        } catch (final TransportException e) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onComplete(false, new LockError(4096, e.getMessage()));
                }
            });
            disconnect();
        } catch (final ProtocolException e) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onComplete(false, new LockError(8192, e.getMessage()));
                }
            });
            disconnect();
        }

    }


    /**
     * Returns an empty string for a null response or a null payload, so the success callback's
     * third argument is never null.
     */
    private String toRecordString(RecordResp response) {
        if (response == null) {
            return "";
        }

        byte[] bytes = response.getData();
        return bytes == null ? "" : ByteUtils.bytesToString(bytes, "");
    }

    /**
     * Converts each entry's bytes with ByteUtils; a null or empty array yields an empty list, so
     * addAll in getLog adds nothing.
     */
    private List<String> toRecordList(Page.PageEntry[] pageEntries) {
        List<String> recordList = new ArrayList<>();

        if (pageEntries != null && pageEntries.length > 0) {
            for (Page.PageEntry entry : pageEntries) {
                recordList.add(ByteUtils.bytesToString(entry.getData(), ""));
            }
        }
        return recordList;
    }

    /**
     * Serialises the accumulated records with JsonParser for onMessage.
     */
    private static String joinRecords(List<String> records) {
        return JsonParser.toJson(records);
    }

}
