/*
 * Holds a session reply: only sessionId is set at construction, while key, responder, payload and
 * cause start null and are filled in afterwards.
 */
package io.agora.agoracore.core2.bean

import io.agora.agoracore.rte2.pub.bean.AgoraBaseUserInfo

class FcrSessionResponse(var sessionId: String) {
    var sessionKey: String? = null
    var responder: AgoraBaseUserInfo? = null
    var payload: Map<String, Any>? = null
    var cause: Map<String, Any>? = null

    override fun toString(): String {
        return "FcrSessionResponse(sessionId='$sessionId', sessionKey=$sessionKey, responder=$responder, payload=$payload, cause=$cause)"
    }
}
