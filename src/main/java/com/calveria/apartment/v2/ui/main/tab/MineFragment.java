/*
 * Runs the "me" tab: an account summary (avatar, name, certification text, balance) plus a set of
 * entries that open other pages, most of them sending a logged-out user to login first. A
 * pull-to-refresh calls fetchCustomInfo and fetchBalance. A successful profile fetch saves the
 * data through AccountIconUtils and then redraws from AppPrefs in updateUserInfo, which fetches
 * the balance again. EventBus handlers update single parts after avatar, certification or payment
 * changes. createContentView binds the view fields that the other methods use.
 */
package com.calveria.apartment.v2.ui.main.tab;

import android.view.View;
import android.widget.TextView;

import com.calveria.apartment.v2.R;
import com.calveria.apartment.v2.bean.CustomRegisterBean;
import com.calveria.apartment.v2.bean.Event;
import com.calveria.apartment.v2.storage.AppPrefs;
import com.calveria.apartment.v2.ui.PageNavigator;
import com.calveria.apartment.v2.ui.introduce.IntroduceMeOneDialog;
import com.calveria.apartment.v2.ui.main.nav.RoomRefreshListener;
import com.calveria.apartment.v2.utils.AccountIconUtils;
import com.calveria.apartment.v2.vendor.net.ApartmentApi;
import com.calveria.apartment.v2.vendor.net.volley.ErrorMessages;
import com.calveria.apartment.v2.vendor.net.volley.JsonResponseCallback;
import com.calveria.apartment.v2.vendor.net.volley.core.VolleyError;
import com.calveria.apartment.v2.vendor.refresh.BaseRefreshFragment;
import com.calveria.apartment.v2.vendor.refresh.inner.ApiResult;
import com.calveria.common.util.ImageUtil;
import com.calveria.common.util.StringUtils;
import com.calveria.common.util.UiUtils;
import com.calveria.common.widget.CircleImageView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineFragment extends BaseRefreshFragment implements View.OnClickListener, RoomRefreshListener {

    private CircleImageView avatarView;
    /**
     * Bound in createContentView; every other method reads them without null checks.
     */
    private TextView loginText, certificationText, totalMoneyText;

    @Override
    protected void initViews(View parentView) {
        super.initViews(parentView);
        // Draws from whatever AppPrefs already holds, without waiting for the network; for a
        // logged-in user this also starts a balance request.
        updateUserInfo();
        if (AppPrefs.isIntroduceMe()) {
            IntroduceMeOneDialog.create(activity).show();
        }
    }

    @Override
    protected void onRefresh() {
        // Profile and balance are requested in parallel. Only the profile response turns the
        // spinner off, and when it succeeds it starts a second balance request through
        // updateUserInfo.
        fetchCustomInfo();
        fetchBalance();
    }

    @Override
    protected void onUserChanged() {
        // When logged out, pull-to-refresh is turned off and the logged-out state is drawn without
        // calling the base method. When logged in, loading starts and the base handling then runs.
        if (!AppPrefs.isLoggedIn()) {
            if (refreshLayout != null) {
                refreshLayout.setEnabled(false);
            }
            showLoggedOutState();
        } else {
            super.startLoading();
            super.onUserChanged();
        }
    }

    private void updateUserInfo() {
        if (AppPrefs.isLoggedIn()) {
            fetchBalance();
            String avatorUrl = AppPrefs.getPersonAvatar(AppPrefs.getPersonId());
            if (avatorUrl.startsWith("file://")) {
                avatarView.setImageBitmap(ImageUtil.imageLoader.loadImageSync(avatorUrl));
            } else {
                ImageUtil.displayImage(avatarView, avatorUrl);
            }
            // Shows the nickname when one is set, otherwise the mobile number.
            if (!StringUtils.isEmpty(AppPrefs.getPersonNickname())) {
                loginText.setText(AppPrefs.getPersonNickname());
            } else {
                loginText.setText(AppPrefs.getMobile());
            }
            certificationText.setText(AppPrefs.getPersonAuthenDesc());
            certificationText.setVisibility(View.VISIBLE);
        } else {
            showLoggedOutState();
        }
    }

    private void showLoggedOutState() {
        // Passing an empty URL to the image helper clears the avatar. Balance and certification
        // are made invisible rather than gone, so the layout keeps their space.
        ImageUtil.displayImage(avatarView, "");
        loginText.setText(UiUtils.getString(R.string.info_login_register));
        certificationText.setVisibility(View.INVISIBLE);
        totalMoneyText.setVisibility(View.INVISIBLE);
    }

    private void fetchCustomInfo() {
        // Starts the spinner itself when not already refreshing, so event-driven calls show
        // progress too.
        if (!refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(true);
        }
        ApartmentApi.fetchAppVersion(activity, AppPrefs.getPersonId(), new JsonResponseCallback() {
            @Override
            protected void onSuccess(Object response) {
                // The response is treated as ApiResult<CustomRegisterBean>; only on success are
                // the user data saved and the screen redrawn.
                handleResponse((ApiResult<CustomRegisterBean>) response);
            }

            protected void handleResponse(ApiResult<CustomRegisterBean> response) {
                refreshLayout.setRefreshing(false);
                if (response.isSuccess()) {
                    AccountIconUtils.saveUserInfo(response.getData());
                    updateUserInfo();
                }
            }

            @Override
            protected void onError(VolleyError error) {
                refreshLayout.setRefreshing(false);
                ErrorMessages.showError(error);
            }
        });
    }

    private void fetchBalance() {
        ApartmentApi.fetchDetailById(activity, AppPrefs.getPersonId(), new JsonResponseCallback() {
            @Override
            protected void onSuccess(Object response) {
                handleResponse((ApiResult<String>) response);
            }

            protected void handleResponse(ApiResult<String> response) {
                // An error code of 0 counts as success and shows the amount combined with the
                // money unit string. A null response, any other code, or a network error hides the
                // balance.
                if (response != null && response.getErrorCode() == 0) {
                    totalMoneyText.setText(StringUtils.toString(response.getData(), UiUtils.getString(R.string.money_unit)));
                    totalMoneyText.setVisibility(View.VISIBLE);
                } else {
                    totalMoneyText.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            protected void onError(VolleyError error) {
                totalMoneyText.setVisibility(View.INVISIBLE);
            }
        });
    }

    @Override
    protected boolean needLogin() {
        return false;
    }

    @Override
    protected boolean autoRefresh() {
        // Always returns false. As a side effect, pull-to-refresh is turned off for a logged-out
        // user.
        if (!AppPrefs.isLoggedIn()) {
            refreshLayout.setEnabled(false);
        }
        return false;
    }

    /**
     * 修改头像
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void avatarhasChanged(Event.ChangeAvatarEvent event) {
        String avatorUrl = AppPrefs.getPersonAvatar(AppPrefs.getPersonId());
        if (avatorUrl.startsWith("file://")) {
            avatarView.setImageBitmap(ImageUtil.imageLoader.loadImageSync(avatorUrl));
        } else {
            ImageUtil.displayImage(avatarView, avatorUrl);
        }
    }

    /**
     * 修改证件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeAuthen(Event.RefreshCardAuthenEvent event) {
        // A certificate change refetches the whole profile, so the certification text is refreshed
        // from the server.
        fetchCustomInfo();
    }

    /**
     * 修改个人证件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changePersonAuthen(Event.RefreshPersonCardEvent event) {
        // Reads the description already stored in AppPrefs; no request is made.
        certificationText.setText(AppPrefs.getPersonAuthenDesc());
        certificationText.setVisibility(View.VISIBLE);
    }

    /**
     * 修改余额
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshMoeny(Event.PayEvent payEvent) {
        // Only a successful payment triggers a balance refetch.
        if (payEvent.isPaySuccess()) {
            fetchBalance();
        }
    }

    @Override
    protected View createContentView() {
        View parent = inflateLayout(R.layout.fragment_me);
        avatarView = (CircleImageView) parent.findViewById(R.id.iv_avatar);
        loginText = (TextView) parent.findViewById(R.id.tv_login);
        certificationText = (TextView) parent.findViewById(R.id.tv_certifation);
        totalMoneyText = (TextView) parent.findViewById(R.id.tv_totalmoney);

        // Every clickable entry goes to onClick, which tells them apart by view id.
        parent.findViewById(R.id.iv_avatar).setOnClickListener(this);
        parent.findViewById(R.id.tv_login).setOnClickListener(this);
        parent.findViewById(R.id.rl_userInfo).setOnClickListener(this);
        parent.findViewById(R.id.tv_rentDate).setOnClickListener(this);
        parent.findViewById(R.id.rl_service).setOnClickListener(this);
        parent.findViewById(R.id.tv_bill).setOnClickListener(this);
        parent.findViewById(R.id.rl_balance).setOnClickListener(this);
        parent.findViewById(R.id.rl_pwd).setOnClickListener(this);
        parent.findViewById(R.id.rl_setting).setOnClickListener(this);
        parent.findViewById(R.id.ly_msg).setOnClickListener(this);
        parent.findViewById(R.id.rl_room).setOnClickListener(this);
        parent.findViewById(R.id.tv_certifation).setOnClickListener(this);
        parent.findViewById(R.id.tv_prepay).setOnClickListener(this);
        parent.findViewById(R.id.rl_owner).setOnClickListener(this);
        parent.findViewById(R.id.tv_coupon).setOnClickListener(this);
        return parent;
    }

    @Override
    public void onClick(View v) {
        // Entries tied to the account (profile, avatar, name, certification, bills, coupons,
        // balance, password, owner) open login when logged out. Messages, rent list, prepay,
        // services, rooms and settings open directly.
        switch (v.getId()) {
            case R.id.ly_msg:
                PageNavigator.openMessageCenter(activity);
                break;
            case R.id.rl_userInfo:
                if (!AppPrefs.isLoggedIn()) {
                    PageNavigator.openLogin(activity);
                } else {
                    PageNavigator.openUserInfo(activity);
                }
                break;
            case R.id.iv_avatar:    //头像
                if (!AppPrefs.isLoggedIn()) {
                    PageNavigator.openLogin(activity);
                } else {
                    PageNavigator.openUserInfo(activity);
                }
                break;
            case R.id.tv_login:
                if (!AppPrefs.isLoggedIn()) {
                    PageNavigator.openLogin(activity);
                } else {
                    PageNavigator.openUserInfo(activity);
                }
                break;
            case R.id.tv_certifation:
                if (!AppPrefs.isLoggedIn()) {
                    PageNavigator.openLogin(activity);
                } else {
                    AccountIconUtils.navigateByAuthStatus(activity);
                }
                break;
            case R.id.tv_rentDate:
                PageNavigator.openRentList(activity);
                break;
            case R.id.tv_bill:
                if (!AppPrefs.isLoggedIn()) {
                    PageNavigator.openLogin(activity);
                } else {
                    PageNavigator.openOrderTab(activity);
                }
                break;
            case R.id.tv_coupon:
                if (!AppPrefs.isLoggedIn()) {
                    PageNavigator.openLogin(activity);
                } else {
                    PageNavigator.openRnCouponList(activity);
                }
                break;
            case R.id.tv_prepay:
                PageNavigator.openPrePay(activity);
                break;
            case R.id.rl_balance:
                if (!AppPrefs.isLoggedIn()) {
                    PageNavigator.openLogin(activity);
                } else {
                    PageNavigator.openBalance(activity);
                }
                break;
            case R.id.rl_service:
                PageNavigator.openServiceList(activity);
                break;
            case R.id.rl_pwd:
                if (!AppPrefs.isLoggedIn()) {
                    PageNavigator.openLogin(activity);
                } else {
                    PageNavigator.openPwdCenter(activity);
                }
                break;
            case R.id.rl_room:
                PageNavigator.openRoomList(activity);
                break;
            case R.id.rl_owner:
                if (!AppPrefs.isLoggedIn()) {
                    PageNavigator.openLogin(activity);
                } else {
                    PageNavigator.openRnOwner(activity);
                }
                break;
            case R.id.rl_setting:
                PageNavigator.openSetting(activity);
                break;
        }
    }

    @Override
    public void onTabSelected() {
        // A logged-out user gets no reload when the tab is selected.
        if (AppPrefs.isLoggedIn()) {
            startLoading();
        }
    }
}
