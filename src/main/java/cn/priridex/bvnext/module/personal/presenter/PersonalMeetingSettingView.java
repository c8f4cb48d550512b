/*
 * Contract for the personal meeting settings screen: it supplies form values, error texts and a
 * Context for picking message language, and it receives the loaded Meeting and the save result.
 */
package cn.priridex.bvnext.module.personal.presenter;

import android.content.Context;

import cn.priridex.bvnext.entity.Meeting;
import cn.priridex.bvnext.module.base.BaseView;

public interface PersonalMeetingSettingView extends BaseView {

    void personalMeetingSettingSuccess();

    int getFrontBeforeHost();

    String getPassword();

    void resetMsg(Meeting meeting);

    String getRequest_modify_meeting_falied();

    String getRequest_modify_meeting_success();

    String getRequset_hostKey_null();

    Context getcurContext();
}
