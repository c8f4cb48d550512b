/*
 * Keeps children in a copy-on-write list, and adding or removing a child fires that child's
 * activate or deactivate hook.
 */
package cn.jalvilia.scene.node.impl

import cn.jalvilia.scene.node.FcrUINode
import cn.jalvilia.scene.node.FcrUINodeEvent
import java.util.concurrent.CopyOnWriteArrayList

class FcrUINodeImpl : FcrUINode {

    /// 子节点集合
    private var subNodes = CopyOnWriteArrayList<FcrUINode>()

    /// 添加节点
    override fun addSubNode(node: FcrUINode) {
        // Duplicates are kept, so a node added twice receives each broadcast twice.
        subNodes.add(node)

        node.onNodeWillActive()
    }

    /// 移除节点
    override fun removeSubNode(node: FcrUINode) {
        subNodes.remove(node)

        node.onNodeWillInactive()
    }

    /// 移除全部节点
    override fun removeAllSubNodes() {
        // The hooks run before clear, so each child is still listed while it deactivates.
        for (subNode in subNodes){
            subNode.onNodeWillInactive()
        }
        subNodes.clear()
    }

    /// 节点激活
    override fun nodeWillActive(){
        onNodeWillActive()
    }

    /// 销毁节点
    override fun nodeWillInactive() {
        onNodeWillInactive()
    }

    /// 发送广播数据
    override fun sendBroadcastEvent(event: FcrUINodeEvent) {
        // The loop iterates over a snapshot, so nodes added or removed during a broadcast do not
        // change who receives this event.
        for (subNode in subNodes){
            subNode.onNodeReceivedEvent(event)
        }
    }

    /// 发送单点对其他节点进行通信
    override fun sendPeerEvent(event: FcrUINodeEvent,node: FcrUINode) {
        node.onNodeReceivedEvent(event)
    }

}
