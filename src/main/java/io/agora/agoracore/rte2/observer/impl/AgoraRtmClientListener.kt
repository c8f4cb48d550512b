/*
 * Forwards RTM SDK events to the registered client observers, always switching to the main thread
 * before calling them. A connection-state event is mapped to the library's own state type and
 * passed on together with its reason. A message event is filtered and logged first. It is then
 * routed to the peer handler when its channel type is USER, and to the channel handler otherwise.
 */
package io.agora.agoracore.rte2.observer.impl

import android.text.TextUtils
import io.agora.agoracore.rte2.observer.AgoraRtmClientObserver
import io.agora.agoracore.rte2.utils.AgoraConvertManager
import io.agora.core.common.log.LogX
import io.agora.core.common.utils.CoroutinesHelper
import io.agora.rtm.LinkStateEvent
import io.agora.rtm.MessageEvent
import io.agora.rtm.RtmConstants
import io.agora.rtm.RtmEventListener

class AgoraRtmClientListener : RtmEventListener {

    val TAG = "AgoraRtmChannelListener"

    /**
     * Read inside the main-thread block at dispatch time, so whichever list is assigned when that
     * block runs receives the event; while it is null, events are dropped.
     */
    var observerList: List<AgoraRtmClientObserver>? = null

    override fun onLinkStateEvent(event: LinkStateEvent?) {
        super.onLinkStateEvent(event)
        LogX.i(TAG , " rtm onConnectionStateUpdated ->${event?.currentState}")
        event?.run {
            // States that the converter maps to null are not forwarded to observers at all.
            val state = AgoraConvertManager.convertConnectionState(currentState)
            if (state != null) {
                CoroutinesHelper.runMainThread {
                    observerList?.forEach {
                        it.onConnectionStateUpdated(state, reason)
                    }
                }
            }
        }
    }

    override fun onMessageEvent(event: MessageEvent?) {
        super.onMessageEvent(event)
        // Messages on any channel whose name starts with "r_" are ignored here, before logging or
        // dispatch.
        if (event?.channelName?.startsWith("r_") == true) return
        val message = event?.message?.data?.toString()
        // Empty payloads and the literal text "ping" are dropped without logging.
        if (TextUtils.isEmpty(message) || message == "ping") return
        LogX.e(TAG , "${if (event?.channelType == RtmConstants.RtmChannelType.USER) "peer " 
        else "channel "}" +
                "message -> publisherId:${event?.publisherId} " +
                "channelName:${event?.channelName} || message:${message}")
        CoroutinesHelper.runMainThread {
            // The USER check picks the peer handler; every other channel type goes to the channel
            // handler. Both receive the channel name, with an empty string standing in for null.
            if (event?.channelType == RtmConstants.RtmChannelType.USER) {
                observerList?.forEach {
                    // The earlier empty-payload return guarantees message is non-null here.
                    it.onPeerMessageReceived(event?.channelName ?: "", message!!)
                }
            } else {
                observerList?.forEach {
                    it.onChannelMessageReceived(event?.channelName ?: "", message!!)
                }
            }
        }
    }

}
