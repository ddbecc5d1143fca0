/*
 * Shows the password centre with entries for the login, door-lock and payment passwords. initViews
 * reads stored preferences to decide whether each label says "set" or "modify". Clicks open login
 * verification with a mode code that depends on the entry and on whether a pay password exists.
 * EventBus handlers switch the labels to "modify" once a password has been set elsewhere. The
 * hasPayPwd field is shared by initViews, the payment click callback and changePayPwd.
 */
package com.calveria.apartment.v2.ui.setting;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calveria.apartment.v2.R;
import com.calveria.apartment.v2.storage.AppPrefs;
import com.calveria.apartment.v2.bean.Event;
import com.calveria.apartment.v2.ui.PageNavigator;
import com.calveria.apartment.v2.utils.AccountIconUtils;
import com.calveria.apartment.v2.vendor.BaseFragment;
import com.calveria.common.util.StringUtils;
import com.calveria.common.util.UiUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PwdCenterFragment extends BaseFragment {

    @BindView(R.id.txt_pay_pwd)
    TextView mPayPwd;
    @BindView(R.id.modify_pay_pwd)
    LinearLayout mPayPwdContent;
    @BindView(R.id.info_doorlock_pwd)
    TextView mDoorLock;
    /**
     * Cached flag that the payment click callback reads at the moment authentication passes, not
     * at the moment of the tap.
     */
    private boolean hasPayPwd = false;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_pwd_center;
    }

    @Override
    protected void initViews(View fragmentRootView) {
        // Any failure while reading the preference is swallowed, which leaves hasPayPwd false and
        // the label showing "set".
        try {
            hasPayPwd = AppPrefs.hasPayPwd();
        } catch (Exception e) {
        }
        if (hasPayPwd) {
            mPayPwd.setText(R.string.modify_paypwd);
        } else {
            mPayPwd.setText(R.string.set_paypwd);
        }
        // The door-lock password is stored per person id; an empty value counts as none set.
        String doorLockPwd = AppPrefs.getDoorlockPwd(AppPrefs.getPersonId());
        if (StringUtils.isEmpty(doorLockPwd)) {
            mDoorLock.setText(R.string.set_mobile_doorlockpwd);
        } else {
            mDoorLock.setText(R.string.modify_mobile_doorlockpwd);
        }
    }

    @OnClick({R.id.modify_login_pwd, R.id.modify_doorlock_pwd, R.id.modify_pay_pwd})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.modify_login_pwd:
                // The mode codes are 0 for login, 1 for door lock, 2 for changing the pay password
                // and 3 for setting one.
                PageNavigator.openLoginVerify(activity, 0);
                break;
            case R.id.modify_doorlock_pwd:
                PageNavigator.openLoginVerify(activity, 1);
                break;
            case R.id.modify_pay_pwd:
                // The payment entry opens only after the account passes the authentication check.
                // Because hasPayPwd is read inside the callback, a SetPayPwdEvent handled before
                // the callback runs turns mode 3 into mode 2.
                AccountIconUtils.runIfAuthenticatedOrAuthing(activity, new AccountIconUtils.OnAuthPassedListener() {
                    @Override
                    public void onAuthPassed() {
                        if (hasPayPwd) {
                            //修改支付密码
                            PageNavigator.openLoginVerify(activity, 2);
                        } else {
                            //设置支付密码
                            PageNavigator.openLoginVerify(activity, 3);
                        }
                    }
                });
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeDoorLock(Event.SetDoorlockPwdEvent event) {
        // This only ever changes the label to "modify"; no handler here returns it to "set".
        mDoorLock.setText(UiUtils.getString(R.string.modify_mobile_doorlockpwd));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changePayPwd(Event.SetPayPwdEvent event) {
        mPayPwd.setText(UiUtils.getString(R.string.modify_paypwd));
        // The flag is stored in preferences so the next initViews shows "modify". The field is
        // also updated so the next tap opens mode 2.
        AppPrefs.setHasPayPwd(true);
        hasPayPwd = true;
    }
}
