package io.agora.agoracore.core2.bean

/**
 * @brief 同声传译状态信息
 */
data class FcrInterpreterState(val enable: Boolean)
