package io.agora.agoracore.core2.bean

import io.agora.agoracore.rte2.pub.bean.AgoraRteRole
import io.agora.agoracore.rte2.pub.bean.AgoraRteStreamJoinConfig
import io.agora.agoracore.rte2.pub.bean.AgoraRteStreamLatencyLevel

/**
 * Class FcrRoomJoinOptions
 */
open class FcrRoomJoinOptions(
    /**
     * join user's name
     */
    var userName: String,
    /**
     * join user's role
     */
    var userRole: AgoraRteRole,
    /**
     * user's properties
     */
    var userProperties: Map<String, Any>? = null,
    /**
     * room token, cannot be null
     */
    var roomToken: String,
    /**
     * join room's stream latency
     */
    val streamLatency: AgoraRteStreamLatencyLevel = AgoraRteStreamLatencyLevel.ULTRALOW,
    /**
     * stream configs to create
     */
    var createStreamConfigs: List<AgoraRteStreamJoinConfig>? = null,
    /**
     * room password
     */
    var password: String? = null,
)
