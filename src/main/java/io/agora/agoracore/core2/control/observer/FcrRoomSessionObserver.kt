/*
 * Turns the three room-session callbacks into no-ops, so subclasses override only received,
 * accepted or rejected as needed.
 */
package io.agora.agoracore.core2.control.observer

import io.agora.agoracore.core2.bean.FcrSession
import io.agora.agoracore.core2.bean.FcrSessionResponse

abstract class FcrRoomSessionObserver : IFcrRoomSessionObserver {
    override fun onRoomSessionReceived(session: FcrSession) {
    }

    override fun onRoomSessionAccepted(response: FcrSessionResponse) {
    }

    override fun onRoomSessionRejected(response: FcrSessionResponse) {
    }
}
