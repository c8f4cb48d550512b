/*
 * Defines what the booking screen exposes to its presenter. The presenter reads start time,
 * duration, cycle settings, feature options and localized error texts from it, and pushes results
 * back through the ruler, picker, calendar and dialog methods. The interface only declares
 * signatures, so all behavior lives in the implementing screen.
 */
package cn.priridex.bvnext.module.appointment.presenter;

import android.content.Context;

import cn.priridex.bvnext.entity.AvailableRoomsBean;
import cn.priridex.bvnext.module.base.BaseView;
import cn.priridex.bvnext.module.view.ruler.Block;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Description:预约会议页面交互接口
 */

public interface AppointmentView extends BaseView {
    boolean getIsCycle();
    //ruler滚动到指定位置
    void scrollRulerTo(int selected);
    //根据开始位置和结束位置，更新哪些block转换背景色
    void updateRulerOccupyBlocks(List<Block> ruler);
    //开始时间, 会议时长, 更新title, lengthview等其他控件
    void upDatePicker(String InputTime,String durationHour,String durationMinutes,String titleString);
    //更新页面字段
    void updatePageFields(int confMode,String roomParties);
    //更新并发参数上限
    void updateConCurrenceMaxParties(long maxRoomParties);
    //获取会议主题，并发会议
    String getDefault_confName();
    //获取会议时长
    String getDurationHour();
    /**
     * Returned as a String like getDurationHour, which leaves any numeric parsing to the caller.
     */
    String getDurationMinutes();
    //获取预约时间
    String getInputTime();
    //获取会议开始时间.预约成功后页面展示
    String getSelectedTime();
    //获取滑动ruler的时间
    String getString_time();
    //重置日历控件的数据源
    void calendarGoToSpecifiedData(Date date);
    //互斥会议信息提示
    void showAppointErrorDialogExclisive();
    //显示ruler中的可预约会议室方数选项，并发会议
    void getAvailableRooms(ArrayList<AvailableRoomsBean.NumPartiesBean> roomParties);
    //预约成功
    void showAppointSuccessExclusive(String  hostKey,String starTime,
                                                      String hostPhone, String interpretationPhone, String liveStreamUrl,
                                                      String liveStreamKey, String waitingRoomState);
    //不可选时间提示:占用周期
    String getInvalid_time_select_occupy_period();
    //不可选时间提示:占用开始时间
    String getInvalid_time_select_occupy_start();
    //不可选时间提示:不能预约之前时间
    String getInvalid_time_select_early();
    String getCycleEndTime();
    String getLanguage();
    /**
     * Cycle mode comes back as an int, while the cycle end time comes back as a String.
     */
    int getCycleType();
    String getWaitingRoomState();
    /**
     * An int total, unlike the hour and minute getters, which return strings.
     */
    int getTotalDuration();
    //提示框
    void showAppointErrorDialogShare();
    void setPartiesEnable(boolean isEnable);
    //加载指定天在日历视图中展示
    void showAppointedDateOnCalendarView(List<String> listAppointedDate);
    //点击预约接口，并发会议参数，与会者、讲解者
    String getHostKey();
    String getInterpretation();
    int getOptionStartType();
    int getOptionJbh();
    int getOptionVideoParticipants();
    /**
     * Returns an int rather than a boolean, like the other option getters around it.
     */
    int isDiyLive();
    String getLiveStreamKey();
    String getLiveStreamURL();
    String getLivingUrl();
    int getMeetingAuthenticationStatus();
    int getOrdinaryPushFlowStatus();
    int getWaterMarkOPenStatus();
    //预约请求相关提示信息
    String getRequest_meetings_error();
    String getRequest_appoint_error_filed_required();
    String getRequest_appoint_error_time_same();
    /**
     * Gives the presenter an Android Context from the screen.
     */
    Context getcurContext();
    void initViews(boolean showExclusiveLayout);
    void updateRuler(String startTime, List<Block> occupyBlocks);
    /**
     * Takes block indices, while updateRuler takes a start-time string and a block list.
     */
    boolean updateRulerBySelectPeriod(int occupyStartIndex, int occupyEndIndex);


}
