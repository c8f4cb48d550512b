/*
 * Builds lifecycle view models for the whiteboard and for the main room's screen share. Each one
 * is scoped to the given ViewModelStoreOwner and created through a factory that carries the core
 * engine.
 */
package cn.jalvilia.component.helper

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

import cn.jalvilia.component.board.FcrWhiteboardViewModel
import cn.jalvilia.component.board.FcrWhiteboardViewModelFactory
import cn.jalvilia.scene.FcrSceneRoomManager
import cn.jalvilia.video.window.share.FcrScreenShareViewModel
import cn.jalvilia.video.window.share.FcrScreenShareViewModelFactory

import io.agora.agoracore.core2.FcrCoreEngine

object FcrViewModelUtil {
    /**
     * ViewModelProvider returns the instance already in the owner's store when there is one, so
     * the engine passed on later calls is ignored.
     */
    fun getWhiteboardViewModel(owner: ViewModelStoreOwner, coreEngine: FcrCoreEngine): FcrWhiteboardViewModel{
        val factory = FcrWhiteboardViewModelFactory(coreEngine)
        return ViewModelProvider(owner, factory)[FcrWhiteboardViewModel::class.java]
    }

    /**
     * The main room's screen share view model for this owner; like the whiteboard's, the factory
     * only counts on first creation.
     */
    fun getScreenShareViewModel(owner: ViewModelStoreOwner, coreEngine: FcrCoreEngine): FcrScreenShareViewModel {
        // Falls back to an empty room id when the main room id is null.
        val factory = FcrScreenShareViewModelFactory(coreEngine, FcrSceneRoomManager.getMainRoomId() ?: "")
        return ViewModelProvider(owner, factory)[FcrScreenShareViewModel::class.java]
    }
}
