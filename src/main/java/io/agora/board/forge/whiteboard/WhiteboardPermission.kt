/*
 * Stores a user's rights as a bit set in the mutable flags, with one bit for each companion
 * constant.
 */
package io.agora.board.forge.whiteboard

class WhiteboardPermission(flags: Int = 0) {
    var flags: Int = flags

    companion object {
        const val NONE = 0
        const val DRAW = 1 shl 0
        const val EDIT_SELF = 1 shl 1
        const val EDIT_OTHERS = 1 shl 2
        const val DELETE_SELF = 1 shl 3
        const val DELETE_OTHERS = 1 shl 4
        const val MAIN_VIEW = 1 shl 5
        const val SET_OTHERS_VIEW = 1 shl 6
        /**
         * ALL sets all seven bits, so its value is 127.
         */
        const val ALL = DRAW or EDIT_SELF or EDIT_OTHERS or DELETE_SELF or DELETE_OTHERS or MAIN_VIEW or SET_OTHERS_VIEW
    }

    fun addFlags(flags: Int) {
        this.flags = this.flags or flags
    }

    fun removeFlags(flags: Int) {
        this.flags = this.flags and flags.inv()
    }

    fun hasPermission(permission: Int): Boolean {
        // True when any bit of permission is set. For example, flags 3 checked against DELETE_SELF
        // (8) gives false.
        return flags and permission != 0
    }
}
