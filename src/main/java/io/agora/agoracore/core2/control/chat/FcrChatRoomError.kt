package io.agora.agoracore.core2.control.chat

object FcrChatRoomError {
    /**
     * Internal, so code outside this module cannot refer to the zero no-error value.
     */
    internal const val CHAT_NO_ERROR: Int = 0
    const val GENERAL_ERROR: Int = 1 //CHAT_ERROR_GENERAL 一般性错误
    const val NETWORK_ERROR: Int = 2 //CHAT_ERROR_NETWORK_ERROR 网络错误
    const val INVALID_PARAM: Int = 110 //CHAT_ERROR_INVALID_PARAM 参数无效
    const val TOKEN_EXPIRED: Int = 108 //CHAT_ERROR_TOKEN_EXPIRED token 过期
    const val TOKEN_WILL_EXPIRE: Int = 109 //CHAT_ERROR_TOKEN_WILL_EXPIRE token 即将要过期
}
