/*
 * Routes audio output to match a route mode and records the matching action code. Every handled
 * route first opens the speaker device, so output also resumes after mute has closed it.
 * Speakerphone is then turned on only for SPEAKER_PHONE and turned off for the others. Route modes
 * that are not listed do nothing: no code is recorded and the device is left unchanged.
 */
package cn.jalvilia.component.helper

import android.content.Context

import cn.jalvilia.component.bars.FcrActionStatusPresenter

import io.agora.agoracore.core2.FcrCoreEngine
import io.agora.agoracore.core2.bean.FcrDeviceType
import io.agora.agoracore.rte2.pub.bean.AgoraRteAudioRouteMode

object FcrSwitchAudioHelper {
    fun switchAudioMode(
        context: Context,
        coreEngine: FcrCoreEngine,
        routeMode: AgoraRteAudioRouteMode
    ) {
        when(routeMode){
            AgoraRteAudioRouteMode.EARPIECE -> {
                // 2: earpiece
                FcrActionStatusPresenter.recordSwitchAction(2)
                coreEngine.getMobileMediaControl().openDevice(FcrDeviceType.SPEAKER)
                coreEngine.getMobileMediaControl().enableSpeaker(false)
            }
            // Wired headsets, with or without a mic, and bluetooth run the same device calls as
            // the earpiece. Only the recorded code differs.
            AgoraRteAudioRouteMode.HEADSET,
            AgoraRteAudioRouteMode.HEADSET_WITH_MIC,
            AgoraRteAudioRouteMode.BLUETOOTH -> {
                // 4: headset or bluetooth
                FcrActionStatusPresenter.recordSwitchAction(4)
                coreEngine.getMobileMediaControl().openDevice(FcrDeviceType.SPEAKER)
                coreEngine.getMobileMediaControl().enableSpeaker(false)
            }
            AgoraRteAudioRouteMode.SPEAKER_PHONE -> {
                // 1: speakerphone
                FcrActionStatusPresenter.recordSwitchAction(1)
                coreEngine.getMobileMediaControl().openDevice(FcrDeviceType.SPEAKER)
                coreEngine.getMobileMediaControl().enableSpeaker(true)
            }
            else -> {}
        }
    }

    /**
     * Closes the speaker device instead of changing the route, so only a later switchAudioMode
     * call opens it again.
     */
    fun mute(coreEngine: FcrCoreEngine) {
        // 3: muted
        FcrActionStatusPresenter.recordSwitchAction(3)
        coreEngine.getMobileMediaControl().closeDevice(FcrDeviceType.SPEAKER)
    }
}
