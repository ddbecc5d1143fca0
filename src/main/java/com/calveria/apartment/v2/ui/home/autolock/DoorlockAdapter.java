package com.calveria.apartment.v2.ui.home.autolock;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.vallalin.saas.beans.doorlock.DoorlockBean;
import com.calveria.apartment.v2.R;
import com.calveria.apartment.v2.bean.LockData;
import com.calveria.common.util.json.JsonParser;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

public class DoorlockAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;

    private List<DoorlockBean> doorlocks;

    /**
     * These maps are static, so they outlive any single adapter and are shared by all instances.
     * initKeepOpenState clears lockDataMap, so only the loaded locks are submitted.
     */
    private static HashMap<String, LockData> lockDataMap = new HashMap<>();
    private static HashMap<String, Boolean> keepOpenMap = new HashMap<>();
    private static HashMap<String, Boolean> lastKeepOpenMap = new HashMap<>();

    public static class ViewHolder {
        CheckBox checkBox;
    }

    public DoorlockAdapter(FragmentActivity context, List<DoorlockBean> doorlocks) {
        super();
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.doorlocks = doorlocks;
    }

    /**
     * Records each lock's server keep-open flag and stores its inverse in LockData. Example:
     * server keepOpen=true puts true in keepOpenMap, false in LockData, and leaves the box
     * unchecked.
     */
    public void initKeepOpenState() {
        lockDataMap.clear();
        for (int i = 0; i < doorlocks.size(); i++) {
            String id = doorlocks.get(i).getId();
            boolean keepOpen = doorlocks.get(i).isKeepOpen();
            getKeepOpenMap().put(id, keepOpen);
            LockData lockData = new LockData();
            lockData.setLockId(id);
            lockData.setKeepOpen(!keepOpen);
            lockDataMap.put(id, lockData);
        }
        // This points lastKeepOpenMap at the same map object, so the two names share one map.
        lastKeepOpenMap = keepOpenMap;
        notifyDataSetChanged();
    }

    public static HashMap<String, Boolean> getKeepOpenMap() {
        return keepOpenMap;
    }

    /**
     * Returns "" when there is no lock data. Example: LockData holding false is flipped to true,
     * so the call sends the server's original keepOpen value. Later calls send the same value.
     */
    public String buildLockJson() {
        String json = "";
        if (lockDataMap != null && lockDataMap.values().size() > 0) {
            Collection<LockData> set = new HashSet<>();
            // Each call inverts the stored keep-open flag for serializing, then restores it
            for (LockData lockData : lockDataMap.values()) {
                lockData.setKeepOpen(!lockData.isKeepOpen());
                set.add(lockData);
            }
            json = JsonParser.toJson(set);
            for (LockData lockData : lockDataMap.values()) {
                lockData.setKeepOpen(!lockData.isKeepOpen());
            }
        }
        return json;
    }

    public int getCount() {
        return doorlocks.size();
    }

    public DoorlockBean getDoorlock(int position) {
        return doorlocks.get(position);
    }

    @Override
    public Object getItem(int position) {
        return getDoorlock(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_auto_lock, parent, false);
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.cb);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final DoorlockBean doorlock = doorlocks.get(position);
        // This unboxes a Boolean, so an id missing from keepOpenMap throws NullPointerException.
        final boolean keepOpen = getKeepOpenMap().get(doorlock.getId());
        // Checked means the lock is not kept open.
        holder.checkBox.setOnCheckedChangeListener(null);
        holder.checkBox.setChecked(!keepOpen);
        // A change of the box goes into the submitted data: LockData keeps the checked state,
        // which buildLockJson flips into keepOpen.
        holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                getKeepOpenMap().put(doorlock.getId(), !isChecked);
                lockDataMap.get(doorlock.getId()).setKeepOpen(isChecked);
            }
        });
        holder.checkBox.setText(doorlock.getName());
        return convertView;
    }
}
