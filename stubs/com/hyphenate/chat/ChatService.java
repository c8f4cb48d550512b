// The service side of the chat service stand-in (com.hyphenate): one in-process chat service shared by
// every EMClient of the process, in place of the chat servers. Users and rooms are kept per app key.
// A client logs in with a user id and a (non-empty) token; a room is made when its first member joins;
// a message sent to a room reaches the other members' clients (or only the receivers it names), and the
// room keeps it for its history. Callbacks and listeners run on the calling thread.
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMChatRoomChangeListener;
import com.hyphenate.EMConnectionListener;
import com.hyphenate.EMMessageListener;
import com.hyphenate.EMValueCallBack;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class ChatService {
    static final int NOT_INITIALIZED = 1;
    static final int INVALID_APP_KEY = 101;
    static final int INVALID_USER = 102;
    static final int INVALID_TOKEN = 104;
    static final int USER_ALREADY_LOGIN = 200;
    static final int USER_NOT_LOGIN = 201;
    static final int USER_MUTED = 215;
    static final int INVALID_MESSAGE = 300;
    static final int ROOM_NOT_FOUND = 600;
    static final int NOT_A_MEMBER = 603;
    static final int ALREADY_A_MEMBER = 701;

    private static final Object LOCK = new Object();
    /** Rooms by app key, then by room id. */
    private static final Map<String, Map<String, EMChatRoom>> ROOMS = new HashMap<>();
    /** Clients logged in, in login order. */
    private static final List<EMClient> ONLINE = new ArrayList<>();
    private static long lastTime;
    private static long messageCount;

    private ChatService() {
    }

    /** A refusal: the error code and message a callback gets. */
    private static final class Refusal extends Exception {
        final int code;

        Refusal(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    // region connection

    static void login(EMClient client, String userId, String token, EMCallBack callback) {
        try {
            synchronized (LOCK) {
                if (!client.inited) {
                    throw new Refusal(NOT_INITIALIZED, "sdk is not initialized");
                }
                if (isEmpty(client.options.getAppKey())) {
                    throw new Refusal(INVALID_APP_KEY, "app key is empty");
                }
                if (isEmpty(userId)) {
                    throw new Refusal(INVALID_USER, "user id is empty");
                }
                // Any non-empty token is accepted, with no check against the user, unlike the chat
                // service, whose server validates the token.
                if (isEmpty(token)) {
                    throw new Refusal(INVALID_TOKEN, "token is empty");
                }
                if (client.userId != null) {
                    throw new Refusal(USER_ALREADY_LOGIN, "already logged in as " + client.userId);
                }
                client.userId = userId;
                client.token = token;
                ONLINE.add(client);
            }
        } catch (Refusal r) {
            callback.onError(r.code, r.getMessage());
            return;
        }
        for (EMConnectionListener listener : client.connectionListeners) {
            listener.onConnected();
        }
        callback.onSuccess();
    }

    /** Logs out: the user leaves every room it is in, and the client disconnects. */
    static void logout(EMClient client, EMCallBack callback) {
        List<Runnable> notices = new ArrayList<>();
        try {
            synchronized (LOCK) {
                String userId = loggedIn(client);
                for (EMChatRoom room : rooms(client).values()) {
                    if (room.members.remove(userId)) {
                        // The room id fills both the roomId and roomName arguments, whereas the
                        // SDK passes the room's name as the second one.
                        notices.addAll(noticesToOthers(client, room,
                                l -> l.onMemberExited(room.id, room.id, userId)));
                    }
                }
                ONLINE.remove(client);
                client.userId = null;
                client.token = null;
            }
        } catch (Refusal r) {
            callback.onError(r.code, r.getMessage());
            return;
        }
        run(notices);
        for (EMConnectionListener listener : client.connectionListeners) {
            listener.onDisconnected(0);
        }
        callback.onSuccess();
    }

    static void renewToken(EMClient client, String token, EMCallBack callback) {
        try {
            synchronized (LOCK) {
                loggedIn(client);
                if (isEmpty(token)) {
                    throw new Refusal(INVALID_TOKEN, "token is empty");
                }
                client.token = token;
            }
        } catch (Refusal r) {
            callback.onError(r.code, r.getMessage());
            return;
        }
        callback.onSuccess();
    }

    // endregion

    // region rooms

    static void join(EMClient client, String roomId, EMValueCallBack<EMChatRoom> callback) {
        EMChatRoom joined;
        List<Runnable> notices;
        try {
            synchronized (LOCK) {
                String userId = loggedIn(client);
                if (isEmpty(roomId)) {
                    throw new Refusal(ROOM_NOT_FOUND, "room id is empty");
                }
                Map<String, EMChatRoom> rooms = rooms(client);
                EMChatRoom room = rooms.get(roomId);
                if (room == null) {
                    room = new EMChatRoom(roomId);
                    rooms.put(roomId, room);
                }
                if (!room.members.add(userId)) {
                    throw new Refusal(ALREADY_A_MEMBER, userId + " is already in room " + roomId);
                }
                joined = room;
                notices = noticesToOthers(client, room, l -> l.onMemberJoined(roomId, userId));
            }
        } catch (Refusal r) {
            callback.onError(r.code, r.getMessage());
            return;
        }
        run(notices);
        callback.onSuccess(joined);
    }

    static void leave(EMClient client, String roomId, EMCallBack callback) {
        List<Runnable> notices;
        try {
            synchronized (LOCK) {
                EMChatRoom room = memberRoom(client, roomId);
                String userId = client.userId;
                room.members.remove(userId);
                notices = noticesToOthers(client, room, l -> l.onMemberExited(roomId, roomId, userId));
            }
        } catch (Refusal r) {
            callback.onError(r.code, r.getMessage());
            return;
        }
        run(notices);
        callback.onSuccess();
    }

    static void fetchRoom(EMClient client, String roomId, EMValueCallBack<EMChatRoom> callback) {
        EMChatRoom room;
        try {
            synchronized (LOCK) {
                loggedIn(client);
                room = roomOf(client, roomId);
            }
        } catch (Refusal r) {
            callback.onError(r.code, r.getMessage());
            return;
        }
        callback.onSuccess(room);
    }

    static void fetchAnnouncement(EMClient client, String roomId, EMValueCallBack<String> callback) {
        String announcement;
        try {
            synchronized (LOCK) {
                announcement = memberRoom(client, roomId).announcement;
            }
        } catch (Refusal r) {
            callback.onError(r.code, r.getMessage());
            return;
        }
        callback.onSuccess(announcement);
    }

    static void updateAnnouncement(EMClient client, String roomId, String announcement, EMCallBack callback) {
        List<Runnable> notices;
        try {
            synchronized (LOCK) {
                EMChatRoom room = memberRoom(client, roomId);
                String text = announcement == null ? "" : announcement;
                room.announcement = text;
                notices = noticesToOthers(client, room, l -> l.onAnnouncementChanged(roomId, text));
            }
        } catch (Refusal r) {
            callback.onError(r.code, r.getMessage());
            return;
        }
        run(notices);
        callback.onSuccess();
    }

    static void muteAll(EMClient client, String roomId, boolean muted, EMValueCallBack<EMChatRoom> callback) {
        EMChatRoom changed;
        List<Runnable> notices;
        try {
            synchronized (LOCK) {
                EMChatRoom room = memberRoom(client, roomId);
                room.allMuted = muted;
                changed = room;
                notices = noticesToOthers(client, room, l -> l.onAllMemberMuteStateChanged(roomId, muted));
            }
        } catch (Refusal r) {
            callback.onError(r.code, r.getMessage());
            return;
        }
        run(notices);
        callback.onSuccess(changed);
    }

    /** Mutes userIds for duration ms (a negative duration: until unmuted). */
    static void muteMembers(EMClient client, String roomId, List<String> userIds, long duration,
                            EMValueCallBack<EMChatRoom> callback) {
        EMChatRoom changed;
        List<Runnable> notices;
        try {
            synchronized (LOCK) {
                EMChatRoom room = memberRoom(client, roomId);
                long end = duration < 0 ? -1 : now() + duration;
                List<String> muted = new ArrayList<>(userIds);
                for (String userId : muted) {
                    room.mutes.put(userId, end);
                }
                changed = room;
                notices = noticesToOthers(client, room, l -> l.onMuteListAdded(roomId, muted, end));
            }
        } catch (Refusal r) {
            callback.onError(r.code, r.getMessage());
            return;
        }
        run(notices);
        callback.onSuccess(changed);
    }

    static void unmuteMembers(EMClient client, String roomId, List<String> userIds,
                              EMValueCallBack<EMChatRoom> callback) {
        EMChatRoom changed;
        List<Runnable> notices;
        try {
            synchronized (LOCK) {
                EMChatRoom room = memberRoom(client, roomId);
                List<String> unmuted = new ArrayList<>(userIds);
                for (String userId : unmuted) {
                    room.mutes.remove(userId);
                }
                changed = room;
                notices = noticesToOthers(client, room, l -> l.onMuteListRemoved(roomId, unmuted));
            }
        } catch (Refusal r) {
            callback.onError(r.code, r.getMessage());
            return;
        }
        run(notices);
        callback.onSuccess(changed);
    }

    // endregion

    // region messages

    /**
     * Sends message to its room: the sender must be a member and not muted. The room keeps a copy;
     * every other member's client (or, when the message names receivers, every receiver's client) gets
     * one. The message's status callback hears the outcome.
     */
    static void send(EMClient client, EMMessage message) {
        EMCallBack callback = message.getMessageStatusCallback();
        Map<EMClient, EMMessage> deliveries = new LinkedHashMap<>();
        try {
            synchronized (LOCK) {
                String userId = loggedIn(client);
                // Single and group chat messages are refused here with INVALID_MESSAGE, whereas
                // the SDK sends all three chat types.
                if (message.getChatType() != EMMessage.ChatType.ChatRoom) {
                    throw new Refusal(INVALID_MESSAGE, "only chat room messages are served");
                }
                EMChatRoom room = memberRoom(client, message.conversationId());
                if (room.isMuted(userId, now())) {
                    throw new Refusal(USER_MUTED, userId + " is muted in room " + room.id);
                }
                message.msgId = client.options.getAppKey().hashCode() + "-" + (++messageCount);
                message.from = userId;
                message.msgTime = now();
                room.history.add(message.copy());
                for (EMClient other : ONLINE) {
                    if (other != client && sameApp(other, client) && !userId.equals(other.userId)
                            && room.members.contains(other.userId) && isReceiver(message, other.userId)) {
                        deliveries.put(other, message.copy());
                    }
                }
            }
        } catch (Refusal r) {
            if (callback != null) {
                callback.onError(r.code, r.getMessage());
            }
            return;
        }
        if (callback != null) {
            callback.onSuccess();
        }
        for (Map.Entry<EMClient, EMMessage> delivery : deliveries.entrySet()) {
            List<EMMessage> messages = Collections.singletonList(delivery.getValue());
            for (EMMessageListener listener : delivery.getKey().chatManager.messageListeners) {
                listener.onMessageReceived(messages);
            }
        }
    }

    /**
     * Up to pageSize messages of the room that the user may see, the newest ones sent before
     * startMsgId (or the newest of all when it is null or unknown), oldest first.
     */
    static void history(EMClient client, String roomId, int pageSize, String startMsgId,
                        EMValueCallBack<EMCursorResult<EMMessage>> callback) {
        List<EMMessage> page = new ArrayList<>();
        try {
            synchronized (LOCK) {
                EMChatRoom room = memberRoom(client, roomId);
                List<EMMessage> visible = new ArrayList<>();
                for (EMMessage message : room.history) {
                    if (client.userId.equals(message.from) || isReceiver(message, client.userId)) {
                        visible.add(message);
                    }
                }
                int end = visible.size();
                for (int i = 0; startMsgId != null && i < visible.size(); i++) {
                    if (startMsgId.equals(visible.get(i).msgId)) {
                        end = i;
                        break;
                    }
                }
                for (int i = Math.max(0, end - Math.max(pageSize, 0)); i < end; i++) {
                    page.add(visible.get(i).copy());
                }
            }
        } catch (Refusal r) {
            callback.onError(r.code, r.getMessage());
            return;
        }
        callback.onSuccess(new EMCursorResult<>(page));
    }

    // endregion

    private static boolean isReceiver(EMMessage message, String userId) {
        List<String> receivers = message.getReceiverList();
        return receivers == null || receivers.isEmpty() || receivers.contains(userId);
    }

    private interface RoomNotice {
        void tell(EMChatRoomChangeListener listener);
    }

    /** The notices for the room's other members' clients, run once the lock is released. */
    private static List<Runnable> noticesToOthers(EMClient client, EMChatRoom room, RoomNotice notice) {
        List<Runnable> notices = new ArrayList<>();
        for (EMClient other : ONLINE) {
            if (other != client && sameApp(other, client) && !other.userId.equals(client.userId)
                    && room.members.contains(other.userId)) {
                for (EMChatRoomChangeListener listener : other.chatroomManager.changeListeners) {
                    notices.add(() -> notice.tell(listener));
                }
            }
        }
        return notices;
    }

    private static void run(List<Runnable> notices) {
        for (Runnable notice : notices) {
            notice.run();
        }
    }

    private static String loggedIn(EMClient client) throws Refusal {
        if (client.userId == null) {
            throw new Refusal(USER_NOT_LOGIN, "not logged in");
        }
        return client.userId;
    }

    private static Map<String, EMChatRoom> rooms(EMClient client) {
        String appKey = client.options.getAppKey();
        Map<String, EMChatRoom> rooms = ROOMS.get(appKey);
        if (rooms == null) {
            rooms = new HashMap<>();
            ROOMS.put(appKey, rooms);
        }
        return rooms;
    }

    private static EMChatRoom roomOf(EMClient client, String roomId) throws Refusal {
        EMChatRoom room = roomId == null ? null : rooms(client).get(roomId);
        if (room == null) {
            throw new Refusal(ROOM_NOT_FOUND, "no room " + roomId);
        }
        return room;
    }

    /** The room, when the client's user is logged in and a member of it. */
    private static EMChatRoom memberRoom(EMClient client, String roomId) throws Refusal {
        String userId = loggedIn(client);
        EMChatRoom room = roomOf(client, roomId);
        if (!room.members.contains(userId)) {
            throw new Refusal(NOT_A_MEMBER, userId + " is not in room " + roomId);
        }
        return room;
    }

    private static boolean sameApp(EMClient a, EMClient b) {
        return a.options.getAppKey().equals(b.options.getAppKey());
    }

    /** Service time in ms, strictly increasing so that messages keep their order. */
    private static long now() {
        lastTime = Math.max(lastTime + 1, System.currentTimeMillis());
        return lastTime;
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }
}
