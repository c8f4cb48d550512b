/*
 * Holds the core engine and both scene configs so they survive configuration changes, and releases
 * the engine when the ViewModel is cleared. room exposes a single-live event as read-only
 * LiveData.
 */
package cn.jalvilia.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import cn.jalvilia.scene.FcrUISceneConfig
import cn.jalvilia.scene.FcrUISceneCreatorConfig
import cn.jalvilia.ui.foundation.utils.FcrSingleLiveEvent
import io.agora.agoracore.core2.FcrCoreEngine
import io.agora.agoracore.core2.http.Resource

class FcrUISceneViewModel : ViewModel() {

    lateinit var coreEngine: FcrCoreEngine
    lateinit var sceneInfo: FcrUISceneConfig
    lateinit var sceneCreatorInfo: FcrUISceneCreatorConfig

    private val _room = FcrSingleLiveEvent<Resource<String>>()
    val room: LiveData<Resource<String>> = _room

    override fun onCleared() {
        super.onCleared()
        // Prevents an uninitialized-property exception when createScene never set an engine.
        if (::coreEngine.isInitialized) {
            coreEngine.release()
        }
    }

    companion object {
        private const val TAG = "FcrUISceneViewModel"
    }
}
