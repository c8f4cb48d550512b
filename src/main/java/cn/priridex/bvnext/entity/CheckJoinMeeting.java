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

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMessage_cn() {
        return message_cn;
    }

    public void setMessage_cn(String message_cn) {
        this.message_cn = message_cn;
    }

    public String getMessage_en() {
        return message_en;
    }

    public void setMessage_en(String message_en) {
        this.message_en = message_en;
    }
}
