/*
 * Request body for joinRoom. Only password is optional, and it defaults to null.
 */
package cn.jalvilia.http.bean

data class FcrSceneJoinRoomReq(
    var roomId: String,
    var role: String,
    var userUuid: String,
    var userName: String,
    var password: String? = null,
)
