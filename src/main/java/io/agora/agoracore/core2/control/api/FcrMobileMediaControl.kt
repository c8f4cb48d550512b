/*
 * Declares the local mobile media contract: opening and closing devices by FcrDeviceType, listing
 * cameras and microphones, switching and previewing the camera, speaker and volume routing, screen
 * capture, loopback recording and raw audio observation. Most commands return an AgoraRteError?
 * directly instead of taking a callback, so any failure surfaces at the call site. Raw audio
 * observers have their own add and remove pair, separate from the FcrMobileMediaObserver
 * registration inherited from the base class. Microphone info, mirror state and audio route mode
 * come from the mixed-in FcrMobileMediaPrivateControl.
 */
package io.agora.agoracore.core2.control.api

import android.content.Context
import android.view.View
import io.agora.agoracore.core2.bean.FcrDeviceType
import io.agora.agoracore.core2.control.observer.FcrMobileMediaObserver
import io.agora.agoracore.core2.control.observer.FcrMobileRecordAudioRawDataObserver
import io.agora.agoracore.rte2.internal.bean.AgoraRtcDeviceInfo
import io.agora.agoracore.rte2.pub.bean.AgoraAudioOutputRouting
import io.agora.agoracore.rte2.pub.bean.AgoraRtcCameraPosition
import io.agora.agoracore.rte2.pub.bean.AgoraRteCapability
import io.agora.agoracore.rte2.pub.bean.AgoraRteMediaSourceState
import io.agora.agoracore.rte2.pub.bean.AgoraRteVideoRenderConfig
import io.agora.agoracore.rte2.pub.track.api.AgoraRteVideoEffectEnhancer
import io.agora.agoracore.rte2.pub.track.bean.AgoraRteScreenCaptureParams
import io.agora.core.common.error.AgoraRteError
import io.agora.core.common.obs.AbsAgoraObserver

/**
 * Extends AbsAgoraObserver typed by FcrMobileMediaObserver, the same base that FcrGroupControl and
 * FcrPeerSessionControl use with their own observer types. It is declared abstract because every
 * media operation is left to the subclass.
 */
abstract class FcrMobileMediaControl : AbsAgoraObserver<FcrMobileMediaObserver>(), FcrMobileMediaPrivateControl {

    /**
     * 打开设备
     */
    abstract fun openDevice(device: FcrDeviceType): AgoraRteError?
    /**
     * 关闭当前的设备
     */
    abstract fun closeDevice(device: FcrDeviceType): AgoraRteError?
    /**
     * 获取当前打开的某类设备
     * 当前关闭，则为空
     */
    abstract fun getDeviceId(device: FcrDeviceType): String
    /**
     * 获取当前某类类设备状态
     */
    abstract fun getDeviceState(device: FcrDeviceType): AgoraRteMediaSourceState

    /**
     * 获取当前摄像头支持的信息
     */
    abstract fun getCameraList(): List<AgoraRtcDeviceInfo>
    /**
     * 获取当前摄像头
     */
    abstract fun getCameraInfo(): AgoraRtcDeviceInfo
    /**
     * 获取当前麦克风设备列表
     */
    abstract fun getMicList(): List<AgoraRtcDeviceInfo>

    /**
     * 切换前后方向摄像头
     * deviceId不变 只是切换方向
     */
    abstract fun switchCamera(): AgoraRteError?
    /**
     * 是否启动扬声器
     */
    abstract fun enableSpeaker(enable: Boolean): AgoraRteError?
    /**
     * 当前是否使用扬声器音频设备
     */
    abstract fun isSpeakerEnabled(): Boolean
    /**
     * 获取当前音频路由方式
     */
    abstract fun getAudioOutputRouting(): AgoraAudioOutputRouting

    /**
     * 获取某个能力是否支持
     */
    abstract fun isCapabilitySupported(context: Context, capability: AgoraRteCapability): Boolean
    /**
     * 添加音频裸数据监听
     */
    abstract fun addAudioInputRawDataObserver(observer: FcrMobileRecordAudioRawDataObserver)
    /**
     * 移除音频裸数据监听
     */
    abstract fun removeAudioInputRawDataObserver(observer: FcrMobileRecordAudioRawDataObserver)
    /**
     * 调节输出音量
     */
    abstract fun adjustOutputVolume(volume: Int): AgoraRteError?
    /**
     * 获取视频美颜增强器
     */
    abstract fun getVideoEffectEnhancer(): AgoraRteVideoEffectEnhancer
    /**
     * 获取当前相机方向
     */
    abstract fun getCameraPosition(): AgoraRtcCameraPosition
    /**
     * 启动屏幕捕获
     */
    abstract fun startScreenCapture(params: AgoraRteScreenCaptureParams): AgoraRteError?

    /**
     * 停止屏幕捕获
     */
    abstract fun stopScreenCapture(): AgoraRteError?

    /**
     * 启动摄像头预览
     */
    abstract fun startCameraPreview(videoView: View, config: AgoraRteVideoRenderConfig? = null): AgoraRteError?

    /**
     * 停止摄像头预览
     */
    abstract fun stopCameraPreview(videoView: View): AgoraRteError?

    /**
     * 启动扬声器音频的内录
     */
    abstract fun startLoopbackRecording(): AgoraRteError?

    /**
     * 停止扬声器音频的内录
     */
    abstract fun stopLoopbackRecording(): AgoraRteError?

    /**
     * 启动摄像头测试
     */
    abstract fun startCameraTest(): AgoraRteError?

    /**
     * 停止摄像头测试
     */
    abstract fun stopCameraTest(): AgoraRteError?

    /**
     * 获取屏幕共享状态
     */
    abstract fun getScreenCaptureState(): AgoraRteMediaSourceState

    /**
     * Takes no View, unlike stopCameraPreview, which needs the same view that was given to
     * startCameraPreview. Like the other commands, it reports failure through the returned
     * AgoraRteError?.
     */
    abstract fun stopCameraPreviewOnAllCanvas(): AgoraRteError?


}
