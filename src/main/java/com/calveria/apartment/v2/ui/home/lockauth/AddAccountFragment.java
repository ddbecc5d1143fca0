/*
 * First step of granting door keys to a guest. The user types an account, or fills it with a phone
 * number picked from the address list. On confirm, bindMobile looks the account up for the current
 * person and room. A match with available locks stores those locks in UnoContext and opens the
 * add-keys page with the guest's id. When no person is found, the server message decides whether
 * to offer an invite through fetchCenterInfo. The activity closes after a sent invite, or when the
 * keys page comes back with RESULT_OK on request 8002.
 */
package com.calveria.apartment.v2.ui.home.lockauth;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.vallalin.saas.beans.doorlock.TAvailableLocksBean;
import com.vallalin.saas.beans.returnbean.ApiResult;
import com.calveria.apartment.v2.R;
import com.calveria.apartment.v2.UnoContext;
import com.calveria.apartment.v2.storage.AppPrefs;
import com.calveria.apartment.v2.ui.PageNavigator;
import com.calveria.apartment.v2.vendor.BaseFragment;
import com.calveria.apartment.v2.vendor.net.ApartmentApi;
import com.calveria.apartment.v2.vendor.net.volley.JsonResponseCallback;
import com.calveria.apartment.v2.vendor.net.volley.ResponseCallback;
import com.calveria.apartment.v2.vendor.net.volley.core.VolleyError;
import com.calveria.common.dialog.CommonDialog;
import com.calveria.common.util.StringUtils;
import com.calveria.common.util.UiUtils;

public class AddAccountFragment extends BaseFragment implements View.OnClickListener {
    private LinearLayout nextButton;
    private EditText accountInput;
    private Button cancelButton;
    private Button mBtnOK;
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_addguest;
    }

    @Override
    protected void initViews(View mRootView) {
        // The next control is a LinearLayout, not a Button; tapping it opens the address list to
        // pick a phone number.
        nextButton = (LinearLayout) mRootView.findViewById(R.id.img_next);
        accountInput = (EditText) mRootView.findViewById(R.id.txt_account);
        cancelButton = (Button) mRootView.findViewById(R.id.btn_cancel);
        mBtnOK = (Button) mRootView.findViewById(R.id.btn_ok);

        nextButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        mBtnOK.setOnClickListener(this);
    }

    @Override
    protected void loadData() {

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_cancel:
                activity.finish();
                break;
            case R.id.img_next:
                // onActivityResult reads the picked number only when request code 8001 comes back
                // with result code 9001.
                PageNavigator.openAddressList(this, 8001);
                break;
            case R.id.btn_ok:
                searchAccount();
                break;
        }
    }

    /**
     * 查询所有锁
     */
    private void searchAccount() {
        // The lookup runs only for non-empty input; empty input shows a toast and sends no
        // request.
        if (accountInput.getText() != null && !StringUtils.isEmpty(accountInput.getText().toString())) {
            // Both handleResult and onError dismiss this loading indicator as their first step.
            PageNavigator.showLoading(activity);
            ApartmentApi.bindMobile((Context) activity, AppPrefs.getPersonId(), accountInput.getText().toString(), AppPrefs.getRoomId(), (ResponseCallback) new JsonResponseCallback() {
                @Override
                public void onSuccess(Object response) {
                    handleResult((ApiResult<TAvailableLocksBean>) response);
                }
                public void handleResult(ApiResult<TAvailableLocksBean> result) {
                    PageNavigator.dismissLoading();
                    // A match needs error code 0 plus non-null data and person. Any other outcome,
                    // including a server error, goes to showInviteDialog with the server message.
                    if (result.getErrorCode() == 0 && result.getData()!=null && result.getData().getPerson()!=null) {
                        if (result.getData().getLocks()!=null && result.getData().getLocks().size() > 0) {
                            // The locks reach AddKeysFragment through UnoContext rather than the
                            // Bundle; only the person id travels, as guestId.
                            UnoContext.setLocks(result.getData().getLocks());
                            Bundle b = new Bundle();
                            b.putString("guestId", result.getData().getPerson().getId());
                            // When this request code 8002 returns RESULT_OK, onActivityResult
                            // finishes this activity.
                            PageNavigator.openAddKeys(AddAccountFragment.this, 8002, b);
                        } else {
                            UiUtils.showToast(UiUtils.getString(R.string.no_avalable_keys_retry_choose));
                        }
                    } else {
                        //未找到相关人员
                        showInviteDialog(result.getMessage());
                    }
                }

                @Override
                protected void onError(VolleyError error) {
                    PageNavigator.dismissLoading();
                    PageNavigator.showError(error);
                }
            });
        } else {
            UiUtils.showToast(UiUtils.getString(R.string.account_not_empty));
        }
    }

    /**
     * 邀请对话框
     */
    private void showInviteDialog(String errorMsg) {
        // The invite dialog appears only when the server message contains the localized
        // cannot_find_guest text; an empty message or any other message gets the contact-manager
        // toast instead.
        if (StringUtils.isEmpty(errorMsg) || !errorMsg.contains(UiUtils.getString(R.string.cannot_find_guest))) {
            UiUtils.showToast(UiUtils.getString(R.string.account_has_error_contact_manager));
            return;
        }
        CommonDialog dl = new CommonDialog(activity, R.style.dialog_common);
        dl.setTitle(UiUtils.getString(R.string.info_notice));
        dl.setMessage(UiUtils.getString(R.string.invite_guest));
        dl.setNegativeButton(UiUtils.getString(R.string.do_cancel), null);
        dl.setPositiveButton(UiUtils.getString(R.string.do_sure), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                PageNavigator.showLoading(activity);
                // The account is read from the input again when the user confirms, and sent as the
                // invitee.
                ApartmentApi.fetchCenterInfo(activity, AppPrefs.getPersonId(), accountInput.getText().toString(), new JsonResponseCallback() {
                    @Override
                    public void onSuccess(Object response) {
                        handleResult((ApiResult<String>) response);
                    }
                    public void handleResult(ApiResult<String> result) {
                        PageNavigator.dismissLoading();
                        // Error code 0 counts as a sent invite and closes the whole activity; any
                        // other code leaves the page open with a retry toast.
                        if (result.getErrorCode() == 0) {
                            UiUtils.showToast(UiUtils.getString(R.string.invite_success));
                            activity.finish();
                        } else {
                            UiUtils.showToast(UiUtils.getString(R.string.invite_falid_retry));
                        }
                    }
                    @Override
                    protected void onError(VolleyError error) {
                        PageNavigator.dismissLoading();
                        PageNavigator.showError(error);
                    }
                });
            }
        });
        dl.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 8001 with result 9001 fills the input from the picker; request 8002 with
        // RESULT_OK means keys were granted, so this page closes.
        if (8001 == requestCode && resultCode == 9001) {
            String phonenum;
            try {
                // 去掉分隔符和空格，只保留最后11位
                phonenum = data.getStringExtra("key_phone_num").replaceAll("-", "").replace(" ","");
                // Example: "00 123 4567 8901" becomes "0012345678901" (13 chars), and substring(2,
                // 13) keeps "12345678901"; a number of 11 chars or fewer is kept whole.
                if (phonenum.length() > 11) {
                    phonenum = phonenum.substring(phonenum.length()-11, phonenum.length());
                }
                accountInput.setText(phonenum);
                // Moves the cursor to the end of the inserted number.
                accountInput.setSelection(phonenum.length());
            } catch (Exception e) {
                // A null data Intent, or a missing key_phone_num extra (getStringExtra then
                // returns null), throws on the replace calls and ends here as an invalid-number
                // toast.
                UiUtils.showToast(UiUtils.getString(R.string.not_good_mobile));
            }
        } else if (8002 == requestCode && resultCode == Activity.RESULT_OK) {
            activity.finish();
        }
    }
}
