/*
 * Makes both IFcrRoomConnectorObserver callbacks no-ops, so a subclass overrides only the IP or
 * phone connector update it needs.
 */
package io.agora.agoracore.core2.control.observer

import io.agora.agoracore.core2.bean.FcrIPConnectorSession
import io.agora.agoracore.core2.bean.FcrPhoneConnectorSession
import io.agora.agoracore.core2.bean.FcrRoomConnectorSessionReason
import io.agora.agoracore.core2.bean.FcrRoomConnectorSessionState

abstract class FcrRoomConnectorObserver : IFcrRoomConnectorObserver {
    /**
     * An override must accept a null state, while reason is never null.
     */
    override fun onIPConnectorSessionStateUpdated(
        session: FcrIPConnectorSession,
        state: FcrRoomConnectorSessionState?,
        reason: FcrRoomConnectorSessionReason
    ) {
    }

    override fun onPhoneConnectorSessionStateUpdated(
        session: FcrPhoneConnectorSession,
        state: FcrRoomConnectorSessionState?,
        reason: FcrRoomConnectorSessionReason
    ) {
    }
}
