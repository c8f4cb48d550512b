// Stand-in for the chat service SDK's conversation (com.hyphenate.chat.EMConversation), part of a
// small in-process chat service: see EMClient. Only chat rooms are served, and their history is
// kept by the service.
package com.hyphenate.chat;

public class EMConversation {
    public enum EMConversationType {
        /**
         * Only ChatRoom exists here; the SDK's enum also has Chat and GroupChat.
         */
        ChatRoom
    }
}
