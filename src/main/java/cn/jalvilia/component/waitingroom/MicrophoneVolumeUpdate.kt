/*
 * Pushes a volume level to the waiting room's volume views, skipping the second view when the
 * layout lacks it.
 */
package cn.jalvilia.component.waitingroom

internal class MicrophoneVolumeUpdate(
    private val volume: Int,
    private val fragment: cn.jalvilia.component.waitingroom.FcrUIWaitingRoomFragment,
) : () -> Unit {
    override fun invoke() {
        // Divides by 100 without clamping, so 45 becomes 0.45.
        val f = volume.toFloat() / 100
        fragment.binding.avvWaitingroomAudioVolume1.updateVolume(f)
        fragment.binding.avvWaitingroomAudioVolume2?.updateVolume(f)
    }
}
