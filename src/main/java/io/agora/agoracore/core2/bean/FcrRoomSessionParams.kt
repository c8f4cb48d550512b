/*
 * Describes a room session keyed by sessionKey, with a body payload and timing fields filled in
 * when the object is built.
 */
package io.agora.agoracore.core2.bean

data class FcrRoomSessionParams(
        val sessionKey: String,
        var duration: Int,
        val body: Map<String, Any>,
) {
    var sessionId: String? = null
    var targetRoomUuids: List<String>? = null
    /**
     * Both timestamps start as the construction time in epoch milliseconds.
     */
    var startTime: Long = System.currentTimeMillis()
    var executeNextTime: Long = System.currentTimeMillis()

    /**
     * Replaces data-class equality: distinct instances are equal only when their sessionIds match,
     * ignoring sessionKey, duration and body, so two null sessionIds match.
     */
    override fun equals(other: Any?): Boolean {
        if (other == null || other !is FcrRoomSessionParams) {
            return false
        }
        return if (this === other) {
            true
        } else other.sessionId == sessionId
    }

    override fun hashCode(): Int {
        var result = sessionKey.hashCode()
        result = 31 * result + (sessionId?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // Prints body under the label payload.
        return "FcrRoomSessionParams(" +
                "sessionKey='$sessionKey', " +
                "payload=$body, " +
                "duration=$duration, " +
                "sessionId=$sessionId, " +
                "startTime=$startTime, " +
                "targetRoomUuids=$targetRoomUuids, " +
                "executeNextTime=$executeNextTime)"
    }


}
