/*
 * Runs the join-meeting screen, which reads a meeting number and display name, asks the presenter
 * to look up the meeting, and joins through PririDexSDKUtils. A join happens only when the lookup
 * succeeds, camera and microphone permission are held, and a password has been entered if the
 * meeting has one. The fragment registers as a BizVideoService meeting-info listener while its
 * view is built and unregisters in onDestroy. SDK result codes arrive in meetingInformation, and
 * the launch callbacks keep UserCache's in-meeting flag current. meetingNo, mMeetingInfo and
 * password are shared state: the click handler, the lookup result and the password dialogs set
 * them, and each later join call reads them.
 */
package cn.priridex.bvnext.module.home.fragment;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.util.Locale;

import cn.priridex.bizconfvc.R;
import cn.priridex.bizconfvc.databinding.FragmentJoinBinding;
import cn.priridex.bizconfvc.databinding.JoinviewBinding;
import cn.priridex.bizconfvc.databinding.PublicToolbarBinding;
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
import cn.priridex.bvnext.module.base.BaseFragment;
import cn.priridex.bvnext.module.home.present.JoinPresenter;
import cn.priridex.bvnext.module.home.present.JoinView;
import cn.priridex.bvnext.module.view.dialog.CustomToast;
import cn.priridex.bvnext.module.view.dialog.DialogUtil;
import cn.priridex.bvnext.module.view.dialog.PopwindowUtil;
import cn.priridex.bvnextsdk.BizVideoService;
import cn.priridex.bvnextsdk.bean.BizMeetingRateError;
import cn.priridex.bvnextsdk.listener.Constants;
import cn.priridex.bvnextsdk.listener.PririDexMeetingInfoListener;
import cn.priridex.bvnextsdk.menum.BizExitReason;

import com.prj.sdk.util.NetworkUtil;
import com.prj.sdk.util.SharedPreferenceUtil;
import com.prj.sdk.util.StringUtil;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.OkHttpUtils;

public class FragmentJoin extends BaseFragment implements SDKInitialListener,
        PopwindowClickListener, JoinView, CompoundButton.OnCheckedChangeListener, PririDexMeetingInfoListener {

    /**
     * Last password typed into a password dialog; the 662 conflict retry sends it again, and it
     * stays null if no dialog was ever confirmed.
     */
    private String password;
    private JoinviewBinding joinviewBinding;
    private FragmentJoinBinding joinBinding;
    private PublicToolbarBinding toolbarBinding;
    /**
     * Localised messages loaded in initCommonLogic; they are null until the view has been created.
     */
    String meetingJoinFailed, joinMeetingSize, checkMeetingFalied, meeting_not_open1, meeting_not_open2;
    /**
     * Normalised meeting number (digits only), set by the join click; every join call and the
     * presenter lookup read it.
     */
    private String meetingNo;
    private Context context;
    /**
     * Created during field initialisation with this fragment as its JoinView, so it exists before
     * onCreate runs.
     */
    private JoinPresenter presenter = new JoinPresenter(this);
    /**
     * Permission request code; onRequestPermissionsResult resumes the join only for results
     * carrying 9900, and other codes go to the superclass only.
     */
    private int code = 9900;
    /**
     * Set by confInfoBymeetingNumber; getZak, handleMeetingJoin and onPermissionsCheckOk
     * dereference it, so they depend on a lookup having completed first.
     */
    private MeetingInfo mMeetingInfo = null;
    private boolean isForce = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // isZh needs a Context, which is available here because onCreate runs after the fragment
        // is attached.
        presenter.setZh(isZh(getContext()));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        joinBinding = FragmentJoinBinding.inflate(getLayoutInflater());
        // The toolbar and join panel are bound from views found inside the root; initCommonLogic
        // uses both, so this binding must come first.
        toolbarBinding = PublicToolbarBinding.bind(joinBinding.getRoot().findViewById(R.id.public_tool_bar));
        joinviewBinding = JoinviewBinding.bind(joinBinding.getRoot().findViewById(R.id.join_view));
        LinearLayout view = joinBinding.getRoot();
        // Kept for showToastMeetingIsExpire.
        context = getActivity();
        initCommonLogic(view);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels pending HTTP requests tagged with the presenter's class name, and the listener
        // removal stops SDK callbacks reaching a destroyed fragment.
        OkHttpUtils.getInstance().cancelTag(JoinPresenter.class.getName());
        BizVideoService.getInstance(getActivity()).removePririDexMeetingInfoListener(this);
    }

    @Override
    protected void initCommonLogic(View view) {
        super.initCommonLogic(view);
        meetingJoinFailed = getResources().getString(R.string.meetingJoinFailed);
        joinMeetingSize = getResources().getString(R.string.join_meeting_id_size);
        checkMeetingFalied = getResources().getString(R.string.check_meeting_falied);
        meeting_not_open1 = getResources().getString(R.string.meeting_not_open);
        meeting_not_open2 = getResources().getString(R.string.meeting_open_time);
        joinBinding.editMeetingid.setInputType(InputType.TYPE_CLASS_NUMBER);
        // Space and hyphen are accepted so grouped numbers can be typed; getFinalMeetingNo strips
        // them before validation.
        joinBinding.editMeetingid.setKeyListener(DigitsKeyListener.getInstance("0123456789 -"));
        toolbarBinding.toolbarBack.setVisibility(View.GONE);
        toolbarBinding.toolbarTitle.setText(R.string.join);
        toolbarBinding.toolbarSave.setVisibility(View.GONE);
        // Pairs with the removal in onDestroy.
        BizVideoService.getInstance(getActivity()).addPririDexMeetingInfoListener(this);
        joinBinding.editUsername.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                String et = editable.toString();
                // Pasted line breaks become spaces, so "Ann\nLee" becomes "Ann Lee". The setText
                // call fires this watcher again, but the new text has no newline, so the recursion
                // stops there.
                if (et.contains("\n")) {
                    String token = et.replaceAll("\n", " ");
                    joinBinding.editUsername.setText(token);
                    if (joinBinding.editUsername.getText().toString() != null) {
                        // setText moves the cursor, so it is put back at the end of the text.
                        joinBinding.editUsername.setSelection(joinBinding.editUsername.getText().toString().length());
                    }
                }
            }
        });
        // Prefilled after the watcher is attached, so a login name containing newlines is also
        // flattened.
        joinBinding.editUsername.setText(UserCache.getInstance().getLoginName());
        joinviewBinding.sbConnectVideo.setOnCheckedChangeListener(this);
        joinviewBinding.sbConnectVideo.setOnCheckedChangeListener(this);
        joinviewBinding.sbAutoMute.setOnCheckedChangeListener(this);
        initView();
        joinBinding.btnJoin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideEdit(v);
                // When offline, error 401 is shown before any field is read.
                if (!NetworkUtil.isNetworkAvailable()) {
                    FragmentJoin.this.showError(401, null, null);
                } else {
                    // Clears any webinar token before every attempt.
                    BizVideoService.getInstance(getActivity()).setWebinar_token("");
                    meetingNo = joinBinding.editMeetingid.getText().toString().trim();
                    String userName = joinBinding.editUsername.getText().toString().trim();          //获取用户名
                    // Both fields are required. The number is normalised before the length check,
                    // so "123-456 78901" becomes "12345678901" (11 digits) and passes, while 12
                    // digits gives info 406.
                    if (!StringUtil.isEmpty(meetingNo) && !StringUtil.isEmpty(userName)) {
                        meetingNo = getFinalMeetingNo(meetingNo);
                        if (FragmentJoin.this.meetingNo.length() > 11) {
                            FragmentJoin.this.showInfo(406, joinMeetingSize);
                        } else {
                            // Calls the fragment's own success callback directly, which starts the
                            // server lookup.
                            checkMeetingNumberSuccess(true);
                        }
                    } else {
                        CustomToast.show(meetingJoinFailed, Toast.LENGTH_SHORT);
                    }
                }
            }
        });
        joinBinding.btnMeetingList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideEdit(v);
                // The popup matches the width of the list background and drops below the
                // meeting-id field offset by (2, -5); the chosen number comes back through
                // popwindowClick.
                PopwindowUtil.getmInstance().showSelectNumberPoupWindow(FragmentJoin.this.getActivity(),
                        joinBinding.meetigListBackground.getWidth(),
                        FragmentJoin.this, PririDexSDKUtils.HISTORY_JOIN)
                        .showAsDropDown(joinBinding.editMeetingid, 2, -5);
            }
        });
        joinBinding.fragmentJoinView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the background only hides the keyboard.
                hideEdit(view);
            }
        });
    }

    private void initView() {
        updateView();
        updateCheckBoxes();
    }

    private void updateCheckBoxes() {
        // Returns early if any switch binding is null.
        if (joinviewBinding.sbConnectVoice == null || joinviewBinding.sbConnectVideo == null
                || joinviewBinding.sbAutoMute == null) {
            return;
        }
        // Each stored flag (default false) sets its switch, then the matching helper pushes it to
        // the SDK and writes it back to preferences.
        joinviewBinding.sbConnectVoice.setChecked(SharedPreferenceUtil.getInstance()
                .getBoolean("auto_connect_voice", false));
        isShowVoice(SharedPreferenceUtil.getInstance().getBoolean("auto_connect_voice", false));
        joinviewBinding.sbConnectVideo.setChecked(SharedPreferenceUtil.getInstance()
                .getBoolean("auto_open_camera", false));
        isShowVideo(SharedPreferenceUtil.getInstance().getBoolean("auto_open_camera", false));
        joinviewBinding.sbAutoMute.setChecked(SharedPreferenceUtil.getInstance().getBoolean("auto_mute", false));
        isAutomaticMute(SharedPreferenceUtil.getInstance().getBoolean("auto_mute", false));
    }

    @Override
    public void checkMeetingInfoNotOpen(String time) {
        // Hyphens in the start time become slashes before the time is placed between the two "not
        // open" strings.
        String startTime = time.replaceAll("-", "/");
        DialogUtil.showInfoDialog(getActivity(), meeting_not_open1 + startTime + meeting_not_open2);
    }

    @Override
    public void showToastMeetingIsExpire(String meetingNo) {
        // Shows whatever string is passed in, as-is.
        Toast.makeText(context, meetingNo, Toast.LENGTH_SHORT).show();
    }

    public boolean isZh(Context context) {
        Locale locale = context.getResources().getConfiguration().locale;
        String language = locale.getLanguage();
        // Tests the language code only, so "zh" gives true and "en" gives false.
        if (language.endsWith("zh")) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Removes every hyphen and space, e.g. "12-34 56" becomes "123456"; the contains checks only
     * skip the replace when the character is absent.
     */
    private String getFinalMeetingNo(String meetingId) {
        String result = meetingId;
        if (result.contains("-")) {
            result = result.replace("-", "");
        }
        if (result.contains(" ")) {
            result = result.replace(" ", "");
        }
        return result;
    }

    /**
     * Sets the SDK's auto-connect-VoIP option from the switch state and persists the state under
     * auto_connect_voice.
     */
    private void isShowVoice(boolean isChecked) {
        if (isChecked) {
            BizVideoService.getInstance(getActivity()).setAutoConnectVoIPWhenJoinMeeting(false);
        } else {
            BizVideoService.getInstance(getActivity()).setAutoConnectVoIPWhenJoinMeeting(true);
        }
        SharedPreferenceUtil.getInstance().setBoolean("auto_connect_voice", isChecked);
    }

    /**
     * Sets the SDK's close-camera option to match the switch and persists it under
     * auto_open_camera.
     */
    private void isShowVideo(boolean isChecked) {
        if (isChecked) {
            BizVideoService.getInstance(getActivity()).setMeetingSettingCloseCamera(true);
        } else {
            BizVideoService.getInstance(getActivity()).setMeetingSettingCloseCamera(false);
        }
        SharedPreferenceUtil.getInstance().setBoolean("auto_open_camera", isChecked);
    }

    /**
     * Shows the loading dialog, logs an analytics event, then joins with an empty password and the
     * HISTORY_JOIN type, but only when a login name is cached.
     */
    private void fragmentJoinMeeting(String meetingno, String username, boolean autoconnectvoice,
                                     boolean autoconnectvideo, String zak) {
        showLoadingDialog();
        MobclickAgent.onEvent(getActivity(), "join_joinMeeting");
        if (!TextUtils.isEmpty(UserCache.getInstance().getLoginName())) {
            PririDexSDKUtils.getInstance(getActivity()).joinMeeting(getActivity(),
                    username, meetingno, "", PririDexSDKUtils.HISTORY_JOIN,
                    UserCache.getInstance().getLoginName(), zak, 0);
        }
    }

    private boolean getConnectVoice() {
        // The result comes from whether the checked-indicator view is visible.
        boolean flag = joinBinding.joinCheckboxConnectVoiceChecked.getVisibility() == View.VISIBLE ? true : false;
        return flag;
    }

    private boolean getOpenVideo() {
        // The result comes from whether the video checked-indicator view is visible.
        boolean flag = joinBinding.joinCheckboxOpenVideoChecked.getVisibility() == View.VISIBLE ? true : false;
        return flag;
    }

    /**
     * The history-list icon is shown only when the stored "meetingIds" string is non-empty; it is
     * refreshed after history is saved or cleared.
     */
    public void updateView() {
        if (joinBinding.meetingIdsPopwindow == null) {
            return;
        }
        if (TextUtils.isEmpty(SharedPreferenceUtil.getInstance().getString("meetingIds"))) {
            joinBinding.meetingIdsPopwindow.setVisibility(View.GONE);
        } else {
            joinBinding.meetingIdsPopwindow.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void renderFragment() {
        Log.e("God", "render FragmenJoin");
        updateCheckBoxes();
        joinBinding.editUsername.setText(UserCache.getInstance().getLoginName());
    }

    @Override
    public void onFinish() {
        // Closes the loading dialog opened by showLoadingDialog.
        dismissLoadingDialog();
    }

    @Override
    public void popwindowClick() {
        // Fills the field with the number picked in the history popup.
        joinBinding.editMeetingid.setText(PopwindowUtil.getmInstance().getMeetingNumber());
    }

    @Override
    public void refreshHistoryImg() {
        // Runs after history changes: refreshes the icon and empties the field.
        updateView();
        joinBinding.editMeetingid.setText("");
    }

    private void hideEdit(View view) {
        // Hides the keyboard using the window token of the view that was tapped.
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    @Override
    public void checkMeetingNumberSuccess(boolean success) {
        if (success) {
            // cache meetingId in memory
            MemoryVariables.getInstance().setTempMeetingId(joinBinding.editMeetingid.getText().toString().trim());
            //获取用户
            String userId = UserCache.getInstance().getUserId();
            // The lookup uses the normalised number; the fragment's JoinView callbacks handle what
            // follows.
            presenter.getConfInfoBymeetingNumber(meetingNo, userId);
        } else {
            // A failed check shows info 407.
            showInfo(407, checkMeetingFalied);
        }
    }

    public void saveHisttoryMeetingInfo() {
        // Saves the number into the HISTORY_JOIN list, then updates the history icon; called when
        // meetingInformation reports success.
        PririDexSDKUtils.getInstance(getActivity()).saveMeetingIdToSP(PririDexSDKUtils.HISTORY_JOIN);
        updateView();
    }

    /**
     * 入会后是否自动静音
     *
     * @param isChecked
     */
    private void isAutomaticMute(boolean isChecked) {
        // Sets the SDK's mute-on-join option from the switch and persists it under auto_mute.
        if (isChecked) {
            BizVideoService.getInstance(getActivity()).setMuteMyMicrophoneWhenJoinMeeting(true);
        } else {
            BizVideoService.getInstance(getActivity()).setMuteMyMicrophoneWhenJoinMeeting(false);
        }
        SharedPreferenceUtil.getInstance().setBoolean("auto_mute", isChecked);
    }


    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Ignores other request codes. When the first result is granted, it re-runs
        // confInfoBymeetingNumber with the stored info, which checks permissions again and
        // continues the join.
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
    public void confInfoBymeetingNumber(MeetingInfo mMeetingInfo) {
        Logutil.logi(TAG, "FragementJoin confInfoBymeetingNumber=" + UserCache.getInstance().getLoginName());
        // Stored so that the permission path, getZak and handleMeetingJoin can use it later.
        this.mMeetingInfo = mMeetingInfo;
        if (this.mMeetingInfo.getStatus() == Constants.JSON_RESULT_SUCCESS) {
            // If camera or microphone is missing, both are requested and the method stops; the
            // join resumes from onRequestPermissionsResult or onPermissionsCheckOk.
            if (!checkPermission(Manifest.permission.CAMERA) || !checkPermission(Manifest.permission.RECORD_AUDIO)) {
                requestMultiplePermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO});
            } else {
                // An isBingfa value of 1 turns on the SDK's concurrent-meeting image; any other
                // value turns it off.
                if (mMeetingInfo.getIsBingfa() == 1) {
                    BizVideoService.getInstance(this.getActivity()).setConCurrenceMeeingShowImg(this.getActivity(), true);
                } else {
                    BizVideoService.getInstance(this.getActivity()).setConCurrenceMeeingShowImg(getActivity(), false);
                }
                //是否是主会场
                if (mMeetingInfo.getIsHost() == 1) {
                    PririDexSDKUtils.getInstance(getActivity()).joinMeeting(getActivity(),
                            joinBinding.editUsername.getText().toString(),
                            meetingNo,
                            "",
                            0,
                            UserCache.getInstance().getLoginName(), getZak(),
                            0);
                } else {
                    handleMeetingJoin();
                }
            }
        } else if (mMeetingInfo.getStatus() == 402) {
            ToastUtil.show(getResources().getString(R.string.error_toast_meeting_not_fund));
        } else {
            ToastUtil.show("状态码" + mMeetingInfo.getStatus());
        }
    }

    private String getZak() {
        // Hosts use the meeting's zak and everyone else uses the cached user zak; this needs
        // mMeetingInfo to be non-null.
        return mMeetingInfo.getIsHost() == 1 ? mMeetingInfo.getZak() : UserCache.getInstance().getZak();
    }

    private void handleMeetingJoin() {
        // With no password it joins straight away with an empty one. Otherwise it prompts, stores
        // the entered text so a later conflict retry can send it again, and joins with it.
        if (TextUtils.isEmpty(mMeetingInfo.getPassword())) {
            PririDexSDKUtils.getInstance(getActivity()).joinMeeting(getActivity(),
                    joinBinding.editUsername.getText().toString(),
                    meetingNo,
                    "",
                    0,
                    UserCache.getInstance().getLoginName(), getZak(),
                    0);
        } else {
            String text = getResources().getString(R.string.hint_login_key);
            DialogUtil.passwordMeetingDialog(getActivity(), text, new DialogInputParties() {
                @Override
                public void inputPartiesSure(String passwordText) {
                    setPassword(passwordText);
                    PririDexSDKUtils.getInstance(getActivity()).joinMeeting(getActivity(),
                            joinBinding.editUsername.getText().toString(),
                            meetingNo,
                            passwordText,
                            0,
                            UserCache.getInstance().getLoginName(), getZak(),
                            0);
                }
            });
        }
    }

    public String getPassword() {
        return this.password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    @Override
    protected void onPermissionsCheckOk() {
        // Repeats the host or non-host branch of confInfoBymeetingNumber once the base class
        // reports the permissions granted.
        if (mMeetingInfo.getIsHost() == 1) {
            PririDexSDKUtils.getInstance(getActivity()).joinMeeting(getActivity(),
                    joinBinding.editUsername.getText().toString(),
                    meetingNo,
                    "",
                    0,
                    UserCache.getInstance().getLoginName(), getZak(),
                    0);
        } else {
            handleMeetingJoin();
        }
    }

    @Override
    public void meetingInformation(int i, String s) {
        Logutil.logi(TAG, " i = " + i + "s" + s);
        // Code 662 (conflict) asks for confirmation; confirming rejoins with the last password and
        // a final argument of 1, where every other join passes 0.
        if (662 == i) {
            DialogUtil.meetingConflictDialog(getActivity(), new DialogClickListener() {
                @Override
                public void onConfirmClick() {
                    PririDexSDKUtils.getInstance(getActivity()).joinMeeting(getActivity(),
                            joinBinding.editUsername.getText().toString(),
                            meetingNo,
                            getPassword(),
                            0,
                            UserCache.getInstance().getLoginName(), getZak(),
                            1);
                }

                @Override
                public void onCancelClick() {
                }
            });
        } else if (661 == i) {
            // Codes 661, 663 and 668 only show a toast.
            ToastUtil.show(getResources().getString(R.string.api_string_error_661));
        } else if (663 == i) {
            ToastUtil.show(getResources().getString(R.string.toast_last_amount));
        } else if (665 == i || 666 == i) {
            // Codes 665 and 666 show different messages, then reprompt for the password and rejoin
            // with it.
            String tip = getResources().getString(R.string.pass_error_reinput);
            String text;
            if (665 == i) {
                text = getResources().getString(R.string.api_string_error_665);
            } else {
                text = getResources().getString(R.string.api_string_error_666);
            }
            DialogUtil.passwordMeetingDialog(getActivity(), text, new DialogInputParties() {
                @Override
                public void inputPartiesSure(String passwordText) {
                    setPassword(passwordText);
                    PririDexSDKUtils.getInstance(getActivity()).joinMeeting(getActivity(),
                            joinBinding.editUsername.getText().toString(),
                            meetingNo,
                            getPassword(),
                            0,
                            UserCache.getInstance().getLoginName(), getZak(),
                            0);
                }
            });
        } else if (Constants.JSON_RESULT_SUCCESS == i) {
            // On success, the number is added to the join history.
            saveHisttoryMeetingInfo();
        } else if (668 == i) {
            ToastUtil.show(getResources().getString(R.string.api_string_error_668));
        } else {
            // Any unlisted code is passed to showInfoDialogExt as-is.
            DialogUtil.showInfoDialogExt(getActivity(), i);
        }
    }

    @Override
    public void onBizLaunchSuccess(String meetingId) {
        // 入会成功的回调
        UserCache.getInstance().setMeetingIng(true);
    }

    @Override
    public void onBizLaunchCancel(String meetingId) {
        // 入会取消的回调
        UserCache.getInstance().setMeetingIng(false);
    }

    @Override
    public void onBizLaunchFailure(String meetingId, BizMeetingRateError reason) {
        // 入会失败的回调
        UserCache.getInstance().setMeetingIng(false);
    }

    @Override
    public void onTick(boolean b, String s1, String s2, String s3, String s4, String s5) {

    }

    @Override
    public void onBizExited(BizExitReason bizExitReason) {
        UserCache.getInstance().setMeetingIng(false);
    }
}
