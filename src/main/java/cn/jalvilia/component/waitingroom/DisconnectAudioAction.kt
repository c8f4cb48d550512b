/*
 * Asks the given device provider to disconnect audio when invoked.
 */
package cn.jalvilia.component.waitingroom

import cn.jalvilia.scene.provider.FcrUIDeviceProvider

internal object DisconnectAudioAction : (FcrUIDeviceProvider) -> Unit {
    override fun invoke(provider: FcrUIDeviceProvider) {
        provider.disconnectAudio()
    }
}
