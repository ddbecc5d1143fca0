/*
 * Shows saved search words in a ListView, each row with its own delete button. The adapter works
 * on the caller's list directly, not on a copy. A delete click goes to the HistoryDeleteListener
 * when one was given. Otherwise the adapter removes the word from the list and from SearchCache
 * itself, then refreshes.
 */
package com.calveria.apartment.v2.ui.search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calveria.apartment.v2.R;
import com.calveria.apartment.v2.storage.SearchCache;

import java.util.List;

public class SearchHistoryAdapter extends BaseAdapter {
	private Context mContext;
	private List<String> history;
	private HistoryDeleteListener deleteListener;


	public SearchHistoryAdapter(Context ctx, List<String> history, HistoryDeleteListener deleteListener) {
		super();
		mContext = ctx;
		this.history = history;
		this.deleteListener = deleteListener;
	}

	@Override
	public int getCount() {
		// A null or empty list yields zero rows rather than an exception.
		if (null == history || history.size() <= 0) {
			return 0;
		}
		return history.size();
	}

	@Override
	public Object getItem(int position) {
		return history.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.search_history_list_item, null);
			holder = new ViewHolder();
			holder.nameView = (TextView) convertView.findViewById(R.id.subject_search_list_item_name);
			holder.deleteView = (ImageView) convertView.findViewById(R.id.subject_search_list_item_del);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// The row position is stored on the delete button so the single shared click listener
		// knows which word was hit. It is reset on every bind because rows are recycled.
		holder.deleteView.setTag(position);
		holder.deleteView.setOnClickListener(deleteClickListener);

		// Text is set only for an in-range, non-null word. Otherwise a recycled row keeps its
		// previous text.
		if (null != history && position >= 0 && position < history.size()) {
			String word = history.get(position);
			if (null != word) {
				holder.nameView.setText(word);
			}
		}
		return convertView;
	}

	private View.OnClickListener deleteClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			Object obj = v.getTag();
			// The position comes back from the tag by parsing its string form.
			int pos = Integer.valueOf(obj.toString());
			if (null != history && pos >= 0 && pos < history.size()) {
				if (null == deleteListener) {
					String word = history.get(pos);
					// remove(Object) drops the first equal string. With duplicates such as ["a",
					// "b", "a"] and pos 2, the "a" at index 0 is removed instead.
					history.remove(word);
					SearchCache.getInstance(mContext).remove(word);
					notifyDataSetChanged();
				} else {
					// The listener only receives the position, so it must update the list, the
					// cache and the adapter itself.
					deleteListener.onDelete(pos);
				}
			}
		}
	};

	public static class ViewHolder {
		public TextView nameView;
		public ImageView  deleteView;
	}

	public interface HistoryDeleteListener {
		void onDelete(int position);
	}
}
