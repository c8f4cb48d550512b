/*
 * Callbacks through which the remote data source reports changes to the interpreter state, the
 * user list and the room list, each with the user who made the change when known. Empty defaults
 * let implementers override only what they need.
 */
package cn.jalvilia.interpreter.repository

import io.agora.agoracore.core2.bean.FcrInterpreterRoomInfo
import io.agora.agoracore.core2.bean.FcrInterpreterState
import io.agora.agoracore.core2.bean.FcrInterpreterUserInfo
import io.agora.agoracore.rte2.pub.bean.AgoraBaseUserInfo

interface FcrOnInterpreterDataSourceListener {
    fun onInterpreterStateUpdated(state: FcrInterpreterState, operatorUser: AgoraBaseUserInfo?) {}

    fun onInterpreterUsersUpdated(users: List<FcrInterpreterUserInfo>, operatorUser: AgoraBaseUserInfo?) {}

    fun onInterpreterRoomListUpdated(rooms: List<FcrInterpreterRoomInfo>, operatorUser: AgoraBaseUserInfo?){}
}
