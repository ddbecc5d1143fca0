/*
 * Extends a lease. A refresh fetches the room's prices and term limits. The user picks a term in
 * months through the host's RentTimeInputFragment and a price plan through RoomPriceStrategyView,
 * and submit creates a RENT_EXTEND contract. The term limits, dates and chosen price live in
 * fields shared by the fetch callback, setRentTerm and submitExtendBook. Submitting therefore
 * needs a finished load and a price selection event. Success shows a dialog that refreshes the
 * room list and closes the activity.
 */
package com.calveria.apartment.v2.ui.rent;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calveria.apartment.v2.bean.ContractRentBean;
import com.vallalin.saas.beans.returnbean.ApiResult;
import com.calveria.apartment.v2.R;
import com.calveria.apartment.v2.bean.Event;
import com.calveria.apartment.v2.bean.PrepareBookData;
import com.calveria.apartment.v2.bean.RoomPriceDetailVo;
import com.calveria.apartment.v2.bean.RoomPricePartResultVoV2;
import com.calveria.apartment.v2.constant.ContractType;
import com.calveria.apartment.v2.storage.AppPrefs;
import com.calveria.apartment.v2.ui.PageNavigator;
import com.calveria.apartment.v2.utils.DialogUtil;
import com.calveria.apartment.v2.vendor.net.ApartmentApi;
import com.calveria.apartment.v2.vendor.net.volley.JsonResponseCallback;
import com.calveria.apartment.v2.vendor.net.volley.core.ApiError;
import com.calveria.apartment.v2.vendor.net.volley.core.VolleyError;
import com.calveria.apartment.v2.vendor.refresh.BaseRefreshFragment;
import com.calveria.common.dialog.CommonDialog;
import com.calveria.common.util.DateUtils;
import com.calveria.common.util.StringUtils;
import com.calveria.common.util.UiUtils;

import java.util.Calendar;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 续租
 */
public class ExtentBookFragment extends BaseRefreshFragment implements View.OnClickListener, RentTermListener {

    /**
     * Room id from the "key_room_id" argument. It is sent with both the price fetch and the
     * contract request.
     */
    private String roomId;

    private RentDetailActivity rentDetailActivity;
    /**
     * -1 means not loaded yet. applyPrepareData replaces both with server values, or with defaults
     * of 1 and 999.
     */
    private int minRentTerm = -1, maxRentTerm = -1;
    /**
     * Stays -1 until data loads. submitExtendBook refuses to submit while it is -1.
     */
    private int selectedRentTerm = -1;
    /**
     * The day after the current contract's end time, sent as the start of the extension. Stays
     * null if the server gave no end time.
     */
    private Date expireDate;
    /**
     * Date from which the extension's end date is counted: the server's start time, or now if
     * there is none.
     */
    private Date startDate;
    /**
     * Last day of the extension: startDate plus the term in months, minus one day.
     */
    private Date endDate;
    /**
     * Set only by OnSelectRoomPriceEvent. While it is null, submission is blocked.
     */
    private RoomPricePartResultVoV2 selectedPrice;

    private TextView mInfo, mDate, warningText;
    private RoomPriceStrategyView roomPriceStrategyView;


    /**
     * Stores the room id under the same key that RentDetailActivity reads from its intent.
     */
    public static ExtentBookFragment newInstance(String roomId) {
        Bundle args = new Bundle();
        args.putString("key_room_id", roomId);
        ExtentBookFragment fragment = new ExtentBookFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View createContentView() {
        View extendView = inflateLayout(R.layout.fragment_extend_book);
        roomPriceStrategyView = (RoomPriceStrategyView) extendView.findViewById(R.id.roomPrice);
        mInfo = (TextView) extendView.findViewById(R.id.info);
        mDate = (TextView) extendView.findViewById(R.id.date);
        warningText = (TextView) extendView.findViewById(R.id.warning);
        mInfo.setOnClickListener(this);
        extendView.findViewById(R.id.submit).setOnClickListener(this);
        return extendView;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The cast requires the host to be a RentDetailActivity. showRentTermHint and handleBack
        // reach the term input fragment through it.
        rentDetailActivity = (RentDetailActivity) activity;
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void initViews(View root) {
        super.initViews(root);
        this.roomId = getArguments().getString("key_room_id");

    }


    /**
     * Loads the room's booking data for the current person. The refresh spinner stops whether the
     * call succeeds or fails.
     */
    private void requestPrepareData() {
        ApartmentApi.fetchRoomDetail(activity,
                AppPrefs.getPersonId(),
                roomId,
                new JsonResponseCallback() {
                    @Override
                    protected void onSuccess(Object o) {
                        ApiResult<PrepareBookData> response = (ApiResult<PrepareBookData>) o;
                        applyResult(response);
                    }

                    protected void applyResult(ApiResult<PrepareBookData> response) {
                        setRefreshing(false);
                        PrepareBookData prepareData = response.getData();
                        // Missing data or an empty grouped price list counts as a load failure,
                        // and the term limits stay as they were.
                        if (prepareData == null || prepareData.getGroupedDynamicPriceList() == null || prepareData.getGroupedDynamicPriceList().isEmpty()) {
                            roomPriceStrategyView.showLoadFailed();
                        } else {
                            roomPriceStrategyView.setTotalRoomPrices(prepareData.getGroupedDynamicPriceList());//设置总费用
                            // This runs before applyPrepareData, so on the first load it receives
                            // the old minRentTerm of -1. applyPrepareData then calls setRentTerm,
                            // which updates the prices again with the real minimum.
                            roomPriceStrategyView.updateRoomPrices(minRentTerm);
                            applyPrepareData(prepareData);
                        }
                    }

                    @Override
                    protected void onError(VolleyError error) {
                        setRefreshing(false);
                        roomPriceStrategyView.showNetworkError();
                    }
                });
    }

    private void applyPrepareData(PrepareBookData prepareData) {
        // Missing limits default to a minimum of 1 month and a maximum of 999. The selection
        // starts at the minimum.
        minRentTerm = prepareData.getMinRentTerm() == null ? 1 : prepareData.getMinRentTerm();
        maxRentTerm = prepareData.getMaxRentTerm() == null ? 999 : prepareData.getMaxRentTerm();
        selectedRentTerm = minRentTerm;
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(prepareData.getStartTime() == null ? new Date() : prepareData.getStartTime());
        calendar.add(Calendar.MONTH, maxRentTerm);
        warningText.setText(String.format(UiUtils.getString(R.string.book_range_format), minRentTerm, maxRentTerm));
        startDate = prepareData.getStartTime();
        if (startDate == null) {
            startDate = new Date();
        }
        // Applying the minimum term fills in the term label, the end date and the price view, so
        // the screen is complete before the user types anything.
        setRentTerm(String.valueOf(minRentTerm));
        // expireDate is the server end time plus one day: an end on day 30 of a 31-day month gives
        // day 31.
        if (prepareData.getEndTime() != null) {
            Calendar endCalendar = Calendar.getInstance();
            endCalendar.setTime(prepareData.getEndTime());
            endCalendar.add(Calendar.DATE, 1);
            expireDate = endCalendar.getTime();
        }
    }

    @Override
    public void onRefresh() {
        requestPrepareData();
    }

    /**
     * Lets other screens trigger a reload by posting RefreshExtentBookEvent. It is delivered on
     * the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(Event.RefreshExtentBookEvent bookEvent) {
        onRefresh();
    }

    /**
     * Keeps the price plan the strategy view reported most recently.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPriceStrategySelect(Event.OnSelectRoomPriceEvent priceEvent) {
        selectedPrice = priceEvent.getPrice();
    }


    @Override
    public void setRentTerm(String rentTerm) {
        if (!StringUtils.isEmpty(rentTerm)) {
            int term;
            try {
                term = Integer.parseInt(rentTerm);
            } catch (Exception e) {
                showNoticeDialog(UiUtils.getString(R.string.error_rent_date));
                return;
            }

            if (term < minRentTerm || term > maxRentTerm) {
                roomPriceStrategyView.showLoadFailed();
                return;
            }
            selectedRentTerm = term;
            roomPriceStrategyView.updateRoomPrices(selectedRentTerm);
            mInfo.setText(String.format(UiUtils.getString(R.string.format_geyue), selectedRentTerm));
            Calendar start = Calendar.getInstance();
            start.setTime(startDate);
            Calendar end = Calendar.getInstance();
            end.setTime(start.getTime());
            // The end is the start plus the term in months, minus one day. A start on the 1st with
            // a 3-month term ends on the last day of the third month.
            end.add(Calendar.MONTH, selectedRentTerm);
            end.add(Calendar.DATE, -1);
            endDate = end.getTime();
            mDate.setText(String.format("~ %s", DateUtils.format(endDate, "yyyy\u5e74M\u6708d\u65e5")));
        }
    }

    /**
     * One-button notice that closes itself when the button is pressed. Its dismiss listener does
     * nothing.
     */
    private void showNoticeDialog(String message) {
        final CommonDialog dialog = new CommonDialog(activity, R.style.dialog_common);
        dialog.setTitle(UiUtils.getString(R.string.info_notice));
        dialog.setMessage(message);
        dialog.setPositiveButton(UiUtils.getString(R.string.do_sure), new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialog.dismiss();
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface dialogInterface) {

            }
        });
        dialog.show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.info:
                showRentTermHint();
                break;
            case R.id.submit:
                submitExtendBook();
                break;
        }
    }

    private void submitExtendBook() {
        // The term must be loaded and a price chosen. Each missing piece shows its own toast
        // before any request is sent.
        if (selectedRentTerm == -1) {
            UiUtils.showToastRes(R.string.input_rent_date);
            return;
        } else if (selectedPrice == null) {
            UiUtils.showToastRes(R.string.input_rent_price);
            return;
        }
        PageNavigator.showLoading(activity);
        // Rent amount taken from the price entry whose bill subject equals "1000000". If several
        // match, the last one wins; if none match, null is sent.
        String payAmount = null;
        for (RoomPriceDetailVo rentDetail : selectedPrice.getPrices()) {
            if (rentDetail.getBillSubject().equals("1000000")) {
                payAmount = rentDetail.getPriceSum();
            }
        }
        // Deposit taken the same way from the entry whose deposit subject equals "1010000"; the
        // last match wins, and null is sent if none match.
        String depositMonthly = null;
        for (RoomPriceDetailVo deposity : selectedPrice.getDeposities()) {
            if (deposity.getDepositSubject().equals("1010000")) {
                depositMonthly = deposity.getAmt();
            }
        }
        // Both dates go through DateUtils.formatDefault. The pay period and term are sent as
        // strings.
        ApartmentApi.createRentContract(activity,
                AppPrefs.getPersonId(),
                roomId,
                DateUtils.formatDefault(expireDate),//租售开始时间
                DateUtils.formatDefault(endDate),//租售结束时间
                payAmount,
                depositMonthly,
                StringUtils.toString(selectedPrice.getPayPeriod()),
                StringUtils.toString(selectedRentTerm),
                ContractType.RENT_EXTEND.getCode(), new JsonResponseCallback() {

                    @Override
                    protected void onSuccess(Object o) {
                        ApiResult<ContractRentBean> response = (ApiResult<ContractRentBean>) o;
                        handleResponse(response);
                    }

                    protected void handleResponse(ApiResult<ContractRentBean> response) {
                        PageNavigator.dismissLoading();
                        // On success, the room list is refreshed and the screen closed only when
                        // the user presses the dialog's button. A response where isSuccess is
                        // false shows the server's message instead.
                        if (response.isSuccess()) {
                            final CommonDialog finishDialog = new CommonDialog(activity, R.style.dialog_common);
                            finishDialog.setTitle(UiUtils.getString(R.string.info_notice));
                            finishDialog.setMessage(UiUtils.getString(R.string.extent_book_success_wait_handler));
                            finishDialog.setPositiveButton(UiUtils.getString(R.string.do_sure), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    finishDialog.dismiss();
                                    EventBus.getDefault().post(new Event.RefreshRoomListEvent());
                                    activity.finish();
                                }
                            });
                            finishDialog.show();
                        } else {
                            DialogUtil.showNotice(activity, response.getMessage());
                        }
                    }

                    @Override
                    protected void onError(VolleyError error) {
                        PageNavigator.dismissLoading();
                        // Response code 34030 shows the server message in a plain dialog. All
                        // other errors go to PageNavigator.showError.
                        if (error instanceof ApiError && ((ApiError) error).getResponseCode() == 34030) {
                            CommonDialog dialog = new CommonDialog(activity, R.style.dialog_common);
                            dialog.setTitle(UiUtils.getString(R.string.info_notice));
                            dialog.setMessage(error.getMessage());
                            dialog.setPositiveButton(UiUtils.getString(R.string.do_sure), null);
                            dialog.show();
                        } else {
                            PageNavigator.showError(error);
                        }
                    }
                }
        );
    }

    private void showRentTermHint() {
        // The range hint is shown only once at least one limit has loaded. While both are -1,
        // tapping does nothing.
        if (minRentTerm != -1 || maxRentTerm != -1) {
            rentDetailActivity.rentTimeInputFragment.getEditText().setHint(String.format(UiUtils.getString(R.string.rent_order_range_format), minRentTerm, maxRentTerm));
            rentDetailActivity.rentTimeInputFragment.showSoftKeyboard();
        }
    }

    @Override
    public boolean handleBack() {
        boolean result;
        if (rentDetailActivity.rentTimeInputFragment.isInputShowing()) {
            rentDetailActivity.rentTimeInputFragment.getEditText().getText().clear();
            rentDetailActivity.rentTimeInputFragment.hideInput();
            result = true;
        } else {
            result = super.handleBack();
        }
        return result;
    }
}
