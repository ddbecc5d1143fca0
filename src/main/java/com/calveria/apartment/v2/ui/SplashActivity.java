/*
 * Runs the launch screen. It plays an entry animation, tries an automatic login, refreshes the
 * local city database and announcements, then opens the main screen with the announcements as
 * JSON. Two static flags, cityChecked and announcementsLoaded, become 1 when their background step
 * finishes. Both the animation end and SplashHandler check the bitwise AND of the flags, so
 * whichever finishes last moves on through proceedAfterAd. With a cached ad image, the animation
 * is short and a 3-second skip countdown follows; without one, main opens directly.
 */
package com.calveria.apartment.v2.ui;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.vallalin.saas.beans.returnbean.ApiResult;
import com.calveria.apartment.v2.R;
import com.calveria.apartment.v2.UnoContext;
import com.calveria.apartment.v2.bean.AnnouncementBean;
import com.calveria.apartment.v2.bean.CheckCityData;
import com.calveria.apartment.v2.bean.CustomRegisterBean;
import com.calveria.apartment.v2.service.InitializeService;
import com.calveria.apartment.v2.service.LoggerService;
import com.calveria.apartment.v2.storage.AppPrefs;
import com.calveria.apartment.v2.utils.AccountIconUtils;
import com.calveria.apartment.v2.utils.PushTagManager;
import com.calveria.apartment.v2.vendor.BaseActivity;
import com.calveria.apartment.v2.vendor.dao.CityDbHelper;
import com.calveria.apartment.v2.vendor.net.ApiUrls;
import com.calveria.apartment.v2.vendor.net.ApartmentApi;
import com.calveria.apartment.v2.vendor.net.volley.core.ApiError;
import com.calveria.apartment.v2.vendor.net.volley.core.Response;
import com.calveria.apartment.v2.vendor.net.volley.core.VolleyError;
import com.calveria.apartment.v2.vendor.net.volley.core.toolbox.FileDownloadRequest;
import com.calveria.apartment.v2.vendor.net.volley.core.toolbox.RequestQueueHolder;
import com.calveria.apartment.v2.vendor.net.volley.JsonResponseCallback;
import com.calveria.apartment.v2.vendor.net.volley.ApiRequest;
import com.calveria.apartment.v2.ui.loginregister.BooleanTask;
import com.calveria.common.storage.StoragePaths;
import com.calveria.common.util.DensityUtils;
import com.calveria.common.util.PrefsUtils;
import com.calveria.common.util.StringUtils;
import com.calveria.common.util.SystemUtils;
import com.calveria.common.util.UiUtils;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 启动屏。进行各种初始化操作
 */
public class SplashActivity extends BaseActivity {

    /**
     * Entry animation on the root layout. Its start triggers autoLogin, and its end checks whether
     * the background work is done.
     */
    private Animation splashAnimation;
    private ObjectAnimator skipAnimator;
    /**
     * Holds the activity weakly so a pending message does not keep a finished activity in memory;
     * messages arriving after it is collected are dropped.
     */
    private static class SplashHandler extends Handler {
        private final WeakReference<SplashActivity> activityRef;
        private SplashHandler(SplashActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            SplashActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            switch (msg.what) {
                // what is cityChecked & announcementsLoaded, so 1 & 1 = 1 lands here while any 0
                // gives 0 and is ignored. If the animation is still running, onAdAnimationEnd
                // proceeds instead when it ends.
                case 1:
                    if (activity.splashAnimation.hasEnded()) {//动画执行结束
                        activity.proceedAfterAd();
                    }
                    break;
            }
        }
    }

    /**
     * The flags are static, so their values outlive the activity instance. 1 means the step
     * finished.
     */
    private static int cityChecked = 0;
    private static int announcementsLoaded = 0;
    /**
     * Helper for the local city database; it is restored from assets when missing and replaced
     * after a downloaded update.
     */
    private CityDbHelper announcementDao = new CityDbHelper(this);
    private SplashHandler handler = new SplashHandler(this);
    /**
     * True when no ad image could be shown; set in initViews from loadAdImage.
     */
    private boolean showDefaultSplash;
    @BindView(R.id.activity_root) RelativeLayout mActivityRoot;
    @BindView(R.id.ad) ImageView mAdImage;
    @BindView(R.id.animProgress) ProgressBar mProgress;
    @BindView(R.id.pb_skip) ProgressBar mSkipPb;
    @BindView(R.id.tv_note) TextView mTvNote;
    @BindView(R.id.tv_version) TextView mTvVersion;
    @BindView(R.id.content_skip) FrameLayout mSkipContent;
    /**
     * Filled by the basic data version check. A non-empty downloadUrl makes checkCityVersion queue
     * an update download.
     */
    private String latestVersion;
    private String downloadUrl;
    /**
     * Collected by the announcement request and passed as JSON to the main screen or the ad
     * screen.
     */
    private List<AnnouncementBean> announcements = new ArrayList<>();

    @Override
    protected void initViews() {
        mSkipContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens main before cancelling: cancelSplash cancels the countdown, whose cancel
                // callback sets skipCancelled, and goToMain does nothing once that flag is set.
                goToMain();
                cancelSplash();
            }
        });

        mAdImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final String adUrl = AppPrefs.getAdUrl();
                if (!TextUtils.isEmpty(adUrl)) {
                    final String url = !adUrl.startsWith("http") ? "http://" + adUrl : adUrl;
                    PageNavigator.openAd(activity, url, AppPrefs.getAdTitle(), new Gson().toJson(announcements));
                    // Stops the entry animation listener and the countdown so that neither opens
                    // main after the ad screen.
                    cancelSplash();
                    finish();
                }
            }
        });

        // Reset here because the static fields may still hold 1 from an earlier launch.
        cityChecked = announcementsLoaded = 0;
        // loadAdImage returns true when no ad could be shown, which makes its result the
        // default-splash flag.
        showDefaultSplash = this.loadAdImage();
        loadSplashAnimation(showDefaultSplash);
        InitializeService.start(this);
    }

    @Override
    protected boolean useCustomTitleBar() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }


    @Override
    protected void loadData() {
        mTvVersion.setText(StringUtils.toString("V " + SystemUtils.getVersionName(this)));
        mTvNote.setText(String.format("build %s", UiUtils.getString(R.string.build_no)));
        mActivityRoot.setBackgroundResource(R.mipmap.loading_bg);
        UnoContext.screenHeightPx = DensityUtils.getScreenHeight(activity);
        UnoContext.screenWidthPx = DensityUtils.getScreenWidth(activity);
    }

    //入场动画
    private void loadSplashAnimation(boolean defaultSplash) {
        splashAnimation = AnimationUtils.loadAnimation(activity, R.anim.splash_start);
        // 1000 ms without an ad; 200 ms with one, so the ad and its countdown appear quickly.
        splashAnimation.setDuration(defaultSplash ? 1000 : 200);
        splashAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                autoLogin();
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                onAdAnimationEnd();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        mActivityRoot.setAnimation(splashAnimation);
    }

    /**
     * 尝试自动登录
     */
    private void autoLogin() {
        // A stored person id leads to a login with the saved name, password and device id. Without
        // one, login is skipped and enterApp runs directly.
        final String personId = AppPrefs.getPersonId();
        if (!StringUtils.isEmpty(personId)) {
            loginAndRegister(AppPrefs.getLoginName(), AppPrefs.getLoginPwd(), SystemUtils.getUniqueId(this));
        } else {
            enterApp();
        }
    }

    /**
     * Reached without a stored login, after a successful login, and after a login request error.
     * startBackgroundTasks here is what eventually sets the two ready flags.
     */
    private void enterApp() {
        PushTagManager.getInstance(this).syncTagsAndAlias();
        startService(new Intent(this, LoggerService.class));
        PageNavigator.startDoorLockPolling(this);
        startBackgroundTasks();
    }

    private void startSkipCountdown() {
        mSkipContent.setVisibility(View.VISIBLE);
        mSkipPb.setMax(100);
        mSkipPb.setProgress(100);
        // Animates the bar from 100 down to 0 over 3000 ms at a constant rate; reaching the end
        // opens main.
        skipAnimator = ObjectAnimator.ofInt(mSkipPb, "progress", 0).setDuration(3000);
        skipAnimator.setInterpolator(new LinearInterpolator());
        skipAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
            }
        });
        skipAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                goToMain();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                // Animator.cancel calls onAnimationCancel before onAnimationEnd, so this flag
                // stops the following end callback from opening main.
                skipCancelled = true;
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        skipAnimator.start();
    }

    boolean skipCancelled = false;
    /**
     * Runs once the animation has ended and both flags are 1. Without an ad, main opens at once;
     * with one, the skip countdown starts.
     */
    private void proceedAfterAd() {
        mProgress.setVisibility(View.INVISIBLE);
        if (showDefaultSplash) {
            goToMain();
        } else {
            startSkipCountdown();
        }
    }

    private void goToMain() {
        if (!skipCancelled) {
            PageNavigator.openMainWithData(this, new Gson().toJson(announcements));
            // first_open defaults to true and is cleared by WelcomeActivity, so the welcome screen
            // is started above main until it has been confirmed.
            if ((boolean) PrefsUtils.get(this, null, "first_open", true)) {//首次打开，欢迎页盖在主界面上
                startActivity(new Intent(this, WelcomeActivity.class));
            }
            finish();
        }
    }

    private void cancelSplash() {
        mActivityRoot.clearAnimation();
        // Removing the listener keeps onAnimationEnd from calling onAdAnimationEnd after the
        // splash has been left.
        splashAnimation.setAnimationListener(null);
        if (skipAnimator != null) {
            skipAnimator.cancel();
            skipAnimator = null;
        }
    }

    /**
     * Returns false only when the cached splash file exists and decodes to a bitmap, which is then
     * shown. A missing or undecodable file returns true.
     */
    private boolean loadAdImage() {
        File file = new File(SplashImageCache.splashPath);
        if (file.exists()) {
            Bitmap bitmap = BitmapFactory.decodeFile(SplashImageCache.splashPath);
            if (bitmap != null) {
                mAdImage.setImageBitmap(bitmap);
                return false;
            }
        }
        return true;
    }

    /**
     * 自动登录
     */
    private void loginAndRegister(String loginName, String password, String deviceId) {

        ApartmentApi.loginByDevice(this, loginName, password, deviceId, new JsonResponseCallback() {

            @SuppressWarnings("rawtypes")
            private void handleLoginResponse(ApiResult<CustomRegisterBean> result) {
                if (!result.isSuccess()) {
                    onLoginFailed();
                    return;
                }

                // 登录成功
                UnoContext.setPendingStatus(0);
                saveUserAndEnter(result.getData());
            }

            @Override
            @SuppressWarnings("unchecked")
            public void onSuccess(Object result) {
                handleLoginResponse((ApiResult<CustomRegisterBean>) result);
            }

            @Override
            protected void onError(VolleyError error) {
                // Error code 43505 clears the stored person id and session and sets pending status
                // -1. Any error, including this one, still enters the app.
                if (error instanceof ApiError &&
                        ((ApiError)error).getResponseCode() == 43505) {
                    AppPrefs.setPersonId("");
                    AppPrefs.setLoginInSession(false);
                    UnoContext.setPendingStatus(-1);
                }
                enterApp();
            }
        });
    }

    private void onLoginFailed() {
        // -2 is set for an unsuccessful result, -1 for error code 43505, and 0 on success.
        UnoContext.setPendingStatus(-2);
        AppPrefs.setPersonId("");
        AppPrefs.setLoginInSession(false);
    }

    private void saveUserAndEnter (CustomRegisterBean userInfo) {
        AccountIconUtils.saveUserInfo(userInfo);
        enterApp();
    }

    @SuppressWarnings("unchecked")
    private void startBackgroundTasks() {
        // Restores the database from bundled assets when none exists yet, before the version check
        // runs.
        if (!announcementDao.dbExists()) {
            announcementDao.resetDbFromAssets();
        }
        // params[0] is the stored basic data version for CheckCityTask, and params[1] is the last
        // announcement timestamp for AnnouncementTask.
        new InitTask().execute(AppPrefs.getBasicDataVersion(), AppPrefs.getAnnouncementTimestamp());
    }

    private class InitTask extends BooleanTask<String> {

        @Override
        @SuppressWarnings("unchecked")
        protected Boolean doInBackground(final String... params) {
            // This background method only posts to the UI thread, where the two tasks are started;
            // their own doInBackground does the work.
            UiUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (SystemUtils.isWifiConnected(SplashActivity.this)) {
                        new CheckCityTask().execute(params[0]);
                        new AnnouncementTask().execute(params[1]);
                    } else {
                        // Without Wi-Fi both steps are marked done at once, so 1 & 1 = 1 is sent
                        // and the splash moves on without network calls.
                        cityChecked = announcementsLoaded = 1;
                        handler.sendEmptyMessage(cityChecked & announcementsLoaded);
                    }
                }
            });
            return true;
        }
    }

    private void onAdAnimationEnd() {
        // If either flag is still 0, the progress bar is shown and the handler message from the
        // last step to finish proceeds instead.
        if ((cityChecked & announcementsLoaded) != 1) {//广告动画结束时，后台任务还在执行，显示progressbar
            mProgress.setVisibility(View.VISIBLE);
        } else {
            proceedAfterAd();
        }
    }

    private class AnnouncementTask extends BooleanTask<String> {

        @Override
        protected Boolean doInBackground(final String... params) {
            SplashActivity.this.fetchAnnouncements(params[0]);
            return true;
        }
    }

    private class CheckCityTask extends BooleanTask<String> {

        @Override
        protected Boolean doInBackground(String... params) {
            SplashActivity.this.checkCityVersion(params[0]);
            return true;
        }
    }

    private void checkCityVersion (final String versionNo) {
        RequestQueueHolder requestQueue = new RequestQueueHolder();
        // The stored version number is formatted into the URL. Turning off global error handling
        // keeps failures silent.
        ApiRequest apiRequest = new ApiRequest(String.format(ApiUrls.basicDataVersionUrl, versionNo),
                new JsonResponseCallback() {

                    @Override
                    @SuppressWarnings("unchecked")
                    protected void onSuccess(final Object result1) {
                        this.handleCityResult((ApiResult<CheckCityData>) result1);
                    }

                    private void handleCityResult(ApiResult<CheckCityData> result) {
                        // A null result, a nonzero error code or missing data leaves downloadUrl
                        // and latestVersion unchanged.
                        if (result == null || result.getErrorCode() != 0 || result.getData() == null) {
                            return;
                        }
                        CheckCityData data = result.getData();
                        SplashActivity.this.downloadUrl = data.getDownloadUrl();
                        SplashActivity.this.latestVersion = StringUtils.toString(data.getVersionNo());
                    }

                    @Override
                    protected void onError(final VolleyError error) {
                    }
                });
        apiRequest.setHandleGlobalErrors(false);
        requestQueue.add(apiRequest);

        // downloadUrl is read here, after queuing but without waiting for the version request. A
        // non-empty value queues the zip download into the database directory.
        if(!StringUtils.isEmpty(this.downloadUrl)) {
            requestQueue.add(new FileDownloadRequest(this.downloadUrl, StoragePaths.dbDir + File.separator + "temp.zip", new Response.Listener() {

                @Override
                public void onResponse(final Object file) {
                    this.onDownloadComplete((File) file);
                }

                private void onDownloadComplete(final File zipFile) {
                    try {
                        // latestVersion is recorded only if the database reset succeeds. Any
                        // exception keeps the old stored version, so the next launch checks again.
                        SplashActivity.this.announcementDao.resetDbFromTempZip();
                        AppPrefs.setBasicDataVersion(SplashActivity.this.latestVersion);
                    } catch (Exception ex) {
                        // ignored
                    }
                }
            }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(final VolleyError error) {
                }
            }));
            // The flag is set once the requests are queued, not when they finish; this step counts
            // as done on both branches.
            cityChecked = 1;
            SplashActivity.this.handler.sendEmptyMessage(cityChecked & announcementsLoaded);
        } else {
            cityChecked = 1;
            SplashActivity.this.handler.sendEmptyMessage(cityChecked & announcementsLoaded);
        }
    }

    private void fetchAnnouncements(String timestamp) {
        Map<String, String> params = new HashMap<>();
        params.put("timeStamp", timestamp);
        // 1: POST
        ApiRequest apiRequest = new ApiRequest(1, ApiUrls.latestAnnouncementUrl, params, new JsonResponseCallback() {

            @Override
            @SuppressWarnings("unchecked")
            protected void onSuccess(final Object result) {
                this.handleAnnouncementResult((ApiResult<List<AnnouncementBean>>) result);
            }

            private void handleAnnouncementResult(final ApiResult<List<AnnouncementBean>> result) {
                // Stores the server time in whole seconds, so 1234567 ms becomes "1234";
                // startBackgroundTasks reads this back as the next timestamp.
                AppPrefs.setAnnouncementTimestamp(result.getTime().getTime() / 1000L + "");

                if (result.getErrorCode() == 0) {
                    // Only error code 0 adds the returned items.
                    announcements.addAll(result.getData());
                }
            }

            @Override
            protected void onError(final VolleyError error) {
            }
        });

        apiRequest.setHandleGlobalErrors(false);
        RequestQueueHolder requestQueue = new RequestQueueHolder();
        requestQueue.add(apiRequest);
        // Marked done as soon as the request is queued. Items that arrive later are appended to
        // the list and are passed on only if main or the ad screen opens after that.
        announcementsLoaded = 1;
        handler.sendEmptyMessage(cityChecked & announcementsLoaded);
    }


}
