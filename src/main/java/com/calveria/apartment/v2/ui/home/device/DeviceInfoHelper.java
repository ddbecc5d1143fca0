/*
 * Converts a shared-resource usage record from the server into the DeviceInfo used by the device
 * screens. It derives remaining times and picks a route and status text from the user's use status
 * and whether they may use the device now. routeActionText maps that same route to an action text.
 * Two span helpers colour parts of a label, and three methods post EventBus events so other
 * screens refresh.
 */
package com.calveria.apartment.v2.ui.home.device;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.vallalin.saas.basic.constants.ShareResourceUserUseStatusEnum;
import com.vallalin.saas.beans.shareresource.ShareResourceTargetDeviceVo;
import com.calveria.apartment.v2.R;
import com.calveria.apartment.v2.bean.Event;
import com.calveria.apartment.v2.bean.QueueShareResourceUsageVo;
import com.calveria.apartment.v2.ui.home.device.bean.DeviceDetailInfo;
import com.calveria.apartment.v2.ui.home.device.bean.DeviceInfo;
import com.calveria.apartment.v2.ui.home.device.bean.DeviceInfo.DeviceRoute;
import com.calveria.common.util.StringUtils;
import com.calveria.common.util.UiUtils;

public class DeviceInfoHelper {
	/**
	 * Resolved once when the class first loads, so every queue-size message reuses this string; it
	 * must take one argument, the queue size.
	 */
	private static final String FORMAT = UiUtils.getString(R.string.device_format_waiting);

	public static DeviceInfo toDeviceInfo(QueueShareResourceUsageVo device) {
		DeviceInfo d = new DeviceInfo();
		d.setDeviceId(StringUtils.toInt(device.getResId()));
		d.setTitle(StringUtils.toString(device.getResName()));
		d.setMaxSecond(StringUtils.toInt(device.getMaxUseSecond()));
		d.setHasSetSecond(StringUtils.toInt(device.getCustomUseSecond()));
		d.setUsedSecond(StringUtils.toInt(device.getSelfUsedSecond()));
		d.setPriceInfo(StringUtils.toString(device.getPrice(), device.getPriceUnit()));
		d.setTotalWaitInQueueTime(StringUtils.toInt(device.getEstimatedWaitSecond()));
		d.setHasWaitInQueueTime(StringUtils.toInt(device.getSelfInQueueCanNotUseWaitedSecond()));
		d.setQueueSize(StringUtils.toInt(device.getQueueSize()));
		d.setTotalWait4UseTime(StringUtils.toInt(device.getInQueueCanUseMaxWaitSecond()));
		d.setHasWait4UseTime(StringUtils.toInt(device.getSelfInQueueCanUseWaitedSecond()));
		d.setDeviceName(StringUtils.toString(device.getResName()));

		// 64位
		long end = StringUtils.toLong(device.getEstimatedUseFinishTimeStamp()) - StringUtils.toLong(device.getStartUseTimeStamp());
		// end is the planned use span in milliseconds. Subtracting the used seconds, also in
		// milliseconds, and rounding up gives whole seconds left: a 600000 ms span with 120 s used
		// gives ceil(480000 / 1000) = 480.
		int seconds = StringUtils.toInt(device.getSelfUsedSecond()) * 1000; // 转换单位为毫秒
		double  f = Math.ceil((end - seconds) / 1000.0F);
		d.setRemainingUsingTime((int)f);
		// Both remaining values are plain differences in seconds with no clamping, so they go
		// negative when the waited time exceeds the total.
		d.setRemainingWait2UseTime(d.getTotalWait4UseTime() - d.getHasWait4UseTime());// 秒
		d.setRemainingQueueTime(d.getTotalWaitInQueueTime() - d.getHasWaitInQueueTime());// 秒
		d.setWait2UseTimeOutTime(device.getSelfInQueueCanUseTimeOutTime());

		d.setDefaultUseSecond(StringUtils.toInt(device.getDefaultUseSecond()));

		// Free with can-use gives DIRECT_CAN_STARTUSE. Free without it gives STARTQUEUE, with the
		// queue size in the text. Using gives ENDUSE, InQueue with can-use gives
		// QUEUE_FINISHED_CAN_STARTUSE, and InQueue without it gives ENDQUEUE.
		DeviceRoute route = null;
		String tip = "unknown";
		if (device.getSelfUseStatus() == ShareResourceUserUseStatusEnum.Free) {
			if (device.getIsSelfCanUse()) {
				route = DeviceRoute.DIRECT_CAN_STARTUSE;
				tip = UiUtils.getString(R.string.device_status_canuse);
			} else {
				// 显示当前排队人数
				route = DeviceRoute.STARTQUEUE;
				tip = String.format(FORMAT, device.getQueueSize());
			}
		} else if (device.getSelfUseStatus() == ShareResourceUserUseStatusEnum.Using) {
			route = DeviceRoute.ENDUSE;
			tip = UiUtils.getString(R.string.device_status_using);
		} else if (device.getSelfUseStatus() == ShareResourceUserUseStatusEnum.InQueue) {
			if (device.getIsSelfCanUse()) {
				route = DeviceRoute.QUEUE_FINISHED_CAN_STARTUSE;
				tip = UiUtils.getString(R.string.device_status_waiting);
			} else {
				route = DeviceRoute.ENDQUEUE;
				tip = UiUtils.getString(R.string.device_status_queuing);
			}
		}
		// For any other status route stays null, so setRoute is skipped and the text stays
		// "unknown".
		if (route != null) {
			d.setRoute(route);
		}
		d.setInfo(tip);

		// Location details are filled only when the record names a target device in use; otherwise
		// detailInfo stays unset.
		ShareResourceTargetDeviceVo td = device.getSelfUsingTd();
		if (null != td) {
			DeviceDetailInfo dr = new DeviceDetailInfo();
			dr.tdName = td.getTdName();
			dr.tdId = td.getTdId();
			dr.buildingId = td.getBuildingId();
			dr.buildingNo = td.getBuildingNo();
			dr.floorId = td.getFloorId();
			dr.floorNo = td.getFloorNo();
			dr.roomId = td.getRoomId();
			dr.roomNo = td.getRoomNo();

			d.setDetailInfo(dr);
		}
		return d;
	}

	/**
	 * Both start-use routes share the begin-use label; a null or unlisted route gets "unknown".
	 */
	public static String routeActionText(DeviceRoute route) {
		String text = "unknown";
		if (route == DeviceRoute.DIRECT_CAN_STARTUSE) {
			text = UiUtils.getString(R.string.device_begin_use);
		} else if (route == DeviceRoute.QUEUE_FINISHED_CAN_STARTUSE) {
			text = UiUtils.getString(R.string.device_begin_use);
		} else if (route == DeviceRoute.ENDUSE) {
			text = UiUtils.getString(R.string.device_end_use);
		} else if (route == DeviceRoute.STARTQUEUE) {
			text = UiUtils.getString(R.string.device_start_queue);
		} else if (route == DeviceRoute.ENDQUEUE) {
			text = UiUtils.getString(R.string.device_cancel_queue);
		}
		return text;
	}

	/**
	 * 给第一个空格和最后一个空格之间的文字设置颜色和字号
	 */
	public static void highlightSpace(TextView textView, String string) {
		SpannableString s = new SpannableString(string);
		ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#FF9649"));
		AbsoluteSizeSpan size = new AbsoluteSizeSpan(22, true);

		// The span runs from the first space up to, but not including, the last, so the string
		// needs at least one space. "Wait 3 people" gives indices 4 to 6, the text " 3"; a single
		// space gives an empty span.
		int start = string.indexOf(32);
		int end = string.lastIndexOf(32);
		s.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		s.setSpan(size, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		textView.setText(s);
	}

	public static void highlightAfterColon(TextView textView, String string) {
		SpannableString s = new SpannableString(string);
		ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#EC413F"));
		// "Price: 5" has ": " at index 5, so start is 6 and " 5" is coloured to the end. Without
		// ": " indexOf gives -1, start becomes 0 and the whole string is coloured.
		int start = string.indexOf(": ") + 1;
		s.setSpan(span, start, s.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
		textView.setText(s);
	}

	/**
	 * Posts to the default EventBus; MyDeviceServiceListFragment reloads its list when it receives
	 * this event.
	 */
	public static void postRefreshSharedDevices() {
		org.greenrobot.eventbus.EventBus.getDefault().post(new Event.RefreshSharedDeviceListEvent());
	}

	public static void postSwitchSharedDeviceState() {
		org.greenrobot.eventbus.EventBus.getDefault().post(new Event.SwitchSharedDeviceStateEvent());
	}

	public static void postRefreshFloatball() {
		org.greenrobot.eventbus.EventBus.getDefault().post(new Event.RefreshDeviceFloatballEvent());
	}

}
