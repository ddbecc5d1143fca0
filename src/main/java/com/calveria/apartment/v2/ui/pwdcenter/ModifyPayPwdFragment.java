/*
 * Choice screen for changing the payment password: a tap on by_old_pwd opens the old-password flow
 * and a tap on by_id opens the identity-card flow through PageNavigator, with no network work or
 * stored state here.
 */
package com.calveria.apartment.v2.ui.pwdcenter;

import android.view.View;

import butterknife.OnClick;

import com.calveria.apartment.v2.R;
import com.calveria.apartment.v2.ui.PageNavigator;
import com.calveria.apartment.v2.vendor.BaseFragment;

/**
 * 修改支付密码
 */

public class ModifyPayPwdFragment extends BaseFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_modify_paypwd;
    }

    @OnClick({R.id.by_old_pwd, R.id.by_id})
    public void onClick(View view) {
        // Any id other than the two listed in @OnClick falls through and does nothing.
        switch (view.getId()) {
            case R.id.by_old_pwd:
                // 通过输入旧密码来修改
                PageNavigator.openModifyPayPwdByOldPwd(activity);
                break;
            case R.id.by_id:
                // 通过身份证
                PageNavigator.openModifyPayPwdByIdNum(activity);
                break;
        }
    }
}
