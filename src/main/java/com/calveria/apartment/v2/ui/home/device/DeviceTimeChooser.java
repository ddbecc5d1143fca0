/*
 * A seek-bar panel for choosing and showing a device's use time, which needs bind before use. bind
 * stores the person, room, device and route, sets the bar's range, original value, progress and
 * minute marks, and fills the time and price labels. Moving the bar on a start route only updates
 * the label; on other routes a confirmation dialog can send the new minutes to the server through
 * setDeviceTime. For a device in use, a Timer advances the bar once per second until stopTimer is
 * called.
 */
package com.calveria.apartment.v2.ui.home.device;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vallalin.saas.beans.shareresource.QueueShareResourceUsageVo;
import com.calveria.apartment.v2.R;
import com.calveria.apartment.v2.ui.PageNavigator;
import com.calveria.apartment.v2.ui.home.device.bean.DeviceInfo.DeviceRoute;
import com.calveria.apartment.v2.utils.DialogUtil;
import com.calveria.apartment.v2.vendor.net.ApartmentApi;
import com.calveria.apartment.v2.vendor.net.volley.JsonResponseCallback;
import com.calveria.apartment.v2.vendor.net.volley.core.VolleyError;
import com.calveria.apartment.v2.vendor.refresh.inner.ApiResult;
import com.calveria.apartment.v2.widget.bubbleseekbar.BubbleSeekBar;
import com.calveria.common.util.UiUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class DeviceTimeChooser extends LinearLayout implements BubbleSeekBar.OnValueChangedListener {
	private Activity activity;
	private LinearLayout topInfoLayout;
	private TextView timeText, moneyText;
	private BubbleSeekBar seekBar;
	private String personId;
	private String roomId;
	private DeviceRoute route;
	/**
	 * Time already set on the server in seconds, refreshed after a successful setDeviceTime so
	 * onValueChanged compares against the new value.
	 */
	private int hasSetSecond;
	private int usedSecond;
	private int deviceId;

	private Timer timer = null;
	private TimerTask timerTask = null;
	private int tickCount = 0;

	public DeviceTimeChooser(Context context) {
		this(context, null);
	}

	public DeviceTimeChooser(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public DeviceTimeChooser(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		// The context must be an Activity, because it is cast here and later used for dialogs,
		// toasts and the API call.
		activity = (Activity) context;
		View v = LayoutInflater.from(context).inflate(R.layout.device_time_select, this);
		topInfoLayout = (LinearLayout) v.findViewById(R.id.topInfo);
		timeText = (TextView) v.findViewById(R.id.time);
		moneyText = (TextView) v.findViewById(R.id.money);

		seekBar = (BubbleSeekBar) v.findViewById(R.id.deviceSB);
		seekBar.setOnValueChangedListener(this);
	}

	public void bind(String personId, String roomId, int deviceId, DeviceRoute route, int maxSecond, int hasSetSecond, int usedSecond, String price) {
		this.personId = personId;
		this.roomId = roomId;
		this.route = route;

		this.deviceId = deviceId;
		this.hasSetSecond = hasSetSecond;
		this.usedSecond = usedSecond;

		// The bar range is in seconds, while the marks and the time label are in minutes;
		// hasSetSecond / 60 turns 90 s into 1.
		CharSequence[] texts = buildTimeMarks(maxSecond);
		seekBar.setRange(0, maxSecond);
		seekBar.setOriginValue(hasSetSecond);
		seekBar.setProgressValue(usedSecond);
		seekBar.setTextMarks(texts);

		setHasSetTimeTextInfo(hasSetSecond / 60);
		String priceInfo = String.format(getContext().getString(R.string.price_with_format), price);
		DeviceInfoHelper.highlightAfterColon(moneyText, priceInfo);

		if (DeviceRoute.ENDUSE == route) {
			startCountUp();
		}
	}

	public void setCanMoveSeekbar(boolean flag){
		seekBar.setMoveable(flag);
	}

	/**
	 * Builds five marks, from low to high. For 3600 s, minute is 60, half is 30, quarter is 15 and
	 * the midpoint of 60 and 30 is 45, giving 0, 15, 30, 45, 60. Integer division can repeat
	 * values: 60 s gives 0, 0, 0, 0, 1.
	 */
	private CharSequence[] buildTimeMarks(int max) {
		List<Integer> temp = new ArrayList<Integer>();
		int minute = max / 60;
		int a = minute;
		int b = minute / 2;
		int c = minute / 2 / 2;
		int d = 0;

		Integer mid;
		mid = (a + b) / 2;
		temp.add(a);
		temp.add(mid);
		temp.add(b);
		mid = c;
		temp.add(mid);
		temp.add(d);

		List<String> data = new ArrayList<String>();
		int count = temp.size();
		for (int i = count - 1; i >= 0; i--) {
			data.add(String.valueOf(temp.get(i)));
		}
		CharSequence[] publics = new CharSequence[data.size()];
		data.toArray(publics);
		return publics;
	}

	@Override
	public void onValueChanged(BubbleSeekBar bubbleSeekBar, final int progress) {
		// 尚未开始使用或排队时只更新显示，不提交到后台
		if (route == DeviceRoute.DIRECT_CAN_STARTUSE || route == DeviceRoute.QUEUE_FINISHED_CAN_STARTUSE || route == DeviceRoute.STARTQUEUE) {
			setHasSetTimeTextInfo(progress);
		} else {
			// A dialog appears only when at least one whole minute was already set and the
			// progress differs from it; otherwise the move is ignored. Positive puts the bar back
			// on hasSetSecond, and negative submits the value.
			if (hasSetSecond / 60 > 0 && hasSetSecond / 60 != progress) {
				String text = buildConfirmText(route, progress);
				DialogUtil.showCallbackDialog(activity, text, new DialogUtil.DialogCallback() {
					@Override
					public void onPositive() {
						seekBar.setOriginValue(hasSetSecond);
					}

					@Override
					public void onNegative() {
						setDeviceTime(progress);
					}
				});
			}
		}
	}

	/**
	 * Loading is dismissed on every outcome. On success hasSetSecond becomes minute * 60 (30 gives
	 * 1800), the label updates and a state event is posted; a server failure toasts its message
	 * and leaves hasSetSecond as it was.
	 */
	private void setDeviceTime(final int minute) {
		ApartmentApi.setDeviceUseTime(activity, personId, roomId, deviceId, minute, new JsonResponseCallback() {
			@Override
			protected void onSuccess(Object o) {
				// The untyped callback casts the payload and hands it to the typed overload below.
				onSuccess((ApiResult) o);
			}

			protected void onSuccess(ApiResult<QueueShareResourceUsageVo> response) {
				PageNavigator.dismissLoading();
				if (response.isSuccess()) {
					hasSetSecond = minute * 60;
					setHasSetTimeTextInfo(minute);
					DeviceInfoHelper.postSwitchSharedDeviceState();
					UiUtils.toastText(activity, getContext().getString(R.string.set_time_success));
				} else {
					UiUtils.toastText(activity, response.getMessage());
				}
			}

			@Override
			protected void onError(VolleyError errorInfo) {
				PageNavigator.dismissLoading();
				PageNavigator.showError(errorInfo);
			}
		});
	}

	private void setHasSetTimeTextInfo(int minute) {
		String timeInfo = String.format(getContext().getString(R.string.estimate_use_munite), minute);
		DeviceInfoHelper.highlightAfterColon(timeText, timeInfo);
	}

	public String buildConfirmText(DeviceRoute route, int minute) {
		String str = "";
		// Only ENDQUEUE and ENDUSE have texts; any other route yields an empty string.
		if (route == DeviceRoute.ENDQUEUE) {
			str = String.format(getContext().getString(R.string.if_set_use_time), minute);
		} else if (route == DeviceRoute.ENDUSE) {
			str = String.format(getContext().getString(R.string.if_modify_use_time), minute);
		}
		return str;
	}

	public int getMinute() {
		return seekBar.getCurrentValue();
	}

	public void hideInfoViews() {
		topInfoLayout.setVisibility(View.GONE);
		moneyText.setVisibility(View.GONE);
	}

	public void startCountUp() {
		// Stopping first keeps a single timer, so a second call does not double the rate. Ticks
		// start after 1 s and repeat each second, setting progress to usedSecond + tickCount: 300
		// becomes 301, then 302.
		stopTimer();
		tickCount = 0;
		timerTask = new TimerTask() {
			@Override
			public void run() {
				// timerTask没有Looper，不能toast
				UiUtils.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						tickCount++;
						int progress = usedSecond + tickCount;
						seekBar.setProgressValue(progress);
					}
				});
			}
		};

		timer = new Timer();
		timer.schedule(timerTask, 1000, 1000);
	}

	/**
	 * Cancels and clears both the timer and its task, so it is harmless when nothing runs.
	 */
	public void stopTimer() {
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
		if (timerTask != null) {
			timerTask.cancel();
			timerTask = null;
		}
	}
}
