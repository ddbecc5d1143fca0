/*
 * A repair-request form where the user chooses a service type, a time period, a description of up
 * to 1024 characters, up to three photos and a yes/no choice, then submits everything to
 * ApartmentApi.uploadServiceApply. The type names come from the service list in AppPrefs, and list
 * positions map back to service ids. Photos are added from PhotoPickActivity after compression and
 * removed through ImagePagerActivity's result, and photoAdapter shows them plus an add cell.
 * loadData restores a saved draft. onStop saves the current input as a draft unless it was
 * submitted, or clears the draft when nothing was entered.
 */
package com.calveria.apartment.v2.ui.home;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.InputFilter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.vallalin.saas.beans.ticket.config.TicketServiceBean;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.calveria.apartment.v2.R;
import com.calveria.apartment.v2.bean.RepaireDraft;
import com.calveria.apartment.v2.storage.AppPrefs;
import com.calveria.apartment.v2.ui.PageNavigator;
import com.calveria.apartment.v2.vendor.BaseFragment;
import com.calveria.apartment.v2.vendor.net.ApartmentApi;
import com.calveria.apartment.v2.vendor.net.volley.JsonResponseCallback;
import com.calveria.apartment.v2.vendor.net.volley.core.VolleyError;
import com.calveria.apartment.v2.vendor.photopick.ImagePagerActivity;
import com.calveria.apartment.v2.vendor.photopick.PhotoItem;
import com.calveria.apartment.v2.vendor.photopick.PhotoPickActivity;
import com.calveria.apartment.v2.vendor.photopick.PickedPhoto;
import com.calveria.apartment.v2.vendor.refresh.inner.ApiResult;
import com.calveria.apartment.v2.widget.ActionSheet;
import com.calveria.apartment.v2.widget.pickerview.MinutePeriodPickerView;
import com.calveria.common.dialog.CommonDialog;
import com.calveria.common.util.ImageCompressor;
import com.calveria.common.util.Logger;
import com.calveria.common.util.SimpleTextWatcher;
import com.calveria.common.util.StringUtils;
import com.calveria.common.util.UiUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class RepairFragment extends BaseFragment {
    @BindView(R.id.txt_Type)
    TextView mTxtType;
    @BindView(R.id.txt_time)
    TextView mTxtTime;
    @BindView(R.id.et_comment)
    EditText mEtInfo;
    @BindView(R.id.gridView)
    GridView gridView;
    @BindView(R.id.tv_clear)
    TextView mTvClear;
    @BindView(R.id.rg)
    RadioGroup rgb;
    @BindView(R.id.rb_yes)
    RadioButton rbYes;
    @BindView(R.id.rb_no)
    RadioButton rbNo;


    private MinutePeriodPickerView timePicker;
    private Date createdDate = new Date();
    private List<String> ticketNames;//工单名称
    private List<TicketServiceBean> ticketServices;
    /**
     * -9991 is the sentinel for "no type". submit, onStop and the draft restore all test for it.
     */
    private int repairType = -9991;//默认为-9991，表示没有选中任何工单
    private String selectedDate;//选择的时间段Date
    private String selectedPeriod;//选择的时间段period
    /**
     * The adapter reads this field on every call, so replacing the list, as the draft restore
     * does, needs only a notifyDataSetChanged.
     */
    private ArrayList<PhotoItem> photos = new ArrayList<>();

    private Uri cameraUri;
    int imageSizePx;
    private ImageSize imageSize;
    ImageCompressor imageHelper;

    /**
     * Set when the upload succeeds, so onStop does not store the finished form as a draft again.
     */
    boolean submitted = false;

    /*照片list*/
    private BaseAdapter photoAdapter = new BaseAdapter() {

        // Every holder ever created is kept, so an image load that finishes late can find
        // whichever views currently carry its uri. A recycled view that now shows another photo
        // does not match and is not painted.
        ArrayList<PhotoHolder> holders = new ArrayList<>();

        @Override
        public Object getItem(int position) {
            return getPhoto(position);
        }

        @Override
        public int getCount() {
            // One extra cell is the add button after the photos. For example, two photos give a
            // count of 3 and the add cell is at position 2.
            return photos.size() + 1;
        }

        public PhotoItem getPhoto(int position) {
            return photos.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final PhotoHolder holder;
            if (convertView == null) {
                holder = new PhotoHolder();
                holder.imageView = (ImageView) activity.getLayoutInflater().inflate(R.layout.image_add, parent, false);
                holders.add(holder);
                holder.imageView.setTag(holder);
            } else {
                holder = (PhotoHolder) convertView.getTag();
            }
            if (position == getCount() - 1) {
                // A count of 4 means three photos, the limit pickPhotos enforces, so the add cell
                // is hidden but keeps its place.
                if (getCount() == 4) {
                    holder.imageView.setVisibility(View.INVISIBLE);
                } else {
                    holder.imageView.setVisibility(View.VISIBLE);
                    holder.imageView.setImageResource(R.mipmap.make_image_add);
                    // The uri is reset so a load still pending for a photo this view showed
                    // earlier cannot overwrite the add icon.
                    holder.uri = "";
                }
            } else {
                holder.imageView.setVisibility(View.VISIBLE);
                Uri uri = photos.get(position).getUri();
                // The holder's uri is recorded before the asynchronous load, so onLoadingComplete
                // can match it.
                holder.uri = uri.toString();
                ImageLoader.getInstance().loadImage(uri.toString(), imageSize, new SimpleImageLoadingListener() {
                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        for (PhotoHolder each : holders) {
                            if (each.uri.equals(imageUri)) {
                                each.imageView.setImageBitmap(loadedImage);
                            }
                        }
                    }
                });
            }
            return holder.imageView;
        }

        @Override
        public void notifyDataSetChanged() {
            super.notifyDataSetChanged();
            // getCount is photos.size()+1, at least 1, so this keeps the grid visible.
            gridView.setVisibility(getCount() > 0 ? View.VISIBLE : View.GONE);
        }

        class PhotoHolder {
            ImageView imageView;
            String uri = "";
        }
    };

    @Override
    public void onStart() {
        super.onStart();
        //点击查询维修服务历史
        activity.getTitleBar().setRightText(R.string.history_mark);
        activity.getTitleBar().getRightCtv().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PageNavigator.openServiceListType1(activity);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_repair;
    }

    @Override
    protected void initViews(View view) {
        // The 1024-character cap matches the remaining-character counter.
        mEtInfo.setFilters(new InputFilter[]{new InputFilter.LengthFilter(1024)});

        mEtInfo.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                // The counter shows the characters left. For example, 1000 typed characters
                // display 24.
                mTvClear.setText(String.valueOf(1024 - s.length()));
            }
        });

        //点击选择或预览图片
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A position equal to photos.size() is the add cell. Any other position opens the
                // pager on all photo uris, starting at the tapped one, with editing enabled, and
                // its result comes back as request 100.
                if (position == photos.size()) {
                    pickPhotos();
                } else {
                    Intent intent = new Intent(activity, ImagePagerActivity.class);
                    ArrayList<String> uris = new ArrayList<>();
                    for (PhotoItem each : photos) {
                        uris.add(each.getUri().toString());
                    }
                    intent.putExtra("arrayUri", uris);
                    intent.putExtra("pagerPosition", position);
                    intent.putExtra("needEdit", true);
                    startActivityForResult(intent, 100);
                }
            }
        });
    }

    private void pickPhotos() {
        // For example, with one photo the picker may return at most two more. With three or more
        // it is not opened.
        int remain = 3 - photos.size();
        if (remain <= 0) {
            UiUtils.showToast(String.format(UiUtils.getString(R.string.max_photos), 3));
        } else {
            Intent intent = new Intent(activity, PhotoPickActivity.class);
            intent.putExtra("EXTRA_MAX", remain);
            startActivityForResult(intent, 1003);
        }
    }

    @Override
    protected void loadData() {
        mTvClear.setText(String.valueOf(1024));

        // ticketNames is built in the same order as ticketServices, so a position chosen in the
        // ActionSheet indexes the matching service. If the stored list is null, both stay null.
        ticketServices = AppPrefs.getRoomRepaireType();
        if (ticketServices != null) {
            ticketNames = new ArrayList<>();
            for (TicketServiceBean item : ticketServices) {
                ticketNames.add(item.getTicketName());
            }
        }
        timePicker = new MinutePeriodPickerView(activity);
        timePicker.setOnTimeSelectListener(new MinutePeriodPickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(String date, String period, String str) {
                mTxtTime.setText(str);
                selectedDate = date;
                selectedPeriod = period;
            }
        });

        imageHelper = new ImageCompressor(activity);

        imageSizePx = UiUtils.dpToPx(100);
        imageSize = new ImageSize(imageSizePx, imageSizePx);

        // The adapter is attached before the draft is restored, and a second notify below shows
        // the restored photos.
        gridView.setAdapter(photoAdapter);
        photoAdapter.notifyDataSetChanged();



        RepaireDraft draft = AppPrefs.getRepaireDraft();
        if (draft != null && !draft.isEmpty()) {
            // The type, its label and the date and period keys are restored only when the draft
            // holds a real type, not the -9991 sentinel.
            if (draft.getType() != -9991) {
                repairType = draft.getType();
                mTxtType.setText(draft.getTypeName());
                selectedDate = draft.getSelectDateStr();
                selectedPeriod = draft.getSelectPeriodKey();
            }
            mEtInfo.setText(draft.getInput());
            photos = draft.getPhotos();
            photoAdapter.notifyDataSetChanged();
            if (!StringUtils.isEmpty(draft.getInput())) {
                // The counter is recomputed because it was set to 1024 above. For example, a
                // 24-character draft shows 1000.
                mTvClear.setText(String.valueOf(1024 - draft.getInput().length()));
            }
            if (draft.isAllowed()) {
                rbYes.setChecked(true);
            } else {
                rbNo.setChecked(true);
            }
        }
    }

    @OnClick({R.id.tv_clear, R.id.choose_type, R.id.btn_submit, R.id.choose_time})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.choose_type:
                chooseType();
                break;
            case R.id.tv_clear:
                clearContent();
                break;
            case R.id.choose_time:
                chooseTime();
                break;
            case R.id.btn_submit:
                submit();
                break;
        }
    }

    private void submit() {
        // The type is checked before the time, so a form missing both reports only the missing
        // type.
        if (repairType == -9991) {//没有选择工单
            UiUtils.showToast(UiUtils.getString(R.string.choose_repaire_type));
        } else if (StringUtils.isEmpty(mTxtTime.getText().toString())) {
            UiUtils.showToast(UiUtils.getString(R.string.choose_repare_time));
        } else {
            final CommonDialog dialog = new CommonDialog(activity, R.style.dialog_common);
            dialog.setMessage(UiUtils.getString(R.string.hint_commit));
            dialog.setNegativeButton(UiUtils.getString(R.string.do_cancel), null);
            dialog.setPositiveButton(UiUtils.getString(R.string.do_sure), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog2, int which) {
                    dialog.dismiss();
                    // The yes/no choice is read when the user confirms, not when the dialog opens.
                    boolean allowed = rgb.getCheckedRadioButtonId() == R.id.rb_yes;
                    ArrayList<File> files = new ArrayList<>();
                    for (PhotoItem p : photos) {
                        // Each photo's uri path becomes a File. Photos added here come from
                        // compressed files.
                        files.add(new File(p.getUri().getPath()));
                    }
                    // The loading view is dismissed on both the success and error paths.
                    PageNavigator.showLoading(activity);
                    ApartmentApi.uploadServiceApply(activity,
                            AppPrefs.getPersonId(),
                            AppPrefs.getRoomId(),
                            repairType,
                            selectedDate,
                            selectedPeriod,
                            allowed,
                            mEtInfo.getText().toString(),
                            files,
                            new JsonResponseCallback() {
                                @Override
                                protected void onSuccess(Object rsp) {
                                    handleResponse((ApiResult<String>) rsp);
                                }

                                protected void handleResponse(final ApiResult<String> response) {
                                    PageNavigator.dismissLoading();
                                    if (response.isSuccess()) {
                                        UiUtils.showToast(UiUtils.getString(R.string.commit_success));
                                        // finish() does not stop the fragment at once, so
                                        // submitted is still set before onStop runs and the draft
                                        // stays cleared.
                                        activity.finish();
                                        submitted = true;
                                        AppPrefs.clearRepaireDraft();
                                    } else {
                                        // When the server rejects the request, its message is
                                        // shown and the form stays open with the input intact.
                                        UiUtils.showToast(response.getMessage());
                                    }
                                }

                                @Override
                                protected void onError(VolleyError error) {
                                    PageNavigator.dismissLoading();
                                    PageNavigator.showError(error);
                                }
                            });
                }
            });
            dialog.show();
        }
    }

    /*选择报修类型*/
    private void chooseType() {
        ActionSheet.show(activity,
                UiUtils.getString(R.string.choose_repare_type2),
                ticketNames,
                new ActionSheet.ActionSheetListener() {
                    @Override
                    public void onItemClick(int position, String key) {
                        // The position indexes ticketServices, which is in the same order as
                        // ticketNames. The service id, not the position, becomes the repair type.
                        repairType = ticketServices.get(position).getId();

                        mTxtType.setText(key);
                    }
                });
    }

    /**
     * 选择报修时间
     */
    private void chooseTime() {
        // Each opening starts the picker from the current time, with wrapping scroll turned off.
        timePicker.setDate(new Date());
        timePicker.setCyclic(false);
        timePicker.show();
    }


    //清空报修描述
    private void clearContent() {
        final CommonDialog dialog = new CommonDialog(activity, R.style.dialog_common);
        dialog.setMessage(UiUtils.getString(R.string.hint_clean_content));
        dialog.setNegativeButton(UiUtils.getString(R.string.do_cancel), null);
        dialog.setPositiveButton(UiUtils.getString(R.string.do_sure), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface d, int which) {
                dialog.dismiss();
                // Clearing the text also triggers the text watcher, which resets the counter to
                // 1024.
                mEtInfo.getText().clear();
            }
        });
        dialog.show();
    }


    @Override
    public boolean handleBack() {
        // When the time picker is open, back closes it and is consumed. Otherwise the base class
        // handles back.
        if (timePicker.isShowing()) {
            timePicker.dismiss();
            return true;
        }
        return super.handleBack();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1003) {
            if (resultCode == Activity.RESULT_OK) {
                try {
                    // Each picked path is compressed and appended in order. If one fails, the rest
                    // are skipped, photos already added stay, and a toast is shown. The grid is
                    // refreshed in both cases.
                    ArrayList<PickedPhoto> pickedList = (ArrayList<PickedPhoto>) data.getSerializableExtra("data");
                    for (PickedPhoto picked : pickedList) {
                        Uri uri = Uri.parse(picked.path);
                        File f = imageHelper.compressImage(uri);
                        photos.add(new PhotoItem(f));
                    }
                } catch (Exception e) {
                    UiUtils.showToast(UiUtils.getString(R.string.scale_pic_failed));
                    Logger.e(e.toString());
                }
                photoAdapter.notifyDataSetChanged();
            }
        } else if (requestCode == 1005) {
            if (resultCode == Activity.RESULT_OK) {
                try {
                    File f = imageHelper.compressImage(cameraUri);

                    photos.add(photos.size(), new PhotoItem(f));
                    photoAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    UiUtils.showToast(UiUtils.getString(R.string.scale_pic_failed));
                    Logger.e(e.toString());
                }
            }
        } else if (requestCode == 100) {
            if (resultCode == Activity.RESULT_OK) {
                // The pager returns the uri strings the user deleted, and each photo whose uri
                // string matches one of them is removed from photos.
                ArrayList<String> delUrlList = data.getStringArrayListExtra("mDelUrls");
                for (String url : delUrlList) {
                    for (int i = 0; i < photos.size(); i++) {
                        if (photos.get(i).getUri().toString().equals(url)) {
                            photos.remove(i);
                        }
                    }
                    photoAdapter.notifyDataSetChanged();
                }
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onStop() {
        if (!submitted) {
            // When no type is chosen, the text is empty and there are no photos, any old draft is
            // cleared. Otherwise the type, label, text, photos, yes/no choice and time keys are
            // all saved.
            if (repairType == -9991 && StringUtils.isEmpty(mEtInfo.getText()) && (photos == null || photos.size() <= 0)) {
                AppPrefs.clearRepaireDraft();
            } else {
                AppPrefs.setRepaireDraft(new RepaireDraft(repairType, mTxtType.getText().toString(), mEtInfo.getText().toString(), photos, rgb.getCheckedRadioButtonId() == R.id.rb_yes, selectedDate, selectedPeriod));
            }
        }
        super.onStop();
    }
}
