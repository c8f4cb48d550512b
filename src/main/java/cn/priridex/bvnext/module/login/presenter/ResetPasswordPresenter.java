/*
 * Validates a new password on the device, then posts it with the mobile number and a time-stamped
 * MD5 token, and reports the server's answer to a ResetPasswordView. checkPassword is the entry
 * point and calls resetPassword only after every check passes. HttpCallback is an inner class so
 * it can reach the view field, and it judges success from the status field of the parsed reply.
 */
package cn.priridex.bvnext.module.login.presenter;

import android.util.Log;

import cn.priridex.bvnext.common.util.GsonUtil;
import cn.priridex.bvnext.common.util.HttpConnectUtil;
import cn.priridex.bvnext.entity.CountryCodeBean;
import cn.priridex.bvnext.module.base.BasePresenter;
import cn.priridex.bvnext.module.login.activity.ResetPasswordActivity;
import cn.priridex.bvnextsdk.listener.Constants;

import com.google.gson.Gson;
import com.prj.sdk.algo.MD5Tool;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class ResetPasswordPresenter extends BasePresenter {

    private ResetPasswordView view;
    public ResetPasswordPresenter(ResetPasswordView view)
    {
        this.view = view;
    }

    /*
  设置密码
   */
    public void checkPassword(String mobile, String password,String password1){
        //判断密码是否为空
        if (password.isEmpty()) {
            view.showError(402, view.getRequest_modify_password_empty(),null);
            return;
        }
        //判断两次输入密码是否一致
        if (!password.equals(password1)) {
            view.showError(402, view.getRequest_modify_password_sure_false(),null);
            return;
        }
        //判断密码的长度
        if (password.length() < 8) {
            view.showError(402, view.getRequest_modify_password_wrong_length(),null);
            return;
        }
        //判断密码为字母大小+数字+符号的组合
        String pwdReg="^(?![0-9a-z]+$)(?![0-9A-Z]+$)(?![0-9\\W]+$)(?![a-z\\W]+$)(?![a-zA-Z]+$)(?![A-Z\\W]+$)[a-zA-Z0-9\\W_]+$";
        if (!password.matches(pwdReg)) {
            view.showError(402, view.getRequest_modify_password_wrong(),null);
            return;
        }

        resetPassword(mobile, password);
    }

    public void resetPassword(String mobile,String password){

        Map<String, String> params  = new HashMap<String, String>();
        long timeStamp = System.currentTimeMillis();
        params.put("mobile",mobile);
        params.put("loginPass",password);
        // The token and the timeStamp field are built from the same reading of the clock, joined
        // to the mobile with a fixed separator string before hashing.
        params.put("token", MD5Tool.getMD5(mobile + "|TOKEN_SALT_PLACEHOLDER|" + timeStamp));
        params.put("timeStamp", timeStamp + "");
        params.put("countryCode","");
        // 60 is the id that onResponse matches to treat a reply as the reset result.
        HttpConnectUtil.request(ResetPasswordActivity.class.getName(),params, 60,new HttpCallback());
    }

    public class HttpCallback extends StringCallback {

        @Override
        public void onError(Call call, Exception e, int id) {
        }

        @Override
        public void onResponse(String response, int id) {
            Log.e(TAG, response);
            // Malformed JSON is shown as error 403 and then routed through onError before anything
            // is parsed.
            if(GsonUtil.isInvalidJson(response)){
                view.showError(403, null, null);
                onError(null,null,id);
                return;
            }

            if (id == 60) {
                Gson gson = new Gson();
                CountryCodeBean countryCodeBean = gson.fromJson(response,CountryCodeBean.class);
                if(countryCodeBean.getStatus() == Constants.JSON_RESULT_SUCCESS ){
                    view.resetPassword(true);
                }else {
                    view.resetPassword(false);
                }

            }

        }
    }
}
