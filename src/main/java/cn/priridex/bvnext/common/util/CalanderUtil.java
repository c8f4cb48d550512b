/*
 * Writes meetings into the device calendar provider and deletes them again. Both public methods
 * first check read and write calendar permission, then parse the local start time with
 * DateUtil.str2Date and give up on a null date. getCycleMeeting picks the first visible calendar.
 * It stores a fixed end for a single meeting, or a repeat rule from repeatRule with a duration for
 * a repeating one. removeCaledar finds events by exact start millis plus title or keyword and
 * deletes them one by one.
 */
package cn.priridex.bvnext.common.util;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.prj.sdk.util.DateUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Meetings in the device calendar: adds one (once or repeating) and removes it again.
 */
public class CalanderUtil {

    /** Repeat modes, in the order the repeat screen lists them. */
    public static final int CYCLE_NEVER = 0;
    /**
     * Any value other than these three, CYCLE_NEVER included, yields no repeat rule.
     */
    public static final int CYCLE_DAY = 1;
    public static final int CYCLE_WEEK = 2;
    public static final int CYCLE_MONTH = 3;

    private static boolean hasPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** Id of the first visible calendar, or -1 when there is none. */
    private static long firstCalendarId(ContentResolver resolver) {
        // Ordered by _ID, so the lowest visible id is chosen and the choice stays the same across
        // calls.
        Cursor cursor = resolver.query(CalendarContract.Calendars.CONTENT_URI,
                new String[]{CalendarContract.Calendars._ID},
                CalendarContract.Calendars.VISIBLE + " = 1", null, CalendarContract.Calendars._ID);
        if (cursor == null) {
            return -1;
        }
        try {
            // An empty result also yields -1, so callers test for a negative id.
            return cursor.moveToFirst() ? cursor.getLong(0) : -1;
        } finally {
            cursor.close();
        }
    }

    /** RRULE of a repeat mode until cycleEndTime ("yyyy-MM-dd..."), or null for none. */
    private static String repeatRule(int cycleMode, String cycleEndTime) {
        String freq;
        switch (cycleMode) {
            case CYCLE_DAY:
                freq = "DAILY";
                break;
            case CYCLE_WEEK:
                freq = "WEEKLY";
                break;
            case CYCLE_MONTH:
                freq = "MONTHLY";
                break;
            default:
                return null;
        }
        String rule = "FREQ=" + freq;
        // An end that does not parse leaves the rule without UNTIL, so the series has no end.
        Date end = DateUtil.str2Date(cycleEndTime);
        if (end != null) {
            SimpleDateFormat utc = new SimpleDateFormat("yyyyMMdd'T'HHmmss'Z'", Locale.US);
            utc.setTimeZone(TimeZone.getTimeZone("UTC"));
            // UNTIL is written in UTC basic format with a Z suffix, as RFC 5545 expects; for
            // example, a local 23:59:59 in UTC+8 is written as 155959Z on the same day.
            rule += ";UNTIL=" + utc.format(DateUtil.getEndOfDay(end));
        }
        return rule;
    }

    /**
     * Adds the meeting to the first calendar of the device: title, meeting number and description
     * as its text, from startTime (local, "yyyy-MM-dd HH:mm[:ss]") for durationMillis, repeating
     * by cycleMode (CYCLE_*) until cycleEndTime. Without the calendar permission nothing is added
     * and an activity asks for it with requestCode.
     *
     * @return whether an event was added
     */
    public static boolean getCycleMeeting(Context context, String meetingNumber, String title, String description,
                                          String startTime, long durationMillis, int cycleMode, String cycleEndTime,
                                          int requestCode) {
        // Both permissions are needed because the provider is read for a calendar before the
        // insert.
        if (!hasPermission(context, Manifest.permission.WRITE_CALENDAR) || !hasPermission(context, Manifest.permission.READ_CALENDAR)) {
            // Only an Activity can show the request. From another context the method just returns
            // false, and nothing is added later on its own when the grant arrives with
            // requestCode.
            if (context instanceof Activity) {
                ActivityCompat.requestPermissions((Activity) context,
                        new String[]{Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR}, requestCode);
            }
            return false;
        }
        Date start = DateUtil.str2Date(startTime);
        if (start == null) {
            return false;
        }
        ContentResolver resolver = context.getContentResolver();
        long calendarId = firstCalendarId(resolver);
        if (calendarId < 0) {
            return false;
        }
        ContentValues values = new ContentValues();
        values.put(CalendarContract.Events.CALENDAR_ID, calendarId);
        values.put(CalendarContract.Events.TITLE, title);
        StringBuilder text = new StringBuilder();
        // The number comes first and the description follows on a new line; with only one of them
        // no separator is added, and with neither the text is empty.
        if (meetingNumber != null && meetingNumber.length() > 0) {
            text.append(meetingNumber);
        }
        if (description != null && description.length() > 0) {
            text.append(text.length() > 0 ? "\n" : "").append(description);
        }
        values.put(CalendarContract.Events.DESCRIPTION, text.toString());
        values.put(CalendarContract.Events.DTSTART, start.getTime());
        // Stored with the event so that its repetitions are placed in the device's zone.
        values.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());
        String rule = repeatRule(cycleMode, cycleEndTime);
        // The provider wants DTEND for a single event, and DURATION instead of DTEND for a
        // repeating one.
        if (rule == null) {
            values.put(CalendarContract.Events.DTEND, start.getTime() + durationMillis);
        } else {
            values.put(CalendarContract.Events.RRULE, rule);
            // RFC 5545 duration in seconds: 3600000 ms becomes P3600S, and a negative duration is
            // clamped to P0S.
            values.put(CalendarContract.Events.DURATION, "P" + Math.max(durationMillis / 1000, 0) + "S");
        }
        Uri uri = resolver.insert(CalendarContract.Events.CONTENT_URI, values);
        // A null uri means the provider did not insert the event.
        return uri != null;
    }

    /**
     * Removes the calendar events that begin at startTime (local, "yyyy-MM-dd HH:mm[:ss]") and
     * whose title is title or whose title or description holds keyword (the meeting number or
     * name). Nothing happens without the calendar permission.
     *
     * @return the number of events removed
     */
    public static int removeCaledar(Context context, String title, String startTime, String keyword) {
        if (!hasPermission(context, Manifest.permission.WRITE_CALENDAR) || !hasPermission(context, Manifest.permission.READ_CALENDAR)) {
            return 0;
        }
        Date start = DateUtil.str2Date(startTime);
        if (start == null) {
            return 0;
        }
        ContentResolver resolver = context.getContentResolver();
        // DTSTART must equal the parsed start exactly in milliseconds; an event moved by even a
        // second no longer matches.
        String selection = CalendarContract.Events.DTSTART + " = ? AND (" + CalendarContract.Events.TITLE + " = ?"
                + " OR " + CalendarContract.Events.TITLE + " LIKE ? OR " + CalendarContract.Events.DESCRIPTION + " LIKE ?)";
        // With no keyword, the title itself becomes the LIKE pattern; keyword 123 gives %123%,
        // which matches any title or description containing 123.
        String like = "%" + (keyword == null || keyword.length() == 0 ? String.valueOf(title) : keyword) + "%";
        Cursor cursor = resolver.query(CalendarContract.Events.CONTENT_URI, new String[]{CalendarContract.Events._ID},
                selection, new String[]{String.valueOf(start.getTime()), String.valueOf(title), like, like}, null);
        if (cursor == null) {
            return 0;
        }
        int removed = 0;
        try {
            // Each event is deleted by its own id, and the counts are summed, so the result is the
            // number of rows the provider removed.
            while (cursor.moveToNext()) {
                Uri event = ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, cursor.getLong(0));
                removed += resolver.delete(event, null, null);
            }
        } finally {
            cursor.close();
        }
        return removed;
    }
}
