/*
 * Row view holder for adapter-backed lists. get reuses the holder stored as the recycled row's
 * tag. It inflates a new row from the given layout when there is no row or when the stored holder
 * was built for another layout id. getView then caches child lookups by id, so findViewById runs
 * once for each id that is found.
 */
package com.calveria.apartment.v2.vendor.refresh.inner;

import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class ViewHolder {
    private SparseArray<View> views = new SparseArray<View>();
    private int mPosition;
    private View convertView;
    private int layoutId;
    private InflaterProvider inflaterProvider;


    public interface InflaterProvider {
        LayoutInflater getInflater();
    }

    public ViewHolder(InflaterProvider inflaterProvider, ViewGroup parent, int layoutId, int position) {
        this.mPosition = position;
        this.layoutId = layoutId;
        this.inflaterProvider = inflaterProvider;
        // The row is inflated without attaching it to the parent and is tagged with this holder so
        // that get can find it on the recycled view.
        this.convertView = inflaterProvider.getInflater().inflate(layoutId, parent, false);
        convertView.setTag(this);
    }

    public static ViewHolder get(InflaterProvider inflaterProvider, View convertView, ViewGroup parent, int layoutId, int position) {
        boolean reGenerate = false;
        ViewHolder holder = null;

        if (convertView == null) {
            reGenerate = true;
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // A recycled row from a different layout cannot be reused, so a new one is inflated.
        if (holder != null && holder.layoutId != layoutId) {
            reGenerate = true;
        }

        if (reGenerate) {
            return new ViewHolder(inflaterProvider, parent, layoutId, position);
        } else {
            return (ViewHolder) convertView.getTag();
        }

    }

    public <T extends View> T getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = convertView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }

    public View getConvertView() {
        return convertView;
    }

    public void setText(int viewId, String text) {
        TextView view = getView(viewId);
        // Setting text or colour also makes the view visible, undoing any hiding done while
        // showing an earlier row.
        view.setText(text);
        view.setVisibility(View.VISIBLE);
    }

    public void setTextColor(int viewId, int color) {
        TextView view = getView(viewId);
        view.setTextColor(color);
        view.setVisibility(View.VISIBLE);
    }
}
