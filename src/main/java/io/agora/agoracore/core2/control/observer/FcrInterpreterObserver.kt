/*
 * Interpreter-feature callbacks for a room: state changes, the interpreter user list and the
 * interpreter room list. Each passes a nullable operatorUser, and all have empty default bodies.
 * The lists arrive as ArrayList instances.
 */
package io.agora.agoracore.core2.control.observer

import io.agora.agoracore.core2.bean.FcrInterpreterRoomInfo
import io.agora.agoracore.core2.bean.FcrInterpreterState
import io.agora.agoracore.core2.bean.FcrInterpreterUserInfo
import io.agora.agoracore.rte2.pub.bean.AgoraBaseUserInfo

interface FcrInterpreterObserver {

    fun onInterpreterStateUpdated(
        roomId: String, state: FcrInterpreterState,
        operatorUser: AgoraBaseUserInfo?
    ) {
    }

    fun onInterpreterUsersUpdated(
        roomId: String, users: ArrayList<FcrInterpreterUserInfo>,
        operatorUser: AgoraBaseUserInfo?
    ) {
    }

    fun onInterpreterRoomListUpdated(
        roomId: String,
        rooms: ArrayList<FcrInterpreterRoomInfo>,
        operatorUser: AgoraBaseUserInfo?
    ) {
    }
}
