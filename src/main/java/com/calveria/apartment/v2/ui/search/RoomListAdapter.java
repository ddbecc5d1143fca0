/*
 * Fills one recommendation-list row for each room record. Each row shows the price, the bracketed
 * product name, the community and room name, and an info line built from the orientation and the
 * tag names. The first picture is loaded through the shared static Universal Image Loader options.
 * Tapping the title opens the product page in the in-app browser, with the product id as a query
 * parameter. Every row uses the same layout, so the adapter reports a single item type.
 */
package com.calveria.apartment.v2.ui.search;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.TextView;

import com.vallalin.saas.beans.basicdata.PicturesVo;
import com.vallalin.saas.beans.room.RoomRegisterVo;
import com.vallalin.saas.beans.room.RoomTagsVo;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.calveria.apartment.v2.R;
import com.calveria.apartment.v2.ui.PageNavigator;
import com.calveria.apartment.v2.utils.AccountIconUtils;
import com.calveria.apartment.v2.vendor.refresh.RefreshListAdapter;
import com.calveria.apartment.v2.vendor.refresh.inner.ViewHolder;
import com.calveria.apartment.v2.widget.RatioImageView;
import com.calveria.common.util.StringUtils;
import com.calveria.common.util.UiUtils;

public class RoomListAdapter extends RefreshListAdapter<RoomRegisterVo> {

    private Context mContext;

    public RoomListAdapter(AdapterHost adapterHost) {
        super(adapterHost);
        mContext = adapterHost.getContext();
    }

    @Override
    protected void bindView(ViewHolder holder, final RoomRegisterVo item, int position) {
        RatioImageView imgView = (RatioImageView) holder.getView(R.id.iv_img);
        TextView tvPrice = (TextView) holder.getView(R.id.tv_price);
        TextView tvContent = (TextView) holder.getView(R.id.tv_content);
        TextView tvTitle = (TextView) holder.getView(R.id.tv_title);
        TextView tvInfo = (TextView) holder.getView(R.id.info);

        // 1.3333334 is 4/3. It is set on every bind, so recycled rows keep the same shape.
        imgView.setRatio(1.3333334f);
        AccountIconUtils.bindTextOrHide(tvPrice, "￥" + item.getPrice() + "/月");
        AccountIconUtils.bindTextOrHide(tvTitle, "[" + item.getProductName() + "]");
        AccountIconUtils.bindTextOrHide(tvContent, item.getCommunityName() + "-" + item.getName());
        String towards = AccountIconUtils.getOrientationText(item.getTowards());
        // For example, an orientation text "South" gives " [<oritention string>-South]". Any tags
        // are appended right after this part; when the orientation text is empty, the info line
        // starts empty.
        String info = StringUtils.isEmpty(towards) ? "" : " [" + UiUtils.getString(R.string.oritention) + "-" + towards + "]";
        if (null != item.getRoomTags()) {
            StringBuilder builder = new StringBuilder();
            for (RoomTagsVo tagsVo : item.getRoomTags()) {
                // Each tag name is followed by ". ", so tags A and B build "A. B. ".
                builder.append(tagsVo.getTagName()).append(". ");
            }
            // The two deleteCharAt calls strip the trailing ". ", turning "A. B. " into "A. B". An
            // empty tag list skips this, so there is no out-of-range delete.
            if (builder.length() > 0) {
                builder.deleteCharAt(builder.length() - 1);
                builder.deleteCharAt(builder.length() - 1);
                info += builder.toString();
            }
        }
        AccountIconUtils.bindTextOrHide(tvInfo, info);
        if (item.getPictures() != null && !item.getPictures().isEmpty()) {
            PicturesVo picVo = item.getPictures().get(0);
            if (picVo != null && !StringUtils.isEmpty(picVo.getUrl())) {
                ImageLoader.getInstance().displayImage(picVo.getUrl(), imgView, imageOptions);
            } else {
                // An empty URI still goes through displayImage so the placeholder set by
                // showImageForEmptyUri replaces any picture left in a recycled row.
                ImageLoader.getInstance().displayImage("", imgView, imageOptions);
            }
        } else {
            ImageLoader.getInstance().displayImage("", imgView, imageOptions);
        }
        tvTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PageNavigator.openBrowserByUrl(mContext, "/upms/static/productInfo/index.html?id=" + item.getProductId(), new boolean[]{true});
            }
        });
    }

    @Override
    protected int getItemType(int position, RoomRegisterVo item) {
        // The layout id doubles as the item type, and only this one is ever returned.
        return R.layout.item_recommend;
    }

    /**
     * Shared by all rows: the placeholder is used while loading, for an empty URI and on failure.
     * Images are cached in memory and on disk. RGB_565 stores 2 bytes per pixel instead of
     * ARGB_8888's 4, and EXACTLY decodes down to the target view size.
     */
    private static DisplayImageOptions imageOptions = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.mipmap.image_placeholder)
            .showImageForEmptyUri(R.mipmap.image_placeholder)
            .showImageOnFail(R.mipmap.image_placeholder)
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .considerExifParams(true)
            .bitmapConfig(Bitmap.Config.RGB_565)
            .imageScaleType(ImageScaleType.EXACTLY)
            .build();
}
