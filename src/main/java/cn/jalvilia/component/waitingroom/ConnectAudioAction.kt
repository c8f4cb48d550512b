/*
 * An action run in the device provider's scope that asks the provider to connect audio.
 */
package cn.jalvilia.component.waitingroom

internal object ConnectAudioAction : (cn.jalvilia.scene.provider.FcrUIDeviceProvider) -> Unit {
    override fun invoke(scope: cn.jalvilia.scene.provider.FcrUIDeviceProvider) {
        scope.connectAudio()
    }
}
