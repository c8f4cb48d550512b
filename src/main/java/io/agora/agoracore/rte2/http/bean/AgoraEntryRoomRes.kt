/*
 * Room part of the entry result: info, state, optional properties, sequence.
 */
package io.agora.agoracore.rte2.http.bean

class AgoraEntryRoomRes (
    val roomInfo: AgoraEduRoomInfo,
    val roomState: AgoraEduEntryRoomStateRes,
    val roomProperties: Map<String, Any>?,
    val sequence: Int)
