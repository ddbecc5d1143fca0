/*
 * Builds a two-wheel picker: the first wheel lists days and the second lists time periods (上午, 下午,
 * 晚上) for the chosen day. setPicker must run before setCyclic or any getter, because it looks up
 * both wheels and fills week1Items, week2Items and newPeriods. The start date's time of day
 * decides which periods are still open today, and whether today appears on the first wheel at all.
 * When a day is chosen, the listener shows the trimmed list for today and the full list for any
 * other day. getCurrentWeekPeriod reads from newPeriods, the list last given to the second wheel.
 */
package com.calveria.apartment.v2.widget.pickerview.view;

import android.content.Context;
import android.view.View;

import com.calveria.apartment.v2.R;
import com.calveria.apartment.v2.widget.pickerview.adapter.ArrayWheelAdapter;
import com.calveria.apartment.v2.widget.pickerview.lib.WheelView;
import com.calveria.apartment.v2.widget.pickerview.listener.OnItemSelectedListener;
import com.calveria.common.util.DateUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Description:分周第二三级联动
 */

public class WheelWeek {

    /**
     * Holds the SPLIT_* case chosen by setPicker. The selection listener reads it later to know
     * whether index 0 on the first wheel is today.
     */
    private int currentIndex = 0;

    /**
     * Means no period is left today, so today is left off the first wheel.
     */
    private static final int SPLIT_NONE = -1;

    private static final int SPLIT_NORNING = 0;
    private static final int SPLIT_NOON = 1;
    private static final int SPLIT_NIGHT = 2;

    /**
     * Points at either week2Items or defaultItems rather than holding a copy, and always matches
     * the list shown on the second wheel.
     */
    private ArrayList<TimePeriod> newPeriods;

    /**
     * 时间段
     */
    private static TimePeriod morning = new TimePeriod("上午", "1044001");
    /**
     * Static, so every WheelWeek shares these same objects, and a setter called on one is seen by
     * all pickers.
     */
    private static TimePeriod noon = new TimePeriod("下午", "1044003");
    private static TimePeriod night = new TimePeriod("晚上", "1044004");

    private View view;
    public static final int WEEKDAYS = 7;
    private WheelView wv_week1;
    private WheelView wv_week2;

    /**
     * Indexed by Calendar.DAY_OF_WEEK minus one, because Calendar numbers Sunday as 1.
     */
    public static String[] WEEK = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
    /**
     * The periods still open today, rebuilt on each setPicker call.
     */
    private ArrayList<TimePeriod> week2Items = new ArrayList<>();
    /**
     * The full list of three periods, filled by the initializer block below and never changed
     * afterwards.
     */
    private ArrayList<TimePeriod> defaultItems = new ArrayList<>();
    private ArrayList<WeekBean> week1Items;

    {
        defaultItems.add(morning);
        defaultItems.add(noon);
        defaultItems.add(night);
    }

    /**
     * Only stores the view; the wheels are not looked up until setPicker.
     */
    public WheelWeek(View view) {
        super();
        this.view = view;

        setView(view);
    }

    public static class TimePeriod {
        private String periodStr;
        private String periodKey;

        public TimePeriod(String periodStr, String periodKey) {
            this.periodStr = periodStr;
            this.periodKey = periodKey;
        }

        public String getPeriodStr() {
            return periodStr;
        }

        public void setPeriodStr(String periodStr) {
            this.periodStr = periodStr;
        }

        public String getPeriodKey() {
            return periodKey;
        }

        public void setPeriodKey(String periodKey) {
            this.periodKey = periodKey;
        }

        public String getPickerViewText() {
            return periodStr;
        }
    }

    public static class WeekBean {
        private Date date;
        private String info;
        private String weekNum;

        public WeekBean() {
        }

        public WeekBean(Date date, String info, String weekNum) {
            this.date = date;
            this.info = info;
            this.weekNum = weekNum;
        }

        public Date getDate() {
            return date;
        }

        public void setDate(Date date) {
            this.date = date;
        }

        public String getInfo() {
            return info;
        }

        public void setInfo(String info) {
            this.info = info;
        }

        public String getWeekNum() {
            return weekNum;
        }

        public void setWeekNum(String weekNum) {
            this.weekNum = weekNum;
        }

        /**
         * Label for a day entry, for example "明天 周二".
         */
        public String getPickerViewText() {

            return info + " " + weekNum;
        }
    }

    public void setView(View view) {
        this.view = view;


    }

    /**
     * Sorts the start time into a case, builds both lists, binds them to the wheels at position 0,
     * and then wires the first wheel to swap the second wheel's list.
     */
    public void setPicker(Date date) {
        Context context = view.getContext();

        wv_week1 = (WheelView) view.findViewById(R.id.week1);
        wv_week2 = (WheelView) view.findViewById(R.id.week2);

        String dateStr = DateUtils.format(date, "yyyy-MM-dd");
        Date morningDate = DateUtils.parseDefault(dateStr + " 00:00:00");
        Date nightDate = DateUtils.parseDefault(dateStr + " 11:00:00");
        Date nightDate1 = DateUtils.parseDefault(dateStr + " 16:00:00");
        Date nightDate2 = DateUtils.parseDefault(dateStr + " 21:00:00");

        // Each range excludes its end points. For example, 14:30 gives SPLIT_NOON with 下午 and 晚上,
        // and today is listed first. An instant exactly on 11:00:00 matches no range.
        if (date.before(nightDate) && date.after(morningDate)) {
            currentIndex = SPLIT_NORNING;
            week2Items.clear();
            week2Items.add(morning);
            week2Items.add(noon);
            week2Items.add(night);
        } else if (date.after(nightDate) && date.before(nightDate1)) {
            currentIndex = SPLIT_NOON;
            week2Items.clear();
            week2Items.add(noon);
            week2Items.add(night);
        } else if (date.after(nightDate1) && date.before(nightDate2)) {
            currentIndex = SPLIT_NIGHT;
            week2Items.clear();
            week2Items.add(night);
        } else {
            // Reached after 21:00, or exactly at a boundary. Today is dropped and all three
            // periods are offered.
            currentIndex = SPLIT_NONE;
            week2Items.clear();
            week2Items.addAll(defaultItems);
        }

        // Set here so getCurrentWeekPeriod works even before the user moves the first wheel.
        newPeriods = week2Items;

        week1Items = initWeekDatas(currentIndex,date);

        wv_week1.setAdapter(new ArrayWheelAdapter(week1Items));
        if (currentIndex != SPLIT_NONE) {
            wv_week2.setAdapter(new ArrayWheelAdapter(week2Items));
        } else {
            wv_week2.setAdapter(new ArrayWheelAdapter(defaultItems));
        }
        wv_week1.setCurrentItem(0);
        wv_week2.setCurrentItem(0);


        // initWeekDatas always returns at least six days, so the listener is always attached.
        if (week1Items != null && !week1Items.isEmpty()) {
            wv_week1.setOnItemSelectedListener(new OnItemSelectedListener() {
                @Override
                public void onItemSelected(int index) {

                    if (week2Items != null && !week1Items.isEmpty()) {
                        int currentItem = wv_week2.getCurrentItem();
                        // Index 0 is today only when today was added. In the SPLIT_NONE case,
                        // index 0 is tomorrow and gets the full list.
                        if (currentIndex != SPLIT_NONE && index == 0) {
                            newPeriods = week2Items;
                        } else {
                            newPeriods = defaultItems;
                        }

                        // Keeps the same position, clamped to the new list. For example, 晚上 at
                        // position 2 of the full list becomes position 1 when switching to today's
                        // list [下午, 晚上].
                        if (currentItem >= newPeriods.size() - 1) {
                            currentItem = newPeriods.size() - 1;
                        }
                        wv_week2.setAdapter(new ArrayWheelAdapter(newPeriods));
                        wv_week2.setCurrentItem(currentItem);
                    }
                }
            });
        }


    }

    /**
     * Builds six days after startDate, labelled 明天 and then "M月d日". It puts today in front unless
     * currentIndex is SPLIT_NONE, which gives seven entries. Each date keeps startDate's time of
     * day.
     */
    private ArrayList<WeekBean> initWeekDatas(int currentIndex, Date startDate) {

        ArrayList<WeekBean> weekBeans = new ArrayList<>();

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(startDate);

        for (int i = 1; i <= 6; i++) {
            // Adding to DAY_OF_YEAR rolls over month and year ends, so 12-31 is followed by 01-01.
            calendar.add(Calendar.DAY_OF_YEAR, 1);
            Date time = calendar.getTime();
            WeekBean weekBean = new WeekBean();
            if (i == 1) {
                weekBean.setInfo("明天");
            } else {
                weekBean.setInfo(DateUtils.format(time, "M月d日"));
            }
            weekBean.setDate(time);
            weekBean.setWeekNum(date2Week(time));
            weekBeans.add(weekBean);
        }
        if (currentIndex != SPLIT_NONE) {
            weekBeans.add(0, new WeekBean(startDate, "今天", date2Week(startDate)));
        }
        return weekBeans;
    }


    /**
     * Returns the Chinese weekday name for the date in the default time zone, or null if
     * DAY_OF_WEEK falls outside 1 to 7.
     */
    public static String date2Week(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
        String week = null;
        if (dayOfWeek >= 1 && dayOfWeek <= 7) {
            week = WEEK[dayOfWeek - 1];
        }
        return week;
    }

    /**
     * 设置是否循环滚动
     *
     * @param cyclic 是否循环
     */
    public void setCyclic(boolean cyclic) {
        // Relies on setPicker having already assigned both wheels.
        wv_week1.setCyclic(cyclic);
        wv_week2.setCyclic(cyclic);
    }

    public List<WeekBean> getWeekDate() {
        return week1Items;
    }

    public WeekBean getCurrentWeekDate() {
        // The wheel position maps directly to an index in week1Items.
        return week1Items.get(wv_week1.getCurrentItem());
    }

    public List<TimePeriod> getWeekTimePeriod() {
        // Returns today's trimmed list, which may differ from what the second wheel is showing.
        return week2Items;
    }

    public TimePeriod getCurrentWeekPeriod() {
        // Uses newPeriods, so the index matches whichever list the wheel currently holds.
        return newPeriods.get(wv_week2.getCurrentItem());
    }

}
