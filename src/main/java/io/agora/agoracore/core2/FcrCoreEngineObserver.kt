/*
 * Listener for the core engine's events: connection state changes and incoming peer messages.
 */
package io.agora.agoracore.core2

import io.agora.agoracore.rte2.internal.bean.AgoraRteConnectionState
import io.agora.agoracore.rte2.internal.bean.AgoraRteMessage

/**
 * FcrCoreEngine 的事件观察者
 */
interface FcrCoreEngineObserver {
    fun onConnectionStateUpdated(state: AgoraRteConnectionState)

    fun onPeerMessageReceived(message: AgoraRteMessage)
}
