/*
 * Builds the screen share ViewModel for one room: each create call makes a new
 * FcrScreenShareManager from the engine and room id and looks up the room control by that same id.
 * Any other ViewModel class is rejected with an IllegalArgumentException.
 */
package cn.jalvilia.video.window.share

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import cn.jalvilia.ui.room.FcrRoomControlManager

import io.agora.agoracore.core2.FcrCoreEngine

class FcrScreenShareViewModelFactory(
    private val coreEngine: FcrCoreEngine,
    private val roomId: String
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(FcrScreenShareViewModel::class.java)) {
            val screenShareManager = FcrScreenShareManager(
                coreEngine, roomId
            )
            @Suppress("UNCHECKED_CAST")
            return FcrScreenShareViewModel(
                FcrRoomControlManager.getRoomControl(roomId), screenShareManager
            ) as T
        }

        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
