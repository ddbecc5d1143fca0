/*
 * Lets the tenant request a room cleaning: pick a service type read from preferences, a date and
 * time period, whether entry is allowed, and a note of up to 1024 characters. Picker callbacks
 * write selectedTypeId, selectedDate and selectedPeriod. After a confirmation dialog, submit sends
 * these together with the form fields. Unfinished input survives as a draft: onStop saves or
 * clears it, and loadData restores it when the page opens again. A successful submission sets
 * committed, so the form is not saved again as a draft.
 */
package com.calveria.apartment.v2.ui.home;

import android.content.DialogInterface;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.vallalin.saas.beans.ticket.config.TicketServiceBean;
import com.calveria.apartment.v2.R;
import com.calveria.apartment.v2.bean.CleanDraft;
import com.calveria.apartment.v2.storage.AppPrefs;
import com.calveria.apartment.v2.ui.PageNavigator;
import com.calveria.apartment.v2.vendor.BaseFragment;
import com.calveria.apartment.v2.vendor.net.ApartmentApi;
import com.calveria.apartment.v2.vendor.net.volley.JsonResponseCallback;
import com.calveria.apartment.v2.vendor.net.volley.core.VolleyError;
import com.calveria.apartment.v2.vendor.refresh.inner.ApiResult;
import com.calveria.apartment.v2.widget.ActionSheet;
import com.calveria.apartment.v2.widget.pickerview.MinutePeriodPickerView;
import com.calveria.common.dialog.CommonDialog;
import com.calveria.common.util.SimpleTextWatcher;
import com.calveria.common.util.StringUtils;
import com.calveria.common.util.UiUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CleanFragment extends BaseFragment {

    @BindView(R.id.rg)
    RadioGroup rgb;
    @BindView(R.id.rb_yes)
    RadioButton rbYes;
    @BindView(R.id.rb_no)
    RadioButton rbNo;
    @BindView(R.id.et_info)
    EditText mEtInfo;
    @BindView(R.id.tv_clear)
    TextView mTvClear;
    @BindView(R.id.txt_time)
    TextView mTxtTime;
    @BindView(R.id.txt_cleanType)
    TextView mTxtType;
    private List<TicketServiceBean> serviceTypes;
    private List<String> serviceTypeNames;
    //时间段选择器
    private MinutePeriodPickerView timePicker;
    private String selectedDate;
    private String selectedPeriod;
    /**
     * -9990 marks "no type chosen"; submit, onStop and the draft check in loadData all compare
     * against this exact value.
     */
    private int selectedTypeId = -9990;

    /**
     * Set only after the server accepts the request, so onStop skips saving a form that was
     * already sent.
     */
    private boolean committed = false;

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so the history link in the title bar is set again each time the
        // page returns to the foreground.
        activity.getTitleBar().setRightText(R.string.history_mark);
        activity.getTitleBar().getRightCtv().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PageNavigator.openServiceListType0(activity);
            }
        });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_clean;
    }

    @Override
    protected void initViews(View view) {
        // The 1024 cap must stay equal to the number used in the counter arithmetic, or the
        // remaining count shown will be wrong.
        mEtInfo.setFilters(new InputFilter[]{new InputFilter.LengthFilter(1024)
        });
        mEtInfo.addTextChangedListener(new SimpleTextWatcher() {
                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        super.onTextChanged(s, start, before, count);
                        // mTvClear is both the clear button and a remaining-characters counter;
                        // for example, 1000 typed characters show 24.
                        mTvClear.setText(String.valueOf(1024 - s.length()));
                    }
                }
        );
    }

    @Override
    protected void loadData() {
        mTvClear.setText(String.valueOf(1024));
        serviceTypes = AppPrefs.getRoomCleanType();
        if (serviceTypes != null) {
            serviceTypeNames = new ArrayList<>();
            // Names are copied in list order, so a position picked in the ActionSheet maps back to
            // the same entry in serviceTypes.
            for (TicketServiceBean serviceType : serviceTypes) {
                serviceTypeNames.add(serviceType.getTicketName());
            }
        }
        timePicker = new MinutePeriodPickerView(activity);
        // The picker hands back a date and a period key, which are kept for the request, plus a
        // display string shown in the time field.
        timePicker.setOnTimeSelectListener(new MinutePeriodPickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(String date, String period, String str) {
                mTxtTime.setText(str);
                selectedDate = date;
                selectedPeriod = period;
            }
        });

        CleanDraft cleanDraft = AppPrefs.getCleanDraft();
        if (cleanDraft != null && !cleanDraft.isEmpty()) {
            // Type, date and period are restored together only when the draft holds a real type;
            // the time text, note and permission are restored in every case.
            if (cleanDraft.getType() != -9990) {
                //初始化草稿
                selectedTypeId = cleanDraft.getType();
                mTxtType.setText(cleanDraft.getTypeName());
                selectedDate = cleanDraft.getSelectDateStr();
                selectedPeriod = cleanDraft.getSelectPeriodKey();
            }
            mTxtTime.setText(cleanDraft.getStartTime());
            mEtInfo.setText(cleanDraft.getComment());
            if (cleanDraft.isAllowed()) {
                rbYes.setChecked(true);
            } else {
                rbNo.setChecked(true);
            }
            // Recomputes the counter from the restored note; for example, a 100-character note
            // shows 924.
            if (!StringUtils.isEmpty(cleanDraft.getComment())) {
                mTvClear.setText(String.valueOf(1024 - cleanDraft.getComment().length()));
            }

        }
    }

    @OnClick({R.id.btn_submit, R.id.choose_type, R.id.tv_clear, R.id.choose_time})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_submit:
                submit();
                break;
            case R.id.choose_type:
                showTypePicker();
                break;
            case R.id.tv_clear:
                showClearDialog();
                break;
            case R.id.choose_time:
                showTimePicker();
                break;
        }
    }

    private void showClearDialog() {
        final CommonDialog commonDialog = new CommonDialog(activity, R.style.dialog_common);
        commonDialog.setMessage(UiUtils.getString(R.string.hint_clean_content));
        commonDialog.setNegativeButton(UiUtils.getString(R.string.do_cancel), null);
        commonDialog.setPositiveButton(UiUtils.getString(R.string.do_sure), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                commonDialog.dismiss();
                mEtInfo.getText().clear();
            }
        });
        commonDialog.show();
    }

    private void submit() {
        // The type is checked by its id marker but the time by its displayed text, so the time
        // text from a restored draft counts as chosen.
        if (this.selectedTypeId == -9990) {
            UiUtils.showToast(UiUtils.getString(R.string.choose_clean_type));
        } else if (StringUtils.isEmpty(mTxtTime.getText().toString())) {
            UiUtils.showToast(UiUtils.getString(R.string.choos_clean_time));
        } else {
            final CommonDialog commonDialog = new CommonDialog(activity, R.style.dialog_common);
            commonDialog.setMessage(UiUtils.getString(R.string.hint_commit));
            commonDialog.setNegativeButton(UiUtils.getString(R.string.do_cancel), null);
            commonDialog.setPositiveButton(UiUtils.getString(R.string.do_sure), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    commonDialog.dismiss();
                    // Read when the user confirms: true only if the yes button is checked, so an
                    // empty selection counts as false.
                    boolean allow = rgb.getCheckedRadioButtonId() == R.id.rb_yes;
                    PageNavigator.showLoading(activity);
                    ApartmentApi.uploadServiceApply(activity, AppPrefs.getPersonId(), AppPrefs.getRoomId(),
                            selectedTypeId, selectedDate, selectedPeriod,
                            allow, mEtInfo.getText().toString(), null, new JsonResponseCallback() {
                                @Override
                                protected void onSuccess(Object response) {
                                    handleResponse((ApiResult<String>) response);
                                }

                                protected void handleResponse(ApiResult<String> response) {
                                    PageNavigator.dismissLoading();
                                    if (response.isSuccess()) {
                                        // onStop, which runs after finish, sees committed and does
                                        // not save the form as a draft; the explicit clear removes
                                        // any copy saved earlier.
                                        committed = true;
                                        UiUtils.showToast(UiUtils.getString(R.string.commit_success));
                                        activity.finish();
                                        AppPrefs.clearCleanDraft();
                                    } else {
                                        UiUtils.showToast(response.getMessage());
                                    }
                                }

                                @Override
                                protected void onError(VolleyError error) {
                                    // The loading indicator is dismissed on both the success and
                                    // error paths, so a failed request does not leave it on
                                    // screen.
                                    PageNavigator.dismissLoading();
                                    PageNavigator.showError(error);
                                }
                            });
                }
            });
            commonDialog.show();
        }

    }

    //选择时间
    private void showTimePicker() {
        // Each time it opens, the picker is reset to the current date with cyclic scrolling turned
        // off.
        timePicker.setDate(new Date());
        timePicker.setCyclic(false);
        timePicker.show();
    }

    private void showTypePicker() {
        ActionSheet.show(activity, UiUtils.getString(R.string.choose_clean_type2), serviceTypeNames, new ActionSheet.ActionSheetListener() {
            @Override
            public void onItemClick(int postion, String tag) {
                // The clicked position indexes serviceTypes directly, which works because
                // serviceTypeNames was built from it in the same order.
                selectedTypeId = serviceTypes.get(postion).getId();
                mTxtType.setText(tag);
            }
        });
    }

    @Override
    public void onStop() {
        // With no type and an empty note, any stored draft is removed, so a page cleared to blank
        // does not reopen with old content; a chosen time on its own is then discarded too.
        if (!committed) {
            //判断是否一片空白
            if (selectedTypeId == -9990 && StringUtils.isEmpty(mEtInfo.getText())) {
                AppPrefs.clearCleanDraft();
            } else {
                // The draft stores both the display texts and the date and period keys, so a
                // restored form can be submitted without picking again.
                AppPrefs.setCleanDraft(new CleanDraft(selectedTypeId, mTxtType.getText().toString(),
                        mTxtTime.getText().toString(), rgb.getCheckedRadioButtonId() == R.id.rb_yes
                        , mEtInfo.getText().toString()
                        , selectedDate, selectedPeriod));
            }
        }

        super.onStop();
    }

    @Override
    public boolean handleBack() {
        //处理返回按键，先将日期选择器关闭
        if (timePicker.isShowing()) {
            timePicker.dismiss();
            return true;
        }
        return super.handleBack();
    }
}
