/*
 * Formats and parses dates with SimpleDateFormat and works out the device's offset from UTC.
 * Parsing goes through str2Date and str2Calendar, and output goes through date2Str(Date, String);
 * a null or empty pattern falls back to yyyy-MM-dd HH:mm:ss. convert2LocalTime chains these steps:
 * it parses the text, adds curTimeZoneOffset in milliseconds, then formats the result again. Each
 * formatter is built per call with the default locale and time zone, so the methods share no
 * formatter state.
 */
package cn.priridex.bvnextsdk.utils;

import android.text.TextUtils;
import android.util.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateUtil {

    /**
     * Selects the unit returned by curTimeZoneOffset: 1 gives milliseconds, and 2 gives whole
     * hours.
     */
    public static final int MILLION_TYPE = 1;

    public static final int HOUR_TYPE = 2;

    public static final String TAG = "DateUtil";

    public static final String FORMAT_ONLY_MONTH = "MM";

    public static final String FORMAT_ONLY_DAY = "dd";

    public static final String FORMAT_DEFAULT_24 = "yyyy-MM-dd HH:mm:ss";

    public static final String FORMAT_NO_SECOND = "yyyy-MM-dd HH:mm";

    public static final String FORMAT_DEFAULT_12 = "yyyy-MM-dd HH:mm:ss";

    public static final String FORMAT_DATE = "yyyy-MM-dd";

    public static final String FORMAT_DATE_SHORT = "MM.dd";

    public static final String FORMAT_DATE_HOUR_MS = "HH:mm:ss";

    public static final String FORMAT_DATE_HOUR = "HH:mm";

    public static final String FORMAT_DATE2 = "yyyyMMdd";

    public static String getTimeStamp() {
        // The result is epoch milliseconds as a decimal string, for example "1577836800000".
        Date date = new Date();
        return String.valueOf(date.getTime());
    }

    public static String getTodayStr() {
        return date2Str(Calendar.getInstance(), FORMAT_DATE);
    }

    public static String getTodayStr2() {
        return date2Str(Calendar.getInstance(), FORMAT_DATE2);
    }

    public static String getCurrentTime() {
        return date2Str(Calendar.getInstance(), FORMAT_DEFAULT_24);
    }

    public static String changeGmtTimeToDateTime(String gmtTime) {
        // The 'GMT' in the pattern is a quoted literal, so both formatters use the default zone.
        // The wall-clock fields are only reformatted, not shifted: "Wed, 1 Jan 2020 08:00:00 GMT"
        // becomes "2020-01-01 08:00:00".
        SimpleDateFormat GMT_FORMAT = new SimpleDateFormat(
                "EEE, d MMM yyyy HH:mm:ss 'GMT'", Locale.US);

        SimpleDateFormat USUAL_FORMAT = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss");
        // The result stays "" when the input is empty or cannot be parsed.
        String dateTime = "";
        try {
            if (!TextUtils.isEmpty(gmtTime)) {
                dateTime = USUAL_FORMAT.format(GMT_FORMAT.parse(gmtTime));
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return dateTime;
    }

    /**
     * 获取毫秒值
     */
    public static long getMillisecond(String time) throws ParseException {
        // The text is read in the default zone and must match yyyy-MM-dd HH:mm:ss, otherwise
        // ParseException reaches the caller.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return format.parse(time).getTime();
    }

    /**
     * 格林威治时间转本地时间
     */
    public static String convert2LocalTime(String dateStr, String pattern) {
        // Returns null when the text is empty or fails to parse. On a device at UTC+8 with no DST,
        // "2020-01-01 00:00:00" gains 28800000 ms and comes back as "2020-01-01 08:00:00", always
        // in the default pattern.
        if (TextUtils.isEmpty(pattern)) {
            pattern = FORMAT_DEFAULT_24;
        }
        Calendar calendar = str2Calendar(dateStr, pattern);
        if (calendar == null) {
            return null;
        }
        calendar.add(Calendar.MILLISECOND, curTimeZoneOffset(MILLION_TYPE, null));
        return date2Str(calendar);
    }

    public static Calendar str2Calendar(String str, String format) {
        Date d = str2Date(str, format);
        if (null == d) {
            return null;
        } else {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(d);
            return calendar;
        }
    }

    public static Date str2Date(String str, String format) {
        Date d = null;
        // Null or empty text gives null, and so does any parse failure, because the catch swallows
        // it and d stays null.
        if (str == null || str.length() == 0) {
            return null;
        } else {
            if (format == null || format.length() == 0) {
                format = FORMAT_DEFAULT_24;
            }
            SimpleDateFormat sdf = new SimpleDateFormat(format);
            try {
                d = sdf.parse(str);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return d;
        }
    }

    /**
     * 获得当地时间偏移量
     */
    public static int curTimeZoneOffset(int type, String timezoneId) {
        TimeZone myTimeZone;
        // An empty id means the device's default zone. For an unknown id, TimeZone.getTimeZone
        // returns GMT.
        if (TextUtils.isEmpty(timezoneId)) {
            myTimeZone = TimeZone.getDefault();
        } else {
            myTimeZone = TimeZone.getTimeZone(timezoneId);
        }
        int offset = myTimeZone.getRawOffset(); // 获取当地时间与UTC的毫秒差;再计算夏令时
        // DST savings are added when the zone is in daylight time right now, not at any particular
        // date being converted.
        if (myTimeZone.inDaylightTime(new Date())) {
            offset = offset + myTimeZone.getDSTSavings();
        }
        switch (type) {
            case MILLION_TYPE:
                return offset;
            case HOUR_TYPE:
                // Integer division truncates, so UTC+5:30 (19800000 ms) gives 5.
                return (offset / 1000 / 3600); // 毫秒转换
        }
        // Any type other than the two constants also yields whole hours.
        return (offset / 1000 / 3600);
    }

    public static String date2Str(Calendar c) {
        return date2Str(c, null);
    }

    /**
     * 日期转化为字符串
     *
     * @param c      日期类型
     * @param format 日期格式
     * @return 日期字符串
     */
    public static String date2Str(Calendar c, String format) {
        // A null calendar gives null, just as a null Date does below.
        if (c == null) {
            return null;
        } else {
            return date2Str(c.getTime(), format);
        }
    }

    /**
     * 日期转化为字符串
     *
     * @param d      日期类型
     * @param format 日期格式
     * @return 日期字符串
     */
    public static String date2Str(Date d, String format) {

        if (d == null) {
            return null;
        } else {
            Log.i(TAG, "d=" + d);
            // Logs the input date and the formatted string at info level on every call.
            if (format == null || format.length() == 0) {
                format = FORMAT_DEFAULT_24;
            }
            SimpleDateFormat sdf = new SimpleDateFormat(format);
            String s = sdf.format(d);
            Log.i(TAG, "s=" + s);
            return s;
        }
    }

}
