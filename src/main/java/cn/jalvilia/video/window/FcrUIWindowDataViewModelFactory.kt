/*
 * Builds FcrUIWindowDataViewModel with the given engine and room id, and rejects classes it cannot
 * supply.
 */
package cn.jalvilia.video.window

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import io.agora.agoracore.core2.FcrCoreEngine

class FcrUIWindowDataViewModelFactory(
    private val coreEngine: FcrCoreEngine,
    private val roomId: String
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom accepts this view model class or a supertype of it, so the cast to T
        // holds.
        if(modelClass.isAssignableFrom(FcrUIWindowDataViewModel::class.java)) {
            return FcrUIWindowDataViewModel(coreEngine, roomId) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
