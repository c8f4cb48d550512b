package io.agora.agoracore.rte2.pub

import io.agora.core.common.error.AgoraRteError
import io.agora.core.common.log.LogX
import io.agora.core.common.obs.AgoraCallback
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * [CoroutineExceptionHandler] used by [AgoraRteSceneImpl.join].
 * Catches any exception thrown within the join coroutine, leaves the RTM and RTC channel
 * clients, notifies the [callback] with an error, and forwards the failure to all registered
 * [AgoraRteSceneObserver] instances via [JoinFailureNotifier].
 *
 * @param key the [CoroutineExceptionHandler.Key] used to register this handler in a coroutine context.
 * @param impl the [AgoraRteSceneImpl] whose state is cleaned up on failure.
 * @param callback optional caller callback notified of the failure, or null if the caller did not supply one.
 */
class JoinExceptionHandler(key: CoroutineExceptionHandler.Key, private val impl: AgoraRteSceneImpl, private val callback: AgoraCallback<*>?): AbstractCoroutineContextElement(key), CoroutineExceptionHandler {

    /**
     * Handles any exception thrown within the join coroutine.
     * Builds an [AgoraRteError] from the exception (with the existing error code for
     * [AgoraRteSceneImpl.AgoraRteSceneException], or code 0 for other exceptions), logs it, sets
     * [AgoraRteSceneImpl.joinSuccess] to false, leaves the RTM and RTC channel clients, notifies
     * [callback] with the error, and broadcasts the failure to all registered scene observers
     * via [JoinFailureNotifier].
     *
     * @param context the [CoroutineContext] in which the exception occurred (unused).
     * @param exception the [Throwable] raised during the join coroutine.
     */
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        exception.printStackTrace()
        // Only AgoraRteSceneException keeps its own code and msg; any other throwable becomes code
        // 0 with its message, which may be null.
        val e : AgoraRteError = if (exception is AgoraRteSceneImpl.AgoraRteSceneException) {
            AgoraRteError(exception.code, exception.msg)
        } else {
            AgoraRteError(0, exception.message)
        }
        LogX.i(impl.TAG, "join scene error：${e.code} , msg:${e.message}")
        // Cleared before leaving and notifying, so anything the callbacks read already sees the
        // join as failed.
        impl.isJoinSuccess = false
        // Either client may be null, and then its leave is skipped.
        impl.rtmChannelClient?.leave()
        impl.rtcChannelClient?.leave()
        // The direct caller hears first, then every scene observer gets the same error.
        callback?.onFailure(e)
        impl.forEachObserver(JoinFailureNotifier(e, impl))
    }

}
