/*
 * Receives volume updates tagged with room and stream ids.
 */
package cn.jalvilia.interpreter.repository.model

/**
 * @description 音量回调
 */
interface FcrOnVolumeIndicationUpdateListener {

    fun onVolumeIndicationUpdate(roomId: String, streamId: String, volume: Int)

}
