/*
 * Contract between the meeting edit screen and MeetingEditPresenter. The presenter reads form
 * values, localized messages and contexts through it, and pushes loaded meeting data, the
 * remaining concurrency count, errors and edit success back. getContext is used only for the
 * language check on edit errors, and getCurContext is used to read the toast text for status 101.
 */
package cn.priridex.bvnext.module.personal.presenter;

import android.content.Context;

import cn.priridex.bvnext.entity.Meeting;
import cn.priridex.bvnext.module.base.BaseView;

public interface MeetingEditView extends BaseView {
    //并发余量（当前时间到会议期间）
    void updateConCurrenceMaxParties(long maxparties);

    int isDiyLive();

    void ordinaryPush(Meeting meeting);

    String getInterpretation();

    String getWaitingRoomState();

    //修改会议URL
    String getLiveStreamURL();

    //修改会议key
    String getLiveStreamKey();

    //修改会议SRC
    String getLivingUrl();

    Context getContext();

    String getPassword();

    /**
     * The booleans come from the meeting's "1"/"0" flags, with optionVideoParticipants inverted,
     * and startTime has already been converted to local time.
     */
    void resetTimePicker(String startTime, int duration, String confName,
                         Boolean optionJbh, Boolean optionVideoHost, Boolean optionVideoParticipants,
                         String password, String confNumParties, int confType, int beforeTime, int cycleId, String cycleTm);

    String getRequest_modify_meeting_success();

    String getRequest_modify_meeting_error();

    String getRequest_midify_meeting_time_early();

    String getRequest_modify_meeting_no_durations();

    String getRequest_modify_meeting_conflict();

    /**
     * Sent as the meetingAuthentication parameter with every edit request.
     */
    int getMeetingAuthenticationStatus();

    void showMeetingEditSuccess();

    Context getCurContext();
}
