/*
 * Logs connector call updates for IP and phone sessions at info level, one line each with the
 * session, the new state and the reason.
 */
package io.agora.agoracore.core2.control.observer.log

import io.agora.agoracore.core2.bean.FcrIPConnectorSession
import io.agora.agoracore.core2.bean.FcrPhoneConnectorSession
import io.agora.agoracore.core2.bean.FcrRoomConnectorSessionReason
import io.agora.agoracore.core2.bean.FcrRoomConnectorSessionState
import io.agora.agoracore.core2.control.observer.FcrRoomConnectorObserver
import io.agora.core.common.log.LogX

/**
 * Only logs each connector session callback.
 */
internal class FcrLogRoomConnectorObserver : FcrRoomConnectorObserver() {

    val TAG = "FcrRoomConnectorObserver"

    /**
     * state is nullable, so an update may carry only a reason; the line then shows state=null.
     */
    override fun onIPConnectorSessionStateUpdated(
        session: FcrIPConnectorSession,
        state: FcrRoomConnectorSessionState?,
        reason: FcrRoomConnectorSessionReason
    ) {
        LogX.i(TAG, "onIPConnectorSessionStateUpdated: session=$session || state=$state || reason=$reason")
    }

    /**
     * Same shape as the IP callback, differing only in the session type.
     */
    override fun onPhoneConnectorSessionStateUpdated(
        session: FcrPhoneConnectorSession,
        state: FcrRoomConnectorSessionState?,
        reason: FcrRoomConnectorSessionReason
    ) {
        LogX.i(TAG, "onPhoneConnectorSessionStateUpdated: session=$session || state=$state || reason=$reason")
    }
}
