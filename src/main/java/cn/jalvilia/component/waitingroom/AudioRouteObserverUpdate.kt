/*
 * Adjusts the shared device state's audio route when a headset is plugged in or removed, then asks
 * the fragment to refresh its speaker view.
 */
package cn.jalvilia.component.waitingroom

internal class AudioRouteObserverUpdate(
    private val isHeadsetPlugin: Boolean,
    private val fragment: cn.jalvilia.component.waitingroom.FcrUIWaitingRoomFragment,
) : (cn.jalvilia.scene.provider.FcrUIDeviceState) -> Unit {
    override fun invoke(scope: cn.jalvilia.scene.provider.FcrUIDeviceState) {
        if (isHeadsetPlugin) {
            // On plug-in, a muted route stays muted and any other route switches to HEADSET.
            if (scope.audioRouteType != cn.jalvilia.component.inspection.FcrUIInspectionAudioRouteDialog.RouteType.MUTE) {
                scope.audioRouteType =
                    cn.jalvilia.component.inspection.FcrUIInspectionAudioRouteDialog.RouteType.HEADSET
            }
        } else {
            // On removal, only a HEADSET route falls back to RECEIVER, while SPEAKER and MUTE are
            // kept.
            if (scope.audioRouteType == cn.jalvilia.component.inspection.FcrUIInspectionAudioRouteDialog.RouteType.HEADSET) {
                scope.audioRouteType =
                    cn.jalvilia.component.inspection.FcrUIInspectionAudioRouteDialog.RouteType.RECEIVER
            }
        }
        fragment.updateSpeakerView()
    }
}
