/*
 * Shows the tenant's rental contract for one room, with its address, term, deposit, rent and
 * payment schedule, plus a row that opens the contract document. initViews reads roomId from the
 * page arguments. Each refresh fetches the contract for that room, and fillContract writes it into
 * the views and stores its id in contractId. Tapping the preview row sends contractId to fetch a
 * record, whose data is opened in an in-app browser. The preview therefore uses the id from the
 * latest successful refresh.
 */
package com.calveria.apartment.v2.ui.home;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calveria.apartment.v2.bean.ContractRentBean;
import com.vallalin.saas.beans.returnbean.ApiResult;
import com.calveria.apartment.v2.R;
import com.calveria.apartment.v2.storage.AppPrefs;
import com.calveria.apartment.v2.ui.PageNavigator;
import com.calveria.apartment.v2.ui.SimpleBackActivity;
import com.calveria.apartment.v2.vendor.net.ApartmentApi;
import com.calveria.apartment.v2.vendor.net.volley.ErrorMessages;
import com.calveria.apartment.v2.vendor.net.volley.JsonResponseCallback;
import com.calveria.apartment.v2.vendor.net.volley.core.VolleyError;
import com.calveria.apartment.v2.vendor.refresh.BaseRefreshFragment;
import com.calveria.common.util.DateUtils;
import com.calveria.common.util.StringUtils;
import com.calveria.common.util.UiUtils;

public class ContractDetailFragment extends BaseRefreshFragment {

    /**
     * Set from the loaded contract's id and sent with the preview request.
     */
    private String contractId;

    private TextView mAddress;
    private TextView mDate;
    private TextView payInfoView;
    private TextView depositView;
    private TextView rentView;
    private LinearLayout nextView;
    private String roomId;

    @Override
    protected View createContentView() {
        // Views are found once here and kept in fields that fillContract updates on every refresh.
        View view = inflateLayout(R.layout.fragment_contactdetail);
        mAddress = (TextView) view.findViewById(R.id.address);
        mDate = (TextView) view.findViewById(R.id.date);
        payInfoView = (TextView) view.findViewById(R.id.payInfo);
        depositView = (TextView) view.findViewById(R.id.moneyInfo);
        rentView = (TextView) view.findViewById(R.id.zujinInfo);
        nextView = (LinearLayout) view.findViewById(R.id.next);
        mAddress = (TextView) view.findViewById(R.id.address);
        //预览合同
        nextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                previewContract();
            }
        });
        return view;
    }

    @Override
    protected void initViews(View view) {

        super.initViews(view);
        // Reads the room id from the hosting SimpleBackActivity's arguments under "key_room_id";
        // the cast requires the page to be hosted by that activity.
        roomId = ((SimpleBackActivity) activity).getPageArgs().getString("key_room_id");

    }

    /**
     * 显示合同数据
     */
    private void fillContract(ContractRentBean bean) {
        // A null contract leaves the views as they were.
        if (bean != null) {
            contractId = String.valueOf(bean.getId());
            mAddress.setText(StringUtils.toString(bean.getAddress(), bean.getBuildingNo(), bean.getRoomName()));
            // Both dates are parsed with the default pattern, reformatted with the year-month-day
            // pattern shown, and joined as "start ~ end".
            mDate.setText(StringUtils.toString(
                    DateUtils.format(DateUtils.parseDefault(bean.getStartTime()), "yyyy年M月d日")
                            + " ~ " + DateUtils.format(DateUtils.parseDefault(bean.getEndTime()), "yyyy年M月d日")));
            this.depositView.setText(StringUtils.toString(bean.getDisposit(), UiUtils.getString(R.string.money_unit)));
            // Builds the rent line from the amount, the currency unit, a slash and the pay term
            // name; for example, amount 1500 with term name T gives 1500, the unit, "/T".
            this.rentView.setText(StringUtils.toString(bean.getAmount() + UiUtils.getString(R.string.money_unit) + "/" + bean.getPayTermName()));
            this.payInfoView.setText(StringUtils.toString(bean.getPayTermName(), UiUtils.getString(R.string.hint_fu)));
        }
    }

    /**
     * 预览合同
     */
    private void previewContract() {
        PageNavigator.showLoading(activity);
        ApartmentApi.fetchContractRecord(activity, AppPrefs.getPersonId(), contractId, new JsonResponseCallback() {
            @Override
            protected void onSuccess(Object response) {
                handleContract((ApiResult<String>) response);
            }

            protected void handleContract(ApiResult<String> result) {
                PageNavigator.dismissLoading();
                // A null result, and a nonzero error code without a message, share the same retry
                // toast; a server message is shown when one is present. Only error code 0 leads to
                // the preview.
                if (result == null) {
                    UiUtils.showToastRes(R.string.get_wrong_data_retry);
                } else if (result.getErrorCode() != 0) {
                    if (StringUtils.isEmpty(result.getMessage())) {
                        UiUtils.showToastRes(R.string.get_wrong_data_retry);
                    } else {
                        UiUtils.showToast(result.getMessage());
                    }
                } else {
                    // On success, the data string is handed to the browser as the page to open,
                    // under a contract-preview title.
                    PageNavigator.openBrowserWithTitle(activity, result.getData(), UiUtils.getString(R.string.contact_preview));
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
    public void onRefresh() {
        ApartmentApi.fetchRoomContract(activity, AppPrefs.getPersonId(), roomId, new JsonResponseCallback() {
            @Override
            protected void onSuccess(Object response) {
                handleResponse((ApiResult<ContractRentBean>) response);
            }

            protected void handleResponse(ApiResult<ContractRentBean> response) {
                // The refresh spinner stops on success, on server failure and on network error
                // alike; a non-success response shows nothing and leaves the previous contents in
                // place.
                setRefreshing(false);
                if (response.isSuccess()) {
                    fillContract(response.getData());
                }
            }

            @Override
            protected void onError(VolleyError error) {
                setRefreshing(false);
                // Network errors here go through ErrorMessages, while the preview path uses
                // PageNavigator.showError.
                ErrorMessages.showError(error);
            }
        });
    }
}
