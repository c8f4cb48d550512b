/*
 * Shows the confirmation screen after a meeting has been booked and offers ways to invite people
 * to it. onCreate inflates the layout, then initLogic copies the meeting fields from the launching
 * Intent into the presenter, shows them, and starts template and room lookups through the
 * presenter. The presenter answers through the view callbacks implemented here, such as
 * showBvroomsBtn and whetherShowBvroomsDialog. The invite buttons read their text from the
 * presenter. Add-to-calendar goes through CheckPermission, whose granted callback opens the
 * calendar screen.
 */
package cn.priridex.bvnext.module.appointment.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.priridex.bizconfvc.R;
import cn.priridex.bizconfvc.databinding.ActivityAppointmentSuccessBinding;
import cn.priridex.bizconfvc.databinding.PublicToolbarBinding;
import cn.priridex.bvnext.application.CheckPermission;
import cn.priridex.bvnext.application.UserCache;
import cn.priridex.bvnext.common.constant.CustomController;
import cn.priridex.bvnext.common.interfaces.DialogInvitationListener;
import cn.priridex.bvnext.common.util.MessageUtils;
import cn.priridex.bvnext.common.util.WechatUtil;
import cn.priridex.bvnext.entity.BvRoomsByConfNo;
import cn.priridex.bvnext.im.activity.ContactsInvitationActivity;
import cn.priridex.bvnext.module.appointment.presenter.AppointmentSuccessPresenter;
import cn.priridex.bvnext.module.appointment.presenter.AppointmentSuccessView;
import cn.priridex.bvnext.module.base.BaseActivity;
import cn.priridex.bvnext.module.home.activity.HomeActivity;
import cn.priridex.bvnext.module.view.dialog.DialogUtil;

import com.prj.sdk.util.DateUtil;
import com.prj.sdk.util.StringUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.Serializable;
import java.util.List;

/**
 * Acts as the presenter's view, a dialog invitation listener and a permission callback; several of
 * these callbacks are left with empty bodies here.
 */
public class AppointmentSuccessActivity extends BaseActivity implements AppointmentSuccessView, DialogInvitationListener, CheckPermission.PermissionCallback {

    private  PublicToolbarBinding toolbarBinding;
    private  ActivityAppointmentSuccessBinding binding;
    /**
     * These display strings stay null until initLogic loads them from resources; the click
     * handlers and template requests rely on that having run.
     */
    String appointmentSuccess;
    String invate_message_error;
    String language;
    String noWechat;

    String copy_msg_success;
    String invitaon_email;

    //预约成功sdk获取邀请信息的接口
    private AppointmentSuccessPresenter presenter = new AppointmentSuccessPresenter(this);

    TextView toolbar_back;
    TextView toolBarSave;
    TextView toolBarTitle;
    TextView meetingTheme;
    TextView meeting_ID;
    TextView start_Time;

    TextView duration_time;
    Button btn_invite_bvrooms;
    //预约成功页面邀请与会者入口
    Button invitation_by_company;
    Button invitation_by_wx;
    Button invitation_by_message;
    Button invitation_by_email;

    //预约成功页面入口至联系人页面参数
    private String virConfId;
    /**
     * Both values are read from the launching Intent's extras and passed unchanged to the contacts
     * screen; they are null when the launcher did not supply them.
     */
    private String confNumParties;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityAppointmentSuccessBinding.inflate(getLayoutInflater());
        // The toolbar is bound from a view inside the inflated root, so binding must be inflated
        // first; initLogic then uses both bindings, which is why it runs after these lines.
        toolbarBinding = PublicToolbarBinding.bind(binding.getRoot().findViewById(R.id.public_tool_bar));
        setContentView(binding.getRoot());
        initLogic();
        initTopbar();
    }

   @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels pending OkHttp requests whose tag is the presenter's class name; only requests
        // tagged that way are affected.
        OkHttpUtils.getInstance().cancelTag(AppointmentSuccessPresenter.class.getName());
    }

    @Override
    protected void initLogic() {
        super.initLogic();
        invitaon_email = getResources().getString(R.string.appointment_invitation_email);
        copy_msg_success = getResources().getString(R.string.request_copy_msg);
        appointmentSuccess = getResources().getString(R.string.appointment_invitation_success);
        invate_message_error = getResources().getString(R.string.invate_message_error);
        // The language resource string is passed to the SMS and email template requests below.
        language = getResources().getString(R.string.language);
        noWechat = getResources().getString(R.string.no_wechat);

        meetingTheme = binding.meetingTheme;
        meeting_ID = binding.meetingId;
        start_Time = binding.startTime;
        duration_time = binding.durationTime;

        //标题
        toolBarTitle = toolbarBinding.toolbarTitle;

        toolBarSave  = toolbarBinding.toolbarSave;
        // Save leaves this screen for HomeActivity with fragmentId 1, then finishes so that back
        // does not return here.
        toolBarSave .setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AppointmentSuccessActivity.this, HomeActivity.class);
                intent.putExtra("fragmentId",1);
                startActivity(intent);
                finish();
            }
        });

        toolbar_back = toolbarBinding.toolbarBack;
        toolbar_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //标题
        toolBarTitle.setText(appointmentSuccess);
        //显示
        toolBarSave.setVisibility(View.VISIBLE);

        //选择虚拟会议机器
        btn_invite_bvrooms = binding.btnInviteBvrooms;
        btn_invite_bvrooms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Asks for the rooms of this meeting with the current timestamp; the answer
                // arrives through whetherShowBvroomsDialog.
                presenter.getBVRoomsByConNo(presenter.getMeetingID(), DateUtil.getTimeStamp());
            }
        });

        //预约成功页面邀请与会者入口
        invitation_by_company = binding.invitationByCompany;
        invitation_by_company.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AppointmentSuccessActivity.this, ContactsInvitationActivity.class);
                intent.putExtra("virConfId",virConfId);
                intent.putExtra("confNumParties",confNumParties);
                startActivity(intent);
            }
        });
        invitation_by_wx = binding.invitationByWx;
        invitation_by_wx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                invitation_WX();
            }
        });
        invitation_by_message = binding.invitationByMessage;
        invitation_by_message.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                invitation_Message();
            }
        });
        invitation_by_email = binding.invitationByEmail;
        invitation_by_email.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                invitation_Email();
            }
        });
        // Copying uses the email content, not the SMS content used by the WeChat and message
        // invites.
        binding.copyMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                invitation_CopyMsgToClipBoard();
            }
        });

        //添加至手机事件
        binding.addEvent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts the permission check; the outcome comes back through onPermissionGranted
                // or onPermissionDenied, possibly via onRequestPermissionsResult below.
                CheckPermission.checkPermission(AppointmentSuccessActivity.this,AppointmentSuccessActivity.this);
            }
        });
        // 说明：以下获取必要字段部分仅用于会议信息的显示
        Intent intent = getIntent();
        // The presenter must be filled from the Intent before the display code and the lookups
        // below, because they read the meeting ID and times back from it.
        virConfId=intent.getStringExtra("virConfId");
        confNumParties=intent.getStringExtra("confNumParties");
        presenter.setTheme(intent.getStringExtra("conf_name"));
        presenter.setMeetingID(intent.getStringExtra("meetingId"));
        presenter.setStartTime(intent.getStringExtra("startTime"));
        presenter.setDurations(intent.getStringExtra("durations"));
        presenter.setCycleMeetingEndTime(intent.getStringExtra("cycle_meeting_end_time"));
        presenter.setCycleMeeting(intent.getStringExtra("cycleMeeting"));

        //申请短信和邮件的邀请模板
        presenter.getMessageMode(language);
        presenter.getEmailMode(language);

        meetingTheme.setText(presenter.getTheme());
        meeting_ID.setText(presenter.getMeetingID());

        // The same start string is parsed twice: once with "yyyy-MM-dd" for the date, and once
        // with "yyyy-MM-dd HH:mm:ss" to get HH:mm, which is then converted to AM/PM form. The two
        // parts are joined with a space, so the full pattern needs the seconds field present.
        start_Time.setText(DateUtil.date2Str(DateUtil.str2Date(presenter.getStartTime(), "yyyy-MM-dd"), "yyyy-MM-dd") + " " + DateUtil.convert24ToAmPm(DateUtil.date2Str(DateUtil.str2Date(presenter.getStartTime(), "yyyy-MM-dd HH:mm:ss"), "HH:mm")));
        // The duration text comes from the presenter, which has been given the raw durations and
        // cycle-meeting extras above.
        duration_time.setText(presenter.updateDurations());
        //查询该会议的所有机器
        presenter.getAllBVRooms(presenter.getMeetingID());

        //是否显示通讯录入口
        if(UserCache.getInstance().getIsContacts()==1){
            // The contacts entry appears only when the cached isContacts flag equals 1; any other
            // value hides it.
            invitation_by_company.setVisibility(View.VISIBLE);
        }else {
            invitation_by_company.setVisibility(View.GONE);
        }
        //是否显示微信邀请
        if(CustomController.Companion.getWeChatSharing()){
            // Each sharing channel's button follows its CustomController switch, so a disabled
            // channel leaves no button to tap.
            invitation_by_wx.setVisibility(View.VISIBLE);
        }else {
            invitation_by_wx.setVisibility(View.GONE);
        }
        //是否显示消息邀请
        if(CustomController.Companion.getSmsSharing()){
            invitation_by_message.setVisibility(View.VISIBLE);
        }else {
            invitation_by_message.setVisibility(View.GONE);
        }
        //是否显示email邀请
        if(CustomController.Companion.getEmailSharing()) {
            invitation_by_email.setVisibility(View.VISIBLE);
        }else {
            invitation_by_email.setVisibility(View.GONE);
        }
    }

    @Override
    public void initTopbar() {
        super.initTopbar();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        CheckPermission.handlePermissionResult(requestCode, grantResults,this);
    }

    @Override
    public void showBvroomsBtn(boolean show) {
        // Called by the presenter once it knows whether the meeting has rooms; GONE also frees the
        // button's layout space.
        if (show) {
            btn_invite_bvrooms.setVisibility(View.VISIBLE);
        } else {
            btn_invite_bvrooms.setVisibility(View.GONE);
        }
    }

    @Override
    public void showAppointment(String result) {

    }

    @Override
    public void whetherShowBvroomsDialog(List<BvRoomsByConfNo> list) {
        // A non-empty list opens SelectBvRoomsActivity with the list under "bvroomsdata" and the
        // meeting ID. A null or empty list only shows an info dialog saying no room is available.
        if (list != null && list.size() > 0) {

            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putSerializable("bvroomsdata", (Serializable) list);
            bundle.putString("meetingId",presenter.getMeetingID());
            intent.putExtras(bundle); //通过Intent对象启动另外一个Activity
            intent.setClass(this, SelectBvRoomsActivity.class);

            startActivity(intent);
        } else {
            DialogUtil.showInfoDialog(this, getResources().getString(R.string.appointment_nomeeting_no));
        }
    }

    @Override
    public void invitation_Cancel() {

    }

    @Override
    public void invitation_addCalendar() {

    }

    @Override
    public void invitation_WX() {
        checkInvatition();
        // When WeChat is not installed, the user gets the noWechat message with code 406 and
        // nothing is shared.
        if (!WechatUtil.isWeixinAvilible(this)) {
            showInfo(406,this.noWechat);
            return;
        }
        // Shares the invitation text together with the join URL, both read from the presenter at
        // tap time.
        WechatUtil.getInstance().shareText(presenter.getContent(), presenter.getJoinUrl());
    }

    @Override
    public void invitation_Message() {
        checkInvatition();
        // toWechatMessagePage reports failure by returning false, which shows the invitation error
        // message instead.
        if (!MessageUtils.toWechatMessagePage(this, presenter.getContent())) {
            showInfo(406, this.invate_message_error);
        }
    }

    @Override
    public void invitation_Email() {
        checkInvatition2();
        // The email message is shown right after the email page is opened, without checking
        // whether that succeeded.
        MessageUtils.toEmailMessagePage(this, presenter.getEmailContent());
        showInfo(406, this.invitaon_email);
    }
    @Override
    public void invitation_CopyMsgToClipBoard() {
        checkInvatition2();
        MessageUtils.CopyMsgToClipBoard(this, presenter.getEmailContent());
        // The success message is shown once CopyMsgToClipBoard returns.
        showInfo(406, this.copy_msg_success);

    }

    private void checkInvatition() {
        if (StringUtil.isEmpty(presenter.getContent())) {
            return;
        }
    }

    private void checkInvatition2() {
        if (StringUtil.isEmpty(presenter.getEmailContent())) {
            return;
        }
    }

    @Override
    protected void onPermissionsCheckOk() {

    }

    @Override
    public void onPermissionGranted() {
        // Forwards the meeting fields under the same extra keys this screen received, plus the
        // invitation text as "meetingInvitationMsg".
        Intent intent = new Intent(this, AddToCaledarActivity.class);
        intent.putExtra("conf_name", presenter.getTheme());
        intent.putExtra("meetingId", presenter.getMeetingID());
        intent.putExtra("meetingInvitationMsg", presenter.getContent());
        intent.putExtra("startTime", presenter.getStartTime());
        intent.putExtra("durations", presenter.getDurations());
        intent.putExtra("cycle_meeting_end_time", presenter.getCycleMeetingEndTime());
        intent.putExtra("cycleMeeting", presenter.getCycleMeeting());
        startActivity(intent);
    }


    /**
     * A denied permission does nothing, so the calendar screen simply does not open.
     */
    @Override
    public void onPermissionDenied() {

    }
}
