/*
 * Contract that a login screen implements so a presenter can pull the context, user name, password
 * and message strings it needs, and push back login outcomes, meeting lookups, navigation, update
 * results, site sign-in support and the bind prompt.
 */
package cn.priridex.bvnext.module.login.presenter;

import android.content.Context;

import cn.priridex.bvnext.entity.LoginInfoMode;
import cn.priridex.bvnext.entity.MeetingInfo;
import cn.priridex.bvnext.entity.VersionModel;
import cn.priridex.bvnext.module.base.BaseView;

public interface LoginView extends BaseView {
    Context getContext();

    String getUserName();

    String getPassword();

    void loginFailedExpired();

    void isFirstChangepassword();//判断是否是首次登录

    void loginInfoByUserAndSite(LoginInfoMode loginInfoMode);

    String getHint_login_name_or_key();

    String getResponse_login_error();

    void confInfoBymeetingNumber(MeetingInfo meetingInfo);

    void toLoginActivity();

    void toHomeActivity();

    String getLoginFailedThreeTimes();

    void showUpdateSuccess(VersionModel model);

    void checkMeetingInfoNotOpen(String message);

    void showToastMeetingIsExpire(String message);

    void checkMeetingEndTimeSuccess();

    void urlStartMeetingLoginFail(String loginName);

    //站点是否支持签到
    void checkSiteSignAD(boolean signAD);

    /**
     * Receives a token and a mobile number together, both as plain strings.
     */
    void isShowBindDialog(String token, String mobile);
}
