package cn.priridex.bvnext.entity;

/**
 * Answer of sendSmsByPhone: the id of the verification code that was sent.
 */
public class SMSInfoBean {

    private int status;
    private String smsCodeId;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getSmsCodeId() {
        return smsCodeId;
    }

    public void setSmsCodeId(String smsCodeId) {
        this.smsCodeId = smsCodeId;
    }
}
