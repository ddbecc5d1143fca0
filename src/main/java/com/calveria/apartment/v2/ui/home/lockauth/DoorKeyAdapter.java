/*
 * Backs a list where each row offers one door lock privilege, and the user ticks it and picks a
 * start and end time to build a set of keys to hand out. Rows keep their ticked state and chosen
 * times in static maps keyed by position, so a recycled view can restore them. The time pickers
 * and the checkbox on each row write the shown times into a DoorData and, when
 * DateUtils.isBefore(start, end) holds, into selectedKeys under the lock's tdId.
 * getSelectedKeysJson serializes whatever selectedKeys holds at that moment. The constructor and
 * reset() start from empty state and fresh default times.
 */
package com.calveria.apartment.v2.ui.home.lockauth;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calveria.apartment.v2.bean.DoorlockPrivilegeBean;
import com.calveria.apartment.v2.R;
import com.calveria.apartment.v2.bean.DoorData;
import com.calveria.apartment.v2.widget.pickerview.TimePickerView;
import com.calveria.common.util.DateUtils;
import com.calveria.common.util.StringUtils;
import com.calveria.common.util.UiUtils;
import com.calveria.common.util.json.JsonParser;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class DoorKeyAdapter extends BaseAdapter {

    private LayoutInflater inflater;

    /**
     * These maps are static and keyed by row position. Every adapter instance shares them. A new
     * adapter and reset() clear them for all instances.
     */
    private static HashMap<Integer, Boolean> checkedStates = new HashMap<>();
    private static HashMap<Integer, String> startTimes = new HashMap<>();
    private static HashMap<Integer, String> endTimes = new HashMap<>();

    /**
     * Replaced with a new picker on every start or end click, so it only ever refers to the most
     * recently opened one.
     */
    private TimePickerView timePicker;

    /**
     * Both defaults are strings in the "yyyy-MM-dd HH:mm" pattern of dateFormat, refreshed at
     * construction and on reset().
     */
    private String defaultStartTime;
    private String defaultEndTime;

    /**
     * The caller's list is held as given; getCount, getItem and getView all index into it by row
     * position.
     */
    private List<DoorlockPrivilegeBean> privileges;
    // 选中的key,以门锁tdId做键,防止重复
    private HashMap<String, DoorData> selectedKeys = new HashMap<>();

    private Context context;
    private SimpleDateFormat dateFormat;

    /**
     * Writes false for every position from 0 to privileges.size() - 1 into the shared static map,
     * so it also unchecks rows of any other live instance.
     */
    public void initCheckedStates() {
        for (int i = 0; i < privileges.size(); i++) {
            getCheckedStates().put(i, false);
        }
    }

    public static HashMap<Integer, Boolean> getCheckedStates() {
        return checkedStates;
    }

    public static HashMap<Integer, String> getStartTimes() {
        return startTimes;
    }

    public static HashMap<Integer, String> getEndTimes() {
        return endTimes;
    }

    public DoorKeyAdapter(FragmentActivity context, List<DoorlockPrivilegeBean> privileges) {
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
        this.privileges = privileges;
        // Has to be assigned before initDefaultTimes(), which formats with it and would throw a
        // NullPointerException on a null dateFormat.
        dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        initDefaultTimes();
        // Clearing the static maps here drops any state left by an earlier adapter, so a new list
        // never shows old rows' times or checks.
        checkedStates.clear();
        startTimes.clear();
        endTimes.clear();
    }

    /**
     * Gives an empty string when no lock is selected, otherwise a JSON array built from the
     * DoorData values, one per tdId.
     */
    public String getSelectedKeysJson() {
        return (selectedKeys != null && selectedKeys.values().size() > 0) ? JsonParser.getInstance().toJson(selectedKeys.values()) : "";
    }

    private void initDefaultTimes() {
        // One timestamp feeds both defaults, so the end is exactly 86,400,000 ms (24 × 60 × 60 ×
        // 1000) after the start.
        long nowMillis = System.currentTimeMillis();
        Date nowTime = new Date(nowMillis);
        // 默认结束时间为一天后
        Date defaultEndTime = new Date(nowMillis + 86400000L);

        defaultStartTime = dateFormat.format(nowTime);
        this.defaultEndTime = dateFormat.format(defaultEndTime);
    }

    /**
     * Re-reads the clock for the defaults, empties the shared maps and this instance's selection,
     * then redraws so every row shows the defaults again.
     */
    public void reset() {
        initDefaultTimes();
        checkedStates.clear();
        startTimes.clear();
        endTimes.clear();
        selectedKeys.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return privileges.size();
    }

    @Override
    public Object getItem(int position) {
        return getPrivilege(position);
    }

    public DoorlockPrivilegeBean getPrivilege(int position) {
        return privileges.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position serves as the id, since the beans carry no id used here.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final KeyItemHolder holder;
        // Inflates and caches the child views only for a fresh row. A recycled row reuses the
        // holder stored in its tag.
        if (convertView == null) {
            holder = new KeyItemHolder();
            convertView = inflater.inflate(R.layout.item_add_keys, parent, false);
            holder.rootView = (LinearLayout) convertView.findViewById(R.id.rootview);
            holder.startTimeText = (TextView) convertView.findViewById(R.id.txt_startTime);
            holder.endTimeText = (TextView) convertView.findViewById(R.id.txt_endTime);
            holder.startLayout = (LinearLayout) convertView.findViewById(R.id.ly_startTime);
            holder.endLayout = (LinearLayout) convertView.findViewById(R.id.ly_endTime);
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.cb);
            convertView.setTag(holder);
        } else {
            holder = (KeyItemHolder) convertView.getTag();
        }

        final DoorlockPrivilegeBean bean = privileges.get(position);
        // A stored start time for this position wins. An empty or missing one, or any exception,
        // shows defaultStartTime.
        try {
            if (StringUtils.isEmpty(getStartTimes().get(position))) {
                holder.startTimeText.setText(defaultStartTime);
            } else {
                holder.startTimeText.setText(getStartTimes().get(position));
            }
        } catch (Exception e) {
            holder.startTimeText.setText(defaultStartTime);
        }

        // With no stored end, the one-day default is shown when DateUtils.isBefore(defaultEndTime,
        // bean end) holds. Otherwise the bean's end time is parsed and reformatted to the
        // "yyyy-MM-dd HH:mm" pattern. Any exception falls back to defaultEndTime.
        try {
            if (StringUtils.isEmpty(getEndTimes().get(position))) {
                if (DateUtils.isBefore(defaultEndTime, bean.getEndTime())) {
                    holder.endTimeText.setText(defaultEndTime);
                } else {
                    holder.endTimeText.setText(dateFormat.format(DateUtils.parseDefault(bean.getEndTime())));
                }
            } else {
                holder.endTimeText.setText(getEndTimes().get(position));
            }
        } catch (Exception e) {
            holder.endTimeText.setText(defaultEndTime);
        }

        // A recycled row may still show red from an earlier invalid choice, so both texts go back
        // to the hint color on every bind.
        holder.startTimeText.setTextColor(context.getResources().getColor(R.color.hint_color));
        holder.endTimeText.setTextColor(context.getResources().getColor(R.color.hint_color));

        holder.checkBox.setText(StringUtils.isEmpty(bean.getName()) ? "" : bean.getName());
        // The old listener has to be detached first. Otherwise setChecked below would fire it and
        // add or remove a selectedKeys entry for whatever row this view showed before.
        holder.checkBox.setOnCheckedChangeListener(null);
        try {
            // get returns null for a position never stored, and unboxing that null into setChecked
            // throws a NullPointerException, which the catch turns into unchecked.
            holder.checkBox.setChecked(getCheckedStates().get(position));
        } catch (Exception e) {
            holder.checkBox.setChecked(false);
        }
        // The white background marks a ticked row and the bordered shape an unticked one. The
        // checkbox listener repeats this on every toggle.
        holder.rootView.setBackgroundResource(holder.checkBox.isChecked() ? R.drawable.item_bg_white : R.drawable.shape_bg_border_et);

        holder.checkBox.setText(bean.getTdName());
        // A new DoorData for each bind, shared by the start picker, the end picker and the
        // checkbox listener of this row. It is the object that goes into selectedKeys.
        final DoorData doorData = new DoorData();

        holder.startLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.startTimeText.setTextColor(context.getResources().getColor(R.color.hint_color));
                holder.endTimeText.setTextColor(context.getResources().getColor(R.color.hint_color));
                // The picker gets the current time and the bean's end time, parsed by
                // DateUtils.parseDefault, and opens at the current time.
                timePicker = new TimePickerView(context, new Date(), DateUtils.parseDefault(bean.getEndTime()));
                timePicker.setTime(new Date());
                timePicker.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {

                    @Override public void onTimeSelect(Date date) {

                        // Picking a time ticks the row. By then the checkbox listener is attached,
                        // so this runs onCheckedChanged, which stores or drops the entry for the
                        // times shown before the new start is written.
                        if (!holder.checkBox.isChecked()) {
                            holder.checkBox.setChecked(true);
                        }
                        holder.startTimeText.setText(DateUtils.formatShort(date));
                        String startTime = holder.startTimeText.getText().toString();
                        String endTime = holder.endTimeText.getText().toString();
                        // Both shown times go into the static maps even when the order is wrong,
                        // so a rebind shows exactly what the user picked.
                        startTimes.put(position, startTime);
                        endTimes.put(position, endTime);
                        // When isBefore fails, the start turns red, a toast appears, and
                        // selectedKeys is not touched here. On success, this lock's entry is
                        // replaced with the new start and end.
                        if (!DateUtils.isBefore(startTime, endTime)) {
                            holder.startTimeText.setTextColor(context.getResources().getColor(R.color.red));
                            UiUtils.showToastRes(R.string.choose_time_errror_with_start_smaller_end);
                        } else {
                            doorData.setStart(startTime);
                            doorData.setEnd(endTime);
                            doorData.setLockId(bean.getTdId());
                            if (selectedKeys.containsKey(bean.getTdId())) {
                                selectedKeys.remove(bean.getTdId());
                            }
                            selectedKeys.put(bean.getTdId(), doorData);
                        }
                    }
                });
                timePicker.show();
            }
        });

        holder.endLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                holder.startTimeText.setTextColor(context.getResources().getColor(R.color.hint_color));
                holder.endTimeText.setTextColor(context.getResources().getColor(R.color.hint_color));

                // The picker arguments come from the shown start. Parsed, it gives startTimeDate,
                // and one calendar day later gives startDate. With an empty start, they are the
                // current time and the bean's end time instead.
                String startTime = holder.startTimeText.getText().toString();

                Date startDate = DateUtils.parseDefault(bean.getEndTime());
                Date startTimeDate = new Date();

                if (!StringUtils.isEmpty(startTime)) {
                    startTimeDate = DateUtils.parse(startTime, "yyyy-MM-dd HH:mm");
                    Calendar c = Calendar.getInstance();
                    c.setTime(startTimeDate);
                    // Calendar.add rolls over month and year ends, so a start of 23:30 on a
                    // month's last day gives 23:30 on the next month's first day.
                    c.add(Calendar.DAY_OF_MONTH, 1);
                    startDate = c.getTime();
                }

                timePicker = new TimePickerView(context, startTimeDate, startDate);
                // The picker opens at the current time whatever the start shown.
                timePicker.setTime(new Date());
                timePicker.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {

                    @Override
                    public void onTimeSelect(Date date) {

                        // Same flow as the start picker: tick the row, save both shown times to
                        // the maps, then either mark the end red with a toast or replace this
                        // lock's entry.
                        if (!holder.checkBox.isChecked()) {
                            holder.checkBox.setChecked(true);
                        }
                        holder.endTimeText.setText(DateUtils.formatShort(date));
                        String startTime = holder.startTimeText.getText().toString();
                        String endTime = holder.endTimeText.getText().toString();
                        startTimes.put(position, startTime);
                        endTimes.put(position, endTime);
                        if (!DateUtils.isBefore(startTime, endTime)) {
                            holder.endTimeText.setTextColor(context.getResources().getColor(R.color.red));
                            UiUtils.showToastRes(R.string.choose_time_errror_with_start_smaller_end);
                        } else {
                            doorData.setStart(startTime);
                            doorData.setEnd(endTime);
                            doorData.setLockId(bean.getTdId());
                            if (selectedKeys.containsKey(bean.getTdId())) {
                                selectedKeys.remove(bean.getTdId());
                            }
                            selectedKeys.put(bean.getTdId(), doorData);
                        }
                    }
                });
                timePicker.show();
            }
        });


        // Unchecking removes this lock's entry. Checking stores the times currently shown, only
        // when they pass the start-before-end test the pickers apply.
        holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean checked) {
                holder.rootView.setBackgroundResource(checked ? R.drawable.item_bg_white : R.drawable.shape_bg_border_et);
                // Keeps the shared map in step so a recycled or rebuilt row restores the same
                // tick.
                getCheckedStates().put(position, holder.checkBox.isChecked());

                // The DoorData is refreshed from the texts first, so an entry added below carries
                // the times the row shows right now.
                doorData.setStart(holder.startTimeText.getText().toString());
                doorData.setEnd(holder.endTimeText.getText().toString());
                doorData.setLockId(bean.getTdId());
                if (selectedKeys.containsKey(bean.getTdId())) {
                    selectedKeys.remove(bean.getTdId());
                }

                if (checked && DateUtils.isBefore(holder.startTimeText.getText().toString(), holder.endTimeText.getText().toString())) {
                    selectedKeys.put(bean.getTdId(), doorData);
                }
            }
        });
        return convertView;
    }

    /**
     * Caches one row's views in the row's tag so getView skips findViewById when it reuses a view.
     */
    public static class KeyItemHolder {
        TextView startTimeText;
        TextView endTimeText;
        LinearLayout startLayout;
        LinearLayout endLayout;
        LinearLayout rootView;
        CheckBox checkBox;
    }

}
