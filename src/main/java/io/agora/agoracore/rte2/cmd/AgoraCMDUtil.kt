/*
 * Holds command ids and message-type codes as constants. Call ids are strings, so a numeric code
 * must become a string before isCallCMD; a null cmd never matches.
 */
package io.agora.agoracore.rte2.cmd

object AgoraCMDUtil {
    const val CUSTOM_CMD_ID = "101"

    const val PEER_START_CMD_ID = "1001"

    const val PEER_RESPONSE_CMD_ID = "1002"

    // 0: 点对点消息，1: 房间消息
    const val MESSAGE_TYPE_PEER = 0
    const val MESSAGE_TYPE_CHANNEL = 1

    // 来电邀请
    const val CALL_CALLING = "2001"
    // 结束
    const val CALL_END = "2002"
    const val CALL_RINGING = "2003"

    /**
     * 是否为呼叫类型CMD
     */
    fun isCallCMD(cmd: String?): Boolean {
        return CALL_CALLING == cmd || CALL_END == cmd || CALL_RINGING == cmd
    }
}
