/*
 * Holds a message data map and a cmd string defaulting to "101".
 */
package io.agora.agoracore.rte2.http

data class AgoraCustomPayload(
    var data: Map<String, Any?>,
    var cmd: String = "101"
)
