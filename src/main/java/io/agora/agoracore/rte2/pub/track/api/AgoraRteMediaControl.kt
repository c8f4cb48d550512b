package io.agora.agoracore.rte2.pub.track.api

import io.agora.agoracore.rte2.internal.bean.AgoraRtcDeviceInfo
import io.agora.agoracore.rte2.pub.bean.AgoraAudioOutputRouting
import io.agora.agoracore.rte2.pub.track.observer.AgoraRteMediaControlObserver
import io.agora.core.common.error.AgoraRteError

/**
 * Entry point for local media tracks. Each get call taking a nullable device ID has a matching
 * property with no ID. micList and cameraList are typed as mutable lists.
 * enableAudioVolumeIndication returns nothing, while the volume and speaker setters return an
 * AgoraRteError.
 */
abstract class AgoraRteMediaControl :
    io.agora.core.common.obs.AbsAgoraObserver<AgoraRteMediaControlObserver>(),
    AgoraRteMediaPrivateControl {

    /**
     * 音频输出路由
     */
    abstract val audioOutputRouting: AgoraAudioOutputRouting

    /**
     * 麦克风列表
     */
    abstract val micList: List<AgoraRtcDeviceInfo>

    /**
     * 锁定麦克风对象
     * @param deviceId [String] 设备ID
     */
    abstract fun getMicrophoneAudioTrack(deviceId: String): AbsMicrophoneAudioTrack

    /**
     * 锁定麦克风对象
     */
    abstract val microphoneAudioTrack: AbsMicrophoneAudioTrack

    /**
     * 锁定回路对象
     */
    abstract val loopbackTrack: AgoraRteLoopbackTrack

    /**
     * 锁定回路对象
     * @param deviceId [String] 设备ID
     */
    abstract fun getLoopbackTrack(deviceId: String): AgoraRteLoopbackTrack

    /**
     * 锁定摄像头对象
     */
    abstract fun getCameraVideoTrack(deviceId: String): AbsCameraVideoTrack

    /**
     * 锁定摄像头对象
     */
    abstract val cameraVideoTrack: AbsCameraVideoTrack

    /**
     * 摄像头列表
     */
    abstract val cameraList: List<AgoraRtcDeviceInfo>

    /**
     * 锁定屏幕采集对象
     */
    abstract fun getScreenTrack(deviceId: String): AgoraRteScreenTrack

    /**
     * 锁定屏幕采集对象
     */
    abstract val screenTrack: AgoraRteScreenTrack

    /**
     * 屏幕采集设备信息
     */
    abstract val screenInfo: AgoraRtcDeviceInfo

    /**
     * 回路设备信息
     */
    abstract val loopbackInfo: AgoraRtcDeviceInfo

    /**
     * 音量提示
     * @param interval [Int] 时间间隔
     * @param smooth [Int] 平滑系数
     */
    abstract fun enableAudioVolumeIndication(interval: Int, smooth: Int)

    /**
     * 调整本地输出音量
     * @param volume [Int] 音量
     */
    abstract fun adjustOutputVolume(volume: Int): AgoraRteError?

    /**
     * 调整播放音量
     * @param volume [Int] 音量
     */
    abstract fun adjustPlaybackAudioVolume(volume: Int): AgoraRteError?

    /**
     * 设置扬声器模式
     * @param enable [Boolean] 开关
     */
    abstract fun setEnableSpeaker(enable: Boolean): AgoraRteError?

    /**
     * 获取扬声器模式
     */
    abstract val isSpeakerEnabled: Boolean

    /**
     * Beauty and virtual background controls for the local video. See AgoraRteVideoEffectEnhancer.
     */
    abstract val videoEffectEnhancer: AgoraRteVideoEffectEnhancer
}
