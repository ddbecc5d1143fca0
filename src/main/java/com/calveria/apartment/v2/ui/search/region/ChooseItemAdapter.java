/*
 * Adapter for one picker column. Each row is a TextView tagged with its position; a click records
 * the selection, redraws, and forwards the position to an ItemClickListener. Selection is kept
 * both as an index and as a name. Rows are highlighted by comparing names, so two items with the
 * same name both appear selected.
 */
package com.calveria.apartment.v2.ui.search.region;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calveria.apartment.v2.R;
import com.calveria.common.util.UiUtils;

import java.util.ArrayList;
import java.util.List;

public class ChooseItemAdapter extends BaseAdapter {

	private List<RegionItem> items;
	/**
	 * -1 means nothing is selected until setItems or a click sets it.
	 */
	private int selectedIndex = -1;
	private String selectedName = "";

	private View.OnClickListener itemClickListener;
	private ItemClickListener itemClickCallback;

	private float textSize;
	private Context mContext;

	private Drawable selectedBackground;
	private int normalBackgroundRes;

	public ChooseItemAdapter(Context ctx, List<RegionItem> items, int selectedBackground, int normalBackground) {
		mContext = ctx;
		this.items = items;
		try {
			// A resource id of 0, as the detail column passes, fails to load and leaves this null.
			// Selected rows then get orange text instead of a background.
			this.selectedBackground = mContext.getResources().getDrawable(selectedBackground);
		} catch (Exception e) {
			this.selectedBackground = null;
		} 
		this.normalBackgroundRes = normalBackground;
		init();
	}

	private void init() {
		itemClickListener = new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Object obj = v.getTag();
				// The tag is the position written in getView.
				selectedIndex = (Integer) obj;
				selectPosition(selectedIndex);

				if (itemClickCallback != null) {
					itemClickCallback.onItemClick(v, selectedIndex);
				}
			}
		};
	}

	public void selectPosition(int position) {
		// A position at or past the end is ignored and the old selection is kept.
		if (null != items && position < items.size()) {
			selectedIndex = position;
			selectedName = items.get(position).getName();
			notifyDataSetChanged();
		}
	}

	/**
	 * This does not call notifyDataSetChanged, so callers must refresh. If the index is out of
	 * range, the previous selectedName stays.
	 */
	public void setItems(int index, ArrayList<RegionItem> items) {
		selectedIndex = index;
		this.items = items;
		if ( null != items && index < items.size()) {
			selectedName = items.get(index).getName();
		}
	}

	public int getSelectedPosition() {
		// Returns -1 for a null list or an index at or past the end.
		if (null != items && selectedIndex < items.size()) {
			return selectedIndex;
		}
		return -1;
	}

	public void setTextSize(float textSize) {
		this.textSize = textSize;
	}

	@Override
	public View getView(int i, View paramView, ViewGroup paramViewGroup) {
		TextView tv;
		if (paramView == null) {
			tv = (TextView) LayoutInflater.from(this.mContext).inflate(R.layout.choose_item, paramViewGroup, false);
		} else {
			tv = (TextView) paramView;
		}

		// 设置标签
		tv.setTag(i);
		String txtString = "";
		if (null != items && i < items.size()) {
			txtString = items.get(i).getName();
		}

		// 名称中含“不限”的只显示“不限”
		if (txtString.contains(UiUtils.getString(R.string.no_limits))) {
			tv.setText(UiUtils.getString(R.string.no_limits));
		} else {
			tv.setText(txtString);
		}

		tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);

		// 设置选中样式与非选中状态的样式
		if (selectedName != null && selectedName.equals(txtString)) {// 选中了
			if (null != selectedBackground) {
				tv.setBackgroundDrawable(selectedBackground);
			} else {
				tv.setTextColor(mContext.getResources().getColor(R.color.main_orange));
			}
		} else {
			tv.setBackgroundDrawable(mContext.getResources().getDrawable(normalBackgroundRes));
			tv.setTextColor(mContext.getResources().getColor(R.color.main_text));
		}

		// 0x14 is 20 raw pixels of left padding, not dp.
		tv.setPadding(0x14, 0, 0, 0);
		tv.setOnClickListener(itemClickListener);
		return tv;
	}

	public void setOnItemClickListener(ItemClickListener itemClickListener) {
		this.itemClickCallback = itemClickListener;
	}

	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int i) {
		return items.get(i);
	}

	@Override
	public long getItemId(int i) {
		// Every row reports id 0; rows are identified only by position.
		return 0l;
	}

	public interface ItemClickListener {
		void onItemClick(View view, int position);
	}

}
