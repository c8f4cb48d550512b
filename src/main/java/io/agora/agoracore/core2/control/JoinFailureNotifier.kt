/*
 * Broadcasts a join failure with one shared error. Observers reached through forEachObserver are
 * told first, then those reached through baseForEachObserver.
 */
package io.agora.agoracore.core2.control

import io.agora.core.common.error.AgoraRteError

internal class JoinFailureNotifier(
    private val control: FcrBaseRoomControlImpl<*>,
    private val error: AgoraRteError
): Function0<Unit> {

    override fun invoke() {
        control.forEachObserver(JoinFailureObserverNotifier(control, error))
        control.baseForEachObserver(JoinFailureBaseObserverNotifier(control, error))
    }
}
