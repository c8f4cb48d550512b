/*
 * Builds signed form requests for contacts, meeting start, capacity and invitation calls, and
 * passes each parsed reply to a ContactsView. Every public request method fills a parameter map,
 * usually starting from getRequestBasicInfo, and sends it through HttpConnectUtil.request with a
 * fresh HttpCallback and an integer code. onResponse switches on that same code to pick the parser
 * and the view method. Two fields carry state across a request: mRequestType, which is set by
 * getMeetingMsg and getReMainNumPartis and handed back to the view, and context, which getMToken
 * and getMeetingMsg need to reach BizVideoService.
 */
package cn.priridex.bvnext.module.home.present;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import cn.priridex.bizconfvc.R;
import cn.priridex.bvnext.application.UserCache;
import cn.priridex.bvnext.common.util.GsonResponseParser;
import cn.priridex.bvnext.common.util.GsonUtil;
import cn.priridex.bvnext.common.util.HttpConnectUtil;
import cn.priridex.bvnext.common.util.Logutil;
import cn.priridex.bvnext.common.util.ToastUtil;
import cn.priridex.bvnext.entity.AvailableRoomsBean;
import cn.priridex.bvnext.entity.CommonResponse;
import cn.priridex.bvnext.entity.ContactsMode;
import cn.priridex.bvnext.entity.Meeting;
import cn.priridex.bvnext.entity.MeetingInfo;
import cn.priridex.bvnext.im.NetEaseIMUtils;
import cn.priridex.bvnext.im.OrganizationalSrructureUtil;
import cn.priridex.bvnextsdk.bean.ConfRemainedTimeEntity;
import cn.priridex.bvnext.module.base.BasePresenter;
import cn.priridex.bvnext.module.home.fragment.FragmentContacts;
import cn.priridex.bvnextsdk.BizVideoService;
import cn.priridex.bvnextsdk.listener.Constants;

import com.google.gson.Gson;
import com.prj.sdk.algo.MD5Tool;
import com.prj.sdk.app.AppContext;
import com.prj.sdk.util.DateUtil;
import com.prj.sdk.util.NetworkUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;

public class ContactsPresenter extends BasePresenter {
    /**
     * Receives every result, and the loading dialog shows and hides on it; it is set only by the
     * two-argument constructor.
     */
    private ContactsView view;

    /**
     * Holds the type given to the most recent getMeetingMsg or getReMainNumPartis call, and is
     * echoed back in cases 2 and 44; if both calls are in flight, the later caller's value is the
     * one both replies see.
     */
    private int mRequestType = 0;

    /**
     * Used to look up the BizVideoService instance for the current meeting number in getMToken and
     * getMeetingMsg.
     */
    private Context context;

    /**
     * Set by getConfInfoBymeetingNumber to the meeting number it was called with.
     */
    private String meetingNumber;

    /**
     * One instance is created per request, and all of them talk to the outer presenter's view, so
     * replies from overlapping requests reach the same view in whatever order they arrive.
     */
    public class HttpCallback extends StringCallback {
        @Override
        public void onBefore(Request request, int requestType) {
            view.showLoadingDialog();
        }

        @Override
        public void onAfter(int requestType) {
            view.dismissLoadingDialog();
        }

        @Override
        public void onError(Call call, Exception e, int requestType) {
            // A transport failure only logs and hides the dialog; no view error method is called,
            // so the view gets no failure message.
            Log.e("God", "失败");
            view.dismissLoadingDialog();
        }

        @Override
        public void onResponse(String s, int requestType) {
            // A body that fails the JSON check is dropped before any case runs, so the view gets
            // no result call for it.
            if (GsonUtil.isInvalidJson(s)) {
                return;
            }

            // Each case matches the code that one request method below passes to
            // HttpConnectUtil.request.
            switch (requestType) {
                case 10: //并发账号启会

                    CommonResponse<Meeting> commonResponsestar_concurrency =
                            new GsonResponseParser<Meeting>() {}.parse(s);

                    // isResponseSuccess judges the reply from its status and message together.
                    if (isResponseSuccess(commonResponsestar_concurrency.getStatus(), commonResponsestar_concurrency.getMessage())) {
                        Logutil.logi("Concurrency", "并发账号启会成功");
                        // The network check runs only after the server has already started the
                        // meeting; if the device is offline, the view gets error 401 instead of a
                        // start call.
                        if (!NetworkUtil.isNetworkAvailable()) {
                            view.showError(401, null, null);
                            return;
                        }
                        Meeting meeting = commonResponsestar_concurrency.getData();
                        view.startConcurrencyMeeting(meeting);
                    } else {
                        // The numeric status is turned into a string because the view's failure
                        // toast takes strings.
                        view.appointmentToFailureToast(commonResponsestar_concurrency.getStatus() + "", commonResponsestar_concurrency.getMessage());
                    }

                    break;

                case 43: //会中扩容

                    Logutil.logi("Concurrency", "会中群呼增呼 单机呼叫按钮 接口3 扩容接口 end=：" + System.currentTimeMillis());
                    // Hides the dialog here as well as in onAfter, before the reply is parsed.
                    view.dismissLoadingDialog();
                    CommonResponse<Meeting> commonResponseExpand = new GsonResponseParser<Meeting>() {
                    }.parse(s);
                    // Success needs both the success status and a non-null getData1 value;
                    // anything else goes to showTips with the raw status.
                    if (commonResponseExpand.getStatus() == Constants.JSON_RESULT_SUCCESS && commonResponseExpand.getData1() != null) {
                        Logutil.logi("IMMessage", "会中扩容=" + s.toString());
                        view.expandedSuccessfully();
                    } else {
                        view.showTips(commonResponseExpand.getStatus());
                    }

                    break;

                case 44: //可用剩余方数

                    Logutil.logi("Concurrency", "会中群呼增呼 单机呼叫按钮 接口2获取可用并发方数 end="+System.currentTimeMillis());
                    CommonResponse<String> commonResponseParties =
                            new GsonResponseParser<String>() {}.parse(s);
                    if(isResponseSuccess(commonResponseParties.getStatus(), commonResponseParties.getMessage())){
                        // The remaining party count goes to the view together with mRequestType,
                        // so the view can tell which caller asked.
                        view.updateConCurrenceMaxParties(commonResponseParties.getRemainNumPartis(), mRequestType);
                    }else if (isPasswordChanged(commonResponseParties.getStatus())){
                        view.loginOut();
                        return;
                    }

                    break;

                case 2: //获取会议信息

                    Logutil.logi("Concurrency", "会中群呼增呼 单机呼叫按钮 接口1获取会议信息 end="+System.currentTimeMillis());

                    CommonResponse<Meeting> commonResponseMeeting = new GsonResponseParser<Meeting>() {
                    }.parse(s);
                    if (isResponseSuccess(commonResponseMeeting.getStatus(), commonResponseMeeting.getMessage())) {
                        Log.e("God", "获取信息成功" + s.toString());
                        view.getMeetingMsg(commonResponseMeeting.getData(), mRequestType);
                        // On success the view gets both the meeting and its live URL; getData is
                        // assumed non-null here, because getLiveUrl is called on it directly.
                        view.ordinaryPush(commonResponseMeeting.getData().getLiveUrl());
                    }

                    break;

                case 37: //可用会议室方数
                    CommonResponse<AvailableRoomsBean> commonResponseAvailableRooms = new GsonResponseParser<AvailableRoomsBean>() {}.parse(s);
                    if(isResponseSuccess(commonResponseAvailableRooms.getStatus(), commonResponseAvailableRooms.getMessage())){
                        Log.e("God", "获取会议室方数" + s.toString());
                        AvailableRoomsBean data = commonResponseAvailableRooms.getData();
                        ArrayList<AvailableRoomsBean.NumPartiesBean> numPartes = data.getNumParties();
                        //有并发方数
                        if(null != numPartes && numPartes.size() > 0){
                            // Takes the last entry of the list as the shared account's maximum;
                            // for entries "10" and "25" it stores 25. Integer.parseInt throws
                            // NumberFormatException if that text is not a decimal integer.
                            NetEaseIMUtils.getInstance().setShareConfMaxNumParties(Integer.parseInt(numPartes.get(numPartes.size() - 1).getNum_partis()));
                            Logutil.logi("IMMessage", "共享账号最大可用方数presenter=" + numPartes.get(numPartes.size() - 1).getNum_partis());
                        }
                    }else if(isPasswordChanged(commonResponseAvailableRooms.getStatus())){
                        view.loginOut();
                        return;
                    }
                    break;

                case 27: //会议结束时间
                    // The reply is read straight into ConfRemainedTimeEntity with Gson, not
                    // through GsonResponseParser.
                    ConfRemainedTimeEntity confRemainedTimeEntity = new Gson().fromJson(s, ConfRemainedTimeEntity.class);

                    int status = confRemainedTimeEntity.getStatus();

                    // The view is told the check succeeded whatever the status field holds.
                    view.checkEndTimeSuccess();

                    break;
                case 61: //根据会议号获取会议相关信息
                    MeetingInfo meetingInfo = new Gson().fromJson(s, MeetingInfo.class);
                    // On any other status a generic error string is shown as a toast through the
                    // application's main context, not through the view.
                    if (meetingInfo.getStatus() == Constants.JSON_RESULT_SUCCESS) {
                        Logutil.logi("watermark", "interface:根据会议获取用户相关信息" + s.toString());
                        view.confInfoBymeetingNumber(meetingInfo);
                    } else {
                        ToastUtil.show(AppContext.mMainContext.getResources().getString(R.string.string_error_401));
                    }
                    break;

                case 41: //通讯录

                    Logutil.logi("OrganizationalStructure", "通讯录模块耗时统计：通讯录列表 end  responce =" + System.currentTimeMillis());

                    CommonResponse<List<ContactsMode>> mImContacts =
                            new GsonResponseParser<List<ContactsMode>>() {
                            }.parse(s);
                    // A success status with a null data list counts as failure, and the view only
                    // has its dialog hidden.
                    if (mImContacts.getStatus() == Constants.JSON_RESULT_SUCCESS && mImContacts.getData() != null) {
                        Logutil.logi("God", "获取通讯录列表成功返回=" + s);
                        view.getImContants(mImContacts.getData());
                    } else {
                        view.dismissLoadingDialog();
                        Logutil.logi("God", "获取通讯录列表失败返回=" + s);
                    }

                    break;

                case 48: //获取组织结构树
                    Logutil.logi("OrganizationalStructure", "通讯录模块耗时统计：获取组织架构 end responce =" + System.currentTimeMillis());
                    CommonResponse<List<ContactsMode>> imDeptTree =
                            new GsonResponseParser<List<ContactsMode>>() {
                            }.parse(s);
                    if (imDeptTree.getStatus() == Constants.JSON_RESULT_SUCCESS && imDeptTree.getData() != null) {
                        Logutil.logi("OrganizationalStructure", "获取站点组织结构树成功=" + s);
                        // The cast relies on the parsed list being an ArrayList.
                        view.getDepttreeByLoginName((ArrayList<ContactsMode>) imDeptTree.getData(), imDeptTree.getStatus());
                    } else {
                        view.dismissLoadingDialog();
                        // Unlike the contact list case, failure still reaches the view, with a
                        // null list and the server status, so it can react to the code.
                        view.getDepttreeByLoginName(null, imDeptTree.getStatus());
                        Logutil.logi("OrganizationalStructure", "获取站点组织结构树失败=" + s);
                    }

                    break;
                case 52: //分页通讯录列表

                    CommonResponse<List<ContactsMode>> commonResponseContactsPage =
                            new GsonResponseParser<List<ContactsMode>>() {
                            }.parse(s);
                    if (commonResponseContactsPage.getStatus() == Constants.JSON_RESULT_SUCCESS && commonResponseContactsPage.getData() != null) {
                        //保存通讯录的总页数、总条数、当前页数
                        OrganizationalSrructureUtil.getInstance().setPageCount(commonResponseContactsPage.getPageCount());
                        // The paging counters are stored in the shared singleton before the view
                        // is called, so code reading that singleton during the callback sees the
                        // new page.
                        OrganizationalSrructureUtil.getInstance().setRowsCount(commonResponseContactsPage.getRowsCount());
                        OrganizationalSrructureUtil.getInstance().setNowPage(commonResponseContactsPage.getNowPage());
                        Logutil.logi("God", "获取通讯录列表成功返回=" + s);
                        view.getImContantsBypage(commonResponseContactsPage.getData(), commonResponseContactsPage.getPageCount(), commonResponseContactsPage.getRowsCount(), commonResponseContactsPage.getNowPage());
                    } else {
                        view.dismissLoadingDialog();
                        Logutil.logi("God", "获取通讯录列表失败返回=" + s);
                    }
                    break;
                case 53: //分页通讯录模糊查询
                    CommonResponse<List<ContactsMode>> commonResponseSearch =
                            new GsonResponseParser<List<ContactsMode>>() {
                            }.parse(s);
                    // On failure nothing is sent to the view and the dialog is left to onAfter.
                    if (commonResponseSearch.getStatus() == Constants.JSON_RESULT_SUCCESS && commonResponseSearch.getData() != null) {
                        view.getSearchContactsByPage(commonResponseSearch.getData());

                    }
                    break;


                case 55: //添加邀请人

                    CommonResponse<String> commonResponseInvite =
                            new GsonResponseParser<String>() {
                            }.parse(s);
                    // The success toast is shown only for the success status, but the message and
                    // status are logged in every case.
                    if (commonResponseInvite.getStatus() == Constants.JSON_RESULT_SUCCESS) {
                        ToastUtil.show(AppContext.mMainContext.getResources().getString(R.string.invite_success));
                    }
                    Log.e("God", "添加会议邀请人=" + commonResponseInvite.getMessage() + "--" + commonResponseInvite.getStatus());
                    break;

                case 56: //邀请列表
                    // Hides the dialog first, so a failed or empty reply still leaves no dialog
                    // open.
                    view.dismissLoadingDialog();
                    CommonResponse<List<ContactsMode>> commonResponseInviteList =
                            new GsonResponseParser<List<ContactsMode>>() {
                            }.parse(s);
                    if (commonResponseInviteList.getStatus() == Constants.JSON_RESULT_SUCCESS && commonResponseInviteList.getData() != null) {

                        view.getAttendeeListData(commonResponseInviteList.getData());
                    }
                    break;
            }
        }
    }

    public ContactsPresenter(FragmentContacts contactsFragment, FragmentContacts contactsPresenter) {

    }

    /**
     * The constructor that request methods rely on: it sets both view and context.
     */
    public ContactsPresenter(Context context, ContactsView view) {

        this.view = view;
        this.context = context;
    }


    public void getConfInfoBymeetingNumber(String meeterNumber, String virConfId) {
        // Stored for later use by this presenter; the request itself uses the argument directly.
        this.meetingNumber = meeterNumber;
        Map<String, String> params = new HashMap();
        String timeStamp = DateUtil.getTimeStamp();
        // Token input is the four values joined by "|" in this order, for example
        // "123|9|<secret>|<timeStamp>"; its MD5 is sent as token, alongside the same timeStamp.
        String str = meeterNumber + "|" + virConfId + "|" + "YOUR_CONF_TOKEN_SECRET" + "|" + timeStamp;
        String tokenStr = MD5Tool.getMD5(str);
        params.put("hostId", virConfId);
        params.put("meetingNumber", meeterNumber);
        params.put("token", tokenStr);
        params.put("timeStamp", timeStamp);
        Log.e("God", "pamrms值" + params.toString());
        HttpConnectUtil.request(ContactsPresenter.class.getName(), params, 61, new HttpCallback());
    }

    /**
     * 并发账号启会
     *
     * @param reSubject     会议主题
     * @param reHostKey     主持人密码
     * @param duration      会议时长 单位：分钟
     * @param confNumParties 会议方数
     */
    public void startConcurrencyMeeting(String reSubject, String reHostKey, long duration, String confNumParties) {

        // Starts from the shared base parameters and adds the meeting settings on top of them.
        Map<String, String> params = getRequestBasicInfo();
        params.put("confName", reSubject);
        // hostKey is sent only when non-empty, so leaving it out omits the key entirely instead of
        // sending an empty value.
        if (!TextUtils.isEmpty(reHostKey)) {
            params.put("hostKey", reHostKey);
        }
        // The start time is the current local time converted to GMT, which makes this an immediate
        // meeting.
        params.put("startTime", DateUtil.convert2GMTTime(DateUtil.getTodayDetailStr()));
        params.put("duration", String.valueOf(duration));
        params.put("confNumParties", confNumParties);
        // The option values come from UserCache and are turned into strings by concatenation with
        // an empty string.
        params.put("optionJbh", "" + UserCache.getInstance().getOptionJbh());
        params.put("optionVideoHost", "1");
        params.put("optionVideoParticipants", "" + UserCache.getInstance().getOptionVideoParticipants());
        params.put("muteWhenJoining", "" + UserCache.getInstance().getMuteWhenJoining());
        params.put("roomId", "");
        // Only shared accounts send waitingRoom "2"; other accounts do not send the key at all.
        if (UserCache.getInstance().isShareUser()) { // 共享账号
            params.put("waitingRoom","2");
        }

        params.put("isInstantMeeting", "1"); //即时会议
        Log.e("God", "params的值为" + params.toString());
        HttpConnectUtil.request(ContactsPresenter.class.getName(), params, 10, new HttpCallback());
    }


    /**
     * 会中群呼增呼 单机呼叫按钮
     * 3. 会中扩容
     */
    public void shareOpeningconfModify(Context context, String addTime, String ConfNumParties) {
        // The last of the three numbered in-meeting call steps: it grows the running meeting's
        // party count and duration.
        Logutil.logi("Concurrency", "会中群呼增呼 单机呼叫按钮 接口3 扩容接口 start=" + System.currentTimeMillis());
        String timeStamp = DateUtil.getTimeStamp();
        Map<String, String> params = getRequestBasicInfo();
        // The token and the timeStamp parameter must share one timestamp value; calling
        // getTimeStamp twice could make them differ.
        params.put("token", getMToken(timeStamp));
        params.put("timeStamp", timeStamp);
        // The meeting number is taken from the running BizVideoService session, not from a
        // parameter.
        params.put("meetingNumber", BizVideoService.getInstance(context).getMeetingNumber());
        params.put("addNumParties", ConfNumParties);
        params.put("addDuration", addTime);
        params.put("isTuiliu","");
        Log.e("God", "params的值为" + params.toString());
        HttpConnectUtil.request(ContactsPresenter.class.getName(), params, 43, new HttpCallback());
    }

    public String getMToken(String timeStamp){
        // Returns the MD5 of "meetingNumber|salt|timeStamp", with the meeting number read from
        // BizVideoService through the context field.
        return MD5Tool.getMD5(BizVideoService.getInstance(context).getMeetingNumber()+"|"+"YOUR_MEETING_TOKEN_SALT"+ "|" + timeStamp);
    }

    /**
     * 会中群呼增呼 单机呼叫按钮
     * 2. 获取可用剩余方数
     */
    public void getReMainNumPartis(Context context, String startTime, String duration, String autoJoin, String virConfId, int type) {
        Logutil.logi("Concurrency", "会中群呼增呼 单机呼叫按钮 接口2获取可用并发方数 start=" + System.currentTimeMillis());
        // Set before sending, so the reply in case 44 returns this type to the view.
        mRequestType = type;
        Logutil.logi("IMMessage", "编辑会议：并发剩余方数请求条件 startTime=" + startTime + " duration=" + duration + " positionEarlyTime=" + autoJoin);
        String timeStamp = DateUtil.getTimeStamp();
        Map<String, String> params = getRequestBasicInfo();
        params.put("loginName", UserCache.getInstance().getLoginName());
        // getToken is used here, not getMToken, so this token is not tied to the running meeting
        // number.
        params.put("token", getToken(timeStamp));
        params.put("timeStamp", timeStamp);
        params.put("startTime", startTime);
        params.put("duration", duration);
        //会议提前时间
        String advance_no = context.getResources().getString(R.string.advance_no);//提前时间不提示
        String advance_30 = context.getResources().getString(R.string.advance_30);//提前时间30分钟
        String advance_60 = context.getResources().getString(R.string.advance_60);//提前时间60分钟
        String beforeTime = "0";
        // The lead-time label is matched against localized strings: the advance_30 text maps to
        // "30" and the advance_60 text to "60". Anything else, including the advance_no text, an
        // empty value or null, stays "0".
        if (!TextUtils.isEmpty(autoJoin) && autoJoin.equals(advance_30)) {
            beforeTime = "30";
        } else if (!TextUtils.isEmpty(autoJoin) && autoJoin.equals(advance_60)) {
            beforeTime = "60";
        }
        params.put("beforeTime", beforeTime);

        // The virtual conference id goes under the key confNumber.
        params.put("confNumber", virConfId);

        HttpConnectUtil.request(ContactsPresenter.class.getName(), params, 44, new HttpCallback());
    }

    /**
     * 会中群呼增呼 单击呼叫按钮
     * 1. 获取会议信息
     *
     * @param type 请求类型
     */
    public void getMeetingMsg(int type) {
        Logutil.logi("Concurrency", "会中群呼增呼 单机呼叫按钮 接口1获取会议信息 start=" + System.currentTimeMillis());
        // The first step of the in-meeting call flow; the type is stored so that case 2 can return
        // it with the meeting data.
        mRequestType = type;
        Map<String, String> params = getRequestBasicInfo();
        params.put("meetingNumber", BizVideoService.getInstance(context).getMeetingNumber());
        HttpConnectUtil.request(ContactsPresenter.class.getName(), params, 2, new HttpCallback());

    }

    /**
     * 共享账号并发情况下，获取共享账号的剩余可用会议室方数
     */
    public void getAvailableRooms(){
        // Asks for free rooms in a fixed 60-minute window starting now; case 37 stores the last
        // listed party count as the shared account's maximum.
        String timeStamp = DateUtil.getTimeStamp();
        Map<String, String> params = getRequestBasicInfo();
        params.put("loginName", UserCache.getInstance().getLoginName());
        params.put("token", getToken(timeStamp));
        params.put("timeStamp", timeStamp);
        params.put("startTime", DateUtil.convert2GMTTime(DateUtil.getTodayDetailStr()));
        params.put("duration", "60");
        Log.e("God", "params的值为" + params.toString());

        Log.e("God", "startTime=" + DateUtil.getTodayDetailStr() + " 转换后 " + DateUtil.convert2GMTTime(DateUtil.getTodayDetailStr()));
        HttpConnectUtil.request(ContactsPresenter.class.getName(), params, 37, new HttpCallback());
    }

    public void requestServiceGetMeetingTerminalTime(String meetingNumber, final String isStart) {

        // Unlike the other requests, this one does not start from getRequestBasicInfo and carries
        // no token: only isStart and meetingNumber are sent.
        Map<String, String> params = new HashMap();

        String user = isStart;

        params.put("isStart", user);

        params.put("meetingNumber", meetingNumber);

        Log.e("God", "pamrms值" + params.toString());

        HttpConnectUtil.request(JoinPresenter.class.getName(), params, 27, new HttpCallback());
    }


    /**
     * 分页获取通讯录列表
     *
     * @param page
     * @param deptIds
     */
    public void getImContactsByPage(int page, String deptIds) {
        Map<String, String> params = getRequestBasicInfo();
        // The map is logged before page and deptId are added, so the log shows only the base
        // parameters.
        Log.e("God", "pamrms值" + params.toString());
        // The page number is sent as decimal text; case 52 stores the returned page counters.
        params.put("page", page + "");
        params.put("deptId", deptIds);
        HttpConnectUtil.request(ContactsPresenter.class.getName(), params, 52, new HttpCallback());
    }

    /**
     * 添加邀请人
     *
     * @param confid 会议id
     */
    public void getAddInviters(String confid, String inviters) {

        Map<String, String> params = getRequestBasicInfo();
        Log.e("God", "pamrms值" + params.toString());
        // The conference id goes under virConfId, and inviters is passed through exactly as given.
        params.put("virConfId", confid);
        params.put("inviters", inviters);
        HttpConnectUtil.request(ContactsPresenter.class.getName(), params, 55, new HttpCallback());
    }

    /**
     * 邀请列表
     *
     * @param confid 会议id
     */
    public void getAttendeeList(String confid) {

        Map<String, String> params = getRequestBasicInfo();
        Log.e("God", "pamrms值" + params.toString());
        params.put("virConfId", confid);
        // Case 56 hides the dialog and sends the list to the view only when the data is non-null.
        HttpConnectUtil.request(ContactsPresenter.class.getName(), params, 56, new HttpCallback());
    }

    /**
     * 通讯录模糊查询
     *
     * @param page
     * @param key
     */
    public void getSearchContactsByPage(int page, String key) {
        Map<String, String> params = getRequestBasicInfo();
        // Only keyWords is added to the base parameters; case 53 sends matches to
        // getSearchContactsByPage.
        params.put("keyWords", key);
        HttpConnectUtil.request(ContactsPresenter.class.getName(), params, 53, new HttpCallback());
    }

    /**
     * 获取通讯录
     */
    public void getImContacts() {
        Map<String, String> params = getRequestBasicInfo();
        Log.e("God", "pamrms值" + params.toString());
        // The full list is requested with base parameters only; case 41 hands it to getImContants.
        HttpConnectUtil.request(ContactsPresenter.class.getName(), params, 41, new HttpCallback());
    }

    /**
     * 获取组织结构树
     */
    public void getImDepttrees(String deptId) {
        Logutil.logi("OrganizationalStructure", "通讯录模块耗时统计：获取组织架构 start request=" + System.currentTimeMillis());
        Map<String, String> params = getRequestBasicInfo();
        // The deptId picks the node whose tree is returned; case 48 reports the status to the view
        // even on failure.
        params.put("deptId", deptId);
        Log.e("God", "pamrms值" + params.toString());
        HttpConnectUtil.request(ContactsPresenter.class.getName(), params, 48, new HttpCallback());
    }


}
