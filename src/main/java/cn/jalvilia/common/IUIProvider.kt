/*
 * Adds the lookups that UI code needs to the base provider: view-model store, lifecycle, UI root
 * node, scene config and room access. The room lookups are nullable, so an implementation may have
 * no room.
 */
package cn.jalvilia.common

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import cn.jalvilia.scene.FcrUISceneConfig
import cn.jalvilia.scene.node.FcrUINode
import io.agora.agoracore.core2.bean.FcrRoomInfo
import io.agora.agoracore.core2.control.api.FcrBaseRoomControl
import io.agora.agoracore.core2.control.observer.FcrBaseRoomObserver

interface IUIProvider : IBaseProvider {

    fun getViewModelStoreOwner(): ViewModelStoreOwner

    fun getLifecycleOwner(): LifecycleOwner

    fun getRootNode(): FcrUINode

    fun getSceneInfo(): FcrUISceneConfig

    /**
     * The control's observer type is unknown here. getBaseRoomControl gives an observer-typed view
     * of a control.
     */
    fun getRoomControl():FcrBaseRoomControl<*>?

    fun getRoomInfo(): FcrRoomInfo?

    fun getBaseRoomControl(): FcrBaseRoomControl<FcrBaseRoomObserver>?
}
