/*
 * Gives observer holders a release that drops every registered observer; forEachObserver behaves
 * as in FcrObserver.
 */
package io.agora.core.common.obs

/**
 * Base class of the parts that keep observers of type T (see FcrObserver for the list rules).
 */
abstract class AbsAgoraObserver<T> : FcrObserver<T>() {

    override fun forEachObserver(action: (T) -> Unit) {
        super.forEachObserver(action)
    }

    open fun release() {
        deleteObservers()
    }
}
