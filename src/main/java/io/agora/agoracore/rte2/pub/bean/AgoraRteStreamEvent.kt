/*
 * Reports one modified stream and who changed it; cause stays reassignable.
 */
package io.agora.agoracore.rte2.pub.bean

data class AgoraRteStreamEvent(
    val modifiedStream: AgoraRteStreamInfo,
    val operatorUser: AgoraBaseUserInfo?,
    var cause: Map<String, Any>? = null
)
