/*
 * Turns RTC engine callbacks into notifications for the app's own listeners. Most forwarded events
 * are first posted with CoroutinesHelper.runMainThread. Audio mixing and route changes go to the
 * shared observer list. Microphone and camera state and microphone volume go to sourceManager's
 * observers. Screen-capture state goes to the optional lambda. The first camera frame is handed
 * once to a listener taken out of renderListenerMap. The remaining callbacks only call super or
 * log. sourceManager has to be assigned after construction, because events routed through it are
 * dropped while it is null.
 */
package io.agora.agoracore.rte2.observer.impl

import io.agora.agoracore.rte2.internal.localStreamId
import io.agora.agoracore.rte2.internal.api.AgoraLocalRenderListener
import io.agora.agoracore.rte2.internal.client.AgoraRtcSourceManager
import io.agora.agoracore.rte2.observer.AgoraRtcClientObserver
import io.agora.agoracore.rte2.pub.bean.AgoraAudioOutputRouting
import io.agora.core.common.log.LogX
import io.agora.core.common.obs.AbsAgoraObserver
import io.agora.core.common.utils.CoroutinesHelper
import io.agora.rtc2.Constants
import io.agora.rtc2.IRtcEngineEventHandler
import java.util.concurrent.ConcurrentHashMap

/**
 * The three constructor properties are vars, so the owner can replace the observer list, the
 * listener map or the screen callback at any time. renderListenerMap is a ConcurrentHashMap, so
 * the removal done in a main-thread block in onFirstLocalVideoFrame needs no extra locking against
 * other threads using the map.
 */
open class AgoraRtcEngineEventHandler(
    var list: AbsAgoraObserver<AgoraRtcClientObserver>,
    var renderListenerMap: ConcurrentHashMap<String, AgoraLocalRenderListener>,
    var onScreenVideoStateChanged: ((state: Int, reason: Int) -> Unit)?
) : IRtcEngineEventHandler() {

    /**
     * Null by default. Every use goes through a safe call, so microphone and camera updates that
     * arrive before it is set are lost, not queued.
     */
    var sourceManager: AgoraRtcSourceManager? = null

    private val TAG = "AgoraRtcClient"
    /**
     * Like onLocalVideoStats and onSnapshotTaken, this only defers to the base class and reaches
     * no observer.
     */
    override fun onRtcStats(stats: RtcStats?) {
        super.onRtcStats(stats)
    }

    /**
     * Errors are only logged as warnings; no observer is told.
     */
    override fun onError(err: Int) {
        super.onError(err)
        LogX.w(TAG, "IRtcEngineEventHandler onError err->$err")
    }

    override fun onAudioRouteChanged(routing: Int) {
        super.onAudioRouteChanged(routing)
        LogX.i(TAG, "onAudioRouteChanged routing->$routing")
        // The mapping and the fan-out both run inside the main-thread block, so
        // onAudioOutputRoutingUpdated is always called on the main thread.
        CoroutinesHelper.runMainThread {
            // Engine route codes 0, 2, 5 and 10 count as headset, 1 as earpiece, anything else as speaker
            val audioOutputRouting = when (routing) {
                0 -> AgoraAudioOutputRouting.HEADSET
                1 -> AgoraAudioOutputRouting.EARPIECE
                2 -> AgoraAudioOutputRouting.HEADSET
                5 -> AgoraAudioOutputRouting.HEADSET
                10 -> AgoraAudioOutputRouting.HEADSET
                else -> AgoraAudioOutputRouting.SPEAKER
            }
            list.forEachObserver {
                it.onAudioOutputRoutingUpdated(audioOutputRouting)
            }
        }
    }

    override fun onAudioMixingFinished() {
        super.onAudioMixingFinished()
        CoroutinesHelper.runMainThread {
            list.forEachObserver {
                it.onAudioMixingFinished()
            }
        }
    }

    override fun onAudioMixingStateChanged(state: Int, errorCode: Int) {
        super.onAudioMixingStateChanged(state, errorCode)
        CoroutinesHelper.runMainThread {
            list.forEachObserver {
                it.onAudioMixingStateChanged(state, errorCode)
            }
        }
    }

    override fun onAudioVolumeIndication(speakers: Array<out AudioVolumeInfo>?, totalVolume: Int) {
        super.onAudioVolumeIndication(speakers, totalVolume)
        // A null array does nothing. Only entries whose uid is 0 are forwarded, and each matching
        // entry gets its own main-thread post.
        speakers?.forEach { volumeInfo ->
            if (volumeInfo.uid == 0) {
                CoroutinesHelper.runMainThread {
                    sourceManager?.forEachObserver {
                        // Rescales volume with integer division so that 255 becomes 100; for
                        // example 128 gives 12800 / 255 = 50. totalVolume is passed through
                        // unscaled.
                        it.onMicrophoneVolumeIndicationUpdated(
                            (volumeInfo.volume * 100) / 255,
                            totalVolume
                        )
                    }
                }
            }
        }
    }

    override fun onLocalVideoStats(source: Constants.VideoSourceType?, stats: LocalVideoStats?) {
        super.onLocalVideoStats(source, stats)
    }

    override fun onLocalVideoStateChanged(
        source: Constants.VideoSourceType?,
        state: Int,
        reason: Int
    ) {
        super.onLocalVideoStateChanged(source, state, reason)
        // The four camera sources notify sourceManager observers. The two screen sources only
        // invoke the optional lambda, which does nothing when null. Any other source, or a null
        // one, is ignored.
        when (source) {
            Constants.VideoSourceType.VIDEO_SOURCE_CAMERA_PRIMARY,
            Constants.VideoSourceType.VIDEO_SOURCE_CAMERA_SECONDARY,
            Constants.VideoSourceType.VIDEO_SOURCE_CAMERA_THIRD,
            Constants.VideoSourceType.VIDEO_SOURCE_CAMERA_FOURTH -> {
                CoroutinesHelper.runMainThread {
                    sourceManager?.forEachObserver {
                        it.onLocalCameraVideoStateUpdated(state, reason)
                    }
                }
            }

            Constants.VideoSourceType.VIDEO_SOURCE_SCREEN_PRIMARY,
            Constants.VideoSourceType.VIDEO_SOURCE_SCREEN_SECONDARY -> {
                CoroutinesHelper.runMainThread {
                    onScreenVideoStateChanged?.invoke(state, reason)
                }
            }

            else -> {}

        }
    }

    override fun onPermissionError(permission: Int) {
        super.onPermissionError(permission)
        LogX.i(TAG, "onPermissionError permission=$permission")
    }

    override fun onLocalAudioStateChanged(localAudioState: Int, error: Int) {
        super.onLocalAudioStateChanged(localAudioState, error)
        CoroutinesHelper.runMainThread {
            sourceManager?.forEachObserver {
                it.onLocalMicrophoneAudioStateUpdated(localAudioState, error)
            }
        }
    }

    override fun onSnapshotTaken(
        uid: Int,
        filePath: String?,
        width: Int,
        height: Int,
        errCode: Int
    ) {
        super.onSnapshotTaken(uid, filePath, width, height, errCode)
    }

    override fun onFirstLocalVideoFrame(
        source: Constants.VideoSourceType?,
        width: Int,
        height: Int,
        elapsed: Int
    ) {
        super.onFirstLocalVideoFrame(source, width, height, elapsed)
        LogX.i(TAG, "onFirstLocalVideoFrame width->$width height->$height")
        // Screen and other sources only produce the log line above.
        if (source == Constants.VideoSourceType.VIDEO_SOURCE_CAMERA_PRIMARY
            || source == Constants.VideoSourceType.VIDEO_SOURCE_CAMERA_SECONDARY
            || source == Constants.VideoSourceType.VIDEO_SOURCE_CAMERA_THIRD
            || source == Constants.VideoSourceType.VIDEO_SOURCE_CAMERA_FOURTH
        ) {
            CoroutinesHelper.runMainThread {
                // The listener is removed rather than read, so it fires once per registration.
                // Later first-frame events with no new entry reach nobody. The same localStreamId
                // key is used whichever of the four cameras produced the frame.
                val listener = renderListenerMap.remove(localStreamId)
                listener?.onFirstLocalVideoFrameRendered(localStreamId, width, height)
            }
        }
    }

    override fun onConnectionStateChanged(state: Int, reason: Int) {
        super.onConnectionStateChanged(state, reason)
        LogX.i(TAG, "rtc onConnectionStateChanged state->$state reason->$reason")
        // Only reason 5 adds a warning. The state value is only logged, and nothing is forwarded
        // to observers.
        if (reason == 5) {
            LogX.w(TAG, "rtc onConnectionStateChanged-> CONNECTION_STATE_FAILED")
        }
    }
}
