package cn.jalvilia.component.helper

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

import cn.jalvilia.component.board.FcrWhiteboardViewModel
import cn.jalvilia.component.board.FcrWhiteboardViewModelFactory

import io.agora.agoracore.core2.FcrCoreEngine

object FcrViewModelUtil {
    /**
     * The factory applies only on first creation for this owner; later calls return the existing
     * instance.
     */
    fun getWhiteboardViewModel(owner: ViewModelStoreOwner, coreEngine: FcrCoreEngine): FcrWhiteboardViewModel{
        val factory = FcrWhiteboardViewModelFactory(coreEngine)
        return ViewModelProvider(owner, factory)[FcrWhiteboardViewModel::class.java]
    }
}
