/*
 * Lets the user pick a six-digit door lock password. initViews wires the submit button to
 * savePassword, which checks the first field, compares it with the second, then stores the
 * password under the current person id, posts SetDoorlockPwdEvent and finishes the host activity.
 * When the doorlock_pwd_resume argument is true, it also records a verify time for that person
 * through DoorLockController.
 */
package com.calveria.apartment.v2.ui.home.doorlock;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.calveria.apartment.v2.R;
import com.calveria.apartment.v2.bean.Event;
import com.calveria.apartment.v2.storage.AppPrefs;
import com.calveria.apartment.v2.vendor.BaseFragment;
import com.calveria.apartment.v2.vendor.bledoorlock.DoorLockController;
import com.calveria.common.util.UiUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 设置门锁密码：6 位数字输入两次，保存在本机（按用户），并通知密码中心。
 * 参数 doorlock_pwd_show 显示“请先设置”提示，doorlock_pwd_resume 设置后继续待执行的门锁操作。
 */
public class DoorlockSetPwdFragment extends BaseFragment {

    private EditText pwdInput;
    private EditText againInput;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_doorlock_setpwd;
    }

    @Override
    protected void initViews(View root) {
        pwdInput = (EditText) root.findViewById(R.id.et_new_pwd);
        againInput = (EditText) root.findViewById(R.id.et_new_pwd_again);
        if (getArguments() != null && getArguments().getBoolean("doorlock_pwd_show")) {
            root.findViewById(R.id.txt_hint).setVisibility(View.VISIBLE);
        }
        root.findViewById(R.id.btn_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                savePassword();
            }
        });
    }

    private void savePassword() {
        String pwd = pwdInput.getText().toString();
        // matches needs the whole string to fit, so only exactly six ASCII digits pass: "123456"
        // is accepted, while "12345", "1234567" and "12a456" are rejected.
        if (!pwd.matches("\\d{6}")) {
            UiUtils.showToast(UiUtils.getString(R.string.doorlock_pwd_must_6));
            return;
        }
        if (!pwd.equals(againInput.getText().toString())) {
            // Only the confirmation field is cleared, so the first entry stays for another try.
            againInput.setText("");
            UiUtils.showToast(UiUtils.getString(R.string.not_matching_pwd_retry));
            return;
        }
        String personId = AppPrefs.getPersonId();
        AppPrefs.setDoorlockPwd(personId, pwd);
        EventBus.getDefault().post(new Event.SetDoorlockPwdEvent());
        UiUtils.showToast(UiUtils.getString(R.string.doorlock_pwd_set_success));
        activity.finish();
        Bundle args = getArguments();
        if (args != null && args.getBoolean("doorlock_pwd_resume")) {
            DoorLockController.getInstance().recordVerifyTime(personId);
        }
    }
}
