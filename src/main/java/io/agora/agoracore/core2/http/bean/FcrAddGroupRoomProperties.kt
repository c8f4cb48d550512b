/*
 * Holds the schedule that a group's creation request carries.
 */
package io.agora.agoracore.core2.http.bean

data class FcrAddGroupRoomProperties(
    var schedule: FcrAddGroupSchedule
) {
}
