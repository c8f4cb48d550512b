/*
 * Binds one RTM channel to a shared RtmClient, turning channel join into a subscribe and leave
 * into an unsubscribe. Each SDK result is reported through an AgoraCallback, with SDK error info
 * wrapped in AgoraRteError. A suspend join builds on the callback join. The isLeave flag is shared
 * by both flows and decides whether leave contacts the client at all.
 */
package io.agora.agoracore.rte2.internal

import io.agora.agoracore.rte2.internal.api.IAgoraRtmChannelClient
import io.agora.core.common.error.AgoraRteError
import io.agora.core.common.log.LogX
import io.agora.core.common.obs.AgoraCallback
import io.agora.rtm.ErrorInfo
import io.agora.rtm.ResultCallback
import io.agora.rtm.RtmClient
import io.agora.rtm.RtmConstants
import io.agora.rtm.SubscribeOptions
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

class AgoraRtmChannelClient(
    var channelIdX: String,
    var rtmClient: RtmClient
) : IAgoraRtmChannelClient {

    private val TAG = "AgoraRtmClient"
    /**
     * Starts false so the first leave always unsubscribes; only a successful unsubscribe sets it
     * true, and a successful or duplicate subscribe resets it.
     */
    private var isLeave = false

    override fun join(callback: AgoraCallback<Unit>) {
        LogX.i(TAG, "join rtm : $channelIdX")
        val option = SubscribeOptions()
        rtmClient.subscribe(channelIdX, option, object : ResultCallback<Void> {
            override fun onSuccess(responseInfo: Void?) {
                isLeave = false
                callback.onSuccess(Unit)
            }

            override fun onFailure(errorInfo: ErrorInfo?) {
                // Already subscribed counts as a successful join
                if (errorInfo?.errorCode == RtmConstants.RtmErrorCode.DUPLICATE_OPERATION) {
                    LogX.w(TAG, "rtm already logged in")
                    isLeave = false
                    callback.onSuccess(Unit)
                    return
                }

                // Any other failure maps the SDK code through getValue and uses an empty reason
                // when none is given.
                LogX.e(TAG, "rtm login error: ${errorInfo?.errorReason} || code = ${errorInfo?.errorCode}")
                val error = AgoraRteError(
                    RtmConstants.RtmErrorCode.getValue(errorInfo?.errorCode),
                    errorInfo?.errorReason ?: ""
                )
                callback.onFailure(error)
            }
        })
    }

    /**
     * Suspends until the callback join settles, resuming with null on success (already-subscribed
     * included) or with the wrapped error.
     */
    override suspend fun join(): AgoraRteError? = suspendCancellableCoroutine {
        join(object : AgoraCallback<Unit> {
            override fun onFailure(error: AgoraRteError) {
                it.resume(error)
            }

            override fun onSuccess(res: Unit) {
                it.resume(null)
            }
        })
    }

    override fun leave(callback: AgoraCallback<Unit>?) {
        // Once a successful unsubscribe has set isLeave, repeat calls return at once without
        // contacting the client or the callback.
        if (isLeave) return
        LogX.iAPICallMessage(TAG, "leave rtm channelId : $channelIdX")
        rtmClient.unsubscribe(channelIdX, object : ResultCallback<Void> {
            override fun onSuccess(responseInfo: Void?) {
                isLeave = true
                LogX.i(TAG, "leave rtm channel success, id = $channelIdX")
                callback?.onSuccess(Unit)
            }

            // isLeave stays unchanged here, so a later leave tries the unsubscribe again.
            override fun onFailure(errorInfo: ErrorInfo?) {
                LogX.e(TAG, "leave rtm channel fail: ${errorInfo?.errorReason}, code = ${errorInfo?.errorCode}")
                callback?.onFailure(
                    AgoraRteError(
                        RtmConstants.RtmErrorCode.getValue(errorInfo?.errorCode),
                        errorInfo?.errorReason ?: ""
                    )
                )
            }
        })
    }

    /**
     * Returns the current channelIdX, which is a public var and may have been reassigned since
     * construction.
     */
    override fun getChannelId(): String {
        return channelIdX
    }
}
