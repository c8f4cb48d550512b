/*
 * Groups the room's security settings, one FcrPrivilegeSecurityInfo per setting code.
 */
package io.agora.agoracore.core2.control.privilege

data class FcrPrivilegeSecurityData(
    val securityInfo:Map<String,FcrPrivilegeSecurityInfo>     //key: 3110-3190 , value:security item
)
