/*
 * Logs the three room session callbacks, an incoming session and the accepted or rejected response
 * to one, at info level under its own tag. It has no other effect, so registering it only adds log
 * lines.
 */
package io.agora.agoracore.core2.control.observer.log

import io.agora.agoracore.core2.bean.FcrSession
import io.agora.agoracore.core2.bean.FcrSessionResponse
import io.agora.agoracore.core2.control.observer.FcrRoomSessionObserver
import io.agora.core.common.log.LogX

/**
 * Only logs each room session callback.
 */
internal class FcrLogRoomSessionObserver : FcrRoomSessionObserver() {

    val TAG = "FcrRoomSessionObserver"

    override fun onRoomSessionReceived(session: FcrSession) {
        LogX.i(TAG, "onRoomSessionReceived: session=$session")
    }

    override fun onRoomSessionAccepted(response: FcrSessionResponse) {
        LogX.i(TAG, "onRoomSessionAccepted: response=$response")
    }

    override fun onRoomSessionRejected(response: FcrSessionResponse) {
        LogX.i(TAG, "onRoomSessionRejected: response=$response")
    }
}
