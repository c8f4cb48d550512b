/*
 * Carries a peer session request: the key, receiver, duration and optional body. It also holds a
 * session id, which is set later, and two timestamps that both start at the creation time.
 * Equality and hashing use only the session id.
 */
package io.agora.agoracore.core2.bean

class FcrPeerSessionParams(
    val sessionKey: String,
    var receiverId: String,
    var duration: Int = 0,
    var body: Map<String, Any>? = null
) {
    /**
     * Stays null until assigned, and it alone decides equals and hashCode.
     */
    var sessionId: String? = null
    /**
     * 开始时间
     */
    var startTime: Long = System.currentTimeMillis()

    /**
     * 下次执行时间
     */
    var executeNextTime: Long = System.currentTimeMillis()

    override fun equals(other: Any?): Boolean {
        // 关键字段相同就相等
        if (other != null && other is FcrPeerSessionParams) {
            if (this === other) return true
            // Other fields are ignored here, so two instances with different keys but the same id
            // are equal, as are two whose ids are both null.
            return this.sessionId == other.sessionId
        }
        return false
    }

    override fun hashCode(): Int {
        // Agrees with equals by hashing only sessionId, with a null id hashing to 0.
        return 31 * (sessionId?.hashCode() ?: 0)
    }

    override fun toString(): String {
        return "FcrPeerSessionParams(sessionKey='$sessionKey', receiverId='$receiverId', payload=$body, duration=$duration, sessionId=$sessionId, startTime=$startTime, executeNextTime=$executeNextTime)"
    }
}
