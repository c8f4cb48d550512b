/*
 * Stands in for the week calendar view library (com.loonggg.weekcalendar): one row of the seven
 * days (Monday first) of the week that holds the selected date, between a previous-week and a
 * next-week button. Tapping a day selects it and reports it ("yyyy-MM-dd") to the date listener;
 * changing the week (the buttons or a horizontal fling) reports the week's first and last day to
 * the swipe listener. Days given to setSelectDates are marked.
 */
package com.loonggg.weekcalendar.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public class WeekCalendar extends LinearLayout {

    public interface OnDateClickListener {
        void onDateClick(String date);
    }

    public interface OnSwipeCalendarListener {
        void onSwipe(String startDate, String endDate);
    }

    private static final int SELECTED_BACKGROUND = 0xff348ee1;
    private static final int MARK_COLOR = 0xffe07b00;

    private final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
    private final SimpleDateFormat weekday = new SimpleDateFormat("EEE", Locale.getDefault());
    private final List<TextView> dayViews = new ArrayList<>();
    private final Set<String> markedDates = new HashSet<>();
    private final GestureDetector gestures;
    private OnDateClickListener onDateClickListener;
    private OnSwipeCalendarListener onSwipeCalendarListener;
    private Calendar weekStart;
    private String selectedDate;

    public WeekCalendar(Context context) {
        this(context, null);
    }

    public WeekCalendar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        TextView previous = arrow("<");
        previous.setOnClickListener(v -> moveWeek(-1));
        addView(previous);
        for (int i = 0; i < 7; i++) {
            TextView day = new TextView(context);
            day.setGravity(Gravity.CENTER);
            day.setPadding(0, 12, 0, 12);
            day.setLayoutParams(new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
            day.setOnClickListener(v -> select((String) v.getTag(), true));
            dayViews.add(day);
            addView(day);
        }
        TextView next = arrow(">");
        next.setOnClickListener(v -> moveWeek(1));
        addView(next);
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (e1 == null || Math.abs(velocityX) < Math.abs(velocityY)) {
                    return false;
                }
                moveWeek(velocityX < 0 ? 1 : -1);
                return true;
            }
        });
        initDatas();
    }

    private TextView arrow(String text) {
        TextView arrow = new TextView(getContext());
        arrow.setText(text);
        arrow.setGravity(Gravity.CENTER);
        arrow.setPadding(16, 12, 16, 12);
        return arrow;
    }

    public void setOnDateClickListener(OnDateClickListener onDateClickListener) {
        this.onDateClickListener = onDateClickListener;
    }

    public void setOnSwipeCalendarListener(OnSwipeCalendarListener onSwipeCalendarListener) {
        this.onSwipeCalendarListener = onSwipeCalendarListener;
    }

    /** Shows the current week with today selected. */
    public void initDatas() {
        selectedDate = format.format(new Date());
        showWeekOf(new Date());
    }

    /** Shows the week of the date, selects it and reports it to the date listener. */
    public void goToDate(Date date) {
        goToDate(date, true);
    }

    /** Shows the week of the date and selects it; reports it to the date listener if told to. */
    public void goToDate(Date date, boolean notify) {
        if (date == null) {
            return;
        }
        showWeekOf(date);
        select(format.format(date), notify);
    }

    /** Marks these days ("yyyy-MM-dd"); null clears the marks. */
    public void setSelectDates(List<String> dates) {
        markedDates.clear();
        if (dates != null) {
            for (String d : dates) {
                if (d != null) {
                    markedDates.add(d.length() > 10 ? d.substring(0, 10) : d);
                }
            }
        }
        render();
    }

    /** The selected day, "yyyy-MM-dd". */
    public String getSelectedDate() {
        return selectedDate;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        gestures.onTouchEvent(ev);
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestures.onTouchEvent(event) || super.onTouchEvent(event);
    }

    private void showWeekOf(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        int fromMonday = (c.get(Calendar.DAY_OF_WEEK) + 5) % 7;
        c.add(Calendar.DAY_OF_MONTH, -fromMonday);
        weekStart = c;
        render();
    }

    private void moveWeek(int weeks) {
        Calendar c = (Calendar) weekStart.clone();
        c.add(Calendar.DAY_OF_MONTH, 7 * weeks);
        weekStart = c;
        render();
        if (onSwipeCalendarListener != null) {
            Calendar end = (Calendar) c.clone();
            end.add(Calendar.DAY_OF_MONTH, 6);
            onSwipeCalendarListener.onSwipe(format.format(c.getTime()), format.format(end.getTime()));
        }
    }

    private void select(String date, boolean notify) {
        selectedDate = date;
        render();
        if (notify && onDateClickListener != null) {
            onDateClickListener.onDateClick(date);
        }
    }

    private void render() {
        if (weekStart == null) {
            return;
        }
        Calendar c = (Calendar) weekStart.clone();
        for (TextView day : dayViews) {
            String date = format.format(c.getTime());
            day.setTag(date);
            day.setText(weekday.format(c.getTime()) + "\n" + c.get(Calendar.DAY_OF_MONTH));
            boolean selected = date.equals(selectedDate);
            day.setBackgroundColor(selected ? SELECTED_BACKGROUND : Color.TRANSPARENT);
            day.setTextColor(selected ? Color.WHITE : (markedDates.contains(date) ? MARK_COLOR : Color.DKGRAY));
            day.setTypeface(null, markedDates.contains(date) ? Typeface.BOLD : Typeface.NORMAL);
            c.add(Calendar.DAY_OF_MONTH, 1);
        }
    }
}
