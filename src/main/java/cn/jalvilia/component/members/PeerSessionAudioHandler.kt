/*
 * Answers a peer audio session: the incoming flag goes to the presenter as the reply and also
 * becomes the result handler's accepted value.
 */
package cn.jalvilia.component.members

import io.agora.agoracore.core2.bean.FcrSession

internal class PeerSessionAudioHandler(
    private val presenter: FcrMembersSettingActionPresenter,
) : (Boolean, FcrSession) -> Unit {
    override fun invoke(success: Boolean, s: FcrSession) {
        presenter.responsePeerSession(s, success, PeerSessionAudioResult(success, presenter))
    }
}
