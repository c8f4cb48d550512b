/*
 * Gives the main-window observer callbacks empty bodies, so a subclass overrides only those it
 * needs among log, page-info and undo/redo availability updates.
 */
package io.agora.agoracore.core2.control.board

import io.agora.agoracore.core2.control.board.bean.FcrBoardLogType
import io.agora.agoracore.core2.control.board.bean.FcrBoardPageInfo

abstract class FcrBoardMainWindowObserver : IFcrBoardMainWindowObserver {
    override fun onBoardLog(log: String, extra: String?, type: FcrBoardLogType) {
    }

    override fun onPageInfoUpdated(pageInfo: FcrBoardPageInfo) {
    }

    override fun onUndoStateUpdated(enable: Boolean) {
    }

    override fun onRedoStateUpdated(enable: Boolean) {
    }
}
