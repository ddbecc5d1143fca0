/*
 * Feedback form: the user writes up to 512 characters, picks a category with radio buttons and
 * attaches up to 3 photos. Photos returned by the picker are compressed into files and shown in a
 * grid, followed by an add tile. Tapping a photo opens a pager that can report deleted photos back
 * through onActivityResult. Submitting uploads the text, the category code and the photo files
 * with the org, person and room ids from AppPrefs, then closes the page when the result's error
 * code is 0. loadData must run before any picker result arrives, because it creates fileHelper and
 * attaches the grid adapter.
 */
package com.calveria.apartment.v2.ui.home;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.vallalin.saas.beans.returnbean.ApiResult;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.calveria.apartment.v2.R;
import com.calveria.apartment.v2.storage.AppPrefs;
import com.calveria.apartment.v2.ui.PageNavigator;
import com.calveria.apartment.v2.ui.SimpleBackActivity;
import com.calveria.apartment.v2.vendor.BaseFragment;
import com.calveria.apartment.v2.vendor.net.ApartmentApi;
import com.calveria.apartment.v2.vendor.net.volley.JsonResponseCallback;
import com.calveria.apartment.v2.vendor.net.volley.core.VolleyError;
import com.calveria.apartment.v2.vendor.photopick.ImagePagerActivity;
import com.calveria.apartment.v2.vendor.photopick.PhotoItem;
import com.calveria.apartment.v2.vendor.photopick.PhotoPickActivity;
import com.calveria.apartment.v2.vendor.photopick.PickedPhoto;
import com.calveria.common.util.ImageCompressor;
import com.calveria.common.util.Logger;
import com.calveria.common.util.SimpleTextWatcher;
import com.calveria.common.util.StringUtils;
import com.calveria.common.util.UiUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 意见反馈
 */
public class AdviceFragment extends BaseFragment {
    @BindView(R.id.et_comment)
    EditText mEtComment;
    @BindView(R.id.tv_clear)
    TextView mTvClear;
    @BindView(R.id.rb_soft)
    RadioButton rbSoft;
    @BindView(R.id.rb_staff)
    RadioButton rbStaff;
    @BindView(R.id.rb_service)
    RadioButton rbService;
    @BindView(R.id.rg)
    RadioGroup rgb;
    @BindView(R.id.btn_submit)
    Button mBtnSubmit;
    @BindView(R.id.gridView)
    GridView gridView;
    /**
     * Created in loadData and used in onActivityResult to turn each picked image into a compressed
     * file before it is added.
     */
    ImageCompressor fileHelper;
    /**
     * Single source for both the grid and the upload. pickPhotos keeps its size at 3 or below by
     * limiting what the picker may return.
     */
    private ArrayList<PhotoItem> selectedPhotos = new ArrayList<>();
    /**
     * 100dp converted to pixels, used as both the width and the height of the thumbnail load size.
     */
    int thumbSize;
    private ImageSize imageSize;

    @Override
    public void onStart() {
        super.onStart();
        // The title bar's right action, which opens feedback history, is set again each time the
        // fragment starts.
        activity.getTitleBar().setRightText(R.string.history_mark);
        activity.getTitleBar().getRightCtv().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PageNavigator.openAdviceHistory(activity);
            }
        });
    }


    @Override
    protected void initViews(View contentView) {
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position equal to the photo count is the trailing add tile. For example, with 2
                // photos, positions 0 and 1 open the pager and position 2 opens the picker.
                if (position == selectedPhotos.size()) {
                    //相册
                    pickPhotos();
                } else {
                    //图片浏览
                    Intent intent = new Intent(activity, ImagePagerActivity.class);
                    List<String> images = new ArrayList<>();
                    for (PhotoItem selectedPhoto : selectedPhotos) {
                        images.add(selectedPhoto.getUri().toString());
                    }
                    intent.putExtra("arrayUri", (ArrayList<String>) images);
                    intent.putExtra("pagerPosition", position);
                    intent.putExtra("needEdit", true);
                    // Request code 100 comes back to onActivityResult with the list of URLs
                    // deleted in the pager.
                    startActivityForResult(intent, 100);
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_advice;
    }

    @Override
    protected void loadData() {
        // The filter caps input at 512 characters, and the counter starts at the full 512
        // remaining.
        mEtComment.setFilters(new InputFilter[]{new InputFilter.LengthFilter(512)});
        mTvClear.setText(String.valueOf(512));
        //计算剩余字数
        mEtComment.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                // Remaining characters. For example, 12 typed characters show 500.
                int resetCount = 512 - s.length();
                mTvClear.setText(String.valueOf(resetCount));
            }
        });

        mEtComment.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Submit is enabled only when text is present, so photos or a category alone
                // cannot be sent.
                mBtnSubmit.setEnabled(!StringUtils.isEmpty(mEtComment.getText()));
            }
        });
        // Page args may carry earlier feedback text. If present, it prefills the box and the
        // counter is set to 512 minus its length.
        Bundle bundle = ((SimpleBackActivity) activity).getPageArgs();
        if (bundle != null) {
            String advice = bundle.getString("adviceInfo");
            if (!StringUtils.isEmpty(advice)) {
                mEtComment.setText(advice);
                int resetCount = 512 - mEtComment.length();
                mTvClear.setText(String.valueOf(resetCount));
            }
        }
        fileHelper = new ImageCompressor(activity);
        thumbSize = UiUtils.dpToPx(100);
        imageSize = new ImageSize(thumbSize, thumbSize);
        // The adapter always has at least one tile, the add tile, so the grid is populated even
        // before any photo is picked.
        gridView.setAdapter(imageAdapter);
        imageAdapter.notifyDataSetChanged();
    }

    @OnClick({R.id.btn_submit, R.id.tv_clear})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_submit:
                submit();

                break;
            case R.id.tv_clear:
                // The counter view doubles as a clear button. Clearing the text fires the
                // watchers, which reset the counter to 512 and disable submit.
                mEtComment.getText().clear();
                break;
        }
    }

    /**
     * Maps the checked radio button to the category code sent to the server. When no button is
     * checked, the empty string is sent.
     */
    private String getAdviceType() {
        String adviceTypeId;
        switch (rgb.getCheckedRadioButtonId()) {
            case R.id.rb_soft:
                adviceTypeId = "1113001";
                break;
            case R.id.rb_staff:
                adviceTypeId = "1113002";
                break;
            case R.id.rb_service:
                adviceTypeId = "1113003";
                break;
            default:
                adviceTypeId = "";
        }
        return adviceTypeId;
    }

    /**
     * The loading indicator is dismissed on every path: a success with error code 0 shows a toast
     * and finishes the activity, a non-zero code or null result shows the failure toast, and a
     * network error is passed to showError. Each photo is uploaded as the file at its URI's path,
     * which is the compressed copy made in onActivityResult.
     */
    private void submit() {
        PageNavigator.showLoading(activity);
        ArrayList<File> fileArrayList = new ArrayList<>();
        for (PhotoItem photoItem : selectedPhotos) {
            File file = new File(photoItem.getUri().getPath());
            fileArrayList.add(file);
        }
        ApartmentApi.uploadAdvice(activity, AppPrefs.getOrgId(), AppPrefs.getPersonId(), AppPrefs.getRoomId(),
                getAdviceType(), mEtComment.getText().toString(), fileArrayList, new
                        JsonResponseCallback() {

                            @Override
                            protected void onSuccess(Object data) {
                                handleResult((ApiResult<String>) data);
                            }

                            protected void handleResult(ApiResult<String> items) {
                                PageNavigator.dismissLoading();
                                if (items != null && items.getErrorCode() == 0) {
                                    UiUtils.showToastRes(R.string.commit_success);
                                    activity.finish();
                                } else {
                                    UiUtils.showToastRes(R.string.commit_failed);
                                }
                            }

                            @Override
                            protected void onError(VolleyError error) {
                                PageNavigator.dismissLoading();
                                PageNavigator.showError(error);
                            }
                        });
    }

    //--------------------------------------图片选取与展示----------------------------

    private void pickPhotos() {
        // The picker is told how many photos may still be added. For example, with 1 photo already
        // attached it may return up to 2; at 3 it is not opened and a toast shows the limit.
        int maxNumber = 3;
        int selectCount = maxNumber - selectedPhotos.size();
        if (selectCount <= 0) {
            UiUtils.showToast(String.format(UiUtils.getString(R.string.max_photos), maxNumber));
            return;
        }
        Intent intent = new Intent(activity, PhotoPickActivity.class);
        intent.putExtra("EXTRA_MAX", selectCount);
        startActivityForResult(intent, 1003);
    }

    /**
     * Grid adapter with one tile per photo plus a trailing add tile. It keeps every holder it
     * creates so that an async image load can find the views that still show the loaded URI.
     */
    private BaseAdapter imageAdapter = new BaseAdapter() {
        ArrayList<ImageHolder> holders = new ArrayList<>();

        @Override
        public Object getItem(int position) {
            return getPhoto(position);
        }

        @Override
        public int getCount() {
            return selectedPhotos.size() + 1;
        }

        // Only valid for positions below selectedPhotos.size(). The add tile has no photo behind
        // it, and ArrayList.get throws for that position.
        public PhotoItem getPhoto(int position) {
            PhotoItem photoItem = selectedPhotos.get(position);
            return photoItem;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ImageHolder holder;

            if (convertView == null) {
                holder = new ImageHolder();
                holder.imageView = (ImageView) (activity.getLayoutInflater().inflate(R.layout.image_add, parent, false));
                holders.add(holder);
                holder.imageView.setTag(holder);
            } else {
                holder = (ImageHolder) convertView.getTag();
            }
            // Last position is the add tile. With 3 photos the count is 4, so the tile is made
            // INVISIBLE, keeping its grid cell while blocking further picks. Its uri is set to ""
            // so that no finished load paints a photo onto it.
            if (position == this.getCount() - 1) {
                if (getCount() == 4) {
                    holder.imageView.setVisibility(View.INVISIBLE);
                } else {
                    holder.imageView.setVisibility(View.VISIBLE);
                    holder.imageView.setImageResource(R.mipmap.make_image_add); //设置添加图片icon
                    holder.uri = "";
                }
            } else {//设置展示图片
                holder.imageView.setVisibility(View.VISIBLE);
                Uri uri = selectedPhotos.get(position).getUri();
                holder.uri = uri.toString();
                // The load is async and views are recycled. The callback therefore sets the bitmap
                // on every holder whose current uri matches the loaded one, instead of on the
                // holder that started the load.
                ImageLoader.getInstance().loadImage(uri.toString(), imageSize, new SimpleImageLoadingListener() {

                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        for (ImageHolder iholder : holders) {
                            if (iholder.uri.equals(imageUri)) {
                                iholder.imageView.setImageBitmap(loadedImage);
                            }
                        }
                    }
                });
            }

            return holder.imageView;
        }

        // Every refresh also re-applies the grid's visibility from the current count.
        @Override
        public void notifyDataSetChanged() { //刷新图片的时候需要判断gridview是否隐藏
            super.notifyDataSetChanged();
            gridView.setVisibility(this.getCount() > 0 ? View.VISIBLE : View.GONE);
        }

        class ImageHolder {
            ImageView imageView;
            String uri = "";
        }
    };

    private Uri cameraUri;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Picker result: each PickedPhoto path is parsed, compressed and appended. Any exception
        // stops the remaining photos and shows the compression-failed toast, while photos added
        // before the failure stay. The grid is refreshed either way.
        if (requestCode == 1003) {
            if (resultCode == Activity.RESULT_OK) {
                try {
                    ArrayList<PickedPhoto> photoList = (ArrayList<PickedPhoto>) data.getSerializableExtra("data");
                    for (PickedPhoto b : photoList) {
                        Uri selectedImage = Uri.parse(b.path);
                        File uniFile = fileHelper.compressImage(selectedImage);
                        selectedPhotos.add(new PhotoItem(uniFile));
                    }
                } catch (Exception e) {
                    UiUtils.showToastRes(R.string.scale_pic_failed);
                    Logger.e(e.toString());
                }
                imageAdapter.notifyDataSetChanged();
            }
        } else if (requestCode == 1005) {
            if (resultCode == Activity.RESULT_OK) {
                try {
                    File uniFile = fileHelper.compressImage(cameraUri);
                    selectedPhotos.add(selectedPhotos.size(), new PhotoItem(uniFile));
                    imageAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    UiUtils.showToastRes(R.string.scale_pic_failed);
                    Logger.e(e.toString());
                }
            }
        } else if (requestCode == 100) {
            if (resultCode == Activity.RESULT_OK) {
                ArrayList<String> mDelUrls = data.getStringArrayListExtra("mDelUrls");
                for (String url : mDelUrls) {
                    for (int i = 0; i < selectedPhotos.size(); i++) {
                        if (selectedPhotos.get(i).getUri().toString().equals(url)) {
                            selectedPhotos.remove(i);
                        }
                    }
                    imageAdapter.notifyDataSetChanged();
                }
            }
        } else {
            // Any other request code is passed on to the base fragment.
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    //--------------------------------------图片选取结束



}
