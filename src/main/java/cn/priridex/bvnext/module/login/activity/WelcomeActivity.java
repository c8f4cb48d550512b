/*
 * Runs the startup path. On the first resume it shows the service agreement dialog, goes to the
 * login step when BizVideoService reports auth success, or otherwise starts SDK initialisation.
 * Login goes through WelcomeLoginPresenter with credentials saved in UserCache, choosing AD login
 * when an AD site sign is stored. The LoginView callbacks toHomeActivity and toLoginActivity move
 * on and finish this activity, passing any link in the launching intent on to the next screen. One
 * preference value records agreement acceptance and also gates the analytics calls in onResume and
 * onPause.
 */
package cn.priridex.bvnext.module.login.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import cn.priridex.bizconfvc.R;
import cn.priridex.bvnext.application.PririDexApplication;
import cn.priridex.bvnext.application.UserCache;
import cn.priridex.bvnext.common.constant.CustomController;
import cn.priridex.bvnext.common.interfaces.AuthCallBackClickListener;
import cn.priridex.bvnext.common.interfaces.DialogBindMobileListener;
import cn.priridex.bvnext.common.interfaces.DialogUpdateClickListener;
import cn.priridex.bvnext.common.interfaces.SDKInitialListener;
import cn.priridex.bvnext.common.util.AppSigning;
import cn.priridex.bvnext.common.util.PririDexSDKUtils;
import cn.priridex.bvnext.common.util.PririDexSharedPreference;
import cn.priridex.bvnext.common.util.Logutil;
import cn.priridex.bvnext.common.util.SystemUtil;
import cn.priridex.bvnext.entity.LoginInfoMode;
import cn.priridex.bvnext.entity.MeetingInfo;
import cn.priridex.bvnext.entity.VersionModel;
import cn.priridex.bvnext.module.base.BaseActivity;
import cn.priridex.bvnext.module.home.activity.BindMobileActivity;
import cn.priridex.bvnext.module.home.activity.HomeActivity;
import cn.priridex.bvnext.module.login.presenter.LoginView;
import cn.priridex.bvnext.module.login.presenter.WelcomeLoginPresenter;
import cn.priridex.bvnext.module.view.dialog.DialogUtil;
import cn.priridex.bvnextsdk.BizVideoService;
import cn.priridex.bvnextsdk.listener.ActionListener;

import com.prj.sdk.util.MDMUtils;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class WelcomeActivity extends BaseActivity implements LoginView, SDKInitialListener, ActionListener, DialogBindMobileListener, AuthCallBackClickListener, DialogUpdateClickListener {

    /**
     * Created at field initialisation, before onCreate, with this activity as its view.
     */
    private WelcomeLoginPresenter welcomeLoginPresenter = new WelcomeLoginPresenter(this, true);
    String hint_login_name_or_key, response_login_error;
    /**
     * Guards initLogic so it runs once per activity instance, from the first onResume rather than
     * from onCreate.
     */
    private boolean isLogicStarted = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        // Set before any login can start, since login begins only later from onResume.
        welcomeLoginPresenter.setZh(SystemUtil.isZh(this));
        // Cached once so getHint_login_name_or_key and getResponse_login_error can return them
        // directly.
        hint_login_name_or_key = getResources().getString(R.string.hint_login_name_or_key);
        response_login_error = getResources().getString(R.string.response_login_error);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels OkHttp requests tagged with this class name, so any still pending are dropped
        // when the screen is destroyed.
        OkHttpUtils.getInstance().cancelTag(WelcomeActivity.class.getName());
    }

    @Override
    protected void initLogic() {
        super.initLogic();
        MDMUtils.initScreenSize(this);
        Logutil.logi("PRIVACY_POLICY","Welcome="+PririDexSharedPreference.INSTANCE.get(this, "isShowServiceagreementAndPrivacypolicy", ""));
        // The agreement counts as accepted when the stored value is non-empty; clickYes with id
        // 101 writes it, so this dialog branch is taken only before acceptance and only when
        // CustomController allows it.
        boolean isNotShow = TextUtils.isEmpty((CharSequence) PririDexSharedPreference.INSTANCE.get(this, "isShowServiceagreementAndPrivacypolicy", ""));
        if (isNotShow && CustomController.Companion.getFirstDialog()) {
            DialogUtil.serviceAgreementAndPrivacyPolicy(this, this, getResources().getString(R.string.privacy_policy), "");
        } else if (BizVideoService.getInstance(this).isAuthSuccess()) {//auth成功
            goToLoginPage();
        } else {
            Log.d("auth时间", "welcome start=" + System.currentTimeMillis());
            // No login is started on this branch; the activity only registers itself with
            // PririDexSDKUtils and starts SDK initialisation.
            PririDexSDKUtils.getInstance(this).addPririDexSDKUtilsContext(this);
            PririDexSDKUtils.getInstance(this).initPririDexSDK();
        }
        // These four SDK options are set after every branch above, including while the agreement
        // dialog is open.
        BizVideoService.getInstance(this).setIsShowStream(this,false);
        BizVideoService.getInstance(this).setDisplayPromptTime(this, true);
        BizVideoService.getInstance(this).setInviteOptions_DATA(255);
        BizVideoService.getInstance(this).setCustomPririDexMeetingEndReason(true);
    }

    public void goToLoginPage() {
        // If the signing check fails, the user can only dismiss the dialog, which also finishes
        // the activity, and no login is attempted.
        if (!AppSigning.isMyAppSigning(WelcomeActivity.this)) {
            new AlertDialog.Builder(this)
                    .setTitle("信息提示")
                    .setMessage("检测到您的App有被攻击的风险 10002,请退出App!")
                    .setPositiveButton("是", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            finish();
                        }
                    }).show();
        } else {
            loginStyle();
        }
    }

    private void loginStyle() {
        // A stored AD site sign selects AD login, which needs the MeLoginName and AD password
        // values; otherwise plain login needs the login name and password. Any missing value sends
        // the user to the login screen instead.
        if (!TextUtils.isEmpty(UserCache.getInstance().getAdLoginSiteSign())) {//ad登录
            Log.i("LOGIN", "登录：AD");
            if (!TextUtils.isEmpty(UserCache.getInstance().getMeLoginName()) && !TextUtils.isEmpty(UserCache.getInstance().getAdLoginPassword())) {
                welcomeLoginPresenter.setLoginName(UserCache.getInstance().getMeLoginName());
                welcomeLoginPresenter.loginAD(UserCache.getInstance().getAdLoginSiteSign());
            } else {
                toLoginActivity();
            }
        } else {//普通登录
            Log.i("LOGIN", "登录：普通");
            if (!TextUtils.isEmpty(UserCache.getInstance().getLoginName()) && !TextUtils.isEmpty(UserCache.getInstance().getLoginPassword())) {
                welcomeLoginPresenter.setLoginName(UserCache.getInstance().getLoginName());
                welcomeLoginPresenter.login();
            } else {
                toLoginActivity();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // initLogic runs only on the first resume, so the agreement check, the SDK start and the
        // login are not repeated each time the screen comes back.
        if (!isLogicStarted) {
            isLogicStarted = true;
            initLogic();
        }
        // Analytics calls are made only once the agreement value is stored; onPause applies the
        // same check.
        if (!TextUtils.isEmpty((CharSequence) PririDexSharedPreference.INSTANCE.get(this, "isShowServiceagreementAndPrivacypolicy", ""))) {
            MobclickAgent.onPageStart(getClass().getName());
            MobclickAgent.onResume(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Closes the loading dialog whenever the screen is paused.
        dismissLoadingDialog();
        if (!TextUtils.isEmpty((CharSequence) PririDexSharedPreference.INSTANCE.get(this, "isShowServiceagreementAndPrivacypolicy", ""))) {
            MobclickAgent.onPageEnd(getClass().getName());
            MobclickAgent.onPause(this);
        }
    }

    @Override
    public void toHomeActivity() {
        // String.valueOf turns a missing Uri into the text null, which parses to a relative Uri
        // with path null. That path contains neither /join nor /start, so HomeActivity opens with
        // urlJoinMeeting false.
        Intent intent = getIntent();
        Uri data = null;
        try {
            data = Uri.parse(intent == null ? null : URLDecoder.decode(String.valueOf(intent.getData()), "UTF-8"));
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            e.printStackTrace();
        }
        Logutil.logi("ZG", "toHomeActivity" + data);
        if (data != null) {
            // A join or start link, such as a path /join/123, reuses the incoming intent, now
            // aimed at HomeActivity with the decoded Uri and urlJoinMeeting true, so its extras go
            // along. Any other link starts HomeActivity with a fresh intent.
            if (data.getPath().contains("/join") || data.getPath().contains("/start")) {
                intent.putExtra("urlJoinMeeting", true);
                intent.setData(data);
                intent.setClass(this, HomeActivity.class);
                startActivity(intent);
            } else {
                Intent intent1 = new Intent();
                intent1.setClass(this, HomeActivity.class);
                intent1.putExtra("urlJoinMeeting", false);
                startActivity(intent1);
                Log.d("checkVersion", "WelcomeActivity to home  true");
            }
        }

        finish();
    }

    @Override
    public void toLoginActivity() {
        Logutil.logi("ZG", "toLoginActivity AAA ");
        // Unlike toHomeActivity, a missing Uri or a failed decode leaves path null and picks
        // LoginHomeActivity, while any decoded Uri with a path, join or not, picks
        // LoginJoinActivity. The incoming intent is reused either way, so its data and extras
        // reach the next screen.
        Intent intent = getIntent();
        String path = null;
        if (intent != null && intent.getData() != null) {
            try {
                path = Uri.parse(URLDecoder.decode(intent.getData().toString(), "UTF-8")).getPath();
            } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                Log.e("ZG", "Failed to decode URI: " + e.getMessage(), e);
            }
        }
        if (path != null) {
            intent.setClass(this, LoginJoinActivity.class);
        } else {
            intent.setClass(this, LoginHomeActivity.class);
        }
        startActivity(intent);
        finish();
    }

    @Override
    public String getHint_login_name_or_key() {
        return hint_login_name_or_key;
    }

    @Override
    public String getResponse_login_error() {
        return response_login_error;
    }

    @Override
    public void isShowBindDialog(String username, String pwd) {
        DialogUtil.bindPhone(this, this, username, pwd);
    }

    @Override
    public void onFinish() {

    }

    @Override
    public void onTick(boolean isLongTime, String displayTimeDay, String displayTimeHour, String displayTimeMinute, String DisplayTimeSecond, String DisplayTotalMinutes) {

    }

    @Override
    public void checkSiteSignAD(boolean isApart) {

    }


    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void isFirstChangepassword() {

    }

    @Override
    public void loginFailedExpired() {

    }

    @Override
    public void showToastMeetingIsExpire(String message) {

    }

    @Override
    public void confInfoBymeetingNumber(MeetingInfo obj) {

    }

    @Override
    public String getLoginFailedThreeTimes() {
        return null;
    }

    @Override
    public void loginInfoByUserAndSite(LoginInfoMode obj) {

    }

    @Override
    public void showUpdateSuccess(VersionModel versionModel) {

    }

    @Override
    public String getUserName() {
        // Mirrors the choice in loginStyle: the AD site sign decides which saved name is reported.
        return TextUtils.isEmpty(UserCache.getInstance().getAdLoginSiteSign()) ? UserCache.getInstance().getLoginName() : UserCache.getInstance().getMeLoginName();
    }

    @Override
    public String getPassword() {
        // Same rule as getUserName, returning the password stored for that login type.
        return TextUtils.isEmpty(UserCache.getInstance().getAdLoginSiteSign()) ? UserCache.getInstance().getLoginPassword() : UserCache.getInstance().getAdLoginPassword();
    }

    @Override
    public void urlStartMeetingLoginFail(String meetingNum) {

    }

    @Override
    public void onAction(int ActionResultCode, long InternalErrorCode, String info) {
        // Only logged; SDK action results do not change the flow on this screen.
        Logutil.logi("auth", "welcome onAction actionResultCode=" + ActionResultCode + " internalErrorCode=" + InternalErrorCode);
    }

    @Override
    public void checkMeetingInfoNotOpen(String meetingNum) {

    }

    /**
     * Forwards the credentials to BindMobileActivity as the userName and passWord extras; this
     * screen is not finished here.
     */
    @Override
    public void isBindMobileSuccess(String username, String password) {
        //绑定手机号码
        Intent intent = new Intent(this, BindMobileActivity.class);
        intent.putExtra("userName", username);
        intent.putExtra("passWord", password);
        startActivity(intent);
    }

    @Override
    public void authSuccessOrFailedCallBack(boolean isSuccess) {
        // Only success closes this screen; on failure it stays as it is.
        if (isSuccess) {
            finish();
        }
    }

    @Override
    public void checkMeetingEndTimeSuccess() {

    }

    @Override
    protected void onPermissionsCheckOk() {

    }

    @Override
    public void clickYes(int id) {
        // Id 101 stores a non-empty marker, runs PririDexApplication.initApplicationLogic,
        // continues with goToLoginPage and then calls initSDKURl. Id 102 clears the marker and
        // ends the process, so the dialog appears again on the next launch. Other ids do nothing.
        if (id == 101) {
            PririDexSharedPreference.INSTANCE.put(this, "isShowServiceagreementAndPrivacypolicy", "showserviceagreement");
            PririDexApplication.initApplicationLogic();
            goToLoginPage();
            Log.i("goToLoginPage11", "clickYes");
            PririDexSDKUtils.getInstance(this).initSDKURl();
        } else if (id == 102) {
            PririDexSharedPreference.INSTANCE.put(this, "isShowServiceagreementAndPrivacypolicy", "");
            finish();
            // finish alone would leave the process running; exit(0) ends it right after.
            Runtime.getRuntime().exit(0);
        }
    }
}
