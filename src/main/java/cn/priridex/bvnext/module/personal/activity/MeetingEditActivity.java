/*
 * Edits an existing scheduled meeting: it loads the meeting whose number arrives in the launching
 * intent, shows its time, duration, name, password, live-stream and room options, and sends the
 * edited values through MeetingEditPresenter when the toolbar's save text is tapped. The activity
 * is the presenter's view, and the view callbacks resetTimePicker and ordinaryPush fill the
 * screen, updateConCurrenceMaxParties reports capacity, and showMeetingEditSuccess ends the edit.
 * Which rows are shown, and which parties and early-time arguments the save sends, depend on two
 * cached user flags: share user and concurrency. Pickers, sub-screens and dialogs report back
 * through numberPickerClickYes, onActivityResult and inputPartiesSure, and every time or duration
 * change asks the presenter again for remaining parties. On success the calendar entry is replaced
 * when calendar write permission is held, an EventBus message is posted and the activity finishes
 * with RESULT_OK.
 */
package cn.priridex.bvnext.module.personal.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.priridex.bizconfvc.R;
import cn.priridex.bizconfvc.databinding.ActivityMeetingEditBinding;
import cn.priridex.bizconfvc.databinding.PublicAppointmentSettingBinding;
import cn.priridex.bizconfvc.databinding.PublicToolbarBinding;
import cn.priridex.bvnext.application.UserCache;
import cn.priridex.bvnext.common.config.PririDexClientConfig;
import cn.priridex.bvnext.common.interfaces.DialogInfoClickListener;
import cn.priridex.bvnext.common.interfaces.DialogInputParties;
import cn.priridex.bvnext.common.util.CalanderUtil;
import cn.priridex.bvnext.common.util.LocalUtil;
import cn.priridex.bvnext.common.util.TimeZoneUtil;
import cn.priridex.bvnext.common.util.ToastUtil;
import cn.priridex.bvnext.entity.Meeting;
import cn.priridex.bvnext.entity.MessageEvent;
import cn.priridex.bvnext.im.NetEaseIMUtils;
import cn.priridex.bvnext.im.view.SwitchButton;
import cn.priridex.bvnext.module.appointment.activity.ChangeNameActivity;
import cn.priridex.bvnext.module.appointment.activity.HostPasswordActivity;
import cn.priridex.bvnext.module.appointment.activity.StartEarlyTimeActivity;
import cn.priridex.bvnext.module.base.BaseActivity;
import cn.priridex.bvnext.module.personal.presenter.MeetingEditPresenter;
import cn.priridex.bvnext.module.personal.presenter.MeetingEditView;
import cn.priridex.bvnext.module.view.dialog.DialogUtil;
import cn.priridex.bvnext.module.view.dialog.NumberPickerUtil;
import cn.priridex.bvnext.module.view.dialog.NumberPickerView;

import com.prj.sdk.util.DateUtil;
import com.prj.sdk.util.LogUtil;
import com.prj.sdk.util.NetworkUtil;
import com.prj.sdk.util.NumberUtil;
import com.prj.sdk.util.StringUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.Date;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements the presenter's view and the picker, dialog and parties-input callback interfaces, so
 * the activity passes itself to NumberPickerUtil and DialogUtil and receives their results
 * directly.
 */
public class MeetingEditActivity extends BaseActivity implements MeetingEditView,NumberPickerView, DialogInfoClickListener, CompoundButton.OnCheckedChangeListener,DialogInputParties{

    TextView toolBarBack;
    TextView toolBarTitle;
    TextView toolBarSave;
    /**
     * Holds the start date followed by a weekday tail; code that rebuilds the start time reads
     * only its first 10 characters, or the text before the first space, as the yyyy-MM-dd part.
     */
    EditText editTextDate;
    EditText editTextTime;
    /**
     * Hours and minutes of the duration as plain integer text; the save handler and the pickers
     * parse both with Integer.parseInt, so they must hold digits before either runs.
     */
    EditText editTextHours;
    EditText editTextMinutes;
    TextView conf_Name;
    TextView conf_password;
    SwitchButton hostVideoOpen;
    SwitchButton particpantsVideoOpen;
    SwitchButton frontBeforHost;
    TextView timeZoneShow;
    RelativeLayout turn_Change_time_zone;
    TextView rooms_parties;
    RelativeLayout turn_rooms_parties;
    RelativeLayout turn_cycle_meeting;
    RelativeLayout choice_cycleMeeting_time;
    TextView cycleMeetingShow;
    TextView cycle_meeting_end_time_show;
    //开始时间
    LinearLayout ll_time;
    //持续时间
    LinearLayout ll_duration;
    /**
     * Read-only start time and duration labels, shown instead of the pickers for share users
     * without concurrency.
     */
    TextView tv_time;
    TextView tv_duration;
    RelativeLayout rl_earlyTime;
    LinearLayout ll_livecompany,ll_livediytuiliu,ll_livediytuiliudata,ll_live;
    CheckBox cb_livecompany,cb_livediytuiliu;
    EditText et_videoStreamUrl,et_videoStreamSecretKey,et_livingUrl;
    TextView tv_show_hide;
    TextView tv_earlyTime;
    RelativeLayout rl_interactivelive;
    SwitchButton sb_interactivelive;
    RelativeLayout rl_loginzoom;
    SwitchButton sb_loginzoom;
    RelativeLayout rl_watermark;
    SwitchButton sb_watermark;
    RelativeLayout rl_interpretation;
    SwitchButton sb_interpretation;
    RelativeLayout rl_waitingroom;
    SwitchButton sb_waitingroom;
    RelativeLayout rl_conurrence_setconfparties;
    RelativeLayout rlCheckTime;
    RelativeLayout rlMaxSelectParties;
    //并发设置会议支持人数
    TextView tv_concurrence_confparties;
    TextView tvMaxParties;
    TextView tvAvailableHours;

    private PublicToolbarBinding toolbarBinding;
    private PublicAppointmentSettingBinding settingBinding;
    private ActivityMeetingEditBinding binding;
    /**
     * Localized messages, empty until initLogic loads them; the presenter reads them back through
     * the getRequest_ getters.
     */
    String request_modify_meeting_success = "";
    String request_modify_meeting_no_durations = "";
    String request_modify_meeting_error = "";
    String request_modify_meeting_conflict = "";
    String invalid_time_select_early = "";
    /**
     * Label shown when the meeting has no password; getPassword turns this label back into an
     * empty string before sending.
     */
    String optional = "";
    String yes = "";
    String no = "";
    /**
     * Zone id used to convert the chosen local start time when saving; it starts as the default
     * zone and is replaced only by a result for request code 107.
     */
    private String timeZoneId;
    /**
     * Start time and duration as first received in resetTimePicker, kept separately from the
     * values the pickers later change.
     */
    private String mStartTime;
    private int mDurations;
    private String meetingNumber;
    /**
     * Holds the displayed early-start label text, not a number; the early-time screen gets it back
     * as an extra, and the save handler and the remaining-parties queries pass it as the
     * early-time argument.
     */
    private String positionEarlyTime = "";
    /**
     * Created with this activity as its view at construction, so it exists before onCreate runs.
     */
    private MeetingEditPresenter presenter = new MeetingEditPresenter(this);
    /**
     * Twenty-four two-digit hour labels, filled at the end of initLogic and handed to the hour and
     * time pickers on each click.
     */
    String[] hours = new String[24];
    /**
     * True while the stream secret key is shown as plain text; toggled by the show/hide text.
     */
    private boolean hiheOrshowStatus;
    /**
     * Last maximum parties reported by updateConCurrenceMaxParties; null until that callback runs.
     */
    private Long mMaxParties;
    /**
     * Latest start time and duration in minutes, as chosen in the pickers or received from the
     * server; showMeetingEditSuccess uses them to write the new calendar entry.
     */
    private String selectAllYMDHM;
    private int selectDuration;
    /**
     * Meeting received by ordinaryPush, stored when the live-stream settings are filled in.
     */
    private Meeting cMeetingInfo;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The toolbar and settings bindings are bound to included layouts found by id inside the
        // root view, so they must exist before initLogic reads their children.
        binding = ActivityMeetingEditBinding.inflate(getLayoutInflater());
        toolbarBinding = PublicToolbarBinding.bind(binding.getRoot().findViewById(R.id.public_tool_bar));
        settingBinding = PublicAppointmentSettingBinding.bind(binding.getRoot().findViewById(R.id.public_setting_appoint));
        setContentView(binding.getRoot());
        initLogic();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels HTTP requests tagged with the presenter's class name, so no pending response
        // reaches this activity after it is destroyed.
        OkHttpUtils.getInstance().cancelTag(MeetingEditPresenter.class.getName());
    }

    @Override
    protected void onPermissionsCheckOk() {

    }

    @Override
    protected void initLogic() {
        super.initLogic();
        // Back closes the screen without saving anything.
        toolBarBack = toolbarBinding.toolbarBack;
        toolBarBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        toolBarTitle = toolbarBinding.toolbarTitle;
        toolBarSave = toolbarBinding.toolbarSave;
        // Message strings are resolved once here, before any presenter callback can ask for them.
        request_modify_meeting_success = getResources().getString(R.string.request_modify_meeting_success);
        request_modify_meeting_no_durations = getResources().getString(R.string.request_modify_meeting_no_durations);
        request_modify_meeting_error = getResources().getString(R.string.request_modify_meeting_error);
        request_modify_meeting_conflict = getResources().getString(R.string.request_modify_meeting_conflict);
        invalid_time_select_early = getResources().getString(R.string.invalid_time_select_early);
        optional = getResources().getString(R.string.optional);
        yes = getResources().getString(R.string.yes);
        no = getResources().getString(R.string.no);
        // 给保存的文字加的单击事件
        toolBarSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //点击完成
                presenter.setOptionVideoHost(hostVideoOpen.isChecked()? "1" : "0");
                presenter.setOptionVideoParticipants(particpantsVideoOpen.isChecked() ?"0":"1");
                presenter.setOptionJbh(frontBeforHost.isChecked() ? "1" : "0");
                presenter.setPushStreamStatus(cb_livecompany.isChecked() ? "1" : "0");
                presenter.setWatermark(sb_watermark.isChecked() ? 1 : 0);
                // The typed parties count and the early-time label are read fresh at save time,
                // not taken from earlier callbacks.
                final  String parties = tv_concurrence_confparties.getText().toString().trim();
                positionEarlyTime = tv_earlyTime.getText().toString().trim();
                // With concurrency on, the user-entered parties count is sent after validation;
                // both other branches send the presenter's own parties value and an empty early
                // time.
                if (UserCache.getInstance().getIsConcurrency() == 1) {
                    if (TextUtils.isEmpty(tv_concurrence_confparties.getText().toString().trim())) {
                        ToastUtil.show(R.string.please_enter_parties);
                        return;
                    }
                    // The count must lie between 2 and the cached maximum capacity inclusive; with
                    // a capacity of 50, an entry of 1 or 51 shows the range message and stops the
                    // save, while 2 or 50 proceeds.
                    if (2 > (Long.parseLong(parties)) || Long.parseLong(parties) > UserCache.getInstance().getMaxCapacity()) {
                        ToastUtil.show(String.format(getResources().getString(R.string.please_enter_meeting_parties2), UserCache.getInstance().getMaxCapacity()));
                        return;
                    }
                    // Duration in minutes is hours times 60 plus minutes, sent as text; hours "1"
                    // and minutes "30" give "90". The start time is the selected local time
                    // converted with timeZoneId.
                    presenter.MeetingEdit(DateUtil.convert2GMTTime(getSelectedTime(), timeZoneId), Integer.parseInt(editTextHours.getText().toString()) * 60 + Integer.parseInt(editTextMinutes.getText().toString()) + "", conf_Name.getText().toString(), getPassword(), positionEarlyTime, parties, isDiyLive() + "", getLiveStreamURL(), getLiveStreamKey(), getLivingUrl(), getInterpretation(),getWaitingRoomState());
                } else if (UserCache.getInstance().isShareUser()) {
                    presenter.MeetingEdit(DateUtil.convert2GMTTime(getSelectedTime(), timeZoneId), Integer.parseInt(editTextHours.getText().toString()) * 60 + Integer.parseInt(editTextMinutes.getText().toString()) + "", conf_Name.getText().toString(), getPassword(), "", presenter.getConfNumParties(), isDiyLive() + "", getLiveStreamURL(), getLiveStreamKey(), getLivingUrl(), getInterpretation(),getWaitingRoomState());
                } else {
                    presenter.MeetingEdit(DateUtil.convert2GMTTime(getSelectedTime(), timeZoneId), Integer.parseInt(editTextHours.getText().toString()) * 60 + Integer.parseInt(editTextMinutes.getText().toString()) + "", conf_Name.getText().toString(), getPassword(), "", presenter.getConfNumParties(), isDiyLive() + "", getLiveStreamURL(), getLiveStreamKey(), getLivingUrl(), getInterpretation(),getWaitingRoomState());
                }
            }
        });

        conf_Name = binding.confName;

        /**
         * 根据条件设置 会议开始时间+会议时长 开始部分
         */
        editTextDate = binding.editTextDate;
        editTextDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The trailing number is the picker type; numberPickerClickYes handles types 1 to
                // 4 for date, time, duration hours and duration minutes.
                NumberPickerUtil.showDatePicker(MeetingEditActivity.this, MeetingEditActivity.this, 1);
            }
        });
        editTextTime = binding.editTextTime;
        editTextTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The time picker gets the 24 hour labels and the current 24-hour input time so it
                // can start at the shown value.
                NumberPickerUtil.showTimePicker(MeetingEditActivity.this, MeetingEditActivity.this, hours, DateUtil.getMinute(), getInputTime());

            }
        });
        editTextHours = binding.editTextDurationHour;
        editTextHours.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Type 3 reports the chosen hour index, which is also the hour value because the
                // labels run from 00 to 23.
                NumberPickerUtil.showNumberPicker(MeetingEditActivity.this, hours, MeetingEditActivity.this, 3);
            }
        });
        editTextMinutes = binding.editTextDurationMinutes;
        editTextMinutes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Type 4 reports a minute index that numberPickerClickYes multiplies by 15.
                NumberPickerUtil.showNumberPicker(MeetingEditActivity.this, DateUtil.getMinute2(), MeetingEditActivity.this, 4);
            }
        });
        /**
         * 根据条件设置 会议开始时间+会议时长 结束部分
         */

        timeZoneShow = binding.timeZonesShow;

        /**
         * 循环多方会议 开始部分
         */
        cycleMeetingShow = binding.cycleMeetingShow;

        /**
         * 循环多方会议 结束部分
         */
        //设置会议弹框 密码
        conf_password = settingBinding.confPassword;
        hostVideoOpen = settingBinding.sbHostVideoOpen;
        particpantsVideoOpen = settingBinding.sbParticipantsVideoOpen;
        frontBeforHost = settingBinding.sbAllowFrontModerator;
        turn_rooms_parties = binding.turnRoomParties;
        //会议类型：多方会议、循环多方会议
        turn_cycle_meeting = binding.turnCycleMeeting;
        choice_cycleMeeting_time = binding.choiceCycleMeetingTime;
        cycle_meeting_end_time_show = binding.cycleMeetingEndTimeShow;

        turn_Change_time_zone = binding.turnChangeTimeZone;
        turn_Change_time_zone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The time zone row only shows an information dialog here; it does not open a zone
                // chooser.
                DialogUtil.showInfoDialog(MeetingEditActivity.this,"", getResources().getString(R.string.system_change));
            }
        });
        rooms_parties = binding.roomsParties;
        //会议时间展示
        ll_time = binding.llTime;
        ll_duration = binding.llDuration;
        tv_time = binding.tvTime;
        tv_duration = binding.tvDuration;
        //提前时间
        rl_earlyTime = binding.rlEarlyTime;
        rl_earlyTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The early-start screen opens only with concurrency on and a network; offline it
                // shows error 401 instead.
                if (UserCache.getInstance().getIsConcurrency() == 1) {
                    if (!NetworkUtil.isNetworkAvailable()) {
                        showError(401, null, null);
                        return;
                    }
                    Intent getEarlyTime = new Intent(MeetingEditActivity.this, StartEarlyTimeActivity.class);
                    getEarlyTime.putExtra("earlyTime", positionEarlyTime);
                    // Maps the current label back to its list position: no advance 0, 30 minutes
                    // 1, 60 minutes 2, 120 minutes 3. A label matching none of them sends no
                    // position extra.
                    if (positionEarlyTime.equals(getResources().getString(R.string.advance_no))) {
                        getEarlyTime.putExtra("earlyTimePosition", "0");
                    } else if (positionEarlyTime.equals(getResources().getString(R.string.advance_30))) {
                        getEarlyTime.putExtra("earlyTimePosition", "1");
                    } else if (positionEarlyTime.equals(getResources().getString(R.string.advance_60))) {
                        getEarlyTime.putExtra("earlyTimePosition", "2");
                    } else if (positionEarlyTime.equals(getResources().getString(R.string.advance_120))) {
                        getEarlyTime.putExtra("earlyTimePosition", "3");
                    }
                    // The chosen label returns through onActivityResult under request code 1009.
                    startActivityForResult(getEarlyTime, 1009);
                }

            }
        });
        //推流
        cb_livecompany = settingBinding.cbLivecompany;
        ll_livecompany = settingBinding.llLivecompany;
        cb_livediytuiliu = settingBinding.cbLivediytuiliu;
        ll_livediytuiliu = settingBinding.llLivediytuiliu;
        ll_livediytuiliudata = settingBinding.llLivediytuiliudata;
        ll_live = settingBinding.llLive;
        et_videoStreamUrl = settingBinding.etVideoStreamUrl;
        et_videoStreamSecretKey = settingBinding.etVideoStreamSecretKey;
        et_livingUrl = settingBinding.etLivingUrl;
        //隐藏与显示
        tv_show_hide = settingBinding.tvShowHide;
        tv_show_hide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switching to hidden sets a text password input type; switching to shown uses the
                // visible-password variation alone, which reveals the key.
                if (hiheOrshowStatus) {
                    hiheOrshowStatus = false;
                    tv_show_hide.setText(getResources().getString(R.string.show));
                    et_videoStreamSecretKey.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                } else {
                    hiheOrshowStatus = true;
                    tv_show_hide.setText(getResources().getString(R.string.hide));
                    et_videoStreamSecretKey.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                }
            }
        });
        //提前时间
        tv_earlyTime = binding.tvEarlyTime;

        //互动直播
        rl_interactivelive = settingBinding.rlInteractivelive;
        sb_interactivelive = settingBinding.sbInteractivelive;
        //需要认证方式
        rl_loginzoom = settingBinding.rlLoginzoom;
        sb_loginzoom = settingBinding.sbLoginzoom;
        //会议水印
        rl_watermark = settingBinding.rlWatermark;
        sb_watermark = settingBinding.sbWatermark;
        //同声翻译
        rl_interpretation = settingBinding.rlInterpretation;
        sb_interpretation = settingBinding.sbInterpretation;
        //等待室
        rl_waitingroom = settingBinding.rlWaitingroom;
        sb_waitingroom = settingBinding.sbWaitingroom;
        rl_conurrence_setconfparties = settingBinding.rlConurrenceSetconfparties;
        rl_conurrence_setconfparties.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //修改会议室数量
                int partMax = 1000;
                // The parties dialog allows at most 1000 unless a capacity label is present, in
                // which case the last reported mMaxParties is the limit; the entry comes back
                // through inputPartiesSure.
                if (!TextUtils.isEmpty(tvMaxParties.getText().toString().trim())) {
                    partMax = mMaxParties.intValue();
                }
                DialogUtil.inputPartiesDialog(MeetingEditActivity.this, getResources().getString(R.string.number_of_meeting_rooms), partMax, getResources().getString(R.string.please_enter_parties), getResources().getString(R.string.setting_sure), getResources().getString(R.string.personal_remove_no), MeetingEditActivity.this);
            }
        });
        rlCheckTime = settingBinding.rlCheckTime;
        rlMaxSelectParties = settingBinding.rlMaxSelectParties;
        tv_concurrence_confparties = settingBinding.tvConcurrenceConfparties;
        tvMaxParties = settingBinding.tvMaxParties;
        tvAvailableHours = settingBinding.tvAvailableHours;
        // The rename screen gets the current name and returns the new one under request code 101;
        // fromPage "2" is passed as the origin marker.
        binding.turnChangeName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MeetingEditActivity.this, ChangeNameActivity.class);
                intent.putExtra("fromPage", "2");
                intent.putExtra("conf_name",conf_Name.getText().toString());
                startActivityForResult(intent,101);
            }
        });
        // The password screen gets the current label and returns the new password under request
        // code 102.
        settingBinding.turnHostPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MeetingEditActivity.this,HostPasswordActivity.class);
                intent.putExtra("fromPage", "2");
                intent.putExtra("conf_password",conf_password.getText().toString());
                startActivityForResult(intent,102);
            }
        });
        toolBarBack.setText(R.string.personal);
        toolBarTitle.setText(R.string.personal_list_edit);
        toolBarSave.setText(R.string.done);
        // The shown zone name and the zone id used for saving both start from the same default
        // zone.
        timeZoneShow.setText(TimeZoneUtil.getTimeZoneUtil().getDefaultTimeZoneName());
        timeZoneId = TimeZoneUtil.getTimeZoneUtil().getDefaultTimeZoneId();
        //并发预定预估可用小时
        tvAvailableHours.setVisibility(View.GONE);
        sb_interactivelive.setOnCheckedChangeListener(this);
        sb_watermark.setOnCheckedChangeListener(this);
        // Three layouts: share user with concurrency uses the editable pickers and early time;
        // share user without concurrency shows read-only time and duration plus the rooms count;
        // any other user gets the pickers and cycle meeting row but no early time.
        if (UserCache.getInstance().isShareUser()) {
            if (UserCache.getInstance().getIsConcurrency() == 1) {
                //并发
                turn_Change_time_zone.setVisibility(View.VISIBLE);
                ll_time.setVisibility(View.VISIBLE);
                ll_duration.setVisibility(View.VISIBLE);
                rl_earlyTime.setVisibility(View.VISIBLE);
                turn_cycle_meeting.setVisibility(View.GONE);
                turn_rooms_parties.setVisibility(View.GONE);
                rlCheckTime.setVisibility(View.GONE);

                // With automatic capacity increase the parties count is fixed to the initial
                // capacity and the input and maximum rows are hidden, so the save handler
                // validates that fixed value.
                if (UserCache.getInstance().getAutoIncreaseCapacity() == 1) {
                    //弹性扩容 最高无限制
                    tv_concurrence_confparties.setText(UserCache.getInstance().getInitCapacity() + "");
                    rl_conurrence_setconfparties.setVisibility(View.GONE);
                    rlMaxSelectParties.setVisibility(View.GONE);
                } else {
                    //非弹性扩容
                    rl_conurrence_setconfparties.setVisibility(View.VISIBLE);
                    rlMaxSelectParties.setVisibility(View.VISIBLE);
                }
            } else {
                turn_rooms_parties.setVisibility(View.VISIBLE);
                tv_time.setVisibility(View.VISIBLE);
                tv_duration.setVisibility(View.VISIBLE);
                rl_earlyTime.setVisibility(View.VISIBLE);
                turn_cycle_meeting.setVisibility(View.GONE);
                turn_Change_time_zone.setVisibility(View.GONE);
                ll_time.setVisibility(View.GONE);
                ll_duration.setVisibility(View.GONE);
                rl_conurrence_setconfparties.setVisibility(View.GONE);
                rlCheckTime.setVisibility(View.GONE);
                rlMaxSelectParties.setVisibility(View.GONE);
            }
        } else {
            turn_rooms_parties.setVisibility(View.GONE);
            ll_time.setVisibility(View.VISIBLE);
            ll_duration.setVisibility(View.VISIBLE);
            turn_cycle_meeting.setVisibility(View.VISIBLE);
            tv_time.setVisibility(View.GONE);
            tv_duration.setVisibility(View.GONE);
            rl_earlyTime.setVisibility(View.GONE);
            rl_conurrence_setconfparties.setVisibility(View.GONE);
            rlCheckTime.setVisibility(View.GONE);
            rlMaxSelectParties.setVisibility(View.GONE);
        }
        rl_loginzoom.setVisibility(View.VISIBLE);

        sb_loginzoom.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

            }
        });
        // The meeting number must come in the launching intent; the presenter needs it before it
        // loads the meeting.
        meetingNumber = getIntent().getStringExtra("meetingNumber");
        presenter.setMeetingNumber(meetingNumber);
        // Starts loading the meeting; the screen is filled later through resetTimePicker and
        // ordinaryPush.
        presenter.getMeetingMsg();
        // Builds "00" to "09" with a leading zero and "10" to "23" as is.
        for (int i = 0; i < hours.length; i++) {
            if (i < 10) {
                hours[i] = "0" + i;
            } else {
                hours[i] = i + "";
            }
        }
    }

    /**
     * Builds "yyyy-MM-dd HH:mm:ss" from the date's first 10 characters, a space, the 24-hour input
     * time and ":00" seconds; it depends on the date text starting with a full yyyy-MM-dd.
     */
    public String getSelectedTime() {
        return editTextDate.getText().toString().substring(0, 10) + " "
                + getInputTime() + ":00";
    }

    /**
     * Returns the time field converted from AM/PM to 24-hour form, the format the start-time
     * strings and the time picker use.
     */
    public String getInputTime() {
        return DateUtil.convertAmPmTo24Hour(editTextTime.getText().toString());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results or results without data are ignored, so every field keeps its value.
        if (resultCode == RESULT_OK && data != null) {
            switch (requestCode) {
                // 修改时区
                case 107:
                    timeZoneShow.setText(data.getStringExtra("timeZoneName"));
                    timeZoneId = data.getStringExtra("timeZoneId");
                    break;
                case 101:
                    //修改会议名称
                    conf_Name.setText(data.getStringExtra("conf_name"));
                    break;
                case 102:
                    //修改密码
                    conf_password.setText(StringUtil.isEmpty(data.getStringExtra("conf_password"))?optional:data.getStringExtra("conf_password"));
                    break;
                case 6:
                    //参会方数
                    tv_concurrence_confparties.setText(data.getStringExtra("confParties"));
                    break;
                case 1009:
                    // Both the label and positionEarlyTime take the new value, so the next save
                    // and the next early-time launch see it.
                    tv_earlyTime.setText(data.getStringExtra("earlyTime"));
                    positionEarlyTime = data.getStringExtra("earlyTime");
                    break;
            }
        }
    }

    @Override
    public void resetTimePicker(String allStartTime, int duration, String confRoomName, Boolean sianBeforeParties, Boolean sianHostVideo, Boolean sianParticipantsVideo, String confPwd, String confParties, int circulationAttendeesLimit, int advanceTime, int cycleIndex, String circulationAttendeesEndDay) {
        // Fills the screen from the loaded meeting; allStartTime is parsed as "yyyy-MM-dd
        // HH:mm:ss", and the values become the baseline for the calendar entry.
        selectAllYMDHM = allStartTime;
        selectDuration = duration;
        editTextDate.setText(DateUtil.convertWithWeektail(DateUtil.date2Str(DateUtil.str2Date(allStartTime, "yyyy-MM-dd HH:mm:ss"), "yyyy-MM-dd"), LocalUtil.isLanguageZH()));
        String inputTime = DateUtil.convert24ToAmPm(DateUtil.date2Str(DateUtil.str2Date(allStartTime, "yyyy-MM-dd HH:mm:ss"), "HH:mm"));
        editTextTime.setText(inputTime);
        String time = DateUtil.date2Str(DateUtil.str2Date(allStartTime, "yyyy-MM-dd HH:mm"));

        // Splits minutes into hours and remainder: a duration of 95 gives hours "1" and minutes
        // "35".
        editTextHours.setText(Integer.toString(duration / 60));
        editTextMinutes.setText(Integer.toString(duration % 60));
        String hours = getResources().getString(R.string.hour);
        String min = getResources().getString(R.string.min);
        int minInt = duration % 60;
        // The read-only duration label is built from whole hours, the localized hour unit, the
        // padded remainder and the minute unit; 95 minutes gives 1, the hour unit, 35 and the
        // minute unit.
        String minString = minInt < 9 && minInt > 0 ? "0" + minInt : minInt + "";
        String durationString = (duration / 60) + hours + minString + min;
        tv_time.setText(time);
        tv_duration.setText(durationString);

        conf_Name.setText(confRoomName);
        hostVideoOpen.setChecked(sianHostVideo);
        particpantsVideoOpen.setChecked(sianParticipantsVideo);
        frontBeforHost.setChecked(sianBeforeParties);
        // A null or empty password leaves the current password label unchanged.
        if (null != confPwd && confPwd.length() > 0) {
            conf_password.setText(confPwd);
        }
        // The parties value goes to the concurrency input with concurrency on, otherwise to the
        // rooms label only for share users.
        if (UserCache.getInstance().getIsConcurrency() == 1) {
            tv_concurrence_confparties.setText(confParties);
        } else {
            if (UserCache.getInstance().isShareUser()) {
                rooms_parties.setText(confParties);
            }
        }
        cycle_meeting_end_time_show.setText(circulationAttendeesEndDay);

        // Negative cycle indexes -1, -2 and -3 select daily, weekly and monthly repeats and show
        // the end-date row; any other value shows "never" and hides that row.
        switch (cycleIndex) {
            case -1:
                choice_cycleMeeting_time.setVisibility(View.VISIBLE);
                cycleMeetingShow.setText(getResources().getString(R.string.appointment_cycle_meeting_day));
                break;
            case -2:
                choice_cycleMeeting_time.setVisibility(View.VISIBLE);
                cycleMeetingShow.setText(getResources().getString(R.string.appointment_cycle_meeting_week));
                break;
            case -3:
                choice_cycleMeeting_time.setVisibility(View.VISIBLE);
                cycleMeetingShow.setText(getResources().getString(R.string.appointment_cycle_meeting_mouth));
                break;
            default:
                cycleMeetingShow.setText(getResources().getString(R.string.appointment_cycle_meeting_never));
                choice_cycleMeeting_time.setVisibility(View.GONE);
                break;
        }
        // Only advance times 0, 30, 60 and 120 set a label; any other value leaves tv_earlyTime as
        // it was, and positionEarlyTime copies whatever it shows.
        if (advanceTime == 0) {
            tv_earlyTime.setText(getResources().getString(R.string.advance_no));
        } else if (advanceTime == 30) {
            tv_earlyTime.setText(getResources().getString(R.string.advance_30));
        } else if (advanceTime == 60) {
            tv_earlyTime.setText(getResources().getString(R.string.advance_60));
        } else if (advanceTime == 120) {
            tv_earlyTime.setText(getResources().getString(R.string.advance_120));
        }
        positionEarlyTime = tv_earlyTime.getText().toString().trim();
        mStartTime = allStartTime;
        mDurations = duration;
        // Queries remaining parties for the loaded start time, duration and early time, so the
        // capacity label matches the meeting as loaded.
        presenter.getReMainNumPartis(this, allStartTime, duration + "", positionEarlyTime, meetingNumber);
    }

    @Override
    public int getMeetingAuthenticationStatus() {
        // 设置会议弹框（是否需要验证方式）如果checkbox是勾选的 返回1 ，否则返回0
        return sb_loginzoom.isChecked() ? 1 : 0;
    }

    @Override
    public String getWaitingRoomState() {
        // Returns "1" or "0" from the switch while the waiting room row is visible and an empty
        // string while it is not.
        return rl_waitingroom.getVisibility() == View.VISIBLE ? (sb_waitingroom.isChecked() ? "1" : "0") : "";
    }

    @Override
    public String getInterpretation() {
        // Returns "0" while the interpretation row is hidden; ordinaryPush makes it visible, after
        // which the switch decides.
        return rl_interpretation.getVisibility() == View.VISIBLE ? (sb_interpretation.isChecked() ? "1" : "0") : "0";
    }

    /**
     * 普通推流
     */
    @Override
    public void ordinaryPush(Meeting cMeetingInfo) {
        // Keeps the meeting and applies its live-stream flags, where 1 means enabled.
        this.cMeetingInfo = cMeetingInfo;
        //开启推流
        int mAutoTuiliu = cMeetingInfo.getAutoTuiliu();
        //开启自定义推流
        int mDiyTuiliu = cMeetingInfo.getDiyTuiliu();
        // The interactive live switch can no longer be toggled by the user; it only reflects the
        // loaded stream settings.
        sb_interactivelive.setClickable(false);
        // Either automatic or custom streaming turns the interactive live switch on; each mode's
        // row is shown only when that mode is enabled.
        if (1 == mAutoTuiliu || 1 == mDiyTuiliu) {
            //开启互动直播
            sb_interactivelive.setChecked(true);
            if (mAutoTuiliu == 1) {
                ll_livecompany.setVisibility(View.VISIBLE);
                cb_livecompany.setChecked(true);
                // An enabled automatic stream stays checked and cannot be unchecked here, so every
                // save sends push stream status "1" for it.
                cb_livecompany.setClickable(false);
            } else {
                ll_livecompany.setVisibility(View.GONE);
                cb_livecompany.setChecked(false);
            }

            if (mDiyTuiliu == 1) {
                //开启自定义直播
                ll_livediytuiliu.setVisibility(View.VISIBLE);
                cb_livediytuiliu.setChecked(true);
                // An enabled custom stream is locked on and its URL, key and live address are
                // filled in, so the save sends them back with the custom flag 1.
                cb_livediytuiliu.setClickable(false);
                ll_livediytuiliudata.setVisibility(View.VISIBLE);
                et_videoStreamUrl.setText(cMeetingInfo.getStreamUrl());
                et_videoStreamSecretKey.setText(cMeetingInfo.getStreamKey());
                et_livingUrl.setText(cMeetingInfo.getLiveUrl());
            } else {
                //未开启自定义直播隐藏选项
                ll_livediytuiliu.setVisibility(View.GONE);
                ll_livediytuiliudata.setVisibility(View.GONE);
                cb_livediytuiliu.setChecked(false);
            }
        } else {
            sb_interactivelive.setChecked(false);
        }

        // Authentication 1 shows the row and checks its switch; other values uncheck it and leave
        // the row's visibility as it was.
        if (cMeetingInfo.getMeetingAuthentication() == 1) {
            rl_loginzoom.setVisibility(View.VISIBLE);
            sb_loginzoom.setCheckedImmediately(true);
        } else {
            sb_loginzoom.setCheckedImmediately(false);
        }
        if (cMeetingInfo.getWatermark() == 1) {
            sb_watermark.setCheckedImmediately(true);
        } else {
            sb_watermark.setCheckedImmediately(false);
        }
        // The interactive live row is shown only when the cached user option equals 1, whatever
        // the meeting's own stream flags are.
        if (UserCache.getInstance().getIsseetuiliuoption() == 1) {
            rl_interactivelive.setVisibility(View.VISIBLE);
        } else {
            rl_interactivelive.setVisibility(View.GONE);
        }
        // Interpretation is checked only for the exact value "1"; null, empty or any other value
        // unchecks it.
        rl_interpretation.setVisibility(View.VISIBLE);
        if(!TextUtils.isEmpty(cMeetingInfo.getInterpretation())){
            if(cMeetingInfo.getInterpretation().equals("1")){
                sb_interpretation.setChecked(true);
            }else{
                sb_interpretation.setChecked(false);
            }
        }else{
            sb_interpretation.setChecked(false);
        }
        // An empty or null waiting room value leaves the switch in its current state instead of
        // unchecking it.
        if(!TextUtils.isEmpty(cMeetingInfo.getWaitingRoom())){
            if(cMeetingInfo.getWaitingRoom().equals("1")){
                sb_waitingroom.setChecked(true);
            }else{
                sb_waitingroom.setChecked(false);
            }
        }
    }

    @Override
    public int isDiyLive() {
        // Custom stream flag sent on save: 1 when its checkbox is checked, otherwise 0.
        return cb_livediytuiliu.isChecked() ? 1 : 0;
    }

    @Override
    public String getLiveStreamURL() {
        return et_videoStreamUrl.getText().toString().trim();
    }

    @Override
    public String getLiveStreamKey() {
        return et_videoStreamSecretKey.getText().toString().trim();
    }

    @Override
    public String getLivingUrl() {
        return et_livingUrl.getText().toString().trim();
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

    }

    private void edit() {
        // Posts event code 1 on the default EventBus bus and returns RESULT_OK before closing.
        EventBus.getDefault().post(new MessageEvent(1, ""));
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public String getRequest_modify_meeting_success() {
        return request_modify_meeting_success;
    }

    @Override
    public String getRequest_modify_meeting_error() {
        return request_modify_meeting_error;
    }

    @Override
    public String getRequest_modify_meeting_conflict() {
        return request_modify_meeting_conflict;
    }

    @Override
    public String getRequest_modify_meeting_no_durations() {
        return request_modify_meeting_no_durations;
    }

    @Override
    public String getRequest_midify_meeting_time_early() {
        return invalid_time_select_early;
    }

    @Override
    public String getPassword() {
        // Sends the shown password unless the field holds the optional placeholder label, in which
        // case an empty password is sent.
        if (!conf_password.getText().equals(optional)) {
            return conf_password.getText().toString();
        }
        return "";
    }

    @Override
    public void showMeetingEditSuccess() {
        // The calendar is updated only when calendar write permission is already granted; without
        // it the edit still finishes.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_CALENDAR) == PackageManager.PERMISSION_GRANTED) {
            //删除此会议的日历
            CalanderUtil.removeCaledar(this, conf_Name.getText().toString(), DateUtil.convert2LocalTime(presenter.getStartTime(), "yyyy-MM-dd HH:mm:ss"), conf_Name.getText().toString());

            String selectDate = selectAllYMDHM;
            // Writes the new entry from the latest chosen start and duration; the duration goes in
            // milliseconds, so 90 minutes becomes 90 * 60 * 1000 = 5,400,000.
            CalanderUtil.getCycleMeeting(this, presenter.getMeetingNumber(), conf_Name.getText().toString(), "", selectDate, selectDuration * 60 * 1000, 0, "", 205);
        }
        // Finishing happens in both cases, after any calendar change.
        edit();
    }

    @Override
    public void numberPickerClickYes(int getFirstValue, int getSecondValue, int getThreeValue, int type) {
        // Each type changes one field and then rebuilds start time and duration, re-queries
        // remaining parties, and stores both for the calendar entry.
        LogUtil.i("numberPickerClickYes", "firstValue=" + getFirstValue + ",secondValue=" + getSecondValue + ",thirdValue=" + getThreeValue+",type="+type);
        switch (type) {
            case 1:
                // The date is assembled as year-month-day from the three picker values.
                String date = getFirstValue + "-" + NumberUtil.numberComplement(getSecondValue) + "-" + NumberUtil.numberComplement(getThreeValue);
                // Dates before today are rejected with message 406 and leave the field unchanged;
                // today itself is accepted.
                if (DateUtil.str2Date(date, "yyyy-MM-dd").getTime() < DateUtil.str2Date(DateUtil.getTodayStr(), "yyyy-MM-dd").getTime()) {
                    showInfo(406, invalid_time_select_early);
                } else {
                    editTextDate.setText(DateUtil.convertWithWeektail(date, LocalUtil.isLanguageZH()));
                    // Marks the time as changed on the presenter before the remaining-parties
                    // query uses the new value.
                    presenter.setChangeTime(true);
                    // The new start uses the date before the first space, dropping the weekday
                    // tail, plus the current 24-hour time and ":00".
                    String newTime = editTextDate.getText().toString().trim().split(" ")[0]
                            + " " + getInputTime().trim() + ":00";
                    String hou = editTextHours.getText().toString().trim(), min = editTextMinutes.getText().toString().trim();
                    // Whole duration in minutes; hours "2" and minutes "15" give 135, and hours
                    // "0" gives the minutes alone.
                    int durationTime = Integer.parseInt(hou) > 0 ? Integer.parseInt(hou) * 60 + Integer.parseInt(min) : Integer.parseInt(min);
                    presenter.getReMainNumPartis(MeetingEditActivity.this, newTime, durationTime + "", positionEarlyTime, meetingNumber);
                    selectAllYMDHM = newTime;
                    selectDuration = durationTime;
                }
                break;
            case 2:
                String timeOfDay = "";
                // Hours below 10 get a leading zero, so 9 becomes "09".
                if (getFirstValue < 10) {
                    timeOfDay = "0" + getFirstValue;
                } else {
                    timeOfDay = "" + getFirstValue;
                }
                timeOfDay += ":";
                if (getSecondValue == 0) {
                    timeOfDay = timeOfDay + PririDexClientConfig.minuts[0].toString();
                } else {
                    if (getSecondValue > 10) {
                        timeOfDay = timeOfDay + getSecondValue;
                    } else {
                        timeOfDay = timeOfDay + "0" + getSecondValue;
                    }
                }
                // Combines the shown date with the picked time; a time before now is rejected with
                // message 406 and the field keeps its old value.
                String newTime2 = editTextDate.getText().toString().substring(0, 10) + " " + timeOfDay + ":00";
                Date selectTime = DateUtil.str2Date(newTime2);
                Date currentTime = new Date();
                if (selectTime.getTime() >= currentTime.getTime()) {
                    editTextTime.setText(timeOfDay);
                    presenter.setChangeTime(true);
                    String hou2 = editTextHours.getText().toString().trim(), min2 = editTextMinutes.getText().toString().trim();
                    int durationTime2 = Integer.parseInt(hou2) > 0 ? Integer.parseInt(hou2) * 60 + Integer.parseInt(min2) : Integer.parseInt(min2);
                    presenter.getReMainNumPartis(MeetingEditActivity.this, newTime2, durationTime2 + "", positionEarlyTime, meetingNumber);
                    selectAllYMDHM = newTime2;
                    selectDuration = durationTime2;
                } else {
                    showInfo(406, invalid_time_select_early);
                }
                break;
            case 3:
                // The picked hour becomes the hours text; the duration adds the current minutes
                // field, so hour 2 with minutes "30" gives 150.
                editTextHours.setText(String.valueOf(getFirstValue));
                String newTime1 = editTextDate.getText().toString().trim().split(" ")[0]
                        + " " + getInputTime().trim() + ":00";
                String min1 = editTextMinutes.getText().toString().trim();
                int durationTime1 = getFirstValue > 0 ? getFirstValue * 60 + Integer.parseInt(min1) : Integer.parseInt(min1);
                presenter.getReMainNumPartis(MeetingEditActivity.this, newTime1, durationTime1 + "", positionEarlyTime, meetingNumber);
                selectAllYMDHM = newTime1;
                selectDuration = durationTime1;
                break;
            case 4:
                // Index 0 shows "00"; any other index shows index times 15, so index 3 shows "45".
                if (Integer.valueOf(getFirstValue) == 0) {
                    editTextMinutes.setText("00");
                } else {
                    editTextMinutes.setText(Integer.valueOf(getFirstValue) * 15 + "");
                }
                String newTime4 = editTextDate.getText().toString().trim().split(" ")[0]
                        + " " + DateUtil.convertAmPmTo24Hour(editTextTime.getText().toString().trim()) + ":00";

                String hou4 = editTextHours.getText().toString().trim(), min4 = editTextMinutes.getText().toString().trim();
                // Uses the picked index, not the minutes text, for the duration: hours "1" with
                // index 2 gives 60 + 30 = 90.
                int durationTime4 = Integer.parseInt(hou4) > 0 ? Integer.parseInt(hou4) * 60 + getFirstValue * 15 : getFirstValue * 15;
                selectDuration = durationTime4;
                presenter.getReMainNumPartis(MeetingEditActivity.this, newTime4, durationTime4 + "", positionEarlyTime, meetingNumber);
                selectAllYMDHM = newTime4;
                selectDuration = durationTime4;
                break;
        }
    }

    @Override
    public void clickYes(int type) {
        // Only dialog type 1 ends the edit; other types are ignored.
        if (type == 1) {
            edit();
        }
    }

    @Override
    public void updateConCurrenceMaxParties(long maxParties) {
        // Keeps the maximum for the parties dialog limit, shows it cast to int in the formatted
        // label, and passes it to the IM utility singleton.
        mMaxParties = maxParties;
        String availableMaxParties = String.format(getResources().getString(R.string.currently_available_max_parties), (int) maxParties);
        tvMaxParties.setText(availableMaxParties);
        // 更新
        NetEaseIMUtils.getInstance().setConCurrencyIdMaxParties(maxParties);
    }

    @Override
    public void inputPartiesSure(String inputParties) {
        // An empty entry leaves the current parties count unchanged.
        if (!TextUtils.isEmpty(inputParties)) {
            tv_concurrence_confparties.setText(inputParties);
        }
    }

    @Override
    public Context getCurContext() {
        // Both context getters return this activity, which the presenter uses for its requests.
        return this;
    }

    @Override
    public Context getContext() {
        return this;
    }

}
