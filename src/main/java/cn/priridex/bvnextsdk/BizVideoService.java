/*
 * Public SDK facade: a process-wide singleton that hands nearly every setting, listener
 * registration and meeting action to one shared AudioServers instance and keeps only a few flags
 * of its own. getInstance must be called first, because it fills the static audioServers field
 * that almost every instance method dereferences. After that, initSDK prepares preferences,
 * FcrSDKInitUtils and the logger, and authSdk passes the credentials on. startMeetingUrl and
 * joinMeetingUrl URL-decode a meeting link, read the meeting number and options from its query,
 * and pass them to AudioServers. They show a short Toast when the link is malformed or when
 * parsing throws.
 */
package cn.priridex.bvnextsdk;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import cn.priridex.bvnextsdk.listener.ActionListener;
import cn.priridex.bvnextsdk.listener.PririDexEndClickListener;
import cn.priridex.bvnextsdk.listener.PririDexInviteRoomSystemListener;
import cn.priridex.bvnextsdk.listener.PririDexLoginWithUseridAndSiteListener;
import cn.priridex.bvnextsdk.listener.PririDexMeetingEndReasonListener;
import cn.priridex.bvnextsdk.listener.PririDexMeetingErrorListener;
import cn.priridex.bvnextsdk.listener.PririDexMeetingInfoListener;
import cn.priridex.bvnextsdk.listener.PririDexMeetingServiceListener;
import cn.priridex.bvnextsdk.listener.BizDialOutListener;
import cn.priridex.bvnextsdk.listener.BizInMeetingLiveStreamListener;
import cn.priridex.bvnextsdk.listener.BizInMeetingServiceListener;
import cn.priridex.bvnextsdk.listener.BizMeetingFinishedListener;
import cn.priridex.bvnextsdk.utils.Logutil;
import cn.priridex.bvnextsdk.utils.SharedPreferencesTools;

import io.agora.agoracore.core2.utils.FcrSDKInitUtils;
import io.agora.core.common.helper.SPreferenceManager;

import java.net.URLDecoder;
import java.util.List;

public class BizVideoService {
    /**
     * Holds the fully qualified class name and is passed to Logutil as the tag in joinMeeting.
     */
    private String TAG = BizVideoService.class.getName();

    /**
     * Created lazily by initSDK from the application context; it stays null until initSDK has run
     * at least once.
     */
    private static Logutil logutil;
    /**
     * Created on the first getInstance call and returned by every later call.
     */
    private static BizVideoService videoService;

    /**
     * Set by setActivity, which also forwards the same Activity to AudioServers.
     */
    private Activity mActivity;

    private Activity sdkActivity = null;


    /**
     * The panel and invite-button flags are held only by AudioServers, and these accessors just
     * relay them. If getInstance has not run, audioServers is null and the call throws
     * NullPointerException.
     */
    public int getHidemeetingpanel() {
        return audioServers.getHidemeetingpanel();
    }

    public void setHidemeetingpanel(int hidemeetingpanel) {
        audioServers.setHidemeetingpanel(hidemeetingpanel);
    }

    public int getHideinvitebutton() {
        return audioServers.getHideinvitebutton();
    }

    public void setHideinvitebutton(int hideinvitebutton) {
        audioServers.setHideinvitebutton(hideinvitebutton);
    }


    /**
     * Synchronized so that concurrent first calls create only one AudioServers and one
     * BizVideoService. AudioServers is obtained with the application context rather than the one
     * passed in. Later calls ignore their context because both static fields are already set.
     */
    public static synchronized BizVideoService getInstance(Context context) {
        if (audioServers == null) {
            audioServers = AudioServers.getInstance(context.getApplicationContext());
        }
        if (videoService == null) {
            videoService = new BizVideoService();
        }

        return videoService;
    }

    /**
     * Static so that getInstance can fill it before the singleton object exists; nearly every
     * forwarding method below reads it.
     */
    private static AudioServers audioServers;

    /**
     * 初始化SDK
     */
    public void initSDK(Context context,String product_name,String sdk_version) {
        // Initialises SPreferenceManager and FcrSDKInitUtils with the given context, then
        // overwrites PriridexConstant.APP_PRODUCT_NAME and APP_VERSION. From then on, any reader
        // of those constants sees the caller's values instead of the defaults.
        SPreferenceManager.init(context);
        FcrSDKInitUtils.INSTANCE.initSDK(context);
        PriridexConstant.APP_PRODUCT_NAME = product_name;
        PriridexConstant.APP_VERSION = sdk_version;
        // The logger is created only once; a repeated initSDK call keeps the first instance and
        // its context.
        if (logutil == null) {
            logutil = Logutil.getInstance(context.getApplicationContext());
        }

    }


    /**
     * 自主分享是否的时候自动打开视频
     *
     * @param auto
     */
    public void setVideoOnWhenMyShare(boolean auto) {
        // Stored only in this object and not forwarded to AudioServers.
        videoOnWhenMyShare = auto;
    }

    private boolean videoOnWhenMyShare;

    /**
     * 是否禁止显示加入会议时的视频预览
     */
    public boolean isDisableShowVideoPreviewWhenJoinMeeting() {
        return disableShowVideoPreviewWhenJoinMeeting;
    }

    /**
     * 是否授权方案主持人
     */
    public boolean isClaimHostWithHostKeyActionEnabled() {
        return claimHostWithHostKeyActionEnabled;
    }

    public void setClaimHostWithHostKeyActionEnabled(boolean claimHostWithHostKeyActionEnabled) {
    }

    /**
     * 语言标识
     */
    public String getAppLanguage() {
        return appLanguage;
    }

    public void setAppLanguage(Context context, String languageTag) {
        appLanguage = languageTag;
    }

    /**
     * 禁止显示加入会议时的视频预览
     *
     * @param disable
     */
    public void setDisableShowVideoPreviewWhenJoinMeeting(boolean disable) {
        disableShowVideoPreviewWhenJoinMeeting = disable;
    }


    public boolean isEnableMinimizeMeeting() {
        return audioServers.isEnableMinimizeMeeting();
    }

    /**
     * 设置开启会议最小化功能
     *
     * @param enableMinimizeMeeting true = enable minimize meeting
     *                              false = disable minimize meeting
     */
    public void setEnableMinimizeMeeting(boolean enableMinimizeMeeting) {
        // Kept both in this object and in AudioServers. isEnableMinimizeMeeting reads the
        // AudioServers copy, not this field.
        this.enableMinimizeMeeting = enableMinimizeMeeting;
        audioServers.setEnableMinimizeMeeting(enableMinimizeMeeting);
    }

    private boolean enableMinimizeMeeting;

    public boolean isDisableViewerAnnotation() {
        return audioServers.isDisableViewerAnnotation();
    }

    /**
     * 观众禁止标注
     *
     * @param disableViewerAnnotation
     */
    public void setDisableViewerAnnotation(boolean disableViewerAnnotation) {
        // As with minimize, the value is kept locally and in AudioServers, and
        // isDisableViewerAnnotation returns the AudioServers copy.
        this.disableViewerAnnotation = disableViewerAnnotation;
        audioServers.setDisableViewerAnnotation(disableViewerAnnotation);
    }

    private boolean disableViewerAnnotation;


    /**
     * The call-in, call-out, bottom-bar, top-bar and driver-mode switches are relayed to
     * AudioServers. This class keeps no copy of these values.
     */
    public void setDisableCallIn(boolean disableCallIn) {
        audioServers.setDisableCallIn(disableCallIn);
    }

    public void setDisableCallOut(boolean disableCallOut) {
        audioServers.setDisableCallOut(disableCallOut);
    }

    public void setDisableBottomBar(boolean disableBottomBar) {
        audioServers.setDisableBottomBar(disableBottomBar);
    }

    public void setDisableTopBar(boolean disableTopBar) {
        audioServers.setDisableTopBar(disableTopBar);
    }

    public void setDisableDriverMode(boolean disableDriverMode) {
        audioServers.setDisableDriverMode(disableDriverMode);
    }

    private boolean disableAuthFailedPrompt;

    private boolean claimHostWithHostKeyActionEnabled;

    private String appLanguage;

    private boolean disableShowVideoPreviewWhenJoinMeeting;

    private boolean no_invite;
    private boolean disableTopBar;
    private boolean disableDriverMode;
    private boolean galleryVideoViewDisable;
    private boolean enableShowMyMeetingElapseTime;
    private boolean isStartDirectShare;

    private boolean isShowStream;

    /**
     * Whether meeting errors go to custom handling is stored in AudioServers, which also receives
     * the listeners added through addPririDexMeetingErrorListener.
     */
    public boolean isCustomPririDexMeetingError() {
        return audioServers.isCustomPririDexMeetingError();
    }

    public void setCustomPririDexMeetingError(boolean customPririDexMeetingError) {
        audioServers.setCustomPririDexMeetingError(customPririDexMeetingError);
    }

    private boolean isCustomPririDexMeetingError = false;

    public void addPririDexMeetingErrorListener(PririDexMeetingErrorListener listener) {
        audioServers.addPririDexMeetingErrorListener(listener);
    }

    /**
     * The end-reason flag and its listeners follow the same pattern as the error flag above: both
     * are held in AudioServers.
     */
    public boolean isCustomPririDexMeetingEndReason() {
        return audioServers.isCustomPririDexMeetingEndReason();
    }

    public void setCustomPririDexMeetingEndReason(boolean customPririDexMeetingEndReason) {
        audioServers.setCustomPririDexMeetingEndReason(customPririDexMeetingEndReason);
    }

    private boolean setCustomPririDexMeetingEndReason = false;

    public void addPririDexMeetingEndReasonListener(PririDexMeetingEndReasonListener listener) {
        audioServers.addPririDexMeetingEndReasonListener(listener);
    }

    private PririDexMeetingErrorListener pririDexMeetingErrorListener;
    private PririDexMeetingEndReasonListener pririDexMeetingEndReasonListener;

    /**
     * The auth-failure prompt flag is written and read through AudioServers in both directions.
     */
    public void setDisableAuthFailedPrompt(boolean disableAuthFailedPrompt) {
        audioServers.setDisableAuthFailedPrompt(disableAuthFailedPrompt);
    }

    public boolean isDisableAuthFailedPrompt() {
        return audioServers.isDisableAuthFailedPrompt();
    }

    /**
     * The connecting-UI flag is relayed to AudioServers in both directions.
     */
    public boolean isShouldShowConnectingUI() {
        return audioServers.isShouldShowConnectingUI();
    }

    public void setShouldShowConnectingUI(boolean shouldShowConnectingUI) {
        audioServers.setShouldShowConnectingUI(shouldShowConnectingUI);
    }

    private boolean shouldShowConnectingUI;

    /**
     * Unlike most accessors, this one resolves AudioServers.getInstance with the given context on
     * every call, so it does not depend on the static audioServers field being set.
     */
    public boolean isNo_webinar_register_dialog(Context context) {
        boolean isNo_webinar_register_dialog = AudioServers.getInstance(context).isNo_webinar_register_dialog();

        return isNo_webinar_register_dialog;
    }

    public void setNo_webinar_register_dialog(Context context, boolean no_webinar_register_dialog) {
        AudioServers.getInstance(context).setNo_webinar_register_dialog(no_webinar_register_dialog);
    }

    private boolean no_webinar_register_dialog = false;

    public boolean isShowContactsImg() {
        return isShowContactsImg;
    }

    public void setShowContactsImg(boolean showContactsImg) {
        isShowContactsImg = showContactsImg;
    }

    private static boolean isShowContactsImg = false;

    public boolean isConCurrenceMeeingShowImg() {

        return isConCurrenceMeeingShowImg;
    }

    public void setConCurrenceMeeingShowImg(Context context, boolean isShowInvite) {
        isConCurrenceMeeingShowImg = isShowInvite;
    }

    private boolean isConCurrenceMeeingShowImg = false;


    /**
     * Like the webinar-dialog accessors, this looks up AudioServers.getInstance(context) on each
     * call instead of using the static field.
     */
    public void setIsShowStream(Context context, boolean isShow) {
        AudioServers.getInstance(context).setShowStream(isShow);
    }

    public boolean getIsShowStream(Context context) {
        return AudioServers.getInstance(context).isShowStream();
    }

    public static boolean isAutoSuccessed = false;

    //设置APP名称
    public boolean SetMyAppResourse(Context mContext, String packageName) {
        Context object = null;
        try {
            object = mContext.createPackageContext(packageName,
                    Context.CONTEXT_IGNORE_SECURITY | Context.CONTEXT_INCLUDE_CODE);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        String app_name = "";

        if (TextUtils.isEmpty(app_name)) {
            return true;
        } else {
            return true;
        }
    }

    /**
     * SDK授权接口
     */
    public void authSdk(String okkey, String oksecret) {
        // Credentials go straight to AudioServers. isAuthSuccess later reports the outcome through
        // AudioServers.isInitialized.
        audioServers.authSdk(okkey, oksecret);
    }

    /**************拨出相关***********/

    /**
     * @description 拨出用户
     */
    public boolean dialOutUser(String phoneNumber, String name, boolean isH323) {

        // Returns the boolean from AudioServers unchanged; the dial-out result itself reaches
        // listeners registered with addDialOutListener.
        return audioServers.dialOutUser(phoneNumber, name, isH323);
    }

    /**
     * @description 监听拨出结果
     */
    public void addDialOutListener(BizDialOutListener dialOutListener) {
        // The listener is registered with AudioServers, not stored in this class.
        audioServers.addDialOutListener(dialOutListener);
    }

    /**
     * @description 取消拨出，
     * isH323  是否是H323设备
     */
    public boolean cancelDialOut(boolean isH323) {
        // isH323 must match the value used when dialling out, so that the matching kind of call is
        // cancelled.
        return audioServers.cancelDialOut(isH323);
    }

    /***********************************/
    /**
     * 通过URL开始会议
     *
     * @param context  :上下文；
     * @param paramMap :会议URL，路径需包含 /start，参数 uname、confno、cuid、zak
     */
    public void startMeetingUrl(Context context, String paramMap) {
        try {
            // An empty link makes Uri.parse receive null, which throws NullPointerException and
            // lands in the catch below. Otherwise the whole string is first URL-decoded as UTF-8,
            // so %2Fstart%3Fconfno%3D123 becomes /start?confno=123 before parsing.
            Uri uri = Uri.parse(TextUtils.isEmpty(paramMap) ? null : URLDecoder.decode(paramMap, "UTF-8"));
            String scheme = uri.getPath();
            // Uses contains, not equals, so any path holding /start matches, for example
            // /meeting/start. joinMeetingUrl instead requires the exact path /join.
            if (scheme != null && scheme.contains("/start")) {
                String uname = uri.getQueryParameter("uname");
                // A missing or empty uname falls back to a fixed placeholder display name.
                if (TextUtils.isEmpty(uname))
                    uname = "测试账号";
                String sConfNo = uri.getQueryParameter("confno");
                // confno is the only mandatory parameter; without it a format-error Toast is shown
                // and no meeting starts.
                if (TextUtils.isEmpty(sConfNo)) {
                    Toast.makeText(context, "格式错误", Toast.LENGTH_SHORT).show();
                } else {
                    String token = uri.getQueryParameter("token");
                    String meetingNo = uri.getQueryParameter("confno");
                    String cuid = uri.getQueryParameter("cuid");
                    String zak = uri.getQueryParameter("zak");
                    // An empty or missing zak falls back to the configured
                    // PriridexConstant.JOIN_MEETING_ZAK.
                    if (TextUtils.isEmpty(zak)) {
                        zak = PriridexConstant.JOIN_MEETING_ZAK;
                    }

                    /**
                     *开始会议
                     */
                    if (AudioServers.getInstance(context).isInitialized()) {
                        // When AudioServers already reports itself initialised, the watermark
                        // variant is used, and it takes no zak; otherwise startMeeting receives
                        // the zak. Both paths pass 0 as isForce and put cuid in the position that
                        // the public startMeeting and startMeetingWaterMark call token.
                        audioServers.startMeetingWaterMark(context, uname, meetingNo, cuid, 0);

                    } else {
                        audioServers.startMeeting(context, uname, 0, meetingNo, cuid, zak);
                    }

                }
            } else {
                Toast.makeText(context, "格式错误", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            // Any failure, such as a malformed escape in URLDecoder or a null link, is caught
            // here. The stack trace is printed and the exception text is shown as a Toast, so
            // parsing errors do not reach the caller.
            e.printStackTrace();
            Toast.makeText(context, e.toString(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Every argument passes through unchanged; startMeetingUrl always supplies 0 for isForce.
     */
    public void startMeeting(Context context, String userName, int isForce, String meetingNum, String token, String zak) {
        audioServers.startMeeting(context, userName, isForce, meetingNum, token, zak);
    }

    public void startMeetingWaterMark(Context context, String userName, String meetingNum, String token, int isForce) {
        audioServers.startMeetingWaterMark(context, userName, meetingNum, token, isForce);
    }

    /**
     * 通过URL加入会议
     *
     * @param context  :上下文；
     * @param paramMap :会议URL，路径为 /join，参数 uname、confno、pwd、tk、cuid、zak
     */

    public void joinMeetingUrl(Context context, String paramMap) {
        try {
            Uri uri = Uri.parse(TextUtils.isEmpty(paramMap) ? null : URLDecoder.decode(paramMap, "UTF-8"));
            // Requires the decoded path to equal /join exactly. A null path makes equals throw
            // NullPointerException, and the catch below turns that into a Toast.
            if (uri.getPath().equals("/join")) {
                String uname = uri.getQueryParameter("uname");
                if (TextUtils.isEmpty(uname))
                    uname = "测试账号";
                String meetingNo = uri.getQueryParameter("confno");
                if (TextUtils.isEmpty(meetingNo)) {
                    Toast.makeText(context, "格式错误", Toast.LENGTH_SHORT).show();
                } else {
                    // The webinar token is cleared before every join, so a tk from an earlier link
                    // does not carry over. It is set again only when this link has a non-empty tk.
                    audioServers.setWebinar_token("");
                    /**
                     *接收会议推流token
                     */
                    String token = uri.getQueryParameter("tk");
                    if (!TextUtils.isEmpty(token)) {
                        audioServers.setWebinar_token(uri.getQueryParameter("tk"));
                    }
                    String cuid = uri.getQueryParameter("cuid");
                    String zak = uri.getQueryParameter("zak");

                    // An absent or empty pwd becomes an empty string; isForce is fixed at 0 for
                    // joins made from a link.
                    String pwd = uri.getQueryParameter("pwd");
                    if (!TextUtils.isEmpty(pwd)) {
                        audioServers.joinMeeting(context, uname, uri.getQueryParameter("confno"), uri.getQueryParameter("pwd"), 0, cuid, zak);
                    } else {
                        audioServers.joinMeeting(context, uname, uri.getQueryParameter("confno"), "", 0, cuid, zak);
                    }
                }
            } else {
                Toast.makeText(context, "格式错误", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(context, e.toString(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Logs the user name, cuid, isForce and meeting number before forwarding; the password and zak
     * are left out of the log line.
     */
    public void joinMeeting(Context context, String userName, String meetingNo, String pwd, int isForce, String cuid, String zak) {
        Logutil.getInstance(context).logi(TAG, "joinMeeting userName" + userName + "cuid" + cuid + "isForce" + isForce +
                "meetingNo" + meetingNo);
        audioServers.joinMeeting(context, userName, meetingNo, pwd, isForce, cuid, zak);
    }

    /**
     * Reads AudioServers.isInitialized, the same check startMeetingUrl uses to choose the
     * watermark start.
     */
    public boolean isAuthSuccess() {
        return audioServers.isInitialized();
    }

    /**
     * 结束会议回调
     *
     * @param bizMeetingFinishedListener
     */
    public void addMeetingFinishedListener(final BizMeetingFinishedListener bizMeetingFinishedListener) {
        audioServers.addMeetingFinishedListener(bizMeetingFinishedListener);
    }


    /**
     * 设置视图的类型
     *
     * @param options
     */
    public void setMeetingViewOptions(int options) {
        audioServers.setMeetingViewOptions(options);
    }

    /**
     * 会议界面的按钮点击事件 观察者
     */
    public void addBizInMeetingServiceListener(BizInMeetingServiceListener bizInMeetingServiceListener) {
        audioServers.addBizInMeetingServiceListener(bizInMeetingServiceListener);
    }

    /**
     * 入会前设置是否屏蔽摄像头
     * @param closeCamera
     */
    public void setMeetingSettingCloseCamera(boolean closeCamera) {
        // The camera, audio-connection, microphone and VoIP join-time settings are all held by
        // AudioServers. The defaults in PriridexConstant are not read here.
        audioServers.setMeetingSettingCloseCamera(closeCamera);
    }

    public boolean isMeetingSettingCloseCamera() {
        return  audioServers.isMeetingSettingCloseCamera();
    }
    /**
     *入会前设置是否连接音频
     **/
    public void setMeetingSettingConnectAudio(boolean isAutoConnectVoIP) {
        // Only a setter exists for this flag; setAutoConnectVoIPWhenJoinMeeting below relays a
        // separate VoIP flag.
        audioServers.setMeetingSettingConnectAudio(isAutoConnectVoIP);
    }

    /**
     * 加入会议时是否屏蔽自己的音频(视频会议)
     * @param MuteMyMicrophone
     */
    public void setMuteMyMicrophoneWhenJoinMeeting(boolean MuteMyMicrophone) {
        // The mute-on-join flag is relayed in both directions.
        audioServers.setMuteMyMicrophoneWhenJoinMeeting(MuteMyMicrophone);
    }

    public boolean isMuteMyMicrophoneWhenJoinMeeting() {
        return audioServers.isMuteMyMicrophoneWhenJoinMeeting();
    }

    /**
     * 自动连接VoIP（视频会议）
     * @param isAutoConnectVoIP true开启自动连接VoIP，false关闭自动连接VoIP方式
     */
    public void setAutoConnectVoIPWhenJoinMeeting(boolean isAutoConnectVoIP) {
        audioServers.setAutoConnectVoIPWhenJoinMeeting(isAutoConnectVoIP);
    }

    public boolean isAutoConnectVoIPWhenJoinMeeting() {
        return audioServers.isAutoConnectVoIPWhenJoinMeeting();
    }

    /**
     * 操作按钮逻辑(接口操作)
     * @param actionListener
     */
    public void addActionListener(ActionListener actionListener){
        // Action listeners are registered directly with AudioServers.
        audioServers.addActionListener(actionListener);
    }

    @Deprecated
    private void setDisablePromptTime(Context context, boolean isDisablePromptTime) {
        AudioServers.getInstance(context).setDisablePromptTime(isDisablePromptTime);
    }

    @Deprecated
    private boolean isDisablePromptTime(Context context) {
        return AudioServers.getInstance(context).isDisablePromptTime();
    }


    public void setPromptText(Context context, String promptText) {
        AudioServers.getInstance(context).setPromptText(promptText);
    }

    public String getPromptText(Context context) {
        return AudioServers.getInstance(context).getPromptText();
    }

    /**
     * Display and Disable name the same stored flag: the value passes straight through with no
     * inversion. Calling setDisplayPromptTime(context, true) therefore stores true through
     * AudioServers.setDisablePromptTime.
     */
    public boolean isDisplayPromptTime(Context context) {
        return isDisablePromptTime(context);
    }

    public void setDisplayPromptTime(Context context, boolean isDisplayPromptTime) {
        setDisablePromptTime(context, isDisplayPromptTime);
    }

    public void setWebinar_token(String token) {
        audioServers.setWebinar_token(token);
    }

    public void setVideoQuality720p(boolean b) {
        audioServers.setVideoQuality720p(b);
    }

    public void setInviteOptions_DATA(int i) {
        audioServers.setInviteOptions_DATA(i);
    }

    /**
     * 会议加入后的推流监听：
     * @param BizInMeetingLiveStreamListener 监听会议推流开始状态
     */
    public void addBizInMeetingLiveStreamController(BizInMeetingLiveStreamListener BizInMeetingLiveStreamListener) {
        // The live-stream listener is handed to AudioServers under the controller name.
        audioServers.addBizInMeetingLiveStreamController(BizInMeetingLiveStreamListener);
    }

    /**
     * 离开会议
     */
    public void leaveCurrentMeeting(boolean force) {
        audioServers.leaveCurrentMeeting(force);

    }

    /**
     * 获取会议中所用的用户　id 列表
     */
    public List<Long> getInMeetingUserIdList() {
        // Returns the list that AudioServers gives. getInMeetingUsername, makeHost and the co-host
        // methods take ids from it.
        return audioServers.getInMeetingUserIdList();
    }

    /**
     * 获取会议中用户的名字
     */

    public String getInMeetingUsername(long userId) {
        return audioServers.getInMeetingUsername(userId);
    }

    /**
     * 设置会议SDK 各种状态监听
     * @param pririDexMeetingServiceListener
     */
    public void addPririDexMeetingServiceListener(PririDexMeetingServiceListener pririDexMeetingServiceListener) {
        // Meeting-state listeners are registered with AudioServers.
        audioServers.addPririDexMeetingServiceListener(pririDexMeetingServiceListener);
    }


    /**
     * 获取会议号
     */
    public String getMeetingNumber() {
        return audioServers.getInMeetingNumber();
    }

    public String getMeetingID(){
       return "";
    }

    /**
     * 获取会议主题
     */
    public String getMeetingTopic() {
        return "";
    }

    /**
     * 获取入会URL
     */
    public String getjoinMeetingURL() {
        return "";
    }

    /**
     * 获取本地昵称
     */
    public String getChangeNameData(Context context, String deviceName) {
        return SharedPreferencesTools.INSTANCE.getMyString(context, deviceName);
    }

    /**
     * 设置本地昵称
     */

    public void setChangeNameData(Context context, String deviceName) {
        // Writes the name into the private preferences file PriridexConstant.SPFILENAME under the
        // key SPUNAME. commit writes synchronously on the calling thread, unlike apply.
        SharedPreferences preferences = context.getSharedPreferences(PriridexConstant.SPFILENAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor shareEdit = preferences.edit();
        shareEdit.putString(PriridexConstant.SPUNAME, deviceName);
        shareEdit.commit();
    }

    /**
     * 点击结束按钮的回调
     * @param listener
     * @param bol
     */
    public void addPririDexEndButtonClickListener(PririDexEndClickListener listener, boolean bol) {
        // A null listener is skipped, and the end-button status bol is then not set either. Both
        // calls happen together only when a real listener is given.
        if(listener!=null){
            audioServers.addPririDexEndButtonClickListener(listener);
            audioServers.setEndButtonStatus(bol);
        }

    }

    /**
     * The login listener is held by AudioServers. Its removal method takes no argument, unlike
     * removePririDexMeetingInfoListener, which names the listener to remove.
     */
    public void addPririDexLoginWithUseridAndSiteListener(PririDexLoginWithUseridAndSiteListener pririDexLoginWithUseridAndSiteLis) {

        audioServers.addPririDexLoginWithUseridAndSiteListener(pririDexLoginWithUseridAndSiteLis);
    }

    public void removePririDexLoginWithUseridAndSiteListener(){
        audioServers.removePririDexLoginWithUseridAndSiteListener();
    }

    public void loginWithUserIdAndSite(Context context,String bizUserId, String token){
        audioServers.loginWithUserIdAndSite(context,bizUserId,token);
    }


    public void logoutWithUserIdAndSite() {
        audioServers.logoutWithUserIdAndSite();
    }

    public void setLockMeeting(boolean isLockMeeting) {
        audioServers.setLockMeeting(isLockMeeting);
    }

    public boolean isEnableShowMyMeetingElapseTime() {
        return enableShowMyMeetingElapseTime;
    }

    /**
     * The elapsed-time flag is kept only in this object and is not forwarded to AudioServers.
     */
    public void setEnableShowMyMeetingElapseTime(boolean enableShowMyMeetingElapseTime) {
        this.enableShowMyMeetingElapseTime = enableShowMyMeetingElapseTime;
    }

    public void setGalleryVideoViewDisable(boolean galleryVideoViewDisable) {
    }

    /**
     * 是否可以发起自主分享
     */
    public boolean canStartDirectShare() {
        return false;
    }

    /**
     * 是否自主分享中
     */
    public boolean isDirectShareInProgress() {

        return false;
    }

    /**
     * 是否会议主持人
     */
    public boolean isMeetingHost() {

        return false;
    }



    /**
     * 是否周期性会议
     */
    public boolean isRecurringMeeting() {
        return false;
    }

    /**
     * 是否网络研讨会
     * @return
     */
    public boolean isWebiarMeeting() {
        return  false;
    }

    /**
     * 开始自主分享
     */
    public void startDirectShare(String deviceName) {
        audioServers.setDirectShareService(deviceName);
    }

    /**
     * 停止自主分享
     */
    public void stopDirectShare() {
    }


    /**
     * Local audio and video mute are applied through AudioServers.
     */
    public void muteMyAudio(boolean mute) {
        audioServers.muteMyAudio(mute);
    }

    public void muteMyVideo(boolean mute) {
        audioServers.muteMyVideo(mute);
    }

    /**
     * Host and co-host changes take a user id such as those returned by getInMeetingUserIdList.
     */
    public void makeHost(long userId) {
        audioServers.makeHost(userId);
    }

    public void reclaimHost() {
        audioServers.reclaimHost();
    }

    public void assignCohost(long userId) {
        audioServers.assignCohost(userId);
    }

    public void revokeCohost(long userId) {
        audioServers.revokeCohost(userId);
    }

    /**
     * 监听会议信息回调　
     * @param pririDexMeetingInfoListener
     */
    public void addPririDexMeetingInfoListener(PririDexMeetingInfoListener pririDexMeetingInfoListener) {
        // Info listeners are added and removed by reference through AudioServers.
        audioServers.addPririDexMeetingInfoListener(pririDexMeetingInfoListener);
    }

    public void removePririDexMeetingInfoListener(PririDexMeetingInfoListener pririDexMeetingInfoListener) {
        audioServers.removePririDexMeetingInfoListener(pririDexMeetingInfoListener);
    }

    /**
     * 监听会议室系统邀请回调
     * @param pririDexInviteRoomSystemListener
     */
    public void addPririDexInviteRoomSystemListener(PririDexInviteRoomSystemListener pririDexInviteRoomSystemListener) {
        audioServers.addPririDexInviteRoomSystemListener(pririDexInviteRoomSystemListener);
    }

    public void removePririDexInviteRoomSystemListener(){
        audioServers.removePririDexInviteRoomSystemListener();
    }

    /**
     * The H.323 address list and password come straight from AudioServers.
     */
    public String[] getPririDexH323Address() {
       return audioServers.getPririDexH323Address();
    }

    public String getPririDexH323Password() {
        String pwd = audioServers.getPririDexH323Password();
        return pwd;
    }

    /**
     * Forwards the call address and the H.323 string, and returns the AudioServers result
     * unchanged.
     */
    public boolean sendMeetingPairingCode(long jVMMeetingCallAddress, String H323str) {
        boolean sendMeetingPairingCode = audioServers.sendMeetingPairingCode(jVMMeetingCallAddress,H323str);
        return sendMeetingPairingCode;
    }

    public boolean pririDexCancelCallOutRoomSystem() {
        boolean pririDexCancelCallOutRoomSystem = audioServers.pririDexCancelCallOutRoomSystem();
        return pririDexCancelCallOutRoomSystem;
    }

    /**
     * 设置小窗口服务
     * @param activity
     */
    public void setMiniWindows(Activity activity) {
        audioServers.setMiniWindows(activity);
    }

    public boolean isMeetingConnected() {
        // mAppContext is assigned only in PririDexNextApplication.onCreate, so this requires that
        // class to be the running Application; otherwise getInstance receives null.
        return AudioServers.getInstance(PririDexNextApplication.mAppContext).isMeetingConnected();
    }

    /**
     * 获取版本号
     */
    public String getVersionName(Context context) {
        // A null context gives an empty string instead of an exception. Otherwise the version
        // comes from the library's own string resource, not from PriridexConstant.SDK_VERSION.
        if(null == context)
            return "";
        return context.getString(R.string.priridex_version_name);
    }

    /**
     * Reports AudioServers.getVersion, which is separate from getVersionName and getSdkVersion.
     */
    public String getZMVersion(){
        String version = audioServers.getVersion();
        return version;
    }

    public boolean isNo_invite() {
        return audioServers.isNo_invite();
    }

    public void setNo_invite(boolean no_invite) {
        audioServers.setNo_invite(no_invite);
    }

    /**
     * The API server URL comes first and the web server URL second, matching the argument order of
     * AudioServers.setCustomDomain.
     */
    public void setCustomerDomain(String apiServerUrl, String webServerUrl){
        audioServers.setCustomDomain(apiServerUrl, webServerUrl);
    }

    /**
     * Keeps the Activity in mActivity and also hands it to AudioServers.
     */
    public void setActivity(Activity activity) {
        mActivity = activity;
        audioServers.setActivity(activity);
    }


    public Activity getSdkActivity(){
        return audioServers.getSdkActivity();
    }
    public void setSdkActivity(Activity activity){
        sdkActivity = activity;
    }

    /**
     * The SDK version is taken from AudioServers.getSDKVersion and is not read from
     * PriridexConstant here.
     */
    public String getSdkVersion(){
        return audioServers.getSDKVersion();
    }
}
