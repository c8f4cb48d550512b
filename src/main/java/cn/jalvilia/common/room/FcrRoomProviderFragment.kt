/*
 * Hosts a room's UI and acts as its IUIProvider. It registers itself in FcrRoomProviderManager
 * under the room id from its arguments, so other code of that room can find it. Its getters hand
 * out the engine, activity, view lifecycle, view-model scope and scene info, and they look up the
 * room control in FcrRoomControlManager by the same id. On destroy it unregisters itself.
 */
package cn.jalvilia.common.room

import android.text.TextUtils

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner

import cn.jalvilia.common.FcrBaseFragment
import cn.jalvilia.common.IUIProvider
import cn.jalvilia.scene.FcrUISceneConfig
import cn.jalvilia.scene.node.FcrUINode
import cn.jalvilia.ui.room.FcrRoomControlManager

import io.agora.agoracore.core2.FcrCoreEngine
import io.agora.agoracore.core2.bean.FcrRoomInfo
import io.agora.agoracore.core2.control.api.FcrBaseRoomControl
import io.agora.agoracore.core2.control.observer.FcrBaseRoomObserver
import io.agora.core.common.log.LogX

abstract class FcrRoomProviderFragment : FcrBaseFragment(), IUIProvider {

    protected var roomId = ""

    override fun onBeforeCreateView() {
        // An empty or missing id throws before registration, so this never registers under an
        // empty key. A second fragment with the same id replaces the first one in the map.
        roomId = requireArguments().getString("roomId") ?: ""
        if (TextUtils.isEmpty(roomId)) {
            throw IllegalArgumentException("roomId is empty")
        }
        FcrRoomProviderManager.putRoomProvider(roomId, this)
    }

    override fun getEngine(): FcrCoreEngine {
        return coreEngine
    }

    override fun getActivityPage(): FragmentActivity {
        return requireActivity()
    }

    override fun getLifecycleOwner(): LifecycleOwner {
        // viewLifecycleOwner throws IllegalStateException while the fragment has no view.
        return viewLifecycleOwner
    }

    override fun getViewModelStoreOwner(): ViewModelStoreOwner {
        // View models obtained through this provider are scoped to this fragment, not to the
        // activity.
        return this
    }

    override fun getSceneInfo(): FcrUISceneConfig {
        return mainViewModel.sceneInfo
    }

    override fun getRoomControl(): FcrBaseRoomControl<*>? {
        return FcrRoomControlManager.getRoomControl(roomId)
    }

    // Same room control, typed with the base observer; null when there is none.
    @Suppress("UNCHECKED_CAST")
    override fun getBaseRoomControl(): FcrBaseRoomControl<FcrBaseRoomObserver>? {
        return getRoomControl() as? FcrBaseRoomControl<FcrBaseRoomObserver>
    }

    override fun getRoomInfo(): FcrRoomInfo? {
        return getRoomControl()?.getRoomInfo()
    }

    override fun getRootNode(): FcrUINode {
        return this
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the provider stored under roomId only while it is still this fragment.
        if (FcrRoomProviderManager.getRoomProvider(roomId) === this) {
            FcrRoomProviderManager.removeRoomProvider(roomId)
        }
        LogX.i("FcrRoomProviderFragment", "$this removeRoomProvider $roomId")
    }

}
