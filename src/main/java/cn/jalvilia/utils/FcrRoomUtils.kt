/*
 * Each property calls its matching get function on every read, so nothing is cached here; nullable
 * ones pass on the function's null unchanged.
 */
package cn.jalvilia.utils

import io.agora.agoracore.core2.control.api.FcrWaitingRoomControl
import io.agora.agoracore.rte2.pub.bean.AgoraBaseUserInfo

/**
 * Property forms of the room look-ups in FcrCoreEngineUtils.kt, read as values by the screens.
 */
val mainLocalUserId: String
  get() = getMainLocalUserId()

val localUser: AgoraBaseUserInfo?
  get() = getLocalUser()

val waitingRoomControl: FcrWaitingRoomControl?
  get() = getWaitingRoomControl()

val waitingRoomTargetRolesString: List<String>
  get() = getWaitingRoomTargetRolesString()

val waitingRoomId: String?
  get() = getWaitingRoomId()
