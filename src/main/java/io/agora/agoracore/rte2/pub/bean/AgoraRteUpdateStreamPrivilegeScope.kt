package io.agora.agoracore.rte2.pub.bean

/**
 * 设置流权限对应的设备和目标角色
 */
data class AgoraRteUpdateStreamPrivilegeScope(
    /**
     * 更新类型
     */
    val videoSourceType: AgoraRteStreamPrivilegeVideoSourceType = AgoraRteStreamPrivilegeVideoSourceType.CAMERA,
    /**
     * 更新类型
     */
    val audioSourceType: AgoraRteStreamPrivilegeAudioSourceType = AgoraRteStreamPrivilegeAudioSourceType.MICROPHONE,
    /**
     * 目标角色数组
     */
    val targetRoleType: List<String>,
    /**
     * 是否包含
     */
    val targetRoleIsInclude: Boolean = false
)
