/*
 * Shows a minutes-and-seconds countdown as the view's text, refreshed once a second by a
 * CountDownTimer. Callers set the length in milliseconds, then call start; cancelCountDown stops
 * it. On finish the text reads 00:00 and an optional FinishListener is called.
 */
package com.calveria.apartment.v2.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.Html;
import android.util.AttributeSet;
import android.widget.TextView;

public class CountDownTimeTextView extends TextView
{
    private long countDownMillis;
    private CountDownTimer countDownTimer = null;
    private long minutes;
    private long seconds;
    private FinishListener finishListener;

    public CountDownTimeTextView(Context context) {
        this(context, null);
    }

    public CountDownTimeTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CountDownTimeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {

    }

    /**
     * Milliseconds to count down; it must be set before start, because the timer is created on the
     * first start.
     */
    public void setCountDownTime(final long time) {
        countDownMillis = time;
    }

    public void start() {
        // A zero or negative length leaves the view unchanged.
        if (countDownMillis <= 0)
            return;
        // A repeat call cancels and restarts the timer created on the first call.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        else {
            countDownTimer = new CountDownTimer(countDownMillis, 1000) {
                @Override
                public void onTick(long l) {
                    // For 125000 ms left, minutes is 2 and seconds is 5, shown as "02:05".
                    minutes = l / (60 * 1000);
                    seconds = (l % (60 * 1000) / 1000);
                    CountDownTimeTextView.this.setText(Html.fromHtml(String.format("%02d:%02d", minutes, seconds)));
                }

                @Override
                public void onFinish() {
                    // Forces 00:00, because the last tick can land while a second is still left.
                    CountDownTimeTextView.this.setText(Html.fromHtml(String.format("%02d:%02d", 0, 0)));
                    if (finishListener != null) {
                        try {
                            finishListener.onFinish();
                        }
                        catch (Exception e) {
                        }
                    }
                }
            };
        }
        countDownTimer.start();
    }

    public void cancelCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    public void setOnCountDownFinishListener(FinishListener l) {
        finishListener = l;
    }

    public interface FinishListener {
        void onFinish();
    }
}
