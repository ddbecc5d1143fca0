/*
 * Shows a bottom-anchored menu dialog that lists strings and reports the tapped one through a
 * callback. All state lives in static fields: show stores the arguments, buildDialog inflates the
 * view and configures the dialog, and fillItems adds one row per string, so each call rebuilds the
 * whole dialog from scratch. Tapping a row reports its zero-based position and text and then
 * dismisses. Any dismissal also notifies the context if it implements ActionSheetDismissListener.
 */
package com.calveria.apartment.v2.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.calveria.apartment.v2.R;
import com.calveria.common.util.StringUtils;

import java.util.List;

/**
 * Android菜单弹框
 */
public class ActionSheet {

	/**
	 * Static fields are shared by every show call and are overwritten on each call, so only one
	 * sheet's state is held at a time.
	 */
	private static Context context;
	private static List<String> items;
	private static String title;
	private static Display display;
	private static Dialog dialog;
	private static boolean hasTitle = false;
	private static TextView titleView;
	private static TextView cancelView;
	private static LinearLayout contentLayout;
	private static ScrollView scrollView;
	private static List<String> itemList;

	private static ActionSheetListener listener;

	public static void show(Context context, String title, List<String> items, ActionSheetListener l) {
		ActionSheet.context = context;
		ActionSheet.title = title;
		ActionSheet.items = items;
		listener = l;
		// buildDialog must run before fillItems, which reads itemList, hasTitle, scrollView,
		// contentLayout and display that buildDialog assigns.
		buildDialog();
		fillItems();
		dialog.show();
	}

	private static void buildDialog() {
		display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE))
				.getDefaultDisplay();
		View rootView = LayoutInflater.from(context).inflate(R.layout.view_actionsheet, null);
		// Setting the minimum width to the display width, together with bottom-left gravity and
		// zero offsets, makes the sheet span the screen along the bottom edge.
		rootView.setMinimumWidth(display.getWidth());
		scrollView = (ScrollView) rootView.findViewById(R.id.sLayout_content);
		contentLayout = (LinearLayout) rootView.findViewById(R.id.lLayout_content);
		titleView = (TextView) rootView.findViewById(R.id.txt_title);
		cancelView = (TextView) rootView.findViewById(R.id.txt_cancel);
		cancelView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Dismissing here also fires the dismiss listener set below.
				dialog.dismiss();
			}
		});
		dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
		dialog.setContentView(rootView);
		Window dialogWindow = dialog.getWindow();
		dialogWindow.setGravity(Gravity.BOTTOM | Gravity.LEFT);
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		lp.x = 0;
		lp.y = 0;
		dialogWindow.setAttributes(lp);

		// Resetting to false keeps a title from an earlier call from affecting the row backgrounds
		// when this call's title is empty.
		hasTitle = false;
		if (!StringUtils.isEmpty(title)) {
			hasTitle = true;
			titleView.setVisibility(View.VISIBLE);
			titleView.setText(title);
		}
		dialog.setCancelable(true);
		dialog.setCanceledOnTouchOutside(true);
		// This fires on every dismissal: cancel tap, item tap, outside touch or back key.
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				if (context instanceof ActionSheetDismissListener) {
					((ActionSheetDismissListener) context).onDismissed();
				}
			}
		});

		// fillItems iterates itemList, not items, so this copy must be made before fillItems runs.
		ActionSheet.itemList = items;
	}

	private static void fillItems() {
		// A null or empty list adds no rows, and the dialog still shows with its title and cancel
		// views.
		if (itemList != null && itemList.size() > 0) {
			int size = itemList.size();
			// From seven items on, the scroll area's height is fixed at half the display height so
			// long lists scroll rather than grow; for example, a 1920-pixel display gives 960.
			if (size >= 7) {
				LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) scrollView.getLayoutParams();
				params.height = display.getHeight() / 2;
				scrollView.setLayoutParams(params);
			}

			// i is one-based so the first, middle and last checks below read directly; the list
			// index is i - 1.
			for (int i = 1; i <= size; i++) {
				final int position = i;
				final String item = itemList.get(i - 1);
				TextView textView = new TextView(context);
				textView.setText(item);
				textView.setTextSize(18);
				textView.setGravity(Gravity.CENTER);
				// With a title, the title sits above the rows, so no row takes the top shape: a
				// single row gets the bottom shape, and in longer lists every row but the last
				// gets the middle shape. Without a title, the first row takes the top shape, or
				// the single shape when it is the only row.
				if (size == 1) {
					if (hasTitle) {
						textView.setBackgroundResource(R.drawable.actionsheet_bottom_selector);
					} else {
						textView.setBackgroundResource(R.drawable.actionsheet_single_selector);
					}
				} else {
					if (hasTitle) {
						if (i >= 1 && i < size) {
							textView.setBackgroundResource(R.drawable.actionsheet_middle_selector);
						} else {
							textView.setBackgroundResource(R.drawable.actionsheet_bottom_selector);
						}
					} else {
						if (i == 1) {
							textView.setBackgroundResource(R.drawable.actionsheet_top_selector);
						} else if (i < size) {
							textView.setBackgroundResource(R.drawable.actionsheet_middle_selector);
						} else {
							textView.setBackgroundResource(R.drawable.actionsheet_bottom_selector);
						}
					}
				}

				textView.setTextColor(Color.parseColor("#037BFF"));
				float density = context.getResources().getDisplayMetrics().density;
				// Converts 45 dp to pixels, rounding to nearest: at density 2.0, 45 * 2.0 + 0.5 =
				// 90.5, truncated to 90.
				int height = (int) (45 * density + 0.5f);
				textView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height));

				textView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// position was one-based, so the listener receives a zero-based index
						// matching the list.
						listener.onItemClick(position - 1, item);
						dialog.dismiss();
					}
				});
				contentLayout.addView(textView);
			}
		}
	}

	public interface ActionSheetListener {
		void onItemClick(int position, String item);
	}
}
