/*
 * Names a stream to delete; the owning user may stay null.
 */
package io.agora.agoracore.rte2.http.bean

data class AgoraDeleteStream(
    var userUuid: String? = null,
    var streamUuid: String
)
