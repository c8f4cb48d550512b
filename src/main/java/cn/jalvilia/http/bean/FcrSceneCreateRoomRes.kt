/*
 * Result type for createRoom, wrapped in HttpBaseRes and holding the roomId.
 */
package cn.jalvilia.http.bean

data class FcrSceneCreateRoomRes(
    var roomId: String,
)
