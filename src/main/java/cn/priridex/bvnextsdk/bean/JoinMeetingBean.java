/*
 * Request holder that callers fill only through its setters; no field is read back here, so the
 * values leave the object only when it is serialized. Any field left unset keeps its Java default:
 * null for the strings, 0 for forceJoin.
 */
package cn.priridex.bvnextsdk.bean;

/**
 * JSON body of clientapi/media/join; Gson sends the field names as they are. forceJoin 1 joins
 * even while the user is in another running meeting.
 */
public class JoinMeetingBean {
    private String meetingNumber;
    private String zak;
    /**
     * Defaults to 0, so a join is not forced unless the caller sets 1.
     */
    private int forceJoin;
    private String password;
    private String productName;
    private String systemName;
    private String appVersion;
    private String serialNumber;

    public void setMeetingNumber(String meetingNumber) {
        this.meetingNumber = meetingNumber;
    }

    public void setZak(String zak) {
        this.zak = zak;
    }

    public void setForceJoin(int forceJoin) {
        this.forceJoin = forceJoin;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setSystemName(String systemName) {
        this.systemName = systemName;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }
}
