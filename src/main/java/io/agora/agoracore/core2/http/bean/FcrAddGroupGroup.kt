/*
 * Describes one group to create and the users in it.
 */
package io.agora.agoracore.core2.http.bean

/**
 * Omitting createGroupRequest gives a schedule that starts at construction time.
 */
data class FcrAddGroupGroup(
    var groupName: String,
    var groupUuid: String? = null,
    var users: List<FcrAddGroupUserInfo>,
    var createGroupRequest: FcrAddGroupCreateGroupRequest = FcrAddGroupCreateGroupRequest(
        FcrAddGroupRoomProperties(FcrAddGroupSchedule())
    )
)
