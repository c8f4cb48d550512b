/*
 * RTM client events: connection state with a reason string, and peer and channel messages as text;
 * all default to empty bodies.
 */
package io.agora.agoracore.rte2.observer

import io.agora.agoracore.rte2.internal.bean.AgoraRteConnectionState

interface AgoraRtmClientObserver {
    fun onConnectionStateUpdated(state: AgoraRteConnectionState, reason: String) {}
    fun onPeerMessageReceived(userId: String, message: String) {}
    fun onChannelMessageReceived(channelId: String, message: String) {}
}
