/*
 * Settings screen offering update check, feedback, account security, about and logout. Every tap
 * arrives at onClick and is dispatched by view id. Logout goes through a confirmation dialog, and
 * its positive button runs the whole sign-out sequence before closing the hosting activity.
 */
package com.calveria.apartment.v2.ui.setting;

import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;
import com.calveria.apartment.v2.R;
import com.calveria.apartment.v2.UnoContext;
import com.calveria.apartment.v2.storage.AppPrefs;
import com.calveria.apartment.v2.bean.Event;
import com.calveria.apartment.v2.ui.PageNavigator;
import com.calveria.apartment.v2.utils.PushTagManager;
import com.calveria.apartment.v2.vendor.BaseFragment;
import com.calveria.apartment.v2.vendor.net.ApartmentApi;
import com.calveria.apartment.v2.vendor.net.volley.VolleyManager;
import com.calveria.apartment.v2.vendor.update.UpdateChecker;
import com.calveria.common.dialog.CommonDialog;
import com.calveria.common.util.UiUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * Description :设置
 */
public class SettingFragment extends BaseFragment {

    @BindView(R.id.btn_exit)
    Button mbtnLogout;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_setting;
    }

    @Override
    protected void initViews(View fragmentRootView) {
        // Login state is read once when the views are set up. The logout button does not react to
        // login changes made while this view exists.
        mbtnLogout.setVisibility(AppPrefs.isLoggedIn() ? View.VISIBLE : View.GONE);
    }

    private void showLogoutDialog() {
        CommonDialog dlg = new CommonDialog(activity, R.style.dialog_common);
        String message = UiUtils.getString(R.string.exit_account);

        dlg.setMessage(message);
        // Cancel passes no listener, so it does not start any part of the sign-out steps.
        dlg.setNegativeButton(UiUtils.getString(R.string.do_cancel), null);
        dlg.setPositiveButton(UiUtils.getString(R.string.do_sure), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The server sign-out passes a null callback and is not waited for. Local session,
                // push tags, request headers and the analytics profile are cleared right after it,
                // whatever the result.
                dialog.dismiss();
                ApartmentApi.signOut(activity, null);
                UnoContext.getInstance().logout();
                PushTagManager.getInstance(activity).syncTagsAndAlias();
                // 清空请求头
                VolleyManager.setHeaders(null);
                MobclickAgent.onProfileSignOff();
                // 通知 注销成功
                EventBus.getDefault().post(new Event.LogoutEvent());
                activity.finish();
            }
        });
        dlg.show();
    }

    @OnClick({R.id.my_update_content, R.id.my_feedback_content, R.id.my_safe_content, R.id.my_about_content, R.id.btn_exit})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.my_update_content:
                //检查新版本
                checkUpdate();
                break;
            case R.id.my_feedback_content:
                //意见反馈
                PageNavigator.openFeedback(activity);
                break;
            case R.id.my_safe_content:
                //账号安全
                if (!AppPrefs.isLoggedIn()) {
                    PageNavigator.openLogin(activity);
                    return ;

                }
                PageNavigator.openAccountSafe(activity);
                break;
            case R.id.my_about_content:
                //关于
                PageNavigator.openAbout(activity);
                break;
            case R.id.btn_exit:
                //退出账号
                showLogoutDialog();
                break;
        }
    }

    /**
     * 检查新版本
     */
    private void checkUpdate() {
        // A new UpdateChecker is built on every tap, so repeated taps each start their own check.
        new UpdateChecker(activity, true).checkUpdate();
    }
}
