/*
 * Describes which video and audio source a stream privilege update applies to and which roles it
 * targets, with the roles packed as bit flags in targetRoleType.
 */
package io.agora.agoracore.core2.bean

import io.agora.agoracore.rte2.pub.bean.AgoraRteStreamPrivilegeAudioSourceType
import io.agora.agoracore.rte2.pub.bean.AgoraRteStreamPrivilegeVideoSourceType

data class FcrUpdateStreamPrivilegeScope(
    val videoSourceType: AgoraRteStreamPrivilegeVideoSourceType = AgoraRteStreamPrivilegeVideoSourceType.CAMERA,
    val audioSourceType: AgoraRteStreamPrivilegeAudioSourceType = AgoraRteStreamPrivilegeAudioSourceType.MICROPHONE,
    val targetRoleType: Int,
    val targetRoleIsInclude: Boolean = true
) {
    /**
     * Rebuilt on each read, and SELF is never added even if its bit is set; for example,
     * targetRoleType 0b1010 gives the host and participant values, in that order.
     */
    val targetRoleList: List<String>
        get() = arrayListOf<String>().apply {
            if (isSelectRole(FcrTargetUserType.HOST)) add(FcrTargetUserType.HOST.value)
            if (isSelectRole(FcrTargetUserType.CO_HOST)) add(FcrTargetUserType.CO_HOST.value)
            if (isSelectRole(FcrTargetUserType.PARTICIPANT)) add(FcrTargetUserType.PARTICIPANT.value)
        }

    private fun isSelectRole(role: FcrTargetUserType): Boolean {
        return targetRoleType and role.index == role.index
    }
}
