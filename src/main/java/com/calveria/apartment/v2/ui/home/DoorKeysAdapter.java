/*
 * Shows one ListView row per person: the person's name and address, plus a nested list of that
 * person's lock privileges. setKeys replaces the whole data set and notifies the ListView. getView
 * reuses rows through a ViewHolder stored in the view tag. On each bind it builds a new compact
 * DoorlockPrivilegeAdapter over that person's keys and passes this adapter's personId and roomId
 * through unchanged.
 */
package com.calveria.apartment.v2.ui.home;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.calveria.apartment.v2.R;
import com.calveria.apartment.v2.bean.TDoorKeysOfPersonItemBean;
import com.calveria.apartment.v2.ui.home.doorlock.LockOperations;
import com.calveria.apartment.v2.ui.home.doorlock.LockOperationsImpl;
import com.calveria.common.util.StringUtils;
import com.calveria.common.util.UiUtils;

import java.util.ArrayList;
import java.util.List;

public class DoorKeysAdapter extends BaseAdapter {
	private String personId;
	private String roomId;
	/**
	 * Owned by this adapter. setKeys copies into it, so later changes to the caller's list are not
	 * shown until setKeys is called again.
	 */
	private List<TDoorKeysOfPersonItemBean> keys;
	private LockOperations actionListener;
	private Activity context;
	
	public DoorKeysAdapter(Activity activity, String personId, String roomId) {
		this.context = activity;
		this.personId = personId;
		this.roomId = roomId;
		this.keys = new ArrayList<>();
		this.actionListener = new LockOperationsImpl(activity);
	}
	
	/**
	 * Clears first, then copies, so the old entries are dropped even if the new list is empty.
	 * Passing a null list makes addAll throw a NullPointerException after the clear.
	 */
	public void setKeys(List<TDoorKeysOfPersonItemBean> items) {
		keys.clear();
		keys.addAll(items);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return keys.size();
	}

	@Override
	public Object getItem(int position) {
		return getKey(position);
	}
	
	public TDoorKeysOfPersonItemBean getKey(int position) {
		return keys.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids are not stable across setKeys calls.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Inflates and looks up the child views only for a new row. A recycled row gets its holder
		// back from the tag.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = View.inflate(context, R.layout.item_door_others, null);
			holder.name = (TextView) convertView.findViewById(R.id.name);
			holder.addressText = (TextView) convertView.findViewById(R.id.address);
			holder.keysListView = (ListView) convertView.findViewById(R.id.listview);
			holder.rootView = (LinearLayout) convertView.findViewById(R.id.rootView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		TDoorKeysOfPersonItemBean bean = keys.get(position);
		holder.name.setText(bean.getPersonName());
		holder.addressText.setText(StringUtils.toString(bean.getAddr()));
		// A new nested adapter is made on every bind. It keeps the bean's key list itself, not a
		// copy, and compact mode hides the fixed-password area in each entry.
		DoorlockPrivilegeAdapter adapter = new DoorlockPrivilegeAdapter(context, personId, roomId, bean.getKeys(), true);
		holder.keysListView.setAdapter(adapter);

		// Only the last row gets 16 dp of bottom padding. With 4 people, position 3 gets the
		// padding. The padding is reset to 0 on other rows because rows are recycled.
		int bottomPadding = (position == getCount() - 1) ? UiUtils.dpToPx(16) : 0;
		holder.rootView.setPadding(0, 0, 0, bottomPadding);
		return convertView;
	}

	static class ViewHolder {
		TextView name;
		TextView addressText;
		ListView keysListView;
		LinearLayout rootView;
	}
}
