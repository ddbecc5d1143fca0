/*
 * Feeds a two-level animated expandable list in which each group is one person's key record and
 * each child is one door lock privilege from that record's keys. A group row shows the person's
 * name and whether the keys are effective, with an arrow for the expanded state. A child row shows
 * the lock name and its start and end times behind "from" and "to" prefixes. setData swaps in a
 * new group list and redraws. Every accessor indexes straight into that list by position.
 */
package com.calveria.apartment.v2.ui.home.lockauth;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calveria.apartment.v2.bean.DoorlockPrivilegeBean;
import com.vallalin.saas.beans.doorlock.TDoorKeysEffectiveEnumBean;
import com.calveria.apartment.v2.bean.TDoorKeysOfPersonItemBean;
import com.calveria.apartment.v2.R;
import com.calveria.apartment.v2.widget.AnimatedExpandableListView;
import com.calveria.common.util.StringUtils;
import com.calveria.common.util.UiUtils;

import java.util.ArrayList;
import java.util.List;

public class DoorLockAuthAdapter extends AnimatedExpandableListView.AnimatedExpandableAdapter {
    private LayoutInflater inflater;
    /**
     * Starts as an empty list, so the counts are zero and nothing is drawn before setData is
     * called.
     */
    private List<TDoorKeysOfPersonItemBean> groups;

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return getChildBean(groupPosition, childPosition);
    }

    @Override
    public Object getGroup(int groupPosition) {
        return getGroupBean(groupPosition);
    }

    public DoorLockAuthAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        groups = new ArrayList<>();
    }

    /**
     * Stores the caller's list reference as is. A null would make getGroupCount throw on the next
     * layout.
     */
    public void setData(List<TDoorKeysOfPersonItemBean> groups) {
        this.groups = groups;
        notifyDataSetChanged();
    }

    public DoorlockPrivilegeBean getChildBean(int groupPosition, int childPosition) {
        // Each element of getKeys() is cast to DoorlockPrivilegeBean, so any other element type
        // throws a ClassCastException here.
        return (DoorlockPrivilegeBean) groups.get(groupPosition).getKeys().get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids are positions within the group, as group ids are positions in the list.
        return childPosition;
    }

    private static class ChildViewHolder {
        TextView title;
        TextView startTimeText;
        TextView endTimeText;
    }

    @Override
    public View createChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

        ChildViewHolder childViewHolder;
        final DoorlockPrivilegeBean childItem = getChildBean(groupPosition, childPosition);
        if (convertView == null) {
            childViewHolder = new ChildViewHolder();
            convertView = inflater.inflate(R.layout.auth_list_item, parent, false);
            childViewHolder.title = (TextView) convertView.findViewById(R.id.textName);
            childViewHolder.startTimeText = (TextView) convertView.findViewById(R.id.startTime);
            childViewHolder.endTimeText = (TextView) convertView.findViewById(R.id.endTime);
            convertView.setTag(childViewHolder);
        } else {
            childViewHolder = (ChildViewHolder) convertView.getTag();
        }
        childViewHolder.title.setText(childItem.getTdName());
        // Each time line joins the localized prefix with the raw time string from the bean, with
        // no reformatting.
        childViewHolder.startTimeText.setText(StringUtils.toString(UiUtils.getString(R.string.from_with), childItem.getStartTime()));
        childViewHolder.endTimeText.setText(StringUtils.toString(UiUtils.getString(R.string.to_with), childItem.getEndTime()));
        return convertView;
    }

    @Override
    public int getChildCount(int groupPosition) {
        return groups.get(groupPosition).getKeys().size();
    }

    public TDoorKeysOfPersonItemBean getGroupBean(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    private static class GroupViewHolder {
        TextView name;
        TextView info;
        ImageView arrow;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder groupViewHolder;
        final TDoorKeysOfPersonItemBean groupItem = getGroupBean(groupPosition);
        if (convertView == null) {
            groupViewHolder = new GroupViewHolder();
            convertView = inflater.inflate(R.layout.auth_group_item, parent, false);
            groupViewHolder.name = (TextView) convertView.findViewById(R.id.textName);
            groupViewHolder.info = (TextView) convertView.findViewById(R.id.textAddress);
            groupViewHolder.arrow = (ImageView) convertView.findViewById(R.id.arrow);
            convertView.setTag(groupViewHolder);
        } else {
            groupViewHolder = (GroupViewHolder) convertView.getTag();
        }
        groupViewHolder.name.setText(groupItem.getPersonName());
        // Only the EFFECTIVE constant shows the effective label. Any other value, null included,
        // shows the not-effective label.
        groupViewHolder.info.setText(groupItem.getEffective() == TDoorKeysEffectiveEnumBean.EFFECTIVE ? UiUtils.getString(R.string.has_effectived) : UiUtils.getString(R.string.not_effectived));

        // ic_down marks an expanded group and ic_up a collapsed one. It is set on every bind, so
        // recycled rows never keep a stale arrow.
        if (isExpanded) {
            groupViewHolder.arrow.setBackgroundResource(R.mipmap.ic_down);
        } else {
            groupViewHolder.arrow.setBackgroundResource(R.mipmap.ic_up);
        }
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        // Reports stable ids although the ids are plain positions.
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Every child can be selected, so child clicks reach the list's listeners.
        return true;
    }

}
