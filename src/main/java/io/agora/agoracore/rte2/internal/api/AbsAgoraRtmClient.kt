/*
 * Declares the contract for a messaging client with observers registered through AbsAgoraObserver.
 * init takes the app id, user id, region, log directory and an IP list, and login and logout
 * accept optional callbacks. Per-channel work goes to IAgoraRtmChannelClient instances made by
 * createChannelClient, while peer messages go to one receiver id with a guaranteed-delivery flag.
 */
package io.agora.agoracore.rte2.internal.api

import io.agora.agoracore.rte2.observer.AgoraRtmClientObserver
import io.agora.core.common.http.bean.FcrRegion
import io.agora.core.common.obs.AbsAgoraObserver
import io.agora.core.common.obs.AgoraCallback
import java.util.ArrayList

abstract class AbsAgoraRtmClient : AbsAgoraObserver<AgoraRtmClientObserver>() {

    abstract fun getSessionId(): String

    abstract fun init(appId: String, userId: String, region: FcrRegion, logFileDir: String, ipList: ArrayList<String>)

    abstract fun createChannelClient(channelId: String): IAgoraRtmChannelClient

    abstract fun login(token: String, callback: AgoraCallback<Unit>? = null)

    abstract fun logout(callback: AgoraCallback<Unit>? = null)

    /**
     * The callback is nullable but has no default, so callers must pass it explicitly, even as
     * null.
     */
    abstract fun sendPeerMessage(
        message: String,
        guaranteedDelivery: Boolean,
        receiverId: String,
        callback: AgoraCallback<Unit>?
    )

    abstract fun setParameters(parameters: List<String>): Int
}
