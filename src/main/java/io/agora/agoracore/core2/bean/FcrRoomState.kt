/*
 * Maps the room lifecycle states to integer codes and back.
 */
package io.agora.agoracore.core2.bean

enum class FcrRoomState(val value: Int) {
    INITIALIZED(0),
    STARTED(1),
    ENDED(2),
    CLOSED(3);
    companion object {
        /**
         * Any code outside 0 to 3, such as 7, falls back to INITIALIZED instead of failing.
         */
        fun getState(state: Int): FcrRoomState {
            return when (state) {
                INITIALIZED.value -> INITIALIZED
                STARTED.value -> STARTED
                ENDED.value -> ENDED
                CLOSED.value -> CLOSED
                else -> INITIALIZED
            }
        }
    }
}
