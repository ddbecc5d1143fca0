/*
 * Lets the user write feedback of up to 512 characters, attach one optional picture from the
 * gallery or camera, and submit both through the title bar's right action. Picking goes from
 * showPickDialog to onPickOptionSelected to a gallery or camera intent. onActivityResult treats
 * request code 0 as gallery and 1 as camera and decodes the image; showImagePreview then saves a
 * copy to a fixed temp file, and that file's path becomes imagePath. handleRefresh sends the text
 * and, when imagePath is set, that file; on success it closes the activity.
 */
package com.calveria.apartment.v2.ui.setting;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.vallalin.saas.beans.returnbean.ApiResult;
import com.calveria.apartment.v2.R;
import com.calveria.apartment.v2.storage.AppPrefs;
import com.calveria.apartment.v2.ui.PageNavigator;
import com.calveria.apartment.v2.utils.BitmapUtils;
import com.calveria.apartment.v2.utils.DialogUtil;
import com.calveria.apartment.v2.vendor.BaseFragment;
import com.calveria.apartment.v2.vendor.net.ApartmentApi;
import com.calveria.apartment.v2.vendor.net.volley.JsonResponseCallback;
import com.calveria.apartment.v2.vendor.net.volley.core.VolleyError;
import com.calveria.common.util.FileUtils;
import com.calveria.common.util.ImageCompressor;
import com.calveria.common.util.SimpleTextWatcher;
import com.calveria.common.util.StorageUtils;
import com.calveria.common.util.StringUtils;
import com.calveria.common.util.UiUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * Summary: 提交意见反馈
 */
public class FeedBackFragment extends BaseFragment {

    @BindView(R.id.et_comment)//意见描述
            EditText mEtComment;
    @BindView(R.id.tv_getImgs)//获取图片
            TextView mTvGetImgs;
    @BindView(R.id.tv_clear)//清除文字
            TextView mTvClear;
    @BindView(R.id.rl_img)
    View mLyImage;//图片容器
    @BindView(R.id.iv_clear_img)  //清除图片
            View mIvDel;

    @BindView(R.id.iv_img)  //图片显示
            ImageView mIvImage;

    /** 最大可输入字符数 */
    private static final int MAX_CHARS = 512;
    /**
     * Path of the file that is uploaded. It is the temp copy written by showImagePreview, not the
     * picked source, and it is null after the image is cleared.
     */
    private String imagePath;//图片路径
    /**
     * Set just before the camera is launched; onActivityResult reads this field to find the photo.
     */
    private String cameraPath;//拍照输出路径

    ImageCompressor activityHelper;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_feedback;
    }

    @Override
    protected void loadData() {
        activityHelper = new ImageCompressor(activity);

        // LengthFilter cuts typed or pasted text at 512 characters, so the counter below does not
        // go negative.
        mEtComment.setFilters(new InputFilter[]{new InputFilter.LengthFilter(MAX_CHARS)});
        // mTvClear acts as both the remaining-characters counter and the clear button; it shows
        // 512 for an empty box.
        mTvClear.setText(String.valueOf(MAX_CHARS));

        mEtComment.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Example: with 12 characters typed it shows 500. The title bar action is grey
                // while the box is empty and coloured once it has text, matching the empty check
                // in handleRefresh.
                mTvClear.setText(String.valueOf(MAX_CHARS - s.length()));
                activity.getTitleBar().getRightCtv().setTextColor(StringUtils.isEmpty(mEtComment.getText().toString()) ?
                        getResources().getColor(R.color.main_grey_light) : getResources().getColor(R.color.nav_back_text));
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        activity.getTitleBar().getTitleCtv().setText(R.string.title_fragment_feedback);
        activity.getTitleBar().setRightText(R.string.info_commit);
        // Starts grey because the comment box is empty when the page opens; the text watcher
        // recolours it.
        activity.getTitleBar().getRightCtv().setTextColor(UiUtils.getColor(R.color.main_grey_light));
    }

    @OnClick({R.id.tv_clear, R.id.tv_getImgs, R.id.iv_clear_img})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_clear: //清空输入框
                mEtComment.getText().clear();
                break;
            case R.id.tv_getImgs: //弹出选择框
                showPickDialog();
                break;
            case R.id.iv_clear_img: //清除图片
                // Clearing imagePath is what stops handleRefresh from attaching a file; the view
                // changes only swap the preview back to the add-picture prompt.
                imagePath = null;
                mIvImage.setImageBitmap(null);
                mLyImage.setVisibility(View.GONE);
                mTvGetImgs.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * 显示选择的对话框
     */

    private void showPickDialog() {
        DialogUtil.buildListDialog(activity, getResources().getStringArray(R.array.choose_picture), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // which is the item index in the choose_picture array: 0 opens the gallery, 1
                // opens the camera, and any other index is ignored.
                onPickOptionSelected(which);
            }
        }).show();
    }

    private void onPickOptionSelected(int option) {
        switch (option) {
            case 0: //打开相册
                chooseFromGallery();
                break;
            case 1: //打开相机
                takePhoto();
                break;
            default:
                break;
        }
    }

    /**
     * 从相册获取
     */

    private void chooseFromGallery() {
        startGalleryIntent();
    }


    private void startGalleryIntent() {
        // Below API 19 a GET_CONTENT chooser is used; from 19 on, a PICK intent on the external
        // image store is used. Both use request code 0, which onActivityResult handles as a
        // gallery result.
        if (Build.VERSION.SDK_INT < 19) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            startActivityForResult(
                    Intent.createChooser(intent, UiUtils.getString(R.string.choose_pics)), 0);
        } else {
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            intent.setType("image/*");
            startActivityForResult(
                    Intent.createChooser(intent, UiUtils.getString(R.string.choose_pics)), 0);
        }
    }
    /**
     * 拍照获取
     */
    private void takePhoto() {
        startCameraIntent();
    }

    private void startCameraIntent() {
        String path = "";
        // The photo folder is created only when external storage is mounted. Otherwise path stays
        // empty and the user is told that pictures cannot be saved.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/rentapp/Camera/";
            File file = new File(path);
            if (!file.exists()) file.mkdirs();
        }
        if(TextUtils.isEmpty(path) ) {
            UiUtils.showToast(UiUtils.getString(R.string.info_cannot_save_pics));
            return;
        }

        // File names follow yyyyMMddHHmmss plus .jpg, so each capture in a new second gets its own
        // file in the Camera folder.
        SimpleDateFormat timeFormat = new SimpleDateFormat("yyyyMMddHHmmss");
        String filename = timeFormat.format(new Date()) + ".jpg";
        Uri imageUri = Uri.fromFile(new File(path, filename));
        // Built from the same folder and name as imageUri, so the result handler can reopen the
        // file the camera wrote.
        cameraPath = path + filename;
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        startActivityForResult(cameraIntent, 1);
    }

    /**
     * Serves as the submit handler for the title bar action. An empty comment sends nothing. A
     * non-empty one is uploaded with a one-item file list when an image is attached, or with a
     * null list when none is. It returns true in both cases.
     */
    @Override
    public boolean handleRefresh() {
        if(!StringUtils.isEmpty(mEtComment.getText().toString())) {
            PageNavigator.showLoading(activity);
            ArrayList<File> files = null;

            if( !StringUtils.isEmpty(imagePath) ) {
                files = new ArrayList<>();
                files.add(new File(imagePath));
            }

            ApartmentApi.uploadCustomerRemark(activity,AppPrefs.getPersonId(),mEtComment.getText().toString(),
                    files, new JsonResponseCallback() {
                        @Override
                        protected void onSuccess(Object o) {
                            handleResult((ApiResult) o);
                        }

                        protected void handleResult(ApiResult<String> result) {
                            PageNavigator.dismissLoading();
                            // A non-zero error code shows the server's message and keeps the page
                            // open, so the user can try again.
                            if(result.getErrorCode() != 0) {//未成功
                                UiUtils.showToast(result.getMessage());
                            } else {//上传成功
                                UiUtils.showToast(UiUtils.getString(R.string.commit_success));
                                activity.finish();
                            }
                        }

                        @Override
                        protected void onError(VolleyError volleyError) {
                            // Network failures also dismiss the loading view before the error is
                            // shown, so the page is not left blocked.
                            PageNavigator.dismissLoading();
                            PageNavigator.showError(volleyError);
                        }
                    });
        }

        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled pick or capture leaves the current image and imagePath as they were.
        if (resultCode != Activity.RESULT_OK)
            return;

        if (requestCode == 0 ) {
            if (null != data) {
                Uri imageUri = data.getData();
                if (null != imageUri) {
                    // This local variable shadows the field. The field is updated only later, in
                    // showImagePreview, and only after decoding succeeds.
                    String imagePath = FileUtils.getPathFromUri(activity,imageUri);
                    loadImageFromPath(imagePath);
                }
            }
        } else if (requestCode == 1) {
            // This branch does not read data; the photo is loaded from the path saved before the
            // camera was launched.
            loadImageFromPath(cameraPath);
        }

    }

    private void loadImageFromPath(String path) {
        if(!TextUtils.isEmpty(path)){
            try {
                // Decodes a sampled bitmap with 512x512 as the size bound. A missing file is
                // logged, and the preview stays as it was.
                showImagePreview(BitmapUtils.decodeSampledStream(new FileInputStream(path),512,512));
            } catch (FileNotFoundException e) {
                com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
            }
        }
    }

    private void showImagePreview(Bitmap bitmap) {
        if(bitmap != null) {

            // Every picked image overwrites the same temp file under the external storage root, so
            // only one attachment exists at a time.
            String picPath = StorageUtils.getExternalStorageRoot()+"/rentapp/tempfile.png";
            StorageUtils.saveBitmap(bitmap,picPath);
            imagePath = picPath; //更新路径

            // A 100x100 thumbnail is shown. The full bitmap is recycled right after, so it must
            // already be saved to disk by this point.
            Bitmap thumbnail = BitmapUtils.scaleBitmap(bitmap,100,100);
            bitmap.recycle();
            mIvImage.setImageBitmap(thumbnail);
            mLyImage.setVisibility(View.VISIBLE);
            mTvGetImgs.setVisibility(View.GONE);
        }
    }
}
