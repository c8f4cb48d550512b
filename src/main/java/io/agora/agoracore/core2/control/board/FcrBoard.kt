package io.agora.agoracore.core2.control.board

import io.agora.agoracore.core2.control.board.bean.FcrBoardRegion
import io.agora.agoracore.core2.control.board.bean.FcrBoardRoomJoinConfig
import io.agora.core.common.obs.FcrCallback

/**
 * Board client contract. join() hands the main drawing window back through the callback rather
 * than returning it.
 */
interface FcrBoard {
    /**
     * Initializes the Board client with the given App ID and region.
     */
    fun init(appId: String, region: FcrBoardRegion)

    /**
     * Joins a room using the provided join configuration.
     */
    fun join(
        config: FcrBoardRoomJoinConfig,
        callback: FcrCallback<FcrBoardMainWindow>
    )

    /**
     * Leave the Board.
     */
    fun leave()

    /**
     * Destroy the Board client and clean up resources.
     */
    fun destroy()

    /**
     * Set the Board listener. Used to listen for Board callbacks.
     */
    fun setBoardListener(listener: FcrBoardListener)
}
