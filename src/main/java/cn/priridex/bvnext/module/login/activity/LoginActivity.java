/*
 * Runs the sign-in screen: it reads the name and password from the layout, hands them to
 * WelcomeLoginPresenter2, and answers the presenter through the LoginView callbacks by moving to
 * other screens or showing dialogs. One screen serves two modes, plain account login and site-sign
 * (AD) login, and the mode is chosen by whether UserCache holds a non-empty AD site sign. Entering
 * a site sign runs from the dialog to clickadLoginYes, then to the presenter check, then to
 * checkSiteSignAD, which stores the sign and fetches the allowed mail suffixes through
 * getDataADData. The suffix list is kept in UserCache as JSON array text and shown in a bottom
 * sheet, and taps on it come back through clickEmailname.
 */
package cn.priridex.bvnext.module.login.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.priridex.bizconfvc.R;
import cn.priridex.bizconfvc.databinding.ActivityLoginBinding;
import cn.priridex.bizconfvc.databinding.PublicToolbarBinding;
import cn.priridex.bvnext.application.UserCache;
import cn.priridex.bvnext.common.constant.CustomController;
import cn.priridex.bvnext.common.interfaces.DialogADLoginClickListener;
import cn.priridex.bvnext.common.interfaces.DialogBindMobileListener;
import cn.priridex.bvnext.common.interfaces.DialogUpdateClickListener;
import cn.priridex.bvnext.common.interfaces.SSOLoginOnClickListener;
import cn.priridex.bvnext.common.util.LocalUtil;
import cn.priridex.bvnext.common.util.Logutil;
import cn.priridex.bvnext.common.util.ToastUtil;
import cn.priridex.bvnext.entity.LoginInfoMode;
import cn.priridex.bvnext.entity.MeetingInfo;
import cn.priridex.bvnext.entity.VersionModel;
import cn.priridex.bvnext.im.utils.CommonUtils;
import cn.priridex.bvnext.im.view.bottomdialog.ActionSheetDialog;
import cn.priridex.bvnext.module.base.BaseActivity;
import cn.priridex.bvnext.module.home.activity.BindMobileActivity;
import cn.priridex.bvnext.module.home.activity.HomeActivity;
import cn.priridex.bvnext.module.login.activity.adapter.AdEmailNameClick;
import cn.priridex.bvnext.module.login.activity.adapter.AdLoginSiteEmailAdapter;
import cn.priridex.bvnext.module.login.activity.adapter.MyItemDecoration;
import cn.priridex.bvnext.module.login.presenter.LoginView;
import cn.priridex.bvnext.module.login.presenter.WelcomeLoginPresenter2;
import cn.priridex.bvnext.module.view.dialog.DialogUtil;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.prj.sdk.algo.MD5Tool;
import com.prj.sdk.util.DateUtil;
import com.prj.sdk.util.MDMUtils;
import com.prj.sdk.util.SharedPreferenceUtil;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends BaseActivity implements LoginView, DialogUpdateClickListener, DialogADLoginClickListener, DialogBindMobileListener, PopupMenu.OnMenuItemClickListener, AdEmailNameClick, SSOLoginOnClickListener {
    /**
     * Every view reference goes through this binding, and onConfigurationChanged replaces it, so
     * listeners set on the old views are lost until initLogic runs again.
     */
    ActivityLoginBinding binding;

    /**
     * Suffixes parsed from the cached JSON text for the bottom sheet; cleared before each refill
     * so opening the sheet again does not pile up entries.
     */
    private ArrayList<String> emailData = new ArrayList<>();
    private WelcomeLoginPresenter2 welcomeLoginPresenter;
    /**
     * These message strings are read from resources in initLogic and handed to the presenter
     * through the getter methods further down.
     */
    String response_login_error;
    /**
     * The pending site sign and its dialog are held here between clickadLoginYes and the
     * presenter's later checkSiteSignAD reply.
     */
    String signADData;
    Dialog signADDialog;
    TextView toolBarBack;
    TextView toolBarTitle;
    TextView toolBarSave;
    String hint_login_name_or_key;
    String loginFaliedThreeTimes;
    String login_failed_expired;
    private PublicToolbarBinding toolbarBinding;
    /**
     * Created again on every successful suffix response and stays null until the first one
     * arrives.
     */
    BottomSheetDialog bottomSheetDialog = null;

    /**
     * Checks the activity's own resource locale and ignores the parameter; a language of "zh" ends
     * with "zh" and gives true, while "en" gives false.
     */
    public boolean isZh(Context context) {
        Locale locale = this.getResources().getConfiguration().locale;
        String language = locale.getLanguage();
        if (language != null && language.endsWith("zh")) {
            return true;
        } else {
            return false;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logutil.logi("Activity生命周期 login", "--onCreate--");
        // The toolbar binding is looked up inside the inflated root, so inflation must come first,
        // and initLogic runs only after the content view is set.
        binding = ActivityLoginBinding.inflate(getLayoutInflater());
        toolbarBinding = PublicToolbarBinding.bind(binding.getRoot().findViewById(R.id.public_tool_bar));
        setContentView(binding.getRoot());
        initLogic();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Logutil.logi("Activity生命周期 login", "--onResume--");
        // Called on every resume, so hints, the remembered name and the suffix label are rebuilt
        // from the cache each time the screen comes back.
        setUserHint();
    }

    /**
     * Picks the hints and the forget-password button by mode: AD mode hides the button, and
     * account mode shows it only when CustomController allows it.
     */
    private void setUserHint() {
        if (!TextUtils.isEmpty(UserCache.getInstance().getAdLoginSiteSign())) {
            binding.loginUserName.setHint(getResources().getString(R.string.hint_login_name_ad));
            binding.loginUserPassword.setHint(getResources().getString(R.string.hint_login_key_ad));
            binding.btnForgetPassword.setVisibility(View.GONE);
        } else {
            binding.loginUserName.setHint(getResources().getString(R.string.hint_login_name));
            binding.loginUserPassword.setHint(getResources().getString(R.string.hint_login_key));
            if (CustomController.Companion.getForgetPassword()) {
                binding.btnForgetPassword.setVisibility(View.VISIBLE);
            } else {
                binding.btnForgetPassword.setVisibility(View.GONE);
            }
        }
        //获取上次保存登录成功的用户名显示
        if (!TextUtils.isEmpty(UserCache.getInstance().getAdLoginSiteSign())) {
            // AD mode fills getMeLoginName and account mode fills getLoginName, but a non-empty
            // "login_save_name" preference below overrides either one.
            binding.loginUserName.setText(UserCache.getInstance().getMeLoginName());
        } else {
            binding.loginUserName.setText(UserCache.getInstance().getLoginName());
        }
        // This preference is written only by the account-mode login click, yet it wins in both
        // modes; with the saved value "amy", the field shows "amy" even in AD mode.
        String uName = SharedPreferenceUtil.getInstance().getString("login_save_name", "");
        if (!TextUtils.isEmpty(uName)) {
            binding.loginUserName.setText(uName);
        }
        // Whether the label shows depends on the stored suffix list, while its text comes from the
        // currently selected suffix.
        if (!TextUtils.isEmpty(UserCache.getInstance().getAdSiteSignEmail())) {
            binding.tvAdsiteName.setText(UserCache.getInstance().getCurrentSelectadSiteSignEmail());
            binding.tvAdsiteName.setVisibility(View.VISIBLE);
            binding.tvAdsiteName.setVisibility(View.VISIBLE);
            binding.tvAdsiteName.setVisibility(View.VISIBLE);
        } else {
            binding.tvAdsiteName.setVisibility(View.GONE);
            binding.tvAdsiteName.setVisibility(View.GONE);
            binding.tvAdsiteName.setVisibility(View.GONE);
        }

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        Logutil.logi("Activity生命周期 login", "--onRestart--");
    }

    @Override
    protected void onStop() {
        super.onStop();
        Logutil.logi("Activity生命周期 login", "--onStop--");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Logutil.logi("Activity生命周期 login", "--onDestroy--");
        // Cancels pending OkHttpUtils requests tagged with this class's name when the activity is
        // destroyed.
        OkHttpUtils.getInstance().cancelTag(LoginActivity.class.getName());
    }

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
        toolBarSave = toolbarBinding.toolbarSave;
        //设置值

        toolBarBack.setText(getResources().getString(R.string.back));
        toolBarTitle.setText(getResources().getString(R.string.hint_login_logo));
        toolBarSave.setVisibility(View.GONE);

        toolBarBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        // A new presenter is made on each call, so a configuration change also replaces it.
        welcomeLoginPresenter = new WelcomeLoginPresenter2(this, false);

        welcomeLoginPresenter.setZh(isZh(this));
        response_login_error = getResources().getString(R.string.response_login_error);
        hint_login_name_or_key = getResources().getString(R.string.hint_login_name_or_key);
        loginFaliedThreeTimes = getResources().getString(R.string.login_falied_three_times);
        login_failed_expired = getResources().getString(R.string.login_failed_expired);
        // The AD login entry shows only when the configured login mode list contains "ACCOUNT".
        if (CustomController.Companion.getLoginModeList().contains("ACCOUNT")) {
            binding.tvAdlogin.setVisibility(View.VISIBLE);
        } else {
            binding.tvAdlogin.setVisibility(View.GONE);
        }
        binding.tvAdlogin.setOnClickListener(new View.OnClickListener() {//AD域登录
            @Override
            public void onClick(View v) {
                // Type 2 marks this as the AD dialog; the same number is checked in
                // clickadLoginYes.
                DialogUtil.adLoginDialog(LoginActivity.this, 2, LoginActivity.this);
            }
        });
        binding.loginButtonLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click is dropped unless CommonUtils.isFastClick returns true, which stops
                // repeated login requests from quick taps.
                if (!CommonUtils.isFastClick()) {
                    return;
                }
                MobclickAgent.onEvent(LoginActivity.this, "Boot_login"); //友盟统计
                // The login name is set before the mode branch, so both AD and account login see
                // the current field text.
                welcomeLoginPresenter.setLoginName(getUserName());
                if (!TextUtils.isEmpty(UserCache.getInstance().getAdLoginSiteSign())) {
                    // AD login passes the stored site sign; the account branch saves the name
                    // first so that the next setUserHint shows it.
                    welcomeLoginPresenter.loginAD(UserCache.getInstance().getAdLoginSiteSign());
                } else {
                    //保存下用户的Loginname，下次登录默认显示登录成功的用户名
                    SharedPreferenceUtil.getInstance().setString("login_save_name", getUserName());

                    welcomeLoginPresenter.login();
                }
            }
        });
        binding.btnForgetPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ActionSheetDialog(LoginActivity.this)
                        .builder()
                        .setTitle("")
                        .setCancelable(false)
                        .setCanceledOnTouchOutside(true)
                        .setBottomTextColor(ActionSheetDialog.SheetItemColor.Blue)
                        .addSheetItem(new String[]{getResources().getString(R.string.reset_password_email), getResources().getString(R.string.reset_password_mobile)}, ActionSheetDialog.SheetItemColor.BLACK,
                                new ActionSheetDialog.OnSheetItemClickListener() {
                                    @Override
                                    public void onClick(int which) {
                                        // The index counts from 1 in sheet order: 1 is the first
                                        // item (email reset, opened in a browser) and 2 is the
                                        // second (mobile reset screen).
                                        if (which == 1) {
                                            toForgetPasswordActivity();
                                        } else if (which == 2) {
                                            Intent changeIntent = new Intent(LoginActivity.this, RetrievePasswordActivity.class);
                                            startActivity(changeIntent);
                                        }
                                    }
                                })
                        .show();
            }
        });
        // Tapping the suffix area fetches the list again and shows the sheet once the response
        // arrives.
        binding.framelayoutAdsiteName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDataADData(UserCache.getInstance().getAdLoginSiteSign(), true);
            }
        });
    }

    public String getVersion() {
        return MDMUtils.getVersion(this, this.getPackageName());
    }

    /**
     * 流程
     * 显示成不成功，选择绑定手机，
     */
    @Override
    public void isShowBindDialog(String username, String password) {
        // This activity is the dialog's listener, so a confirmed binding comes back through
        // isBindMobileSuccess with the same credentials.
        DialogUtil.bindPhone(this, this, username, password);
    }

    @Override
    public void isBindMobileSuccess(String userName, String pwd) {
        Intent intent = new Intent(LoginActivity.this, BindMobileActivity.class);
        intent.putExtra("userName", userName);
        intent.putExtra("passWord", pwd);
        startActivity(intent);
    }

    @Override
    public void checkSiteSignAD(boolean isValid) {
        // Acts only on a valid result while a dialog is pending; an invalid reply leaves the
        // dialog open for another try.
        if (isValid && signADDialog != null) {
            // The suffixes are fetched without showing the sheet; the request is asynchronous, so
            // the selection is cleared below before the response arrives.
            getDataADData(signADData, false);
            refreshUserpwdHint(signADData);
            UserCache.getInstance().setAdLoginSiteSign(signADData);
            // Clearing the current selection lets the suffix response choose the first suffix of
            // the new site.
            UserCache.getInstance().setCurrentSelectadSiteSignEmail("");
            signADDialog.dismiss();
        }
    }

    /**
     * Joins siteSign, a fixed middle segment and the timestamp, then MD5-hashes the result.
     */
    public static String getToken(String timeStamp, String siteSign) {
        StringBuilder sb = new StringBuilder();
        sb.append(siteSign);
        sb.append("|TOKEN_SALT_PLACEHOLDER|");
        sb.append(timeStamp);
        return MD5Tool.getMD5(sb.toString());
    }

    /**
     * Posts the site sign with a timestamp and a token built from that same timestamp, so the two
     * parameters always match.
     */
    public void getDataADData(String siteSign, boolean isShowDialog) {
        String now = DateUtil.getTimeStamp();
        Map<String, String> map = new HashMap<>();
        map.put("timeStamp", now);
        map.put("token", getToken(now, siteSign));
        map.put("siteSign", siteSign);
        OkHttpUtils
                .post()
                .url(UserCache.getInstance().getBaseUrl() + "/appapi/loginforADMailSuffix")
                .params(map)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        Logutil.logi("interface_callback", "74根据站点标识获取AD登录邮箱后缀 responseT=" + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int status = jsonObject.getInt("status");
                            String msg = jsonObject.getString("message");
                            JSONArray jsonArray = jsonObject.getJSONArray("data");
                            String[] mlist = new String[jsonArray.length()];
                            for (int i = 0; i < jsonArray.length(); i++) {
                                mlist[i] = jsonArray.getString(i);
                            }
                            // The suffix row, label and arrow show only when at least one suffix
                            // came back.
                            if (jsonArray.length() > 0) {
                                binding.llAdsiteName.setVisibility(View.VISIBLE);
                                binding.tvAdsiteName.setVisibility(View.VISIBLE);
                                binding.ivAdsiteName.setVisibility(View.VISIBLE);
                            } else {
                                binding.llAdsiteName.setVisibility(View.GONE);
                                binding.tvAdsiteName.setVisibility(View.GONE);
                                binding.ivAdsiteName.setVisibility(View.GONE);
                            }
                            // The first suffix is chosen, with "@" in front, only when nothing is
                            // selected yet; for data ["example.org"] the label becomes
                            // "@example.org", and an earlier choice is kept.
                            if (TextUtils.isEmpty(UserCache.getInstance().getCurrentSelectadSiteSignEmail())) {
                                binding.tvAdsiteName.setText("@" + jsonArray.getString(0));
                                UserCache.getInstance().setCurrentSelectadSiteSignEmail("@" + jsonArray.getString(0));
                            }
                            // Stored as JSON array text; showAdEmailListData parses it back from
                            // the cache.
                            UserCache.getInstance().setAdSiteSignEmail(jsonArray.toString());
                            showAdEmailListData(isShowDialog);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }


                    // Builds a new sheet each time and fills it from the cache; it is displayed
                    // only when isShowDialog is true.
                    private void showAdEmailListData(boolean isShowDialog) {
                        bottomSheetDialog = new BottomSheetDialog(LoginActivity.this);
                        bottomSheetDialog.setContentView(R.layout.bottom_dialog_ademail);
                        RecyclerView recyclerView = bottomSheetDialog.findViewById(R.id.recycleView);
                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(LoginActivity.this);
                        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                        recyclerView.setLayoutManager(linearLayoutManager);
                        recyclerView.addItemDecoration(new MyItemDecoration());
                        String adlist = UserCache.getInstance().getAdSiteSignEmail();
                        try {
                            // If parsing throws, clear is never reached and emailData keeps its
                            // previous contents.
                            JSONArray jsonArray = new JSONArray(UserCache.getInstance().getAdSiteSignEmail());
                            emailData.clear();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                emailData.add(jsonArray.get(i).toString());
                            }
                        } catch (Exception e) {

                        }

                        AdLoginSiteEmailAdapter adapter = new AdLoginSiteEmailAdapter(LoginActivity.this);
                        adapter.addData(emailData);
                        adapter.addAdEmailClickListener(LoginActivity.this);
                        recyclerView.setAdapter(adapter);
                        bottomSheetDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                bottomSheetDialog.dismiss();
                            }
                        });
                        // True only for the suffix-area tap; after site-sign validation the sheet
                        // is built but not shown.
                        if (isShowDialog) {
                            bottomSheetDialog.show();
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }
                });

    }

    /**
     * 获取登录名
     */
    @Override
    public String getUserName() {
        // Trimmed, so surrounding spaces are dropped and an entry of only spaces gives "".
        return binding.loginUserName.getText().toString().trim();
    }

    /**
     * 获取登录密码
     */
    @Override
    public String getPassword() {
        return binding.loginUserPassword.getText().toString().trim();
    }

    /**
     * 登录成功跳转
     */
    @Override
    public void toHomeActivity() {
        Intent homeIntent = new Intent(this, HomeActivity.class);
        homeIntent.putExtra("urlJoinMeeting", false);
        // CLEAR_TOP together with finish removes the login screen from the back stack once home
        // opens.
        homeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        this.startActivity(homeIntent);
        Log.d("checkVersion", "loginActivity to home  false");
        this.finish();
    }

    /**
     * 跳转忘记密码
     */
    public void toForgetPasswordActivity() {
        Intent intent = new Intent();
        // Opens the forget-password page under the current base URL with the system view handler.
        intent.setData(Uri.parse(UserCache.getInstance().getBaseUrl() + "/virtualuser/password/forget"));//Url 就是你要打开的网址
        intent.setAction(Intent.ACTION_VIEW);
        startActivity(intent); //启动浏览器
    }

    /**
     * 跳转 加入一个会议
     */
    public void toJoinMeetingActivity() {
        Intent joinMeetingIntent = new Intent(LoginActivity.this, LoginJoinActivity.class);
        this.startActivity(joinMeetingIntent);
        // Finishing here means back from the join screen does not return to login.
        this.finish();
    }

    @Override
    public void toLoginActivity() {

    }

    @Override
    protected void onPermissionsCheckOk() {

    }

    @Override
    public void showToastMeetingIsExpire(String bizId) {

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
    public String getLoginFailedThreeTimes() {
        return loginFaliedThreeTimes;
    }

    /**
     * 版本更新提示
     * 需要强制更新的话打开
     */
    @Override
    public void showUpdateSuccess(VersionModel versionModel) {
        // Only the "strong" remind level prompts, with the title and text picked by language;
        // nothing is shown when UserCache already reports an update.
        if (!(TextUtils.isEmpty(versionModel.getRemindLevel())) && versionModel.getRemindLevel().equals("strong")) {
            String title = LocalUtil.isLanguageZH() ? versionModel.getUpdatetitle() : versionModel.getUpdatetitleEN();
            String info = LocalUtil.isLanguageZH() ? versionModel.getUpdateMessage() : versionModel.getUpdateMessageEN();
            if (UserCache.getInstance().isUpdate()) {
                return;
            }
            // Type 1 and this listener send the confirm tap to clickYes case 1.
            DialogUtil.updateVersion(this, 1, this, title, info);
        }
    }

    @Override
    public void loginFailedExpired() {
        // Shows the expiry message through BaseActivity's showInfo with code 407.
        showInfo(407, login_failed_expired);
    }

    @Override
    public void urlStartMeetingLoginFail(String message) {
        ToastUtil.show(message);
    }

    @Override
    public void clickYes(int type) {
        switch (type) {
            case 1://版本升级
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                // The download URL comes from the presenter's VersionModel; any type other than 1
                // is ignored.
                Uri content_url = Uri.parse(welcomeLoginPresenter.getVersionModel().getUpdateUrl());
                intent.setData(content_url);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void clickadLoginYes(int type, String SiteSign, Dialog dialog) {
        if (type == 2) {
            // An empty site sign leaves AD mode at once: hints go back, suffix views hide, the
            // cached sign and list are cleared, and the dialog closes here.
            if (SiteSign.equals("")) {
                UserCache.getInstance().setCurrentSelectadSiteSignEmail("");
                binding.loginUserName.setHint(getResources().getString(R.string.hint_login_name));
                binding.loginUserPassword.setHint(getResources().getString(R.string.hint_login_key));
                if (CustomController.Companion.getForgetPassword()) {
                    binding.btnForgetPassword.setVisibility(View.VISIBLE);
                } else {
                    binding.btnForgetPassword.setVisibility(View.GONE);
                }
                binding.tvAdsiteName.setVisibility(View.GONE);
                binding.ivAdsiteName.setVisibility(View.GONE);
                binding.llAdsiteName.setVisibility(View.GONE);
                UserCache.getInstance().setAdLoginSiteSign(SiteSign);
                UserCache.getInstance().setAdSiteSignEmail("");
                dialog.dismiss();
            } else {
                // A non-empty sign goes to the presenter, and the dialog stays open until
                // checkSiteSignAD confirms it.
                welcomeLoginPresenter.checkSiteSignAD(SiteSign);
                signADData = SiteSign;
                signADDialog = dialog;
            }

        }
    }

    //根据站点标识切换账密登录或AD登录的提示
    private void refreshUserpwdHint(String editstring) {
        // Uses the same hint rules as setUserHint but takes the sign as an argument, because
        // checkSiteSignAD calls it before the cache is updated.
        if (TextUtils.isEmpty(editstring)) {
            binding.loginUserName.setHint(getResources().getString(R.string.hint_login_name));
            binding.loginUserPassword.setHint(getResources().getString(R.string.hint_login_key));
            if (CustomController.Companion.getForgetPassword()) {
                binding.btnForgetPassword.setVisibility(View.VISIBLE);
            } else {
                binding.btnForgetPassword.setVisibility(View.GONE);
            }
        } else {
            binding.loginUserName.setHint(getResources().getString(R.string.hint_login_name_ad));
            binding.loginUserPassword.setHint(getResources().getString(R.string.hint_login_key_ad));
            binding.btnForgetPassword.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        return false;
    }


    @Override
    protected void onPause() {
        Logutil.logi("Activity生命周期 login", "--onPause--");
        super.onPause();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back and Home only read the repeat count and then always fall through to the default
        // handling.
        switch (keyCode) {
            case KeyEvent.KEYCODE_HOME:
            case KeyEvent.KEYCODE_BACK:
                int repeatCount = event.getRepeatCount();
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Logutil.logi("Activity生命周期", "--onConfigurationChanged--");
        // The views are rebuilt from the layout, so typed text does not carry over; initLogic
        // wires them again and setUserHint then fills hints and the remembered name.
        binding = ActivityLoginBinding.inflate(getLayoutInflater());
        toolbarBinding = PublicToolbarBinding.bind(binding.getRoot().findViewById(R.id.public_tool_bar));
        setContentView(binding.getRoot());
        initLogic();
        setUserHint();
    }

    @Override
    public void clickEmailname(String name) {
        // Adapter callback that stores the tapped suffix with "@" in front as the current
        // selection and closes the sheet.
        binding.tvAdsiteName.setText("@" + name);
        UserCache.getInstance().setCurrentSelectadSiteSignEmail("@" + name);
        bottomSheetDialog.dismiss();
    }

    @Override
    public void clickSSOLoginSuccess(int type, String siteSign, Dialog dialog) {
        // Joins the site sign and a fixed host suffix into the domain passed to the SSO web view.
        String domian = siteSign + ".sso-host.example";
        Intent intent = new Intent(LoginActivity.this, SSOLoginWebviewActivity.class);
        intent.putExtra("domain", domian);
        startActivity(intent);
    }

    @Override
    public void isFirstChangepassword() {
    }

    @Override
    public void loginInfoByUserAndSite(LoginInfoMode loginInfoMode) {

    }

    @Override
    public void confInfoBymeetingNumber(MeetingInfo meetingInfo) {

    }

    @Override
    public void checkMeetingEndTimeSuccess() {

    }

    @Override
    public void checkMeetingInfoNotOpen(String message) {

    }


    @Override
    public Context getContext() {
        // Lets the presenter use this activity as its Context.
        return this;
    }
}
