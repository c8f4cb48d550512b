/*
 * Board call outcome; Failure extends FcrBoardResult<Nothing>, so through out T it fits any result
 * type.
 */
package io.agora.agoracore.core2.control.board

import io.agora.core.common.error.AgoraRteError

sealed class FcrBoardResult<out T> {
    data class Success<T>(val data: T) : FcrBoardResult<T>()
    data class Failure(val error: AgoraRteError) : FcrBoardResult<Nothing>()
}
