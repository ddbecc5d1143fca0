/*
 * Shows door lock keys grouped by person in an expandable list. The key_doorlock_auth argument
 * picks the mode: keys the user granted to others in the current room, or keys others granted to
 * the user. initViews builds the request URL from the mode, and onRefresh fetches it and fills
 * DoorLockAuthAdapter. The same reload runs after a delete, after the modify page returns
 * RESULT_OK on request 8003, and when a RefreshAuthKeysEvent arrives. Tapping a key in another
 * person's group offers to delete the grant or to edit it.
 */
package com.calveria.apartment.v2.ui.home.lockauth;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ExpandableListView;

import com.calveria.apartment.v2.bean.DoorlockPrivilegeBean;
import com.calveria.apartment.v2.bean.TDoorKeysOfPersonItemBean;
import com.vallalin.saas.beans.returnbean.ApiResult;
import com.calveria.apartment.v2.R;
import com.calveria.apartment.v2.UnoContext;
import com.calveria.apartment.v2.bean.Event;
import com.calveria.apartment.v2.storage.AppPrefs;
import com.calveria.apartment.v2.ui.FragmentPage;
import com.calveria.apartment.v2.ui.PageNavigator;
import com.calveria.apartment.v2.ui.SimpleBackActivity;
import com.calveria.apartment.v2.vendor.net.ApartmentApi;
import com.calveria.apartment.v2.vendor.net.volley.ErrorMessages;
import com.calveria.apartment.v2.vendor.net.volley.JsonResponseCallback;
import com.calveria.apartment.v2.vendor.net.volley.core.VolleyError;
import com.calveria.apartment.v2.vendor.refresh.BaseRefreshFragment;
import com.calveria.apartment.v2.widget.AnimatedExpandableListView;
import com.calveria.common.util.StringUtils;
import com.calveria.common.util.UiUtils;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.calveria.common.widget.EmptyLayout;

public class DoorLockAuthFragment extends BaseRefreshFragment{

    private AnimatedExpandableListView listView;
    private DoorLockAuthAdapter adapter;
    private String url;
    private int authType;
    /**
     * Mode values compared with the key_doorlock_auth argument; with no arguments authType stays
     * 0, which is TYPE_TO_OTHERS.
     */
    public static int TYPE_TO_OTHERS = 0;    //授权他人的
    public static int TYPE_FROM_OTHERS = 1;   //他人授权的

    @Override
    protected void initViews(View mRootView) {
        super.initViews(mRootView);
        Bundle arguments = getArguments();
        if(arguments!=null){
            authType = arguments.getInt("key_doorlock_auth");
        }
        // Any other mode value leaves url null, and onRefresh then passes null to fetchDoorlock.
        if(TYPE_TO_OTHERS == authType) {
            // For person id p and room r this gives doorlock/keysToOthers/operator/p/area/r; the
            // from-others URL has no room part.
            url = "doorlock/keysToOthers/operator/" + AppPrefs.getPersonId() + "/area/" + AppPrefs.getRoomId();
        } else if(TYPE_FROM_OTHERS == authType) {
            url = "doorlock/keysFromOthers/operator/" + AppPrefs.getPersonId();
        }
        mEmptyLayout.getRootView().setBackgroundColor(UiUtils.getColor(R.color.white));
    }

    @Override
    protected void onRefresh() {
        ApartmentApi.fetchDoorlock(activity, url, new JsonResponseCallback() {
            @Override
            public void onSuccess(Object response) {
                handleResult((ApiResult<List<TDoorKeysOfPersonItemBean>>) response);
            }
            public void handleResult(ApiResult<List<TDoorKeysOfPersonItemBean>> response) {
                // The refresh indicator is cleared before the result is checked, on the success
                // path and the error path alike.
                setRefreshing(false);
                if (response.isSuccess()) {
                    if (response.getData()!=null && !response.getData().isEmpty()) {
                        // A non-empty list hides the empty layout and expands every group, so all
                        // keys show at once.
                        mEmptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                        adapter.setData(response.getData());
                        // getGroupCount is read after setData, so it counts the new groups.
                        for(int i=0; i<adapter.getGroupCount(); i++){
                            listView.expandGroup(i);
                        }
                    } else {
                        // A successful reply with a null or empty list shows the no-keys state
                        // rather than an error.
                        showNoKeys();
                    }
                } else {
                    // A server-side failure shows the network-error layout, which reloads when
                    // tapped, plus a toast with the server message.
                    mEmptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
                    UiUtils.showToast(response.getMessage());
                }
            }
            @Override
            protected void onError(VolleyError error) {
                setRefreshing(false);
                mEmptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
                ErrorMessages.showError(error);
            }
        });
    }

    @Override
    protected View createContentView() {
        View root = inflateLayout(R.layout.fragment_doorlock_auth);
        listView = (AnimatedExpandableListView) root.findViewById(R.id.listview);
        // The adapter is created together with the list; onRefresh fills it later through setData.
        listView.setAdapter(adapter = new DoorLockAuthAdapter(activity));
        listView.setGroupIndicator(null);
        return root;
    }

    private void showNoKeys(){
        mEmptyLayout.setErrorType(EmptyLayout.NODATA);
        mEmptyLayout.setErrorMessage(UiUtils.getString(R.string.no_keys));
    }

    @Override
    public void initListeners() {
        mEmptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the error or empty layout switches it to the loading state and starts
                // another load through the base class.
                mEmptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
                startLoading();
            }
        });

        listView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v,final int groupPosition, final int childPosition, long id) {
                // The group's person id is turned into a string and compared with the signed-in
                // person id; only groups of other people react to a tap.
                String parentId = StringUtils.toString(adapter.getGroupBean(groupPosition).getPersonId());
                if(!parentId.equals(AppPrefs.getPersonId())){
                    //不是自己的Group
                    new AlertDialog.Builder(v.getContext())
                            .setItems(R.array.option_delete, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Item 0 of R.array.option_delete deletes the grant. Item 1
                                    // stores the key in UnoContext, where
                                    // DoorLockAuthModifyFragment reads it, and opens the modify
                                    // page for request 8003.
                                    if (which == 0) {
                                        deleteAuth(adapter.getChildBean(groupPosition, childPosition));
                                    } else if (which == 1) {
                                        UnoContext.setCurrentLock(adapter.getChildBean(groupPosition, childPosition));
                                        SimpleBackActivity.startForResult(DoorLockAuthFragment.this, 8003, FragmentPage.MODIFY_DOOR_AUTH);
                                    }
                                }
                            }).show();
                }
                // Returning false leaves the click unconsumed, whether or not a dialog was shown.
                return false;
            }
        });



    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 修改到期时间成功后刷新列表
        if (requestCode == 8003 && resultCode == Activity.RESULT_OK) {
            onRefresh();
        }
    }

    /**
     * 授权变更后刷新列表
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(Event.RefreshAuthKeysEvent event){
        // AddKeysFragment posts this event after a successful batch add; ThreadMode.MAIN delivers
        // it on the main thread, where the list is updated.
        onRefresh();
    }

    /**
     * Removes one grant by its id on behalf of the signed-in person, with loading shown until the
     * reply.
     */
    private void deleteAuth(final DoorlockPrivilegeBean bean) {
        PageNavigator.showLoading(activity);
        ApartmentApi.deleteOperatorPrivilege(activity, AppPrefs.getPersonId(), bean.getId(), new JsonResponseCallback() {
            @Override
            public void onSuccess(Object response) {
                handleResult((ApiResult<Boolean>) response);
            }

            public void handleResult(ApiResult<Boolean> result) {
                PageNavigator.dismissLoading();
                // A non-zero code shows the failure text with the server message. Code 0 with data
                // true shows success and reloads the list; code 0 with data false only dismisses
                // loading.
                if (result.getErrorCode() != 0) {
                    UiUtils.showToast(UiUtils.getString(R.string.delete_failed_with) + result.getMessage());
                } else if (result.getData()) {
                    UiUtils.showToast(UiUtils.getString(R.string.delete_success));
                    onRefresh();
                }
            }

            @Override
            protected void onError(VolleyError error) {
                PageNavigator.dismissLoading();
                PageNavigator.showError(error);
            }
        });
    }




}
