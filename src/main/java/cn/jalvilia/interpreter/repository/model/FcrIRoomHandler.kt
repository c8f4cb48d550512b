/*
 * Declares the room operations a handler offers: join and leave, creating a local audio stream,
 * starting or stopping remote audio playback, muting and unmuting, updating user properties and
 * adding or removing a volume listener. Result callbacks are nullable, and mute and unMute default
 * to no callback.
 */
package cn.jalvilia.interpreter.repository.model

import io.agora.agoracore.core2.bean.FcrRoomInfo
import io.agora.agoracore.core2.bean.FcrRoomJoinOptions
import io.agora.agoracore.rte2.pub.bean.AgoraRteLocalStreamCreateConfig
import io.agora.core.common.obs.FcrCallback

interface FcrIRoomHandler {


    fun hasLocalAudioStream(): Boolean

    fun addLocalAudioStream(configs: List<AgoraRteLocalStreamCreateConfig>, callback: FcrCallback<Any>?)

    fun playAudio()

    fun stopPlayAudio()

    fun mute(callback: FcrCallback<Any>? = null)

    fun unMute(callback: FcrCallback<Any>? = null)

    fun join(options: FcrRoomJoinOptions, callback: FcrCallback<Unit>?)

    fun leave()

    fun getRoomInfo(): FcrRoomInfo?

    fun updateUserProperties(
        properties: Map<String, Any>
    )

    fun registerVolumeListener(
        volumeIndicationUpdateListener: FcrOnVolumeIndicationUpdateListener
    )

    fun unRegisterVolumeListener()
}
