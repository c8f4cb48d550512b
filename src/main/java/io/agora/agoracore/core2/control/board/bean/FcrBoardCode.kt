package io.agora.agoracore.core2.control.board.bean

/**
 * Internal board error codes; 401 means the board was used before init.
 */
internal class FcrBoardCode {
    companion object {
        /**
         * board room join error
         */
        internal const val BOARD_ROOM_JOIN_ERROR = 400

        /**
         * board instance not init before used
         */
        internal const val BOARD_NOT_INITIALIZED = 401
    }
}
