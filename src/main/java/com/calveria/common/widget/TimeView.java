package com.calveria.common.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.CountDownTimer;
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

	public TimeView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		setTextColor(beforeColor);
		setText(R.string.obtain_code);

		// The duration is taken from countDown when the timer is built here. For example, 61
		// seconds makes the first tick show about 60s.
		timer = new CountDownTimer(countDown * 1000, 1000) {
			@Override
			public void onTick(long millisUntilFinished) {
				// Integer division truncates, so 59400 ms shows "59s".
				setText(String.valueOf(millisUntilFinished / 1000) + "s");
				if (tickListener != null) {
					tickListener.onTick2();
				}
				if (editText != null) {
					// The input stays disabled on every tick and is re-enabled only in onFinish.
					editText.setEnabled(false);
				}
			}

			@Override
			public void onFinish() {
				setEnabled(true);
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
		this(context, attrs, 0);
	}

	public void startCountDown() {
		setTextColor(beforeColor);
		// The button stays disabled until onFinish enables it again.
		setEnabled(false);
		timer.start();
	}

	public interface TickListener {
		void onTick2();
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
