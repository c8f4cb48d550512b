/*
 * Serves the incoming-call screen: one request fetches the caller's nickname and avatar by IM
 * account, another the details of the meeting they invite to. Both go through HttpConnectUtil with
 * the same HttpCallback class, and the request id, 42 or 61, tells onResponse which answer it
 * holds. Results reach the ReceiveTalkView only on success; failures are only logged.
 */
package cn.priridex.bvnext.im.activity.presenter;

import android.util.Log;

import cn.priridex.bvnext.common.util.GsonResponseParser;
import cn.priridex.bvnext.common.util.GsonUtil;
import cn.priridex.bvnext.common.util.HttpConnectUtil;
import cn.priridex.bvnext.entity.CommonResponse;
import cn.priridex.bvnext.entity.MeetingInfo;
import cn.priridex.bvnext.module.base.BasePresenter;
import cn.priridex.bvnextsdk.listener.Constants;

import com.google.gson.Gson;
import com.prj.sdk.algo.MD5Tool;
import com.prj.sdk.util.DateUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * 被呼叫界面：查询呼叫方的头像昵称，以及所邀请会议的信息
 */
public class ReceiveTalkPresenter extends BasePresenter {

    private ReceiveTalkView view;

    public ReceiveTalkPresenter(ReceiveTalkView view) {
        this.view = view;
    }

    /**
     * 根据IM账号获取头像和昵称
     *
     * @param account 呼叫方的IM账号
     */
    public void getImIcon(String account) {
        // The account is added to the basic parameters from getRequestBasicInfo, unlike the
        // meeting request, which builds its own map.
        Map<String, String> params = getRequestBasicInfo();
        params.put("account", account);
        HttpConnectUtil.request(ReceiveTalkPresenter.class.getName(), params, 42, new HttpCallback());
    }

    /**
     * 根据会议号获取会议相关信息
     */
    public void getConfInfoBymeetingNumber(String meetingNumber, String hostId) {
        Map<String, String> params = new HashMap<>();
        String timeStamp = DateUtil.getTimeStamp();
        params.put("hostId", hostId);
        params.put("meetingNumber", meetingNumber);
        // token is the MD5 of the meeting number, the host id, a fixed string and the same
        // timeStamp sent below, joined by |.
        params.put("token", MD5Tool.getMD5(meetingNumber + "|" + hostId + "|" + "YOUR_CONF_TOKEN_SECRET" + "|" + timeStamp));
        params.put("timeStamp", timeStamp);
        HttpConnectUtil.request(ReceiveTalkPresenter.class.getName(), params, 61, new HttpCallback());
    }

    public class HttpCallback extends StringCallback {

        @Override
        public void onError(Call call, Exception e, int id) {
            Log.e("God", "失败");
        }

        @Override
        public void onResponse(String response, int id) {
            // Blank, HTML or other non-JSON text is dropped silently, so the view hears nothing.
            if (GsonUtil.isInvalidJson(response)) {
                return;
            }
            if (id == 42) { // 头像昵称
                CommonResponse<ImIconModel> result = new GsonResponseParser<ImIconModel>() {
                }.parse(response);
                if (isResponseCodeSuccess(result.getStatus()) && result.getData() != null) {
                    view.showImIcon(result.getData());
                }
            } else if (id == 61) { // 会议信息
                // This answer has no envelope: MeetingInfo is read directly and carries its own
                // status.
                MeetingInfo meetingInfo = new Gson().fromJson(response, MeetingInfo.class);
                if (meetingInfo.getStatus() == Constants.JSON_RESULT_SUCCESS) {
                    view.confInfoBymeetingNumber(meetingInfo);
                }
            }
        }
    }
}
