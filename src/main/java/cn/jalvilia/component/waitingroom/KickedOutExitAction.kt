/*
 * Exits the scene with the kicked-out reason, then asks the fragment to close.
 */
package cn.jalvilia.component.waitingroom

import cn.jalvilia.scene.FcrUIExitReason
import cn.jalvilia.scene.helper.FcrUISceneHelper

internal class KickedOutExitAction(private val fragment: FcrUIWaitingRoomFragment) : () -> Unit {

    override fun invoke() {
        FcrUISceneHelper.exit(FcrUIExitReason.KICKEDOUT)
        fragment.onClickClose()
    }
}
