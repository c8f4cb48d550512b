package cn.jalvilia.component.bars.actionbar

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class FcrActionBarViewModelFactory : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (!modelClass.isAssignableFrom(FcrActionBarViewModel::class.java)) {
            throw IllegalArgumentException("Unknown ViewModel class")
        }
        @Suppress("UNCHECKED_CAST")
        return FcrActionBarViewModel() as T
    }
}
