/*
 * Payload is set at construction; ack, declared in the body rather than the constructor, starts
 * false and is left out of equals, hashCode and copy.
 */
package io.agora.agoracore.rte2.http.bean

/**
 * Body of a custom message to one user of a scene; ack asks the server to confirm delivery.
 */
data class AgoraCustomPeerMessage(
    var payload: AgoraCustomMessagePayload
) {
    var ack: Boolean = false
}
