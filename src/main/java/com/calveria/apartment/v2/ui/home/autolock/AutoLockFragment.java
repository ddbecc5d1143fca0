/*
 * Lets the user choose which door locks of the current room stay open, then submits that choice.
 * loadDoorlocks fetches the locks for the person and room held in AppPrefs, refills the list
 * shared with DoorlockAdapter and has the adapter rebuild its keep-open state. submitAutoLock
 * sends the adapter's lock JSON once the user confirms. The submit button and the top and bottom
 * containers stay hidden until a load returns at least one lock, and the empty layout covers the
 * no-data and network-error cases and reloads when tapped.
 */
package com.calveria.apartment.v2.ui.home.autolock;

import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.vallalin.saas.beans.base.CEntityWrapper;
import com.vallalin.saas.beans.doorlock.DoorlockBean;
import com.calveria.apartment.v2.R;
import com.calveria.apartment.v2.storage.AppPrefs;
import com.calveria.apartment.v2.ui.PageNavigator;
import com.calveria.apartment.v2.vendor.net.ApartmentApi;
import com.calveria.apartment.v2.vendor.net.volley.JsonResponseCallback;
import com.calveria.apartment.v2.vendor.net.volley.core.PartialFailureError;
import com.calveria.apartment.v2.vendor.net.volley.core.VolleyError;
import com.calveria.apartment.v2.vendor.refresh.BaseRefreshFragment;
import com.calveria.apartment.v2.vendor.refresh.inner.ApiResult;
import com.calveria.common.dialog.CommonDialog;
import com.calveria.common.util.UiUtils;

import java.util.ArrayList;
import java.util.List;
import com.calveria.common.widget.EmptyLayout;

public class AutoLockFragment extends BaseRefreshFragment {

    private ListView mListView;
    private TextView mTextView;
    private LinearLayout mTopContainer;
    private LinearLayout mBottomContainer;
    private Button submitButton;

    /**
     * The adapter holds this same list instance, so loads refill it in place with clear and addAll
     * rather than replacing it.
     */
    private List<DoorlockBean> doorlocks = new ArrayList<>();
    private DoorlockAdapter adapter;

    @Override
    protected View createContentView() {
        View view = inflateLayout(R.layout.fragment_autolock);
        mListView = (ListView) view.findViewById(R.id.listview);
        mTextView = (TextView) view.findViewById(R.id.txt);
        mTopContainer = (LinearLayout) view.findViewById(R.id.top);
        mBottomContainer = (LinearLayout) view.findViewById(R.id.bottom);
        submitButton = (Button) view.findViewById(R.id.btn_submit);

        // Hidden as INVISIBLE, which keeps their space, until a load returns data.
        mTopContainer.setVisibility(View.INVISIBLE);
        mTopContainer.setVisibility(View.INVISIBLE);
        submitButton.setVisibility(View.INVISIBLE);

        mListView.setAdapter(adapter = new DoorlockAdapter(activity, doorlocks));
        // Tapping the empty or error layout shows the loading state and fetches the locks again.
        mEmptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mEmptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
                loadDoorlocks();
            }
        });
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmSubmit();
            }
        });

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Set on every start, so the info icon is back in the title bar each time the fragment
        // returns.
        activity.getTitleBar().setRightDrawable(UiUtils.getDrawable(R.mipmap.ic_info));
    }

    /**
     * Nothing is sent unless the user picks the positive button.
     */
    private void confirmSubmit() {
        final CommonDialog confirmDialog = new CommonDialog(activity, R.style.dialog_common);
        confirmDialog.setTitle(UiUtils.getString(R.string.info_notice));
        confirmDialog.setMessage(UiUtils.getString(R.string.hint_commit));
        confirmDialog.setNegativeButton(UiUtils.getString(R.string.do_cancel), null);
        confirmDialog.setPositiveButton(UiUtils.getString(R.string.do_sure), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                confirmDialog.dismiss();
                submitAutoLock();
            }
        });
        confirmDialog.show();
    }

    private void submitAutoLock() {
        PageNavigator.showLoading(activity);
        // The lock JSON comes from the adapter's current state; buildLockJson returns an empty
        // string when no locks were loaded.
        ApartmentApi.assignLocks(activity, AppPrefs.getPersonId(), adapter.buildLockJson(), new JsonResponseCallback() {
            @Override
            protected void onSuccess(Object result) {
                handleSuccess((ApiResult<List<CEntityWrapper>>) result);
            }

            // The loading dialog is dismissed first. A non-success reply shows the server message
            // after the failure text and keeps the page open so the user can retry, while success
            // finishes the activity.
            protected void handleSuccess(ApiResult<List<CEntityWrapper>> m) {
                PageNavigator.dismissLoading();
                if (!m.isSuccess()) {
                    UiUtils.showToast(UiUtils.getString(R.string.comint_faild_with) + m.getMessage());
                } else {
                    UiUtils.showToast(UiUtils.getString(R.string.set_success));
                    activity.finish();
                }
            }

            @Override
            protected void onError(VolleyError error) {
                PageNavigator.dismissLoading();
                // After a partial failure, the user's acknowledgement reloads the list from the
                // server. Every other error goes to PageNavigator.showError.
                if (error != null && error instanceof PartialFailureError) {
                    final CommonDialog confirmDialog = new CommonDialog(activity, R.style.dialog_common);
                    confirmDialog.setTitle(UiUtils.getString(R.string.info_notice));
                    confirmDialog.setMessage(UiUtils.getString(R.string.partial_door_not_set));
                    confirmDialog.setPositiveButton(UiUtils.getString(R.string.do_sure), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            confirmDialog.dismiss();
                            loadDoorlocks();
                        }
                    });
                    confirmDialog.show();
                } else {
                    PageNavigator.showError(error);
                }
            }
        });
    }

    private void loadDoorlocks() {
        // Person and room ids are read from AppPrefs when the call starts, so the list reflects
        // the room stored at that moment.
        ApartmentApi.fetchLockStatus(activity, AppPrefs.getPersonId(), AppPrefs.getRoomId(), new JsonResponseCallback() {
            @Override
            protected void onSuccess(Object result) {
                handleSuccess((ApiResult<List<DoorlockBean>>) result);
            }

            protected void handleSuccess(ApiResult<List<DoorlockBean>> m) {
                // The refresh indicator is stopped first, both here and on the error path.
                setRefreshing(false);
                mListView.setVisibility(View.VISIBLE);
                mTextView.setVisibility(View.VISIBLE);
                // Null and empty data both take the no-data path.
                if (m.getData() != null && !m.getData().isEmpty()) {
                    mTopContainer.setVisibility(View.VISIBLE);
                    mBottomContainer.setVisibility(View.VISIBLE);
                    submitButton.setVisibility(View.VISIBLE);
                    // Order matters: the list must hold the new locks before initKeepOpenState
                    // runs, because that method reads the list to rebuild the keep-open and submit
                    // maps and then redraws. getView looks up each lock's entry in the keep-open
                    // map, so drawing the new rows before it runs would find no entry.
                    doorlocks.clear();
                    doorlocks.addAll(m.getData());
                    adapter.initKeepOpenState();
                    mEmptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                } else {
                    mListView.setVisibility(View.GONE);
                    showEmptyState();
                    mTextView.setVisibility(View.GONE);
                }
            }

            // A failed fetch hides the list and its text and shows the network-error layout, whose
            // tap handler reloads.
            @Override
            protected void onError(VolleyError error) {
                setRefreshing(false);
                mListView.setVisibility(View.GONE);
                mTextView.setVisibility(View.GONE);
                mEmptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
            }
        });
    }

    /**
     * Hides the submit button and the top and bottom containers, and shows the no-data layout with
     * the no-door-locks message.
     */
    private void showEmptyState() {
        mTopContainer.setVisibility(View.INVISIBLE);
        mBottomContainer.setVisibility(View.INVISIBLE);
        submitButton.setVisibility(View.INVISIBLE);
        mEmptyLayout.setErrorType(EmptyLayout.NODATA);
        mEmptyLayout.setErrorMessage(UiUtils.getString(R.string.no_doorlocks));
    }

    @Override
    public boolean handleRefresh() {
        final CommonDialog noticeDailog = new CommonDialog(activity, R.style.dialog_common);
        noticeDailog.setTitle(UiUtils.getString(R.string.info_notice));
        noticeDailog.setMessage(UiUtils.getString(R.string.info_autolock_setting));
        noticeDailog.setPositiveButton(UiUtils.getString(R.string.do_sure), null);
        noticeDailog.show();
        return true;
    }

    @Override
    public void onRefresh() {
        loadDoorlocks();
    }

}
