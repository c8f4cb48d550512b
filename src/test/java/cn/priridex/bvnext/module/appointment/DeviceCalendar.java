/*
 * Stands in for the system calendar provider. Queries under /calendars always yield one calendar
 * with id 1, and inserts append the given values to the static events or reminders list. Event
 * queries read those lists back. The lists are static so a test can assert on them directly after
 * the app writes. onCreate empties them, so the provider must be set up before the app writes.
 */
package cn.priridex.bvnext.module.appointment;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.CalendarContract;

import java.util.ArrayList;
import java.util.List;

/**
 * The device's calendar for the tests: one visible calendar, and the events and reminders the app
 * writes, kept in memory (Robolectric has no calendar provider).
 */
public class DeviceCalendar extends ContentProvider {

    /**
     * An event's id is its index plus one, which matches the id insert returns.
     */
    public static final List<ContentValues> events = new ArrayList<>();
    public static final List<ContentValues> reminders = new ArrayList<>();

    @Override
    public boolean onCreate() {
        events.clear();
        reminders.clear();
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        String path = uri.getPath();
        if (path.startsWith("/calendars")) {
            MatrixCursor cursor = new MatrixCursor(new String[]{CalendarContract.Calendars._ID});
            cursor.addRow(new Object[]{1L});
            return cursor;
        }
        MatrixCursor cursor = new MatrixCursor(new String[]{CalendarContract.Events._ID});
        // Scans newest first and ignores the selection text. Only args[0] (compared with DTSTART
        // as a decimal string) and args[1] (compared with TITLE) filter, and a missing arg matches
        // every event. With two events stored, a query without args yields ids 2 then 1.
        for (int i = events.size() - 1; i >= 0; i--) {
            ContentValues event = events.get(i);
            boolean sameStart = args == null || args.length < 1 || args[0].equals(String.valueOf(event.getAsLong(CalendarContract.Events.DTSTART)));
            boolean sameTitle = args == null || args.length < 2 || args[1].equals(event.getAsString(CalendarContract.Events.TITLE));
            if (sameStart && sameTitle) {
                cursor.addRow(new Object[]{(long) i + 1});
            }
        }
        return cursor;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        if (uri.getPath().startsWith("/reminders")) {
            reminders.add(values);
            return ContentUris.withAppendedId(uri, reminders.size());
        }
        events.add(values);
        return ContentUris.withAppendedId(uri, events.size());
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }
}
