/*
 * Shows a two-tab pager for one facility, with a details tab and an introduction tab. Both tabs
 * get equal bundles built from the host's page args. The title bar gets a title and an apply
 * action. Applying asks for confirmation and then binds this model to the person and room stored
 * in AppPrefs. When the server answers, success posts a refresh event and the activity closes
 * whether the server accepted or rejected the request. A network error leaves the page open.
 */
package com.calveria.apartment.v2.ui.facility;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import com.calveria.apartment.v2.R;
import com.calveria.apartment.v2.bean.Event;
import com.calveria.apartment.v2.storage.AppPrefs;
import com.calveria.apartment.v2.ui.PageNavigator;
import com.calveria.apartment.v2.ui.SimpleBackActivity;
import com.calveria.apartment.v2.vendor.BaseViewPagerFragment;
import com.calveria.apartment.v2.vendor.net.ApartmentApi;
import com.calveria.apartment.v2.vendor.net.volley.ErrorMessages;
import com.calveria.apartment.v2.vendor.net.volley.JsonResponseCallback;
import com.calveria.apartment.v2.vendor.net.volley.core.VolleyError;
import com.calveria.apartment.v2.vendor.refresh.inner.ApiResult;
import com.calveria.common.base.lib.ViewPageFragmentAdapter;
import com.calveria.common.dialog.CommonDialog;
import com.calveria.common.util.UiUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 设施详情viewpage
 */
public class FacilityDetailPagerFragment extends BaseViewPagerFragment {

    private int modelId;
    private int stateId;
    private int orderId;
    /**
     * The same int is passed to the tabs under "type" and is posted as the category of the refresh
     * event.
     */
    private int type;

    @Override
    public void onStart() {
        // The title and the apply handler are set again on every start, which restores them after
        // returning from another screen.
        super.onStart();
        activity.getTitleBar().setTitleText(R.string.title_fragment_facility_detail);
        activity.getTitleBar().setRightText(R.string.apply);
        activity.getTitleBar().getRightCtv().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showApplyDialog();
            }
        });
    }

    private void showApplyDialog() {
        final CommonDialog dialog = new CommonDialog(activity, R.style.dialog_common);
        dialog.setTitle(UiUtils.getString(R.string.sweet_notice));
        dialog.setMessageWithGravity(UiUtils.getString(R.string.hint_apply_facility), 3);
        dialog.setNegativeButton(UiUtils.getString(R.string.do_cancel), null);
        dialog.setPositiveButton(UiUtils.getString(R.string.do_sure), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog1, int which) {
                dialog.dismiss();
                submitApply();
            }
        });
        dialog.show();
    }

    private void submitApply() {
        PageNavigator.showLoading(activity);
        // A single model id is sent as the id string, for example 42 becomes "42". The person and
        // room come from AppPrefs, not from the page args.
        ApartmentApi.bindRoomModels(activity, AppPrefs.getPersonId(), AppPrefs.getRoomId(), String.valueOf(modelId), new JsonResponseCallback() {
            @Override
            protected void onSuccess(Object obj) {
                handleResult((ApiResult<String>) obj);
            }

            protected void handleResult(ApiResult<String> result) {
                PageNavigator.dismissLoading();
                String msg;
                if (result.isSuccess()) {
                    msg = UiUtils.getString(R.string.apply_commit_success);
                    // The refresh event uses the type taken from the page args as its category.
                    EventBus.getDefault().post(new Event.RefreshFacilityListEvent(type));
                } else {
                    msg = result.getMessage();
                }
                // The activity closes after both an accepted and a rejected answer, and the
                // message is shown afterwards.
                activity.finish();
                UiUtils.showToast(msg);
            }

            @Override
            protected void onError(VolleyError e) {
                // On a network or parse error the loading indicator is dismissed and the page
                // stays open so the user can retry.
                PageNavigator.dismissLoading();
                UiUtils.showToast(ErrorMessages.getErrorMessage(e));
            }
        });
    }

    @Override
    protected void initViews(View root) {
        // The host must be a SimpleBackActivity. The ids are read before super.initViews because
        // getBundle copies them into the tabs.
        Bundle bundle = ((SimpleBackActivity) this.activity).getPageArgs();
        if (bundle != null) {
            this.modelId = bundle.getInt("model_id");
            this.stateId = bundle.getInt("state_id");
            this.orderId = bundle.getInt("order_id");
            this.type = bundle.getInt("type");
        }

        super.initViews(root);
    }

    @Override
    protected void setupPages(ViewPageFragmentAdapter adapter) {
        // The facility_detail string array must have at least two entries, one title for each tab.
        String[] array = getResources().getStringArray(R.array.facility_detail);
        // getBundle is called once per tab, so each tab gets its own Bundle.
        adapter.addTab(array[0], "detail", FacilityDetailFragment.class, getBundle());
        adapter.addTab(array[1], "introduce", FacilityIntroduceFragment.class, getBundle());
    }

    private Bundle getBundle() {
        Bundle bundle = new Bundle();
        bundle.putInt("model_id", modelId);
        bundle.putInt("state_id", stateId);
        bundle.putInt("order_id", orderId);
        bundle.putInt("type", type);
        return bundle;
    }
}
