/*
 * Holds one session message with a required id and sender id, plus an optional key, timestamp,
 * interval and body.
 */
package io.agora.agoracore.core2.bean

/**
 * session值对象
 */
data class FcrSession (
        var sessionId: String,
        var sessionKey: String?  = null,          // 设置会话键值
        var timestamp: Long?  = null,             // 设置时间戳
        var senderId: String,                    // 发送人sid
        var interval: Long?  = null,              // 设置间隔
        var body: Map<String, Any>? = null        // 设置发送信息
) {
    /**
     * Declared outside the constructor, so copy, equals and toString leave it out.
     */
    var duration: Long? = null                    // 存储时间差
}
