/*
 * Keeps the status bar and action bar in step with the audio devices and with full-screen mode.
 * init creates the debouncer, reads the speaker state and registers a media observer, a
 * full-screen listener and a local-audio observer. release undoes these registrations and is meant
 * to follow init. Speaker, route and microphone-volume events refresh both bars on the main
 * dispatcher and may show a toast. A switch action kept in the companion and shared by all
 * instances decides whether a speaker update shows the route toast.
 */
package cn.jalvilia.component.bars

import android.content.Context
import android.view.View

import androidx.lifecycle.Observer

import cn.jalvilia.component.audio.data.FcrAudioVideoState
import cn.jalvilia.component.bars.actionbar.FcrActionBarComponent
import cn.jalvilia.component.bars.statusbar.FcrStatusBarComponent
import cn.jalvilia.component.details.FcrRoomFullScreenManager
import cn.jalvilia.scene.provider.FcrUIDeviceProvider
import cn.jalvilia.ui.foundation.component.FcrToast
import cn.jalvilia.utils.FcrDebouncer
import cn.jalvilia.utils.FcrSceneUtils

import io.agora.agoracore.core2.FcrCoreEngine
import io.agora.agoracore.core2.bean.FcrDeviceType
import io.agora.agoracore.core2.control.observer.FcrMobileMediaObserver
import io.agora.agoracore.rte2.pub.bean.AgoraAudioOutputRouting
import io.agora.agoracore.rte2.pub.bean.AgoraRteMediaSourceState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FcrActionStatusPresenter(
    internal var statusBar: FcrStatusBarComponent,
    internal var actionBar: FcrActionBarComponent,
    private val coreEngine: FcrCoreEngine,
    private val context: Context = statusBar.context,
    private val roomId: String
) {

    /**
     * This stays null until init, so debounced work from earlier events is skipped.
     */
    private var debouncer: FcrDebouncer? = null
    private var animator = FcrActionStatusAnimator(statusBar, actionBar)

    /**
     * Holds the last route reported by onAudioRouteUpdated and starts as SPEAKER. It is read by
     * the route toast and by isSwitchAudioRouter.
     */
    internal var routeState = AgoraAudioOutputRouting.SPEAKER

    private val mainScope = CoroutineScope(Dispatchers.Main)

    private val mediaObserver = object : FcrMobileMediaObserver() {
        override fun onSpeakerStateUpdated(state: AgoraRteMediaSourceState) {
            // A CLOSE state shows the muted toast. Otherwise the route toast appears only when the
            // recorded action matches the route, for example routeState SPEAKER with
            // ACTION_SWITCH_SPEAKER recorded.
            debouncer?.debounce(100) {
                if (state == AgoraRteMediaSourceState.CLOSE) {
                    FcrToast.normal(cn.jalvilia.ui.R.string.fmt_popup_label_muted)
                } else if (!isSwitchAudioRouter(routeState)) {
                    showAudioOutputChangeToast()
                }
                mSpeakerMediaSourceState = state
                updateSpeakerState()
            }
        }

        override fun onAudioRouteUpdated(state: AgoraAudioOutputRouting) {
            // The route is stored before the debounced toast runs, so the toast names the new
            // route. The bars refresh right away, not after the delay.
            routeState = state
            showAudioOutputChangeWithDebounce()
            updateSpeakerState()
        }

        override fun onMicrophoneVolumeIndicationUpdated(volume: Int) {
            // The volume reaches the views through the main dispatcher.
            mainScope.launch {
                actionBar.setVolumeIndication(volume)
                statusBar.setVolumeIndication(volume)
            }
        }
    }

    private val fullScreenListener = object : FcrRoomFullScreenManager.OnRoomFullScreenListener {
        override fun onRoomFullScreenChanged(isFullScreen: Boolean) {
            // Entering full screen hides the bars, and leaving it shows them again.
            updateVisibility(!isFullScreen)
        }
    }

    private val localAudioLocalStateListener = Observer<FcrAudioVideoState> { state ->
        updateLocalAudioState(state)
    }

    private fun showAudioOutputChangeWithDebounce() {
        debouncer?.debounce(100) {
            showAudioOutputChangeToast()
        }
    }

    internal fun showAudioOutputChangeToast() {
        // Maps the route to its tip text. Because this is a when expression over the enum with no
        // else branch, it must name every route.
        val resId = when (routeState) {
            AgoraAudioOutputRouting.HEADSET -> cn.jalvilia.ui.R.string.fmt_toolbar_tips_actions_route_earphone
            AgoraAudioOutputRouting.SPEAKER -> cn.jalvilia.ui.R.string.fmt_toolbar_tips_actions_route_speaker
            AgoraAudioOutputRouting.EARPIECE -> cn.jalvilia.ui.R.string.fmt_toolbar_tips_actions_route_receiver
        }
        FcrToast.normal(resId)
    }

    /**
     * This stays CLOSE until init reads the device. After that, each debounced speaker event
     * updates it.
     */
    internal var mSpeakerMediaSourceState = AgoraRteMediaSourceState.CLOSE

    /**
     * The mute and speaker flags are read on the calling thread. The headset check runs on
     * Dispatchers.Default, and both bars are then updated on the main dispatcher.
     */
    fun updateSpeakerState() {
        val mobileMediaControl = coreEngine.getMobileMediaControl()
        val isMute = mobileMediaControl.getDeviceState(FcrDeviceType.SPEAKER) == AgoraRteMediaSourceState.CLOSE
        val isSpeaker = mobileMediaControl.isSpeakerEnabled()
        mainScope.launch {
            val isHeadset = isHeadsetConnected()
            actionBar.setSpeakerState(isMute, isSpeaker, isHeadset)
            statusBar.setSpeakerState(isMute, isSpeaker, isHeadset)
        }
    }

    private suspend fun isHeadsetConnected() = withContext(Dispatchers.Default) {
        FcrSceneUtils.isHeadsetConnected(context)
    }

    /**
     * Returns true only when both bars are VISIBLE. If one bar is visible and the other GONE, show
     * still animates both, while hidden returns early and changes nothing.
     */
    private fun isVisible(): Boolean {
        return statusBar.visibility == View.VISIBLE && actionBar.visibility == View.VISIBLE
    }

    private fun show() {
        if (isVisible()) return
        animator.show()
    }

    private fun hidden() {
        if (!isVisible()) return
        animator.hidden()
    }

    fun updateVisibility(visible: Boolean) {
        if (visible) show() else hidden()
    }

    fun init() {
        debouncer = FcrDebouncer(MainScope())
        mSpeakerMediaSourceState = coreEngine.getMobileMediaControl().getDeviceState(FcrDeviceType.SPEAKER)
        coreEngine.getMobileMediaControl().addObserver(mediaObserver)
        FcrRoomFullScreenManager.register(fullScreenListener)

        // If the local state is null, init returns here and the local-audio observer is never
        // added. release still calls removeObserver for it.
        val state = FcrUIDeviceProvider.scope { getAudioLocalState() } ?: return
        updateLocalAudioState(state)
        FcrUIDeviceProvider.scope { audioLocalStateLiveData.observeForever(localAudioLocalStateListener) }
    }

    private fun updateLocalAudioState(state: FcrAudioVideoState) {
        actionBar.setLocalAudioState(state)
        statusBar.setLocalAudioState(state)
    }

    fun release() {
        debouncer?.cancel()
        coreEngine.getMobileMediaControl().removeObserver(mediaObserver)
        FcrRoomFullScreenManager.unRegister(fullScreenListener)
        FcrUIDeviceProvider.scope { audioLocalStateLiveData.removeObserver(localAudioLocalStateListener) }
    }

    companion object {
        /**
         * This lives in the companion, so one recorded action applies to every presenter. It
         * starts as ACTION_SWITCH_SPEAKER.
         */
        private var curSwitchAction = ACTION_SWITCH_SPEAKER

        const val ACTION_SWITCH_SPEAKER = 1
        const val ACTION_SWITCH_EARPIECE = 2
        const val ACTION_SWITCH_MUTE = 3
        const val ACTION_SWITCH_HEADSET = 4

        fun recordSwitchAction(action: Int) {
            curSwitchAction = action
        }

        /**
         * Returns true when the recorded action differs from the one for the given route. HEADSET
         * and any other route are compared with ACTION_SWITCH_HEADSET. ACTION_SWITCH_MUTE matches
         * no route, so after it is recorded this returns true and the route toast is skipped.
         */
        fun isSwitchAudioRouter(state: AgoraAudioOutputRouting): Boolean {
            return when (state) {
                AgoraAudioOutputRouting.SPEAKER -> curSwitchAction != ACTION_SWITCH_SPEAKER
                AgoraAudioOutputRouting.EARPIECE -> curSwitchAction != ACTION_SWITCH_EARPIECE
                else -> curSwitchAction != ACTION_SWITCH_HEADSET
            }
        }
    }
}
