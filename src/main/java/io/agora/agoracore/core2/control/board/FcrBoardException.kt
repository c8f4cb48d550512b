package io.agora.agoracore.core2.control.board

/**
 * Exception defined by the Whiteboard SDK
 */
class FcrBoardException(
    val errorCode: Int,
    message: String?
) : RuntimeException(message) {
    /**
     * Values carried in errorCode. IFcrWhiteboardObserver.onBoardError points to this class for
     * its code argument.
     */
    companion object {
        const val NETWORK_ERROR = 2
        const val GENERAL_ERROR = 1
    }
}
