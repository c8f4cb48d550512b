/*
 * Declares the room session contract, with observers of type FcrRoomSessionObserver registered
 * through IAgoraObserver. Starting returns a String and also takes a nullable callback, stopping
 * takes a session id and returns a nullable AgoraRteError, and accept and reject both answer an
 * FcrSession with an optional cause map.
 */
package io.agora.agoracore.core2.control.api

import io.agora.agoracore.core2.bean.FcrRoomSessionParams
import io.agora.agoracore.core2.bean.FcrSession
import io.agora.agoracore.core2.control.observer.FcrRoomSessionObserver
import io.agora.core.common.error.AgoraRteError
import io.agora.core.common.obs.FcrCallback
import io.agora.core.common.obs.IAgoraObserver

interface FcrRoomSessionControl: IAgoraObserver<FcrRoomSessionObserver> {

    fun startRoomSession(params: FcrRoomSessionParams, callback: FcrCallback<Any>?): String

    fun stopRoomSession(sessionId: String): AgoraRteError?

    fun acceptRoomSession(params: FcrSession, cause: Map<String, Any?>?, callback: FcrCallback<Any>? = null)

    fun rejectRoomSession(params: FcrSession, cause: Map<String, Any?>?, callback: FcrCallback<Any>? = null)

    /**
     * Stops the session queue and drops the observers; the room calls it when it is left.
     */
    fun release()
}
