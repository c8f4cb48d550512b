package cn.jalvilia.component.waitingroom.bean

/**
 * Fcr wrap data
 *
 * @property joinRoomTicket
 * @property roomId
 */
data class FcrWrapData(
    val joinRoomTicket: String?,
    val roomId: String
)
