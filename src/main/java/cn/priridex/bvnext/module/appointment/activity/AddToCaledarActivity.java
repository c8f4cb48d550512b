/*
 * Shows a booked meeting's name and invitation text and, on Done, writes the meeting to the system
 * calendar through CalanderUtil, then adds a reminder to the new event. Intent extras fill the
 * fields kept here and the presenter's start, duration, repeat end and repeat mode; the presenter
 * also holds the reminder minutes, which the remind screen's result overwrites. CalanderUtil is
 * given a permission request code, and when the result for that code grants everything, the whole
 * add runs again.
 */
package cn.priridex.bvnext.module.appointment.activity;

import android.Manifest;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.CalendarContract;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import cn.priridex.bizconfvc.R;
import cn.priridex.bizconfvc.databinding.ActivityAddToCaledarBinding;
import cn.priridex.bvnext.common.util.CalanderUtil;
import cn.priridex.bvnext.common.util.ToastUtil;
import cn.priridex.bvnext.module.appointment.presenter.AddToCaledarPresenter;
import cn.priridex.bvnext.module.appointment.presenter.AddToCaledarView;
import cn.priridex.bvnext.module.base.BaseActivity;

import com.prj.sdk.util.DateUtil;

import java.util.Date;

/**
 * 添加会议到系统日历：显示主题与邀请内容，可选提醒时间，保存时写入日历
 */
public class AddToCaledarActivity extends BaseActivity implements AddToCaledarView {
    /**
     * One code for the remind screen's result, and one passed to CalanderUtil and matched again in
     * onRequestPermissionsResult.
     */
    private static final int REQUEST_REMIND = 301;
    private static final int REQUEST_CALENDAR_PERMISSION = 302;

    private ActivityAddToCaledarBinding binding;
    private AddToCaledarPresenter presenter = new AddToCaledarPresenter(this);
    private String confName;
    private String meetingId;
    private String invitation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityAddToCaledarBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initLogic();
    }

    @Override
    protected void initLogic() {
        super.initLogic();
        Intent intent = getIntent();
        confName = intent.getStringExtra("conf_name");
        meetingId = intent.getStringExtra("meetingId");
        invitation = intent.getStringExtra("meetingInvitationMsg");
        // Kept as strings on the presenter; the duration and the start are parsed only when Done
        // is pressed.
        presenter.setSatrtTime(intent.getStringExtra("startTime"));
        presenter.setDurations(intent.getStringExtra("durations"));
        presenter.setCycleMeetingEndTime(intent.getStringExtra("cycle_meeting_end_time"));
        presenter.setCycleMeeting(cycleMode(intent.getStringExtra("cycleMeeting")));

        binding.publicToolBar.toolbarBack.setText(R.string.back);
        binding.publicToolBar.toolbarTitle.setText(R.string.appointment_success_add_event);
        binding.publicToolBar.toolbarSave.setText(R.string.done);
        binding.publicToolBar.toolbarBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.publicToolBar.toolbarSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addToCalendar();
            }
        });
        binding.meetingTheme.setText(confName);
        binding.invitationContent.setText(invitation);
        // Only the label is set here; the minutes written to the reminder come from the presenter
        // until a remind result replaces them.
        binding.addEventRemindShow.setText(R.string.remind_time_before_10_min);
        binding.addEventRemind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(AddToCaledarActivity.this, EventRemiderActivity.class), REQUEST_REMIND);
            }
        });
    }

    /**
     * 循环方式：界面上的文字（不循环/每天/每周/每月）或服务端的 isCycle
     */
    private int cycleMode(String cycleMeeting) {
        // Empty or null text, and any text matching none of the day, week and month strings, maps
        // to no repeat.
        if (TextUtils.isEmpty(cycleMeeting)) {
            return CalanderUtil.CYCLE_NEVER;
        }
        if (cycleMeeting.equals(getString(R.string.appointment_cycle_meeting_day))) {
            return CalanderUtil.CYCLE_DAY;
        }
        if (cycleMeeting.equals(getString(R.string.appointment_cycle_meeting_week))) {
            return CalanderUtil.CYCLE_WEEK;
        }
        if (cycleMeeting.equals(getString(R.string.appointment_cycle_meeting_mouth))) {
            return CalanderUtil.CYCLE_MONTH;
        }
        return CalanderUtil.CYCLE_NEVER;
    }

    private void addToCalendar() {
        long durationMillis = 0;
        // The duration arrives in minutes, and anything non-numeric leaves 0 ms; for example, "45"
        // becomes 45 × 60 × 1000 = 2,700,000 ms.
        if (!TextUtils.isEmpty(presenter.getDurations()) && TextUtils.isDigitsOnly(presenter.getDurations())) {
            durationMillis = Long.parseLong(presenter.getDurations()) * 60 * 1000;
        }
        boolean added = CalanderUtil.getCycleMeeting(this, meetingId, confName, invitation, presenter.getSatrtTime(),
                durationMillis, presenter.getCycleMeeting(), presenter.getCycleMeetingEndTime(), REQUEST_CALENDAR_PERMISSION);
        if (added) {
            addReminder();
            ToastUtil.show(getString(R.string.appointment_success_add_event_success));
            finish();
        } else if (checkPermission(Manifest.permission.WRITE_CALENDAR) && checkPermission(Manifest.permission.READ_CALENDAR)) {
            ToastUtil.show(getString(R.string.appointment_success_add_event_error));
        }
    }

    /**
     * 给刚写入的日程加上提醒
     */
    private void addReminder() {
        // A start that does not parse cannot be matched against an event, so no reminder is added.
        Date start = DateUtil.str2Date(presenter.getSatrtTime());
        if (start == null) {
            return;
        }
        ContentResolver resolver = getContentResolver();
        // Finds the event just written by its start in epoch milliseconds and its title, newest id
        // first, so when several match, the most recent one gets the reminder.
        Cursor cursor = resolver.query(CalendarContract.Events.CONTENT_URI, new String[]{CalendarContract.Events._ID},
                CalendarContract.Events.DTSTART + " = ? AND " + CalendarContract.Events.TITLE + " = ?",
                new String[]{String.valueOf(start.getTime()), String.valueOf(confName)}, CalendarContract.Events._ID + " DESC");
        if (cursor == null) {
            return;
        }
        try {
            if (cursor.moveToFirst()) {
                ContentValues values = new ContentValues();
                values.put(CalendarContract.Reminders.EVENT_ID, cursor.getLong(0));
                // Minutes before the start, as the presenter holds them.
                values.put(CalendarContract.Reminders.MINUTES, presenter.getReminderTime());
                values.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);
                resolver.insert(CalendarContract.Reminders.CONTENT_URI, values);
            }
        } finally {
            // Closed in finally, so an exception from the insert still releases the cursor.
            cursor.close();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_REMIND && resultCode == RESULT_OK && data != null) {
            binding.addEventRemindShow.setText(data.getStringExtra("remind"));
            String minutes = data.getStringExtra("remindTime");
            // Only a numeric minutes extra changes the presenter's value, while the label above is
            // set either way.
            if (!TextUtils.isEmpty(minutes) && TextUtils.isDigitsOnly(minutes)) {
                presenter.setReminderTime(Integer.parseInt(minutes));
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result array, which Android gives when the request is interrupted, is ignored,
        // and a single denied permission also stops the retry.
        if (requestCode == REQUEST_CALENDAR_PERMISSION && grantResults.length > 0) {
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
            }
            addToCalendar();
        }
    }

    @Override
    protected void onPermissionsCheckOk() {

    }
}
