/*
 * Abstract player for remote streams, with every media call addressed by stream id. Most calls
 * report failure through a nullable AgoraRteError return rather than a callback, while the
 * snapshot result comes back through AgoraCallback. Player events go to observers registered
 * through AbsAgoraObserver, and raw audio output goes to observers added and removed through their
 * own pair of methods. Rendering works per view: the start call binds a stream to a View,
 * stopRenderRemoteVideoStream frees one view, and the OnAllCanvas variant frees every view of a
 * stream id.
 */
package io.agora.agoracore.rte2.pub.api

import android.view.View
import io.agora.agoracore.rte2.internal.api.AgoraRemoteRenderListener
import io.agora.agoracore.rte2.internal.bean.AgoraRtcSnapshotInfo
import io.agora.agoracore.rte2.observer.AgoraRteAudioRawDataOutputObserver
import io.agora.agoracore.rte2.observer.AgoraRteStreamPlayerObserver
import io.agora.agoracore.rte2.pub.bean.AgoraRteAudioRawDataConfig
import io.agora.agoracore.rte2.pub.bean.AgoraRteAudioRawDataOutputPosition
import io.agora.agoracore.rte2.pub.bean.AgoraRteVideoRenderConfig
import io.agora.agoracore.rte2.pub.bean.AgoraRteVideoStreamType
import io.agora.core.common.error.AgoraRteError
import io.agora.core.common.obs.AbsAgoraObserver
import io.agora.core.common.obs.AgoraCallback

/**
 * Rte Stream Player
 */
abstract class AgoraRteStreamPlayer: AbsAgoraObserver<AgoraRteStreamPlayerObserver>() {

    /**
     * The stream type is chosen at subscribe time; setRemoteVideoStreamType changes it later for
     * the same stream id.
     */
    abstract fun subscribeRemoteVideoStream(streamId: String, type: AgoraRteVideoStreamType): AgoraRteError?

    abstract fun unsubscribeRemoteVideoStream(streamId: String): AgoraRteError?

    abstract fun setRemoteVideoStreamType(streamId: String, type: AgoraRteVideoStreamType): AgoraRteError?

    abstract fun startRenderRemoteVideoStream(streamId: String, streamType: AgoraRteVideoStreamType, videoView: View, config: AgoraRteVideoRenderConfig, listener: AgoraRemoteRenderListener?=null): AgoraRteError?

    abstract fun stopRenderRemoteVideoStreamOnAllCanvas(streamId: String): AgoraRteError?

    abstract fun stopRenderRemoteVideoStream(videoView: View): AgoraRteError?

    abstract fun starPlayRemoteAudioStream(streamId: String): AgoraRteError?

    abstract fun stopPlayRemoteAudioStream(streamId: String): AgoraRteError?

    abstract fun adjustRemoteAudioStreamVolume(streamId: String, volume: Int): AgoraRteError?

    abstract fun setAudioRawDataConfig(
        config: AgoraRteAudioRawDataConfig,
        position: AgoraRteAudioRawDataOutputPosition
    ): AgoraRteError?

    /**
     * 音频裸数据上传输出回调
     */
    abstract fun addAudioRawDataObserver(observer: AgoraRteAudioRawDataOutputObserver)

    /**
     * 音频裸数据上传输出回调
     */
    abstract fun removeAudioRawDataObserver(observer: AgoraRteAudioRawDataOutputObserver)

    /**
     * The only method here that reports through an AgoraCallback, carrying AgoraRtcSnapshotInfo,
     * instead of returning an error.
     */
    abstract fun takeSnapshot(streamId: String, filePath: String, callback: AgoraCallback<AgoraRtcSnapshotInfo>)
}
