/*
 * Request body for createRoom. sceneType defaults to 4, and the remaining optional fields default
 * to null.
 */
package cn.jalvilia.http.bean

data class FcrSceneCreateRoomReq(
    var roomName: String,
    var startTime: Long,
    var endTime: Long,
    var creatorUuid: String? = null,
    var roomProperties: Map<String, String>? = null,
    var sceneType: Int = 4,
    var password: String? = null,
)
