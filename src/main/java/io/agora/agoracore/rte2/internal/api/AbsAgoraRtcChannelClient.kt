/*
 * Declares the per-channel contract for a real-time media channel client, with
 * AgoraRtcChannelClientObserver observers registered through the inherited AbsAgoraObserver base.
 * An implementation receives a shared RtcEngineEx, an RtcConnection, a latency level and a channel
 * id in init. It then joins, publishes local audio and video, subscribes to and renders remote
 * streams addressed by stream id, and leaves. Join comes in a callback form and a suspending form,
 * and many media operations report an Int status rather than throwing.
 */
package io.agora.agoracore.rte2.internal.api

import android.view.View
import io.agora.agoracore.rte2.internal.bean.AgoraEncryptionConfig
import io.agora.agoracore.rte2.internal.bean.AgoraRtcSnapshotInfo
import io.agora.agoracore.rte2.observer.AgoraRtcChannelClientObserver
import io.agora.agoracore.rte2.pub.bean.AgoraRteAudioSourceType
import io.agora.agoracore.rte2.pub.bean.AgoraRteDualVideoStreamConfig
import io.agora.agoracore.rte2.pub.bean.AgoraRteStreamInfo
import io.agora.agoracore.rte2.pub.bean.AgoraRteStreamLatencyLevel
import io.agora.agoracore.rte2.pub.bean.AgoraRteVideoEncoderConfig
import io.agora.agoracore.rte2.pub.bean.AgoraRteVideoSourceType
import io.agora.agoracore.rte2.pub.bean.AgoraRteVideoStreamType
import io.agora.agoracore.rte2.pub.bean.AgoraVideoRenderMode
import io.agora.core.common.error.AgoraRteError
import io.agora.core.common.obs.AbsAgoraObserver
import io.agora.core.common.obs.AgoraCallback
import io.agora.rtc2.RtcConnection
import io.agora.rtc2.RtcEngineEx

abstract class AbsAgoraRtcChannelClient : AbsAgoraObserver<AgoraRtcChannelClientObserver>() {

    abstract fun getChannelId(): String

    /**
     * init is the only member that receives the RtcEngineEx and RtcConnection, so the rest of this
     * contract has no other way to be given them.
     */
    abstract fun init(rtcEngineEx: RtcEngineEx, rtcConnection: RtcConnection, latencyLevel: AgoraRteStreamLatencyLevel, channelId: String)

    abstract fun join(streamId: String, token: String, callback: AgoraCallback<Unit>)

    /**
     * Suspending overload of join that returns its outcome as a nullable AgoraRteError instead of
     * delivering it to a callback.
     */
    abstract suspend fun join(streamId: String, token: String): AgoraRteError?

    abstract fun leave(callback: AgoraCallback<Unit>? = null)

    abstract fun updateLocalStreamPublishing(streamInfo: AgoraRteStreamInfo, token: String?)

    /**
     * Identifies the stream to stop by the View it renders into rather than by stream id.
     */
    abstract fun stopRemoteVideoStream(videoView: View): Int

    /**
     * Both flags are nullable, so a caller can pass null for video or for audio; what null means
     * is up to the implementation.
     */
    abstract fun updateChannelMediaOptionsEx(videoState: Boolean?, audioState: Boolean?)

    abstract fun subscribeRemoteAudioStream(streamId: String): Int

    abstract fun unsubscribeRemoteAudioStream(streamId: String): Int

    abstract fun subscribeRemoteVideoStream(streamId: String, streamType: AgoraRteVideoStreamType): Int

    abstract fun unsubscribeRemoteVideoStream(streamId: String): Int

    /**
     * Returns an Int status at once and delivers the AgoraRtcSnapshotInfo later through the
     * callback.
     */
    abstract fun takeSnapshot(streamId: String, filePath: String, callback: AgoraCallback<AgoraRtcSnapshotInfo>): Int

    abstract fun setRemoteVideoStreamType(streamId: String, type: AgoraRteVideoStreamType): Int

    abstract fun setEncryptionConfig(config: AgoraEncryptionConfig)

    abstract fun setDualStreamMode(streamConfig: AgoraRteDualVideoStreamConfig)

    abstract fun setVideoEncoderConfig(streamId: String, config: AgoraRteVideoEncoderConfig, streamType: AgoraRteVideoStreamType)

    /**
     * listener defaults to null; when it is supplied it receives onFirstRemoteVideoFrameRendered
     * with the stream id and the frame size.
     */
    abstract fun startRenderRemoteVideoStream(
        streamId: String,
        streamType: AgoraRteVideoStreamType,
        videoView: View,
        renderMode: AgoraVideoRenderMode,
        isMirror: Boolean,
        listener: AgoraRemoteRenderListener? = null
    ): Int

    abstract fun adjustRemoteAudioStreamVolume(streamId: String, volume: Int): Int

    /**
     * Works by stream id across every canvas, unlike stopRemoteVideoStream, which takes a single
     * View.
     */
    abstract fun stopRenderRemoteVideoStreamOnAllCanvas(streamId: String): Int

    abstract fun onScreenShareTokenReceived(streamId: String, token: String)

    /**
     * token and sourceId may be null; the stream and the source type are required.
     */
    abstract fun publishLocalAudioStream(token: String?, streamId: String, sourceId: String?, type: AgoraRteAudioSourceType): Int

    /**
     * token and sourceId may be null; the stream and the source type are required.
     */
    abstract fun publishLocalVideoStream(token: String?, streamId: String, sourceId: String?, type: AgoraRteVideoSourceType): Int

    /**
     * Takes no token or sourceId; the stream id and the source type identify what to stop.
     */
    abstract fun unpublishLocalAudioStream(streamId: String, type: AgoraRteAudioSourceType): Int

    abstract fun unpublishLocalVideoStream(streamId: String, type: AgoraRteVideoSourceType): Int
}
