/*
 * Keeps one FcrUIDeviceState for a ViewModel's lifetime and mirrors engine media callbacks into
 * it. init takes the ViewModel from the owner and keeps it in a static soft reference, and the
 * companion functions act only through it. configLoad must follow init: it builds the state from a
 * fresh FcrUIMediaConfig, passes that config to FcrUIDeviceProvider, then registers mediaObserver
 * on the engine. scope lets callers read or change the state and returns null when no ViewModel is
 * held. onCleared releases the reference and removes the observer.
 */
package cn.jalvilia.scene.provider

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import cn.jalvilia.component.inspection.FcrUIInspectionAudioRouteDialog
import cn.jalvilia.scene.FcrUIMediaConfig
import io.agora.agoracore.core2.FcrCoreEngine
import io.agora.agoracore.core2.control.observer.FcrMobileMediaObserver
import io.agora.agoracore.rte2.pub.bean.AgoraAudioOutputRouting
import io.agora.agoracore.rte2.pub.bean.AgoraRteMediaSourceState
import io.agora.core.common.log.LogX
import java.lang.ref.SoftReference

class FcrUIDeviceStateViewModel : ViewModel() {
    companion object {
        private const val TAG = "FcrUIDeviceStateViewModel"
        /**
         * A soft reference can be collected under memory pressure; after that every companion call
         * does nothing and scope returns null.
         */
        private var softReference = SoftReference<FcrUIDeviceStateViewModel>(null)

        fun init(owner: ViewModelStoreOwner) {
            val viewModel = ViewModelProvider(owner).get(FcrUIDeviceStateViewModel::class.java)
            softReference = SoftReference(viewModel)
        }

        fun configLoad(coreEngine: FcrCoreEngine) {
            // The flag lets config load once per ViewModel instance; a second call, or a call
            // before init, returns without touching state.
            if (softReference.get() != null && softReference.get()?.isConfigLoaded == false) {
                softReference.get()?.isConfigLoaded = true
            } else {
                return
            }
            // fcrState is lateinit, so calling scope after init but before this line throws
            // instead of returning null.
            softReference.get()?.fcrState = FcrUIDeviceState()
            val config = FcrUIMediaConfig()
            // The config goes to FcrUIDeviceProvider before its flags are read below.
            FcrUIDeviceProvider.scope {
                setFcrUIMediaConfig(config)
            }
            softReference.get()?.fcrState?.isCameraOpen = !config.cameraExpectedOff
            // With auto-connect off, the mic stays closed and the route becomes MUTE whatever
            // microphoneExpectedOff says; with it on and microphoneExpectedOff false, the mic
            // opens and the route stays SPEAKER.
            if (config.autoConnectAudio) {
                softReference.get()?.fcrState?.isMicOpen = !config.microphoneExpectedOff
            } else {
                softReference.get()?.fcrState?.isMicOpen = false
                softReference.get()?.fcrState?.audioRouteType = FcrUIInspectionAudioRouteDialog.RouteType.MUTE
            }
            // The observer is bound last, so engine callbacks always find fcrState already built.
            bindMediaObserver(coreEngine)
        }

        private fun bindMediaObserver(coreEngine: FcrCoreEngine) {
            softReference.get()?.bindMediaObserver(coreEngine)
        }

        fun <R> scope(block: FcrUIDeviceState.() -> R?): R? {
            LogX.i(TAG, "scope ${softReference.get()?.fcrState}")
            return softReference.get()?.fcrState?.run(block)
        }
    }

    private lateinit var fcrState: FcrUIDeviceState
    private var coreEngine: FcrCoreEngine? = null
    private var isConfigLoaded = false

    override fun onCleared() {
        super.onCleared()
        // A later init may already have pointed the reference at a newer ViewModel; clearing only
        // when it still holds this one keeps that newer one reachable.
        if (softReference.get() === this) {
            softReference.clear()
        }
        coreEngine?.getMobileMediaControl()?.removeObserver(mediaObserver)
        coreEngine = null
    }

    private fun bindMediaObserver(coreEngine: FcrCoreEngine) {
        this@FcrUIDeviceStateViewModel.coreEngine = coreEngine
        // Removing first keeps a repeated bind from registering the same observer twice.
        coreEngine.getMobileMediaControl().removeObserver(mediaObserver)
        coreEngine.getMobileMediaControl().addObserver(mediaObserver)
    }

    /**
     * Each callback overwrites fcrState directly, and any source state other than OPEN counts as
     * closed.
     */
    private val mediaObserver = object : FcrMobileMediaObserver() {
        /** 摄像头状态更新 */
        override fun onCameraStateUpdated(state: AgoraRteMediaSourceState) {
            super.onCameraStateUpdated(state)
            fcrState.isCameraOpen = state == AgoraRteMediaSourceState.OPEN
            LogX.i(TAG, "fcrState.isCameraOpen: ${fcrState.isCameraOpen}")
        }

        /** 麦克风状态更新 */
        override fun onMicrophoneStateUpdated(state: AgoraRteMediaSourceState) {
            super.onMicrophoneStateUpdated(state)
            fcrState.isMicOpen = state == AgoraRteMediaSourceState.OPEN
            LogX.i(TAG, "fcrState.isMicOpen: ${fcrState.isMicOpen}")
        }

        /** 音频外放类型变更 */
        override fun onAudioRouteUpdated(state: AgoraAudioOutputRouting) {
            super.onAudioRouteUpdated(state)
            // The when has no else branch, so it covers every routing value; EARPIECE maps to
            // RECEIVER.
            fcrState.audioRouteType = when (state) {
                AgoraAudioOutputRouting.SPEAKER -> FcrUIInspectionAudioRouteDialog.RouteType.SPEAKER
                AgoraAudioOutputRouting.HEADSET -> FcrUIInspectionAudioRouteDialog.RouteType.HEADSET
                AgoraAudioOutputRouting.EARPIECE -> FcrUIInspectionAudioRouteDialog.RouteType.RECEIVER
            }
            LogX.i(TAG, "fcrState.audioRouteType: ${fcrState.audioRouteType}")
        }
    }

}
