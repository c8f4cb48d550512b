/*
 * Lets a common UI component act as a node in the scene's node tree by forwarding each node call
 * to its own FcrUINodeImpl. When a subclass returns false from isSupportNode, the sub-node and
 * activation calls do nothing. Broadcast and peer events are forwarded either way.
 */
package cn.jalvilia.common.component

import android.content.Context
import android.util.AttributeSet

import cn.jalvilia.scene.node.FcrUINode
import cn.jalvilia.scene.node.FcrUINodeEvent
import cn.jalvilia.scene.node.impl.FcrUINodeImpl
import cn.jalvilia.ui.foundation.common.FcrCommonComponent

abstract class FcrNodeComponent : FcrCommonComponent, FcrUINode {
    constructor(context: Context) : super(context)
    constructor(context: Context, attr: AttributeSet) : super(context, attr)
    constructor(context: Context, attr: AttributeSet, defStyleAttr: Int) : super(context, attr, defStyleAttr)

    /**
     * Each component owns a separate node implementation, and every forwarded call acts on this
     * instance.
     */
    protected val uiNode: FcrUINodeImpl = FcrUINodeImpl()

    override fun addSubNode(node: FcrUINode) {
        if (!isSupportNode()) return
        uiNode.addSubNode(node)
    }

    override fun removeSubNode(node: FcrUINode) {
        if (!isSupportNode()) return
        uiNode.removeSubNode(node)
    }

    override fun removeAllSubNodes() {
        if (!isSupportNode()) return
        uiNode.removeAllSubNodes()
    }

    override fun nodeWillActive() {
        if (!isSupportNode()) return
        uiNode.nodeWillActive()
    }

    override fun nodeWillInactive() {
        if (!isSupportNode()) return
        uiNode.nodeWillInactive()
    }

    override fun sendBroadcastEvent(event: FcrUINodeEvent) {
        uiNode.sendBroadcastEvent(event)
    }

    override fun sendPeerEvent(event: FcrUINodeEvent, node: FcrUINode) {
        uiNode.sendPeerEvent(event, node)
    }

    /**
     * Checked on every sub-node and activation call, so an override can change support at runtime.
     */
    open fun isSupportNode(): Boolean {
        return true
    }
}
