// Stand-in for the chat service SDK's message listener (com.hyphenate.EMMessageListener), part of a
// small in-process chat service: see com.hyphenate.chat.EMClient.
package com.hyphenate;

import com.hyphenate.chat.EMMessage;

import java.util.List;

public interface EMMessageListener {
    /** Messages sent to this client's user by another user of the service. */
    void onMessageReceived(List<EMMessage> messages);
}
