/*
 * A mutable holder filled field by field; unset text fields stay null and sizes stay 0.
 */
package io.agora.agoracore.rte2.internal.bean

/**
 * A snapshot taken of a stream: where it was written and its size.
 */
class AgoraRtcSnapshotInfo {
    var channelId: String? = null
    var streamUuid: String? = null
    var filePath: String? = null
    var width: Int = 0
    var height: Int = 0

    /**
     * Spells out every field, for log lines.
     */
    override fun toString(): String {
        return "AgoraRtcSnapshotInfo(channelId=$channelId, streamUuid=$streamUuid, filePath=$filePath, width=$width, height=$height)"
    }
}
