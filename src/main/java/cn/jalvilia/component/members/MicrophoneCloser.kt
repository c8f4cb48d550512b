/*
 * Stateless singleton function that closes the microphone on whichever device provider it is
 * given.
 */
package cn.jalvilia.component.members

import cn.jalvilia.scene.provider.FcrUIDeviceProvider

import io.agora.agoracore.core2.bean.FcrDeviceType

private object MicrophoneCloser: (FcrUIDeviceProvider) -> Unit {
    override fun invoke(provider: FcrUIDeviceProvider) {
        provider.closeDevice(FcrDeviceType.MICROPHONE)
    }
}
