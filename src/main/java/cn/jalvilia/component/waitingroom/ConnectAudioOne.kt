/*
 * Asks the given device provider to connect audio when invoked.
 */
package cn.jalvilia.component.waitingroom

import cn.jalvilia.scene.provider.FcrUIDeviceProvider

internal object ConnectAudioOne : (FcrUIDeviceProvider) -> Unit {
    override fun invoke(provider: FcrUIDeviceProvider) {
        provider.connectAudio()
    }
}
