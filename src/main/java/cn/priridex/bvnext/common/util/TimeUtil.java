/*
 * Reformats "yyyy-MM-dd HH:mm:ss" strings into an "HH:mm" time or a Chinese year-month-day date,
 * optionally shifted by m minutes first. Both methods parse in the device's default time zone and
 * treat -1 as no shift. Both turn a parse failure into a RuntimeException.
 */
package cn.priridex.bvnext.common.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * @Description 时间格式化工具类
 */

public class TimeUtil {


    public static String getHourMinite(String msg, int m) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat dateFormatTime = new SimpleDateFormat("HH:mm");
        String dateString = null;
        try {
            Date date = dateFormat.parse(msg);
            // Any m other than -1 is added, zero and negatives included: 23:50 with m = 15 gives
            // "00:05", and the day change is lost in the HH:mm output.
            if (m != -1) {
                Calendar cal = Calendar.getInstance();
                cal.setTime(date);
                //相加后的日期
                cal.add(Calendar.MINUTE, m);
                dateString = dateFormatTime.format(cal.getTime());
            } else {
                dateString = dateFormatTime.format(date);
            }

        } catch (ParseException e) {
            throw new RuntimeException(e);
        }
        return dateString;
    }

    public static String getYearMonDay(String msg, int m) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat dateFormatTime = new SimpleDateFormat("yyyy年MM月dd日");
        String dateString = null;
        try {
            Date date = dateFormat.parse(msg);
            // Here the rollover does show: 23:50 with m = 15 formats as the next calendar day.
            if (m != -1) {
                Calendar cal = Calendar.getInstance();
                cal.setTime(date);
                //相加后的日期
                cal.add(Calendar.MINUTE, m);
                dateString = dateFormatTime.format(cal.getTime());
            } else {
                dateString = dateFormatTime.format(date);
            }

        } catch (ParseException e) {
            throw new RuntimeException(e);
        }
        return dateString;
    }
}
