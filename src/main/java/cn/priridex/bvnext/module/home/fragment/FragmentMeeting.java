/*
 * Runs the home meetings screen. It shows a header for the signed-in user, a date-grouped meeting
 * list with pull-to-refresh, and buttons for quick start, join and reserve. It also acts as the
 * presenter's view and as the SDK's meeting-info listener. Most launch paths (a list tap, the
 * quick-start button, or a link passed in the arguments as linkPath) record a mode in
 * isStartMeetingOrJoinMeeting and then ask the presenter for conference info by meeting number: 0
 * is a list start, 1 is a quick start or list join, 2 is a link start and 3 is a link join.
 * confInfoBymeetingNumber takes the resulting MeetingInfo, checks camera and microphone
 * permission, and starts or joins through the SDK helper; when permission is missing,
 * onPermissionsCheckOk or onRequestPermissionsResult resume the same mode-driven launch. The
 * fields mMeeting, mMeetingInfo, meetingId and the link values carry state between these
 * asynchronous steps, so they must be set before the presenter call that leads to the launch.
 */
package cn.priridex.bvnext.module.home.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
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
import android.widget.Button;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.priridex.bizconfvc.R;
import cn.priridex.bizconfvc.databinding.FragmentMeetingBinding;
import cn.priridex.bvnext.application.UserCache;
import cn.priridex.bvnext.common.interfaces.DialogClickListener;
import cn.priridex.bvnext.common.interfaces.DialogInvitationListener;
import cn.priridex.bvnext.common.interfaces.SDKInitialListener;
import cn.priridex.bvnext.common.util.PririDexSDKUtils;
import cn.priridex.bvnext.common.util.CalanderUtil;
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
import cn.priridex.bvnext.module.adapter.HomeMeetingAdapter;
import cn.priridex.bvnext.module.appointment.activity.AddToCaledarActivity;
import cn.priridex.bvnext.module.appointment.activity.CompileBvRoomsActivity;
import cn.priridex.bvnext.module.appointment.activity.SelectBvRoomsActivity;
import cn.priridex.bvnext.module.base.BaseFragment;
import cn.priridex.bvnext.module.home.activity.DetailMeetingActivity;
import cn.priridex.bvnext.module.home.activity.FastStartMeetingActivity;
import cn.priridex.bvnext.module.home.activity.JoinMeetingActivity;
import cn.priridex.bvnext.module.home.activity.ReservedMeetingActivity;
import cn.priridex.bvnext.module.personal.presenter.PersonaPresenter;
import cn.priridex.bvnext.module.personal.presenter.PersonalView;
import cn.priridex.bvnext.module.setting.activity.UserMessageActivity;
import cn.priridex.bvnext.module.view.dialog.DialogUtil;
import cn.priridex.bvnext.module.view.xList.SlideRecyclerView;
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

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

//我的会议
public class FragmentMeeting extends BaseFragment implements PersonalView, SDKInitialListener, DialogInvitationListener, PririDexMeetingInfoListener {
    /**
     * View binding inflated in onCreateView; every view access in this fragment goes through it,
     * so any method touching views assumes onCreateView has already run.
     */
    private FragmentMeetingBinding fragmentMeetingBinding;
    private int checkedID = -1;
    /**
     * Request code for the profile screen; onActivityResult refreshes the avatar, nickname and
     * nickname initial when this code comes back with RESULT_OK.
     */
    private static final int BACK_USER_MESSAGE = 50;
    /**
     * Presenter built with this fragment as its view; it issues the network requests and answers
     * through the PersonalView methods here. Its pending HTTP calls are cancelled by the
     * presenter's class-name tag in onDestroy.
     */
    private PersonaPresenter presenter = new PersonaPresenter(this);
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Replaced by a new instance on every showDataList call, never updated in place.
     */
    private HomeMeetingAdapter homeMeetingAdapter;
    /**
     * Link text from the fragment arguments; empty means no link launch. It is decoded and parsed
     * again wherever link parameters are needed: the two link handlers, confInfoBymeetingNumber
     * and onPermissionsCheckOk.
     */
    private String linkPath = "";
    /**
     * Request code for the camera and microphone prompt raised in checkMeetingNumberSuccess;
     * onRequestPermissionsResult acts only on this code.
     */
    private int code = 9900;
    /**
     * Meeting picked from the list or passed to quickMeeting. When it is null, a host start falls
     * back to the personal meeting number from the user cache.
     */
    Meeting mMeeting = null;
    /**
     * Last successful conference info. getZak, onRequestPermissionsResult and onPermissionsCheckOk
     * read it, so they depend on an earlier successful confInfoBymeetingNumber.
     */
    MeetingInfo mMeetingInfo = null;
    /**
     * Participant count saved by inviteMeeting and handed to the invitation dialog in
     * showBvroomsBtn.
     */
    private String confNumParties;
    /**
     * Link launch values saved when a mode 2 or 3 launch is made, so the conflict confirmation in
     * meetingInformation can repeat the same join with its final flag set to 1.
     */
    private String linkName = "";
    private String linkZak = "";
    private String linkPwd = "";
    private String linkNum = "";
    private String linkCuid = "";

    /* 1表示从快速入会点击进来 */
    private int isStartMeetingOrJoinMeeting;

    /**
     * Returns true when the configured locale's language code ends with zh. For example, zh gives
     * true and en gives false; onCreateView passes the result to the presenter.
     */
    public boolean isZh(Context context) {
        Locale locale = context.getResources().getConfiguration().locale;
        String language = locale.getLanguage();
        if (language.endsWith("zh"))
            return true;
        else
            return false;
    }

    /**
     * Inflates the binding, wires the list and header, and registers this fragment for
     * meeting-info callbacks; the listener is removed again in onDestroy. If the arguments carry a
     * link, handleLinkData is scheduled to run later.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fragmentMeetingBinding = FragmentMeetingBinding.inflate(inflater, container, false);
        initViews(fragmentMeetingBinding.getRoot());
        presenter.setZh(isZh(getActivity()));
        initCommonLogic(fragmentMeetingBinding.getRoot());
   // Registration is paired with the listener removal in onDestroy; both use the service instance
   // obtained through the hosting activity.
   BizVideoService.getInstance(getActivity()).addPririDexMeetingInfoListener(this);

        Logutil.logi("ZG", "FragmentPerson 啊啊啊 ");
        //接收传递过来的链接信息
        if (getArguments() != null && !getArguments().getString("linkPath").isEmpty()) {
            linkPath = getArguments().getString("linkPath");
            Logutil.logi("ZG", "FragmentPerson linkPath " + linkPath);
            isStartMeetingOrJoinMeeting = 2;
            // handleLinkData runs once on the main thread, two seconds after the view is created,
            // rather than immediately.
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        public void run() {
                            handleLinkData();
                        }
                    },
                    2000);

        }

        initHeadView();
        return fragmentMeetingBinding.getRoot();
    }

    /**
     * Label prefixes read from resources in initHeadView; siteUrl is placed in front of the cached
     * site address in the header.
     */
    String loginNameShowDefault;
    String siteUrl;

    /**
     * Fills the header from the user cache: nickname, its first character as the avatar letter,
     * and the site label followed by the site address. Tapping the default avatar opens the
     * profile screen for a result.
     */
    private void initHeadView() {
        loginNameShowDefault = getResources().getString(R.string.setting_email);
        siteUrl = getResources().getString(R.string.setting_site);
        fragmentMeetingBinding.userNickName.setText(UserCache.getInstance().getNickName());
        // Example: nickname Alice shows A, and an empty nickname shows N.
        fragmentMeetingBinding.userNickNameFrist.setText(StringUtil.isEmpty(UserCache.getInstance().getNickName()) ? "N" : UserCache.getInstance().getNickName().substring(0, 1));
        fragmentMeetingBinding.loginNameShowSiteurl.setText(siteUrl + UserCache.getInstance().getSiteUrl());
        fragmentMeetingBinding.defaultUserPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), UserMessageActivity.class);
                // BACK_USER_MESSAGE lets onActivityResult refresh the header once the profile
                // screen returns OK.
                startActivityForResult(intent, BACK_USER_MESSAGE);

            }
        });
        updateUserPic();
    }


    /**
     * 点击会议列表的历史会议和预约会议界面的历史会议时调用
     */
    private void startOrJoinMeeting(Meeting data) {
        // A getBeInvited value of 0 starts the meeting through startMeeting; any other value joins
        // it through joinMeeting.
        if (data.getBeInvited() == 0) {
            startMeeting(data);
        } else {
            joinMeeting(data);
        }
    }


    @Override
    public void showToastMeetingIsExpire(String message) {
        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Handles the prompt raised with request code code. Only the first result is checked: if it is
     * granted, the launch is replayed through confInfoBymeetingNumber with the stored
     * mMeetingInfo; otherwise a toast asks the user to allow audio and video permissions.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == code) {
            if (!(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED))
                ToastUtil.show(getResources().getString(R.string.toast_set_audio_video_permissions));
            else
                confInfoBymeetingNumber(mMeetingInfo);

        }
    }


    /**
     * 处理有协议加会的数据
     */
    private void handleLinkData() {
        // A link containing /join sets mode 3 and one containing /start sets mode 2. Because /join
        // is tested first, a link with both is treated as a join; a link with neither does
        // nothing, and the mode 2 from onCreateView stays.
        if (linkPath.contains("/join")) {//加入的时候
            // Both branches write an event-log entry holding the raw link before conference info
            // is requested.
            SaveEventLogUtils.getInstance().saveEventLogs("PROTOCAL_MEETING_JOIN_START", "协议入会：" + linkPath);
            Logutil.logi("logsave", "协议加会链接：" + linkPath);
            isStartMeetingOrJoinMeeting = 3;
            linkJoinMeetingInfo();
        } else if (linkPath.contains("/start")) {
            SaveEventLogUtils.getInstance().saveEventLogs("PROTOCAL_MEETING_JOIN_START", "协议启会：" + linkPath);
            Logutil.logi("logsave", "协议启会链接：" + linkPath);
            isStartMeetingOrJoinMeeting = 2;
            linkStartMeetingInfo();
        }
    }


    /**
     * 协议加会
     */
    private void linkJoinMeetingInfo() {
        // The whole link is URL-decoded with UTF-8 and then parsed as a Uri. If decoding throws,
        // only the stack trace is printed and no request is made.
        try {
            Uri uri = Uri.parse(URLDecoder.decode(String.valueOf(linkPath), "UTF-8"));
            String confno = uri.getQueryParameter("confno");//会议号
            String uname = uri.getQueryParameter("uname");
            String cuid = uri.getQueryParameter("cuid");
            String pwd = uri.getQueryParameter("pwd");//会议密码
            String zak = uri.getQueryParameter("zak");
            //隐藏会议面板 1隐藏
            if (!TextUtils.isEmpty(uri.getQueryParameter("hidemeetingpanel")) && "1".equals(uri.getQueryParameter("hidemeetingpanel"))) {
                BizVideoService.getInstance(getActivity()).setHidemeetingpanel(1);
                BizVideoService.getInstance(getActivity()).setDisableCallIn(true);
            } else {
                BizVideoService.getInstance(getActivity()).setHidemeetingpanel(0);
                BizVideoService.getInstance(getActivity()).setDisableCallIn(false);
            }
            //隐藏邀请按钮 0可见 1不可见
            if (!TextUtils.isEmpty(uri.getQueryParameter("hideinvitebutton")) && "1".equals(uri.getQueryParameter("hideinvitebutton"))) {
                BizVideoService.getInstance(getActivity()).setHideinvitebutton(1);
            } else {
                BizVideoService.getInstance(getActivity()).setHideinvitebutton(0);
            }
            /**
             * 获取会议信息
             */
            presenter.getConfInfoBymeetingNumber(confno, UserCache.getInstance().getUserId());
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

    }

    /**
     * 协议启会
     */
    private void linkStartMeetingInfo() {
        // Parses the link the same way as linkJoinMeetingInfo; handleLinkData has already set mode
        // 2.
        try {
            Uri uri = Uri.parse(URLDecoder.decode(String.valueOf(linkPath), "UTF-8"));
            String confno = uri.getQueryParameter("confno");//会议号
            String uname = uri.getQueryParameter("uname");
            String cuid = uri.getQueryParameter("cuid");
            String pwd = uri.getQueryParameter("pwd");//会议密码
            String zak = uri.getQueryParameter("zak");
            // A start link must carry zak. Without it a host identification error is shown before
            // any service flag changes or any request is made.
            if (TextUtils.isEmpty(zak)) {
                ToastUtil.show(getResources().getString(R.string.toast_host_indentification_error));
                return;
            }
            //隐藏会议面板 1隐藏
            if (!TextUtils.isEmpty(uri.getQueryParameter("hidemeetingpanel")) && "1".equals(uri.getQueryParameter("hidemeetingpanel"))) {
                BizVideoService.getInstance(getActivity()).setHidemeetingpanel(1);
                BizVideoService.getInstance(getActivity()).setDisableCallIn(true);
            } else {
                BizVideoService.getInstance(getActivity()).setHidemeetingpanel(0);
                BizVideoService.getInstance(getActivity()).setDisableCallIn(false);
            }
            //隐藏邀请按钮 0可见 1不可见
            if (!TextUtils.isEmpty(uri.getQueryParameter("hideinvitebutton")) && "1".equals(uri.getQueryParameter("hideinvitebutton"))) {
                BizVideoService.getInstance(getActivity()).setHideinvitebutton(1);
            } else {
                BizVideoService.getInstance(getActivity()).setHideinvitebutton(0);
            }
            /**
             * 获取会议信息
             */
            presenter.getConfInfoBymeetingNumber(confno, UserCache.getInstance().getUserId());
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the invitation dialog with meetingId, virConfId and confNumParties as saved by
     * inviteMeeting. This fragment is passed as the listener whose invitation_* methods handle the
     * chosen channel.
     */
    @Override
    public void showBvroomsBtn(boolean istry) {
        DialogUtil.invitationDialog(getActivity(), 1, this, istry, meetingId, virConfId, confNumParties);
    }

    /**
     * When rooms are already invited for meetingId, opens the room editor for that meeting.
     */
    @Override
    public void showgetInvitedBvRooms(List<InviteBvroomsBean> bvRoomsByConfNos) {
        if (bvRoomsByConfNos != null && bvRoomsByConfNos.size() > 0) {
            Intent intent = new Intent();
            intent.putExtra("meetingId", meetingId);
            intent.setClass(getActivity(), CompileBvRoomsActivity.class);
            startActivity(intent);
        } else {
            // With a null or empty list, asks the presenter for rooms by conference number,
            // stamped with the current time.
            presenter.getBVRoomsByConNo(meetingId, DateUtil.getTimeStamp());
        }
    }


    /**
     * With at least one room, opens room selection for meetingId; a null or empty list shows a
     * no-meeting info dialog instead.
     */
    @Override
    public void showWebinarMeeting(List<BvRoomsByConfNo> bvRoomsByConfNos) {
        if (bvRoomsByConfNos != null && bvRoomsByConfNos.size() > 0) {
            Intent intent = new Intent();
            intent.putExtra("meetingId", meetingId);
            intent.setClass(getActivity(), SelectBvRoomsActivity.class);
            startActivity(intent);
        } else {
            DialogUtil.showInfoDialog(getActivity(), getResources().getString(R.string.appointment_nomeeting_no));
        }
    }

    /**
     * Flattens meetings into one mixed list for the adapter: a date String goes in before each run
     * of meetings that share a start date, followed by the meetings themselves.
     */
    @Override
    public void showDataList(List<Meeting> listData) {
        // Nothing is drawn when the binding has no haveMeetings view.
        if (fragmentMeetingBinding.haveMeetings == null) {
            return;
        }
        // An empty list switches to the no-meeting view and leaves the previous adapter attached.
        if (listData.size() > 0) {
            fragmentMeetingBinding.haveMeetings.setVisibility(View.VISIBLE);
            fragmentMeetingBinding.noMeeting.setVisibility(View.GONE);
            List<Object> list = new ArrayList<>();
            String tempDate = null;
            String meetingStartDate;
            for (Meeting meeting : listData) {
                meetingStartDate = meeting.getMeetingStartDate();
                // Only consecutive equal dates are grouped. For example, dates A, A, B give [A,
                // m1, m2, B, m3], while A, B, A give three headers; the input is expected to be
                // ordered by date.
                if (tempDate == null || !tempDate.equals(meetingStartDate)) {
                    list.add(meetingStartDate);
                    tempDate = meetingStartDate;
                }
                list.add(meeting);
            }
            // A new adapter and click handler are built on every call.
            homeMeetingAdapter = new HomeMeetingAdapter(list, getActivity());
            listView.setAdapter(homeMeetingAdapter);
            // Stops the pull-to-refresh spinner started by the swipe listener in initViews.
            swipeRefreshLayout.setRefreshing(false);
            // A row tap starts or joins the meeting, and delete goes through deleteMeeting's
            // status check. Detail opens the detail screen with request code 112, so
            // onActivityResult reloads the list.
            homeMeetingAdapter.setOnItemClick(new HomeMeetingAdapter.OnItemClick() {
                @Override
                public void onClickEnterCallBack(Meeting meeting) {
                    startOrJoinMeeting(meeting);
                }

                @Override
                public void onDeleteEnterCallBack(Meeting meeting) {
                    deleteMeeting(meeting);
                }

                @Override
                public void onDetailEnterCallBack(Meeting meeting) {
                    Intent intent = new Intent(getActivity(), DetailMeetingActivity.class);
                    intent.putExtra("meetingNumber", meeting.getMeetingNumber());
                    startActivityForResult(intent, 112);
                    // Setting the callback type to -1 makes a later requestLatestMeetingInfoCB do
                    // nothing instead of acting on a stale edit or delete.
                    presenter.setCallback_type(-1);
                }
            });
        } else {
            fragmentMeetingBinding.haveMeetings.setVisibility(View.GONE);
            fragmentMeetingBinding.noMeeting.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void renderFragment() {

    }

    /**
     * Stores the meeting so a host start uses its number instead of the personal one, then
     * requests its conference info; the current mode is left unchanged.
     */
    @Override
    public void quickMeeting(Meeting meeting) {
        mMeeting = meeting;
        presenter.getConfInfoBymeetingNumber(meeting.getMeetingNumber(), UserCache.getInstance().getUserId());
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Public way to reload the list; it makes the same request as pull-to-refresh.
     */
    public void refresh() {
        presenter.meetingList();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Cancels presenter HTTP requests tagged with the presenter's class name and unregisters the
     * meeting-info listener added in onCreateView.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        OkHttpUtils.getInstance().cancelTag(PersonaPresenter.class.getName());
        BizVideoService.getInstance(getActivity()).removePririDexMeetingInfoListener(this);
    }

    /**
     * 界面控件定义
     *
     * @param view
     */
    protected void initViews(View view) {
        // Caches strings and a colour from resources so later callbacks can use them without
        // lookups. It also gives the list a vertical linear layout and makes pull-to-refresh call
        // presenter.meetingList.
        listView = fragmentMeetingBinding.listView;
        small_gray = getResources().getColor(R.color.small_gray);
        invitaon_wx = getResources().getString(R.string.request_invitation_wx);
        copy_msg_success = getResources().getString(R.string.request_copy_msg);
        meetingIngRemoveFailed = getResources().getString(R.string.meeting_ing_can_not_remove);
        request_modify_meeting_success = getResources().getString(R.string.request_modify_meeting_success);
        mouth = getResources().getString(R.string.mouth);
        day = getResources().getString(R.string.day);
        meetingsMuch = getResources().getString(R.string.meeting_much);
        meetingTime_early = getResources().getString(R.string.meeting_time_early_now);
        // language is a resource string passed to the presenter's message and email template
        // requests for invitations.
        language = getResources().getString(R.string.language);
        noWechat = getResources().getString(R.string.no_wechat);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        listView.setLayoutManager(layoutManager);
        swipeRefreshLayout = fragmentMeetingBinding.swipeRefreshLayout;
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.meetingList();
            }
        });
    }

    /**
     * Wires the three header actions. For a shared-account user, quick start either books a
     * 60-minute shared meeting named after the nickname or opens the fast-start screen. For other
     * users it checks the network, sets the display name, clears mMeeting, sets mode 1 and
     * requests info for the personal meeting number.
     */
    @Override
    public void initTopbar() {
        super.initTopbar();
        checkMeetingFalied = getResources().getString(R.string.check_meeting_falied);
        fragmentMeetingBinding.relayNewId.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (UserCache.getInstance().isShareUser()) {
                    Log.d("ZG", "sdfasdf" + UserCache.getmInstance().getIsConcurrency());
                    // Both cache flags must equal 1. For example, concurrency 1 with auto-increase
                    // 0 opens the fast-start screen instead of booking.
                    if (UserCache.getmInstance().getIsConcurrency() == 1 && UserCache.getmInstance().getAutoIncreaseCapacity() == 1) {//开启并发自增
                        String meetingname = UserCache.getInstance().getNickName() + getResources().getString(R.string.default_quick_name);
                        presenter.appointShareMeeting(meetingname, "", 60L, UserCache.getInstance().getNumParties() + "");
                    } else {
                        Intent intent = new Intent(getActivity(), FastStartMeetingActivity.class);
                        startActivity(intent);
                    }
                } else {
                    if (!NetworkUtil.isNetworkAvailable()) {
                        showError(401, null, null);
                        return;
                    }
                    // Records an analytics event for quick start before the request is made.
                    MobclickAgent.onEvent(getActivity(), "me_quickStart");
                    if (!TextUtils.isEmpty(UserCache.getInstance().getNickName())) {
                        BizVideoService.getInstance(getActivity()).setChangeNameData(getActivity(), UserCache.getInstance().getNickName());
                    }
                    // Clearing mMeeting makes the later host start fall back to the cached
                    // personal meeting number.
                    mMeeting = null;
                    // Resets the concurrency image flag; confInfoBymeetingNumber sets it again
                    // from getIsBingfa once the info arrives.
                    BizVideoService.getInstance(getActivity()).setConCurrenceMeeingShowImg(getActivity(), false);
                    isStartMeetingOrJoinMeeting = 1;
                    presenter.getConfInfoBymeetingNumber(UserCache.getInstance().getPmiId(), UserCache.getInstance().getUserId());
                }
            }
        });

        // Join and reserve only open their own screens; no state in this fragment changes.
        fragmentMeetingBinding.relayJoin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), JoinMeetingActivity.class);
                startActivity(intent);
            }
        });

        fragmentMeetingBinding.relayReserved.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), ReservedMeetingActivity.class);
                startActivity(intent);
            }
        });
    }



    String invitaon_wx;
    String copy_msg_success;

    /**
     * Each invitation choice sets a presenter type and asks for a template: types 1, 2 and 7 use
     * the message template, and 3 and 4 use the email template. The WeChat check only shows a
     * notice; the request is still made.
     */
    @Override
    public void invitation_WX() {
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

    /**
     * Copy uses type 3 with the email template, matching inbation_copy, which copies the email
     * invitation text.
     */
    @Override
    public void invitation_CopyMsgToClipBoard() {
        presenter.setInvation_type(3);
        presenter.getEmailMode(language);
    }

    /**
     * Calendar uses type 7 with the message template; invation_addCalendar later puts that
     * invitation text into the calendar screen.
     */
    @Override
    public void invitation_addCalendar() {
        presenter.setInvation_type(7);
        presenter.getMessageMode(language);

    }


    //当前联动的meetingId
    private String meetingId;
    int small_gray;
    String checkMeetingFalied;
    SlideRecyclerView listView;
    String request_modify_meeting_success;
    String meetingsMuch;
    String mouth;
    String day;
    String meetingTime_early;
    String language;
    String noWechat;
    /**
     * Saved with meetingId by inviteMeeting and read by showBvroomsBtn.
     */
    private String virConfId;

    /**
     * Copies the meeting's number, name, start time and duration into the presenter for later
     * invitation text and calendar entries, clears the cycle fields, and asks for all rooms of the
     * meeting. The saved meetingId, virConfId and confNumParties feed showBvroomsBtn and the room
     * screens.
     */
    private void inviteMeeting(Meeting meetingData) {

        // A false isFastClick result drops the tap before any state is touched.
        if (!CommonUtils.isFastClick()) {
            return;
        }

        if (!NetworkUtil.isNetworkAvailable()) {
            showError(401, null, null);
            return;
        }

        // The conference name is stored in shared preferences only when it is non-empty, so an
        // empty name keeps the previous value.
        if (!TextUtils.isEmpty(meetingData.getConfName())) {
            SharedPreferenceUtil.getInstance().setString("conf_name", meetingData.getConfName());
        }
        presenter.setMeetingNumber(meetingData.getMeetingNumber());
        presenter.setTheme(meetingData.getConfName());
        presenter.setStartTime(meetingData.getStartTime());
        // The numeric duration is passed as text; for example, 60 becomes "60".
        presenter.setDurations(meetingData.getDuration() + "");
        presenter.setCycleMeetingEndTime("");
        presenter.setCycleMeeting("");
        MobclickAgent.onEvent(getActivity(), "me_meetingInfo_invite");
        presenter.getAllBVRooms(meetingData.getMeetingNumber());
        meetingId = meetingData.getMeetingNumber();
        virConfId = meetingData.getVirConfId();
        confNumParties = meetingData.getConfNumParties();
    }

    /**
     * 移动端展示加入会议
     *
     * @param meetingData
     */
    private void joinMeeting(Meeting meetingData) {
        // List join: clears the webinar token, saves the number and password, sets mode 1 with
        // mMeeting non-null, and requests conference info. The join then uses the saved password
        // unless the info carries its own.
        if (!CommonUtils.isFastClick()) {
            return;
        }
        if (!NetworkUtil.isNetworkAvailable()) {
            showError(401, null, null);
            return;
        }

        BizVideoService.getInstance(getActivity()).setWebinar_token("");
        if (!NetworkUtil.isNetworkAvailable()) {
            showError(401, null, null);
            return;
        }
        // meetingId is the number that the non-host branch of confInfoBymeetingNumber and
        // onPermissionsCheckOk join.
        meetingId = meetingData.getMeetingNumber();
        joinMeetingPassword = meetingData.getPassword();
        isStartMeetingOrJoinMeeting = 1;
        mMeeting = meetingData;
        presenter.getConfInfoBymeetingNumber(meetingData.getMeetingNumber(), UserCache.getInstance().getUserId());
    }

    /**
     * List start: sets mode 0 and mMeeting and pushes the display name to the service. It then
     * requests the conference info together with the meeting's terminal time.
     */
    private void startMeeting(Meeting meetingData) {
        if (!CommonUtils.isFastClick()) {
            return;
        }
        if (!NetworkUtil.isNetworkAvailable()) {
            showError(401, null, null);
            return;
        }
        MobclickAgent.onEvent(getActivity(), "me_meetingInfo_begin");
        mMeeting = meetingData;
        if (!TextUtils.isEmpty(UserCache.getInstance().getNickName())) {
            BizVideoService.getInstance(getActivity()).setChangeNameData(getActivity(), UserCache.getInstance().getNickName());
        }
        // Mode 0 takes the non-link branch of confInfoBymeetingNumber, which starts as host or
        // joins depending on getIsHost.
        isStartMeetingOrJoinMeeting = 0;
        presenter.getConfInfoBymeetingNumber(meetingData.getMeetingNumber(), UserCache.getInstance().getUserId());
        presenter.requestServiceGetMeetingTerminalTime2(meetingData.getMeetingNumber(), "true");
    }

    @Override
    public String getRequest_cancelMeeting_error() {
        return "";
    }

    String meetingIngRemoveFailed;

    @Override
    public String getMeeting_ing_remove_failed() {
        return meetingIngRemoveFailed;
    }

    /**
     * Invitation text for WeChat, loaded in initViews.
     */
    @Override
    public String getWXmessage() {
        return invitaon_wx;
    }

    /**
     * Edit and delete both fetch the latest meeting state first. They mark the presenter callback
     * type, 5 for edit and 6 for delete, so requestLatestMeetingInfoCB knows which action to
     * continue.
     */
    private void editMeeting(Meeting meetingData) {
        if (!NetworkUtil.isNetworkAvailable()) {
            showError(401, null, null);
            return;
        }
        presenter.setCallback_type(5);
        presenter.serverGetMeetingMsg(meetingData.getMeetingNumber());

    }

    private void deleteMeeting(Meeting meetingData) {
        if (!NetworkUtil.isNetworkAvailable()) {
            showError(401, null, null);
            return;
        }
        // With type 6, the delete confirmation appears only after requestLatestMeetingInfoCB sees
        // the meeting is not in progress.
        presenter.setCallback_type(6);
        presenter.serverGetMeetingMsg(meetingData.getMeetingNumber());
    }

    //删除预订会议
    @Override
    public void removeCaledar(String title, String startTime, String durations) {
        // Removes the calendar event that matches the given start time, duration and title.
        CalanderUtil.removeCaledar(getActivity(), startTime, durations, title);
    }

    /**
     * 短信邀请
     *
     * @param
     */
    @Override
    public void invation_SMS(String url) {
        //跳转微信短信列表页面
        MessageUtils.toWechatMessagePage(getActivity(), presenter.getInvitionText());
    }

    /**
     * 跳转到Email的邮件界面
     *
     * @param url
     */
    @Override
    public void invation_Email(String url) {
        // The url argument is not used; the mail body comes from the presenter's email invitation
        // text.
        MessageUtils.toEmailMessagePage(getActivity(), presenter.getInvitionEmialText());
    }

    /**
     * 复制到粘贴板
     *
     * @param url
     */
    @Override
    public void inbation_copy(String url) {
        // Copies the email-style invitation and then shows the copy-success notice with info code
        // 406.
        MessageUtils.CopyMsgToClipBoard(getActivity(), presenter.getInvitionEmialText());
        showInfo(406, copy_msg_success);
    }

    @Override
    public void invation_WX(String url) {
    }

    /**
     * 跳转系统日历
     *
     * @param
     */
    @Override
    public void invation_addCalendar(String msg) {
        // Passes the presenter's stored meeting fields to the add-to-calendar screen. The msg
        // argument is not used; the invitation text comes from getInvitionText.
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

    @Override
    public void invitation_Cancel() {

    }

    /**
     * Continues an edit or delete only when a callback type is pending (above 0) and the request
     * succeeded. A meeting with status 2 gets the in-progress notice and returns with the type
     * still set. Otherwise type 5 opens the detail screen with request 112, type 6 shows the
     * delete confirmation, and the type is then reset to -1.
     */
    @Override
    public void requestLatestMeetingInfoCB(boolean success, final Meeting m) {
        if (presenter.getCallback_type() > 0 && success) {

            if (m.getConfStatus() == 2) {       //会议正在进行中
                showInfo(407, meetingIngRemoveFailed);
                return;
            }

            if (presenter.getCallback_type() == 5) {
                MobclickAgent.onEvent(getActivity(), "me_meetingInfo_edit");
                Intent intent = new Intent(getActivity(), DetailMeetingActivity.class);
                intent.putExtra("meetingNumber", m.getMeetingNumber());
                startActivityForResult(intent, 112);
                presenter.setCallback_type(-1);
            }

            // An edit has already reset the type to -1, so this branch cannot also run after an
            // edit.
            if (presenter.getCallback_type() == 6) {//删除会议
                MobclickAgent.onEvent(getActivity(), "me_meetingInfo_delete");
                removeDialogBuilder(getActivity(), m);
            }
            presenter.setCallback_type(-1);
        }
    }

    /**
     * The success flag is not read. With camera and microphone granted it requests conference info
     * for mMeeting; otherwise it prompts with request code code so onRequestPermissionsResult can
     * resume. mMeeting must be set before this is called.
     */
    @Override
    public void checkMeetingNumberSuccess(boolean success) {
        if (checkPermission(Manifest.permission.CAMERA) && checkPermission(Manifest.permission.RECORD_AUDIO)) {
            presenter.getConfInfoBymeetingNumber(mMeeting.getMeetingNumber(), UserCache.getInstance().getUserId());
        } else {
            //申请打开权限
            requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO}, code);
        }
    }

    @Override
    public void checkEndTimeSuccess() {

    }

    @Override
    public void updateSelectedDateListView(List<Meeting> dateList) {

    }

    @Override
    public void updateAppointedDates(List<String> dates) {

    }

    @Override
    public void showShareDialog() {

    }

    /**
     * Only a successful tick with room, date, time zone and result all non-empty requests the
     * terminal time for result and hides the loading dialog. Any empty value leaves the dialog up
     * until onFinish.
     */
    @Override
    public void onTick(boolean success, String room, String date, String timeZone, String result, String result_time) {
        if (success) {
            if (!(StringUtil.isEmpty(room) || StringUtil.isEmpty(date) || StringUtil.isEmpty(timeZone) || StringUtil.isEmpty(result))) {
                presenter.requestServiceGetMeetingTerminalTime(result, "true");
                dismissLoadingDialog();
            }
        }
    }

    @Override
    public void onFinish() {
        dismissLoadingDialog();
    }

    /**
     * Results other than RESULT_OK are ignored. Code 112 from the detail screen reloads the list,
     * and BACK_USER_MESSAGE refreshes the avatar, nickname and its first letter.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK)
            return;
        switch (requestCode) {
            case 112:
                presenter.meetingList();
                break;
            case BACK_USER_MESSAGE:
                updateUserPic();
                fragmentMeetingBinding.userNickName.setText(UserCache.getInstance().getNickName());
                fragmentMeetingBinding.userNickNameFrist.setText(StringUtil.isEmpty(UserCache.getInstance().getNickName()) ? "N" : UserCache.getInstance().getNickName().substring(0, 1));

                break;
        }
    }

    /**
     * Shows the default avatar when no image path is cached. Otherwise it loads the image
     * circle-cropped into the chosen-picture view and switches back to the default view if Glide
     * reports a failure.
     */
    private void updateUserPic() {
        // If either avatar view is missing from the binding, nothing changes.
        if (fragmentMeetingBinding.defaultUserPic == null || fragmentMeetingBinding.choseUserPic == null) {
            return;
        }
        if (TextUtils.isEmpty(UserCache.getInstance().getImgFile())) {
            fragmentMeetingBinding.defaultUserPic.setVisibility(View.VISIBLE);
            fragmentMeetingBinding.choseUserPic.setVisibility(View.GONE);
        } else {
            fragmentMeetingBinding.defaultUserPic.setVisibility(View.GONE);
            fragmentMeetingBinding.choseUserPic.setVisibility(View.VISIBLE);
            Glide.with(this)
                    .load(UserCache.getInstance().getImgFile())
                    .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            fragmentMeetingBinding.defaultUserPic.setVisibility(View.VISIBLE);
                            fragmentMeetingBinding.choseUserPic.setVisibility(View.GONE);
                            // Returning false lets Glide carry on with its normal failure handling
                            // after the views are switched.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            return false;
                        }
                    })
                    .into(fragmentMeetingBinding.choseUserPic);
        }
    }

    /*
     * 默认启会
     * */
    private void startMeeting(String siteUrl, String nickName, String time, String conCode, String encryptStr) {
        // Only conCode is read: it asks the presenter for the terminal time of that conference
        // number.
        presenter.requestServiceGetMeetingTerminalTime(conCode, "true");
    }

    /**
     * Password for list joins; confInfoBymeetingNumber or onPermissionsCheckOk replace it when the
     * conference info has a non-empty password.
     */
    private String joinMeetingPassword;

  

    /**
     * Refuses with a notice while the cache says a meeting is running. Otherwise, for an auth
     * login with a stored auth meeting number, it sets the display name and requests terminal time
     * for that number; in every other case it only logs.
     */
    private void isAuthLogin() {
        if (UserCache.getInstance().getMeetingIng()) {
            showInfo(406,"会议正在进行中");
            return;
        }
        if (UserCache.getInstance() != null && UserCache.getInstance().getAuthLogin()
                && StringUtil.isNotEmpty(UserCache.getInstance().getAuthMeetingNo())) {
            if (!TextUtils.isEmpty(UserCache.getInstance().getNickName())) {
                BizVideoService.getInstance(getActivity()).setChangeNameData(getActivity(), UserCache.getInstance().getNickName());
            }
            startMeeting("", UserCache.getInstance().getNickName(), "", UserCache.getInstance().getAuthMeetingNo(), "");
        } else {
            Log.e("God", "协议失败");
        }

    }

    /**
     * Shows the no-WeChat notice when the app check fails; it does not stop the caller.
     */
    private void checkInvatition() {
        if (!WechatUtil.isWeixinAvilible(getActivity())) {
            showInfo(406, noWechat);
        }
    }

    /**
     * Confirm dialog for deletion. Confirming with an empty meeting number shows an error notice
     * and closes; otherwise it asks the presenter to run operation 13 on the meeting and closes.
     * Cancel only closes.
     */
    private void removeDialogBuilder(Context context, final Meeting data) {
        final Dialog dialog = new Dialog(context, R.style.MyDialog);
        dialog.setContentView(R.layout.public_dialog_remove);
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.public_dialog_shape);
        dialog.show();
        Button removeSure = (Button) dialog.getWindow().findViewById(R.id.remove_sure);
        Button removeCancel = (Button) dialog.getWindow().findViewById(R.id.remove_cancel);
        removeSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (StringUtil.isEmpty(data.getMeetingNumber())) {
                    showInfo(400, getRequest_cancelMeeting_error());
                    dialog.dismiss();
                    return;
                }
                presenter.opMeetingById(data.getMeetingNumber(), 13);
                dialog.dismiss();
            }
        });
        removeCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * 获取会议信息
     *
     * @param meetingInfo
     */
    @Override
    public void confInfoBymeetingNumber(MeetingInfo meetingInfo) {
        // Shared launch step. On success it stores the info, and with camera and microphone
        // granted it sets the concurrency image flag from getIsBingfa and launches: modes 2 and 3
        // join with link values, a host starts mMeeting's number or the personal number, and a
        // non-host joins meetingId. Without permission it requests them; status 402 shows a
        // not-found toast, and any other failure shows the raw code.
        Logutil.logi("watermark", "confInfoBymeetingNumber " + meetingInfo.getStatus());
        if (meetingInfo.getStatus() == Constants.JSON_RESULT_SUCCESS) {
            // The info is stored before the permission check so that a launch resumed after the
            // prompt can read it.
            mMeetingInfo = meetingInfo;
            if (checkPermission(Manifest.permission.CAMERA) && checkPermission(Manifest.permission.RECORD_AUDIO)) {
                if (meetingInfo.getIsBingfa() == 1) {
                    BizVideoService.getInstance(getActivity()).setConCurrenceMeeingShowImg(getActivity(), true);
                } else {
                    BizVideoService.getInstance(getActivity()).setConCurrenceMeeingShowImg(getActivity(), false);
                }
                if (isStartMeetingOrJoinMeeting == 3 || isStartMeetingOrJoinMeeting == 2) {//加入或者启会
                    try {
                        Uri uri = Uri.parse(URLDecoder.decode(String.valueOf(linkPath), "UTF-8"));
                        String confno = uri.getQueryParameter("confno");//会议号
                        String uname = uri.getQueryParameter("uname");
                        String cuid = uri.getQueryParameter("cuid");
                        String pwd = uri.getQueryParameter("pwd");//会议密码
                        String zak = uri.getQueryParameter("zak");
                        // When the link has no zak, a host (getIsHost 1) uses the info's zak and
                        // anyone else the cached one. For example, a link with zak=X always uses
                        // X.
                        linkZak = TextUtils.isEmpty(zak) ? (mMeetingInfo.getIsHost() == 1 ? mMeetingInfo.getZak() : UserCache.getInstance().getZak()) : zak;
                        linkPwd = pwd;
                        linkCuid = cuid;
                        linkNum = confno;
                        // An empty uname falls back to the cached login name.
                        linkName = TextUtils.isEmpty(uname) ? UserCache.getInstance().getLoginName() : uname;
                        Logutil.logi("ZG", "链接启会或者加会 zak" + zak);
                        // The last argument is 0 here; the conflict confirmation in
                        // meetingInformation repeats the call with 1 using the saved link fields.
                        PririDexSDKUtils.getInstance(getActivity()).joinMeeting(getActivity(), linkName, confno, linkPwd,0, cuid, linkZak,0);
                    } catch (Exception e) {
                    }
                } else {
                    if (mMeetingInfo.getIsHost() == 1) {
                        String meetingNumber;
                        if (mMeeting == null) {
                            meetingNumber = UserCache.getInstance().getPmiId();
                        } else {
                            meetingNumber = mMeeting.getMeetingNumber();
                        }
                        PririDexSDKUtils.getInstance(getActivity()).startMeeting(getActivity(), UserCache.getInstance().getNickName(), meetingNumber, getZak(), UserCache.getmInstance().getLoginName(),0);
                    } else {
                        // A non-empty password in the info replaces the one saved by joinMeeting;
                        // an empty one keeps it.
                        if (!TextUtils.isEmpty(meetingInfo.getPassword())) {
                            joinMeetingPassword = meetingInfo.getPassword();
                        }
                        PririDexSDKUtils.getInstance(getActivity()).joinMeetingNew(getActivity(), UserCache.getInstance().getNickName(), meetingId, joinMeetingPassword, PririDexSDKUtils.HISTORY_JOIN,0, getZak());
                    }
                }
            } else {
                // The launch continues from onPermissionsCheckOk, which uses the mMeetingInfo
                // stored above.
                requestMultiplePermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO});
            }
        } else {
            Logutil.logi("watermark", "confInfoBymeetingNumber 返回的状态码" + meetingInfo.getStatus());
            if (meetingInfo.getStatus() == 402) {
                ToastUtil.show(getResources().getString(R.string.error_toast_meeting_not_fund));
            } else {
                ToastUtil.show("状态码" + meetingInfo.getStatus());
            }
        }
    }

    /**
     * A host (getIsHost 1) gets the zak from the conference info and anyone else gets the cached
     * one; mMeetingInfo must already be set.
     */
    private String getZak() {
        return mMeetingInfo.getIsHost() == 1 ? mMeetingInfo.getZak() : UserCache.getInstance().getZak();
    }

    /**
     * Handles SDK result codes. 662 opens the conflict dialog, whose confirm relaunches with a
     * final flag of 1. 661, 663, 667 and 668 each show their own toast. Any other code except
     * success shows an info dialog keyed by the code, and success does nothing.
     */
    @Override
    public void meetingInformation( int i, String s) {
            Logutil.logi(TAG," i = "+i+"s" + s);
            if (662 == i) {
                DialogUtil.meetingConflictDialog(getActivity(), new DialogClickListener() {
                    @Override
                    public void onConfirmClick() {
                        // Link modes replay the join with the saved link values; other modes start
                        // mMeeting's number, or the personal number when mMeeting is null.
                        if (isStartMeetingOrJoinMeeting == 3 || isStartMeetingOrJoinMeeting == 2) {//加入或者启会
                            PririDexSDKUtils.getInstance(getActivity()).joinMeeting(getActivity(), linkName, linkNum, linkPwd,0, linkCuid, linkZak,1);
                        } else {
                            String meetingNumber;
                            if (mMeeting == null) {
                                meetingNumber = UserCache.getInstance().getPmiId();
                            } else {
                                meetingNumber = mMeeting.getMeetingNumber();
                            }
                            PririDexSDKUtils.getInstance(getActivity()).startMeetingNew(getActivity(), UserCache.getInstance().getNickName(), getZak(), meetingNumber,1);
                        }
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
                DialogUtil.showInfoDialogExt(getActivity(), i);
            }
    }

    /**
     * Resumes the launch after permission is granted. Link modes follow the same rules as
     * confInfoBymeetingNumber. Mode 1 with mMeeting set joins meetingId, mode 1 without it starts
     * the personal meeting, and mode 0 starts mMeeting's number. getIsHost is not checked here,
     * and it relies on the mMeetingInfo from the earlier info call.
     */
    @Override
    protected void onPermissionsCheckOk() {
        if (isStartMeetingOrJoinMeeting == 3 || isStartMeetingOrJoinMeeting == 2) {//加入或者启会
            try {
                Uri uri = Uri.parse(URLDecoder.decode(String.valueOf(linkPath), "UTF-8"));
                String confno = uri.getQueryParameter("confno");//会议号
                String uname = uri.getQueryParameter("uname");
                String cuid = uri.getQueryParameter("cuid");
                String pwd = uri.getQueryParameter("pwd");//会议密码
                String zak = uri.getQueryParameter("zak");
                linkZak = TextUtils.isEmpty(zak) ? (mMeetingInfo.getIsHost() == 1 ? mMeetingInfo.getZak() : UserCache.getInstance().getZak()) : zak;
                linkPwd = pwd;
                linkCuid = cuid;
                linkNum = confno;
                linkName = TextUtils.isEmpty(uname) ? UserCache.getInstance().getLoginName() : uname;
                Logutil.logi("ZG", "链接启会或者加会 zak" + zak);
                PririDexSDKUtils.getInstance(getActivity()).joinMeeting(getActivity(), linkName, confno, linkPwd,0, cuid, linkZak,0);
            } catch (Exception e) {
            }
        } else {
            if (isStartMeetingOrJoinMeeting == 1 && mMeeting != null) {
                // As in confInfoBymeetingNumber, a non-empty info password replaces the saved one.
                if (!TextUtils.isEmpty(mMeetingInfo.getPassword())) {
                    joinMeetingPassword = mMeetingInfo.getPassword();
                }
                PririDexSDKUtils.getInstance(getActivity()).joinMeetingNew(getActivity(), UserCache.getInstance().getNickName(), meetingId, joinMeetingPassword, PririDexSDKUtils.HISTORY_JOIN,0, getZak());
            } else if (isStartMeetingOrJoinMeeting == 1) {
                PririDexSDKUtils.getInstance(getActivity()).startMeetingNew(getActivity(), UserCache.getInstance().getNickName(), getZak(), UserCache.getInstance().getPmiId(),0);
            } else {
                PririDexSDKUtils.getInstance(getActivity()).startMeetingNew(getActivity(), UserCache.getInstance().getNickName(), getZak(), mMeeting.getMeetingNumber(),0);
            }
        }
    }

    /**
     * The four SDK lifecycle callbacks keep the cache's in-meeting flag current: only a successful
     * launch sets it true, and exit, cancel or failure clear it. isAuthLogin reads this flag to
     * refuse a second launch.
     */
    @Override
    public void onBizExited(BizExitReason bizExitReason) {
        UserCache.getInstance().setMeetingIng(false);

    }

    @Override
    public void onBizLaunchCancel(String s) {

        UserCache.getInstance().setMeetingIng(false);
    }

    @Override
    public void onBizLaunchSuccess(String s) {

        // Set on launch success and cleared again by onBizExited when the meeting ends.
        UserCache.getInstance().setMeetingIng(true);
    }

    @Override
    public void onBizLaunchFailure(String s, BizMeetingRateError bizMeetingRateError) {

        UserCache.getInstance().setMeetingIng(false);
    }
}
