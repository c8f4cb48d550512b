// Stand-in for the chat service SDK's chat room manager (com.hyphenate.chat.EMChatRoomManager), part
// of a small in-process chat service: see EMClient. Joins and leaves rooms, reads and sets their
// announcement and mutes, and holds the client's room listeners.
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMChatRoomChangeListener;
import com.hyphenate.EMValueCallBack;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMChatRoomManager {
    private final EMClient client;
    final List<EMChatRoomChangeListener> changeListeners = new CopyOnWriteArrayList<>();

    EMChatRoomManager(EMClient client) {
        this.client = client;
    }

    public void joinChatRoom(String roomId, EMValueCallBack<EMChatRoom> callback) {
        ChatService.join(client, roomId, callback);
    }

    public void leaveChatRoom(String roomId, EMCallBack callback) {
        ChatService.leave(client, roomId, callback);
    }

    public void asyncFetchChatRoomFromServer(String roomId, EMValueCallBack<EMChatRoom> callback) {
        ChatService.fetchRoom(client, roomId, callback);
    }

    public void asyncFetchChatRoomAnnouncement(String roomId, EMValueCallBack<String> callback) {
        ChatService.fetchAnnouncement(client, roomId, callback);
    }

    public void asyncUpdateChatRoomAnnouncement(String roomId, String announcement, EMCallBack callback) {
        ChatService.updateAnnouncement(client, roomId, announcement, callback);
    }

    public void muteAllMembers(String roomId, EMValueCallBack<EMChatRoom> callback) {
        ChatService.muteAll(client, roomId, true, callback);
    }

    public void unmuteAllMembers(String roomId, EMValueCallBack<EMChatRoom> callback) {
        ChatService.muteAll(client, roomId, false, callback);
    }

    /** Mutes userIds for duration ms; a negative duration mutes them until they are unmuted. */
    public void asyncMuteChatRoomMembers(String roomId, List<String> userIds, long duration,
                                         EMValueCallBack<EMChatRoom> callback) {
        ChatService.muteMembers(client, roomId, userIds, duration, callback);
    }

    public void asyncUnMuteChatRoomMembers(String roomId, List<String> userIds, EMValueCallBack<EMChatRoom> callback) {
        ChatService.unmuteMembers(client, roomId, userIds, callback);
    }

    public void addChatRoomChangeListener(EMChatRoomChangeListener listener) {
        if (listener != null && !changeListeners.contains(listener)) {
            changeListeners.add(listener);
        }
    }

    public void removeChatRoomListener(EMChatRoomChangeListener listener) {
        changeListeners.remove(listener);
    }
}
