/*
 * Callbacks that JoinPresenter uses to report join checks, meeting details and a not-yet-started
 * time back to the screen.
 */
package cn.priridex.bvnext.module.home.present;

import cn.priridex.bvnext.entity.MeetingInfo;
import cn.priridex.bvnext.module.base.BaseView;

public interface JoinView extends BaseView {

    void checkMeetingNumberSuccess(boolean entity);

    void checkMeetingInfoNotOpen(String data);

    void confInfoBymeetingNumber(MeetingInfo data);

    void showToastMeetingIsExpire(String data);
}
