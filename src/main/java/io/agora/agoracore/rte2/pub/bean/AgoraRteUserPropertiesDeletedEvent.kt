package io.agora.agoracore.rte2.pub.bean

/**
 * 用户属性删除事件
 */
class AgoraRteUserPropertiesDeletedEvent {
    /**
     * 修改的用户
     */
    var modifiedUser: AgoraBaseUserInfo? = null

    /**
     * 修改的属性
     */
    var changedKeyPaths: List<String>? = null

    /**
     * 原因
     */
    var cause: Map<String, Any>? = null

    /**
     * 操作者
     */
    var operatorUser: AgoraBaseUserInfo? = null

    /**
     * 删除原因 CMD
     */
    var causeCMD: Int = -1
}
