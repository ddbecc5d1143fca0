/*
 * Entry screen for the door-lock phone password. In mode 1 it compares the typed password with the
 * one stored for the current person. On a match, it closes and records the verification time with
 * DoorLockController. Every other mode hides the verify area and hands password setting to
 * DoorlockSetPwdFragment. It passes a flag for showing a hint and, in mode 2 only, a flag for
 * resuming afterwards. The mode is re-read from the intent on each call.
 */
package com.calveria.apartment.v2.ui.home.doorlock;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;

import com.calveria.apartment.v2.R;
import com.calveria.apartment.v2.storage.AppPrefs;
import com.calveria.apartment.v2.vendor.BaseActivity;
import com.calveria.apartment.v2.vendor.bledoorlock.DoorLockController;
import com.calveria.common.base.lib.TitleBar;
import com.calveria.common.util.UiUtils;

/**
 * 门锁密码入口（手机开门密码，代替指纹验证身份）。
 * doorlock_pwd_mode：1 校验密码，通过后继续待执行的门锁操作；0 设置或修改密码（已验证登录密码）；
 * 2 开门前须先设置密码，doorlock_pwd_show 为 true 时显示提示，设置后继续待执行的门锁操作。
 */
public class DoorLockEntranceActivity extends BaseActivity {

    private EditText pwdInput;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_doorlock_entrance;
    }

    @Override
    protected boolean showLeftButton() {
        return true;
    }

    @Override
    protected void onSetupTitleBar(TitleBar titleBar) {
        titleBar.setTitleText(getMode() == 1 ? R.string.lbl_modify_doorlock_pwd : R.string.title_fragment_setdoorlock_pwd);
    }

    private int getMode() {
        // A missing extra means 0, the set-or-change path.
        return getIntent().getIntExtra("doorlock_pwd_mode", 0);
    }

    @Override
    protected void initViews() {
        pwdInput = (EditText) findViewById(R.id.et_pwd);
        if (getMode() == 1) {
            findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    verifyPassword();
                }
            });
            // Returning here skips the fragment setup, so mode 1 keeps the verify layout visible.
            return;
        }

        // 设置密码由 DoorlockSetPwdFragment 完成
        findViewById(R.id.ly_verify).setVisibility(View.GONE);
        Bundle args = new Bundle();
        args.putBoolean("doorlock_pwd_show", getIntent().getBooleanExtra("doorlock_pwd_show", false));
        // Only mode 2 asks the fragment to continue the pending lock action after saving.
        args.putBoolean("doorlock_pwd_resume", getMode() == 2);
        Fragment fragment = new DoorlockSetPwdFragment();
        fragment.setArguments(args);
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
    }

    private void verifyPassword() {
        String personId = AppPrefs.getPersonId();
        // Plain string equality against the value stored for this person. If getDoorlockPwd
        // returns null, equals is false and verification fails.
        if (pwdInput.getText().toString().equals(AppPrefs.getDoorlockPwd(personId))) {
            finish();
            // finish only schedules closing, so this still runs and records the verification time.
            DoorLockController.getInstance().recordVerifyTime(personId);
        } else {
            // Clearing the field makes the user retype the whole password.
            pwdInput.setText("");
            UiUtils.showToast(UiUtils.getString(R.string.pwd_not_right_retry));
        }
    }
}
