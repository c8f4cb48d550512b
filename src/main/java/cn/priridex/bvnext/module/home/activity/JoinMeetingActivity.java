/*
 * Lets the user type a meeting number and display name, set join-time audio, camera and mute
 * options, and then join the meeting. A Join tap checks the network, strips hyphens and spaces
 * from the number and passes it to JoinPresenter. The lookup result returns through
 * confInfoBymeetingNumber, which checks camera and audio permissions and then joins directly as
 * host or goes through the password step. The SDK then reports the join result to
 * meetingInformation, which shows errors, asks again for a password, or saves the number to
 * history. meetingNo, mMeetingInfo and password are kept as fields so that later retries and
 * permission callbacks can reuse them.
 */
package cn.priridex.bvnext.module.home.activity;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;
import android.widget.Toast;

import java.util.Locale;

import cn.priridex.bizconfvc.R;
import cn.priridex.bizconfvc.databinding.ActivityJoinMeetingBinding;
import cn.priridex.bizconfvc.databinding.PublicToolbarCancelBinding;
import cn.priridex.bvnext.application.MemoryVariables;
import cn.priridex.bvnext.application.UserCache;
import cn.priridex.bvnext.common.interfaces.DialogClickListener;
import cn.priridex.bvnext.common.interfaces.DialogInputParties;
import cn.priridex.bvnext.common.interfaces.PopwindowClickListener;
import cn.priridex.bvnext.common.interfaces.SDKInitialListener;
import cn.priridex.bvnext.common.util.PririDexSDKUtils;
import cn.priridex.bvnext.common.util.Logutil;
import cn.priridex.bvnext.common.util.ToastUtil;
import cn.priridex.bvnext.entity.MeetingInfo;
import cn.priridex.bvnext.im.utils.CommonUtils;
import cn.priridex.bvnext.im.view.SwitchButton;
import cn.priridex.bvnext.module.base.BaseActivity;
import cn.priridex.bvnext.module.home.present.JoinPresenter;
import cn.priridex.bvnext.module.home.present.JoinView;
import cn.priridex.bvnext.module.view.dialog.CustomToast;
import cn.priridex.bvnext.module.view.dialog.DialogUtil;
import cn.priridex.bvnext.module.view.dialog.PopwindowUtil;
import cn.priridex.bvnextsdk.AudioServers;
import cn.priridex.bvnextsdk.BizVideoService;
import cn.priridex.bvnextsdk.bean.BizMeetingRateError;
import cn.priridex.bvnextsdk.listener.Constants;
import cn.priridex.bvnextsdk.listener.PririDexMeetingInfoListener;
import cn.priridex.bvnextsdk.menum.BizExitReason;

import com.prj.sdk.util.NetworkUtil;
import com.prj.sdk.util.SharedPreferenceUtil;
import com.prj.sdk.util.StringUtil;

/**
 * 加入会议的界面
 */
public class JoinMeetingActivity extends BaseActivity implements SDKInitialListener, PopwindowClickListener, JoinView, CompoundButton.OnCheckedChangeListener,PririDexMeetingInfoListener {
    /**
     * The presenter gets this activity as its JoinView, so its lookup results come back through
     * callbacks such as confInfoBymeetingNumber and checkMeetingInfoNotOpen.
     */
    private JoinPresenter presenter = new JoinPresenter(this);
    /**
     * Holds the number with hyphens and spaces removed, set by the Join click; every later
     * joinMeeting call uses it, including the retries in meetingInformation.
     */
    private String meetingNo;
    private ActivityJoinMeetingBinding joinBinding;
    private PublicToolbarCancelBinding toolbarBinding;
    /**
     * Request code checked in onRequestPermissionsResult; results with any other code are ignored
     * here.
     */
    private int code = 9900;
    /**
     * Latest lookup result. getZak, handleMeetingJoin and onPermissionsCheckOk read it without a
     * null check, so confInfoBymeetingNumber must have stored it first.
     */
    private MeetingInfo mMeetingInfo = null;
    private boolean isForce = false;
    private Context context;
    /**
     * These messages are read from resources in onCreate, before any click handler can use them.
     */
    String meetingJoinFailed;
    String joinMeetingSize;
    String checkMeetingFalied;
    String meeting_not_open1;
    String meeting_not_open2;
    SwitchButton connectVoice ;
    SwitchButton openVideo;
    SwitchButton join_checkbox_automute_checked;
    /**
     * Last password the user entered. The conflict-confirm retry in meetingInformation sends it
     * again.
     */
    private String password;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        joinBinding = ActivityJoinMeetingBinding.inflate(getLayoutInflater());
        // The toolbar is an included layout, so it is bound from the view with id public_tool_bar
        // inside the inflated root.
        toolbarBinding = PublicToolbarCancelBinding.bind(joinBinding.getRoot().findViewById(R.id.public_tool_bar));
        meetingJoinFailed=getResources().getString(R.string.meetingJoinFailed);
        joinMeetingSize=getResources().getString(R.string.join_meeting_id_size);
        checkMeetingFalied=getResources().getString(R.string.check_meeting_falied);
        meeting_not_open1=getResources().getString(R.string.meeting_not_open);
        meeting_not_open2=getResources().getString(R.string.meeting_open_time);
        setContentView(joinBinding.getRoot());
        // Registers for SDK meeting callbacks; onDestroy removes the same listener.
        BizVideoService.getInstance(JoinMeetingActivity.this).addPririDexMeetingInfoListener(this);
        // initLogic and initView both read the bindings created above, so they run only after
        // inflation.
        initLogic();
        initView();
        mOnClick();
    }

    @Override
    protected void onDestroy() {
        BizVideoService.getInstance(JoinMeetingActivity.this).removePririDexMeetingInfoListener(this);
        super.onDestroy();
    }

    @Override
    protected void initLogic() {
        super.initLogic();
        toolbarBinding.toolbarBack.setText(getResources().getString(R.string.back));
        toolbarBinding.toolbarTitle.setText(getResources().getString(R.string.join));
        toolbarBinding.toolbarSave.setVisibility(View.GONE);
        // Pre-fills the display name with the cached login name; the user can still edit it before
        // joining.
        joinBinding.editUsername.setText(UserCache.getmInstance().getLoginName());
        toolbarBinding.toolbarBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Connects each switch to the matching join-time setting, sets up the Join and history
     * buttons, and then fills the history toggle and switch states from stored values.
     */
    private void initView() {
        connectVoice = joinBinding.joinCheckboxConnectVoiceChecked;
        openVideo = joinBinding.joinCheckboxOpenVideoChecked;
        join_checkbox_automute_checked = joinBinding.joinCheckboxAutomuteChecked;
        // Each listener ignores the passed flag and rereads isChecked inside its helper, so the
        // helper and the switch always agree.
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
        joinBinding.btnJoin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When isFastClick returns false the tap is dropped, so a quick double tap does
                // not start two lookups.
                if (!CommonUtils.isFastClick()) {
                    return;
                }
                hideEdit(v);
                if (!NetworkUtil.isNetworkAvailable()) {
                    showError(401, null, null);
                    return;
                }
                // Clears any webinar token before each join attempt.
                BizVideoService.getInstance(JoinMeetingActivity.this).setWebinar_token("");
                meetingNo = joinBinding.editMeetingid.getText().toString().trim();
                String username = joinBinding.editUsername.getText().toString().trim();

                // Both fields are trimmed first, so input made only of spaces counts as empty and
                // shows meetingJoinFailed.
                if (StringUtil.isEmpty(meetingNo) || StringUtil.isEmpty(username)) {
                    CustomToast.show(meetingJoinFailed, Toast.LENGTH_SHORT);
                } else {
                    //检查会议号内容。
                    meetingNo = getFinalMeetingNo(meetingNo);//获取去除英文破折号和空格后的最终会议号
                    // Example: "123-456 7890" becomes "1234567890", length 10, and goes on to the
                    // lookup; any number longer than 11 characters after stripping shows the size
                    // message with code 406.
                    if (meetingNo.length() > 11){
                        showInfo(406, joinMeetingSize);
                    }else{
                        // The number is treated as valid right here, so this goes straight to the
                        // presenter lookup.
                        checkMeetingNumberSuccess(true);
                    }
                }
            }
        });
        joinBinding.btnMeetingList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideEdit(v);
                // The popup is as wide as the history background and is anchored under the number
                // field. This activity is its click listener, so a pick comes back through
                // popwindowClick and history changes through refreshHistoryImg.
                PopwindowUtil.getmInstance().showSelectNumberPoupWindow(JoinMeetingActivity.this,
                        joinBinding.meetigListBackground.getWidth(), JoinMeetingActivity.this, PririDexSDKUtils.HISTORY_JOIN)
                        .showAsDropDown(joinBinding.editMeetingid, 2, -5);
            }
        });
        joinBinding.fragmentJoinView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideEdit(v);
            }
        });
        updateView();
        updateCheckBoxes();
    }

    private void mOnClick() {

    }

    /**
     * Copies the auto-mute switch state into the SDK mute-on-join setting.
     */
    private void isAutoaticMute(){
        if(join_checkbox_automute_checked.isChecked()){
            BizVideoService.getInstance(JoinMeetingActivity.this).setMuteMyMicrophoneWhenJoinMeeting(true);
        }else {
            BizVideoService.getInstance(JoinMeetingActivity.this).setMuteMyMicrophoneWhenJoinMeeting(false);
        }
    }
    private void isShowVoice(){
        // Copies the voice switch into the AudioServers setting that controls whether VoIP
        // connects automatically on join.
        if(connectVoice.isChecked()){
            AudioServers.getInstance(JoinMeetingActivity.this).setAutoConnectVoIPWhenJoinMeeting(true);
        }else{
            AudioServers.getInstance(JoinMeetingActivity.this).setAutoConnectVoIPWhenJoinMeeting(false);
        }
    }

    private void isShowVideo(){
        // A checked switch sets the SDK close-camera setting to true, and an unchecked one sets it
        // to false.
        if(openVideo.isChecked()){
            BizVideoService.getInstance(JoinMeetingActivity.this).setMeetingSettingCloseCamera(true);
        }else{
            BizVideoService.getInstance(JoinMeetingActivity.this).setMeetingSettingCloseCamera(false);
        }
    }

    /**
     * Reads all three stored values from BizVideoService, so the switches show the saved settings
     * when the screen opens.
     */
    private void updateCheckBoxes() {
        boolean connectVoiceBoolean = BizVideoService.getInstance(JoinMeetingActivity.this).isAutoConnectVoIPWhenJoinMeeting();
        boolean openVideoBoolean = BizVideoService.getInstance(JoinMeetingActivity.this).isMeetingSettingCloseCamera();
        boolean autoBoolean = BizVideoService.getInstance(JoinMeetingActivity.this).isMuteMyMicrophoneWhenJoinMeeting();
        connectVoice.setChecked(connectVoiceBoolean);
        openVideo.setChecked(openVideoBoolean);
        join_checkbox_automute_checked.setChecked(autoBoolean);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

    }

    @Override
    public void checkMeetingInfoNotOpen(String startTime) {
        // Every hyphen in the start time becomes a slash, and the result is placed between the two
        // cached "not open" strings.
        DialogUtil.showInfoDialog(this, meeting_not_open1 + startTime.replaceAll("-", "/") + meeting_not_open2);
    }

    @Override
    public void showToastMeetingIsExpire(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Checks whether the language code of the current configuration ends with "zh"; for example
     * "zh" returns true and "en" returns false.
     */
    public boolean isZh(Context context) {
        Locale locale = context.getResources().getConfiguration().locale;
        String language = locale.getLanguage();
        if (language.endsWith("zh")) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Removes every hyphen and then every space; the contains checks only skip a replace that has
     * nothing to do. Example: "12 3-45" becomes "12345".
     */
    private String getFinalMeetingNo(String meetingNo) {
        //去除英文破折号
        if (meetingNo.contains("-")) {
            meetingNo = meetingNo.replace("-","");
        }
        //去除空格
        if (meetingNo.contains(" ")) {
            meetingNo = meetingNo.replace(" ","");
        }
        return meetingNo;
    }

    /**
     * Shows the history toggle only when something is stored under "meetingIds"; if the binding
     * has no such view it returns at once.
     */
    public void updateView() {
        if (joinBinding.meetingIdsPopwindow == null){
            return;
        }
        String meetingIds = SharedPreferenceUtil.getInstance().getString("meetingIds");
        if (TextUtils.isEmpty(meetingIds)) {
            joinBinding.meetingIdsPopwindow.setVisibility(View.GONE);
        } else {
            joinBinding.meetingIdsPopwindow.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onFinish() {
        dismissLoadingDialog();
    }



    @Override
    public void popwindowClick() {
        // Fills the number field with the number picked in the history popup.
        joinBinding.editMeetingid.setText(PopwindowUtil.getmInstance().getMeetingNumber());
    }

    @Override
    public void refreshHistoryImg() {
        updateView();
        // After the history list changes, the toggle is updated and the number field is cleared.
        joinBinding.editMeetingid.setText("");
    }

    private void hideEdit(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the soft keyboard for the window that holds the given view.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    @Override
    public void checkMeetingNumberSuccess(boolean isSuccessCheckMeetingNumber) {
        if (isSuccessCheckMeetingNumber) {
            // The temp id stores the raw field text, which may still contain hyphens or spaces,
            // while the presenter receives the stripped meetingNo.
            MemoryVariables.getInstance().setTempMeetingId(joinBinding.editMeetingid.getText().toString().trim());
            String userId= UserCache.getInstance().getUserId();
            presenter.getConfInfoBymeetingNumber(meetingNo, userId);
        } else {
            // A failed check shows checkMeetingFalied with code 407.
            showInfo(407, checkMeetingFalied);
        }
    }

    public void saveHisttoryMeetingInfo() {
        // Uses the same HISTORY_JOIN that is passed when opening the history popup.
        PririDexSDKUtils.getInstance(JoinMeetingActivity.this).saveMeetingIdToSP(PririDexSDKUtils.HISTORY_JOIN);
        updateView();
    }

    /**
     * Sets the SDK mute-on-join flag and also saves the choice under "auto_mute" in shared
     * preferences.
     */
    private void isAutomaticMute(boolean usMute) {
        //存储
        if (usMute) {
            BizVideoService.getInstance(JoinMeetingActivity.this).setMuteMyMicrophoneWhenJoinMeeting(true);
        } else {
            BizVideoService.getInstance(JoinMeetingActivity.this).setMuteMyMicrophoneWhenJoinMeeting(false);
        }
        SharedPreferenceUtil.getInstance().setBoolean("auto_mute", usMute);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first grant result is checked. When it is granted, the stored mMeetingInfo is
        // run through confInfoBymeetingNumber again, so the permission check and the join repeat.
        if (requestCode == code) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Logutil.logi("ZG", "onRequestPermissionsResult");
                confInfoBymeetingNumber(mMeetingInfo);
            } else {
                ToastUtil.show(getResources().getString(R.string.toast_set_audio_video_permissions));
            }
        }
    }

    @Override
    public void confInfoBymeetingNumber(MeetingInfo meetingInfo) {
        Logutil.logi(TAG, "FragementJoin confInfoBymeetingNumber=" + UserCache.getInstance().getLoginName());
        mMeetingInfo = meetingInfo;
        // Success goes on to the permission and join steps, status 402 means the meeting was not
        // found, and any other status is shown as a toast with its number.
        if (meetingInfo.getStatus()  == Constants.JSON_RESULT_SUCCESS) {
            // Camera and record-audio must both be granted. Otherwise both are requested, and the
            // join continues through onRequestPermissionsResult or onPermissionsCheckOk.
            if (checkPermission(Manifest.permission.CAMERA) && checkPermission(Manifest.permission.RECORD_AUDIO)) {
                // An isBingfa value of 1 turns the SDK concurrent-meeting image on; any other
                // value turns it off.
                if (meetingInfo.getIsBingfa() == 1){
                    BizVideoService.getInstance(JoinMeetingActivity.this).setConCurrenceMeeingShowImg(JoinMeetingActivity.this, true);
                }else {
                    BizVideoService.getInstance(JoinMeetingActivity.this).setConCurrenceMeeingShowImg(JoinMeetingActivity.this, false);
                }

                // A host joins at once with an empty password and a final argument of 0; anyone
                // else goes through handleMeetingJoin.
                if (meetingInfo.getIsHost() == 1) {
                    PririDexSDKUtils.getInstance(JoinMeetingActivity.this).joinMeeting(this, joinBinding.editUsername.getText().toString(), meetingNo, "", 0,
                            UserCache.getInstance().getLoginName(), getZak(),0);
                } else {
                    handleMeetingJoin();
                }
            }else {
                requestMultiplePermissions(
                    new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO});
            }
            } else if (meetingInfo.getStatus() == 402) {
                //会议不存在
                ToastUtil.show(getResources().getString(R.string.error_toast_meeting_not_fund));
            } else {
                //其它状态
                ToastUtil.show("状态码" + meetingInfo.getStatus());
            }
        }

    /**
     * A host uses the zak from the meeting lookup, and anyone else uses the zak stored in the user
     * cache.
     */
    private String getZak() {
        if (mMeetingInfo.getIsHost() == 1){
            return mMeetingInfo.getZak();
        }else {
            return UserCache.getInstance().getZak();
        }
    }

    private void handleMeetingJoin() {
        // With no meeting password the user joins at once. Otherwise a dialog asks for one, and
        // the entered text is stored and sent, so a later conflict retry can reuse it.
        if (TextUtils.isEmpty(mMeetingInfo.getPassword())) {
            PririDexSDKUtils.getInstance(JoinMeetingActivity.this).joinMeeting(this, joinBinding.editUsername.getText().toString(), meetingNo, "", 0,
                    UserCache.getInstance().getLoginName(), getZak(),0);
        } else {
            DialogUtil.passwordMeetingDialog(JoinMeetingActivity.this, getResources().getString(R.string.hint_login_key), new DialogInputParties() {
                @Override
                public void inputPartiesSure(String inputParties) {
                    setPassword(inputParties);
                    PririDexSDKUtils.getInstance(JoinMeetingActivity.this).joinMeeting(JoinMeetingActivity.this, joinBinding.editUsername.getText().toString(), meetingNo, inputParties, 0,
                            UserCache.getInstance().getLoginName(), getZak(),0);
                }
            });
        }
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    @Override
    public void meetingInformation(int i, String s) {
        Logutil.logi(TAG, "啊啊啊 i = " + i + "s"+s);
        if (i == 662){
            DialogUtil.meetingConflictDialog(this, new DialogClickListener() {
                @Override
                public void onCancelClick() {

                }

                @Override
                public void onConfirmClick() {
                    // This retry differs from the first join only in its final argument of 1 and
                    // in reusing getPassword().
                    PririDexSDKUtils.getInstance(JoinMeetingActivity.this).joinMeeting(JoinMeetingActivity.this, joinBinding.editUsername.getText().toString(),
                            meetingNo, getPassword(), 0, UserCache.getInstance().getLoginName(), getZak(),1);
                }
            });
        } else if (i == 661){
            ToastUtil.show(getResources().getString(R.string.api_string_error_661));
        }else if (i == 663){
            ToastUtil.show(getResources().getString(R.string.toast_last_amount));
        }else if (i == 665 || i== 666){
            String wrong_pass = getResources().getString(R.string.pass_error_reinput);
            String tip = "";
            if (i== 665){
                tip = getResources().getString(R.string.api_string_error_665);
            }else if (i== 666){
                tip = getResources().getString(R.string.api_string_error_666);
            }
            DialogUtil.passwordMeetingDialog(this, tip, new DialogInputParties() {
                @Override
                public void inputPartiesSure(String inputParties) {
                    setPassword(inputParties);
                    PririDexSDKUtils.getInstance(JoinMeetingActivity.this).joinMeeting(JoinMeetingActivity.this, joinBinding.editUsername.getText().toString(),
                            meetingNo, getPassword(), 0, UserCache.getInstance().getLoginName(), getZak(),0);
                }
            });
        }  else if (Constants.JSON_RESULT_SUCCESS == i) {
            saveHisttoryMeetingInfo();
        }else if (668 == i){
            ToastUtil.show(getResources().getString(R.string.api_string_error_668));
        }  else {
            DialogUtil.showInfoDialogExt(this, i);
        }
    }

    @Override
    public void onBizExited(BizExitReason exitReason) {
        // The in-meeting flag in UserCache becomes true only on launch success; exit, cancel and
        // failure all set it to false.
        UserCache.getInstance().setMeetingIng(false);
    }

    @Override
    public void onBizLaunchCancel(String errorMsg) {
        UserCache.getInstance().setMeetingIng(false);
    }

    @Override
    public void onBizLaunchSuccess(String successMsg) {
        UserCache.getInstance().setMeetingIng(true);
    }

    @Override
    public void onBizLaunchFailure(String failureMsg, BizMeetingRateError error) {
        UserCache.getInstance().setMeetingIng(false);
    }

    @Override
    protected void onPermissionsCheckOk() {
        // The base class calls this once the permissions are confirmed, and it follows the same
        // host or non-host branch as confInfoBymeetingNumber, so mMeetingInfo must already be set.
        if (mMeetingInfo.getIsHost() == 1) {
            PririDexSDKUtils.getInstance(JoinMeetingActivity.this).joinMeeting(this, joinBinding.editUsername.getText().toString(), meetingNo, "", 0,
                   UserCache.getInstance().getLoginName(), getZak(),0);
        } else {
            handleMeetingJoin();
        }
    }

    @Override
    public void onTick(boolean b, String s, String s1, String s2, String s3, String s4) {

    }
}
