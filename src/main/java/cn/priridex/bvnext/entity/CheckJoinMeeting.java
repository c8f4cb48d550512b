/*
 * The fields are filled by name, so message_cn and message_en must keep the answer's member names
 * with underscores.
 */
package cn.priridex.bvnext.entity;

/**
 * Answer of checkIstimeOn: whether the meeting can be joined now, with the reason in Chinese and English.
 */
public class CheckJoinMeeting {

    private int status;
    private String message_cn;
    private String message_en;

    public int getStatus() {
        return status;
    }

    public String getMessage_cn() {
        return message_cn;
    }

    public String getMessage_en() {
        return message_en;
    }
}
