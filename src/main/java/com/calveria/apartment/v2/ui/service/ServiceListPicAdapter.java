/*
 * A BaseAdapter that shows a list of picture URLs as images, loaded through Glide with a
 * placeholder. Tapping any image opens a read-only image pager over the whole list, starting at
 * that image.
 */
package com.calveria.apartment.v2.ui.service;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.calveria.apartment.v2.R;
import com.calveria.apartment.v2.ui.PageNavigator;

import java.util.ArrayList;

/**
 * 功能描述: 查看图片适配器
 */

public class ServiceListPicAdapter extends BaseAdapter {

    private Context mContext;
    private ArrayList<String> pictures;

    public ServiceListPicAdapter(Context context) {
        mContext = context;
        pictures = new ArrayList<>();
    }

    public void setPictures(ArrayList<String> pictures) {
        // The caller's list is stored as it is, not copied. A null list is tolerated by getCount,
        // which reports 0 items.
        this.pictures = pictures;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so getView and getItem are not reached for it.
        return pictures == null ? 0 : pictures.size();
    }

    @Override
    public Object getItem(int position) {
        return pictures.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_picture, null);
            holder = new ViewHolder(convertView);
            // The holder is stored in the view's tag so a recycled convertView reuses its bound
            // ImageView.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        Glide.with(mContext).load(pictures.get(position)).placeholder(R.mipmap.ic_no_image).into(holder.simpleDraweeView);

        // The listener is set again on every bind, so a recycled view opens the position of the
        // row it now shows.
        holder.simpleDraweeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The full list is passed so the pager can page through all pictures, starting
                // from the one tapped.
                PageNavigator.openImagePagerNoEdit(mContext, pictures, position);
            }
        });
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.simple_view)
        ImageView simpleDraweeView;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
