package io.agora.agoracore.core2.control.board

import io.agora.agoracore.core2.control.board.bean.FcrBoardInactiveReason
import io.agora.agoracore.core2.control.board.bean.FcrBoardLogType
import io.agora.agoracore.rte2.internal.bean.AgoraRteConnectionState
import io.agora.agoracore.rte2.pub.bean.AgoraBaseUserInfo

/**
 * Whiteboard-related callbacks
 */
interface IFcrWhiteboardObserver {
    /**
     * Called when the whiteboard is activated
     *
     * @param ownerId Owner's user ID
     * @param operatorUser Operator details (optional, will be null if the operation
     * was auto-triggered by the client)
     */
    fun onActive(ownerId: String, operatorUser: AgoraBaseUserInfo?)

    /**
     * Called when the whiteboard is deactivated
     *
     * @param reason Reason for deactivation
     * @param operatorUser Operator details (optional, will be null if the operation
     * was auto-triggered by the client)
     */
    fun onInactive(reason: FcrBoardInactiveReason, operatorUser: AgoraBaseUserInfo?)

    /**
     * Called when the whiteboard background color is changed
     *
     * @param color Background color in hexadecimal format (e.g., #FF6347)
     * @param operatorUser Operator details (optional, will be null if the operation
     * was auto-triggered by the client)
     */
    fun onBackgroundColorUpdated(color: String, operatorUser: AgoraBaseUserInfo?)

    /**
     * Called when an internal whiteboard error occurs
     *
     * @param code See [FcrBoardException]
     * @param message Error description
     */
    fun onBoardError(code: Int, message: String)

    /**
     * Whiteboard log callback
     *
     * @param log Log content
     * @param extra Extension fields
     * @param type Log type
     */
    fun onBoardLog(
        log: String,
        extra: String? = null,
        type: FcrBoardLogType
    )

    /**
     * Whiteboard connection state callback
     *
     * @param state New connection state
     */
    fun onConnectionStateUpdated(state: AgoraRteConnectionState)
}
