/*
 * Runs the two SMS steps of password recovery: sending a code to a mobile number, then checking
 * the code the user entered against the code id the server returned. sendSmsByPhone must succeed
 * first, because the id it hands to the view is what checkSmsCodeByPhone sends back as smsCodeId.
 * Both requests use the shared HttpCallback, told apart by ids 58 and 59.
 */
package cn.priridex.bvnext.module.login.presenter;

import android.util.Log;

import cn.priridex.bvnext.common.util.GsonUtil;
import cn.priridex.bvnext.common.util.HttpConnectUtil;
import cn.priridex.bvnext.entity.SMSInfoBean;
import cn.priridex.bvnext.module.base.BasePresenter;
import cn.priridex.bvnext.module.login.activity.RetrievePasswordVerificationCodeActivity;
import cn.priridex.bvnextsdk.listener.Constants;

import com.google.gson.Gson;
import com.prj.sdk.algo.MD5Tool;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class VerificationCodePresenter extends BasePresenter {

    private VerificationCodeView view;
    public VerificationCodePresenter(VerificationCodeView view)
    {
        this.view = view;
    }


    public void sendSmsByPhone(String mobile) {
        Map<String, String> params  = new HashMap<String, String>();

        long timeStamp = System.currentTimeMillis();
        params.put("mobile",mobile);
        // bizType tags the code request with the reset_password purpose.
        params.put("bizType","reset_password");
        params.put("token", MD5Tool.getMD5(mobile + "|TOKEN_SALT_PLACEHOLDER|" + timeStamp));
        params.put("timeStamp", timeStamp + "");
        params.put("countryCode","");
        Log.e("God", "pamrms值++++" + params.toString());
        HttpConnectUtil.request(RetrievePasswordVerificationCodeActivity.class.getName(),params, 58,new HttpCallback());
    }

    public void checkSmsCodeByPhone(String SessionId,String checkCode){

        Map<String, String> params  = new HashMap<String, String>();
        long timeStamp = System.currentTimeMillis();
        params.put("smsCodeId",SessionId);
        params.put("smsCode",checkCode);
        // Unlike the send request, this token is hashed from the entered code rather than the
        // mobile, with the same separator and timestamp.
        params.put("token", MD5Tool.getMD5(checkCode + "|TOKEN_SALT_PLACEHOLDER|" + timeStamp));
        params.put("timeStamp", timeStamp + "");
        params.put("countryCode","");
        Log.e("God", "pamrms值++++" + params.toString());
        HttpConnectUtil.request(RetrievePasswordVerificationCodeActivity.class.getName(),params, 59,new HttpCallback());
    }


    public class HttpCallback extends StringCallback {

        @Override
        public void onError(Call call, Exception e, int id) {
        }

        @Override
        public void onResponse(String response, int id) {
            Log.e(TAG, response);
            // Malformed JSON is shown as error 403 before either id is checked.
            if(GsonUtil.isInvalidJson(response)){
                view.showError(403, null, null);
                onError(null,null,id);
                return;
            }

            if (id == 58) {

                Gson gson = new Gson();
                SMSInfoBean sMSInfoBean = gson.fromJson(response,SMSInfoBean.class);
                if(sMSInfoBean.getStatus() == Constants.JSON_RESULT_SUCCESS ){
                    // The numeric code id is turned into a String by concatenation; on a failed
                    // status the view gets no call, so no id is passed on.
                    view.sendSmsByPhone(sMSInfoBean.getSmsCodeId()+"");
                }
            }else if(id == 59){

                Gson gson = new Gson();
                SMSInfoBean sMSInfoBean = gson.fromJson(response,SMSInfoBean.class);
                // Only this step reports both outcomes, as true or false.
                if(sMSInfoBean.getStatus() == Constants.JSON_RESULT_SUCCESS ){
                    view.checkSmsCodeByPhone(true);
                }else {
                    view.checkSmsCodeByPhone(false);
                }
            }
        }
    }
}
