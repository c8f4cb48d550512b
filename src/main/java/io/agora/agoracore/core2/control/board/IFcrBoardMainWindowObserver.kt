/*
 * Callbacks from the main window: log lines with their type, page info changes, and whether undo
 * and redo are currently possible.
 */
package io.agora.agoracore.core2.control.board

import io.agora.agoracore.core2.control.board.bean.FcrBoardLogType
import io.agora.agoracore.core2.control.board.bean.FcrBoardPageInfo

/**
 * Events of the board's main drawing window.
 */
interface IFcrBoardMainWindowObserver {
    fun onBoardLog(log: String, extra: String?, type: FcrBoardLogType)

    fun onPageInfoUpdated(pageInfo: FcrBoardPageInfo)

    fun onUndoStateUpdated(enable: Boolean)

    fun onRedoStateUpdated(enable: Boolean)
}
