/*
 * Shows the user's meetings for a date picked on a week calendar, and starts, joins, edits,
 * deletes or shares them through PersonaPresenter and the video SDK. Calendar clicks and swipes
 * set dates on the presenter and ask it for meetings, which return through the PersonalView
 * callbacks to fill an expandable list whose row buttons each send a server request. Every start
 * or join path first requests conference info by meeting number. confInfoBymeetingNumber then
 * chooses start or join from the isStartMeetingOrJoinMeeting mode and the host flag, after
 * checking camera and audio permissions. A deep link passed as the linkPath argument is parsed two
 * seconds after the view is built and follows the same path, while the SDK meeting listener keeps
 * UserCache's meeting-in-progress flag current.
 */
package cn.priridex.bvnext.module.home.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import cn.priridex.bizconfvc.R;
import cn.priridex.bizconfvc.databinding.FragmentPersonalBinding;
import cn.priridex.bizconfvc.databinding.PublicToolbarBinding;
import cn.priridex.bizconfvc.databinding.PublicWeekcalendarBinding;
import cn.priridex.bvnext.application.UserCache;
import cn.priridex.bvnext.common.interfaces.DialogClickListener;
import cn.priridex.bvnext.common.interfaces.DialogInvitationListener;
import cn.priridex.bvnext.common.interfaces.SDKInitialListener;
import cn.priridex.bvnext.common.util.PririDexSDKUtils;
import cn.priridex.bvnext.common.util.CalanderUtil;
import cn.priridex.bvnext.common.util.LocalUtil;
import cn.priridex.bvnext.common.util.Logutil;
import cn.priridex.bvnext.common.util.MessageUtils;
import cn.priridex.bvnext.common.util.SaveEventLogUtils;
import cn.priridex.bvnext.common.util.ToastUtil;
import cn.priridex.bvnext.common.util.WechatUtil;
import cn.priridex.bvnext.entity.BvRoomsByConfNo;
import cn.priridex.bvnext.entity.InviteBvroomsBean;
import cn.priridex.bvnext.entity.Meeting;
import cn.priridex.bvnext.entity.MeetingInfo;
import cn.priridex.bvnext.im.utils.CommonUtils;
import cn.priridex.bvnext.module.appointment.activity.AddToCaledarActivity;
import cn.priridex.bvnext.module.appointment.activity.CompileBvRoomsActivity;
import cn.priridex.bvnext.module.appointment.activity.SelectBvRoomsActivity;
import cn.priridex.bvnext.module.base.BaseFragment;
import cn.priridex.bvnext.module.home.activity.FastStartMeetingActivity;
import cn.priridex.bvnext.module.personal.activity.MeetingEditActivity;
import cn.priridex.bvnext.module.personal.activity.PersonalRoomSettingActivity;
import cn.priridex.bvnext.module.personal.presenter.PersonaPresenter;
import cn.priridex.bvnext.module.personal.presenter.PersonalView;
import cn.priridex.bvnext.module.view.adapter.CommonAdapter;
import cn.priridex.bvnext.module.view.adapter.ViewHolder;
import cn.priridex.bvnext.module.view.dialog.DialogUtil;
import cn.priridex.bvnext.module.view.expandlayout.ExpandableLayoutItem;
import cn.priridex.bvnext.module.view.expandlayout.ExpandableLayoutListView;
import cn.priridex.bvnextsdk.BizVideoService;
import cn.priridex.bvnextsdk.bean.BizMeetingRateError;
import cn.priridex.bvnextsdk.listener.Constants;
import cn.priridex.bvnextsdk.listener.PririDexMeetingInfoListener;
import cn.priridex.bvnextsdk.menum.BizExitReason;

import com.loonggg.weekcalendar.view.WeekCalendar;
import com.prj.sdk.util.DateUtil;
import com.prj.sdk.util.NetworkUtil;
import com.prj.sdk.util.SharedPreferenceUtil;
import com.prj.sdk.util.StringUtil;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 个人会议和公用会议
 * 可选择日期会议列表
 */

public class FragmentPersonal extends BaseFragment implements PersonalView, SDKInitialListener,
        DialogInvitationListener, PririDexMeetingInfoListener {

    private FragmentPersonalBinding fragmentPersonalBinding;
    private PublicToolbarBinding publicToolbarBinding;
    private PublicWeekcalendarBinding weekcalendarBinding;
    /**
     * Position of the row the user last tapped; -1 means none. updateAdapter resets it to -1
     * whenever a new list arrives, so no stale row stays highlighted or open.
     */
    private int checkedID = -1;
    String checkMeetingFalied;
    /**
     * Created with this fragment as its view, so answers to its requests come back through the
     * PersonalView methods below.
     */
    private PersonaPresenter presenter = new PersonaPresenter(this);
    ExpandableLayoutListView listView;
    int small_gray;
    String day, mouth, meetingsMuch, meetingTime_early;
    String language, invitaon_wx, noWechat;
    String copy_msg_success;
    private CommonAdapter commonAdapter;
    /**
     * Deep-link text taken from the fragment arguments. confInfoBymeetingNumber parses it again
     * for link launches, so it must stay unchanged between handleLinkData and that callback.
     */
    private String linkPath = "";
    /**
     * Request code for the camera and audio request made in checkMeetingNumberSuccess;
     * onRequestPermissionsResult only acts on results carrying this value.
     */
    private int code = 9900;

    String meetingIngRemoveFailed;
    String request_modify_meeting_success;

    /**
     * Meeting from the list row being started or joined. Null means the quick start of the
     * personal room, and the launch callbacks then fall back to the PMI number.
     */
    Meeting mMeeting = null;

    /**
     * Launch mode read by the callbacks: 0 starts a list meeting, 1 joins a list meeting or
     * quick-starts the personal room, 2 is a link start and 3 a link join. Both link values route
     * to the SDK join call with the parsed link parameters.
     */
    private int isStartMeetingOrJoinMeeting;
    /**
     * Last successful conference-info answer. getZak and onPermissionsCheckOk read it, so they
     * need confInfoBymeetingNumber to have succeeded first.
     */
    MeetingInfo mMeetingInfo = null;
    /**
     * This field and the link fields below hold values parsed from the link, so the conflict
     * dialog and the permission callback can repeat the link join with the same arguments.
     */
    private String linkName = "";
    private String linkZak = "";
    private String linkPwd ="";
    private String linkNum ="";
    private String linkCuid= "";
    /**
     * Number of the meeting being joined or shared; set by joinMeeting and inviteMeeting and used
     * for the SDK join call and the room dialogs.
     */
    private String meetingId;
    private String joinMeetingPassword;
    private String virConfId;
    private String confNumParties;

    /**
     * Reports whether the configured locale's language code ends in "zh"; onCreateView passes the
     * result to presenter.setZh.
     */
    public  boolean isZh(Context context) {
        Locale locale = context.getResources().getConfiguration().locale;
        String language = locale.getLanguage();
        if (language.endsWith("zh"))
            return true;
        else
            return false;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The toolbar and week calendar are included layouts, so each is bound from the view found
        // by its id in the root.
        fragmentPersonalBinding = FragmentPersonalBinding.inflate(inflater, container, false);
        publicToolbarBinding = PublicToolbarBinding.bind(fragmentPersonalBinding.getRoot().findViewById(R.id.public_tool_bar));
        weekcalendarBinding = PublicWeekcalendarBinding.bind(fragmentPersonalBinding.getRoot().findViewById(R.id.week_calendar));
        // initViews assigns listView and loads the strings the list callbacks read, so it runs
        // before presenter.init can start any request.
        initViews(fragmentPersonalBinding.getRoot());
        presenter.setZh(isZh(getActivity()));
        initCommonLogic(fragmentPersonalBinding.getRoot());
        presenter.init();
        // Registered here and removed in onDestroy; the listener methods at the end of the class
        // keep the meeting-in-progress flag.
        BizVideoService.getInstance(getActivity()).addPririDexMeetingInfoListener(this);
        Logutil.logi("ZG","FragmentPerson 啊啊啊 ");
        // Arguments mean a deep link. The mode is preset to 2, and handleLinkData runs on the main
        // thread after a 2000 ms delay, by which point presenter.init has already been called.
        if (getArguments()!=null){
            linkPath = getArguments().getString("linkPath");
            Logutil.logi("ZG","FragmentPerson linkPath "+linkPath);
            isStartMeetingOrJoinMeeting = 2;
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    handleLinkData();
                }
            },2000);
        }
        return fragmentPersonalBinding.getRoot();
    }
    @Override
    public void showToastMeetingIsExpire(String message) {
        Toast.makeText(getContext(),message,Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the request with code 9900 from checkMeetingNumberSuccess is handled, and only the
        // first result entry is checked. A grant repeats the conference-info request for mMeeting,
        // which must not be null here.
        if (requestCode == code) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                presenter.getConfInfoBymeetingNumber(mMeeting.getMeetingNumber(),UserCache.getInstance().getUserId());
            } else {
                ToastUtil.show(getResources().getString(R.string.toast_set_audio_video_permissions));

            }
        }

    }
    /**
     * 协议处理
     */
    private void handleLinkData()  {
        // A path containing "/join" sets mode 3 and one containing "/start" sets mode 2. A path
        // with neither keeps mode 2 from onCreateView and sends no request. "/join" is tested
        // first, so a path holding both is treated as a join.
        if (linkPath.contains("/join")){//协议加入会议
            SaveEventLogUtils.getInstance().saveEventLogs("PROTOCAL_MEETING_JOIN_START","协议入会："+ linkPath);
            Logutil.logi("logsave","协议加会链接："+ linkPath);
            isStartMeetingOrJoinMeeting = 3;
            linkJoinMeetingInfo();
        }
        else if (linkPath.contains("/start")) {//协议启会
            SaveEventLogUtils.getInstance().saveEventLogs("PROTOCAL_MEETING_JOIN_START","协议启会："+ linkPath);
            Logutil.logi("logsave","协议启会链接："+ linkPath);
            isStartMeetingOrJoinMeeting = 2;
            linkStartMeetingInfo();
        }
    }
    /**
     * 协议加入会议
     * 解析链接参数，获取必须参数
     */
    private void linkJoinMeetingInfo() {
        String cuid = "";
        String uname = "";
        String confno = "";
        String pwd = "";
        String zak = "";
        try {
            // The whole link is URL-decoded once before parsing, so an encoded link still yields
            // its query parameters. Only confno is used here; the other values are read again from
            // linkPath in confInfoBymeetingNumber.
            Uri url = Uri.parse(URLDecoder.decode(String.valueOf(linkPath), "UTF-8"));
            confno = url.getQueryParameter("confno");
            uname = url.getQueryParameter("uname");
            cuid = url.getQueryParameter("cuid");
            pwd = url.getQueryParameter("pwd");
            zak = url.getQueryParameter("zak");
            // A hidemeetingpanel value of "1" hides the meeting panel and turns off call-in on the
            // SDK. Any other value, or none, restores both, so settings from an earlier link do
            // not carry over.
            if (!TextUtils.isEmpty(url.getQueryParameter("hidemeetingpanel"))&& "1".equals(url.getQueryParameter("hidemeetingpanel"))){
                BizVideoService.getInstance(getActivity()).setHidemeetingpanel(1);
                BizVideoService.getInstance(getActivity()).setDisableCallIn(true);
            }else{
                BizVideoService.getInstance(getActivity()).setHidemeetingpanel(0);
                BizVideoService.getInstance(getActivity()).setDisableCallIn(false);
            }
            // hideinvitebutton follows the same rule: "1" hides the invite button and anything
            // else shows it.
            if (!TextUtils.isEmpty(url.getQueryParameter("hideinvitebutton"))&& "1".equals(url.getQueryParameter("hideinvitebutton"))){
                BizVideoService.getInstance(getActivity()).setHideinvitebutton(1);
            }else{
                BizVideoService.getInstance(getActivity()).setHideinvitebutton(0);
            }

            // The answer arrives in confInfoBymeetingNumber, which sees mode 3 and launches the
            // link join.
            presenter.getConfInfoBymeetingNumber(confno, UserCache.getInstance().getUserId());
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }
    /**
     * 协议启会
     * 解析链接参数，获取必须参数
     */
    private void linkStartMeetingInfo() {
        String cuid = "";
        String uname = "";
        String confno = "";
        String pwd = "";
        String zak = "";
        try {
        // Parsed the same way as the join link, decoding once before reading the query.
        Uri url = Uri.parse(URLDecoder.decode(String.valueOf(linkPath), "UTF-8"));
        confno = url.getQueryParameter("confno");
        uname = url.getQueryParameter("uname");
        cuid = url.getQueryParameter("cuid");
        pwd = url.getQueryParameter("pwd");
        zak = url.getQueryParameter("zak");
        // Starting by link needs a host key. An empty or missing zak shows the host-identification
        // toast and stops before any SDK flag is changed or any request is sent.
        if (TextUtils.isEmpty(zak)){
            ToastUtil.show(getResources().getString(R.string.toast_host_indentification_error));
            return;
        }
        // Panel and invite flags follow the same "1" rule as in linkJoinMeetingInfo.
        if (!TextUtils.isEmpty(url.getQueryParameter("hidemeetingpanel"))&& "1".equals(url.getQueryParameter("hidemeetingpanel"))){
            BizVideoService.getInstance(getActivity()).setHidemeetingpanel(1);
            BizVideoService.getInstance(getActivity()).setDisableCallIn(true);
        }else{
            BizVideoService.getInstance(getActivity()).setHidemeetingpanel(0);
            BizVideoService.getInstance(getActivity()).setDisableCallIn(false);
        }
        if (!TextUtils.isEmpty(url.getQueryParameter("hideinvitebutton"))&& "1".equals(url.getQueryParameter("hideinvitebutton"))){
            BizVideoService.getInstance(getActivity()).setHideinvitebutton(1);
        }else{
            BizVideoService.getInstance(getActivity()).setHideinvitebutton(0);
        }

            // handleLinkData has set mode 2, so confInfoBymeetingNumber launches this through the
            // link join using the link's zak.
            presenter.getConfInfoBymeetingNumber(confno, UserCache.getInstance().getUserId());
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }
    /**
     * Opens the invitation dialog with this fragment as listener, so its choices return through
     * the invitation_ methods. meetingId, virConfId and confNumParties must already have been set
     * by inviteMeeting.
     */
    @Override
    public void showBvroomsBtn(boolean isHost) {
        DialogUtil.invitationDialog(getActivity(), 1, this, isHost, meetingId,virConfId,confNumParties);
    }
    /**
     * If rooms are already invited, the room-editing screen opens for meetingId. Otherwise the
     * presenter is asked for rooms by conference number with the current timestamp.
     */
    @Override
    public void showgetInvitedBvRooms(List<InviteBvroomsBean> data) {
        if(data != null && data.size() > 0){
            Intent intent = new Intent();
            intent.putExtra("meetingId", meetingId);
            intent.setClass(getActivity(), CompileBvRoomsActivity.class);
            startActivity(intent);
        }else {
            presenter.getBVRoomsByConNo(meetingId, DateUtil.getTimeStamp());
        }
    }
    /**
     * Opens room selection for meetingId when rooms exist, and otherwise an info dialog saying
     * there is none.
     */
    @Override
    public void showWebinarMeeting(List<BvRoomsByConfNo> data) {
        if (data != null && data.size() > 0){
            Intent intent = new Intent();
            intent.putExtra("meetingId", meetingId);
            intent.setClass(getActivity(), SelectBvRoomsActivity.class);
            startActivity(intent);
        }else {
            DialogUtil.showInfoDialog(getActivity(),getResources().getString(R.string.appointment_nomeeting_no));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels in-flight HTTP calls tagged with the presenter class name, then removes the SDK
        // listener added in onCreateView.
        OkHttpUtils.getInstance().cancelTag(PersonaPresenter.class.getName());
        BizVideoService.getInstance(getActivity()).removePririDexMeetingInfoListener(this);
    }

    /**
     * Resolves colors and strings once, so the adapter and callbacks can read them as fields
     * instead of looking up resources on every bind.
     */
    protected void initViews(View rootview) {
        listView = fragmentPersonalBinding.listView;
        small_gray = getResources().getColor(R.color.small_gray);
        invitaon_wx = getResources().getString(R.string.request_invitation_wx);
        copy_msg_success = getResources().getString(R.string.request_copy_msg);
        meetingIngRemoveFailed = getResources().getString(R.string.meeting_ing_can_not_remove);
        request_modify_meeting_success = getResources().getString(R.string.request_modify_meeting_success);
        mouth = getResources().getString(R.string.mouth);
        day = getResources().getString(R.string.day);
        meetingsMuch = getResources().getString(R.string.meeting_much);
        meetingTime_early = getResources().getString(R.string.meeting_time_early_now);
        language = getResources().getString(R.string.language);
        noWechat = getResources().getString(R.string.no_wechat);


        //初始化日历
        initCanlendar();

        //初始化专属区域
        initExclusiveArea(UserCache.getInstance().isShareUser());

        // A tap stores the row position and redraws the list. convert then highlights that row and
        // collapses every other open row.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                checkedID = position;
                commonAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Share users get the toolbar action that opens FastStartMeetingActivity and everyone else has
     * it hidden, matching initExclusiveArea, which hides the personal room for share users.
     */
    @Override
    public void initTopbar() {
        super.initTopbar();
        checkMeetingFalied = getResources().getString(R.string.check_meeting_falied);
        //隐藏返回按钮
        publicToolbarBinding.toolbarBack.setVisibility(View.GONE);
        publicToolbarBinding.toolbarTitle.setText(R.string.personal);

        if (UserCache.getInstance().isShareUser()) {
            publicToolbarBinding.toolbarSave.setVisibility(View.VISIBLE);
            publicToolbarBinding.toolbarSave.setTextColor(getResources().getColor(R.color.violet));
            publicToolbarBinding.toolbarSave.setText(getResources().getString(R.string.personal_start_meeting));

        } else {
            publicToolbarBinding.toolbarSave.setVisibility(View.GONE);
        }
        fragmentPersonalBinding.turnPersonalRoomSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MobclickAgent.onEvent(getActivity(), "me_setup");//个人会议-设置
                Intent intent = new Intent(getActivity(), PersonalRoomSettingActivity.class);
                startActivity(intent);
            }
        });
        // Quick start of the personal room. mMeeting is cleared and mode 1 is set, so the launch
        // callbacks use the PMI number instead of a list meeting.
        fragmentPersonalBinding.startMeeting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!NetworkUtil.isNetworkAvailable()) {
                    showError(401, null, null);
                    return;
                }
                MobclickAgent.onEvent(getActivity(), "me_quickStart");//个人会议-快速启会
                // The cached nickname, when present, is passed to the SDK as the display name
                // before launching.
                if (!TextUtils.isEmpty(UserCache.getInstance().getNickName())) {
                    BizVideoService.getInstance(getActivity()).setChangeNameData(getActivity(), UserCache.getInstance().getNickName());
                }
                mMeeting = null;
                // The concurrency image is turned off here; confInfoBymeetingNumber sets it again
                // from the server's answer.
                BizVideoService.getInstance(getActivity()).setConCurrenceMeeingShowImg(getActivity(), false);
                isStartMeetingOrJoinMeeting = 1;
                presenter.getConfInfoBymeetingNumber(UserCache.getInstance().getPmiId(),UserCache.getInstance().getUserId());
            }
        });

        publicToolbarBinding.toolbarSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), FastStartMeetingActivity.class);
                startActivity(intent);
            }
        });
        publicToolbarBinding.toolbarBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().finish();
            }
        });
    }

    /**
     * 初始化专属区域
     *
     * @param isShareUser 判断前共享用户是否登录，如果是登录就隐藏专属区域,否则展示专属区域
     */
    private void initExclusiveArea(boolean isShareUser) {

        fragmentPersonalBinding.exclusiveLayout.setVisibility(isShareUser ? View.GONE : View.VISIBLE);
        if (!isShareUser) {
            String pmiId = UserCache.getInstance().getPmiId();
            if (!TextUtils.isEmpty(pmiId)) {
                // The PMI is shown in groups of 3, 4 and the rest; for example, 1234567890 becomes
                // "123 4567 890". An id shorter than 7 characters would make substring throw.
                String stmp = pmiId.substring(0, 3) + " " + pmiId.substring(3, 7) + " " + pmiId.substring(7);
                fragmentPersonalBinding.exclusiveConferenceId.setText(stmp);
            }
        }
    }


    /**
     * 日历的回调
     */
    private void initCanlendar() {
        // A tapped date becomes the presenter's selected date and triggers a reload of its
        // meetings; the list and header change when updateSelectedDateListView is called.
        weekcalendarBinding.weekCalendar.setOnDateClickListener(new WeekCalendar.OnDateClickListener() {
            @Override
            public void onDateClick(String date) {
                Log.e("God", "开始时间" + date);
                presenter.setSelectedDate(date);
                presenter.requestMyMeetings();
            }
        });
        // A swipe moves the visible week, so both week bounds are stored before the reload.
        weekcalendarBinding.weekCalendar.setOnSwipeCalendarListener(new WeekCalendar.OnSwipeCalendarListener() {
            @Override
            public void onSwipe(String startDate, String endDate) {

                Log.e("God", "滑动后开始时间" + startDate + " 结束日期:" + endDate);
                presenter.setCurWeekStartDate(startDate);
                presenter.setCurWeekEndDate(endDate);
                presenter.requestMyMeetings();
            }
        });
    }


    /**
     * Builds the adapter with the application context. Later lists are swapped in by updateAdapter
     * rather than by calling this again.
     */
    private void setAdapter(final ExpandableLayoutListView listview, List<Meeting> data) {
        listview.setAdapter(commonAdapter = new CommonAdapter<Meeting>(getActivity().getApplicationContext(), R.layout.public_list_item_row, data) {

            @Override
            protected void convert(ViewHolder holder, final Meeting item, final int position) {

                Log.i("convert", "position=" + position + "mid=" + item.getMeetingNumber());
                new ListViewItemClickListenrer(item);

                // Rows are recycled, so each bind sets the background and open state explicitly.
                // The tapped row is gray only while expanded, and any other row found open is
                // closed without animation, so only one row stays expanded.
                ExpandableLayoutItem item2 = (ExpandableLayoutItem) holder.getView(R.id.expandItem);
                if (checkedID == position) {
                    if (item2.isOpened()) {
                        holder.getView(R.id.my_meeting).setBackgroundColor(small_gray);
                    } else {
                        holder.getView(R.id.my_meeting).setBackgroundColor(Color.WHITE);
                    }
                } else {
                    if (item2.isOpened()) {
                        item2.hideWithNoAnimation();
                    }
                    holder.getView(R.id.my_meeting).setBackgroundColor(Color.WHITE);

                }

                // Conference type "2" shows the cycle icon. The live icon needs the live URL,
                // stream URL and stream key all to be non-empty.
                ImageView cycle_meeting = (ImageView) holder.getView(R.id.cycle_meeting_icon);
                ImageView live_meeting = (ImageView) holder.getView(R.id.live_meeting_icon);
                //循环会议

                if (item.getConfType().equals("2")) {
                    cycle_meeting.setVisibility(View.VISIBLE);
                    cycle_meeting.setBackgroundResource(R.drawable.cycle_meeting_icon);
                } else {
                    cycle_meeting.setVisibility(View.GONE);
                }
                //直播会议
                if (TextUtils.isEmpty(item.getLiveUrl()) || TextUtils.isEmpty(item.getStreamUrl())
                        || TextUtils.isEmpty(item.getStreamKey())) {
                    live_meeting.setVisibility(View.GONE);
                } else {
                    live_meeting.setVisibility(View.VISIBLE);
                    live_meeting.setBackgroundResource(R.drawable.live_mobile);
                }
                // When neither icon shows, the cycle icon becomes INVISIBLE rather than GONE, so
                // it still takes up its space in the row.
                if (cycle_meeting.getVisibility() == View.GONE && live_meeting.getVisibility() == View.GONE) {
                    cycle_meeting.setVisibility(View.INVISIBLE);
                }

                try {
                    // The month-day label appears only when the meeting's start day differs from
                    // the selected day, for example a meeting listed on the 15th that starts on
                    // the 14th. A parse failure leaves the label as the recycled view had it.
                    if (!DateUtil.ymdTomd(presenter.getSelectedDate()).equals(DateUtil.ymdhmsTomd(item.getStartTime())))
                    {
                        holder.setVisible(R.id.my_meeting_mouthandday, true);
                        holder.setText(R.id.my_meeting_mouthandday, DateUtil.ymdhmsTomd(item.getStartTime()));
                    } else {
                        holder.setVisible(R.id.my_meeting_mouthandday, false);

                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                holder.setText(R.id.my_meeting_name, item.getConfName());
                // The start time is shown as 24-hour HH:mm, with AM or PM taken separately from
                // the same start time; the duration text comes from the presenter.
                holder.setText(R.id.my_meeting_time, DateUtil.date2Str(DateUtil.str2Date(item.getStartTime()), "HH:mm"));
                holder.setText(R.id.my_meeting_meetingidorhost, item.getMeetingNumber());

                holder.setText(R.id.my_meeting_time_all, presenter.duration2String(item.getDuration()));
                holder.setText(R.id.my_meeting_time_zone, (DateUtil.str2Calendar(item.getStartTime())).get(Calendar.AM_PM) == Calendar.AM ? "AM" : "PM");

                // Each button passes the row's meeting to its handler. Start, join and share pass
                // through the fast-click and network checks there; edit and delete pass only
                // through the network check.
                holder.getView(R.id.list_item_add).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        joinMeeting(item);

                    }
                });

                holder.getView(R.id.list_item_start).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        startMeeting(item);

                    }
                });
                holder.getView(R.id.list_item_edit).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        editMeeting(item);

                    }
                });
                holder.getView(R.id.list_item_remove).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        deleteMeeting(item);

                    }
                });
                holder.getView(R.id.list_item_share).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        inviteMeeting(item);
                    }
                });

                // Own meetings (beInvited 0) show start, edit, remove and share, and label the id
                // column with the meeting number. Invited meetings (1) show only join and put the
                // host name there. Other values leave the recycled visibility as it was.
                if (item.getBeInvited() == 0) {//不是被邀请的，自己的会议
                    holder.setVisible(R.id.list_item_add, false);
                    holder.setVisible(R.id.list_item_start, true);
                    holder.setVisible(R.id.list_item_edit, true);
                    holder.setVisible(R.id.list_item_remove, true);
                    holder.setVisible(R.id.list_item_share, true);
                    ((TextView) holder.getView(R.id.my_meeting_meetingidorhost)).setText(getContext().getResources().getString(R.string.personal_list_id));
                    holder.setText(R.id.my_meeting_id, item.getMeetingNumber());
                } else if (item.getBeInvited() == 1) {//被邀请的会议
                    ((TextView) holder.getView(R.id.my_meeting_meetingidorhost)).setText(getContext().getResources().getString(R.string.personal_list_host));
                    holder.setText(R.id.my_meeting_id, item.getHostName());
                    holder.setVisible(R.id.list_item_add, true);
                    holder.getView(R.id.list_item_start).setVisibility(View.INVISIBLE);
                    holder.getView(R.id.list_item_edit).setVisibility(View.INVISIBLE);
                    holder.getView(R.id.list_item_remove).setVisibility(View.INVISIBLE);
                    holder.getView(R.id.list_item_share).setVisibility(View.INVISIBLE);
                }
            }
        });
        commonAdapter.notifyDataSetChanged();
    }


    /**
     * Each invitation choice sets a type code on the presenter and asks for a template. WeChat 1,
     * SMS 2 and calendar 7 use the message template; copy 3 and e-mail 4 use the e-mail one.
     */
    @Override
    public void invitation_WX() {
        // checkInvatition only shows the no-WeChat notice. Its return ends that helper alone, so
        // the type and the template request below still happen.
        checkInvatition();
        presenter.setInvation_type(1);
        presenter.getMessageMode(language);

    }

    @Override
    public void invitation_Message() {
        presenter.setInvation_type(2);
        presenter.getMessageMode(language);
    }

    @Override
    public void invitation_Email() {
        presenter.setInvation_type(4);
        presenter.getEmailMode(language);
    }

    @Override
    public void invitation_CopyMsgToClipBoard() {
        presenter.setInvation_type(3);
        presenter.getEmailMode(language);
    }

    @Override
    public void invitation_addCalendar() {
        presenter.setInvation_type(7);
        presenter.getMessageMode(language);
    }

    private void inviteMeeting(Meeting item) {

        // When isFastClick returns false the tap is dropped, so rapid repeat clicks do not send a
        // second request.
        if (!CommonUtils.isFastClick()) {
            return;
        }
        if (!NetworkUtil.isNetworkAvailable()) {
            showError(401, null, null);
            return;
        }
        // The presenter fields set here feed the invitation text and the calendar intent in
        // invation_addCalendar. Cycle values are cleared so nothing from a previously shared
        // meeting is reused.
        if (!TextUtils.isEmpty(item.getConfName())) {
            SharedPreferenceUtil.getInstance().setString("conf_name", item.getConfName());
        }
        presenter.setMeetingNumber(item.getMeetingNumber());
        presenter.setTheme(item.getConfName());
        presenter.setStartTime(item.getStartTime());
        presenter.setDurations(item.getDuration() + "");
        presenter.setCycleMeetingEndTime("");
        presenter.setCycleMeeting("");
        MobclickAgent.onEvent(getActivity(), "me_meetingInfo_invite");//邀请
        presenter.getAllBVRooms(item.getMeetingNumber());
        // These three values feed showBvroomsBtn and showgetInvitedBvRooms.
        meetingId = item.getMeetingNumber();
        virConfId = item.getVirConfId();
        confNumParties = item.getConfNumParties();


    }

    private void joinMeeting(Meeting item) {
        if (!CommonUtils.isFastClick()) {
            return;
        }
        if (!NetworkUtil.isNetworkAvailable()) {
            showError(401, null, null);
            return;
        }
        // The webinar token is cleared before a normal join. Mode 1 with a non-null mMeeting is
        // what onPermissionsCheckOk reads as a join rather than a quick start.
        BizVideoService.getInstance(getActivity()).setWebinar_token("");
        meetingId = item.getMeetingNumber();
        joinMeetingPassword = item.getPassword();
        isStartMeetingOrJoinMeeting = 1;
        mMeeting = item;
        presenter.getConfInfoBymeetingNumber(item.getMeetingNumber(), UserCache.getInstance().getUserId());

    }

    private void startMeeting(Meeting data) {
        if (!CommonUtils.isFastClick()) {
            return;
        }
        if (!NetworkUtil.isNetworkAvailable()) {
            showError(401, null, null);
            return;
        }
        MobclickAgent.onEvent(getActivity(), "me_meetingInfo_begin");//开始会议
        mMeeting = data;
        if (!TextUtils.isEmpty(UserCache.getInstance().getNickName())) {
            BizVideoService.getInstance(getActivity()).setChangeNameData(getActivity(), UserCache.getInstance().getNickName());
        }
        // Mode 0 makes onPermissionsCheckOk start mMeeting's number; confInfoBymeetingNumber
        // itself decides by the host flag instead.
        isStartMeetingOrJoinMeeting = 0;
        presenter.getConfInfoBymeetingNumber(data.getMeetingNumber(), UserCache.getInstance().getUserId());
        // A request for the meeting's terminal time is sent alongside the conference-info request.
        presenter.requestServiceGetMeetingTerminalTime2(data.getMeetingNumber(), "true");
    }

    private void editMeeting(Meeting data) {
        if (!NetworkUtil.isNetworkAvailable()) {
            showError(401, null, null);
            return;
        }
        // Type 5 tells requestLatestMeetingInfoCB to open the editor once fresh meeting data
        // arrives.
        presenter.setCallback_type(5);
        presenter.serverGetMeetingMsg(data.getMeetingNumber());


    }


    private void deleteMeeting(Meeting data) {
        if (!NetworkUtil.isNetworkAvailable()) {
            showError(401, null, null);
            return;
        }
        // Type 6 leads to the remove dialog, but only after the fresh data shows the meeting is
        // not in progress.
        presenter.setCallback_type(6);
        presenter.serverGetMeetingMsg(data.getMeetingNumber());

    }


    private void removeDialogBuilder(final Context context, final Meeting data) {
        final Dialog dialog = new Dialog(context, R.style.MyDialog);
        dialog.setContentView(R.layout.public_dialog_remove);
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.public_dialog_shape);
        dialog.show();
        Button sure = (Button) dialog.getWindow().findViewById(R.id.remove_sure);
        Button cancel = (Button) dialog.getWindow().findViewById(R.id.remove_cancel);
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A meeting without a number cannot be cancelled, so the cancel-error text is
                // shown and the dialog is closed.
                if (StringUtil.isEmpty(data.getMeetingNumber())) {
                    showInfo(400, getRequest_cancelMeeting_error());
                    dialog.dismiss();
                    return;
                }
                // Confirming calls opMeetingById with code 13, then removes the matching device
                // calendar entry by name and by start time converted to local time.
                presenter.opMeetingById(data.getMeetingNumber(), 13);
                removeCaledar(data.getMeetingNumber(), data.getMeetingName(), DateUtil.convert2LocalTime(data.getStartTime(), "yyyy-MM-dd HH:mm:ss"));
                dialog.dismiss();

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
     * 回调页面数据设置
     */
    @Override
    public void renderFragment() {
        // Rebuilds the week calendar data and moves it to today's date; onResume does the same on
        // every return to the page.
        Log.e("God", "render FragmentPersonal");
        //初始化日历
        Log.e("God", "刷新日历控件");
        if (weekcalendarBinding.weekCalendar != null) {
            weekcalendarBinding.weekCalendar.initDatas();
            weekcalendarBinding.weekCalendar.goToDate(new Date(), false);
        }

    }

    @Override
    public void onResume() {
        super.onResume();

        // Returning to the page resets the calendar to today and dismisses any loading dialog left
        // from a launch.
        if (weekcalendarBinding.weekCalendar != null) {
            weekcalendarBinding.weekCalendar.initDatas();
            weekcalendarBinding.weekCalendar.goToDate(new Date(), false);
        }


        dismissLoadingDialog();

        // The return-meeting button is hidden, but it is still given its text, color and left
        // icon. The drawable needs explicit bounds before setCompoundDrawables can draw it.
        publicToolbarBinding.toolbarReset.setVisibility(View.GONE);

        publicToolbarBinding.toolbarReset.setTextColor(getResources().getColor(R.color.return_meeting_color));
        publicToolbarBinding.toolbarReset.setText(getResources().getString(R.string.return_meeting));
        Drawable drawable = getResources().getDrawable(R.mipmap.returnmeeting);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        publicToolbarBinding.toolbarReset.setCompoundDrawables(drawable, null, null, null);

    }


    /**
     * 物理会议检验密码后的回调
     */
    @Override
    public void checkMeetingNumberSuccess(boolean isSuccess) {

        // isSuccess is not read. With both permissions, the conference info for mMeeting is
        // requested. Otherwise the permissions are requested with code 9900, and
        // onRequestPermissionsResult continues from there.
        if (checkPermission(Manifest.permission.CAMERA) && checkPermission(Manifest.permission.RECORD_AUDIO)){
            presenter.getConfInfoBymeetingNumber(mMeeting.getMeetingNumber(),UserCache.getInstance().getUserId());
        }else {
            requestPermissions(new String[]{Manifest.permission.CAMERA,
                    Manifest.permission.RECORD_AUDIO},code);
        }
    }

    /**
     * 所选中的某一天的会议列表
     *
     * @param data
     */
    @Override
    public void updateSelectedDateListView(List<Meeting> data) {


        if (fragmentPersonalBinding.haveMeetings == null) {
            return;
        }

        // data must not be null, because its size is read here. An empty list only switches to the
        // no-meeting view and leaves the adapter holding its previous rows.
        if (data.size() > 0) {
            fragmentPersonalBinding.haveMeetings.setVisibility(View.VISIBLE);
            fragmentPersonalBinding.noMeeting.setVisibility(View.GONE);
            updateAdapter(data);
        } else {
            fragmentPersonalBinding.haveMeetings.setVisibility(View.GONE);
            fragmentPersonalBinding.noMeeting.setVisibility(View.VISIBLE);

        }

        // The Chinese header splits the date string at its first dot. The part before it becomes
        // the month, followed by the month word; the part after it becomes the day, followed by
        // the day word; then the count follows in parentheses. Other languages use the English
        // month name, the two-digit day and the count.
        if (LocalUtil.isLanguageZH()) {
            String tmp = DateUtil.getOff0Time(presenter.getSelectedDate(), 0, null);
            fragmentPersonalBinding.appointmentMeetingNumber.setText(tmp.substring(0, tmp.indexOf(".")) + mouth
                    + tmp.substring(tmp.indexOf(".") + 1) + day + "(" + data.size() + meetingsMuch);
        } else {
            String tmp1 = DateUtil.getFormatDate(presenter.getSelectedDate(), "MM", "yyyy-MM-dd");
            String tmp2 = DateUtil.getFormatDate(presenter.getSelectedDate(), "dd", "yyyy-MM-dd");
            fragmentPersonalBinding.appointmentMeetingNumber.setText(DateUtil.getEnMouth(tmp1) + " " + tmp2 + "(" + data.size() + " " + meetingsMuch);
        }


    }

    /**
     * The first list creates the adapter. Later lists reset checkedID to -1, swap the data and
     * redraw. Either way, setListViewHeigh then resizes the list to fit its rows.
     */
    private void updateAdapter(List<Meeting> mDatas) {
        if (commonAdapter == null) {
            setAdapter(listView, mDatas);
            setListViewHeigh(listView);
            Logutil.logi("会议列表高度", "curDateMeetings.size()1=" + mDatas.size());
        } else {
            checkedID = -1;
            commonAdapter.setmDatas(mDatas);
            setListViewHeigh(listView);
            commonAdapter.notifyDataSetChanged();
            Logutil.logi("会议列表高度", "curDateMeetings.size()2=" + mDatas.size());
        }


    }

    /**
     * A null list leaves the calendar marks as they are; an empty one clears them by passing null.
     */
    @Override
    public void updateAppointedDates(List<String> data) {
        if (weekcalendarBinding.weekCalendar != null && data != null) {
            if (data.size() > 0) {
                weekcalendarBinding.weekCalendar.setSelectDates(data);
            } else {
                weekcalendarBinding.weekCalendar.setSelectDates(null);

            }
        }
    }


    /**
     * 根据列表的适配高度
     *
     * @param listView
     */
    public void setListViewHeigh(ExpandableLayoutListView listView) {
        // Measures every row and sets the height to twice the summed row heights, plus one divider
        // per row and one extra, plus padding. For two rows of 100 px, a 1 px divider and no
        // padding: 200 * 2 + 1 * 3 = 403 px. With no adapter, nothing changes.
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null) {
            return;
        }
        int realHeight = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            View listItem = adapter.getView(i, null, listView);
            listItem.measure(1, 1);
            realHeight += listItem.getMeasuredHeight();
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = realHeight * 2 + (listView.getDividerHeight() * (adapter.getCount() + 1))
                + listView.getPaddingTop() + listView.getPaddingBottom();


        listView.setLayoutParams(params);
    }


    private class ListViewItemClickListenrer implements View.OnClickListener {
        private Meeting item;

        public ListViewItemClickListenrer(Meeting item) {
            this.item = item;
        }

        @Override
        public void onClick(View v) {

        }
    }

    @Override
    public String getRequest_cancelMeeting_error() {
        return "";
    }


    @Override
    public String getMeeting_ing_remove_failed() {
        return meetingIngRemoveFailed;
    }


    @Override
    public String getWXmessage() {
        return invitaon_wx;
    }


    /**
     * The interface passes the number first, but CalanderUtil takes name, start time and number in
     * that order.
     */
    @Override
    public void removeCaledar(String meetingNumber, String meetingName, String startTime) {
        CalanderUtil.removeCaledar(getActivity(), meetingName, startTime, meetingNumber);
    }


    /**
     * The data argument is not read. The presenter's invitation text is handed to
     * MessageUtils.toWechatMessagePage.
     */
    @Override
    public void invation_SMS(String data) {

        MessageUtils.toWechatMessagePage(getActivity(), presenter.getInvitionText());
    }

    @Override
    public void invation_Email(String data) {
        MessageUtils.toEmailMessagePage(getActivity(), presenter.getInvitionEmialText());
    }

    @Override
    public void invation_WX(String meetingId) {

    }

    /**
     * Copy uses the e-mail form of the invitation text, matching the e-mail template requested by
     * invitation_CopyMsgToClipBoard.
     */
    @Override
    public void inbation_copy(String data) {
        MessageUtils.CopyMsgToClipBoard(getActivity(), presenter.getInvitionEmialText());
        showInfo(406, copy_msg_success);
    }

    /**
     * Sends the calendar screen the presenter fields set in inviteMeeting, plus the generated
     * invitation text.
     */
    @Override
    public void invation_addCalendar(String data) {
        Intent intent = new Intent(getActivity(), AddToCaledarActivity.class);

        intent.putExtra("conf_name", presenter.getTheme());
        intent.putExtra("meetingId", presenter.getMeetingNumber());
        intent.putExtra("meetingInvitationMsg", presenter.getInvitionText());
        intent.putExtra("startTime", presenter.getStartTime());
        intent.putExtra("durations", presenter.getDurations());
        intent.putExtra("cycle_meeting_end_time", presenter.getCycleMeetingEndTime());
        intent.putExtra("cycleMeeting", presenter.getCycleMeeting());
        startActivity(intent);
    }


    /**
     * 向服务器请求我的会议详情的回调
     *
     * @param isSuccess
     * @param meeting
     */
    @Override
    public void requestLatestMeetingInfoCB(boolean isSuccess, Meeting meeting) {
        // Acts only when an edit or delete is pending (a type above 0) and the request succeeded.
        // A meeting with status 2 is refused with the cannot-remove notice for both actions, and
        // in that case the pending type stays as it was.
        if (presenter.getCallback_type() > 0 && isSuccess) {

            if (meeting.getConfStatus() == 2) {
                showInfo(407, meetingIngRemoveFailed);
                return;
            }
            if (presenter.getCallback_type() == 5) {
                MobclickAgent.onEvent(getActivity(), "me_meetingInfo_edit");//编辑
                Intent intent = new Intent(getActivity(), MeetingEditActivity.class);
                intent.putExtra("meetingNumber", meeting.getMeetingNumber());
                // Request code 112 is the one onActivityResult checks before reloading after an
                // edit. Setting the type to -1 right here keeps the type 6 branch below from
                // running.
                startActivityForResult(intent, 112);
                presenter.setCallback_type(-1);
            }

            if (presenter.getCallback_type() == 6) {
                MobclickAgent.onEvent(getActivity(), "me_meetingInfo_delete");//删除
                // The dialog asks for confirmation; nothing is deleted until its confirm button is
                // pressed.
                removeDialogBuilder(getActivity(), meeting);
                commonAdapter.notifyDataSetChanged();
            }

            // The pending type is cleared so that a later meeting-info answer not triggered by
            // edit or delete is ignored.
            presenter.setCallback_type(-1);


        }

    }

    @Override
    public void invitation_Cancel() {

    }

    /**
     * 物理会议的回调
     */
    @Override
    public void onTick(boolean isSuccess, String userName, String conferdID, String leverPassWord, String number, String zak) {
        // Only a success with the user name, conference id, password and number all non-empty
        // requests the terminal time and closes the loading dialog. Any other answer leaves the
        // dialog open until onFinish runs.
        if (isSuccess && !StringUtil.isEmpty(userName) && !StringUtil.isEmpty(conferdID)
                && !StringUtil.isEmpty(leverPassWord) && !StringUtil.isEmpty(number)) {
            presenter.requestServiceGetMeetingTerminalTime(number, "true");
            dismissLoadingDialog();
        }
    }


    @Override
    public void onFinish() {
        dismissLoadingDialog();

    }


    /**
     * 修改会议回调
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result other than RESULT_OK is ignored. A successful edit (112) shows the notice and
        // calls presenter.init again to reload the list.
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        if (requestCode == 112) {
            showInfo(406, request_modify_meeting_success);
            presenter.init();
        }

    }
    @Override
    public void checkEndTimeSuccess( ) {

    }

    @Override
    public void quickMeeting(Meeting meeting) {
    }

    private void startMeeting(String url, String userName, String nickName, String meetingNO, String zak) {

        // Only meetingNO is used; the URL, names and zak passed in are not read.
        presenter.requestServiceGetMeetingTerminalTime(meetingNO, "true");
    }

    /**
     * Refuses while the in-progress flag set by the SDK listener is on. Otherwise, an authorised
     * login with a stored meeting number sets the cached nickname and requests that meeting's
     * terminal time.
     */
    private void isAuthLogin() {
        if (UserCache.getInstance().getMeetingIng()) {
            showInfo(406, "会议正在进行中");
            return;
        }

        if (UserCache.getInstance() != null && UserCache.getInstance().getAuthLogin() && StringUtil.isNotEmpty(UserCache.getInstance().getAuthMeetingNo())) {
            if (!TextUtils.isEmpty(UserCache.getInstance().getNickName())) {
                BizVideoService.getInstance(getActivity()).setChangeNameData(getActivity(), UserCache.getInstance().getNickName());
            }
            startMeeting("", UserCache.getInstance().getNickName(), "", UserCache.getInstance().getAuthMeetingNo(), "");

        } else {
            Log.e("God", "协议失败");
        }
    }

    /**
     * Shows the no-WeChat notice when WeChat is not installed; it has no other effect in either
     * case.
     */
    private void checkInvatition() {
        if (!WechatUtil.isWeixinAvilible(getActivity()))//是否安装微信
        {
            showInfo(406, noWechat);
            return;
        }

    }

    @Override
    public void showDataList(List<Meeting> data) {
    }

    @Override
    public void showShareDialog() {
    }


    /**
     * 根据会议号获取入会信息进一步做其他处理
     */
    @Override
    public void confInfoBymeetingNumber(MeetingInfo meetingInfo) {
        // Only a success status goes on to launch. Status 402 shows the not-found text, and any
        // other status shows its raw code in a toast.
        Logutil.logi("watermark", "confInfoBymeetingNumber "+meetingInfo.getStatus());
        if (meetingInfo.getStatus() == Constants.JSON_RESULT_SUCCESS){
            // Kept so that getZak and onPermissionsCheckOk can read it later.
            mMeetingInfo = meetingInfo;
            // Without camera and audio permissions nothing launches here.
            // requestMultiplePermissions asks for both, and onPermissionsCheckOk holds the
            // matching launch choice.
            if (checkPermission(Manifest.permission.CAMERA) && checkPermission(Manifest.permission.RECORD_AUDIO)){
                // A getIsBingfa value of 1 turns the concurrency image on; any other value turns
                // it off.
                if(meetingInfo.getIsBingfa()==1){
                    BizVideoService.getInstance(getActivity()).setConCurrenceMeeingShowImg(getActivity(), true);
                }else {
                    BizVideoService.getInstance(getActivity()).setConCurrenceMeeingShowImg(getActivity(), false);
                }
                // Link modes read the parameters again from linkPath and store them in the link
                // fields, so the conflict and permission paths can retry with them.
                if (isStartMeetingOrJoinMeeting ==3 || isStartMeetingOrJoinMeeting == 2){
                    try {
                        Uri url = Uri.parse(URLDecoder.decode(String.valueOf(linkPath), "UTF-8"));
                        String confno = url.getQueryParameter("confno");
                        String uname = url.getQueryParameter("uname");
                        String cuid = url.getQueryParameter("cuid");
                        String pwd = url.getQueryParameter("pwd");
                        String  zak = url.getQueryParameter("zak");
                        // The zak is the link's own value if present; otherwise the server's zak
                        // when this user is host; otherwise the cached user zak. A link without
                        // uname joins with the login name.
                        linkZak = TextUtils.isEmpty(zak) ? meetingInfo.getIsHost() == 1 ?
                                mMeetingInfo.getZak() : UserCache.getInstance().getZak() : zak;
                        linkPwd = pwd;
                        linkCuid = cuid;
                        linkNum = confno;
                        linkName = TextUtils.isEmpty(uname) ? UserCache.getInstance().getLoginName() : uname;
                        Logutil.logi("ZG","链接启会或者加会 zak"+zak);
                        // The last argument is 0 on the first attempt; the conflict dialog in
                        // meetingInformation passes 1 instead.
                        PririDexSDKUtils.getInstance(getActivity()).joinMeeting(getActivity(),
                                linkName, confno, linkPwd, 0,linkCuid,linkZak,0);
                    } catch (Exception e) {

                    }

                }
                else {
                    // Outside link modes the host flag decides. A host starts mMeeting's number,
                    // or the PMI when mMeeting is null. Anyone else joins meetingId, with the
                    // server's password replacing the one stored from the list row when the server
                    // sends one.
                    if (mMeetingInfo.getIsHost() == 1){
                        Meeting m = mMeeting;
                        String mtgNumber = m == null ? UserCache.getInstance().getPmiId() :  m.getMeetingNumber();
                        PririDexSDKUtils.getInstance(getActivity()).startMeeting(getActivity(),
                                UserCache.getInstance().getNickName(), mtgNumber, getZak(), UserCache.getmInstance().getLoginName(),0);

                    }else {
                        if (!TextUtils.isEmpty(meetingInfo.getPassword())) {
                            joinMeetingPassword = meetingInfo.getPassword();
                        }
                        PririDexSDKUtils.getInstance(getActivity()).joinMeetingNew(getActivity(), UserCache.getInstance().getNickName(),
                                meetingId, joinMeetingPassword, PririDexSDKUtils.HISTORY_JOIN, 0, getZak());
                    }
                }

            }else {
                this.requestMultiplePermissions(new String[]{Manifest.permission.CAMERA,
                        Manifest.permission.RECORD_AUDIO});
            }
        }else {
            Logutil.logi("watermark", "confInfoBymeetingNumber 返回的状态码"+meetingInfo.getStatus());
            if (meetingInfo.getStatus() == 402){
                ToastUtil.show(getResources().getString(R.string.error_toast_meeting_not_fund));
            }else {
                ToastUtil.show("状态码"+meetingInfo.getStatus());
            }
        }
    }
    /**
     * A host uses the zak from the conference info and anyone else the cached user zak.
     * mMeetingInfo must have been set by a successful confInfoBymeetingNumber.
     */
    private String getZak() {
        String zak;
        if (mMeetingInfo.getIsHost() == 1){
            zak = mMeetingInfo.getZak();

        }else{
            zak=UserCache.getInstance().getZak();
        }
        return zak;
    }
    /**
     * 会议信息
     */
    @Override
    public void meetingInformation(int i, String s) {
        Logutil.logi(TAG, " i = "+i + "s"+s);

        // Confirming the conflict dialog repeats the last launch with final argument 1: the link
        // join for modes 2 and 3, otherwise a start of mMeeting's number or the PMI. Cancelling
        // does nothing.
        if (662 == i) {//有未结束的会议信息
            DialogUtil.meetingConflictDialog(getActivity(), new DialogClickListener() {
                @Override
                public void onConfirmClick() {//确认
                    if (isStartMeetingOrJoinMeeting ==3 || isStartMeetingOrJoinMeeting == 2){
                        PririDexSDKUtils.getInstance(getActivity()).joinMeeting(getActivity(),
                                linkName, linkNum, linkPwd, 0, linkCuid, linkZak,1);
                    }else {
                        Meeting mtg = mMeeting;
                        String mtgNumber = mtg == null ? UserCache.getInstance().getPmiId() : mtg.getMeetingNumber();
                        PririDexSDKUtils.getInstance(getActivity()).startMeetingNew(getActivity(),
                                UserCache.getInstance().getNickName(), getZak(), mtgNumber,1);
                    }
                }

                @Override
                public void onCancelClick() {
                }
            });

        }else if (661 == i){
            // Codes 661, 663, 667 and 668 each show their own resource string. Any other code
            // except success opens the generic info dialog for that code.
            ToastUtil.show(getResources().getString(R.string.api_string_error_661));

        }else if (663 == i){
            ToastUtil.show(getResources().getString(R.string.toast_last_amount));

        }
        else if (667 == i){
            ToastUtil.show(getResources().getString(R.string.api_string_error_667));

        }else if(668 == i){
            ToastUtil.show(getResources().getString(R.string.api_string_error_668));

        }else{
            if (Constants.JSON_RESULT_SUCCESS != i){
                DialogUtil.showInfoDialogExt(getActivity(), i);
            }
        }
    }

    /**
     * 权限检查正确 之后的回调
     */
    @Override
    protected void onPermissionsCheckOk() {
        // Here the mode decides, not the host flag. Modes 2 and 3 join with the stored link
        // fields; 1 with a list meeting joins meetingId; 1 without one starts the PMI; any other
        // value starts mMeeting's number.
        if (isStartMeetingOrJoinMeeting ==3 || isStartMeetingOrJoinMeeting == 2){
            PririDexSDKUtils.getInstance(getActivity()).joinMeeting(getActivity(),
                    linkName, linkNum, linkPwd, 0, linkCuid, linkZak,0);
        }else {
            if (isStartMeetingOrJoinMeeting ==1 && mMeeting != null) {
                // mMeetingInfo must be non-null here; its password replaces the list row's
                // password when it is not empty.
                if (!TextUtils.isEmpty(mMeetingInfo.getPassword())) {
                    joinMeetingPassword = mMeetingInfo.getPassword();
                }
                PririDexSDKUtils.getInstance(getActivity()).joinMeetingNew(getActivity(), UserCache.getInstance().getNickName(),
                        meetingId, joinMeetingPassword, PririDexSDKUtils.HISTORY_JOIN, 0, getZak());
            }else if (isStartMeetingOrJoinMeeting ==1) {
                PririDexSDKUtils.getInstance(getActivity()).startMeetingNew(getActivity(),
                        UserCache.getInstance().getNickName(), getZak(), UserCache.getInstance().getPmiId(),0);
            }else {
                PririDexSDKUtils.getInstance(getActivity()).startMeetingNew(getActivity(),
                        UserCache.getInstance().getNickName(), getZak(), mMeeting.getMeetingNumber(),0);
            }

        }
    }

    @Override
    public void onBizExited(BizExitReason bizExitReason) {
        // Exit, cancel and failure clear the in-progress flag, and a successful launch sets it;
        // isAuthLogin reads this flag to refuse a second meeting.
        UserCache.getInstance().setMeetingIng(false);

    }

    @Override
    public void onBizLaunchCancel(String s) {
        UserCache.getInstance().setMeetingIng(false);
    }

    @Override
    public void onBizLaunchSuccess(String s) {
        UserCache.getInstance().setMeetingIng(true);
    }

    @Override
    public void onBizLaunchFailure(String s, BizMeetingRateError bizMeetingRateError) {

        UserCache.getInstance().setMeetingIng(false);
    }

}
