// Stand-in for the message-service SDK's event listener (io.agora.rtm.RtmEventListener).
package io.agora.rtm;

/**
 * All callbacks default to empty bodies.
 */
public interface RtmEventListener {
    default void onMessageEvent(MessageEvent event) {
    }

    default void onPresenceEvent(PresenceEvent event) {
    }

    default void onLinkStateEvent(LinkStateEvent event) {
    }

    default void onTokenPrivilegeWillExpire(String channelName) {
    }

    default void onConnectionStateChanged(String channelName, RtmConstants.RtmConnectionState state,
                                          RtmConstants.RtmConnectionChangeReason reason) {
    }
}
