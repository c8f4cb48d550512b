/*
 * Enumerates IP connector session types, pairing each numeric code with a lowercase label.
 */
package io.agora.agoracore.core2.bean

/**
 * @brief IP 连接会话类型
 */
enum class FcrIPConnectorSessionType(var value: Int, var content: String) {
    H323(1, "h323"),
    SIP(2, "sip")
}
