package io.agora.agoracore.rte2.pub.bean

import io.agora.agoracore.rte2.cmd.bean.AgoraEventBatch
import io.agora.agoracore.rte2.cmd.bean.AgoraUserPropertiesEvent

/**
 * 用户属性更新事件
 */
class AgoraRteUserListPropertiesUpdatedEvent {
    /**
     * 用户属性数组
     */
    var modifiedUserList: List<AgoraUserPropertiesEvent>? = null

    /**
     * 原因
     */
    var cause: Map<String, Any>? = null

    /**
     * 操作者
     */
    var operatorUser: AgoraBaseUserInfo? = null

    /**
     * 批次标识
     */
    var batch: AgoraEventBatch? = null
}
