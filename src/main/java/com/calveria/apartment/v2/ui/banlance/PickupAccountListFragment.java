/*
 * Lists the current person's saved payout accounts in a refreshable list. Rows come from
 * ApartmentApi.fetchCustomerAccounts through the base class's dataCallback and are parsed with the
 * type from getType. Each card's action button opens an AccountMenuPopup, which calls back
 * onSetDefault or onDelete with the row position. Both close the menu, show loading, call the
 * server, and on success show a toast and refresh. When mType is 0, tapping a row posts a
 * SelectAccountCardEvent with that account and finishes the activity. A RefreshAccountListEvent
 * reloads the list.
 */
package com.calveria.apartment.v2.ui.banlance;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.google.gson.reflect.TypeToken;
import com.vallalin.saas.beans.returnbean.ApiResult;
import com.calveria.apartment.v2.R;
import com.calveria.apartment.v2.bean.CustomAccountNumberBean;
import com.calveria.apartment.v2.bean.Event;
import com.calveria.apartment.v2.storage.AppPrefs;
import com.calveria.apartment.v2.ui.PageNavigator;
import com.calveria.apartment.v2.utils.DialogUtil;
import com.calveria.apartment.v2.vendor.net.ApartmentApi;
import com.calveria.apartment.v2.vendor.net.volley.JsonResponseCallback;
import com.calveria.apartment.v2.vendor.net.volley.core.VolleyError;
import com.calveria.apartment.v2.vendor.refresh.BaseListFragment;
import com.calveria.apartment.v2.vendor.refresh.RefreshListAdapter;
import com.calveria.apartment.v2.vendor.refresh.inner.ResponseBean;
import com.calveria.common.util.StringUtils;
import com.calveria.common.util.UiUtils;

import java.lang.reflect.Type;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.calveria.common.widget.EmptyLayout;

/**
 * @title 账户列表
 * @describe 账户列表
 */

public class PickupAccountListFragment extends BaseListFragment<CustomAccountNumberBean> implements AccountMenuPopup.MenuActionListener {

    /**
     * Created in createAdapter and shared by every card, so onSetDefault and onDelete depend on
     * createAdapter having already run.
     */
    private AccountMenuPopup actionMenu;
    /**
     * Set from the "type" argument in loadData; it keeps 0 when no arguments were given.
     */
    private int mType = 0;      // 0 时点击条目选择账户并返回

    /**
     * The type is stored under the key "type", which loadData reads back. Any value other than 0
     * stops row taps from returning a selection.
     */
    public static PickupAccountListFragment newInstance(int type) {
        PickupAccountListFragment fragment = new PickupAccountListFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initViews(View rootView) {
        super.initViews(rootView);
        // Tints the root of the empty layout so the empty state matches the pressed list-item
        // colour.
        mEmptyLayout.getRootView().setBackgroundColor(UiUtils.getColor(R.color.list_item_background_pressed));
    }

    @Override
    protected void loadData() {
        super.loadData();
        // Without arguments mType stays at its initial 0, so the list runs in pick-and-return
        // mode.
        if (getArguments() != null) {
            mType = getArguments().getInt("type");
        }
    }

    @Override
    protected void showEmptyView() {
        // Replaces the base empty view with the NODATA state and a message saying there are no
        // pickup accounts.
        mEmptyLayout.setErrorType(EmptyLayout.NODATA);
        mEmptyLayout.setErrorMessage(UiUtils.getString(R.string.no_pickup_accounts));
    }

    @Override
    protected void loadList() {
        // The response goes to the base class's dataCallback, which parses it with the type
        // returned by getType.
        ApartmentApi.fetchCustomerAccounts(activity, AppPrefs.getPersonId(), dataCallback);
    }

    @Override
    protected RefreshListAdapter<CustomAccountNumberBean> createAdapter() {
        // The popup is built here because its listener is this fragment. Each card's action button
        // then anchors the popup at that button and passes its row position, which the popup hands
        // back to onSetDefault or onDelete.
        AccountCardAdapter adapter = new AccountCardAdapter(this);
        actionMenu = new AccountMenuPopup(activity);
        actionMenu.setListener(this);

        adapter.setOnFlowActionListener(new AccountCardAdapter.FlowActionListener() {
            @Override
            public void onActionClick(View view, int postion) {
                actionMenu.showAt(view, postion);
            }
        });
        return adapter;
    }

    @Override
    protected Type getType() {
        // The anonymous TypeToken subclass keeps the full generic type, so Gson can parse the list
        // items as CustomAccountNumberBean instead of losing the element type.
        return new TypeToken<ResponseBean<List<CustomAccountNumberBean>>>() {
        }.getType();
    }

    @Override
    public void onSetDefault(int position) {
        actionMenu.close();
        PageNavigator.showLoading(activity);
        // The position comes from the popup and indexes the adapter's own item list.
        CustomAccountNumberBean data = mAdapter.getItems().get(position);
        // Sends both the account id and the record id, each converted to a string.
        ApartmentApi.fetchAccountInfo(activity,
                StringUtils.toString(data.getAccountId()),
                StringUtils.toString(data.getId()),
                new JsonResponseCallback() {

                    @Override
                    protected void onSuccess(Object obj) {
                        handleResult((ResponseBean<String>) obj);
                    }

                    protected void handleResult(ResponseBean<String> response) {
                        PageNavigator.dismissLoading();
                        // On a non-success response the loading indicator is dismissed, but there
                        // is no toast and no refresh.
                        if (response.isSuccess()) {
                            UiUtils.showToast(UiUtils.getString(R.string.set_default_account_success));
                            // Reloads the list so the new default shows on the cards.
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

    @Override
    public void onDelete(int postion) {
        actionMenu.close();
        // Only the record id is needed. It is final so the dialog's click listener can capture it.
        final String accountId = StringUtils.toString(mAdapter.getItems().get(postion).getId());
        showDeleteConfirm(accountId);
    }

    private void showDeleteConfirm(final String accountId) {
        DialogUtil.showMessageConfirmDialog(activity,
                UiUtils.getString(R.string.info_notice),
                UiUtils.getString(R.string.do_delete_acccount_sure),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Runs only after the confirm dialog is accepted. Deletion goes through
                        // fetchAccountNum with the record id.
                        PageNavigator.showLoading(activity);
                        ApartmentApi.fetchAccountNum(activity, accountId, new JsonResponseCallback() {
                            @Override
                            protected void onSuccess(Object obj) {
                                handleResult((ApiResult<String>) obj);
                            }

                            protected void handleResult(ApiResult<String> result) {
                                PageNavigator.dismissLoading();
                                // An error code of 0 is treated as success. Any other code only
                                // clears the loading indicator.
                                if (result.getErrorCode() == 0) {
                                    UiUtils.showToast(UiUtils.getString(R.string.delete_account_success));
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
                });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        super.onItemClick(parent, view, position, id);

        if (mType == 0) {
            // Reads the item from the list view's own adapter, so the position matches whatever
            // adapter the ListView actually holds.
            CustomAccountNumberBean item = (CustomAccountNumberBean) parent.getAdapter().getItem(position);
            EventBus.getDefault().post(new Event.SelectAccountCardEvent(item));
            // Closing the screen hands control back to the subscriber of SelectAccountCardEvent,
            // which receives the chosen account.
            activity.finish();
        }

    }

    /**
     * Runs on the main thread and restarts loading. PickupAddAccountFragment posts this event
     * after an account is added.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(Event.RefreshAccountListEvent event) {
        startLoading();
    }

    @Override
    protected void configureListView(ListView listView) {
        // A divider height of zero leaves no dividers between the account cards.
        listView.setDividerHeight(0);
    }
}
