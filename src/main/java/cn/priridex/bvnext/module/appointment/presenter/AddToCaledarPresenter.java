/*
 * Holds the settings for a calendar entry: reminder time, start time, duration, cycle end time and
 * cycle mode. Each field has a plain getter and setter with no checks and no requests.
 */
package cn.priridex.bvnext.module.appointment.presenter;

import cn.priridex.bvnext.module.base.BasePresenter;

public class AddToCaledarPresenter extends BasePresenter{
    /**
     * Starts at 10 until setReminderTime replaces it; no unit or range is enforced.
     */
    private  int reminderTime=10;//提醒时间
    private AddToCaledarView view;
    private String satrtTime,durations,cycleMeetingEndTime;
    /**
     * Has no initializer, so it starts at 0.
     */
    private int  cycleMeeting;//循环模式,默认无;
    public AddToCaledarPresenter(AddToCaledarView view){
        this.view=view;
    }

    public int getReminderTime() {
        return reminderTime;
    }

    public void setReminderTime(int reminderTime) {
        this.reminderTime = reminderTime;
    }

    public String getSatrtTime() {
        return satrtTime;
    }

    public void setSatrtTime(String satrtTime) {
        this.satrtTime = satrtTime;
    }

    public String getDurations() {
        return durations;
    }

    public void setDurations(String durations) {
        this.durations = durations;
    }

    public String getCycleMeetingEndTime() {
        return cycleMeetingEndTime;
    }

    public void setCycleMeetingEndTime(String cycleMeetingEndTime) {
        this.cycleMeetingEndTime = cycleMeetingEndTime;
    }

    public int getCycleMeeting() {
        return cycleMeeting;
    }

    public void setCycleMeeting(int cycleMeeting) {
        this.cycleMeeting = cycleMeeting;
    }
}
