/*
 * Supplies the screen share view model from the main room's store, built by a factory from the
 * component's core engine and room id.
 */
package cn.jalvilia.ui.room.share

import androidx.lifecycle.ViewModelProvider

import cn.jalvilia.scene.helper.FcrViewModelOwnerProvider
import cn.jalvilia.video.window.share.FcrScreenShareViewModel
import cn.jalvilia.video.window.share.FcrScreenShareViewModelFactory

internal class FcrMainRoomSharePermissionComponentScreenShareViewModelProvider constructor(
    private val component: FcrMainRoomSharePermissionComponent
) : () -> FcrScreenShareViewModel {

    override fun invoke(): FcrScreenShareViewModel {
        val playViewModelStore = FcrViewModelOwnerProvider.mainRoomOwner
        val coreEngine = component.coreEngine
        // Missing room info or room id falls back to an empty string.
        val roomUuid = component.provider.getRoomInfo()?.roomId ?: ""
        // Reuses any instance already held in that store.
        return ViewModelProvider(
            playViewModelStore,
            FcrScreenShareViewModelFactory(coreEngine, roomUuid)
        ).get(FcrScreenShareViewModel::class.java)
    }
}
