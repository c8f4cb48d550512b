/*
 * Sends the three requests of phone binding (SMS code, code check, bind) and turns each reply into
 * one call on a BindMobileVerificationCodeView. Each request passes this class's name to
 * HttpConnectUtil together with a number (58, 59, 611). HttpCallback.onResponse switches on that
 * number to pick the view method. Nothing here enforces the order of the steps; the caller
 * supplies the smsCodeId returned by the first step to the second.
 */
package cn.priridex.bvnext.module.home.present;

import android.util.Log;

import cn.priridex.bvnext.common.util.GsonUtil;
import cn.priridex.bvnext.common.util.HttpConnectUtil;
import cn.priridex.bvnext.entity.SMSInfoBean;
import cn.priridex.bvnext.module.base.BasePresenter;
import cn.priridex.bvnextsdk.listener.Constants;

import com.google.gson.Gson;
import com.prj.sdk.algo.MD5Tool;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * 绑定手机号：发送验证码、校验验证码、绑定
 */
public class BindMobileVerificationCodePresenter extends BasePresenter {

    private BindMobileVerificationCodeView view;

    public BindMobileVerificationCodePresenter(BindMobileVerificationCodeView view) {
        this.view = view;
    }

    public void sendSmsByPhone(String mobile) {
        Map<String, String> params = new HashMap<String, String>();
        // One timeStamp is read and used both inside the token and as the timeStamp parameter, so
        // the two always agree.
        long timeStamp = System.currentTimeMillis();
        params.put("mobile", mobile);
        params.put("bizType", "bind_mobile");
        // The token is the MD5 of the mobile, a fixed text and the time stamp, joined with '|'.
        params.put("token", MD5Tool.getMD5(mobile + "|TOKEN_SALT_PLACEHOLDER|" + timeStamp));
        params.put("timeStamp", timeStamp + "");
        params.put("countryCode", "");
        HttpConnectUtil.request(BindMobileVerificationCodePresenter.class.getName(), params, 58, new HttpCallback());
    }

    public void checkSmsCodeByPhone(String smsCodeId, String smsCode) {
        Map<String, String> params = new HashMap<String, String>();
        long timeStamp = System.currentTimeMillis();
        params.put("smsCodeId", smsCodeId);
        params.put("smsCode", smsCode);
        // Here the token is built from the typed code instead of a mobile; smsCodeId is sent but
        // is not part of it.
        params.put("token", MD5Tool.getMD5(smsCode + "|TOKEN_SALT_PLACEHOLDER|" + timeStamp));
        params.put("timeStamp", timeStamp + "");
        params.put("countryCode", "");
        HttpConnectUtil.request(BindMobileVerificationCodePresenter.class.getName(), params, 59, new HttpCallback());
    }

    /**
     * 绑定手机号：账号以登录名和登录时返回的密码表明身份
     */
    public void bindMobile(String mobile, String loginName, String loginPass) {
        Map<String, String> params = new HashMap<String, String>();
        long timeStamp = System.currentTimeMillis();
        params.put("mobile", mobile);
        params.put("loginName", loginName);
        // Unlike the two SMS requests, this one carries no token; the login name and password
        // identify the account.
        params.put("loginPass", loginPass);
        params.put("timeStamp", timeStamp + "");
        params.put("countryCode", "");
        HttpConnectUtil.request(BindMobileVerificationCodePresenter.class.getName(), params, 611, new HttpCallback());
    }

    public class HttpCallback extends StringCallback {

        @Override
        public void onError(Call call, Exception e, int id) {
            // A transport failure in any of the three requests ends in the same showError call.
            view.showError(401, null, e);
        }

        @Override
        public void onResponse(String response, int id) {
            Log.e(TAG, "bind mobile response " + id);
            // Text that isn't valid JSON is rejected before Gson runs, so fromJson below only sees
            // well-formed input.
            if (GsonUtil.isInvalidJson(response)) {
                view.showError(403, null, null);
                return;
            }
            SMSInfoBean bean = new Gson().fromJson(response, SMSInfoBean.class);
            if (id == 58) {
                // For the send step, only a success status reaches the view, carrying the id of
                // the code; any other status produces no view call.
                if (bean.getStatus() == Constants.JSON_RESULT_SUCCESS) {
                    view.sendSmsByPhone(bean.getSmsCodeId());
                }
            } else if (id == 59) {
                // The check and bind steps always reach the view, as a success flag.
                view.checkSmsCodeByPhone(bean.getStatus() == Constants.JSON_RESULT_SUCCESS);
            } else if (id == 611) {
                view.bindMobile(bean.getStatus() == Constants.JSON_RESULT_SUCCESS);
            }
        }
    }
}
