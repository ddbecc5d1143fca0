/*
 * Static entry points that turn a UI request into an Intent, or into a SimpleBackActivity launch
 * of a FragmentPage with a Bundle, so each screen's argument keys are set in one place. Most
 * methods fill in extras and start right away; the ones taking a Fragment and request code start
 * for a result, so that fragment's onActivityResult gets the code back. The class also owns one
 * shared loading dialog, held in static fields together with a Timer and a TimeoutHandler.
 * showLoading creates or reuses the dialog and restarts the timeout, dismissLoading tears it down,
 * and the handler cancels the activity's Volley requests when the newest timer fires. The
 * remaining helpers bind room price fees to a RecyclerView, pass Volley errors to ErrorMessages,
 * and start door-lock polling only when its preconditions hold.
 */
package com.calveria.apartment.v2.ui;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.calveria.apartment.v2.R;
import com.calveria.apartment.v2.bean.Event;
import com.calveria.apartment.v2.bean.FacalityInfo;
import com.calveria.apartment.v2.bean.FacilityDetailEntranceType;
import com.calveria.apartment.v2.bean.RoomPriceDetailVo;
import com.calveria.apartment.v2.bean.SubmitBillInfo;
import com.calveria.apartment.v2.bean.TDoorKeysOfPersonItemBean;
import com.calveria.apartment.v2.rn.RNCouponListActivity;
import com.calveria.apartment.v2.rn.RNOwnerActivity;
import com.calveria.apartment.v2.rn.RNSelectCouponActivity;
import com.calveria.apartment.v2.rn.RNTenantAddActivity;
import com.calveria.apartment.v2.rn.RNTenantManagerActivity;
import com.calveria.apartment.v2.rn.RNWebView;
import com.calveria.apartment.v2.storage.AppPrefs;
import com.calveria.apartment.v2.ui.ad.ADActivity;
import com.calveria.apartment.v2.ui.banlance.PayPwdActivity;
import com.calveria.apartment.v2.ui.home.DoorLockListActivity;
import com.calveria.apartment.v2.ui.home.DoorLockOtherActivity;
import com.calveria.apartment.v2.ui.home.device.DeviceOperationActivity;
import com.calveria.apartment.v2.ui.home.device.bean.DeviceInfo;
import com.calveria.apartment.v2.ui.home.doorlock.DoorLockEntranceActivity;
import com.calveria.apartment.v2.ui.home.doorlock.DoorLockService;
import com.calveria.apartment.v2.ui.home.lockauth.DoorLockAuthFragment;
import com.calveria.apartment.v2.ui.location.SelectCityActivitiy;
import com.calveria.apartment.v2.ui.loginregister.LoginActivity;
import com.calveria.apartment.v2.ui.main.MainActivity;
import com.calveria.apartment.v2.ui.order.OrderTabActivity;
import com.calveria.apartment.v2.ui.order.yj.YJH5Activity;
import com.calveria.apartment.v2.ui.rent.ContractBrowserActivity;
import com.calveria.apartment.v2.ui.rent.RentDetailActivity;
import com.calveria.apartment.v2.ui.rent.RoomPriceFeeAdapter;
import com.calveria.apartment.v2.ui.search.HouseDetailWebActivity;
import com.calveria.apartment.v2.vendor.BrowserActivity;
import com.calveria.apartment.v2.vendor.net.volley.ErrorMessages;
import com.calveria.apartment.v2.vendor.net.volley.VolleyManager;
import com.calveria.apartment.v2.vendor.net.volley.core.VolleyError;
import com.calveria.apartment.v2.vendor.photopick.ImagePagerActivity;
import com.calveria.apartment.v2.widget.ScrollGridLayoutManager;
import com.calveria.apartment.v2.widget.bounceloading.BounceLoadingDialog;
import com.calveria.common.util.ActivityStack;
import com.calveria.common.util.SystemUtils;
import com.calveria.common.util.UiUtils;

import org.greenrobot.eventbus.EventBus;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 页面跳转类
 * 
 * @Description 跳转页面的时候通过该类的静态方法跳转
 */
public final class PageNavigator {

    // ==============================Loading Dialog相关===========================//

    /**
     * 超时Handler
     */
    private static TimeoutHandler timeoutHandler;

    /**
     * 超时Timer
     */
    private static Timer timer;

    /**
     * loadingDialog
     */
    private static BounceLoadingDialog loadingDialog;

    /**
     * 跳到登录页面
     * 
     * @param context
     */
    public static void openLogin(final Context context) {
        final Intent intent = new Intent(context, LoginActivity.class);
        // LoginActivity receives the "from" extra, and this path always sends "normal".
        intent.putExtra("from", "normal");
        context.startActivity(intent);
    }
    
    /**
     * 我的关注
     * @param context
     */
    public static void openFollowList(final Context context) {
    	// The pages opened through SimpleBackActivity.start, such as this one, get a FragmentPage
    	// and no arguments.
    	SimpleBackActivity.start(context, FragmentPage.FOLLOW_LIST);
    }

    /**
     * 注册
     * 
     * @param context
     */
    public static void openRegister(final Context context) {
        SimpleBackActivity.start(context, FragmentPage.REGISTER);
    }

    /**
     * 忘记密码
     * 
     * @param context
     */
    public static void openForgetPassword(final Context context) {
        SimpleBackActivity.start(context, FragmentPage.FORGETPWD);
    }

    public static void openMain(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        // CLEAR_TOP finishes any activities stacked above an existing MainActivity in the task, so
        // pressing back from main does not return to them.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    public static void openMainWithData(Context context, String data) {
        // The raw string goes under "datas", and unlike openMain no flags are set on the intent.
        Intent intent = new Intent(context, MainActivity.class).putExtra("datas", data);
        context.startActivity(intent);
    }

    public static void openAd(Context context, String url, String title, String jsonStr) {
        // The url, the title and the JSON string travel in one Bundle, with the JSON under the
        // "data" key.
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putString("title", title);
        bundle.putString("data", jsonStr);
        Intent intent = new Intent(context, ADActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * 选择城市界面
     * 
     * @param context
     * @param cancancel
     */
    public static void openSelectCity(final Context context, boolean cancancel) {
        final Intent intent = new Intent(context, SelectCityActivitiy.class);
        // The boolean is passed unchanged under "cancancel" for SelectCityActivitiy to read.
        intent.putExtra("cancancel", cancancel);
        context.startActivity(intent);
    }

    /**
     * 关于
     * 
     * @param context
     */
    public static void openAbout(final Context context) {
        SimpleBackActivity.start(context, FragmentPage.ABOUT);
    }

    /**
     * 设置
     * 
     * @param context
     */
    public static void openSetting(final Context context) {
        SimpleBackActivity.start(context, FragmentPage.SEETING);
    }

    public static void openRentDetail(final Context context, final String roomId) {
        final Intent intent = new Intent(context, RentDetailActivity.class);
        // Display type 0 carries only the room id; openRentDetailWithAddress uses type 1 and adds
        // an address, and openRentDetailSimple uses type 2.
        intent.putExtra("BUNDLE_KEY_DISPLAY_TYPE", 0);
        intent.putExtra("key_room_id", roomId);
        context.startActivity(intent);
    }

    /**
     * @param context
     * @param roomId
     * @param address
     */
    public static void openRentDetailWithAddress(final Context context, final String roomId, final String address, boolean... isDirect) {
        final Intent intent = new Intent(context, RentDetailActivity.class);
        intent.putExtra("BUNDLE_KEY_DISPLAY_TYPE", 1);
        intent.putExtra("key_room_id", roomId);
        intent.putExtra("key_room_address", address);
        // Only the first vararg is read and any extra values are ignored; with none given the
        // extra is absent, so RentDetailActivity falls back to its own default.
        if (isDirect.length > 0) {
            intent.putExtra("key_is_direct", isDirect[0]);
        }
        context.startActivity(intent);
    }

    public static void openRentDetailSimple(final Context context, final String houseId, boolean... isDirect) {
        final Intent intent = new Intent(context, RentDetailActivity.class);
        intent.putExtra("BUNDLE_KEY_DISPLAY_TYPE", 2);
        // The house id is stored under the same "key_room_id" key that the other two rent-detail
        // methods use for a room id.
        intent.putExtra("key_room_id", houseId);
        if (isDirect.length > 0) {
            intent.putExtra("key_is_direct", isDirect[0]);
        }
        context.startActivity(intent);
    }

    public static void openSignDirect(final Context context) {
        SimpleBackActivity.start(context, FragmentPage.SIGN_DIRECT);
    }

    public static void openFeedback(final Context context) {
        SimpleBackActivity.start(context, FragmentPage.FEEDBACK);
    }

    public static void openPersonalSign(final Fragment fragment, final Bundle bundle, final int requestCode) {
        // The caller's bundle is forwarded untouched, and the request code comes back to this
        // fragment's onActivityResult.
        SimpleBackActivity.startForResultWithArgs(fragment, requestCode, FragmentPage.PERSONALSIGN, bundle);
    }

    public static void openChangeMobile(final Fragment fragment, final Bundle bundle, final int requestCode) {
        SimpleBackActivity.startForResultWithArgs(fragment, requestCode, FragmentPage.CHANGE_MOBILE, bundle);
    }

    public static void openModifyEmail(final Fragment fragment, final Bundle bundle, final int requestCode) {
        SimpleBackActivity.startForResultWithArgs(fragment, requestCode, FragmentPage.MODIFY_EMAIL, bundle);
    }

    public static void openNickname(final Fragment fragment, final Bundle bundle, final int requestCode) {
        SimpleBackActivity.startForResultWithArgs(fragment, requestCode, FragmentPage.NICKNAME, bundle);
    }

    public static void openPwdCenter(final Context context) {
        SimpleBackActivity.start(context, FragmentPage.PWD_CENTER);
    }

    public static void openModifyLoginPwd(final Context context) {
        SimpleBackActivity.start(context, FragmentPage.MODIFY_LOGIN_PWD);
    }

    public static void openUserInfo(final Context context) {
        SimpleBackActivity.start(context, FragmentPage.USERINFO);
    }

    public static void openMyCard(final Context context) {
        SimpleBackActivity.start(context, FragmentPage.MYCARD);
    }

    public static void openBalance(final Context context) {
        SimpleBackActivity.start(context, FragmentPage.BALANCE);
    }

    public static void openServiceList(final Context context) {
        SimpleBackActivity.start(context, FragmentPage.SERVICE_LIST);
    }

    /**
     * 入住说明
     * 
     * @param context
     */
    public static void openCheckinGuide(final Context context) {
        SimpleBackActivity.start(context, FragmentPage.CHECKIN_GUIDE);
    }

    /**
     * 帮助
     * 
     * @param context
     */
    public static void openHelp(final Context context) {
        SimpleBackActivity.start(context, FragmentPage.HELP);
    }

    public static void openServiceListType0(final Context context) {
        // This opens the same SERVICE_LIST page as openServiceList but adds "service_type" 0;
        // openServiceListType1 sends 1, and openServiceList sends no type at all.
        Bundle bundle = new Bundle();
        bundle.putInt("service_type", 0);
        SimpleBackActivity.startWithArgs(context, FragmentPage.SERVICE_LIST, bundle);
    }

    public static void openServiceListType1(final Context context) {
        Bundle bundle = new Bundle();
        bundle.putInt("service_type", 1);
        SimpleBackActivity.startWithArgs(context, FragmentPage.SERVICE_LIST, bundle);
    }

    public static void openOrderTab(final Context context) {
        final Intent intent = new Intent(context, OrderTabActivity.class);
        context.startActivity(intent);
    }

    public static void openPrePay(final Context context) {
        SimpleBackActivity.start(context, FragmentPage.PRE_PAY);
    }

    /**
     * 服务评价
     * 
     * @param context
     */
    public static void openServiceRate(final Context context, final int pageId) {
        Bundle bundle = new Bundle();
        // The page id is stored under the key "index".
        bundle.putInt("index", pageId);
        SimpleBackActivity.startWithArgs(context, FragmentPage.SERVICE_RATE, bundle);
    }

    /**
     * 账单详情
     * 
     * @param context
     * @param billId
     * @param billTime
     */
    public static void openBillDetail(final Context context, final String billId, final String billTime) {
        Bundle b = new Bundle();
        b.putString("bill_id", billId);
        b.putString("bill_time", billTime);
        SimpleBackActivity.startWithArgs(context, FragmentPage.BILL_DETAIL, b);
    }

    /**
     * 账单列表
     */
    public static void openRentList(final Context context) {
        SimpleBackActivity.start(context, FragmentPage.RENT_LIST);
    }

    public static void openAccountDetail(Context context) {
        SimpleBackActivity.start(context, FragmentPage.ACCOUNT_DETAIL);
    }

    public static void openCharge(Context context) {
        SimpleBackActivity.start(context, FragmentPage.CHARGE);
    }

    public static void openPickup(Context context) {
        SimpleBackActivity.start(context, FragmentPage.PICKUP);
    }

    public static void openPickupDetail(Context context) {
        SimpleBackActivity.start(context, FragmentPage.PICKUP_DETAIL);
    }

    public static void openPay(Context context, ArrayList<SubmitBillInfo> submitBillInfoList, int coupon) {
        Bundle bundle = new Bundle();
        // The bill list goes under "data" as a parcelable list, and the coupon value goes in as an
        // int beside it.
        bundle.putParcelableArrayList("data", submitBillInfoList);
        bundle.putInt("coupon", coupon);

        SimpleBackActivity.startWithArgs(context, FragmentPage.PAY, bundle);
    }

    public static void openYjPay(Context context, SubmitBillInfo submitBillInfo) {
        Bundle bundle = new Bundle();
        // This uses the same "data" key as openPay, but holds a single parcelable rather than a
        // list, because it targets the YJPAY page.
        bundle.putParcelable("data", submitBillInfo);
        SimpleBackActivity.startWithArgs(context, FragmentPage.YJPAY, bundle);
    }

    public static void openAccountSafe(Context context) {
        SimpleBackActivity.start(context, FragmentPage.ACCOUNT_SAFE);
    }

    public static void openBrowser(final Context context, final String url) {
        // Only the url is sent; openBrowserWithTitle adds a title and an optional "via" flag.
        final Bundle b = new Bundle();
        b.putString("url", url);
        Intent intent = new Intent(context, BrowserActivity.class);
        intent.putExtras(b);
        context.startActivity(intent);
    }

    public static void openYjH5(final Context context, final String url) {
        YJH5Activity.start(context, url);
    }

    public static void openBrowserWithTitle(final Context context, final String url, final String title, boolean... isDirect) {
        Bundle b = new Bundle();
        b.putString("url", url);
        b.putString("title", title);
        // "via" is put only when the caller supplied a value, and only the first one counts.
        if (isDirect.length > 0) {
            b.putBoolean("via", isDirect[0]);
        }
        Intent intent = new Intent(context, BrowserActivity.class);
        intent.putExtras(b);
        context.startActivity(intent);
    }


    /**
     * The extras are the same as in openBrowserWithTitle, but the target is
     * ContractBrowserActivity.
     */
    public static void openContractBrowser(final Context context, final String url, final String title, boolean... isDirect) {
        Bundle b = new Bundle();
        b.putString("url", url);
        b.putString("title", title);
        if (isDirect.length > 0) {
            b.putBoolean("via", isDirect[0]);
        }
        Intent intent = new Intent(context, ContractBrowserActivity.class);
        intent.putExtras(b);
        context.startActivity(intent);
    }

    public static void openHouseDetailWeb(Context context) {
        context.startActivity(new Intent(context, HouseDetailWebActivity.class));
    }

    public static void openBrowserByUrl(final Context context, final String url, boolean... isDirect) {
        // The varargs are forwarded as they are, so "via" is set exactly when the caller gave a
        // value; the title is always an empty string.
        openBrowserWithTitle(context, url, "", isDirect);
    }

    public static void openImagePager(Context context, ArrayList<String> photoList, int parentPosition, boolean needEdit) {
        Intent intent = new Intent(context, ImagePagerActivity.class);
        // The photo list goes under "arrayUri", the first page to show under "pagerPosition", and
        // the edit switch under "needEdit".
        intent.putExtra("arrayUri", photoList);
        intent.putExtra("pagerPosition", parentPosition);
        intent.putExtra("needEdit", needEdit);
        context.startActivity(intent);
    }

    public static void openImagePagerNoEdit(Context context, ArrayList<String> photoList, int parentPosition) {
        openImagePager(context, photoList, parentPosition, false);
    }

    /**
     * 显示房间费用
     * 
     * @param context
     * @param recyclerView
     * @param roomPriceDetailVos
     */
    public static void showRoomPriceFees(Context context, RecyclerView recyclerView, List<RoomPriceDetailVo> roomPriceDetailVos) {
        // The adapter is filled before it is attached, and the grid has two columns, so five fee
        // entries lay out as three rows.
        RoomPriceFeeAdapter adapter = new RoomPriceFeeAdapter(context);
        adapter.setRoomPrices(roomPriceDetailVos);
        recyclerView.setLayoutManager(new ScrollGridLayoutManager(context, 2));
        recyclerView.setAdapter(adapter);
    }

    /**
     * 显示加载对话框
     * 
     * @param activity
     * @param timeOut
     */
    public static void showLoading(final Activity activity, final long... timeOut) {
        // All the work is posted to the UI thread, so callers may invoke this from any thread and
        // the dialog and Handler are still created there.
        UiUtils.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                // A null or finishing activity can't host a dialog, so the top activity from
                // ActivityStack is used in its place.
                final Activity target = activity == null || activity.isFinishing() ? ActivityStack.getTopActivity() : activity;
                // A new handler is made on every call, replacing the shared field, so timeout
                // messages reach a handler that holds the latest target.
                timeoutHandler = new TimeoutHandler(target);
                // A dialog is created and shown only when none exists; later calls reuse the
                // showing dialog and just restart the timeout below.
                if (loadingDialog == null) {
                    loadingDialog = new BounceLoadingDialog(target);
                    // The listener cancels the timer and drops queued timeout messages whenever
                    // the dialog goes away, including a dismissal from dismissLoading.
                    loadingDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            timer.cancel();
                            timeoutHandler.removeMessages(0);
                        }
                    });
                    loadingDialog.show();
                    // Creating the timer here gives the cancel on the next step an object to work
                    // on during the very first call.
                    timer = new Timer();
                }

                // Restarting means cancelling the previous timer and installing a fresh one, so
                // each showLoading call begins a full new timeout period.
                timer.cancel();
                timer = new Timer();
                // A what-0 message already queued from an earlier timer is removed so it cannot
                // fire for this new period.
                timeoutHandler.removeMessages(0);
                // The task captures its own Timer so the message it sends can be matched against
                // the shared field later.
                final Timer current = timer;
                // The delay is timeOut[0] milliseconds when one is given, otherwise 30000; for
                // example showLoading(a) times out after 30 s, showLoading(a, 5000L) after 5 s,
                // and any further values are ignored.
                timer.schedule(new TimerTask() {

                    @Override
                    public void run() {
                        // The one-shot timer is cancelled so its background thread ends after this
                        // single run.
                        current.cancel();
                        // Sending the timer as obj lets the handler accept the message only if no
                        // later showLoading has replaced the shared timer in the meantime.
                        timeoutHandler.obtainMessage(0, current).sendToTarget();
                    }
                }, timeOut.length == 0 ? 30 * 1000 : timeOut[0]);// 超时30s
            }
        });

    }

    /**
     * 关闭等待对话框
     */
    public static void dismissLoading() {
        // Any exception thrown by cancel or dismiss is caught and dropped, so callers never see a
        // failure from this method.
        try {
            // When no dialog is showing, the call does nothing, which makes repeated calls
            // harmless.
            if (loadingDialog != null) {
                timer.cancel();
                BounceLoadingDialog dialog = loadingDialog;
                // The field is cleared before dismiss, so the next showLoading builds a fresh
                // dialog; dismiss then triggers the listener, which clears pending timeout
                // messages.
                loadingDialog = null;
                dialog.dismiss();
            }
        } catch (Exception e) {
        }
    }

    /**
     * The handler is bound to the Looper of the thread that constructs it, which is the thread
     * running showLoading's Runnable. The activity is held through a SoftReference, so the handler
     * alone does not keep it alive.
     */
    private static class TimeoutHandler extends Handler {

        SoftReference<Activity> activityRef;

        TimeoutHandler(Activity activity) {
            activityRef = new SoftReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // If the activity has already been reclaimed, the message is dropped and the dialog
            // stays as it is.
            final Activity activity = activityRef.get();
            if (activity != null) {
                // Code 0 is the only message sent. The identity check on obj skips stale messages
                // from timers that a newer showLoading call has since replaced.
                if (msg.what == 0 && msg.obj == timer) {
                    // The timeout cancels Volley requests for the activity, closes the dialog,
                    // posts WaitingDialogHasTimeoutEvent to EventBus subscribers and shows a retry
                    // toast, in that order.
                    VolleyManager.getInstance().cancelRequests(activity); // 统一把volley Request 去掉
                    dismissLoading();
                    EventBus.getDefault().post(new Event.WaitingDialogHasTimeoutEvent());
                    UiUtils.showToast("请求超时,请重试");
                }
            }
        }
    }

    /**
     * 保洁
    */
    public static void openClean(Context context) {
    	SimpleBackActivity.start(context, FragmentPage.CLEAN);
    }
    
    /**
     * 维修
	*/
    public static void openRepair(Context context) {
    	SimpleBackActivity.start(context, FragmentPage.REPAIRE);
    }

    /**
     * 智能设备
    */
    public static void openDevice(Context context) {
    	SimpleBackActivity.start(context, FragmentPage.DEVICE);
    }

    public static void openAccountCards(Context context, int type) {
        Bundle bundle = new Bundle();
        // The caller's int is passed through under "type" to select which card list the page
        // shows.
        bundle.putInt("type", type);
        SimpleBackActivity.startWithArgs(context, FragmentPage.ACCOUNT_CARDS, bundle);
    }

    public static void openAddAccountCard(Context context) {
        SimpleBackActivity.start(context, FragmentPage.ADD_ACCOUNT_CARD);
    }

    public static void openSetPayPwd(Context context) {
        SimpleBackActivity.start(context, FragmentPage.SET_PAY_PWD);
    }

    public static void openModifyPayPwd(Context context) {
        SimpleBackActivity.start(context, FragmentPage.MODIFY_PAY_PWD);
    }

    public static void openModifyPayPwdByOldPwd(Context context) {
        SimpleBackActivity.start(context, FragmentPage.MODIFY_PAY_PWD_BY_OLDPWD);
    }

    public static void openModifyPayPwdByIdNum(Context context) {
        SimpleBackActivity.start(context, FragmentPage.MODIFY_PAY_PWD_BY_IDNUM);
    }

    public static void openAdvice(Context context, String adviceInfo) {
        Bundle bundle = new Bundle();
        // The advice text reaches the ADVICE page under "adviceInfo".
        bundle.putString("adviceInfo", adviceInfo);
        SimpleBackActivity.startWithArgs(context, FragmentPage.ADVICE, bundle);
    }

    public static void openAdviceHistory(Context context) {
        SimpleBackActivity.start(context, FragmentPage.ADVICE_HISTORY);
    }

    /**
     * 开关
    */
    public static void openAutoLock(Context context) {
        SimpleBackActivity.start(context, FragmentPage.AUTOLOCK);
    }
    

    public static void showError(VolleyError error) {
        // This only delegates, so error display rules live in ErrorMessages.
        ErrorMessages.showError(error);
    }

    /**
     * 进入智能门锁列表
     */
    public static void openDoorLockList(Context context) {
        context.startActivity(new Intent(context, DoorLockListActivity.class));
    }

    /**
     * 其他人的智能门锁
     */
    public static void openDoorLockOther(Context context, String perosnId, String roomId, ArrayList<TDoorKeysOfPersonItemBean> locks) {
        Intent intent = new Intent(context, DoorLockOtherActivity.class);
        // The person id, the room id and the parcelable lock list are sent under "person_id",
        // "room_id" and "locks".
        intent.putExtra("person_id", perosnId);
        intent.putExtra("room_id", roomId);
        intent.putParcelableArrayListExtra("locks", locks);
        context.startActivity(intent);
    }

    /**
     * 门锁授权
     */
    public static void openDoorLockAuthPager(Context context) {
        SimpleBackActivity.start(context, FragmentPage.DOORLOCK_AUTH_PAGER);
    }

    /**
     * 门锁授权列表
     */
    public static void openDoorLockAuthList(Context context) {
        Bundle bundle = new Bundle();
        // This always sends the fixed DoorLockAuthFragment.TYPE_FROM_OTHERS value, so the list
        // page opens in that mode.
        bundle.putInt("key_doorlock_auth", DoorLockAuthFragment.TYPE_FROM_OTHERS);
        SimpleBackActivity.startWithArgs(context, FragmentPage.DOORLOCK_AUTH_LIST, bundle);
    }

    /**
     * 门锁入口
     */
    public static void openDoorLockEntrance(Activity activity, boolean... show) {
        // An Activity is required rather than a Context, because overridePendingTransition is
        // called on it afterwards.
        Intent intent = new Intent(activity, DoorLockEntranceActivity.class);
        // Passing a show value selects mode 2 and forwards the flag; with no vararg the mode is 0,
        // and openDoorLockPwdMode below uses mode 1.
        if (show.length > 0) {
            intent.putExtra("doorlock_pwd_mode", 2);
            intent.putExtra("doorlock_pwd_show", show[0]);
        } else {
            intent.putExtra("doorlock_pwd_mode", 0);
        }

        activity.startActivity(intent);
        // This must follow startActivity directly so the push-up animations apply to this
        // transition.
        activity.overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
    }

    public static void openDoorLockPwdMode(Context context) {
        Intent intent = new Intent(context, DoorLockEntranceActivity.class);
        intent.putExtra("doorlock_pwd_mode", 1);
        context.startActivity(intent);
    }

    /**
     * 收货地址列表
     */
    public static void openAddressList(Fragment fragment, int requestCode) {
        // The address page is opened for a result with no arguments, and the request code returns
        // to this fragment.
        SimpleBackActivity.startForResult(fragment, requestCode, FragmentPage.ADDRESS_LIST);
    }
    /**
     * 添加钥匙
     */
    public static void openAddKeys(Fragment fragment, int requestCode, Bundle bundle) {
        // The bundle is passed through as it is, and the result returns to the fragment under
        // requestCode.
        SimpleBackActivity.startForResultWithArgs(fragment, requestCode, FragmentPage.ADD_KEYS, bundle);
    }
    /**
     * 填写个人信息
     */
    public static void openAddCount(Context context) {
        SimpleBackActivity.start(context, FragmentPage.ADD_COUNT);
    }

    /**
     * 验证登录页面
     *
     * @param direct2which 直接进入页面
     */
    public static void openLoginVerify(Context context, int direct2which) {
        Bundle bundle = new Bundle();
        // The key is spelled "direct2whitch", and it must stay as it is to match what the verify
        // page reads.
        bundle.putInt("direct2whitch", direct2which);
        SimpleBackActivity.startWithArgs(context, FragmentPage.LOGIN_VERTIFY, bundle);
    }

    /**
     * 房源列表
     *
     * @param context
     */
    public static void openRoomList(Context context) {
        SimpleBackActivity.start(context, FragmentPage.ROOM_LIST);
    }

    /**
     * 支付密码界面
     *
     * @param context
     */
    public static void openPayPwd(Context context) {
        Intent intent = new Intent(context, PayPwdActivity.class);
        context.startActivity(intent);
    }

    /**
     * 合同详情
     *
     * @param context
     * @param roomId
     */
    public static void openContractDetail(Context context, String roomId) {
        Bundle b = new Bundle();
        // The room id travels under "key_room_id", the same key used by the checkout and
        // staff-list pages.
        b.putString("key_room_id", roomId);
        SimpleBackActivity.startWithArgs(context, FragmentPage.CONTRAT_DETAIL, b);
    }

    /**
     * 退房预览
     *
     * @param context
     * @param roomId
     */
    public static void openCheckout(Context context, String roomId) {
        Bundle b = new Bundle();
        b.putString("key_room_id", roomId);
        SimpleBackActivity.startWithArgs(context, FragmentPage.CHECKOUT, b);
    }

    /**
     * 消息中心
     *
     * @param context
     */
    public static void openMessageCenter(Context context) {
        SimpleBackActivity.start(context, FragmentPage.MESSAGE_CENTER);
    }

    /**
     * 同住人
     *
     * @param context
     * @param roomId
     */
    public static void openStaffList(Context context, String roomId) {
        Bundle b = new Bundle();
        b.putString("key_room_id", roomId);
        SimpleBackActivity.startWithArgs(context, FragmentPage.STAFF_LIST, b);
    }

    /**
     * 设施
     *
     * @param context
     * @param personId
     * @param roomId
     */
    public static void openFacility(Context context, String personId, String roomId) {
        Bundle b = new Bundle();
        b.putString("key_person_id", personId);
        // The facility page uses "key_"-prefixed keys, while openFacilityApply and
        // openPrepayHistory send plain "person_id" and "room_id".
        b.putString("key_room_id", roomId);
        SimpleBackActivity.startWithArgs(context, FragmentPage.FACILITY, b);
    }

    /**
     * 实名认证
     *
     * @param context
     */
    public static void openCertification(Context context) {
        SimpleBackActivity.start(context, FragmentPage.CERTIFATION);
    }

    /**
     * 实名认证结果
     *
     * @param context
     */
    public static void openAuthenSuccess(Context context) {
        SimpleBackActivity.start(context, FragmentPage.AUTHENSUCCESS);
    }

    /**
     * 房间公告
     *
     * @param context
     * @param content
     */
    public static void openAnnouncements(Context context, String content) {
        Bundle b = new Bundle();
        // The content is stored under "key_mnnouncements", spelled exactly that way.
        b.putString("key_mnnouncements", content);
        SimpleBackActivity.startWithArgs(context, FragmentPage.ANNOUNCEMENTS, b);
    }

    /**
     * 预支付历史
     *
     * @param context
     * @param personId
     * @param roomId
     */
    public static void openPrepayHistory(Context context, String personId, String roomId) {
        Bundle b = new Bundle();
        b.putString("room_id", roomId);
        b.putString("person_id", personId);
        SimpleBackActivity.startWithArgs(context, FragmentPage.PREPAY_HISTORY, b);
    }

    /**
     * 预付充值
     *
     * @param context
     * @param userId
     * @param roomId
     */
    public static void openPrepayCharge(Context context, String userId, String roomId) {
        Bundle b = new Bundle();
        b.putString("user_id", userId);
        // The roomId argument is stored under "center_id", and the user id under "user_id".
        b.putString("center_id", roomId);
        SimpleBackActivity.startWithArgs(context, FragmentPage.PREPAY_CHARGE, b);
    }

    /**
     * 设备的配网，操作页面
     *
     * @param context
     */
    public static void openDeviceOperation(Context context, DeviceInfo deviceInfo) {
        Intent intent = new Intent(context, DeviceOperationActivity.class);
        // This starts DeviceOperationActivity directly, while openDeviceOperationPage puts the
        // same DeviceInfo in a bundle and uses SimpleBackActivity.startNewTask.
        intent.putExtra("device_info", deviceInfo);
        context.startActivity(intent);
    }

    /**
     * 设备操作页面
     *
     * @param context
     * @param deviceInfo
     */
    public static void openDeviceOperationPage(Context context, DeviceInfo deviceInfo) {
        Bundle b = new Bundle();
        b.putParcelable("device_info", deviceInfo);
        SimpleBackActivity.startNewTask(context, FragmentPage.DEVICE_OPERATION, b);
    }

    /**
     * 我的设备
     *
     * @param context
     */
    public static void openDeviceOwn(Context context) {
        SimpleBackActivity.start(context, FragmentPage.DEVICE_OWN);
    }

    /**
     * 开启门锁状态轮询
     */
    public static void startDoorLockPolling(Context context) {
        // Polling starts only when all three hold: the network is available, the user is logged in
        // and a non-empty room id is saved; otherwise nothing is started.
        if (SystemUtils.isNetworkAvailable()) {
            if (AppPrefs.isLoggedIn() && !TextUtils.isEmpty(AppPrefs.getRoomId())) {
                Intent intent = new Intent(context, DoorLockService.class);
                // The action string is what DoorLockService receives with this start request.
                intent.setAction("com.calveria.guest.action.doorlock.POLLING");
                context.startService(intent);
            }
        }
    }

    /**
     * 打开设施申请页面
     *
     * @param context
     * @param personId
     * @param roomId
     */
    public static void openFacilityApply(Context context, String personId, String roomId) {
        Bundle b = new Bundle();
        b.putString("person_id", personId);
        b.putString("room_id", roomId);
        SimpleBackActivity.startWithArgs(context, FragmentPage.FACILITY_APPLY, b);
    }

    /**
     * 打开设施详情Pager
     *
     * @param context
     * @param entranceType
     * @param facalityInfo
     */
    public static void openFacilityDetailPager(Context context, FacilityDetailEntranceType entranceType, FacalityInfo facalityInfo) {
        Bundle b = new Bundle();
        // Both facilityInfo and entranceType are dereferenced, so neither may be null. The
        // estateId field is stored under "state_id".
        b.putInt("model_id", facalityInfo.modelId);
        b.putInt("state_id", facalityInfo.estateId);
        b.putInt("order_id", facalityInfo.orderId);
        b.putInt("type", entranceType.getType());
        SimpleBackActivity.startWithArgs(context, FragmentPage.FACILITY_DETAIL_PAGER, b);
    }

    /**
     * 打开设施详情
     *
     * @param context
     * @param entranceType
     * @param facalityInfo
     */
    public static void openFacilityDetail(Context context, FacilityDetailEntranceType entranceType, FacalityInfo facalityInfo) {
        Bundle b = new Bundle();
        // The bundle is identical to openFacilityDetailPager's, and only the target page differs.
        b.putInt("model_id", facalityInfo.modelId);
        b.putInt("state_id", facalityInfo.estateId);
        b.putInt("order_id", facalityInfo.orderId);
        b.putInt("type", entranceType.getType());
        SimpleBackActivity.startWithArgs(context, FragmentPage.FACILITY_DETAIL, b);
    }

    public static void openFacilityDetailRule(Context context, String json) {
        Bundle b = new Bundle();
        // The rule JSON is passed as a raw string under "data".
        b.putString("data", json);
        SimpleBackActivity.startWithArgs(context, FragmentPage.FACILITY_DETAIL_RULE, b);
    }

    /**
     * 导航到：室主控制台
     *
     * @param context
     */
    public static void openRnOwner(Context context) {
        // The owner screen is started with no extras.
        context.startActivity(new Intent(context, RNOwnerActivity.class));
    }

    /**
     * 导航到：优惠券列表
     *
     * @param context
     */
    public static void openRnCouponList(Context context) {
        context.startActivity(new Intent(context, RNCouponListActivity.class));
    }

    /**
     * 导航到：选择优惠券
     *
     * @param context
     * @param data
     */
    public static void openRnSelectCoupon(Context context, String data) {
        Intent intent = new Intent(context, RNSelectCouponActivity.class);
        // Each RN screen that takes input gets one string under "data"; this one goes to the
        // coupon picker.
        intent.putExtra("data", data);
        context.startActivity(intent);
    }

    /**
     * 导航到：同住人管理
     *
     * @param context
     * @param data
     */
    public static void openRnTenantManager(Context context, String data) {
        Intent intent = new Intent(context, RNTenantManagerActivity.class);
        // The data string is passed unchanged, the same way as for the other RN screens.
        intent.putExtra("data", data);
        context.startActivity(intent);
    }


    /**
     * 导航到：同住人添加
     *
     * @param context
     * @param data
     */
    public static void openRnTenantAdd(Context context, String data) {
        Intent intent = new Intent(context, RNTenantAddActivity.class);
        intent.putExtra("data", data);
        context.startActivity(intent);
    }

    /**
     * 导航到：RN的webview
     *
     * @param context
     * @param data
     */
    public static void openRnWebView(Context context, String data) {
        Intent intent = new Intent(context, RNWebView.class);
        // The RN web view reads the same single "data" string as the other RN screens.
        intent.putExtra("data", data);
        context.startActivity(intent);
    }
}
