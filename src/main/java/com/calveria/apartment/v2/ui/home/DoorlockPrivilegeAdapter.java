/*
 * Shows each door lock privilege as a row whose buttons and texts depend on the lock's model code
 * and Boolean flags. getView wraps the privilege in a LockInfo and hides each action the lock does
 * not support. It shows how long the fixed password stays valid and sends each button to an
 * operation on LockOperationsImpl. Compact mode, used when this adapter is nested in
 * DoorKeysAdapter, hides the fixed-password area, picks a background by the item's position and
 * drops the divider height to zero.
 */
package com.calveria.apartment.v2.ui.home;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calveria.apartment.v2.R;
import com.calveria.apartment.v2.bean.DoorlockPrivilegeBean;
import com.calveria.apartment.v2.bean.LockInfo;
import com.calveria.apartment.v2.ui.home.doorlock.LockOperations;
import com.calveria.apartment.v2.ui.home.doorlock.LockOperationsImpl;
import com.calveria.apartment.v2.utils.AccountIconUtils;
import com.calveria.common.util.DateUtils;
import com.calveria.common.util.StringUtils;
import com.calveria.common.util.UiUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class DoorlockPrivilegeAdapter extends BaseAdapter {
	private String personId;
	private String roomId;
	private List<DoorlockPrivilegeBean> privileges;
	private LockOperations actionListener;
	private Activity context;
	/**
	 * When true, each row looks like part of a grouped card instead of a separate block with a 16
	 * dp gap below it.
	 */
	private boolean compactMode = false;

	/**
	 * Starts with an empty ArrayList, so setPrivileges can clear and fill it later.
	 */
	public DoorlockPrivilegeAdapter(Activity activity, String personId, String roomId) {
		this(activity, personId, roomId, new ArrayList<DoorlockPrivilegeBean>(), false);
	}


	/**
	 * The list is stored by reference, so setPrivileges changes the caller's list in place.
	 */
	public DoorlockPrivilegeAdapter(Activity context, String personId, String roomId, List<DoorlockPrivilegeBean> items, boolean compactMode) {
		this.context = context;
		this.personId = personId;
		this.roomId = roomId;
		this.privileges = items;
		this.actionListener = new LockOperationsImpl(context);
		this.compactMode = compactMode;
	}

	/**
	 * Clears first, then copies. A null argument throws a NullPointerException after the list has
	 * already been emptied.
	 */
	public void setPrivileges(List<DoorlockPrivilegeBean> items) {
		privileges.clear();
		privileges.addAll(items);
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
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Child views are looked up only when a new row is inflated. A recycled row reads its
		// holder back from the tag.
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = View.inflate(context, R.layout.view_doorlock_item, null);
			holder.doorlockNameText = (TextView) convertView.findViewById(R.id.txt_doorlock);
			holder.openButton = (TextView) convertView.findViewById(R.id.txt_open);
			holder.closeButton = (TextView) convertView.findViewById(R.id.txt_close);
			holder.tempPwdButton = (TextView) convertView.findViewById(R.id.txt_temppwd);
			holder.fixPwdButton = (TextView) convertView.findViewById(R.id.txt_fixpwd);
			holder.fixPwdInfoText = (TextView) convertView.findViewById(R.id.txt_fixpwd_info);
			holder.fixPwdContainer = (LinearLayout) convertView.findViewById(R.id.fixpwd_container);
			holder.toolContainer = (LinearLayout) convertView.findViewById(R.id.tool_container);
			holder.deleteFixPwdIcon = (ImageView) convertView.findViewById(R.id.delFixPwd);
			holder.rootView = (LinearLayout) convertView.findViewById(R.id.rootView);
			holder.divider = convertView.findViewById(R.id.divider);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// A new LockInfo is built on every bind. The click listeners below capture it, so each
		// button acts on this row's current privilege.
		final LockInfo lockInfo = new LockInfo(personId, roomId, privileges.get(position));
		String lockModel = lockInfo.getLockModel();
		
		// Any model other than "05", including a null model, shows the open button.
		final boolean connectFlag = !"05".equals(lockModel);
		holder.openButton.setVisibility(connectFlag ? View.VISIBLE : View.GONE);

		// The Boolean getters can return null, and null counts as false here and in the flags
		// below.
		final boolean disconnectFlag = lockInfo.isCanBeLocked() != null && lockInfo.isCanBeLocked();
		holder.closeButton.setVisibility(disconnectFlag ? View.VISIBLE : View.GONE);

		// The temporary-password button shows only for models "02" to "05". For example, "01" or
		// null hides it.
		final boolean tpFlag = ("02".equals(lockModel) || "03".equals(lockModel) || "04".equals(lockModel) || "05".equals(lockModel));
		holder.tempPwdButton.setVisibility(tpFlag ? View.VISIBLE : View.GONE);

		final boolean keyboardFlag = lockInfo.isKeyboardAble() != null && lockInfo.isKeyboardAble();
		holder.fixPwdContainer.setVisibility(keyboardFlag ? View.VISIBLE : View.GONE);

		// The delete icon needs two flags: the keyboard password can be deleted, and single delete
		// is allowed.
		final boolean deleteKeyFlag = (lockInfo.isKeyboardCanDel() != null) && lockInfo.isKeyboardCanDel() && (lockInfo.isSingleDelete() != null && lockInfo.isSingleDelete());
		holder.deleteFixPwdIcon.setVisibility(deleteKeyFlag ? View.VISIBLE : View.GONE);

		// Both text and colour are set on every bind, so a recycled row never keeps an expired
		// warning. With no end time, the text is empty and dark.
		String fixPwdInfo = "";
		int fixPwdInfoColor = context.getResources().getColor(R.color.text_dark);
		if (!TextUtils.isEmpty(lockInfo.getKeyboardLimitEndTime())) {
			Date curDate = new Date();
			Date limitDateEnd = DateUtils.parseDefault(lockInfo.getKeyboardLimitEndTime());
			// Once the current time is past the end time, the row shows a red "lost effect"
			// message. Before that, it shows the limit date as yyyy-MM-dd in the limited_to
			// string.
			if (curDate.after(limitDateEnd)) {
				fixPwdInfo = context.getString(R.string.has_lose_effective);
				fixPwdInfoColor = context.getResources().getColor(R.color.main_dialog_red);
			} else {
				fixPwdInfo = String.format(UiUtils.getString(R.string.limited_to), DateUtils.format(limitDateEnd, "yyyy-MM-dd"));
			}
		}
		holder.fixPwdInfoText.setText(fixPwdInfo);
		holder.fixPwdInfoText.setTextColor(fixPwdInfoColor);

		// A missing or false effective flag appends the lost-effect text in red and hides the tool
		// container, so none of the action buttons show.
		if (lockInfo.isEffective() != null && lockInfo.isEffective()) {
			holder.doorlockNameText.setTextColor(context.getResources().getColor(R.color.text_dark));
			holder.doorlockNameText.setText(StringUtils.toString(lockInfo.getTdName()));

			holder.toolContainer.setVisibility(View.VISIBLE);
		} else {
			String keyName = StringUtils.toString(lockInfo.getTdName()) + " " + context.getString(R.string.has_lose_effective);
			holder.doorlockNameText.setText(keyName);
			holder.doorlockNameText.setTextColor(context.getResources().getColor(R.color.red));

			holder.toolContainer.setVisibility(View.GONE);
		}

		// Listeners are set again on every bind. Open calls connect, close calls disconnect, temp
		// password calls unlock, fixed password calls lock, and the delete icon calls syncKey.
		holder.openButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				actionListener.connect(lockInfo);
			}
		});
		holder.closeButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				actionListener.disconnect(lockInfo);
			}
		});
		holder.tempPwdButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				actionListener.unlock(lockInfo);
			}
		});
		holder.fixPwdButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				actionListener.lock(lockInfo);
			}
		});
		
		holder.deleteFixPwdIcon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				actionListener.syncKey(lockInfo);
			}
		});
		int dividerHeight = 0;
		// In compact mode the fixed-password area is hidden no matter what the keyboard flag says.
		// The background then depends on where the item sits among getCount() items.
		if (compactMode) {
			holder.fixPwdContainer.setVisibility(View.GONE);
			holder.rootView.setBackgroundDrawable(context.getResources().getDrawable(AccountIconUtils.getDoorItemBackground(position, getCount())));
		} else {
			holder.rootView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.item_doorlock_bg));
			dividerHeight = UiUtils.dpToPx(16);
		}

		// The divider height is set on every bind: 0 in compact mode and 16 dp otherwise.
		holder.divider.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dividerHeight));
		return convertView;
	}


	/**
	 * Caches the row's child views in the convertView tag, so recycled rows skip findViewById.
	 */
	static class ViewHolder {
		TextView doorlockNameText;
		TextView openButton;
		TextView closeButton;
		TextView tempPwdButton;
		TextView fixPwdButton;
		TextView fixPwdInfoText;
		ImageView deleteFixPwdIcon;
		LinearLayout toolContainer;
		LinearLayout fixPwdContainer;
		LinearLayout rootView;
		View divider;
	}
}
