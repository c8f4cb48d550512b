/*
 * No-argument action that first exits the scene with the kicked-out reason, then logs out through
 * the engine from the presenter's provider.
 */
package cn.jalvilia.component.members

import cn.jalvilia.scene.FcrUIExitReason
import cn.jalvilia.scene.helper.FcrUISceneHelper

private class LocalUserKickedOutAction(
    private val presenter: FcrMembersSettingActionPresenter
): () -> Unit {
    override fun invoke() {
        FcrUISceneHelper.exit(FcrUIExitReason.KICKEDOUT)
        presenter.provider.getEngine().logout()
    }
}
