// Stand-in for the media engine SDK's constants (io.agora.rtc2.Constants): the values its callers name
// and those the stand-in engine reports in its callbacks.
package io.agora.rtc2;

public class Constants {
    public static final int CLIENT_ROLE_BROADCASTER = 1;
    public static final int CLIENT_ROLE_AUDIENCE = 2;

    public static final int CHANNEL_PROFILE_COMMUNICATION = 0;
    public static final int CHANNEL_PROFILE_LIVE_BROADCASTING = 1;

    public static final int CONNECTION_STATE_DISCONNECTED = 1;
    public static final int CONNECTION_STATE_CONNECTING = 2;
    public static final int CONNECTION_STATE_CONNECTED = 3;
    public static final int CONNECTION_STATE_FAILED = 5;

    public static final int CONNECTION_CHANGED_CONNECTING = 0;
    public static final int CONNECTION_CHANGED_JOIN_SUCCESS = 1;
    /**
     * These reasons differ from the SDK, where 2 means the connection was interrupted, JOIN_FAILED
     * is 4 and LEAVE_CHANNEL is 5.
     */
    public static final int CONNECTION_CHANGED_LEAVE_CHANNEL = 2;
    public static final int CONNECTION_CHANGED_JOIN_FAILED = 5;

    public static final int LOCAL_VIDEO_STREAM_STATE_STOPPED = 0;
    public static final int LOCAL_VIDEO_STREAM_STATE_CAPTURING = 1;
    public static final int LOCAL_VIDEO_STREAM_STATE_ENCODING = 2;
    public static final int LOCAL_AUDIO_STREAM_STATE_STOPPED = 0;
    public static final int LOCAL_AUDIO_STREAM_STATE_RECORDING = 1;
    public static final int LOCAL_AUDIO_STREAM_STATE_ENCODING = 2;

    public static final int REMOTE_STATE_STOPPED = 0;
    public static final int REMOTE_STATE_DECODING = 2;
    public static final int REMOTE_REASON_LOCAL_MUTED = 3;
    public static final int REMOTE_REASON_LOCAL_UNMUTED = 4;
    public static final int REMOTE_REASON_REMOTE_MUTED = 5;
    public static final int REMOTE_REASON_REMOTE_UNMUTED = 6;
    public static final int REMOTE_REASON_REMOTE_OFFLINE = 7;

    public static final int USER_OFFLINE_QUIT = 0;
    public static final int USER_OFFLINE_BECOME_AUDIENCE = 2;

    public static final int QUALITY_EXCELLENT = 1;

    /** Audio routes, as the callers number them. */
    public static final int AUDIO_ROUTE_DEFAULT = -1;
    public static final int AUDIO_ROUTE_EARPIECE = 1;
    public static final int AUDIO_ROUTE_SPEAKERPHONE = 3;
    public static final int AUDIO_ROUTE_USB = 6;

    public static final int ERR_OK = 0;
    /**
     * The error codes are negative in this stub; the SDK defines them as positive numbers, and its
     * methods return the negated code on failure.
     */
    public static final int ERR_FAILED = -1;
    public static final int ERR_INVALID_ARGUMENT = -2;
    public static final int ERR_NOT_READY = -3;
    public static final int ERR_NOT_INITIALIZED = -7;
    public static final int ERR_INVALID_STATE = -8;
    public static final int ERR_JOIN_CHANNEL_REJECTED = -17;
    public static final int ERR_INVALID_CHANNEL_NAME = -102;

    public enum VideoSourceType {
        VIDEO_SOURCE_CAMERA_PRIMARY,
        VIDEO_SOURCE_CAMERA_SECONDARY,
        VIDEO_SOURCE_SCREEN_PRIMARY,
        VIDEO_SOURCE_SCREEN_SECONDARY,
        VIDEO_SOURCE_CAMERA_THIRD,
        VIDEO_SOURCE_CAMERA_FOURTH
    }

    public enum VideoStreamType {
        VIDEO_STREAM_HIGH,
        VIDEO_STREAM_LOW
    }

    public enum SimulcastStreamMode {
        DISABLE_SIMULCAST_STREAM,
        ENABLE_SIMULCAST_STREAM
    }

    public enum StreamFallbackOptions {
        STREAM_FALLBACK_OPTION_AUDIO_ONLY
    }

    public enum VideoScenario {
        APPLICATION_SCENARIO_MEETING
    }

    public enum AudioProfile {
        DEFAULT(0);

        private final int value;

        AudioProfile(int value) {
            this.value = value;
        }

        public static int getValue(AudioProfile profile) {
            return profile.value;
        }
    }

    public enum AudioScenario {
        CHATROOM(5);

        private final int value;

        AudioScenario(int value) {
            this.value = value;
        }

        public static int getValue(AudioScenario scenario) {
            return scenario.value;
        }
    }
}
