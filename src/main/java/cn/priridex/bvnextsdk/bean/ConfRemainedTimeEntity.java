/*
 * Holds one response record: a zak string, an int status, three message strings and two time
 * values. Every field starts at its Java default (null, or 0 for status). Each field is read and
 * written only through its own getter and setter, and none of them runs a check.
 */
package cn.priridex.bvnextsdk.bean;

public class ConfRemainedTimeEntity {
    private String zak;
    private int status;
    private String message_cn;
    private String message_en;
    /**
     * remaind_time and excess_time are stored as strings, not numbers, and nothing here parses
     * them or checks their range.
     */
    private String remaind_time;
    private String excess_time;
    private String message;

    public String getZak() {
        return zak;
    }

    public void setZak(String zak) {
        this.zak = zak;
    }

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

    public String getExcess_time() {
        return excess_time;
    }

    public void setExcess_time(String excess_time) {
        this.excess_time = excess_time;
    }

    public String getRemaind_time() {
        return remaind_time;
    }

    public void setRemaind_time(String remaind_time) {
        this.remaind_time = remaind_time;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

}
