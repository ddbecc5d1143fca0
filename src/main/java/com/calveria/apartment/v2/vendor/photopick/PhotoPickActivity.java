package com.calveria.apartment.v2.vendor.photopick;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.calveria.apartment.v2.R;
import com.calveria.apartment.v2.vendor.BaseActivity;
import com.calveria.common.base.lib.TitleBar;
import com.calveria.common.util.ImageUtil;
import com.calveria.common.util.UiUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 相册多选：最多选 EXTRA_MAX 张，点“完成”以 ArrayList&lt;PickedPhoto&gt; 放在 "data" 里返回
 */
public class PhotoPickActivity extends BaseActivity {

    private final List<String> paths = new ArrayList<>();
    /**
     * Kept in tap order. contains and remove scan the list linearly, and its size is bounded by
     * max.
     */
    private final ArrayList<String> selected = new ArrayList<>();
    private int max;
    private PhotoAdapter adapter;
    private final DisplayImageOptions options = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.mipmap.ic_no_image)
            .showImageOnFail(R.mipmap.ic_no_image)
            .cacheInMemory(true)
            .build();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_photo_pick;
    }

    @Override
    protected boolean showLeftButton() {
        return true;
    }

    @Override
    protected void onSetupTitleBar(TitleBar titleBar) {
        titleBar.setTitleText(R.string.choose_pics);
        titleBar.getRightCtv().setVisibility(View.VISIBLE);
        titleBar.getRightCtv().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                done();
            }
        });
    }

    @Override
    protected void initViews() {
        // The limit defaults to one photo when the caller gives none.
        max = getIntent().getIntExtra("EXTRA_MAX", 1);
        GridView gridView = (GridView) findViewById(R.id.gridView);
        // loadData and toggle both call notifyDataSetChanged on this field, so it has to be set
        // before either runs.
        gridView.setAdapter(adapter = new PhotoAdapter());
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                toggle(paths.get(position));
            }
        });
    }

    @Override
    protected void loadData() {
        // 按加入时间倒序列出相册中的图片
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        // A null cursor leaves paths empty, and the grid and title still refresh.
        if (cursor != null) {
            while (cursor.moveToNext()) {
                // Column 0 is DATA, the file path, because it is the only column requested.
                paths.add(cursor.getString(0));
            }
            cursor.close();
        }
        adapter.notifyDataSetChanged();
        updateTitle();
    }

    private void toggle(String path) {
        // Deselecting works even at the limit, while a new pick at the limit only shows a toast.
        // With max 3 and three chosen, tapping a fourth leaves selected unchanged.
        if (selected.contains(path)) {
            selected.remove(path);
        } else if (selected.size() >= max) {
            UiUtils.showToast(String.format(getString(R.string.max_photos), max));
            return;
        } else {
            selected.add(path);
        }
        adapter.notifyDataSetChanged();
        updateTitle();
    }

    private void updateTitle() {
        // With max 9 and 2 chosen, the format receives 2 and 9.
        getTitleBar().setRightText(getString(R.string.photo_pick_done, selected.size(), max));
    }

    private void done() {
        // With nothing chosen, the result is a cancel, so the caller gets no data extra.
        if (selected.isEmpty()) {
            setResult(Activity.RESULT_CANCELED);
        } else {
            ArrayList<PickedPhoto> result = new ArrayList<>();
            for (String path : selected) {
                result.add(new PickedPhoto(Uri.fromFile(new File(path)).toString()));
            }
            // The ArrayList goes in as a Serializable extra, so each PickedPhoto has to be
            // serializable for the intent to carry it.
            setResult(Activity.RESULT_OK, new Intent().putExtra("data", result));
        }
        finish();
    }

    private class PhotoAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return paths.size();
        }

        @Override
        public Object getItem(int position) {
            return paths.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled cells are reused, and the image and check mark are reset on every bind so a
            // reused cell does not keep the previous path's state.
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.item_photo_pick, parent, false);
            }
            String path = paths.get(position);
            ImageUtil.displayImage((ImageView) convertView.findViewById(R.id.img), "file://" + path, options);
            // INVISIBLE keeps the check mark's space so that the cell layout does not shift.
            convertView.findViewById(R.id.check).setVisibility(selected.contains(path) ? View.VISIBLE : View.INVISIBLE);
            return convertView;
        }
    }
}
