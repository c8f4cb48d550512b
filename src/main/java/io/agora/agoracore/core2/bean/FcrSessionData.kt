/*
 * Bundles a session's key and uuid with an optional payload, duration and interval, all mutable.
 */
package io.agora.agoracore.core2.bean

data class FcrSessionData (
        var sessionKey: String,                   // 设置会话键值
        var sessionUuid: String,                  // 会话ID
        var payload: Map<String, Any>?  = null,   // 发送内容
        var duration: Long?  = null,              // 存储时间差
        var interval: Long?  = null               // 设置间隔
)
