/*
 * Tracks whether the local user's microphone and camera are on in one room and reports both states
 * through the constructor callbacks. Construction reads the current states, registers a stream
 * observer and reports the initial states at once. After that, stream events about the local user
 * schedule a refresh through a debouncer on the main dispatcher. Call release when done, to detach
 * the observer and cancel the debouncer.
 */
package cn.jalvilia.component.helper

import cn.jalvilia.component.members.FcrUIMediaCtrlUtil
import cn.jalvilia.scene.provider.FcrUIDeviceProvider
import cn.jalvilia.ui.foundation.component.FcrToast
import cn.jalvilia.ui.room.FcrRoomControlManager
import cn.jalvilia.utils.FcrDebouncer

import io.agora.agoracore.core2.FcrCoreEngine
import io.agora.agoracore.core2.bean.FcrDeviceType
import io.agora.agoracore.core2.control.observer.FcrStreamObserver
import io.agora.agoracore.rte2.pub.bean.AgoraRteStreamEvent

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

class FcrUiLocalMediaCtrlUseCase(
    val coreEngine: FcrCoreEngine,
    val roomId: String,
    val onMicrophoneStateUpdate: (isMicrophoneOn: Boolean) -> Unit = {},
    val onCameraStateUpdate: (isCameraOn: Boolean) -> Unit = {}
) {
    // The observer compares each event's stream owner against this id, so other users' stream
    // changes are ignored.
    private var localUserId: String = FcrRoomControlManager.getRoomControl(roomId)
        ?.getUserControl()?.getLocalUser()?.userId.orEmpty()

    // Refreshes the local media state when any stream of the local user changes
    private val streamObserver = object : FcrStreamObserver {
        override fun onStreamsAdded(roomId: String, event: List<AgoraRteStreamEvent>) {
            // One matching event is enough to schedule a single refresh for the whole batch.
            if (event.any { it.modifiedStream.owner.userId == localUserId }) {
                updateStreamsWithDebounce()
            }
        }

        override fun onStreamsRemoved(roomId: String, event: List<AgoraRteStreamEvent>) {
            if (event.any { it.modifiedStream.owner.userId == localUserId }) {
                updateStreamsWithDebounce()
            }
        }

        override fun onStreamsUpdated(roomId: String, event: List<AgoraRteStreamEvent>) {
            if (event.any { it.modifiedStream.owner.userId == localUserId }) {
                updateStreamsWithDebounce()
            }
        }
    }

    // These are written only by updateStreamsStates; handleClickAudio reads isAudioOn to choose
    // between closing and opening the microphone.
    private var isAudioOn: Boolean = false
    private var isVideoOn: Boolean = false
    private var debouncer: FcrDebouncer? = null

    init {
        localUserId = FcrRoomControlManager.getRoomControl(roomId)
            ?.getUserControl()?.getLocalUser()?.userId.orEmpty()
        isAudioOn = FcrUIMediaCtrlUtil.isLocalAudioOn(coreEngine, roomId)
        isVideoOn = FcrUIMediaCtrlUtil.isLocalVideoOn(coreEngine, roomId)
        // Because the scope uses Dispatchers.Main, debounced refreshes and the callbacks they fire
        // run on the main thread.
        debouncer = FcrDebouncer(CoroutineScope(Dispatchers.Main))
        FcrRoomControlManager.getRoomControl(roomId)
            ?.getStreamControl()?.addObserver(streamObserver)
        // Reports the initial states right away, before any stream event arrives.
        updateStreamsStates()
    }

    fun release() {
        FcrRoomControlManager.getRoomControl(roomId)
            ?.getStreamControl()?.removeObserver(streamObserver)
        debouncer?.cancel()
    }

    private fun updateStreamsWithDebounce() {
        // Passes 500 ms as the delay, so a refresh does not run directly on each event.
        debouncer?.debounce(500L) {
            updateStreamsStates()
        }
    }

    // Both callbacks fire on every refresh, even when neither value changed.
    private fun updateStreamsStates() {
        isAudioOn = FcrUIMediaCtrlUtil.isLocalAudioOn(coreEngine, roomId)
        isVideoOn = FcrUIMediaCtrlUtil.isLocalVideoOn(coreEngine, roomId)
        onMicrophoneStateUpdate(isAudioOn)
        onCameraStateUpdate(isVideoOn)
    }

    fun handleClickAudio() {
        // The callback is told false before the close request completes, while isAudioOn itself
        // changes only when a later stream event triggers a refresh.
        if (isAudioOn) {
            onMicrophoneStateUpdate(false)
            FcrUIMediaCtrlUtil.closeAudioMedia(coreEngine, roomId, localUserId) {
                FcrToast.normal(cn.jalvilia.ui.R.string.fmt_toolbar_tips_microphone_close)
            }
        } else {
            FcrUIDeviceProvider.scope {
                // On failure only the alarm toast is shown and the callback is not called, so the
                // caller's microphone state stays as it was.
                openDevice(roomId, FcrDeviceType.MICROPHONE) { success, _ ->
                    if (success) {
                        onMicrophoneStateUpdate(true)
                        FcrToast.normal(cn.jalvilia.ui.R.string.fmt_toolbar_tips_microphone_open)
                    } else {
                        FcrToast.alarm(cn.jalvilia.ui.R.string.fmt_toolbar_tips_host_forbid_open_mic)
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Divides by 100, so a volume of 50 gives 0.5f; values outside 0 to 100 are not clamped.
         */
        fun volumeToPercent(volume: Int): Float {
            return volume.toFloat() / 100
        }
    }
}
