/*
 * Reports a user leaving; the operator and the reason may be null.
 */
package io.agora.agoracore.core2.bean

import io.agora.agoracore.rte2.pub.bean.AgoraBaseUserInfo

data class FcrUserLeftEvent(var modifiedUser: AgoraBaseUserInfo, var operatorUser: AgoraBaseUserInfo?, var reason: FcrUserLeftReason?)
