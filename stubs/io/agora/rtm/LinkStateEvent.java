// Stand-in for the message-service SDK's link state event (io.agora.rtm.LinkStateEvent).
package io.agora.rtm;

public class LinkStateEvent {
    private final RtmConstants.RtmLinkState previousState;
    private final RtmConstants.RtmLinkState currentState;
    private final String reason;

    LinkStateEvent(RtmConstants.RtmLinkState previousState, RtmConstants.RtmLinkState currentState, String reason) {
        this.previousState = previousState;
        this.currentState = currentState;
        this.reason = reason;
    }

    /**
     * No previous-state getter here, unlike the SDK; only toString shows it.
     */
    public RtmConstants.RtmLinkState getCurrentState() {
        return currentState;
    }

    public String getReason() {
        return reason;
    }

    @Override
    public String toString() {
        return "LinkStateEvent{" + previousState + " -> " + currentState + ", reason=" + reason + "}";
    }
}
