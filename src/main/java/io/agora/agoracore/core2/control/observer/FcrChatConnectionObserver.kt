/*
 * Optional callback for changes in the chat connection state. The default body does nothing.
 */
package io.agora.agoracore.core2.control.observer

import io.agora.agoracore.rte2.internal.bean.AgoraRteConnectionState

interface FcrChatConnectionObserver {

    fun onConnectionStateUpdated(state: AgoraRteConnectionState) {}

}
