/*
 * Open no-op implementation of AgoraRteEngineObserver, so a subclass overrides only the engine
 * callbacks it needs and ignores the rest.
 */
package io.agora.agoracore.rte2.observer

import io.agora.agoracore.rte2.internal.bean.AgoraRteConnectionState
import io.agora.agoracore.rte2.internal.bean.AgoraRteMessage

open class AgoraRteEngineSimpleObserver: AgoraRteEngineObserver {
    override fun onConnectionStateUpdated(state: AgoraRteConnectionState) {}
    override fun onPeerMessageReceived(message: AgoraRteMessage) {}
    override fun onChannelMessageReceived(message: String, channelId: String) {}
}
