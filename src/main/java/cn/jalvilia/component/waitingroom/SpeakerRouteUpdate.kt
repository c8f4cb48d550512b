/*
 * Stores the given route type in the device state as it is, with no check and no view refresh.
 */
package cn.jalvilia.component.waitingroom

internal class SpeakerRouteUpdate(
    private val t: cn.jalvilia.component.inspection.FcrUIInspectionAudioRouteDialog.RouteType
) : (cn.jalvilia.scene.provider.FcrUIDeviceState) -> Unit {
    override fun invoke(scope: cn.jalvilia.scene.provider.FcrUIDeviceState) {
        scope.audioRouteType = t
    }
}
