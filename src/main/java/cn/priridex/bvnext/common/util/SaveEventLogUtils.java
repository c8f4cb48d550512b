/*
 * Reports a user action to the server. saveEventLogs builds a form map of user, token, app and
 * device fields plus the event type and detail. It sends the map through HttpConnectUtil with
 * request code 46 and logs either outcome through Logutil. The single instance comes from the
 * Inner holder class, which is created on the first getInstance call.
 */
package cn.priridex.bvnext.common.util;

import android.text.TextUtils;

import cn.priridex.bvnext.application.UserCache;
import cn.priridex.bvnext.im.utils.CommonUtils;

import com.prj.sdk.util.DateUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * @Description: 用户行为事件统计
 */

public class SaveEventLogUtils {

    private SaveEventLogUtils() {
    }

    private static class Inner {
        private final static SaveEventLogUtils instance = new SaveEventLogUtils();
    }

    public static SaveEventLogUtils getInstance() {
        return Inner.instance;
    }

    /**
     * 行为事件统计
     */
    public void saveEventLogs(final String eventType, final String eventDetail) {
        // A null or empty detail sends nothing, and eventType is not checked.
        if (TextUtils.isEmpty(eventDetail)){
            return;
        }
        Map<String, String> map = new HashMap<>();
        // The same timestamp is both sent and used to derive the token, so the two match within a
        // request.
        String timeStamp = DateUtil.getTimeStamp();
        map.put("loginName", UserCache.getInstance().getLoginName());
        map.put("token", CommonUtils.getToken(timeStamp));
        map.put("timeStamp", timeStamp);
        map.put("appName", "BVPro");
        map.put("appVersion", CommonUtils.getAppVersion());
        map.put("eventDetail",eventDetail);
        map.put("eventType",eventType);
        map.put("device", CommonUtils.getDeviceName());
        map.put("system", CommonUtils.getAndroidSystem());
        map.put("outlookVersion", "");
        HttpConnectUtil.request(SaveEventLogUtils.class.getName(), map, 46, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Logutil.logi("IMMessage","功能模块行为统计：onError");
            }

            @Override
            public void onResponse(String response, int id) {
                Logutil.logi("IMMessage","功能模块行为统计：行为具体统计"+response.toString() +"\n"+" eventType="+eventType+"\n"+" eventDetail="+eventDetail);
            }
        });

    }
}
