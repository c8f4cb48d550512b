/*
 * Asks the server whether a mobile number is bound to an account and fetches the list of country
 * codes, passing results to a RetrievePasswordView. Both requests share one HttpCallback type, and
 * the numeric id given to each request (57 for the bind check, 65 for country codes) is what
 * onResponse uses to pick the parser and the view method.
 */
package cn.priridex.bvnext.module.login.presenter;

import android.util.Log;

import cn.priridex.bvnext.common.util.GsonUtil;
import cn.priridex.bvnext.common.util.HttpConnectUtil;
import cn.priridex.bvnext.entity.BindPhonInfoBean;
import cn.priridex.bvnext.entity.CountryCodeBean;
import cn.priridex.bvnext.module.base.BasePresenter;
import cn.priridex.bvnext.module.login.activity.RetrievePasswordActivity;
import cn.priridex.bvnextsdk.listener.Constants;

import com.google.gson.Gson;
import com.prj.sdk.algo.MD5Tool;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class RetrievePasswordPresenter extends BasePresenter {

    private RetrievePasswordView view;
    public RetrievePasswordPresenter(RetrievePasswordView view)
    {
        this.view = view;
    }

    /*
  检查手机号是否绑定
   */
    public void getBindUserByMobile(String mobile, String countryCode){
        Map<String, String> params  = new HashMap<String, String>();

        long timeStamp = System.currentTimeMillis();
        params.put("mobile",mobile);
        params.put("token", MD5Tool.getMD5(mobile + "|TOKEN_SALT_PLACEHOLDER|" + timeStamp));
        params.put("timeStamp", timeStamp + "");
        params.put("countryCode",countryCode);
        Log.e("God", "pamrms值++++" + params.toString());
        HttpConnectUtil.request(RetrievePasswordActivity.class.getName(),params, 57,new HttpCallback());
    }
    //获取国家码
    public void getAllCountryCode(){
        Map<String, String> params  = new HashMap<String, String>();

        Log.e("God", "pamrms值++++" + params.toString());
        HttpConnectUtil.request(RetrievePasswordActivity.class.getName(),params,65,new HttpCallback());
    }

    public class HttpCallback extends StringCallback {

        @Override
        public void onError(Call call, Exception e, int id) {
        }

        @Override
        public void onResponse(String response, int id) {
            Log.e(TAG, response);
            // Any reply that is not valid JSON becomes error 403 on the view before either branch
            // parses it.
            if(GsonUtil.isInvalidJson(response)){
                view.showError(403, null, null);
                onError(null,null,id);
                return;
            }

            if (id == 57) {

                Gson gson = new Gson();
                BindPhonInfoBean bindPhonInfoBean = gson.fromJson(response,BindPhonInfoBean.class);
                if(bindPhonInfoBean.getStatus() == Constants.JSON_RESULT_SUCCESS ){
                    view.isBindPhone(true);
                }else {
                    view.isBindPhone(false);
                }
            }else if(id == 65){
                Gson gson = new Gson();
                CountryCodeBean countryCodeBean = gson.fromJson(response,CountryCodeBean.class);
                if(countryCodeBean.getStatus() == Constants.JSON_RESULT_SUCCESS ){
                    view.getAllCountryCode(countryCodeBean.getData());
                }
            }
        }
    }
}
