package io.agora.agoracore.rte2.pub.bean

/**
 * 加入教室需要的参数，包含userName role
 */
data class AgoraJoinClassroomReq(
    /**
     * 用户名称
     */
    val userName: String,
    /**
     * 用户角色
     */
    val role: String
) {
    /**
     * 推流的流id
     */
    var streamUuid: String? = null

    /**
     * 推流的列表
     */
    var streams: List<AgoraJoinIntStreamInfo>? = null

    /**
     * 用户属性
     */
    var userProperties: Map<String, Any>? = null

    /**
     * 版本号，默认为2
     */
    var sequenceVersion: Int = 2
}
