/*
 * Lists why a board went inactive; each constant holds the integer code that fromValue maps back
 * to it.
 */
package io.agora.agoracore.core2.control.board.bean

enum class FcrBoardInactiveReason(var value: Int) {
    /**
     * 窗口关闭
     */
    CLOSE(1),

    /**
     * 暂时离开（追踪断线）
     */
    TIMEOUT(2),

    /**
     * 被抢占（一般是被本地用户抢占或者自己被其他用户抢占）
     */
    SEIZE(3),

    /**
     * 权限回收（一般为踢人或权限修改）
     */
    PERMISSION_RECLAIMED(4);

    companion object {
        /**
         * Codes 1, 2 and 3 match; any other value, including null, 4, 0 or 99, falls through to
         * PERMISSION_RECLAIMED.
         */
        fun fromValue(reason: Int?): FcrBoardInactiveReason {
            return when (reason) {
                1 -> CLOSE
                2 -> TIMEOUT
                3 -> SEIZE
                else -> PERMISSION_RECLAIMED
            }
        }
    }
}
