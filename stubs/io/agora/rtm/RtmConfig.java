// Stand-in for the message-service SDK's client configuration (io.agora.rtm.RtmConfig).
package io.agora.rtm;

import java.util.EnumSet;

public class RtmConfig {
    private final String appId;
    private final String userId;
    private final RtmEventListener eventListener;
    private final EnumSet<RtmConstants.RtmAreaCode> areaCode;
    private final RtmLogConfig logConfig;
    private final int presenceTimeout;
    private final RtmPrivateConfig privateConfig;

    private RtmConfig(Builder b) {
        appId = b.appId;
        userId = b.userId;
        eventListener = b.eventListener;
        areaCode = b.areaCode;
        logConfig = b.logConfig;
        presenceTimeout = b.presenceTimeout;
        privateConfig = b.privateConfig;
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

    public EnumSet<RtmConstants.RtmAreaCode> getAreaCode() {
        return areaCode;
    }

    public RtmLogConfig getLogConfig() {
        return logConfig;
    }

    public int getPresenceTimeout() {
        return presenceTimeout;
    }

    public RtmPrivateConfig getPrivateConfig() {
        return privateConfig;
    }

    public static class Builder {
        private final String appId;
        private final String userId;
        private RtmEventListener eventListener;
        private EnumSet<RtmConstants.RtmAreaCode> areaCode = EnumSet.of(RtmConstants.RtmAreaCode.GLOB);
        private RtmLogConfig logConfig = new RtmLogConfig();
        private int presenceTimeout = 300;
        private RtmPrivateConfig privateConfig;

        public Builder(String appId, String userId) {
            this.appId = appId;
            this.userId = userId;
        }

        public Builder eventListener(RtmEventListener listener) {
            this.eventListener = listener;
            return this;
        }

        public Builder areaCode(EnumSet<RtmConstants.RtmAreaCode> areaCode) {
            this.areaCode = areaCode;
            return this;
        }

        public Builder logConfig(RtmLogConfig logConfig) {
            this.logConfig = logConfig;
            return this;
        }

        public Builder presenceTimeout(int seconds) {
            this.presenceTimeout = seconds;
            return this;
        }

        public Builder privateConfig(RtmPrivateConfig privateConfig) {
            this.privateConfig = privateConfig;
            return this;
        }

        public RtmConfig build() {
            return new RtmConfig(this);
        }
    }
}
