/*
 * Lists the reasons a room connector session can end or change, each tied to an integer code, and
 * maps a code sent by the server back to its constant.
 */
package io.agora.agoracore.core2.bean

enum class FcrRoomConnectorSessionReason(
    var value: Int,
) {
    NONE(0),
    ACCEPTED(1),
    CANCELED(2),
    REJECT(3),
    LINE_BUSY(4),
    TIMEOUT(5),
    NUMBER_ERROR(6),
    UNREGISTER(7),
    SYSTEM_ERROR(8),
    UNSUPPORTED(9),

    ;

    companion object {
        /**
         * Null, 0 or any code outside 1 to 9 gives NONE; for example, 4 gives LINE_BUSY and 12
         * gives NONE.
         */
        fun getReasonForServer(reason: Int?): FcrRoomConnectorSessionReason {
            return when (reason) {
                1 -> ACCEPTED
                2 -> CANCELED
                3 -> REJECT
                4 -> LINE_BUSY
                5 -> TIMEOUT
                6 -> NUMBER_ERROR
                7 -> UNREGISTER
                8 -> SYSTEM_ERROR
                9 -> UNSUPPORTED
                else -> NONE
            }
        }
    }
}
