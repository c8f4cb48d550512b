package cn.jalvilia.http.bean

/**
 * The joined room as the join response describes it; times are in milliseconds.
 */
data class FcrSceneRoomDetail(
    var roomId: String,
    var roomName: String?,
    var sceneType: Int = 4,
    var startTime: Long = 0,
    var endTime: Long = 0,
)
