/*
 * Describes one security setting: whether it is on, the roles it covers, and extra values; the
 * defaults leave it off.
 */
package io.agora.agoracore.core2.control.privilege

data class FcrPrivilegeSecurityInfo(
    val enable:Int = 0,         //0是关闭 1是开启
    val targetRoles:List<String>? = null,      //参照FcrTargetUserType
    val payload:Map<String,Any>? = null       //密码等参数
)
