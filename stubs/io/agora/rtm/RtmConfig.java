// Stand-in for the message-service SDK's client configuration (io.agora.rtm.RtmConfig).
package io.agora.rtm;

import java.util.EnumSet;

public class RtmConfig {
    private final String appId;
    private final String userId;
    private final RtmEventListener eventListener;

    private RtmConfig(Builder b) {
        appId = b.appId;
        userId = b.userId;
        eventListener = b.eventListener;
    }

    public String getAppId() {
        return appId;
    }

    public String getUserId() {
        return userId;
    }

    public RtmEventListener getEventListener() {
        return eventListener;
    }

    public static class Builder {
        private final String appId;
        private final String userId;
        private RtmEventListener eventListener;

        public Builder(String appId, String userId) {
            this.appId = appId;
            this.userId = userId;
        }

        public Builder eventListener(RtmEventListener listener) {
            this.eventListener = listener;
            return this;
        }

        /**
         * Ignored in this stub, as are the log, presence-timeout and private settings below; the
         * SDK's builder keeps each one in the built config.
         */
        public Builder areaCode(EnumSet<RtmConstants.RtmAreaCode> areaCode) {
            return this;
        }

        public Builder logConfig(RtmLogConfig logConfig) {
            return this;
        }

        public Builder presenceTimeout(int seconds) {
            return this;
        }

        public Builder privateConfig(RtmPrivateConfig privateConfig) {
            return this;
        }

        public RtmConfig build() {
            return new RtmConfig(this);
        }
    }
}
