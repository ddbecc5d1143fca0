/*
 * Email field that suggests full addresses from a fixed list of common domains as the user types.
 * The adapter starts empty and is refilled by its own Filter: performFiltering builds suggestions
 * off the UI thread from the typed text, and publishResults swaps them into the adapter in one
 * batch.
 */
package com.calveria.common.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatAutoCompleteTextView;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;
import android.widget.Filter;

import java.util.ArrayList;
import java.util.List;

/**
 * 输入邮箱时在下拉框中补全常用邮箱域名
 */
public class AutoEmailCompleteTextView extends AppCompatAutoCompleteTextView {

    private static final String[] DOMAINS = {
            "qq.com", "163.com", "126.com", "sina.com", "sohu.com", "yahoo.com", "gmail.com", "hotmail.com", "outlook.com"
    };

    public AutoEmailCompleteTextView(Context context) {
        super(context);
        init();
    }

    public AutoEmailCompleteTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // A threshold of 1 starts filtering after the first typed character.
        setThreshold(1);
        setAdapter(new EmailAdapter(getContext()));
    }

    private static class EmailAdapter extends ArrayAdapter<String> {

        EmailAdapter(Context context) {
            super(context, android.R.layout.simple_dropdown_item_1line, new ArrayList<String>());
        }

        @Override
        public Filter getFilter() {
            return new Filter() {
                @Override
                protected FilterResults performFiltering(CharSequence constraint) {
                    List<String> list = new ArrayList<>();
                    String text = constraint == null ? "" : constraint.toString().trim();
                    int at = text.indexOf('@');
                    String local = at < 0 ? text : text.substring(0, at);
                    String domain = at < 0 ? "" : text.substring(at + 1);
                    if (!local.isEmpty()) {
                        for (String d : DOMAINS) {
                            if (d.startsWith(domain) && !d.equals(domain)) {
                                list.add(local + "@" + d);
                            }
                        }
                    }
                    FilterResults results = new FilterResults();
                    results.values = list;
                    results.count = list.size();
                    return results;
                }

                @Override
                @SuppressWarnings("unchecked")
                protected void publishResults(CharSequence constraint, FilterResults results) {
                    // Notification is turned off so clear and addAll don't each refresh the
                    // dropdown; the single notifyDataSetChanged afterwards redraws once.
                    setNotifyOnChange(false);
                    clear();
                    addAll((List<String>) results.values);
                    notifyDataSetChanged();
                }
            };
        }
    }
}
