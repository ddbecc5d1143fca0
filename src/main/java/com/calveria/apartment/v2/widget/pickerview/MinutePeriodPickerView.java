/*
 * Wraps a MinutePeriodWeek wheel set found in its layout; setDate and setCyclic pass straight
 * through to it. On submit it reads the chosen day, the hour text and the quarter period, and
 * rebuilds a time on that day. It then hands the listener a formatted timestamp, the period key
 * and a display string. Without a listener, submit does nothing.
 */
package com.calveria.apartment.v2.widget.pickerview;

import android.app.Activity;

import com.calveria.apartment.v2.R;
import com.calveria.apartment.v2.widget.pickerview.view.BasePickerView;
import com.calveria.apartment.v2.widget.pickerview.view.MinutePeriodWeek;
import com.calveria.common.util.DateUtils;

import java.util.Calendar;
import java.util.Date;

/**
 * 服务时间选择器：日期 + 小时 + 刻钟
 */
public class MinutePeriodPickerView extends BasePickerView {

    private final MinutePeriodWeek minutePeriodWeek;
    private OnTimeSelectListener timeSelectListener;

    public MinutePeriodPickerView(Activity activity) {
        super(activity, R.layout.pickerview_minute_period);
        minutePeriodWeek = new MinutePeriodWeek(findViewById(R.id.weekpicker));
    }

    public void setDate(Date date) {
        minutePeriodWeek.setPicker(date);
    }

    public void setCyclic(boolean cyclic) {
        minutePeriodWeek.setCyclic(cyclic);
    }

    public void setOnTimeSelectListener(OnTimeSelectListener timeSelectListener) {
        this.timeSelectListener = timeSelectListener;
    }

    @Override
    protected void onSubmit() {
        if (timeSelectListener == null) {
            return;
        }
        MinutePeriodWeek.WeekBean day = minutePeriodWeek.getCurrentWeekDate();
        String hour = minutePeriodWeek.getCurrentHoure();
        MinutePeriodWeek.TimePeriod period = minutePeriodWeek.getCurrentWeekPeriod();
        // 小时为“08时”，刻钟为“15分”
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(day.getDate());
        // Only the first two characters are parsed, so "08" yields hour 8. A non-digit prefix
        // throws NumberFormatException.
        calendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(hour.substring(0, 2)));
        calendar.set(Calendar.MINUTE, Integer.parseInt(period.getPeriodStr().substring(0, 2)));
        // Seconds are zeroed so the result lands on the chosen quarter; the year, month and day
        // come from the day's date.
        calendar.set(Calendar.SECOND, 0);
        // The display text joins the day label and a space, then the hour and period text with
        // nothing between them.
        timeSelectListener.onTimeSelect(DateUtils.formatDefault(calendar.getTime()), period.getPeriodKey(),
                day.getPickerViewText() + " " + hour + period.getPeriodStr());
    }

    public interface OnTimeSelectListener {
        /**
         * @param date   所选时间 yyyy-MM-dd HH:mm:ss
         * @param period 刻钟的 key（Constants.TIME_PERIOD）
         * @param str    显示用文字，如“今天 周三 08时15分”
         */
        void onTimeSelect(String date, String period, String str);
    }
}
