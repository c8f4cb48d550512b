/*
 * Callbacks raised by FcrInterpreterRepository. State, list and room changes pass straight
 * through. Distributed, language-updated and not-interpreter are derived from how the local user's
 * entry changed. Online and offline come from remote join and leave events matched against the
 * interpreter list. Every method has an empty default.
 */
package cn.jalvilia.interpreter.repository

import io.agora.agoracore.core2.bean.FcrInterpreterRoomInfo
import io.agora.agoracore.core2.bean.FcrInterpreterState
import io.agora.agoracore.core2.bean.FcrInterpreterUserInfo
import io.agora.agoracore.rte2.pub.bean.AgoraBaseUserInfo

interface FcrOnInterpreterListener {
    fun onInterpreterStateUpdated(state: FcrInterpreterState, operatorUser: AgoraBaseUserInfo?) {}

    fun onInterpreterListUpdated(operatorUser: AgoraBaseUserInfo?) {}

    fun onInterpreterDistributed(interpreterUser: FcrInterpreterUserInfo, operatorUser: AgoraBaseUserInfo?) {}

    /**
     * Receives the entry the local user had before removal, since the new list no longer contains
     * it.
     */
    fun onLocalNotInterpreter(interpreterUser: FcrInterpreterUserInfo, operatorUser: AgoraBaseUserInfo?) {}

    fun onInterpreterOnline(interpreterUser: FcrInterpreterUserInfo) {}

    fun onInterpreterOffline(interpreterUser: FcrInterpreterUserInfo) {}

    fun onInterpreterLanguageUpdated(interpreterUser: FcrInterpreterUserInfo, operatorUser: AgoraBaseUserInfo?) {}

    fun onInterpreterRoomListUpdated (rooms: List<FcrInterpreterRoomInfo>, operatorUser: AgoraBaseUserInfo?){}
}
