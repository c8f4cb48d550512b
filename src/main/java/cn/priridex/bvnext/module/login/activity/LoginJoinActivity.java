/*
 * Drives the join screen, where a meeting number and display name are typed in, and routes deep
 * links by their path: /join, /start, /ssologin or /appsso. onCreate sets up the views, then
 * fillData stores the intent and starts SDK registration; the onTick callback from that
 * registration parses the stored link. Typed joins and link joins both go through requestEndTime,
 * then checkMeetingNumberSuccess for camera and audio permissions, then
 * presenter.getConfInfoBymeetingNumber, and then confInfoBymeetingNumber, which starts or joins
 * through PririDexSDKUtils. The field schemeMeetingType picks the branch at each step: 2 for a
 * typed join, 1 for a join link, 0 for a start link. meetingInformation receives the SDK's result
 * code and can retry with a forced join or a new password.
 */
package cn.priridex.bvnext.module.login.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.DigitsKeyListener;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import cn.priridex.bizconfvc.R;
import cn.priridex.bizconfvc.databinding.ActivityLoginJoinBinding;
import cn.priridex.bizconfvc.databinding.PublicToolbarCancelBinding;
import cn.priridex.bvnext.application.MemoryVariables;
import cn.priridex.bvnext.application.UserCache;
import cn.priridex.bvnext.common.constant.CustomController;
import cn.priridex.bvnext.common.interfaces.AuthCallBackClickListener;
import cn.priridex.bvnext.common.interfaces.DialogClickListener;
import cn.priridex.bvnext.common.interfaces.DialogInputParties;
import cn.priridex.bvnext.common.interfaces.DialogOneButtonClickListener;
import cn.priridex.bvnext.common.interfaces.DialogUpdateClickListener;
import cn.priridex.bvnext.common.interfaces.PopwindowClickListener;
import cn.priridex.bvnext.common.interfaces.SDKInitialListener;
import cn.priridex.bvnext.common.util.AESUtil;
import cn.priridex.bvnext.common.util.PririDexSDKUtils;
import cn.priridex.bvnextsdk.utils.EncryptionDecryption;
import cn.priridex.bvnext.common.util.LocalUtil;
import cn.priridex.bvnext.common.util.Logutil;
import cn.priridex.bvnext.common.util.SaveEventLogUtils;
import cn.priridex.bvnext.common.util.ToastUtil;
import cn.priridex.bvnext.entity.LoginInfoMode;
import cn.priridex.bvnext.entity.MeetingInfo;
import cn.priridex.bvnext.entity.VersionModel;
import cn.priridex.bvnext.im.NetEaseIMUtils;
import cn.priridex.bvnext.im.utils.CommonUtils;
import cn.priridex.bvnext.im.view.SwitchButton;
import cn.priridex.bvnext.module.base.BaseActivity;
import cn.priridex.bvnext.module.home.activity.HomeActivity;
import cn.priridex.bvnext.module.login.presenter.LoginView;
import cn.priridex.bvnext.module.login.presenter.WelcomeLoginPresenter;
import cn.priridex.bvnext.module.view.dialog.CustomToast;
import cn.priridex.bvnext.module.view.dialog.DialogUtil;
import cn.priridex.bvnext.module.view.dialog.PopwindowUtil;
import cn.priridex.bvnextsdk.AudioServers;
import cn.priridex.bvnextsdk.BizVideoService;
import cn.priridex.bvnextsdk.bean.BizMeetingRateError;
import cn.priridex.bvnextsdk.listener.ActionListener;
import cn.priridex.bvnextsdk.listener.Constants;
import cn.priridex.bvnextsdk.listener.PririDexMeetingInfoListener;
import cn.priridex.bvnextsdk.listener.PririDexMeetingServiceListener;
import cn.priridex.bvnextsdk.menum.BizExitReason;
import cn.priridex.bvnextsdk.menum.PriridexMeetingStatus;

import com.prj.sdk.util.MDMUtils;
import com.prj.sdk.util.NetworkUtil;
import com.prj.sdk.util.StringUtil;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Locale;

/**
 * Implements many listener and view interfaces, so the presenter, the SDK singletons and the
 * dialogs all call back into this one instance. Several of the LoginView methods below have empty
 * bodies or return null.
 */
public class LoginJoinActivity extends BaseActivity implements SDKInitialListener, PopwindowClickListener, LoginView, ActionListener, PririDexMeetingServiceListener, AuthCallBackClickListener, DialogOneButtonClickListener, DialogUpdateClickListener, PopupMenu.OnMenuItemClickListener, PririDexMeetingInfoListener {

    private ActivityLoginJoinBinding mBinding;
    private PublicToolbarCancelBinding mToolbarBinding;

    /**
     * 当一输入一次时的长度
     */
    private int before_length;

    /**
     * 输入前输入框光标的位置
     */
    private int cursor = 0;

    /**
     * Created when the field is initialised, with this activity as its view, so it exists before
     * onCreate. Its HTTP requests are tagged with the presenter class name, and onDestroy cancels
     * them by that tag.
     */
    private WelcomeLoginPresenter presenter = new WelcomeLoginPresenter(this, false);

    Button login_button_back_login;

    /**
     * Holds the intent last given to fillData. agreementStartorJoinMeeting reads its data URI, and
     * onNewIntent replaces it.
     */
    Intent mIntent;

    /*输入的会议号*/
    private String meetingNo = "";
    /*链接路径*/
    String path = "";

    /**
     * Request code that onRequestPermissionsResult matches against; results with any other code
     * are ignored here.
     */
    private int code = 9900;

    SwitchButton connectVoice;
    SwitchButton openVideo;
    SwitchButton join_checkbox_automute_checked;
    TextView toolBarBack;
    TextView toolBarTitle;
    TextView toolBarSave;
    /**
     * This field and the other text fields below are filled from string resources in initLogic, so
     * they must not be read before that call.
     */
    String meetingJoinFailed;
    String joinMeetingSize;
    String inMeeting;
    TextView tv_returnMeeting;
    String meeting_not_open1;
    String meeting_not_open2;

    /**
     * 是否为中文环境
     */
    public boolean isZh(Context context) {
        // Only the language code is tested. For example, "zh" gives true and "en" gives false; the
        // region is ignored. initView passes the result to presenter.setZh.
        Locale locale = context.getResources().getConfiguration().locale;
        String language = locale.getLanguage();
        if (language.endsWith("zh"))
            return true;
        else
            return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logutil.logi("Activity生命周期", "--LoginJoinActivity onCreate--");

        // The toolbar binding is bound to the included public_tool_bar view inside the inflated
        // root, so the main binding must be inflated first. initLogic reads mToolbarBinding and
        // initView reads mBinding, so both bindings are ready before those calls run.
        mBinding = ActivityLoginJoinBinding.inflate(getLayoutInflater());
        mToolbarBinding = PublicToolbarCancelBinding.bind(mBinding.getRoot().findViewById(R.id.public_tool_bar));
        setContentView(mBinding.getRoot());

        initLogic();
        initView();
        // fillData runs after initView because the later link handling writes into the view
        // fields. The link itself is not handled here; it waits for the onTick callback from SDK
        // registration.
        fillData(getIntent());
        mClick();
        //音视频会议状态监听
        AudioServers.getInstance(this).addPririDexMeetingServiceListener(this);
        //添加context
        PririDexSDKUtils.getInstance(getApplicationContext()).setSDKActivity(this);
    }

    /**
     * activity被系统回收的时候调用此方法保存状态信息，此方法再Activity意外终止的时候会被调用如：
     * 1）用户点击了Home键。2）长按Home键选择运行其它的程序。3）按下电源按键（关闭屏幕显示）。4）从activity A中启动一个新的activity。5）屏幕方向切换,
     * 例如从竖屏切换到横屏时。在竖屏切换到横屏时，此activity会被销毁，重新创建。
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Logutil.logi("Activity生命周期", "--LoginJoinActivity onSaveInstanceState--");

    }

    /**
     * 当activity被系统回收 之后再重新打开（会执行）
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        Logutil.logi("Activity生命周期", "--LoginJoinActivity onRestoreInstanceState--");
    }

    @Override
    protected void initLogic() {
        super.initLogic();
        // Both the back button and the hidden save button only call finish.
        toolBarBack = mToolbarBinding.toolbarBack;
        toolBarBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        toolBarTitle = mToolbarBinding.toolbarTitle;
        toolBarSave = mToolbarBinding.toolbarSave;
        // These strings are cached once. Their users (showInfo for over-long numbers, the
        // in-meeting check and checkMeetingInfoNotOpen) read the cached copies.
        meetingJoinFailed = getResources().getString(R.string.meetingJoinFailed);
        joinMeetingSize = getResources().getString(R.string.join_meeting_id_size);
        inMeeting = getResources().getString(R.string.in_meeting);
        meeting_not_open1 = getResources().getString(R.string.meeting_not_open);
        meeting_not_open2 = getResources().getString(R.string.meeting_open_time);
        toolBarBack.setText(getResources().getString(R.string.back));
        toolBarTitle.setText(getResources().getString(R.string.join));
        toolBarSave.setVisibility(View.GONE);
        toolBarSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Makes this activity receive meetingInformation result codes; onDestroy removes it.
        // onConfigurationChanged calls initLogic again, which registers it again.
        BizVideoService.getInstance(this).addPririDexMeetingInfoListener(this);
        // The update check only runs when the CustomController flag is on. Its result comes back
        // through showUpdateSuccess.
        if (CustomController.Companion.getVersionUpdate()) {
            presenter.checkUpdate(getVersion());
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        Logutil.logi("Activity生命周期", "LoginJoinActivity --onStart--");

    }

    @Override
    protected void onResume() {
        super.onResume();

        Logutil.logi("Activity生命周期", "LoginJoinActivity --onResume--");
        // These analytics page and session calls are paired with the matching end and pause calls
        // in onPause.
        MobclickAgent.onPageStart(getClass().getName());
        MobclickAgent.onResume(this);

        Logutil.logi("最小化会议", "LoginJoinActivity");
    }

    @Override
    protected void onPause() {
        super.onPause();
        Logutil.logi("Activity生命周期", "LoginJoinActivity --onPause--");
        MobclickAgent.onPageEnd(getClass().getName());
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        Logutil.logi("Activity生命周期", "LoginJoinActivity --onStop--");
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent is needed so that checkMeetingEndTimeSuccess, which calls getIntent(), sees
        // the new link. fillData then stores the intent and restarts SDK registration, which
        // handles the link again when onTick fires.
        setIntent(intent);
        fillData(intent);
        Logutil.logi("schemeurl", "协议会议 fillData onNewIntent()");
    }

    private void isAutoaticMute() {
        // Writes the checkbox state straight into the SDK setting; updateCheckBoxes reads the same
        // setting back when the screen is built.
        if (join_checkbox_automute_checked.isChecked()) {
            BizVideoService.getInstance(this).setMuteMyMicrophoneWhenJoinMeeting(true);
        } else {
            BizVideoService.getInstance(this).setMuteMyMicrophoneWhenJoinMeeting(false);
        }
    }

    /**
     * Removes every hyphen and space; the contains checks only skip a replace that would change
     * nothing. Example: "123-456 7890" becomes "1234567890".
     */
    private String getFinalMeetingNo(String meetingNo){
        if (meetingNo.contains("-")) {
            meetingNo = meetingNo.replace("-", "");
        }
        if (meetingNo.contains(" ")) {
            meetingNo = meetingNo.replace(" ", "");
        }
        return meetingNo;
    }

    /**
     * 启动会议
     *
     * @param zak
     * @param userName
     * @param url_token
     * @param conf_no
     */
    private void startMeeting(final String zak, final String userName, final String url_token, final String conf_no) {
        // Of its four arguments only conf_no is used: the presenter is asked for the meeting's
        // terminal time, with "true" as the second argument. urlStartMeetingLoginFail calls this
        // with an empty zak and token.
        presenter.requestServiceGetMeetingTerminalTime(conf_no,"true");
    }

    /**
     * 点击加入会议时，当前开启权限后，再校验会议有效期
     *
     * @param meetingNo
     * @param displayName
     */
    private void requestEndTime(String meetingNo, String displayName) {
        // Writes the number and name into the input fields because later steps
        // (fragmentJoinMeeting, checkMeetingEndTimeSuccess) read them from there, not from the
        // arguments. When hidemeetingpanel is 1 the number is not written, so it is not shown. The
        // permission check then continues the flow.
        showLoadingDialog();
        //隐藏会议面板时不显示会议号
        if (BizVideoService.getInstance(this).getHidemeetingpanel() != 1) {
            mBinding.loginJoinId.setText(meetingNo);
        }
        mBinding.loginJoinName.setText(displayName);
        checkMeetingNumberSuccess(true);
        MemoryVariables.getInstance().setTempMeetingId(meetingNo);
    }

    /**
     * 保存加入会议的历史记录
     */
    private void saveJoinMeetingHistory() {
        // Called from meetingInformation when the SDK reports success. The history button is
        // refreshed so that it matches the new count.
        PririDexSDKUtils.getInstance(this).saveMeetingIdToSP(PririDexSDKUtils.HISTORY_JOIN);
        updateView();
    }

    public void updateView() {
        // The button is hidden only when exactly one number is stored; with none or two or more it
        // is shown. Example: one saved number hides it, and a second saved number shows it again.
        if (PririDexSDKUtils.getInstance(this).getMeetingIdToSP(PririDexSDKUtils.HISTORY_JOIN).length == 1) { //仅有一条历史会议号时隐藏历史记录按钮
            if (mBinding.btnMeetingList != null) {
                mBinding.btnMeetingList.setVisibility(View.GONE);
            }
        } else {
            if (mBinding.btnMeetingList != null) {
                mBinding.btnMeetingList.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public View.OnFocusChangeListener OnFocusChangListener(String hint) {
        return super.OnFocusChangListener(hint);
    }

    @Override
    public void onTick(boolean b, String meetingNo, String ratecommonTime, String ratedata, String loginName, String bestStrTime) {
       // Fired by the SDK registration started in initSdk. Every tick runs the link handling,
       // whatever the value of the success flag b.
       agreementStartorJoinMeeting();
       Logutil.logi("auth","LoginJoinActivity onTick successFlag=" + b);
    }

    @Override
    public void onFinish() {
        Logutil.logi("auth","LoginJoinActivity onFinish");
    }

    public void agreementStartorJoinMeeting() {
        // With no intent or no data URI (for example, a normal launch from inside the app) nothing
        // is done and no loading dialog is shown.
        if (mIntent == null || mIntent.getData() == null) {
            return;
        }
        showLoadingDialog();

        Uri data = null;
        try {
            // The whole link is URL-decoded and then parsed again, so percent-encoded query values
            // arrive already decoded. URLDecoder also turns '+' into a space.
            data = Uri.parse(mIntent == null ? null : URLDecoder.decode(String.valueOf(mIntent.getData()), "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        if(data==null){
            return;
        }
        // Only the path picks the handler. /join and /start are logged as protocol events first;
        // /ssologin and /appsso go straight to login handling.
        path = data.getPath();//根据哪个路径判断是加入会议还是开始会议。
        Logutil.logi(TAG,"链接是"+path);
        if (path.equals("/join")) {//加入会议
            SaveEventLogUtils.getInstance().saveEventLogs("PROTOCAL_MEETING_JOIN_START", "协议入会：" + data);
            Logutil.logi("logsave", "协议加会链接：" + data);
            initJoinMeetingInfo(data);
        } else if (path.equals("/start")) {//开始会议
            SaveEventLogUtils.getInstance().saveEventLogs("PROTOCAL_MEETING_JOIN_START", "协议启会：" + data);
            Logutil.logi("logsave", "协议启会链接：" + data);
            schemaStartMeeting(data);
        } else if (path.equals("/ssologin")) {
            ssoLogin(data);
        } else if (path.equals("/appsso")) {
            appSSO(data);
        }
    }

    /**
     * 点击加入按钮
     */
    private void initView() {

        mBinding.loginJoinButtonJoin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 防止进入会议过快
                if (!CommonUtils.isFastClick()) {
                    return;
                }

                // 没有网络
                if (!NetworkUtil.isNetworkAvailable()) {
                    // Code 401 is given to showError when there is no network, before any field is
                    // read.
                    showError(401, null, null);
                    return;
                }
                meetingNo = mBinding.loginJoinId.getText().toString().trim();
                String displayName = mBinding.loginJoinName.getText().toString().trim();
                if (!StringUtil.isEmpty(meetingNo) && !StringUtil.isEmpty(displayName)) {
                    meetingNo = getFinalMeetingNo(meetingNo);
                    // The length is checked after getFinalMeetingNo, so separators do not count.
                    // Example: "123-4567-8901" is 11 digits and is accepted; "123 4567 89012" is
                    // 12 digits and shows the 406 message.
                    if (meetingNo.length() > 11) {
                        showInfo(406, joinMeetingSize);//会议id不能大于11位
                    } else {
                        // Set before requestEndTime because every later step
                        // (checkMeetingNumberSuccess, onPermissionsCheckOk,
                        // confInfoBymeetingNumber, meetingInformation) branches on this value.
                        schemeMeetingType = 2;//输入页面点击加入会议
                        requestEndTime(meetingNo, displayName);
                    }
                } else {
                    CustomToast.show(meetingJoinFailed, Toast.LENGTH_SHORT);
                }
            }
        });

        mBinding.btnMeetingList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is as wide as the background view and opens just below the number
                // field. A chosen number comes back through popwindowClick, and clearing the
                // history comes back through refreshHistoryImg.
                PopwindowUtil.getmInstance().showSelectNumberPoupWindow(LoginJoinActivity.this, mBinding.meetingLogiJoinBackground.getWidth(), LoginJoinActivity.this, PririDexSDKUtils.HISTORY_JOIN).showAsDropDown(mBinding.loginJoinId, 2, -5);
            }
        });

        presenter.setZh(isZh(this));

        connectVoice = mBinding.joinCheckboxConnectVoiceChecked;
        openVideo = mBinding.joinCheckboxOpenVideoChecked;
        join_checkbox_automute_checked = mBinding.joinCheckboxAutomuteChecked;

        // Each switch writes its state to the SDK as soon as it changes, so the choice applies to
        // the next join without a separate save step.
        connectVoice.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                isShowVoice();
            }
        });
        openVideo.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                isShowVideo();
            }
        });

        join_checkbox_automute_checked.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                isAutoaticMute();
            }
        });

        // Clears any webinar token left over from an earlier link each time the views are set up.
        BizVideoService.getInstance(this).setWebinar_token("");

        // 设置会议号输入为数字
        String digits = "0123456789 -";
        // The key listener accepts only digits, space and hyphen. getFinalMeetingNo later strips
        // the space and hyphen before the length check.
        mBinding.loginJoinId.setInputType(InputType.TYPE_CLASS_NUMBER);
        mBinding.loginJoinId.setKeyListener(DigitsKeyListener.getInstance(digits));

        // When the stored flag is 0 it is set to 1 and the number field is cleared. Later runs,
        // where the flag is already 1, leave the field as it is.
        if (UserCache.getInstance().getIsShowMeetingNumber() == 0) {
            UserCache.getInstance().setIsShowMeetingNumber(1);
            mBinding.loginJoinId.setText("");
        }
        // Restores the display name that checkMeetingNumberSuccess saved on the last join attempt.
        if (StringUtil.isNotEmpty(UserCache.getInstance().getNoLoginJoinMeetingName())) {
            mBinding.loginJoinName.setText(UserCache.getInstance().getNoLoginJoinMeetingName());
        }

        updateView();
        updateCheckBoxes();
        //设置加入会议页面隐藏自己画面
        BizVideoService.getInstance(this).setIsShowStream(this, false);
    }

    /**
     * 设置加入会议页面勾选框
     */
    private void updateCheckBoxes() {
        // Each switch shows the current SDK setting. Note that the open-video switch reflects
        // isMeetingSettingCloseCamera, the same setting that isShowVideo writes.
        boolean autoConnectVoIP = BizVideoService.getInstance(this).isAutoConnectVoIPWhenJoinMeeting();
        boolean meetingSettingCloseCamera = BizVideoService.getInstance(this).isMeetingSettingCloseCamera();
        boolean muteMyMicrophoneWhenJoinMeeting=BizVideoService.getInstance(this).isMuteMyMicrophoneWhenJoinMeeting();
        connectVoice.setChecked(autoConnectVoIP);
        openVideo.setChecked(meetingSettingCloseCamera);
        join_checkbox_automute_checked.setChecked(muteMyMicrophoneWhenJoinMeeting);
    }

    /**
     * 自动接入语音选中的设置
     */
    private void isShowVoice() {
        // Writes the voice switch state into AudioServers. The video and mute switches write to
        // BizVideoService instead.
        if (connectVoice.isChecked()) {
            AudioServers.getInstance(this).setAutoConnectVoIPWhenJoinMeeting(true);
        } else {
            AudioServers.getInstance(this).setAutoConnectVoIPWhenJoinMeeting(false);
        }
    }

    /**
     * 入会开启视频选中的设置
     */
    private void isShowVideo() {
        if (openVideo.isChecked()) {
            BizVideoService.getInstance(this).setMeetingSettingCloseCamera(true);
        } else {
            BizVideoService.getInstance(this).setMeetingSettingCloseCamera(false);
        }
    }

    /**
     * 检查是否已鉴权且已设置昵称
     * @return
     */
    private boolean checkStatus() {
        // Returns true only when a link handler has called setAuth(true) and a non-empty nickname
        // is cached.
        String nickName = UserCache.getInstance().getNickName();
        if (isAuth() && StringUtil.isNotEmpty(nickName)) {
            return true;
        }
        return false;
    }

    @Override
    public void popwindowClick() {
        // Fills the number field with the entry picked in the history popup; it is not joined
        // until the join button is pressed.
        mBinding.loginJoinId.setText(PopwindowUtil.getmInstance().getMeetingNumber());
    }

    /**
     * 清除历史会议号
     */
    @Override
    public void refreshHistoryImg() {
        // The history was cleared, so the button is refreshed and the field is emptied; the
        // emptied field no longer shows a number that was cleared from the history.
        updateView();
        mBinding.loginJoinId.setText("");
    }

    private void fillData(Intent intent) {
        Logutil.logi("schemeurl", "协议会议 fillData");
        // Only stores the intent and starts the SDK; the link is parsed later in
        // agreementStartorJoinMeeting.
        mIntent = intent;
        initSdk();
    }

    //AppSSO
    private void appSSO(Uri data) {
        // When a meeting is already running, an info message is shown and the screen closes.
        // Otherwise the cached user data is cleared and the whole URI goes to the presenter's
        // single sign-on request.
        if (UserCache.getInstance().getMeetingIng()) {
            showInfo(406, inMeeting);
            finish();
        }else {
            UserCache.getInstance().cleanData();
            presenter.singleSingOnService(data);
        }
    }

    /**
     * 通过ssologin链接登录
     */
    private void ssoLogin(Uri data) {
        // The three query values ssologinname, ssositesign and ssotoken are read; only the login
        // name and the token take part in the login.
        String loginName = data.getQueryParameter("ssologinname");
        String ssoSite = data.getQueryParameter("ssositesign");
        String ssoToken = data.getQueryParameter("ssotoken");
        try {
            String resData = AESUtil.decrypt(ssoToken, "YOUR_SSO_AES_KEY");
            Log.d("resData", "resData decrypted");
            // The decrypted text is split on '.': the first part is the login token, and the
            // second is a timestamp in milliseconds. A timestamp older than 24 hours before now
            // rejects the login, with a toast.
            String[] parts = resData.split("\\.");
            String loginToken = "";
            if (parts.length > 0) {
                loginToken = parts[0];
                long loginTk_time = Long.parseLong(parts[1]);
                long yesterTimeData = getTimestamp24HoursAgo();
                if (loginTk_time < yesterTimeData) {
                    dismissLoadingDialog();
                    ToastUtil.show("SSO登录失败，Token 失效");
                    return;
                }
                Log.d("resData", "loginToken received");
                // The cache is cleared before logging in, and the name is given to the presenter
                // before the login request is made.
                UserCache.getInstance().cleanData();
                presenter.setLoginName(loginName);
                presenter.serverLoginMDPass(loginName, loginToken);
            }
            Log.d("resData", "resData decrypted");

        } catch (Exception e) {

        }
        Log.d("loginName", "loginName" + loginName);
        Log.d("ssositesign", "ssositesign" + ssoSite);
        Log.d("ssotoken", "ssotoken received");

        // Only the exact value "1" hides the meeting panel and also disables call-in; a missing
        // value or any other value restores both. The same rule appears in the start and join link
        // handlers.
        if (!TextUtils.isEmpty(data.getQueryParameter("hidemeetingpanel")) && "1".equals(data.getQueryParameter("hidemeetingpanel"))) {
            BizVideoService.getInstance(this).setHidemeetingpanel(1);
            BizVideoService.getInstance(this).setDisableCallIn(true);
        } else {
            BizVideoService.getInstance(this).setHidemeetingpanel(0);
            BizVideoService.getInstance(this).setDisableCallIn(false);
        }

        // Only "1" hides the invite button; any other value, or none, shows it.
        if (!TextUtils.isEmpty(data.getQueryParameter("hideinvitebutton")) && "1".equals(data.getQueryParameter("hideinvitebutton"))) {
            BizVideoService.getInstance(this).setHideinvitebutton(1);
        } else {
            BizVideoService.getInstance(this).setHideinvitebutton(0);
        }

    }

    public static long getTimestamp24HoursAgo() {
        // 24 * 60 * 60 * 1000 = 86,400,000 ms, which fits in an int before it is subtracted from
        // the long. Example: a current time of 1,000,000,000,000 gives 999,913,600,000.
        return System.currentTimeMillis() - (24 * 60 * 60 * 1000);
    }

    /**
     * 启会逻辑 schemeMeetingType = 0;
     */
    private void schemaStartMeeting(Uri data) {
        // An already running meeting blocks a start link; the user is told and the screen closes.
        if (UserCache.getInstance().getMeetingIng()) {
            showInfo(406, inMeeting);
            finish();
        } else {
            // setAuth(true) is what lets checkStatus pass. isStart marks this flow as a start
            // rather than a join.
            setAuth(true);
            setStart(true);
            String conf_no = data.getQueryParameter("confno");
            String userName = data.getQueryParameter("uname");
            String zak = data.getQueryParameter("zak");
            String cuid = data.getQueryParameter("cuid");
            if (!TextUtils.isEmpty(data.getQueryParameter("hidemeetingpanel")) && "1".equals(data.getQueryParameter("hidemeetingpanel"))) {
                BizVideoService.getInstance(this).setHidemeetingpanel(1);
                BizVideoService.getInstance(this).setDisableCallIn(true);
            } else {
                BizVideoService.getInstance(this).setHidemeetingpanel(0);
                BizVideoService.getInstance(this).setDisableCallIn(false);
            }

            if (!TextUtils.isEmpty(data.getQueryParameter("hideinvitebutton")) && "1".equals(data.getQueryParameter("hideinvitebutton"))) {
                BizVideoService.getInstance(this).setHideinvitebutton(1);
            } else {
                BizVideoService.getInstance(this).setHideinvitebutton(0);
            }

            // The type and link fields are stored before validation, so later callbacks
            // (confInfoBymeetingNumber, linkJionMeeting, urlStartMeetingLoginFail) read these
            // values.
            schemeMeetingType = 0;
            urlConfNo = conf_no;
            urlUserName = userName;
            urlCuidMeeting = cuid;
            // Without a zak the host cannot be identified, so the flow stops with a toast; a
            // missing conference number stops it the same way.
            if (TextUtils.isEmpty(zak)) {
                ToastUtil.show(getResources().getString(R.string.toast_host_indentification_error));//缺少身份标识，请填写zak
                return;
            }
            urlZakStartMeetign = zak;

            if (TextUtils.isEmpty(urlConfNo)) {
                ToastUtil.show(getResources().getString(R.string.toast_meeting_num_eror));
                return;
            }
            if (TextUtils.isEmpty(urlUserName)) {
                // With no uname in the link the user is asked for a name, and the flow only
                // continues from the dialog's confirm callback.
                DialogUtil.meetingUserNameDialog(this, new DialogInputParties() {
                    @Override
                    public void inputPartiesSure(String parties) {
                        urlUserName = parties;
                        requestEndTime(urlConfNo, urlUserName);
                    }
                });
            } else {
                // A name from the link is passed to the SDK as the name to use before the flow
                // continues.
                BizVideoService.getInstance(this).setChangeNameData(this,userName);
                requestEndTime(urlConfNo, urlUserName);
            }
        }
    }

    /**
     * 加会逻辑 schemeMeetingType = 1;
     */

    private void initJoinMeetingInfo(Uri data) {
        // Marks this as a join and not a start before the in-meeting check.
        setStart(false);
        Logutil.logi(TAG,"是否有进行中的会议"+UserCache.getInstance().getMeetingIng());
        if (UserCache.getInstance().getMeetingIng()) {
            showInfo(406, inMeeting);
            finish();
        } else {
            setAuth(true);
            urlConfNo = data.getQueryParameter("confno");
            urlUserName = data.getQueryParameter("uname");
            urlCuidMeeting = data.getQueryParameter("cuid");
            urlZakStartMeetign = data.getQueryParameter("zak");
            // A pwd in the link becomes the temporary password, so handleMeetingJoin and
            // linkJionMeeting pass it on without asking.
            setTempPassword(data.getQueryParameter("pwd"));
            if (!TextUtils.isEmpty(data.getQueryParameter("hidemeetingpanel")) && "1".equals(data.getQueryParameter("hidemeetingpanel"))) {
                BizVideoService.getInstance(this).setHidemeetingpanel(1);
                BizVideoService.getInstance(this).setDisableCallIn(true);
            } else {
                BizVideoService.getInstance(this).setHidemeetingpanel(0);
                BizVideoService.getInstance(this).setDisableCallIn(false);
            }
            schemeMeetingType = 1;
            if (!TextUtils.isEmpty(data.getQueryParameter("hideinvitebutton")) && "1".equals(data.getQueryParameter("hideinvitebutton"))) {
                BizVideoService.getInstance(this).setHideinvitebutton(1);
            } else {
                BizVideoService.getInstance(this).setHideinvitebutton(0);
            }

            if (TextUtils.isEmpty(urlConfNo)) {
                ToastUtil.show(getResources().getString(R.string.toast_meeting_num_eror));
                return;
            }
            if (TextUtils.isEmpty(urlUserName)) {
                // The loading dialog is dismissed first so the name dialog can be used; the flow
                // continues only when a name is confirmed.
                dismissLoadingDialog();
                DialogUtil.meetingUserNameDialog(this, new DialogInputParties() {
                    @Override
                    public void inputPartiesSure(String parties) {
                        urlUserName = parties;
                        requestEndTime(urlConfNo, urlUserName);
                    }
                });
                return;
            }
            if (!TextUtils.isEmpty(urlConfNo)) {
                schemeMeetingType = 1;
                requestEndTime(urlConfNo, urlUserName);
            }
        }
    }

    private void setWebniarTk(Uri data) {
        // Stores the tk value as the webinar token, or an empty string when it is missing.
        String tokenWebinar = data.getQueryParameter("tk");
        if (!TextUtils.isEmpty(tokenWebinar)) {
            BizVideoService.getInstance(this).setWebinar_token(tokenWebinar);
        } else {
            BizVideoService.getInstance(this).setWebinar_token("");
        }
    }

    private void initSdk(){
        //初始化尺寸信息
        MDMUtils.initScreenSize(this);
        PririDexSDKUtils.getInstance(this).addPririDexSDKUtilsContext(this);
        PririDexSDKUtils.getInstance(this).initPririDexSDK();

        // Registration is started only when the SDK reports a successful auth. Its onTick callback
        // is what runs the link handling; in the other case only the start time is logged.
        if(BizVideoService.getInstance(this).isAuthSuccess()) {
            //sdk鉴权
            PririDexSDKUtils.getInstance(this).startCheckSdkRegister(this,null,null,null,null,null,this);

        }else{
            Log.d("auth时间", "loginJoin start=" + System.currentTimeMillis());
        }
    }

    @Override
    public void toHomeActivity() {
        Intent intent = new Intent(this, HomeActivity.class);
        // CLEAR_TOP removes activities above an existing HomeActivity. The urlJoinMeeting extra
        // tells it the launch came from a link, and this screen then finishes.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("urlJoinMeeting", true);
        startActivity(intent);
        Log.d("checkVersion", "loginJoinActivity to home  false");
        finish();
    }


    @Override
    public void toLoginActivity() {

    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == code){
            // Goes on when the first result is granted. checkMeetingNumberSuccess(true) checks
            // camera and audio again and asks again if either is still missing; a denial shows a
            // toast.
            if(grantResults.length>0&&grantResults[0]==PackageManager.PERMISSION_GRANTED){
                checkMeetingNumberSuccess(true);
            }else{
                ToastUtil.show(getResources().getString(R.string.toast_set_audio_video_permissions));
            }
        }
    }


    /**
     *
     * @param isCheck true:获取会议信息并入会 false:协议链接且已登录时关闭当前页面
     */
    public void checkMeetingNumberSuccess(boolean isCheck){
        String[] permissions = new String[]{
                Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO
        };
        // 检测权限。
        if (checkPermission(Manifest.permission.CAMERA) && checkPermission(Manifest.permission.RECORD_AUDIO)){
            if(isCheck) {
                // Saves the typed name so initView can fill it in next time.
                UserCache.getInstance().setNoLoginJoinMeetingName(mBinding.loginJoinName.getText().toString().trim());
                // A typed join looks up meetingNo; both link types look up urlConfNo. Types 3 and
                // 4 match no branch, so no request is made. isForce is reset so that only the
                // conflict dialog can force a join.
                if (schemeMeetingType == 2) { //输入页面点击加入会议
                    isForce = false;
                    presenter.getConfInfoBymeetingNumber(meetingNo, "");
                } else if (schemeMeetingType == 1) { //加会链接
                    isForce = false;
                    presenter.getConfInfoBymeetingNumber(urlConfNo, "");

                } else if (schemeMeetingType == 0) { //启会链接
                    isForce = false;
                    presenter.getConfInfoBymeetingNumber(urlConfNo, "");
                }
            }else{
                //协议路径不为空且已登录时，关闭当前页面
                if(!TextUtils.isEmpty(path) && UserCache.getInstance().isLoginPro()){
                    finish();
                }
            }
        } else{
            requestMultiplePermissions(permissions);
        }
    }


    @Override
    protected void onPermissionsCheckOk(){
        // Same dispatch as checkMeetingNumberSuccess(true), called once the requested permissions
        // are granted.
        if (schemeMeetingType==2) { //输入页面点击加入会议
            isForce = false;
            presenter.getConfInfoBymeetingNumber(meetingNo, "");
        } else if (schemeMeetingType == 1) { //加会链接
            isForce = false;
            presenter.getConfInfoBymeetingNumber(urlConfNo, "");

        } else if (schemeMeetingType == 0) { //启会链接
            isForce = false;
            presenter.getConfInfoBymeetingNumber(urlConfNo, "");
        }
    }


    /**
     * 0 means a start link, 1 a join link and 2 a typed join; the default of 0 matches the
     * start-link branch. confInfoBymeetingNumber also skips the values 3 and 4.
     */
    private int schemeMeetingType = 0;


    /**
     * 会议信息
     */
    private MeetingInfo meetingInfo;
    @Override
    public void confInfoBymeetingNumber(MeetingInfo meetingInfo) {
        Logutil.logi(TAG, "confInfoBymeetingNumber获取 zak " + meetingInfo.getZak());
        Logutil.logi(TAG, "confInfoBymeetingNumber获取 schemeMeetingType " + schemeMeetingType);
        // On success the concurrency image setting is applied first. A typed join then goes
        // through password handling, while both link types go straight to the SDK call. Status 402
        // means the meeting was not found; any other status is shown as its number.
        if (Constants.JSON_RESULT_SUCCESS == meetingInfo.getStatus()) {
            if(schemeMeetingType!=3 && schemeMeetingType!=4){
                isShowBingfaImage(meetingInfo);
                if (schemeMeetingType == 2) { //输入页面点击加入会议
                    handleMeetingJoin(meetingInfo);
                } else if (schemeMeetingType == 0) { //启会链接
                    linkJionMeeting();

                } else if (schemeMeetingType == 1) { //加会链接
                    linkJionMeeting();

                }
            }
        } else if (meetingInfo.getStatus() == 402) {
            ToastUtil.show(getResources().getString(R.string.error_toast_meeting_not_fund));//会议不存在！
        } else {
            ToastUtil.show("状态码"+meetingInfo.getStatus());
        }
        // When the panel is hidden, the number written by requestEndTime is cleared again so it
        // does not stay on screen.
        if (BizVideoService.getInstance(this).getHidemeetingpanel() == 1) {
            mBinding.loginJoinId.setText("");
        }
    }

    /**
     * Filled from a link's pwd or from a password dialog, and passed to every join call. It is
     * cleared on a successful launch, in onDestroy and after the join in
     * checkMeetingEndTimeSuccess.
     */
    private String tempPassword;

    public String getTempPassword() {
        return tempPassword;
    }

    public void setTempPassword(String tempPassword) {
        this.tempPassword = tempPassword;
    }


    private void handleMeetingJoin(MeetingInfo meetingInfo) {
        // Kept so that meetingInformation can retry with the same meeting info after a conflict or
        // password prompt.
        this.meetingInfo = meetingInfo;
        // With no password the join goes ahead at once. With a password and nothing cached, a
        // dialog asks for it first. With a cached password, the cached value is used without
        // asking.
        if (TextUtils.isEmpty(meetingInfo.getPassword())) {
            fragmentJoinMeeting(getFinalMeetingNo(meetingNo));
        } else {
            if (TextUtils.isEmpty(getTempPassword())) {
                DialogUtil.passwordMeetingDialog(this, getResources().getString(R.string.hint_login_key), new DialogInputParties() {
                    @Override
                    public void inputPartiesSure(String parties) {
                        setTempPassword(parties);
                        fragmentJoinMeeting(getFinalMeetingNo(meetingNo));

                    }
                });
            } else {
                fragmentJoinMeeting(getFinalMeetingNo(meetingNo));
            }
        }
    }

    /*是否强制入会*/
    boolean isForce = false;

    private void fragmentJoinMeeting(String eidtMeetingNo) {
        String displayName = mBinding.loginJoinName.getText().toString().trim();
        MobclickAgent.onEvent(this, "join_joinMeeting");
        // A cuid from a link takes the slot that otherwise gets the cached login name.
        if (!TextUtils.isEmpty(urlCuidMeeting)) {
            PririDexSDKUtils.getInstance(this).joinMeeting(this, displayName, eidtMeetingNo, getTempPassword(), PririDexSDKUtils.HISTORY_JOIN, urlCuidMeeting,"",isForce?1:0);
        } else {
            PririDexSDKUtils.getInstance(this).joinMeeting(this, displayName, eidtMeetingNo, getTempPassword(), PririDexSDKUtils.HISTORY_JOIN,  UserCache.getInstance().getLoginName(),"",isForce?1:0);
        }
        // Reset straight after the call so the next attempt is not forced.
        isForce = false;
    }


    /**
     * 通过会议链接启会或加会
     */
    private void linkJionMeeting() {
        // Registers this activity with the SDK utility again before the SDK call.
        PririDexSDKUtils.getInstance(getApplicationContext()).setSDKActivity(this);
        if (schemeMeetingType == 0) { //启会链接
            // A start link uses the zak from the link. A join link passes 0 where a typed join
            // passes HISTORY_JOIN, and passes the zak or "" in the slot where a typed join passes
            // "".
            PririDexSDKUtils.getInstance(this).startMeeting(this, urlUserName, urlConfNo, urlZakStartMeetign, urlCuidMeeting,isForce?1:0);

        } else if (schemeMeetingType == 1) { //加会链接
            PririDexSDKUtils.getInstance(this).joinMeeting(this, urlUserName, urlConfNo, getTempPassword(), 0, urlCuidMeeting, TextUtils.isEmpty(urlZakStartMeetign) ? "" : urlZakStartMeetign,isForce?1:0);

        }
        isForce = false;
    }

    /*会议链接信息*/
    private String urlUserName;
    private String urlConfNo;
    private String urlZakStartMeetign;//cuid对应的token及zak
    /**
     * When non-empty, it takes the place of the logged-in user's login name in join and start
     * calls.
     */
    private String urlCuidMeeting;

    @Override
    public void checkMeetingEndTimeSuccess() {

        // For a start link the current intent is parsed again, because onNewIntent may have
        // replaced it. A zak takes the place of the token when present, and a logged-in user
        // without a cuid falls back to the cached login name.
        if (path.equals("/start")) {//开始会议
            Intent intent = getIntent();
            Uri data = null;
            try {
                data = Uri.parse(intent == null ? null : URLDecoder.decode(String.valueOf(intent.getData()), "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            String confno = data.getQueryParameter("confno");
            String uname = data.getQueryParameter("uname");
            String token = data.getQueryParameter("token");
            String tk = data.getQueryParameter("zak");
            String cuid = data.getQueryParameter("cuid");
            if (!TextUtils.isEmpty(tk)) {//有zak时使用zak
                token = tk;
            }
            if (UserCache.getInstance().isLoginPro()) {
                if (!TextUtils.isEmpty(cuid)) {
                    PririDexSDKUtils.getInstance(this).startMeeting(this, uname, confno, token, cuid, 0);
                } else {
                    PririDexSDKUtils.getInstance(this).startMeeting(this, uname, confno, token, UserCache.getmInstance().getLoginName(), 0);
                }
            } else {
                PririDexSDKUtils.getInstance(this).startMeeting(this, uname, confno, token, cuid, 0);
            }
        } else {//加入会议
            // A join reads the number and name from the input fields, which requestEndTime filled.
            // The password is cleared afterwards so it is not reused.
            String meetingNo = mBinding.loginJoinId.getText().toString().trim();
            String displayName = mBinding.loginJoinName.getText().toString().trim();
            MobclickAgent.onEvent(this, "Boot_joinMeeting");
            checkStatus();
            if (TextUtils.isEmpty(displayName)) {//没有设置昵称
                displayName = "";
            }
            if (UserCache.getInstance().isLoginPro()) {
                if (!TextUtils.isEmpty(urlCuidMeeting)) {
                    PririDexSDKUtils.getInstance(this).joinMeeting(this, displayName, meetingNo, getTempPassword(), PririDexSDKUtils.HISTORY_JOIN, urlCuidMeeting,"",0);
                } else {
                    PririDexSDKUtils.getInstance(this).joinMeeting(this, displayName, meetingNo, getTempPassword(), PririDexSDKUtils.HISTORY_JOIN, UserCache.getmInstance().getLoginName(),"",0);
                }
            } else {
                PririDexSDKUtils.getInstance(this).joinMeeting(this, displayName, meetingNo, getTempPassword(), PririDexSDKUtils.HISTORY_JOIN, urlCuidMeeting,"",0);
            }
            setTempPassword("");
        }

    }

    @Override
    public void loginInfoByUserAndSite(LoginInfoMode loginInfoMode) {
        // Only a success status goes on to loginZoomSdk; any other status shows the message from
        // the response.
        if (loginInfoMode != null && loginInfoMode.getStatus() == Constants.JSON_RESULT_SUCCESS) {
           loginZoomSdk(loginInfoMode);
        } else {
            Logutil.logi("watermark", "支持open API预约的水印会议协议：链接错误");
            ToastUtil.showLong(loginInfoMode.getMessage());
        }
    }

    private void loginZoomSdk(LoginInfoMode loginInfoMode) {
        try {
            // Decrypts the pass returned by the server; a failure only prints the stack trace.
            EncryptionDecryption.getEncryptionDecryption().decrypt(loginInfoMode.getPass());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void isShowBingfaImage(MeetingInfo meetingInfo) {//当meetingInfo.getIsBingfa()==1 ,是并发会议//如果iSShareUser ==1,需要显示图片
        // Only when both isBingfa and isShareUser are 1 is the concurrency image turned on. A user
        // who is not logged in also gets the concurrency flag cached. In every other case,
        // including null info, the image is turned off.
        if(meetingInfo != null && meetingInfo.getIsBingfa() == 1&&meetingInfo.getIsShareUser()== 1){
            BizVideoService.getInstance(this).setConCurrenceMeeingShowImg(this,true);
            if(!UserCache.getInstance().isLoginPro()){
                UserCache.getInstance().setIsConcurrency(meetingInfo.getIsBingfa());
            }
            BizVideoService.getInstance(this).addPririDexMeetingServiceListener(this);
        }else{
            BizVideoService.getInstance(this).setConCurrenceMeeingShowImg(this,false);
        }
    }


    @Override
    public void onAction(int authCode, long parameter, String info) {
        Logutil.logi("auth","LoginJoinActivity authcode onAction actionResultCode=" + authCode + " internalErrorCode=" + parameter);
    }

    @Override
    public void onMeetingStatusChanged(PriridexMeetingStatus priridexMeetingStatus, int i, String s) {
        Log.d("链接入会","onMeetingStatusChanged="+priridexMeetingStatus);
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public String getUserName() {
        return null;
    }

    @Override
    public String getPassword() {
        return null;
    }

    @Override
    public String getHint_login_name_or_key() {
        return null;
    }

    @Override
    public void isFirstChangepassword() {

    }

    @Override
    public void isShowBindDialog(String str, String loginName) {

    }

    @Override
    public String getLoginFailedThreeTimes() {
        return null;
    }

    @Override
    public String getResponse_login_error() {
        return null;
    }



    @Override
    public void loginFailedExpired() {

    }

    @Override
    public void checkMeetingInfoNotOpen(String inTime) {
        // Each hyphen in inTime is changed to a slash, and the result is placed between the two
        // "not open" strings.
        DialogUtil.showInfoDialog(this, meeting_not_open1 + inTime.replaceAll("-", "/") + meeting_not_open2);//会议未开始，开始时间：
    }

    /**
     * 版本检测接口
     *
     * @param versionModel
     */
    @Override
    public void showUpdateSuccess(VersionModel versionModel) {
        // Only the "strong" remind level shows a dialog. The title and message follow the UI
        // language, and nothing is shown when the cache says an update is already under way.
        // Dialog type 1 leads to clickYes opening the update URL.
        if (!TextUtils.isEmpty(versionModel.getRemindLevel()) && versionModel.getRemindLevel().equals("strong")) {
            String title;
            String content;

            if (LocalUtil.isLanguageZH()) {
                title = versionModel.getUpdatetitle();
                content = versionModel.getUpdateMessage();
            } else {
                title = versionModel.getUpdatetitleEN();
                content = versionModel.getUpdateMessageEN();
            }
            if(UserCache.getInstance().isUpdate()){
                return;
            }
            DialogUtil.updateVersion(this, 1, this, title, content);
        }
    }

    @Override
    public void showToastMeetingIsExpire(String errorMes) {
        Toast.makeText(this, errorMes, Toast.LENGTH_SHORT).show();

    }

    /**
     * Set to true by the start and join link handlers; checkStatus reads it.
     */
    private boolean isAuth;

    /**
     * 获取auth状态
     *
     * @param success
     */
    @Override
    public void authSuccessOrFailedCallBack(boolean success) {

    }

    @Override
    public void checkSiteSignAD(boolean isExistAD) {

    }

    @Override
    public void urlStartMeetingLoginFail(String Msg) {
        // After a failed link login, the flow falls back to asking for the meeting's terminal time
        // using the link's conference number.
        startMeeting("", urlUserName, "", urlConfNo);
    }

    public boolean isAuth() {
        return isAuth;
    }

    public void setAuth(boolean auth) {
        isAuth = auth;
    }

    private boolean isStart;

    public boolean isStart() {
        return isStart;
    }

    public void setStart(boolean start) {
        isStart = start;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Logutil.logi("Activity生命周期", "--LoginJoinActivity onDestroy--");
        // Requests are cancelled by the presenter's tag so that late callbacks do not reach a
        // destroyed activity. The cached password and the registered listeners and context are
        // cleared as well.
        OkHttpUtils.getInstance().cancelTag(WelcomeLoginPresenter.class.getName());
        setTempPassword("");
        AudioServers.getInstance(this).addPririDexMeetingServiceListener(null);
        PririDexSDKUtils.getInstance(this).addPririDexSDKUtilsContext(null);
        Log.d("auth时间", "addPririDexSDKUtilsContext loginjoin null");
        BizVideoService.getInstance(this).removePririDexMeetingInfoListener(this);
    }

    /**
     * 在配置文件中添加configChanges会回调此方法
     *
     * @param newConfig
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Logutil.logi("Activity生命周期", "--onConfigurationChanged--");
        // The layout is set again from its resource id, and then initLogic and initView run again.
        // This repeats the toolbar and switch setup, registers the meeting info listener again,
        // and repeats the update check when it is enabled.
        setContentView(R.layout.activity_login_join);
        //初始化onCreate中的一些数据
        initLogic();
        //从新绑定布局后需要从新初始化一下控件。
        initView();
    }

    /**
     * 获取版本名字
     */
    public String getVersion() {
        // The version name read here is what initLogic passes to presenter.checkUpdate.
        return MDMUtils.getVersion(this, getPackageName());
    }

    @Override
    public void meetingInformation(int i, String s) {
        Logutil.logi(TAG, " i = " + i + "s" + s);

        // The meeting info is copied into a local before the dialogs are shown, so a retry uses
        // the info from this call.
        MeetingInfo info = meetingInfo;
        // 662 means the user is already in another meeting: confirming sets isForce and retries
        // through the branch for the current type. 661, 663, 667 and 668 only show a toast. 665
        // and 666 ask for a password with different hints and then retry. Success saves the join
        // history, and any other code is shown in an info dialog.
        if (662 == i) {
            //正在其他会议中
            DialogUtil.meetingConflictDialog(this, new DialogClickListener() {
                @Override
                public void onConfirmClick() {
                    //进入会议
                    isForce = true;
                    if (schemeMeetingType == 2) {//输入页面点击加入会议
                        handleMeetingJoin(info);
                    } else {
                        linkJionMeeting();

                    }
                }

                @Override
                public void onCancelClick() {

                }
            });
        } else if (661 == i) {
            ToastUtil.show(getResources().getString(R.string.api_string_error_661));
        } else if (663 == i){
            ToastUtil.show(getResources().getString(R.string.toast_last_amount));
        }else if (665 == i || 666 == i) {
            DialogUtil.passwordMeetingDialog(this, i == 665 ?  getResources().getString(R.string.api_string_error_665) : getResources().getString(R.string.api_string_error_666), new DialogInputParties() {
                @Override
                public void inputPartiesSure(String parties) {
                    setTempPassword(parties);
                    if (schemeMeetingType == 2) {//输入页面点击加入会议
                        handleMeetingJoin(info);
                    } else {
                        linkJionMeeting();
                    }
                }
            });
        }else if (Constants.JSON_RESULT_SUCCESS == (i)) {
            saveJoinMeetingHistory();
        } else if (667 == (i)) {
            ToastUtil.show(getResources().getString(R.string.api_string_error_667));
        }  else if (668 == (i)) {
            ToastUtil.show(getResources().getString(R.string.api_string_error_668));
        }else{
            DialogUtil.showInfoDialogExt(this, i);
        }
    }

    @Override
    public void onBizExited(BizExitReason bizExitReason) {
        // Marks that no meeting is running, so link handlers accept new links, and sets the IM
        // meeting status to idle.
        UserCache.getInstance().setMeetingIng(false);
        //同步IM中的会议状态为空闲
        NetEaseIMUtils.getInstance().setPriridexMeetingStatus(this,PriridexMeetingStatus.MEETING_STATUS_IDLE,"");
    }

    @Override
    public void onBizLaunchCancel(String s) {
        UserCache.getInstance().setMeetingIng(false);
        //同步IM中的会议状态为空闲
        NetEaseIMUtils.getInstance().setPriridexMeetingStatus(this,PriridexMeetingStatus.MEETING_STATUS_IDLE,"");
    }

    @Override
    public void onBizLaunchSuccess(String s) {
        // Marks the meeting as running, which makes later links show the in-meeting message,
        // updates the IM status and clears the one-time password.
        UserCache.getInstance().setMeetingIng(true);

        //同步IM中的会议状态为会议中
        NetEaseIMUtils.getInstance().setPriridexMeetingStatus(this,PriridexMeetingStatus.MEETING_STATUS_INMEETING,"");
        setTempPassword("");
    }

    @Override
    public void onBizLaunchFailure(String s, BizMeetingRateError bizMeetingRateError) {
        // Only the in-meeting flag is reset; the IM status is not changed here.
        UserCache.getInstance().setMeetingIng(false);
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Returning false tells Android that the menu click was not consumed.
        return false;
    }

    @Override
    public void clickYes(int type) {
        // Type 1 is the update dialog shown by showUpdateSuccess; its URL is opened with
        // ACTION_VIEW.
        if (type == 1) {//版本升级
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(presenter.getVersionModel().getUpdateUrl()));
            startActivity(intent);
        }
    }

    private void mClick() {

    }

}
