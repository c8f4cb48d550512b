/*
 * Base class with empty bodies for peer session events: a received session, and a response that
 * accepts or rejects it.
 */
package io.agora.agoracore.core2.control.observer

import io.agora.agoracore.core2.bean.FcrSession
import io.agora.agoracore.core2.bean.FcrSessionResponse

abstract class FcrPeerSessionObserver : IFcrPeerSessionObserver {

    override fun onPeerSessionReceived(session: FcrSession) {

    }

    /**
     * Accept and reject share the FcrSessionResponse type, so only the callback that fires tells
     * them apart.
     */
    override fun onPeerSessionAccepted(response: FcrSessionResponse) {

    }

    override fun onPeerSessionRejected(response: FcrSessionResponse) {

    }
}
