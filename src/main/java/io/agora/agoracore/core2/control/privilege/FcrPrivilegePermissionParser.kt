/*
 * Turns permission strings into permissions, splits module:action text, maps permissions to
 * actions, and pulls added or removed permission payloads from a cause map.
 */
package io.agora.agoracore.core2.control.privilege

interface FcrPrivilegePermissionParser {
    fun parsePermissions(data:String):List<FcrPrivilegePermission>

    fun parseModuleAndAction(data: String): Pair<String, String>

    fun convertToPermissionAction(item:FcrPrivilegePermission):FcrPermissionAction?

    fun getAddPermissions(cause: Map<String,Any?>?):Any?

    fun getRemovePermissions(cause: Map<String,Any?>?):Any?

}
