/*
 * Logs peer session traffic at info level: an incoming session, and the accept or reject response
 * to one, each as the callback name and the object's string form. It has the same shape as the
 * room session log observer, under its own tag.
 */
package io.agora.agoracore.core2.control.observer.log

import io.agora.agoracore.core2.bean.FcrSession
import io.agora.agoracore.core2.bean.FcrSessionResponse
import io.agora.agoracore.core2.control.observer.FcrPeerSessionObserver
import io.agora.core.common.log.LogX

/**
 * Only logs each peer session callback.
 */
internal class FcrLogPeerSessionObserver : FcrPeerSessionObserver() {

    val TAG = "FcrPeerSessionObserver"

    override fun onPeerSessionReceived(session: FcrSession) {
        LogX.i(TAG, "onPeerSessionReceived: session=$session")
    }

    override fun onPeerSessionAccepted(response: FcrSessionResponse) {
        LogX.i(TAG, "onPeerSessionAccepted: response=$response")
    }

    override fun onPeerSessionRejected(response: FcrSessionResponse) {
        LogX.i(TAG, "onPeerSessionRejected: response=$response")
    }
}
