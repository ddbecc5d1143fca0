/*
 * Lists the extra door keys handed over in the launching intent, together with the person and room
 * ids they belong to. loadData reads the extras, builds a DoorKeysAdapter and calls loadLocks.
 * loadLocks shows a loading state and, 200 ms later, runs showLocks, which fills the adapter,
 * hides the state layout and, once only, passes the keys to the BLE lock setup.
 */
package com.calveria.apartment.v2.ui.home;

import android.os.Handler;
import android.widget.ListView;

import com.calveria.apartment.v2.R;
import com.calveria.apartment.v2.bean.RoomInfo;
import com.calveria.apartment.v2.bean.TDoorKeysOfPersonItemBean;
import com.calveria.apartment.v2.storage.AppPrefs;
import com.calveria.apartment.v2.utils.AppSystemUtils;
import com.calveria.apartment.v2.vendor.BaseActivity;
import com.calveria.apartment.v2.vendor.bledoorlock.DoorLockController;
import com.calveria.common.base.lib.TitleBar;
import com.calveria.common.util.DateUtils;
import com.calveria.common.util.UiUtils;
import com.calveria.common.widget.EmptyLayout;

import java.util.ArrayList;
import java.util.Date;

public class DoorLockOtherActivity extends BaseActivity {
    private ListView mListView;
    private DoorKeysAdapter lockAdapter;
    private EmptyLayout errorLayout;

    /**
     * This list comes from the "locks" intent extra and is given to the adapter as is.
     */
    private ArrayList<TDoorKeysOfPersonItemBean> locks;

    /**
     * Guards the BLE setup so it runs on the first showLocks only.
     */
    private boolean locksDispatched = false;//已分发过

    @Override
    protected int getLayoutId() {
        return R.layout.activity_doorlockother_listview;
    }

    @Override
    protected boolean showLeftButton() {
        return true;
    }

    @Override
    protected void onSetupTitleBar(TitleBar titleBar) {
        titleBar.getTitleCtv().setTextColor(UiUtils.getColor(R.color.main_text));
        titleBar.getTitleCtv().setText(UiUtils.getString(R.string.choose_doorlock));
        titleBar.setLeftDrawable(UiUtils.getDrawable(R.drawable.nav_back_bg));
        titleBar.getLeftCtv().setTextColor(UiUtils.getColor(R.color.nav_back_text));
    }

    @Override
    protected void initViews() {
        mListView = ((ListView) findViewById(R.id.listview));
        errorLayout = ((EmptyLayout) findViewById(R.id.error_layout));
        errorLayout.getInfoText().setTextColor(getResources().getColor(R.color.main_grey));
    }

    @Override
    protected void loadData() {
        String personId = getIntent().getStringExtra("person_id");
        String roomId = getIntent().getStringExtra("room_id");
        locks = getIntent().getParcelableArrayListExtra("locks");
        mListView.setAdapter(lockAdapter = new DoorKeysAdapter(this, personId, roomId));
        loadLocks();
    }

    private void loadLocks() {
        errorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
        // Handler() binds to the calling thread's looper, so showLocks runs on that thread after a
        // 200 ms delay. During that time the loading state stays visible.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                showLocks();
            }
        }, 200);
    }

    private void showLocks() {
        lockAdapter.setKeys(locks);
        errorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);

        if (!locksDispatched) {
            // The keys are wrapped in a RoomInfo.Locks with null as its first argument, so the
            // same setup helper used for a room's locks can take this list.
            AppSystemUtils.initBleLocksIfNeeded(this, new RoomInfo.Locks(null, locks), true);
            locksDispatched = true;
        }
    }

    @Override
    protected void onDestroy() {
        DoorLockController.getInstance().initContext(this);
        super.onDestroy();
    }


    @Override
    public void onUserInteraction() {
        super.onUserInteraction();
        // The timestamp is keyed by the person id from AppPrefs, not the "person_id" extra.
        AppPrefs.setDoorlockFinger(AppPrefs.getPersonId(), DateUtils.formatDefault(new Date()));
    }
}
