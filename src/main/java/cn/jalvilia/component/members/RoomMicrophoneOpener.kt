/*
 * Device-provider callback that opens the microphone in the presenter's room and reports the
 * result with the room microphone toast.
 */
package cn.jalvilia.component.members

import cn.jalvilia.scene.provider.FcrUIDeviceProvider
import io.agora.agoracore.core2.bean.FcrDeviceType

internal class RoomMicrophoneOpener(
    private val presenter: FcrMembersSettingActionPresenter,
) : (FcrUIDeviceProvider) -> Unit {
    override fun invoke(provider: FcrUIDeviceProvider) {
        provider.openDevice(presenter.roomId, FcrDeviceType.MICROPHONE, RoomMicrophoneToast)
    }
}
