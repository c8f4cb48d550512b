package io.agora.board.forge

/**
 * The result is nullable, so implementations must handle onSuccess(null).
 */
interface RoomCallback<T> {
    /**
     * Called when the operation is successfully completed.
     */
    fun onSuccess(result: T?)

    /**
     * Called when an error occurs during the operation.
     * @param error The error that occurred.
     */
    fun onFailure(error: RoomError)
}
