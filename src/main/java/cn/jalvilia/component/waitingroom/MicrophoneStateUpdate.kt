/*
 * Sets the device state's microphone flag from a media source state; only OPEN counts as open, and
 * any other state counts as closed.
 */
package cn.jalvilia.component.waitingroom

internal class MicrophoneStateUpdate(
    private val state: io.agora.agoracore.rte2.pub.bean.AgoraRteMediaSourceState
) : (cn.jalvilia.scene.provider.FcrUIDeviceState) -> Unit {
    override fun invoke(scope: cn.jalvilia.scene.provider.FcrUIDeviceState) {
        scope.isMicOpen =
            state == io.agora.agoracore.rte2.pub.bean.AgoraRteMediaSourceState.OPEN
    }
}
