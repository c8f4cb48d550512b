/*
 * Starts and stops screen sharing for one room by pairing the engine's screen capture with a local
 * screen stream. The stream goes through the room's stream control, which is looked up by roomId
 * on each call, so a room not joined fails at once. Start captures first and publishes second, and
 * it undoes the capture when publishing fails. Stop removes the stream first and only then stops
 * capture and loopback audio. Capture state updates reach registered listeners through a single
 * engine observer, attached with the first listener and detached after the last.
 */
package cn.jalvilia.video.window.share

import android.content.Context

import cn.jalvilia.ui.room.FcrRoomControlManager

import io.agora.agoracore.core2.FcrCoreEngine
import io.agora.agoracore.core2.control.observer.FcrMobileMediaObserver
import io.agora.agoracore.rte2.pub.bean.AgoraRteAudioSourceType
import io.agora.agoracore.rte2.pub.bean.AgoraRteLocalStreamCreateConfig
import io.agora.agoracore.rte2.pub.bean.AgoraRteMediaSourceState
import io.agora.agoracore.rte2.pub.bean.AgoraRteStreamType
import io.agora.agoracore.rte2.pub.bean.AgoraRteVideoSourceType
import io.agora.agoracore.rte2.pub.track.bean.AgoraRteScreenCaptureParams
import io.agora.core.common.error.AgoraRteError
import io.agora.core.common.log.LogX
import io.agora.core.common.obs.FcrCallback

import java.util.concurrent.CopyOnWriteArrayList

/**
 * Screen sharing of the local user in one room over the core's calls: the engine's screen capture
 * and the room's local screen stream; sharing the device's sound is its loopback recording.
 * Listeners hear the screen capture state.
 */
class FcrScreenShareManager(
    private val coreEngine: FcrCoreEngine,
    private val roomId: String
) {

    companion object {
        private const val TAG = "FcrScreenShareManager"
    }

    /**
     * Copy-on-write, so forEach in the observer can run while listeners are added or removed
     * without concurrent-modification errors.
     */
    private val listeners = CopyOnWriteArrayList<OnScreenShareStateChangedListener>()

    private val mediaObserver = object : FcrMobileMediaObserver() {
        override fun onScreenCaptureStateUpdated(state: AgoraRteMediaSourceState) {
            listeners.forEach { it.onStateChanged(state) }
        }
    }

    /**
     * Starts the capture, then publishes it as the local screen stream; a stream that can't be
     * added stops the capture again.
     */
    fun startScreenShare(context: Context, params: AgoraRteScreenCaptureParams, callback: FcrCallback<Any?>?) {
        val mediaControl = coreEngine.getMobileMediaControl()
        // Checked before capture starts, so a missing room never leaves a capture running.
        val streamControl = FcrRoomControlManager.getRoomControl(roomId)?.getStreamControl()
        if (streamControl == null) {
            LogX.e(TAG, "failed to start screen share, room $roomId not joined")
            callback?.onFailure(AgoraRteError(message = "room not joined"))
            return
        }
        // A non-null return means capture did not start; nothing is published then.
        val error = mediaControl.startScreenCapture(params)
        if (error != null) {
            LogX.e(TAG, "failed to start screen capture: ${error.message}")
            callback?.onFailure(error)
            return
        }
        // Audio is carried only when params.hasAudio is set; the audio source is the loopback type
        // in either case.
        val config = AgoraRteLocalStreamCreateConfig(
            streamName = "screen",
            streamType = if (params.hasAudio) AgoraRteStreamType.BOTH else AgoraRteStreamType.VIDEO,
            videoSourceType = AgoraRteVideoSourceType.SCREEN,
            audioSourceType = AgoraRteAudioSourceType.LOOPBACK
        )
        streamControl.addLocalScreenStream(config, object : FcrCallback<Any> {
            override fun onSuccess(res: Any?) {
                callback?.onSuccess(res)
            }

            override fun onFailure(error: AgoraRteError) {
                LogX.e(TAG, "failed to add screen stream: ${error.message}")
                // Undoes the capture started above, so a failed publish leaves no capture running.
                mediaControl.stopScreenCapture()
                callback?.onFailure(error)
            }
        })
    }

    /**
     * Removes the screen stream, then stops the capture.
     */
    fun stopScreenShare(streamId: String, callback: FcrCallback<Any?>?) {
        val streamControl = FcrRoomControlManager.getRoomControl(roomId)?.getStreamControl()
        if (streamControl == null) {
            callback?.onFailure(AgoraRteError(message = "room not joined"))
            return
        }
        streamControl.removeStreams(listOf(streamId), object : FcrCallback<Any> {
            override fun onSuccess(res: Any?) {
                // Capture and loopback recording stop only after the stream is removed; if removal
                // fails, both are left as they are.
                coreEngine.getMobileMediaControl().stopScreenCapture()
                stopShareAudio()
                callback?.onSuccess(res)
            }

            override fun onFailure(error: AgoraRteError) {
                callback?.onFailure(error)
            }
        })
    }

    fun startShareAudio() {
        // A non-null return is an error, which is logged and not returned.
        coreEngine.getMobileMediaControl().startLoopbackRecording()?.let {
            LogX.e(TAG, "failed to start share audio: ${it.message}")
        }
    }

    fun stopShareAudio() {
        coreEngine.getMobileMediaControl().stopLoopbackRecording()
    }

    fun registerScreenShareStateListener(listener: OnScreenShareStateChangedListener) {
        // Tested before adding, so the observer is attached only when the list goes from empty to
        // one.
        if (listeners.isEmpty()) {
            coreEngine.getMobileMediaControl().addObserver(mediaObserver)
        }
        listeners.addIfAbsent(listener)
    }

    fun unregisterScreenShareStateListener(listener: OnScreenShareStateChangedListener) {
        listeners.remove(listener)
        // Detaching after the last removal pairs with the attach in register.
        if (listeners.isEmpty()) {
            coreEngine.getMobileMediaControl().removeObserver(mediaObserver)
        }
    }
}
