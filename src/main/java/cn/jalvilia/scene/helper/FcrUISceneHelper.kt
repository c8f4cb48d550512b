/*
 * Requests room closing by posting a room-finish message on the default bus with the exit reason,
 * leave-room by default.
 */
package cn.jalvilia.scene.helper

import cn.jalvilia.scene.FcrUIExitReason
import io.agora.core.common.bus.FcrMessage
import io.agora.core.common.bus.FcrMessageBus

/**
 * 房间协议管理
 */
object FcrUISceneHelper {
    fun exit(reason: FcrUIExitReason = FcrUIExitReason.LEAVEROOM) {
        FcrMessageBus.default
            .post(FcrMessage("msg_id_room_finish").apply {
                this.dataObj = reason
            })
    }
}
