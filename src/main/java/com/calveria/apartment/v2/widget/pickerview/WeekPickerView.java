/*
 * Wraps a WheelWeek wheel pair found in its layout, and setDate and setCyclic forward to it. On
 * submit it reads the chosen day and period. If a listener is set, it passes the day as a date
 * string, the period key, and a label joining the day text and the period text with a space.
 */
package com.calveria.apartment.v2.widget.pickerview;

import android.app.Activity;

import com.calveria.apartment.v2.R;
import com.calveria.apartment.v2.widget.pickerview.view.BasePickerView;
import com.calveria.apartment.v2.widget.pickerview.view.WheelWeek;
import com.calveria.common.util.DateUtils;

import java.util.Date;

/**
 * 预约日期选择器：日期（今天起一周）+ 时段（上午/下午/晚上）
 */
public class WeekPickerView extends BasePickerView {

    private final WheelWeek wheelWeek;
    private OnTimeSelectListener timeSelectListener;

    public WeekPickerView(Activity activity) {
        super(activity, R.layout.pickerview_week);
        wheelWeek = new WheelWeek(findViewById(R.id.weekpicker));
    }

    public void setDate(Date date) {
        wheelWeek.setPicker(date);
    }

    public void setCyclic(boolean cyclic) {
        wheelWeek.setCyclic(cyclic);
    }

    public void setOnTimeSelectListener(OnTimeSelectListener timeSelectListener) {
        this.timeSelectListener = timeSelectListener;
    }

    @Override
    protected void onSubmit() {
        if (timeSelectListener == null) {
            return;
        }
        WheelWeek.WeekBean day = wheelWeek.getCurrentWeekDate();
        WheelWeek.TimePeriod period = wheelWeek.getCurrentWeekPeriod();
        // Only the date part is formatted; the period travels as its key, not as a time.
        timeSelectListener.onTimeSelect(DateUtils.format(day.getDate(), "yyyy-MM-dd"), period.getPeriodKey(),
                day.getPickerViewText() + " " + period.getPeriodStr());
    }

    public interface OnTimeSelectListener {
        /**
         * @param formatDate      所选日期 yyyy-MM-dd
         * @param date            时段的 key（Constants.TIME_PERIOD）
         * @param startAndEndTime 显示用文字，如“明天 周四 上午”
         */
        void onTimeSelect(String formatDate, String date, String startAndEndTime);
    }
}
