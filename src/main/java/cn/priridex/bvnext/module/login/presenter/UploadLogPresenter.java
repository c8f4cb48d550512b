/*
 * Uploads a user's problem report as a multipart POST carrying text fields and a zip file, and
 * reports success or failure to an UploadLogView. uploadUserLog builds the form and remembers the
 * file. HttpCallback reads the status from the reply and, on success, deletes that file before
 * telling the view.
 */
package cn.priridex.bvnext.module.login.presenter;

import android.util.Log;

import cn.priridex.bvnext.application.UserCache;
import cn.priridex.bvnext.common.util.GsonUtil;
import cn.priridex.bvnext.common.util.Logutil;
import cn.priridex.bvnext.entity.CountryCodeBean;
import cn.priridex.bvnext.module.base.BasePresenter;
import cn.priridex.bvnextsdk.listener.Constants;

import com.google.gson.Gson;
import com.prj.sdk.algo.MD5Tool;
import com.prj.sdk.util.DateUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class UploadLogPresenter extends BasePresenter {
    UploadLogView uploadLogView;
    /**
     * Holds the file from the latest uploadUserLog call so the response handler can delete it; a
     * later call replaces it.
     */
    private File zipFile;

    public UploadLogPresenter(UploadLogView uploadLogView) {
        this.uploadLogView = uploadLogView;
    }

    public void uploadUserLog(String content, String ocetim, String contact, File zipFile) {
        Map<String, String> params = new HashMap<String, String>();
        // The login name is "and_" followed by today's date text from DateUtil, and it also seeds
        // the token hash.
        String loginName = "and_" + DateUtil.getTodayStr2();
        long timeStamp = System.currentTimeMillis();
        params.put("loginName", loginName);
        params.put("content", content);
        params.put("occTime", ocetim);
        params.put("contact", contact);
        params.put("token", MD5Tool.getMD5(loginName + "|TOKEN_SALT_PLACEHOLDER|" + timeStamp));
        params.put("timeStamp", timeStamp + "");
        this.zipFile =zipFile;
        OkHttpUtils.post()
                .addFile("logFile", zipFile.getName() + ".zip", zipFile)
                .url(UserCache.getInstance().getBaseUrl() + "/appapi/uploadUserLog")
                .params(params)
                .id(71)
                .build().execute(new HttpCallback());

    }

    public class HttpCallback extends StringCallback {

        @Override
        public void onError(Call call, Exception e, int id) {
            Log.i("","");

        }

        @Override
        public void onResponse(String response, int id) {
            Log.e(TAG, response);
            // Malformed JSON goes only to onError, so the view gets no callback in that case.
            if (GsonUtil.isInvalidJson(response)) {
                onError(null, null, id);

                return;
            }
            if (id == 71) {
                Gson gson = new Gson();
                CountryCodeBean countryCodeBean = gson.fromJson(response, CountryCodeBean.class);
                if (countryCodeBean.getStatus() == Constants.JSON_RESULT_SUCCESS) {
                    // The view is told of success even if deletion fails or the file is already
                    // gone.
                    if (zipFile.exists() && zipFile.delete()) {
                        Logutil.logi(TAG, "压缩文件删除成功");
                    }
                    uploadLogView.uploadLogisSuccessed(true);
                } else {
                    uploadLogView.uploadLogisSuccessed(false);
                }
            }
        }
    }

}
