/*
 * Serializable holder pairing a meetingId with a userNameAndlogName string. Both are plain
 * strings, null until set, with no parsing.
 */
package cn.priridex.bvnext.entity;

public class HistoryBean extends BaseModel {

    private String meetingId;
    private String userNameAndlogName;

    public String getMeetingId() {
        return meetingId;
    }

    public void setMeetingId(String meetingId) {
        this.meetingId = meetingId;
    }

    public String getUserNameAndlogName() {
        return userNameAndlogName;
    }

    public void setUserNameAndlogName(String userNameAndlogName) {
        this.userNameAndlogName = userNameAndlogName;
    }
}
