/*
 * Binds one booking form to whichever screen hosts it and acts as the view for
 * AppointmentPresenter. The screen hands its bindings to create(), which copies the shared views
 * into a Views holder and wires every click. Taps open sub-screens through the host with fixed
 * request codes; the host must pass its onActivityResult back here, where each code updates either
 * the presenter through numbered field updates, using the same numbers that updatePageFields
 * switches on, or the form directly. start() loads data, submit() snapshots the repeat settings
 * and asks the presenter to book, and the presenter calls back for values and results.
 */
package cn.priridex.bvnext.module.appointment.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.priridex.bizconfvc.R;
import cn.priridex.bizconfvc.databinding.ActivityReservedBinding;
import cn.priridex.bizconfvc.databinding.FragmentAppointmentBinding;
import cn.priridex.bizconfvc.databinding.PublicAppointmentSettingBinding;
import cn.priridex.bizconfvc.databinding.PublicTimezoneBinding;
import cn.priridex.bizconfvc.databinding.PublicToolbarBinding;
import cn.priridex.bvnext.application.UserCache;
import cn.priridex.bvnext.common.interfaces.DialogInputParties;
import cn.priridex.bvnext.common.util.LocalUtil;
import cn.priridex.bvnext.entity.AvailableRoomsBean;
import cn.priridex.bvnext.im.view.SwitchButton;
import cn.priridex.bvnext.module.appointment.presenter.AppointmentPresenter;
import cn.priridex.bvnext.module.appointment.presenter.AppointmentView;
import cn.priridex.bvnext.module.base.BaseView;
import cn.priridex.bvnext.module.view.dialog.DialogUtil;
import cn.priridex.bvnext.module.view.dialog.NumberPickerUtil;
import cn.priridex.bvnext.module.view.dialog.NumberPickerView;
import cn.priridex.bvnext.module.view.ruler.Block;
import cn.priridex.bvnext.module.view.ruler.RulerError;
import cn.priridex.bvnext.module.view.ruler.RulerHandler;
import cn.priridex.bvnext.module.view.ruler.RulerShow;

import com.loonggg.weekcalendar.view.WeekCalendar;
import com.prj.sdk.util.DateUtil;
import com.prj.sdk.util.NetworkUtil;
import com.prj.sdk.util.NumberUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 预约会议表单：预约页面（FragmentAppointment）和预约会议页（ReservedMeetingActivity）共用。
 * 它是 AppointmentPresenter 的 AppointmentView，页面只负责布局、提示框和页面跳转。
 */
public class AppointmentForm implements AppointmentView, NumberPickerView, DialogInputParties {

    /** The screen that holds the form: its prompts, and where the sub-screens are opened from. */
    public interface Host extends BaseView {
        /**
         * Read once, in the constructor, and used as the context for every intent, resource string
         * and dialog.
         */
        Activity getHostActivity();

        /**
         * Results of these requests reach the form only if the host forwards them to its
         * onActivityResult.
         */
        void startActivityForResult(Intent intent, int requestCode);
    }

    /**
     * onActivityResult switches on these codes, so they must stay distinct from each other and
     * from the host's own.
     */
    public static final int REQUEST_NAME = 101;
    public static final int REQUEST_PASSWORD = 102;
    public static final int REQUEST_TIME_ZONE = 103;
    public static final int REQUEST_CYCLE = 104;
    public static final int REQUEST_EARLY_TIME = 105;
    public static final int REQUEST_PARTIES = 106;
    public static final int REQUEST_AVAILABLE_TIME = 107;
    public static final int REQUEST_ROOMS = 108;

    /**
     * Held in cycleType and returned by getCycleType; any value other than CYCLE_NONE makes
     * getIsCycle true.
     */
    private static final int CYCLE_NONE = 0;
    private static final int CYCLE_DAY = -1;
    private static final int CYCLE_WEEK = -2;
    private static final int CYCLE_MONTH = -3;

    /** The views of the form; the two screens' bindings hold the same ones. */
    static final class Views {
        PublicToolbarBinding toolbar;
        WeekCalendar weekCalendar;
        PublicTimezoneBinding zone;
        PublicAppointmentSettingBinding setting;
        TextView confName, confParties, cycleMeetingShow, cycleMeetingEndTimeShow, timeZoneName,
                timeZoneTimeResult, tvearlytime;
        EditText editTextDate, editTextTime, editTextDurationHour, editTextDurationMinutes;
        RelativeLayout turnChangeName, turnChangeTimeZone, turnCycleMeeting, choiceCycleMeetingTime,
                turnNumberPeople, turnNumberTime, timeZoneTimeShow;
        LinearLayout layoutAddRoom, layoutBottomShare, titleAppointmentTime;
        Button btnMeetingStatus, turnAddRoom, turnRoomList;
        View earlyStartmeeting;
    }

    public static AppointmentForm create(Host host, FragmentAppointmentBinding binding, PublicToolbarBinding toolbar) {
        return new AppointmentForm(host, views(binding, toolbar));
    }

    public static AppointmentForm create(Host host, ActivityReservedBinding binding, PublicToolbarBinding toolbar) {
        return new AppointmentForm(host, views(binding, toolbar));
    }

    static Views views(FragmentAppointmentBinding b, PublicToolbarBinding toolbar) {
        Views v = new Views();
        v.toolbar = toolbar;
        v.weekCalendar = b.publicWeek.weekCalendar;
        v.zone = b.publicZone;
        v.setting = b.publicSettingAppoint;
        v.confName = b.confName;
        v.confParties = b.confParties;
        v.cycleMeetingShow = b.cycleMeetingShow;
        v.cycleMeetingEndTimeShow = b.cycleMeetingEndTimeShow;
        v.timeZoneName = b.timeZoneName;
        v.timeZoneTimeResult = b.timeZoneTimeResult;
        v.tvearlytime = b.tvearlytime;
        v.editTextDate = b.editTextDate;
        v.editTextTime = b.editTextTime;
        v.editTextDurationHour = b.editTextDurationHour;
        v.editTextDurationMinutes = b.editTextDurationMinutes;
        v.turnChangeName = b.turnChangeName;
        v.turnChangeTimeZone = b.turnChangeTimeZone;
        v.turnCycleMeeting = b.turnCycleMeeting;
        v.choiceCycleMeetingTime = b.choiceCycleMeetingTime;
        v.turnNumberPeople = b.turnNumberPeople;
        v.turnNumberTime = b.turnNumberTime;
        v.timeZoneTimeShow = b.timeZoneTimeShow;
        v.layoutAddRoom = b.layoutAddRoom;
        v.layoutBottomShare = b.layoutBottomShare;
        v.titleAppointmentTime = b.titleAppointmentTime;
        v.btnMeetingStatus = b.btnMeetingStatus;
        v.turnAddRoom = b.turnAddRoom;
        v.turnRoomList = b.turnRoomList;
        v.earlyStartmeeting = b.earlyStartmeeting;
        return v;
    }

    /**
     * Leaves weekCalendar null, and every use of it in the form checks for that first.
     */
    static Views views(ActivityReservedBinding b, PublicToolbarBinding toolbar) {
        Views v = new Views();
        v.toolbar = toolbar;
        v.zone = b.publicZone;
        v.setting = b.publicSettingAppoint;
        v.confName = b.confName;
        v.confParties = b.confParties;
        v.cycleMeetingShow = b.cycleMeetingShow;
        v.cycleMeetingEndTimeShow = b.cycleMeetingEndTimeShow;
        v.timeZoneName = b.timeZoneName;
        v.timeZoneTimeResult = b.timeZoneTimeResult;
        v.tvearlytime = b.tvearlytime;
        v.editTextDate = b.editTextDate;
        v.editTextTime = b.editTextTime;
        v.editTextDurationHour = b.editTextDurationHour;
        v.editTextDurationMinutes = b.editTextDurationMinutes;
        v.turnChangeName = b.turnChangeName;
        v.turnChangeTimeZone = b.turnChangeTimeZone;
        v.turnCycleMeeting = b.turnCycleMeeting;
        v.choiceCycleMeetingTime = b.choiceCycleMeetingTime;
        v.turnNumberPeople = b.turnNumberPeople;
        v.turnNumberTime = b.turnNumberTime;
        v.timeZoneTimeShow = b.timeZoneTimeShow;
        v.layoutAddRoom = b.layoutAddRoom;
        v.layoutBottomShare = b.layoutBottomShare;
        v.titleAppointmentTime = b.titleAppointmentTime;
        v.btnMeetingStatus = b.btnMeetingStatus;
        v.turnAddRoom = b.turnAddRoom;
        v.turnRoomList = b.turnRoomList;
        v.earlyStartmeeting = b.earlyStartmeeting;
        return v;
    }

    private final Host host;
    private final Context context;
    private final Views v;
    private final AppointmentPresenter presenter;
    /**
     * Hour labels shared by the start-time picker and the duration-hour picker.
     */
    private final String[] hours = DateUtil.getHours();
    private int cycleType = CYCLE_NONE;
    /**
     * The text shown and passed to the repeat screen; setCycle derives cycleType from it by
     * comparing it with the localized strings, so the two always agree.
     */
    private String cycleLabel;
    private String cycleEndTime = "";
    private ArrayList<AvailableRoomsBean.NumPartiesBean> availableParties = new ArrayList<>();
    /**
     * List positions kept as strings, sent to the sub-screens and read back from them so they
     * reopen on the same item.
     */
    private String partiesPosition = "0";
    private String earlyTimePosition = "0";
    /**
     * -1 until the presenter reports a concurrency maximum; while no positive maximum is known,
     * the parties dialog is capped at 1000.
     */
    private long maxParties = -1;
    private boolean showSecretKey;
    /** The repeat mode and end of the meeting being booked, kept for the success screen. */
    private String bookedCycleLabel;
    /**
     * Copied in submit, so the success screen shows the repeat settings as they were when booking
     * began, even if the form changes meanwhile.
     */
    private String bookedCycleEndTime;

    AppointmentForm(Host host, Views views) {
        this.host = host;
        this.context = host.getHostActivity();
        this.v = views;
        // The presenter is created after the views are stored and before bindActions, which also
        // sets cycleLabel before any repeat tap can read it.
        this.presenter = new AppointmentPresenter(context, this);
        bindActions();
    }

    /** Sets the form up for the signed-in account, on today. */
    public void start() {
        // Nothing is loaded until this is called; the constructor only wires views.
        presenter.initLogic();
    }

    private String text(int resId) {
        return context.getResources().getString(resId);
    }

    private void bindActions() {
        cycleLabel = text(R.string.appointment_cycle_meeting_never);
        v.toolbar.toolbarTitle.setText(R.string.appointment_reserved_meeting);
        v.toolbar.toolbarSave.setText(R.string.appointment);
        v.toolbar.toolbarSave.setVisibility(View.VISIBLE);
        v.toolbar.toolbarSave.setOnClickListener(view -> submit());
        v.turnChangeName.setOnClickListener(view -> {
            Intent intent = new Intent(context, ChangeNameActivity.class);
            intent.putExtra("fromPage", "1");
            intent.putExtra("conf_name", v.confName.getText().toString());
            host.startActivityForResult(intent, REQUEST_NAME);
        });
        v.setting.turnHostPassword.setOnClickListener(view -> {
            Intent intent = new Intent(context, HostPasswordActivity.class);
            intent.putExtra("fromPage", "1");
            // getHostKey turns the placeholder text back into an empty password before it is sent.
            intent.putExtra("conf_password", getHostKey());
            host.startActivityForResult(intent, REQUEST_PASSWORD);
        });
        v.turnChangeTimeZone.setOnClickListener(view -> {
            Intent intent = new Intent(context, ChangeTimeZoneActivity.class);
            intent.putExtra("fromPage", "1");
            intent.putExtra("timeZoneName", v.timeZoneName.getText().toString());
            host.startActivityForResult(intent, REQUEST_TIME_ZONE);
        });
        v.turnCycleMeeting.setOnClickListener(view -> {
            Intent intent = new Intent(context, CycleMeetingActivity.class);
            intent.putExtra("cycleMeeting", cycleLabel);
            host.startActivityForResult(intent, REQUEST_CYCLE);
        });
        v.choiceCycleMeetingTime.setOnClickListener(view ->
                NumberPickerUtil.showDatePicker(context, this, NumberPickerView.TYPE_DATE_PICKER_CYCLEMEETING_END));
        v.earlyStartmeeting.setOnClickListener(view -> {
            Intent intent = new Intent(context, StartEarlyTimeActivity.class);
            intent.putExtra("earlyTime", v.tvearlytime.getText().toString());
            intent.putExtra("earlyTimePosition", earlyTimePosition);
            host.startActivityForResult(intent, REQUEST_EARLY_TIME);
        });
        v.turnNumberPeople.setOnClickListener(view -> {
            // Offline, the host shows an error and the parties screen is not opened.
            if (!NetworkUtil.isNetworkAvailable()) {
                host.showError(401, null, null);
                return;
            }
            Intent intent = new Intent(context, AppointmentNumberPeopleActivity.class);
            intent.putExtra("confParties", v.confParties.getText().toString());
            intent.putExtra("confPartiesandavailable", availableParties);
            intent.putExtra("position", partiesPosition);
            intent.putExtra("startTime", getSelectedTime());
            intent.putExtra("durations", String.valueOf(getTotalDuration()));
            intent.putExtra("earlyTime", v.tvearlytime.getText().toString());
            host.startActivityForResult(intent, REQUEST_PARTIES);
        });
        v.turnNumberTime.setOnClickListener(view -> {
            Intent intent = new Intent(context, AvailableTimeActivity.class);
            intent.putExtra("position", partiesPosition);
            intent.putExtra("year", presenter.getCurSelectedDate());
            intent.putExtra("time", getInputTime());
            intent.putExtra("earlyTime", v.tvearlytime.getText().toString());
            // Both durations go through hoursOf, which only turns trimmed digits into an int, so
            // "01" and "30" are sent as "1" and "30".
            intent.putExtra("durationsHour", String.valueOf(hoursOf(getDurationHour())));
            intent.putExtra("durationsMinutes", String.valueOf(hoursOf(getDurationMinutes())));
            intent.putExtra("confParties", v.confParties.getText().toString());
            intent.putExtra("confPartiesandavailable", availableParties);
            host.startActivityForResult(intent, REQUEST_AVAILABLE_TIME);
        });
        v.turnRoomList.setOnClickListener(view -> host.startActivityForResult(roomsIntent(RoomsListActivity.class), REQUEST_ROOMS));
        v.turnAddRoom.setOnClickListener(view -> host.startActivityForResult(roomsIntent(RecommendRoomsActivity.class), REQUEST_ROOMS));
        // Opened with startActivity, not for a result, so nothing comes back to onActivityResult.
        v.btnMeetingStatus.setOnClickListener(view -> context.startActivity(new Intent(context, OccupancyMeetingStatusActivity.class)));
        // The cap is maxParties when it is positive, else 1000; the entered value comes back
        // through inputPartiesSure.
        v.setting.rlConurrenceSetconfparties.setOnClickListener(view ->
                DialogUtil.inputPartiesDialog(context, text(R.string.number_of_meeting_rooms),
                        maxParties > 0 ? (int) maxParties : 1000, text(R.string.please_enter_parties),
                        text(R.string.setting_sure), text(R.string.personal_remove_no), this));
        // Switches between visible-password input and masked text, and the label flips with it.
        v.setting.tvShowHide.setOnClickListener(view -> {
            showSecretKey = !showSecretKey;
            v.setting.tvShowHide.setText(showSecretKey ? R.string.hide : R.string.show);
            v.setting.etVideoStreamSecretKey.setInputType(showSecretKey ? InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                    : InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        });
        // The live switch shows or hides the live settings, and the custom-push box shows or hides
        // its own fields.
        v.setting.sbInteractivelive.setOnCheckedChangeListener((button, checked) ->
                v.setting.llLive.setVisibility(checked ? View.VISIBLE : View.GONE));
        v.setting.cbLivediytuiliu.setOnCheckedChangeListener((button, checked) ->
                v.setting.llLivediytuiliudata.setVisibility(checked ? View.VISIBLE : View.GONE));
        v.editTextDate.setOnClickListener(view -> NumberPickerUtil.showDatePicker(context, this, NumberPickerView.TYPE_DATE_PICKER));
        // Opens with the current time text preselected.
        v.editTextTime.setOnClickListener(view -> NumberPickerUtil.showTimePicker(context, this, hours, DateUtil.getMinute(), getInputTime()));
        v.editTextDurationHour.setOnClickListener(view -> NumberPickerUtil.showNumberPicker(context, hours, this, NumberPickerView.TYPE_NUMBER_PICKER_PICKER_HOUR));
        v.editTextDurationMinutes.setOnClickListener(view -> NumberPickerUtil.showNumberPicker(context, DateUtil.getMinute2(), this, NumberPickerView.TYPE_NUMBER_PICKER_PICKER_MINUTES));
        if (v.weekCalendar != null) {
            // A day tapped on the week strip goes through the same check in selectDate as the date
            // picker.
            v.weekCalendar.setOnDateClickListener(this::selectDate);
        }
        v.zone.ruler.setRulerHandler(new RulerHandler() {
            @Override
            public void markText(String text, float curX, String roomId) {
                v.zone.rulerResultText.setText(text);
            }

            @Override
            public void selectChange(String date, int startIndex, int endIndex, String roomId) {
                // A dragged selection on the ruler goes straight to the presenter as a date with
                // start and end indices.
                presenter.setStartTimeAndDuration(date, startIndex, endIndex);
            }

            @Override
            public void error(RulerError error) {
                // OCCUPY_PERIOD and OCCUPY_START each get their own message; any other error shows
                // the too-early message.
                host.showInfo(400, error == RulerError.OCCUPY_PERIOD ? getInvalid_time_select_occupy_period()
                        : error == RulerError.OCCUPY_START ? getInvalid_time_select_occupy_start() : getInvalid_time_select_early());
            }

            @Override
            public void clearSelect() {
            }
        });
    }

    /**
     * Room screens get the start, the bare party count and the total minutes; for example, parties
     * shown as "20(available)" are sent as "20".
     */
    private Intent roomsIntent(Class<?> screen) {
        Intent intent = new Intent(context, screen);
        intent.putExtra("startTime", getSelectedTime());
        intent.putExtra("confParties", String.valueOf(partiesCount()));
        intent.putExtra("durations", String.valueOf(getTotalDuration()));
        return intent;
    }

    /**
     * Strips the "(…)" suffix that partiesLabel adds; empty or non-numeric text gives 0.
     * isDigitsOnly is true for an empty string, hence the separate isEmpty check.
     */
    private int partiesCount() {
        String text = v.confParties.getText().toString();
        if (text.contains("(")) {
            text = text.substring(0, text.indexOf("("));
        }
        text = text.trim();
        return TextUtils.isDigitsOnly(text) && !text.isEmpty() ? Integer.parseInt(text) : 0;
    }

    /**
     * Parses trimmed digits; null or non-digit text is 0, so " 05 " gives 5 and "1.5" gives 0.
     */
    private static int hoursOf(String number) {
        return TextUtils.isEmpty(number) || !TextUtils.isDigitsOnly(number.trim()) ? 0 : Integer.parseInt(number.trim());
    }

    /** The picked day ("yyyy-MM-dd"): the form starts again on it; an earlier day is refused. */
    private void selectDate(String date) {
        // Both days are compared at midnight as "yyyy-MM-dd", so today passes and only earlier
        // days are refused.
        Date day = DateUtil.str2Date(date, "yyyy-MM-dd");
        if (day == null || day.getTime() < DateUtil.str2Date(DateUtil.getTodayStr(), "yyyy-MM-dd").getTime()) {
            host.showInfo(406, getInvalid_time_select_early());
            return;
        }
        // The presenter's day is set first, then its date and time are reset to it and the day's
        // data is loaded; only then are parties queried again, with whatever time the form shows
        // at that point.
        presenter.setCurSelectedDate(date);
        presenter.restDateAndTimeBySelected();
        presenter.loadData(date, true);
        refreshParties();
    }

    /** Asks again for the parties free at the form's time. */
    private void refreshParties() {
        // Concurrency accounts ask for the remaining parties and shared accounts for the available
        // rooms, while other accounts query nothing; both queries take the form's start, total
        // minutes and early-start text.
        if (UserCache.getInstance().getIsConcurrency() == 1) {
            presenter.getReMainNumPartis(getSelectedTime(), String.valueOf(getTotalDuration()), v.tvearlytime.getText().toString());
        } else if (UserCache.getInstance().isShareUser()) {
            presenter.getAvailableRooms(getSelectedTime(), String.valueOf(getTotalDuration()), v.tvearlytime.getText().toString());
        }
    }

    /** Books the meeting with what the form holds. */
    public void submit() {
        if (!NetworkUtil.isNetworkAvailable()) {
            host.showError(401, null, null);
            return;
        }
        // Parties come from the concurrency field for concurrency accounts, where they are
        // required, from the parties label for shared accounts, and stay empty otherwise.
        String parties = "";
        if (UserCache.getInstance().getIsConcurrency() == 1) {
            parties = v.setting.tvConcurrenceConfparties.getText().toString().trim();
            if (TextUtils.isEmpty(parties)) {
                host.showInfo(400, text(R.string.please_enter_parties));
                return;
            }
        } else if (UserCache.getInstance().isShareUser()) {
            parties = v.confParties.getText().toString().trim();
        }
        bookedCycleLabel = cycleLabel;
        bookedCycleEndTime = cycleEndTime;
        presenter.appointMeeting(v.tvearlytime.getText().toString(), parties);
    }

    /** The result of a sub-screen the form opened. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled screen or missing data leaves the form unchanged.
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        switch (requestCode) {
            case REQUEST_NAME:
                // The name goes through the presenter as field 101 rather than straight to the
                // view.
                presenter.updateFields(101, data.getStringExtra("conf_name"));
                break;
            case REQUEST_PASSWORD:
                String password = data.getStringExtra("conf_password");
                // An empty password shows the placeholder again, and getHostKey maps that back to
                // empty.
                v.setting.confPassword.setText(TextUtils.isEmpty(password) ? text(R.string.optional) : password);
                break;
            case REQUEST_TIME_ZONE:
                presenter.updateFields(107, data.getStringExtra("timeZoneId"));
                presenter.updateFields(117, data.getStringExtra("timeZoneName"));
                break;
            case REQUEST_CYCLE:
                setCycle(data.getStringExtra("cycleMeeting"));
                break;
            case REQUEST_EARLY_TIME:
                v.tvearlytime.setText(data.getStringExtra("earlyTime"));
                earlyTimePosition = data.getStringExtra("earlyTimePosition");
                // The early-start text is one of the inputs to the parties query, so parties are
                // asked for again.
                refreshParties();
                break;
            case REQUEST_PARTIES:
                presenter.updateFields(109, data.getStringExtra("confParties"));
                partiesPosition = data.getStringExtra("position");
                break;
            case REQUEST_AVAILABLE_TIME:
                partiesPosition = data.getStringExtra("position");
                // The available-time screen returns a bare count, so the label suffix is added
                // from availableParties, and the duration stays as the form shows it.
                presenter.updateFields(109, partiesLabel(data.getStringExtra("confParties")));
                showStartTime(data.getStringExtra("startTime"), getTotalDuration());
                break;
            case REQUEST_ROOMS:
                presenter.setRoomId(data.getStringExtra("roomId"));
                presenter.updateFields(109, partiesLabel(data.getStringExtra("confParties")));
                String durations = data.getStringExtra("durations");
                // The rooms screen returns its own duration text, which hoursOf parses as minutes.
                showStartTime(data.getStringExtra("startTime"), hoursOf(durations));
                break;
            default:
                break;
        }
    }

    /**
     * A party count as the form shows it and books it, "count(available)": the screens that pick
     * a time or a room give the bare count.
     */
    private String partiesLabel(String count) {
        // Null or already labelled values pass through unchanged. Otherwise the count is looked up
        // in availableParties: a match whose num_counts is "0" is labelled reserved, and any other
        // match, or no match, is labelled available. So "20" with num_counts "0" becomes "20("
        // plus the reserved text plus ")".
        if (count == null || count.contains("(")) {
            return count;
        }
        boolean reserved = false;
        for (AvailableRoomsBean.NumPartiesBean bean : availableParties) {
            if (bean.getNum_partis().equals(count)) {
                reserved = "0".equals(bean.getNum_counts());
                break;
            }
        }
        return count + "(" + text(reserved ? R.string.be_reserved : R.string.available) + ")";
    }

    /**
     * Puts a start and a duration (minutes) into the form. The start is "yyyy-MM-dd HH:mm:ss", or
     * "HH:mm" on the form's day (as the available-time screen gives it).
     */
    private void showStartTime(String startTime, int duration) {
        // Five characters or fewer are taken as "HH:mm", so "09:30" becomes the form's day, a
        // space, and "09:30:00".
        if (startTime != null && startTime.length() <= 5) {
            startTime = presenter.getCurSelectedDate() + " " + startTime + ":00";
        }
        Date start = DateUtil.str2Date(startTime);
        if (start == null) {
            return;
        }
        String date = DateUtil.date2Str(start, "yyyy-MM-dd");
        presenter.updateFields(103, date);
        // The minutes are split into hours and a remainder, so 90 gives "1" and "30".
        upDatePicker(date, DateUtil.date2Str(start, "HH:mm"), String.valueOf(duration / 60), String.valueOf(duration % 60));
        // Runs after upDatePicker, because getSelectedTime and getTotalDuration read the fields it
        // has just written.
        presenter.setTimeZoneTime(presenter.getTimeZoneName(), presenter.getTimeZoneID(), getSelectedTime(), getTotalDuration());
    }

    private void setCycle(String label) {
        // A null result falls back to no repeat.
        cycleLabel = label == null ? text(R.string.appointment_cycle_meeting_never) : label;
        v.cycleMeetingShow.setText(cycleLabel);
        if (cycleLabel.equals(text(R.string.appointment_cycle_meeting_day))) {
            cycleType = CYCLE_DAY;
        } else if (cycleLabel.equals(text(R.string.appointment_cycle_meeting_week))) {
            cycleType = CYCLE_WEEK;
        } else if (cycleLabel.equals(text(R.string.appointment_cycle_meeting_mouth))) {
            cycleType = CYCLE_MONTH;
        } else {
            cycleType = CYCLE_NONE;
        }
        // No repeat clears the end date and hides its picker; a repeat has the presenter work out
        // its calendar for that mode, then shows the presenter's end time.
        if (cycleType == CYCLE_NONE) {
            cycleEndTime = "";
            v.choiceCycleMeetingTime.setVisibility(View.GONE);
        } else {
            presenter.getCycleCalendar(cycleType);
            cycleEndTime = presenter.getCycleMeetingEndTime();
            v.cycleMeetingEndTimeShow.setText(cycleEndTime);
            v.choiceCycleMeetingTime.setVisibility(View.VISIBLE);
        }
    }

    // ---- NumberPickerView ----

    @Override
    public void numberPickerClickYes(int first, int second, int third, int type) {
        switch (type) {
            case TYPE_DATE_PICKER: {
                // Month and day go through numberComplement to build the "yyyy-MM-dd" text that
                // selectDate and the week strip parse.
                String date = first + "-" + NumberUtil.numberComplement(second) + "-" + NumberUtil.numberComplement(third);
                selectDate(date);
                if (v.weekCalendar != null && DateUtil.str2Date(date, "yyyy-MM-dd") != null) {
                    v.weekCalendar.goToDate(DateUtil.str2Date(date, "yyyy-MM-dd"), false);
                }
                break;
            }
            case TYPE_TIME_PICKER:
                // Time and duration changes query parties again, since those queries take the
                // start and the total minutes.
                presenter.handleSelectTimeChange(first, second);
                refreshParties();
                break;
            case TYPE_NUMBER_PICKER_PICKER_HOUR:
                presenter.handleSelectDuration(105, first);
                refreshParties();
                break;
            case TYPE_NUMBER_PICKER_PICKER_MINUTES:
                presenter.handleSelectDuration(106, first);
                refreshParties();
                break;
            case TYPE_DATE_PICKER_CYCLEMEETING_END: {
                String date = first + "-" + NumberUtil.numberComplement(second) + "-" + NumberUtil.numberComplement(third);
                // An end before the meeting's day is refused and nothing is stored; the same day
                // is allowed.
                if (DateUtil.str2Date(date, "yyyy-MM-dd").getTime() < DateUtil.str2Date(presenter.getCurSelectedDate(), "yyyy-MM-dd").getTime()) {
                    host.showInfo(406, getInvalid_time_select_early());
                    return;
                }
                cycleEndTime = date;
                // Kept here for getCycleEndTime and for submit's snapshot, and on the presenter as
                // well.
                presenter.setCycleMeetingEndTime(date);
                v.cycleMeetingEndTimeShow.setText(date);
                break;
            }
            default:
                break;
        }
    }

    // ---- DialogInputParties (concurrency parties) ----

    @Override
    public void inputPartiesSure(String inputParties) {
        // An empty entry keeps the previous value.
        if (!TextUtils.isEmpty(inputParties)) {
            v.setting.tvConcurrenceConfparties.setText(inputParties);
        }
    }

    // ---- AppointmentView ----

    @Override
    public void initViews(boolean isShareUser) {
        // Concurrency is read from UserCache, not passed in, and decides the parties-entry rows
        // below.
        boolean concurrency = UserCache.getInstance().getIsConcurrency() == 1;
        // The zone ruler shows only for non-shared accounts; the parties, available-time, room and
        // status rows need a shared account without concurrency.
        v.zone.getRoot().setVisibility(isShareUser ? View.GONE : View.VISIBLE);
        v.zone.name.setText(R.string.appointment_meeting_status);
        v.turnNumberPeople.setVisibility(isShareUser && !concurrency ? View.VISIBLE : View.GONE);
        v.turnNumberTime.setVisibility(isShareUser && !concurrency ? View.VISIBLE : View.GONE);
        v.layoutAddRoom.setVisibility(isShareUser && !concurrency ? View.VISIBLE : View.GONE);
        v.layoutBottomShare.setVisibility(isShareUser ? View.VISIBLE : View.GONE);
        v.btnMeetingStatus.setVisibility(isShareUser && !concurrency ? View.VISIBLE : View.GONE);
        v.earlyStartmeeting.setVisibility(isShareUser ? View.VISIBLE : View.GONE);
        v.tvearlytime.setVisibility(isShareUser ? View.VISIBLE : View.GONE);
        v.setting.rlConurrenceSetconfparties.setVisibility(concurrency ? View.VISIBLE : View.GONE);
        v.setting.rlMaxSelectParties.setVisibility(concurrency ? View.VISIBLE : View.GONE);
        // The check-time row and the hours label are always hidden by this reset.
        v.setting.rlCheckTime.setVisibility(View.GONE);
        v.setting.tvAvailableHours.setVisibility(View.GONE);
        v.setting.rlInteractivelive.setVisibility(UserCache.getInstance().getIsseetuiliuoption() == 1 ? View.VISIBLE : View.GONE);
        v.setting.llLive.setVisibility(View.GONE);
        v.setting.llLivediytuiliu.setVisibility(UserCache.getInstance().getIsseediytuiliu() == 1 ? View.VISIBLE : View.GONE);
        v.setting.llLivediytuiliudata.setVisibility(View.GONE);
        v.setting.rlInterpretation.setVisibility(UserCache.getInstance().getIsseeinterpretation() == 1 ? View.VISIBLE : View.GONE);
        v.setting.rlWaitingroom.setVisibility(View.VISIBLE);
        v.setting.rlWatermark.setVisibility(View.VISIBLE);
        v.setting.rlLoginzoom.setVisibility(View.VISIBLE);
        v.setting.confPassword.setText(R.string.optional);
        // The switches start from the account's saved defaults in UserCache.
        v.setting.sbAllowFrontModerator.setChecked(UserCache.getInstance().getOptionJbh() == 1);
        v.setting.sbParticipantsVideoOpen.setChecked(UserCache.getInstance().getOptionVideoParticipants() == 1);
        v.setting.sbWatermark.setChecked(UserCache.getInstance().getWatermark() == 1);
        v.tvearlytime.setText(R.string.advance_no);
        // Positions go back to the first item, and setCycle also clears the end date and hides its
        // picker.
        earlyTimePosition = "0";
        partiesPosition = "0";
        setCycle(text(R.string.appointment_cycle_meeting_never));
        // The presenter is reset before today's data is loaded, and the week strip then moves to
        // today.
        presenter.resetData();
        String today = DateUtil.getTodayStr();
        presenter.loadData(today, true);
        if (v.weekCalendar != null) {
            v.weekCalendar.goToDate(new Date(), false);
        }
    }

    @Override
    public void updatePageFields(int field, String value) {
        // Numbers not listed are ignored, and an empty name or date keeps the old text.
        switch (field) {
            case 101:
                if (!TextUtils.isEmpty(value)) {
                    v.confName.setText(value);
                }
                break;
            case 103:
                if (!TextUtils.isEmpty(value)) {
                    // Shown with a weekday tail; getSelectedTime relies on the first 10 characters
                    // still being the "yyyy-MM-dd" date.
                    v.editTextDate.setText(DateUtil.convertWithWeektail(value, LocalUtil.isLanguageZH()));
                }
                break;
            case 104:
                v.editTextTime.setText(value);
                break;
            case 105:
                v.editTextDurationHour.setText(NumberUtil.numberComplement(hoursOf(value)));
                break;
            case 106:
                // The presenter gives the minutes picker's index (0 to 3, 15 minutes each).
                int index = Math.max(0, Math.min(3, hoursOf(value)));
                v.editTextDurationMinutes.setText(DateUtil.getMinute2()[index]);
                break;
            case 109:
                v.confParties.setText(value);
                break;
            case 116:
                v.timeZoneTimeResult.setText(value);
                break;
            case 117:
                v.timeZoneName.setText(value);
                break;
            default:
                break;
        }
    }

    @Override
    public void upDatePicker(String date, String time, String durationHour, String durationMinutes) {
        v.editTextDate.setText(DateUtil.convertWithWeektail(date, LocalUtil.isLanguageZH()));
        v.editTextTime.setText(time);
        v.editTextDurationHour.setText(NumberUtil.numberComplement(hoursOf(durationHour)));
        // Unlike field 106, minutes here are a number, not a picker index, so "30" is shown
        // through numberComplement(30).
        v.editTextDurationMinutes.setText(NumberUtil.numberComplement(hoursOf(durationMinutes)));
    }

    @Override
    public boolean getIsCycle() {
        return cycleType != CYCLE_NONE;
    }

    @Override
    public int getCycleType() {
        return cycleType;
    }

    @Override
    public String getCycleEndTime() {
        return cycleEndTime;
    }

    @Override
    public void scrollRulerTo(int selected) {
        v.zone.ruler.scrollToRelativeIndex(selected);
    }

    @Override
    public void updateRulerOccupyBlocks(List<Block> blocks) {
        v.zone.ruler.updateOccupyBlocks(blocks);
    }

    @Override
    public void updateRuler(String date, List<Block> occupyBlocks) {
        RulerShow ruler = v.zone.ruler;
        ruler.resetRuler(true);
        ruler.updateByDate(date, occupyBlocks);
    }

    @Override
    public boolean updateRulerBySelectPeriod(int occupyStartIndex, int occupyEndIndex) {
        // A negative index clears the selection on the ruler and reports success.
        if (occupyStartIndex < 0 || occupyEndIndex < 0) {
            v.zone.ruler.updateSelectBlockOnRuler(-1, -1);
            return true;
        }
        return v.zone.ruler.updateBySelect(occupyStartIndex, occupyEndIndex);
    }

    @Override
    public void updateConCurrenceMaxParties(long maxRoomParties) {
        maxParties = maxRoomParties;
        // The long is kept whole in maxParties and cast to int only for the format string.
        v.setting.tvMaxParties.setText(String.format(text(R.string.currently_available_max_parties), (int) maxRoomParties));
    }

    @Override
    public String getDefault_confName() {
        return text(R.string.default_name);
    }

    @Override
    public String getDurationHour() {
        return v.editTextDurationHour.getText().toString().trim();
    }

    @Override
    public String getDurationMinutes() {
        return v.editTextDurationMinutes.getText().toString().trim();
    }

    @Override
    public String getInputTime() {
        return v.editTextTime.getText().toString().trim();
    }

    @Override
    public String getSelectedTime() {
        String date = v.editTextDate.getText().toString();
        // Fewer than 10 characters means no date is shown yet, so the current time is used;
        // otherwise the date's first 10 characters plus time "14:30" give "yyyy-MM-dd 14:30:00".
        if (date.length() < 10) {
            return DateUtil.getTodayDetailStr();
        }
        return date.substring(0, 10) + " " + getInputTime() + ":00";
    }

    @Override
    public int getTotalDuration() {
        // Hours times 60 plus minutes, so "01" and "30" give 90; non-numeric text in either field
        // counts as 0.
        return hoursOf(getDurationHour()) * 60 + hoursOf(getDurationMinutes());
    }

    @Override
    public String getString_time() {
        return " " + text(R.string.hint_time) + " ";
    }

    @Override
    public void calendarGoToSpecifiedData(Date date) {
        if (v.weekCalendar != null) {
            v.weekCalendar.goToDate(date, false);
        }
    }

    @Override
    public void showAppointedDateOnCalendarView(List<String> listAppointedDate) {
        if (v.weekCalendar != null) {
            v.weekCalendar.setSelectDates(listAppointedDate);
        }
    }

    @Override
    public void showAppointErrorDialogExclisive() {
        DialogUtil.showInfoDialog(context, text(R.string.appointment_fail_to_recommond_content_exclusive));
    }

    @Override
    public void showAppointErrorDialogShare() {
        DialogUtil.showInfoDialog(context, text(R.string.appointment_fail_to_recommond_content_share));
    }

    @Override
    public void getAvailableRooms(ArrayList<AvailableRoomsBean.NumPartiesBean> roomParties) {
        // A null list becomes empty so partiesLabel can iterate it, and the position resets
        // because the old one may not exist in the new list.
        availableParties = roomParties == null ? new ArrayList<AvailableRoomsBean.NumPartiesBean>() : roomParties;
        partiesPosition = "0";
    }

    /**
     * The presenter passes the booked meeting: name, number, start (GMT), duration, parties,
     * virtual conference id and parties again.
     */
    @Override
    public void showAppointSuccessExclusive(String meetingName, String meetingNumber, String startTime,
                                            String duration, String parties, String virConfId, String confNumParties) {
        Intent intent = new Intent(context, AppointmentSuccessActivity.class);
        intent.putExtra("conf_name", meetingName);
        intent.putExtra("meetingId", meetingNumber);
        // The presenter's start is converted to local time, and the repeat settings are the ones
        // snapshot in submit.
        intent.putExtra("startTime", DateUtil.convert2LocalTime(startTime, null));
        intent.putExtra("durations", duration);
        intent.putExtra("cycle_meeting_end_time", bookedCycleEndTime);
        intent.putExtra("cycleMeeting", bookedCycleLabel);
        intent.putExtra("virConfId", virConfId);
        intent.putExtra("confNumParties", confNumParties);
        context.startActivity(intent);
    }

    @Override
    public String getInvalid_time_select_occupy_period() {
        return text(R.string.invalid_time_select_occupy_period);
    }

    @Override
    public String getInvalid_time_select_occupy_start() {
        return text(R.string.invalid_time_select_occupy_start);
    }

    @Override
    public String getInvalid_time_select_early() {
        return text(R.string.invalid_time_select_early);
    }

    @Override
    public String getLanguage() {
        return Locale.getDefault().getLanguage();
    }

    @Override
    public String getWaitingRoomState() {
        // Empty, not "0", when the waiting-room row is hidden.
        return v.setting.rlWaitingroom.getVisibility() == View.VISIBLE ? (isOn(v.setting.sbWaitingroom) ? "1" : "0") : "";
    }

    @Override
    public void setPartiesEnable(boolean isEnable) {
        v.turnNumberPeople.setEnabled(isEnable);
    }

    @Override
    public String getHostKey() {
        String password = v.setting.confPassword.getText().toString();
        // The placeholder text means no password was set.
        return password.equals(text(R.string.optional)) ? "" : password;
    }

    @Override
    public String getInterpretation() {
        // Defaults to "0" when its row is hidden, unlike the waiting room's empty string.
        return v.setting.rlInterpretation.getVisibility() == View.VISIBLE ? (isOn(v.setting.sbInterpretation) ? "1" : "0") : "0";
    }

    @Override
    public int getOptionStartType() {
        return UserCache.getInstance().getMuteWhenJoining();
    }

    @Override
    public int getOptionJbh() {
        return isOn(v.setting.sbAllowFrontModerator) ? 1 : 0;
    }

    @Override
    public int getOptionVideoParticipants() {
        return isOn(v.setting.sbParticipantsVideoOpen) ? 1 : 0;
    }

    @Override
    public int isDiyLive() {
        // Hiding the live settings does not clear this box, so the live switch has to gate it.
        return isOn(v.setting.sbInteractivelive) && v.setting.cbLivediytuiliu.isChecked() ? 1 : 0;
    }

    @Override
    public String getLiveStreamKey() {
        return v.setting.etVideoStreamSecretKey.getText().toString().trim();
    }

    @Override
    public String getLiveStreamURL() {
        return v.setting.etVideoStreamUrl.getText().toString().trim();
    }

    @Override
    public String getLivingUrl() {
        return v.setting.etLivingUrl.getText().toString().trim();
    }

    @Override
    public int getMeetingAuthenticationStatus() {
        return isOn(v.setting.sbLoginzoom) ? 1 : 0;
    }

    @Override
    public int getOrdinaryPushFlowStatus() {
        CheckBox company = v.setting.cbLivecompany;
        // Company push likewise counts only while the live switch is on.
        return isOn(v.setting.sbInteractivelive) && company.isChecked() ? 1 : 0;
    }

    @Override
    public int getWaterMarkOPenStatus() {
        return isOn(v.setting.sbWatermark) ? 1 : 0;
    }

    private static boolean isOn(SwitchButton button) {
        return button.isChecked();
    }

    @Override
    public String getRequest_meetings_error() {
        return text(R.string.request_meetings_error);
    }

    @Override
    public String getRequest_appoint_error_filed_required() {
        return text(UserCache.getInstance().isShareUser() ? R.string.request_appoint_error_filed_required_share
                : R.string.request_appoint_error_filed_required_exclusive);
    }

    @Override
    public String getRequest_appoint_error_time_same() {
        return text(R.string.request_appoint_error_time_same);
    }

    @Override
    public Context getcurContext() {
        return context;
    }

    // ---- BaseView: the host's prompts ----

    @Override
    public void initTopbar() {
        // The BaseView calls are all forwarded to the host, which owns the prompts and dialogs.
        host.initTopbar();
    }

    @Override
    public void showInfo(int preStatus, String msg) {
        host.showInfo(preStatus, msg);
    }

    @Override
    public void dismissError() {
        host.dismissError();
    }

    @Override
    public void showError(int preStatus, String msg, Exception error) {
        host.showError(preStatus, msg, error);
    }

    @Override
    public void dismissLoadingDialog() {
        host.dismissLoadingDialog();
    }

    @Override
    public void showLoadingDialog() {
        host.showLoadingDialog();
    }

    @Override
    public void loginOut() {
        host.loginOut();
    }
}
