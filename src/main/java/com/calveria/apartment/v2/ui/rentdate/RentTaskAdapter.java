/*
 * Binds each rental workflow task to one row of the rent list and wires that row's action buttons
 * to a caller-supplied RentListener. The task type picks the icon, the fold panel contents and the
 * action set; its business status then picks which of up to three buttons get labels and click
 * handlers. bindView first resets every optional view, because a holder can be bound again for a
 * different task. Money detail lines for booking and contract tasks are built into an ordered list
 * by addDetailLine and handed to the fold layout in one call. All callbacks read the listener
 * field at click time, so rows already bound still reach a listener set later.
 */
package com.calveria.apartment.v2.ui.rentdate;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calveria.apartment.v2.R;
import com.calveria.apartment.v2.constant.BookRequestStatus;
import com.calveria.apartment.v2.constant.ContractRequestStatus;
import com.calveria.apartment.v2.constant.PickRequestStatus;
import com.calveria.apartment.v2.ui.rentdate.bean.WorkFlowTaskBean;
import com.calveria.apartment.v2.ui.rentdate.bean.rentItemBean;
import com.calveria.apartment.v2.utils.DialogUtil;
import com.calveria.apartment.v2.utils.AccountIconUtils;
import com.calveria.apartment.v2.vendor.refresh.RefreshListAdapter;
import com.calveria.apartment.v2.vendor.refresh.inner.ViewHolder;
import com.calveria.apartment.v2.widget.FoldLinearLayout;
import com.calveria.common.util.DateUtils;
import com.calveria.common.util.StringUtils;
import com.calveria.common.util.UiUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Every task uses the same row layout; only the content, icon and visible buttons differ by task
 * type and status.
 */
public class RentTaskAdapter extends RefreshListAdapter<WorkFlowTaskBean> {
    /**
     * Button labels are resolved once, when the class is initialized, and shared by every adapter
     * instance and row.
     */
    private static final String cancelBillText = UiUtils.getString(R.string.cancel_bill);

    private static final String bookText = UiUtils.getString(R.string.book);
    private static final String directSignText = UiUtils.getString(R.string.direct_sign);
    private static final String payDepositText = UiUtils.getString(R.string.pay_dinjin);

    private static final String payBillText = UiUtils.getString(R.string.pay_bill);

    private static final String signText = UiUtils.getString(R.string.sign);
    private static final String signContractText = UiUtils.getString(R.string.sign_contract);
    private static final String seeContractText = UiUtils.getString(R.string.see_contract);

    /**
     * Taken from the host in the constructor; used to build detail TextViews, read resources and
     * show dialogs.
     */
    private Context mContext;

    /**
     * Receives the row actions; which method a button calls depends on the task type and status
     * branch in bindView.
     */
    public interface RentListener {
        /**
         * Called from the first button of a CHECKOUT_ROOM row, with no confirmation dialog.
         */
        void onCheckout(WorkFlowTaskBean task);

        /**
         * direct is true when fired from a viewing task in its create or confirm status, and false
         * from its start status.
         */
        void onDirectSign(boolean direct, WorkFlowTaskBean task);

        /**
         * Gets the same direct flag as onDirectSign: true for viewing tasks in create or confirm
         * status, false in start status.
         */
        void onBook(boolean direct, WorkFlowTaskBean task);

        /**
         * Fired only from the confirmation dialog of a viewing task's cancel button, not from the
         * button itself.
         */
        void onCancelLook(WorkFlowTaskBean task);

        /**
         * Fired only after the user accepts the cancel confirmation on a booking task in create
         * status.
         */
        void onCancelBook(WorkFlowTaskBean task);

        /**
         * Fired only after the cancel confirmation on a signing or renewal task in create status.
         */
        void onCancelContract(WorkFlowTaskBean task);

        /**
         * Fired by the first button of a booking task whose status is the lock code.
         */
        void onSign(WorkFlowTaskBean task);

        /**
         * Fired by the first button of a booking task in confirmed status.
         */
        void onPayDeposit(WorkFlowTaskBean task);

        /**
         * Fired by the first button of a signing or renewal task in effective status.
         */
        void onPayBill(WorkFlowTaskBean task);

        /**
         * Fired by the first button of a signing or renewal task in confirm status.
         */
        void onSignContract(WorkFlowTaskBean task);

        /**
         * Fired by the second button in effective status and the first button in approve status of
         * a signing or renewal task.
         */
        void onSeeContract(WorkFlowTaskBean task);
    }

    /**
     * May stay null; every click handler checks it before calling, so clicks without a listener do
     * nothing.
     */
    private RentListener listener;

    public void setOnRentListener(RentListener listener) {
        this.listener = listener;
    }

    /**
     * The host must supply a context here, since every later binding relies on mContext being
     * non-null.
     */
    public RentTaskAdapter(AdapterHost adapterHost) {
        super(adapterHost);
        mContext = adapterHost.getContext();
    }

    @Override
    protected int getItemType(int viewType, final WorkFlowTaskBean task) {
        return R.layout.item_rent_list;
    }

    /**
     * Works as reset, then shared header fields, then one branch per task type, then the handler
     * line; a type matching no branch still gets the header and handler line.
     */
    @Override
    protected void bindView(ViewHolder holder, final WorkFlowTaskBean task, int position) {
        ImageView tv_icon = (ImageView) holder.getView(R.id.icon);//图标
        final TextView tv_content = (TextView) holder.getView(R.id.tv_content);//任务类型
        final TextView tv_status = (TextView) holder.getView(R.id.tv_status);//任务状态
        final TextView tv_address = (TextView) holder.getView(R.id.tv_address);//任务地点
        final TextView tv_item1 = (TextView) holder.getView(R.id.tv_item1);//内容1
        final TextView tv_item2 = (TextView) holder.getView(R.id.tv_item2);
        final TextView tv_item3 = (TextView) holder.getView(R.id.tv_item3);
        final TextView tv_item4 = (TextView) holder.getView(R.id.tv_item4);
        final TextView tv_item5 = (TextView) holder.getView(R.id.tv_item5);
        final TextView tv_person = (TextView) holder.getView(R.id.tv_person);
        TextView btn_ope1 = (TextView) holder.getView(R.id.btn_ope1);
        TextView btn_ope2 = (TextView) holder.getView(R.id.btn_ope2);
        TextView btn_ope3 = (TextView) holder.getView(R.id.btn_ope3);
        final FoldLinearLayout ll_fold = (FoldLinearLayout) holder.getView(R.id.ll_fold);
        final TextView txt_memo = (TextView) holder.getView(R.id.txt_memo);
        LinearLayout ly_toolContainer = (LinearLayout) holder.getView(R.id.ly_toolContainer);
        // Clearing the fold panel, hiding all item texts, buttons and memo here means any view a
        // branch below leaves alone stays empty or hidden, instead of keeping a previous task's
        // content.
        ll_fold.removeAllViews();
        UiUtils.hideViews(tv_item1, tv_item2, tv_item3, tv_item4, tv_item5);
        UiUtils.hideViews(btn_ope1, btn_ope2, btn_ope3);
        UiUtils.hideViews(txt_memo);
        UiUtils.showViews(ly_toolContainer);

        //任务类型
        tv_content.setText(StringUtils.toString(task.getTaskTypeDesc()));
        //任务状态
        tv_status.setText(StringUtils.toString(task.getBusinessStatusDesc()));
        //地点
        tv_address.setText(AccountIconUtils.buildRoomLabel(task.getRoomRegisterVo()));

        // Viewing task: button slots shift with status, since in create status the cancel button
        // takes the first slot and pushes direct sign and book to the second and third.
        if ("CHECK_ROOM".equals(task.getTaskType())) {
            //看房
            tv_icon.setImageResource(R.drawable.roomrent_look);
            // The memo shows the viewing request's remark only when that request bean exists.
            if (PickRequestStatus.CREATE.getCode().equals(task.getBusinessStatus())) {//提交 有取消 直签  有预定
                if (task.getPickRequestBean() != null) {
                    AccountIconUtils.bindTextOrHide(txt_memo, task.getPickRequestBean().getRemark());
                }
                //ope1
                AccountIconUtils.bindTextOrHide(btn_ope1, cancelBillText);
                // The cancel is confirmed first; onCancelLook runs from the dialog's click
                // listener.
                btn_ope1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DialogUtil.showConfirmDialog(mContext, mContext.getString(R.string.if_cancel), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (listener != null) {
                                    listener.onCancelLook(task);
                                }
                            }
                        });
                    }
                });
                // In create and confirm status, direct sign and book appear only when the task's
                // flags allow them.
                if (task.isDirectContract()) {
                    //ope2
                    AccountIconUtils.bindTextOrHide(btn_ope2, directSignText);
                    btn_ope2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (listener != null) {
                                listener.onDirectSign(true, task);
                            }
                        }
                    });
                }
                if (task.isDirectBook()) {
                    //ope3
                    AccountIconUtils.bindTextOrHide(btn_ope3, bookText);
                    btn_ope3.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (listener != null) {
                                listener.onBook(true, task);
                            }
                        }
                    });
                }
            } else if (PickRequestStatus.CONFIRM.getCode().equals(task.getBusinessStatus())) {//确认 可直签 可预定
                // Confirm status has no cancel, so direct sign takes the first slot and book the
                // second.
                if (task.getPickRequestBean() != null) {
                    AccountIconUtils.bindTextOrHide(txt_memo, task.getPickRequestBean().getRemark());
                }
                if (task.isDirectContract()) {
                    //ope1
                    AccountIconUtils.bindTextOrHide(btn_ope1, directSignText);
                    btn_ope1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (listener != null) {
                                listener.onDirectSign(true, task);
                            }
                        }
                    });
                }
                if (task.isDirectBook()) {
                    //ope2
                    AccountIconUtils.bindTextOrHide(btn_ope2, bookText);
                    btn_ope2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (listener != null) {
                                listener.onBook(true, task);
                            }
                        }
                    });
                }
            } else if (PickRequestStatus.START.getCode().equals(task.getBusinessStatus())) {//开始  有直签  有预定
                //ope1
                AccountIconUtils.bindTextOrHide(btn_ope1, directSignText);
                // Start status shows both direct sign and book unconditionally and passes false as
                // the direct flag to both callbacks.
                btn_ope1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onDirectSign(false, task);
                        }
                    }
                });
                //ope2
                AccountIconUtils.bindTextOrHide(btn_ope2, bookText);
                btn_ope2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onBook(false, task);
                        }
                    }
                });
            }
            // Runs for every status, so any viewing task with a request bean gets its viewing time
            // line in the fold panel.
            if (task.getPickRequestBean() != null) {
                //看房时间
                TextView detail1 = new TextView(mContext);
                // The resource string is used as a format with two arguments: the start time
                // description and the time type description.
                detail1.setText(String.format(mContext.getString(R.string.look_time_range), task.getPickRequestBean().getStartTimeDesc(), task.getPickRequestBean().getTimeTypeDesc()));
                detail1.setTextSize(15);
                detail1.setTextColor(ContextCompat.getColor(mContext, R.color.main_grey));
                ll_fold.addView(detail1);

            }
        } else if ("BOOK_ROOM".equals(task.getTaskType())) {
            //预订
            tv_icon.setImageResource(R.drawable.roomrent_book);
            // Booking task: only the first button is used, and its label and callback depend on
            // the status.
            if (BookRequestStatus.CREATE.getCode().equals(task.getBusinessStatus())) {//提交  有取消
                //ope1
                AccountIconUtils.bindTextOrHide(btn_ope1, cancelBillText);
                btn_ope1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DialogUtil.showConfirmDialog(mContext, mContext.getString(R.string.if_cancel), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (listener != null) {
                                    listener.onCancelBook(task);
                                }
                            }
                        });
                    }
                });
            } else if (BookRequestStatus.CONFIRMED.getCode().equals(task.getBusinessStatus())) {//确认 有缴纳定金
                //ope1
                AccountIconUtils.bindTextOrHide(btn_ope1, payDepositText);
                // Paying the deposit needs no confirmation, unlike cancel.
                btn_ope1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onPayDeposit(task);
                        }
                    }
                });
            } else if (BookRequestStatus.LOCK.getCode().equals(task.getBusinessStatus())) {//锁定 签约
                //ope1
                AccountIconUtils.bindTextOrHide(btn_ope1, signText);
                btn_ope1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onSign(task);
                        }
                    }
                });
            } else if (BookRequestStatus.CANCEL.getCode().equals(task.getBusinessStatus())) {//已取消

            } else if (BookRequestStatus.CLOSE.getCode().equals(task.getBusinessStatus())) {//已关闭
                //关闭原因
                if (task.getRentBookBean() != null) {
                    // For a closed booking the memo shows the booking bean's remark.
                    AccountIconUtils.bindTextOrHide(txt_memo, task.getRentBookBean().getRemark());
                }
            }
            // Lines are collected first so deposit and price lines can be inserted at fixed
            // positions before the whole list goes to the fold panel.
            List<View> viewList = new ArrayList<>();
            // The rent period line goes in first, so the list always holds at least one entry and
            // inserting at index 1 is always in range.
            if (task.getContractRentBean() != null) {
                //租期
                TextView detail1 = new TextView(mContext);
                detail1.setText(String.format("租期：%s", task.getContractRentBean().getStartTime() + " ~ " + task.getContractRentBean().getEndTime()));
                detail1.setTextSize(15);
                detail1.setTextColor(ContextCompat.getColor(mContext, R.color.main_grey));
                viewList.add(detail1);

                // Either list may be null; a null list adds nothing.
                if(task.getContractRentBean().getRentDepositList() !=null ||task.getContractRentBean().getRentPriceList() !=null){
                    if (task.getContractRentBean().getRentDepositList() != null) {
                        for (rentItemBean item: task.getContractRentBean().getRentDepositList()) {
                            // A deposit with subject "1010000" is inserted at index 1, right after
                            // the period; any other deposit is appended. With deposits A(other,
                            // 500) then D("1010000", 1000), the list goes [P], [P, A], then [P, D,
                            // A].
                            if(item.getSubject().equals("1010000")){//排在租期之后
                                addDetailLine(viewList,item.getSubjectName(),item.getStAmount(),1);
                            }else{
                                addDetailLine(viewList,item.getSubjectName(),item.getStAmount(),-1);
                            }
                        }
                    }
                    if (task.getContractRentBean().getRentPriceList() != null) {
                        for (rentItemBean item: task.getContractRentBean().getRentPriceList()) {
                            // A price with subject "1000000" goes to index 2 when the list already
                            // has two or more lines, else it is appended. Continuing the example,
                            // R("1000000", 3000) on [P, D, A] gives [P, D, R, A]; on [P] alone it
                            // gives [P, R].
                            if(item.getSubject().equals("1000000")){//排在押金之后
                                // The size check keeps index 2 in range; it counts any line after
                                // the period, not only deposits.
                                if(viewList.size() >=2){//如果已经有了押金
                                    addDetailLine(viewList,item.getSubjectName(),item.getStPrice(),2);
                                }else{
                                    addDetailLine(viewList,item.getSubjectName(),item.getStPrice(),-1);
                                }
                            }else{
                                addDetailLine(viewList,item.getSubjectName(),item.getStPrice(),-1);
                            }
                        }
                    }
                }
                // Replaces the fold panel's content with the ordered list in one call.
                ll_fold.setFoldViews(viewList);
            }

            // The booking bean fills four summary lines: deposit amount, rent period, monthly rent
            // and service charge; the rent and service charge come from the task itself, not the
            // bean.
            if (task.getRentBookBean() != null) {
                //定金金额
                AccountIconUtils.bindTextOrHide(tv_item2, mContext.getString(R.string.dinjin_with) + StringUtils.formatAmount(task.getRentBookBean().getEarnestAmt()) + mContext.getString(R.string.money_unit));
                //租期
                AccountIconUtils.bindTextOrHide(tv_item3, mContext.getString(R.string.rent_date_with) + task.getRentBookBean().getStartTime() + "~" + task.getRentBookBean().getEndTime());
                //租金
                AccountIconUtils.bindTextOrHide(tv_item4, mContext.getString(R.string.rent_money_with) + StringUtils.formatAmount(task.getRentAmt()) + mContext.getString(R.string.money_each_month));
                //服务费
                AccountIconUtils.bindTextOrHide(tv_item5, mContext.getString(R.string.rent_service_with) + StringUtils.formatAmount(task.getServiceCharge()) + mContext.getString(R.string.money_unit));
            }
        } else if ("SIGN_ROOM".equals(task.getTaskType()) || "RESIGN_ROOM".equals(task.getTaskType())) {
            //签约、续约
            if ("SIGN_ROOM".equals(task.getTaskType())) {
                // Signing and renewal share all behaviour below; only the icon differs.
                tv_icon.setImageResource(R.drawable.roomrent_contract);
            } else {
                tv_icon.setImageResource(R.drawable.roomrent_extent);
            }
            // Contract task: cancel in create status goes through a confirmation dialog, like the
            // other cancel buttons.
            if (ContractRequestStatus.CREATE.getCode().equals(task.getBusinessStatus())) {//提交 有取消
                //ope1
                AccountIconUtils.bindTextOrHide(btn_ope1, cancelBillText);
                btn_ope1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DialogUtil.showConfirmDialog(mContext, mContext.getString(R.string.if_cancel), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (listener != null) {
                                    listener.onCancelContract(task);
                                }
                            }
                        });
                    }
                });
            } else if (ContractRequestStatus.CONFIRM.getCode().equals(task.getBusinessStatus())) {//确认 有签署合同ope1
                AccountIconUtils.bindTextOrHide(btn_ope1, signContractText);
                btn_ope1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onSignContract(task);
                        }
                    }
                });
            } else if (ContractRequestStatus.EFFECTIVE.getCode().equals(task.getBusinessStatus())) {//生效 有缴纳账单  查看合同
                //ope1
                AccountIconUtils.bindTextOrHide(btn_ope1, payBillText);
                btn_ope1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onPayBill(task);
                        }
                    }
                });
                //ope2
                if (task.getContractRentBean() != null && task.getContractRentBean().getFormType() != null && 1 == task.getContractRentBean().getFormType()) {
                    // The see-contract label is applied only when the contract bean's form type is
                    // 1; the click handler below is attached in either case.
                    AccountIconUtils.bindTextOrHide(btn_ope2, seeContractText);
                }
                // Calls onSeeContract with the same task as the pay-bill button, so both callbacks
                // must tell apart the action by method, not by task.
                btn_ope2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onSeeContract(task);
                        }
                    }
                });
            } else if (ContractRequestStatus.APPROVE.getCode().equals(task.getBusinessStatus())) {//通过 有查看合同
                //ope1
                if (task.getContractRentBean() != null && task.getContractRentBean().getFormType() != null && 1 == task.getContractRentBean().getFormType()) {
                    // Same form type 1 rule as in effective status, here for the first button.
                    AccountIconUtils.bindTextOrHide(btn_ope1, seeContractText);
                }
                btn_ope1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onSeeContract(task);
                        }
                    }
                });
            } else if (ContractRequestStatus.CANCEL.getCode().equals(task.getBusinessStatus())) {//已取消

            } else if (ContractRequestStatus.CLOSE.getCode().equals(task.getBusinessStatus())) {//已关闭
                //关闭原因
                if (task.getContractRentBean() != null) {
                    AccountIconUtils.bindTextOrHide(txt_memo, task.getContractRentBean().getRemark());
                }
            }
            // Builds the same ordered money detail list as the booking branch: period first,
            // matching deposit at index 1, matching price at index 2, everything else appended in
            // list order.
            List<View> viewList = new ArrayList<>();
            if (task.getContractRentBean() != null) {
                //租期
                TextView detail1 = new TextView(mContext);
                detail1.setText(String.format("租期：%s", task.getContractRentBean().getStartTime() + " ~ " + task.getContractRentBean().getEndTime()));
                detail1.setTextSize(15);
                detail1.setTextColor(ContextCompat.getColor(mContext, R.color.main_grey));
                viewList.add(detail1);

                if(task.getContractRentBean().getRentDepositList() !=null ||task.getContractRentBean().getRentPriceList() !=null){
                    if (task.getContractRentBean().getRentDepositList() != null) {
                        for (rentItemBean item: task.getContractRentBean().getRentDepositList()) {
                            if(item.getSubject().equals("1010000")){//排在租期之后
                                addDetailLine(viewList,item.getSubjectName(),item.getStAmount(),1);
                            }else{
                                addDetailLine(viewList,item.getSubjectName(),item.getStAmount(),-1);
                            }
                        }
                    }
                    if (task.getContractRentBean().getRentPriceList() != null) {
                        for (rentItemBean item: task.getContractRentBean().getRentPriceList()) {
                            if(item.getSubject().equals("1000000")){//排在押金之后
                                if(viewList.size() >=2){//如果已经有了押金
                                    addDetailLine(viewList,item.getSubjectName(),item.getStPrice(),2);
                                }else{
                                    addDetailLine(viewList,item.getSubjectName(),item.getStPrice(),-1);
                                }
                            }else{
                                addDetailLine(viewList,item.getSubjectName(),item.getStPrice(),-1);
                            }
                        }
                    }
                }
                ll_fold.setFoldViews(viewList);
            }
        } else if ("CHECKOUT_ROOM".equals(task.getTaskType())) {
            //退租
            if (task.getRentBookBean() != null) {
                //租期时间
                TextView detail1 = new TextView(mContext);
                // Checkout rows read the rent period from the booking bean, not from a contract
                // bean.
                detail1.setText(mContext.getString(R.string.rent_date_with) + task.getRentBookBean().getStartTime() + "~" + task.getRentBookBean().getEndTime());
                detail1.setTextSize(15);
                detail1.setTextColor(ContextCompat.getColor(mContext, R.color.main_grey));
                ll_fold.addView(detail1);
            }
            if (task.getServiceRequestBean() != null) {
                //退租时间
                TextView detail2 = new TextView(mContext);
                // The checkout date is the service request's start time, formatted as
                // year-month-day.
                detail2.setText(mContext.getString(R.string.checkout_date) + DateUtils.formatWithLocale("yyyy-MM-dd", task.getServiceRequestBean().getStartTime()));
                detail2.setTextSize(15);
                detail2.setTextColor(ContextCompat.getColor(mContext, R.color.main_grey));
                ll_fold.addView(detail2);
            }
            //操作
            if ("1035001".equals(task.getBusinessStatus())) {//显示取消
                //ope1
                AccountIconUtils.bindTextOrHide(btn_ope1, cancelBillText);
            }
            // The click handler is attached for every status, while only status "1035001" labels
            // the button with the cancel text; the callback goes straight to onCheckout with no
            // confirmation.
            btn_ope1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onCheckout(task);
                    }
                }
            });
        } else if ("CHECK_IN_ROOM".equals(task.getTaskType())) {//入住
            // Check-in rows add only the contract's rent period to the fold panel, and only when a
            // contract bean exists.
            if (task.getContractRentBean() != null) {
                //租期时间
                TextView detail1 = new TextView(mContext);
                detail1.setText(mContext.getString(R.string.rent_date_with) + task.getContractRentBean().getStartTime() + "~" + task.getContractRentBean().getEndTime());
                detail1.setTextSize(15);
                detail1.setTextColor(ContextCompat.getColor(mContext, R.color.main_grey));
                ll_fold.addView(detail1);
            }
        }

        //相关人员
        if (StringUtils.isEmpty(task.getHandlerName())) {
            // The handler line is hidden when the handler name is empty, but its text and click
            // handler are still set.
            tv_person.setVisibility(View.GONE);
        } else {
            tv_person.setVisibility(View.VISIBLE);
        }
        // StringUtils.toString keeps the format argument as returned for a null name, so the line
        // can still be formatted.
        tv_person.setText(String.format(mContext.getString(R.string.rent_relavant_person), StringUtils.toString(task.getHandlerName())));
        // Tapping the handler line opens the call dialog with the handler's name and mobile
        // number.
        tv_person.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtil.showCallHousekeeper(mContext, task.getHandlerName(), task.getHandlerMobile());
            }
        });
    }
    /**
     * Adds one "name：amount" line to viewList, appending when index is -1 and inserting at index
     * otherwise; the caller must keep the index within the list size.
     */
    private void addDetailLine(List<View> viewList , String name,String amount,int index){
        //金额明细
        if(!TextUtils.isEmpty(amount) && Double.parseDouble(amount)!= 0){
            // Empty amounts and amounts that parse to zero add nothing, so "0.00" is skipped while
            // "1500" gives a line; a non-numeric amount makes Double.parseDouble throw
            // NumberFormatException out of bindView.
            TextView detail1 = new TextView(mContext);
            detail1.setText(String.format("%s：%s",name,amount));
            detail1.setTextSize(15);
            detail1.setTextColor(ContextCompat.getColor(mContext, R.color.main_grey));
            // -1 means append; any other value is an insertion point, which moves later lines back
            // by one.
            if (index == -1){
                viewList.add(detail1);
            }else{
                viewList.add(index,detail1);
            }
        }
    }
}
