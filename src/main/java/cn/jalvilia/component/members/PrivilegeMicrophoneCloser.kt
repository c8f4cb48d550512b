/*
 * Device-provider callback that closes the microphone; unlike the openers, it takes no room id and
 * no result handler.
 */
package cn.jalvilia.component.members

import cn.jalvilia.scene.provider.FcrUIDeviceProvider
import io.agora.agoracore.core2.bean.FcrDeviceType

internal object PrivilegeMicrophoneCloser : (FcrUIDeviceProvider) -> Unit {
    override fun invoke(provider: FcrUIDeviceProvider) {
        provider.closeDevice(FcrDeviceType.MICROPHONE)
    }
}
