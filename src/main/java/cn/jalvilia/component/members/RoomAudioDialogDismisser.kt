/*
 * Room-session completion that closes and clears the presenter's audio dialog, whether or not the
 * reply succeeded.
 */
package cn.jalvilia.component.members

internal class RoomAudioDialogDismisser(
    private val presenter: FcrMembersSettingActionPresenter,
) : (Boolean) -> Unit {
    override fun invoke(success: Boolean) {
        presenter.applyAudioDialog?.dismiss()
        presenter.applyAudioDialog = null
    }
}
