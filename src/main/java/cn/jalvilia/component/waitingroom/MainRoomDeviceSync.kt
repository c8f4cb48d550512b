/*
 * Copies the engine's real camera and microphone states into the shared device state, then
 * connects audio when it is needed.
 */
package cn.jalvilia.component.waitingroom

import io.agora.agoracore.core2.bean.FcrDeviceType

internal class MainRoomDeviceSync(
    private val fragment: cn.jalvilia.component.waitingroom.FcrUIWaitingRoomFragment
) : (cn.jalvilia.scene.provider.FcrUIDeviceState) -> Unit {
    override fun invoke(scope: cn.jalvilia.scene.provider.FcrUIDeviceState) {
        scope.isCameraOpen =
            fragment.coreEngine.getMobileMediaControl().getDeviceState(FcrDeviceType.CAMERA) == io.agora.agoracore.rte2.pub.bean.AgoraRteMediaSourceState.OPEN
        scope.isMicOpen =
            fragment.coreEngine.getMobileMediaControl().getDeviceState(FcrDeviceType.MICROPHONE) == io.agora.agoracore.rte2.pub.bean.AgoraRteMediaSourceState.OPEN

        // Audio connects if the mic is open or the route is not MUTE. For example, mic closed with
        // SPEAKER still connects, but mic closed with MUTE does not.
        if (scope.isMicOpen || scope.audioRouteType != cn.jalvilia.component.inspection.FcrUIInspectionAudioRouteDialog.RouteType.MUTE) {
            cn.jalvilia.scene.provider.FcrUIDeviceProvider.scope(ConnectAudioAction)
        }
    }
}
