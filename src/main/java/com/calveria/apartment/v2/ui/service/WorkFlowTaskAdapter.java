/*
 * Binds each work-flow task to an item_service_list row, filling the icon, title, status, room
 * label, date, info and handler lines, and picking at most one action button from the task type
 * and business status. Tasks of type ESTATE_APPLY take their date and info from the estate order
 * and can offer bill payment. Other tasks read the service request and can offer cancel or rating.
 * Button taps go back to the host through the ActionListener as a row position or a bill id. A tap
 * on the handler line opens a dialog that either offers a phone call or says no contact exists.
 */
package com.calveria.apartment.v2.ui.service;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calveria.apartment.v2.R;
import com.calveria.apartment.v2.ui.rentdate.bean.EstateOrderVo;
import com.calveria.apartment.v2.ui.rentdate.bean.TicketServiceRequestBean;
import com.calveria.apartment.v2.ui.rentdate.bean.WorkFlowTaskBean;
import com.calveria.apartment.v2.utils.AccountIconUtils;
import com.calveria.apartment.v2.vendor.refresh.RefreshListAdapter;
import com.calveria.apartment.v2.vendor.refresh.inner.ViewHolder;
import com.calveria.common.dialog.CommonDialog;
import com.calveria.common.util.DateUtils;
import com.calveria.common.util.StringUtils;
import com.calveria.common.util.SystemUtils;
import com.calveria.common.util.UiUtils;
import com.calveria.common.widget.WrapedScrollGridView;

import java.util.ArrayList;

public class WorkFlowTaskAdapter extends RefreshListAdapter<WorkFlowTaskBean> {
    /**
     * Taken from the host at construction; used for strings, the picture adapter and the dialogs
     * built on handler taps.
     */
    private Context mContext;

    /**
     * The listener may stay null; every button handler checks for null, so taps do nothing until
     * one is set.
     */
    public void setListener(ActionListener listener) {
        this.listener = listener;
    }

    private WorkFlowTaskAdapter.ActionListener listener;

    /**
     * Static, so the label is resolved once, when the class is first initialised, and shared by
     * all adapters.
     */
    private static final String payBillLabel = UiUtils.getString(R.string.pay_bill);

    public WorkFlowTaskAdapter(AdapterHost host) {
        super(host);
        mContext = host.getContext();
    }

    /**
     * The click listeners created here capture this bind's bean and position, so a tap reports the
     * position the row had when it was last bound.
     */
    @Override
    protected void bindView(final ViewHolder holder, final WorkFlowTaskBean bean, final int position) {
        TextView titleView = holder.getView(R.id.title),
                statusView = holder.getView(R.id.status),
                addressView = holder.getView(R.id.address),
                dateView = holder.getView(R.id.date),
                infoView = holder.getView(R.id.info),
                personView = holder.getView(R.id.person),
                actionButton = holder.getView(R.id.btn_ope);
        WrapedScrollGridView gvPic;
        ImageView iconView = holder.getView(R.id.icon);
        LinearLayout toolContainer = holder.getView(R.id.ly_toolContainer);
        // A fresh picture adapter is made on every bind, so no picture list is shared between
        // rows.
        ServiceListPicAdapter picAdapter = new ServiceListPicAdapter(mContext);
        gvPic = holder.getView(R.id.gv_pic);
        gvPic.setAdapter(picAdapter);
        // The grid is shown only when the request exists and has at least one upload; the cast
        // needs the runtime list to be an ArrayList.
        if (bean.getServiceRequestBean() != null && bean.getServiceRequestBean().getUploadPics() != null && bean.getServiceRequestBean().getUploadPics().size() > 0) {
            gvPic.setVisibility(View.VISIBLE);
            picAdapter.setPictures((ArrayList<String>) bean.getServiceRequestBean().getUploadPics());
            picAdapter.notifyDataSetChanged();
        } else
            gvPic.setVisibility(View.GONE);

        // 图标
        iconView.setImageResource(AccountIconUtils.getServiceIcon(bean.getTaskType()));

        // 服务名称
        titleView.setText(StringUtils.toString(bean.getTaskTypeDesc()));

        // 状态描述
        statusView.setText(StringUtils.toString(bean.getBusinessStatusDesc()));

        // 地址信息
        addressView.setText(AccountIconUtils.buildRoomLabel(bean.getRoomRegisterVo()));

        // 提交时间及详情
        if (!"ESTATE_APPLY".equals(bean.getTaskType())) {
            // The date is set only when a service request exists, formatted as yyyy-MM-dd HH:mm
            // into the apply_time pattern.
            if (bean.getServiceRequestBean() != null) {
                String timeInfo = String.format(UiUtils.getString(R.string.apply_time),
                        DateUtils.format(bean.getServiceRequestBean().getStartTime(), "yyyy-MM-dd HH:mm"));
                dateView.setText(timeInfo);
            }
            // Non-estate tasks label the handler with info_waiter; estate tasks use info_staff
            // below.
            personView.setText(mContext.getString(R.string.info_waiter) + StringUtils.toString(bean.getHandlerName()));
            String expenseInfo;
            TicketServiceRequestBean requestBean = bean.getServiceRequestBean();
            // An empty or missing remark becomes an empty string, so the memo label is still shown
            // with nothing after it.
            if (requestBean != null && !TextUtils.isEmpty(requestBean.getRemark())) {
                expenseInfo = requestBean.getRemark();

            } else expenseInfo = "";
            infoView.setText(String.format(mContext.getString(R.string.memo), expenseInfo));
            // Status 1035001 shows the cancel button and 1035004 the rating button; any other
            // status hides the tool container.
            if ("1035001".equals(bean.getBusinessStatus())) {
                toolContainer.setVisibility(View.VISIBLE);
                actionButton.setText(R.string.cancel_request);
                actionButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.cancel(position);
                        }
                    }
                });
            } else if ("1035004".equals(bean.getBusinessStatus())) {//服务评价
                toolContainer.setVisibility(View.VISIBLE);
                actionButton.setText(R.string.estimate_service);
                actionButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.estimateService(position);
                        }
                    }
                });
            } else {
                toolContainer.setVisibility(View.GONE);
            }
            // For status 1035004 with isComment equal to 1, the status text becomes has_estimated
            // and the rating button just shown is hidden again. With isComment null or 0, the
            // rating button stays.
            boolean showEstimated = false;
            if ("1035004".equals(bean.getBusinessStatus())) {
                // The null checks come before the comparison, which unboxes isComment and would
                // throw on null.
                if (bean.getApply() != null && bean.getApply().getIsComment() != null && 1 == bean.getApply().getIsComment()) {
                    showEstimated = true;
                } else {
                    showEstimated = false;
                }
            }
            if (showEstimated) {
                statusView.setText(R.string.has_estimated);
                toolContainer.setVisibility(View.GONE);
            }
        } else {
            // Without an estate order, date and info are set to empty strings so no earlier text
            // remains.
            EstateOrderVo orderVo = bean.getEstateOrderVo();
            if (orderVo != null) {
                String timeInfo = "申请日期:" + DateUtils.formatDefault(orderVo.getCreateTime());
                dateView.setText(timeInfo);
                infoView.setText("申请资产:" + orderVo.getEstateName());
            } else {
                dateView.setText("");
                infoView.setText("");
            }
            personView.setText(mContext.getString(R.string.info_staff) + StringUtils.toString(bean.getHandlerName()));
            // In estate tasks only status 1035002 shows a button, labelled with the cached
            // payBillLabel.
            if ("1035002".equals(bean.getBusinessStatus())) {//账单支付
                toolContainer.setVisibility(View.VISIBLE);
                actionButton.setText(payBillLabel);
                actionButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            // The order is read again at tap time. A torderId of 42 becomes the
                            // bill id "42". A missing order or id gives "", and payOrder is then
                            // not called.
                            EstateOrderVo order = bean.getEstateOrderVo();
                            Object torderId = order != null ? order.getTorderId() : null;
                            String billId = torderId != null ? torderId + "" : "";
                            if (!TextUtils.isEmpty(billId)) {
                                listener.payOrder(billId);
                            }
                        }
                    }
                });
            } else {
                toolContainer.setVisibility(View.GONE);
            }
        }

        // Runs after both branches have set the handler text; an empty handler name hides the
        // whole line.
        if (StringUtils.isEmpty(bean.getHandlerName())) {
            personView.setVisibility(View.GONE);
        } else {
            personView.setVisibility(View.VISIBLE);
        }
        personView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no handler mobile, a single-button notice is shown. Otherwise a confirm
                // dialog appears, and its positive button dismisses it and passes the mobile to
                // SystemUtils.callPhone.
                if (StringUtils.isEmpty(bean.getHandlerMobile())) {
                    final CommonDialog dialog = new CommonDialog(mContext, R.style.dialog_common);
                    dialog.setTitle(mContext.getString(R.string.info_notice));
                    dialog.setMessage(mContext.getString(R.string.not_has_her_contact));
                    dialog.setPositiveButton(mContext.getString(R.string.do_sure), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                } else {
                    final CommonDialog dialog = new CommonDialog(mContext, R.style.dialog_common);
                    dialog.setTitle(mContext.getString(R.string.info_notice));
                    dialog.setMessage(mContext.getString(R.string.if_contact_waiter));
                    dialog.setNegativeButton(mContext.getString(R.string.do_cancel), null);
                    dialog.setPositiveButton(mContext.getString(R.string.do_sure), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialog.dismiss();
                            SystemUtils.callPhone(mContext, bean.getHandlerMobile());
                        }
                    });
                    dialog.show();
                }
            }
        });
    }

    /**
     * Every row uses the same layout, whatever its position or task.
     */
    @Override
    protected int getItemType(int position, WorkFlowTaskBean bean) {
        return R.layout.item_service_list;
    }

    /**
     * Indexes are the adapter positions captured at bind time; payOrder gets the string bill id
     * instead.
     */
    public interface ActionListener {
        void estimateService(int index);
        void cancel(int index);
        void payOrder(String billId);
    }
}
