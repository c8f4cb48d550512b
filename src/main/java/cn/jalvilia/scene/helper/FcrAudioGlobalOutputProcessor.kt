/*
 * Keeps the core engine's audio output in step with the local audio state held by the device
 * provider. Construction applies the current state at once, then re-applies each later LiveData
 * value while the lifecycle owner is active. Disconnected closes microphone and speaker and sets
 * output volume to 0; connected opens only the speaker and sets it to 100; any other state changes
 * nothing.
 */
package cn.jalvilia.scene.helper

import androidx.lifecycle.LifecycleOwner
import cn.jalvilia.component.audio.data.FcrAudioVideoState
import cn.jalvilia.scene.provider.FcrUIDeviceProvider
import io.agora.agoracore.core2.FcrCoreEngine
import io.agora.agoracore.core2.bean.FcrDeviceType
import io.agora.core.common.log.LogX

class FcrAudioGlobalOutputProcessor(
    private val coreEngine: FcrCoreEngine,
    lifecycleOwner: LifecycleOwner
) {

    companion object {
        private const val TAG = "FcrAudioGlobalOutputProcessor"
    }

    init {
        FcrUIDeviceProvider.scope {
            updateGlobalOutputVolume(getAudioLocalState())
            audioLocalStateLiveData.observe(lifecycleOwner) { state ->
                updateGlobalOutputVolume(state)
            }
        }
    }

    /**
     * 更新全局输出音量
     *
     * @param audioLocalState 音频状态
     */
    fun updateGlobalOutputVolume(audioLocalState: FcrAudioVideoState) {
        LogX.i(TAG, "updateGlobalOutputVolume: $audioLocalState")
        when (audioLocalState) {
            FcrAudioVideoState.DISCONNECTED -> {
                coreEngine.getMobileMediaControl().closeDevice(FcrDeviceType.MICROPHONE)
                coreEngine.getMobileMediaControl().closeDevice(FcrDeviceType.SPEAKER)
                coreEngine.getMobileMediaControl().adjustOutputVolume(0)
            }
            FcrAudioVideoState.CONNECTED -> {
                coreEngine.getMobileMediaControl().openDevice(FcrDeviceType.SPEAKER)
                coreEngine.getMobileMediaControl().adjustOutputVolume(100)
            }
            else -> {}
        }
    }
}
