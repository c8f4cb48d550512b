/*
 * A mutable request body; sync starts false and payload stays null until it is set.
 */
package io.agora.agoracore.rte2.http.bean

/**
 * Body of a custom scene message; sync asks the server to deliver it for sure.
 */
class AgoraCustomChannelMessage {
    var sync: Boolean = false
    var payload: AgoraCustomMessagePayload? = null
}
