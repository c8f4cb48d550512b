/*
 * Runs meeting-scheduling flows end to end through helpers inherited from AppScreensTestSupport:
 * sign in, open the home screen's schedule tab, drive each picker activity and hand its result
 * back to the home screen, then check the form and the server's record of the booked meeting. Each
 * picker is started from the intent the previous screen launched, found with lastStarted or
 * waitForStarted, and its result passed back with returnResult, so every step depends on the one
 * before it. DeviceCalendar is registered as the calendar provider so that added events and
 * reminders can be read back. Private helpers pick a week-calendar day, find a ruler in a view
 * tree, lay out a window at a fixed size and look up a fragment by its class-name tag.
 */
package cn.priridex.bvnext.module.appointment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.provider.CalendarContract;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import cn.priridex.bizconfvc.R;
import cn.priridex.bvnext.module.AppScreensTestSupport;
import cn.priridex.bvnext.module.appointment.activity.AddToCaledarActivity;
import cn.priridex.bvnext.module.appointment.activity.AppointmentNumberPeopleActivity;
import cn.priridex.bvnext.module.appointment.activity.AppointmentSuccessActivity;
import cn.priridex.bvnext.module.appointment.activity.AvailableTimeActivity;
import cn.priridex.bvnext.module.appointment.activity.RecommendRoomsActivity;
import cn.priridex.bvnext.module.appointment.activity.RoomsListActivity;
import cn.priridex.bvnext.module.appointment.activity.ChangeTimeZoneActivity;
import cn.priridex.bvnext.module.appointment.activity.CycleMeetingActivity;
import cn.priridex.bvnext.module.appointment.activity.EventRemiderActivity;
import cn.priridex.bvnext.module.home.activity.HomeActivity;
import cn.priridex.bvnext.module.home.fragment.FragmentAppointment;
import cn.priridex.bvnext.module.view.ruler.RulerShow;

import com.loonggg.weekcalendar.view.WeekCalendar;
import com.prj.sdk.util.DateUtil;

import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Scheduling a meeting from the home screen's schedule tab, against the meeting replacement server. */
@RunWith(RobolectricTestRunner.class)
public class ScheduleJobsTest extends AppScreensTestSupport {

    @Test
    public void scheduleWithTimeZoneAndCycleReachesSuccessAndTheCalendar() throws Exception {
        // Registers DeviceCalendar under the calendar authority, so the calendar screen's inserts
        // land in the events and reminders lists read at the end of this test.
        Robolectric.setupContentProvider(DeviceCalendar.class, CalendarContract.AUTHORITY);
        HomeActivity home = signIn("alice", "Alice#2024");
        home.findViewById(R.id.home_appointment_btn).performClick();
        // Runs the tab switch so FragmentAppointment is committed before it is looked up.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        View form = fragment(home, FragmentAppointment.class).getView();

        form.findViewById(R.id.turn_change_time_zone).performClick();
        ChangeTimeZoneActivity zones = start(ChangeTimeZoneActivity.class, lastStarted(home, ChangeTimeZoneActivity.class));
        ListView zoneList = zones.findViewById(R.id.time_zone_list);
        assertTrue(zoneList.getAdapter().getCount() > 10);
        // Picks the first zone; the form's zone name is then expected to start with
        // Pacific/Honolulu.
        zoneList.performItemClick(null, 0, 0);
        zones.findViewById(R.id.toolbar_save).performClick();
        returnResult(home, zones);
        assertTrue(((TextView) form.findViewById(R.id.time_zone_name)).getText().toString().startsWith("Pacific/Honolulu"));
        // The time-zone row shows the form's start as a clock in Honolulu reads it.
        String start = ((TextView) form.findViewById(R.id.editText_date)).getText().toString().substring(0, 10) + "T"
                + ((TextView) form.findViewById(R.id.editText_time)).getText();
        // The first ten characters of the date plus the time form an ISO local date-time, read in
        // the device zone and moved to the same instant in Honolulu; for example 10:00 on a UTC
        // device reads 00:00 there.
        String inHonolulu = LocalDateTime.parse(start).atZone(ZoneId.systemDefault())
                .withZoneSameInstant(ZoneId.of("Pacific/Honolulu")).toLocalTime().toString();
        String row = ((TextView) form.findViewById(R.id.time_zone_time_result)).getText().toString();
        // The row writes its start before a "-", so matching "HH:mm-" checks the start and not
        // some other time in the row.
        assertTrue(row, row.contains(inHonolulu + "-"));

        form.findViewById(R.id.turn_cycle_meeting).performClick();
        CycleMeetingActivity cycle = start(CycleMeetingActivity.class, lastStarted(home, CycleMeetingActivity.class));
        ListView cycles = cycle.findViewById(R.id.cycle_meeting_list);
        // Position 2 is the entry the form then shows as the weekly cycle text.
        cycles.performItemClick(null, 2, 2);
        cycle.findViewById(R.id.toolbar_save).performClick();
        returnResult(home, cycle);
        assertEquals(home.getString(R.string.appointment_cycle_meeting_week), ((TextView) form.findViewById(R.id.cycle_meeting_show)).getText().toString());
        // Choosing a cycle reveals the cycle's time row on the form.
        assertEquals(View.VISIBLE, form.findViewById(R.id.choice_cycleMeeting_time).getVisibility());

        form.findViewById(R.id.toolbar_save).performClick();
        // Saving goes through the server, so the success screen's start is awaited rather than
        // read at once.
        Intent toSuccess = waitForStarted(home, AppointmentSuccessActivity.class);
        // The booked form is reset to the device's zone, and its time row reads the form's own clock.
        String again = ((TextView) form.findViewById(R.id.time_zone_time_result)).getText().toString();
        assertTrue(again, again.contains(((TextView) form.findViewById(R.id.editText_time)).getText() + "-"));
        // The meeting number travels to the success screen as the "meetingId" extra and is queried
        // back with the same account's credentials.
        String number = toSuccess.getStringExtra("meetingId");
        Map<String, String> params = basic("alice", "Alice#2024");
        params.put("meetingNumber", number);
        JsonObject meeting = post("/appapi/getConfInfoBymeetingNumber", params);
        // Status 100 is what this test accepts as the server knowing the booked meeting.
        assertEquals(100, meeting.get("status").getAsInt());

        AppointmentSuccessActivity success = start(AppointmentSuccessActivity.class, toSuccess);
        assertEquals(number, ((TextView) success.findViewById(R.id.meeting_id)).getText().toString());
        // Grants calendar read and write, so adding the event does not stop at a permission
        // request.
        shadowOf(app).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR);
        success.findViewById(R.id.add_event).performClick();
        AddToCaledarActivity calendar = start(AddToCaledarActivity.class, waitForStarted(success, AddToCaledarActivity.class));

        calendar.findViewById(R.id.add_event_remind).performClick();
        EventRemiderActivity remind = start(EventRemiderActivity.class, lastStarted(calendar, EventRemiderActivity.class));
        ((ListView) remind.findViewById(R.id.rooms_parties_list)).performItemClick(null, 4, 4);
        // Going back returns the reminder picked at position 4 to the calendar screen.
        remind.findViewById(R.id.toolbar_back).performClick();
        returnResult(calendar, remind);
        calendar.findViewById(R.id.toolbar_save).performClick();

        // Exactly one event was inserted, titled with the conference name, repeating weekly from
        // the weekly cycle, with a 30-minute reminder; saving also finishes the calendar screen.
        assertEquals(1, DeviceCalendar.events.size());
        assertEquals(toSuccess.getStringExtra("conf_name"), DeviceCalendar.events.get(0).getAsString(CalendarContract.Events.TITLE));
        assertTrue(DeviceCalendar.events.get(0).getAsString(CalendarContract.Events.RRULE).startsWith("FREQ=WEEKLY"));
        assertEquals(Integer.valueOf(30), DeviceCalendar.reminders.get(0).getAsInteger(CalendarContract.Reminders.MINUTES));
        assertTrue(calendar.isFinishing());
    }

    @Test
    public void aZonePickedBeforeASearchIsSavedFromItsResults() {
        ChangeTimeZoneActivity zones = start(ChangeTimeZoneActivity.class,
                new Intent(app, ChangeTimeZoneActivity.class).putExtra("fromPage", "1"));
        ListView zoneList = zones.findViewById(R.id.time_zone_list);
        int last = zoneList.getAdapter().getCount() - 1;
        String picked = (String) zoneList.getAdapter().getItem(last);
        // The last zone is picked first, then the search narrows the list to Honolulu.
        zoneList.performItemClick(null, last, last);
        ((TextView) zones.findViewById(R.id.change_time_zone_search)).setText("Honolulu");

        zones.findViewById(R.id.toolbar_save).performClick();

        // The saved result is still the zone picked before the search, not an entry of the
        // filtered results.
        assertEquals(picked, shadowOf(zones).getResultIntent().getStringExtra("timeZoneName"));
    }

    @Test
    public void aStartEarlierThanNowIsRefused() {
        HomeActivity home = signIn("bob", "Bob#2024x");
        home.findViewById(R.id.home_appointment_btn).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        View form = fragment(home, FragmentAppointment.class).getView();
        // Today, as the form starts on tomorrow from 23:30 on.
        ((TextView) form.findViewById(R.id.editText_date)).setText(DateUtil.getTodayStr());
        ((TextView) form.findViewById(R.id.editText_time)).setText("00:00");

        form.findViewById(R.id.toolbar_save).performClick();

        // The refusal shows as a toast with the early-time string.
        assertEquals(home.getString(R.string.invalid_time_select_early), lastToast());
        // Passes when nothing was started, or when the next started screen is anything other than
        // the success screen.
        assertFalse(shadowOf(home).getNextStartedActivity() != null
                && AppointmentSuccessActivity.class.getName().equals(shadowOf(home).getNextStartedActivity().getComponent().getClassName()));
    }

    @Test
    public void aSharedAccountPicksPartiesAnAvailableTimeAndARoom() throws Exception {
        HomeActivity home = signIn("carol", "Carol#2024");
        home.findViewById(R.id.home_appointment_btn).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        View form = fragment(home, FragmentAppointment.class).getView();
        TextView parties = form.findViewById(R.id.conf_parties);
        // The parties field gains a "(" once the free parties are loaded.
        waitFor("the free parties", () -> parties.getText().toString().contains("("));
        // Tomorrow as yyyy-MM-dd, the same form pickDay looks up as a cell tag.
        String tomorrow = DateUtil.getSpecifiedDayZeroTimeStr(DateUtil.getTodayStr(), 1, "yyyy-MM-dd");
        // Cleared so the next wait sees the reload for tomorrow rather than the text already
        // loaded for today.
        parties.setText("");
        pickDay(form.findViewById(R.id.week_calendar), tomorrow);
        waitFor("the parties free tomorrow", () -> parties.getText().toString().contains("("));

        form.findViewById(R.id.turn_number_people).performClick();
        AppointmentNumberPeopleActivity sizes = start(AppointmentNumberPeopleActivity.class, lastStarted(home, AppointmentNumberPeopleActivity.class));
        ListView sizeList = sizes.findViewById(R.id.rooms_parties_list);
        waitFor("the room sizes", () -> sizeList.getAdapter().getCount() > 1);
        sizeList.performItemClick(null, 1, 1);
        returnResult(home, sizes);
        // Size position 1 makes the parties field start with "25(".
        assertTrue(parties.getText().toString(), parties.getText().toString().startsWith("25("));

        form.findViewById(R.id.turn_number_time).performClick();
        AvailableTimeActivity times = start(AvailableTimeActivity.class, lastStarted(home, AvailableTimeActivity.class));
        android.widget.GridView grid = times.findViewById(R.id.gridview);
        // Needs more than 20 cells so that the cell at index 20 exists.
        waitFor("the available times", () -> grid.getAdapter() != null && grid.getAdapter().getCount() > 20);
        // The grid creates its child views only when laid out, so the window is measured and laid
        // out before getChildAt.
        layOut(times.getWindow().getDecorView());
        // Clicking the time in cell 20 and saving sets the form's start to 10:00.
        grid.getChildAt(20).findViewById(R.id.tvTime).performClick();
        times.findViewById(R.id.toolbar_save).performClick();
        returnResult(home, times);
        assertEquals("10:00", ((TextView) form.findViewById(R.id.editText_time)).getText().toString());

        form.findViewById(R.id.turn_room_list).performClick();
        RoomsListActivity rooms = start(RoomsListActivity.class, lastStarted(home, RoomsListActivity.class));
        ListView list = rooms.findViewById(R.id.listView);
        waitFor("the rooms of 25 or more parties", () -> list.getAdapter() != null && list.getAdapter().getCount() >= 4);
        layOut(rooms.getWindow().getDecorView());
        RulerShow ruler = firstRuler(list);
        // Two successive ruler positions are selected; after saving, the form's start reads 11:00.
        ruler.onItemSelected(2 * 48 + 22);
        ruler.onItemSelected(2 * 48 + 23);
        rooms.findViewById(R.id.toolbar_save).performClick();
        returnResult(home, rooms);
        assertEquals("11:00", ((TextView) form.findViewById(R.id.editText_time)).getText().toString());

        // A suggested room, named, ticked without moving its ruler, keeps the form's time.
        form.findViewById(R.id.turn_add_room).performClick();
        RecommendRoomsActivity suggested = start(RecommendRoomsActivity.class, lastStarted(home, RecommendRoomsActivity.class));
        TextView first = suggested.findViewById(R.id.commend_room_one_check);
        // Waits until the first suggestion is named, so its data has arrived before saving.
        waitFor("the suggested rooms", () -> "Medium room".contentEquals(first.getText()));
        suggested.findViewById(R.id.toolbar_save).performClick();
        returnResult(home, suggested);
        // Saving a suggested room without touching its ruler leaves the start at 11:00.
        assertEquals("11:00", ((TextView) form.findViewById(R.id.editText_time)).getText().toString());

        form.findViewById(R.id.toolbar_save).performClick();
        Intent toSuccess = waitForStarted(home, AppointmentSuccessActivity.class);
        Map<String, String> params = basic("carol", "Carol#2024");
        params.put("meetingNumber", toSuccess.getStringExtra("meetingId"));
        JsonObject meeting = post("/appapi/getConfInfoBymeetingNumber", params);
        // The server's record keeps the 25 parties from the size step and a 60-minute duration.
        assertEquals(25, meeting.get("numPartis").getAsInt());
        assertEquals(60, meeting.get("duration").getAsInt());
    }

    /**
     * Clicks the week-calendar cell tagged with the day; if the shown week lacks it, clicks the
     * calendar's last child once and looks again. A day still not found makes performClick throw a
     * NullPointerException. Idling afterwards runs the work the click posts.
     */
    private static void pickDay(WeekCalendar calendar, String day) {
        View cell = calendar.findViewWithTag(day);
        if (cell == null) {
            calendar.getChildAt(calendar.getChildCount() - 1).performClick();
            cell = calendar.findViewWithTag(day);
        }
        cell.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /**
     * Depth-first search in child order that returns the first RulerShow in the tree, the root
     * included, or null when there is none.
     */
    private static RulerShow firstRuler(View view) {
        if (view instanceof RulerShow) {
            return (RulerShow) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                RulerShow found = firstRuler(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Measures exactly 1080 by 1920 and lays out at the origin, so adapter views create their
     * children without a real window.
     */
    private static void layOut(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    /**
     * Looks up the fragment tagged with the class's full name; the result is null when no fragment
     * has that tag, and the cast throws if the tag belongs to another type.
     */
    private static <T extends Fragment> T fragment(HomeActivity home, Class<T> type) {
        return type.cast(home.getSupportFragmentManager().findFragmentByTag(type.getName()));
    }
}
