/*
 * Shows the apply screen for one facility category. It reads the person, room and category from
 * its arguments and puts a list child fragment into detailContaint. The submit button is enabled
 * from selection events, but only from those whose category matches this one. Submitting asks for
 * confirmation and then sends the selected ids to bindRoomModels. On success it posts a
 * RefreshFacilityListEvent with the same category so that the lists of that category reload.
 * selectedIds is the state shared by the event handler and the click handler, and it stays null
 * until the first matching event arrives.
 */
package com.calveria.apartment.v2.ui.facility;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.calveria.apartment.v2.R;
import com.calveria.apartment.v2.bean.Event;
import com.calveria.apartment.v2.ui.PageNavigator;
import com.calveria.apartment.v2.vendor.BaseFragment;
import com.calveria.apartment.v2.vendor.net.ApartmentApi;
import com.calveria.apartment.v2.vendor.net.volley.ErrorMessages;
import com.calveria.apartment.v2.vendor.net.volley.JsonResponseCallback;
import com.calveria.apartment.v2.vendor.net.volley.core.VolleyError;
import com.calveria.apartment.v2.vendor.refresh.inner.ApiResult;
import com.calveria.common.dialog.CommonDialog;
import com.calveria.common.util.UiUtils;
import com.calveria.common.util.json.JsonParser;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 申请设施主页面
 */
public class FacilityApplyFragment extends BaseFragment {

    @BindView(R.id.btn_submit)
    Button mBtnOK;

    private String personId;
    private String roomId;
    private int type;
    /**
     * Holds the last order list from a FacilityApplyListEvent of this category. It is null before
     * any such event, and a successful submit does not clear it.
     */
    private List<Integer> selectedIds;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() must not be null here. The keys match the ones
        // FacilityApplyPagerFragment.buildArguments writes.
        personId = getArguments().getString("person_id");
        roomId = getArguments().getString("room_id");
        // getInt gives 0 when the key is absent, so a missing category behaves as category 0.
        type = getArguments().getInt("facility_type");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_facility_apply;
    }

    @Override
    protected void initViews(View root) {
        super.initViews(root);
        showListFragment();
    }

    private void showListFragment() {
        // The child fragment manager keeps the list inside this fragment's view and restores the
        // list together with it.
        FragmentManager fm = this.getChildFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();

        // A new instance and bundle are built on every call, even when the tag check below then
        // discards them.
        FacilityApplyListFragment fragment = new FacilityApplyListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("room_id", roomId);
        bundle.putString("person_id", personId);
        bundle.putInt("facility_type", type);
        fragment.setArguments(bundle);

        // A list fragment restored by the child fragment manager is kept, so only one is added.
        if (fm.findFragmentByTag(fragment.getClass().getName()) == null) {
            ft.add(R.id.detailContaint, fragment, fragment.getClass().getName());
        }
        // The commit is still allowed after the state has been saved, and it commits an empty
        // transaction when a restored list already exists.
        ft.commitAllowingStateLoss();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void callEnable(Event.FacilityApplyListEvent event) {
        // Every tab's instance can receive the event, so the category check lets only the matching
        // tab react. For example, an event for category 2 is ignored by the tab whose type is 1.
        if (event.getType() == type) {
            this.selectedIds = event.getOrderList();
            // The button is disabled for a null or empty list and enabled for one or more ids.
            mBtnOK.setEnabled(selectedIds != null && !selectedIds.isEmpty());
        }
    }

    @OnClick(R.id.btn_submit)
    void onClick() {
        // The selection is checked again so that a click while nothing is selected does nothing.
        if (selectedIds != null && !selectedIds.isEmpty()) {
            showConfirmDialog();
        }
    }

    /**
     * The dialog only asks for confirmation, and the request starts only from its positive button.
     */
    private void showConfirmDialog() {
        final CommonDialog dialog = new CommonDialog(activity, R.style.dialog_common);
        dialog.setTitle(UiUtils.getString(R.string.sweet_notice));
        dialog.setMessageWithGravity(UiUtils.getString(R.string.hint_apply_facility), 3);
        dialog.setNegativeButton(UiUtils.getString(R.string.do_cancel), null);
        dialog.setPositiveButton(UiUtils.getString(R.string.do_sure), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog1, int which) {
                dialog.dismiss();
                // ids are sent as a comma separated list without brackets
                String ints = JsonParser.getInstance().toJson(selectedIds).replace("[", "").replace("]", "");
                // For example, a list serialized as [3,7] is sent as the string 3,7.
                submitApply(ints);
            }
        });
        dialog.show();
    }

    private void submitApply(String ints) {
        // The loading indicator is dismissed in both the success and the error callback.
        PageNavigator.showLoading(activity);
        ApartmentApi.bindRoomModels(activity, personId, roomId, ints, new JsonResponseCallback() {
            @Override
            protected void onSuccess(Object obj) {
                handleResult((ApiResult<String>) obj);
            }

            protected void handleResult(ApiResult<String> result) {
                PageNavigator.dismissLoading();
                String msg;
                // On success the refresh event carries this tab's category, so list fragments of
                // other categories ignore it. On failure the server's message is shown instead.
                if (result.isSuccess()) {
                    msg = UiUtils.getString(R.string.apply_commit_success);
                    EventBus.getDefault().post(new Event.RefreshFacilityListEvent(type));
                } else {
                    msg = result.getMessage();
                }
                UiUtils.showToast(msg);
            }

            @Override
            protected void onError(VolleyError e) {
                PageNavigator.dismissLoading();
                // Network and parse failures show a mapped message, and no refresh event is
                // posted.
                UiUtils.showToast(ErrorMessages.getErrorMessage(e));
            }
        });
    }
}
