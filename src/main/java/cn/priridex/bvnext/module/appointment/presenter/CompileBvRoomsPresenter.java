/*
 * Loads, lists and deletes the BV rooms attached to one conference and reports the outcome to a
 * CompileWebinarMeetingView. Each request method adds the login name, a token made from the
 * caller's timestamp and the conference number to the basic fields, then tags the call with id 33,
 * 34 or 35. The shared HttpCallback decodes the reply by that id: lists for 33 and 34, a plain
 * string payload for 35. Failures of 33 and 34 raise error code 403 with the server message, while
 * deletion calls the view only on success.
 */
package cn.priridex.bvnext.module.appointment.presenter;

import android.util.Log;

import cn.priridex.bvnext.application.UserCache;
import cn.priridex.bvnext.common.util.GsonResponseParser;
import cn.priridex.bvnext.common.util.GsonUtil;
import cn.priridex.bvnext.common.util.HttpConnectUtil;
import cn.priridex.bvnext.common.util.TempUtil;
import cn.priridex.bvnext.entity.BvRoomsByConfNo;
import cn.priridex.bvnext.entity.CommonResponse;
import cn.priridex.bvnext.entity.InviteBvroomsBean;
import cn.priridex.bvnext.module.base.BasePresenter;

import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;

/**
 * 编辑BVRoom接口
 */
public class CompileBvRoomsPresenter extends BasePresenter {
    /**
     * Receives results, dialog toggles and errors for all three requests.
     */
    private CompileWebinarMeetingView view;

    public CompileBvRoomsPresenter(CompileWebinarMeetingView view) {
        this.view = view;
    }




    /**
     * The caller supplies timeStamp, and the same value is used for the token and the timeStamp
     * field, so the token always matches the time that is sent.
     */
    public void getBVRoomsByConNo(String ConferenceId, String timeStamp) {
        Map<String, String> params = getRequestBasicInfo();
        params.put("loginName", UserCache.getInstance().getLoginName());
        params.put("token", getToken(timeStamp));
        params.put("timeStamp", timeStamp);
        params.put("confNo", ConferenceId);
        HttpConnectUtil.request(CompileBvRoomsPresenter.class.getName(), params, 33, new HttpCallback());
    }

    /**
     * 删除BVRoom
     */
    public void deleteBvrooms(String mConferenceId, String mTimeStamp, String mBvRoomsCode) {
        Map<String, String> params = getRequestBasicInfo();
        params.put("loginName", UserCache.getInstance().getLoginName());
        params.put("token", getToken(mTimeStamp));
        params.put("timeStamp", mTimeStamp);
        params.put("confNo", mConferenceId);
        params.put("registrationcodes", mBvRoomsCode);
        HttpConnectUtil.request(CompileBvRoomsPresenter.class.getName(), params, 35, new HttpCallback());
    }
    /**
     * Same fields as getBVRoomsByConNo, but id 34 routes the reply to showWebinarMeeting instead
     * of getBVRoomsByConfNo.
     */
    public void getInvitedBvRooms(String meetingNum, String timeStamp) {
        Map<String, String> param = getRequestBasicInfo();

        param.put("loginName", UserCache.getInstance().getLoginName());
        param.put("token", getToken(timeStamp));
        param.put("timeStamp", timeStamp);

        param.put("confNo", meetingNum);
        HttpConnectUtil.request(CompileBvRoomsPresenter.class.getName(), param, 34, new HttpCallback());
    }
    /**
     * Every request id shows the loading dialog before sending and hides it afterwards. onError
     * also hides it and reports the error to the view.
     */
    public class HttpCallback extends StringCallback {
        @Override
        public void onAfter(int id) {
            super.onAfter(id);
            view.dismissLoadingDialog();
        }

        @Override
        public void onBefore(Request request, int id) {
            super.onBefore(request, id);
            view.showLoadingDialog();
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            view.dismissLoadingDialog();
            view.showError(401, null, e);
        }

        @Override
        public void onResponse(String response, int id) {
            // Malformed JSON yields code 403 with no message before any id is checked.
            if (GsonUtil.isInvalidJson(response)) {
                view.showError(403, null, null);
                return;
            }
            // Each case parses its own payload type; the ids must match the ones given to
            // HttpConnectUtil in the request methods above.
            switch (id) {

                case 33:
                    //特殊处理了一下字符
                    String response_get_bv_rooms = TempUtil.replaceStrangeStrings(response);

                    // The cleaned text, not the raw response, is parsed; a success with null data
                    // notifies nothing.
                    CommonResponse<List<BvRoomsByConfNo>> bvRoomsResponse = new GsonResponseParser<List<BvRoomsByConfNo>>() {
                    }.parse(response_get_bv_rooms);
                    if (isResponseCodeSuccess(bvRoomsResponse.getStatus())) {
                        Log.e("God", "根据会议号获取可预约的BvRooms会议室资源" + response_get_bv_rooms);
                        if (bvRoomsResponse.getData() != null) {
                            // A raw List is passed, so element types are not checked at compile
                            // time and rely on the parser's type token.
                            List datas = bvRoomsResponse.getData();
                            //回调给界面
                            view.getBVRoomsByConfNo(datas);
                        }
                    } else {
                        // Only this branch checks for a password change, logging out before any
                        // error is shown.
                        if (isPasswordChanged(bvRoomsResponse.getStatus())) {
                            view.loginOut();
                            return;
                        }

                        //通知UI
                        view.showError(403, bvRoomsResponse.getMessage(), null);
                        break;

                    }
                    break;
                case 34:

                    //特殊处理了一下字符
                    String response_get_all_invited_bv_rooms = TempUtil.replaceStrangeStrings(response);

                    CommonResponse<List<InviteBvroomsBean>> bvRoomsResponse2 = new GsonResponseParser<List<InviteBvroomsBean>>() {
                    }.parse(response_get_all_invited_bv_rooms);
                    // On failure id 34 goes straight to showError without a password-change check.
                    if (isResponseCodeSuccess(bvRoomsResponse2.getStatus())) {
                        Log.e("God", "获取全部已邀请BVROOMS" + response_get_all_invited_bv_rooms);
                        if (bvRoomsResponse2.getData() != null) {
                            List datas = bvRoomsResponse2.getData();
                            //回调给界面
                            view.showWebinarMeeting(datas);
                        }
                    } else {

                        //通知UI
                        view.showError(403, bvRoomsResponse2.getMessage(), null);
                        break;
                    }
                    break;
                    case 35:

                        //特殊处理了一下字符
                        String response_delete_bvroom = TempUtil.replaceStrangeStrings(response);

                    // The delete reply carries a plain string payload; only the status is read,
                    // and a failed status reaches no view method.
                    CommonResponse<String> deleteBvRoomsResponse = new GsonResponseParser<String>() {
                    }.parse(response_delete_bvroom);
                    if (isResponseCodeSuccess(deleteBvRoomsResponse.getStatus())) {
                        //删除成功
                        view.deleteWebinar();
                    }

                    break;
                // Other ids fall through with no view update.
                default:
                    break;
            }
        }
    }
}
