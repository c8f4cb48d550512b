/*
 * Only setters exist, so it is filled in code and read only when turned into JSON, where its field
 * names become the member names.
 */
package cn.priridex.bvnext.entity;

/**
 * One called contact in the event log of a group call; sent as JSON.
 */
public class EventLogModel {

    private String callType;
    private int callCount;
    private String nickName;

    public void setCallType(String callType) {
        this.callType = callType;
    }

    public void setCallCount(int callCount) {
        this.callCount = callCount;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }
}
