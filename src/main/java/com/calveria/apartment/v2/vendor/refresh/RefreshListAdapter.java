/*
 * BaseAdapter over an in-memory item list. Rows are created through ViewHolder.get, keyed by an
 * item type the subclass chooses, and are filled by the subclass's bindView. The host supplies the
 * Context for the LayoutInflater and a Glide RequestManager. setItems appends to the list and
 * clear empties it, and both notify the list view.
 */
package com.calveria.apartment.v2.vendor.refresh;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.bumptech.glide.RequestManager;
import com.calveria.apartment.v2.vendor.refresh.inner.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public abstract class RefreshListAdapter<T> extends BaseAdapter implements ViewHolder.InflaterProvider {
    protected LayoutInflater mInflater;
    protected AdapterHost host;
    private List<T> items;

    public interface AdapterHost {
        Context getContext();

        RequestManager getRequestManager();
    }

    public RefreshListAdapter(AdapterHost host) {
        this.host = host;
        mInflater = LayoutInflater.from(host.getContext());
        items = new ArrayList<>();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        // An out-of-range position returns null instead of throwing; getView then passes that null
        // to getItemType and bindView.
        return position >= 0 && position < items.size() ? items.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    protected abstract int getItemType(int position, T item);

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        T item = getItem(position);
        ViewHolder holder = ViewHolder.get(this, convertView, parent, getItemType(position, item), position);
        bindView(holder, item, position);
        return holder.getConvertView();
    }

    protected abstract void bindView(ViewHolder holder, T item, int position);

    public List<T> getItems() {
        // Returns the list itself, so changes made through it do not call notifyDataSetChanged.
        return items;
    }

    /**
     * Appends rather than replaces; callers clear first when they want a replacement.
     */
    public void setItems(List<T> list) {
        ensureItems();
        items.addAll(list);
        notifyDataSetChanged();
    }

    public void clear() {
        // Notifies only when items were actually removed.
        if (null != items && !items.isEmpty()) {
            items.clear();
            notifyDataSetChanged();
        }
    }

    public void ensureItems() {
        if (null == items) {
            items = new ArrayList<>();
        }
    }

    @Override
    public LayoutInflater getInflater() {
        return mInflater;
    }
}
