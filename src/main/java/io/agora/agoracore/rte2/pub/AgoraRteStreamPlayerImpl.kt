/*
 * Maps the stream player API onto an engine-wide RTC client and an optional per-channel client.
 * Video, audio, snapshot and volume calls go to rtcChannelClient, and each integer result is
 * passed through AgoraRteResult.handleResult. Raw audio takes a separate path: the inner observer
 * is registered on rtcClient at construction and fans every frame out to audioRawList. release()
 * detaches that observer and empties the list.
 */
package io.agora.agoracore.rte2.pub

import android.view.View
import io.agora.agoracore.rte2.internal.api.AbsAgoraRtcChannelClient
import io.agora.agoracore.rte2.internal.api.AbsAgoraRtcClient
import io.agora.agoracore.rte2.internal.api.AgoraRemoteRenderListener
import io.agora.agoracore.rte2.internal.bean.AgoraRtcSnapshotInfo
import io.agora.agoracore.rte2.internal.bean.AgoraRteAudioRawData
import io.agora.agoracore.rte2.observer.AgoraRteAudioRawDataOutputObserver
import io.agora.agoracore.rte2.observer.AgoraRteMediaRawDataSimpleObserver
import io.agora.agoracore.rte2.pub.api.AgoraRteStreamPlayer
import io.agora.agoracore.rte2.pub.bean.AgoraRteAudioRawDataConfig
import io.agora.agoracore.rte2.pub.bean.AgoraRteAudioRawDataOutputPosition
import io.agora.agoracore.rte2.pub.bean.AgoraRteVideoRenderConfig
import io.agora.agoracore.rte2.pub.bean.AgoraRteVideoStreamType
import io.agora.agoracore.rte2.utils.AgoraRteResult
import io.agora.core.common.error.AgoraRteError
import io.agora.core.common.obs.AgoraCallback
import java.util.concurrent.CopyOnWriteArrayList

class AgoraRteStreamPlayerImpl(
    var rtcClient: AbsAgoraRtcClient
) : AgoraRteStreamPlayer() {
    /**
     * Per-channel client used by every stream call except setAudioRawDataConfig and the observer
     * methods. It starts null, and nothing in this class assigns it.
     */
    var rtcChannelClient: AbsAgoraRtcChannelClient? = null
    /**
     * A single bridge registered on rtcClient, so the engine sees one observer however many are
     * added through addAudioRawDataObserver.
     */
    val observer = object : AgoraRteMediaRawDataSimpleObserver() {
        override fun onAudioRawDataBeforeMixed(
            roomUuid: String,
            streamUuid: String,
            data: AgoraRteAudioRawData
        ) {
            audioRawList.forEach {
                // The arguments are reordered for the output observer: data first, then
                // streamUuid, then roomUuid.
                it.onAudioRawDataBeforeMixed(data, streamUuid, roomUuid)
            }
        }

        override fun onAudioRawDataMixed(
            roomUuid: String,
            data: AgoraRteAudioRawData
        ) {
            audioRawList.forEach {
                it.onAudioRawDataMixed(roomUuid, data)
            }
        }
    }
    /**
     * Copy-on-write, so each dispatch iterates a snapshot. Adding or removing during a callback
     * cannot throw, and an observer added mid-dispatch gets frames from the next callback.
     * Duplicates are kept, so an observer added twice receives each frame twice.
     */
    var audioRawList: CopyOnWriteArrayList<AgoraRteAudioRawDataOutputObserver>

    init {
        rtcClient.addAudioRawDataObserver(observer)
        audioRawList = CopyOnWriteArrayList()
    }

    override fun subscribeRemoteVideoStream(
        streamId: String,
        type: AgoraRteVideoStreamType
    ): AgoraRteError? {
        // When rtcChannelClient is null, -1 is passed to handleResult; the other channel calls
        // below follow the same pattern.
        return AgoraRteResult.handleResult(rtcChannelClient?.subscribeRemoteVideoStream(streamId, type) ?: -1)
    }

    override fun unsubscribeRemoteVideoStream(streamId: String): AgoraRteError? {
        return AgoraRteResult.handleResult(rtcChannelClient?.unsubscribeRemoteVideoStream(streamId) ?: -1)
    }

    override fun startRenderRemoteVideoStream(
        streamId: String,
        streamType: AgoraRteVideoStreamType,
        videoView: View,
        config: AgoraRteVideoRenderConfig,
        listener: AgoraRemoteRenderListener?
    ): AgoraRteError? {
        // Only renderMode and isMirror are read from config, and the listener is forwarded as
        // given, possibly null.
        return AgoraRteResult.handleResult(
            rtcChannelClient?.startRenderRemoteVideoStream(
                streamId,
                streamType,
                videoView,
                config.renderMode,
                config.isMirror,
                listener
            ) ?: -1
        )
    }

    override fun stopRenderRemoteVideoStream(videoView: View): AgoraRteError? {
        return AgoraRteResult.handleResult(rtcChannelClient?.stopRemoteVideoStream(videoView) ?: -1)
    }

    override fun stopRenderRemoteVideoStreamOnAllCanvas(streamId: String): AgoraRteError? {
        return AgoraRteResult.handleResult(rtcChannelClient?.stopRenderRemoteVideoStreamOnAllCanvas(streamId) ?: -1)
    }

    override fun starPlayRemoteAudioStream(streamId: String): AgoraRteError? {
        // Playing remote audio is done by subscribing to the stream, and stopPlayRemoteAudioStream
        // unsubscribes.
        return AgoraRteResult.handleResult(rtcChannelClient?.subscribeRemoteAudioStream(streamId) ?: -1)
    }

    override fun stopPlayRemoteAudioStream(streamId: String): AgoraRteError? {
        return AgoraRteResult.handleResult(rtcChannelClient?.unsubscribeRemoteAudioStream(streamId) ?: -1)
    }

    override fun setAudioRawDataConfig(
        config: AgoraRteAudioRawDataConfig,
        position: AgoraRteAudioRawDataOutputPosition
    ): AgoraRteError? {
        // Goes to the engine-wide rtcClient rather than the channel client, so it is forwarded
        // even while rtcChannelClient is null.
        return AgoraRteResult.handleResult(rtcClient.setAudioRawDataConfig(config))
    }

    override fun takeSnapshot(
        streamId: String,
        filePath: String,
        callback: AgoraCallback<AgoraRtcSnapshotInfo>
    ) {
        // With rtcChannelClient null the call is skipped, and the callback is not invoked here.
        rtcChannelClient?.takeSnapshot(streamId, filePath, callback)
    }

    override fun setRemoteVideoStreamType(
        streamId: String,
        type: AgoraRteVideoStreamType
    ): AgoraRteError? {
        return AgoraRteResult.handleResult(rtcChannelClient?.setRemoteVideoStreamType(streamId, type) ?: -1)
    }

    override fun addAudioRawDataObserver(observer: AgoraRteAudioRawDataOutputObserver) {
        audioRawList.add(observer)
    }

    override fun removeAudioRawDataObserver(observer: AgoraRteAudioRawDataOutputObserver) {
        // Removes one matching entry, so if the observer was added twice, one copy stays.
        audioRawList.remove(observer)
    }

    override fun adjustRemoteAudioStreamVolume(streamId: String, volume: Int): AgoraRteError? {
        return AgoraRteResult.handleResult(rtcChannelClient?.adjustRemoteAudioStreamVolume(streamId, volume) ?: -1)
    }

    override fun release() {
        // After the parent's release, the bridge is detached from rtcClient so no further frames
        // arrive, and then the list is emptied.
        super.release()
        rtcClient.removeAudioRawDataObserver(observer)
        audioRawList.clear()
    }
}
