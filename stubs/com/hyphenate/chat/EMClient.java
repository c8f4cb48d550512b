// Stand-in for the chat service SDK's client (com.hyphenate.chat.EMClient): a client of a small
// in-process chat service (ChatService). getInstance() is the process's client, as in the SDK; more
// clients can be made with the constructor, and all of them talk to the same service, so users in one
// process can chat with each other: init with an app key, log in with a user id and token, join a
// chat room, send text messages with their attributes, receive the other members' messages, and fetch
// a room's history.
package com.hyphenate.chat;

import android.content.Context;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMConnectionListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMClient {
    private static final EMClient INSTANCE = new EMClient();

    // state of the client, guarded by the service's lock
    boolean inited;
    EMOptions options;
    String userId;
    String token;

    final List<EMConnectionListener> connectionListeners = new CopyOnWriteArrayList<>();
    final EMChatManager chatManager = new EMChatManager(this);
    final EMChatRoomManager chatroomManager = new EMChatRoomManager(this);
    private final EMGroupManager groupManager = new EMGroupManager();

    public EMClient() {
    }

    public static EMClient getInstance() {
        return INSTANCE;
    }

    /** Initialises the client with options; a client already initialised keeps its first options. */
    public synchronized void init(Context context, EMOptions options) {
        if (inited) {
            return;
        }
        if (options == null) {
            throw new IllegalArgumentException("options are null");
        }
        // The context is not kept; the SDK's client uses it to set up its local storage.
        this.options = options;
        inited = true;
    }

    public synchronized boolean isSdkInited() {
        return inited;
    }

    public EMOptions getOptions() {
        return options;
    }

    /** Moves the client to another app of the service; allowed only while logged out. */
    public synchronized void changeAppkey(String appKey) {
        if (!inited) {
            throw new IllegalStateException("sdk is not initialized");
        }
        if (userId != null) {
            throw new IllegalStateException("log out before changing the app key");
        }
        if (appKey == null || appKey.isEmpty()) {
            throw new IllegalArgumentException("app key is empty");
        }
        options.setAppKey(appKey);
    }

    public void addConnectionListener(EMConnectionListener listener) {
        if (listener != null && !connectionListeners.contains(listener)) {
            connectionListeners.add(listener);
        }
    }

    public void removeConnectionListener(EMConnectionListener listener) {
        connectionListeners.remove(listener);
    }

    public void loginWithToken(String userId, String token, EMCallBack callback) {
        ChatService.login(this, userId, token, callback);
    }

    /** Logs out; the user leaves the rooms it is in. unbindToken has no meaning here (no push). */
    public void logout(boolean unbindToken, EMCallBack callback) {
        ChatService.logout(this, callback);
    }

    public void renewToken(String token, EMCallBack callback) {
        ChatService.renewToken(this, token, callback);
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    public EMChatRoomManager chatroomManager() {
        return chatroomManager;
    }

    public EMGroupManager groupManager() {
        return groupManager;
    }
}
