/*
 * Parameterless callback that exits the UI scene through the helper, giving the close-room exit
 * reason.
 */
package cn.jalvilia.component.members

import cn.jalvilia.scene.FcrUIExitReason
import cn.jalvilia.scene.helper.FcrUISceneHelper

internal object BaseObserverRoomStateExit : () -> Unit {
    override fun invoke() {
        FcrUISceneHelper.exit(FcrUIExitReason.CLOSEROOM)
    }
}
