/*
 * Per-channel messaging contract with join in callback and suspending forms and a leave whose
 * callback may be omitted.
 */
package io.agora.agoracore.rte2.internal.api

import io.agora.core.common.error.AgoraRteError
import io.agora.core.common.obs.AgoraCallback

interface IAgoraRtmChannelClient {

    fun getChannelId(): String

    fun join(callback: AgoraCallback<Unit>)

    /**
     * Returns a nullable error instead of delivering the outcome to a callback.
     */
    suspend fun join(): AgoraRteError?

    fun leave(callback: AgoraCallback<Unit>? = null)
}
