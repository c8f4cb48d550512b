/*
 * Answers a peer video session: the flag is sent as the reply and also becomes the result
 * handler's accepted value.
 */
package cn.jalvilia.component.members

import io.agora.agoracore.core2.bean.FcrSession

internal class PeerSessionVideoHandler(
    private val presenter: FcrMembersSettingActionPresenter,
) : (Boolean, FcrSession) -> Unit {
    override fun invoke(success: Boolean, s: FcrSession) {
        presenter.responsePeerSession(s, success, PeerSessionVideoResult(success, presenter))
    }
}
