/*
 * Asks for the login password again before opening one of several pages, comparing the entry with
 * the password stored in AppPrefs without a network call. loadData reads which page to open from
 * the host SimpleBackActivity's arguments. A match closes the host and then opens that page.
 */
package com.calveria.apartment.v2.ui.loginregister;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.calveria.apartment.v2.R;
import com.calveria.apartment.v2.storage.AppPrefs;
import com.calveria.apartment.v2.ui.PageNavigator;
import com.calveria.apartment.v2.ui.SimpleBackActivity;
import com.calveria.apartment.v2.vendor.BaseFragment;
import com.calveria.common.util.StringUtils;
import com.calveria.common.util.UiUtils;

public class LoginVertifyFragment extends BaseFragment implements View.OnClickListener{

    @BindView(R.id.et_pwd) EditText mEtPwd;
    /**
     * Selects the page: 0 calls openModifyLoginPwd, 1 openDoorLockEntrance, 2 openModifyPayPwd, 3
     * openSetPayPwd, 4 openAddCount, and 5 openDoorLockEntrance with true. Any other value only
     * finishes the host.
     */
    private int directTarget;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_login_vertify;
    }

    @Override
    protected void loadData() {
        if (activity instanceof SimpleBackActivity) {
            SimpleBackActivity backActivity = (SimpleBackActivity) activity;
            Bundle bundle = backActivity.getPageArgs();
            // Bundle.getInt returns 0 for a missing key, and any other kind of host leaves the
            // field at 0. Both cases fall back to openModifyLoginPwd.
            directTarget = bundle.getInt("direct2whitch");
        }
    }

    @OnClick({R.id.btn_cancel, R.id.btn_next}) @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_cancel:
                activity.finish();
                break;
            case R.id.btn_next:
                verifyPassword();
                break;
        }
    }

    private void verifyPassword() {
        if (mEtPwd.getText() == null || StringUtils.isEmpty(mEtPwd.getText().toString())){
            UiUtils.showToast(UiUtils.getString(R.string.hint_input_pwd));
        }else if (!mEtPwd.getText().toString().equals(AppPrefs.getLoginPwd())){
            UiUtils.showToast(UiUtils.getString(R.string.pwd_not_right_retry));
            mEtPwd.setText("");
            mEtPwd.requestFocus();
        }else{
            //跳转到指定界面
            activity.finish();
            // The host is finished before navigation, but activity still serves as the context for
            // starting the next page.
            if (directTarget == 0){
                PageNavigator.openModifyLoginPwd(activity);
            }else if (directTarget == 1){
                PageNavigator.openDoorLockEntrance(activity);
            }else if (directTarget == 2){
                PageNavigator.openModifyPayPwd(activity);
            }else if (directTarget == 3){
                PageNavigator.openSetPayPwd(activity);
            }else if (directTarget == 4){
                PageNavigator.openAddCount(activity);
            }else if (directTarget == 5){
                PageNavigator.openDoorLockEntrance(activity, true);
            }

        }
    }
}
