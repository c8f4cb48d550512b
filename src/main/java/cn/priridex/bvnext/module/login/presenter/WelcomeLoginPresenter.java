/*
 * Runs the login screen's server requests: password, AD domain, pre-hashed and link-based sign-in,
 * AD site check, update check and meeting lookups. Every reply goes through one HttpCallback that
 * switches on the request number. The four sign-in kinds (1, 40, 24, 26) share handleLogin, which
 * stores the returned user in UserCache and then opens the bind-phone dialog, the home screen or
 * an error message. The loading dialog is closed at the start of every reply or failure. isZh
 * picks the language of server messages, and a successful update check keeps its VersionModel for
 * getVersionModel.
 */
package cn.priridex.bvnext.module.login.presenter;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import cn.priridex.bvnext.application.UserCache;
import cn.priridex.bvnext.common.util.GsonResponseParser;
import cn.priridex.bvnext.common.util.GsonUtil;
import cn.priridex.bvnext.common.util.HttpConnectUtil;
import cn.priridex.bvnext.common.util.Logutil;
import cn.priridex.bvnext.entity.CommonResponse;
import cn.priridex.bvnext.entity.MeetingInfo;
import cn.priridex.bvnext.entity.User;
import cn.priridex.bvnext.entity.VersionModel;
import cn.priridex.bvnext.module.base.BasePresenter;

import com.google.gson.Gson;
import com.prj.sdk.algo.MD5Tool;
import com.prj.sdk.util.DateUtil;
import com.prj.sdk.util.StringUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * 登录、AD域登录、SSO登录、版本检查与按会议号查询会议的 Presenter
 */
public class WelcomeLoginPresenter extends BasePresenter {

    protected LoginView view;
    /**
     * True when the password the view gives is the stored one, already in the form the service
     * takes (the MD5 of the typed password); false when it is the text the user typed.
     */
    private final boolean storedPassword;
    /**
     * When set, this name is used instead of the one typed in the view, in both login and loginAD.
     */
    private String loginName;
    private boolean isZh;
    private VersionModel versionModel;
    /** AD login: the name as typed and the password as sent, kept once the login succeeds. */
    private String adTypedName;
    private String adSentPassword;

    public WelcomeLoginPresenter(LoginView view, boolean storedPassword) {
        this.view = view;
        this.storedPassword = storedPassword;
    }

    public void setZh(boolean zh) {
        isZh = zh;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public VersionModel getVersionModel() {
        return versionModel;
    }

    private String passwordToSend() {
        String password = view.getPassword();
        if (StringUtil.isEmpty(password)) {
            return null;
        }
        // An empty password gives null, which login and loginAD treat as missing input. A typed
        // password is hashed with MD5 here, while a stored one is sent as given, so it is never
        // hashed twice.
        return storedPassword ? password : MD5Tool.getMD5(password);
    }

    /**
     * 账号密码登录
     */
    public void login() {
        String name = StringUtil.isEmpty(loginName) ? view.getUserName() : loginName;
        String password = passwordToSend();
        if (StringUtil.isEmpty(name) || StringUtil.isEmpty(password)) {
            // A missing name or password stops here with a hint, before any request or loading
            // dialog.
            view.showInfo(400, view.getHint_login_name_or_key());
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("loginName", name);
        params.put("loginPass", password);
        view.showLoadingDialog();
        HttpConnectUtil.request(WelcomeLoginPresenter.class.getName(), params, 1, new HttpCallback());
    }

    /**
     * AD域账号登录：登录名不带邮箱后缀时补上所选后缀
     *
     * @param siteSign AD 站点标识
     */
    public void loginAD(String siteSign) {
        String name = StringUtil.isEmpty(loginName) ? view.getUserName() : loginName;
        String password = passwordToSend();
        if (StringUtil.isEmpty(name) || StringUtil.isEmpty(password)) {
            view.showInfo(400, view.getHint_login_name_or_key());
            return;
        }
        // The name as typed and the password as sent are kept now and written to UserCache only if
        // reply 40 succeeds.
        adTypedName = name;
        adSentPassword = password;
        String suffix = UserCache.getInstance().getCurrentSelectadSiteSignEmail();
        String fullName = !name.contains("@") && !TextUtils.isEmpty(suffix)
                ? name + (suffix.startsWith("@") ? suffix : "@" + suffix) : name;
        Map<String, String> params = new HashMap<>();
        params.put("loginName", fullName);
        params.put("loginPass", password);
        params.put("siteSign", siteSign);
        view.showLoadingDialog();
        HttpConnectUtil.request(WelcomeLoginPresenter.class.getName(), params, 40, new HttpCallback());
    }

    /**
     * 用已加密的密码登录（SSO 回调链接带回的登录名与密码）
     */
    public void serverLoginMDPass(String name, String mdPassword) {
        if (StringUtil.isEmpty(name) || StringUtil.isEmpty(mdPassword)) {
            view.showInfo(400, view.getHint_login_name_or_key());
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("loginName", name);
        // The password is sent exactly as passed and never hashed here.
        params.put("loginPass", mdPassword);
        view.showLoadingDialog();
        HttpConnectUtil.request(WelcomeLoginPresenter.class.getName(), params, 24, new HttpCallback());
    }

    /**
     * 第三方应用单点登录：把链接中的参数交给服务端换取登录信息
     */
    public void singleSingOnService(Uri uri) {
        if (uri == null) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        // Every query parameter of the link is forwarded under its own name. For a key that
        // appears twice, getQueryParameter gives its first value.
        for (String key : uri.getQueryParameterNames()) {
            String value = uri.getQueryParameter(key);
            if (value != null) {
                params.put(key, value);
            }
        }
        view.showLoadingDialog();
        HttpConnectUtil.request(WelcomeLoginPresenter.class.getName(), params, 26, new HttpCallback());
    }

    /**
     * 根据站点标识验证是否支持AD域账号登录
     */
    public void checkSiteSignAD(String siteSign) {
        String timeStamp = DateUtil.getTimeStamp();
        Map<String, String> params = new HashMap<>();
        params.put("siteSign", siteSign);
        params.put("timeStamp", timeStamp);
        // MD5 of the site sign, a fixed text and the time stamp, joined with '|'; the same time
        // stamp is also sent as its own parameter.
        params.put("token", MD5Tool.getMD5(siteSign + "|TOKEN_SALT|" + timeStamp));
        HttpConnectUtil.request(WelcomeLoginPresenter.class.getName(), params, 45, new HttpCallback());
    }

    /**
     * 检验软件更新
     */
    public void checkUpdate(String version) {
        Map<String, String> params = new HashMap<>();
        params.put("systemName", SYSTEMNAME);
        params.put("productName", appName);
        // Everything up to and including the first 'V' is dropped, so "V2.3.1" gives "2.3.1". With
        // no 'V', indexOf returns -1 and the whole string is kept.
        params.put("versionId", version == null ? "" : version.substring(version.indexOf("V") + 1));
        HttpConnectUtil.request(WelcomeLoginPresenter.class.getName(), params, 23, new HttpCallback());
    }

    /**
     * 根据会议号码获取会议信息
     */
    public void getConfInfoBymeetingNumber(String meetingNumber, String hostId) {
        String timeStamp = DateUtil.getTimeStamp();
        Map<String, String> params = new HashMap<>();
        params.put("hostId", hostId);
        params.put("meetingNumber", meetingNumber);
        params.put("token", MD5Tool.getMD5(meetingNumber + "|" + hostId + "|YOUR_CONF_INFO_AUTH_KEY|" + timeStamp));
        params.put("timeStamp", timeStamp);
        // The status of reply 61 is not checked here; the MeetingInfo goes to the view as parsed.
        HttpConnectUtil.request(WelcomeLoginPresenter.class.getName(), params, 61, new HttpCallback());
    }

    /**
     * 请求会议结束时间及剩余时间，会议可开时回调 checkMeetingEndTimeSuccess
     */
    public void requestServiceGetMeetingTerminalTime(String meetingNumber, String isStart) {
        Map<String, String> params = new HashMap<>();
        params.put("isStart", isStart);
        params.put("meetingNumber", meetingNumber);
        // isStart is passed through as given. Reply 27 ends in either checkMeetingEndTimeSuccess
        // or showToastMeetingIsExpire.
        HttpConnectUtil.request(WelcomeLoginPresenter.class.getName(), params, 27, new HttpCallback());
    }

    /**
     * 保存登录返回的用户信息
     */
    protected void saveUser(User user) {
        // Every field of the returned user overwrites the shared UserCache. The last two lines
        // then clear the failure text that handleLogin may have stored and set loginPro to true.
        UserCache cache = UserCache.getInstance();
        cache.setLoginName(user.getLoginName());
        cache.setLoginPassword(user.getLoginPass());
        cache.setUserId(user.getUserId());
        cache.setNickName(user.getNickName());
        cache.setImgFile(user.getImgFile());
        cache.setUserEmail(user.getUserEmail());
        cache.setPhone(user.getPhone());
        cache.setIsBindPhone(user.getIsBindPhone());
        cache.setDeptId(user.getDeptId());
        cache.setSiteUrl(user.getSite_url());
        cache.setShareUser(user.isShareUser());
        cache.setIsConcurrency(user.getIsConcurrency());
        cache.setCcCapacity(user.getCcCapacity());
        cache.setNumParties(user.getNumParties());
        cache.setMaxCapacity(user.getMaxCapacity());
        cache.setInitCapacity(user.getInitCapacity());
        cache.setAutoIncreaseCapacity(user.getAutoIncreaseCapacity());
        cache.setPmiId(user.getPmiId());
        cache.setPersonalRoom(user.getPersonalRoom());
        cache.setZak(user.getZak());
        cache.setImAccid(user.getImAccid());
        cache.setImToken(user.getImToken());
        cache.setIsSupportIm(user.getIsSupportIm());
        cache.setIsContacts(user.getIsContacts());
        cache.setIsFirst(user.getIsFirst());
        cache.setIsModifyPwd(user.getIsModifyPwd());
        cache.setForceModifyPwd(user.getForceModifyPwd());
        cache.setMobileVerification(user.getMobileVerification());
        cache.setDisableInviteBySMS(user.getDisableInviteBySMS());
        cache.setWatermark(user.getWatermark());
        cache.setIsseetuiliu(user.getIsseetuiliu());
        cache.setIsseetuiliuoption(user.getIsseetuiliuoption());
        cache.setIsseediytuiliu(user.getIsseediytuiliu());
        cache.setIsseeinterpretation(user.getIsseeinterpretation());
        cache.setOptionJbh(user.getOptionJbh());
        cache.setMuteWhenJoining(user.getMuteWhenJoining());
        cache.setOptionVideoParticipants(user.getOptionVideoParticipants());
        cache.setSupportCreateNewUser(user.isSupportCreateNewUser());
        cache.setLoginFalied("");
        cache.setLoginPro(true);
    }

    private void handleLogin(String response, int id) {
        CommonResponse<User> result = new GsonResponseParser<User>() {
        }.parse(response);
        int status = result.getStatus();
        // A success status without data goes down the failure path, so saveUser never receives
        // null.
        if (isResponseCodeSuccess(status) && result.getData() != null) {
            User user = result.getData();
            saveUser(user);
            // Only AD logins write these, and the name stored is the one as typed, not the one
            // with the added suffix.
            if (id == 40) {
                UserCache.getInstance().setMeLoginName(adTypedName);
                UserCache.getInstance().setAdLoginPassword(adSentPassword);
            }
            // A required but unbound phone opens the bind dialog with the returned name and
            // password, and returns before the home screen is opened.
            if (user.getMobileVerification() == 1 && user.getIsBindPhone() == 0) {
                view.isShowBindDialog(user.getLoginName(), user.getLoginPass());
                return;
            }
            // A forced password change is announced but doesn't stop the flow; toHomeActivity
            // still runs right after.
            if (user.getForceModifyPwd() == 1 && user.getIsModifyPwd() == 0) {
                view.isFirstChangepassword();
            }
            view.toHomeActivity();
            return;
        }
        String message = serverMessage(result.getMessage(), result.getMessageCH(), result.getMessageEN());
        // The failure text is kept in UserCache even when the view shows its own wording below.
        UserCache.getInstance().setLoginFalied(message);
        if (isAccountExpired(status)) {
            view.loginFailedExpired();
        } else if (isResponseLoginFiledLocking(status)) {
            // For lock and wrong-credential statuses, the view's own text is used when it has one,
            // falling back to the server message.
            String locked = view.getLoginFailedThreeTimes();
            view.showInfo(407, TextUtils.isEmpty(locked) ? message : locked);
        } else if (isLoginFalied(status)) {
            String failed = view.getResponse_login_error();
            view.showInfo(407, TextUtils.isEmpty(failed) ? message : failed);
        } else {
            view.showInfo(407, message);
        }
        // The pre-hashed and link sign-ins also report the failure through
        // urlStartMeetingLoginFail.
        if (id == 24 || id == 26) {
            view.urlStartMeetingLoginFail(message);
        }
    }

    private String serverMessage(String message, String messageCH, String messageEN) {
        // The language-specific text is used only when it is non-empty; otherwise the generic
        // message is used. With isZh true and messageCH empty, the result is message, never
        // messageEN.
        if (isZh && !TextUtils.isEmpty(messageCH)) {
            return messageCH;
        }
        if (!isZh && !TextUtils.isEmpty(messageEN)) {
            return messageEN;
        }
        return message;
    }

    public class HttpCallback extends StringCallback {

        @Override
        public void onError(Call call, Exception e, int id) {
            Log.e(TAG, "request " + id + " failed: " + e);
            view.dismissLoadingDialog();
            // A failed update check only closes the dialog; every other failure also shows an
            // error.
            if (id != 23) {
                view.showError(401, null, e);
            }
        }

        @Override
        public void onResponse(String response, int id) {
            Logutil.logi("interface_callback", "WelcomeLoginPresenter id=" + id);
            // Dismissed for every reply before anything else, including requests that never opened
            // the dialog.
            view.dismissLoadingDialog();
            if (GsonUtil.isInvalidJson(response)) {
                view.showError(403, null, null);
                return;
            }
            switch (id) {
                case 1:
                case 24:
                case 26:
                case 40:
                    handleLogin(response, id);
                    break;
                case 45: {
                    CommonResponse<Object> result = new GsonResponseParser<Object>() {
                    }.parse(response);
                    boolean supported = isResponseCodeSuccess(result.getStatus());
                    // An unsupported site shows the server's reason and still reports false to the
                    // view.
                    if (!supported) {
                        view.showInfo(400, serverMessage(result.getMessage(), result.getMessageCH(), result.getMessageEN()));
                    }
                    view.checkSiteSignAD(supported);
                    break;
                }
                case 23: {
                    // A reply GsonUtil judges empty, a status failing isUpdateSuccess and missing
                    // data all end in checkedUpdate(false).
                    if (GsonUtil.isEmptyData(response)) {
                        checkedUpdate(false);
                        return;
                    }
                    CommonResponse<VersionModel> result = new GsonResponseParser<VersionModel>() {
                    }.parse(response);
                    if (isUpdateSuccess(result.getStatus(), result.getResult()) && result.getData() != null) {
                        // Kept so getVersionModel can return it after the view is told.
                        versionModel = result.getData();
                        view.showUpdateSuccess(versionModel);
                    } else {
                        checkedUpdate(false);
                    }
                    break;
                }
                case 61: {
                    MeetingInfo meetingInfo = new Gson().fromJson(response, MeetingInfo.class);
                    view.confInfoBymeetingNumber(meetingInfo);
                    break;
                }
                case 27: {
                    CommonResponse<Object> result = new GsonResponseParser<Object>() {
                    }.parse(response);
                    if (isResponseCodeSuccess(result.getStatus())) {
                        view.checkMeetingEndTimeSuccess();
                    } else {
                        view.showToastMeetingIsExpire(serverMessage(result.getMessage(), result.getMessageCH(), result.getMessageEN()));
                    }
                    break;
                }
                default:
                    break;
            }
        }
    }
}
