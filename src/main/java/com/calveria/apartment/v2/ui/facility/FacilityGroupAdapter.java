/*
 * Lists the facility groups of one room, where each group is a titled section holding its own
 * inner ListView of facilities. A group's type picks its look. Type 1 is the custom group, which
 * shows an add button that opens the facility application page; any other type is the fixed group.
 * Tapping a facility opens an action sheet whose first choice opens that facility's detail page
 * and whose second opens the order tab. An inner adapter draws the facility rows and, for custom
 * facilities, colours each row by whether it is configured.
 */
package com.calveria.apartment.v2.ui.facility;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calveria.apartment.v2.R;
import com.calveria.apartment.v2.bean.FacalityInfo;
import com.calveria.apartment.v2.bean.FacilityDetailEntranceType;
import com.calveria.apartment.v2.bean.FacilityStatus;
import com.calveria.apartment.v2.bean.FacilityWrapInfo;
import com.calveria.apartment.v2.storage.AppPrefs;
import com.calveria.apartment.v2.ui.PageNavigator;
import com.calveria.apartment.v2.widget.ActionSheet;
import com.calveria.common.util.UiUtils;
import com.calveria.common.widget.EmptyLayout;

import java.util.Arrays;
import java.util.List;

/**
 * 房间设施分组列表适配器
 */

public class FacilityGroupAdapter extends BaseAdapter {

    /**
     * Appended after " - " to both the custom and the fixed group titles.
     */
    private String roomName;

    /**
     * Returns the group's list of facilities, not the FacilityWrapInfo itself.
     */
    @Override
    public Object getItem(int arg0) {
        return getCustomFacilities(arg0);
    }

    private List<FacilityWrapInfo> facilityGroups;

    private Context context;

    public FacilityGroupAdapter(Context context, List<FacilityWrapInfo> facilityGroups, String roomName) {
        this.context = context;
        this.facilityGroups = facilityGroups;
        this.roomName = roomName;
    }

    @Override
    public int getCount() {
        return facilityGroups.size();
    }

    @Override
    public int getViewTypeCount() {
        // Two view types, so each group's type must be 0 or 1 for ListView recycling to accept the
        // value returned by getItemViewType.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // The group's raw type field is used directly as the view type, and the title, add button
        // and row rendering all branch on it.
        return facilityGroups.get(position).type;
    }

    public List<FacalityInfo> getCustomFacilities(int position) {
        return facilityGroups.get(position).customFacalityInfos;
    }

    @Override
    public long getItemId(int arg0) {
        return arg0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final int itemViewType = getItemViewType(position);
        GroupHolder holder;
        if (convertView == null) {
            // Both group types inflate the same layout, so a recycled view can be reused whatever
            // its earlier type was.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_facility_group, null);
            holder = new GroupHolder();
            holder.textView = (TextView) convertView.findViewById(R.id.title);
            holder.imageContainer = (RelativeLayout) convertView.findViewById(R.id.imgContainer);
            holder.listView = (ListView) convertView.findViewById(R.id.listview);
            holder.errorLayout = (EmptyLayout) convertView.findViewById(R.id.error_layout);
            convertView.setTag(holder);
        } else {
            holder = (GroupHolder) convertView.getTag();
        }
        List<FacalityInfo> facilitys = getCustomFacilities(position);
        // 类型 1 为自定义设施
        if (1 == itemViewType) {
            holder.imageContainer.setVisibility(View.VISIBLE);
            holder.textView.setText(UiUtils.getString(R.string.facility_custom) + " - " + roomName);
        } else {
            // INVISIBLE rather than GONE, so fixed groups keep the space of the add button and
            // their title stays in the same place as in custom groups.
            holder.imageContainer.setVisibility(View.INVISIBLE);
            holder.textView.setText(UiUtils.getString(R.string.facility_fixed) + " - " + roomName);
        }
        // A null or empty facility list shows the EmptyLayout in its no-data state with the
        // no-facility hint. The inner list is still given an adapter, which then reports zero
        // rows.
        if (facilitys == null || facilitys.isEmpty()) {
            holder.errorLayout.setVisibility(View.VISIBLE);
            holder.errorLayout.getRootView().setBackgroundColor(context.getResources().getColor(R.color.white));
            holder.errorLayout.setErrorType(EmptyLayout.NODATA);
            holder.errorLayout.setErrorMessage(UiUtils.getString(R.string.hint_no_facility));
        } else {
            holder.errorLayout.setVisibility(View.GONE);
        }
        // A new inner adapter is built on every getView call, so the inner list always shows the
        // current group's facilities even when the group view is recycled.
        FacilityItemAdapter adapter = new FacilityItemAdapter(itemViewType, getCustomFacilities(position));
        holder.listView.setAdapter(adapter);
        holder.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped facility is read back from the inner adapter. The inner position
                // shadows the outer group position here.
                final FacalityInfo item = (FacalityInfo) parent.getAdapter().getItem(position);
                final boolean customItem = itemViewType == 1;
                ActionSheet.show(context,
                        null,
                        Arrays.asList(UiUtils.getStringArray(customItem ? R.array.facility_custom_menu : R
                                .array.facility_fixed_menu)),
                        new ActionSheet.ActionSheetListener() {
                            @Override
                            public void onItemClick(int position, String itemName) {
                                // Menu positions follow the order of the string array. Position 0
                                // opens the detail page, as an applied install for custom items or
                                // an original install for fixed ones, and position 1 opens the
                                // order tab. Any other position does nothing.
                                switch (position) {
                                    case 0://查看详情
                                        PageNavigator.openFacilityDetail(context, customItem ? FacilityDetailEntranceType
                                                .APPLY_INSTALL : FacilityDetailEntranceType.ORIGIN_INSTALL, item);
                                        break;
                                    case 1://查订单
                                        PageNavigator.openOrderTab(context);
                                        break;
                                }
                            }
                        });
            }
        });
        holder.imageContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The person and room ids come from AppPrefs, not from this adapter's group data.
                PageNavigator.openFacilityApply(context, AppPrefs.getPersonId(), AppPrefs.getRoomId());
            }
        });
        return convertView;
    }

    private static class GroupHolder {
        RelativeLayout imageContainer;
        TextView textView;
        ListView listView;
        EmptyLayout errorLayout;
    }

    /**
     * Draws the facility rows of one group. Its type is the group's view type and decides which
     * status text is shown and whether rows are coloured.
     */
    private class FacilityItemAdapter extends BaseAdapter {

        private List<FacalityInfo> facilities;
        private int type;

        @Override
        public Object getItem(int arg0) {
            return getFacility(arg0);
        }

        private FacilityItemAdapter(int type, List<FacalityInfo> facalityInfos) {
            this.type = type;
            this.facilities = facalityInfos;
        }

        @Override
        public int getCount() {
            // A null facility list counts as empty, so an inner list with no data shows no rows.
            return facilities == null ? 0 : facilities.size();
        }

        public FacalityInfo getFacility(int position) {
            return facilities.get(position);
        }

        @Override
        public long getItemId(int arg0) {
            return arg0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ItemHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_facility_item, null);
                holder = new ItemHolder();
                holder.name = (TextView) convertView.findViewById(R.id.name);
                holder.statusView = (TextView) convertView.findViewById(R.id.status);
                holder.moreView = (TextView) convertView.findViewById(R.id.more);
                convertView.setTag(holder);
            } else {
                holder = (ItemHolder) convertView.getTag();
            }
            FacalityInfo facility = getFacility(position);
            holder.name.setText(facility.categoryName);
            String status = "";
            // For type 0 the row always shows newStatusName and the text colours are left
            // unchanged.
            if (0 == this.type) {
                status = facility.newStatusName;
            } else if (1 == this.type) {
                // For type 1, a facility in the HAS_CONFIGURE state is drawn in dark text with its
                // newStatusName. Any other state is drawn in the hint colour with its
                // configStatusName instead.
                if (FacilityStatus.valueOf(facility.configStatus).getValue() == FacilityStatus
                        .HAS_CONFIGURE.getValue()) {
                    holder.name.setTextColor(FacilityGroupAdapter.this.context.getResources().getColor(R.color.text_dark));
                    holder.statusView.setTextColor(FacilityGroupAdapter.this.context.getResources().getColor(R.color.text_dark));
                    holder.moreView.setTextColor(FacilityGroupAdapter.this.context.getResources().getColor(R.color.text_dark));
                    status = facility.newStatusName;
                } else {
                    holder.name.setTextColor(FacilityGroupAdapter.this.context.getResources().getColor(R.color.hint_color));
                    holder.statusView.setTextColor(FacilityGroupAdapter.this.context.getResources().getColor(R.color.hint_color));
                    holder.moreView.setTextColor(FacilityGroupAdapter.this.context.getResources().getColor(R.color.hint_color));
                    status = facility.configStatusName;
                }
            }
            holder.statusView.setText(status);
            return convertView;
        }
    }

    private static class ItemHolder {
        TextView name;
        TextView statusView;
        TextView moreView;
    }
}
