/*
 * A button that counts down in seconds after startCountDown, shown as text like "59s", and then
 * offers a resend. While counting, the button is disabled and the linked EditText is disabled on
 * every tick; onFinish re-enables both. finishAt records the end time on the elapsed-realtime
 * clock. Detaching cancels the timer, and reattaching builds a new one for the remaining time.
 */
package com.calveria.common.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.EditText;

import com.calveria.common.R;

public class TimeView extends Button {
	/**
	 * 点击后未计时颜色
	 */
	private int beforeColor = Color.DKGRAY;
	/**
	 * 倒计时结束之后的颜色
	 */
	private int afterColor = Color.parseColor("#c0392b");
	/**
	 * 输入框
	 */
	private EditText editText;
	/**
	 * 总共多长时间
	 */
	private int countDown = 61;

	private TickListener tickListener;
	private CountDownTimer timer;
	private boolean counting;
	private long finishAt;

	public TimeView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		setTextColor(beforeColor);
		setText(R.string.obtain_code);

		// startCountDown replaces the timer built here, so a setCountDown call made before
		// starting still takes effect.
		timer = createTimer(countDown * 1000);
	}

	private CountDownTimer createTimer(long millis) {
		// A new count lasts countDown seconds, passed in as millis here. For example, 61
		// seconds makes the first tick show about 60s.
		return new CountDownTimer(millis, 1000) {
			@Override
			public void onTick(long millisUntilFinished) {
				// Whole seconds left, truncated, so 59 400 ms shows "59s".
				setText(String.valueOf(millisUntilFinished / 1000) + "s");
				if (tickListener != null) {
					tickListener.onTick();
				}
				if (editText != null) {
					editText.setEnabled(false);
				}
			}

			@Override
			public void onFinish() {
				setEnabled(true);
				counting = false;
				setTextColor(afterColor);
				setText(R.string.resend);
				if (editText != null) {
					editText.setEnabled(true);
				}
			}
		};
	}

	public TimeView(Context context) {
		this(context, null);
	}

	public TimeView(Context context, AttributeSet attrs) {
		this(context, attrs, android.R.attr.buttonStyle);
	}

	public void startCountDown() {
		setTextColor(beforeColor);
		setEnabled(false);
		counting = true;
		// elapsedRealtime keeps running while the device sleeps, so the end time stays valid
		// across a detach and reattach.
		finishAt = SystemClock.elapsedRealtime() + countDown * 1000;
		// The earlier timer is cancelled first, so it stops updating the text before the new one
		// starts.
		timer.cancel();
		timer = createTimer(countDown * 1000);
		timer.start();
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		if (counting) {
			// Resumes with the time left; none left finishes at once.
			timer.cancel();
			timer = createTimer(Math.max(finishAt - SystemClock.elapsedRealtime(), 0));
			timer.start();
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		// counting stays true after this, which tells onAttachedToWindow to resume the count.
		if (counting) {
			timer.cancel();
		}
		super.onDetachedFromWindow();
	}

	public interface TickListener {
		void onTick();
	}

	public void setTickListener(TickListener tickListener) {
		this.tickListener = tickListener;
	}

	public void setEditText(EditText editText) {
		this.editText = editText;
	}

	public int getCountDown() {
		return countDown;
	}

	public void setCountDown(int countDown) {
		this.countDown = countDown;
	}

	public int getAfterColor() {
		return afterColor;
	}

	public void setAfterColor(int afterColor) {
		this.afterColor = afterColor;
	}

	public int getBeforeColor() {
		return beforeColor;
	}

	public void setBeforeColor(int beforeColor) {
		this.beforeColor = beforeColor;
	}
}
