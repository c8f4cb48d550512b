/*
 * Optional system config from entry: a delay value and RTM channel names.
 */
package io.agora.agoracore.rte2.http.bean

class AgoraEntrySysConfigRes(
    val onlineStateEnsureDelay: Long,
    val rtmChannels: List<String>)
