/*
 * Wraps one payload; ack, declared in the body, is outside equals and copy.
 */
package io.agora.agoracore.rte2.http

data class AgoraCustomPeerMessage2(
    var payload: AgoraCustomPayload
) {
    var ack: Boolean = false
}
