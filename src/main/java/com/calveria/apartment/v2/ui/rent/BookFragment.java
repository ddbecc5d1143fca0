/*
 * Runs the booking page for one room inside RentDetailActivity. Pulling to refresh or a
 * RefreshExtentBookEvent calls loadPrepareData, which fetches the room's price groups, allowed
 * start and end times and term limits. showPrepareData then builds the start-date picker, sets
 * startDate and applies the minimum term as the default. Three pieces of state must be in place
 * before submitBooking will send anything: the term set through setRentTerm, the start date chosen
 * in the picker, and the price group that arrives as an OnSelectRoomPriceEvent. The booking
 * response and a later PayEvent decide which dialog appears and how the page closes.
 */
package com.calveria.apartment.v2.ui.rent;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.vallalin.saas.beans.returnbean.ApiResult;
import com.calveria.apartment.v2.R;
import com.calveria.apartment.v2.bean.ContractRentBean;
import com.calveria.apartment.v2.bean.Event;
import com.calveria.apartment.v2.bean.PrepareBookData;
import com.calveria.apartment.v2.bean.RoomPriceDetailVo;
import com.calveria.apartment.v2.bean.RoomPricePartResultVoV2;
import com.calveria.apartment.v2.constant.BookRequestStatus;
import com.calveria.apartment.v2.storage.AppPrefs;
import com.calveria.apartment.v2.ui.PageNavigator;
import com.calveria.apartment.v2.utils.AccountIconUtils;
import com.calveria.apartment.v2.utils.DialogUtil;
import com.calveria.apartment.v2.vendor.net.ApartmentApi;
import com.calveria.apartment.v2.vendor.net.volley.JsonResponseCallback;
import com.calveria.apartment.v2.vendor.net.volley.core.ApiError;
import com.calveria.apartment.v2.vendor.net.volley.core.VolleyError;
import com.calveria.apartment.v2.vendor.refresh.BaseRefreshFragment;
import com.calveria.apartment.v2.widget.pickerview.TimePickerView;
import com.calveria.apartment.v2.widget.pickerview.view.WheelTime;
import com.calveria.common.dialog.CommonDialog;
import com.calveria.common.util.DateUtils;
import com.calveria.common.util.StringUtils;
import com.calveria.common.util.UiUtils;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * As the RentTermListener, this class receives typed term text through setRentTerm. As the click
 * listener, onClick routes the three tappable views.
 */
public class BookFragment extends BaseRefreshFragment implements View.OnClickListener, RentTermListener {
    private TextView mTvIndate;
    private TextView mInfo;
    private TextView mTvAddress;

    private String roomId;                          // 房间Id
    private String roomAddress;                     // 房间地址
    private Date startDate;                         // 入住日期
    /**
     * Last day of the lease, always startDate plus rentTerm months minus one day. For example, a
     * start of 1 March with a 3-month term gives 31 May. It is written only when a valid term is
     * applied, and submitBooking sends it as the end date.
     */
    private Date endDate;
    /**
     * -1 means not known yet. The term limits stay -1 until the prepare data arrives, and rentTerm
     * is -1 while no valid term is set. submitBooking refuses to submit while rentTerm is -1.
     */
    private int minRentTerm = -1;                   // 最短租期
    private int maxRentTerm = -1;                   // 最长租期
    private int rentTerm = -1;                      // 租期
    /**
     * Read from the arguments and false when newInstance got no flag. When true, the post-booking
     * and post-payment dialogs offer a button that opens the rent list; when false they show a
     * single confirm that closes the page.
     */
    private boolean isDirect = false;                  // 是否是直接订房

    /**
     * Set only by onPriceStrategySelect. submitBooking refuses while it is null and reads the
     * earnest, the fee and deposit lists and the pay period from it.
     */
    private RoomPricePartResultVoV2 selectedPrice;  // 当前选中的费用

    private TextView dateText;
    private TextView outDateText;                   // 预计到期日
    private TextView breakMoneyText;
    private RoomPriceStrategyView priceStrategyView; // 房间价格策略
    private TextView warningText;
    private TimePickerView datePicker;              // 时间选择器

    /**
     * Cast from the base class's activity in onCreateView, so the fragment must be hosted by a
     * RentDetailActivity. It gives showRentTermInput and handleBack access to the activity's
     * rentTimeInputFragment.
     */
    private RentDetailActivity rentActivity;        // 上级Activity


    /**
     * isDirect is varargs so callers may leave it out, and only its first value is used. With no
     * value the key is never written, and Bundle.getBoolean in initViews then returns false.
     */
    public static BookFragment newInstance(String roomId,String roomAddress, boolean... isDirect) {
        Bundle args = new Bundle();
        args.putString("key_room_id", roomId);
        args.putString("key_room_address", roomAddress);
        if (isDirect.length > 0) {
            args.putBoolean("key_is_direct", isDirect[0]);
        }
        BookFragment f = new BookFragment();
        f.setArguments(args);
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rentActivity = (RentDetailActivity) activity;
        return super.onCreateView(inflater, container, savedInstanceState);
    }


    @Override
    protected void initViews(View parent) {
        super.initViews(parent);
        // These keys must match the ones written in newInstance.
        Bundle args = getArguments();
        roomId = args.getString("key_room_id");
        roomAddress = args.getString("key_room_address");
        isDirect = args.getBoolean("key_is_direct");
        dateText.setText(roomId);
        mTvAddress.setText(roomAddress);
    }

    @Override
    protected View createContentView() {
        // Looks up every view the fragment writes to later. Only the term label, the start-date
        // label and the submit button take clicks, and all three go to onClick.
        View parent = inflateLayout(R.layout.fragment_book);
        priceStrategyView = (RoomPriceStrategyView) parent.findViewById(R.id.roomPrice);
        mInfo = (TextView) parent.findViewById(R.id.tv_info);
        outDateText = (TextView) parent.findViewById(R.id.tv_outdate);
        warningText = (TextView) parent.findViewById(R.id.tv_warning);
        mTvIndate = (TextView) parent.findViewById(R.id.tv_indate);
        dateText = (TextView) parent.findViewById(R.id.tv_date);
        mTvAddress = (TextView) parent.findViewById(R.id.tv_address);
        breakMoneyText = (TextView) parent.findViewById(R.id.tv_break_money);

        mInfo.setOnClickListener(this);
        parent.findViewById(R.id.submit).setOnClickListener(this);
        mTvIndate.setOnClickListener(this);
        return parent;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_info:
                showRentTermInput();
                break;
            case R.id.tv_indate:
                showDatePicker();
                break;
            case R.id.submit:
                submitBooking();
                break;
        }
    }


    /**
     * 读取订房准备信息
     */
    private void loadPrepareData() {
        // Fetches the booking data for the current person and this room. Both the success and the
        // error callback stop the refresh indicator.
        ApartmentApi.fetchRoomDetail(activity, AppPrefs.getPersonId(), roomId,
                new JsonResponseCallback() {
                    @Override
                    protected void onSuccess(Object o) {
                        onPrepareResult((ApiResult<PrepareBookData>) o);
                    }

                    protected void onPrepareResult(ApiResult<PrepareBookData> result) {
                        setRefreshing(false);
                        PrepareBookData data = result.getData();
                        // Data counts as loaded only when the grouped price list has at least one
                        // entry. Otherwise the price view shows failure, and the term, dates and
                        // picker keep whatever they held before.
                        if (data != null && data.getGroupedDynamicPriceList() != null
                                && !data.getGroupedDynamicPriceList().isEmpty()) {
                            priceStrategyView.setTotalRoomPrices(data.getGroupedDynamicPriceList());
                            // minRentTerm here still holds its value from before this response,
                            // which is -1 on the first load. showPrepareData then reaches
                            // setRentTerm, which updates the prices again with the real minimum.
                            priceStrategyView.updateRoomPrices(minRentTerm);
                            showPrepareData(data);
                        } else {
                            priceStrategyView.showLoadFailed();
                        }
                    }

                    @Override
                    protected void onError(VolleyError error) {
                        setRefreshing(false);
                        priceStrategyView.showNetworkError();
                    }
                });
    }

    /**
     * 显示订房数据
     */
    private void showPrepareData(PrepareBookData data) {
        // The start date defaults to the server's start time. The picker is built from the same
        // start and end times.
        startDate = data.getStartTime();
        // 初始化日期选择器
        datePicker = new TimePickerView(activity, WheelTime.Type.YEAR_MONTH_DAY, data.getStartTime(), data.getEndTime()
        );
        // 入住日期选中监听
        datePicker.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                startDate = date;
                mTvIndate.setText(DateUtils.format(date, "yyyy\u5e74M\u6708d\u65e5"));
                // A new start date reuses setRentTerm's rule, endDate = start + term months − 1
                // day. With no valid term only the start label changes, and endDate keeps its
                // earlier value, which may be null.
                if (rentTerm != -1) {
                    Calendar c = Calendar.getInstance();
                    c.setTime(date);
                    c.add(Calendar.MONTH, rentTerm);
                    c.add(Calendar.DAY_OF_MONTH, -1);
                    endDate = c.getTime();
                    outDateText.setText(String.format("~ %s", DateUtils.format(endDate, "yyyy\u5e74M\u6708d\u65e5")));
                }
            }
        });
        mTvIndate.setText(DateUtils.format(startDate, "yyyy\u5e74M\u6708d\u65e5"));
        // 默认租期
        minRentTerm = data.getMinRentTerm() == null ? 1 : data.getMinRentTerm();
        maxRentTerm = data.getMaxRentTerm() == null ? 999 : data.getMaxRentTerm();
        rentTerm = minRentTerm;
        // Going through setRentTerm makes the default term update the label, the prices and
        // endDate in the same way as typed input.
        setRentTerm(String.valueOf(minRentTerm));
        warningText.setText(String.format(UiUtils.getString(R.string.book_range_format), minRentTerm, maxRentTerm));
    }


    @Override
    public void onRefresh() {
        loadPrepareData();
    }

    // 刷新订房数据
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(Event.RefreshExtentBookEvent bean) {
        // Any RefreshExtentBookEvent reloads the prepare data on the main thread, just like a pull
        // to refresh.
        onRefresh();
    }

    /**
     * 选中价格后更新价格显示
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPriceStrategySelect(Event.OnSelectRoomPriceEvent event) {
        // Stores the chosen group for submitBooking and shows its earnest followed by the money
        // unit.
        selectedPrice = event.getPrice();
        breakMoneyText.setText(StringUtils.toString(selectedPrice.getStrEarnest(), UiUtils.getString(R.string.money_unit)));
    }

    /**
     * 设置租期（及根据租期调整价格）
     */
    @Override
    public void setRentTerm(String rentTermStr) {
        // Empty text is ignored with no message. Text that fails to parse, or parses to exactly
        // -1, gets an error dialog. Any other number, including 0 or a negative one, goes on to
        // the range check.
        if (!StringUtils.isEmpty(rentTermStr)) {
            int rentTerm = -1;
            try {
                rentTerm = Integer.parseInt(rentTermStr);
            } catch (Exception e) {
            }
            if (rentTerm == -1) {
                showErrorDialog(UiUtils.getString(R.string.error_rent_date));
                return;
            }

            // Before prepare data loads, both limits are -1, so every accepted number fails the
            // range check below. Because of that, startDate, which showPrepareData sets, is never
            // read here while null.
            this.rentTerm = rentTerm;
            // An out-of-range term is not kept: rentTerm goes back to -1, the price view shows
            // failure, and the label and endDate keep their previous values.
            if (this.rentTerm < minRentTerm || this.rentTerm > maxRentTerm) {
                this.rentTerm = -1;
                priceStrategyView.showLoadFailed();
            } else {
                // A valid term re-prices the view and derives endDate. For example, a start of 15
                // January with 12 months gives 14 January of the next year.
                priceStrategyView.updateRoomPrices(this.rentTerm);
                mInfo.setText(String.format(UiUtils.getString(R.string.format_geyue), this.rentTerm));
                Calendar c = Calendar.getInstance();
                c.setTime(startDate);
                c.add(Calendar.MONTH, this.rentTerm);
                c.add(Calendar.DAY_OF_MONTH, -1);
                endDate = c.getTime();
                outDateText.setText(String.format("~ %s", DateUtils.format(endDate, "yyyy\u5e74M\u6708d\u65e5")));
            }
        }
    }


    /**
     * A one-button notice. The button only dismisses it and the dismiss listener is empty, so
     * showing it changes no booking state.
     */
    private void showErrorDialog(String msg) {
        final CommonDialog dialog = new CommonDialog(activity, R.style.dialog_common);
        dialog.setTitle(UiUtils.getString(R.string.info_notice));
        dialog.setMessage(msg);
        dialog.setPositiveButton(UiUtils.getString(R.string.do_sure), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog1, int which) {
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

    private void showDatePicker() {
        // The picker opens at today, not at the current startDate. datePicker is created in
        // showPrepareData, so nothing opens until the prepare data has loaded.
        if (datePicker == null) {
            return;
        }
        datePicker.setTime(new Date());
        datePicker.show();
    }

    /**
     * 提交订单
     */
    private void submitBooking() {
        // A valid term and a selected price are both required. These checks return before the
        // loading indicator is shown, so a refusal leaves nothing to dismiss.
        if (rentTerm == -1) {
            UiUtils.showToast(UiUtils.getString(R.string.input_rent_date));
            return;
        } else if (selectedPrice == null) {
            UiUtils.showToast(UiUtils.getString(R.string.input_rent_price));
            return;
        }
        // The loading indicator is dismissed in onError and for every result except CONFIRMED.
        PageNavigator.showLoading(activity);
        // The base fee is the priceSum of the price entry whose bill subject equals "1000000". If
        // several entries match, the last one wins; if none match, null is sent.
        String baseFeeStr = null;
        List<RoomPriceDetailVo> prices = selectedPrice.getPrices();
        for (RoomPriceDetailVo v : prices) {
            if (v.getBillSubject().equals("1000000")) {
                baseFeeStr = v.getPriceSum();
            }
        }

        // The deposit is the amt of the entry whose deposit subject equals "1010000", again taking
        // the last match and sending null when there is none.
        String depositeFeeStr = null;
        List<RoomPriceDetailVo> deposities = selectedPrice.getDeposities();
        for (RoomPriceDetailVo v : deposities) {
            if (v.getDepositSubject().equals("1010000")) {
                depositeFeeStr = v.getAmt();

            }
        }
        // Dates are sent in DateUtils' default format. Earnest, pay period and term are turned
        // into strings by StringUtils.toString.
        ApartmentApi.createBooking(activity, AppPrefs.getPersonId(), roomId,
                DateUtils.formatDefault(startDate), DateUtils.formatDefault(endDate),
                StringUtils.toString(selectedPrice.getEarnest()),
                baseFeeStr, depositeFeeStr,
                StringUtils.toString(selectedPrice.getPayPeriod()),
                StringUtils.toString(rentTerm),
                new JsonResponseCallback() {
                    @Override
                    protected void onSuccess(Object o) {
                        onBookResult((ApiResult<ContractRentBean>) o);
                    }

                    protected void onBookResult(ApiResult<ContractRentBean> contractRentBeanApiResult) {
                        // Only a result with error code 0 and non-null data is acted on. Any other
                        // result only dismisses the loading indicator.
                        if (contractRentBeanApiResult != null && contractRentBeanApiResult.getErrorCode() == 0 && contractRentBeanApiResult.getData() != null) {
                            // The rent-list refresh is posted before the ticket status is checked,
                            // so it goes out for every accepted result, whatever its status.
                            org.greenrobot.eventbus.EventBus.getDefault().post(new Event.RefreshRentListEvent());
                            ContractRentBean data = contractRentBeanApiResult.getData();
                            // CONFIRMED opens bill submission for the order id. CREATE shows the
                            // waiting message with the room address. Other statuses only dismiss
                            // the loading indicator.
                            if (BookRequestStatus.CONFIRMED.getCode().equals(data.getTicketStatus())) {
                                String orderId = StringUtils.toString(data.getOrderId());
                                // The loading indicator stays up here, and this page remains open
                                // behind the bill submission screen.
                                AccountIconUtils.openBillSubmission(activity, orderId);
                            } else if (BookRequestStatus.CREATE.getCode().equals(data.getTicketStatus())) {
                                PageNavigator.dismissLoading();
                                String message = String.format(UiUtils.getString(R.string.your_order_has_commit_wait_2_handler), roomAddress);
                                // Direct booking gets two buttons: back closes the page, and the
                                // other opens the rent list and then closes it.
                                if (isDirect) {

                                    DialogUtil.showCustomButtonsOptional(activity, message, UiUtils.getString(R.string.back),
                                            UiUtils.getString(R.string.see_my_rent), new DialogUtil.DialogCallback() {

                                                @Override
                                                public void onPositive() {
                                                    activity.finish();
                                                }

                                                @Override
                                                public void onNegative() {
                                                    PageNavigator.openRentList(getActivity());
                                                    activity.finish();
                                                }
                                            });
                                } else {
                                    // Non-direct booking gets a single confirm that closes the
                                    // page.
                                    DialogUtil.showConfirmOptional(activity, message,
                                            new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    activity.finish();
                                                }
                                            });
                                }

                            } else {
                                PageNavigator.dismissLoading();
                            }
                        } else {
                            PageNavigator.dismissLoading();
                        }


                    }

                    @Override
                    protected void onError(VolleyError error) {
                        PageNavigator.dismissLoading();
                        // An ApiError shows its message and closes the page on confirm. Other
                        // errors go to PageNavigator.showError.
                        if (error instanceof ApiError) {
                            DialogUtil.showConfirmOptional(activity, error.getMessage(),
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            activity.finish();
                                        }
                                    });
                        } else {
                            PageNavigator.showError(error);
                        }
                    }
                });
    }

    /**
     * 显示租期输入浮层
     */
    private void showRentTermInput() {
        // The hint shows the allowed range once either limit is known. Before prepare data loads,
        // both limits are -1 and the tap does nothing.
        if (minRentTerm != -1 || maxRentTerm != -1) {
            rentActivity.rentTimeInputFragment.getEditText().setHint(String.format(UiUtils.getString(R.string.rent_order_range_format),
                    minRentTerm, maxRentTerm));
            rentActivity.rentTimeInputFragment.showSoftKeyboard();
        }
    }

    /**
     * 处理Back事件：关闭租期输入浮层，或确认是否退出
     */
    @Override
    public boolean handleBack() {
        // Back is always consumed. If the term input is open, its text is cleared and it is
        // hidden. Otherwise an exit prompt appears, and only its negative choice closes the page.
        if (rentActivity.rentTimeInputFragment.isInputShowing()) {
            rentActivity.rentTimeInputFragment.getEditText().getText().clear();
            rentActivity.rentTimeInputFragment.hideInput();
        } else {
            DialogUtil.showCallbackDialog(activity, UiUtils.getString(R.string.if_exit_book),
                    new DialogUtil.DialogCallback() {
                        @Override
                        public void onPositive() {
                        }

                        @Override
                        public void onNegative() {
                            activity.finish();
                        }
                    });
        }
        return true;
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void payedSuccress(Event.PayEvent event) {
        if (event.isPaySuccess()) {
            if (isDirect) {
                DialogUtil.showCustomButtonsOptional(activity,
                        UiUtils.getString(R.string.book_success),
                        UiUtils.getString(R.string.back),
                        UiUtils.getString(R.string.see_my_rent),
                        new DialogUtil.DialogCallback() {
                            @Override
                            public void onPositive() {
                                activity.finish();
                            }

                            @Override
                            public void onNegative() {
                                activity.finish();
                                PageNavigator.openRentList(activity);
                            }
                        }, true);
            } else {
                DialogUtil.showConfirmOptional(activity, UiUtils.getString(R.string.book_success),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                activity.finish();
                            }
                        }, true);
            }
        } else {
            org.greenrobot.eventbus.EventBus.getDefault().post(new Event.RefreshHouseListEvent());
            activity.finish();
        }
    }

}
