/*
 * Shows and edits the signed-in user's profile: avatar, nickname, sex, birthday and signature,
 * plus rows for the card page and the auth status. Displayed values are read from AppPrefs by
 * refreshPersonInfoViews, which also records baseline strings; onRefresh reloads the profile from
 * the server, saves it and repaints. Sex and birthday changes go to the server first and appear
 * only after error code 0. Nickname and signature come back from editor pages through
 * onActivityResult, and the avatar goes camera or gallery, then crop, then upload. handleBack
 * writes every field that differs from its baseline back to AppPrefs.
 */
package com.calveria.apartment.v2.ui.userinfo;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import com.vallalin.saas.beans.returnbean.ApiResult;
import com.calveria.apartment.v2.R;
import com.calveria.apartment.v2.ui.PageNavigator;
import com.calveria.apartment.v2.bean.CustomRegisterBean;
import com.calveria.apartment.v2.bean.Event;
import com.calveria.apartment.v2.storage.AppPrefs;
import com.calveria.apartment.v2.utils.AccountIconUtils;
import com.calveria.apartment.v2.vendor.net.ApartmentApi;
import com.calveria.apartment.v2.vendor.net.volley.JsonResponseCallback;
import com.calveria.apartment.v2.vendor.net.volley.core.VolleyError;
import com.calveria.apartment.v2.vendor.refresh.BaseRefreshFragment;
import com.calveria.apartment.v2.widget.ActionSheet;
import com.calveria.apartment.v2.widget.pickerview.TimePickerView;
import com.calveria.apartment.v2.widget.pickerview.view.WheelTime;
import com.calveria.common.util.CameraUtils;
import com.calveria.common.util.DateUtils;
import com.calveria.common.util.FileUtils;
import com.calveria.common.util.ImageUtil;
import com.calveria.common.util.StringUtils;
import com.calveria.common.util.UiUtils;
import com.calveria.common.widget.CircleImageView;

import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserInfoFragment extends BaseRefreshFragment implements View.OnClickListener {

    /**
     * Distinct codes let onActivityResult tell the launched pages apart; camera and gallery share
     * REQUEST_PICK_IMAGE because both feed the same crop step.
     */
    private final int REQUEST_PICK_IMAGE = 1005;
    private final int REQUEST_CROP_IMAGE = 1006;
    private final int REQUEST_NICKNAME = 1007;
    private final int REQUEST_PERSON_SIGN = 1008;

    private CircleImageView avatarView;
    private TextView nicknameView;
    private TextView sexView;
    private TextView birthdayView;
    private TextView authView;
    private TextView signView;
    /**
     * Built in initViews; handleBack closes it first when it is showing.
     */
    private TimePickerView timePicker;

    @Override
    protected View createContentView() {
        // Only finds views and makes this fragment the click listener of the seven rows; the rows
        // are filled with data in refreshPersonInfoViews.
        View view = inflateLayout(
                R.layout.fragment_userinfo);
        avatarView = (CircleImageView) view.findViewById(R.id
                .iv_avatar);
        nicknameView = (TextView) view.findViewById(R.id.tv_nickname);
        sexView = (TextView) view.findViewById(R.id.tv_sex);
        birthdayView = (TextView) view.findViewById(R.id.tv_birth);
        authView = (TextView) view.findViewById(R.id.tv_auth);
        signView = (TextView) view.findViewById(R.id.tv_sign);

        view.findViewById(R.id.ly_avatar_content)
                .setOnClickListener(this);
        view.findViewById(R.id.ly_nickname_content)
                .setOnClickListener(this);
        view.findViewById(R.id.ly_sex_content)
                .setOnClickListener(this);
        view.findViewById(R.id.ly_birth_content)
                .setOnClickListener(this);
        view.findViewById(R.id.ly_sign_content)
                .setOnClickListener(this);
        view.findViewById(R.id.ly_card_content)
                .setOnClickListener(this);
        view.findViewById(R.id.ly_auth_content)
                .setOnClickListener(this);

        return view;
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);
        // Selectable dates run from 1910-01-01 to the moment the picker is built, the wheel starts
        // at 1990-01-01, and a selection goes to updateBirthday.
        timePicker = new TimePickerView(activity, WheelTime.Type.YEAR_MONTH_DAY, DateUtils.parseDefault
                ("1910-01-01 00:00:00"), new Date());
        timePicker.setTime(DateUtils.parseDefault("1990-01-01 00:00:00"));
        timePicker.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                updateBirthday(date);
            }
        });

        // Fills the views from stored prefs before any server refresh and captures the baselines
        // handleBack compares against.
        refreshPersonInfoViews();
    }

    @Override
    public void onClick(View v) {
        // Ids without a case are ignored.
        switch (v.getId()) {
            //头像编辑
            case R.id.ly_avatar_content:
                showAvatarDialog();
                break;

            //昵称
            case R.id.ly_nickname_content:
                openNicknameEditor();
                break;

            //性别
            case R.id.ly_sex_content:
                showSexDialog();
                break;

            //生日
            case R.id.ly_birth_content:
                timePicker.show();
                break;

            //个性签名
            case R.id.ly_sign_content:
                openSignEditor();
                break;

            //名片
            case R.id.ly_card_content:
                openCardPage();
                break;

            //实名认证
            case R.id.ly_auth_content:
                AccountIconUtils.navigateByAuthStatus(activity);
                break;
        }
    }

    private void openCardPage() {
        PageNavigator.openMyCard(activity);
    }

    private void openSignEditor() {
        Bundle bundle = new Bundle();
        // An empty signature is passed as an empty string; the edited value returns under the
        // "personsign" extra in onActivityResult.
        bundle.putString("sign_key", StringUtils.isEmpty(signView.getText()) ? "" :
                signView.getText().toString());
        PageNavigator.openPersonalSign(this, bundle, REQUEST_PERSON_SIGN);
    }

    private void openNicknameEditor() {
        Bundle bundle = new Bundle();
        // Same pattern as the signature editor; the edited value returns under the "nickname"
        // extra.
        bundle.putString("nickname_key", StringUtils.isEmpty(nicknameView.getText()) ? ""
                : nicknameView
                .getText().toString());
        PageNavigator.openNickname(this, bundle, REQUEST_NICKNAME);
    }

    private void showSexDialog() {
        // The item text, not its position, goes to updateSex, so the labels in R.array.sexChoice
        // must match the R.string.sex_boy text compared there.
        String[] data = activity.getResources().getStringArray(R.array.sexChoice);
        ActionSheet.ActionSheetListener listener = new ActionSheet.ActionSheetListener() {
            @Override
            public void onItemClick(int position, String item) {
                updateSex(item);
            }
        };

        ActionSheet.show(activity, UiUtils.getString(R.string.choose_sex), Arrays.asList(data),
                listener);
    }

    private void showAvatarDialog() {
        String[] data = activity.getResources().getStringArray(R.array.photoChoice);
        ActionSheet.ActionSheetListener listener = new ActionSheet.ActionSheetListener() {
            @Override
            public void onItemClick(int position, String item) {
                // Position 0 opens the camera and 1 the gallery, so the order of
                // R.array.photoChoice must match; other positions do nothing.
                switch (position) {
                    case 0:
                        openCamera();
                        break;
                    case 1:
                        openGallery();
                        break;
                }
            }
        };

        ActionSheet.show(activity, UiUtils.getString(R.string.plz_choose), Arrays.asList(data),
                listener);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_PICK_IMAGE && resultCode == Activity.RESULT_OK) {
            // A gallery pick carries the image URI in data and replaces pendingImageUri; when data
            // has no URI, the one set in openCamera is used.
            if (data != null && data.getData() != null) {
                pendingImageUri = data.getData();
            }
            // The crop target is created before cropping and kept in a field because the crop
            // result is later read from this URI, not from the returned intent; the output is a
            // 640x640 square.
            cropOutputUri = CameraUtils.createImageUri();
            cropImage(pendingImageUri, cropOutputUri, 640, 640, REQUEST_CROP_IMAGE);
        } else if (requestCode == REQUEST_CROP_IMAGE && resultCode == Activity.RESULT_OK) {
            // Turns the stored crop URI into a file path for the upload.
            String picPath = FileUtils.getPathFromUri(activity, cropOutputUri);
            uploadAvatar(picPath);
        } else if (requestCode == REQUEST_NICKNAME && resultCode == Activity.RESULT_OK) {
            // Only the view changes here; prefs are written later in handleBack when this text
            // differs from the baseline.
            String nickname = data.getStringExtra("nickname");
            nicknameView.setText(nickname);
        } else if (requestCode == REQUEST_PERSON_SIGN && resultCode == Activity.RESULT_OK) {
            String personsign = data.getStringExtra("personsign");
            signView.setText(personsign);
        }

    }

    /**
     * 打开照相
     */
    private void openCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The capture is written to this URI, which onActivityResult later passes to cropping.
        pendingImageUri = CameraUtils.createImageUri();
        intent.putExtra(MediaStore.EXTRA_OUTPUT, pendingImageUri);
        startActivityForResult(intent, REQUEST_PICK_IMAGE);
    }

    /**
     * 打开相册
     */
    private void openGallery() {
        Intent intent2 = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent2, REQUEST_PICK_IMAGE);

    }

    /**
     * 裁剪图片
     */
    private void cropImage(Uri uri, Uri outputUri, int outputX, int outputY, int requestCode) {
        // Requests a 1:1 crop scaled to outputX by outputY and written as JPEG to outputUri;
        // return-data false keeps the bitmap out of the result intent, so callers read outputUri
        // instead.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", outputX);
        intent.putExtra("outputY", outputY);
        intent.putExtra("scale", true);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri);
        intent.putExtra("return-data", false);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true);
        startActivityForResult(intent, requestCode);
    }

    @Override
    public boolean handleBack() {
        // Returns true only when this call closed an open time picker; otherwise it saves edits
        // and returns false, so the back press is not consumed here.
        boolean hasHandled = false;

        if (timePicker.isShowing()) {
            hasHandled = true;
            timePicker.dismiss();
        } else {
            // Each field is compared with the baseline captured in refreshPersonInfoViews and
            // stored only when it differs, so edits made on this page reach AppPrefs on leaving.
            if (!nicknameView.getText().toString().equals(originalNickname)) {
                AppPrefs.setPersonNickname(nicknameView.getText().toString());
            }
            if (!sexView.getText().toString().equals(originalSex)) {
                AppPrefs.setPersonSexValue("男".equals(sexView.getText().toString()) ?
                        "1048001" : "1048002");
                AppPrefs.setSexDesc(sexView.getText().toString());
            }
            if (!birthdayView.getText().toString().equals(originalBirthday)) {
                AppPrefs.setBirthday(birthdayView.getText().toString());
            }
            if (!signView.getText().toString().equals(originalSign)) {
                AppPrefs.setPersonSign(signView.getText().toString());
            }

        }

        return hasHandled;
    }

    /**
     * @param sex 性别
     */
    private void updateSex(final String sex) {
        // Skips the request when the picked text equals the shown text, e.g. picking the value
        // already displayed sends nothing.
        String sexText = this.sexView.getText().toString();
        if (!sexText.equals(sex)) {
            // Any choice other than the R.string.sex_boy text is sent as "1048002".
            String sexValue = UiUtils.getString(R.string.sex_boy).equals(sex) ? "1048001" : "1048002";
            Map<String, String> params = new HashMap<>();
            params.put("customerId", AppPrefs.getPersonId());
            params.put("sex", sexValue);
            // The loading dialog is dismissed on both the success and the error path below.
            PageNavigator.showLoading(activity, new long[0]);
            ApartmentApi.uploadHeadPicMap(activity, params, new JsonResponseCallback() {
                @Override
                protected void onSuccess(Object result) {
                    handleResult((ApiResult<String>) result);
                }

                protected void handleResult(ApiResult<String> result) {
                    PageNavigator.dismissLoading();
                    // Only error code 0 updates the view and shows a toast; any other code just
                    // closes the dialog and leaves the old value shown.
                    if (result != null && result.getErrorCode() == 0) {
                        sexView.setText(sex);
                        UiUtils.showToast(UiUtils.getString(R.string.modify_success));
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

    private void updateBirthday(final Date date) {
        // Compares the shown text with the date in yyyy.MM.dd form, so picking 1990-01-01 while
        // "1990.01.01" is shown sends nothing; the server gets DateUtils.formatDefault output
        // while the view shows yyyy.MM.dd.
        if (!birthdayView.getText().equals(DateUtils.format(date, "yyyy.MM.dd"))) {
            Map<String, String> params = new HashMap<>();
            params.put("customerId", AppPrefs.getPersonId());
            params.put("birthday", DateUtils.formatDefault(date));
            PageNavigator.showLoading(activity, new long[0]);
            ApartmentApi.uploadHeadPicMap(activity, params, new JsonResponseCallback() {

                @Override
                protected void onSuccess(Object result) {
                    handleResult((ApiResult<String>) result);
                }

                protected void handleResult(ApiResult<String> result) {
                    PageNavigator.dismissLoading();
                    if (result != null && result.getErrorCode() == 0) {
                        birthdayView.setText(DateUtils.format(date, "yyyy.MM.dd"));
                        UiUtils.showToast(UiUtils.getString(R.string.modify_success));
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

    /**
     * 保存头像
     */
    private void uploadAvatar(final String picPath) {
        // Called only after a successful crop, with the local path of the cropped file.
        PageNavigator.showLoading(activity, new long[0]);
        ApartmentApi.uploadHeadPic(activity, AppPrefs.getPersonId(), picPath, new
                JsonResponseCallback() {
            @Override
            protected void onSuccess(Object result) {
                handleResult((ApiResult<String>) result);
            }

            protected void handleResult(ApiResult<String> result) {
                PageNavigator.dismissLoading();
                if (result != null && result.getErrorCode() == 0) {
                    avatarView.setImageBitmap(ImageUtil.imageLoader.loadImageSync("file://" +
                            picPath));
                    AppPrefs.setPersonAvatar(AppPrefs.getPersonId(), "file://" + picPath);
                    EventBus.getDefault().post(new Event.ChangeAvatarEvent());
                }
            }

            @Override
            protected void onError(VolleyError error) {
                PageNavigator.dismissLoading();
                PageNavigator.showError(error);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN) // 在ui线程执行
    public void changeAuthen(Event.RefreshCardAuthenEvent event) {
        // Runs on the main thread when the card auth state changes and calls the base class
        // startLoading.
        startLoading();
    }

    @Override
    public void onRefresh() {
        // Refresh entry point; reloads the profile from the server.
        loadPersonInfo();
    }

    /**
     * 加载用户信息
     */
    private void loadPersonInfo() {
        // The result of this call is read as an ApiResult of CustomRegisterBean.
        ApartmentApi.fetchAppVersion(activity, AppPrefs.getPersonId(), new JsonResponseCallback() {
            @Override
            protected void onSuccess(Object result) {
                handleResult((ApiResult<CustomRegisterBean>) result);
            }

            protected void handleResult(ApiResult<CustomRegisterBean> result) {
                // The refresh indicator is stopped on both outcomes.
                setRefreshing(false);
                // 处理缓存
                if (result.getErrorCode() == 0 && result.getData() != null) {
                    CustomRegisterBean registerBean = result.getData();
                    AccountIconUtils.saveUserInfo(registerBean);
                    refreshPersonInfoViews();
                    EventBus.getDefault().post(new Event.RefreshPersonCardEvent());
                }
            }

            @Override
            protected void onError(VolleyError error) {
                setRefreshing(false);
                PageNavigator.showError(error);

            }
        });
    }

    /**
     * 刷新用户信息
     */
    private void refreshPersonInfoViews() {
        String picUrl = StringUtils.toString(AppPrefs.getPersonAvatar(AppPrefs.getPersonId()));
        if (picUrl.startsWith("file://")) {
            avatarView.setImageBitmap(ImageUtil.imageLoader.loadImageSync(picUrl));
        } else {
            ImageUtil.displayImage(avatarView, picUrl);
        }

        // These baselines are what handleBack compares against, so any later change to a view
        // counts as an edit to store on leaving.
        originalNickname = AppPrefs.getPersonNickname();
        originalSex = AppPrefs.getSexDesc();
        originalBirthday = StringUtils.toString(AppPrefs.getBirthday());
        originalSign = AppPrefs.getPersonSign();


        nicknameView.setText(originalNickname);
        sexView.setText(originalSex);
        birthdayView.setText(originalBirthday);
        signView.setText(originalSign);

        // The auth text has no baseline and handleBack never stores it.
        this.authView.setText(AppPrefs.getPersonAuthenDesc());// 用户认证状态

    }

    /**
     * 原来的用户昵称
     */
    private String originalNickname;
    /**
     * 原来的用户性别
     */
    private String originalSex;
    /**
     * 原来的用户生日
     */
    private String originalBirthday;
    /**
     * 原来的用户个人签名
     */
    private String originalSign;
    /**
     * 拍照或者选择结束时用来接收Uri to裁剪图片
     */
    private Uri pendingImageUri;
    /**
     * 裁剪图片后的保存路径，在裁剪图片前生成，在裁剪后被使用
     */
    private Uri cropOutputUri;


}
