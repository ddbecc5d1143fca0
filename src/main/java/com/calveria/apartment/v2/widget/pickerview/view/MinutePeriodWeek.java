/*
 * Drives three linked wheels for choosing a day within the coming week, an hour and a quarter-hour
 * mark, so that today's choices start after the given time. setPicker must run first. It finds the
 * wheels in the held view, splits the given time's hour into quarters, builds the day, hour and
 * minute lists, and installs the listeners. Choosing a day swaps the hour list between today's
 * remaining hours and all 24. Choosing a day or an hour calls setWeek3Data, which swaps the minute
 * list between today's remaining quarters and all four. The current-item getters read from
 * whichever lists the wheels are showing.
 */
package com.calveria.apartment.v2.widget.pickerview.view;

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
 * 三级  需求： 日期时分的选择  并且是以下类型：今天--当前分钟  今天--其它分钟
 */
public class MinutePeriodWeek {

    //日期（今天、明天……）
    private WheelView wv_week1;
    //默认小时（一天24小时）
    private WheelView wv_week2;
    //默认时段(分钟)
    private WheelView wv_week3;
    //星期名称
    public static String[] WEEK;
    private View view;
    /**
     * Shared by every instance: the four quarter marks in order, used whenever the chosen hour is
     * not today's current one.
     */
    private static ArrayList<TimePeriod> defaultItems = new ArrayList<>();
    /**
     * The 24 labels "00时" to "23时", shared by every instance and also used for today when today
     * has no hour left.
     */
    private static ArrayList<String> defaultHourItems = new ArrayList<>();
    /**
     * Index 0 is today unless setPicker removed it, then tomorrow and the following days.
     */
    private ArrayList<WeekBean> week1Items;
    private ArrayList<String> week2Items = new ArrayList<>();
    /**
     * The quarters still open in the given time's own hour, as built by setPicker.
     */
    private ArrayList<TimePeriod> week3Items = new ArrayList<>();
    /**
     * Which quarter range the given time falls in, or SPLIT_NONE (-1) when it sits exactly on a
     * mark or at :45 or later; -1 also makes the hour list start at the next hour.
     */
    private int currentIndex = 0;
    private static final int SPLIT_NORNING = 0;
    private static final int SPLIT_NOON = 1;
    private static final int SPLIT_NIGHT = 2;
    private static final int SPLIT_DEAD = 3;
    private static final int SPLIT_NONE = -1;
    /**
     * Each holds a minute label and a key; these four objects are shared and reused in every
     * minute list.
     */
    private static TimePeriod morning = new TimePeriod("00分", "1044001");
    private static TimePeriod noon = new TimePeriod("15分", "1044003");
    private static TimePeriod night = new TimePeriod("30分", "1044004");
    private static TimePeriod dead = new TimePeriod("45分", "1044005");
    /**
     * The lists the minute and hour wheels currently show; the current-item getters index into
     * these, so they must be updated with every adapter change.
     */
    private ArrayList<TimePeriod> newPeriods;
    private ArrayList<String> newHours;
    static {
        defaultItems.add(morning);
        defaultItems.add(noon);
        defaultItems.add(night);
        defaultItems.add(dead);

        for (int i = 0; i < 24; i++) {
            // Pads single digits, e.g. 7 becomes "07时".
            defaultHourItems.add(((i < 10) ? ("0" + i) : i) + "时");
        }
        WEEK = new String[]{"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
    }

    public static final int WEEKDAYS = 7;


    public MinutePeriodWeek(View view) {
        super();
        this.view = view;
        setView(view);
    }

    public void setView(View _v) {
        view = _v;
    }


    /**
     * @Description: 设置可选的日期时间
     */
    public void setPicker(Date date) {
        // The wheels are only assigned here, so setCyclic and the getters need this method to have
        // run.
        wv_week1 = (WheelView) view.findViewById(R.id.week1);
        wv_week2 = (WheelView) view.findViewById(R.id.week2);
        wv_week3 = (WheelView) view.findViewById(R.id.week3);
        // Trims the date to its hour and appends each quarter mark, e.g. 14:20 yields 14:00,
        // 14:15, 14:30 and 14:45 of the same day.
        String currentString = DateUtils.format(date, "yyyy-MM-dd HH");
        Date morningDate = DateUtils.parseDefault(currentString + ":00:00");
        Date noonDate = DateUtils.parseDefault(currentString + ":15:00");
        Date nightDate = DateUtils.parseDefault(currentString + ":30:00");
        Date deadDate = DateUtils.parseDefault(currentString + ":45:00");
        // Both comparisons are strict, so a time exactly on a mark, or from :45 on, falls to the
        // last branch. For 14:20 the second branch matches and only 30分 and 45分 remain.
        if (date.before(noonDate) && date.after(morningDate)) {//在00:00到0:15之间
            currentIndex = SPLIT_NORNING;
            week3Items.clear();
            week3Items.add(noon);
            week3Items.add(night);
            week3Items.add(dead);
        } else if (date.after(noonDate) && date.before(nightDate)) {//在0:15到0:30之间
            currentIndex = SPLIT_NOON;
            week3Items.clear();
            week3Items.add(night);
            week3Items.add(dead);
        } else if (date.after(nightDate) && date.before(deadDate)) {//在0:30到0:45之间
            currentIndex = SPLIT_NIGHT;
            week3Items.clear();
            week3Items.add(dead);
        } else {
            // All four quarters are listed, but the hour list will then begin at the next hour.
            currentIndex = SPLIT_NONE;
            week3Items.clear();
            week3Items.addAll(defaultItems);
        }
        newPeriods = week3Items;

        week1Items = initWeekDatas(currentIndex, date);

        week2Items = initHourDatas(date);
        // This is empty only when currentIndex is -1 during hour 23, because the hours would start
        // at 24. Today is then dropped, so index 0 becomes tomorrow with all 24 hours.
        if (week2Items.isEmpty()) {//今天已没有可选时段
            week1Items.remove(0);
            week2Items = defaultHourItems;
        }
        wv_week1.setAdapter(new ArrayWheelAdapter<>(week1Items));
        newHours = week2Items;
        wv_week2.setAdapter(new ArrayWheelAdapter<>(week2Items));
        // When currentIndex is -1, week3Items already holds the same four entries as defaultItems.
        if (currentIndex != -1) {
            wv_week3.setAdapter(new ArrayWheelAdapter<>(week3Items));
        } else {
            wv_week3.setAdapter(new ArrayWheelAdapter<>(defaultItems));
        }
        // Index 0 is the earliest open choice on each wheel: today or tomorrow, the first
        // remaining hour, and the first remaining quarter.
        wv_week1.setCurrentItem(0);
        wv_week2.setCurrentItem(0);
        wv_week3.setCurrentItem(0);

        wv_week2.setOnItemSelectedListener(new OnItemSelectedListener() {

            @Override
            public void onItemSelected(int index) {
                setWeek3Data(index);
            }
        });

        wv_week1.setOnItemSelectedListener(new OnItemSelectedListener() {

            @Override
            public void onItemSelected(int index) {
                if (week1Items == null || week1Items.isEmpty()) {
                    return;
                }
                // Index 0 is today, whose hours may be cut short; any later day gets all 24 hours.
                int currentPosition = wv_week1.getCurrentItem();
                if (currentPosition == 0) {
                    newHours = week2Items;
                } else {
                    newHours = defaultHourItems;
                }
                wv_week2.setAdapter(new ArrayWheelAdapter<>(newHours));
                // Keeps the hour index if it still fits, e.g. index 10 becomes 3 when today offers
                // only 20时 to 23时.
                int hourItem = wv_week2.getCurrentItem();
                if (hourItem > newHours.size() - 1) {
                    hourItem = newHours.size() - 1;
                }
                wv_week2.setCurrentItem(hourItem);
                // A day change can move into or out of today's current hour, so the minute list is
                // rebuilt for the hour just set.
                setWeek3Data(hourItem);
            }
        });

    }

    /**
     * @Description: 根据所选小时计算出对应的时段
     */
    private void setWeek3Data(int index) {
        if (week3Items == null || week3Items.isEmpty()) {//没有时段选项
            return;
        }
        // Read before the adapter swap so the same quarter index can be kept.
        int currentItem = wv_week3.getCurrentItem();

        // only today's current hour is limited to the remaining periods
        if (currentIndex == -1 || index != 0 || wv_week1.getCurrentItem() != 0) {
            newPeriods = defaultItems;
        } else {
            newPeriods = week3Items;
        }
        // Clamps to the last entry, e.g. index 2 becomes 0 when only 45分 is left.
        if (currentItem >= newPeriods.size() - 1) {
            currentItem = newPeriods.size() - 1;
        }
        wv_week3.setAdapter(new ArrayWheelAdapter<>(newPeriods));
        wv_week3.setCurrentItem(currentItem);
    }

    /**
     * @Description: 计算小时
     */
    private ArrayList initHourDatas(Date currentDate) {

        Calendar c = Calendar.getInstance();
        c.setTime(currentDate);
        int currentHour = c.get(Calendar.HOUR_OF_DAY);
        ArrayList<String> items = new ArrayList<>();
        int startHour = 0;
        // Relies on currentIndex having been set by setPicker. At -1 the current hour has no
        // quarter left, so that hour is skipped; for 14:50 the list runs from 15时 to 23时.
        if (currentIndex == -1) {
            startHour = currentHour + 1;
        } else {
            startHour = currentHour;
        }
        for (int i = startHour; i < 24; i++) {
            items.add(((i < 10) ? ("0" + i) : i) + "时");
        }
        return items;

    }

    /**
     * @Description: 计算星期
     */
    private ArrayList<WeekBean> initWeekDatas(int index, Date currentDate) {
        ArrayList<WeekBean> items = new ArrayList<>();
        Calendar c = Calendar.getInstance();
        Date date;
        c.setTime(currentDate);
        // Each pass moves one day ahead, giving tomorrow through six days ahead; Calendar carries
        // over month and year ends.
        for (int i = 1; i <= 6; i++) {
            c.add(Calendar.DAY_OF_YEAR, 1);
            date = c.getTime();
            WeekBean bean = new WeekBean();
            if (i == 1) {//明天需要和其它区分开来
                bean.setInfo("明天");
            } else {
                bean.setInfo(DateUtils.format(date, "M月d日"));
            }
            bean.setDate(date);
            bean.setWeekNum(date2Week(date));
            items.add(bean);
        }
        // Today is inserted at the front afterwards, giving seven entries.
        items.add(0, new WeekBean(currentDate, "今天", date2Week(currentDate)));
        return items;
    }

    public static String date2Week(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        // DAY_OF_WEEK runs from Sunday (1) to Saturday (7), which matches the order of WEEK.
        int w = cal.get(Calendar.DAY_OF_WEEK);
        if (w < 1 || w > 7) {
            return null;
        }
        return WEEK[w - 1];
    }

    /**
     * 设置是否循环滚动
     */
    public void setCyclic(boolean cyclic) {
        // The wheels are assigned in setPicker, so this must be called after it.
        wv_week1.setCyclic(cyclic);
        wv_week2.setCyclic(cyclic);
        wv_week3.setCyclic(cyclic);
    }

    public List<WeekBean> getWeekDate() {
        return week1Items;
    }

    public WeekBean getCurrentWeekDate() {
        return week1Items.get(wv_week1.getCurrentItem());
    }

    public List<TimePeriod> getWeekTimePeriod() {
        // This is the list built for the given time's hour and may differ from what the minute
        // wheel shows; getCurrentWeekPeriod reads the shown list.
        return week3Items;
    }

    public TimePeriod getCurrentWeekPeriod() {
        return newPeriods.get(wv_week3.getCurrentItem());
    }

    public String getCurrentHoure() {
        return newHours.get(wv_week2.getCurrentItem());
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

        public String getPickerViewText() {
            // Joins the day label and weekday name, e.g. "明天 周三".
            return info + " " + weekNum;
        }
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

        /**
         * Only the minute label is shown; the key is not part of the text.
         */
        public String getPickerViewText() {
            return periodStr;
        }
    }
}
