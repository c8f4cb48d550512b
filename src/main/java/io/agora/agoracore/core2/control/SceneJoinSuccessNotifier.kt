/*
 * Announces a successful scene join to the forEachObserver set first and then to the
 * baseForEachObserver set.
 */
package io.agora.agoracore.core2.control

internal class SceneJoinSuccessNotifier(
    private val control: FcrBaseRoomControlImpl<*>,
    private val sceneId: String
): Function0<Unit> {

    override fun invoke() {
        control.forEachObserver(SceneJoinSuccessObserverNotifier(sceneId))
        control.baseForEachObserver(SceneJoinSuccessBaseObserverNotifier(sceneId))
    }
}
