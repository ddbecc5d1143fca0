/*
 * Second step of granting keys to a guest. It lists the locks that AddAccountFragment stored in
 * UnoContext and lets the user pick some through DoorKeyAdapter. The picks go to
 * batchAddGuestLocks for the guestId from the page arguments. On success it posts
 * RefreshAuthKeysEvent, which DoorLockAuthFragment subscribes to, and returns RESULT_OK so the
 * account page finishes too. loadData relies on the list view that initViews looks up.
 */
package com.calveria.apartment.v2.ui.home.lockauth;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.vallalin.saas.beans.base.CEntityWrapper;
import com.calveria.apartment.v2.bean.DoorlockPrivilegeBean;
import com.vallalin.saas.beans.returnbean.ApiResult;
import com.calveria.apartment.v2.R;
import com.calveria.apartment.v2.UnoContext;
import com.calveria.apartment.v2.bean.Event;
import com.calveria.apartment.v2.storage.AppPrefs;
import com.calveria.apartment.v2.ui.PageNavigator;
import com.calveria.apartment.v2.ui.SimpleBackActivity;
import com.calveria.apartment.v2.vendor.BaseFragment;
import com.calveria.apartment.v2.vendor.net.ApartmentApi;
import com.calveria.apartment.v2.vendor.net.volley.JsonResponseCallback;
import com.calveria.apartment.v2.vendor.net.volley.core.VolleyError;
import com.calveria.common.dialog.CommonDialog;
import com.calveria.common.util.StringUtils;
import com.calveria.common.util.UiUtils;
import com.calveria.common.widget.EmptyLayout;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AddKeysFragment extends BaseFragment implements View.OnClickListener {

    private ListView mListView;
    private EmptyLayout errorLayout;

    private DoorKeyAdapter adapter;

    /**
     * The list read from UnoContext; the adapter is built over this same reference.
     */
    private List<DoorlockPrivilegeBean> locks;
    private String keyFilter;
    /**
     * Person id of the guest found by the lookup. It stays null when the host is not a
     * SimpleBackActivity, and the request then sends null.
     */
    private String guestId;

    private Button resetButton;
    private Button mBtnSubmit;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_doorlockauth_addkeys_listview;
    }

    @Override
    protected void initViews(View mRootView) {
        mListView = (ListView) mRootView.findViewById(R.id.listview);
        errorLayout = (EmptyLayout) mRootView.findViewById(R.id.error_layout);

        resetButton = (Button) mRootView.findViewById(R.id.btn_reset);
        mBtnSubmit = (Button) mRootView.findViewById(R.id.btn_submit);

        resetButton.setOnClickListener(this);
        mBtnSubmit.setOnClickListener(this);

    }

    @Override
    protected void loadData() {
        locks = UnoContext.getLocks();
        // Arguments come from the host activity's page args, not from getArguments().
        if (activity instanceof SimpleBackActivity) {
            guestId = ((SimpleBackActivity)activity).getPageArgs().getString("guestId");
        }
        adapter = new DoorKeyAdapter(activity, locks);
        adapter.initCheckedStates();
        mListView.setAdapter(adapter);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_submit:
                submitKeys();
                break;

            case R.id.btn_reset:
                // Reset clears the filter text and leaves clearing the selection to the adapter;
                // no request is made.
                keyFilter = "";
                adapter.reset();
                break;
        }
    }

    /**
     * 提交添加
     */
    private void submitKeys() {
        // An empty selection JSON stops the submit before any dialog appears; the JSON is built
        // again when the request is sent.
        if (StringUtils.isEmpty(adapter.getSelectedKeysJson())) {
            UiUtils.showToast(UiUtils.getString(R.string.choose_first));
            return;
        }
        final CommonDialog confirmDialog = new CommonDialog(activity, R.style.dialog_common);
        confirmDialog.setTitle(UiUtils.getString(R.string.info_notice));
        confirmDialog.setMessage(UiUtils.getString(R.string.hint_commit));
        confirmDialog.setNegativeButton(UiUtils.getString(R.string.do_cancel), null);
        confirmDialog.setPositiveButton(UiUtils.getString(R.string.do_sure), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface confirmDialogInterface, int which) {
                // The dialog is dismissed first, so the loading indicator takes its place.
                confirmDialog.dismiss();
                PageNavigator.showLoading(activity);
                ApartmentApi.batchAddGuestLocks(activity, AppPrefs.getPersonId(), AppPrefs.getRoomId(), guestId, adapter.getSelectedKeysJson(), new JsonResponseCallback() {
                    @Override
                    public void onSuccess(Object response) {
                        handleResult((ApiResult<List<CEntityWrapper>>) response);
                    }
                    public void handleResult(ApiResult<List<CEntityWrapper>> result) {
                        // A null result or a non-zero error code reports failure, the same as a
                        // non-empty list does.
                        if (result != null && result.getErrorCode() == 0) {
                            // Success is taken to be an empty returned list. A non-empty list
                            // dismisses loading and reports failure.
                            if (result.getData() != null && result.getData().isEmpty()) {
                                // The event is posted before the delay, so the auth list reloads
                                // while loading is still on screen.
                                EventBus.getDefault().post(new Event.RefreshAuthKeysEvent());
                                // After 500 ms loading is dismissed, RESULT_OK is set and the
                                // activity closes; AddAccountFragment waits for that RESULT_OK on
                                // request 8002.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        PageNavigator.dismissLoading();
                                        activity.setResult(Activity.RESULT_OK);
                                        activity.finish();
                                        UiUtils.showToast(UiUtils.getString(R.string.add_success));
                                    }
                                }, 500);
                            } else {
                                PageNavigator.dismissLoading();
                                UiUtils.showToast(UiUtils.getString(R.string.add_faild));
                            }
                        } else {
                            PageNavigator.dismissLoading();
                            UiUtils.showToast(UiUtils.getString(R.string.add_faild));
                        }
                    }

                    @Override
                    protected void onError(VolleyError error) {
                        // A network error only dismisses loading and reports it; the activity
                        // stays open so the user can submit again.
                        PageNavigator.dismissLoading();
                        PageNavigator.showError(error);
                    }
                });
            }
        });
        confirmDialog.show();
    }
}
