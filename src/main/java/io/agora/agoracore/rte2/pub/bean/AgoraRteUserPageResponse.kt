package io.agora.agoracore.rte2.pub.bean

import io.agora.agoracore.rte2.cmd.bean.AgoraOnlineUserInfo

/**
 * One page of a scene's user list.
 */
data class AgoraRteUserPageResponse(
    /**
     * Users in the scene, over all pages
     */
    val total: Int,
    val pageNo: Int,
    val pageSize: Int,
    val list: List<AgoraOnlineUserInfo>?
)
