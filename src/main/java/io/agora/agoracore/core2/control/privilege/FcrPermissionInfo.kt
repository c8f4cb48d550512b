/*
 * Pairs an enable flag with an optional permission and gives a null-safe check for whether a role
 * value is a target.
 */
package io.agora.agoracore.core2.control.privilege

/**
 * 权限
 */
data class FcrPermissionInfo(
    val enable: Boolean,
    val info: FcrPermission?,
) {
    companion object {
        fun FcrPermissionInfo?.hasPermission(value: String): Boolean {
            // A null receiver, a null info or no matching role all give false. The enable flag is
            // not consulted.
            return this?.info?.targetRoles?.any { it.value == value } ?: false
        }
    }
}
