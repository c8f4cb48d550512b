/*
 * Loads and saves the user's personal meeting settings through two server requests, told apart by
 * the ids 2 (load) and 22 (save). serverGetMeetingMsg and MeetingEdit each build a parameter map
 * from the base request info, add the meeting number held in UserCache, and hand it to
 * HttpConnectUtil with a new HttpCallback. The callback shows a loading dialog around both
 * requests and parses the JSON reply by id. It then reports back through the view with the loaded
 * Meeting, a save success, a forced logout, or an error or info code.
 */
package cn.priridex.bvnext.module.personal.presenter;

import android.text.TextUtils;
import android.util.Log;

import cn.priridex.bvnext.application.UserCache;
import cn.priridex.bvnext.common.util.GsonResponseParser;
import cn.priridex.bvnext.common.util.GsonUtil;
import cn.priridex.bvnext.common.util.HttpConnectUtil;
import cn.priridex.bvnext.common.util.SystemUtil;
import cn.priridex.bvnext.entity.CommonResponse;
import cn.priridex.bvnext.entity.Meeting;
import cn.priridex.bvnext.entity.User;
import cn.priridex.bvnext.module.base.BasePresenter;

import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;

public class PersonalMeetingSettingPresenter extends BasePresenter {

    private PersonalMeetingSettingView view;

    public PersonalMeetingSettingPresenter(PersonalMeetingSettingView view) {
        this.view = view;
    }

    /**
     * Entry point for saving: the meeting number comes from UserCache and the other two values
     * come from the view's form.
     */
    public void MeetingEdit() {
        // Without a meeting number nothing is sent; the view gets code 402 with its own failure
        // text instead.
        if (UserCache.getInstance().getPmiId() == null) {
            view.showInfo(402, view.getRequest_modify_meeting_falied());
            return;
        }
        serverMeetingSetting(UserCache.getInstance().getPmiId(),
                view.getFrontBeforeHost(), view.getPassword());
    }

    /*获取个人会议设置页面信息*/
    public void serverGetMeetingMsg() {
        Map<String, String> params = getRequestBasicInfo();
        params.put("meetingNumber", UserCache.getInstance().getPmiId());
        // Id 2 marks this as the load request; HttpCallback uses it to show the dialog and to
        // parse the reply as a Meeting.
        HttpConnectUtil.request(PersonalMeetingSettingPresenter.class.getName(),
                params, 2, new HttpCallback());
    }

    /*个人会议页面设置*/
    private void serverMeetingSetting(String meetingNumber,
                                      int frontBeforeHost,
                                      String password) {
        Map<String, String> params = getRequestBasicInfo();
        params.put("meetingNumber", meetingNumber);
        params.put("password", password);
        // The int is sent as text, so 1 becomes "1".
        params.put("optionJbh", frontBeforeHost + "");
        // Id 22 marks the save request, whose reply is parsed as a User.
        HttpConnectUtil.request(PersonalMeetingSettingPresenter.class.getName(),
                params, 22, new HttpCallback());
    }

    private Boolean optionJbh;

    private String hostKey;

    public Boolean getOptionJbh() {
        return optionJbh;
    }

    public void setOptionJbh(Boolean optionJbh) {
        this.optionJbh = optionJbh;
    }

    public String getHostKey() {
        return hostKey;
    }

    public void setHostKey(String hostKey) {
        this.hostKey = hostKey;
    }

    public class HttpCallback extends StringCallback {
        @Override
        public void onBefore(Request request, int id) {
            // Both known ids get the same loading dialog; any other id leaves the UI alone.
            switch (id) {
                case 2:
                    view.showLoadingDialog();
                    break;
                case 22:
                    view.showLoadingDialog();
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onAfter(int id) {
            switch (id) {
                case 2:
                    view.dismissLoadingDialog();
                    break;
                case 22:
                    view.dismissLoadingDialog();
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            // A failed call dismisses the dialog itself and passes the exception to the view under
            // code 401.
            view.dismissLoadingDialog();
            view.showError(401, null, e);
        }

        @Override
        public void onResponse(String response, int id) {
            // A reply that is not valid JSON stops here with code 403, before any parsing.
            if (GsonUtil.isInvalidJson(response)) {
                view.showError(403, null, null);
                return;
            }
            switch (id) {
                case 2:
                    // The empty anonymous subclass keeps Meeting as its generic type argument,
                    // which the parser can then read by reflection.
                    CommonResponse<Meeting> createMeetingResult = new
                            GsonResponseParser<Meeting>() {
                            }.parse(response);
                    // Success hands the loaded meeting to the view, a changed password logs the
                    // user out, and any other status is only logged.
                    if (isResponseSuccess(createMeetingResult.getStatus(), createMeetingResult.getMessage())) {
                        Log.e("God", "获取信息成功" + response);
                        view.resetMsg(createMeetingResult.getData());
                    } else if (isPasswordChanged(createMeetingResult.getStatus())) {
                        view.loginOut();
                        break;
                    } else {
                        Log.e("God", "获取信息失败" + response);
                    }
                    break;
                case 22:
                    CommonResponse<User> modifyMeetingSettingResult = new
                            GsonResponseParser<User>() {
                            }.parse(response);
                    Log.e("God", "成功返回" + response);
                    if (isResponseSuccess(modifyMeetingSettingResult.getStatus(),
                            modifyMeetingSettingResult.getMessage())) {
                        view.personalMeetingSettingSuccess();
                    } else if (isPasswordChanged(modifyMeetingSettingResult.getStatus())) {
                        view.loginOut();
                        break;
                    } else {
                        // Failure text is localized only when both the Chinese and English
                        // messages are present. A Chinese locale gets the Chinese one, and a null
                        // context falls back to English; otherwise the plain message is shown
                        // under code 407.
                        if (!TextUtils.isEmpty(modifyMeetingSettingResult.getMessageCH())
                                && !TextUtils.isEmpty(modifyMeetingSettingResult.getMessageEN())) {
                            if (view.getcurContext() != null && SystemUtil.isZh(view.getcurContext())) {
                                view.showInfo(400, modifyMeetingSettingResult.getMessageCH());
                            } else {
                                view.showInfo(400, modifyMeetingSettingResult.getMessageEN());
                            }
                        } else {
                            view.showInfo(407,
                                    modifyMeetingSettingResult.getMessage());
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
