// Stand-in for the chat service SDK's client options (com.hyphenate.chat.EMOptions), part of a small
// in-process chat service: see EMClient. The app key chooses the service's app (its users and rooms);
// the server addresses are kept but nothing here goes over a network.
package com.hyphenate.chat;

public class EMOptions {
    private String appKey;
    private boolean autoLogin = true;
    private boolean requireDeliveryAck;
    private boolean deleteMessagesAsExitChatRoom = true;
    private boolean chatroomOwnerLeave = true;
    private boolean dnsConfig = true;
    private String restServer;
    private String imServer;
    private int imPort;

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public void setAutoLogin(boolean autoLogin) {
        this.autoLogin = autoLogin;
    }

    public void setRequireDeliveryAck(boolean requireDeliveryAck) {
        this.requireDeliveryAck = requireDeliveryAck;
    }

    public void setDeleteMessagesAsExitChatRoom(boolean delete) {
        this.deleteMessagesAsExitChatRoom = delete;
    }

    public void allowChatroomOwnerLeave(boolean allow) {
        this.chatroomOwnerLeave = allow;
    }

    public void enableDNSConfig(boolean enable) {
        this.dnsConfig = enable;
    }

    public void setRestServer(String restServer) {
        this.restServer = restServer;
    }

    public void setIMServer(String imServer) {
        this.imServer = imServer;
    }

    public void setImPort(int imPort) {
        this.imPort = imPort;
    }
}
