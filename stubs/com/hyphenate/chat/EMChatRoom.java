// Stand-in for the chat service SDK's chat room (com.hyphenate.chat.EMChatRoom), part of a small
// in-process chat service: see EMClient. The service keeps one per room id and app key: its members,
// mutes, announcement and message history. Guarded by the service's lock.
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The room's state can be read only inside this package here; the SDK's room offers public getters
 * such as getId and getAnnouncement.
 */
public class EMChatRoom {
    final String id;
    final Set<String> members = new LinkedHashSet<>();
    /** Muted user -> end of the mute in ms, or -1 for no end. */
    final Map<String, Long> mutes = new HashMap<>();
    final List<EMMessage> history = new ArrayList<>();
    boolean allMuted;
    String announcement = "";

    EMChatRoom(String id) {
        this.id = id;
    }

    boolean isMuted(String userId, long now) {
        if (allMuted) {
            return true;
        }
        Long end = mutes.get(userId);
        if (end == null) {
            return false;
        }
        if (end >= 0 && end <= now) {
            mutes.remove(userId);
            return false;
        }
        return true;
    }
}
