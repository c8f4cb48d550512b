/*
 * Engine-level events: connection state, peer messages as AgoraRteMessage, and channel messages as
 * plain text.
 */
package io.agora.agoracore.rte2.observer

import io.agora.agoracore.rte2.internal.bean.AgoraRteConnectionState
import io.agora.agoracore.rte2.internal.bean.AgoraRteMessage

interface AgoraRteEngineObserver {
    fun onConnectionStateUpdated(state: AgoraRteConnectionState)
    fun onPeerMessageReceived(message: AgoraRteMessage)
    /**
     * The channel id comes after the message.
     */
    fun onChannelMessageReceived(message: String, channelId: String)
}
