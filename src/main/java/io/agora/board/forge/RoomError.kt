/*
 * Room failure carrying a numeric code, which defaults to -1 when none is given.
 */
package io.agora.board.forge

open class RoomError(message: String?, val code: Int = -1, cause: Throwable? = null) :
    RuntimeException(message, cause) {

    override fun toString(): String {
        return "RoomError(code=$code, message=${message ?: "No message"})"
    }
}
