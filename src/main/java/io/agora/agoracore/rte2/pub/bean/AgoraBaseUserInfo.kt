/*
 * Describes a user whose identity is the userId alone: name, role, connector type and screenShare
 * are ignored by equality and hashing.
 */
package io.agora.agoracore.rte2.pub.bean

import java.util.concurrent.ConcurrentHashMap

/**
 * 用户基础信息
 */
open class AgoraBaseUserInfo(
    /**
     * 用户id
     */
    var userId: String,
    /**
     * 用户名
     */
    var userName: String,
    /**
     * 用户身份
     */
    var role: AgoraRteRole,
    /**
     * 连接类型
     */
    var connectorType: AgoraRteRoomConnectorType
){
    /**
     * Concurrent string map created per instance, left out of equals, hashCode and toString.
     */
    val screenShare: ConcurrentHashMap<String, String> = ConcurrentHashMap()


    override fun equals(other: Any?): Boolean {
        if (other !is AgoraBaseUserInfo){
            return false
        }
        // Any AgoraBaseUserInfo, including subclass instances, with the same userId counts as
        // equal.
        return other.userId == userId
    }

    // equals 只比较 userId，hashCode 也只能由 userId 决定
    override fun hashCode(): Int {
        // Since userId is a var, changing it while the object sits in a hash set or serves as a
        // map key makes it unfindable there.
        return userId.hashCode()
    }

    override fun toString(): String {
        return "AgoraBaseUserInfo(userId='$userId', userName='$userName', role=$role)"
    }


}
