/*
 * Hosts the app's five-tab home screen and swaps one cached fragment per tab into a shared
 * container when a bottom-bar button is clicked. onCreate must run in order: views and click
 * handlers first, then any incoming link is decoded into path, then the fragment cache is created,
 * and only then is the first tab clicked. The activity also receives meeting-status callbacks from
 * BizVideoService and forwards them to the contacts, join and IM helpers based on which tab is
 * current. It also drives the update prompt, the first-login password prompt and per-request
 * cleanup in onDestroy.
 */
package cn.priridex.bvnext.module.home.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import cn.priridex.bizconfvc.R;
import cn.priridex.bvnext.application.UserCache;
import cn.priridex.bvnext.common.constant.CustomController;
import cn.priridex.bvnext.common.interfaces.DialogFirstChangePwd;
import cn.priridex.bvnext.common.interfaces.DialogUpdateClickListener;
import cn.priridex.bvnext.common.util.PririDexSDKUtils;
import cn.priridex.bvnext.common.util.LocalUtil;
import cn.priridex.bvnext.common.util.Logutil;
import cn.priridex.bvnext.common.util.TimeZoneUtil;
import cn.priridex.bvnext.entity.ContactsMode;
import cn.priridex.bvnext.entity.VersionModel;
import cn.priridex.bvnext.im.NetEaseIMUtils;
import cn.priridex.bvnext.module.appointment.presenter.AppointmentPresenter;
import cn.priridex.bvnext.module.base.BaseFragment;
import cn.priridex.bvnext.module.base.BaseFragmentActivity;
import cn.priridex.bvnext.module.home.fragment.FragmentAppointment;
import cn.priridex.bvnext.module.home.fragment.FragmentContacts;
import cn.priridex.bvnext.module.home.fragment.FragmentJoin;
import cn.priridex.bvnext.module.home.fragment.FragmentMe;
import cn.priridex.bvnext.module.home.fragment.FragmentMeeting;
import cn.priridex.bvnext.module.home.present.HomePresenter;
import cn.priridex.bvnext.module.home.present.HomeView;
import cn.priridex.bvnext.module.home.present.JoinPresenter;
import cn.priridex.bvnext.module.personal.presenter.PersonaPresenter;
import cn.priridex.bvnext.module.setting.activity.ChangePasswordActivity;
import cn.priridex.bvnext.module.setting.presenter.SettingPresenter;
import cn.priridex.bvnext.module.view.dialog.DialogUtil;
import cn.priridex.bvnextsdk.BizVideoService;
import cn.priridex.bvnextsdk.listener.PririDexMeetingServiceListener;
import cn.priridex.bvnextsdk.menum.PriridexMeetingStatus;

import com.prj.sdk.util.MDMUtils;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;

public class HomeActivity extends BaseFragmentActivity implements HomeView, DialogUpdateClickListener, DialogFirstChangePwd, PririDexMeetingServiceListener {
    private LinearLayout layout_home_bottom;
    private LinearLayout home_contants;
    private HomePresenter presenter = new HomePresenter(this);
    private HashMap<String, Fragment> fragments;
    /**
     * The tab currently chosen by SwitchoverFragment; onMeetingStatusChanged reads its exact class
     * to decide which helper to notify, so it must be kept in step with the visible tab.
     */
    BaseFragment fragment = null;
    Intent mIntent;
    public LinearLayout llbottom;
    public  TextView tvContactsSelected;
    public TextView tvContactsCalling;
    /**
     * Set when a meeting is entered and kept until the later idle or disconnecting event, where it
     * is appended to the messages sent to contacts still being called.
     */
    String MeetingMunber = "";
    String path = ""; //第三方链接传过来的值

    public void addMeetingStatusListener(HomeActivity homeActivity) {

        // The listener is re-registered on every onResume; a null argument is simply ignored.
        if (homeActivity != null) {
            BizVideoService.getInstance(HomeActivity.this).addPririDexMeetingServiceListener(homeActivity);

        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logutil.logi("HomeActivity","HomeActivityonCreate1111");
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.activity_home);
        // initViews must run first because it attaches the bottom-bar click handlers that
        // initListeners later triggers.
        initViews();
        mIntent = getIntent();//第一次启动app用
        // Runs before initListeners so that path already holds the decoded link when the first
        // tab's click handler copies it into the fragment arguments.
        linkStartOrJoinMeeting();
        // Creates the fragment cache; getFragment reads it from the click handlers, so
        // initListeners must not run before this.
        initLogic();

        initListeners();

        setZoomFunction();
        PririDexSDKUtils.getInstance(HomeActivity.this.getApplicationContext()).setSDKActivity(this);

    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls, such as the urlJoinMeeting check, see this intent
        // instead of the launch one.
        setIntent(intent);
        mIntent = intent;
        // Only updates path; the home fragment receives the new value the next time the home
        // button is clicked.
        linkStartOrJoinMeeting();
        Logutil.logi("HomeActivity", "登录后 链接");

    }

    public void linkStartOrJoinMeeting() {
        // Without link data, path keeps whatever value it already had.
        if (mIntent != null && mIntent.getData() != null) {
            showLoadingDialog();
            try {
                if ((Uri.parse(mIntent == null ? null : URLDecoder.decode(String.valueOf(mIntent.getData()), "UTF-8"))) != null) {
                    // URL-decodes the whole link as UTF-8, e.g. "a%2Fb" becomes "a/b"; a malformed
                    // escape throws IllegalArgumentException, is caught below, and leaves path
                    // unchanged.
                    path = URLDecoder.decode(String.valueOf(mIntent.getData()), "UTF-8");
                }
            } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                e.printStackTrace();
            }

        } else {
            Logutil.logi("HomeActivity ", "linkStartOrJoinMeeting return");
        }
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
        // Passing false removes the IM message observer that initViews registered when contacts
        // are enabled.
        NetEaseIMUtils.getInstance().registerIncomingMessageObserver(HomeActivity.this, false);
        // Cancels pending OkHttp requests tagged with each presenter's class name, so those
        // presenters' callbacks do not arrive after the activity is gone.
        OkHttpUtils.getInstance().cancelTag(HomePresenter.class.getName());
        OkHttpUtils.getInstance().cancelTag(AppointmentPresenter.class.getName());
        OkHttpUtils.getInstance().cancelTag(JoinPresenter.class.getName());
        OkHttpUtils.getInstance().cancelTag(PersonaPresenter.class.getName());
        OkHttpUtils.getInstance().cancelTag(SettingPresenter.class.getName());


    }

    @Override
    protected void initViews() {
        super.initViews();
        home_contants = (LinearLayout) findViewById(R.id.home_contants);
        // The contacts tab and IM login happen only when both flags equal 1; otherwise the tab is
        // hidden.
        if (UserCache.getInstance().getIsContacts() == 1 && UserCache.getInstance().getIsSupportIm()==1) {//显示网易云信通讯录
            home_contants.setVisibility(View.VISIBLE);
            NetEaseIMUtils.getInstance().login();
            NetEaseIMUtils.getInstance().registerIncomingMessageObserver(HomeActivity.this, true);
            NetEaseIMUtils.getInstance().kickOtherClient(HomeActivity.this);

        } else {
            home_contants.setVisibility(View.GONE);
            Logutil.logi("account", "隐藏通讯录模块 HomeActivity initview()");
        }
        llbottom = (LinearLayout) findViewById(R.id.llbottom);
        tvContactsSelected = (TextView) findViewById(R.id.tvContactsSelected);
        tvContactsCalling = (TextView) findViewById(R.id.tvContactsCalling);
        layout_home_bottom = (LinearLayout) findViewById(R.id.home_bottom);
        ((LinearLayout) findViewById(R.id.home_personal_btn)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 将第三方链接路径传给首页
                Logutil.logi("ZG", "点击首页" + path);

                // Each handler passes its fixed index into the bottom bar's children, so indexes 0
                // to 4 must match the layout's child order; the hidden contacts view still counts
                // as a child.
                setClickChange(0);

                fragment = getFragment(FragmentMeeting.class);
                Bundle bundle = new Bundle();
                // The home fragment is the only tab that receives the link path, and it gets it
                // again on every click.
                bundle.putString("linkPath", path);
                fragment.setArguments(bundle);

                SwitchoverFragment();
            }
        });
        ((LinearLayout) findViewById(R.id.home_join_btn)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                setClickChange(1);
                fragment = getFragment(FragmentJoin.class);
                SwitchoverFragment();
            }
        });
        ((LinearLayout) findViewById(R.id.home_appointment_btn)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setClickChange(2);
                fragment = getFragment(FragmentAppointment.class);
                SwitchoverFragment();
            }
        });
        ((LinearLayout) findViewById(R.id.home_contants)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setClickChange(3);
                fragment = getFragment(FragmentContacts.class);
                SwitchoverFragment();
            }
        });
        ((LinearLayout) findViewById(R.id.home_setting_btn)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setClickChange(4);
                fragment = getFragment(FragmentMe.class);
                SwitchoverFragment();
            }
        });
        // The update check is skipped when the activity was launched to join a meeting from a URL,
        // or when version updates are turned off.
        if (!getIntent().getBooleanExtra("urlJoinMeeting", false)) {
            if(CustomController.Companion.getVersionUpdate()) {
                presenter.checkUpdate(getVersion());
            }
        }
        // The password prompt appears on each creation until igonre stores "2" in UserCache.
        if (!"2".equals(UserCache.getInstance().getIsFirst())) {
            DialogUtil.isFirstChangePassword(this, getResources().getString(R.string.hint_title), getResources().getString(R.string.hint_pwddsafety), getResources().getString(R.string.hint_ignore), getResources().getString(R.string.hint_immediately), this);
        }
    }

    @Override
    protected void initLogic() {
        super.initLogic();
        fragments = new HashMap<String, Fragment>();
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        // Simulates a click on the first bottom-bar child so a tab is selected and its fragment
        // shown at startup.
        layout_home_bottom.getChildAt(0).performClick();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Hides other fragments and clears tab backgrounds in the same transaction, then either adds
     * the chosen fragment on first use or asks it to re-render, and finally shows it.
     */
    private void SwitchoverFragment() {
        if (fragment != null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            hideFragments(fragmentManager, transaction);
            restSelect();
            // A fragment is added only when neither the manager finds its tag nor the instance
            // reports itself added, which keeps the cached instance from being added twice.
            if (fragmentManager.findFragmentByTag(fragment.getStaticTag()) == null && !fragment.isAdded()) {
                transaction.add(R.id.fragment_container, fragment, fragment.getStaticTag());
            } else {
                fragment.renderFragment();
            }
            // The appointment and home tabs reload their data on every switch and each start an
            // analytics page timer whose name depends on whether the user is a share user.
            if (fragment instanceof FragmentAppointment) {//预约
                ((FragmentAppointment) fragment).refresh();
                MobclickAgent.onPageStart(UserCache.getInstance().isShareUser() ? "appointment_AppointmentMeeting_res_time" : "appointment_time");
            }
            if (fragment instanceof FragmentMeeting) {//首页
                ((FragmentMeeting) fragment).refresh();
                MobclickAgent.onPageStart(UserCache.getInstance().isShareUser() ? "appointment_AppointmentMeeting_res_time" : "appointment_time");
            }
            Log.e("God", "fragment真正显示:" + fragment.getClass().getName());
            transaction.show(fragment);
            // commitAllowingStateLoss does not throw if called after the state is saved, for
            // example from a click during teardown; the change may then be lost on restore.
            transaction.commitAllowingStateLoss();
        }
    }

    private void restSelect() {
        // Runs on every switch, clearing each bottom-bar child's background; selection is shown
        // through setClickChange instead.
        for (int i = 0; i < layout_home_bottom.getChildCount(); i++) {
            layout_home_bottom.getChildAt(i).setBackgroundDrawable(null);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        Logutil.logi("IMMessage", "HomeActivity onResume()刷新方法");
        addMeetingStatusListener(this);
        //最小化会议的改变监听

        BizVideoService.getInstance(HomeActivity.this).setMiniWindows(this);
        Logutil.logi("最小化会议", "HomeActivity");

    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * 初始化fragment
     */

    private <T> BaseFragment getFragment(Class<T> clazz) {
        // Looks up the fragment by class name and creates it only once; later calls return the
        // same instance, so tab state survives switching.
        Fragment fragment = null;
        String key = clazz.getName();
        fragment = fragments.get(key);
        if (fragment == null) {
            try {
                // Needs a public no-argument constructor; if creation fails the error is printed,
                // nothing is cached and null is returned, which SwitchoverFragment skips.
                fragment = (BaseFragment) clazz.newInstance();
                fragments.put(key, fragment);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        System.out.println("key:" + key);
        return (BaseFragment) fragment;
    }

    @Override
    public void initTopbar() {
    }

    @Override
    public void showLoadingDialog() {

    }

    @Override
    public void dismissLoadingDialog() {

    }

    @Override
    public void dismissError() {
    }

    @Override
    public void showError(int message, String url, Exception e) {
    }

    @Override
    public void showInfo(int message, String url) {

    }

    @Override
    public void onBackPressed() {

        // After the default back handling, the launcher's home screen is started as a new task, so
        // back sends the user to the launcher.
        super.onBackPressed();
        Intent home = new Intent(Intent.ACTION_MAIN);
        home.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        home.addCategory(Intent.CATEGORY_HOME);
        startActivity(home);
    }

    @Override
    public void showUpdateSuccess(VersionModel model) {
        //判断是否强制升级
        if (!TextUtils.isEmpty(model.getRemindLevel()) && model.getRemindLevel().equals("strong")) {
            String title = LocalUtil.isLanguageZH() ? model.getUpdatetitle() : model.getUpdatetitleEN();
            String message = LocalUtil.isLanguageZH() ? model.getUpdateMessage() : model.getUpdateMessageEN();

            // No dialog is shown when UserCache reports isUpdate as true.
            if (UserCache.getInstance().isUpdate())
                return;
            // Flag 1 identifies this dialog; clickYes acts only on that value.
            DialogUtil.updateVersion(this, 1, this, title, message);
        }
    }

    @Override
    public String getVersion() {
        return MDMUtils.getVersion(this, getPackageName());
    }

    @Override
    public void clickYes(int flag) {
        if (flag == 1) {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            // Uses the version model kept by the presenter from the last update check and opens
            // its update URL with an ACTION_VIEW intent.
            Uri content_url = Uri.parse(presenter.getVersionModel().getUpdateUrl());
            intent.setData(content_url);
            startActivity(intent);//启动浏览器
        }
    }

    public void setClickChange(int position) {
        // Exactly one child is marked selected; for example setClickChange(2) selects child 2 and
        // clears children 0, 1, 3 and 4.
        for (int i = 0; i < layout_home_bottom.getChildCount(); i++) {
            if (i != position) {
                layout_home_bottom.getChildAt(i).setSelected(false);
            } else {
                layout_home_bottom.getChildAt(position).setSelected(true);
            }
        }
    }

    @Override
    public void immediatelyChange(int id) {
        Intent intent = new Intent(HomeActivity.this, ChangePasswordActivity.class);
        // The "home" extra tells ChangePasswordActivity where it was opened from.
        intent.putExtra("intent", "home");
        startActivity(intent);
    }

    @Override
    public void igonre() {
        // Sets the value that initViews compares against to decide whether the first-password
        // prompt is shown.
        UserCache.getInstance().setIsFirst("2");
    }

    @Override
    public void loginOut() {
    }


    /**
     * 会议状态变化监听
     */
    @Override
    public void onMeetingStatusChanged(PriridexMeetingStatus priridexMeetingStatus, int zero, String sus) {
        // Reacts to two groups of states: in-meeting, and idle or disconnecting; other statuses
        // only reach this log line.
        Log.d("onMeetingStatusChanged", "HomeActivity" + priridexMeetingStatus.name());
        if (priridexMeetingStatus == PriridexMeetingStatus.MEETING_STATUS_INMEETING) {
            //获取会议号
            MeetingMunber = BizVideoService.getInstance(HomeActivity.this).getMeetingNumber();
            Logutil.logi("IMMessage", "HomeActivity " + " addMeetingHostChangeListener " + "无");
            if (BizVideoService.getInstance(HomeActivity.this).isConCurrenceMeeingShowImg()) {
                NetEaseIMUtils.getInstance().showConcurrencyImgClick();
            }
            //判断当前page是通讯录界面
            if (fragment != null && fragment.getClass().equals(FragmentContacts.class)) {
                BizVideoService.getInstance(HomeActivity.this).setShowContactsImg(true);
                NetEaseIMUtils.getInstance().setPriridexMeetingStatus(HomeActivity.this, priridexMeetingStatus, ((FragmentContacts) fragment).callingType);
            } else {
                BizVideoService.getInstance(HomeActivity.this).setShowContactsImg(false);
            }
            Logutil.logi("IMMessage", "HomeActivity " + "会议状态为bizconfMeetingStatus=" + priridexMeetingStatus);


            // Saves the meeting into history only when the join tab is the current one at the
            // moment the meeting is entered.
            if (fragment != null && fragment.getClass().equals(FragmentJoin.class)) {//判断当前在加入会议界面，保存历史会议
                ((FragmentJoin) fragment).saveHisttoryMeetingInfo();
            }


        } else if ((priridexMeetingStatus == PriridexMeetingStatus.MEETING_STATUS_IDLE) || (priridexMeetingStatus == PriridexMeetingStatus.MEETING_STATUS_DISCONNECTING)) {//如果会议结束
            if (fragment != null && fragment.getClass().equals(FragmentContacts.class)) {
                NetEaseIMUtils.getInstance().setPriridexMeetingStatus(HomeActivity.this, priridexMeetingStatus, ((FragmentContacts) fragment).callingType);
            }
            //如果当前会议中的通话人存在，发送爆灯信息
            if (!TextUtils.isEmpty(UserCache.getInstance().getSendSid())) {
                for (ContactsMode mode : NetEaseIMUtils.getInstance().getDuringMeetingListData()) {
                    if (mode.getCallingStatus().equals(getResources().getString(R.string.be_calling)) || mode.getCallingStatus().equals("")) {
                        NetEaseIMUtils.getInstance().sendMessage(mode.getImAccid(), UserCache.getInstance().getSendSid() + "~CSC~" + MeetingMunber);
                    }

                }
            }

            //退出会议后清空已选人、会中人员及全部联系人的数据
            NetEaseIMUtils.getInstance().clearSelectContactsListData();
            NetEaseIMUtils.getInstance().clearDuringMeetingListData();
            NetEaseIMUtils.getInstance().clearAllContactsListData();

            BizVideoService.getInstance(HomeActivity.this).setShowContactsImg(false);
        }
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Re-initializes the default time zone on every configuration change this activity handles
        // itself.
        TimeZoneUtil.getTimeZoneUtil().initDefaultTimezone();
    }

    private void setZoomFunction() {
    }


}
