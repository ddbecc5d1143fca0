/*
 * Builds a year, month, day, hour and minute wheel picker on a given view, keeping each wheel
 * inside optional lower and upper date bounds. setRange splits the bounds into static fields that
 * every instance shares. setPicker finds the wheels, fills them with NumericWheelAdapter ranges,
 * and attaches listeners so that scrolling a higher wheel rebuilds the lower ones through postDay,
 * postHour and postMinite. Type picks which wheels are hidden and the text size. Call setRange
 * before setPicker, and call setPicker before setCyclic or getTime, because the wheels are only
 * looked up in setPicker.
 */
package com.calveria.apartment.v2.widget.pickerview.view;

import android.content.Context;
import android.view.View;

import com.calveria.apartment.v2.R;
import com.calveria.apartment.v2.widget.pickerview.adapter.NumericWheelAdapter;
import com.calveria.apartment.v2.widget.pickerview.lib.WheelView;
import com.calveria.apartment.v2.widget.pickerview.listener.OnItemSelectedListener;
import com.calveria.common.util.DateUtils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class WheelTime {
    public static DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    private View view;
    private WheelView wv_year;
    private WheelView wv_month;
    private WheelView wv_day;
    private WheelView wv_hours;
    private WheelView wv_mins;
    //最小值
    private static int minYear = -1;
    /**
     * The month bounds are 0-based as Calendar returns them, so January is 0; code that compares
     * them with the 1-based month wheel adds 1. A value of -1 in any bound field means that side
     * has no bound.
     */
    private static int minMonth = -1;
    private static int minDay = -1;
    private static int minHour = -1;
    private static int minMin = -1;
    //最大值
    private static int maxYear = -1;
    private static int maxMonth = -1;
    private static int maxDay = -1;
    private static int maxHour = -1;
    private static int maxMin = -1;
    public void setRange(String min,String max){
        // Parses both strings with DateUtils.parseDefault; if parsing gives null for a side, the
        // null check in the Date overload leaves that side unbounded.
        setRange(DateUtils.parseDefault(min),DateUtils.parseDefault(max));
    }
    /**
     * Clears all ten bound fields to -1 first, so a null argument can't keep a bound from an
     * earlier call. The fields are static, so the new bounds apply to every WheelTime, and
     * setPicker and the wheel listeners read them whenever they run.
     */
    public void setRange(Date min,Date max){
        minYear = -1;
        minMonth = -1;
        minDay = -1;
        minHour = -1;
        minMin = -1;
        maxYear = -1;
        maxMonth = -1;
        maxDay = -1;
        maxHour = -1;
        maxMin = -1;
        Calendar calendar = Calendar.getInstance();
        if(min != null){
            calendar.setTime(min);
            minYear = calendar.get(Calendar.YEAR);
            minMonth = calendar.get(Calendar.MONTH);//月 默认左边滚轮需要+1
            minDay = calendar.get(Calendar.DAY_OF_MONTH);
            minHour = calendar.get(Calendar.HOUR_OF_DAY);// 小时数
            minMin = calendar.get(Calendar.MINUTE);// 分钟数
        }
        calendar = Calendar.getInstance();
        if(max != null){
            calendar.setTime(max);
            maxYear = calendar.get(Calendar.YEAR);
            maxMonth = calendar.get(Calendar.MONTH);//月 默认左边滚轮需要+1
            maxDay = calendar.get(Calendar.DAY_OF_MONTH);
            maxHour = calendar.get(Calendar.HOUR_OF_DAY);// 小时数
            maxMin = calendar.get(Calendar.MINUTE);// 分钟数
        }

    }

    public View getView() {
        return view;
    }
    public void setView(View view) {
        this.view = view;
    }

    /**
     * Year span used when no bound is set. setPicker overwrites these statics with minYear or
     * maxYear when those are set, and the new values stay for later pickers.
     */
    private static int START_YEAR = 2016, END_YEAR = 2020;

    public static int getSTART_YEAR() {
        return START_YEAR;
    }

    /**
     * Takes effect only at the next setPicker, and is replaced there if a lower bound year is set.
     */
    public static void setSTART_YEAR(int sTART_YEAR) {
        START_YEAR = sTART_YEAR;
    }


    public static int getEND_YEAR() {
        return END_YEAR;
    }

    public static void setEND_YEAR(int eND_YEAR) {
        END_YEAR = eND_YEAR;
    }

    /**
     * Unit suffixes are read from string resources in setPicker and reused by the listeners and
     * post methods when they rebuild adapters.
     */
    private String unitYear,unitMonth,unitDay,unitHours,unitMins;
    private Type type;

    /**
     * The wheels are not looked up here, only in setPicker.
     */
    public WheelTime(View view) {
        super();
        this.view = view;
        type = Type.ALL;
        setView(view);
    }

    public WheelTime(View view, Type type) {
        super();
        this.view = view;
        this.type = type;
        setView(view);
    }

    /**
     * Month is 0-based, as in the five-argument overload. Passing hour 0 and minute 0 only affects
     * whether the minimum or maximum hour bound applies.
     */
    public void setPicker(int year, final int month, int day) {
        this.setPicker(year, month, day, 0, 0);
    }

    /**
     * Month is 1-based here, which is why 1 is subtracted for Calendar. The day is pinned to 1 so
     * that today's day number can't roll the date into the next month, for example the 31st moving
     * February into March. getLastDayOfMonth(2020, 2) returns 29 and getLastDayOfMonth(2019, 2)
     * returns 28.
     */
    public int getLastDayOfMonth(int year, int month) {
        Calendar calendar= Calendar.getInstance();
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month-1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /**
     * Returns true when every argument equals the first. A single argument gives true, (3, 3, 4)
     * gives false, and an empty call throws ArrayIndexOutOfBoundsException on nos[0].
     */
    public static boolean isEquals(int ... nos){
        boolean result = true;
        int no = nos[0];
        for (int i = 1; i < nos.length; i++) {
            if(nos[i] != no){
                result = false;
                break;
            }
        }
        return result;
    }

    /**
     * Year is absolute, month is 0-based, day is 1-based. For example, with a range from
     * 2018-03-15 10:30 to 2018-05-20 18:45, calling setPicker(2018, 2, 15, 10, 0) gives years
     * 2018–2018, months 3–5, days 15–31, hours 10–23 and minutes 30–59, each wheel on its first
     * item.
     */
    public void setPicker(int year, int month, int day, int h, int m) {
        Context context = view.getContext();
        unitYear = context.getString(R.string.pickerview_year);
        unitMonth = context.getString(R.string.pickerview_month);
        unitDay = context.getString(R.string.pickerview_day);
        unitHours = context.getString(R.string.pickerview_hours);
        unitMins = context.getString(R.string.pickerview_minutes);
        wv_year = (WheelView) view.findViewById(R.id.year);
        // A set bound replaces the static year span, so the year wheel runs exactly from minYear
        // to maxYear.
        if(minYear != -1){
            START_YEAR = minYear;
        }
        if(maxYear != -1){
            END_YEAR = maxYear;
        }
        wv_year.setAdapter(new NumericWheelAdapter(START_YEAR, END_YEAR,unitYear));// 设置"年"的显示数据
        // The item index is the offset from START_YEAR: year 2018 with START_YEAR 2016 selects
        // item 2.
        wv_year.setCurrentItem(year - START_YEAR);// 初始化时显示的数据


        wv_month = (WheelView) view.findViewById(R.id.month);
        // The month range is narrowed only when the picked year is a bound year; other years show
        // all twelve months.
        START_MONTH = 1;
        END_MONTH = 12;
        if(minYear == year){//同年
            START_MONTH = minMonth + 1;
        }
        if(maxYear == year){//同年
            END_MONTH = maxMonth + 1;
        }
        // The minYear != -1 test is needed because two unset bounds are both -1 and would
        // otherwise count as the same year, forcing months 0 to 0.
        if(minYear == maxYear && minYear != -1){
            START_MONTH = minMonth + 1;
            END_MONTH = maxMonth + 1;
        }
        wv_month.setAdapter(new NumericWheelAdapter(START_MONTH, END_MONTH,unitMonth));
        // Converts the 0-based month to an item offset: month 2 (March) with START_MONTH 3 gives
        // item 0.
        wv_month.setCurrentItem(month + 1 - START_MONTH);

        wv_day = (WheelView) view.findViewById(R.id.day);
        START_DAY = 1;
        // month + 1 because getLastDayOfMonth expects a 1-based month.
        END_DAY = getLastDayOfMonth(year, month + 1);
        if(minYear == year && minMonth == month){
            START_DAY = minDay;
        }
        if(maxYear == year && maxMonth == month){
            END_DAY = maxDay;
        }
        if(minYear == maxYear && minMonth == maxMonth && minYear != -1){
            START_DAY = minDay;
            END_DAY = maxDay;
        }
        wv_day.setAdapter(new NumericWheelAdapter(START_DAY, END_DAY,unitDay));
        wv_day.setCurrentItem(day - START_DAY);

        wv_hours = (WheelView) view.findViewById(R.id.hour);
        wv_mins = (WheelView) view.findViewById(R.id.min);
        START_HOUR = 0;
        END_HOUR = 23;
        // Each check needs the picked year, month and day to all match a bound. The combined block
        // then applies both ends when the minimum and maximum fall on the same day.
        if(minYear == year && minMonth == month && minDay == day){
            START_HOUR = minHour;
            END_HOUR = 23;
        }
        if(maxYear == year && maxMonth == month && maxDay == day){
            START_HOUR = 0;
            END_HOUR = maxHour;
        }
        if(minYear == maxYear && minMonth == maxMonth && minDay == maxDay && minYear != -1){
            START_HOUR = minHour;
            END_HOUR = maxHour;
        }
        START_MIN = 0;
        END_MIN = 59;
        if(minYear == year && minMonth == month && minDay == day && minHour == h){
            START_MIN = minMin;
            END_MIN = 59;
        }
        if(maxYear == year && maxMonth == month && maxDay == day && maxHour == h){
            START_MIN = 0;
            END_MIN = maxMin;
        }
        if(minYear == maxYear && minMonth == maxMonth && minDay == maxDay && minHour == maxHour && minYear != -1){
            START_MIN = minMin;
            END_MIN = maxMin;
        }
        wv_hours.setAdapter(new NumericWheelAdapter(START_HOUR, END_HOUR,unitHours));
        // Hour and minute start at their first item rather than at h and m; those two arguments
        // only decide which bounds apply.
        wv_hours.setCurrentItem(0);
        wv_mins.setAdapter(new NumericWheelAdapter(START_MIN, END_MIN,unitMins));
        wv_mins.setCurrentItem(0);

        // Resets months to 1–12 and narrows them when index equals a bound year. It then refills
        // the day, hour and minute wheels from the minimum bound, from the maximum bound, or, for
        // other years, from the post methods.
        OnItemSelectedListener wheelListener_year = new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                START_MONTH = 1;
                END_MONTH = 12;
                if (index == minYear) {//同年
                    START_MONTH = minMonth + 1;
                }
                if (index == maxYear) {//同年
                    END_MONTH = maxMonth + 1;
                }
                if(index == minYear && index == maxYear){
                    START_MONTH = minMonth + 1;
                    END_MONTH = maxMonth + 1;
                }
                wv_month.setAdapter(new NumericWheelAdapter(START_MONTH, END_MONTH,unitMonth));
                wv_month.setCurrentItem(0);
                if (index == minYear) {//同年
                    // Days run from minDay to the last day of START_MONTH, the first month the
                    // wheel now shows.
                    wv_day.setAdapter(new NumericWheelAdapter(minDay, getLastDayOfMonth(index, START_MONTH),unitDay));
                    wv_day.setCurrentItem(0);
                    wv_hours.setAdapter(new NumericWheelAdapter(minHour, 23,unitHours));
                    wv_hours.setCurrentItem(0);
                    wv_mins.setAdapter(new NumericWheelAdapter(minMin, 59,unitMins));
                    wv_mins.setCurrentItem(0);
                }else {
                    if (index == maxYear) {//同年
                        wv_day.setAdapter(new NumericWheelAdapter(1, maxDay,unitDay));
                        wv_day.setCurrentItem(0);
                        wv_hours.setAdapter(new NumericWheelAdapter(0, maxHour,unitHours));
                        wv_hours.setCurrentItem(0);
                        wv_mins.setAdapter(new NumericWheelAdapter(0, maxMin,unitMins));
                        wv_mins.setCurrentItem(0);
                    }else {
                        // The order matters: postDay resets the day wheel before postHour reads
                        // it, and postHour resets the hour wheel before postMinite reads it.
                        postDay();
                        postHour();
                        postMinite();
                    }
                }
            }
        };

        // Refills the lower wheels from the bounds when index matches the 1-based bound month and
        // the year wheel's current item equals the bound year; otherwise it rebuilds them from the
        // current items.
        OnItemSelectedListener wheelListener_month = new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                if( index == minMonth + 1 &&  wv_year.getCurrentItem() == minYear){
                    wv_day.setAdapter(new NumericWheelAdapter(minDay, getLastDayOfMonth(minYear, minMonth + 1),unitDay));
                    wv_day.setCurrentItem(0);
                    wv_hours.setAdapter(new NumericWheelAdapter(minHour, 23,unitHours));
                    wv_hours.setCurrentItem(0);
                    wv_mins.setAdapter(new NumericWheelAdapter(minMin, 59,unitMins));
                    wv_mins.setCurrentItem(0);
                }else {
                    if( index == maxMonth + 1 &&  wv_year.getCurrentItem() == maxYear){
                        wv_day.setAdapter(new NumericWheelAdapter(1, maxDay,unitDay));
                        wv_day.setCurrentItem(0);
                        wv_hours.setAdapter(new NumericWheelAdapter(0, maxHour,unitHours));
                        wv_hours.setCurrentItem(0);
                        wv_mins.setAdapter(new NumericWheelAdapter(0, maxMin,unitMins));
                        wv_mins.setCurrentItem(0);
                    }else {
                        postDay();
                        postHour();
                        postMinite();
                    }
                }
            }
        };

        // Same pattern one level down: it compares index and the year and month current items with
        // the bound parts, then refills hours and minutes.
        OnItemSelectedListener wheelListener_day = new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                if( index == minDay &&  wv_year.getCurrentItem() == minYear && wv_month.getCurrentItem() == minMonth + 1){
                    wv_hours.setAdapter(new NumericWheelAdapter(minHour, 23,unitHours));
                    wv_hours.setCurrentItem(0);
                    wv_mins.setAdapter(new NumericWheelAdapter(minMin, 59,unitMins));
                    wv_mins.setCurrentItem(0);
                }else {
                    if( index == maxDay &&  wv_year.getCurrentItem() == maxYear && wv_month.getCurrentItem() == maxMonth + 1){
                        wv_hours.setAdapter(new NumericWheelAdapter(0, maxHour,unitHours));
                        wv_hours.setCurrentItem(0);
                        wv_mins.setAdapter(new NumericWheelAdapter(0, maxMin,unitMins));
                        wv_mins.setCurrentItem(0);
                    }else {
                        postHour();
                        postMinite();
                    }
                }
            }
        };

        // Only the minute wheel depends on the hour, so this listener rebuilds just that one. The
        // minute wheel has no listener because nothing depends on it.
        OnItemSelectedListener wheelListener_hour = new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                if( index == minHour && wv_year.getCurrentItem() == minYear && wv_month.getCurrentItem() == minMonth + 1 && wv_day.getCurrentItem() == minDay){
                    wv_mins.setAdapter(new NumericWheelAdapter(minMin, 59,unitMins));
                    wv_mins.setCurrentItem(0);
                }else {
                    if( index == maxHour && wv_year.getCurrentItem() == maxYear && wv_month.getCurrentItem() == maxMonth + 1 && wv_day.getCurrentItem() == maxDay){
                        wv_mins.setAdapter(new NumericWheelAdapter(0, maxMin,unitMins));
                        wv_mins.setCurrentItem(0);
                    }else {
                        postMinite();
                    }
                }
            }
        };

        // 添加"年"监听
        wv_year.setOnItemSelectedListener(wheelListener_year);
        // 添加"月"监听
        wv_month.setOnItemSelectedListener(wheelListener_month);
        // 添加"日"监听
        wv_day.setOnItemSelectedListener(wheelListener_day);
        // 添加"时"监听
        wv_hours.setOnItemSelectedListener(wheelListener_hour);


        int textSize = 6;

        // Hidden wheels still get adapters and listeners; GONE only removes them from the layout.
        switch (type) {
            case ALL:
                textSize = 18;
                break;
            case YEAR_MONTH_DAY:
                wv_hours.setVisibility(View.GONE);
                wv_mins.setVisibility(View.GONE);
                textSize = 24;
                break;
            case HOURS_MINS:
                wv_year.setVisibility(View.GONE);
                wv_month.setVisibility(View.GONE);
                wv_day.setVisibility(View.GONE);
                textSize = 24;
                break;
            case MONTH_DAY_HOUR_MIN:
                textSize = 18;
                wv_year.setVisibility(View.GONE);
                break;
            case YEAR_MONTH:
                wv_day.setVisibility(View.GONE);
                wv_hours.setVisibility(View.GONE);
                wv_mins.setVisibility(View.GONE);
                textSize = 24;
                break;
        }
        // The text size is applied to all five wheels, including hidden ones.
        wv_day.setTextSize(textSize);
        wv_month.setTextSize(textSize);
        wv_year.setTextSize(textSize);
        wv_hours.setTextSize(textSize);
        wv_mins.setTextSize(textSize);
    }

    /**
     * Working ranges shared by setPicker, the listeners and the post methods; each user resets
     * them before narrowing.
     */
    private static int START_MONTH = 1, END_MONTH = 12;
    private static int START_DAY = 1, END_DAY = 31;
    private static int START_HOUR = 0, END_HOUR = 23;
    private static int START_MIN = 0, END_MIN = 59;
    /**
     * Rebuilds the month wheel from the year wheel's current item, using minMonth and maxMonth as
     * stored, and moves to the first month.
     */
    private void postMonth() {
        int index = wv_year.getCurrentItem();
        START_MONTH = 1;
        END_MONTH = 12;
        if (index == minYear) {//同年
            START_MONTH = minMonth;
        }
        if(index == maxYear) {//同年
            END_MONTH = maxMonth;
        }
        if(minYear == maxYear && minMonth == maxMonth){
            START_MONTH = minMonth;
            END_MONTH = maxMonth;
        }
        wv_month.setAdapter(new NumericWheelAdapter(START_MONTH, END_MONTH,unitMonth));
        wv_month.setCurrentItem(0);
    }

    /**
     * Computes the day range from the year and month wheels' current items, then, when they match
     * a bound year and month, also resets hours and minutes to that bound's limits.
     */
    private void postDay() {
        int yearIndex = wv_year.getCurrentItem();// 年
        int monthIndex = wv_month.getCurrentItem();//月
        START_DAY = 1;
        // The month wheel's current item is passed as the month to getLastDayOfMonth.
        END_DAY = getLastDayOfMonth(yearIndex, monthIndex);
        if (yearIndex == minYear && monthIndex == minMonth) {// 同年
            START_DAY = minDay;
        }
        if (yearIndex == maxYear && monthIndex == maxMonth) {//同年
            END_DAY = maxDay;
        }
        // When both bounds share a year and month, both day limits apply, whatever the wheels
        // show.
        if(minYear == maxYear && minMonth == maxMonth && minYear != -1){
            START_DAY = minDay;
            END_DAY = maxDay;
        }
        wv_day.setAdapter(new NumericWheelAdapter(START_DAY, END_DAY, unitDay));
        wv_day.setCurrentItem(0);
        if (yearIndex == minYear && monthIndex == minMonth) {//当前是同年，同月
            wv_hours.setAdapter(new NumericWheelAdapter(minHour, 23,unitHours));
            wv_hours.setCurrentItem(0);
            wv_mins.setAdapter(new NumericWheelAdapter(minMin, 59,unitMins));
            wv_mins.setCurrentItem(0);
        }
        if (yearIndex == maxYear && monthIndex == maxMonth) {//当前是同年，同月
            wv_hours.setAdapter(new NumericWheelAdapter(0, maxHour,unitHours));
            wv_hours.setCurrentItem(0);
            wv_mins.setAdapter(new NumericWheelAdapter(0, maxMin,unitMins));
            wv_mins.setCurrentItem(0);
        }
    }

    /**
     * Computes the hour range from the year, month and day current items; a matching bound day
     * also resets the minute wheel to that bound's limits.
     */
    private void postHour() {
        int yearIndex = wv_year.getCurrentItem();// 年
        int monthIndex = wv_month.getCurrentItem();//月
        int dayIndex = wv_day.getCurrentItem();// 日
        START_HOUR = 0;
        END_HOUR = 23;
        if (yearIndex == minYear && monthIndex == minMonth && dayIndex == minDay) {// 同年同月同日
            START_HOUR = minHour;
        }
        if (yearIndex == maxYear && monthIndex == maxMonth && dayIndex == maxDay) {// 同年同月同日
            END_HOUR = maxHour;
        }
        if(minYear == maxYear && minMonth == maxMonth && minDay == maxDay && minYear != -1){
            START_HOUR = minHour;
            END_HOUR = maxHour;
        }
        wv_hours.setAdapter(new NumericWheelAdapter(START_HOUR, END_HOUR,unitHours));
        // 设置数据
        wv_hours.setCurrentItem(0);
        if (yearIndex == minYear && monthIndex == minMonth && dayIndex == minDay) {// 同年同月同日
            wv_mins.setAdapter(new NumericWheelAdapter(minMin, 59,unitMins));
            wv_mins.setCurrentItem(0);
        }
        if (yearIndex == maxYear && monthIndex == maxMonth && dayIndex == maxDay) {// 同年同月同日
            wv_mins.setAdapter(new NumericWheelAdapter(0, maxMin,unitMins));
            wv_mins.setCurrentItem(0);
        }
    }

    /**
     * The minute range is narrowed only when all four higher wheels match a bound exactly;
     * otherwise it is 0–59.
     */
    private void postMinite() {
        int yearIndex = wv_year.getCurrentItem();
        int monthIndex = wv_month.getCurrentItem();
        int dayIndex = wv_day.getCurrentItem();
        int hourIndex = wv_hours.getCurrentItem();
        START_MIN = 0;
        END_MIN = 59;
        if (yearIndex == minYear && monthIndex == minMonth && dayIndex == minDay && hourIndex == minHour) {// 同年同月同日同时
            START_MIN = minMin;
        }
        if (yearIndex == maxYear && monthIndex == maxMonth && dayIndex == maxDay && hourIndex == maxHour) {// 同年同月同日同时
            END_MIN = maxMin;
        }
        if(minYear == maxYear && minMonth == maxMonth && minDay == maxDay && minHour == maxHour && minYear != -1){
            START_MIN = minMin;
            END_MIN = maxMin;
        }
        wv_mins.setAdapter(new NumericWheelAdapter(START_MIN,END_MIN,unitMins));
        // 设置数据
        wv_mins.setCurrentItem(0);
    }

    /**
     * Applies the same cyclic flag to all five wheels; calling it before setPicker throws
     * NullPointerException because the wheel fields are still null.
     */
    public void setCyclic(boolean cyclic){
        wv_year.setCyclic(cyclic);
        wv_month.setCyclic(cyclic);
        wv_day.setCyclic(cyclic);
        wv_hours.setCyclic(cyclic);
        wv_mins.setCyclic(cyclic);
    }

    /**
     * Joins the five wheels' current items as year-month-day hour:minute, with no zero padding.
     * Hidden wheels are still included.
     */
    public String getTime() {
        StringBuffer sb = new StringBuffer();
        sb.append((wv_year.getCurrentItem()))
                .append("-").append((wv_month.getCurrentItem()))
                .append("-").append(wv_day.getCurrentItem())
                .append(" ").append(wv_hours.getCurrentItem())
                .append(":").append(wv_mins.getCurrentItem());
        return sb.toString();
    }

    /**
     * In setPicker, ALL shows every wheel; YEAR_MONTH_DAY hides hour and minute; HOURS_MINS hides
     * year, month and day; MONTH_DAY_HOUR_MIN hides year; YEAR_MONTH keeps only year and month.
     */
    public enum Type{
        ALL,YEAR_MONTH_DAY,HOURS_MINS,MONTH_DAY_HOUR_MIN,YEAR_MONTH
    }
}
