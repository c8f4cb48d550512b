// Stand-in for the chat service SDK's chat manager (com.hyphenate.chat.EMChatManager), part of a
// small in-process chat service: see EMClient. Sends messages, holds the client's message listeners
// and fetches a room's history from the service.
package com.hyphenate.chat;

import com.hyphenate.EMMessageListener;
import com.hyphenate.EMValueCallBack;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMChatManager {
    private final EMClient client;
    final List<EMMessageListener> messageListeners = new CopyOnWriteArrayList<>();

    EMChatManager(EMClient client) {
        this.client = client;
    }

    /** Nothing to load: this client keeps no local store, the service keeps the rooms' history. */
    public void loadAllConversations() {
    }

    public void addMessageListener(EMMessageListener listener) {
        if (listener != null && !messageListeners.contains(listener)) {
            messageListeners.add(listener);
        }
    }

    public void removeMessageListener(EMMessageListener listener) {
        messageListeners.remove(listener);
    }

    /** Sends message; its status callback hears whether the service took it. */
    public void sendMessage(EMMessage message) {
        ChatService.send(client, message);
    }

    public void asyncFetchHistoryMessage(String conversationId, EMConversation.EMConversationType type, int pageSize,
                                         String startMsgId, EMValueCallBack<EMCursorResult<EMMessage>> callback) {
        // The type argument is not passed on, so every fetch is treated as a chat room's history;
        // the SDK uses it to tell the conversation's kind.
        ChatService.history(client, conversationId, pageSize, startMsgId, callback);
    }
}
