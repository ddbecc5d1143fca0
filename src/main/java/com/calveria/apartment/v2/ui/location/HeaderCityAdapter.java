/*
 * Feeds a grid of city names into an AdapterView, one inflated view per name. The list is held by
 * reference from the constructor or setData.
 */
package com.calveria.apartment.v2.ui.location;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calveria.apartment.v2.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 城市选择页头部的城市网格（最近访问、热门城市），每格一个城市名。
 */
public class HeaderCityAdapter extends BaseAdapter {

    private final LayoutInflater inflater;
    private List<String> cities = new ArrayList<String>();

    public HeaderCityAdapter(Activity activity) {
        this(activity, null);
    }

    public HeaderCityAdapter(Activity activity, List<String> cities) {
        this.inflater = LayoutInflater.from(activity);
        // A null list keeps the empty default, so getCount returns 0 instead of throwing.
        if (cities != null) {
            this.cities = cities;
        }
    }

    public void setData(List<String> cities) {
        // Null is swapped for an empty list here too, and notifyDataSetChanged makes the grid
        // redraw with the new names.
        this.cities = cities == null ? new ArrayList<String>() : cities;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return cities.size();
    }

    @Override
    public String getItem(int position) {
        return cities.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_header_city, parent, false);
        }
        ((TextView) convertView).setText(getItem(position));
        return convertView;
    }
}
