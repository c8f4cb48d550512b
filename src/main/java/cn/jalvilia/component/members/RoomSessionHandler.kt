/*
 * Room-session handler that forwards the accept flag to the presenter as the reply, with a
 * completion that closes the audio dialog whatever the outcome.
 */
package cn.jalvilia.component.members

import cn.jalvilia.scene.provider.FcrUIDeviceProvider
import io.agora.agoracore.core2.bean.FcrSession

internal class RoomSessionHandler(
    private val presenter: FcrMembersSettingActionPresenter,
) : (Boolean, FcrSession) -> Unit {
    override fun invoke(success: Boolean, s: FcrSession) {
        // Accepting a room session turns the local microphone on before answering
        if (success) {
            FcrUIDeviceProvider.scope(RoomMicrophoneOpener(presenter))
        }
        // The reply is sent for both accept and decline.
        presenter.responseRoomSession(s, success, RoomAudioDialogDismisser(presenter))
    }
}
