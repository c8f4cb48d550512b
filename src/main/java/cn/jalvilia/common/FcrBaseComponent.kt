/*
 * Base view component that joins a UI node tree. initView stores the provider and engine, adds
 * itself under the provider's root node, then calls nodeWillActive. release and
 * onDetachedFromWindow call nodeWillInactive before removing the node, and both need initView to
 * have set provider first. isPortrait comes from the device at construction and is updated on
 * configuration changes.
 */
package cn.jalvilia.common

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet

import cn.jalvilia.common.component.FcrNodeComponent
import cn.jalvilia.scene.node.FcrUINode
import cn.jalvilia.ui.foundation.common.IComponent
import cn.jalvilia.ui.foundation.utils.FcrDeviceUtils

import io.agora.agoracore.core2.FcrCoreEngine

abstract class FcrBaseComponent : FcrNodeComponent, IComponent<IUIProvider> {
    lateinit var provider: IUIProvider
        protected set
    lateinit var coreEngine: FcrCoreEngine
        protected set
    protected var isPortrait: Boolean = false

    constructor(context: Context) : super(context) {
        isPortrait = FcrDeviceUtils.isPortrait(this.context)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        isPortrait = FcrDeviceUtils.isPortrait(this.context)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        isPortrait = FcrDeviceUtils.isPortrait(this.context)
    }

    override fun initView(provider: IUIProvider) {
        this.provider = provider
        this.coreEngine = provider.getEngine()

        // Typed as FcrUINode so this component is passed to the node tree as a node.
        val uiNode: FcrUINode = this@FcrBaseComponent
        provider.getRootNode().addSubNode(uiNode)
        nodeWillActive()
    }

    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
        // A null configuration gives false, i.e. landscape.
        isPortrait = newConfig?.orientation == Configuration.ORIENTATION_PORTRAIT
    }

    override fun release() {
        val uiNode: FcrUINode = this@FcrBaseComponent
        // Notified while still attached, then removed from the root node.
        nodeWillInactive()
        provider.getRootNode().removeSubNode(uiNode)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        val uiNode: FcrUINode = this@FcrBaseComponent
        nodeWillInactive()
        provider.getRootNode().removeSubNode(uiNode)
    }
}
