/*
 * Turns a list of city items into a flat list of rows for a list adapter. A letter header row
 * comes before each run of cities that share a first letter, and cities whose first letter is not
 * a Latin letter are gathered under '#' at the end. setData rebuilds rows and letterIndex
 * together, so getLetterPosition can map an index letter to the position of its header. getView
 * inflates one of two layouts by row type and reuses views through view holders.
 */
package com.calveria.apartment.v2.ui.location;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calveria.apartment.v2.R;
import com.calveria.common.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class SelectCityAdapter extends BaseAdapter {
    private List<Row> rows;
    /**
     * Maps the char code of a header letter to the position of that header in rows.
     */
    private SparseArray<Integer> letterIndex;
    private LayoutInflater mInflater;

    public SelectCityAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
        rows = new ArrayList<>();
        letterIndex = new SparseArray<>();
    }

    public void setData(List<SelectCityActivitiy.CityItem> cityItems) {
        letterIndex.clear();
        rows.clear();
        // '0' is never produced by the normalisation below, so the first lettered item always
        // opens a header.
        int lastLetter = '0';

        List<CityRow> lastRows = null;
        for (SelectCityActivitiy.CityItem cityItem : cityItems) {
            // upper-case the first letter; anything that is not a latin letter goes under '#'
            int letter = cityItem.getFirstLetter();
            if (letter < 'A' || letter > 'Z') {
                if (letter >= 'a' && letter <= 'z') {
                    // Lower case becomes upper case by offset; for example 'c' (99) gives 99 - 97
                    // = 2, then 2 + 65 = 67, which is 'C'.
                    letter = letter - 'a';
                    letter = (char) (letter + 'A');
                } else {
                    letter = '#';
                }
            }

            if (letter == '#') {
                // add to last rows
                if (lastRows == null) {
                    lastRows = new ArrayList<>();
                }
                lastRows.add(new CityRow(cityItem));
                continue;
            }

            // A header is added only when the letter differs from the previous item's letter, so
            // items are expected in first-letter order. For example, B, b, S, 3 gives the rows [B]
            // city city [S] city [#] city, with B at 0, S at 3 and # at 5.
            if (letter != lastLetter) {
                letterIndex.append(letter, rows.size());
                rows.add(new LetterHeaderRow(String.valueOf((char) letter)));
                lastLetter = letter;
            }
            rows.add(new CityRow(cityItem));
        }

        // The '#' group always goes last, after every lettered group, wherever its items stood in
        // the input.
        if (lastRows != null && !lastRows.isEmpty()) {
            letterIndex.append('#', rows.size());
            rows.add(new LetterHeaderRow(String.valueOf((char) '#')));
            rows.addAll(lastRows);
        }

        notifyDataSetChanged();
    }

    public int getCount() {
        return rows.size();
    }

    public Row getRow(int position) {
        return rows.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    @Override
    public Object getItem(int position) {
        return getRow(position);
    }

    public int getViewTypeCount() {
        return 2;
    }

    public int getItemViewType(int position) {
        // Headers return 0 and cities return 1, matching the two view types, so a recycled
        // convertView always carries the holder type that getView casts.
        return getRow(position) instanceof LetterHeaderRow ? 0 : 1;
    }

    public int getLetterPosition(char ch) {
        Integer pos = letterIndex.get(ch);
        // Returns -1 when there is no header for that letter.
        if (pos == null)
            return -1;
        return pos;
    }

    public SelectCityActivitiy.CityItem getCityAt(int position) {
        Row row = getRow(position);
        if (row instanceof CityRow) {
            return ((CityRow) row).item;
        }
        // Header rows yield null.
        return null;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        Row row = getRow(position);
        if (row instanceof LetterHeaderRow) {
            HeaderViewHolder holder;
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.city_choose_content_header, parent, false);
                holder = new HeaderViewHolder(convertView);
                convertView.setTag(holder);
                // This is set once at inflation, and recycled header views keep it.
                convertView.setEnabled(false);
            } else {
                holder = (HeaderViewHolder) convertView.getTag();
            }
            holder.setIndex(((LetterHeaderRow) row).index);
        } else {
            NormalViewHolder holder;
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.city_choose_content, parent, false);
                holder = new NormalViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (NormalViewHolder) convertView.getTag();
            }
            holder.bind(((CityRow) row).item);
        }
        return convertView;
    }

    private interface Row {
    }

    static class LetterHeaderRow implements Row {
        String index;

        public LetterHeaderRow(String index) {
            this.index = index;
        }
    }

    static class CityRow implements Row {
        SelectCityActivitiy.CityItem item;

        public CityRow(SelectCityActivitiy.CityItem item) {
            this.item = item;
        }
    }


    static class HeaderViewHolder {
        @BindView(R.id.text)
        TextView text;

        HeaderViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        public void setIndex(String index) {
            text.setText(index);
        }
    }

    static class NormalViewHolder {
        @BindView(R.id.text)
        TextView name;

        NormalViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        public void bind(SelectCityActivitiy.CityItem city) {
            name.setText(StringUtils.toString(city.getCity().getName()));
        }
    }
}
