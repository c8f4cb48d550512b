/*
 * Holds the fields of one meeting as private values behind getters and setters. It has no
 * validation, no derived values and no links between fields. Each setter only overwrites its own
 * field, and each getter returns it unchanged. Any rule about what the values mean is therefore
 * kept by the code that fills and reads the object.
 */
package cn.priridex.bvnext.entity;

/**
 * Fields that are never set keep the Java defaults: null for the String fields, 0 for the int
 * fields and false for the boolean ones. A reader therefore cannot tell an int flag that was never
 * set from one set to 0.
 */
public class MeetingInfo {

    // 服务器响应异常信息
    private String message;
    private String confName;
    private String content;
    private String siteSign;
    private String loginName;
    /**
     * startTime and endTime are kept as raw strings. Nothing here parses them or checks that the
     * end follows the start, and duration is a separate int that is not computed from them.
     */
    private String startTime;
    private String endTime;
    private String userEmail;

    /**
     * password, joinUrl and zak are stored exactly as passed in, so an empty string and null are
     * both kept as given.
     */
    private String password;
    private String joinUrl;
    private String zak;
    private int status;
    private int beforeTime;
    private int isBingfa;
    private int isHost;
    private int isShareUser;
    /**
     * isPstn is an int and pstn a boolean, and the two are separate fields. setIsPstn never
     * changes what isPstn() returns, and setPstn never changes getIsPstn(). If both are read, the
     * code setting one must set the other itself.
     */
    private int isPstn;
    private int duration;
    private int numPartis;
    private int callOut;
    private boolean im;
    private int watermark;
    private boolean pstn;
    private boolean tuiliuoption;

    public String getZak() {
        return zak;
    }

    public void setZak(String zak) {
        this.zak = zak;
    }

    public boolean isTuiliuoption() {
        return tuiliuoption;
    }

    public void setTuiliuoption(boolean tuiliuoption) {
        this.tuiliuoption = tuiliuoption;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getWatermark() {
        return watermark;
    }

    public void setWatermark(int watermark) {
        this.watermark = watermark;
    }

    public int getIsBingfa() {
        return isBingfa;
    }

    public void setIsBingfa(int isBingfa) {
        this.isBingfa = isBingfa;
    }

    public int getIsHost() {
        return isHost;
    }

    public void setIsHost(int isHost) {
        this.isHost = isHost;
    }

    public int getNumPartis() {
        return numPartis;
    }

    public void setNumPartis(int numPartis) {
        this.numPartis = numPartis;
    }

    public int getIsPstn() {
        return isPstn;
    }

    public void setIsPstn(int isPstn) {
        this.isPstn = isPstn;
    }

    public int getCallOut() {
        return callOut;
    }

    public void setCallOut(int callOut) {
        this.callOut = callOut;
    }

    public int getIsShareUser() {
        return isShareUser;
    }

    public void setIsShareUser(int isShareUser) {
        this.isShareUser = isShareUser;
    }

    public String getSiteSign() {
        return siteSign;
    }

    public void setSiteSign(String siteSign) {
        this.siteSign = siteSign;
    }

    public String getUserEmail() {
        return userEmail;
    }

    public void setUserEmail(String userEmail) {
        this.userEmail = userEmail;
    }

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) { this.endTime = endTime; }

    public int getBeforeTime() {
        return beforeTime;
    }

    public void setBeforeTime(int beforeTime) {
        this.beforeTime = beforeTime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isPstn() {
        return pstn;
    }

    public void setPstn(boolean pstn) {
        this.pstn = pstn;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public String getConfName() {
        return confName;
    }

    public void setConfName(String confName) {
        this.confName = confName;
    }

    public String getJoinUrl() {
        return joinUrl;
    }

    public void setJoinUrl(String joinUrl) {
        this.joinUrl = joinUrl;
    }

    public boolean isIm() {
        return im;
    }

    public void setIm(boolean im) {
        this.im = im;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
