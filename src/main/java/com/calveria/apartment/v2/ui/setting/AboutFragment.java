/*
 * Shows the app version name and build number, and holds a server-address switch behind repeated
 * logo taps. onVersionTap counts down from ten taps, with toasts for the last seven, then opens an
 * InputServerDialog. The dialog checks the typed address, saves it through AppPrefs, and exits the
 * app one second later. Logo taps come in through click(), which checks fixed build flags before
 * calling onVersionTap.
 */
package com.calveria.apartment.v2.ui.setting;

import android.os.Handler;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calveria.apartment.v2.R;
import com.calveria.apartment.v2.storage.AppPrefs;
import com.calveria.apartment.v2.utils.AppSystemUtils;
import com.calveria.apartment.v2.vendor.BaseFragment;
import com.calveria.apartment.v2.vendor.dialog.InputServerDialog;
import com.calveria.apartment.v2.vendor.net.ApiUrls;
import com.calveria.common.util.StringUtils;
import com.calveria.common.util.SystemUtils;
import com.calveria.common.util.UiUtils;

/**
 * 关于
 */
public class AboutFragment extends BaseFragment {
    @BindView(R.id.tv_version)
    TextView mTvVersion;
    @BindView(R.id.tv_build)
    TextView mTvInBuild;
    @BindView(R.id.iv_logo)
    ImageView mLogo;

    private InputServerDialog serverDialog;//改变服务器地址
    /**
     * Remaining taps before the dialog opens. It only decreases and is never reset, so after
     * reaching 0 every tap opens the dialog.
     */
    private int clickCountdown = 10;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_about;
    }

    @Override
    protected void loadData() {
        // The version name is prefixed with "V "; the build line formats the build_no string into
        // "build %s".
        mTvVersion.setText(StringUtils.toString("V " + SystemUtils.getVersionName(activity)));
        mTvInBuild.setText(String.format("build %s", UiUtils.getString(R.string.build_no)));
        if ("apt".equals("apt") && "release".equals("release")) {
            return;
        }
    }

    @OnClick(R.id.iv_logo)
    void click(){
        // apt 正式版不开放隐藏的服务器切换入口
        if ("apt".equals("apt") && "release".equals("release")) {

        } else
            onVersionTap();
    }



    /**
     * Trace: taps 1–3 move the count 10→7 silently, taps 4–10 show toasts counting 7 down to 1,
     * and tap 11 finds 0 and calls showServerDialog.
     */
    public void onVersionTap(){
        if (clickCountdown > 0) {
            if(clickCountdown <= 7){
                UiUtils.showToast(String.format("你还需%s次打开隐藏属性...",clickCountdown));
            }
            clickCountdown--;
        } else showServerDialog();
    }

    private void showServerDialog() {
        // The dialog and its buttons are built once and reused; later calls only reset the title
        // and show it.
        if (serverDialog == null) {
            serverDialog = new InputServerDialog(activity);
            serverDialog.setTitle("切换服务器地址");
            serverDialog.setNegativeButton("取消", (di, i) -> di.dismiss());
            serverDialog.setPositiveButton("确定", (di, i) -> {
                serverDialog.dismiss();
                String ipDiv = serverDialog.getInputText();
                // The dialog is dismissed before validation, so a rejected address needs the
                // dialog reopened.
                if (TextUtils.isEmpty(ipDiv))
                    UiUtils.showToast("服务器地址不能为空");
                else if (!ipDiv.startsWith("http") || !ipDiv.endsWith("/")) {
                    UiUtils.showToast("服务器地址不合法");
                } else {
                    // Saved under the "apt" key; the exit is posted 1000 ms later on a Handler,
                    // matching the one-second delay in the toast.
                    AppPrefs.setIpDiv(ipDiv, "apt");
                    UiUtils.toastText(activity, "切换成功，将于1S后自动退出程序");
                    new Handler().postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            AppSystemUtils.exit();
                        }
                    }, 1000);
                }
            });
        }
        // Overwrites the title set at creation, so the dialog always shows the current
        // ApiUrls.SERVER.
        serverDialog.setTitle("当前服务器地址：" + ApiUrls.SERVER);

        // Checking isShowing keeps repeated taps from calling show again on an open dialog.
        if (!serverDialog.isShowing()) {
            serverDialog.show();
        }
    }


}
