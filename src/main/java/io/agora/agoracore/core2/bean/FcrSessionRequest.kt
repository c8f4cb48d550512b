/*
 * Pairs a session id with an optional sender and payload; because this is not a data class,
 * equality is by reference.
 */
package io.agora.agoracore.core2.bean

import io.agora.agoracore.rte2.pub.bean.AgoraBaseUserInfo

/**
 * session值对象
 */
class FcrSessionRequest(
        var sessionId: String
) {
        var sender:  AgoraBaseUserInfo? = null
        var payload: Map<String, Any>? = null
}
