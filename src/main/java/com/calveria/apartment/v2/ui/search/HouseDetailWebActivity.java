/*
 * Shows a room's detail page in a WebView and adds native actions around it: follow and unfollow
 * from the title bar, calling the room's staff, booking a viewing through a week date picker, and
 * rent flows started from the page's JavaScript. loadData reads the room from UnoContext, sets the
 * bottom bar and favorite tint, then posts the page and fetches the follow status and staff.
 * currentRoomId is the key for every request, and it is replaced when the page reports another
 * room. room holds the follow flag that toggleFollow reads and the network callbacks update.
 */
package com.calveria.apartment.v2.ui.search;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatCheckedTextView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.vallalin.saas.beans.returnbean.ApiResult;
import com.vallalin.saas.beans.room.RoomRegisterVo;
import com.calveria.apartment.v2.R;
import com.calveria.apartment.v2.UnoContext;
import com.calveria.apartment.v2.bean.Event;
import com.calveria.apartment.v2.bean.FollowStatus;
import com.calveria.apartment.v2.bean.PickRequestBean;
import com.calveria.apartment.v2.bean.StaffBean;
import com.calveria.apartment.v2.constant.PickRequestStatus;
import com.calveria.apartment.v2.storage.AppPrefs;
import com.calveria.apartment.v2.ui.PageNavigator;
import com.calveria.apartment.v2.utils.AccountIconUtils;
import com.calveria.apartment.v2.utils.DialogUtil;
import com.calveria.apartment.v2.vendor.BaseActivity;
import com.calveria.apartment.v2.vendor.ProgressWebView;
import com.calveria.apartment.v2.vendor.net.ApiUrls;
import com.calveria.apartment.v2.vendor.net.ApartmentApi;
import com.calveria.apartment.v2.vendor.net.volley.JsonResponseCallback;
import com.calveria.apartment.v2.vendor.net.volley.core.ApiError;
import com.calveria.apartment.v2.vendor.net.volley.core.VolleyError;
import com.calveria.apartment.v2.widget.pickerview.WeekPickerView;
import com.calveria.common.base.lib.TitleBar;
import com.calveria.common.dialog.CommonDialog;
import com.calveria.common.util.StringUtils;
import com.calveria.common.util.UiUtils;
import com.calveria.common.widget.EmptyLayout;

import java.util.Date;
import java.util.List;

import org.apache.http.util.EncodingUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HouseDetailWebActivity extends BaseActivity {
    @BindView(R.id.webView)
    ProgressWebView mWebView;
    @BindView(R.id.emptyLayout)
    EmptyLayout mEmptyLayout;
    @BindView(R.id.bottomContainer)
    LinearLayout mBottomContainer;

    /**
     * Created once in initViews and reused for every booking; handleBack closes it before doing
     * anything else.
     */
    private WeekPickerView datePicker;//预约日期

    private String currentRoomId;
    /**
     * Set only when the staff request returns a list with exactly one entry; while it is null, the
     * contact button opens the staff list instead of a call dialog.
     */
    StaffBean staffBean = null;
    private RoomRegisterVo room;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_webview;
    }

    @Override
    protected void onSetupTitleBar(TitleBar titleBar) {
        titleBar.setTitleText("");
        titleBar.setLeftDrawable(UiUtils.getDrawable(R.mipmap.login_close));
        titleBar.setRightDrawable(UiUtils.getDrawable(R.mipmap.ic_favorite));
        titleBar.setRight2Drawable(UiUtils.getDrawable(R.mipmap.ic_share));

        //隐藏分享button
        titleBar.getRightCtv2().setVisibility(View.INVISIBLE);
    }

    @Override
    protected void initViews() {
        datePicker = new WeekPickerView(this);
    }

    @Override
    protected void initListeners() {

        //页面加载失败重新获取
        mEmptyLayout.setOnLayoutClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switches to the loading state before retrying, so the error layout does not stay
                // up while the page reloads.
                mEmptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
                loadWebPage(currentRoomId);
            }
        });


        //关注或取消关注
        getTitleBar().getRightCtv().setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored while mWebView.isProgressHidden() returns false; a logged-out
                // user is sent to login instead.
                if (mWebView.isProgressHidden()) {
                    if (AppPrefs.isLoggedIn()) {
                        toggleFollow();
                    } else {
                        PageNavigator.openLogin(HouseDetailWebActivity.this);
                    }
                }
            }
        });

        datePicker.setOnTimeSelectListener(new WeekPickerView.OnTimeSelectListener() {

            @Override
            public void onTimeSelect(String formatDate, String date, String startAndEndTime) {
                submitPickRequest(formatDate, date);
            }
        });


        // onRoomDetail always replaces currentRoomId, and onBooking and onSign do so only for a
        // logged-in user; later follow, staff and booking requests then target that room.
        mWebView.setJS2AndroidInterface(new ProgressWebView.JsCallback() {
            @Override
            public void onBooking(String roomId, String roomName) {
                if (AppPrefs.isLoggedIn()) {
                    currentRoomId = roomId;
                    //预约租
                    PageNavigator.openRentDetailWithAddress(HouseDetailWebActivity.this, roomId, roomName, new boolean[]{true});
                } else {
                    PageNavigator.openLogin(HouseDetailWebActivity.this);
                }
            }

            @Override
            public void onSign(String roomId) {
                if (AppPrefs.isLoggedIn()) {
                    currentRoomId = roomId;
                    //直接租
                    AccountIconUtils.runIfAuthenticatedOrAuthing(HouseDetailWebActivity.this, new AccountIconUtils.OnAuthPassedListener() {
                        @Override
                        public void onAuthPassed() {
                            PageNavigator.openRentDetailSimple(HouseDetailWebActivity.this, roomId, new boolean[]{true});
                        }
                    });
                } else {
                    PageNavigator.openLogin(HouseDetailWebActivity.this);
                }
            }

            @Override
            public void onRoomDetail(String roomId) {
                currentRoomId = roomId;
                // Only the follow status and staff are reloaded for the new room; the web page is
                // not posted again here.
                refreshRoomInfo(currentRoomId);
            }
        });
    }

    /**
     * Books a viewing of currentRoomId for the chosen date behind a loading indicator. The reply
     * is read as ApiResult<PickRequestBean>, and every outcome dismisses the indicator before it
     * shows a toast, a dialog or an error.
     */
    private void submitPickRequest(final String formatDate, final String startAndEndTime) {
        PageNavigator.showLoading(HouseDetailWebActivity.this);
        ApartmentApi.submitRoomIssue(this, AppPrefs.getPersonId(), currentRoomId, formatDate, startAndEndTime, new JsonResponseCallback() {
            @Override
            protected void onSuccess(Object response) {
                handlePickResult((ApiResult<PickRequestBean>) response);
            }

            protected void handlePickResult(ApiResult<PickRequestBean> result) {
                PageNavigator.dismissLoading();
                // A non-zero errorCode shows the server message as a toast, or an empty toast when
                // there is no message.
                if (result.getErrorCode() != 0) {
                    if (StringUtils.isEmpty(result.getMessage())) {
                        UiUtils.showToast("");
                    } else {
                        UiUtils.showToast(result.getMessage());
                    }
                } else {
                    // On success the dialog text depends on ticketStatus: CREATE asks the user to
                    // wait for the staff to confirm, CONFIRM states the date, and any other status
                    // leaves message null.
                    String communityName = StringUtils.toString(room.getCommunityName());
                    String message = null;
                    if (PickRequestStatus.CREATE.getCode().equals(result.getData().getTicketStatus())) {
                        message = communityName + "的看房请求，请等待管家进行确认";
                    } else if (PickRequestStatus.CONFIRM.getCode().equals(result.getData().getTicketStatus())) {
                        String remindText = ("".equals(startAndEndTime)) ? "" : ("".equals(startAndEndTime)) ? "" : "";
                        message = communityName + "" + formatDate + " " + remindText + "进行看房，届时管家会与您进行联系沟通";
                    }
                    // Both dialog buttons close this screen; the negative one also opens the rent
                    // list.
                    DialogUtil.showCustomButtonsOptional(HouseDetailWebActivity.this, message, "", "查看我的租约", new DialogUtil.DialogCallback() {
                        @Override
                        public void onPositive() {
                            HouseDetailWebActivity.this.finish();
                        }

                        @Override
                        public void onNegative() {
                            HouseDetailWebActivity.this.finish();
                            PageNavigator.openRentList(HouseDetailWebActivity.this);

                        }
                    });
                }
            }

            @Override
            protected void onError(VolleyError error) {
                PageNavigator.dismissLoading();
                // An ApiError has its message shown in a CommonDialog; any other Volley error goes
                // to PageNavigator.showError.
                if (error instanceof ApiError) {
                    CommonDialog dialog = new CommonDialog(HouseDetailWebActivity.this, R.style.dialog_common);
                    dialog.setTitle("");
                    dialog.setMessage(error.getMessage());
                    dialog.setPositiveButton("", null);
                    dialog.show();
                } else {
                    PageNavigator.showError(error);
                }
            }
        });
    }

    /**
     * 是否关注房间
     */
    private void toggleFollow() {
        // room.isFollow() picks the request: a followed room calls sendRentNotice and any other
        // room calls sendContractNotice. The tint and room flag change only on errorCode 0, so a
        // failed reply leaves both as they were.
        PageNavigator.showLoading(this);
        if (room.isFollow()) {
            ApartmentApi.sendRentNotice(this, AppPrefs.getPersonId(), currentRoomId, new JsonResponseCallback() {
                @Override
                protected void onSuccess(Object response) {
                    handleUnfollowResult((ApiResult<String>) response);
                }

                protected void handleUnfollowResult(ApiResult<String> result) {
                    PageNavigator.dismissLoading();
                    if (result.getErrorCode() == 0) {
                        setFavoriteTint(getTitleBar().getRightCtv(), false);
                        room.setFollow(false);
                    }
                }

                @Override
                protected void onError(VolleyError error) {
                    PageNavigator.dismissLoading();
                    PageNavigator.showError(error);
                }
            });
        } else {
            ApartmentApi.sendContractNotice(this, AppPrefs.getPersonId(), currentRoomId, new JsonResponseCallback() {
                @Override
                protected void onSuccess(Object response) {
                    handleFollowResult((ApiResult<String>) response);
                }

                protected void handleFollowResult(ApiResult<String> result) {
                    PageNavigator.dismissLoading();
                    if (result.getErrorCode() == 0) {
                        setFavoriteTint(getTitleBar().getRightCtv(), true);
                        room.setFollow(true);
                        UiUtils.showToast("");
                    }
                }

                @Override
                protected void onError(VolleyError error) {
                    PageNavigator.dismissLoading();
                    PageNavigator.showError(error);
                }
            });
        }
    }

    @Override
    protected void loadData() {
        // The room comes from UnoContext. With a null room, or one with an empty id, nothing is
        // loaded and the empty layout keeps its current state.
        room = UnoContext.getRoomRegisterVo();

        if (null != room) {
            // Both right-side icons start in the unfollowed tint, and for a logged-in user
            // loadFollowStatus later sets the favorite icon from the server.
            setFavoriteTint(getTitleBar().getRightCtv2(), false);//分享按钮
            setFavoriteTint(getTitleBar().getRightCtv(), false);// 关注收藏按钮
            // An empty status leaves mBottomContainer as laid out; any other status decides
            // between hiding and showing it.
            if (StringUtils.isEmpty(room.getRoomStatus())) {
                // no status to go by: the bottom bar stays as it is, and the page still loads
            } else if (!room.getRoomStatus().equals("") &&
                    !room.getRoomStatus().equals("") &&
                    !room.getRoomStatus().equals("")) {
                mBottomContainer.setVisibility(View.GONE);
            } else {
                mBottomContainer.setVisibility(View.VISIBLE);
            }
        }
        if (null != room && !StringUtils.isEmpty(room.getId())) {
            mEmptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);

            // String.valueOf keeps currentRoomId a String whatever type getId returns.
            currentRoomId = String.valueOf(room.getId());
            // Follow status and staff are requested alongside the page post, and their callbacks
            // run in whatever order the replies arrive.
            refreshRoomInfo(currentRoomId);
            loadWebPage(currentRoomId);
        }
    }

    private void refreshRoomInfo(String roomId) {
        // Follow status is fetched only when logged in because it is keyed by the person id; staff
        // loads either way.
        if (AppPrefs.isLoggedIn()) {
            loadFollowStatus(roomId);
        }
        loadStaff(roomId);
    }

    /**
     * 加载当前房间的管家
     */
    private void loadStaff(String roomId) {
        ApartmentApi.fetchCustomerDetail(this, roomId, new JsonResponseCallback() {
            @Override
            protected void onSuccess(Object response) {
                handleStaffResult((ApiResult<List<StaffBean>>) response);
            }

            protected void handleStaffResult(ApiResult<List<StaffBean>> result) {
                if (result.getErrorCode() == 0) {
                    // Only a list of exactly one staff member is taken. An empty list, or one with
                    // two or more entries, leaves staffBean as it was, which may still hold the
                    // staff of an earlier room.
                    if (null != result.getData() && !result.getData().isEmpty() && result.getData().size() <= 1) {
                        staffBean = result.getData().get(0);
                    }
                }
            }

            @Override
            protected void onError(VolleyError error) {
                PageNavigator.showError(error);
            }
        });
    }

    /**
     * 加载是否关注标记的状态
     */
    private void loadFollowStatus(String roomId) {
        // Errors are ignored here, so the icon and room flag keep their previous state.
        ApartmentApi.sendPaymentNotice(this, AppPrefs.getPersonId(), roomId, new JsonResponseCallback() {
            @Override
            protected void onSuccess(Object response) {
                handleFollowStatusResult((ApiResult<FollowStatus>) response);
            }

            protected void handleFollowStatusResult(ApiResult<FollowStatus> result) {
                if (result.getErrorCode() == 0) {
                    // The reply sets both the icon tint and room's follow flag, which toggleFollow
                    // reads on the next tap.
                    setFavoriteTint(getTitleBar().getRightCtv(), result.getData().isFollow());
                    room.setFollow(result.getData().isFollow());
                }
            }

            @Override
            protected void onError(VolleyError error) {
            }
        });
    }

    private void loadWebPage(String roomId) {
        String url = ApiUrls.exchangeViewPageUrl;
        String params = "" + roomId;
        // The page is requested with POST and the room id goes in the body, so a retry from the
        // empty layout sends the same request for currentRoomId.
        mWebView.postUrl(url, EncodingUtils.getBytes(params, "BASE64"));
    }

    @Override
    public boolean handleBack() {
        // Back first closes an open date picker, then steps back in the web history, and finishes
        // the activity only when there is no history left. Returning true marks every back press
        // as handled here.
        if (datePicker.isShowing()) {
            datePicker.dismiss();
        } else {
            goBackOrFinish();
        }
        return true;
    }

    private void goBackOrFinish() {
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
            mWebView.setHomeIndicator(mWebView);
        } else {
            finish();
        }
    }


    private void setFavoriteTint(AppCompatCheckedTextView view, boolean isFavorite) {
        // Index 2 of getCompoundDrawables is the right-hand drawable, where setRightDrawable put
        // the icon. It is tinted with SRC_IN, pure red when followed and love_default otherwise,
        // then set back so the change shows.
        Drawable leftDrawable = view.getCompoundDrawables()[2];
        if (isFavorite) {
            leftDrawable.setColorFilter(0xffff0000, PorterDuff.Mode.SRC_IN);
        } else {
            leftDrawable.setColorFilter(UiUtils.getColor(R.color.love_default), PorterDuff.Mode.SRC_IN);
        }
        view.setCompoundDrawables(null, null, leftDrawable, null);
    }

    @OnClick({R.id.iv_contact, R.id.iv_book})
    public void onClick(View view) {
        // ButterKnife binds this to both iv_contact and iv_book, and the view id picks the action.
        switch (view.getId()) {
            case R.id.iv_contact://沟通
                // With a known staff member, a mobile number opens the call dialog and a blank one
                // shows a toast; with no staff member, the staff list for currentRoomId opens.
                if (staffBean != null) {
                    if (!StringUtils.isEmpty(staffBean.getMobile())) {
                        DialogUtil.showCallStaff(HouseDetailWebActivity.this, staffBean);
                    } else {
                        UiUtils.showToast(UiUtils.getString(R.string.no_his_address));
                    }
                } else {
                    PageNavigator.openStaffList(this, currentRoomId); //管家列表
                }
                break;
            case R.id.iv_book://预约看房
                if (AppPrefs.isLoggedIn()) {
                    // The picker is reset to today and made non-cyclic before each show.
                    datePicker.setDate(new Date());
                    datePicker.setCyclic(false);
                    datePicker.show();
                } else {
                    PageNavigator.openLogin(this);
                }
                break;
            default:
                break;
        }
    }

    //接受通知刷新列表
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void noticeSuccess(Event.PayEvent e) {
        // Runs on the main thread for each PayEvent received: it closes this screen and posts a
        // RefreshHouseListEvent for other subscribers.
        finish();
        EventBus.getDefault().post(new Event.RefreshHouseListEvent());
    }

}
