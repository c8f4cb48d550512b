/*
 * Carries the join-room result; only the system configuration may be null.
 */
package cn.jalvilia.http.bean

data class FcrSceneJoinRoomRes(
    var token: String,
    var appId: String,
    var role: String,
    var roomDetail: FcrSceneRoomDetail,

    var systemConfig: FcrSystemConfig?
)
