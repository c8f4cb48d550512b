package cn.priridex.bvnextsdk.menum;

/**
 * Constants are ordered by position. Inserting one before MEETING_STATUS_UNKNOWN shifts the
 * ordinals of the ones after it, which matters anywhere ordinal() is stored or compared.
 */
public enum PriridexMeetingStatus {

    //未入会
    MEETING_STATUS_IDLE,

    //连接中
    MEETING_STATUS_CONNECTING,

    //等待主持人
    MEETING_STATUS_WAITINGFORHOST,

    //已入会
    MEETING_STATUS_INMEETING,

    //断链
    MEETING_STATUS_DISCONNECTING,

    //重连中
    MEETING_STATUS_RECONNECTING,

    //会议发生错误
    MEETING_STATUS_FAILED,

    /**
     * Waiting room status
     */
    MEETING_STATUS_IN_WAITING_ROOM,

    /**
     * Webinar promote.
     */
    MEETING_STATUS_WEBINAR_PROMOTE,

    /**
     * Webinar depromote.
     */
    MEETING_STATUS_WEBINAR_DEPROMOTE,

    /**
     * cancel join meeting
     */
    MEETING_STATUS_CANCEL,

    /**
     * Unknown status.
     */
    MEETING_STATUS_UNKNOWN;
}
