/*
 * Acts as a single shared front end that an app uses to set meeting options, sign in, and join a
 * meeting that opens in the FcrUISceneCreator scene. Every join call (startMeeting,
 * startMeetingWaterMark or either joinMeeting) passes through getConfInfoBymeetingNumber and
 * gotoMeeting to the network joinMeetingSW. That method's server reply feeds the second
 * joinMeetingSW, which builds the room and options config and launches the scene on the activity
 * given to setActivity. Scene lifecycle events come back through one observer and are passed on to
 * the meeting-info and meeting-service listeners. State is shared in three places: the singleton's
 * fields, the static channelId and key written by a successful auth and read when signing the
 * login request, and static PriridexConstant flags that the join reads at launch time.
 */
package cn.priridex.bvnextsdk;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import cn.priridex.bvnextsdk.bean.BizMeetingRateError;
import cn.priridex.bvnextsdk.bean.ConfRemainedTimeEntity;
import cn.priridex.bvnextsdk.bean.GsonBeanAuthResult;
import cn.priridex.bvnextsdk.bean.JoinMeetingBean;
import cn.priridex.bvnextsdk.bean.SWJoinBeanData;
import cn.priridex.bvnextsdk.listener.ActionListener;
import cn.priridex.bvnextsdk.listener.PririDexEndClickListener;
import cn.priridex.bvnextsdk.listener.PririDexInMeetingServiceListener;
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
import cn.priridex.bvnextsdk.listener.Constants;
import cn.priridex.bvnextsdk.menum.BizExitReason;
import cn.priridex.bvnextsdk.menum.PriridexMeetingStatus;
import cn.priridex.bvnextsdk.utils.Logutil;
import cn.priridex.bvnextsdk.utils.MD5Tool;
import cn.priridex.bvnextsdk.utils.NetworkConnectedUtils;
import cn.priridex.bvnextsdk.utils.SharedPreferencesTools;
import cn.priridex.bvnextsdk.utils.SystemUtils;
import cn.priridex.bvnextsdk.webservice.APITools;
import cn.jalvilia.scene.FcrLifecycleState;
import cn.jalvilia.scene.FcrUIExitReason;
import cn.jalvilia.scene.FcrUISceneConfig;
import cn.jalvilia.scene.FcrUISceneCreator;
import cn.jalvilia.scene.FcrUISceneCreatorConfig;
import cn.jalvilia.scene.FcrUISceneObserver;

import com.google.gson.Gson;

import io.agora.agoracore.rte2.pub.bean.AgoraRteRole;
import io.agora.core.common.error.AgoraRteError;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AudioServers implements Constants {

    /**
     * Resolves to 10003 (10000 + 3). It is the Handler message code, and ActionListener also
     * receives it as both the action and the argument when authSdk finds no network.
     */
    public static final int SEND_TOAST_HTTP_STATUS_NONETWORK = 10000 + 3;

    /**
     * The one shared instance, created lazily by getInstance and never cleared, so every field
     * below lives as long as the process.
     */
    private static AudioServers audioServers;
    /**
     * Holds the application context taken in the constructor, not the caller's activity. It is
     * used for logging, preferences and the auth request.
     */
    private Context context;
    private static final String TAG = "AudioServers";
    private BizMeetingFinishedListener mBizMeetingServiceListener;
    private BizInMeetingServiceListener mBizInMeetingServiceListener;
    private BizInMeetingLiveStreamListener mBizInMeetingLiveStreamListener;
    public PririDexMeetingServiceListener pririDexMeetingServiceListener;
    public PririDexEndClickListener pririDexEndClickListener;
    private PririDexLoginWithUseridAndSiteListener mPririDexLoginWithUseridAndSiteListener;
    private PririDexMeetingInfoListener mPririDexMeetingInfoListener;
    private ActionListener mActionListener;
    private Activity mActivity;
    private String currentMeetingNum = "";
    private boolean disableAuthFailedPrompt;//当SDK未初始化就进行入会操作时，SDK要默认都弹出Toast提示，如果不想弹出Toast，则调用本方法 在应用程序调用入会的方法前调用

    /**
     * Static, so every caller shares it. rxjavaMainThreadAuth writes it only for a reply with
     * status 100, and loginWithUserIdAndSite sends it as the channel argument; until then it stays
     * empty.
     */
    private static String channelId = "";
    /**
     * Static partner of channelId, stored with it on a status-100 auth reply. It is the first part
     * of the string hashed to sign loginWithUserIdAndSite.
     */
    private static String key = "";
    private boolean disableCallOut;
    private boolean disableCallIn;

    private String webinarName;
    private String webinarEmail;
    private boolean no_webinar_register_dialog = false;
    private String meetingIDOrPairingCode;
    private boolean shouldShowConnectingUI;
    private boolean disableDriverMode;
    private boolean disableViewerAnnotation;
    private boolean enableMinimizeMeeting;
    private boolean disableMeetingTitle;
    private boolean endButtonStatus = false;
    private boolean disableBottomBar;
    private boolean disableTopBar;
    private int meetingViewOptions = 0;
    private int InviteOptions_DATA = 0;//国内邀请选项
    // 邀请选项
    private boolean no_invite;

    private GsonBeanAuthResult gsonBeanAuthResult = new GsonBeanAuthResult();
    private WebServerOperation webServerOperation;
    /**
     * Holds the scene's current activity, updated by the observer's onPageUpdated and also
     * settable from outside. It is separate from mActivity, which is the activity the scene is
     * launched from.
     */
    private Activity sdkActivity;
    private String webinar_token = "";
    private boolean meetingSettingConnectAudio = false;
    /**
     * Type tags passed down the join path. gotoMeeting only logs them, so every tag ends in the
     * same network join.
     */
    private String STARTMEETING = "startMeeting";
    private String STARTMEETINGWATERMARK = "startMeetingWatermark";
    private String JOINMEETING = "joinMeeting";
    private String JOINMEETINGPWD = "joinMeetingPwd";
    private int hidemeetingpanel = 0;
    private int hideinvitebutton = 0;
    private boolean isShowStream = false;
    /**
     * Built with the no-argument Handler constructor, so it is bound to the looper of the thread
     * that first creates the singleton. When there is no network, authSdk posts to it instead of
     * calling the listener directly.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Handles only the no-network code; other message codes are ignored. The listener
            // receives 10003 as both action and argument, plus the text.
            switch (msg.what) {
                case SEND_TOAST_HTTP_STATUS_NONETWORK:
                    if (mActionListener != null)
                        mActionListener.onAction(SEND_TOAST_HTTP_STATUS_NONETWORK, Integer.valueOf(msg.what), "无网络");
                    break;
            }
        }
    };
    long time1 = 0L;

    public int getHidemeetingpanel() {
        return hidemeetingpanel;
    }

    public void setHidemeetingpanel(int hidemeetingpanel) {
        this.hidemeetingpanel = hidemeetingpanel;
    }

    public int getHideinvitebutton() {
        return hideinvitebutton;
    }

    public void setHideinvitebutton(int hideinvitebutton) {
        this.hideinvitebutton = hideinvitebutton;
        // Any value other than 1, including 0 and negatives, clears no_invite. setNo_invite can
        // overwrite the flag later without changing hideinvitebutton.
        if (hideinvitebutton == 1) {
            no_invite = true;
        } else
            no_invite = false;
    }

    public Activity getmActivity() {
        return mActivity;

    }

    /**
     * Must be set before joining. The password joinMeeting refuses to go on without it when a
     * listener is registered, getIMEI reads the device serial through it, and the scene is
     * launched from it.
     */
    public void setActivity(Activity mActivity) {
        this.mActivity = mActivity;
    }

    private void dismissDialog() {
    }

    public boolean isDisableAuthFailedPrompt() {
        return disableAuthFailedPrompt;
    }

    /**
     * 当SDK未初始化就进行入会操作时，SDK要默认都弹出Toast提示，如果不想弹出Toast，则调用本方法
     *
     * @param disableAuthFailedPrompt
     */
    public void setDisableAuthFailedPrompt(boolean disableAuthFailedPrompt) {
        this.disableAuthFailedPrompt = disableAuthFailedPrompt;
    }

    public boolean isShouldShowConnectingUI() {
        return shouldShowConnectingUI;
    }

    public void setShouldShowConnectingUI(boolean shouldShowConnectingUI) {
        this.shouldShowConnectingUI = shouldShowConnectingUI;
    }

    public String getWebinarName() {
        return webinarName;
    }

    /**
     * 设置微招名
     *
     * @param webinarName
     */
    public void setWebinarName(String webinarName) {
        this.webinarName = webinarName;
    }

    public String getWebinarEmail() {
        return webinarEmail;
    }

    /**
     * 设置微招邮箱
     *
     * @param webinarEmail
     */
    public void setWebinarEmail(String webinarEmail) {
        this.webinarEmail = webinarEmail;
    }

    public boolean isNo_webinar_register_dialog() {
        return no_webinar_register_dialog;
    }

    /**
     * 禁用微招弹窗
     *
     * @param no_webinar_register_dialog
     */
    public void setNo_webinar_register_dialog(boolean no_webinar_register_dialog) {
        this.no_webinar_register_dialog = no_webinar_register_dialog;
    }

    public boolean isEndButtonStatus() {
        return endButtonStatus;
    }


    public void setEndButtonStatus(boolean endButtonStatus) {
        this.endButtonStatus = endButtonStatus;
    }

    public void setDisableTopBar(boolean disableTopBar) {
        this.disableTopBar = disableTopBar;
    }

    public boolean isDisableBottomBar() {
        return disableBottomBar;
    }

    public void setDisableBottomBar(boolean disableBottomBar) {
        this.disableBottomBar = disableBottomBar;
    }

    public boolean isNo_invite() {
        return no_invite;
    }

    public void setNo_invite(boolean no_invite) {
        this.no_invite = no_invite;
    }

    public int getMeetingViewOptions() {
        return meetingViewOptions;
    }

    /**
     * @param meetingViewOptions 会议视图选项
     */
    public void setMeetingViewOptions(int meetingViewOptions) {
        this.meetingViewOptions = meetingViewOptions;
    }

    public boolean isDisableMeetingTitle() {
        return disableMeetingTitle;
    }

    public void setDisableMeetingTitle(boolean disableMeetingTitle) {
        this.disableMeetingTitle = disableMeetingTitle;
    }

    public void setDisableCallIn(boolean disableCallIn) {
        this.disableCallIn = disableCallIn;
    }

    public void setDisableCallOut(boolean disableCallOut) {
        this.disableCallOut = disableCallOut;
    }

    public void setDisableDriverMode(boolean disableDriverMode) {
        this.disableDriverMode = disableDriverMode;
    }

    /**
     * Private, so instances come only from getInstance. Storing getApplicationContext keeps the
     * caller's activity out of the long-lived singleton.
     */
    private AudioServers(Context ctx) {
        context = ctx.getApplicationContext();
        webServerOperation = new WebServerOperation();
    }

    /**
     * Synchronized lazy creation. The first caller's context sets the stored application context,
     * and later calls ignore their argument.
     */
    public static synchronized AudioServers getInstance(Context context) {
        if (audioServers == null) {
            audioServers = new AudioServers(context);

        }
        return audioServers;
    }

    public Handler getHandler() {
        return mHandler;
    }

    protected String getVersion() {
        return "";
    }

    /**
     * SDK 授权认证，认证成功后才可以进行加会操作
     *
     * @param str
     * @param channelKey
     */
    public void authSdk(final String str, final String channelKey) {
        // Network state is checked first. When offline, the failure is reported asynchronously
        // through mHandler and no API call is made.
        if (NetworkConnectedUtils.isNetworkConnected(context)) {
            try {
                final String versionName = SystemUtils.getVersionName(context);
                // channelKey is not sent as is: the request carries an MD5 digest of the id and
                // key joined by a bar. For example, "a" and "b" give the digest of "a|b".
                String md5Digest = MD5Tool.getMD5Digest(str + "|" + channelKey);
                // The request is built only when isInitialized reports false. Its results are
                // delivered on the main thread, and a reply goes to rxjavaMainThreadAuth.
                if (!isInitialized()) {
                    APITools.INSTANCE.getApiService(context).auth(str, md5Digest, versionName, WebServerOperation.getEquipmentInfo(context))
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Consumer<GsonBeanAuthResult>() {
                                @Override
                                public void accept(GsonBeanAuthResult gsonBeanAuthResult) throws Exception {

                                    rxjavaMainThreadAuth(gsonBeanAuthResult, str, channelKey);
                                }
                            }, new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) throws Exception {

                                    // A transport or parsing failure leaves the stored channelId
                                    // and key unchanged. It is logged and reported as action 10002
                                    // with the throwable text.
                                    Logutil.getInstance(context).logi("authRxjava", " throwablen =" + throwable.toString());
                                    if (mActionListener != null)
                                        mActionListener.onAction(10002, 0, throwable.toString());

                                }
                            }, new Action() {
                                @Override
                                public void run() throws Exception {
                                    Log.i("authRxjava", "new Action() auth完成");
                                }
                            });
                }


            } catch (Exception e) {
                // An exception raised while building the request is logged and swallowed, and no
                // listener is called.
                e.printStackTrace();
                Logutil.getInstance(context).logi("authRxjava", " auth fali network not connnect" + e.toString());
            }
        } else {
            // Queues a fresh Message with what set to 10003. handleMessage later forwards it to
            // the ActionListener, if one is set at that time.
            Message message = new Message();
            message.what = SEND_TOAST_HTTP_STATUS_NONETWORK;
            mHandler.sendMessage(message);
            Logutil.getInstance(context).logi("authRxjava", " auth fali network not connnect");
        }

    }


    /**
     * Only status 100 counts as success. It stores str and channelKey in the static channelId and
     * key used later to sign loginWithUserIdAndSite, and sets BizVideoService.isAutoSuccessed. Any
     * other status clears that flag and leaves the previous channel values in place.
     */
    private void rxjavaMainThreadAuth(GsonBeanAuthResult gsonBeanAuthResult, String str, String channelKey) {
        if (gsonBeanAuthResult == null || gsonBeanAuthResult.getStatus() != 100) {
            BizVideoService.isAutoSuccessed = false;
            if (mActionListener != null) {

                // Maps failure statuses to action codes: 101 becomes action 2, 109 becomes action
                // 4, and anything else becomes 10001. The raw status and server message are passed
                // along each time, so status 109 gives onAction(4, 109, message).
                if (gsonBeanAuthResult.getStatus() == 101) {
                    mActionListener.onAction(2, gsonBeanAuthResult.getStatus(), gsonBeanAuthResult.getMessage());
                } else if (gsonBeanAuthResult.getStatus() == 109) {
                    mActionListener.onAction(4, gsonBeanAuthResult.getStatus(), gsonBeanAuthResult.getMessage());
                } else {
                    mActionListener.onAction(10001, gsonBeanAuthResult.getStatus(), gsonBeanAuthResult.getMessage());
                }
            }
            return;

        } else {
            channelId = str;
            key = channelKey;
            BizVideoService.isAutoSuccessed = true;

        }
    }


    public Activity getSdkActivity() {
        return sdkActivity;
    }

    public void setSdkActivity(Activity activity) {
        this.sdkActivity = activity;

    }

    /**
     * 本地加会需调用下面的方法
     *
     * @param userName 登录用的用户名
     * @param zak      登录用的zak
     */
    public void startMeeting(Context userData, String userName, int force, String meetingNum, String cuid, String zak) {
        // With an ActionListener registered, an uninitialized SDK is reported as action 1003 and
        // the call stops here.
        if (!isInitialized()) {
            if (mActionListener != null) {
                mActionListener.onAction(1003, 0, "SDK未初始化");
                return;
            }
        }
        Logutil.getInstance(userData).logi(TAG, "startMeeting" + userName + "force" + force + "meetingNo" + meetingNum + "cuid" + cuid + "\n");
        // force and zak travel unchanged to joinMeetingSW, where they are put into the
        // JoinMeetingBean. STARTMEETING is only a tag, and the password is empty.
        getConfInfoBymeetingNumber(userData, meetingNum, STARTMEETING, userName, cuid, zak, force, "");

    }

    /**
     * 本地加会需调用下面的方法
     *
     * @param userName 登录用的用户名
     */
    public void startMeetingWaterMark(Context userData, String userName, String meetingNum, String cuid, int force) {
        if (!isInitialized()) {
            if (mActionListener != null) {
                mActionListener.onAction(1003, 0, "SDK未初始化");
                return;
            }
        }

        // Same path as startMeeting, but with an empty zak and password, so this variant's request
        // carries neither.
        getConfInfoBymeetingNumber(userData, meetingNum, STARTMEETINGWATERMARK, userName, cuid, "", force, "");

    }

    private void startMeetingWaterMarkCheck(Context userData, String userName, String meetingNum, String cuid) {
        if (!isInitialized()) {
            if (mActionListener != null) {
                mActionListener.onAction(1003, 0, "SDK未初始化");
                return;
            }
        }
        if (TextUtils.isEmpty(meetingNum.trim())) {
            return;
        }

        if (!TextUtils.isEmpty(userName)) {

            BizVideoService.getInstance(userData).setChangeNameData(userData, userName);

        }
    }

    /**
     * 本地加会需调用下面的方法
     *
     * @param userName 登录用的用户名
     * @param zak      登录用的zak
     */
    public void joinMeeting(Context userData, String userName, String meetingNum, String password, int force, String cuid, String zak) {

        if (!isInitialized()) {
            if (mActionListener != null) {
                mActionListener.onAction(1003, 0, "SDK未初始化");
                return;
            }
        }
        // This overload also needs setActivity. With a listener registered and no activity, it
        // reports action 88881 and returns before any request is made.
        if (mActionListener != null && mActivity == null) {
            mActionListener.onAction(88881, 0, "加会失败");
            return;

        }

        Logutil.getInstance(userData).logi(TAG, "joinMeeting + !@# userName:" + userName + "meetingNo" + meetingNum + "cuid=" + cuid);
        // Uses the JOINMEETINGPWD tag. The password is the only argument that differs from the
        // password-less overload.
        getConfInfoBymeetingNumber(userData, meetingNum, JOINMEETINGPWD, userName, cuid, zak, force, password);

    }

    public void joinMeeting(Context userData, String userName, String meetingNum, int force, String cuid, String zak) {
        if (!isInitialized()) {
            if (mActionListener != null) {
                mActionListener.onAction(1003, 0, "SDK未初始化");
                return;
            }
        }
        // Joins with an empty password and, unlike the overload above, does not check mActivity at
        // this point.
        getConfInfoBymeetingNumber(userData, meetingNum, JOINMEETING, userName, cuid, zak, force, "");

    }

    public void addMeetingFinishedListener(BizMeetingFinishedListener mPririDexMeetingListener) {
        mBizMeetingServiceListener = mPririDexMeetingListener;
    }

    public void addBizInMeetingServiceListener(BizInMeetingServiceListener mBizInMeetingServiceListener) {
        this.mBizInMeetingServiceListener = mBizInMeetingServiceListener;
    }

    /**
     * 加入会议时是否关闭摄像头
     *
     * @param openOrclose true：关闭，false：打开
     */
    public void setMeetingSettingCloseCamera(boolean openOrclose) {
        Logutil.getInstance(mActivity).logi(TAG,"setMeetingSettingCloseCamera"+openOrclose + "enter");
        // Stored in a static flag, so it applies to every later join in the process. joinMeetingSW
        // passes it to setCameraExpectedOff while configuring the scene.
        PriridexConstant.CloseCamera = openOrclose;

    }

    public boolean isMeetingSettingCloseCamera() {
        Logutil.getInstance(mActivity).logi(TAG,"isMeetingSettingCloseCamera"+"enter");
        return PriridexConstant.CloseCamera;
    }

    public void setMeetingSettingConnectAudio(boolean meetingSettingConnectAudio) {
        this.meetingSettingConnectAudio = meetingSettingConnectAudio;
    }

    /**
     * 加入会议时是否禁止麦克风
     *
     * @param isMute true：禁止，false：打开
     */

    public void setMuteMyMicrophoneWhenJoinMeeting(boolean isMute) {
        Logutil.getInstance(mActivity).logi(TAG,"setMuteMyMicrophoneWhenJoinMeeting"+isMute + "enter");
        // Static flag that joinMeetingSW passes to setMicrophoneExpectedOff at launch. true asks
        // the scene to start with the microphone off.
        PriridexConstant.MuteMyMicrophone = isMute;
    }

    public boolean isMuteMyMicrophoneWhenJoinMeeting() {
        Logutil.getInstance(mActivity).logi(TAG,"isMuteMyMicrophoneWhenJoinMeeting"+"enter");
        return PriridexConstant.MuteMyMicrophone;
    }

    /**
     * 设置加会时的音频连接方式
     *
     * @param isOnHook
     */
    public void setAutoConnectVoIPWhenJoinMeeting(boolean isOnHook) {
        Logutil.getInstance(mActivity).logi(TAG,"setAutoConnectVoIPWhenJoinMeeting"+isOnHook + "enter");
        // joinMeetingSW passes the negation of this flag to setAutoConnectAudio. true here tells
        // the scene not to auto-connect audio; false tells it to connect.
        PriridexConstant.AutoConnectVoIP = isOnHook;
    }

    public boolean isAutoConnectVoIPWhenJoinMeeting() {
        Logutil.getInstance(mActivity).logi(TAG,"isAutoConnectVoIPWhenJoinMeeting"+"enter");
        return PriridexConstant.AutoConnectVoIP;
    }

    /**
     * 添加SDK初始化或其他错误监听
     */

    public void addActionListener(ActionListener mActionListener) {
        // Only one ActionListener is kept, and a later call replaces the earlier one. Passing null
        // means the auth and join error codes reach no one.
        this.mActionListener = mActionListener;
    }

    public ActionListener getActionListener() {
        return mActionListener;
    }

    public void setDisablePromptTime(boolean disablePromptTime) {
        // Delegates to SharedPreferencesTools with the application context. This class keeps no
        // copy, so isDisablePromptTime reads back whatever that store holds.
        SharedPreferencesTools.INSTANCE.putBoolean(context, disablePromptTime);
    }

    public boolean isDisablePromptTime() {
        return SharedPreferencesTools.INSTANCE.getBoolean(context);
    }

    /**
     * 设置顶部文字公告
     *
     * @param text
     */
    public void setPromptText(String text) {
        SharedPreferencesTools.INSTANCE.putSeting(context, text);
    }

    public String getPromptText() {
        return SharedPreferencesTools.INSTANCE.getString(context);
    }

    public void setWebinar_token(String webinar_token) {
        this.webinar_token = webinar_token;
    }

    public int getInviteOptions_DATA() {
        return InviteOptions_DATA;
    }

    /**
     * @param inviteOptions_DATA 文本邀请选项
     */
    public void setInviteOptions_DATA(int inviteOptions_DATA) {
        this.InviteOptions_DATA = inviteOptions_DATA;
    }

    public boolean isShowStream() {
        return isShowStream;
    }

    public void setShowStream(boolean showStream) {
        isShowStream = showStream;
    }

    public void addBizInMeetingLiveStreamController(BizInMeetingLiveStreamListener bizInMeetingLiveStreamListener) {
        mBizInMeetingLiveStreamListener = bizInMeetingLiveStreamListener;
    }

    public void removeBizInMeetingLiveStreamController() {
        mBizInMeetingLiveStreamListener = null;
    }

    /**
     * Returns the constant true, so every guard in this class that calls it takes its initialized
     * branch.
     */
    public boolean isInitialized() {
        return true;
    }

    public List<Long> getInMeetingUserIdList() {
        return new ArrayList<>();
    }

    public String getInMeetingUsername(long userId) {
        return "";
    }

    public boolean isMeetingConnected() {
        return false;
    }


    public String getInMeetingNumber() {
        // Holds the number last passed to the network joinMeetingSW. It is set before the request
        // is sent, so it reflects the last attempt even when that attempt failed, and nothing here
        // clears it on exit.
        return currentMeetingNum;
    }

    /**
     * @param mActionListener 添加会议状态监听
     */
    public void addPririDexMeetingServiceListener(PririDexMeetingServiceListener mActionListener) {
        // A single slot: a later call replaces the earlier listener. Each scene observer callback
        // reports to it only if it is non-null when that event arrives.
        pririDexMeetingServiceListener = mActionListener;
    }

    public void addPririDexEndButtonClickListener(PririDexEndClickListener pririDexEndClickListener) {
        this.pririDexEndClickListener = pririDexEndClickListener;
    }

    /**
     * Calls the end-button listener only when flag is true. In that case
     * addPririDexEndButtonClickListener must have been called first.
     */
    public void setPririDexEndButtonClickListener(Context context, boolean flag) {
        if (flag) {
            pririDexEndClickListener.onClickPririDexEndButton(context, flag);
        }
    }




    /**
     * loginWithUserIdAndSite 的结果监听，返回 status 0 表示成功
     *
     * @param priridexLoginWithUseridAndSiteListener
     */
    public void addPririDexLoginWithUseridAndSiteListener(PririDexLoginWithUseridAndSiteListener priridexLoginWithUseridAndSiteListener) {
        Logutil.getInstance(context).logi(TAG, "loginWithUserIdAndSite");
        // Stores the listener that loginWithUserIdAndSite calls on every outcome. The log text
        // names the login call, not this method.
        mPririDexLoginWithUseridAndSiteListener = priridexLoginWithUseridAndSiteListener;
    }

    public void removePririDexLoginWithUseridAndSiteListener() {
        Logutil.getInstance(context).logi(TAG, "removePririDexLoginWithUseridAndSiteListener");
    }

    /**
     * SDK登陆接口
     */
    public void loginWithUserIdAndSite(final Context context, String coreUser, String site) {
        if (isInitialized()) {
            Log.d(TAG, " sdk 初始化 成功");
            long currentTime = System.currentTimeMillis();
            // The signature is the MD5 of key, the current millisecond time, coreUser and site,
            // joined by bars. For example, key k, time 1000, user u and site s give the digest of
            // "k|1000|u|s". The same time value is sent as the request's last argument.
            String md5Str = MD5Tool.getMD5(key + "|" + currentTime + "|" + coreUser + "|" + site);

            // coreUser fills three of the request's arguments, and channelId comes from authSdk.
            // The response is observed on the main thread, which is where the Toast below is
            // shown.
            APITools.INSTANCE.getApiService(context).getSdkLoginInfoByUserId(coreUser, coreUser,
                    channelId, coreUser, md5Str, site, currentTime).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<ConfRemainedTimeEntity>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(ConfRemainedTimeEntity confRemainedTimeEntity) {
                            // On success, the returned zak goes into the static
                            // PriridexConstant.JOIN_MEETING_ZAK and status 0 is reported. If
                            // reading the zak or the success callback throws, a failure with -1
                            // and "data error" follows.
                            if (confRemainedTimeEntity != null && confRemainedTimeEntity.getStatus() == Constants.JSON_RESULT_SUCCESS) {
                                try {
                                    PriridexConstant.JOIN_MEETING_ZAK = confRemainedTimeEntity.getZak();
                                    mPririDexLoginWithUseridAndSiteListener.loginWithUserAndSiteSuccess(0, "sdk login success");
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    mPririDexLoginWithUseridAndSiteListener.loginWithUserAndSiteFail(-1, "data error");
                                }
                            } else {

                                if (TextUtils.isEmpty(confRemainedTimeEntity.getMessage())) {
                                    Toast.makeText(context, confRemainedTimeEntity.getMessage(), Toast.LENGTH_LONG).show();
                                } else {
                                    Toast.makeText(context, confRemainedTimeEntity.getMessage(), Toast.LENGTH_LONG).show();
                                }
                                // Any other status shows the server message as a long toast, then
                                // forwards the server status and message to the listener.
                                mPririDexLoginWithUseridAndSiteListener.loginWithUserAndSiteFail(confRemainedTimeEntity.getStatus(),
                                        confRemainedTimeEntity.getMessage());
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Transport errors are reported as -1 with the throwable text. The
                            // listener callbacks have no null check, so
                            // addPririDexLoginWithUseridAndSiteListener must come first.
                            mPririDexLoginWithUseridAndSiteListener.loginWithUserAndSiteFail(-1, e.toString());

                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        } else {
            // Reached when isInitialized is false. The failure is reported synchronously with -1,
            // and no request is made.
            mPririDexLoginWithUseridAndSiteListener.loginWithUserAndSiteFail(-1, "sdk 初始化失败");
        }
    }

    public void logoutWithUserIdAndSite() {
        if (isInitialized()) {
            // Clears only the stored zak. channelId and key from auth stay in place, so a later
            // login can still be signed without a new auth.
            PriridexConstant.JOIN_MEETING_ZAK = "";
        }
    }


    /**
     * @param pririDexMeetingInfoListener
     */
    public void addPririDexMeetingInfoListener(PririDexMeetingInfoListener pririDexMeetingInfoListener) {

        mPririDexMeetingInfoListener = pririDexMeetingInfoListener;
    }

    /**
     * Lets go of the listener, unless another one has been added since.
     */
    public void removePririDexMeetingInfoListener(PririDexMeetingInfoListener pririDexMeetingInfoListener) {
        if (mPririDexMeetingInfoListener == pririDexMeetingInfoListener) {
            mPririDexMeetingInfoListener = null;
        }
    }


    /**
     * SDK 通过会议号进入会议，SDK未初始化时给出提示
     */
    public void getConfInfoBymeetingNumber(final Context context, final String meetingNum, final String type, final String userName, String cuid, final String zak, int force, final String password) {
        // Shared entry point for every join call. It checks initialization only, then hands all
        // arguments to gotoMeeting.
        Logutil.getInstance(context).logi(TAG, "getConfInfoBymeetingNumber meetingNo" + meetingNum);
        if (isInitialized()) {
            gotoMeeting(context, type, userName, meetingNum, cuid, zak, force, password);
        } else {
            // The toast text comes from the auth_fail_cantjoin string resource. The toast is
            // skipped after setDisableAuthFailedPrompt(true).
            if (!disableAuthFailedPrompt)
                Toast.makeText(context, context.getResources().getString(R.string.auth_fail_cantjoin), Toast.LENGTH_LONG).show();
        }
    }

    private String sitSin = "";
    private String confId = "";

    public String getSitSin() {
        return sitSin;
    }

    public void setSitSin(String sitSin) {
        this.sitSin = sitSin;
    }

    public String getConfId() {
        return confId;
    }

    public void setConfId(String confId) {
        this.confId = confId;
    }

    public int getEnableCaptureAndUpload() {
        return enableCaptureAndUpload;
    }

    public void setEnableCaptureAndUpload(int enableCaptureAndUpload) {
        this.enableCaptureAndUpload = enableCaptureAndUpload;
    }

    public int getDisableCaptureScreen() {
        return disableCaptureScreen;
    }

    public void setDisableCaptureScreen(int disableCaptureScreen) {
        this.disableCaptureScreen = disableCaptureScreen;
    }

    public String getOperator() {
        return operator;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    private int enableCaptureAndUpload = 0;
    private int disableCaptureScreen = 0;
    private String operator = "";

    /**
     * 根据会议号加入会议
     */
    private void gotoMeeting(Context context, final String type, final String userName, final String meetingNum, String cuid, String zak, int force, String password) {
        // type is only logged here. Every join variant continues to the same network call, with
        // the argument order rearranged for joinMeetingSW.
        Log.d(mTag, "gotoMeeting  " + type);
        joinMeetingSW(context, userName, meetingNum, zak, force, password, cuid);
    }

    private String mTag = "AudioServers";

    /**
     * Returns a device identifier that becomes the join request's serial number. With
     * READ_PHONE_STATE granted, it prefers TelephonyManager.getDeviceId and falls back to
     * Settings.Secure.ANDROID_ID when that is null. Without the permission, the try block reads
     * nothing.
     */
    public static String getIMEI(Activity activity) {
        String deviceId = "";
        try {
            if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                TelephonyManager telephonyManager = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
                if (telephonyManager.getDeviceId() != null) {
                    deviceId = telephonyManager.getDeviceId();
                } else {
                    deviceId = Settings.Secure.getString(activity.getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
                }
            }
        } catch (Exception e) {
            // A failure such as a SecurityException is only logged; the finally block still runs.
            Log.e(TAG, "getIMEI: " + e.getLocalizedMessage());
        } finally {
            // Last fallback whenever the value is still empty, whether from a missing permission,
            // an exception or an empty id. Because the return sits in finally, this value is
            // returned and any exception from the try block is discarded.
            if (TextUtils.isEmpty(deviceId)) {
                deviceId = Settings.System.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
            }
            Log.e(TAG, "getIMEI: " + deviceId);
            return deviceId;
        }
    }

    /**
     * Shared scene creator. creatorConfig keeps the configuration of the latest join and is
     * replaced on each launch.
     */
    FcrUISceneCreator fcrUISceneCreator = FcrUISceneCreator.INSTANCE;
    FcrUISceneCreatorConfig creatorConfig = null;

    /**
     * Turns a successful join reply into a scene launch. It reads the app id, token, room, user,
     * role and password from the reply's data, builds the room config and nested options map,
     * applies the static media flags, then launches on mActivity.
     */
    private void joinMeetingSW(SWJoinBeanData swJoinBeanData, String userName, String password, String cuid) {
        String appId = swJoinBeanData.getData().getAppID();
        String token = swJoinBeanData.getData().getRoomUserToken();
        String roomId = swJoinBeanData.getData().getRoomID();
        String userId = swJoinBeanData.getData().getUserID();
        int userRole = swJoinBeanData.getData().getUserRole();
        String url = swJoinBeanData.getData().getInviteLink();
        String roomPwd = swJoinBeanData.getData().getRoomPwd();
        Logutil.getInstance(context).logi(TAG, "appId:" + appId);
        Logutil.getInstance(context).logi(TAG, "roomId:" + roomId);
        Logutil.getInstance(context).logi(TAG, "userId:" + userId);
        Logutil.getInstance(context).logi(TAG, "userName:" + userName);
        Logutil.getInstance(context).logi(TAG, "inviteLink:" + url);
        Logutil.getInstance(context).logi(TAG, "cuid:AAAA" + cuid);


        // The server's numeric role is matched against each AgoraRteRole index, and the first
        // match wins. An index that matches no role leaves the default, so the user joins as
        // PARTICIPANT.
        AgoraRteRole meetingRole = AgoraRteRole.PARTICIPANT;
        for (AgoraRteRole role : AgoraRteRole.getEntries()) {
            if (role.getIndex() != userRole) {
                continue;
            }
            meetingRole = role;
            break;
        }

        FcrUISceneConfig fcrUISceneConfig = new FcrUISceneConfig(roomId, roomPwd, token, userName, meetingRole);
        Logutil.getInstance(context).logi(TAG, "fcrUISceneConfig:getRoomId" + fcrUISceneConfig.getRoomId());
        Logutil.getInstance(context).logi(TAG, "fcrUISceneConfig:getUserName" + fcrUISceneConfig.getUserName());

        Map<String, Object> map = new HashMap<>();

        Map<String, Object> mapForRte = new HashMap<>();


        // Public access points go under rtcInternalApConfig and private ones under
        // rtcExternalApConfig. Each block is added only when its array is non-null and non-empty,
        // and both use the same verify domain as serverDomain.
        if (swJoinBeanData.getData().getMixedDeployAp() != null && swJoinBeanData.getData().getMixedDeployAp().getRtcpublic() != null && swJoinBeanData.getData().getMixedDeployAp().getRtcpublic().length != 0) {
            List<String> list = new ArrayList<>();
            String[] res = swJoinBeanData.getData().getMixedDeployAp().getRtcpublic();
            for (String str : res) {
                list.add(str);
            }
            Map<String, Object> map2 = new HashMap<>();
            map2.put("serverList", list);
            String verifyDomainName = swJoinBeanData.getData().getRtcVerifyDomainName();
            map2.put("serverDomain", verifyDomainName);
            mapForRte.put("rtcInternalApConfig", map2);

        }

        if (swJoinBeanData.getData().getMixedDeployAp() != null && swJoinBeanData.getData().getMixedDeployAp().getRtcprivate() != null && swJoinBeanData.getData().getMixedDeployAp().getRtcprivate().length != 0) {
            List<String> list2 = new ArrayList<>();
            String[] res = swJoinBeanData.getData().getMixedDeployAp().getRtcprivate();
            for (String str : res) {
                list2.add(str);
            }
            Map<String, Object> map5 = new HashMap<>();
            map5.put("serverList", list2);
            String verifyDomainName = swJoinBeanData.getData().getRtcVerifyDomainName();
            map5.put("serverDomain", verifyDomainName);
            mapForRte.put("rtcExternalApConfig", map5);
        }

        // A web domain set as an address (setCustomDomain) is where the room service is: the room
        // core takes it from core.coreIpList and rte.rteIpList.
        if (PriridexConstant.WEB_DOMAIN.startsWith("http")) {
            List<String> ipList = new ArrayList<>();
            ipList.add(PriridexConstant.WEB_DOMAIN);
            mapForRte.put("rteIpList", ipList);
            Map<String, Object> mapForCore = new HashMap<>();
            mapForCore.put("coreIpList", ipList);
            map.put("core", mapForCore);
        }

        // Shape handed to FcrUISceneCreatorConfig: {"core": {"coreIpList": [...]}, "rte": {"rteIpList": [...],
        // "rtcInternalApConfig": {...}, "rtcExternalApConfig": {...}}}.
        map.put("rte", mapForRte);

        Gson gson1 = new Gson();
        // The JSON string is used only for the log line; the creator config receives the map
        // object itself.
        String userProperties = gson1.toJson(map);

        // Server-supplied user properties. A non-empty cuid is put under the key "cuid", replacing
        // any cuid the server sent; an empty cuid leaves the map as returned.
        Map<String, String> mapForFcrUISceneUser = swJoinBeanData.getData().getUserProperties();

        if (cuid.length() > 0) {

            mapForFcrUISceneUser.put("cuid", cuid);
        }

        fcrUISceneConfig.setUserProperties(mapForFcrUISceneUser);


        Logutil.getInstance(context).logi(TAG, "fcrUISceneConfig:map" + userProperties);
        Logutil.getInstance(context).logi(TAG, "fcrUISceneConfig:userProperties" + gson1.toJson(mapForFcrUISceneUser));

        // The media preferences below are read from the static PriridexConstant flags at this
        // moment. A setter called after this point affects only the next join.
        creatorConfig = new FcrUISceneCreatorConfig(appId, userId, map);
        // Order kept here: init with this room's creator config, then the three media settings,
        // then launch, then observer registration.
        fcrUISceneCreator.init(creatorConfig);
        fcrUISceneCreator.getSettingConfig().getMedia().setAutoConnectAudio(!PriridexConstant.AutoConnectVoIP);
        fcrUISceneCreator.getSettingConfig().getMedia().setCameraExpectedOff(PriridexConstant.CloseCamera);
        fcrUISceneCreator.getSettingConfig().getMedia().setMicrophoneExpectedOff(PriridexConstant.MuteMyMicrophone);

        Logutil.getInstance(context).logi(TAG, "setAutoConnectAudio" + !PriridexConstant.AutoConnectVoIP);
        Logutil.getInstance(context).logi(TAG, "setCameraExpectedOff" + PriridexConstant.CloseCamera);
        Logutil.getInstance(context).logi(TAG, "setMicrophoneExpectedOff" + PriridexConstant.MuteMyMicrophone);


        fcrUISceneCreator.launch(mActivity, fcrUISceneConfig);
        // The observer is added after launch. Each join creates a new one and overwrites
        // fcrUISceneObserver, so removeListener acts on the most recent one.
        fcrUISceneCreator.addObserverOfUIScene(addFcrUISceneObserver());

    }

    /**
     * Holds the most recently created scene observer so removeListener can unregister it.
     */
    private FcrUISceneObserver fcrUISceneObserver;

    /**
     * Builds a new observer and stores it on each call. Its callbacks turn scene events into calls
     * on whichever meeting-info and meeting-service listeners are set when the event arrives.
     */
    private FcrUISceneObserver addFcrUISceneObserver() {
        fcrUISceneObserver = new FcrUISceneObserver() {
            @Override
            public void onPageUpdated(Activity activity, FcrLifecycleState fcrLifecycleState) {
                // Each page update records the scene's current activity in sdkActivity.
                sdkActivity = activity;
            }

            @Override
            public void onExited(FcrUIExitReason fcrUIExitReason) {
                Logutil.getInstance(context).logi(TAG, "设备检测时， onExited");

                if (mPririDexMeetingInfoListener != null) {
                    // BizExitReason.getmValue converts the exit reason for the info listener. The
                    // service listener gets MEETING_STATUS_DISCONNECTING with the reason's enum
                    // ordinal as its code.
                    mPririDexMeetingInfoListener.onBizExited(BizExitReason.getmValue(fcrUIExitReason));
                }
                if (pririDexMeetingServiceListener != null) {
                    pririDexMeetingServiceListener.onMeetingStatusChanged(PriridexMeetingStatus.MEETING_STATUS_DISCONNECTING, fcrUIExitReason.ordinal(), "");
                }
                // Exit, cancel and failure each unregister the observer. Success does not, so the
                // exit that follows a successful launch is still reported.
                removeListener();
            }

            @Override
            public void onLaunchCancel(String s) {
                Logutil.getInstance(context).logi(TAG, "设备检测时，选择退出" + s);
                if (mPririDexMeetingInfoListener != null) {
                    mPririDexMeetingInfoListener.onBizLaunchCancel(s);
                }
                if (pririDexMeetingServiceListener != null) {
                    // Cancel is reported as MEETING_STATUS_CANCEL with code 0 and the scene's
                    // text.
                    pririDexMeetingServiceListener.onMeetingStatusChanged(PriridexMeetingStatus.MEETING_STATUS_CANCEL, 0, s);
                }
                removeListener();
            }

            @Override
            public void onLaunchSuccess(String s) {
                Logutil.getInstance(context).logi(TAG, "进入场景成功时触发的回调" + s);
                if (mPririDexMeetingInfoListener != null) {
                    mPririDexMeetingInfoListener.onBizLaunchSuccess(s);
                }
                if (pririDexMeetingServiceListener != null) {
                    // Success is reported as MEETING_STATUS_INMEETING with code 0 and the scene's
                    // text.
                    pririDexMeetingServiceListener.onMeetingStatusChanged(PriridexMeetingStatus.MEETING_STATUS_INMEETING, 0, s);
                }
            }

            @Override
            public void onLaunchFailure(String s, AgoraRteError agoraRteError) {
                Logutil.getInstance(context).logi(TAG, "进入场景失败时触发的回调" + s);
                // The scene error is copied into a BizMeetingRateError so the info listener gets
                // this SDK's own type. The service listener gets the raw code and message with
                // MEETING_STATUS_FAILED.
                BizMeetingRateError meetingRateError = new BizMeetingRateError();
                meetingRateError.setCode(agoraRteError.getCode());
                meetingRateError.setMessage(agoraRteError.getMessage());
                if (mPririDexMeetingInfoListener != null) {
                    mPririDexMeetingInfoListener.onBizLaunchFailure(s, meetingRateError);
                }
                if (pririDexMeetingServiceListener != null) {
                    pririDexMeetingServiceListener.onMeetingStatusChanged(PriridexMeetingStatus.MEETING_STATUS_FAILED, agoraRteError.getCode(), agoraRteError.getMessage());
                }
                removeListener();
            }
        };
        return fcrUISceneObserver;
    }

    private void removeListener() {
        // Unregisters the observer currently held in fcrUISceneObserver, which is the one created
        // by the latest join.
        fcrUISceneCreator.removeObserverOfUIScene(fcrUISceneObserver);
    }

    /**
     * Network half of the join. It sends the meeting number, zak, force flag, password, product
     * name, app version and a device serial, and on a success status hands the reply to the
     * overload that launches the scene.
     */
    private void joinMeetingSW(final Context context, final String userName, String meetingNo, String zak, int force, String password, String cuid) {
        try {
            Logutil.getInstance(context).logi(mTag, "joinMeetingSW ：userName" + userName + "meetingNo" + meetingNo + "cuid" + cuid);
            JoinMeetingBean joinMeetingBean = new JoinMeetingBean();
            joinMeetingBean.setMeetingNumber(meetingNo);
            // Recorded before the request, so getInMeetingNumber shows this number even when the
            // request later fails.
            currentMeetingNum = meetingNo;
            joinMeetingBean.setZak(zak);
            joinMeetingBean.setForceJoin(force);
            joinMeetingBean.setPassword(password);
            // A null or empty product name or app version is sent as an empty string.
            String productName = TextUtils.isEmpty(PriridexConstant.APP_PRODUCT_NAME) ? "" : PriridexConstant.APP_PRODUCT_NAME;
            joinMeetingBean.setProductName(productName);
            joinMeetingBean.setSystemName("Android");
            String version = TextUtils.isEmpty(PriridexConstant.APP_VERSION) ? "" : PriridexConstant.APP_VERSION;
            joinMeetingBean.setAppVersion(version);
            // getIMEI reads through mActivity, one more reason setActivity must come before any
            // join.
            String systems = getIMEI(getmActivity());
            joinMeetingBean.setSerialNumber(systems);
            // The request runs on the io scheduler, and all three callbacks run on the main
            // thread, which is where the scene launch is started from.
            APITools.INSTANCE.getApiService(context).getSwMediaJoin(joinMeetingBean).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<SWJoinBeanData>() {
                        @Override
                        public void accept(SWJoinBeanData swJoinBeanData) throws Exception {
                            Logutil.getInstance(context).logi(mTag, "joinMeetingSW ：onNext" + swJoinBeanData.getStatus());
                            dismissDialog();
                            // The launch is requested before meetingInformation reports success.
                            // Any other status is passed to the listener with an empty message,
                            // and nothing is launched.
                            if (swJoinBeanData.getStatus() == Constants.JSON_RESULT_SUCCESS) {
                                joinMeetingSW(swJoinBeanData, userName, password, cuid);
                                Logutil.getInstance(context).logi(mTag, "context ：mPririDexMeetingInfoListener enter" + swJoinBeanData.getStatus());
                                if (context != null && mPririDexMeetingInfoListener != null) {
                                    mPririDexMeetingInfoListener.meetingInformation(Constants.JSON_RESULT_SUCCESS, "");
                                }
                            } else {
                                Logutil.getInstance(context).logi(mTag, "context ：mPririDexMeetingInfoListener enter");
                                if (context != null && mPririDexMeetingInfoListener != null) {
                                    Logutil.getInstance(context).logi(mTag, "context ：mPririDexMeetingInfoListener result");
                                    mPririDexMeetingInfoListener.meetingInformation(swJoinBeanData.getStatus(), "");
                                }
                            }

                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            // A transport failure is reported as -1 with the throwable text.
                            // Nothing is launched, and currentMeetingNum keeps the number set
                            // above.
                            Logutil.getInstance(context).logi(mTag, "joinMeetingSW ：onError " + throwable.toString());
                            dismissDialog();
                            if (context != null && mPririDexMeetingInfoListener != null) {
                                mPririDexMeetingInfoListener.meetingInformation(-1, throwable.toString());
                            }
                        }
                    }, new Action() {
                        @Override
                        public void run() throws Exception {
                        }
                    });
        } catch (Exception e) {
            // An exception while building the request is logged and swallowed, and no listener is
            // told.
            e.printStackTrace();
            Logutil.getInstance(context).logi(mTag, "joinMeetingSW  异常 " + e.getMessage());
        }
    }

    private void registerMeetingServiceListener() {
    }

    public void addPririDexInviteRoomSystemListener(PririDexInviteRoomSystemListener pririDexInviteRoomSystemListener) {
    }

    public void removePririDexInviteRoomSystemListener() {
    }

    public void oHostChanged(long userId) {
    }

    /**
     * @param dial 拨号
     * @param ext  传入的名字
     */
    public boolean dialOutUser(String dial, String ext, boolean bFromAudio) {
        return true;
    }

    public void addLiveStreamingURL(String rtmpURL, String streamKey, String identifyCode) {
    }

    public void stopLiveStream() {
    }

    public boolean cancelDialOut(boolean bFromAudio) {
        return false;
    }

    public void addDialOutListener(final BizDialOutListener listener) {

    }


    public void addPririDexInMeetingServiceListener(PririDexInMeetingServiceListener pririDexInMeetingServiceListener) {

    }


    /**
     * 呼叫视频室
     */
    public boolean bizConfcallOutRoomSystem() {
        return false;
    }

    public boolean pririDexCancelCallOutRoomSystem() {
        return false;
    }


    public void setDIsableCaptionHiddle(boolean bHidden) {
    }


    public void muteMyVideo(boolean bMute) {
    }

    public void muteMyAudio(boolean bMute) {
    }

    public void assignCohost(long userId) {
    }

    public void revokeCohost(long userId) {
    }

    public void setLockMeeting(boolean bLocked) {
    }

    public void setDIsableVideoShare(boolean bEnable) {
    }

    public void setDIsableHintMeeage(boolean bHidden) {
    }

    public void setDIsableHostLeaveMeeting(boolean bHidden) {
    }

    public void setDIsableH323Callin(boolean bDisableH323Callin) {
    }

    public void setDIsableH323Callout(boolean bDisableH323Callout) {
    }

    public void setVideoQuality720p(boolean bDisableHighVideo) {
    }

    public void leaveCurrentMeeting(boolean endmeeting) {
    }

    public void setMuteOnEntry(boolean mute) {
    }

    public void setTurnOffMyVideoWhenJoinMeeting(boolean turnOff) {
    }

    public void makeHost(long userId) {
    }

    public void reclaimHost() {
    }

    public void sendChatToUser(long userId, String content) {
    }

    public void sendChatToGroup(String content) {
    }


    public boolean sendMeetingPairingCode(long userId, String meetingPairingCode) {
        return false;
    }

    public String[] getPririDexH323Address() {
        return new String[1];
    }

    public String getPririDexH323Password() {
        return "";
    }

    public void setDirectShareService(String sip) {
    }


    public void setCustomDomain(String apiDomain, String webDomain) {

        // Both values go into static PriridexConstant fields that are read at join time, so a
        // change applies to the next join. A webDomain that does not begin with "http" adds no
        // core address list to the scene options.
        PriridexConstant.WEB_DOMAIN = webDomain;
        PriridexConstant.API_ADDRESS = apiDomain;
        Logutil.getInstance(context).logi(TAG, "传递的参数 cloudApiAddress" + apiDomain);
        Logutil.getInstance(context).logi(TAG, "传递的参数 WEB_DOMAIN" + webDomain);
    }

    public String getSDKVersion() {
        return PriridexConstant.SDK_VERSION;
    }

    public void setMiniWindows(Activity activity) {
    }

    public boolean isEnableMinimizeMeeting() {
        return enableMinimizeMeeting;
    }

    /**
     * android 平板会议最小化开关
     */
    public void setEnableMinimizeMeeting(boolean enableMinimizeMeeting) {
        this.enableMinimizeMeeting = enableMinimizeMeeting;
    }

    public boolean isDisableViewerAnnotation() {
        return disableViewerAnnotation;
    }

    public void setDisableViewerAnnotation(boolean disableViewerAnnotation) {
        this.disableViewerAnnotation = disableViewerAnnotation;
    }

    private boolean isCustomPririDexMeetingError = false;
    private PririDexMeetingErrorListener pririDexMeetingErrorListener;
    private int pririDexMeetingErrorCode;

    public boolean isCustomPririDexMeetingError() {
        return isCustomPririDexMeetingError;
    }

    public void setCustomPririDexMeetingError(boolean customPririDexMeetingError) {
        isCustomPririDexMeetingError = customPririDexMeetingError;
    }

    /**
     * 会议入会错误监听
     *
     * @param pririDexMeetingErrorListener
     */

    public void addPririDexMeetingErrorListener(PririDexMeetingErrorListener pririDexMeetingErrorListener) {
        this.pririDexMeetingErrorListener = pririDexMeetingErrorListener;
    }

    public int getPririDexMeetingErrorCode() {
        return pririDexMeetingErrorCode;
    }

    public void setPririDexMeetingErrorCode(int pririDexMeetingErrorCode) {
        // Stores the code and pushes it at once to the error listener, if one is set. A code set
        // before the listener is added is not replayed; it can only be read through the getter.
        this.pririDexMeetingErrorCode = pririDexMeetingErrorCode;
        if (pririDexMeetingErrorListener != null) {
            pririDexMeetingErrorListener.onMeetingErrorMsg(pririDexMeetingErrorCode);
        }
    }

    private boolean isCustomPririDexMeetingEndReason = false;

    public boolean isCustomPririDexMeetingEndReason() {
        return isCustomPririDexMeetingEndReason;
    }

    public void setCustomPririDexMeetingEndReason(boolean customPririDexMeetingEndReason) {
        isCustomPririDexMeetingEndReason = customPririDexMeetingEndReason;
    }

    private PririDexMeetingEndReasonListener pririDexMeetingEndReasonListener;
    private Long pririDexMeetingEndReasonCode;


    public void addPririDexMeetingEndReasonListener(PririDexMeetingEndReasonListener pririDexMeetingEndReasonListener1) {
        this.pririDexMeetingEndReasonListener = pririDexMeetingEndReasonListener1;
    }

    public Long getPririDexMeetingEndReasonCode() {
        return pririDexMeetingEndReasonCode;
    }

    public void setPririDexMeetingEndReasonCode(Long pririDexMeetingEndReasonCode) {
        // Same pattern as the error code: the value is stored, then forwarded at once if a
        // listener is set. A null value is stored and passed on unchanged.
        this.pririDexMeetingEndReasonCode = pririDexMeetingEndReasonCode;
        if (pririDexMeetingEndReasonListener != null) {
            pririDexMeetingEndReasonListener.onMeetingEndReasonMsg(pririDexMeetingEndReasonCode);
        }

    }

}
