/*
 * A grid adapter for the user's own devices. Each cell shows an icon and a name, and the icon is
 * picked from the locked, powered-on or off state. Cells are recycled through view holders. After
 * layout, the fifth cell of each group of five resizes itself and the four visible cells before
 * it. getView passes the position and root view to that listener through view tags.
 */
package com.calveria.apartment.v2.ui.home.device;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vallalin.saas.beans.apartment.AptTargetDeviceBean;
import com.calveria.apartment.v2.R;
import com.calveria.apartment.v2.utils.AccountIconUtils;

import java.util.List;

public class PrivateDeviceAdapter extends BaseAdapter {
	private Context context;
	private List<AptTargetDeviceBean> devices;
	private GridView gridView;

	@Override
	public Object getItem(int i) {
		return getDevice(i);
	}

	public PrivateDeviceAdapter(Context context, GridView gridView, List<AptTargetDeviceBean> devices) {
		this.context = context;
		this.gridView = gridView;
		this.devices = devices;
	}

	@Override
	public int getCount() {
		return devices.size();
	}

	public AptTargetDeviceBean getDevice(int position) {
		return devices.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		PrivateDeviceViewHolder holder;
		if (view == null) {
			holder = new PrivateDeviceViewHolder();
			view = View.inflate(context, R.layout.device_private_item, null);
			holder.container = (LinearLayout) view.findViewById(R.id.itemContainer);
			holder.icon = (ImageView) view.findViewById(R.id.ItemImage);
			holder.txt = (TextView) view.findViewById(R.id.ItemText);
			view.setTag(holder);
			// The listener is registered once, when the cell is created; it reads the tags at each
			// layout, so a recycled cell uses its current position.
			holder.update();
		} else {
			holder = (PrivateDeviceViewHolder) view.getTag();
		}

		AptTargetDeviceBean entity = devices.get(position);
		// Locked wins over power state; only unlocked devices show the on or off icon.
		if (entity.getLocked()) {
			holder.icon.setImageResource(AccountIconUtils.getDeviceLockedIcon(entity));
		} else {
			if (entity.getPowerOn()) {
				holder.icon.setImageResource(AccountIconUtils.getDeviceOnIcon(entity));
			} else {
				holder.icon.setImageResource(AccountIconUtils.getDeviceOffIcon(entity));
			}
		}
		holder.txt.setText(entity.getName());
		// Read by update(): the icon carries the adapter position and the text carries the cell's
		// root view.
		holder.icon.setTag(position);
		holder.txt.setTag(view);

		return view;
	}

	/**
	 * Returns the larger of the two values.
	 */
	int max(int width, int max) {
		return width <= max ? max : width;
	}

	public class PrivateDeviceViewHolder {
		LinearLayout container;
		ImageView icon;
		TextView txt;

		/**
		 * 每行第5项布局后，按该项和前4项的高度调整各项高度
		 */
		public void update() {
			txt.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
				@Override
				public void onGlobalLayout() {
					int position = (Integer) icon.getTag();
					// Runs for positions 4, 9, 14 and so on. A neighbour missing from the grid
					// comes back null, and the caught exception records -1, which never wins the
					// maximum. This cell takes the tallest of the five heights, and each neighbour
					// takes this cell's old height. With neighbours 100, 120, 90, 110 and this
					// cell at 105, this cell becomes 120 and the four become 105.
					if (position > 0 && (position + 1) % 5 == 0) {
						View child = (View) txt.getTag();
						int childH = child.getHeight();

						// The adapter position is mapped to the grid child index via the first visible position.
						int index = position - gridView.getFirstVisiblePosition();
						View child_1 = gridView.getChildAt(index - 1);
						View child_2 = gridView.getChildAt(index - 2);
						View child_3 = gridView.getChildAt(index - 3);
						View child_4 = gridView.getChildAt(index - 4);

						int h_1, h_2, h_3, h_4;
						try{ h_1 = child_1.getHeight(); }catch(Exception e){ h_1 = -1; }
						try{ h_2 = child_2.getHeight(); }catch(Exception e){ h_2 = -1; }
						try{ h_3 = child_3.getHeight(); }catch(Exception e){ h_3 = -1; }
						try{ h_4 = child_4.getHeight(); }catch(Exception e){ h_4 = -1; }
						int temp = max(max(max(max(h_1, h_2), h_3), h_4), childH);

						try{ child.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, temp)); }catch(Exception e){}
						try{ child_1.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, childH)); }catch(Exception e){}
						try{ child_2.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, childH)); }catch(Exception e){}
						try{ child_3.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, childH)); }catch(Exception e){}
						try{ child_4.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, childH)); }catch(Exception e){}
					}
				}
			});
		}
	}

}
