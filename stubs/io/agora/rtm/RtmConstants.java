// Stand-in for the message-service SDK's constants (io.agora.rtm.RtmConstants): the enums its callers name.
package io.agora.rtm;

public class RtmConstants {

    public enum RtmErrorCode {
        OK(0),
        NOT_LOGIN(2),
        INVALID_PARAMETER(3),
        DUPLICATE_OPERATION(4),
        CHANNEL_NOT_SUBSCRIBED(5),
        USER_OFFLINE(6),
        INVALID_CHANNEL_NAME(7),
        INVALID_USER_ID(8),
        RELEASED(9);

        private final int value;

        RtmErrorCode(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /** The numeric code of an error; null stands for an unknown error, -1. */
        public static int getValue(RtmErrorCode code) {
            return code == null ? -1 : code.value;
        }
    }

    public enum RtmChannelType {
        MESSAGE,
        USER
    }

    public enum RtmLinkState {
        IDLE,
        CONNECTING,
        CONNECTED,
        DISCONNECTED,
        SUSPENDED,
        FAILED
    }

    public enum RtmConnectionState {
        DISCONNECTED,
        CONNECTED,
        RECONNECTING,
        FAILED
    }

    /**
     * Has no constants in this stub, unlike the SDK's enum, which names the reasons for a
     * connection change.
     */
    public enum RtmConnectionChangeReason {
    }

    public enum RtmPresenceEventType {
        SNAPSHOT,
        INTERVAL,
        REMOTE_JOIN,
        REMOTE_LEAVE,
        REMOTE_TIMEOUT
    }

    public enum RtmAreaCode {
        CN,
        NA,
        EU,
        GLOB
    }

    public enum RtmServiceType {
        MESSAGE
    }
}
