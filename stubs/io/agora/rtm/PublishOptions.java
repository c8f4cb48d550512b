// Stand-in for the message-service SDK's publish options (io.agora.rtm.PublishOptions).
package io.agora.rtm;

/**
 * Defaults: MESSAGE channel type, empty custom type.
 */
public class PublishOptions {
    private RtmConstants.RtmChannelType channelType = RtmConstants.RtmChannelType.MESSAGE;
    private String customType = "";

    public void setChannelType(RtmConstants.RtmChannelType channelType) {
        this.channelType = channelType;
    }

    public RtmConstants.RtmChannelType getChannelType() {
        return channelType;
    }

    public void setCustomType(String customType) {
        this.customType = customType;
    }

    public String getCustomType() {
        return customType;
    }
}
