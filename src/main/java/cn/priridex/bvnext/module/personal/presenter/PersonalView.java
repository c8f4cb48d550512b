/*
 * Declares what a personal meetings screen must provide to its presenter. This covers showing
 * meeting lists and date-filtered lists, starting a meeting at once, and sharing or inviting by
 * WeChat, SMS, email, calendar or copy. It also reports meeting number and end time checks, lists
 * BV rooms, and supplies message texts and a Context. Every method is a callback or a getter, and
 * the interface keeps no state of its own.
 */
package cn.priridex.bvnext.module.personal.presenter;

import android.content.Context;

import cn.priridex.bvnext.entity.BvRoomsByConfNo;
import cn.priridex.bvnext.entity.InviteBvroomsBean;
import cn.priridex.bvnext.entity.Meeting;
import cn.priridex.bvnext.entity.MeetingInfo;
import cn.priridex.bvnext.module.base.BaseView;

import java.util.List;

public interface PersonalView extends BaseView {
    /**
     * 显示会议列表数据
     *
     * @param data
     */
    void showDataList(List<Meeting> data);
    /**
     * 立即开始
     *
     * @param meeting
     */
    void quickMeeting(Meeting meeting);

    /**
     * 显示日程共享对话框
     */
    void showShareDialog();

    /**
     * 查看会议号校验结果
     *
     * @param result
     */
    void checkMeetingNumberSuccess(boolean result);

    /**
     * 微信邀请
     *
     * @param meetingNumber
     */
    void invation_WX(String meetingNumber);

    /**
     * 短信邀请
     *
     * @param meetingNumber
     */
    void invation_SMS(String meetingNumber);

    /**
     * 邮件邀请
     *
     * @param meetingNumber
     */
    void invation_Email(String meetingNumber);

    /**
     * 添加到系统日程
     *
     * @param meetingNumber
     */
    void invation_addCalendar(String meetingNumber);

    /**
     * 复制会议号
     *
     * @param meetingNumber
     */
    void inbation_copy(String meetingNumber);

    /**
     * 根据时间获取会议列表更新底部TabBar数据
     *
     * @param data
     */
    void updateSelectedDateListView(List<Meeting> data);

    /**
     * Reports whether fetching the latest info for a meeting succeeded, together with that
     * meeting.
     */
    void requestLatestMeetingInfoCB(boolean success, Meeting meeting);

    /**
     * 获取应邀BV专网会议
     *
     * @param confList
     */
    void showgetInvitedBvRooms(List<InviteBvroomsBean> confList);

    /**
     * 根据会议号获取会议信息
     *
     * @param meetingInfo
     */
    void confInfoBymeetingNumber(MeetingInfo meetingInfo);

    void checkEndTimeSuccess();

    String getWXmessage();

    void removeCaledar(String confno, String startTime, String endTime);

    String getMeeting_ing_remove_failed();

    String getRequest_cancelMeeting_error();

    void showToastMeetingIsExpire(String s);

    void updateAppointedDates(List<String> mList);

    void showWebinarMeeting(List<BvRoomsByConfNo> data);

    Context getContext();

    /**
     * 是否显示BV会议按钮
     *
     * @param isShow
     */
    void showBvroomsBtn(boolean isShow);
}
