/*
 * Numeric command codes; the single entry marks a permission-change message.
 */
package io.agora.agoracore.core2.control.privilege

enum class FcrPrivilegePermissionCmd(val value:Int) {
    PERMISSION_CHANGED(3200),
}
