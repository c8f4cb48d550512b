/*
 * Group name and the member user ids for creating a group.
 */
package io.agora.agoracore.core2.bean

data class FcrGroupCreateConfig(var groupName: String, var userList: List<String>)
