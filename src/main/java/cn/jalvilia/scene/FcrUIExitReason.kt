/*
 * Four reasons the room scene UI exits: leave, close, kick, error.
 */
package cn.jalvilia.scene

enum class FcrUIExitReason {
    /**
     * 离开房间
     */
    LEAVEROOM,

    /**
     * 房间结束
     */
    CLOSEROOM,

    /**
     * 用户被踢出房间
     */
    KICKEDOUT,

    /**
     * 错误异常
     */
    ABORTED
}
