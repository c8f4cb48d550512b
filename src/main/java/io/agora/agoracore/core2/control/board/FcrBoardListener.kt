/*
 * Callbacks a board client sends to its listener: connection-state changes and board log lines
 * with optional extra text.
 */
package io.agora.agoracore.core2.control.board

import io.agora.agoracore.core2.control.board.bean.FcrBoardLogType
import io.agora.agoracore.rte2.internal.bean.AgoraRteConnectionState

interface FcrBoardListener {

    fun onConnectionStateUpdated(state: AgoraRteConnectionState)

    fun onBoardLog(
        log: String,
        extra: String? = null,
        type: FcrBoardLogType
    )
}
