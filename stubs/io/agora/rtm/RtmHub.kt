// Server-side entry of the message-service stand-in (io.agora.rtm): lets a server running in the process
// (a replacement server, a helper) publish to a channel or to a user as the real service's server would.
package io.agora.rtm

object RtmHub {
    /** Delivers [message] to every client in the process subscribed to [channelName]. */
    fun publishToChannel(channelName: String, publisherId: String, message: String) {
        RtmClient.deliverToChannel(channelName, publisherId, message, "", null)
    }

    /** Delivers [message] to every client in the process logged in as [userId]; its channel name is [publisherId]. */
    fun publishToUser(userId: String, publisherId: String, message: String) {
        RtmClient.deliverToUser(userId, publisherId, message, "", null)
    }
}
