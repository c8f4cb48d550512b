/*
 * Supplies FcrBeautyBackgroundViewModel to a ViewModelProvider and passes the core engine into its
 * constructor.
 */
package cn.jalvilia.component.beauty.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import io.agora.agoracore.core2.FcrCoreEngine

class FcrBeautyBackgroundViewModelFactory(private val coreEngine: FcrCoreEngine) : ViewModelProvider.Factory {

    companion object {
        private const val TAG = "BeautyBackgroundViewModelFactory"
    }

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom accepts the view model class or any of its supertypes, such as
        // ViewModel itself. Any other class is rejected.
        if (!modelClass.isAssignableFrom(FcrBeautyBackgroundViewModel::class.java)) {
            throw IllegalArgumentException("Unknown ViewModel class")
        }

        // The unchecked cast relies on the check above.
        return FcrBeautyBackgroundViewModel(coreEngine) as T
    }
}
