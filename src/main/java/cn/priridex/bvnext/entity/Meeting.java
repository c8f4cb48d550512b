/*
 * Serializable bean for one meeting: identifiers, credentials, schedule, host, option flags and
 * streaming settings, almost all behind plain getters and setters. Nothing checks or converts
 * values when they are set. Flags are typed unevenly: isCycle, optionJbh, muteWhenJoining,
 * waitingRoom and interpretation are strings, while watermark, autoTuiliu, diyTuiliu, isBingfa and
 * beInvited are ints, so callers must compare each with a value of the matching type.
 * getMeetingStartDate is the only method that computes anything: it cuts the date part out of
 * startTime.
 */
package cn.priridex.bvnext.entity;

import java.text.SimpleDateFormat;
import java.util.Date;

public class Meeting extends BaseModel {

    /**
     * confId and virConfId are two separate string identifiers; neither is derived from the other
     * here.
     */
    private String confId;
    private String joinUrl; // 入会链接
    /**
     * hostKey, password and streamKey are held as plain strings and returned unchanged.
     */
    private String hostKey; // 主持人密码
    private String password; // 与会者密码
    private String meetingNumber; // 会议号
    private String startTime; //开始时间
    private String endTime; //结束时间
    private String virConfId;
    private String zak;

    /**
     * Whole number with a default of 0; no unit or conversion is applied in this class.
     */
    private int duration;

    private String confName;
    private String meetingName; //会议名称
    private int confStatus;//会议状态

    private String confType;// 会议类型
    private String isCycle; // 是否循环会议
    /**
     * confParties and confNumParties are both strings with no link kept between them; a count has
     * to be parsed by the caller.
     */
    private String confParties; // 与会方

    private int hostId; // 主持人Id
    private String hostName; //会议主持人
    private String compereUser;//主持人id
    private int cycleId; // 重复会议 ID

    private String optionJbh;//是否需要座席分配
    private String optionVideoHost;//主持人视频
    private String optionVideoParticipants;//与会者视频

    private boolean isMe;
    private int beInvited;// 0普通会议 1被邀请（来自其他同伴）
    private String userId;
    private String liveUrl;
    private String confNumParties; // 与会方数量
    /**
     * Int flags such as this default to 0 when a source leaves them out.
     */
    private int autoTuiliu;
    private int diyTuiliu;
    private String streamUrl;//直播推流
    private String streamKey;// 直播密钥
    private int watermark;// 水印

    private String muteWhenJoining;//入会静音

    private String content;//会议描述 =暂时标题

    /**
     * Stored as a raw string, unlike startTime, which getMeetingStartDate parses.
     */
    private String cycleEndTime;//循环会议的结束时间

    /**
     * Raw int defaulting to 0; nothing here gives it a unit.
     */
    private int beforeTime;

    private int meetingAuthentication;
    // 等候室
    private String waitingRoom;
    // 实时传译
    private String interpretation;
    // 并发支持
    private int isBingfa;

    public int getHostId() {
        return hostId;
    }

    public void setHostId(int hostId) {
        this.hostId = hostId;
    }

    public int getCycleId() {
        return cycleId;
    }

    public void setCycleId(int cycleId) {
        this.cycleId = cycleId;
    }

    public String getMuteWhenJoining() {
        return muteWhenJoining;
    }

    public void setMuteWhenJoining(String muteWhenJoining) {
        this.muteWhenJoining = muteWhenJoining;
    }

    /**
     * The getter is named isMe and the setter setMe, so bean-style introspection sees this as the
     * property "me".
     */
    public boolean isMe() {
        return isMe;
    }

    public void setMe(boolean me) {
        isMe = me;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * A fresh SimpleDateFormat is built on every call because that class is not thread-safe. parse
     * reads only the leading yyyy-MM-dd and ignores what follows, so a startTime of the form
     * yyyy-MM-dd HH:mm:ss comes back as just its date. The default formatter is lenient, so an
     * out-of-range month rolls over instead of failing. A null or unparseable startTime raises an
     * exception that is caught here, and the method returns "".
     */
    public String getMeetingStartDate() {
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date date = sf.parse(startTime);
            return sf.format(date);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public String getConfType() {
        return confType;
    }

    public void setConfType(String confType) {
        this.confType = confType;
    }

    public String getJoinUrl() {
        return joinUrl;
    }

    public void setJoinUrl(String joinUrl) {
        this.joinUrl = joinUrl;
    }

    public String getCycleEndTime() {
        return cycleEndTime;
    }

    public void setCycleEndTime(String cycleEndTime) {
        this.cycleEndTime = cycleEndTime;
    }

    public int getMeetingAuthentication() {
        return meetingAuthentication;
    }

    public void setMeetingAuthentication(int meetingAuthentication) {
        this.meetingAuthentication = meetingAuthentication;
    }

    public String getWaitingRoom() {
        return waitingRoom;
    }

    public void setWaitingRoom(String waitingRoom) {
        this.waitingRoom = waitingRoom;
    }

    public String getInterpretation() {
        return interpretation;
    }

    public void setInterpretation(String interpretation) {
        this.interpretation = interpretation;
    }

    public int getIsBingfa() {
        return isBingfa;
    }

    public void setIsBingfa(int isBingfa) {
        this.isBingfa = isBingfa;
    }

    public int getAutoTuiliu() {
        return autoTuiliu;
    }

    public void setAutoTuiliu(int autoTuiliu) {
        this.autoTuiliu = autoTuiliu;
    }

    public int getDiyTuiliu() {
        return diyTuiliu;
    }

    public void setDiyTuiliu(int diyTuiliu) {
        this.diyTuiliu = diyTuiliu;
    }

    public String getStreamUrl() {
        return streamUrl;
    }

    public void setStreamUrl(String streamUrl) {
        this.streamUrl = streamUrl;
    }

    public String getStreamKey() {
        return streamKey;
    }

    public void setStreamKey(String streamKey) {
        this.streamKey = streamKey;
    }

    public int getWatermark() {
        return watermark;
    }

    public void setWatermark(int watermark) {
        this.watermark = watermark;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public int getBeInvited() {
        return beInvited;
    }

    public void setBeInvited(int beInvited) {
        this.beInvited = beInvited;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getConfId() {
        return confId;
    }

    public void setConfId(String confId) {
        this.confId = confId;
    }

    public String getVirConfId() {
        return virConfId;
    }

    public void setVirConfId(String virConfId) {
        this.virConfId = virConfId;
    }

    public String getZak() {
        return zak;
    }

    public void setZak(String zak) {
        this.zak = zak;
    }

    public String getLiveUrl() {
        return liveUrl;
    }

    public void setLiveUrl(String liveUrl) {
        this.liveUrl = liveUrl;
    }

    public String getCompereUser() {
        return compereUser;
    }

    public void setCompereUser(String compereUser) {
        this.compereUser = compereUser;
    }

    public String getConfName() {
        return confName;
    }

    public void setConfName(String confName) {
        this.confName = confName;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public String getHostName() {
        return hostName;
    }

    public void setHostName(String hostName) {
        this.hostName = hostName;
    }

    public String getMeetingNumber() {
        return meetingNumber;
    }

    public void setMeetingNumber(String meetingNumber) {
        this.meetingNumber = meetingNumber;
    }

    public int getConfStatus() {
        return confStatus;
    }

    public void setConfStatus(int confStatus) {
        this.confStatus = confStatus;
    }

    public String getOptionJbh() {
        return optionJbh;
    }

    public void setOptionJbh(String optionJbh) {
        this.optionJbh = optionJbh;
    }

    public String getOptionVideoHost() {
        return optionVideoHost;
    }

    public void setOptionVideoHost(String optionVideoHost) {
        this.optionVideoHost = optionVideoHost;
    }

    public String getOptionVideoParticipants() {
        return optionVideoParticipants;
    }

    public void setOptionVideoParticipants(String optionVideoParticipants) {
        this.optionVideoParticipants = optionVideoParticipants;
    }

    public String getHostKey() {
        return hostKey;
    }

    public void setHostKey(String hostKey) {
        this.hostKey = hostKey;
    }

    public String getIsCycle() {
        return isCycle;
    }

    public void setIsCycle(String isCycle) {
        this.isCycle = isCycle;
    }

    public String getMeetingName() {
        return meetingName;
    }

    public void setMeetingName(String meetingName) {
        this.meetingName = meetingName;
    }

    /**
     * Returned as stored; an empty string and null are not told apart here.
     */
    public String getConfNumParties() {
        return confNumParties;
    }

    public void setConfNumParties(String confNumParties) {
        this.confNumParties = confNumParties;
    }

    public String getConfParties() {
        return confParties;
    }

    public void setConfParties(String confParties) {
        this.confParties = confParties;
    }

    /**
     * Returns the raw stored int, 0 unless it has been set.
     */
    public int getBeforeTime() {
        return beforeTime;
    }

    public void setBeforeTime(int beforeTime) {
        this.beforeTime = beforeTime;
    }
}
