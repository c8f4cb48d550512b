// Stand-in for com.prj.sdk.util.DateUtil of the helper library com.prj.sdk (not available):
// date texts in the formats the app passes and parses, and conversions between local time and
// GMT (the meeting server keeps its times in GMT, "yyyy-MM-dd HH:mm:ss").
package com.prj.sdk.util;

import java.text.DateFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateUtil {

    public static final String YMDHMS = "yyyy-MM-dd HH:mm:ss";

    public static final String YMDHM = "yyyy-MM-dd HH:mm";

    public static final String YMD = "yyyy-MM-dd";

    /** Formats tried, longest first, where the app passes a date text without its format. */
    private static final String[] PARSE_FORMATS = {YMDHMS, YMDHM, YMD};

    private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;

    private static SimpleDateFormat format(String pattern, TimeZone zone) {
        SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.US);
        sdf.setTimeZone(zone == null ? TimeZone.getDefault() : zone);
        return sdf;
    }

    private static boolean isEmpty(String text) {
        return text == null || text.trim().length() == 0;
    }

    /** Parses text in the given zone with the first of PARSE_FORMATS that reads it. */
    private static Date parse(String text, TimeZone zone) throws ParseException {
        if (text == null) {
            throw new ParseException("null date", 0);
        }
        String trimmed = text.trim();
        for (String pattern : PARSE_FORMATS) {
            try {
                return format(pattern, zone).parse(trimmed);
            } catch (ParseException e) {
                // next pattern
            }
        }
        throw new ParseException("Unparseable date: \"" + text + "\"", 0);
    }

    private static Calendar calendarOf(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar;
    }

    private static Calendar dayStart(Date date) {
        Calendar calendar = calendarOf(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }

    private static String[] numbers(int from, int to, int step) {
        String[] values = new String[(to - from) / step + 1];
        for (int i = 0; i < values.length; i++) {
            values[i] = NumberUtil.numberComplement(from + i * step);
        }
        return values;
    }

    // ---- now ----

    /** Current time in milliseconds, as text (the timeStamp of the signed requests). */
    public static String getTimeStamp() {
        return String.valueOf(System.currentTimeMillis());
    }

    public static long getLongTimeStamp() {
        return System.currentTimeMillis();
    }

    /** Now, "yyyy-MM-dd HH:mm:ss". */
    public static String getCurTimeStr() {
        return format(YMDHMS, null).format(new Date());
    }

    /** Now, "yyyy-MM-dd HH:mm:ss". */
    public static String getTodayDetailStr() {
        return format(YMDHMS, null).format(new Date());
    }

    /** Today, "yyyy-MM-dd". */
    public static String getTodayStr() {
        return format(YMD, null).format(new Date());
    }

    /** Today, "yyyyMMdd" (log file names). */
    public static String getTodayStr2() {
        return format("yyyyMMdd", null).format(new Date());
    }

    /** Today at midnight, "yyyy-MM-dd 00:00:00". */
    public static String getTodayDateZro() {
        return format(YMD, null).format(new Date()) + " 00:00:00";
    }

    /** Now rounded up to the next half hour, the start a new meeting is offered. */
    public static Calendar getDefaultTimeCalendar() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        int minute = calendar.get(Calendar.MINUTE);
        calendar.add(Calendar.MINUTE, 30 - minute % 30);
        return calendar;
    }

    /** Today 23:59:59. */
    public static Date getEndOfDay() {
        return getEndOfDay(new Date());
    }

    /** 23:59:59 of the day of date. */
    public static Date getEndOfDay(Date date) {
        Calendar calendar = dayStart(date);
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        calendar.add(Calendar.SECOND, -1);
        return calendar.getTime();
    }

    // ---- picker values ----

    /** "00" to "23". */
    public static String[] getHours() {
        return numbers(0, 23, 1);
    }

    /** "00" to "59": the picker index is the minute. */
    public static String[] getMinute() {
        return numbers(0, 59, 1);
    }

    /** "00", "15", "30", "45": minutes of a duration, in 15-minute steps. */
    public static String[] getMinute2() {
        return numbers(0, 45, 15);
    }

    // ---- local time and GMT ----

    /** A local time ("yyyy-MM-dd HH:mm[:ss]" or "yyyy-MM-dd") as GMT "yyyy-MM-dd HH:mm:ss". */
    public static String convert2GMTTime(String localTime) {
        return convert2GMTTime(localTime, null);
    }

    /**
     * A time in the zone timeZoneId (the device's zone when empty or null) as GMT
     * "yyyy-MM-dd HH:mm:ss"; text that does not parse comes back as it is.
     */
    public static String convert2GMTTime(String time, String timeZoneId) {
        TimeZone zone = isEmpty(timeZoneId) ? TimeZone.getDefault() : TimeZone.getTimeZone(timeZoneId);
        try {
            return format(YMDHMS, TimeZone.getTimeZone("GMT")).format(parse(time, zone));
        } catch (ParseException e) {
            return time;
        }
    }

    /**
     * A GMT time as local time "yyyy-MM-dd HH:mm:ss"; pattern names the format of the GMT text,
     * which is read in any of PARSE_FORMATS. Text that does not parse comes back as it is.
     */
    public static String convert2LocalTime(String gmtTime, String pattern) {
        try {
            Date date = parse(gmtTime, TimeZone.getTimeZone("GMT"));
            return format(YMDHMS, null).format(date);
        } catch (ParseException e) {
            return gmtTime;
        }
    }

    /** The date whose local reading shows the GMT clock of date. */
    public static Date getGmtDate(Date date) {
        long time = date.getTime();
        return new Date(time - TimeZone.getDefault().getOffset(time));
    }

    /** Local start time plus minutes, as read in the zone zoneId, "HH:mm". */
    public static String getMeetingEndTimeByZoneId(String startTime, String zoneId, int minutes) {
        TimeZone zone = isEmpty(zoneId) ? TimeZone.getDefault() : TimeZone.getTimeZone(zoneId);
        try {
            Date start = parse(startTime, null);
            return format("HH:mm", zone).format(new Date(start.getTime() + minutes * 60_000L));
        } catch (ParseException e) {
            return "";
        }
    }

    // ---- text and Date ----

    /** "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm" or "yyyy-MM-dd" as a Date; null when none fits. */
    public static Date str2Date(String text) {
        try {
            return parse(text, null);
        } catch (ParseException e) {
            return null;
        }
    }

    /** Text in the given format as a Date; null when it does not parse. */
    public static Date str2Date(String text, String pattern) {
        if (text == null) {
            return null;
        }
        try {
            return format(pattern, null).parse(text.trim());
        } catch (ParseException e) {
            return null;
        }
    }

    public static Date stringToDate(String text, String pattern) throws ParseException {
        if (text == null) {
            throw new ParseException("null date", 0);
        }
        return format(pattern, null).parse(text.trim());
    }

    /** As str2Date(text); null when none fits. */
    public static Calendar str2Calendar(String text) {
        Date date = str2Date(text);
        return date == null ? null : calendarOf(date);
    }

    public static Calendar str2Calendar(String text, String pattern) {
        Date date = str2Date(text, pattern);
        return date == null ? null : calendarOf(date);
    }

    /** "yyyy-MM-dd HH:mm:ss". */
    public static String date2Str(Date date) {
        return date2Str(date, YMDHMS);
    }

    public static String date2Str(Date date, String pattern) {
        return date == null ? "" : format(pattern, null).format(date);
    }

    /** "yyyy-MM-dd HH:mm:ss". */
    public static String date2Str(Calendar calendar) {
        return date2Str(calendar, YMDHMS);
    }

    public static String date2Str(Calendar calendar, String pattern) {
        return calendar == null ? "" : date2Str(calendar.getTime(), pattern);
    }

    /** Local time in milliseconds of "yyyy-MM-dd HH:mm[:ss]". */
    public static long getMinutesData(String time) throws ParseException {
        return parse(time, null).getTime();
    }

    /** "HH:mm" of a time in milliseconds. */
    public static String getNormalHMTime(long millis) {
        return format("HH:mm", null).format(new Date(millis));
    }

    // ---- reformatting ----

    /** date, read with inPattern, in outPattern; "" when it does not parse. */
    public static String getFormatDate(String date, String outPattern, String inPattern) {
        Date parsed = str2Date(date, inPattern);
        return parsed == null ? "" : format(outPattern, null).format(parsed);
    }

    /** A date text (with or without time) in outPattern; "" when it does not parse. */
    public static String getFormatDate(String date, String outPattern) {
        Date parsed = str2Date(date);
        return parsed == null ? "" : format(outPattern, null).format(parsed);
    }

    /** The day of a date text, "yyyy-MM-dd"; "" when it does not parse. */
    public static String getFormatDate(String date) {
        return getFormatDate(date, YMD);
    }

    /** The day of date, "yyyy-MM-dd". */
    public static String getFormatDate(Date date) {
        return date2Str(date, YMD);
    }

    /** "yyyy-MM-dd" as "MM-dd". */
    public static String ymdTomd(String date) throws ParseException {
        return format("MM-dd", null).format(format(YMD, null).parse(date));
    }

    /** "yyyy-MM-dd HH:mm:ss" as "MM-dd". */
    public static String ymdhmsTomd(String time) throws ParseException {
        return format("MM-dd", null).format(parse(time, null));
    }

    /** "yyyy-MM-dd HH:mm:ss" as "yyyy-MM-dd". */
    public static String ymdhmsToymd(String time) throws ParseException {
        return format(YMD, null).format(parse(time, null));
    }

    /** "HH:mm" as "HH:mm:ss". */
    public static String stringhmToStringhms(String hm) throws ParseException {
        return format("HH:mm:ss", null).format(format("HH:mm", null).parse(hm));
    }

    /** "HH:mm" on the day "yyyy-MM-dd", as "yyyy-MM-dd HH:mm:ss". */
    public static String hmToymdhms(String hm, String ymd) throws ParseException {
        return format(YMDHMS, null).format(format(YMDHM, null).parse(ymd.trim() + " " + hm.trim()));
    }

    /** English short name of a month number ("05" gives "May"); the text itself when it is no month. */
    public static String getEnMouth(String month) {
        try {
            int m = Integer.parseInt(month.trim());
            if (m >= 1 && m <= 12) {
                return new DateFormatSymbols(Locale.ENGLISH).getShortMonths()[m - 1];
            }
        } catch (NumberFormatException | NullPointerException e) {
            // returned as it is
        }
        return month;
    }

    /** "yyyy-MM-dd" followed by a space and its weekday, in Chinese or English. */
    public static String convertWithWeektail(String date, boolean isZh) {
        Date parsed = str2Date(date, YMD);
        if (parsed == null) {
            return date;
        }
        SimpleDateFormat weekday = new SimpleDateFormat("EEE", isZh ? Locale.CHINA : Locale.ENGLISH);
        return format(YMD, null).format(parsed) + " " + weekday.format(parsed);
    }

    /** "HH:mm" (24-hour clock) as "hh:mm AM" or "hh:mm PM"; text that does not parse as it is. */
    public static String convert24ToAmPm(String hm) {
        try {
            Date time = format("HH:mm", null).parse(hm.trim());
            return new SimpleDateFormat("hh:mm a", Locale.ENGLISH).format(time);
        } catch (ParseException | NullPointerException e) {
            return hm;
        }
    }

    /** "hh:mm AM"/"hh:mm PM" as "HH:mm"; a time without AM or PM is already on the 24-hour clock. */
    public static String convertAmPmTo24Hour(String time) {
        if (time == null) {
            return null;
        }
        String trimmed = time.trim();
        String upper = trimmed.toUpperCase(Locale.ENGLISH);
        if (!upper.endsWith("AM") && !upper.endsWith("PM")) {
            return trimmed;
        }
        try {
            Date parsed = new SimpleDateFormat("hh:mm a", Locale.ENGLISH).parse(upper.replaceAll("\\s*(AM|PM)$", " $1"));
            return format("HH:mm", null).format(parsed);
        } catch (ParseException e) {
            return trimmed;
        }
    }

    // ---- day and month arithmetic ----

    /** Midnight of the day days after date, "yyyy-MM-dd 00:00:00"; "" when date does not parse. */
    public static String getSpecifiedDayZeroTimeStr(String date, int days) {
        return getSpecifiedDayZeroTimeStr(date, days, YMDHMS);
    }

    /** Midnight of the day days after date, in the given format; "" when date does not parse. */
    public static String getSpecifiedDayZeroTimeStr(String date, int days, String pattern) {
        Date parsed = str2Date(date);
        if (parsed == null) {
            return "";
        }
        Calendar calendar = dayStart(parsed);
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return format(pattern, null).format(calendar.getTime());
    }

    /** The day months after date, in the given format; "" when date does not parse. */
    public static String getSpecifiedMonthDayStr(String date, int months, String pattern) {
        Date parsed = str2Date(date);
        if (parsed == null) {
            return "";
        }
        Calendar calendar = dayStart(parsed);
        calendar.add(Calendar.MONTH, months);
        return format(pattern, null).format(calendar.getTime());
    }

    /** The day days after date ("yyyy-MM-dd"), in the given format ("MM.dd" when null); "" when date does not parse. */
    public static String getOff0Time(String date, int days, String pattern) {
        return getSpecifiedDayZeroTimeStr(date, days, pattern == null ? "MM.dd" : pattern);
    }

    /** Days from today to the day of date (negative for a past day); 0 when date does not parse. */
    public static int todayOffset(String date) {
        Date parsed = str2Date(date);
        if (parsed == null) {
            return 0;
        }
        long diff = dayStart(parsed).getTimeInMillis() - dayStart(new Date()).getTimeInMillis();
        return (int) Math.round(diff / (double) DAY_MILLIS);
    }

    /** time ("yyyy-MM-dd HH:mm[:ss]") plus minutes (minus for a negative value), "yyyy-MM-dd HH:mm:ss". */
    public static String dateSubtractandAdd(String time, int minutes) throws ParseException {
        Calendar calendar = calendarOf(parse(time, null));
        calendar.add(Calendar.MINUTE, minutes);
        return format(YMDHMS, null).format(calendar.getTime());
    }
}
