// Stand-in for the chat service SDK's connection listener (com.hyphenate.EMConnectionListener), part
// of a small in-process chat service: see com.hyphenate.chat.EMClient. A client connects when it logs
// in and disconnects when it logs out; tokens in this stand-in do not expire.
package com.hyphenate;

public interface EMConnectionListener {
    void onConnected();

    void onDisconnected(int errorCode);

    default void onTokenExpired() {
    }

    default void onTokenWillExpire() {
    }
}
