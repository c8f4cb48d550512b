package io.agora.agoracore.rte2.pub.bean

/**
 * 用户事件
 */
class AgoraRteUserEvent {
    /**
     * 用户
     */
    var modifiedUser: AgoraRteUserInfo? = null

    /**
     * 原因
     */
    var cause: Map<String, Any>? = null

    /**
     * 操作者
     */
    var operatorUser: AgoraRteUserInfo? = null
}
