/*
 * Gives a ViewModelProvider an FcrPromptSoundViewModel built from url; any class that view model
 * can't be assigned to is refused with IllegalArgumentException.
 */
package cn.jalvilia.component.sound.vm

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * Makes the prompt sound view model for the sound package found at url.
 */
internal class FcrPromptSoundViewModelFactory(private val url: String) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (!modelClass.isAssignableFrom(FcrPromptSoundViewModel::class.java)) {
            throw IllegalArgumentException("Unknown ViewModel class")
        }
        @Suppress("UNCHECKED_CAST")
        return FcrPromptSoundViewModel(url) as T
    }
}
