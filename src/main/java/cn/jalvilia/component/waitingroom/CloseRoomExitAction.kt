/*
 * Exits the scene with the close-room reason when invoked.
 */
package cn.jalvilia.component.waitingroom

import cn.jalvilia.scene.FcrUIExitReason
import cn.jalvilia.scene.helper.FcrUISceneHelper

internal object CloseRoomExitAction : () -> Unit {
    override fun invoke() {
        FcrUISceneHelper.exit(FcrUIExitReason.CLOSEROOM)
    }
}
