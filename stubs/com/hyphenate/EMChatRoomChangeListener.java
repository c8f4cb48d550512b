// Stand-in for the chat service SDK's chat room listener (com.hyphenate.EMChatRoomChangeListener),
// part of a small in-process chat service: see com.hyphenate.chat.EMClient. The service calls the
// listeners of the other members of a room when one member changes it.
package com.hyphenate;

import java.util.List;

public interface EMChatRoomChangeListener {
    void onChatRoomDestroyed(String roomId, String roomName);

    void onMemberJoined(String roomId, String participant);

    void onMemberExited(String roomId, String roomName, String participant);

    void onRemovedFromChatRoom(int reason, String roomId, String roomName, String participant);

    void onMuteListAdded(String chatRoomId, List<String> mutes, long expireTime);

    void onMuteListRemoved(String chatRoomId, List<String> mutes);

    void onAllMemberMuteStateChanged(String chatRoomId, boolean isMuted);

    void onAnnouncementChanged(String chatRoomId, String announcement);

    void onAdminAdded(String chatRoomId, String admin);

    void onAdminRemoved(String chatRoomId, String admin);

    void onOwnerChanged(String chatRoomId, String newOwner, String oldOwner);

    void onWhiteListAdded(String chatRoomId, List<String> whitelist);

    void onWhiteListRemoved(String chatRoomId, List<String> whitelist);
}
