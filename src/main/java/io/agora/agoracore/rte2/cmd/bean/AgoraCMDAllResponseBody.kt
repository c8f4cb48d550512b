/*
 * Wraps a list of T items with start sequence, version, timestamp and total.
 */
package io.agora.agoracore.rte2.cmd.bean

data class AgoraCMDAllResponseBody<T>(
    var fromRoomUuid: String?,
    var startSequence: Int,
    var version: Int,
    var ts: Long,
    var total: Int,
    var list: ArrayList<T>
)
