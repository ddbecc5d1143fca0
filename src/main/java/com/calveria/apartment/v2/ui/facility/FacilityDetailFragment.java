/*
 * Shows the details of one facility. The entrance type from the arguments decides which section
 * containers are visible. On refresh it fetches the detail using the model, state and order ids
 * together with the room id stored in AppPrefs. A successful result fills the text fields, keeps
 * the rent remark for the rule page and posts the description URL on the event bus. The containers
 * are only assigned in createContentView, so that method must have run by the time super.initViews
 * returns.
 */
package com.calveria.apartment.v2.ui.facility;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calveria.apartment.v2.R;
import com.calveria.apartment.v2.bean.Event;
import com.calveria.apartment.v2.bean.FacilityDetailEntranceType;
import com.calveria.apartment.v2.bean.FacilityDetailInfo;
import com.calveria.apartment.v2.storage.AppPrefs;
import com.calveria.apartment.v2.ui.PageNavigator;
import com.calveria.apartment.v2.utils.AccountIconUtils;
import com.calveria.apartment.v2.vendor.net.ApartmentApi;
import com.calveria.apartment.v2.vendor.net.volley.ErrorMessages;
import com.calveria.apartment.v2.vendor.net.volley.JsonResponseCallback;
import com.calveria.apartment.v2.vendor.net.volley.core.VolleyError;
import com.calveria.apartment.v2.vendor.refresh.BaseRefreshFragment;
import com.calveria.apartment.v2.vendor.refresh.inner.ApiResult;
import com.calveria.common.util.StringUtils;
import com.calveria.common.util.UiUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 设施详情
 */
public class FacilityDetailFragment extends BaseRefreshFragment implements View.OnClickListener {

    /**
     * The id fields come from the arguments and are 0 when a key is missing, because getInt
     * defaults to 0.
     */
    private int modelId;
    private int stateId;
    private int orderId;
    /**
     * The rent remark stays null until a detail loads, so tapping the rule row before then opens
     * the rule page with null.
     */
    private String rentRemark;

    private TextView tvCategory;
    private TextView tvId;
    private TextView tvBrand;
    private TextView tvStatus;
    private TextView tvModel;
    private TextView tvSpec;
    private TextView tvRentMoney;
    private TextView tvApplyDate;
    private TextView tvMinRentMoney;
    private TextView tvRentCycle;
    private TextView tvCompensation;
    private TextView tvDeposit;

    /**
     * These containers group the sections, and their visibility depends only on the entrance type.
     */
    private LinearLayout containerStatus;
    private LinearLayout containerBuyInfo;
    private LinearLayout containerOrgInfo;
    private LinearLayout containerRentInfo;

    @Override
    protected void initViews(View root) {
        super.initViews(root);
        Bundle bundle = getArguments();
        if (bundle != null) {
            modelId = bundle.getInt("model_id");
            stateId = bundle.getInt("state_id");
            orderId = bundle.getInt("order_id");
            // When the type matches none of the three branches, each container keeps the
            // visibility its layout gives it.
            FacilityDetailEntranceType type = FacilityDetailEntranceType.valueOf(bundle.getInt("type"));
            // Originally installed facilities show only the status section.
            if (type == FacilityDetailEntranceType.ORIGIN_INSTALL) {
                containerStatus.setVisibility(View.VISIBLE);
                containerBuyInfo.setVisibility(View.GONE);
                containerOrgInfo.setVisibility(View.GONE);
                containerRentInfo.setVisibility(View.GONE);
            } else if (type == FacilityDetailEntranceType.APPLY_INSTALL) {
                containerStatus.setVisibility(View.GONE);
                containerBuyInfo.setVisibility(View.VISIBLE);
                containerOrgInfo.setVisibility(View.GONE);
                containerRentInfo.setVisibility(View.VISIBLE);
            } else if (type == FacilityDetailEntranceType.ONLINE) {
                containerStatus.setVisibility(View.GONE);
                containerBuyInfo.setVisibility(View.VISIBLE);
                containerOrgInfo.setVisibility(View.VISIBLE);
                containerRentInfo.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onRefresh() {
        // The room id comes from AppPrefs, not from the arguments.
        ApartmentApi.fetchEstateModelDetail(activity, modelId, stateId, orderId, AppPrefs.getRoomId(), new JsonResponseCallback() {
            @Override
            protected void onSuccess(Object obj) {
                handleResult((ApiResult<FacilityDetailInfo>) obj);
            }

            protected void handleResult(ApiResult<FacilityDetailInfo> result) {
                // The refresh indicator stops on every path, whether the request succeeds, fails
                // or errors.
                setRefreshing(false);
                // A success result with null data is treated as a failure and shows the server's
                // message.
                if (result.isSuccess() && result.getData() != null) {
                    bindDetail(result.getData());
                } else {
                    UiUtils.showToast(result.getMessage());
                }
            }

            @Override
            protected void onError(VolleyError e) {
                setRefreshing(false);
                UiUtils.showToast(ErrorMessages.getErrorMessage(e));
            }
        });
    }

    @Override
    protected View createContentView() {
        View view = inflateLayout(R.layout.fragment_facility_detail);
        // All eight rows get this listener, but only the rule row leads to an action in onClick.
        view.findViewById(R.id.ly_catogrey_content).setOnClickListener(this);
        view.findViewById(R.id.ly_spc_content).setOnClickListener(this);
        view.findViewById(R.id.ly_rentmoney_content).setOnClickListener(this);
        view.findViewById(R.id.ly_minrentmoney_content).setOnClickListener(this);
        view.findViewById(R.id.ly_rentcycle_content).setOnClickListener(this);
        view.findViewById(R.id.ly_peichan_content).setOnClickListener(this);
        view.findViewById(R.id.ly_yajin_content).setOnClickListener(this);
        view.findViewById(R.id.ly_rule_content).setOnClickListener(this);
        tvCategory = (TextView) view.findViewById(R.id.tv_catogrey);
        tvSpec = (TextView) view.findViewById(R.id.tv_spec);
        tvRentMoney = (TextView) view.findViewById(R.id.tv_rentmoney);
        tvMinRentMoney = (TextView) view.findViewById(R.id.tv_minrentmoney);
        tvRentCycle = (TextView) view.findViewById(R.id.tv_rentcycle);
        tvCompensation = (TextView) view.findViewById(R.id.tv_peichan);
        tvDeposit = (TextView) view.findViewById(R.id.tv_yajin);
        tvId = (TextView) view.findViewById(R.id.tv_id);
        tvBrand = (TextView) view.findViewById(R.id.tv_brand);
        tvStatus = (TextView) view.findViewById(R.id.tv_status);
        tvModel = (TextView) view.findViewById(R.id.tv_model);
        tvApplyDate = (TextView) view.findViewById(R.id.tv_applydate);
        containerStatus = (LinearLayout) view.findViewById(R.id.container_status);
        containerBuyInfo = (LinearLayout) view.findViewById(R.id.container_buyinfo);
        containerOrgInfo = (LinearLayout) view.findViewById(R.id.container_orginfo);
        containerRentInfo = (LinearLayout) view.findViewById(R.id.container_rentInfo);
        return view;
    }

    private void bindDetail(FacilityDetailInfo d) {
        // The category is shown as the major and the minor category names joined with " - ".
        AccountIconUtils.bindTextOrHide(tvCategory, StringUtils.toString(d.maxCategoryName, " - ", d.minCategoryName));
        AccountIconUtils.bindTextOrHide(tvId, StringUtils.toString(d.code));
        AccountIconUtils.bindTextOrHide(tvBrand, StringUtils.toString(d.brandName));
        AccountIconUtils.bindTextOrHide(tvSpec, StringUtils.toString(d.specName));
        AccountIconUtils.bindTextOrHide(tvModel, StringUtils.toString(d.modelName));
        AccountIconUtils.bindTextOrHide(tvStatus, StringUtils.toString(d.estateStatusName));
        AccountIconUtils.bindTextOrHide(tvRentMoney, StringUtils.toString(d.temrPriceDesc));
        AccountIconUtils.bindTextOrHide(tvRentCycle, StringUtils.toString(d.payTermUnitDesc));
        AccountIconUtils.bindTextOrHide(tvMinRentMoney, StringUtils.toString(d.minRentUnit));
        AccountIconUtils.bindTextOrHide(tvCompensation, StringUtils.toString(d.damageCompensationPriceDesc));
        AccountIconUtils.bindTextOrHide(tvApplyDate, StringUtils.toString(d.applyDateTime));
        AccountIconUtils.bindTextOrHide(tvDeposit, StringUtils.toString(d.depositMoneyDesc));
        // The remark is kept because the rule page opens later from a click, not during this bind.
        rentRemark = d.rentRemark;
        // The description URL is handed on through the event bus and is not kept in this fragment.
        EventBus.getDefault().post(new Event.FacilityDetailLinkEvent(d.descriptionUrl));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ly_rule_content:
                // The stored remark is passed to the rule page, which shows it as plain text.
                PageNavigator.openFacilityDetailRule(activity,rentRemark);
                break;
        }
    }
}
