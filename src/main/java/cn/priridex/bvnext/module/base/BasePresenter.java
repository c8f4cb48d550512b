/*
 * Shared base for presenters: small predicates turn a numeric response code, sometimes with a
 * message, into one yes/no outcome, and getRequestBasicInfo builds the loginName, token and
 * timeStamp parameters every request carries. The token is an MD5 digest of the cached login name,
 * password and a fresh timestamp, so the digest and the plain timestamp must come from one call.
 * checkUpdate is the only instance state and is set through checkedUpdate.
 */
package cn.priridex.bvnext.module.base;

import cn.priridex.bvnext.application.UserCache;
import cn.priridex.bvnextsdk.listener.Constants;

import com.prj.sdk.algo.MD5Tool;
import com.prj.sdk.util.DateUtil;
import com.prj.sdk.util.StringUtil;

import java.util.HashMap;
import java.util.Map;

public class BasePresenter {

    protected static final String TAG = BasePresenter.class.getCanonicalName();

    public static final String authKey = "YOUR_AUTH_KEY";

    public static final String appName = "cn.priridex.bizconfvc";

    public static final String checkIstimeOnKey = "YOUR_AUTH_KEY";

    public static final String checkMeetingNumberKey = "YOUR_MEETING_NUMBER_KEY";

    protected static final String SYSTEMNAME = "android";

    /**
     * Holds the last value passed to checkedUpdate and stays null until that call.
     */
    protected Boolean checkUpdate;

    /**
     * 密码修改过做单独提示
     */
    protected boolean isPasswordChanged (int responseCode) {
        if (responseCode == 102) {// 密码已经被修改
            return true;
        }
        return false;
    }

    /**
     * 登录失败单独提示
     */
    protected boolean isLoginFalied (int responseCode) {
        if (responseCode == 107) {// 登陆失败
            return true;
        }
        return false;
    }

    protected boolean isResponseSuccess(int responseCode, String msg) {
        if (responseCode == Constants.JSON_RESULT_SUCCESS) {
            return true;
        }
        return false;
    }


    protected boolean isResponseSuccessRemove(int responseCode, String msg) {
        if (responseCode == Constants.JSON_RESULT_SUCCESS) {
            return true;
        }
        return false;
    }

    /**
     * 判断请求是否成功
     */
    protected boolean isResponseCodeSuccess (int responseCode) {
        return responseCode == Constants.JSON_RESULT_SUCCESS;
    }

    protected boolean isResponseMeetingIngFailed (int responseCode) {
        if (responseCode == 206) {
            return true;
        }
        return false;
    }

    protected boolean isResponseLoginFiledLocking (int responseCode) {
        if (responseCode == 108) {
            return true;
        }
        return false;
    }

    protected boolean isAccountExpired(int responseCode) {
        if (responseCode == 301) {// 帐号已过期
            return true;
        }
        return false;
    }

    /**
     * Stores the flag in checkUpdate and hands the same value back, so a caller can record and
     * test it in one expression.
     */
    protected Boolean checkedUpdate(Boolean checked) {
        this.checkUpdate = checked;
        return checked;
    }

    /**
     * True only when meeting is non-empty and exactly "true" and the code equals
     * Constants.JSON_RESULT_SUCCESS; "TRUE", or a success code with an empty meeting, both give
     * false.
     */
    protected boolean isUpdateSuccess (int responseCode, String meeting) {
        if (!StringUtil.isEmpty(meeting)
                && meeting.equals("true")
                && responseCode == Constants.JSON_RESULT_SUCCESS) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Code 202 alone is not enough: an empty msg makes this false.
     */
    protected boolean isTimeConflict(int responseCode, String msg) {
        if (!StringUtil.isEmpty(msg)
                && responseCode == 202) { // 时间冲突
            return true;
        }
        return false;
    }

    /**
     * 每次调用接口公用参数
     */
    protected synchronized Map<String, String> getRequestBasicInfo () {
        // Taken once and used for both the token and the timeStamp entry, so the two always match.
        String timeStamp = DateUtil.getTimeStamp();
        Map<String, String> map = new HashMap<>();
        map.put("loginName", UserCache.getInstance().getLoginName());
        map.put("token", getToken(timeStamp));
        map.put("timeStamp", timeStamp);
        return map;
    }

    /**
     * 生成token
     * @param timeStamp
     * 时间戳
     */
    protected synchronized String getToken (String timeStamp) {
        // The digest input joins name, password and timestamp with "|"; for name u1, password p
        // and timestamp T it is the MD5 of "u1|p|T".
        String token = UserCache.getInstance().getLoginName() + "|" + UserCache.getInstance().getLoginPassword() + "|" + timeStamp;
        return MD5Tool.getMD5(token);
    }
}
