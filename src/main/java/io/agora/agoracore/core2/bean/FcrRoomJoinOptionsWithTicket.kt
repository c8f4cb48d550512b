package io.agora.agoracore.core2.bean

import io.agora.agoracore.rte2.pub.bean.AgoraRteRole
import io.agora.agoracore.rte2.pub.bean.AgoraRteStreamJoinConfig
import io.agora.agoracore.rte2.pub.bean.AgoraRteStreamLatencyLevel

/**
 * Class FcrRoomJoinOptionsWithTicket
 */
open class FcrRoomJoinOptionsWithTicket(
    userName: String,
    userRole: AgoraRteRole,
    userProperties: Map<String, Any>?,
    roomToken: String,
    streamLatency: AgoraRteStreamLatencyLevel,
    createStreamConfigs: List<AgoraRteStreamJoinConfig>?,
    password: String?,
    /**
     * join room ticket
     */
    val joinRoomTicket: String?,
) : FcrRoomJoinOptions(
    userName,
    userRole,
    userProperties,
    roomToken,
    streamLatency,
    createStreamConfigs,
    password
)
