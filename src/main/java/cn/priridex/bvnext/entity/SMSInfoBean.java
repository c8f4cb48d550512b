/*
 * Filled from the answer by field name; smsCodeId stays null when the answer has none.
 */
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

    public String getSmsCodeId() {
        return smsCodeId;
    }
}
