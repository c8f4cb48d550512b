/*
 * Shows meeting preferences as switches and saves each change the moment a switch is toggled,
 * which is why the toolbar save button is hidden. Five switches are backed by boolean keys in
 * SharedPreferenceUtil and two by flags on the BizVideoService instance. initViews first loads
 * every stored value into its switch and only then registers this activity as the change listener.
 * onCheckedChanged writes the toggled value back to the same store it was read from.
 */
package cn.priridex.bvnext.module.setting.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import cn.priridex.bizconfvc.R;
import cn.priridex.bizconfvc.databinding.ActivityMeetingSettingBinding;
import cn.priridex.bizconfvc.databinding.PublicToolbarBinding;
import cn.priridex.bvnext.im.view.SwitchButton;
import cn.priridex.bvnext.module.base.BaseActivity;
import cn.priridex.bvnextsdk.BizVideoService;

import com.prj.sdk.util.SharedPreferenceUtil;

/*
* 会议设置
* */
public class MeetingSettingActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {
    SwitchButton sb_auto_mute, sb_close_camera,sb_disableDriveMode,sb_disableShowVideoPreviewWhenJoinMeeting;
    TextView toolBarTitle;
    TextView toolBarBack;
    TextView toolBarSave;

    private ActivityMeetingSettingBinding settingBinding;
    private PublicToolbarBinding toolbarBinding;

    SwitchButton sb_connect_voice;
    SwitchButton sb_showMeetingtime;
    SwitchButton sb_galleryVideoviewDisable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        settingBinding = ActivityMeetingSettingBinding.inflate(getLayoutInflater());
        // The shared toolbar is included in the layout and bound from the inflated root by its id.
        toolbarBinding = PublicToolbarBinding.bind(settingBinding.getRoot().findViewById(R.id.public_tool_bar));
        setContentView(settingBinding.getRoot());
        initLogic();
    }

    @Override
    protected void onPermissionsCheckOk() {

    }

    @Override
    protected void initLogic() {
        super.initLogic();
        //          返回
        toolBarBack = toolbarBinding.toolbarBack;
        toolBarBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        toolBarTitle = toolbarBinding.toolbarTitle;
        toolBarSave = toolbarBinding.toolbarSave;

        // 有网络情况下自动连接语音——选择
        sb_connect_voice = settingBinding.sbConnectVoice;
        // 加入会议默认静音——选择
        sb_auto_mute = settingBinding.sbAutoMute;
        // 显示会议持续时间
        sb_showMeetingtime = settingBinding.sbShowMeetingtime;

        //屏蔽开车模式
        sb_disableDriveMode =settingBinding.sbDisableDriveMode;

        //透明所有视图
        sb_galleryVideoviewDisable =settingBinding.sbGalleryVideoviewDisable;

        //加入会议时隐藏小视频
        sb_disableShowVideoPreviewWhenJoinMeeting =settingBinding.sbDisableShowVideoPreviewWhenJoinMeeting;

        // 加入会议默认摄像头打开——选择
        sb_close_camera = settingBinding.sbCloseCamera;

        toolBarBack.setText(R.string.setting);
        toolBarTitle.setText(R.string.setting_meeting_setting);
        // Hidden because there is nothing to save: each toggle is stored at once in
        // onCheckedChanged.
        toolBarSave.setVisibility(View.GONE);


        initViews();
    }

    /**
     * 加载设置各个选择config数据到view。Status读取状态的值来设定。
     */
    private void initViews() {
        // The stored flag is the opposite of the switch: with nothing saved, the default false
        // leaves the switch on, and a stored true shows it off.
        sb_connect_voice.setChecked(!SharedPreferenceUtil.getInstance().getBoolean("auto_connect_voice", false));
        sb_auto_mute.setChecked(SharedPreferenceUtil.getInstance().getBoolean("auto_mute", false));
        // The camera switch reads the "auto_open_camera" key; it is checked when the stored value
        // is true.
        sb_close_camera.setChecked(SharedPreferenceUtil.getInstance().getBoolean("auto_open_camera", false));

        sb_disableDriveMode.setChecked(SharedPreferenceUtil.getInstance().getBoolean("auto_open_disable_drivemode", false));
        sb_galleryVideoviewDisable.setChecked(SharedPreferenceUtil.getInstance().getBoolean("auto_open_disablegallery", false));

        // These two come from the video service rather than from preferences, so the switches show
        // its current settings.
        if (BizVideoService.getInstance(this).isEnableShowMyMeetingElapseTime()) {
            sb_showMeetingtime.setChecked(true);
        } else {
            sb_showMeetingtime.setChecked(false);
        }
        if (BizVideoService.getInstance(this).isDisableShowVideoPreviewWhenJoinMeeting()){
            sb_disableShowVideoPreviewWhenJoinMeeting.setChecked(true);
        } else {
            sb_disableShowVideoPreviewWhenJoinMeeting.setChecked(false);
        }


        // Listeners are attached only after every switch has its starting state, so the setChecked
        // calls above do not fire onCheckedChanged and write values back.
        sb_connect_voice.setOnCheckedChangeListener(this);
        sb_auto_mute.setOnCheckedChangeListener(this);
        sb_showMeetingtime.setOnCheckedChangeListener(this);
        sb_close_camera.setOnCheckedChangeListener(this);

        sb_disableDriveMode.setOnCheckedChangeListener(this);
        sb_galleryVideoviewDisable.setOnCheckedChangeListener(this);
        sb_disableShowVideoPreviewWhenJoinMeeting.setOnCheckedChangeListener(this);

    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Each switch is stored where initViews reads it back; "auto_connect_voice" is inverted.
        if (buttonView == sb_connect_voice) {
            // Turning the switch off stores true, which initViews reads back as unchecked.
            SharedPreferenceUtil.getInstance().setBoolean("auto_connect_voice", !isChecked);
        } else if (buttonView == sb_auto_mute) {
            SharedPreferenceUtil.getInstance().setBoolean("auto_mute", isChecked);
        } else if (buttonView == sb_close_camera) {
            SharedPreferenceUtil.getInstance().setBoolean("auto_open_camera", isChecked);
        } else if (buttonView == sb_disableDriveMode) {
            SharedPreferenceUtil.getInstance().setBoolean("auto_open_disable_drivemode", isChecked);
        } else if (buttonView == sb_galleryVideoviewDisable) {
            SharedPreferenceUtil.getInstance().setBoolean("auto_open_disablegallery", isChecked);
        } else if (buttonView == sb_showMeetingtime) {
            // These two go to the video service, matching where initViews reads them; no
            // preference key is written for them.
            BizVideoService.getInstance(this).setEnableShowMyMeetingElapseTime(isChecked);
        } else if (buttonView == sb_disableShowVideoPreviewWhenJoinMeeting) {
            BizVideoService.getInstance(this).setDisableShowVideoPreviewWhenJoinMeeting(isChecked);
        }
    }

}
