/*
 * Shows one scheduled meeting, looked up by the "meetingNumber" intent extra, and lets the user
 * start or join it, share invitations, add it to a calendar, invite rooms, edit it or delete it.
 * onCreate builds the view bindings, registers this screen as an SDK meeting-info listener and
 * calls initLogic. initLogic wires the clicks and sends the first lookup to
 * DetailMeetingPresenter. The DetailMeetingView callbacks then fill the views. The shared field
 * clickIndex records which action a pending request belongs to, so showDetailMeeting and
 * showMeetingInfo know whether a reply should only refresh the screen or also open edit, delete or
 * the meeting launch. The SDK launch callbacks keep the UserCache in-meeting flag in step.
 */
package cn.priridex.bvnext.module.home.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.priridex.bizconfvc.R;
import cn.priridex.bizconfvc.databinding.ActivityMeetingDetailBinding;
import cn.priridex.bizconfvc.databinding.LayoutBottomEnterBinding;
import cn.priridex.bizconfvc.databinding.PublicDetailSettingBinding;
import cn.priridex.bizconfvc.databinding.PublicMeetingToolbarBinding;
import cn.priridex.bvnext.application.CheckPermission;
import cn.priridex.bvnext.application.UserCache;
import cn.priridex.bvnext.common.interfaces.DialogClickListener;
import cn.priridex.bvnext.common.util.PririDexSDKUtils;
import cn.priridex.bvnext.common.util.Logutil;
import cn.priridex.bvnext.common.util.MessageUtils;
import cn.priridex.bvnext.common.util.TimeUtil;
import cn.priridex.bvnext.common.util.TimeZoneUtil;
import cn.priridex.bvnext.common.util.ToastUtil;
import cn.priridex.bvnext.common.util.WechatUtil;
import cn.priridex.bvnext.entity.BvRoomsByConfNo;
import cn.priridex.bvnext.entity.Meeting;
import cn.priridex.bvnext.entity.MeetingInfo;
import cn.priridex.bvnext.im.activity.ContactsInvitationActivity;
import cn.priridex.bvnext.im.utils.CommonUtils;
import cn.priridex.bvnext.im.view.SwitchButton;
import cn.priridex.bvnext.im.view.bottomdialog.MorePopDialog;
import cn.priridex.bvnext.im.view.bottomdialog.SharePopDialog;
import cn.priridex.bvnext.module.appointment.activity.AddToCaledarActivity;
import cn.priridex.bvnext.module.appointment.activity.CompileBvRoomsActivity;
import cn.priridex.bvnext.module.base.BaseActivity;
import cn.priridex.bvnext.module.home.present.DetailMeetingPresenter;
import cn.priridex.bvnext.module.home.present.DetailMeetingView;
import cn.priridex.bvnext.module.personal.activity.MeetingEditActivity;
import cn.priridex.bvnext.module.personal.presenter.MeetingEditPresenter;
import cn.priridex.bvnext.module.setting.activity.UserMessageActivity;
import cn.priridex.bvnext.module.view.dialog.DialogUtil;
import cn.priridex.bvnextsdk.BizVideoService;
import cn.priridex.bvnextsdk.bean.BizMeetingRateError;
import cn.priridex.bvnextsdk.listener.Constants;
import cn.priridex.bvnextsdk.listener.PririDexMeetingInfoListener;
import cn.priridex.bvnextsdk.menum.BizExitReason;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.prj.sdk.util.DateUtil;
import com.prj.sdk.util.NetworkUtil;
import com.prj.sdk.util.SharedPreferenceUtil;
import com.prj.sdk.util.StringUtil;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Acts as the presenter's view, as the SDK listener for meeting results and launch events, and as
 * the callback target for the calendar permission check.
 */
public class DetailMeetingActivity extends BaseActivity implements DetailMeetingView, PririDexMeetingInfoListener, CheckPermission.PermissionCallback {

    /**
     * The root binding; the other three bindings are bound to sub-layouts found inside its root in
     * onCreate.
     */
    private ActivityMeetingDetailBinding binding;
    private PublicDetailSettingBinding detailSettingBinding;
    private PublicMeetingToolbarBinding toolbarBinding;
    private LayoutBottomEnterBinding enterBinding;
    TextView toolBarBack;
    TextView toolBarTitle;
    ImageView toolBarShare;
    ImageView toolBarMore;


    /**
     * These message strings stay empty until initLogic loads them from resources.
     */
    String request_modify_meeting_success = "";
    String request_modify_meeting_no_durations = "";
    String request_modify_meeting_error = "";
    String request_modify_meeting_conflict = "";
    String invalid_time_select_early = "";
    String optional = "";
    String yes = "";
    String no = "";


    TextView conf_Name;
    TextView conf_before_time;
    TextView cycle_type;
    TextView time_start;
    TextView time_end;
    TextView date_start;
    TextView date_end;
    TextView date_area;
    TextView tv_meeting_number;       //会议ID
    Button btn_enter_meeting;         //进入会议按钮
    LinearLayout linear_cyle;    //如果是循环周期会议，需要显示
    TextView meeting_time_long; //会议时长

    /*-----------会议设置-----------*/
    LinearLayout ll_livecompany;   //有“公司直播” 权限的用户，如果新建会议时选择了“公司直播”。
    LinearLayout ll_livediytuiliudata;//当用户选择了diy推流，显示数据
    LinearLayout ll_livediytuiliu;//当新建时选择了diy推流
    //--会议设置--
    SwitchButton sb_watermark;//屏幕水印
    SwitchButton sb_host_video_open;   //入会时主持人视频开启
    SwitchButton sb_participants_video_open;//入会时参会者视频开启
    TextView conf_password;//进入会议密码
    SwitchButton sb_allow_front_moderator;//与会者加入之前主持人允许选项
    CheckBox cb_livecompany;    //公司直播选项
    CheckBox cb_livediytuiliu; //直播权限cb按钮diy推流
    EditText et_videoStreamUrl;//视频流地址
    EditText et_videoStreamSecretKey;//视频流密匙
    EditText et_livingUrl; //直播地址
    SwitchButton sb_interpretation;                 //同声传译选项
    SwitchButton sb_waitingroom;                    //等候室选项
    SwitchButton sb_interactivelive;  //互动直播选择按钮
    RelativeLayout rl_interactivelive; //互动直播
    RelativeLayout rl_watermark; //会议水印
    SwitchButton sb_loginzoom; //登录zoom
    RelativeLayout rl_interpretation; //同声传译
    RelativeLayout rl_loginzoom;


    // 获取系统是中文还是英文
    String language;
    String copy_msg_success;
    String loginNameShowDefault;
    String siteUrl;
    String noWechat;


    /**
     * Null until the first showDetailMeeting; the share, copy and enter handlers read it, so they
     * rely on that lookup having arrived.
     */
    private Meeting cMeetingInfo;
    /**
     * Taken from the launching intent in initLogic and used as the key for every presenter request
     * on this screen.
     */
    private String meetingNumber;
    /**
     * Set by showBVroomsBtn and passed to SharePopDialog each time the share menu opens.
     */
    private boolean isNeedBV = false;
    /**
     * Built at field initialisation with this activity as both context and view, so it exists
     * before onCreate runs.
     */
    private DetailMeetingPresenter presenter = new DetailMeetingPresenter(this, this);
    String[] hours = new String[24];
    private Long mMaxParties;
    /**
     * The pending user action: set before a presenter request and reset to MeetingNone by the
     * callback that consumes it, so a later plain refresh does not repeat the action.
     */
    private DetailMeeting clickIndex = DetailMeeting.MeetingNone;
    /**
     * The invitation channel last chosen; it is passed with each template request so the reply can
     * be routed.
     */
    private ShareType shareType = ShareType.ShareCompany;
    /**
     * Request code for the profile screen, matched in onActivityResult.
     */
    private final static int BACK_USER_MESSAGE = 50;
    /**
     * Request code checked in onRequestPermissionsResult; a grant under this code replays
     * showMeetingInfo with the stored meetingInfo.
     */
    private int code = 9900;
    /**
     * Rooms saved by byRoomsByConfNum; whetherShowBVroomsDialog merges them into the list it
     * receives.
     */
    private List<BvRoomsByConfNo> bvRoomsByConfNoList = new ArrayList<>();
    ImageView image_copy;                 // 复制

    /**
     * The last result given to showMeetingInfo, kept so it can be reused after a permission grant
     * and by the conflict dialog in meetingInformation.
     */
    private MeetingInfo meetingInfo;


    /**
     * The order here matters. The bindings are bound before setContentView, and initLogic needs
     * them. The SDK listener added here is removed in onDestroy. Note that language is only set by
     * isZh after initLogic has run; it is first read when a share option is tapped.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMeetingDetailBinding.inflate(getLayoutInflater());
        toolbarBinding = PublicMeetingToolbarBinding.bind(binding.getRoot().findViewById(R.id.public_tool_bar));
        detailSettingBinding = PublicDetailSettingBinding.bind(binding.getRoot().findViewById(R.id.detail_setting));
        enterBinding = LayoutBottomEnterBinding.bind(binding.getRoot().findViewById(R.id.button_layout_enter));
        setContentView(binding.getRoot());
        PririDexSDKUtils.getInstance(this.getApplicationContext()).setSDKActivity(this);
        BizVideoService.getInstance(this).addPririDexMeetingInfoListener(this);
        initLogic();
        isZh(this);
        copy_msg_success = getResources().getString(R.string.request_copy_msg);
    }

    //判断是中文还是英文
    public boolean isZh(Context context) {
        Locale locale = context.getResources().getConfiguration().locale;
        language = locale.getLanguage();
        if (language.endsWith("zh")) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * When WechatUtil reports the app is unavailable, this shows noWechat under code 406 and
     * stops. Otherwise it requests the message template for the ShareToWX type.
     */
    private void shareToWX() {
        if (!WechatUtil.isWeixinAvilible(this)) {
            // 微信未安装
            showInfo(406, noWechat);
            return;
        }
        checkInvatition();
        shareType = ShareType.ShareToWX;
        presenter.getMessageMode(language, shareType);
    }


    private void shareToSMS() {
        shareType = ShareType.ShareSMS;
        presenter.getMessageMode(language, shareType);
    }

    /**
     * The meeting name is stored under the shared-preference key "conf_name" before the email
     * template is requested.
     */
    private void shareToEmail() {
        SharedPreferenceUtil.getInstance().setString("conf_name", cMeetingInfo.getMeetingName());
        shareType = ShareType.ShareEmail;
        presenter.getEmailMode(language, shareType);
    }

    /**
     * Copy uses the email template request, not the message one. The reply text is copied in
     * invationCopy.
     */
    private void shareToCopy() {
        shareType = ShareType.ShareCopy;
        presenter.getEmailMode(language, shareType);
    }

    private void checkInvatition() {
        if (!WechatUtil.isWeixinAvilible(this)) {
            // 微信未安装
            showInfo(406, noWechat);
        }
    }

    /**
     * Only runs the permission check here. The calendar share itself continues in
     * onPermissionGranted.
     */
    private void shareToCalendar() {
        CheckPermission.checkPermission(this, this);
    }

    /**
     * Sends the meeting number with the current timestamp to look up the rooms tied to this
     * meeting.
     */
    private void inviteToBVRooms() {
        presenter.getBVRoomsByConNo(meetingNumber, DateUtil.getTimeStamp());
    }

    /**
     * Undoes the listener registration from onCreate. It also cancels any OkHttp requests tagged
     * with MeetingEditPresenter's class name, so their replies do not arrive after the screen is
     * gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        BizVideoService.getInstance(this).removePririDexMeetingInfoListener(this);
        OkHttpUtils.getInstance().cancelTag(MeetingEditPresenter.class.getName());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first grant result is checked for this request code. Any other request code is
        // handed to CheckPermission, which ends in onPermissionGranted or onPermissionDenied.
        if (requestCode == code) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                showMeetingInfo(meetingInfo);
            } else {
                ToastUtil.show(getResources().getString(R.string.toast_set_audio_video_permissions));
            }
        } else {
            CheckPermission.handlePermissionResult(requestCode, grantResults, this);
        }

    }

    /**
     * Values for clickIndex. MeetingCancel is not assigned anywhere in this class.
     */
    public enum DetailMeeting {MeetingNone, MeetingStart, MeetingJoin, MeetingEdit, MeetingDelete, MeetingCancel}

    public enum ShareType {ShareCompany, ShareSMS, ShareEmail, ShareCopy, ShareToCalendar, ShareToWX}

    /**
     * Wires the toolbar, the share and more menus, the settings views and the enter and copy
     * buttons. It then reads meetingNumber and starts the first lookup. clickIndex is still
     * MeetingNone at that point, so the reply only fills the screen.
     */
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
        toolBarTitle = toolbarBinding.toolbarTitle;
        toolBarShare = toolbarBinding.toolbarSave2;
        toolBarMore = toolbarBinding.toobarMore;
        noWechat = getResources().getString(R.string.no_wechat);
        toolBarShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The menu is built with isNeedBV, so it reflects the last showBVroomsBtn value at
                // the moment of the click.
                final SharePopDialog dialog = new SharePopDialog(DetailMeetingActivity.this, isNeedBV());
                dialog.show();
                dialog.setOnPopItemClick(new SharePopDialog.OnPopItemClick() {
                    @Override
                    public void onPopClickIndex(int index) {
                        dialog.dismiss();
                        // Menu index mapping: 0 is company contacts, 1 is SMS, 2 is email, 3 is
                        // copy, 4 is calendar, 5 is rooms and -1 is the WX share. Any other index
                        // does nothing.
                        if (index == 0) {
                            shareType = ShareType.ShareCompany;
                            // Sends the meeting's virConfId and party count to the contacts
                            // screen. This needs cMeetingInfo to be loaded.
                            Intent intent = new Intent(DetailMeetingActivity.this, ContactsInvitationActivity.class);
                            intent.putExtra("virConfId", cMeetingInfo.getVirConfId());
                            intent.putExtra("confNumParties", cMeetingInfo.getConfNumParties());
                            startActivity(intent);
                            dialog.dismiss();
                        }else if (index == 1) {
                            shareToSMS();
                        } else if (index == 2) {
                            shareToEmail();
                        } else if (index == 3) {
                            shareToCopy();
                        } else if (index == 4) {
                            shareToCalendar();
                        } else if (index == 5) {
                            inviteToBVRooms();
                        }else if (index == -1) {
                            shareToWX();
                        }
                    }
                });
            }
        });

        toolBarMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final MorePopDialog dialog = new MorePopDialog(DetailMeetingActivity.this);
                dialog.show();
                dialog.setOnMorePopItemClick(new MorePopDialog.OnMorePopItemClick() {
                    @Override
                    public void onMoreClickIndex(int index) {
                        // Without a network, code 401 is shown and the menu stays open, because
                        // dismiss is not reached.
                        if (!NetworkUtil.isNetworkAvailable()) {
                            showError(401, null, null);
                            return;
                        }
                        // Both edit and delete fetch the meeting again instead of using
                        // cMeetingInfo. showDetailMeeting then acts on fresh data, for example
                        // refusing an edit once the meeting has started.
                        if (index == 0) {
                            clickIndex = DetailMeeting.MeetingEdit;
                            presenter.getConfBymeetingNumber(meetingNumber);
                            dialog.dismiss();
                        } else if (index == 1) {
                            dialog.dismiss();
                            clickIndex = DetailMeeting.MeetingDelete;

                            presenter.getConfBymeetingNumber(meetingNumber);

                        }
                    }
                });
            }
        });

        request_modify_meeting_success = getResources().getString(R.string.string_delete_success);
        request_modify_meeting_no_durations = getResources().getString(R.string.request_modify_meeting_no_durations);
        request_modify_meeting_error = getResources().getString(R.string.request_modify_meeting_error);
        request_modify_meeting_conflict = getResources().getString(R.string.request_modify_meeting_conflict);
        invalid_time_select_early = getResources().getString(R.string.invalid_time_select_early);
        optional = getResources().getString(R.string.optional);


        yes = getResources().getString(R.string.yes);
        no = getResources().getString(R.string.no);

        // Requested once per screen creation, independent of the meeting lookup below.
        presenter.getAllBVRooms();

        /*---------------会议设置-----------------*/
        //公司直播CheckBox
        cb_livecompany = detailSettingBinding.cbLivecompany;
        //当新建会议时选择了diy推流则显示数据
        ll_livediytuiliudata = detailSettingBinding.llLivediytuiliudata;
        //diy直播权限
        ll_livediytuiliu = detailSettingBinding.llLivediytuiliu;
        cb_livediytuiliu = detailSettingBinding.cbLivediytuiliu;
        //diy推流地址
        et_videoStreamUrl = detailSettingBinding.etVideoStreamUrl;
        et_videoStreamSecretKey = detailSettingBinding.etVideoStreamSecretKey;
        //diy直播地址
        et_livingUrl = detailSettingBinding.etLivingUrl;

        //--会议设置--
        sb_watermark = detailSettingBinding.sbWatermark;
        sb_host_video_open = detailSettingBinding.sbHostVideoOpen;
        sb_participants_video_open = detailSettingBinding.sbParticipantsVideoOpen;
        conf_password = detailSettingBinding.confPassword;
        sb_allow_front_moderator = detailSettingBinding.sbAllowFrontModerator;
        sb_interactivelive = detailSettingBinding.sbInteractivelive;

        sb_loginzoom = detailSettingBinding.sbLoginzoom;
        sb_interpretation = detailSettingBinding.sbInterpretation;
        sb_waitingroom = detailSettingBinding.sbWaitingroom;

        //公司直播
        ll_livecompany = detailSettingBinding.llLivecompany;
        /*-------------------------------*/

        rl_interactivelive = detailSettingBinding.rlInteractivelive;
        rl_interpretation = detailSettingBinding.rlInterpretation;
        rl_loginzoom = detailSettingBinding.rlLoginzoom;
        // sb_loginzoom, sb_interpretation and rl_interpretation are bound a second time to the
        // same binding fields, which has no further effect.
        sb_loginzoom = detailSettingBinding.sbLoginzoom;
        sb_interpretation = detailSettingBinding.sbInterpretation;
        rl_watermark = detailSettingBinding.rlWatermark;
        rl_interpretation = detailSettingBinding.rlInterpretation;
        linear_cyle = binding.linearCyle;
        cycle_type = binding.cycleType;
        conf_before_time = binding.confBeforeTime;
        conf_Name = binding.confName;


        time_start = binding.timeStart;
        time_end = binding.timeEnd;
        date_start = binding.dateStart;
        date_end = binding.dateEnd;
        date_area = binding.dateArea;


        tv_meeting_number = binding.tvMeetingNumber;
        btn_enter_meeting = enterBinding.btnEnterMeeting;
        meeting_time_long = binding.meetingTimeLong;
        image_copy = binding.imageCopy;
        btn_enter_meeting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                enterCLick();
            }
        });


        toolBarBack.setText(R.string.personal);
        toolBarTitle.setText(R.string.string_meeting_detail);
        meetingNumber = getIntent().getStringExtra("meetingNumber");
        // The presenter gets the number before the lookup, so later presenter calls can use it
        // without it being passed again.
        presenter.setMeetingNumber(meetingNumber);
        presenter.getConfBymeetingNumber(meetingNumber);
        // Copies only the meeting number, not the full invitation text.
        binding.imageCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MessageUtils.CopyMsgToClipBoard(DetailMeetingActivity.this, cMeetingInfo.getMeetingNumber());
                ToastUtil.show(getResources().getString(R.string.string_copy_success));
            }
        });

    }

    /**
     * isFastClick returning false ends the tap silently. The host test compares the cached user id
     * with hostId as text, ignoring case. Both branches send the same request; only clickIndex
     * differs. showMeetingInfo then decides between start and join by the reply's isHost value.
     */
    private void enterCLick() {
        if (!CommonUtils.isFastClick()) return;
        if (!NetworkUtil.isNetworkAvailable()) {
            showError(401, null, null);
            return;
        }
        if (UserCache.getInstance().getUserId().equalsIgnoreCase(cMeetingInfo.getHostId() + "")) {
            clickIndex = DetailMeeting.MeetingStart;
            presenter.getConfInfoBymeetingNumber(meetingNumber, UserCache.getInstance().getUserId());
        } else {
            clickIndex = DetailMeeting.MeetingJoin;
            presenter.getConfInfoBymeetingNumber(meetingNumber, UserCache.getInstance().getUserId());
        }
    }

    /**
     * Handled in onActivityResult, where the returned "conf_name" extra replaces the displayed
     * name.
     */
    private static final int REQUEST_SCROLL = 101;

    /**
     * Runs after every meeting refresh, from initView. For a host name of "Room", the avatar
     * letter is "R"; an empty name shows "N".
     */
    private void initHeadView() {
        loginNameShowDefault = getResources().getString(R.string.setting_email);
        siteUrl = getResources().getString(R.string.setting_site);
        binding.loginNameShow.setText(cMeetingInfo.getHostName());
        binding.userNickNameFrist.setText(StringUtil.isEmpty(cMeetingInfo.getHostName()) ? "N" : cMeetingInfo.getHostName().substring(0, 1));
        // Also set in initView. Once a meeting is shown, getMeeting_ing_remove_failed never
        // returns null.
        meetingIngRemoveFailed = getResources().getString(R.string.meeting_ing_can_not_remove);
        binding.defaultUserPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(DetailMeetingActivity.this, UserMessageActivity.class);
                startActivityForResult(intent, BACK_USER_MESSAGE);
            }
        });
        updateUserPic();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored. Code 112 comes back from MeetingEditActivity,
        // and the meeting is re-fetched so edits appear. A REQUEST_SCROLL result must carry
        // "conf_name", because data is read without a null check.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case BACK_USER_MESSAGE:
                    updateUserPic();
                    binding.userNickNameFrist.setText(StringUtil.isEmpty(cMeetingInfo.getHostName()) ? "N" : cMeetingInfo.getHostName().substring(0, 1));
                    break;
                case REQUEST_SCROLL:
                    String name = data.getStringExtra("conf_name");
                    conf_Name.setText(name);
                    break;
                case 112:
                    presenter.getConfBymeetingNumber(meetingNumber);
                    break;
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Only acts when the pending action is start or join; other replies are only stored.
     * clickIndex is reset only once both camera and microphone are granted. A grant that arrives
     * under code 9900 therefore replays this method with the stored info and still launches.
     */
    @Override
    public void showMeetingInfo(MeetingInfo meetingInfo) {
        this.meetingInfo = meetingInfo;
        if (clickIndex == DetailMeeting.MeetingStart || clickIndex == DetailMeeting.MeetingJoin) {
            if (checkPermission(android.Manifest.permission.CAMERA) && checkPermission(android.Manifest.permission.RECORD_AUDIO)) {
                clickIndex = DetailMeeting.MeetingNone;
                // An isBingfa value of exactly 1 turns the SDK's concurrent-meeting image on; any
                // other value turns it off.
                if (meetingInfo.getIsBingfa() == 1) {
                    BizVideoService.getInstance(this).setConCurrenceMeeingShowImg(this, true);
                } else {
                    BizVideoService.getInstance(this).setConCurrenceMeeingShowImg(this, false);
                }
                if (meetingInfo.getIsHost() == 1) {
                    // meetingInfo was already read above, so it is non-null here and meetingId
                    // resolves to meetingNumber.
                    String meetingId = (meetingInfo == null ? UserCache.getInstance().getPmiId() : meetingNumber);
                    PririDexSDKUtils.getInstance(this).startMeeting(this, UserCache.getInstance().getNickName(), meetingId, getZak(meetingInfo), UserCache.getmInstance().getLoginName(), 0);
                } else {
                    // A null or empty password from the reply is sent to the SDK as "".
                    String password = "";
                    if (!TextUtils.isEmpty(meetingInfo.getPassword())) {
                        password = meetingInfo.getPassword();
                    }
                    PririDexSDKUtils.getInstance(this).joinMeetingNew(this, UserCache.getInstance().getNickName(), meetingNumber, password, PririDexSDKUtils.HISTORY_JOIN, 0, getZak(meetingInfo));
                }
            } else {
                // clickIndex stays set, so the launch can resume when the permission result
                // replays this method.
                requestMultiplePermissions(new String[]{android.Manifest.permission.CAMERA, android.Manifest.permission.RECORD_AUDIO});
            }


        }
    }

    @Override
    public void inviteSMS(String invition) {
        // The parameter is not used. The text comes from presenter.getInvitionText() and opens on
        // the message page chosen by MessageUtils.
        MessageUtils.toWechatMessagePage(this, presenter.getInvitionText());
    }

    @Override
    public void inviteaddCalendar(String invation) {
        // The start time is converted to local time before it is sent, and the duration is sent as
        // a string. The cycle fields let the calendar screen handle repeating meetings.
        Intent intent = new Intent(this, AddToCaledarActivity.class);
        intent.putExtra("conf_name", cMeetingInfo.getMeetingName());
        intent.putExtra("meetingId", meetingNumber);
        intent.putExtra("meetingInvitationMsg", presenter.getInvitionText());
        intent.putExtra("startTime", DateUtil.convert2LocalTime(cMeetingInfo.getStartTime(), null));
        intent.putExtra("durations", cMeetingInfo.getDuration() + "");
        intent.putExtra("cycle_meeting_end_time", cMeetingInfo.getCycleEndTime());
        intent.putExtra("cycleMeeting", cMeetingInfo.getIsCycle());
        startActivity(intent);
    }

    @Override
    public void invationEmail(String invation) {
        MessageUtils.toEmailMessagePage(this, invation);
    }

    @Override
    public void invationCopy(String invation) {
        // Shows copy_msg_success under code 406 after the copy.
        MessageUtils.CopyMsgToClipBoard(this, invation);
        showInfo(406, copy_msg_success);
    }


    @Override
    public void whetherShowBVroomsDialog(List<BvRoomsByConfNo> bvRoomsByConfNoList) {
        // The saved rooms are appended to the list that was passed in, so that list object is
        // changed. For example, with 2 saved rooms and 0 incoming, the merged list has 2 and the
        // room editor opens.
        if (this.bvRoomsByConfNoList.size() > 0) {
            bvRoomsByConfNoList.addAll(this.bvRoomsByConfNoList);
        }

        // When the merged list is empty, an info dialog is shown instead of opening the editor.
        if (bvRoomsByConfNoList != null && bvRoomsByConfNoList.size() > 0) {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putString("meetingId", meetingNumber);
            intent.putExtras(bundle);
            intent.setClass(DetailMeetingActivity.this, CompileBvRoomsActivity.class);
            startActivity(intent);
        } else {
            DialogUtil.showInfoDialog(this, getResources().getString(R.string.appointment_nomeeting_no));
        }
    }


    /**
     * 保存会议室列表，并查询已邀请的会议室
     *
     * @param bvRoomsByConfNoList
     */
    @Override
    public void byRoomsByConfNum(List<BvRoomsByConfNo> bvRoomsByConfNoList) {
        // The previous list object is emptied before the field points to the new one, so any other
        // holder of the old list sees it empty.
        this.bvRoomsByConfNoList.clear();
        this.bvRoomsByConfNoList = bvRoomsByConfNoList;
        presenter.getInvitedBvRooms(meetingNumber, DateUtil.getTimeStamp());
    }

    /**
     * Hosts use the zak carried in the meeting reply; everyone else uses the zak cached in
     * UserCache.
     */
    private String getZak(MeetingInfo meetingInfo) {
        if (meetingInfo.getIsHost() == 1) {
            return meetingInfo.getZak();
        } else {
            return UserCache.getInstance().getZak();
        }
    }

    /**
     * Every reply refreshes the screen first, then runs any pending edit or delete. A confStatus
     * of 2 blocks editing with meetingIngRemoveFailed under code 407. Otherwise editing opens
     * MeetingEditActivity for result 112. Delete opens the confirmation dialog.
     */
    @Override
    public void showDetailMeeting(Meeting mConferenceModel) {

        cMeetingInfo = mConferenceModel;
        initView();
        if (clickIndex == DetailMeeting.MeetingEdit) {
            clickIndex = DetailMeeting.MeetingNone;
            if (cMeetingInfo.getConfStatus() == 2) {//编辑某场会议时，判断当前会议是否在召开，如果已在开会，提示用户不能修改
                showInfo(407, meetingIngRemoveFailed);
                return;
            }
            MobclickAgent.onEvent(DetailMeetingActivity.this, "me_meetingInfo_edit");
            Intent intent = new Intent(DetailMeetingActivity.this, MeetingEditActivity.class);
            intent.putExtra("meetingNumber", this.cMeetingInfo.getMeetingNumber());
            startActivityForResult(intent, 112);
        } else if (clickIndex == DetailMeeting.MeetingDelete) {
            clickIndex = DetailMeeting.MeetingNone;
            MobclickAgent.onEvent(DetailMeetingActivity.this, "me_meetingInfo_delete");
            removeDialogBuilder(this, cMeetingInfo);
        }
    }

    private void initView() {
        conf_Name.setText(cMeetingInfo.getMeetingName());
        // Both time fields use the same local start time. The start field passes -1 and the end
        // field passes the duration, so TimeUtil yields the start and the start plus duration; the
        // two date fields below do the same.
        time_start.setText(TimeUtil.getHourMinite(DateUtil.convert2LocalTime(cMeetingInfo.getStartTime(), null), -1));
        time_end.setText(TimeUtil.getHourMinite(DateUtil.convert2LocalTime(cMeetingInfo.getStartTime(), null), cMeetingInfo.getDuration()));

        date_start.setText(TimeUtil.getYearMonDay(DateUtil.convert2LocalTime(cMeetingInfo.getStartTime(), null), -1));
        date_end.setText(TimeUtil.getYearMonDay(DateUtil.convert2LocalTime(cMeetingInfo.getStartTime(), null), cMeetingInfo.getDuration()));

        tv_meeting_number.setText(cMeetingInfo.getMeetingNumber());
        meeting_time_long.setText(duration2String(cMeetingInfo.getDuration()));

        //时区
        String timeZoneShortName = TimeZoneUtil.getTimeZoneUtil().getDefaultTimeZoneName();
        // Only a zone name containing "GMT" is shown, with that part replaced. For example,
        // "GMT+08:00" becomes "UTC+08:00". Otherwise date_area keeps its earlier text.
        if (!TextUtils.isEmpty(timeZoneShortName) && timeZoneShortName.contains("GMT")) {
            String removeGMT = timeZoneShortName.replace("GMT", "UTC");
            date_area.setText(removeGMT);
        }

        // A cycleId of 0 marks a one-off meeting and hides the cycle row. The values -1, -2 and -3
        // choose the day, week and month labels. Any other non-zero id shows the row with its text
        // unchanged.
        linear_cyle.setVisibility(cMeetingInfo.getCycleId() == 0 ? View.GONE : View.VISIBLE);//如果是循环周期会议，需要显示

        if (cMeetingInfo.getCycleId() == -1) {
            cycle_type.setText(getResources().getString(R.string.appointment_cycle_meeting_day));
        } else if (cMeetingInfo.getCycleId() == -2) {
            cycle_type.setText(getResources().getString(R.string.appointment_cycle_meeting_week));
        } else if (cMeetingInfo.getCycleId() == -3) {
            cycle_type.setText(getResources().getString(R.string.appointment_cycle_meeting_mouth));
        }
        meetingIngRemoveFailed = getResources().getString(R.string.meeting_ing_can_not_remove);
        // A beforeTime of 0 hides the row. For example, 15 shows the early-time label, ":", 15 and
        // the minutes word.
        if (cMeetingInfo.getBeforeTime() == 0) {
            conf_before_time.setVisibility(View.GONE);
        } else {
            conf_before_time.setVisibility(View.VISIBLE);
            conf_before_time.setText(getResources().getString(R.string.appointment_earlytime) + ":" + cMeetingInfo.getBeforeTime() + getResources().getString(R.string.minutes));
        }

        // Share and more are shown only to the host, using the same id comparison as enterCLick.
        if (UserCache.getInstance().getUserId().equalsIgnoreCase(cMeetingInfo.getHostId() + "")) {
            toolBarShare.setVisibility(View.VISIBLE);
            toolBarMore.setVisibility(View.VISIBLE);
        } else {
            toolBarShare.setVisibility(View.GONE);
            toolBarMore.setVisibility(View.GONE);
        }

        showMeetingSet();
        initHeadView();
    }

    /**
     * 更新头像
     */
    private void updateUserPic() {
        // Returns early if either image view is missing from the binding.
        if (binding.defaultUserPic == null || binding.choseUserPic == null) return;
        if (TextUtils.isEmpty(UserCache.getInstance().getImgFile())) {
            binding.defaultUserPic.setVisibility(View.VISIBLE);
            binding.choseUserPic.setVisibility(View.GONE);
        } else {
            binding.defaultUserPic.setVisibility(View.GONE);
            binding.choseUserPic.setVisibility(View.VISIBLE);
            // The cached image is loaded with a circular crop. On failure, the listener swaps back
            // to the default picture. Returning false from both callbacks leaves Glide's normal
            // handling of the target in place.
            Glide.with(this)
                    .load(UserCache.getInstance().getImgFile())
                    .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                    .listener(new RequestListener<Drawable>() {

                        @Override
                        public boolean onLoadFailed(GlideException e, Object o, Target<Drawable> target, boolean b) {
                            binding.defaultUserPic.setVisibility(View.VISIBLE);
                            binding.choseUserPic.setVisibility(View.GONE);
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable drawable, Object o, Target<Drawable> target, DataSource dataSource, boolean b) {
                            return false;
                        }
                    })
                    .into(binding.choseUserPic);

        }
    }

    /**
     * Fills the settings section for display only. Each switch is made non-clickable so the user
     * cannot change it here. The compared fields are matched as exact strings or ints, so any
     * value other than the tested one counts as off.
     */
    private void showMeetingSet() {
        //直播设置
        int autoTuiliu = cMeetingInfo.getAutoTuiliu();//公司直播is_auto
        int diyTuiliu = cMeetingInfo.getDiyTuiliu();

        //入会时主持人视频开启
        if (cMeetingInfo.getMuteWhenJoining().equals("1")) {
            sb_host_video_open.setChecked(true);
        } else {
            sb_host_video_open.setChecked(false);
        }
        sb_host_video_open.setClickable(false);//设置SwitchButton不能被点击
        //入会时参会者视频开启
        if (cMeetingInfo.getOptionVideoParticipants().equals("0")) {
            sb_participants_video_open.setChecked(true);
        } else {
            sb_participants_video_open.setChecked(false);
        }
        sb_participants_video_open.setClickable(false);
        //入会密码
        conf_password.setText(cMeetingInfo.getPassword());
        //是否允许主持人之前入会
        if (cMeetingInfo.getOptionJbh().equals("1")) {
            sb_allow_front_moderator.setChecked(true);
        } else {
            sb_allow_front_moderator.setChecked(false);
        }
        sb_allow_front_moderator.setClickable(false);
        //设置等候室
        sb_waitingroom.setClickable(false);
        // An empty waitingRoom value leaves the switch in its previous state.
        if (!TextUtils.isEmpty(cMeetingInfo.getWaitingRoom())) {
            if (cMeetingInfo.getWaitingRoom().equals("1"))
                sb_waitingroom.setChecked(true);
            else
                sb_waitingroom.setChecked(false);
        }

        /*------互动直播----*/
        sb_interactivelive.setClickable(false);
        // The live switch is on when either autoTuiliu or diyTuiliu equals 1. Each sub-row is then
        // shown only for its own flag. When both are off, the sub-rows keep their visibility from
        // the layout.
        if (1 == autoTuiliu || 1 == diyTuiliu) {//互动直播(公司直播和diy直播选了一个)
            sb_interactivelive.setChecked(true);
            if (autoTuiliu == 1) {//公司直播
                ll_livecompany.setVisibility(View.VISIBLE);
                cb_livecompany.setChecked(true);
                cb_livecompany.setClickable(false);
            } else {
                ll_livecompany.setVisibility(View.GONE);
                cb_livecompany.setChecked(false);
            }
            if (diyTuiliu == 1) {//diy直播
                ll_livediytuiliu.setVisibility(View.VISIBLE);
                cb_livediytuiliu.setChecked(true);
                cb_livediytuiliu.setClickable(false);
                ll_livediytuiliudata.setVisibility(View.VISIBLE);
                // The stream URL, key and live URL are filled only when diyTuiliu is 1.
                et_videoStreamUrl.setText(cMeetingInfo.getStreamUrl());//视频流地址
                et_videoStreamSecretKey.setText(cMeetingInfo.getStreamKey());//视频流密钥
                et_livingUrl.setText(cMeetingInfo.getLiveUrl());//直播地址

            } else {
                ll_livediytuiliu.setVisibility(View.GONE);
                ll_livediytuiliudata.setVisibility(View.GONE);
                cb_livediytuiliu.setChecked(false);
            }
        } else {
            sb_interactivelive.setChecked(false);
        }


        /*-----登录zoom---*/
        sb_loginzoom.setClickable(false);
        // rl_loginzoom is made visible when authentication is 1. For other values it is left as it
        // was and only the switch is unchecked.
        if (cMeetingInfo.getMeetingAuthentication() == 1) {
            rl_loginzoom.setVisibility(View.VISIBLE);
            sb_loginzoom.setChecked(true);
        } else {
            sb_loginzoom.setChecked(false);
        }
        /*-----水印-----*/
        sb_watermark.setClickable(false);
        if (cMeetingInfo.getWatermark() == 1) {
            sb_watermark.setChecked(true);
        } else {
            sb_watermark.setChecked(false);
        }
        /*是否拥有互动直播权限*/
        if (UserCache.getInstance().getIsseetuiliuoption() == 1)
            rl_interactivelive.setVisibility(View.VISIBLE);
        else
            rl_interactivelive.setVisibility(View.GONE);
        /*----同声传译设置---*/
        rl_interpretation.setVisibility(View.VISIBLE);
        sb_interpretation.setClickable(false);
        // An empty or missing interpretation value counts as off.
        if (!TextUtils.isEmpty(cMeetingInfo.getInterpretation())) {
            if (cMeetingInfo.getInterpretation().equals("1"))
                sb_interpretation.setChecked(true);
            else
                sb_interpretation.setChecked(false);
        } else
            sb_interpretation.setChecked(false);
    }

    /**
     * Only a confirmed tap with a non-empty meeting number calls opMeetingById with code 13.
     * Success arrives in deleteMeetingSuccess. An empty number shows code 400 and sends no
     * request.
     */
    private void removeDialogBuilder(Context context, final Meeting meeting) {

        final Dialog dialog = new Dialog(context, R.style.MyDialog);
        dialog.setContentView(R.layout.public_dialog_remove);

        // The background is set before show so the dialog appears with the custom shape.
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.public_dialog_shape);
        dialog.show();
        Button sure = (Button) dialog.getWindow().findViewById(R.id.remove_sure);
        Button cancel = (Button) dialog.getWindow().findViewById(R.id.remove_cancel);
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (StringUtil.isEmpty(meeting.getMeetingNumber())) {
                    showInfo(400, "");
                    dialog.dismiss();
                    return;
                } else {
                    presenter.opMeetingById(meeting.getMeetingNumber(), 13);
                    dialog.dismiss();
                }
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Converts minutes to an "HH:MM" string with two-digit minutes. For example, 90 gives "01:30",
     * 5 gives "00:05" and 600 gives "10:00". Hours are not wrapped, so 1500 gives "25:00".
     */
    public String duration2String(int duration) {
        int hour = duration / 60;
        String hourstr = hour < 10 ? "0" + hour : hour + "";
        int minite = duration % 60;
        String miniteStr = minite == 0 ? "0" + minite : minite >= 10 ? minite + "" : "0" + minite;
        return hourstr + ":" + miniteStr;
    }

    /**
     * Set from resources by initView and initHeadView, and returned to the presenter through the
     * getter below.
     */
    String meetingIngRemoveFailed;

    @Override
    public String getMeeting_ing_remove_failed() {
        return meetingIngRemoveFailed;
    }

    /**
     * Shows the delete message under code 406, then returns RESULT_OK to the caller and closes the
     * screen.
     */
    @Override
    public void deleteMeetingSuccess() {
        showInfo(406, request_modify_meeting_success);
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void showBVroomsBtn(boolean isShowBtn) {
        // Logs the flag under the tag "ZG" before storing it.
        Log.d("ZG", "isShowBtnAAA" + isShowBtn);
        this.isNeedBV = isShowBtn;
    }

    public boolean isNeedBV() {
        return isNeedBV;
    }

    public void setNeedBV(boolean isNeedBV) {
        this.isNeedBV = isNeedBV;
    }

    /**
     * Called by the SDK with a result code. 662 opens a conflict dialog whose confirm button
     * starts a new meeting. 661, 663, 667 and 668 show their own toasts. Any other code except
     * JSON_RESULT_SUCCESS opens a generic dialog keyed by the code.
     */
    @Override
    public void meetingInformation(int i, String s) {
        Logutil.logi(TAG, " i = " + i + "s" + s);
        if (662 == i) {
            DialogUtil.meetingConflictDialog(DetailMeetingActivity.this, new DialogClickListener() {
                @Override
                public void onConfirmClick() {
                    // Passes meetingNumber as the loginName argument with exit launch type 1.
                    // getZak reads the meetingInfo stored by the last showMeetingInfo.
                    final int exitLaunchType = 1;
                    String loginName = meetingNumber;
                    PririDexSDKUtils.getInstance(DetailMeetingActivity.this).startMeetingNew(DetailMeetingActivity.this,
                            UserCache.getInstance().getNickName(), getZak(meetingInfo), loginName, exitLaunchType);
                }

                @Override
                public void onCancelClick() {

                }
            });
        } else if (661 == i) {
            ToastUtil.show(getResources().getString(R.string.api_string_error_661));
        } else if (663 == i) {
            ToastUtil.show(getResources().getString(R.string.toast_last_amount));
        } else if (667 == i) {
            ToastUtil.show(getResources().getString(R.string.api_string_error_667));
        } else if (668 == i) {
            ToastUtil.show(getResources().getString(R.string.api_string_error_668));
        } else if (Constants.JSON_RESULT_SUCCESS != i) {
            DialogUtil.showInfoDialogExt(this, i);
        }
    }

    @Override
    public void onBizExited(BizExitReason bizExitReason) {
        // Every exit, cancel and failure clears the in-meeting flag; only onBizLaunchSuccess sets
        // it.
        UserCache.getInstance().setMeetingIng(false);
    }

    @Override
    public void onBizLaunchCancel(String reason) {
        UserCache.getInstance().setMeetingIng(false);
    }

    @Override
    public void onBizLaunchSuccess(String meetingReason) {
        UserCache.getInstance().setMeetingIng(true);
    }

    @Override
    public void onBizLaunchFailure(String errorMessage, BizMeetingRateError error) {
        UserCache.getInstance().setMeetingIng(false);
    }

    /**
     * Supplies this activity as the context the presenter uses through the view interface.
     */
    @Override
    public Context getContext() {
        return this;
    }

    /**
     * Finishes the calendar path started in shareToCalendar: marks ShareToCalendar and requests
     * the message template. The calendar screen then opens in inviteaddCalendar.
     */
    @Override
    public void onPermissionGranted() {
        shareType = ShareType.ShareToCalendar;
        presenter.getMessageMode(language, shareType);
    }

    /**
     * When permission is denied, the calendar share simply does not continue.
     */
    @Override
    public void onPermissionDenied() {

    }

    @Override
    protected void onPermissionsCheckOk() {

    }
}
