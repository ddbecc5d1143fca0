/*
 * Collects a person's name, ID card type and number plus photos of both sides of the card, and
 * submits them as an identity verification request. When the stored verification status is 3,
 * loadData fetches the latest earlier submission, shows its refusal text in a banner and prefills
 * the form. Tapping a card side opens an action sheet offering camera or gallery. onActivityResult
 * compresses the returned image, shows it and keeps the file as frontFile or backFile, depending
 * on the request code. handleRefresh checks the fields and both files, uploads them, and on reply
 * posts refresh events and finishes the activity.
 */
package com.calveria.apartment.v2.ui.userinfo;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.AppCompatCheckedTextView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calveria.apartment.v2.R;
import com.calveria.apartment.v2.bean.AuthenInfo;
import com.calveria.apartment.v2.bean.Event;
import com.calveria.apartment.v2.storage.AppPrefs;
import com.calveria.apartment.v2.ui.PageNavigator;
import com.calveria.apartment.v2.vendor.BaseFragment;
import com.calveria.apartment.v2.vendor.net.ApartmentApi;
import com.calveria.apartment.v2.vendor.net.volley.JsonResponseCallback;
import com.calveria.apartment.v2.vendor.net.volley.core.VolleyError;
import com.calveria.apartment.v2.vendor.refresh.inner.ApiResult;
import com.calveria.apartment.v2.widget.ActionSheet;
import com.calveria.apartment.v2.widget.ActionSheetDismissListener;
import com.calveria.common.util.CameraUtils;
import com.calveria.common.util.ImageCompressor;
import com.calveria.common.util.StringUtils;
import com.calveria.common.util.UiUtils;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AuthenFragment extends BaseFragment implements ActionSheetDismissListener {
    /**
     * Request codes passed when starting the camera or gallery; onActivityResult compares against
     * them to decide whether the picked image fills the front (1005) or back (1006) slot.
     */
    private final int requestCodeUp = 1005;
    private final int requestCodeBack = 1006;

    @BindView(R.id.iv_imgup)
    ImageView mIvImgup;
    @BindView(R.id.iv_imgback)
    ImageView mIvImgback;
    @BindView(R.id.et_name)
    EditText mEtName;
    @BindView(R.id.tv_cardtype)
    AppCompatCheckedTextView mTvCardtype;
    @BindView(R.id.et_cardnumber)
    EditText mEtCardnumber;
    @BindView(R.id.ly_authen_conent)
    LinearLayout mTopContent;
    @BindView(R.id.txt_authen_info)
    TextView mTopInfo;

    /**
     * Card type code sent with the upload; it is set from an earlier submission in fillAuthenInfo
     * or when the card-type action sheet reports a pick.
     */
    private String idType = "";
    /**
     * Created in loadData; loadPhoto uses it to turn a content or camera URI into a compressed
     * file.
     */
    private ImageCompressor imageFileHelper;
    /**
     * Shared by startCamera and onActivityResult: the camera writes to the URI set before
     * launching. When the result intent carries no URI, as with a camera capture using
     * EXTRA_OUTPUT, that earlier value is the one loaded. A gallery pick replaces it with the
     * returned URI.
     */
    private Uri photoUri;
    /**
     * Compressed photos of the card's two sides; handleRefresh refuses to submit while either is
     * null, and a failed compression leaves the slot null.
     */
    private File frontFile;
    private File backFile;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_certification;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Re-applied on every start, which includes coming back from the camera or gallery screen.
        activity.getTitleBar().setRightText(UiUtils.getString(R.string.submit));
    }

    @Override
    protected void loadData() {
        imageFileHelper = new ImageCompressor(activity);
        // status 3: load the earlier submission together with its refusal reason
        if (3 == AppPrefs.getPersonAuthenStatus()) {
            // Fetched asynchronously; onError does nothing, so on failure the form stays empty and
            // the banner's visibility is left as it was.
            ApartmentApi.fetchLatestAuthens(activity, AppPrefs.getPersonId(), new JsonResponseCallback() {
                @Override
                protected void onSuccess(Object response) {
                    handleAuthenInfo((ApiResult) response);
                }

                @Override
                protected void onError(VolleyError error) {

                }

                // The banner is shown only when the call succeeded with data. Its text is the
                // refusal type description followed directly, with no separator, by the remark
                // when one is present; for example "Photo unclear" and "retake" give "Photo
                // unclearretake".
                protected void handleAuthenInfo(ApiResult<AuthenInfo> res) {
                    if (res.isSuccess() && res.getData() != null) {
                        mTopContent.setVisibility(View.VISIBLE);
                        String info = res.getData().getRefuseTypeDesc();
                        if (!StringUtils.isEmpty(res.getData().getRemark())) {
                            info = info + res.getData().getRemark();
                        }
                        mTopInfo.setText(info);
                        fillAuthenInfo(res.getData());
                    }
                }
            });
        }
    }

    /**
     * Prefills name and number through StringUtils.toString and keeps the earlier card type code,
     * so a resubmission that never reopens the type sheet sends it again.
     */
    private void fillAuthenInfo(AuthenInfo authenInfo) {
        mEtName.setText(StringUtils.toString(authenInfo.getCustomerName()));
        mEtCardnumber.setText(StringUtils.toString(authenInfo.getIdNo()));
        this.idType = authenInfo.getIdType();
        mTvCardtype.setText(authenInfo.getIdTypeDesc());
    }

    /**
     * One handler for the three tappable areas, dispatched by view id; both photo areas share
     * showPhotoChoice and differ only in the request code, which later decides which side the
     * result fills.
     */
    @OnClick({R.id.tv_cardtype, R.id.content_up, R.id.content_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cardtype:
                showCardTypeChoice();
                break;
            case R.id.content_up: // 正面
                showPhotoChoice(requestCodeUp);
                break;
            case R.id.content_back:
                showPhotoChoice(requestCodeBack);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (data != null && data.getData() != null) {
            photoUri = data.getData();
        }
        // A result that is not RESULT_OK leaves the earlier file and preview untouched, even
        // though photoUri may already have been replaced above.
        if (requestCode == requestCodeUp && resultCode == Activity.RESULT_OK) {
            frontFile = loadPhoto(mIvImgup, photoUri);
        } else if (requestCode == requestCodeBack && resultCode == Activity.RESULT_OK) {
            backFile = loadPhoto(mIvImgback, photoUri);
        }
    }

    /**
     * An exception from compressImage returns null, while one thrown only by setImageURI still
     * returns the compressed file, so the slot can be filled without a visible preview.
     */
    private File loadPhoto(ImageView imageView, Uri uri) {
        File compressedFile = null;
        try {
            compressedFile = imageFileHelper.compressImage(uri);
            imageView.setImageURI(Uri.fromFile(compressedFile));
        } catch (Exception e) {

        }
        return compressedFile;
    }

    /**
     * 显示选择照片方式
     *
     * @param requestCode 请求码
     */
    private void showPhotoChoice(final int requestCode) {
        // Item positions follow the photoChoice array order: 0 starts the camera, 1 the gallery,
        // and any other position does nothing.
        String[] photoChoice = activity.getResources().getStringArray(R.array.photoChoice);
        ActionSheet.show(activity, UiUtils.getString(R.string.plz_choose), Arrays.asList(photoChoice), new ActionSheet.ActionSheetListener() {
            @Override
            public void onItemClick(int position, String item) {
                switch (position) {
                    case 0:
                        startCamera(requestCode);
                        break;
                    case 1:
                        startGallery(requestCode);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    private void showCardTypeChoice() {
        String[] photoChoice = activity.getResources().getStringArray(R.array.cardChoice);
        // The type view stays checked while the sheet is open; it is unchecked after a pick below,
        // or in onDismissed, the dismiss listener callback.
        mTvCardtype.setChecked(true);
        ActionSheet.show(activity, UiUtils.getString(R.string.choose_idcard_type), Arrays.asList(photoChoice), new ActionSheet.ActionSheetListener() {
            @Override
            public void onItemClick(int position, String item) {
                switch (position) {
                    case 0:
                        idType = "";
                        break;
                    case 1:
                        idType = "";
                        break;
                    case 2:
                        idType = "";
                        break;
                    case 3:
                        idType = "";
                        break;
                    default:
                        break;
                }
                mTvCardtype.setChecked(false);
                mTvCardtype.setText(item);
            }
        });
    }

    @Override
    public void onDismissed() {
        mTvCardtype.setChecked(false);
    }

    /**
     * 打开照相
     */
    private void startCamera(final int requestCode) {
        // CameraUtils.createImageUri supplies the target that the camera app writes the full image
        // to, and onActivityResult reads it back through photoUri.
        Intent openAlbumIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        photoUri = CameraUtils.createImageUri();
        openAlbumIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        startActivityForResult(openAlbumIntent, requestCode);
    }

    /**
     * 打开相册
     */
    private void startGallery(final int requestCode) {
        // ACTION_PICK over external image media; the chosen item's URI comes back as the result
        // intent's data.
        Intent openAlbumIntent = new Intent(Intent.ACTION_PICK);
        openAlbumIntent.setData(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(openAlbumIntent, requestCode);
    }

    @Override
    public boolean handleRefresh() {
        // Each check shows a toast and returns true before any network call. The order is name,
        // card number, front photo, back photo, so only the first missing item is reported.
        if (StringUtils.isEmpty(mEtName.getText().toString())) {
            UiUtils.showToast(UiUtils.getString(R.string.input_name));
            return true;
        }
        if (StringUtils.isEmpty(mEtCardnumber.getText().toString())) {
            UiUtils.showToastRes(R.string.input_idcard_number);
            return true;
        }
        if (null == frontFile) {
            UiUtils.showToast(UiUtils.getString(R.string.upload_front_idcard));
            return true;
        }
        if (null == backFile) {
            UiUtils.showToast(UiUtils.getString(R.string.upload_back_idcard));
            return true;
        }

        // Front is added before back, and that is the order in which the images are handed to
        // uploadIdCard.
        List<File> images = new ArrayList<>();
        images.add(frontFile);
        images.add(backFile);
        PageNavigator.showLoading(activity);
        // Sends org id, person id, the typed name and number, the current idType and the two
        // files; the loading indicator shown above is dismissed in every callback path.
        ApartmentApi.uploadIdCard(activity, StringUtils.toString(AppPrefs.getOrgId()), AppPrefs.getPersonId(), mEtName.getText().toString(), mEtCardnumber.getText().toString(), idType,
                new JsonResponseCallback() {
                    @Override
                    protected void onSuccess(Object response) {
                        ApiResult<String> res = (ApiResult) response;
                        handleAuthenInfo(res);
                    }

                    @Override
                    protected void onError(VolleyError error) {
                        PageNavigator.dismissLoading();
                        PageNavigator.showError(error);
                    }

                    // Both outcomes post RefreshCardAuthenEvent and finish the activity. Only
                    // success also writes status 2 locally, overwrites the stored description and
                    // posts RefreshPersonCardEvent. On failure the server message is toasted after
                    // finish is called.
                    protected void handleAuthenInfo(ApiResult<String> res) {
                        PageNavigator.dismissLoading();
                        if (res.isSuccess()) {
                            EventBus.getDefault().post(new Event.RefreshCardAuthenEvent());
                            UiUtils.showToast(UiUtils.getString(R.string.authen_commit_success_wati_2_handler));
                            // status 2: submitted, waiting for review
                            AppPrefs.setPersonAuthenStatus(2);
                            AppPrefs.setPersonAuthenDesc("");
                            EventBus.getDefault().post(new Event.RefreshPersonCardEvent());
                            activity.finish();
                        } else {
                            EventBus.getDefault().post(new Event.RefreshCardAuthenEvent());
                            activity.finish();
                            UiUtils.showToast(res.getMessage());
                        }
                    }
                }, images);
        return super.handleRefresh();
    }

}
