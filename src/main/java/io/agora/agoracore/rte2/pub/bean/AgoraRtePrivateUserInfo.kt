/*
 * Adds to the base user fields a stream id and a token, both empty at first, an update time set to
 * the creation time in milliseconds, a property map, and a type that starts at 1.
 */
package io.agora.agoracore.rte2.pub.bean

open class AgoraRtePrivateUserInfo(
    userId: String, userName: String, role: AgoraRteRole,
    connectorType: AgoraRteRoomConnectorType
) : AgoraBaseUserInfo(userId, userName, role, connectorType) {
    var streamUuid: String = ""
    var userToken: String = ""

    /**
     * 最后更新时间
     */
    var updateTime: Long? = System.currentTimeMillis()

    /**
     * 扩展用户状态字段
     */
    var userProperties: Map<String, Any> = mutableMapOf()

    /**
     * 用户属性
     * 1、RTC_USER
     * 2、CLOUD_MEDIA_UID
     */
    var type = 1
}
