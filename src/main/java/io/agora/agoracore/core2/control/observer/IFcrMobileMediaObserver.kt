/*
 * Declares device-level media callbacks that carry no room ID: audio route, camera position,
 * volume levels, and the on/off states of microphone, camera, screen capture, loopback and
 * speaker.
 */
package io.agora.agoracore.core2.control.observer

import io.agora.agoracore.rte2.pub.bean.AgoraAudioOutputRouting
import io.agora.agoracore.rte2.pub.bean.AgoraRtcCameraPosition
import io.agora.agoracore.rte2.pub.bean.AgoraRteMediaSourceState

/**
 * Eight of the nine callbacks have no body and must be implemented; only onLoopbackStateUpdated
 * defaults to doing nothing.
 */
interface IFcrMobileMediaObserver {
    /**
     * 本地语音播放路由状态更新监听
     */
    fun onAudioRouteUpdated(state: AgoraAudioOutputRouting)

    /**
     * 麦克风声音采集状态更新监听
     */
    fun onMicrophoneStateUpdated(state: AgoraRteMediaSourceState)

    /**
     * 摄像头开关状态更新监听
     */
    fun onCameraStateUpdated(state: AgoraRteMediaSourceState)

    /**
     * 屏幕共享状态更新监听
     */
    fun onScreenCaptureStateUpdated(state: AgoraRteMediaSourceState)

    /**
     * 本地loopback声音采集状态更新监听
     */
    fun onLoopbackStateUpdated(state: AgoraRteMediaSourceState) {}

    /**
     * 喇叭状态更新监听
     */
    fun onSpeakerStateUpdated(state: AgoraRteMediaSourceState)

    /**
     * 摄像头位置更新监听
     */
    fun onCameraPositionUpdated(position: AgoraRtcCameraPosition)

    /**
     * 麦克风音量波动监听
     */
    fun onMicrophoneVolumeIndicationUpdated(volume: Int)

    /**
     * 喇叭音量波动监听
     */
    fun onOutputVolumeIndicationUpdated(volume: Int)
}
