/*
 * Bound and started service that records itself in a static field and syncs the global network
 * flag when it is created. onStartCommand reads the intent action as a number and always returns
 * START_STICKY.
 */
package com.calveria.apartment.v2.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.calveria.apartment.v2.utils.AppSystemUtils;
import com.calveria.common.constant.GlobalVariable;
import com.calveria.common.util.StringUtils;

/**
 * 核心服务
 */
public class CoreService extends Service {

    private static final String TAG = CoreService.class.getName();

    private static CoreService instance = null;

    private final IBinder binder = new CoreBinder();

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    public class CoreBinder extends Binder {
    }

    @Override
    public void onCreate() {
        instance = this;
        // This only ever sets the flag to true, so a start without a network leaves the flag at
        // whatever value it already held.
        if(AppSystemUtils.isNetworkConnected(CoreService.this))  //当初始化时把网络状态同步
        GlobalVariable.bHasActivieNetWork = true;

        init();
        super.onCreate();
    }

    private void init() {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        if (null != intent && null != intent.getAction()) {
            try {
                // A non-numeric action throws NumberFormatException, which the catch below
                // absorbs.
                switch (Integer.parseInt(intent.getAction())) {
                    case 65552:
                        if (!StringUtils.isEmpty(intent.getStringExtra("key_city_id"))) {

                        }
                        break;
                    default:
                        break;
                }
            } catch (NumberFormatException e) {
                // action不是数字时忽略
                return START_STICKY;
            }
        }
        // START_STICKY asks the system to recreate the service after it is killed, passing a null
        // intent, which the null check above handles.
        return START_STICKY;
    }

}
