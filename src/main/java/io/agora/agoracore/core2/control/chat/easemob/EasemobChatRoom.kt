/*
 * Adapts the Hyphenate (Easemob) chat SDK to the FcrChatRoom contract for one chat room, whose id
 * comes from the options stored by init. init must run first: it stores the options and registers
 * the message listener. join then enters the room and only after it succeeds registers the
 * room-change listener; leave removes that listener only when leaving succeeds. Incoming SDK
 * messages and room events are filtered against the stored chatRoomId and passed to observers as
 * Fcr types. Outgoing text messages carry the sender, room and private flag as message attributes,
 * which the receiving side reads back when it converts messages.
 */
package io.agora.agoracore.core2.control.chat.easemob

import android.util.Log
import com.hyphenate.EMCallBack
import com.hyphenate.EMChatRoomChangeListener
import com.hyphenate.EMMessageListener
import com.hyphenate.EMValueCallBack
import com.hyphenate.chat.EMChatRoom
import com.hyphenate.chat.EMClient
import com.hyphenate.chat.EMConversation
import com.hyphenate.chat.EMCursorResult
import com.hyphenate.chat.EMMessage
import com.hyphenate.chat.EMTextMessageBody
import com.hyphenate.chat.adapter.message.EMAImageMessageBody
import io.agora.agoracore.core2.control.api.FcrChatConnection
import io.agora.agoracore.core2.control.chat.FcrChatRoom
import io.agora.agoracore.core2.control.chat.FcrChatRoomConnectionState
import io.agora.agoracore.core2.control.chat.FcrChatRoomInitOptions
import io.agora.agoracore.core2.control.chat.FcrChatRoomReceiveBaseMessage
import io.agora.agoracore.core2.control.chat.FcrChatRoomReceiveImageMessage
import io.agora.agoracore.core2.control.chat.FcrChatRoomReceiveTextMessage
import io.agora.agoracore.core2.control.chat.FcrChatRoomSendBaseMessage
import io.agora.agoracore.core2.control.chat.FcrChatRoomSendTextMessage
import io.agora.agoracore.core2.control.chat.FcrChatRoomUserInfo
import io.agora.agoracore.core2.control.chat.FcrValueCallback
import io.agora.agoracore.rte2.internal.bean.AgoraRteConnectionState
import io.agora.agoracore.rte2.pub.bean.AgoraRteRole
import io.agora.agoracore.rte2.pub.bean.AgoraRteUserInfo
import io.agora.core.common.log.LogX
import org.json.JSONObject
import java.io.File
import kotlin.ReplaceWith

/**
 * Each SDK operation takes chatRoomId from options at call time, so a null options sends a null
 * room id to the SDK. Exceptions thrown while starting an async call are logged and passed to the
 * caller's callback where one is given.
 */
class EasemobChatRoom(
    private val chatConnection: FcrChatConnection
) : FcrChatRoom() {

    /**
     * These attribute keys are both written by setMessageAttributes and read by extractSenderInfo
     * and extractPrivateInfo, so renaming one breaks the round trip between sender and receiver.
     */
    companion object {
        private const val TAG = "EasemobChatRoom"
        private const val KEY_ROOM_ID = "roomUuid"

        private const val KEY_UID = "userId"
        private const val KEY_USER_NAME = "userName"
        private const val KEY_USER_ROLE = "userRole"
        private const val KEY_SENDER = "sender"

        /**
         * Stored as an int attribute, 1 or 0, through Boolean.toInt, and read back with
         * Int.toBoolean.
         */
        private const val KEY_IS_PRIVATE  = "isPrivate"
    }

    /**
     * Passed unchanged as the duration argument of asyncMuteChatRoomMembers; this private field is
     * never reassigned in this class.
     */
    private var mutedDuration: Long = -1L

    /**
     * Read by every room operation and by message conversion; updateLocalUserInfo replaces its
     * localUserInfo, so the next messages sent carry the new name and role.
     */
    internal var options: FcrChatRoomInitOptions? = null

    /**
     * Registered only after join succeeds and removed only after leave succeeds, so room events
     * arrive only while this client is in the room.
     */
    private val chatRoomChangeListener = object : EMChatRoomChangeListener {

        // Reports the room id from options rather than the SDK's roomId argument, falling back to
        // an empty string when options is null.
        override fun onChatRoomDestroyed(roomId: String?, roomName: String?) {
            forEachObserver {
                val roomUuid = options?.roomId ?: ""
                it.onConnectionStateUpdated(roomUuid, FcrChatRoomConnectionState.DISCONNECTED)
            }
        }

        // Events with a null room or participant are dropped so observers never receive a null
        // user id.
        override fun onMemberJoined(roomId: String?, participant: String?) {
            if(roomId != null && participant != null) {
                forEachObserver { it.onUserJoined(participant) }
            }
        }

        override fun onMemberExited(roomId: String?, roomName: String?, participant: String?) {
            if(roomId != null && participant != null) {
                forEachObserver { it.onUserLeft(participant) }
            }
        }

        // Being removed from the room is reported to observers the same way as a voluntary exit,
        // as onUserLeft for the participant.
        override fun onRemovedFromChatRoom(reason: Int, roomId: String?, roomName: String?, participant: String?) {
            if(roomId != null && participant != null) {
                forEachObserver { it.onUserLeft(participant) }
            }
        }

        // Fires onLocalUserMuted only when the event is for this room and the local user's id is
        // in the list; expireTime is not forwarded. Example: mutes ["a","b"] with local id "b"
        // notifies observers, while ["a"] does nothing.
        override fun onMuteListAdded(chatRoomId: String?, mutes: MutableList<String>?, expireTime: Long) {
            if(chatRoomId == options?.chatRoomId) {
                if(mutes != null && (mutes.contains(options?.localUserInfo?.userId))) {
                    forEachObserver { it.onLocalUserMuted() }
                }
            }
        }

        override fun onMuteListRemoved(chatRoomId: String?, mutes: MutableList<String>?) {
            if(chatRoomId == options?.chatRoomId) {
                if(mutes != null && (mutes.contains(options?.localUserInfo?.userId))) {
                    forEachObserver { it.onLocalUserUnMuted() }
                }
            }
        }

        // Unlike the per-user mute handlers, this does not compare chatRoomId with options, and it
        // maps the flag directly onto one of two observer calls.
        override fun onAllMemberMuteStateChanged(chatRoomId: String?, isMuted: Boolean) {
            forEachObserver { if(isMuted) it.onAllUsersMuted() else it.onAllUsersUnMuted() }
        }

        override fun onAnnouncementChanged(chatRoomId: String?, announcement: String?) {
            if(announcement != null && chatRoomId != null) {
                forEachObserver { it.onAnnouncementUpdated(announcement) }
            }
        }

        // Admin, owner and whitelist changes are received but produce no observer calls.
        override fun onAdminAdded(chatRoomId: String?, admin: String?) { }

        override fun onAdminRemoved(chatRoomId: String?, admin: String?) { }

        override fun onOwnerChanged(chatRoomId: String?, newOwner: String?, oldOwner: String?) { }

        override fun onWhiteListAdded(chatRoomId: String?, whitelist: MutableList<String>?) { }

        override fun onWhiteListRemoved(chatRoomId: String?, whitelist: MutableList<String>?) { }
    }

    /**
     * Every batch of received messages goes to handleReceivedMessage, which drops those for other
     * conversations.
     */
    private val msgListener = EMMessageListener { msgs ->
        handleReceivedMessage(msgs)
    }

    /**
     * Must run before join, sendMessage and the other room operations, since they all read
     * chatRoomId from the options saved here. A failure to add the listener is logged and not
     * rethrown, leaving options stored anyway.
     */
    override fun init(options: FcrChatRoomInitOptions) {
        LogX.i(TAG, "init easemob chat room")
        this.options = options
        try {
            EMClient.getInstance().chatManager().addMessageListener(msgListener)
        } catch (e: Exception) {
            LogX.e(TAG, "failed to add message listener", e)
        }
    }

    /**
     * Removes only the message listener; the room-change listener is removed by leave.
     */
    override fun deInit() {
        LogX.i(TAG, "deInit easemob chat room")
        try {
            // Returns early when the SDK is not initialised, so the chat manager is never reached
            // in that state.
            if(!EMClient.getInstance().isSdkInited) {
                LogX.e(TAG, "failed to remove message listener, sdk is not init")
                return
            }
            EMClient.getInstance().chatManager().removeMessageListener(msgListener)
        } catch (e: Exception) {
            LogX.e(TAG, "failed to remove message listener", e)
        }
    }

    /**
     * Calls back with success either on a real join or when the SDK reports error 701; in both
     * cases the room-change listener is added first.
     */
    override fun join(callback: FcrValueCallback<Void?>?) {
        LogX.i(TAG, "exec easemob join")
        EMClient.getInstance().chatroomManager().joinChatRoom(options?.chatRoomId, object : EMValueCallBack<EMChatRoom> {
            override fun onSuccess(value: EMChatRoom?) {
                LogX.i(TAG, "succeed to login easemob ${options?.chatRoomId}")
                addChatRoomChangeListener()
                callback?.onSuccess(null)
            }

            override fun onError(error: Int, errorMsg: String?) {
                // Code 701 is handled exactly like onSuccess; every other code reaches the caller
                // as a failure with the SDK's code and message.
                if(error == 701) {
                    LogX.i(TAG, "succeed to login easemob, code:$error")
                    addChatRoomChangeListener()
                    callback?.onSuccess(null)
                } else {
                    LogX.i(TAG, "failed to login easemob")
                    callback?.onFailure(Exception(errorMsg), error)
                }
            }

            // Progress reports are forwarded as-is to the caller.
            override fun onProgress(progress: Int, status: String) {
                callback?.onProgress(progress, status)
            }
        })
    }
    
    /**
     * Has no callback, so the outcome is known only through logs; a failed leave keeps the
     * room-change listener registered.
     */
    override fun leave() {
        LogX.i(TAG, "exec leave chat room")
        try {
            if(!EMClient.getInstance().isSdkInited) {
                LogX.e(TAG, "failed to leave chat room, sdk is not init")
                return
            }
            EMClient.getInstance().chatroomManager().leaveChatRoom(options?.chatRoomId, object : EMCallBack {
                override fun onSuccess() {
                    LogX.i(TAG, "succeed to leave chat room")
                    // The room-change listener goes only after the server confirms the leave, so
                    // events keep arriving while the leave is in flight.
                    removeChatRoomListener()
                }

                override fun onError(code: Int, error: String?) {
                    LogX.i(TAG, "failed to leave chat room, err:$error, code:$code")
                }
            })
        } catch (e: Exception) {
            LogX.e(TAG, "failed to leave chat room", e)
        }

    }

    /**
     * A null message fails immediately. Only FcrChatRoomSendTextMessage is built and sent here. On
     * success the result is the message as it would be received, built from the sent EMMessage.
     */
    override fun sendMessage(message: FcrChatRoomSendBaseMessage?, callback: FcrValueCallback<FcrChatRoomReceiveBaseMessage>?) {
        try {
            if (message == null) {
                callback?.onFailure(Exception("message is null"))
                return
            }
            if (message is FcrChatRoomSendTextMessage) {
                val msg = EMMessage.createTextSendMessage(message.content, options?.chatRoomId)
                // Attributes are set before sending so the receiver can read sender, room and
                // private flag from the ext map.
                setMessageAttributes(msg, message?.properties, message?.to)
                // Recipient user ids are copied into receiverList; a null to list yields a null
                // receiverList.
                msg.receiverList = message?.to?.map { it.userId }
                msg.chatType = EMMessage.ChatType.ChatRoom
                // The status callback must be attached before sendMessage, since the SDK reports
                // the outcome through it.
                msg.messageStatusCallback = object : EMCallBack {
                    override fun onSuccess() {
                        // Passing the original recipients keeps to filled even when the private
                        // flag is set; the conversion fails only when the sender attribute cannot
                        // be read back.
                        val message = convertToReceiveTextMessage(msg, message?.to)
                        if (message == null) {
                            callback?.onFailure(Exception("sender info is null"))
                        } else {
                            callback?.onSuccess(message)
                        }
                    }

                    override fun onError(code: Int, error: String) {
                        callback?.onFailure(Exception(error), code)
                    }

                    override fun onProgress(progress: Int, status: String) {
                        callback?.onProgress(progress, status)
                    }
                }
                // Sending is asynchronous; the outcome comes only through messageStatusCallback
                // above.
                EMClient.getInstance().chatManager().sendMessage(msg)
            }
        } catch (e: Exception) {
            // Catches exceptions thrown while building or starting the send, and hands them to the
            // callback without a code.
            LogX.e(TAG, "failed to send msg", e)
            callback?.onFailure(e)
        }
    }

    /**
     * Fetches a page of room history from the server, starting from startedMessageId as the
     * cursor, and converts each entry with convertToReceiveMessage.
     */
    override fun getHistoryMessageList(
        pageSize: Int,
        startedMessageId: String?,
        callback: FcrValueCallback<List<FcrChatRoomReceiveBaseMessage>>?
    ) {
        try {
            EMClient.getInstance().chatManager().asyncFetchHistoryMessage(options?.chatRoomId, EMConversation.EMConversationType.ChatRoom, pageSize,
                startedMessageId, object : EMValueCallBack<EMCursorResult<EMMessage>> {
                    override fun onSuccess(value: EMCursorResult<EMMessage>?) {
                        val messages = arrayListOf<FcrChatRoomReceiveBaseMessage>()
                        // Entries without a readable sender or with an unsupported body become
                        // null and are skipped, so the list can be shorter than pageSize. Example:
                        // a page of 20 where 2 lack the sender attribute yields 18 messages.
                        value?.data?.forEach { item ->
                            val message = convertToReceiveMessage(item)
                            if (message != null) {
                                messages.add(message)
                            }
                        }

                        // An empty or null server result still reports success, with an empty
                        // list.
                        callback?.onSuccess(messages)
                    }

                    override fun onError(error: Int, errorMsg: String?) {
                        callback?.onFailure(Exception(errorMsg), error)
                    }
                })
        } catch (e: Exception) {
            LogX.e(TAG, "failed to getHistoryMessageList :${Log.getStackTraceString(e)}")
            callback?.onFailure(e)
        }
    }

    /**
     * Passes the server's announcement string, possibly null, straight to the caller.
     */
    override fun getAnnouncement(callback: FcrValueCallback<String?>?) {
        LogX.i(TAG, "exec get announcement")
        try {
            EMClient.getInstance().chatroomManager().asyncFetchChatRoomAnnouncement(options?.chatRoomId, object : EMValueCallBack<String> {
                override fun onSuccess(value: String?) {
                    callback?.onSuccess(value)
                }

                override fun onError(error: Int, errorMsg: String?) {
                    callback?.onFailure(Exception(errorMsg), error)
                }

                override fun onProgress(progress: Int, status: String) {
                    callback?.onProgress(progress, status)
                }
            })
        } catch (e: Exception) {
            LogX.e(TAG, "failed to get announcement", e)
            callback?.onFailure(e)
        }
    }

    /**
     * A null announcement is passed to the SDK unchanged.
     */
    override fun setAnnouncement(announcement: String?, callback: FcrValueCallback<Void?>?) {
        LogX.i(TAG, "exec set announcement")
        try {
            EMClient.getInstance().chatroomManager().asyncUpdateChatRoomAnnouncement(options?.chatRoomId, announcement, object : EMCallBack {
                override fun onSuccess() {
                    callback?.onSuccess(null)
                }

                override fun onError(code: Int, error: String) {
                    callback?.onFailure(Exception(error), code)
                }

                override fun onProgress(progress: Int, status: String) {
                    callback?.onProgress(progress, status)
                }
            })
        } catch (e: Exception) {
            LogX.e(TAG, "failed to set announcement", e)
            callback?.onFailure(e)
        }
    }

    /**
     * Deleting is done by updating the announcement to an empty string through the same SDK call
     * as setAnnouncement.
     */
    override fun deleteAnnouncement(callback: FcrValueCallback<Void?>?) {
        LogX.i(TAG, "delete set announcement")
        try {
            EMClient.getInstance().chatroomManager().asyncUpdateChatRoomAnnouncement(options?.chatRoomId, "", object : EMCallBack {
                override fun onSuccess() {
                    callback?.onSuccess(null)
                }

                override fun onError(code: Int, error: String) {
                    callback?.onFailure(Exception(error), code)
                }

                override fun onProgress(progress: Int, status: String) {
                    callback?.onProgress(progress, status)
                }
            })
        } catch (e: Exception) {
            LogX.e(TAG, "failed to set announcement", e)
            callback?.onFailure(e)
        }
    }

    /**
     * Has an empty body: the callback is never invoked.
     */
    @Deprecated("This method is deprecated.", ReplaceWith("Not yet"))
    override fun getMutedUserList(callback: FcrValueCallback<Array<String>>?) {
    }

    /**
     * Success carries no room data; the EMChatRoom returned by the SDK is discarded.
     */
    override fun muteAllUsers(callback: FcrValueCallback<Void?>?) {
        LogX.i(TAG, "exec mute all users")
        try {
            EMClient.getInstance().chatroomManager().muteAllMembers(options?.chatRoomId, object : EMValueCallBack<EMChatRoom> {
                override fun onSuccess(value: EMChatRoom?) {
                    callback?.onSuccess(null)
                }

                override fun onError(error: Int, errorMsg: String) {
                    callback?.onFailure(Exception(errorMsg), error)
                }

                override fun onProgress(progress: Int, status: String) {
                    callback?.onProgress(progress, status)
                }
            })
        } catch (e: Exception) {
            LogX.e(TAG, "failed to mute all users", e)
            callback?.onFailure(e)
        }
    }

    override fun unMuteAllUsers(callback: FcrValueCallback<Void?>?) {
        LogX.i(TAG, "exec un-mute all users")
        try {
            EMClient.getInstance().chatroomManager().unmuteAllMembers(options?.chatRoomId, object : EMValueCallBack<EMChatRoom> {
                override fun onSuccess(value: EMChatRoom?) {
                    callback?.onSuccess(null)
                }

                override fun onError(error: Int, errorMsg: String) {
                    callback?.onFailure(Exception(errorMsg), error)
                }

                override fun onProgress(progress: Int, status: String) {
                    callback?.onProgress(progress, status)
                }
            })
        } catch (e: Exception) {
            LogX.e(TAG, "failed to un-mute all users", e)
            callback?.onFailure(e)
        }
    }

    /**
     * Every call uses the same mutedDuration for all listed users; the updated room returned by
     * the SDK is not passed on.
     */
    override fun muteUserList(userIds: MutableList<String>, callback: FcrValueCallback<Void?>?) {
        LogX.i(TAG, "exec mute users:$userIds")
        try {
            EMClient.getInstance().chatroomManager().asyncMuteChatRoomMembers(options?.chatRoomId, userIds, mutedDuration, object : EMValueCallBack<EMChatRoom> {
                override fun onSuccess(value: EMChatRoom?) {
                    callback?.onSuccess(null)
                }

                override fun onError(error: Int, errorMsg: String?) {
                    callback?.onFailure(Exception(errorMsg), error)
                }

                override fun onProgress(progress: Int, status: String) {
                    callback?.onProgress(progress, status)
                }
            })
        } catch (e: Exception) {
            LogX.e(TAG, "failed to mute user list", e)
            callback?.onFailure(e)
        }
    }

    /**
     * Unmuting needs no duration; otherwise it mirrors muteUserList, reporting success without the
     * returned room.
     */
    override fun unMuteUserList(userIds: MutableList<String>, callback: FcrValueCallback<Void?>?) {
        LogX.i(TAG, "exec un-mute users:$userIds")
        try {
            EMClient.getInstance().chatroomManager().asyncUnMuteChatRoomMembers(options?.chatRoomId, userIds, object : EMValueCallBack<EMChatRoom> {
                override fun onSuccess(value: EMChatRoom?) {
                    callback?.onSuccess(null)
                }

                override fun onError(error: Int, errorMsg: String?) {
                    callback?.onFailure(Exception(errorMsg), error)
                }

                override fun onProgress(progress: Int, status: String) {
                    callback?.onProgress(progress, status)
                }
            })
        } catch (e: Exception) {
            LogX.e(TAG, "failed to un-mute user list", e)
            callback?.onFailure(e)
        }
    }

    /**
     * Returns the raw EMChatRoom as Any, so callers must cast it to reach room fields.
     */
    override fun getChatRoomDetails(callback: FcrValueCallback<Any?>?) {
        LogX.i(TAG, "exec get chat room details")
        try {
            EMClient.getInstance().chatroomManager().asyncFetchChatRoomFromServer(options?.chatRoomId, object : EMValueCallBack<EMChatRoom> {
                override fun onSuccess(value: EMChatRoom?) {
                    callback?.onSuccess(value)
                }

                override fun onError(error: Int, errorMsg: String?) {
                    callback?.onFailure(Exception(errorMsg), error)
                }

                override fun onProgress(progress: Int, status: String) {
                    callback?.onProgress(progress, status)
                }
            })
        } catch (e: Exception) {
            LogX.e(TAG, "failed to get chat room details", e)
            callback?.onFailure(e)
        }
    }

    /**
     * Derived from the shared chat connection, not from this room. Any state other than CONNECTED
     * or CONNECTING, including future ones, maps to DISCONNECTED.
     */
    override fun getConnectionState(): FcrChatRoomConnectionState {
        return when(chatConnection.getConnectionState()) {
            AgoraRteConnectionState.CONNECTED -> FcrChatRoomConnectionState.CONNECTED
            AgoraRteConnectionState.CONNECTING -> FcrChatRoomConnectionState.CONNECTING
            else -> FcrChatRoomConnectionState.DISCONNECTED
        }
    }

    /**
     * Keeps userId and replaces name and role, storing the role as its index; if options or
     * localUserInfo is null nothing is stored.
     */
    override fun updateLocalUserInfo(localUser: AgoraRteUserInfo) {
        options?.localUserInfo = options?.localUserInfo?.copy(
            userName = localUser.userName,
            userRole = localUser.role.index
        )
    }

    /**
     * Only text messages reach observers; other types are ignored here even though
     * convertToReceiveMessage can build image messages for history.
     */
    private fun handleReceivedMessage(messages: MutableList<EMMessage>?) {
        messages?.forEach { msg ->
            // skip messages that belong to other conversations
            if(msg.conversationId() != options?.chatRoomId) {
                return@forEach
            }
            // The SDK type, not the body class, decides the branch here, unlike
            // convertToReceiveMessage.
            when(msg.type) {
                EMMessage.Type.TXT -> {
                    forEachObserver {
                        // Conversion runs once per observer; a message whose sender cannot be read
                        // is skipped for each of them.
                        convertToReceiveTextMessage(msg)?.also { item -> it.onTextMessageReceived(item) }
                    }
                }
                else -> {  }
            }
        }
    }

    /**
     * Returns null when the sender attribute is missing, which callers treat as a message to drop
     * or a failed send.
     */
    private fun convertToReceiveTextMessage(msg: EMMessage, to: ArrayList<FcrChatRoomUserInfo>? = null): FcrChatRoomReceiveTextMessage? {
        val sender = extractSenderInfo(msg)
        if(sender == null) {
            LogX.e(TAG, "failed to extract sender info, id:${msg.msgId}")
            return null
        }
        // When the message is private and no recipients were given, as for incoming messages, to
        // becomes a list holding only the local user. Example: a received message with isPrivate 1
        // gets to = [local user].
        val isPrivate = extractPrivateInfo(msg)
        // A local copy is needed because the parameter is read-only and may be replaced below.
        var toInfo = to
        if(isPrivate && toInfo == null) {
            options?.localUserInfo?.also {
                toInfo = arrayListOf(it)
            }
        }
        // A non-text body gives empty content rather than null.
        return FcrChatRoomReceiveTextMessage(
            id = msg.msgId,
            from = sender,
            properties = msg.ext(),
            ts = msg.msgTime,
            isPrivate = isPrivate,
            to = toInfo,
            content = (msg.body as? EMTextMessageBody)?.message ?: ""
        )
    }

    /**
     * Used for history, so recipients are always left null here, even for private messages.
     */
    internal fun convertToReceiveMessage(msg: EMMessage): FcrChatRoomReceiveBaseMessage? {
        val sender = extractSenderInfo(msg)
        if(sender == null) {
            LogX.e(TAG, "failed to extract sender info, id:${msg.msgId}")
            return null
        }
        val isPrivate = extractPrivateInfo(msg)
        // The body's class decides the result type: text, image, or null for anything else.
        return when(msg.body) {
            is EMTextMessageBody -> {
                FcrChatRoomReceiveTextMessage(
                    id = msg.msgId,
                    from = sender,
                    properties = msg.ext(),
                    ts = msg.msgTime,
                    isPrivate = isPrivate,
                    to = null,
                    content = (msg.body as? EMTextMessageBody)?.message ?: ""
                )
            }
            is EMAImageMessageBody -> {
                val body = msg.body as? EMAImageMessageBody
                // Both url and file come from the thumbnail paths, not the full image; a missing
                // local path leaves file null.
                FcrChatRoomReceiveImageMessage(
                    id = msg.msgId,
                    from = sender,
                    properties = msg.ext(),
                    ts = msg.msgTime,
                    isPrivate = isPrivate,
                    to = null,
                    url = body?.thumbnailRemotePath,
                    file = body?.thumbnailLocalPath?.let { File(it) },
                    width = body?.width,
                    height = body?.height
                )
            }
            else -> {
                // Unsupported bodies become null, and getHistoryMessageList drops them.
                LogX.e(TAG, "unsupported message type, id:${msg.msgId}")
                null
            }
        }
    }

    /**
     * Reads the isPrivate int attribute and treats any non-zero value as private. Example: 1 gives
     * true, 0 gives false.
     */
    private fun extractPrivateInfo(msg: EMMessage): Boolean {
        try {
            return msg.getIntAttribute(KEY_IS_PRIVATE).toBoolean()
        } catch (e: Exception) {

        }
        // Reached when reading the attribute throws, so such messages count as public.
        return false
    }

    /**
     * Builds sender info from the JSON attribute that setMessageAttributes writes. Missing fields
     * default to an empty string, or to the PARTICIPANT role index for the role.
     */
    private fun extractSenderInfo(msg: EMMessage): FcrChatRoomUserInfo? {
        val jsonObject = msg.getJSONObjectAttribute(KEY_SENDER)
        if(jsonObject != null) {
            return FcrChatRoomUserInfo(
                userId = jsonObject.optString(KEY_UID, ""),
                userName = jsonObject.optString(KEY_USER_NAME, ""),
                userRole = jsonObject.optInt(KEY_USER_ROLE, AgoraRteRole.PARTICIPANT.index)
            )
        }
        // No sender attribute means no sender, and both converters then return null.
        return null
    }

    /**
     * Writes caller properties first and the reserved keys after them, so a property named sender,
     * roomUuid or isPrivate is overwritten.
     */
    private fun setMessageAttributes(msg: EMMessage, properties: Map<String, Any>?, to: List<FcrChatRoomUserInfo>?) {
        // Only Float, Long, Boolean, String and Int values are copied; values of other types, such
        // as Double or nested maps, are left out without notice.
        properties?.forEach {
            when(it.value) {
                is Float -> msg.setAttribute(it.key, it.value as Float)
                is Long -> msg.setAttribute(it.key, it.value as Long)
                is Boolean -> msg.setAttribute(it.key, it.value as Boolean)
                is String -> msg.setAttribute(it.key, it.value as String)
                is Int -> msg.setAttribute(it.key, it.value as Int)
            }
        }

        // The message is marked private only when the first recipient has a non-empty id. Example:
        // to = [userId "u1"] sets 1, while to = [userId ""] or an empty list sets nothing.
        if(to != null && to.isNotEmpty() && to.first().userId.isNotEmpty()) {
            msg.setAttribute(KEY_IS_PRIVATE, true.toInt())
        }
        // The room id is written only when options has one.
        options?.roomId?.apply { msg.setAttribute(KEY_ROOM_ID, this) }

        // Sender JSON mirrors the keys extractSenderInfo reads, so this is what lets receivers
        // rebuild FcrChatRoomUserInfo.
        options?.localUserInfo?.apply {
            val jsonObj = JSONObject()
            jsonObj.put(KEY_UID, userId)
            jsonObj.put(KEY_USER_NAME, userName)
            jsonObj.put(KEY_USER_ROLE, userRole)
            msg.setAttribute(KEY_SENDER, jsonObj)
        }
    }

    /**
     * Encoding for the isPrivate attribute: any non-zero int reads as true, and true is stored as
     * 1.
     */
    private fun Int.toBoolean() = this != 0
    private fun Boolean.toInt() = if (this) 1 else 0

    /**
     * Registration failures are logged only; join still reports success to its caller.
     */
    private fun addChatRoomChangeListener() {
        try {
            EMClient.getInstance().chatroomManager().addChatRoomChangeListener(chatRoomChangeListener)
        } catch (e: Exception) {
            LogX.e(TAG, "failed to add chat room change listener", e)
        }
    }

    /**
     * Called only after a successful leave, which keeps the listener registered when leaving
     * fails.
     */
    private fun removeChatRoomListener() {
        try {
            EMClient.getInstance().chatroomManager().removeChatRoomListener(chatRoomChangeListener)
        } catch (e: Exception) {
            LogX.e(TAG, "failed to remove chat room change listener", e)
        }
    }
}
