/*
 * Pairs a stream id with the stream type it may publish; both fields are mutable.
 */
package io.agora.agoracore.rte2.pub.bean

 data class AgoraRteStreamPublishPrivilege(
    var streamId: String,
    var privilege: AgoraRteStreamType,
)
