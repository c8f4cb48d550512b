/*
 * Turns requests to publish or unpublish local camera, screen, microphone and loopback streams
 * into calls on an RTC engine with extra connections. Each public publish or unpublish method
 * checks the source type, works out a media source state and hands the request to a publish pool
 * built on the main connection. The pool calls back into one observer, which joins, leaves or
 * updates a connection on the engine and writes the outcome onto the stream item. A join waits for
 * two things: a non-empty token on the item and a stored screen capture state. The capture-state
 * and token callbacks fill these in, then re-issue earlier publishes so that held-back joins can
 * go ahead.
 */
package io.agora.agoracore.rte2.internal

import android.text.TextUtils
import io.agora.agoracore.rte2.internal.api.AgoraRtcStreamPublishPoolObserver
import io.agora.agoracore.rte2.internal.bean.AgoraRtcStreamPublishItem
import io.agora.agoracore.rte2.internal.helper.AgoraRteDeviceHelper
import io.agora.agoracore.rte2.pub.bean.AgoraRteAudioSourceType
import io.agora.agoracore.rte2.pub.bean.AgoraRteMediaSourceState
import io.agora.agoracore.rte2.pub.bean.AgoraRteVideoSourceType
import io.agora.agoracore.rte2.utils.AgoraRteResult
import io.agora.core.common.log.LogX
import io.agora.rtc2.IRtcEngineEventHandler
import io.agora.rtc2.RtcConnection
import io.agora.rtc2.RtcEngineEx
import io.agora.rtc2.ScreenCaptureParameters
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The main connection and latency level are passed only to the publish pool; the engine carries
 * out the joins, leaves and option updates the pool asks for.
 */
internal class AgoraRtcChannelStreamPublisher(private val rtcEngineEx: RtcEngineEx,
                                              private val mainConnection: RtcConnection,
                                              private val latencyLevel: Int,
                                              private val screenCaptureParameters: ScreenCaptureParameters) {

    private val tag = "AgoraRtcChannelStreamPublisher"
    /**
     * Returned by the four public methods when the source type is NONE; otherwise they return 0.
     */
    private val errCode = -1

    private val publishPool = AgoraRtcStreamPublishPool(mainConnection, latencyLevel)
    /**
     * Shared by every connection joined through the pool observer, since each joinChannelEx call
     * here passes the same handler; screen option updates are skipped while it is false.
     */
    private val shareStreamJoined = AtomicBoolean(false)
    /**
     * Last screen capture state accepted by onScreenCaptureStateChanged; while it is null, the
     * pool observer refuses every join.
     */
    private var screenCaptureStateData: AgoraRtcScreenCaptureData? = null

    /**
     * Handler given to each joinChannelEx call; besides logging, it only keeps shareStreamJoined
     * in step with join and leave events.
     */
    private val shareStreamEventHandler = object : IRtcEngineEventHandler() {
        override fun onJoinChannelSuccess(channel: String?, uid: Int, elapsed: Int) {
            super.onJoinChannelSuccess(channel, uid, elapsed)
            LogX.i(tag, "screen share stream join success, cid:${channel} uid:${uid}")
            shareStreamJoined.compareAndSet(false, true)
        }

        override fun onConnectionStateChanged(state: Int, reason: Int) {
            super.onConnectionStateChanged(state, reason)
            LogX.i(tag, "screen share state changed, state:${state} reason:${reason}")
        }

        override fun onLeaveChannel(stats: RtcStats?) {
            super.onLeaveChannel(stats)
            LogX.i(tag, "screen share stream leave channel")
            shareStreamJoined.getAndSet(false)
        }
    }

    /**
     * Callback target of the publish pool; each method makes one engine call for the item and
     * writes executeSuccess, and on success connectionIsJoin, back onto the item.
     */
    private val poolObserver = object : AgoraRtcStreamPublishPoolObserver {
        override fun onConnectionJoinChannel(item: AgoraRtcStreamPublishItem) {
            super.onConnectionJoinChannel(item)
            // Without a token the join is dropped; onScreenShareTokenReceived later stores a token
            // and republishes so the join can be tried again.
            if (TextUtils.isEmpty(item.token)) {
                LogX.w(tag, "join channel token is empty, streamId:${item.connection?.localUid}")
                return
            }
            // Joins also wait until a capture state has been recorded; onScreenCaptureStateChanged
            // then republishes published screen video or loopback audio.
            if (screenCaptureStateData == null) {
                LogX.w(tag, "invoke startScreenCapture first")
                return
            }

            LogX.i(tag, "joinChannelEx ${item}")
            // The item's own media options are changed, so a screen connection joins with audio
            // recording and playout disabled, and the setting stays on the item for later updates.
            if (item.videoSourceType == AgoraRteVideoSourceType.SCREEN) {
                item.mediaOption?.enableAudioRecordingOrPlayout = false
            }
            val res = rtcEngineEx.joinChannelEx(
                item.token,
                item.connection,
                item.mediaOption,
                shareStreamEventHandler
            )
            // On failure only executeSuccess is cleared; connectionIsJoin keeps whatever value it
            // had before.
            if (AgoraRteResult.isSuccess(res)) {
                item.connectionIsJoin = true
                item.executeSuccess = true
                LogX.i(tag, "join channel success, streamId:${item.connection?.localUid}")
            } else {
                item.executeSuccess = false
                LogX.e(tag, "join channel failed, resCode:$res , streamId:${item.connection?.localUid}")
            }
        }

        override fun onConnectionLeaveChannel(item: AgoraRtcStreamPublishItem) {
            super.onConnectionLeaveChannel(item)
            LogX.i(tag, "leaveChannelEx ${item}")
            // A failed leave leaves connectionIsJoin unchanged, so the item still counts as
            // joined.
            val res = rtcEngineEx.leaveChannelEx(item.connection)
            if (AgoraRteResult.isSuccess(res)) {
                item.connectionIsJoin = false
                item.executeSuccess = true
                LogX.i(tag, "leave channel success, streamId:${item.connection?.localUid}")
            } else {
                item.executeSuccess = false
                LogX.e(tag, "leave channel failed, resCode:$res , streamId:${item.connection?.localUid}")
            }
        }

        override fun onUpdateChannelOptions(item: AgoraRtcStreamPublishItem) {
            super.onUpdateChannelOptions(item)
            LogX.i(tag, "update stream isMainStream=${item.isMainConnection}" +
                    ",streamId=${item.connection?.localUid}" +
                    ",publishMicrophoneTrack=${item.mediaOption?.publishMicrophoneTrack}" +
                    ",publishCameraTrack=${item.mediaOption?.publishCameraTrack}" +
                    ", publishScreenTrack=${item.mediaOption?.publishScreenCaptureVideo}" +
                    ",publishScreenAudio=${item.mediaOption?.publishScreenCaptureAudio}")
            // A screen update is skipped until some connection joined here has reported join
            // success; nothing is written to the item in that case, so executeSuccess keeps its
            // earlier value.
            if (item.videoSourceType == AgoraRteVideoSourceType.SCREEN && !shareStreamJoined.get()) {
                LogX.w(tag, "update screen stream not join channel")
                return
            }
            val res = rtcEngineEx.updateChannelMediaOptionsEx(item.mediaOption, item.connection)
            if (AgoraRteResult.isSuccess(res)) {
                // A successful update also marks the connection as joined.
                item.connectionIsJoin = true
                item.executeSuccess = true
                LogX.i(tag, "update stream success, streamId:${item.connection?.localUid}")
            } else {
                item.executeSuccess = false
                LogX.e(tag, "update stream failed, resCode:$res , streamId:${item.connection?.localUid}")
            }
        }
    }

    init {
        // Placed after the poolObserver declaration because property initializers and init blocks
        // run in source order.
        publishPool.addObserver(poolObserver)
    }

    /**
     * Returns 0 as soon as the request is handed to the pool, whatever the pool then does; only a
     * NONE type yields errCode. A null sourceId is passed on as an empty string.
     */
    fun publishLocalVideoStream(token: String?, streamId: String, sourceId: String?, type: AgoraRteVideoSourceType): Int {
        return when(type) {
            AgoraRteVideoSourceType.NONE -> {
                LogX.e(tag, "publish local video stream type is NONE")
                errCode
            }
            else -> {
                // Non-screen types carry the camera's current state, CLOSE when unknown; for
                // example, a CAMERA publish with no recorded camera state reaches the pool with
                // CLOSE.
                var publishSource = AgoraRteDeviceHelper.cameraState ?: AgoraRteMediaSourceState.CLOSE
                // Screen video does not follow the camera, so it is published with OPEN.
                if (type == AgoraRteVideoSourceType.SCREEN) {
                    publishSource = AgoraRteMediaSourceState.OPEN
                }
                publishPool.publishVideo(token, streamId, sourceId ?: "", type, publishSource)
                0
            }
        }
    }

    fun publishLocalAudioStream(token: String?, streamId: String, sourceId: String?, type: AgoraRteAudioSourceType): Int {
        return when(type) {
            AgoraRteAudioSourceType.NONE -> {
                LogX.e(tag, "publish local audio stream type is NONE")
                errCode
            }
            else -> {
                var publishSource = AgoraRteDeviceHelper.micState ?: AgoraRteMediaSourceState.CLOSE
                // Loopback audio is forced to OPEN, while other audio types follow micState, or
                // CLOSE when it is null.
                if (type == AgoraRteAudioSourceType.LOOPBACK) {
                    publishSource = AgoraRteMediaSourceState.OPEN
                }
                publishPool.publishAudio(token, streamId, sourceId ?: "", type, publishSource)
                0
            }
        }
    }

    /**
     * Unlike publishing, every non-NONE type, SCREEN included, passes the camera state, CLOSE when
     * unknown.
     */
    fun unpublishLocalVideoStream(streamId: String, type: AgoraRteVideoSourceType): Int {
        return when(type) {
            AgoraRteVideoSourceType.NONE -> {
                LogX.e(tag, "unpublished local video stream type is NONE")
                errCode
            }
            else -> {
                publishPool.unpublishVideo(streamId, type, AgoraRteDeviceHelper.cameraState ?: AgoraRteMediaSourceState.CLOSE)
                0
            }
        }
    }

    /**
     * Every non-NONE type, LOOPBACK included, passes the microphone state, CLOSE when unknown.
     */
    fun unpublishLocalAudioStream(streamId: String, type: AgoraRteAudioSourceType): Int {
        return when(type) {
            AgoraRteAudioSourceType.NONE -> {
                LogX.e(tag, "unpublished local audio stream type is NONE")
                errCode
            }
            else -> {
                publishPool.unpublishAudio(streamId, type, AgoraRteDeviceHelper.micState ?: AgoraRteMediaSourceState.CLOSE)
                0
            }
        }
    }

    /**
     * Acts only when the new data differs from the stored data and its state or reason also
     * differs; a repeat with the same state and reason is neither stored nor acted on.
     */
    fun onScreenCaptureStateChanged(data: AgoraRtcScreenCaptureData) {
        if (screenCaptureStateData != data
            && (screenCaptureStateData?.state != data.state
            || screenCaptureStateData?.reason != data.reason)) {
            LogX.i(tag, "on screen capture state changed, data:$data")
            screenCaptureStateData = data
            val streams = publishPool.getPublishedStreams()
            // Capturing takes precedence, so only streams whose published video source is SCREEN
            // are republished; loopback audio is republished only when sharing without capturing.
            // Republishing uses each item's own token and source ids.
            if (data.isScreenCapturing) {
                streams.forEach { (k, v) ->
                    if (v.videoSourceType == AgoraRteVideoSourceType.SCREEN) {
                        if (v.videoHasPublished) {
                            publishLocalVideoStream(v.token, k, v.videoSourceId ?: "", v.videoSourceType)
                        }
                    }
                }
            } else if (data.isScreenSharing) {
                streams.forEach { (k, v) ->
                    if (v.audioSourceType == AgoraRteAudioSourceType.LOOPBACK) {
                        if (v.audioHasPublished) {
                            publishLocalAudioStream(v.token, k, v.audioSourceId ?: "", v.audioSourceType)
                        }
                    }
                }
            }
        }
    }

    /**
     * Stores the token on a stream the pool already holds, then republishes its published video
     * and audio so that a join skipped for lack of a token can be retried; unknown stream ids are
     * only logged.
     */
    fun onScreenShareTokenReceived(streamId: String, token: String) {
        val item = publishPool.getPublishedStreams()[streamId]
        if (item == null) {
            LogX.w(tag, "onScreenShareTokenReceived, not published stream streamId:$streamId")
            return
        }
        LogX.i(tag, "onScreenShareTokenReceived, streamId:$streamId")
        item.token = token
        // Each published side is republished on its own, so a stream with both video and audio
        // published passes through the pool twice.
        if (item.videoHasPublished) {
            publishLocalVideoStream(item.token, streamId, item.videoSourceId ?: "", item.videoSourceType)
        }
        if (item.audioHasPublished) {
            publishLocalAudioStream(item.token, streamId, item.audioSourceId ?: "", item.audioSourceType)
        }
    }
}
