/*
 * Shows the welcome screen that SplashActivity starts above main on first launch. Its button opens
 * login and clears first_open so the screen is not shown again.
 */
package com.calveria.apartment.v2.ui;

import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calveria.apartment.v2.R;
import com.calveria.apartment.v2.vendor.BaseActivity;
import com.calveria.common.util.PrefsUtils;
import com.calveria.common.widget.CircleImageView;

public class WelcomeActivity extends BaseActivity {

    @BindView(R.id.splash_layout_root) RelativeLayout mRlRoot;
    @BindView(R.id.splash_box) RelativeLayout mRlBox;
    @BindView(R.id.splash_tv_content) TextView mTvContent;
    @BindView(R.id.splash_img_head) CircleImageView mImgHead;
    @BindView(R.id.splash_btn_go) Button mBtnGo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_welcome;
    }

    @Override
    protected void loadData() {

    }

    /**
     * Bound to splash_btn_go through WelcomeActivity_ViewBinding. The flag is saved under the same
     * key that SplashActivity reads.
     */
    @OnClick(R.id.splash_btn_go)
    void go() {
        PageNavigator.openLogin(this);
        PrefsUtils.put(this, "first_open", false);
        finish();
    }


}
