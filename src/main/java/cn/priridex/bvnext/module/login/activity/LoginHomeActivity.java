package cn.priridex.bvnext.module.login.activity;

import android.Manifest;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.priridex.bizconfvc.R;
import cn.priridex.bizconfvc.databinding.ActivityLoginHomeBinding;
import cn.priridex.bvnext.application.UserCache;
import cn.priridex.bvnext.common.constant.CustomController;
import cn.priridex.bvnext.common.interfaces.AuthCallBackClickListener;
import cn.priridex.bvnext.common.interfaces.DialogADLoginClickListener;
import cn.priridex.bvnext.common.interfaces.DialogClickListener;
import cn.priridex.bvnext.common.interfaces.DialogInputParties;
import cn.priridex.bvnext.common.interfaces.DialogOneButtonClickListener;
import cn.priridex.bvnext.common.interfaces.DialogUpdateClickListener;
import cn.priridex.bvnext.common.interfaces.PopwindowClickListener;
import cn.priridex.bvnext.common.interfaces.SDKInitialListener;
import cn.priridex.bvnext.common.interfaces.SSOLoginOnClickListener;
import cn.priridex.bvnext.common.util.AESUtil;
import cn.priridex.bvnext.common.util.PririDexSDKUtils;
import cn.priridex.bvnextsdk.utils.EncryptionDecryption;
import cn.priridex.bvnext.common.util.LocalUtil;
import cn.priridex.bvnext.common.util.Logutil;
import cn.priridex.bvnext.common.util.SaveEventLogUtils;
import cn.priridex.bvnext.common.util.SystemUtil;
import cn.priridex.bvnext.common.util.ToastUtil;
import cn.priridex.bvnext.entity.LoginInfoMode;
import cn.priridex.bvnext.entity.MeetingInfo;
import cn.priridex.bvnext.entity.VersionModel;
import cn.priridex.bvnext.im.NetEaseIMUtils;
import cn.priridex.bvnext.module.base.BaseActivity;
import cn.priridex.bvnext.module.home.activity.HomeActivity;
import cn.priridex.bvnext.module.login.activity.adapter.AdEmailNameClick;
import cn.priridex.bvnext.module.login.activity.adapter.AdLoginSiteEmailAdapter;
import cn.priridex.bvnext.module.login.activity.adapter.MyItemDecoration;
import cn.priridex.bvnext.module.login.presenter.LoginView;
import cn.priridex.bvnext.module.login.presenter.WelcomeLoginPresenter;
import cn.priridex.bvnext.module.setting.activity.AboutActivity;
import cn.priridex.bvnext.module.setting.activity.ServerSetActivity;
import cn.priridex.bvnext.module.view.dialog.DialogUtil;
import cn.priridex.bvnext.module.view.dialog.PopwindowSetView;
import cn.priridex.bvnextsdk.AudioServers;
import cn.priridex.bvnextsdk.BizVideoService;
import cn.priridex.bvnextsdk.bean.BizMeetingRateError;
import cn.priridex.bvnextsdk.listener.ActionListener;
import cn.priridex.bvnextsdk.listener.Constants;
import cn.priridex.bvnextsdk.listener.PririDexMeetingInfoListener;
import cn.priridex.bvnextsdk.listener.PririDexMeetingServiceListener;
import cn.priridex.bvnextsdk.menum.BizExitReason;
import cn.priridex.bvnextsdk.menum.PriridexMeetingStatus;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.prj.sdk.algo.MD5Tool;
import com.prj.sdk.util.DateUtil;
import com.prj.sdk.util.MDMUtils;
import com.prj.sdk.util.NetworkUtil;
import com.prj.sdk.util.SharedPreferenceUtil;
import com.prj.sdk.util.StringUtil;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录界面
 */

public class LoginHomeActivity extends BaseActivity implements SDKInitialListener, PopwindowClickListener,
        LoginView, ActionListener, PririDexMeetingServiceListener, AuthCallBackClickListener,
        DialogOneButtonClickListener, DialogUpdateClickListener, PopupMenu.OnMenuItemClickListener, PririDexMeetingInfoListener, SSOLoginOnClickListener, AdEmailNameClick, DialogADLoginClickListener {

    private int before_length;
    private int cursor = 0;
    /**
     * Host key taken from the zak query parameter; linkJionMeeting passes it to startMeeting for
     * type 0 and to joinMeeting for type 1, as an empty string when absent.
     */
    private String urlZakStartMeetign;
    /**
     * Set true by the /start link handler and false by the /join handler.
     */
    private boolean isStart;
    /**
     * Set true by both scheme handlers; checkStatus combines it with a non-empty nickname.
     */
    private boolean isAuth;
    private String urlConfNo;
    private String urlUserName;
    /**
     * Created at field initialization with this activity as its view, so presenter callbacks such
     * as confInfoBymeetingNumber and checkSiteSignAD arrive on this instance.
     */
    private WelcomeLoginPresenter presenter = new WelcomeLoginPresenter(this, false);
    private MeetingInfo meetingInfo;
    private String urlCuidMeeting;
    /**
     * Meeting password for the next join, filled from the pwd link parameter or from the password
     * dialogs; it is cleared on launch success, in onDestroy and after the join branch of
     * checkMeetingEndTimeSuccess.
     */
    private String tempPassword;
    /**
     * These message strings are loaded from resources in initLogic, so they are null before
     * onCreate reaches that call.
     */
    String meetingJoinFailed;
    String joinMeetingSize;
    String inMeeting;
    String meeting_not_open1;
    String meeting_not_open2;
    /**
     * signADData and signADDialog hold the AD site sign and its dialog between clickadLoginYes and
     * the presenter's checkSiteSignAD reply.
     */
    String signADData;
    Dialog signADDialog;
    private ActivityLoginHomeBinding binding;
    /**
     * Rebuilt on every AD mail-suffix response, so it always refers to the most recently created
     * sheet.
     */
    BottomSheetDialog bottomSheetDialog = null;
    Button login_button_back_login;
    /**
     * Only 0 and 1 are assigned in this class; branches for 2 use meetingNo, and
     * confInfoBymeetingNumber skips values 3 and 4 entirely.
     */
    private int schemeMeetingType = 0;//0 创建会议  1协议加会 2手动加会
    /**
     * Meeting number for the type 2 paths; handleMeetingJoin passes it through getFinalMeetingNo
     * before joining.
     */
    private String meetingNo = "";
    /**
     * The latest Intent given to fillData; agreementStartorJoinMeeting reads its data URI, while
     * checkMeetingEndTimeSuccess reads getIntent() instead.
     */
    Intent mIntent;
    TextView tv_returnMeeting;
    /**
     * Path of the last decoded link; checkMeetingEndTimeSuccess chooses start or join by it, and
     * checkMeetingNumberSuccess finishes on failure only when it is non-empty.
     */
    String path = "";
    /**
     * Backing list for the AD suffix adapter; it is cleared and refilled on each response rather
     * than replaced.
     */
    private ArrayList<String> emailData = new ArrayList<>();

    /**
     * Matches on the language code's ending, so "zh" gives true and "en" gives false; initView
     * hands the result to the presenter.
     */
    public boolean isZh(Context context) {
        Locale locale = context.getResources().getConfiguration().locale;
        String language = locale.getLanguage();
        if (language.endsWith("zh"))
            return true;
        else
            return false;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logutil.logi("Activity生命周期", "--LoginJoinActivity onCreate--");
        binding = ActivityLoginHomeBinding.inflate(getLayoutInflater());
        View view = binding.getRoot();
        setContentView(view);
        // initLogic attaches listeners to binding views, so it has to run after the binding is
        // inflated and set as the content view.
        initLogic();

        initView();

        // Stores the launching Intent and initializes the SDK; the link itself is acted on later,
        // when onTick fires.
        fillData(getIntent());
        mClick();

        // Registers for meeting launch callbacks (onBizLaunchSuccess and the others); onDestroy
        // clears the registration by passing null.
        AudioServers.getInstance(this).addPririDexMeetingServiceListener(this);
        PririDexSDKUtils.getInstance(getApplicationContext()).setSDKActivity(this);
    }

    /**
     * Persists the agreement checkbox state under a preference key that initView reads back to
     * restore the box on the next launch.
     */
    private void mClick() {
        //同意
        binding.checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    SharedPreferenceUtil.getInstance().setBoolean("isShowServiceagreementAndPrivacypolicyJoinLogin", true);

                } else {
                    SharedPreferenceUtil.getInstance().setBoolean("isShowServiceagreementAndPrivacypolicyJoinLogin", false);

                }

            }
        });
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Logutil.logi("Activity生命周期", "--LoginJoinActivity onSaveInstanceState--");
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        Logutil.logi("Activity生命周期", "--LoginJoinActivity onRestoreInstanceState--");
    }

    @Override
    protected void initLogic() {
        super.initLogic();
        meetingJoinFailed = this.getResources().getString(R.string.meetingJoinFailed);
        joinMeetingSize = this.getResources().getString(R.string.join_meeting_id_size);
        inMeeting = this.getResources().getString(R.string.in_meeting);
        meeting_not_open1 = this.getResources().getString(R.string.meeting_not_open);
        meeting_not_open2 = this.getResources().getString(R.string.meeting_open_time);
        BizVideoService.getInstance(this).addPririDexMeetingInfoListener(this);
        // The version check runs only when the customization flag allows it; its result arrives in
        // showUpdateSuccess.
        if (CustomController.Companion.getVersionUpdate()) {
            presenter.checkUpdate(getVersion());
        }

        //SSO 登录
        binding.relayEnterSso.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The 2 is passed back as the type argument of clickSSOLoginSuccess.
                DialogUtil.ssoLoginDialog(LoginHomeActivity.this, 2,LoginHomeActivity.this);
            }
        });

        //AD 域账户登录
        binding.relayEnterAd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The 2 is passed back as the type argument of clickadLoginYes, which acts only
                // when type is 2.
                DialogUtil.adLoginDialog(LoginHomeActivity.this, 2,LoginHomeActivity.this);
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        Logutil.logi("Activity生命周期", "LoginJoinActivity --onStart--");
    }

    @Override
    protected void onResume() {
        super.onResume();
        Logutil.logi("Activity生命周期", "LoginJoinActivity --onResume--");
        MobclickAgent.onPageStart(getClass().getName());
        MobclickAgent.onResume(this);
        // The return-to-meeting view is hidden on every resume.
        binding.tvReturnMeeting.setVisibility(View.GONE);
        Logutil.logi("最小化会议", "LoginJoinActivity");
    }

    @Override
    protected void onPause() {
        super.onPause();
        Logutil.logi("Activity生命周期", "LoginJoinActivity --onPause--");
        MobclickAgent.onPageEnd(getClass().getName());
        MobclickAgent.onPause(this);
        // Looks only at the single most recent task; if its top activity's package differs,
        // case-insensitively, from the app's fixed package name, a background-running warning
        // toast is shown.
        ActivityManager am = (ActivityManager) this.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> runningTasks = am.getRunningTasks(1);
        if (runningTasks != null) {
            ComponentName topActivity = runningTasks.get(0).topActivity;
            String packageName = topActivity.getPackageName();
            if (!packageName.equalsIgnoreCase("cn.priridex.bizconfvc")) {
                ToastUtil.show("程序切换至后台运行，请注意观察运行环境是否安全！");
            }
        }
    }


    @Override
    protected void onStop() {
        super.onStop();
        Logutil.logi("Activity生命周期", "LoginJoinActivity --onStop--");
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        fillData(intent);
        Logutil.logi("schemeurl", "协议会议 fillData onNewIntent()");
    }

    /**
     * Removes every hyphen and space, for example "123-456 789" becomes "123456789"; the contains
     * checks only skip a replace that would change nothing.
     */
    private String getFinalMeetingNo(String meetingNo) {
        if (meetingNo.contains("-")) {
            meetingNo = meetingNo.replace("-", "");
        }
        if (meetingNo.contains(" ")) {
            meetingNo = meetingNo.replace(" ", "");
        }
        return meetingNo;
    }

    /**
     * Only confNo is used; the presenter is asked for the meeting's terminal time with the flag
     * "true", and the other arguments are ignored.
     */
    private void startMeeting(String sdkcode, String meetingName, String meetingId, String confNo) {
        presenter.requestServiceGetMeetingTerminalTime(confNo, "true");
    }


    /**
     * 保存加入会议记录到本地
     */
    private void saveJoinMeetingHistory() {
        // Records the current meeting number under the join-history key; meetingInformation calls
        // this when the SDK reports success.
        PririDexSDKUtils.getInstance(this).saveMeetingIdToSP(PririDexSDKUtils.HISTORY_JOIN);
    }

    @Override
    public View.OnFocusChangeListener OnFocusChangListener(String name) {
        return super.OnFocusChangListener(name);
    }

    @Override
    public void onTick(boolean successFlag, String userName, String siteDomain, String userEmail, String tokenId, String userId) {
        agreementStartorJoinMeeting();

        Logutil.logi("auth", "LoginJoinActivity onTick successFlag=" + successFlag);

    }

    @Override
    public void onFinish() {
        Logutil.logi("auth", "LoginJoinActivity onFinish");
    }

    /**
     * Returns at once when there is no stored Intent or no link data; otherwise it shows the
     * loading dialog before decoding.
     */
    public void agreementStartorJoinMeeting() {
        if (mIntent == null || mIntent.getData() == null) {
            return;
        }
        showLoadingDialog();
        Uri uri = null;
        try {
            // The whole link is URL-decoded as UTF-8 before parsing, so percent-encoded query
            // values are read as plain text; a decoding failure leaves uri null and the method
            // returns.
            uri = Uri.parse(mIntent == null ? null : URLDecoder.decode(String.valueOf(mIntent.getData()), "UTF-8"));
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            e.printStackTrace();
        }
        if (uri == null) {
            return;
        }
        path = uri.getPath();
        Logutil.logi(TAG, "链接是" + path);
        // The path selects the handler; a link with any other path starts nothing.
        if (path.equals("/join")) {
            SaveEventLogUtils.getInstance().saveEventLogs("PROTOCAL_MEETING_JOIN_START", "协议入会：" + uri);
            Logutil.logi("logsave", "协议加会链接：" + uri);
            //初始化会议信息
            initJoinMeetingInfo(uri);
        } else if (path.equals("/start")) {
            SaveEventLogUtils.getInstance().saveEventLogs("PROTOCAL_MEETING_JOIN_START", "协议启会：" + uri);
            Logutil.logi("logsave", "协议启会链接：" + uri);
            path = "/start";
            schemaStartMeeting(uri);
        } else if (path.equals("/ssologin")) {//域账号登录
            ssoLogin(uri);
        } else if (path.equals("/appsso")) {
            appSSO(uri);
        }

    }

    /**
     * Reruns on configuration change, so all click listeners, texts and checkbox state here are
     * set up again.
     */
    private void initView() {
        binding.ivAbout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PopwindowSetView.getmInstance().showSelectNumberPoupWindow(LoginHomeActivity.this, view, new PopwindowSetView.PopSetClickListener() {
                    @Override
                    public void OnClickAbout() {
                        startActivity(new Intent(LoginHomeActivity.this, AboutActivity.class));

                    }

                    @Override
                    public void OnClickServer() {
                        startActivity(new Intent(LoginHomeActivity.this, ServerSetActivity.class));

                    }
                });
            }
        });
        //点击 服务协议
        binding.tvAgreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(LoginHomeActivity.this, InnerWebviewActivity.class);
                intent.putExtra("enterType", "1");
                startActivity(intent);
            }
        });
        //点击 隐私政策
        binding.tvPrivate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(LoginHomeActivity.this, InnerWebviewActivity.class);
                intent.putExtra("enterType", "2");
                startActivity(intent);
            }
        });

        //会议号加入会议
        binding.loginJoinButtonJoin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both entry buttons require the agreement checkbox to be ticked and a network
                // connection; without a network, showError is given code 401.
                if ( !binding.checkbox.isChecked()) {
                    ToastUtil.show(  R.string.agree_Privacy);
                    return;
                }
                if (!NetworkUtil.isNetworkAvailable()) {
                    showError(401, null, null);
                    return;
                }

                // Reuses this activity's own Intent, so any link data and extras it carries go
                // along to LoginJoinActivity.
                Intent intent = getIntent();
                intent.setClass(LoginHomeActivity.this, LoginJoinActivity.class);
                startActivity(intent);

            }
        });

        //邮箱地址登录
        binding.loginButtonBackLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if ( !binding.checkbox.isChecked()) {
                    ToastUtil.show(  R.string.agree_Privacy);
                    return;
                }
                if (!NetworkUtil.isNetworkAvailable()) {
                    showError(401, null, null);
                    return;
                }
                startActivity(new Intent(LoginHomeActivity.this, LoginActivity.class));
            }
        });

        // The presenter gets the UI language, as worked out by isZh.
        presenter.setZh(isZh(this));

        tv_returnMeeting = binding.tvReturnMeeting;
        login_button_back_login = binding.loginButtonBackLogin;
        // The webinar token is reset to empty every time the view is initialized.
        BizVideoService.getInstance(this).setWebinar_token("");
        binding.versionCode.setText(getString(R.string.hint_login_version)+MDMUtils.getVersion(getApplicationContext(), getPackageName()));
        // A stored setting of 0 is raised to 1; any other value is left as it is.
        if (UserCache.getInstance().getIsShowMeetingNumber() == 0)
        {
            UserCache.getInstance().setIsShowMeetingNumber(1);
        }
        updateCheckBoxes();
        BizVideoService.getInstance(this).setIsShowStream(this, false);
        //不同语言进行切换
        if (SystemUtil.isZh(this)) {
            // The agreement and privacy labels are built from HTML fragments in the UI language,
            // with the link words shown in a highlight color.
            binding.tvAgreement.setText(Html.fromHtml("我已阅读并同意<font color=\"#348ee1\">《服务协议》</font>和"));
        } else {
            binding.tvAgreement.setText(Html.fromHtml("I have read and agree to  <font color=\"#348ee1\"> Service Agreement</font>" + " " + "and"));

        }
        if (SystemUtil.isZh(this)) {
            binding.tvPrivate.setText(Html.fromHtml("<font color=\"#348ee1\">《隐私政策》</font>"));
        } else {
            binding.tvPrivate.setText(Html.fromHtml("<font color=\"#348ee1\">Privacy Policy </font>"));
        }
        // Restores the state written by mClick; the default is false, so on first run the box
        // starts unticked.
        if (!SharedPreferenceUtil.getInstance().getBoolean("isShowServiceagreementAndPrivacypolicyJoinLogin", false)) {
            binding.checkbox.setChecked(false);
        } else {
            binding.checkbox.setChecked(true);
        }
        // The account-login button is shown only when the configured login mode list contains
        // "ACCOUNT".
        if (CustomController.Companion.getLoginModeList().contains("ACCOUNT")) {
            login_button_back_login.setVisibility(View.VISIBLE);
        } else {
            login_button_back_login.setVisibility(View.GONE);
        }
    }


    /**
     * True only when a scheme handler has set isAuth and the cached nickname is non-empty.
     */
    private boolean checkStatus() {
        String bvKey = UserCache.getInstance().getNickName();
        return isAuth() && StringUtil.isNotEmpty(bvKey);
    }


    private void fillData(Intent intent) {
        Logutil.logi("schemeurl", "协议会议 fillData");
        mIntent = intent;
        initSdk();

    }

    //AppSSO调起
    private void appSSO(Uri uri) {
        if (UserCache.getInstance().getMeetingIng()) {
            showInfo(406, inMeeting);
            finish();
        } else {
            UserCache.getInstance().cleanData();
            presenter.singleSingOnService(uri);

        }

    }


    //SSO登录调起
    private void ssoLogin(Uri uri) {
        String ssologinname = uri.getQueryParameter("ssologinname");
        String ssositesign = uri.getQueryParameter("ssositesign");
        String ssotoken = uri.getQueryParameter("ssotoken");
        try {


            String resData = AESUtil.decrypt(ssotoken, "YOUR_SSO_AES_KEY");

            Log.d("resData", "resData decrypted");
            // The split argument is a regular expression, so the dot must be escaped to match a
            // literal '.'.
            String[] parts = resData.split("\\."); // 特殊字符需要转义
            if (parts.length > 0) {
                String ssotokenNew = parts[0];
                long beforeTime = Long.parseLong(parts[1]); // 时间戳
                // Tokens older than 24 hours are rejected; a timestamp taken 25 hours ago is below
                // now minus 86,400,000 ms, so the toast is shown and login stops.
                if (beforeTime < getTimestamp24HoursAgo()) {
                    dismissLoadingDialog();
                    ToastUtil.show("SSO登录失败，Token 失效");

                    return;
                }
                // Cached user data is cleared before the token is used as the password for the
                // presenter's login call.
                UserCache.getInstance().cleanData();
                presenter.setLoginName(ssologinname);
                presenter.serverLoginMDPass(ssologinname, ssotokenNew);


            }
            Log.d("resData", "resData decrypted");


        } catch (Exception e) {


        }


        Log.d("loginName", "loginName" + ssologinname);
        Log.d("ssositesign", "ssositesign" + ssositesign);
        Log.d("ssotoken", "ssotoken received");


        // A hidemeetingpanel value of "1" hides the meeting panel and disables call-in; any other
        // value, or no value, resets both. The same rule is applied in schemaStartMeeting and
        // initJoinMeetingInfo.
        if (!TextUtils.isEmpty(uri.getQueryParameter("hidemeetingpanel"))) {
            if ("1".equals(uri.getQueryParameter("hidemeetingpanel"))) {
                BizVideoService.getInstance(this).setHidemeetingpanel(1);
                BizVideoService.getInstance(this).setDisableCallIn(true);

            } else {
                BizVideoService.getInstance(this).setHidemeetingpanel(0);
                BizVideoService.getInstance(this).setDisableCallIn(false);
            }
        } else {
            BizVideoService.getInstance(this).setHidemeetingpanel(0);
            BizVideoService.getInstance(this).setDisableCallIn(false);
        }
        // A hideinvitebutton value of "1" hides the invite button; any other value, or no value,
        // sets it to 0.
        if (!TextUtils.isEmpty(uri.getQueryParameter("hideinvitebutton"))) {
            if ("1".equals(uri.getQueryParameter("hideinvitebutton"))) {
                BizVideoService.getInstance(this).setHideinvitebutton(1);

            } else {
                BizVideoService.getInstance(this).setHideinvitebutton(0);
            }
        } else {
            BizVideoService.getInstance(this).setHideinvitebutton(0);
        }


    }


    /**
     * 24 * 60 * 60 * 1000 = 86,400,000, which fits in an int before it is widened to long, so
     * subtracting it gives the epoch milliseconds of 24 hours ago.
     */
    public static long getTimestamp24HoursAgo() {
        long currentTime = System.currentTimeMillis();
        long twentyFourHours = 24 * 60 * 60 * 1000;
        return currentTime - twentyFourHours;
    }

    /**
     * Handles a /start link. If a meeting is already running, it shows info 406 and closes.
     * Otherwise it sets type 0, applies the panel and invite flags, and stores confno, uname and
     * cuid before validating them, so the fields keep partial values even when validation fails.
     */
    private void schemaStartMeeting(Uri uri) {
        if (UserCache.getInstance().getMeetingIng()) {
            showInfo(406, inMeeting);
            finish();
        } else {
            setAuth(true);
            setStart(true);
            String confno = uri.getQueryParameter("confno");
            String uname = uri.getQueryParameter("uname");
            String zak = uri.getQueryParameter("zak");
            String cuid = uri.getQueryParameter("cuid");


            if (!TextUtils.isEmpty(uri.getQueryParameter("hidemeetingpanel"))) {
                if ("1".equals(uri.getQueryParameter("hidemeetingpanel"))) {
                    BizVideoService.getInstance(this).setHidemeetingpanel(1);
                    BizVideoService.getInstance(this).setDisableCallIn(true);

                } else {
                    BizVideoService.getInstance(this).setHidemeetingpanel(0);
                    BizVideoService.getInstance(this).setDisableCallIn(false);
                }
            } else {
                BizVideoService.getInstance(this).setHidemeetingpanel(0);
                BizVideoService.getInstance(this).setDisableCallIn(false);
            }


            if (!TextUtils.isEmpty(uri.getQueryParameter("hideinvitebutton"))) {
                if ("1".equals(uri.getQueryParameter("hideinvitebutton"))) {
                    BizVideoService.getInstance(this).setHideinvitebutton(1);

                } else {
                    BizVideoService.getInstance(this).setHideinvitebutton(0);
                }
            } else {
                BizVideoService.getInstance(this).setHideinvitebutton(0);
            }


            schemeMeetingType = 0;
            urlConfNo = confno;
            urlUserName = uname;
            urlCuidMeeting = cuid;

            // zak is checked before confno, so a link missing both shows only the host
            // identification error.
            if (TextUtils.isEmpty(zak)) {
                ToastUtil.show(this.getResources().getString(R.string.toast_host_indentification_error));
                return;
            } else {
                urlZakStartMeetign = zak;
            }
            if (TextUtils.isEmpty(urlConfNo)) {
                ToastUtil.show(this.getResources().getString(R.string.toast_meeting_num_eror));
                return;
            }
            if (TextUtils.isEmpty(urlUserName)) {
                // The dialog callback only stores the entered name; it does not start the meeting
                // itself.
                DialogUtil.meetingUserNameDialog(this, new DialogInputParties() {
                    @Override
                    public void inputPartiesSure(String inputParties) {
                        urlUserName = inputParties;
                    }
                });
                return;
            } else {
                BizVideoService.getInstance(this).setChangeNameData(this, uname);
                return;
            }
        }
    }

    /**
     * Handles a /join link. isStart is cleared before the in-meeting check, and all link fields,
     * including the pwd parameter as the temporary password, are stored before validation.
     */
    private void initJoinMeetingInfo(Uri uri) {
        setStart(false);
        Logutil.logi(TAG, "是否有进行中的会议" + UserCache.getInstance().getMeetingIng());
        if (UserCache.getInstance().getMeetingIng()) {
            showInfo(406, inMeeting);
            finish();
        } else {
            setAuth(true);

            urlConfNo = uri.getQueryParameter("confno");
            urlUserName = uri.getQueryParameter("uname");
            urlCuidMeeting = uri.getQueryParameter("cuid");
            urlZakStartMeetign = uri.getQueryParameter("zak");
            setTempPassword(uri.getQueryParameter("pwd"));


            if (!TextUtils.isEmpty(uri.getQueryParameter("hidemeetingpanel"))) {
                if ("1".equals(uri.getQueryParameter("hidemeetingpanel"))) {
                    BizVideoService.getInstance(this).setHidemeetingpanel(1);
                    BizVideoService.getInstance(this).setDisableCallIn(true);

                } else {
                    BizVideoService.getInstance(this).setHidemeetingpanel(0);
                    BizVideoService.getInstance(this).setDisableCallIn(false);
                }
            } else {
                BizVideoService.getInstance(this).setHidemeetingpanel(0);
                BizVideoService.getInstance(this).setDisableCallIn(false);
            }


            schemeMeetingType = 1;
            if (!TextUtils.isEmpty(uri.getQueryParameter("hideinvitebutton"))) {
                if ("1".equals(uri.getQueryParameter("hideinvitebutton"))) {
                    BizVideoService.getInstance(this).setHideinvitebutton(1);

                } else {
                    BizVideoService.getInstance(this).setHideinvitebutton(0);
                }
            } else {
                BizVideoService.getInstance(this).setHideinvitebutton(0);
            }


            // A missing conference number stops the flow with a toast; a missing user name
            // dismisses the loading dialog and asks for one.
            if (TextUtils.isEmpty(urlConfNo)) {
                ToastUtil.show(this.getResources().getString(R.string.toast_meeting_num_eror));
                return;
            } else if (TextUtils.isEmpty(urlUserName)) {

                dismissLoadingDialog();
                DialogUtil.meetingUserNameDialog(this, new DialogInputParties() {
                    @Override
                    public void inputPartiesSure(String inputParties) {
                        urlUserName = inputParties;


                    }
                });
                return;

            } else {
                if (!TextUtils.isEmpty(urlConfNo)) {
                    schemeMeetingType = 1;
                }
            }
        }

    }

    /**
     * A non-empty tk parameter becomes the webinar token; without one, the token is reset to an
     * empty string.
     */
    private void setWebniarTk(Uri uri) {
        String tk = uri.getQueryParameter("tk");
        if (!TextUtils.isEmpty(tk)) {
            BizVideoService.getInstance(this).setWebinar_token(tk);

        } else {
            BizVideoService.getInstance(this).setWebinar_token("");
        }
    }

    /**
     * Sets up screen size, registers this activity with the SDK helper and initializes the SDK.
     * When authentication has already succeeded, it starts the register check with this activity
     * as the final listener argument. Otherwise it only logs a timestamp here.
     */
    private void initSdk() {
        MDMUtils.initScreenSize(this);
        PririDexSDKUtils.getInstance(this).addPririDexSDKUtilsContext(this);
        PririDexSDKUtils.getInstance(this).initPririDexSDK();
        if (BizVideoService.getInstance(LoginHomeActivity.this).isAuthSuccess()) {
            PririDexSDKUtils.getInstance(this).startCheckSdkRegister(this, null,
                    null, null, null, null, this);
        } else {
            Log.d("auth时间", "loginJoin start=" + System.currentTimeMillis());
        }
    }

    /**
     * Acts only when the site check succeeded and an AD dialog is waiting. It fetches the mail
     * suffixes without showing the sheet, records the site sign, and resets the selected suffix so
     * the response handler fills in the first suffix returned.
     */
    @Override
    public void checkSiteSignAD(boolean issuc) {
        if (issuc && signADDialog != null) {
            //域账号登录-获取AD邮箱名
            getDataADData(signADData, false);
            UserCache.getInstance().setAdLoginSiteSign(signADData);

            UserCache.getInstance().setCurrentSelectadSiteSignEmail("");
            signADDialog.dismiss();
        }
    }

    /**
     * The token is the MD5 of siteSign + "|TOKEN_SALT|" + timeStamp; for site "abc" and timestamp
     * "1700", the hashed text is "abc|TOKEN_SALT|1700".
     */
    public static String getToken(String timeStamp, String siteSign) {
        String sign;
        String nameStr = siteSign + "|TOKEN_SALT|" + timeStamp;
        sign = MD5Tool.getMD5(nameStr);
        return sign;
    }

    /**
     * POSTs timeStamp, token and siteSign to the AD mail-suffix endpoint under the cached base
     * URL. The server replies with JSON holding status, message and a data array of suffixes.
     * Network errors are ignored.
     */
    public void getDataADData(String siteSign, boolean isshow) {
        String timeStamp = DateUtil.getTimeStamp();

        Map<String, String> params = new HashMap<>();
        params.put("timeStamp", timeStamp);
        params.put("token", getToken(timeStamp, siteSign));
        params.put("siteSign", siteSign);

        OkHttpUtils
                .post()
                .url(UserCache.getInstance().getBaseUrl() + "/appapi/loginforADMailSuffix")
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Logutil.logi("interface_callback", "74根据站点标识获取AD登录邮箱后缀 responseT=" + response);
                        try {
                            JSONObject resgradeJson = new JSONObject(response);
                            int status = resgradeJson.getInt("status");
                            String message = resgradeJson.getString("message");

                            // 访问 data 数组
                            JSONArray jsonArray = resgradeJson.getJSONArray("data");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                String item = jsonArray.getString(i);
                            }


                            // When no suffix is selected, the first one becomes the default with
                            // "@" in front; an empty data array makes getString(0) throw a
                            // JSONException, which the catch below handles.
                            if (TextUtils.isEmpty(UserCache.getInstance().getCurrentSelectadSiteSignEmail())) {
                                UserCache.getInstance().setCurrentSelectadSiteSignEmail("@" + jsonArray.getString(0));
                            }

                            // The raw JSON array text is cached, and showAdEmailListData parses it
                            // again from the cache.
                            UserCache.getInstance().setAdSiteSignEmail(jsonArray.toString());

                            showAdEmailListData(isshow);


                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    // Builds a new bottom sheet with a vertical list of the cached suffixes, whose
                    // item clicks go to clickEmailname; the sheet is shown only when isshow is
                    // true.
                    private void showAdEmailListData(boolean isshow) {

                        bottomSheetDialog = new BottomSheetDialog(LoginHomeActivity.this);
                        bottomSheetDialog.setContentView(R.layout.bottom_dialog_ademail);
                        RecyclerView rv = (RecyclerView) bottomSheetDialog.findViewById(R.id.recycleView);
                        LinearLayoutManager manager = new LinearLayoutManager(LoginHomeActivity.this);
                        manager.setOrientation(LinearLayoutManager.VERTICAL); // 设置 recyclerview 布局方式为竖直方向
                        rv.setLayoutManager(manager);
                        rv.addItemDecoration(new MyItemDecoration()); // 设置间隔线


                        String adSiteSignEmail = UserCache.getInstance().getAdSiteSignEmail();
                        try {
                            JSONArray jsonArray = new JSONArray(UserCache.getInstance().getAdSiteSignEmail());


                            emailData.clear();
                            // Each array element is converted with toString, so non-string entries
                            // still produce a list item.
                            for (int i = 0; i < jsonArray.length(); i++) {
                                Object item = jsonArray.get(i);
                                emailData.add(item.toString());
                            }
                        } catch (Exception exception) {

                        }
                        AdLoginSiteEmailAdapter adapter = new AdLoginSiteEmailAdapter(LoginHomeActivity.this);
                        adapter.addData(emailData);
                        adapter.addAdEmailClickListener(LoginHomeActivity.this);
                        rv.setAdapter(adapter);
                        //监听弹窗取消
                        bottomSheetDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                bottomSheetDialog.dismiss();
                            }
                        });
                        if (isshow) {
                            bottomSheetDialog.show();
                        }


                    }
                });

    }


    /**
     * The urlJoinMeeting extra is set to true, and finishing keeps the back button from returning
     * to this screen.
     */
    @Override
    public void toHomeActivity() {
        Intent intent = new Intent(LoginHomeActivity.this, HomeActivity.class);
        intent.putExtra("urlJoinMeeting", true);
        startActivity(intent);
        Log.d("checkVersion", "loginJoinActivity to home  false");
        finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 9900 is handled, and only the first result is checked; if it is
        // granted, the meeting-number check is retried with success.
        if (requestCode == code) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                checkMeetingNumberSuccess(true);
            } else {
                //用户不同意，向用户展示该权限作用
                ToastUtil.show(getResources().getString(R.string.toast_set_audio_video_permissions));
            }
        }
    }

    /**
     * Request code matched in onRequestPermissionsResult.
     */
    private int code = 9900;

    /**
     * When camera or microphone permission is missing, it re-enables the join button, requests
     * both and returns. If result is true, it queries the meeting by meetingNo for type 2 or by
     * urlConfNo for types 0 and 1. If result is false, it closes the screen only for a link flow
     * (non-empty path) with a logged-in pro user.
     */
    public void checkMeetingNumberSuccess(boolean result) {
        if (!checkPermission(Manifest.permission.CAMERA) || !checkPermission(Manifest.permission.RECORD_AUDIO)) {
            binding.loginJoinButtonJoin.setEnabled(true);
            requestMultiplePermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO});
            return;
        }
        if (result) {
            if (this.schemeMeetingType == 2) {
                isForce = false;
                presenter.getConfInfoBymeetingNumber(meetingNo, "");
            } else if (schemeMeetingType == 1) {
                isForce = false;
                presenter.getConfInfoBymeetingNumber(urlConfNo, "");
            } else if (schemeMeetingType == 0) {
                isForce = false;
                presenter.getConfInfoBymeetingNumber(urlConfNo, "");
            }


        } else {
            //SDK初始化失败
            if (!TextUtils.isEmpty(path)) {
                if (UserCache.getInstance().isLoginPro()) {
                    finish();
                }
            }
        }
    }

    /**
     * Keeps info so meetingInformation can retry with it. A meeting without a password is joined
     * directly, as is one whose password is already known from tempPassword. Otherwise the user is
     * asked for the password, and the join follows from the dialog.
     */
    private void handleMeetingJoin(MeetingInfo info) {
        meetingInfo = info;
        if (TextUtils.isEmpty(info.getPassword())) {
            fragmentJoinMeeting(getFinalMeetingNo(meetingNo));
        } else {
            if (!TextUtils.isEmpty(getTempPassword())) {
                fragmentJoinMeeting(getFinalMeetingNo(meetingNo));
            } else {
                binding.loginJoinButtonJoin.setEnabled(true);
                DialogUtil.passwordMeetingDialog(this, getResources().getString(R.string.hint_login_key), new DialogInputParties() {

                    @Override
                    public void inputPartiesSure(String inputParties) {
                        setTempPassword(inputParties);
                        fragmentJoinMeeting(getFinalMeetingNo(meetingNo));
                    }

                });
            }
        }
    }

    /**
     * Set true only by confirming the meeting-conflict dialog; it is sent as 1 or 0 and reset to
     * false after each join or start attempt.
     */
    boolean isForce = false;

    /**
     * The link's cuid is passed when present; otherwise the cached login name takes its place.
     */
    private void fragmentJoinMeeting(String meetingNo) {

        MobclickAgent.onEvent(this, "join_joinMeeting");
        if (!TextUtils.isEmpty(urlCuidMeeting)) {
            PririDexSDKUtils.getInstance(this).joinMeeting(this, "", meetingNo, getTempPassword(), PririDexSDKUtils.HISTORY_JOIN, urlCuidMeeting, "", isForce == true ? 1 : 0);
        } else {
            PririDexSDKUtils.getInstance(this).joinMeeting(this, "", meetingNo, getTempPassword(), PririDexSDKUtils.HISTORY_JOIN, UserCache.getInstance().getLoginName(), "", isForce == true ? 1 : 0);
        }
        isForce = false;
    }

    /**
     * Type 0 starts the meeting with the zak; type 1 joins with the temporary password and the
     * zak, or an empty string, and passes 0 where fragmentJoinMeeting passes HISTORY_JOIN. Any
     * other type does nothing, but isForce is still reset.
     */
    private void linkJionMeeting() {
        PririDexSDKUtils.getInstance(getApplicationContext()).setSDKActivity(this);

        if (this.schemeMeetingType == 0) {
            PririDexSDKUtils.getInstance(this).startMeeting(this, urlUserName, urlConfNo, urlZakStartMeetign, urlCuidMeeting, isForce == true ? 1 : 0);
        } else if (schemeMeetingType == 1) {
            PririDexSDKUtils.getInstance(this).joinMeeting(this, urlUserName, urlConfNo, getTempPassword(), 0, urlCuidMeeting, TextUtils.isEmpty(urlZakStartMeetign) ? "" : urlZakStartMeetign, isForce == true ? 1 : 0);

        }
        isForce = false;
    }

    /**
     * For a /start link, the data of getIntent() is decoded again; a non-empty zak overrides the
     * token parameter. For logged-in pro users without a cuid, the login name is used instead. Any
     * other path takes the join branch and clears the temporary password afterwards.
     */
    @Override
    public void checkMeetingEndTimeSuccess() {
        if (path.equals("/start")) {
            Intent intent = this.getIntent();
            Uri uri = null;
            try {
                uri = Uri.parse(intent == null ? null : URLDecoder.decode(String.valueOf(intent.getData()), "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            String confno = uri.getQueryParameter("confno");
            String uname = uri.getQueryParameter("uname");
            String token = uri.getQueryParameter("token");
            String zak = uri.getQueryParameter("zak");
            String cuid = uri.getQueryParameter("cuid");
            if (!TextUtils.isEmpty(zak)) {
                token = zak;
            }
            if (UserCache.getInstance().isLoginPro()) {
                if (!TextUtils.isEmpty(cuid)) {
                    PririDexSDKUtils.getInstance(this).startMeeting(this, uname, confno, token, cuid, 0);

                } else {
                    PririDexSDKUtils.getInstance(this).startMeeting(this, uname, confno, token, UserCache.getmInstance().getLoginName(), 0);
                }
            } else {
                PririDexSDKUtils.getInstance(this).startMeeting(this, uname, confno, token, cuid, 0);

            }
        } else {
            MobclickAgent.onEvent(this, "Boot_joinMeeting");
            checkStatus();

            if (UserCache.getInstance().isLoginPro()) {
                if (!TextUtils.isEmpty(urlCuidMeeting)) {
                    PririDexSDKUtils.getInstance(this).joinMeeting(this, "", "", getTempPassword(), PririDexSDKUtils.HISTORY_JOIN, urlCuidMeeting, "", 0);

                } else {
                    PririDexSDKUtils.getInstance(this).joinMeeting(this, "", "", getTempPassword(), PririDexSDKUtils.HISTORY_JOIN, UserCache.getmInstance().getLoginName(), "", 0);
                }
            } else {
                PririDexSDKUtils.getInstance(this).joinMeeting(this, "", "", getTempPassword(), PririDexSDKUtils.HISTORY_JOIN, urlCuidMeeting, "", 0);

            }


            PririDexSDKUtils.getInstance(this).joinMeeting(this, "", "", getTempPassword(), PririDexSDKUtils.HISTORY_JOIN, urlCuidMeeting, "", 0);
            setTempPassword("");
        }
    }

    /**
     * Hyphens in content become slashes, for example "a-b-c" becomes "a/b/c", and the result is
     * placed between the two not-open message strings.
     */
    @Override
    public void checkMeetingInfoNotOpen(String content) {
        DialogUtil.showInfoDialog(this, meeting_not_open1 + content.replaceAll("-", "/") + meeting_not_open2);
    }

    /**
     * Only the "strong" remind level shows a dialog. Title and message come from the Chinese or
     * English fields depending on the UI language. The dialog is skipped when UserCache reports
     * isUpdate, and its type 1 leads to clickYes case 1.
     */
    @Override
    public void showUpdateSuccess(VersionModel model) {
        if (!TextUtils.isEmpty(model.getRemindLevel())) {
            if (model.getRemindLevel().equals("strong")) {
                String title = "";
                String updateMessage = "";
                if (LocalUtil.isLanguageZH()) {
                    title = model.getUpdatetitle();
                    updateMessage = model.getUpdateMessage();
                } else {
                    title = model.getUpdatetitleEN();
                    updateMessage = model.getUpdateMessageEN();
                }
                if (UserCache.getInstance().isUpdate()) {
                    return;
                }

                DialogUtil.updateVersion(this, 1, this, title, updateMessage);
            }
        }
    }

    @Override
    public void showToastMeetingIsExpire(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();

    }

    /**
     * Falls back to checking the terminal time for the conference number stored from the link.
     */
    @Override
    public void urlStartMeetingLoginFail(String value) {
        startMeeting("", urlUserName, "", urlConfNo);
    }


    /**
     * Returning false marks the menu click as not consumed.
     */
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        return false;
    }


    public boolean isAuth() {
        return isAuth;
    }

    public void setAuth(boolean isAuth) {
        this.isAuth = isAuth;
    }

    /**
     * Only logs the result codes; no action is taken.
     */
    @Override
    public void onAction(int actionResultCode, long internalErrorCode, String actionData) {
        Logutil.logi("auth", "LoginJoinActivity authcode onAction actionResultCode=" + actionResultCode + " internalErrorCode=" + internalErrorCode);


    }


    public boolean isStart() {
        return isStart;
    }

    public void setStart(boolean start) {
        isStart = start;
    }

    @Override
    public void toLoginActivity() {

    }

    public String getTempPassword() {
        return tempPassword;
    }

    public void setTempPassword(String tempPassword) {
        this.tempPassword = tempPassword;
    }

    /**
     * Cancels the presenter's tagged HTTP requests, clears the temporary password, and unregisters
     * from the audio service, the SDK helper and the meeting-info listener list.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        Logutil.logi("Activity生命周期", "--LoginJoinActivity onDestroy--");
        OkHttpUtils.getInstance().cancelTag(WelcomeLoginPresenter.class.getName());
        tempPassword = "";

        AudioServers.getInstance(this).addPririDexMeetingServiceListener(null);
        PririDexSDKUtils.getInstance(this).addPririDexSDKUtilsContext(null);
        Log.d("auth时间", "addPririDexSDKUtilsContext loginjoin null");
        BizVideoService.getInstance(this).removePririDexMeetingInfoListener(this);
    }

    @Override
    public void loginFailedExpired() {

    }

    @Override
    public Context getContext() {
        return this;
    }

    /**
     * The login-form getters of LoginView return null on this screen.
     */
    @Override
    public String getHint_login_name_or_key() {
        return null;
    }

    @Override
    public String getLoginFailedThreeTimes() {
        return null;
    }

    @Override
    public String getResponse_login_error() {
        return null;
    }

    @Override
    public String getUserName() {
        return null;
    }

    @Override
    public String getPassword() {
        return null;
    }

    @Override
    public void isShowBindDialog(String s, String s1) {

    }


    @Override
    public void popwindowClick() {

    }

    /**
     * On success, and unless the type is 3 or 4, it sets the concurrency image and routes type 2
     * to handleMeetingJoin and types 0 and 1 to linkJionMeeting. Status 402 shows the not-found
     * message; any other status is shown as a raw code.
     */
    @Override
    public void confInfoBymeetingNumber(MeetingInfo meetingInfo) {
        Logutil.logi(TAG, "confInfoBymeetingNumber获取 zak " + meetingInfo.getZak());
        Logutil.logi(TAG, "confInfoBymeetingNumber获取 schemeMeetingType " + schemeMeetingType);
        if (meetingInfo.getStatus() == Constants.JSON_RESULT_SUCCESS) {
            if (schemeMeetingType != 3 && schemeMeetingType != 4) {
                isShowBingfaImage(meetingInfo);
                if (this.schemeMeetingType == 2) {
                    handleMeetingJoin(meetingInfo);
                } else if (schemeMeetingType == 0) {
                    linkJionMeeting();
                } else if (schemeMeetingType == 1) {
                    linkJionMeeting();

                }

            }

        } else if (meetingInfo.getStatus() == 402) {
            ToastUtil.show(this.getResources().getString(R.string.error_toast_meeting_not_fund));

        } else {
            ToastUtil.show("状态码" + meetingInfo.getStatus());
        }
        int hidemeetingpanel = BizVideoService.getInstance(this).getHidemeetingpanel();

    }

    /**
     * Only a non-null bean with a success status goes on to loginZoomSdk; a failure shows the
     * bean's message when there is one.
     */
    @Override
    public void loginInfoByUserAndSite(LoginInfoMode bean) {
        if (bean != null && bean.getStatus() == Constants.JSON_RESULT_SUCCESS) {
            loginZoomSdk(bean);
        } else {
            Logutil.logi("watermark", "支持open API预约的水印会议协议：链接错误");
            if (bean != null) {
                ToastUtil.showLong(bean.getMessage());
            }
        }
    }

    /**
     * Decrypts the pass field with EncryptionDecryption; a failure is printed and otherwise
     * ignored.
     */
    private void loginZoomSdk(LoginInfoMode bean) {
        //解密
        String psd = bean.getPass();
        try {
            String psddata = EncryptionDecryption.getEncryptionDecryption().decrypt(psd);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void refreshHistoryImg() {

    }

    /**
     * The image is shown only when both the concurrency flag and the share-user flag are 1.
     * Non-pro users also get the flag stored, and this activity registers for service events. A
     * null info or any other combination hides the image.
     */
    private void isShowBingfaImage(MeetingInfo meetingInfo) {
        if (meetingInfo != null && meetingInfo.getIsBingfa() == 1 && meetingInfo.getIsShareUser() == 1) {
            BizVideoService.getInstance(this).setConCurrenceMeeingShowImg(this, true);
            if (!UserCache.getInstance().isLoginPro()) {
                UserCache.getInstance().setIsConcurrency(meetingInfo.getIsBingfa());
            }


            BizVideoService.getInstance(this).addPririDexMeetingServiceListener(this);
        } else {
            BizVideoService.getInstance(this).setConCurrenceMeeingShowImg(this, false);

        }
    }

    /**
     * 会议状态改变的回调
     */
    @Override
    public void onMeetingStatusChanged(PriridexMeetingStatus status, int meetingid, String meetingNumber) {
        Log.d("链接入会", "onMeetingStatusChanged=" + status);

    }

    @Override
    public void authSuccessOrFailedCallBack(boolean type) {

    }

    /**
     * 弹窗确认回调：1 打开更新地址，6 进入主页
     */
    @Override
    public void clickYes(int type) {
        switch (type) {
            case 1:
                Intent mIntent = new Intent();
                mIntent.setAction("android.intent.action.VIEW");
                Uri content_url = Uri.parse(presenter.getVersionModel().getUpdateUrl());
                mIntent.setData(content_url);
                startActivity(mIntent);
                break;
            case 6:
                startActivity(new Intent(this, HomeActivity.class));
                finish();
                break;

        }
    }


    @Override
    public void isFirstChangepassword() {

    }

    /**
     * Resets the content view and reruns initLogic and initView, so the update check may run again
     * when it is enabled.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Logutil.logi("Activity生命周期", "--onConfigurationChanged--");
        setContentView(R.layout.activity_login_join);
        initLogic();
        initView();
    }

    public String getVersion() {
        String version = MDMUtils.getVersion(this, this.getPackageName());
        return version;

    }

    /**
     * Takes meetingInfo before any dialog opens, so a retry uses the info from when the result
     * arrived. Code 662 asks about a conflict and, if confirmed, retries with isForce set. Codes
     * 665 and 666 ask for a password with their own message and then retry. Success saves the join
     * history, and any other unknown code opens the generic info dialog.
     */
    @Override
    public void meetingInformation(int i, String s) {
        Logutil.logi(TAG, " i = " + i + "s" + s);
        binding.loginJoinButtonJoin.setEnabled(true);
        MeetingInfo info = meetingInfo;
        if (662 == i) {
            DialogUtil.meetingConflictDialog(this, new DialogClickListener() {
                @Override
                public void onConfirmClick() {
                    isForce = true;
                    if (schemeMeetingType == 2) {
                        handleMeetingJoin(info);
                    } else {
                        linkJionMeeting();
                    }
                }

                @Override
                public void onCancelClick() {


                }


            });
        } else if (661 == i) {
            ToastUtil.show(this.getResources().getString(R.string.api_string_error_661));
        } else if (663 == i) {
            ToastUtil.show(this.getResources().getString(R.string.toast_last_amount));
        } else if (665 == i || 666 == i) {
            String error = this.getResources().getString(R.string.api_string_error_665);
            DialogUtil.passwordMeetingDialog(this, i == 665 ? getResources().getString(R.string.api_string_error_665) : getResources().getString(R.string.api_string_error_666), new DialogInputParties() {
                @Override
                public void inputPartiesSure(String inputParties) {
                    setTempPassword(inputParties);
                    if (schemeMeetingType == 2) {
                        handleMeetingJoin(info);
                    } else {
                        linkJionMeeting();
                    }
                }

            });
        } else if (Constants.JSON_RESULT_SUCCESS == i) {
            saveJoinMeetingHistory();
        } else if (667 == i) {
            ToastUtil.show(this.getResources().getString(R.string.api_string_error_667));
        } else if (668 == i) {
            ToastUtil.show(this.getResources().getString(R.string.api_string_error_668));
        } else {
            DialogUtil.showInfoDialogExt(this, i);
        }
    }


    //会议结束后监听
    @Override
    public void onBizExited(BizExitReason reason) {
        // A finished meeting clears the in-meeting flag and sets the IM presence to idle, so the
        // scheme handlers accept a new link.
        UserCache.getInstance().setMeetingIng(false);
        NetEaseIMUtils.getInstance().setPriridexMeetingStatus(this, PriridexMeetingStatus.MEETING_STATUS_IDLE, "");
    }

    @Override
    public void onBizLaunchCancel(String message) {
        // A cancelled launch resets the same state as an exit.
        UserCache.getInstance().setMeetingIng(false);
        NetEaseIMUtils.getInstance().setPriridexMeetingStatus(this, PriridexMeetingStatus.MEETING_STATUS_IDLE, "");
    }


    @Override
    public void onBizLaunchSuccess(String isAudioVideo) {

        // Marks the app as in a meeting, which makes later scheme links show info 406 instead of
        // starting, and clears the used password.
        UserCache.getInstance().setMeetingIng(true);
        NetEaseIMUtils.getInstance().setPriridexMeetingStatus(this, PriridexMeetingStatus.MEETING_STATUS_INMEETING, "");
        tempPassword = "";
    }


    //会议失败
    @Override
    public void onBizLaunchFailure(String message, BizMeetingRateError rateError) {
        // Only the in-meeting flag is cleared here; the IM presence is not changed.
        UserCache.getInstance().setMeetingIng(false);
    }

    @Override
    protected void onPermissionsCheckOk() {
        // Same routing as checkMeetingNumberSuccess(true), reached once the base class reports the
        // permissions as granted.
        if (this.schemeMeetingType == 2) {
            isForce = false;
            presenter.getConfInfoBymeetingNumber(meetingNo, "");
        } else if (schemeMeetingType == 1) {
            isForce = false;
            presenter.getConfInfoBymeetingNumber(urlConfNo, "");
        } else if (schemeMeetingType == 0) {
            isForce = false;
            presenter.getConfInfoBymeetingNumber(urlConfNo, "");
        }
    }

    @Override
    public void clickSSOLoginSuccess(int type, String site, Dialog ssoLoginDialog) {
        // The SSO web page's domain is the entered site name followed by a fixed suffix, passed in
        // the "domain" extra.
        String url = site+".meeting.example";
        Intent intent = new Intent(LoginHomeActivity.this, SSOLoginWebviewActivity.class);
        intent.putExtra("domain", url);
        startActivity(intent);

    }

    @Override
    public void clickEmailname(String emailname) {
        // Stores the suffix chosen in the AD list sheet as the current selection.
        UserCache.getInstance().setCurrentSelectadSiteSignEmail(emailname);

    }

    @Override
    public void clickadLoginYes(int type, String adName, Dialog adLoginDialog) {
        // Only type 2 is handled. An empty name clears the cached AD site sign and suffixes and
        // closes the dialog. Otherwise the site is checked with the presenter, and the name and
        // dialog are kept for checkSiteSignAD.
        if (type == 2) {
            if (adName.equals("")) {
                UserCache.getInstance().setCurrentSelectadSiteSignEmail("");
                UserCache.getInstance().setAdLoginSiteSign(adName);
                UserCache.getInstance().setAdSiteSignEmail("");
                adLoginDialog.dismiss();
            } else {
                //根据站点标识验证是否支持AD域账号登录
                presenter.checkSiteSignAD(adName);
                this.signADData = adName;
                this.signADDialog = adLoginDialog;
            }
        }

    }


    private void updateCheckBoxes() {

    }
}
