package cn.priridex.bvnextsdk.bean;

/**
 * Answer of appapi/webinarApi/checkMudubinding: the status and message of the envelope.
 */
public class CheckMuduBindingEntity {
    private int status;
    private String message;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
