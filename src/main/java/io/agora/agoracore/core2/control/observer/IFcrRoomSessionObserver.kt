/*
 * Three callbacks: one for each incoming room session, and one each for an accepted or a rejected
 * response, both carrying an FcrSessionResponse.
 */
package io.agora.agoracore.core2.control.observer

import io.agora.agoracore.core2.bean.FcrSession
import io.agora.agoracore.core2.bean.FcrSessionResponse

/**
 * Room session events: a session sent to the room arrives, or a response to one of ours does.
 */
interface IFcrRoomSessionObserver {

    fun onRoomSessionReceived(session: FcrSession)

    fun onRoomSessionAccepted(response: FcrSessionResponse)

    fun onRoomSessionRejected(response: FcrSessionResponse)
}
