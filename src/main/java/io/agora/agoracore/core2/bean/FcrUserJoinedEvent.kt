/*
 * Event payload holding the user whose joining it reports.
 */
package io.agora.agoracore.core2.bean

import io.agora.agoracore.rte2.pub.bean.AgoraBaseUserInfo

data class FcrUserJoinedEvent(var modifiedUser: AgoraBaseUserInfo)
