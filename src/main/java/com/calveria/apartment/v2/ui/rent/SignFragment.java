/*
 * Lets the user choose a start date, rent term and price strategy for a room, then submit a new
 * rent contract. onRefresh loads the room's booking data. On success, the price list goes to
 * RoomPriceStrategyView and setupTimePicker sets the start date, the term bounds and the first
 * term through setRentTerm. setRentTerm, the date picker and the OnSelectRoomPriceEvent subscriber
 * keep startDate, endDate, rentTerm and selectedPrice current. submitContract requires a term and
 * a price, extracts the rent and deposit amounts, calls createRentContract and branches on the
 * returned ticket status. EventBus subscribers also handle refresh requests and payment results.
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
import com.calveria.apartment.v2.UnoContext;
import com.calveria.apartment.v2.bean.ContractRentBean;
import com.calveria.apartment.v2.bean.Event;
import com.calveria.apartment.v2.bean.PrepareBookData;
import com.calveria.apartment.v2.bean.RoomPriceDetailVo;
import com.calveria.apartment.v2.bean.RoomPricePartResultVoV2;
import com.calveria.apartment.v2.constant.ContractRequestStatus;
import com.calveria.apartment.v2.constant.ContractType;
import com.calveria.apartment.v2.storage.AppPrefs;
import com.calveria.apartment.v2.ui.PageNavigator;
import com.calveria.apartment.v2.utils.DialogUtil;
import com.calveria.apartment.v2.vendor.net.ApartmentApi;
import com.calveria.apartment.v2.vendor.net.volley.JsonResponseCallback;
import com.calveria.apartment.v2.vendor.net.volley.core.ApiError;
import com.calveria.apartment.v2.vendor.net.volley.core.VolleyError;
import com.calveria.apartment.v2.vendor.refresh.BaseRefreshFragment;
import com.calveria.apartment.v2.vendor.refresh.inner.ResponseResult;
import com.calveria.apartment.v2.widget.pickerview.TimePickerView;
import com.calveria.apartment.v2.widget.pickerview.view.WheelTime;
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
 * @desc 签约
 */
public class SignFragment extends BaseRefreshFragment
    implements View.OnClickListener, RentTermListener {
  /**
   * Shows the price strategies. It is narrowed to the current term by updateRoomPrices.
   */
  private RoomPriceStrategyView roomPriceView;
  /**
   * The same activity as activity, cast so the fragment can reach its rentTimeInputFragment.
   */
  private RentDetailActivity activity4;
  private TextView mInfo, mTvIndate, outdateView, warningView;

  // 预定开始时间和预定结束时间
  private Date startDate, endDate;
  // 金额策略
  private RoomPricePartResultVoV2 selectedPrice;
  // 日期选择器
  private TimePickerView timePicker;

  /**
   * Read from the arguments in initViews. The term fields below hold -1 until setupTimePicker
   * fills them.
   */
  private String roomId;
  // 租约时间限制
  private int minRentTerm = -1, maxRentTerm = -1, rentTerm = -1;
  // 是否直接进入签约页, 为 true 时结果提示框提供查看我的租约的入口
  private boolean isDirect = false;

  /**
   * isDirect is optional. When it is omitted the key is never put, and initViews then reads false.
   */
  public static SignFragment newInstance(String roomId, boolean... isDirect) {
    Bundle args = new Bundle();
    args.putString("key_room_id", roomId);
    if (isDirect.length > 0) args.putBoolean("key_is_direct", isDirect[0]);
    SignFragment fragment = new SignFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  protected View createContentView() {
    View view = inflateLayout(R.layout.fragment_sign);
    roomPriceView = (RoomPriceStrategyView) view.findViewById(R.id.roomPrice);
    mInfo = (TextView) view.findViewById(R.id.tv_info);
    outdateView = (TextView) view.findViewById(R.id.tv_outdate);
    warningView = (TextView) view.findViewById(R.id.tv_warning);
    mTvIndate = (TextView) view.findViewById(R.id.tv_indate);
    mInfo.setOnClickListener(this);
    mTvIndate.setOnClickListener(this);
    view.findViewById(R.id.submit).setOnClickListener(this);
    return view;
  }

  @Override
  public View onCreateView(
      LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // The cast runs before the view is created, so hosting this fragment in any other activity
    // fails here.
    activity4 = (RentDetailActivity) activity;
    return super.onCreateView(inflater, container, savedInstanceState);
  }

  @Override
  protected void initViews(View contentView) {
    super.initViews(contentView);
    Bundle args = getArguments();
    // This assumes the fragment was built by newInstance, because the arguments are read without a
    // null check.
    roomId = args.getString("key_room_id");
    isDirect = args.getBoolean("key_is_direct");
  }

  /**
   * 加载预定策略
   */
  private void loadPrepareData() {
    ApartmentApi.fetchRoomDetail(activity, AppPrefs.getPersonId(), roomId,
        new JsonResponseCallback() {

          @Override
          protected void onSuccess(Object response) {
            handlePrepareResult((ApiResult<PrepareBookData>) response);
          }

          protected void handlePrepareResult(ApiResult<PrepareBookData> result) {
            setRefreshing(false);
            // The data is read without checking result for null.
            PrepareBookData data = result.getData();
            // 判断是否可以预定
            if (data == null ||
                data.getGroupedDynamicPriceList() == null ||
                data.getGroupedDynamicPriceList().isEmpty()) {
              // With no price list, setupTimePicker is never called. The date tap then does
              // nothing, and rentTerm stays -1, which blocks submit.
              roomPriceView.showLoadFailed();
            } else {
              roomPriceView.setTotalRoomPrices(data.getGroupedDynamicPriceList());
              // On the first load minRentTerm is still -1 here. setupTimePicker below calls
              // setRentTerm, which updates the prices again with the real term.
              roomPriceView.updateRoomPrices(minRentTerm);

              // 准备日期选择器
              setupTimePicker(data);
            }
          }

          @Override
          protected void onError(VolleyError error) {
            setRefreshing(false);
            roomPriceView.showNetworkError();
          }
        });
  }

  private void setupTimePicker(PrepareBookData data) {
    startDate = data.getStartTime();

    // The picker is bounded by the start and end times the server allows.
    timePicker =
        new TimePickerView(
            activity,
            WheelTime.Type.YEAR_MONTH_DAY,
            data.getStartTime(),
            data.getEndTime()
        );
    timePicker.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
      @Override
      public void onTimeSelect(Date date) {
        startDate = date;
        mTvIndate.setText(DateUtils.format(date, "yyyy年M月d日"));
        // 同步日期区间
        if (rentTerm != -1) {
          Calendar calendar = Calendar.getInstance();
          calendar.setTime(date);
          calendar.add(Calendar.MONTH, rentTerm);
          calendar.add(Calendar.DAY_OF_MONTH, -1);
          endDate = calendar.getTime();
          outdateView.setText(String.format("~ %s", DateUtils.format(endDate, "yyyy年M月d日")));
        }
      }
    });

    mTvIndate.setText(DateUtils.format(startDate, "yyyy年M月d日"));

    // 租期上下限
    minRentTerm = data.getMinRentTerm() == null ? 1 : data.getMinRentTerm();
    maxRentTerm = data.getMaxRentTerm() == null ? 999 : data.getMaxRentTerm();

    // The bounds are set before setRentTerm is called, because its range check reads them.
    rentTerm = minRentTerm;

    // This also computes endDate from startDate, which is set above, and refreshes the price view
    // and the term text.
    setRentTerm(String.valueOf(minRentTerm));

    // 设置日期范围
    Calendar calendar = Calendar.getInstance();
    calendar.setTime(data.getStartTime());
    calendar.add(Calendar.MONTH, maxRentTerm);

    // The warning shows the allowed term range, for example 3 to 12.
    warningView.setText(String.format(UiUtils.getString(R.string.book_range_format),
        minRentTerm, maxRentTerm));
  }

  @Override
  public void onRefresh() {
    loadPrepareData();
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void refresh(Event.RefreshExtentBookEvent event) {
    onRefresh();
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onPriceStrategySelect(Event.OnSelectRoomPriceEvent event) {
    // This is the only place selectedPrice is set. It stays null until the user picks a strategy,
    // and submit refuses to run until then.
    selectedPrice = event.getPrice();
  }

  @Override
  public void setRentTerm(String rentTerm) {
    // An empty string is ignored without feedback.
    if (!StringUtils.isEmpty(rentTerm)) {
      int term = -1;
      try {
        // Non-numeric text leaves term at -1 and leads to the error dialog. The text "-1" itself
        // is treated the same way.
        term = Integer.parseInt(rentTerm);
      } catch (Exception ignored) {
      }
      if (term == -1) {
        showErrorDialog(UiUtils.getString(R.string.error_rent_date));
      } else {
        // check the term is within the allowed range
        if (term >= minRentTerm && term <= maxRentTerm) {
          this.rentTerm = term;
          roomPriceView.updateRoomPrices(this.rentTerm);
          mInfo.setText(String.format(UiUtils.getString(R.string.format_geyue), this.rentTerm));

          Calendar calendar = Calendar.getInstance();
          calendar.setTime(startDate);
          calendar.add(Calendar.MONTH, this.rentTerm);
          calendar.add(Calendar.DAY_OF_MONTH, -1);
          endDate = calendar.getTime();
          outdateView.setText(String.format("~ %s", DateUtils.format(endDate, "yyyy年M月d日")));

        } else {
          // An out-of-range term leaves rentTerm and endDate at their previous values.
          roomPriceView.showLoadFailed();
        }
      }
    }
  }

  private void showErrorDialog(String msg) {
    final CommonDialog dialog =
        new CommonDialog(activity, R.style.dialog_common);
    // The dialog has a single confirm button that only dismisses it.
    dialog.setTitle(UiUtils.getString(R.string.info_notice));
    dialog.setMessage(msg);
    dialog.setPositiveButton(
        UiUtils.getString(R.string.do_sure),
        new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialogInterface, int which) {
            dialog.dismiss();
          }
        }
    );
    dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
      @Override
      public void onDismiss(DialogInterface dialog) {
      }
    });
    dialog.show();
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.tv_indate:
        showStartDatePicker();
        break;
      case R.id.tv_info:
        showRentTermHint();
        break;
      case R.id.submit:
        submitContract();
        break;
    }
  }

  private void showStartDatePicker() {
    // 预定策略未加载成功时没有日期选择器
    if (timePicker == null) return;
    // The picker opens on today's date rather than on the currently chosen start date.
    timePicker.setTime(new Date());
    timePicker.show();
  }

  /**
   * 发起签约流程
   */
  private void submitContract() {
    // A term of -1 means the booking data never loaded successfully.
    if (rentTerm == -1) {
      UiUtils.showToastRes(R.string.input_rent_date);
      return;
    } else if (selectedPrice == null) {
      UiUtils.showToastRes(R.string.input_rent_price);
      return;
    }

    // The loading is shown only after validation passes, so the early returns above leave nothing
    // to dismiss.
    PageNavigator.showLoading(activity);
    String rent = null, deposit = null;
    // rent takes priceSum from the entry whose bill subject equals the fixed code. If several
    // entries match, the last one wins, and if none do, rent is sent as null.
    for (RoomPriceDetailVo roomPriceDetail : selectedPrice.getPrices()) {
      if (roomPriceDetail.getBillSubject().equals("1000000")) {
        rent = roomPriceDetail.getPriceSum();
      }
    }
    // deposit is picked the same way, from the deposit entry whose subject matches its fixed code.
    for (RoomPriceDetailVo roomPriceDetailVo : selectedPrice.getDeposities()) {
      if (roomPriceDetailVo.getDepositSubject().equals("1010000")) {
        deposit = roomPriceDetailVo.getAmt();
      }
    }
    // endDate was last computed by setRentTerm or the date picker from the current start date and
    // term.
    ApartmentApi.createRentContract(
        activity,
        AppPrefs.getPersonId(),
        roomId,
        DateUtils.formatDefault(startDate),
        DateUtils.formatDefault(endDate),
        rent,
        deposit,
        StringUtils.toString(selectedPrice.getPayPeriod()),
        StringUtils.toString(rentTerm),
        ContractType.RENT_GENERAL.getCode(),
        new JsonResponseCallback() {

          @Override
          protected void onSuccess(Object response) {
            handleContractResult((ApiResult<ContractRentBean>) response);
          }

          protected void handleContractResult(ApiResult<ContractRentBean> result) {
            if (result != null && result.getErrorCode() == 0) {
              ContractRentBean contract = result.getData();
              UnoContext.setContractRent(contract);
              /*
               签约申请提交完成, 通知上一页面刷新列表
               */
              EventBus.getDefault().post(new Event.RefreshRentListEvent());
              // For CONFIRM the loading stays visible while the contract URL is fetched. The page
              // closes whatever the outcome of that fetch.
              if (ContractRequestStatus.CONFIRM.getCode().equals(contract.getTicketStatus())) {
                ApartmentApi.getContractUrl(activity, AppPrefs.getPersonId(),String.valueOf(contract.getId()),
                    new JsonResponseCallback() {

                      @Override
                      protected void onSuccess(Object response) {
                        // This nested call's response is cast to ResponseResult, which reports
                        // success through isSuccess.
                        handleContractResult((ResponseResult<String>) response);
                      }

                      protected void handleContractResult(ResponseResult<String> result) {
                        PageNavigator.dismissLoading();
                        // On success the contract opens in a browser. On failure the page still
                        // closes, without any message.
                        if (result.isSuccess()) {
                          PageNavigator.openContractBrowser(
                              activity,
                              result.getData(),
                              UiUtils.getString(R.string.sign_contract));
                          activity.finish();
                        } else {
                          activity.finish();
                        }
                      }

                      @Override
                      protected void onError(VolleyError error) {
                        PageNavigator.dismissLoading();
                        activity.finish();
                      }
                    }
                );
              } else if (ContractRequestStatus.CREATE.getCode().equals(contract.getTicketStatus())
                  ) {
                // For CREATE the request waits to be handled. When the page was opened directly,
                // the dialog offers a second button that opens the rent list.
                String msg = UiUtils.getString(R.string.your_signreques_commit_wait_handler);
                PageNavigator.dismissLoading();
                if (isDirect)
                  DialogUtil.showCustomButtonsOptional(activity, msg, UiUtils.getString(R.string.back), UiUtils.getString(R.string.see_my_rent),
                      new DialogUtil.DialogCallback() {
                        @Override
                        public void onPositive() {
                          // The back button only closes the page.
                          activity.finish();
                        }

                        @Override
                        public void onNegative() {
                          // See my rent opens the rent list first and then closes this page.
                          PageNavigator.openRentList(activity);
                          activity.finish();
                        }
                      });
                else DialogUtil.showConfirmOptional(activity, msg, new DialogInterface.OnClickListener() {
                  @Override
                  public void onClick(DialogInterface dialog, int which) {
                    activity.finish();
                  }
                });
              } else {
                // For any other status only the loading is hidden, and the page stays open.
                PageNavigator.dismissLoading();
              }
            }
          }

          @Override
          protected void onError(VolleyError error) {
            PageNavigator.dismissLoading();
            // An ApiError shows its message and closes the page. Other errors go to
            // PageNavigator.showError and the page stays open.
            if (error instanceof ApiError) {
              DialogUtil.showConfirmOptional(activity, error.getMessage(), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                  activity.finish();
                }
              });
            } else
              PageNavigator.showError(error);
          }
        }
    );
  }

  private void showRentTermHint() {
    // The hint is skipped until setupTimePicker has set the bounds.
    if (minRentTerm == -1 && maxRentTerm == -1) return;
    // The allowed range is shown as the input hint before the soft keyboard opens, for example 3
    // to 12.
    activity4.rentTimeInputFragment.getEditText().setHint(String.format(UiUtils.getString(R.string.rent_order_range_format), minRentTerm, maxRentTerm));
    activity4.rentTimeInputFragment.showSoftKeyboard();
  }

  @Override
  public boolean handleBack() {
    // When term input is open, back clears it and hides it. Otherwise an exit confirmation
    // appears, and its negative choice closes the page.
    if (activity4.rentTimeInputFragment.isInputShowing()) {
      activity4.rentTimeInputFragment.getEditText().getText().clear();
      activity4.rentTimeInputFragment.hideInput();
    } else {
      DialogUtil.showCallbackDialog(activity, UiUtils.getString(R.string.if_exit_sign), new DialogUtil.DialogCallback() {
        @Override
        public void onPositive() {
        }

        @Override
        public void onNegative() {
          activity.finish();
        }
      });
    }
    // Back is always reported as handled, so leaving goes only through the dialog.
    return true;
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void payedSuccress(Event.PayEvent event) {
    if (event.isPaySuccess()) {
      // After a successful payment the dialog matches the CREATE case. A direct entry also offers
      // the rent list.
      if (isDirect)
        DialogUtil.showCustomButtonsOptional(activity,
            UiUtils.getString(R.string.sign_success),
            UiUtils.getString(R.string.back),
            UiUtils.getString(R.string.see_my_rent),
            new DialogUtil.DialogCallback() {
              @Override
              public void onPositive() {
                activity.finish();
              }

              @Override
              public void onNegative() {
                PageNavigator.openRentList(activity);
                activity.finish();
              }
            }, true);
      else DialogUtil.showConfirmOptional(activity, UiUtils.getString(R.string.sign_success),
          new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
              activity.finish();
            }
          }, true);
    } else {
      // After a failed payment the page closes and a RefreshHouseListEvent is posted.
      activity.finish();
      EventBus.getDefault().post(new Event.RefreshHouseListEvent());
    }
  }
}
