/*
 * Runs a call-invitation protocol over NIM peer-to-peer text messages and keeps the contact lists
 * and meeting figures that the call screens read. Each message is a tilde-separated string: sender
 * sid, a type token, a meeting id and an optional password. registerIncomingMessageObserver stores
 * the Context and hooks incomingMessageOberver. That observer checks each message's age against
 * server time, then opens, closes or updates call screens and sends the matching acknowledgement
 * through sendMessage. setPriridexMeetingStatus ties the protocol to the video meeting: entering a
 * meeting sends invitations to the selected contacts, and leaving one cancels unanswered calls and
 * clears every list. All of this state sits in the one instance returned by getInstance, and the
 * HTTP helpers refresh passwords and party counts using getToken.
 */
package cn.priridex.bvnext.im;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import cn.priridex.bizconfvc.R;
import cn.priridex.bvnext.application.PririDexApplication;
import cn.priridex.bvnext.application.UserCache;
import cn.priridex.bvnext.common.util.GsonResponseParser;
import cn.priridex.bvnext.common.util.HttpConnectUtil;
import cn.priridex.bvnext.common.util.Logutil;
import cn.priridex.bvnext.common.util.SaveEventLogUtils;
import cn.priridex.bvnext.entity.CommonResponse;
import cn.priridex.bvnext.entity.ContactsMode;
import cn.priridex.bvnext.entity.EventLogModel;
import cn.priridex.bvnext.entity.Meeting;
import cn.priridex.bvnext.im.activity.MeetingStatusActivity;
import cn.priridex.bvnext.im.activity.ReceiveTalkActivity;
import cn.priridex.bvnext.im.utils.CommonUtils;
import cn.priridex.bvnext.module.personal.presenter.MeetingEditPresenter;
import cn.priridex.bvnextsdk.BizVideoService;
import cn.priridex.bvnextsdk.listener.Constants;
import cn.priridex.bvnextsdk.listener.PririDexMeetingHostChangeListener;
import cn.priridex.bvnextsdk.menum.PriridexMeetingStatus;

import com.google.gson.Gson;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.misc.MiscService;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.prj.sdk.algo.MD5Tool;
import com.prj.sdk.util.DateUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * Implements the host-change callback so that a change of host either refetches meeting figures or
 * closes the status screen; the shared state lives in the instance returned by getInstance.
 */
public class NetEaseIMUtils implements
        PririDexMeetingHostChangeListener {

    /**
     * Set only by registerIncomingMessageObserver and read by the message observer and
     * onMeetingHostChangedPririDex, so registration has to happen before either of them runs or
     * they work with null.
     */
    private Context context;
    /**
     * Meeting number captured on entering a meeting and reused on leaving it as the meeting id of
     * the ~CSC~ cancellations.
     */
    String MeetingMunber = "";
    /**
     * Holds the fourth field of the last incoming message that had one; a three-field message
     * leaves the previous value in place, and showCallView passes on whatever is held.
     */
    private String meetingPwd;

    public long getConCurrentyConfAppointmentParties() {
        return conCurrentyConfAppointmentParties;
    }

    public void setConCurrentyConfAppointmentParties(long conCurrentyConfAppointmentParties) {
        this.conCurrentyConfAppointmentParties = conCurrentyConfAppointmentParties;
    }

    //共享账号的会议方数
    private int shareConfCurrentNumParties;
    public int getShareConfCurrentNumParties() {
        return shareConfCurrentNumParties;
    }
    public void setShareConfCurrentNumParties(int shareConfCurrentNumParties) {
        this.shareConfCurrentNumParties = shareConfCurrentNumParties;
    }

    //共享账号的会议方数
    private int shareConfMaxNumParties;
    public int getShareConfMaxNumParties() {
        return shareConfMaxNumParties;
    }
    public void setShareConfMaxNumParties(int shareConfCurrentNumParties) {
        this.shareConfMaxNumParties = shareConfCurrentNumParties;
    }
    //独占账号的方数
    private int exclusiveAccountConfNumParties;
    public int getExclusiveAccountConfNumParties() {
        return exclusiveAccountConfNumParties;
    }
    public void setExclusiveAccountConfNumParties(int exclusiveAccountConfNumParties) {
        this.exclusiveAccountConfNumParties = exclusiveAccountConfNumParties;
    }


    //并发 会议ID 对应的会议最大方数
    private long conCurrencyIdMaxParties;
    public long getConCurrencyIdMaxParties() {
        return conCurrencyIdMaxParties;
    }
    public void setConCurrencyIdMaxParties(long conCurrencyIdMaxParties) {
        this.conCurrencyIdMaxParties = conCurrencyIdMaxParties;
    }
    //并发 会议ID 对应的会议最大方数
    private long conCurrencyMaxParties;
    public long getConCurrencyMaxParties() {
        return conCurrencyMaxParties;
    }
    public void setConCurrencyMaxParties(long conCurrencyMaxParties) {
        this.conCurrencyMaxParties = conCurrencyMaxParties;
    }

    //并发 会议ID 预约会议的方数
    private long conCurrentyConfAppointmentParties;

    //共享账号的密码
    public String shareUserMeetingPwd;
    public String getShareUserMeetingPwd() {
        return shareUserMeetingPwd;
    }
    public void setShareUserMeetingPwd(String shareUserMeetingPwd) {
        this.shareUserMeetingPwd = shareUserMeetingPwd;
    }
    //登录账号的密码
    public String exclusiveAccountMeetingPwd;
    public String getExclusiveAccountMeetingPwd() {
        return exclusiveAccountMeetingPwd;
    }
    public void setExclusiveAccountMeetingPwd(String exclusiveAccountMeetingPwd) {
        this.exclusiveAccountMeetingPwd = exclusiveAccountMeetingPwd;
    }

    /**
     * Optional callback run after the delayed check in showCallingStatusDialog; while it is null
     * nothing is refreshed.
     */
    private RefreshContactsUIListener refreshContactsUI = null;
    /**
     * Owned list filled by setAllContactsListData; the getter returns this live list, so holders
     * of it see later clears.
     */
    private List<ContactsMode> allContactsListData = new ArrayList<>();
    /**
     * Contacts chosen to be called; copied into duringMeetingListData when a meeting starts on the
     * CS path.
     */
    private List<ContactsMode> selectCalledListData = new ArrayList<>();
    /**
     * Contacts invited in the current meeting; singleUpdateUI redraws rows by their index here, so
     * row i on the status screen has to match entry i.
     */
    private List<ContactsMode> duringMeetingListData = new ArrayList<>();
    private MeetingStatusActivity statusActivity;
    /**
     * Server time in milliseconds from NIM, overwritten on every handled message and compared with
     * that message's send time.
     */
    private Long serviceTime = 0l;

    /**
     * Copies the elements into the owned list instead of keeping the caller's list, so later
     * changes to the argument don't reach it; a null argument makes addAll throw.
     */
    public void setAllContactsListData(List<ContactsMode> allContactsListData) {

        this.allContactsListData.clear();
        this.allContactsListData.addAll(allContactsListData);
    }
    public List<ContactsMode> getAllContactsListData() {
        return allContactsListData;
    }
    /**
     * Holder idiom: the JVM initialises this nested class, and with it the single instance, once,
     * on the first getInstance call.
     */
    private static class SingletonInner{
        private static NetEaseIMUtils singletonStaticInner = new NetEaseIMUtils();
    }
    public static NetEaseIMUtils getInstance(){
        return SingletonInner.singletonStaticInner;
    }
    public MeetingStatusActivity getStatusActivity() {
        return statusActivity;
    }
    public void setStatusActivity(MeetingStatusActivity activity) {
        this.statusActivity = activity;
    }

    /**
     * Handles incoming messages in two stages: local checks first, then a server-time request
     * whose callback does the type dispatch. The expected form is sid~TYPE~meetingId with an
     * optional ~password.
     */
    Observer<List<IMMessage>> incomingMessageOberver = new Observer<List<IMMessage>>() {
        @Override
        public void onEvent(final List<IMMessage> messages) {
            if (messages == null || messages.size() == 0) {
                return;
            }
            // Only element 0 is read; any further messages delivered in the same batch are not
            // handled.
            final IMMessage msg=messages.get(0);
            Logutil.logi("IMMessage", "Message handle begin:"+"msg="+msg.getContent()+" uuid="+msg.getUuid());
            final String content = msg.getContent();
            // Messages sent from this client's own IM account are ignored, so a client never
            // answers itself.
            if(msg.getFromAccount().equals(UserCache.getInstance().getImAccid())){
                return;
            }
            // Example: "abc~CS~123~pw" splits to [abc, CS, 123, pw]. Content with no tilde or
            // fewer than three parts is not part of the protocol and is dropped.
            final String imData[] = content.split("~");
            if(TextUtils.isEmpty(content) || !content.contains("~") ||  imData.length<3 ){
                Logutil.logi("IMMessage", "length invalid message:"+msg);
                return;
            }
            final String msgFromAccount = msg.getFromAccount();
            Logutil.logi("IMMessage", "\n**********收到的内容**********\n收到的文本消息：" +
                    "content=" + content +
                    "MsgType=" + messages.get(0).getMsgType()
                    + "\nMsgStatusEnum获取消息接收/发送状态=" + messages.get(0).getStatus() + "getFromAccount=" + msgFromAccount + "\n" +
                    "getSessionId=" + messages.get(0).getSessionId() +
                    "接收时间戳getTime=" + msg.getTime() +
                    "getUuid="+ msg.getUuid());

            // The age check uses NIM server time instead of the device clock. Everything after
            // this point runs in the callback, after onEvent has already returned.
            NIMClient.getService(MiscService.class).getServerTime().setCallback(new RequestCallback<Long>() {

                        @Override
                        public synchronized void onSuccess(Long param) {

                            Logutil.logi("IMMessage","Message handle callback :"+"msg="+msg.getContent()+" uuid="+msg.getUuid());
                            Logutil.logi("IMMessage", "服务器时间戳 param=" + param);
                            serviceTime = param;
                            Logutil.logi("IMMessage", "接收超时 message time diff:"+(System.currentTimeMillis()-msg.getTime())
                                    +" diff2:"+(DateUtil.getLongTimeStamp()-msg.getTime())+" 服务器时间 getServiceTime()=");
                            // Drops messages older than one minute: with server time 1,000,000 and
                            // message time 930,000, the difference of 70,000 ms exceeds 60000, so
                            // handling stops.
                            if((serviceTime -msg.getTime())>60000){
                                Logutil.logi("IMMessage", "expired message:"+msg);
                                return;
                            }
                            final String sid=imData[0];
                            final String meetingId =imData[2];
                            if(imData.length>3){
                                meetingPwd=imData[3];
                            }
                        // Each branch tests the whole content with contains, and every token is
                        // wrapped in tildes, so ~CS~ matches neither ~CSC~ nor ~CSAN~; the first
                        // branch that matches wins. ~CS~ is an incoming invitation.
                        if (content.contains("~CS~")) {
                                Logutil.logi("IMMessage", "接收到消息=" + content);
                                Logutil.logi("SID", "发送者sid=" + sid);
                                // When already in a meeting or already showing a call,
                                // isBusyAndMeeting has sent ~CSB~ to the caller; the busy failure
                                // is logged and no screen opens.
                                if(isBusyAndMeeting(context,msgFromAccount,"~CSB~", meetingId)){
                                    SaveEventLogUtils.getInstance().saveEventLogs("CALL_FAIL_BUSY",msgFromAccount);
                                    return;
                                }
                                if(!CommonUtils.isExistMainActivity(context,ReceiveTalkActivity.class)) {
                                    Logutil.logi("IMMessage","调起呼叫界面="+content);
                                    showCallView(context,messages, content, sid, meetingId);
                                }
                        } else if (content.contains("~CS~")) {
                            //呼叫中。（自己主动呼叫其他人）
                            //如果收到消息的时候，正在忙 回复~CSB~
                            if(isBusyAndMeeting(context,msgFromAccount,"~CSB~", meetingId)){
                                return;
                            }
                            //如果当前没有在显示呼叫界面 创建呼叫界面
                            if(!CommonUtils.isExistMainActivity(context,ReceiveTalkActivity.class)) {
                                showCallView(context,messages, content, sid, meetingId);
                            }
                        }else if(content.contains("~CSC~")){
                            //取消呼叫~CSC~
                            if(sid.equals(UserCache.getInstance().getReceiveSid())){
                                // ~CSC~ is the caller's cancellation; the screen closes only when
                                // sid equals the stored receive sid, so a cancel meant for another
                                // call leaves the current one open.
                                finishReceiveTalkActivity(context);
                            }
                        }else if(content.contains("~CSAN~")){
                            //已接受 ~CSAN~
                            finishReceiveTalkActivity(context);
                        }else if(content.contains("~CSRN~")){
                            //已拒绝~CSRN~
                            finishReceiveTalkActivity(context);
                        }else if (content.contains("~CSBN~")) {
                            //~CSBN~
                            if(sid.equals(UserCache.getInstance().getReceiveSid())){
                                // ~CSBN~ confirms a busy reply and closes only on a matching sid,
                                // like ~CSC~, while ~CSAN~ and ~CSRN~ above close without any sid
                                // check.
                                finishReceiveTalkActivity(context);
                            }
                        }else if(content.contains("~CSR~")){
                            //已拒绝
                            sendMessagetoCalled(sid,meetingId,msgFromAccount,"~CSRN~");
                            // Caller side, callee rejected: the ~CSRN~ reply reuses the same sid
                            // and meeting id, so sid abc and meeting 123 give "abc~CSRN~123". The
                            // row is marked rejected and any incoming-call screen closes.
                            singleUpdateUI(msgFromAccount,"CSR",context.getResources().getString(R.string.rejected));
                            finishReceiveTalkActivity(context);

                        }else if (content.contains("~CSB~")) {
                            //正忙
                            sendMessagetoCalled(sid,meetingId,msgFromAccount,"~CSBN~");
                            // Callee was busy: acknowledged with ~CSBN~ and its row marked busy;
                            // no screen is closed here.
                            singleUpdateUI(msgFromAccount,"CSB",context.getResources().getString(R.string.busy_party));

                        }else if(content.contains("~CSA~")){
                            //已接受
                            sendMessagetoCalled(sid,meetingId,msgFromAccount,"~CSAN~");
                            // Callee accepted: acknowledged with ~CSAN~ and its row given the
                            // call_successed text and type CSA.
                            singleUpdateUI(msgFromAccount,"CSA",context.getResources().getString(R.string.call_successed));
                        }
                        }
                        // Failures and exceptions of the server-time request are ignored, so such
                        // a message is dropped without any handling.
                        @Override
                        public void onFailed(int code) {
                        }

                        @Override
                        public void onException(Throwable exception) {
                        }
                    }
            );
            // Logged as soon as the request is issued, which is normally before the callback above
            // has run.
            Logutil.logi("IMMessage", "Message handle end");
        }
    };
    /**
     * 登录
     */
    public void login() {
        // The account and token come from UserCache, so both have to be stored there before login
        // is called.
        LoginInfo loginInfo=new LoginInfo(UserCache.getInstance().getImAccid(),UserCache.getInstance().getImToken());
        NIMClient.getService(AuthService.class).login(loginInfo).setCallback(new RequestCallback() {

            @Override
            public void onSuccess(Object param) {
                Logutil.logi("IMMessage", "login onSuccess param=" + param.toString() + "\n " +
                        "accid=" + UserCache.getInstance().getImAccid());
            }

            @Override
            public void onFailed(int code) {
                Logutil.logi("IMMessage", "login onFailed code=" + code);
                // Only a timeout triggers another login, recursively and with no limit on
                // attempts; every other failure code is only logged.
                if (code == ResponseCode.RES_ETIMEOUT) {
                    login();
                }
            }

            @Override
            public void onException(Throwable exception) {
                Logutil.logi("IMMessage", "login onException exception=" + exception.toString());
            }

        });
    }

    public void logout() {
        NIMClient.getService(AuthService.class).logout();
    }
    /**
     * 被踢的监听
     */
    public void kickOtherClient(final Context context) {
        // Registers a new observer on each call, with true meaning register; it only logs when the
        // status says the SDK will not log in again by itself, and the context argument is not
        // used.
        NIMClient.getService(AuthServiceObserver.class).observeOnlineStatus(new Observer<StatusCode>() {
            @Override
            public void onEvent(StatusCode code) {
                if (code.wontAutoLogin()) {
                    Logutil.logi("IMMessage", "被踢监听 kickOtherClient status=" + code.getValue());
                }
            }
        }, true);
    }

    /**
     * 单发消息
     */
    public  void sendMessage(String toAccount, String textMessage) {
        Log.d("sendMessage","account"+toAccount+"   textContent   "+textMessage);
        SessionTypeEnum sessionTypeEnum = SessionTypeEnum.P2P; // 单发消息，还可以选择是群发，这里以单发为例。
        // Self-sync, push and roaming all start off; below, only invitations and cancellations set
        // the push flag and a push text.
        CustomMessageConfig config = new CustomMessageConfig();
        config.enableSelfSync = false;
        config.enablePush = false;  // 不使用
        config.enableRoaming = false; // 不存云端

        // 构建消息对象
        IMMessage message = MessageBuilder.createTextMessage(toAccount, sessionTypeEnum, textMessage);
        // The push title is the application name taken from resources.
        Map<String, Object> pushPayload = new HashMap<>();  // 第三方应用可以将附加信息通过该字段传入，SDK会将该字段原样发送推送
        pushPayload.put("pushTitle", PririDexApplication.mAppContext.getResources().getString(R.string.app_name));
        message.setPushPayload(pushPayload);
        message.setConfig(config);

        Logutil.logi("IMMessage", "\n**********发出的消息**********\n发出的文本消息：" +
                "account=" + toAccount +
                " 发送的文本内容=" + textMessage +
                " 发送时间戳 getTime=" + message.getTime() +
                " getUu id=" + message.getUuid());

        Logutil.logi("IMMessage", "发送时间戳 time =" + message.getTime() + "  uuid=" + message.getUuid());

        // Invitations (~CS~) get push text made of a bracketed time, the login name and the invite
        // string. Their first field is also saved as the send sid, which later addresses ~CSC~
        // cancellations.
        if(!TextUtils.isEmpty(textMessage) && textMessage.contains("~CS~")){
            config.enablePush = true;
            String pushcontent = "[" + DateUtil.getNormalHMTime(DateUtil.getLongTimeStamp()) + "]" + UserCache.getInstance().getLoginName() + PririDexApplication.mAppContext.getResources().getString(R.string.pushmessageinvite);
            message.setPushContent(pushcontent);
            /**
             * 保存自己发送者sid
             */
            saveSendSid(textMessage);
        }else if(!TextUtils.isEmpty(textMessage) && textMessage.contains("~CSC~")){
            // Cancellations (~CSC~) get push text ending in the cancelled string; all other
            // message types carry no push text.
            config.enablePush = true;
            String pushcontent = "[" + DateUtil.getNormalHMTime(DateUtil.getLongTimeStamp()) + "]" + UserCache.getInstance().getLoginName() + PririDexApplication.mAppContext.getResources().getString(R.string.pushmessagecancelled);
            message.setPushContent(pushcontent);
        }

        // The false argument marks a new send, not a resend. Results are only logged, so a failed
        // invitation or reply is never retried.
        NIMClient.getService(MsgService.class).sendMessage(message, false).setCallback(new RequestCallback<Void>() {
            @Override
            public void onSuccess(Void param) {
                Logutil.logi("IMMessage", "sendMessage onSuccess param=");
            }

            @Override
            public void onFailed(int code) {
                Logutil.logi("IMMessage", "sendMessage onFailed code=" + code);
            }

            @Override
            public void onException(Throwable exception) {
                Logutil.logi("IMMessage", "sendMessage onException exception=" + exception.toString());
            }
        });



    }

    /**
     * Example: "abc~CS~123" stores "abc"; an empty first field, as in "~CS~123", leaves the
     * previous send sid unchanged.
     */
    private void saveSendSid(String textMessage) {
        String[] sids = textMessage.split("~");
        String sid = sids[0];
        if(!TextUtils.isEmpty(sid)){
            UserCache.getInstance().setSendSid(sid);
        }
    }

    /**
     * Stores the context used by all later message handling, then registers the observer when bool
     * is true or removes it when bool is false, as NIM's observe methods do.
     */
    public void registerIncomingMessageObserver(Context context,boolean bool) {
        Log.d("registerIncomingMessageObserver","通知注册");
        this.context=context;
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(incomingMessageOberver, bool);
    }

    /**
     * Updates every row in the during-meeting list whose IM account matches the sender, not only
     * the first one, and redraws each by its index; without a status screen only the data changes.
     */
    private void singleUpdateUI(String msgFromAccount,String messageType,String state) {
        for(int i=0;i<getInstance().getDuringMeetingListData().size();i++){
            if(msgFromAccount.equals(getInstance().getDuringMeetingListData().get(i).getImAccid())){
                //设置后面的console显示
                getInstance().getDuringMeetingListData().get(i).setCallingStatus(state);
                //设置前面的手机麦克风小图标
                getInstance().getDuringMeetingListData().get(i).setMessgeType(messageType);
                if(statusActivity!=null){
                    statusActivity.updateAdapterUI(i);
                }
            }
        };
    }

    /**
     * messageType carries its own tildes, so sid "abc", type "~CSAN~" and meeting "123" become
     * "abc~CSAN~123".
     */
    private void sendMessagetoCalled(String sid, String meetingId,String msgFromAccount,String messageType) {
        getInstance().sendMessage(msgFromAccount,sid+messageType+meetingId);
    }

    /**
     * The extra keys, including the spellings messageContetn and nickename, have to match what
     * ReceiveTalkActivity reads; the nickname and account come from the first message of the
     * batch.
     */
    private void showCallView(Context context,List<IMMessage> messages ,String messagecontent , String sid, String meetingId) {
        Intent intent = new Intent(context, ReceiveTalkActivity.class);
        intent.putExtra("messageContetn", messagecontent);
        intent.putExtra("sid", sid);
        intent.putExtra("meetingId", meetingId);
        intent.putExtra("meetingPwd", meetingPwd);
        intent.putExtra("nickename", messages.get(0).getFromNick());
        intent.putExtra("account", messages.get(0).getFromAccount());
        context.startActivity(intent);
    }

    /**
     * 呼叫等待中，接受拒绝中界面

     */
    private boolean finishReceiveTalkActivity(Context context) {
        // Finishes the screen through the static ReceiveTalkActivity.activity reference; none of
        // the callers here use the returned boolean.
        if(CommonUtils.isExistMainActivity(context,ReceiveTalkActivity.class)){
            ReceiveTalkActivity.activity.finish();
            return true;
        }
        return false;
    }

    /**
     * 结束呼叫状态页面
     *
     */
    private boolean finishMeetingStatusActivity(Context context) {
        // The null check lets this run even when no context was stored; it finishes the screen
        // through the static MeetingStatusActivity.activity reference.
        if (context != null && CommonUtils.isExistMainActivity(context, MeetingStatusActivity.class)) {
            MeetingStatusActivity.activity.finish();
            return true;
        }
        return false;
    }

    /**
     * 正忙拒绝
     *
     * @param context
     */
    private boolean isBusyAndMeeting(Context context,String toAccount,String sendMessage, String meetingId) {
        //正在开会
        if(UserCache.getInstance().getMeetingIng()){
            Logutil.logi("IMMessage","ReceiveTalkActivity是否处于栈顶="+CommonUtils.isExistMainActivity(context,ReceiveTalkActivity.class));
            // Busy because already in a meeting: the reply uses this client's own IM account as
            // its sid, for example "me~CSB~123", not the caller's sid, and the method then reports
            // busy.
            sendMessagetoCalled(UserCache.getInstance().getImAccid(), meetingId,toAccount,sendMessage);
            return true;
        }else{
            //有电话呼叫
            if(CommonUtils.isExistMainActivity(context,ReceiveTalkActivity.class)){
                Logutil.logi("IMMessage","ReceiveTalkActivity是否处于栈顶="+CommonUtils.isExistMainActivity(context,ReceiveTalkActivity.class));
                // Busy because a call screen already exists: the same reply is sent. A false
                // result means the caller may open a new call screen.
                sendMessagetoCalled(UserCache.getInstance().getImAccid(), meetingId,toAccount,sendMessage);
                return true;
            }
        }
        return false;

    }

    /** 被呼人ui ------------------------------------start */

    public void setSelectCalledListData(List<ContactsMode> contactsList) {
        // An empty argument leaves the current selection as it is, since nothing is added; a
        // non-empty one replaces it. With [A, B] held, passing [] keeps [A, B] and passing [C]
        // leaves [C].
        if(contactsList.size()==0){
            this.selectCalledListData.addAll(contactsList);
        }
        else{
            selectCalledListData.clear();
            selectCalledListData.addAll(contactsList);
        }
    }
    /**
     * Both getters return the live lists, so callers that change them change the shared state.
     */
    public List<ContactsMode> getSelectCalledListData (){ return selectCalledListData;}
    public List<ContactsMode> getDuringMeetingListData (){ return duringMeetingListData;}
    /**
     * Appends rather than replaces, which is why setPriridexMeetingStatus clears the list first;
     * null is ignored. The entries are the same objects as in the source list, so later status
     * changes show in both lists.
     */
    public void setDuringMeetingListData (List<ContactsMode> selectContactsList){
        if(selectContactsList!=null){
            this.duringMeetingListData.addAll(selectContactsList);
        }
    }

    public void clearSelectContactsListData() {
        selectCalledListData.clear();
    }

    public void clearAllContactsListData() {
        allContactsListData.clear();
    }


    public void clearDuringMeetingListData() {
        duringMeetingListData.clear();
    }



    /**
     * 取消会议
     * @param meetingNumber
     */
    private void cancelConf(final Context context,String meetingNumber) {
        // The same timestamp string goes into the token and into the timeStamp parameter, so both
        // have to come from this one getTimeStamp call.
        String timeStamp = DateUtil.getTimeStamp();
        Map<String,String> params= new HashMap<>();
        params.put("loginName", UserCache.getInstance().getLoginName());
        params.put("token", getToken(timeStamp));
        params.put("timeStamp", timeStamp);
        params.put("meetingNumber", meetingNumber);

        // The outcome, success or error, is only logged; no local state changes.
        HttpConnectUtil.request(NetEaseIMUtils.class.getName(),  params, 13, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Logutil.logi("IMMessage","会议结束 删除会议 " +
                        " MEETING_STATUS_IDLE onError=" + e.toString());
            }
            @Override
            public void onResponse(String response, int id) {
                Logutil.logi("IMMessage","会议结束 删除会议" +
                        " MEETING_STATUS_IDLE response" +
                        "T=" + response.toString());
            }
        });
    }

    /**
     * The token is the MD5 of loginName|password|timeStamp; for timestamp t the input is name +
     * "|" + password + "|" + t. synchronized serialises callers on this instance.
     */
    protected synchronized String getToken(String timeStamp) {
        String temp = UserCache.getInstance().getLoginName() + "|"
                + UserCache.getInstance().getLoginPassword() + "|" + timeStamp;
        String token = MD5Tool.getMD5(temp);
        return token;
    }

    /** 被呼人ui ------------------------------------end */

    //启动自己主动呼叫界面
    public void showCallingStatusDialog(final Context context) {
        // 切换界面
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable(){
            // Runs on the main thread 2000 ms later and reads the selection then, not at call
            // time. The intent is built from the application context but started with the context
            // passed in.
            public void run() {
                if(getInstance().getSelectCalledListData().size()>0){
                    setCallStateBtnVisible(View.VISIBLE);
                    context.startActivity(new Intent(PririDexApplication.mAppContext, MeetingStatusActivity.class));
                }else{
                    setCallStateBtnVisible(View.GONE);
                }
                if(refreshContactsUI !=null){
                    refreshContactsUI.refreshContactsUI();
                }
            }
        },2000);
    }

    //设置会议状态
    public void setPriridexMeetingStatus(Context context, PriridexMeetingStatus meetingStatus, String messageType) {
        // Entering a meeting: on the CS path the invitations are sent from here, one per selected
        // contact, through isPassMeetingPwd.
        if (meetingStatus.equals(PriridexMeetingStatus.MEETING_STATUS_INMEETING)) {
            Logutil.logi("IMMessage", "会议准备就绪并正在进行中 MEETING_STATUS_INMEETING");
            // Saved so that the leaving branch can address its cancellations with this meeting
            // number.
            MeetingMunber = BizVideoService.getInstance(context).getMeetingNumber();
            /*呼叫中。（自己主动呼叫其他人）*/
            if (!TextUtils.isEmpty(messageType) && "CS".equals(messageType)) {
                // Scheduled first, but it runs 2000 ms later, after the lists below have been
                // filled.
                showCallingStatusDialog(context);
                // Clearing first matters because setDuringMeetingListData appends; without it,
                // rows from an earlier meeting would stay in the list.
                getInstance().clearDuringMeetingListData();
                List<ContactsMode> callingListData = getInstance().getSelectCalledListData();
                getInstance().setDuringMeetingListData(callingListData);
                List<ContactsMode> duringlist = getInstance().getDuringMeetingListData();
                if (duringlist != null) {
                    if(duringlist.size() == 1){
                        // Single call: one invitation, then the call time is stamped on the only
                        // entry.
                        isPassMeetingPwd(context,duringlist.get(0),messageType);
                        getInstance().getDuringMeetingListData().get(0).setTimeStamp(DateUtil.getLongTimeStamp());//用来记录呼叫的时间
                        SaveEventLogUtils.getInstance().saveEventLogs("CALL_CONTACT_SINGLE", "单呼：" + duringlist.get(0).getNickName());
                    }else{
                        // Group call: each contact gets a time stamp, an invitation and one
                        // event-log entry whose count is the group size, so three callees give
                        // three entries, each with count 3.
                        Gson gson = new Gson();
                        List<EventLogModel> eventLogModels =new ArrayList<>();
                        if (duringlist.size() > 0) {
                            for ( ContactsMode contactsMode : duringlist) {
                                contactsMode.setTimeStamp(DateUtil.getLongTimeStamp());//用来记录呼叫的时间
                                isPassMeetingPwd(context,contactsMode,messageType);
                                EventLogModel eventLogModel = new EventLogModel();
                                eventLogModel.setCallType("群呼");
                                eventLogModel.setCallCount(duringlist.size());
                                eventLogModel.setNickName(contactsMode.getNickName());
                                eventLogModels.add(eventLogModel);
                            }
                            SaveEventLogUtils.getInstance().saveEventLogs("CALL_CONTACT_MULTI", gson.toJson(eventLogModels));
                        }
                    }
                }
            }
            //添加会议host改变监听
            getInstance().addMeetingHostChangeListener();
            Logutil.logi("IMMessage", "NetEaseIMUtils  addMeetingHostChangeListener4");
            //开始会议，如果是主持人显示并发图标
            if(BizVideoService.getInstance(context).isConCurrenceMeeingShowImg()){
                getInstance().showConcurrencyImgClick();
            }
        } else if (meetingStatus.equals(PriridexMeetingStatus.MEETING_STATUS_IDLE) || meetingStatus == PriridexMeetingStatus.MEETING_STATUS_DISCONNECTING) {
            // Leaving a meeting, whether idle or disconnecting: cancellations go out first, then
            // every list is reset and cleared. The order matters because the cancel loop reads the
            // calling statuses that restoreDefaultListData blanks.
            Logutil.logi("IMMessage", "没有会议正在进行，结束会议后最后调用 MEETING_STATUS_IDLE");


                // A stored send sid means this client sent invitations. Contacts still showing the
                // be_calling text, or no status yet, get "sid~CSC~meeting", for example
                // "abc~CSC~123"; contacts that accepted, rejected or were busy get nothing.
                if (!TextUtils.isEmpty(UserCache.getInstance().getSendSid())) {
                    for (ContactsMode contactsMode : getDuringMeetingListData()) {
                        if(contactsMode.getCallingStatus().equals(context.getResources().getString(R.string.be_calling))  ||  contactsMode.getCallingStatus().equals("") ){
                            sendMessage(contactsMode.getImAccid(), UserCache.getInstance().getSendSid() + "~CSC~" + MeetingMunber);
                        }
                    }
                }
                // Resets the contact objects, which selectCalledListData also holds, before the
                // lists are emptied.
                restoreDefaultListData();
                clearSelectContactsListData();
                clearDuringMeetingListData();
                clearAllContactsListData();
                /**
                 * 结束呼叫状态页面
                 */
                finishMeetingStatusActivity(context);

                BizVideoService.getInstance(context).setShowContactsImg(false);


            if (!TextUtils.isEmpty(messageType) && "CS".equals(messageType)) {
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                    }
                }, 4000);
            }

            // The logged count is always zero, because the list was cleared above.
            Logutil.logi("IMMessage", "MEETING_STATUS_IDLE，会议结束，清除数据 会中集合数量=" + getInstance().getDuringMeetingListData().size());
        } else if (meetingStatus.equals(PriridexMeetingStatus.MEETING_STATUS_DISCONNECTING)) {
            Logutil.logi("IMMessage", "断开会议服务器，用户离开会议 MEETING_STATUS_DISCONNECTING");
        } else if (meetingStatus.equals(PriridexMeetingStatus.MEETING_STATUS_RECONNECTING)) {
            Logutil.logi("IMMessage", "重新连接会议服务器 MEETING_STATUS_RECONNECTING");
        }
    }


    //获取密码再拨打
    private void isPassMeetingPwd(Context context,ContactsMode contactsMode,String messgaeType){
        // The invitation is <sid>~TYPE~meetingNumber, with ~password appended only when the
        // password for the account kind is set: share users use shareUserMeetingPwd, all others
        // exclusiveAccountMeetingPwd. Type CS, meeting 123 and password pw give "<sid>~CS~123~pw",
        // where sid is what CommonUtils.isIMSID returns for the contact's account.
        if (UserCache.getInstance().isShareUser()) {
            if (!TextUtils.isEmpty(shareUserMeetingPwd)) {
                getInstance().sendMessage(contactsMode.getImAccid(),CommonUtils.isIMSID(contactsMode.getImAccid())+"~"+messgaeType+"~"+BizVideoService.getInstance(context).getMeetingNumber()+"~"+shareUserMeetingPwd);
            }else{
                getInstance().sendMessage(contactsMode.getImAccid(),CommonUtils.isIMSID(contactsMode.getImAccid())+"~"+messgaeType+"~"+BizVideoService.getInstance(context).getMeetingNumber());
            }
        } else {//独占账号
            if (!TextUtils.isEmpty(exclusiveAccountMeetingPwd)) {
                getInstance().sendMessage(contactsMode.getImAccid(),CommonUtils.isIMSID(contactsMode.getImAccid())+"~"+messgaeType+"~"+BizVideoService.getInstance(context).getMeetingNumber()+"~"+getExclusiveAccountMeetingPwd());
            }else{
                getInstance().sendMessage(contactsMode.getImAccid(),CommonUtils.isIMSID(contactsMode.getImAccid())+"~"+messgaeType+"~"+BizVideoService.getInstance(context).getMeetingNumber());
            }
        }
    }

    /**
     * 恢复数据默认值
     */
    private void restoreDefaultListData() {
        // Only the during list is walked, but its entries are shared with the selection list, so
        // both lists see a blank status, a blank type and time stamp 0.
        for (ContactsMode contactsMode : getInstance().getDuringMeetingListData()) {
            contactsMode.setCallingStatus("");
            contactsMode.setMessgeType("");
            contactsMode.setTimeStamp(0l);
        }
    }

    /**
     * 刷新联系人界面

     */
    public void addRefreshContactsUIListener(RefreshContactsUIListener mListener){
        // Only one listener is held; a later call replaces the earlier one, and passing null
        // removes it.
        refreshContactsUI=mListener;

    }
    public void setCallStateBtnVisible(int visible) {
    }

    /**
     * Fetches the meeting keyed by the account's PMI id and stores its password and party count;
     * errors are ignored and leave the old values.
     */
    public void getExcluSiveAccountMeetingPwd() {
        Map<String,String> params= new HashMap<>();
        String timeStamp = DateUtil.getTimeStamp();
        params.put("loginName", UserCache.getInstance().getLoginName());
        params.put("token", getToken(timeStamp));
        params.put("timeStamp", timeStamp);
        params.put("meetingNumber", UserCache.getInstance().getPmiId());

        HttpConnectUtil.request(MeetingEditPresenter.class.getName(),  params, 2, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                CommonResponse<Meeting> result = new GsonResponseParser<Meeting>() {
                }.parse(response);
                // Fields change only when the status equals the success constant and data is
                // present. A non-numeric party count makes Integer.parseInt throw inside the
                // callback, after the password has already been stored.
                if(Constants.JSON_RESULT_SUCCESS == result.getStatus() && result.getData()!=null){
                    Log.e("God","专属账号信息：方数="+((Meeting)result.getData()).getConfNumParties());
                    setExclusiveAccountMeetingPwd(((Meeting)result.getData()).getPassword());
                    setExclusiveAccountConfNumParties(Integer.parseInt(((Meeting)result.getData()).getConfNumParties()));
                }
            }
        });
    }

    /**
     * Sends no meeting number, unlike getExcluSiveAccountMeetingPwd; which fields the response
     * fills depends on the concurrency flag.
     */
    public void getMeetingPwdAndParties() {
        Map<String,String> params= new HashMap<String,String>();
        final String timeStamp = DateUtil.getTimeStamp();
        params.put("loginName", UserCache.getInstance().getLoginName());
        params.put("token", getToken(timeStamp));
        params.put("timeStamp", timeStamp);

        HttpConnectUtil.request(NetEaseIMUtils.class.getName(),  params, 2, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                CommonResponse<Meeting> result = new GsonResponseParser<Meeting>() {
                }.parse(response);
                if(Constants.JSON_RESULT_SUCCESS == result.getStatus() && result.getData()!=null){
                    Log.e("God","根据会议号获取信息：方数="+((Meeting)result.getData()).getConfNumParties());

                    // Concurrency accounts (flag 1) store only the appointment party count, as a
                    // long. All others store the same count as both the share current count and
                    // the exclusive count, plus the exclusive password.
                    if(UserCache.getInstance().getIsConcurrency()==1){
                        //设置并发账号的会议信息
                        setConCurrentyConfAppointmentParties(Long.parseLong( ((Meeting)result.getData()).getConfNumParties()));
                    }else{
                        //设置共享拥护的会议信息
                        setShareConfCurrentNumParties(Integer.parseInt(result.getData().getConfNumParties()));
                        //专属账号的方数
                        setExclusiveAccountConfNumParties(Integer.parseInt(result.getData().getConfNumParties()));

                        setExclusiveAccountMeetingPwd(result.getData().getPassword());
                    }
                }
            }

        });
    }

    /**
     * 显示并发的图标
     */
    public void showConcurrencyImgClick() {

    }

        //主持人的处理
        /**
         * logs the start of host change listening; no listener is registered here
         */
        public void addMeetingHostChangeListener(){
            Logutil.logi("IMMessage", "onMeetingHostChangedPririDex add begin");
        }
        /**
         * callback of meeting host change
         *
         * @param userId new host's priridex user id
         */
        @Override
        public void onMeetingHostChangedPririDex(long userId) {
            Logutil.logi("IMMessage", "onMeetingHostChangedPririDex userId="+userId);
            // Reads host status through the context stored at registration; a host refetches the
            // figures, and anyone else has the status screen closed.
            boolean isMeetingHost = BizVideoService.getInstance(context).isMeetingHost();
           if(isMeetingHost){
                //主持人通过getMeetingPwdAndParties来获取方数
               getMeetingPwdAndParties();
            }else{
               //被转为普通与的时候需要finish会议状态界面。
                finishMeetingStatusActivity(context);
           }
        }
}
