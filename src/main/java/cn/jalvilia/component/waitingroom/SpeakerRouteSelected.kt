/*
 * Forces the audio route to SPEAKER whatever its current value, MUTE included, then refreshes the
 * fragment's speaker view to match.
 */
package cn.jalvilia.component.waitingroom

internal class SpeakerRouteSelected(
    private val fragment: cn.jalvilia.component.waitingroom.FcrUIWaitingRoomFragment,
) : (cn.jalvilia.scene.provider.FcrUIDeviceState) -> Unit {
    override fun invoke(scope: cn.jalvilia.scene.provider.FcrUIDeviceState) {
        scope.audioRouteType =
            cn.jalvilia.component.inspection.FcrUIInspectionAudioRouteDialog.RouteType.SPEAKER
        fragment.updateSpeakerView()
    }
}
