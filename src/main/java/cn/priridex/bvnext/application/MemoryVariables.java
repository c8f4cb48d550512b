/*
 * Keeps a lazily created, process-wide instance holding the last user name and meeting ID in
 * memory only, so they are lost when the process ends. The tablet flag is also saved to shared
 * preferences under "tabletDevice", so it survives restarts.
 */
package cn.priridex.bvnext.application;

import com.prj.sdk.util.SharedPreferenceUtil;

public class MemoryVariables {
    private static MemoryVariables mInstance;
    //上一次登录的用户名
    private String historyUserName;
    //记住的会议ID
    private String tempMeetingId;
    //是否是平板
    private Boolean isTabletDievice;


    public static MemoryVariables getInstance() {
        if (mInstance == null) {
            mInstance = new MemoryVariables();
        }
        return mInstance;
    }

    private void cleanData() {
        UserCache.getInstance().cleanData();
    }

    public String getHistoryUserName() {
        return historyUserName;
    }

    public void setHistoryUserName(String historyUserName) {
        this.historyUserName = historyUserName;
    }

    public String getTempMeetingId() {
        return tempMeetingId;
    }

    public void setTempMeetingId(String tempMeetingId) {
        this.tempMeetingId = tempMeetingId;
    }

    public Boolean getTabletDievice() {
        // Reads the saved preference on every call and overwrites the field, returning false if
        // nothing was ever saved.
        isTabletDievice = SharedPreferenceUtil.getInstance().getBoolean("tabletDevice", false);
        return isTabletDievice;
    }

    public void setTabletDievice(Boolean tabletDievice) {
        isTabletDievice = tabletDievice;
        SharedPreferenceUtil.getInstance().setBoolean("tabletDevice", tabletDievice);
    }


}
