/*
 * Reacts to the outcome of a peer video reply: success plus acceptance opens local video with the
 * presenter's engine, room and user id, and failure shows a toast.
 */
package cn.jalvilia.component.members

import cn.jalvilia.ui.R
import cn.jalvilia.ui.foundation.component.FcrToast

internal class PeerSessionVideoResult(
    private val accepted: Boolean,
    private val presenter: FcrMembersSettingActionPresenter,
) : (Boolean) -> Unit {
    override fun invoke(success: Boolean) {
        if (success) {
            if (accepted) {
                FcrUIMediaCtrlUtil.openLocalVideo(
                    presenter.provider.getEngine(),
                    presenter.roomId,
                    presenter.localUserId,
                    PeerSessionVideoOpenedToast,
                )
            }
        } else {
            FcrToast.info(R.string.fmt_attendies_tips_operation_failed)
        }
        // Runs in every branch, closing and clearing the video dialog whatever the outcome.
        presenter.applyVideoDialog?.dismiss()
        presenter.applyVideoDialog = null
    }
}
