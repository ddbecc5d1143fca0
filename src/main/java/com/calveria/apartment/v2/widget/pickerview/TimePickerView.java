/*
 * Binds a WheelTime to a date range fixed at construction, and the constructor positions the
 * wheels at the current time. setTime clamps a date into min..max, applies this picker's range and
 * moves the wheels. On submit the wheel text is parsed back into a Date while holding a lock on
 * WheelTime's static formatter.
 */
package com.calveria.apartment.v2.widget.pickerview;

import android.content.Context;

import com.calveria.apartment.v2.R;
import com.calveria.apartment.v2.widget.pickerview.view.BasePickerView;
import com.calveria.apartment.v2.widget.pickerview.view.WheelTime;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

/**
 * 日期时间选择器，可选范围 min..max（null 为不限）
 */
public class TimePickerView extends BasePickerView {

    private final WheelTime wheelTime;
    private final Date min;
    private final Date max;
    private OnTimeSelectListener timeSelectListener;

    public TimePickerView(Context context, WheelTime.Type type, Date min, Date max) {
        super(context, R.layout.pickerview_time);
        this.min = min;
        this.max = max;
        wheelTime = new WheelTime(findViewById(R.id.timepicker), type);
        setTime(new Date());
    }

    /**
     * Shorthand for the ALL wheel type.
     */
    public TimePickerView(Context context, Date min, Date max) {
        this(context, WheelTime.Type.ALL, min, max);
    }

    /**
     * 滚轮转到 date，超出范围时取最近的一端
     */
    public void setTime(Date date) {
        // A null bound leaves that side open. With both bounds set, a date before min becomes min
        // and one after max becomes max.
        if (min != null && date.before(min)) {
            date = min;
        } else if (max != null && date.after(max)) {
            date = max;
        }
        // WheelTime 的范围是静态的，各选择器共用，用前先设成本选择器的
        wheelTime.setRange(min, max);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        if (max == null) {
            // 不限上限时年份滚轮到 date 之后几年为止（WheelTime 默认的 END_YEAR 是 2020）
            WheelTime.setEND_YEAR(calendar.get(Calendar.YEAR) + 10);
        }
        wheelTime.setPicker(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH),
                calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE));
    }

    @Override
    public void show() {
        // Reapplied on every show, since another picker may have replaced the shared range in
        // between.
        wheelTime.setRange(min, max);
        super.show();
    }

    public void setOnTimeSelectListener(OnTimeSelectListener timeSelectListener) {
        this.timeSelectListener = timeSelectListener;
    }

    @Override
    protected void onSubmit() {
        if (timeSelectListener == null) {
            return;
        }
        Date date;
        // Locking the shared static formatter keeps concurrent parses from interfering.
        synchronized (WheelTime.dateFormat) {
            try {
                date = WheelTime.dateFormat.parse(wheelTime.getTime());
            } catch (ParseException e) {
                // An unparsable wheel string skips the callback without any notice.
                return;
            }
        }
        timeSelectListener.onTimeSelect(date);
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date);
    }
}
