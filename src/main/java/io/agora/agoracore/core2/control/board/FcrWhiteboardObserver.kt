package io.agora.agoracore.core2.control.board

import io.agora.agoracore.core2.control.board.bean.FcrBoardInactiveReason
import io.agora.agoracore.core2.control.board.bean.FcrBoardLogType
import io.agora.agoracore.rte2.internal.bean.AgoraRteConnectionState
import io.agora.agoracore.rte2.pub.bean.AgoraBaseUserInfo

/**
 * Empty implementations of every IFcrWhiteboardObserver callback, so a subclass overrides only
 * what it needs. The onBoardLog override cannot restate the interface's null default for extra.
 * Callers going through the interface type still get that default.
 */
abstract class FcrWhiteboardObserver : IFcrWhiteboardObserver {
    /**
     * Called when the whiteboard is activated
     *
     * @param ownerId Owner's user ID
     * @param operatorUser Operator details (optional, will be null if the operation
     * was auto-triggered by the client)
     */
    override fun onActive(ownerId: String, operatorUser: AgoraBaseUserInfo?) {}

    /**
     * Called when the whiteboard is deactivated
     *
     * @param reason Reason for deactivation
     * @param operatorUser Operator details (optional, will be null if the operation
     * was auto-triggered by the client)
     */
    override fun onInactive(reason: FcrBoardInactiveReason, operatorUser: AgoraBaseUserInfo?) {}

    /**
     * Called when the whiteboard background color is changed
     *
     * @param color Background color in hexadecimal format (e.g., #FF6347)
     * @param operatorUser Operator details (optional, will be null if the operation
     * was auto-triggered by the client)
     */
    override fun onBackgroundColorUpdated(color: String, operatorUser: AgoraBaseUserInfo?) {}

    /**
     * Called when an internal whiteboard error occurs
     *
     * @param code See [FcrBoardException]
     * @param message Error description
     */
    override fun onBoardError(code: Int, message: String) {}

    /**
     * Whiteboard log callback
     *
     * @param log Log content
     * @param extra Extension fields
     * @param type Log type
     */
    override fun onBoardLog(log: String, extra: String?, type: FcrBoardLogType) {
    }

    /**
     * Whiteboard connection state callback
     *
     * @param state New connection state
     */
    override fun onConnectionStateUpdated(state: AgoraRteConnectionState) {}
}
