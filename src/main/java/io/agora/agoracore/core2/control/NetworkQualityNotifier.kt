/*
 * Sends one transmit/receive quality reading to both observer sets. The forEachObserver set is
 * notified first and the baseForEachObserver set second.
 */
package io.agora.agoracore.core2.control

internal class NetworkQualityNotifier(
    private val control: FcrBaseRoomControlImpl<*>,
    private val sceneId: String,
    private val txQuality: Int,
    private val rxQuality: Int
): Function0<Unit> {

    override fun invoke() {
        control.forEachObserver(NetworkQualityObserverNotifier(sceneId, txQuality, rxQuality))
        control.baseForEachObserver(NetworkQualityBaseObserverNotifier(sceneId, txQuality, rxQuality))
    }
}
