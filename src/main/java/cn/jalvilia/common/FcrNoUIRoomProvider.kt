/*
 * Provides UI code with an activity, engine, UI root node and optional room control, all fixed in
 * the constructor. Scene config, lifecycle owner and view-model store owner are set afterwards
 * through chained build calls that each return this. Reading any of those three before its build
 * call throws UninitializedPropertyAccessException. Room info and the typed control are null when
 * no room control was given.
 */
package cn.jalvilia.common

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import cn.jalvilia.scene.FcrUISceneConfig
import cn.jalvilia.scene.node.FcrUINode
import io.agora.agoracore.core2.FcrCoreEngine
import io.agora.agoracore.core2.bean.FcrRoomInfo
import io.agora.agoracore.core2.control.api.FcrBaseRoomControl
import io.agora.agoracore.core2.control.observer.FcrBaseRoomObserver

class FcrNoUIRoomProvider(
    private val rootNode: FcrUINode,
    private val mActivity: FragmentActivity,
    private val mCoreEngine: FcrCoreEngine,
    private val mRoomControl: FcrBaseRoomControl<*>? = null
) : IUIProvider {

    private lateinit var sceneConfig: FcrUISceneConfig
    private lateinit var viewModelStoreOwner: ViewModelStoreOwner
    private lateinit var lifecycleOwner: LifecycleOwner

    fun buildSceneConfig(sceneConfig: FcrUISceneConfig): FcrNoUIRoomProvider {
        this.sceneConfig = sceneConfig
        return this
    }

    fun buildLifecycleOwner(lifecycleOwner: LifecycleOwner): FcrNoUIRoomProvider {
        this.lifecycleOwner = lifecycleOwner
        return this
    }

    fun buildViewModelStoreOwner(viewModelStoreOwner: ViewModelStoreOwner): FcrNoUIRoomProvider {
        this.viewModelStoreOwner = viewModelStoreOwner
        return this
    }

    override fun getSceneInfo(): FcrUISceneConfig {
        return sceneConfig
    }

    override fun getLifecycleOwner(): LifecycleOwner {
        return lifecycleOwner
    }

    override fun getViewModelStoreOwner(): ViewModelStoreOwner {
        return viewModelStoreOwner
    }

    override fun getRoomControl(): FcrBaseRoomControl<*>? {
        return mRoomControl
    }

    @Suppress("UNCHECKED_CAST")
    override fun getBaseRoomControl(): FcrBaseRoomControl<FcrBaseRoomObserver>? {
        // Generic types are erased at runtime, so this cast only checks the class. Any room
        // control is returned with an unchecked observer type, and null gives null.
        return mRoomControl as? FcrBaseRoomControl<FcrBaseRoomObserver>
    }

    override fun getRoomInfo(): FcrRoomInfo? {
        // This returns null when the provider has no room control.
        return getRoomControl()?.getRoomInfo()
    }

    override fun getRootNode(): FcrUINode {
        return rootNode
    }

    override fun getEngine(): FcrCoreEngine {
        return mCoreEngine
    }

    override fun getActivityPage(): FragmentActivity {
        return mActivity
    }

}
