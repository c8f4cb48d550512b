/*
 * Immutable user record; the user is offline and has no nickname by default.
 */
package io.agora.board.forge

data class RoomUser(val id: String, val nickName: String? = null, val online: Boolean = false) {
}
