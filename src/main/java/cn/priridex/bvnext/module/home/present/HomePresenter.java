/*
 * Checks for an app update. checkUpdate sends the platform, package name and version number under
 * request id 23, and HttpCallback parses the reply into a VersionModel. A successful result is
 * stored and pushed to HomeView.showUpdateSuccess. getVersionModel returns the last stored model.
 */
package cn.priridex.bvnext.module.home.present;

import android.util.Log;

import cn.priridex.bvnext.common.util.GsonResponseParser;
import cn.priridex.bvnext.common.util.GsonUtil;
import cn.priridex.bvnext.common.util.HttpConnectUtil;
import cn.priridex.bvnext.entity.CommonResponse;
import cn.priridex.bvnext.entity.VersionModel;
import cn.priridex.bvnext.module.base.BasePresenter;

import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;

public class HomePresenter extends BasePresenter {
    private HomeView view;

    public HomePresenter(HomeView view) {
        this.view = view;
    }
    /**
     * Null until an update check succeeds.
     */
    private VersionModel versionModel;
    /**
     * 检验软件更新
     *
     * @param version
     */
    public void checkUpdate(String version) {
        Map<String, String> params = new HashMap<>();
        params.put("systemName", "android");
        params.put("productName", "cn.priridex.bizconfvc");
        // Sends everything after the first 'V': for example 'V2.3.1' gives '2.3.1'. With no 'V',
        // indexOf returns -1, so the whole string is kept.
        params.put("versionId", version.substring(version.indexOf("V") + 1));
        Log.e("God", "pamrms值" + params.toString());
        HttpConnectUtil.request(HomePresenter.class.getName(), params, 23, new HttpCallback());
    }

    public class HttpCallback extends StringCallback {


        /**
         * 开始请求
         *
         * @param request
         * @param id
         */
        @Override
        public void onBefore(Request request, int id) {

        }

        /**
         * 请求结束
         *
         * @param id
         */
        @Override
        public void onAfter(int id) {

        }

        /**
         * 请求失败
         *
         * @param call
         * @param e
         * @param id
         */
        @Override
        public void onError(Call call, Exception e, int id) {
            Log.e("God", "失败");
        }

        /**
         * 请求成功回调
         *
         * @param response
         * @param id
         */
        @Override
        public void onResponse(String response, int id) {
            // Unlike the quick-meeting presenter, invalid JSON is ignored without informing the
            // view.
            if (GsonUtil.isInvalidJson(response)) {
                return;
            }
            switch (id) {
                case 23://检查更新
                    // An empty data payload is reported through checkedUpdate(false), the same as
                    // a failed status below.
                    if (GsonUtil.isEmptyData(response)) {
                        checkedUpdate(false);
                        return;
                    }
                    GsonResponseParser<VersionModel> updateParser = new GsonResponseParser<VersionModel>() {
                    };
                    CommonResponse updateResult = updateParser.parse(response);
                    // Success depends on both the status and the result field.
                    if (isUpdateSuccess(updateResult.getStatus(), updateResult.getResult())) {
                        //检查更新成功
                        Log.e("God", "成功返回" + response);
                        VersionModel versionModel = (VersionModel) updateResult.getData();
                        setVersionModel(versionModel);
                    }else{
                        Log.e("God", "失败返回" + response);
                        checkedUpdate(false);
                    }
                    break;
            }
        }
    }

    /**
     * Stores the model before notifying the view, so getVersionModel already returns it during
     * showUpdateSuccess.
     */
    private void setVersionModel(VersionModel versionModel) {
        this.versionModel = versionModel;
        view.showUpdateSuccess(versionModel);
    }

    public VersionModel getVersionModel() {
        return versionModel;
    }
}
