package io.agora.agoracore.rte2.pub.bean

/**
 * 流权限配置
 */
data class AgoraRteUpdateStreamPrivilege(
    /**
     * 视频权限设置
     */
    val videoPrivilege: AgoraRteStreamPrivilegeOperation,

    /**
     * 音频权限设置
     */
    val audioPrivilege: AgoraRteStreamPrivilegeOperation
)
