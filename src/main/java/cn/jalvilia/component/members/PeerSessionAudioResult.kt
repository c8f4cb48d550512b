/*
 * Reacts to the outcome of a peer audio reply: success plus acceptance opens the microphone
 * through the device provider, and failure shows a toast.
 */
package cn.jalvilia.component.members

import cn.jalvilia.scene.provider.FcrUIDeviceProvider
import cn.jalvilia.ui.R
import cn.jalvilia.ui.foundation.component.FcrToast

internal class PeerSessionAudioResult(
    private val accepted: Boolean,
    private val presenter: FcrMembersSettingActionPresenter,
) : (Boolean) -> Unit {
    override fun invoke(success: Boolean) {
        if (success) {
            if (accepted) {
                FcrUIDeviceProvider.scope(PeerSessionMicrophoneOpener(presenter))
            }
        } else {
            FcrToast.info(R.string.fmt_attendies_tips_operation_failed)
        }
        // Runs in every branch, so the dialog is closed and cleared even after a rejection or a
        // failure.
        presenter.applyAudioDialog?.dismiss()
        presenter.applyAudioDialog = null
    }
}
