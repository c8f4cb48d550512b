/*
 * Lists the callbacks DetailMeetingPresenter makes on the screen: meeting details, room lists,
 * share texts, deletion results and the rooms button. It adds getContext, which the presenter uses
 * to pick the message language.
 */
package cn.priridex.bvnext.module.home.present;

import android.content.Context;

import cn.priridex.bvnext.entity.BvRoomsByConfNo;
import cn.priridex.bvnext.entity.Meeting;
import cn.priridex.bvnext.entity.MeetingInfo;
import cn.priridex.bvnext.module.base.BaseView;

import java.util.List;

/**
 * @Description 会议详情view
 */
public interface DetailMeetingView extends BaseView {

    void showDetailMeeting(Meeting meeting);

    void whetherShowBVroomsDialog(List<BvRoomsByConfNo> data);

    void byRoomsByConfNum(List<BvRoomsByConfNo> data);

    void inviteSMS(String invitionText);

    void inviteaddCalendar(String data);

    void deleteMeetingSuccess();

    /**
     * 删除会议出错
     */
    String getMeeting_ing_remove_failed();

    //显示是否显示bvrooms按钮
    void showBVroomsBtn(boolean flag);

    /**
     * May return null; the presenter then shows the English deletion error.
     */
    Context getContext();

    void showMeetingInfo(MeetingInfo meetingInfo);

    void invationEmail(String invitionEmialText);

    void invationCopy(String invitionEmialText);
}
