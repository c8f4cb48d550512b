/*
 * Lets the user edit their personal meeting room: the room ID comes from UserCache, and resetMsg
 * fills the "join before host" switch and the host password text from a Meeting. The host password
 * is changed in HostPasswordActivity under request code 102. The result is kept in the presenter
 * and shown, with the "optional" text standing for no password. Save logs two analytics events and
 * calls presenter.MeetingEdit. On success, personalMeetingSettingSuccess hands the password to the
 * IM helper and shows a dialog whose confirmation closes the screen. onDestroy cancels pending
 * requests tagged with the presenter's class name.
 */
package cn.priridex.bvnext.module.personal.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.priridex.bizconfvc.R;
import cn.priridex.bizconfvc.databinding.ActivityPersonalRoomSettingBinding;
import cn.priridex.bizconfvc.databinding.PublicToolbarBinding;
import cn.priridex.bvnext.application.UserCache;
import cn.priridex.bvnext.common.interfaces.DialogInfoClickListener;
import cn.priridex.bvnext.entity.Meeting;
import cn.priridex.bvnext.im.NetEaseIMUtils;
import cn.priridex.bvnext.im.view.SwitchButton;
import cn.priridex.bvnext.module.appointment.activity.HostPasswordActivity;
import cn.priridex.bvnext.module.base.BaseActivity;
import cn.priridex.bvnext.module.personal.presenter.PersonalMeetingSettingPresenter;
import cn.priridex.bvnext.module.personal.presenter.PersonalMeetingSettingView;
import cn.priridex.bvnext.module.view.dialog.DialogUtil;

import com.prj.sdk.util.StringUtil;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.OkHttpUtils;

public class PersonalRoomSettingActivity extends BaseActivity implements PersonalMeetingSettingView, DialogInfoClickListener {
    private ActivityPersonalRoomSettingBinding binding;
    private PublicToolbarBinding toolbarBinding;
    SwitchButton frontBeforeHost;

    TextView meetingIdShow, hostPasswordShow;

    TextView toolBarBack, toolBarTitle, toolBarSave;
    /**
     * Built with this activity as its view when the instance is created, before onCreate runs, so
     * it exists for every callback below.
     */
    private PersonalMeetingSettingPresenter presenter = new PersonalMeetingSettingPresenter(this);

    /**
     * Localized texts read once in initLogic; optional also serves as the placeholder that is
     * shown and compared when no host password is set.
     */
    String hostKeyNull, request_meeting_success, request_meeting_falied, optional, personalRoomSetting;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPersonalRoomSettingBinding.inflate(getLayoutInflater());
        // The toolbar is an included layout bound from the inflated root; it must be bound before
        // initLogic, which reads its back, title and save views.
        toolbarBinding = PublicToolbarBinding.bind(binding.getRoot().findViewById(R.id.public_tool_bar));
        setContentView(binding.getRoot());
        initLogic();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels pending HTTP requests whose tag is the presenter's class name.
        OkHttpUtils.getInstance().cancelTag(PersonalMeetingSettingPresenter.class.getName());
    }


    @Override
    protected void initLogic() {
        super.initLogic();
        toolBarBack = toolbarBinding.toolbarBack;
        toolBarBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        request_meeting_success = getResources().getString(R.string.request_modify_personal_room_success);
        request_meeting_falied = getResources().getString(R.string.request_modify_personal_room_failed);
        hostKeyNull = getResources().getString(R.string.room_seeting_hostkey_null);
        optional = getResources().getString(R.string.optional);
        personalRoomSetting = getResources().getString(R.string.personal_room_setting);
        toolBarTitle = toolbarBinding.toolbarTitle;
        toolBarSave = toolbarBinding.toolbarSave;
        toolBarSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Analytics: the switch is logged as "1" when checked and "0" otherwise; the next
                // event logs "2" for an empty host key and "1" for a set one, before the save
                // request is sent.
                MobclickAgent.onEvent(PersonalRoomSettingActivity.this, "me_setup_joinmeeting", frontBeforeHost.isChecked() ? "1" : "0");
                MobclickAgent.onEvent(PersonalRoomSettingActivity.this, "me_setup_pwd", !StringUtil.isNotEmpty(presenter.getHostKey()) ? "2" : "1");
                presenter.MeetingEdit();

            }
        });
        meetingIdShow = binding.meetingIdShow;
        frontBeforeHost = binding.sbAllowFrontModerator;
        hostPasswordShow = binding.hostPasswordShow;

        binding.turnHostPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(PersonalRoomSettingActivity.this, HostPasswordActivity.class);
                // When no key is set, the placeholder text is passed instead of an empty value, so
                // the password screen gets the same label the user sees.
                intent.putExtra("conf_password", StringUtil.isEmpty(presenter.getHostKey()) ? optional : presenter.getHostKey());
                intent.putExtra("fromPage", "3");
                // Request code 102 is the one onActivityResult checks before taking the new
                // password.
                startActivityForResult(intent, 102);
            }
        });
        meetingIdShow.setText(UserCache.getInstance().getPmiId());
        hostPasswordShow.setText(optional);
        // The fields start with the PMI from UserCache and the placeholder; resetMsg later
        // overwrites them with a Meeting's values.
        presenter.serverGetMeetingMsg();
        toolBarBack.setText(getResources().getString(R.string.personal));

        toolBarTitle.setText(personalRoomSetting);
        toolBarSave.setText(getResources().getString(R.string.done));
    }

    @Override
    public void initTopbar() {
        super.initTopbar();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed result from the password screen is used; a cancelled one keeps the
        // current key and text.
        if (requestCode == 102 && resultCode == Activity.RESULT_OK) {

            presenter.setHostKey(data.getStringExtra("conf_password"));
            // An empty key is shown as the placeholder, which getPassword later turns back into
            // "".
            hostPasswordShow.setText(StringUtil.isEmpty(presenter.getHostKey()) ? optional : presenter.getHostKey());

        }

    }

    @Override
    public String getPassword() {
        // The shown text is the source of the password: the placeholder means none and yields "",
        // and any other text is returned as is.
        if (!hostPasswordShow.getText().equals(optional)) {
            return hostPasswordShow.getText().toString();
        }
        return "";
    }

    @Override
    public int getFrontBeforeHost() {
        return frontBeforeHost.isChecked() ? 1 : 0;
    }

    @Override
    public String getRequest_modify_meeting_success() {
        return request_meeting_success;
    }

    @Override
    public String getRequest_modify_meeting_falied() {
        return request_meeting_falied;
    }

    @Override
    public String getRequset_hostKey_null() {
        return hostKeyNull;
    }

    @Override
    public void personalMeetingSettingSuccess() {
        // The password is read from the shown text and given to the IM helper only after the
        // server has accepted the change.
        NetEaseIMUtils.getInstance().setExclusiveAccountMeetingPwd(getPassword());
        // Dialog request code 1 is the one clickYes checks, so confirming this dialog finishes the
        // activity.
        DialogUtil.showInfoCheckDialog(this, request_meeting_success, 1, this);
    }

    @Override
    public void resetMsg(Meeting meeting) {
        // The switch is on only when the option equals "1"; a null option throws
        // NullPointerException.
        frontBeforeHost.setChecked(meeting.getOptionJbh().equals("1"));
        presenter.setHostKey(meeting.getPassword());
        hostPasswordShow.setText(StringUtil.isEmpty(meeting.getPassword()) ? optional : meeting.getPassword());
    }


    @Override
    public void clickYes(int requestCode) {
        if (requestCode == 1) {
            finish();
        }
    }

    @Override
    public Context getcurContext() {
        return PersonalRoomSettingActivity.this;
    }

    @Override
    protected void onPermissionsCheckOk() {

    }
}
