/*
 * Plain holder filled through its two setters. Code stays 0 and message stays null until set, and
 * neither has a getter.
 */
package cn.priridex.bvnextsdk.bean;

/**
 * Why the meeting scene could not be entered: the room's error code and message, handed to
 * PririDexMeetingInfoListener.onBizLaunchFailure.
 */
public class BizMeetingRateError {
    private int code;
    private String message;

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
