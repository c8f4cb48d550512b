/*
 * Screen callbacks that FastStartMeetingPresenter calls with parsed server results for room
 * parties, available rooms, instant-meeting booking, meeting-number checks, conference info and
 * remaining concurrent parties.
 */
package cn.priridex.bvnext.module.home.present;

import android.content.Context;

import cn.priridex.bvnext.entity.AvailableRoomsBean;
import cn.priridex.bvnext.entity.Meeting;
import cn.priridex.bvnext.entity.MeetingInfo;
import cn.priridex.bvnext.module.base.BaseView;

import java.util.ArrayList;

public interface FastStartMeetingView extends BaseView {
    void checkEndTimeSuccess();

    void checkMeetingNumberSuccess(boolean isTime);

    void showRoomNumParties(String numParties);

    void showAvaiableRoomParties(String num_partis,String num_counts,ArrayList<AvailableRoomsBean.NumPartiesBean> numParties);

    void appointmentMeetingSuccess(Meeting meeting);

    void showAppointErrorDialogExclisive();

    void showAppointErrorDialogShare();

    void meetingConflict();
    void showToastMeetingIsExpire(String msg);
    void confInfoBymeetingNumber(MeetingInfo meetingInfo);
    /**
     * Receives the remaining concurrent parties count from request 44.
     */
    void updateConCurrenceMaxParties(long nParties);
    /**
     * Used to choose Chinese or English booking-failure text; returning null selects English.
     */
    Context getcurContext();
}
