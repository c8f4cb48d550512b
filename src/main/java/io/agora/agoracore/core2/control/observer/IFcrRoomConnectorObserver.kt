/*
 * Declares state-change callbacks for IP and phone connector sessions; FcrRoomConnectorObserver
 * supplies empty versions for partial implementers.
 */
package io.agora.agoracore.core2.control.observer

import io.agora.agoracore.core2.bean.FcrIPConnectorSession
import io.agora.agoracore.core2.bean.FcrPhoneConnectorSession
import io.agora.agoracore.core2.bean.FcrRoomConnectorSessionReason
import io.agora.agoracore.core2.bean.FcrRoomConnectorSessionState

interface IFcrRoomConnectorObserver {

    /**
     * state is nullable, so implementations must handle null; reason is always supplied.
     */
    fun onIPConnectorSessionStateUpdated(
        session: FcrIPConnectorSession,
        state: FcrRoomConnectorSessionState?,
        reason: FcrRoomConnectorSessionReason
    )

    fun onPhoneConnectorSessionStateUpdated(
        session: FcrPhoneConnectorSession,
        state: FcrRoomConnectorSessionState?,
        reason: FcrRoomConnectorSessionReason
    )

}
