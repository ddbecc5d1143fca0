/*
 * Shows one bill. loadData reads the bill id from the arguments, shows a loading dialog and
 * fetches the bill. On success, showDetail fills the summary fields and rebuilds two row lists,
 * fee details and payments, each made of item_bill_detail_line rows added by addRow. The bill_time
 * argument is kept in billTime as the fallback deadline.
 */
package com.calveria.apartment.v2.ui.order;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calveria.apartment.v2.R;
import com.calveria.apartment.v2.bean.BillDetailInfo;
import com.calveria.apartment.v2.bean.BillInfo;
import com.calveria.apartment.v2.bean.BillPaymentInfo;
import com.calveria.apartment.v2.bean.BillSubInfo;
import com.calveria.apartment.v2.ui.PageNavigator;
import com.calveria.apartment.v2.vendor.BaseFragment;
import com.calveria.apartment.v2.vendor.net.ApartmentApi;
import com.calveria.apartment.v2.vendor.net.volley.JsonResponseCallback;
import com.calveria.apartment.v2.vendor.net.volley.core.VolleyError;
import com.calveria.apartment.v2.vendor.refresh.inner.ApiResult;
import com.calveria.common.util.DateUtils;
import com.calveria.common.util.StringUtils;
import com.calveria.common.util.UiUtils;

import java.math.BigDecimal;
import java.util.List;

/**
 * 查看账单：账单概要、费用明细、支付记录
 */
public class BillDetailFragment extends BaseFragment {

    /**
     * Kept from initViews so that setText can find the summary views later, when the network reply
     * arrives.
     */
    private View root;
    private LinearLayout mDetails;
    private LinearLayout mPayments;
    private String billTime;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_bill_detail;
    }

    @Override
    protected void initViews(View root) {
        this.root = root;
        mDetails = (LinearLayout) root.findViewById(R.id.ll_details);
        mPayments = (LinearLayout) root.findViewById(R.id.ll_payments);
    }

    @Override
    protected void loadData() {
        // getArguments() is used without a null check, so the fragment must be created with a
        // bundle holding bill_id and bill_time.
        String billId = getArguments().getString("bill_id");
        billTime = getArguments().getString("bill_time");
        PageNavigator.showLoading(activity);
        ApartmentApi.fetchBillInfo(activity, billId, new JsonResponseCallback() {
            @Override
            protected void onSuccess(Object response) {
                handleResult((ApiResult<BillDetailInfo>) response);
            }

            protected void handleResult(ApiResult<BillDetailInfo> response) {
                // The dialog is dismissed on both success and error. A reply that is not
                // successful or has no data leaves the page unfilled and shows no message.
                PageNavigator.dismissLoading();
                if (response.isSuccess() && response.getData() != null) {
                    showDetail(response.getData());
                }
            }

            @Override
            protected void onError(VolleyError error) {
                PageNavigator.dismissLoading();
                PageNavigator.showError(error);
            }
        });
    }

    private void showDetail(BillDetailInfo info) {
        BillInfo bill = info.bill;
        if (bill != null) {
            String unit = UiUtils.getString(R.string.money_unit);
            // An empty billName falls back to the subject description.
            setText(R.id.tv_bill_name, StringUtils.isEmpty(bill.billName) ? bill.billSubjectDesc : bill.billName);
            setText(R.id.tv_bill_type, StringUtils.toString(bill.billTypeDesc, " ", bill.billSubjectDesc));
            // Both ends of the period are reformatted to yyyy.MM.dd and joined with " - ".
            setText(R.id.tv_bill_period, StringUtils.toString(formatDay(bill.gmtBillStart), " - ", formatDay(bill.gmtBillEnd)));
            setText(R.id.tv_bill_amount, StringUtils.toString(bill.amountDb, unit));
            setText(R.id.tv_bill_paid, StringUtils.toString(bill.paidAmountDb, unit));
            setText(R.id.tv_bill_unpaid, StringUtils.toString(bill.notPaidAmountDb, unit));
            setText(R.id.tv_bill_status, StringUtils.toString(bill.paymentStatusDesc));
            // When the server gives no deadline, the bill_time argument is shown instead.
            setText(R.id.tv_bill_deadline, StringUtils.isEmpty(bill.gmtDeadline) ? StringUtils.toString(billTime) : bill.gmtDeadline);
        }
        showDetailLines(info.mxzList);
        showPayments(info.paymentList);
    }

    private void showDetailLines(List<BillSubInfo> lines) {
        // Rows are removed first so a repeated load does not append a second copy.
        mDetails.removeAllViews();
        if (lines == null) {
            return;
        }
        for (BillSubInfo line : lines) {
            // Each description starts with the count and unit text. The service period is appended
            // when gmtStart is set, and the free-text description when it is not empty, each after
            // two spaces.
            String desc = StringUtils.toString(line.countStr, line.unitStr);
            if (line.gmtStart != null) {
                desc += "  " + DateUtils.format(line.gmtStart, "yyyy.MM.dd") + "-" + DateUtils.format(line.gmtEnd, "yyyy.MM.dd");
            }
            if (!StringUtils.isEmpty(line.description)) {
                desc += "  " + line.description;
            }
            addRow(mDetails, line.detailName, StringUtils.toString(line.amountDb, UiUtils.getString(R.string.money_unit)), desc);
        }
    }

    private void showPayments(List<BillPaymentInfo> payments) {
        mPayments.removeAllViews();
        if (payments == null) {
            return;
        }
        for (BillPaymentInfo payment : payments) {
            // paidAmount 单位为分
            String paid = new BigDecimal(payment.paidAmount).movePointLeft(2).toPlainString();
            // Each row shows the channel, the amount with the currency unit, and the payment time
            // followed by the serial.
            addRow(mPayments, payment.channelDisplayValue, paid + UiUtils.getString(R.string.money_unit),
                    StringUtils.toString(payment.gmtPaidDisplayValue, "  ", payment.paymentSerial));
        }
    }

    private void addRow(LinearLayout container, String name, String value, String desc) {
        // Inflating with the container as parent but attachToRoot false keeps the row's layout
        // params, and addView attaches the row afterwards.
        View row = LayoutInflater.from(activity).inflate(R.layout.item_bill_detail_line, container, false);
        ((TextView) row.findViewById(R.id.tv_name)).setText(StringUtils.toString(name));
        ((TextView) row.findViewById(R.id.tv_value)).setText(value);
        ((TextView) row.findViewById(R.id.tv_desc)).setText(desc);
        container.addView(row);
    }

    private void setText(int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }

    private String formatDay(String time) {
        // The time is parsed with the default pattern and written back as yyyy.MM.dd.
        return DateUtils.format(DateUtils.parseDefault(time), "yyyy.MM.dd");
    }
}
