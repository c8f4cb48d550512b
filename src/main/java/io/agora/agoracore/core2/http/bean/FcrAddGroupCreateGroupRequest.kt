/*
 * Wraps the room properties, and through them the schedule, for one group.
 */
package io.agora.agoracore.core2.http.bean

data class FcrAddGroupCreateGroupRequest(
    var roomProperties: FcrAddGroupRoomProperties
) {
}
