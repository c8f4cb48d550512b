/*
 * Lists the permission actions, each bound to a "domain:verb" string key. The prefixes group them
 * into room, user, stream, waitingRoom, chat, live, group, record, call, board and interpreter.
 * fromKey turns a key string back into its constant and returns null for anything unmatched. A key
 * cannot always be derived from the constant's name, so conversion must go through key.
 */
package io.agora.agoracore.core2.control.privilege

/**
 * 权限字段
 */
enum class FcrPermissionAction(val key: String) {
    ROOM_START("room:start"), ROOM_END("room:end"), ROOM_SET_PASSWORD("room:setPassword"), ROOM_JOIN(
        "room:join"
    ),
    ROOM_LEAVE(
        "room:leave"
    ),
    ROOM_LOCK("room:lock"), ROOM_UNLOCK("room:unlock"), ROOM_ENABLE_WATERMARK("room:enableWatermark"), ROOM_DISABLE_WATERMARK(
        "room:disableWatermark"
    ),
    USER_SET_ROLE("user:setRole"), USER_KICK_OUT("user:kickOut"), USER_BLOCK("user:block"), USER_CHANGE_NAME(
        "user:changeName"
    ),
    USER_ALLOW_CHANGE_NAME("user:allowChangeName"), USER_DISALLOW_CHANGE_NAME("user:disallowChangeName"), USER_REVOKE_ROLE(
        "user:revokeRole"
    ),
    USER_INVITE("user:invite"), STREAM_MUTE_AUDIO("stream:muteAudio"), STREAM_START_AUDIO("stream:startAudio"), STREAM_REQUEST_START_AUDIO(
        "stream:requestStartAudio"
    ),
    STREAM_ALLOW_START_AUDIO("stream:allowStartAudio"), STREAM_DISALLOW_START_AUDIO("stream:disallowStartAudio"), STREAM_STOP_VIDEO(
        "stream:stopVideo"
    ),
    STREAM_START_VIDEO("stream:startVideo"), STREAM_REQUEST_START_VIDEO("stream:requestStartVideo"), STREAM_ALLOW_START_VIDEO(
        "stream:allowStartVideo"
    ),
    STREAM_DISALLOW_START_VIDEO("stream:disallowStartVideo"), STREAM_START_SCREEN_SHARING("stream:startScreenSharing"), STREAM_STOP_SCREEN_SHARING(
        "stream:stopScreenSharing"
    ),
    STREAM_ALLOW_START_SCREEN_SHARING("stream:allowStartScreenSharing"), STREAM_DISALLOW_START_SCREEN_SHARING("stream:disallowStartScreenSharing"), STREAM_BATCH_MUTE_AUDIO(
        "stream:batchMuteAudio"
    ),
    STREAM_BATCH_REQUEST_START_AUDIO("stream:batchRequestStartAudio"), STREAM_DISALLOW_JOIN_WITH_AUDIO("stream:disallowJoinWithAudio"), STREAM_ALLOW_JOIN_WITH_AUDIO(
        "stream:allowJoinWithAudio"
    ),
    STREAM_DISALLOW_JOIN_WITH_MUTE_AUDIO("stream:disallowJoinWithMuteAudio"), STREAM_ALLOW_JOIN_WITH_MUTE_AUDIO("stream:allowJoinWithMuteAudio"), WAITING_ROOM_ENABLE(
        "waitingRoom:enable"
    ),
    WAITING_ROOM_DISABLE("waitingRoom:disable"), WAITING_ROOM_ADD_USER("waitingRoom:addUser"), WAITING_ROOM_REMOVE_USER(
        "waitingRoom:removeUser"
    ),
    WAITING_ROOM_JOIN("waitingRoom:join"), CHAT_SEND_ALL("chat:sendAll"), CHAT_SEND_PUBLIC("chat:sendPublic"), CHAT_SEND_PRIVATE(
        "chat:sendPrivate"
    ),
    /**
     * Here the name says TO_WAITING_ROOM but the key is "chat:sendWaitingRoom", so building a key
     * from a name would not find this entry.
     */
    CHAT_SEND_TO_WAITING_ROOM("chat:sendWaitingRoom"), CHAT_ALLOW_SEND_ALL("chat:allowSendAll"), CHAT_DISALLOW_SEND_ALL(
        "chat:disallowSendAll"
    ),
    CHAT_ALLOW_SEND_PUBLIC("chat:allowSendPublic"), CHAT_DISALLOW_SEND_PUBLIC("chat:disallowSendPublic"), CHAT_ALLOW_SEND_PRIVATE(
        "chat:allowSendPrivate"
    ),
    CHAT_DISALLOW_SEND_PRIVATE("chat:disallowSendPrivate"), LIVE_START("live:start"), LIVE_STOP("live:stop"), LIVE_GET_LINK(
        "live:getLink"
    ),
    GROUP_ADD("group:add"), GROUP_REMOVE("group:remove"), GROUP_ADD_USERS("group:addUsers"), GROUP_REMOVE_USERS(
        "group:removeUsers"
    ),
    RECORD_START_CLOUD_RECORDING("record:startCloudRecording"), RECORD_PAUSE_CLOUD_RECORDING("record:pauseCloudRecording"), RECORD_RESUME_CLOUD_RECORDING(
        "record:resumeCloudRecording"
    ),
    RECORD_STOP_CLOUD_RECORDING("record:stopCloudRecording"), RECORD_START_LOCAL_RECORDING("record:startLocalRecording"), RECORD_STOP_LOCAL_RECORDING(
        "record:stopLocalRecording"
    ),
    CALL_CALL_IN("call:callIn"), CALL_HANG_UP("call:hangUp"), CALL_INVITE("call:invite"), CALL_MERGE(
        "call:merge"
    ),
    CALL_SPLIT("call:split"), BOARD_START("board:start"), BOARD_CLOSE("board:close"), BOARD_WRITE("board:write"), BOARD_ALLOW_START(
        "board:allowStart"
    ),
    BOARD_DISALLOW_START("board:disallowStart"), BOARD_ALLOW_WRITE("board:allowWrite"), BOARD_DISALLOW_WRITE(
        "board:disallowWrite"
    ),
    /**
     * The semicolon ends the constant list, which is required before the companion object can
     * follow.
     */
    INTERPRETER_START("interpreter:start"), INTERPRETER_END("interpreter:end");

    companion object {
        /**
         * Matching is exact and case-sensitive, with no trimming. "room:start" gives ROOM_START,
         * but "ROOM:START" or " room:start" give null.
         */
        fun fromKey(key: String): FcrPermissionAction? {
            // entries is walked in declaration order, and each call scans it linearly, so the
            // first constant whose key matches is returned.
            for (action in entries) {
                if (action.key == key) {
                    return action
                }
            }
            // This covers unknown, misspelled and empty keys, so callers must handle null.
            return null
        }
    }
}
