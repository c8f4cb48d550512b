/*
 * Holds per-service entry-point address lists, a verification domain and two proxy configurations
 * carried by the join-room result; every field is nullable, so each absent list or setting needs a
 * null check.
 */
package cn.jalvilia.http.bean

/**
 * Data-class equality compares all eleven fields, comparing the lists by content; copy() shares
 * the same list instances.
 */
data class FcrSystemConfig(
    var coreIpList: ArrayList<String>?,
    /**
     * 环信入口集合
     */
    var easemobChatIpList: ArrayList<String>?,
    /**
     * 环信入口集合
     */
    var easemobChatWebIpList: ArrayList<String>?,
    /**
     * 环信入口集合
     */
    var easemobRestIpList: ArrayList<String>?,
    /**
     * rte入口集合
     */
    var rteIpList: ArrayList<String>?,
    /**
     * rtc入口集合
     */
    var rtcIpList: ArrayList<String>?,
    /**
     * rtc入口集合
     */
    var rtcWebIpList: ArrayList<String>?,
    /**
     * rtc 入口探测域名
     */
    var rtcVerifyDomainName: String?,

    /**
     * rtm入口集合
     */
    var rtmIpList: ArrayList<String>?,
    /**
     * rtc外部反向代理
     */
    var rtcExternalApConfig: FcrRtcApConfig?,
    /**
     * rtc内部反向代理
     */
    var rtcInternalApConfig: FcrRtcApConfig?,

)
