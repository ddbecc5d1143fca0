/*
 * Backs the contact list view with the list passed in. It reads that list on every call, so
 * changes the owner makes show up after notifyDataSetChanged. A section is the char code of a
 * contact's sort letter. A row shows its letter header only when it is the first row with that
 * section, which relies on the list being grouped by initial.
 */
package com.calveria.apartment.v2.ui.addresslist;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calveria.apartment.v2.R;

import java.util.ArrayList;

public class ContactAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<Contact> contacts;
    private Handler handler;
    private ArrayList<Contact> filteredContacts;

    public ContactAdapter(Context context, ArrayList<Contact> list) {
        this.context = context;
        // Keeps the caller's list reference rather than a copy.
        this.contacts = list;
        handler = new Handler();
        filteredContacts = new ArrayList<>();
    }

    @Override
    public int getCount() {
        return contacts.size();
    }

    @Override
    public Object getItem(int position) {
        return contacts.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        Contact mContent = contacts.get(position);
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.addresslist_listview_item, null);
            holder = new ViewHolder();
            convertView.setTag(holder);
            holder.catalogText = (TextView) convertView.findViewById(R.id.listview_tv_catlog);
            holder.nameText = (TextView) convertView.findViewById(R.id.listview_tv_name);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        int section = getSectionForPosition(position);
        // With initials A, A, B: row 1 has section 65, whose first row is 0, so its header is
        // hidden. Row 2 is the first row of 'B' (66), so it shows "B".
        if (position == getPositionForSection(section)) {
            holder.catalogText.setVisibility(View.VISIBLE);
            holder.catalogText.setText(mContent.getSortletter());
        } else {
            // Recycled row views may still show a header from an earlier row, so it is hidden
            // explicitly.
            holder.catalogText.setVisibility(View.GONE);
        }
        holder.nameText.setText(mContent.getName());

        return convertView;
    }


    public int getSectionForPosition(int position) {
        // The char code of the first character of the sort letter, such as 90 for "Z".
        return contacts.get(position).getSortletter().charAt(0);
    }


    /**
     * Scans linearly from the top and returns the first match, or -1 when no row has that section.
     */
    public int getPositionForSection(int section) {
        for (int i = 0; i < getCount(); i++) {
            String sortStr = contacts.get(i).getSortletter();
            char sortchar = sortStr.charAt(0);
            if (sortchar == section) {
                return i;
            }
        }
        return -1;
    }


    public class ViewHolder {
        TextView catalogText;
        TextView nameText;
    }
}
