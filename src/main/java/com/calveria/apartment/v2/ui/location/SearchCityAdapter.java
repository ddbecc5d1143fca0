/*
 * Shows each search result's city name in city_choose_content and colours the matched part. The
 * span starts at the result's position, runs for the key length and uses the result's own colour.
 */
package com.calveria.apartment.v2.ui.location;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calveria.apartment.v2.R;
import com.calveria.common.util.StringUtils;

import java.util.List;

/**
 * 城市搜索结果，匹配到的部分用结果里的颜色标出。
 */
public class SearchCityAdapter extends BaseAdapter {

    private final List<SelectCityActivitiy.SearchResult> results;

    public SearchCityAdapter(List<SelectCityActivitiy.SearchResult> results) {
        this.results = results;
    }

    @Override
    public int getCount() {
        return results.size();
    }

    @Override
    public SelectCityActivitiy.SearchResult getItem(int position) {
        return results.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.city_choose_content, parent, false);
        }
        SelectCityActivitiy.SearchResult result = getItem(position);
        String name = StringUtils.toString(result.getCityItem().getCity().getName());
        SpannableString text = new SpannableString(name);
        int start = result.getPosition();
        // The end is cut to the name length: for an 8-character name such as "Shanghai", position
        // 5 and key length 5 give end 8, so "hai" is coloured.
        int end = Math.min(name.length(), start + result.getKeyLength());
        // This check skips a negative position and any start at or past the end of the name, where
        // end cannot exceed start, so setSpan never gets out-of-range bounds.
        if (start >= 0 && end > start) {
            text.setSpan(new ForegroundColorSpan(result.getColor()), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        ((TextView) convertView.findViewById(R.id.text)).setText(text);
        return convertView;
    }
}
