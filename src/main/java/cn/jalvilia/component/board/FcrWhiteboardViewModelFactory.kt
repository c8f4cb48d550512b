/*
 * Gives a ViewModelProvider an FcrWhiteboardViewModel built on the given core engine; asking for a
 * class that view model can't be assigned to throws IllegalArgumentException.
 */
package cn.jalvilia.component.board

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import io.agora.agoracore.core2.FcrCoreEngine

class FcrWhiteboardViewModelFactory(private val coreEngine: FcrCoreEngine) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (!modelClass.isAssignableFrom(FcrWhiteboardViewModel::class.java)) {
            throw IllegalArgumentException("Unknown ViewModel class")
        }
        @Suppress("UNCHECKED_CAST")
        return FcrWhiteboardViewModel(coreEngine) as T
    }
}
