// Stand-in for the message-service SDK's message event (io.agora.rtm.MessageEvent).
package io.agora.rtm;

/**
 * Immutable message event: a null custom type is stored as an empty string, and the payload is
 * wrapped in a Message.
 */
public class MessageEvent {

    /** The payload: a String or a byte[], as it was published. */
    public static class Message {
        private final Object data;

        Message(Object data) {
            this.data = data;
        }

        public Object getData() {
            return data;
        }

        @Override
        public String toString() {
            return data instanceof byte[] ? "byte[" + ((byte[]) data).length + "]" : String.valueOf(data);
        }
    }

    private final RtmConstants.RtmChannelType channelType;
    private final String channelName;
    private final String publisherId;
    private final Message message;
    private final String customType;

    /** For a USER message the channel name is the publisher's user id. */
    MessageEvent(RtmConstants.RtmChannelType channelType, String channelName, String publisherId,
                 Object data, String customType) {
        this.channelType = channelType;
        this.channelName = channelName;
        this.publisherId = publisherId;
        this.message = new Message(data);
        this.customType = customType == null ? "" : customType;
    }

    public RtmConstants.RtmChannelType getChannelType() {
        return channelType;
    }

    public String getChannelName() {
        return channelName;
    }

    public String getPublisherId() {
        return publisherId;
    }

    public Message getMessage() {
        return message;
    }

    public String getCustomType() {
        return customType;
    }

    @Override
    public String toString() {
        return "MessageEvent{channelType=" + channelType + ", channelName=" + channelName
                + ", publisherId=" + publisherId + ", customType=" + customType + ", message=" + message + "}";
    }
}
