// Stand-in for the chat service SDK's client options (com.hyphenate.chat.EMOptions), part of a small
// in-process chat service: see EMClient. The app key chooses the service's app (its users and rooms);
// nothing here goes over a network.
package com.hyphenate.chat;

public class EMOptions {
    private String appKey;

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    /**
     * This setter and the ones below keep nothing, while the SDK's options store each value.
     */
    public void setAutoLogin(boolean autoLogin) {
    }

    public void setRequireDeliveryAck(boolean requireDeliveryAck) {
    }

    public void setDeleteMessagesAsExitChatRoom(boolean delete) {
    }

    public void allowChatroomOwnerLeave(boolean allow) {
    }

    public void enableDNSConfig(boolean enable) {
    }

    public void setRestServer(String restServer) {
    }

    public void setIMServer(String imServer) {
    }

    public void setImPort(int imPort) {
    }
}
