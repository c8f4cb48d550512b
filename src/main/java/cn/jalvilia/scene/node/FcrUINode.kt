/*
 * Defines a UI node tree in which a parent broadcasts events to its children or sends one to a
 * single peer, and adding or removing children triggers their activation hooks.
 */
package cn.jalvilia.scene.node

/**
 * 支持动态添加/移除可通信节点
 * 提供两种通信方式:单播/广播
 */
interface FcrUINode {

    /// 广播通信:发送给当前节点下的全部子节点
    fun sendBroadcastEvent(event: FcrUINodeEvent)

    /// 单播通信:发送给特定节点
    fun sendPeerEvent(event: FcrUINodeEvent,node: FcrUINode)

    /// 接收上层的广播
    fun onNodeReceivedEvent(event: FcrUINodeEvent){

    }

    fun addSubNode(node: FcrUINode)

    fun removeSubNode(node: FcrUINode)

    fun removeAllSubNodes()

    /// 节点激活
    fun nodeWillActive()

    /// 节点激活时被调用
    fun onNodeWillActive(){

    }

    /// 节点注销
    fun nodeWillInactive()

    /// 节点注销时被调用
    fun onNodeWillInactive(){

    }
}
