package cn.jalvilia.chat.component.floating

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * Builds the floating message view model of one room.
 */
class FcrChatFloatingMsgViewModelFactory(
    private val roomId: String
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(FcrChatFloatingMsgViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return FcrChatFloatingMsgViewModel(roomId) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
