/*
 * Shows the amount due for a bill and submits it for offline payment. loadData reads a
 * SubmitBillInfo from the hosting SimpleBackActivity's page arguments and shows its rounded
 * amount. The submit button serializes the bill detail into a one-element JSON array and sends it
 * with the user's id. On success it opens the returned page and closes. When the fragment is
 * destroyed it posts RefreshYJOrderList, which makes the unpaid list reload.
 */
package com.calveria.apartment.v2.ui.order.yj;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calveria.apartment.v2.R;
import com.calveria.apartment.v2.bean.Event;
import com.calveria.apartment.v2.bean.SubmitBillInfo;
import com.calveria.apartment.v2.storage.AppPrefs;
import com.calveria.apartment.v2.ui.PageNavigator;
import com.calveria.apartment.v2.ui.SimpleBackActivity;
import com.calveria.apartment.v2.vendor.BaseFragment;
import com.calveria.apartment.v2.vendor.net.ApartmentApi;
import com.calveria.apartment.v2.vendor.net.volley.ErrorMessages;
import com.calveria.apartment.v2.vendor.net.volley.JsonResponseCallback;
import com.calveria.apartment.v2.vendor.net.volley.core.VolleyError;
import com.calveria.apartment.v2.vendor.refresh.inner.ApiResult;
import com.calveria.common.util.UiUtils;
import com.calveria.common.util.json.JsonParser;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 付款页面的fragment
 */
public class YJPayFragment extends BaseFragment {

    @BindView(R.id.iv_money)
    TextView mIvMoney;
    private SubmitBillInfo submitBillInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_pay_yj;
    }

    @Override
    protected void initViews(View rootView) {

    }

    @Override
    protected void loadData() {
        // The cast requires the host to be a SimpleBackActivity, and the bill must be stored under
        // the key data.
        SimpleBackActivity fakeActivity = (SimpleBackActivity) activity;
        Bundle pageArgs = fakeActivity.getPageArgs();
        submitBillInfo = pageArgs.getParcelable("data");
        if (submitBillInfo != null) {
            mIvMoney.setText("" + formatPayAmount(submitBillInfo));
        }
    }

    /**
     * Rounds half-up to two decimals but returns a double, so trailing zeros vanish in the shown
     * text: 12.346 shows as 12.35, 12.3 as 12.3 and 5 as 5.0.
     */
    private double formatPayAmount(SubmitBillInfo info) {
        BigDecimal bigDecimal = new BigDecimal(info.detail.toPayAmount);
        BigDecimal res = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP);
        return res.doubleValue();
    }

    @OnClick(R.id.btn_submit)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_submit:
                submitPayment();
                break;
        }
    }

    private void submitPayment() {
        // The single bill detail is wrapped in a one-element list, so the JSON sent is an array.
        List list = new ArrayList<>();
        list.add(submitBillInfo.detail);

        String json = JsonParser.getGson().toJson(list);
        // The loading dialog is dismissed in both the success and the error callback.
        PageNavigator.showLoading(activity);
        ApartmentApi.payOffline(activity, AppPrefs.getPersonId(), json, new JsonResponseCallback() {
            @Override
            protected void onSuccess(Object obj) {
                handleResponse((ApiResult) obj);
            }

            protected void handleResponse(ApiResult<String> response) {
                PageNavigator.dismissLoading();
                // Success needs non-empty data, which is opened as the next page; otherwise the
                // server's message is toasted and the screen stays open.
                if (response.isSuccess() && !TextUtils.isEmpty(response.getData())) {
                    PageNavigator.openYjH5(activity, response.getData());
                    activity.finish();
                } else {
                    UiUtils.showToast(response.getMessage());
                }
            }

            @Override
            protected void onError(VolleyError error) {
                PageNavigator.dismissLoading();
                UiUtils.showToast(ErrorMessages.getErrorMessage(error));
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void payedSuccress(Event.PayEvent event) {
        if (event.isPaySuccess()) {
            activity.finish();
        }
    }

    @Override
    public void onDestroy() {
        // Posted before super.onDestroy on every destroy, whether or not the payment went through.
        EventBus.getDefault().post(new Event.RefreshYJOrderList());
        super.onDestroy();
    }
}
