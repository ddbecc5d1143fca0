/*
 * A GridView that measures tall enough to show every row instead of scrolling itself, such as
 * inside a ScrollView. Only its measuring is changed.
 */
package com.calveria.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

public class WrapedScrollGridView extends GridView {
	public WrapedScrollGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public WrapedScrollGridView(Context context) {
		super(context);
	}

	public WrapedScrollGridView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * 让GridView的大小为WRAP_CONTENT
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

		// MAX_VALUE >> 2 is the largest size a MeasureSpec can hold, and AT_MOST lets the grid
		// take the full height of all its rows.
		int expandSpec = View.MeasureSpec.makeMeasureSpec(
				Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST);

		super.onMeasure(widthMeasureSpec, expandSpec);
	}
}
