// Stand-in for the message-service SDK's subscribe options (io.agora.rtm.SubscribeOptions).
package io.agora.rtm;

public class SubscribeOptions {
    /** Deliver the channel's messages to this subscriber. */
    public boolean withMessage = true;
    /** Deliver the channel's presence events to this subscriber. */
    public boolean withPresence = true;
}
