/*
 * Declares three bodiless callbacks for a peer invitation: its arrival carries the FcrSession,
 * while acceptance and rejection carry an FcrSessionResponse.
 */
package io.agora.agoracore.core2.control.observer

import io.agora.agoracore.core2.bean.FcrSession
import io.agora.agoracore.core2.bean.FcrSessionResponse

interface IFcrPeerSessionObserver {

    /**
     * 收到点对点邀请监听
     */
    fun onPeerSessionReceived(session : FcrSession)

    /**
     * 点对点邀请被接受监听
     */
    fun onPeerSessionAccepted(response: FcrSessionResponse)

    /**
     * 点对点邀请被回绝监听
     */
    fun onPeerSessionRejected(response: FcrSessionResponse)
}
