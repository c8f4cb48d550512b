/*
 * Holds one selectable time slot: a raw time point string, an availability flag and a check
 * status. getTimeData cuts an HH:mm time out of the time point, and getCheckStatus works out
 * available or unavailable from the flag unless the slot is marked selected.
 */
package cn.priridex.bvnext.entity;

import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * @Description: 设置会议时间，时间接口返回的类
 * @Details: 设置会议时间，时间接口返回的类
 */

public class AvaialableTimeBean {

    private String timePoint;
    private String isAvailable = "1";

    public String getTimePoint() {
        return timePoint;
    }

    public void setTimePoint(String timePoint) {
        this.timePoint = timePoint;
    }

    public String getIsAvailable() {
        return isAvailable;
    }

    public void setIsAvailable(String isAvailable) {
        this.isAvailable = isAvailable;
    }

    private String timeData;

    public String getTimeData() {
        // The first two-digit:two-digit run wins, so a timePoint of "09:30:00" gives "09:30"; with
        // no match, timeData keeps the value from the constructor or setter.
        Pattern pattern = Pattern.compile("(\\d{2}:\\d{2})");
        Matcher matcher = pattern.matcher(TextUtils.isEmpty(timePoint)?"":timePoint);
        if(matcher.find()){
            timeData = matcher.group(1);
        }
        return timeData;
    }

    public void setTimeData(String timeData) {
        this.timeData = timeData;
    }

    private int checkStatus = 0;

    public AvaialableTimeBean(String data) {
        this.timeData = data;
    }

    public AvaialableTimeBean(String data, int checkStatus) {
        this.timeData = data;
        this.checkStatus = checkStatus;
    }

    /**
     * @description:  0表示可用，1表示不可用，2表示被选中
     */
    public int getCheckStatus() {
        // Status 2 (selected) is kept as is. Any other stored value is overwritten from
        // isAvailable, so after setCheckStatus(1) on a slot whose flag is "1" the getter returns
        // 0. isAvailable must not be null here.
        if (checkStatus != 2 ){
            if (isAvailable.equalsIgnoreCase("1")){
                checkStatus = 0;
            }else {
                checkStatus = 1;
            }
        }
        return checkStatus;
    }

    public void setCheckStatus(int checkStatus) {
        this.checkStatus = checkStatus;
    }
}
