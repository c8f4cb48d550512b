package cn.jalvilia.chat.component

import android.content.res.Resources
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import cn.jalvilia.chat.FcrChatPayloadUtils
import cn.jalvilia.chat.FcrChatRoomControlSimpleCallback
import cn.jalvilia.chat.data.MemberItemModel
import cn.jalvilia.chat.manager.FcrChatRoomViewModel
import cn.jalvilia.component.more.FcrUIChatLimit
import cn.jalvilia.ui.room.FcrRoomControlManager
import cn.jalvilia.utils.generateAvatar
import cn.jalvilia.utils.generateAvatarColor
import io.agora.agoracore.core2.bean.FcrUserJoinedEvent
import io.agora.agoracore.core2.bean.FcrUserLeftEvent
import io.agora.agoracore.core2.control.api.FcrBaseRoomControl
import io.agora.agoracore.core2.control.chat.FcrChatRoomConnectionState
import io.agora.agoracore.core2.control.chat.FcrChatRoomReceiveBaseMessage
import io.agora.agoracore.core2.control.chat.FcrChatRoomReceiveTextMessage
import io.agora.agoracore.core2.control.chat.FcrChatRoomSendTextMessage
import io.agora.agoracore.core2.control.chat.FcrChatRoomUserInfo
import io.agora.agoracore.core2.control.observer.FcrUserObserver
import io.agora.agoracore.core2.control.privilege.FcrPermissionInfoAddedEvent
import io.agora.agoracore.core2.control.privilege.FcrPermissionInfoDeletedEvent
import io.agora.agoracore.core2.control.privilege.FcrPrivilegeControl
import io.agora.agoracore.core2.control.privilege.FcrPrivilegeObserver
import io.agora.agoracore.core2.control.privilege.FcrSecurityAction
import io.agora.agoracore.core2.control.privilege.FcrSecurityInfoUpdatedEvent
import io.agora.agoracore.rte2.cmd.bean.AgoraUserUpdatedEvent
import io.agora.agoracore.rte2.pub.bean.AgoraBaseUserInfo
import io.agora.agoracore.rte2.pub.bean.AgoraRteRole
import io.agora.agoracore.rte2.pub.bean.AgoraRteRoomConnectorType
import io.agora.core.common.log.LogX
import io.agora.core.common.obs.FcrCallback
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The chat of one room: its text messages with their read state and the unread indicators, the
 * local user's send permission, the members a private message can go to, the text being typed and
 * the multi-select used for copying. Messages come from the room's chat control; sending goes
 * through it too, to the chosen target or to everyone.
 */
class FcrChatMsgViewModel(
    private val resources: Resources,
    val roomId: String
) : ViewModel() {

    companion object {
        private const val TAG = "FcrChatMsgViewModel"
        private const val HISTORY_PAGE_SIZE = 50
        /** Name of the "everyone" entry that heads the member list; the list adapter keys on it. */
        const val EVERYONE_NAME = "All"
    }

    private val lock = Any()
    /** Text messages in time order. */
    private val textMessages = ArrayList<FcrChatItemData.FcrChatTextMessage>()
    /** Send time of each message by id, which orders the list. */
    private val timestamps = HashMap<String, Long>()
    private val timeFormat = SimpleDateFormat("HH:mm", Locale.getDefault())

    private val _messages = MutableLiveData<Pair<FcrChatMsgChangedType, List<FcrChatItemData>>>()
    val messages: LiveData<Pair<FcrChatMsgChangedType, List<FcrChatItemData>>> = _messages

    private val _indicator = MutableLiveData<FcrChatIndicatorData>()
    val indicator: LiveData<FcrChatIndicatorData> = _indicator

    private val _selectItems = MutableLiveData<List<FcrChatItemData>>()
    val fcrChatSelectItems: LiveData<List<FcrChatItemData>> = _selectItems

    private val _privateMemberList = MutableLiveData<List<MemberItemModel>>()
    val privateMemberList: LiveData<List<MemberItemModel>> = _privateMemberList

    private val _chatPermission = MutableLiveData<FcrChatPermission>()
    val chatPermission: LiveData<FcrChatPermission> = _chatPermission

    private val _pendingMessage = MutableLiveData<String>()
    val pendingMessage: LiveData<String> = _pendingMessage

    private val _networkState = MutableLiveData<FcrChatRoomConnectionState>()
    val networkState: LiveData<FcrChatRoomConnectionState> = _networkState

    /** Told to leave (false) or keep (true) copy mode. */
    var onSetCopyClickListener: ((Boolean) -> Unit)? = null
    /** Told whether the copy action replaces the input bar. */
    var onSetCopyMoreClickListener: ((Boolean) -> Unit)? = null
    /** Told whether copy mode is on, to lock the pages. */
    var onShowCancelCopy: ((Boolean) -> Unit)? = null

    private var initialized = false
    /** The permission last worked out, which also decides the member list. */
    @Volatile
    private var permission: FcrChatPermission? = null
    private var historyLoaded = false
    /** True while a message list of this room is on screen. */
    private var visible = false
    /** True while the list shows its last item, so new messages scroll into view. */
    private var atBottom = true
    private var firstVisible = 0
    private var lastVisible = -1
    private var latestDismissed = false

    private val roomControl: FcrBaseRoomControl<*>?
        get() = FcrRoomControlManager.getRoomControl(roomId)

    val privilegeControl: FcrPrivilegeControl?
        get() = roomControl?.getPrivilegeControl()

    /**
     * LIMIT when the chat setting is closed and limited, ALL otherwise (also with no setting).
     */
    val chatPermissionLimitType: FcrUIChatLimit.LimitType
        get() {
            val payload = FcrChatPayloadUtils.getFcrChatPayload(privilegeControl)
                ?: return FcrUIChatLimit.LimitType.ALL
            return if (!FcrChatPayloadUtils.getChatOpen(payload) && FcrChatPayloadUtils.getChatLimit(payload)) {
                FcrUIChatLimit.LimitType.LIMIT
            } else {
                FcrUIChatLimit.LimitType.ALL
            }
        }

    private val chatObserver = object : FcrChatRoomControlSimpleCallback() {
        override fun onTextMessageReceived(roomId: String, message: FcrChatRoomReceiveTextMessage) {
            addMessages(listOf(message), fromHistory = false)
        }

        override fun onConnectionStateChanged(roomId: String, state: FcrChatRoomConnectionState) {
            onConnectionState(state)
        }
    }

    private val userObserver = object : FcrUserObserver() {
        override fun onRemoteUsersJoined(roomId: String, events: List<FcrUserJoinedEvent>) {
            refreshMembers()
        }

        override fun onRemoteUsersLeft(roomId: String, events: List<FcrUserLeftEvent>) {
            refreshMembers()
        }

        override fun onUserInfoUpdated(roomId: String, event: AgoraUserUpdatedEvent) {
            refreshChatPermission()
        }
    }

    private val privilegeObserver = object : FcrPrivilegeObserver {
        override fun onSecurityInfoUpdated(roomId: String, event: FcrSecurityInfoUpdatedEvent) {
            if (event.securityInfo.info.action == FcrSecurityAction.SEND_CHAT) {
                refreshChatPermission()
            }
        }

        override fun onLocalUserPermissionInfoAdded(roomId: String, event: FcrPermissionInfoAddedEvent) {
            refreshChatPermission()
        }

        override fun onLocalUserPermissionInfoDeleted(roomId: String, event: FcrPermissionInfoDeletedEvent) {
            refreshChatPermission()
        }
    }

    /**
     * Starts listening to the room once, and on every call brings permission, members and the
     * message list up to date.
     */
    fun init() {
        val control = roomControl
        if (!initialized && control != null) {
            initialized = true
            control.getChatRoomControl()?.addObserver(chatObserver)
            control.getUserControl()?.addObserver(userObserver)
            control.getPrivilegeControl()?.addObserver(privilegeObserver)
        }
        onConnectionState(control?.getChatRoomControl()?.getConnectionState() ?: FcrChatRoomConnectionState.DISCONNECTED)
        refreshChatPermission()
        publishMessages(FcrChatMsgChangedType.ADD_LAST)
    }

    fun isLocalUserHost(): Boolean {
        val role = roomControl?.getUserControl()?.getLocalUser()?.role
        return role == AgoraRteRole.HOST || role == AgoraRteRole.COHOST
    }

    fun savePendingMessage(message: String) {
        if (_pendingMessage.value != message) {
            _pendingMessage.value = message
        }
    }

    /**
     * Sends text to the room's chosen chat target, or to everyone when there is none. The sent
     * message comes back through the chat control like a received one.
     */
    fun sendTextMsg(text: String) {
        if (text.isBlank()) return
        val chatRoomControl = roomControl?.getChatRoomControl() ?: return
        val target = FcrChatRoomViewModel.scope { getChatTargetUser(roomId) }
        val to = target?.let {
            arrayListOf(FcrChatRoomUserInfo(it.userId, it.userName, it.role.index))
        }
        chatRoomControl.sendMessage(FcrChatRoomSendTextMessage(to = to, content = text),
            object : FcrCallback<FcrChatRoomReceiveBaseMessage> {
                override fun onSuccess(res: FcrChatRoomReceiveBaseMessage?) {
                    (res as? FcrChatRoomReceiveTextMessage)?.let { addMessages(listOf(it), false) }
                }
            })
        savePendingMessage("")
    }

    /**
     * Hosts and co-hosts may always send. Others follow the room's chat setting: closed stops
     * both; its payload says whether everyone and whether hosts privately may be written to.
     */
    fun refreshChatPermission() {
        val privilege = privilegeControl
        val permission = if (isLocalUserHost()) {
            FcrChatPermission(allowSendPublic = true, allowSendPrivate = true)
        } else {
            val enabled = privilege?.getSecurityInfo(FcrSecurityAction.SEND_CHAT)?.enable ?: false
            val payload = FcrChatPayloadUtils.getFcrChatPayload(privilege)
            if (payload == null) {
                FcrChatPermission(enabled, enabled)
            } else {
                FcrChatPermission(
                    allowSendPublic = enabled && (FcrChatPayloadUtils.getChatOpen(payload)
                            || FcrChatPayloadUtils.getChatOnly(payload)),
                    allowSendPrivate = enabled && FcrChatPayloadUtils.allowSendPrivateState(privilege)
                )
            }
        }
        this.permission = permission
        _chatPermission.postValue(permission)
        refreshMembers()
    }

    /**
     * The members a message can go to: "everyone" when public sending is allowed, then the other
     * users (hosts and co-hosts only when a participant may write privately to hosts alone),
     * hosts first.
     */
    private fun refreshMembers() {
        val userControl = roomControl?.getUserControl() ?: return
        val localUserId = userControl.getLocalUser()?.userId
        val host = isLocalUserHost()
        val payload = FcrChatPayloadUtils.getFcrChatPayload(privilegeControl)
        val hostsOnly = !host && payload != null && !FcrChatPayloadUtils.getChatOpen(payload)
        val members = ArrayList<MemberItemModel>()
        if (host || permission?.allowSendPublic == true) {
            members.add(
                MemberItemModel(
                    AgoraBaseUserInfo("", EVERYONE_NAME, AgoraRteRole.PARTICIPANT, AgoraRteRoomConnectorType.NONE),
                    "", ""
                )
            )
        }
        if (host || permission?.allowSendPrivate == true) {
            userControl.getUserList()
                .filter { it.userId != localUserId }
                .filter { !hostsOnly || it.role == AgoraRteRole.HOST || it.role == AgoraRteRole.COHOST }
                .sortedWith(compareBy({ rolePriority(it.role) }, { it.userName.lowercase(Locale.ROOT) }))
                .forEach {
                    members.add(MemberItemModel(it, it.userName.generateAvatar(), it.userName.generateAvatarColor(resources)))
                }
        }
        _privateMemberList.postValue(members)
    }

    private fun rolePriority(role: AgoraRteRole): Int = when (role) {
        AgoraRteRole.HOST -> 0
        AgoraRteRole.COHOST -> 1
        else -> 2
    }

    private fun onConnectionState(state: FcrChatRoomConnectionState) {
        _networkState.postValue(state)
        if (state == FcrChatRoomConnectionState.CONNECTED && !historyLoaded) {
            historyLoaded = true
            roomControl?.getChatRoomControl()?.getHistoryMessageList(HISTORY_PAGE_SIZE, null,
                object : FcrCallback<List<FcrChatRoomReceiveBaseMessage>> {
                    override fun onSuccess(res: List<FcrChatRoomReceiveBaseMessage>?) {
                        addMessages(res?.filterIsInstance<FcrChatRoomReceiveTextMessage>() ?: emptyList(), true)
                    }
                })
        }
        publishMessages(FcrChatMsgChangedType.ADD_MIDDLE)
    }

    /**
     * Adds messages not seen before, in time order. A new message from someone else is unread
     * unless the list is on screen at its end; history is read.
     */
    private fun addMessages(received: List<FcrChatRoomReceiveTextMessage>, fromHistory: Boolean) {
        if (received.isEmpty()) return
        val localUserId = roomControl?.getUserControl()?.getLocalUser()?.userId
        var addedLast = false
        var unread = 0
        synchronized(lock) {
            received.sortedBy { it.ts }.forEach { message ->
                if (textMessages.any { it.id == message.id }) return@forEach
                val isLocal = message.from.userId == localUserId
                val read = fromHistory || isLocal || (visible && atBottom)
                if (!read) unread++
                val index = textMessages.indexOfLast { it.rawTs <= message.ts } + 1
                if (index == textMessages.size) addedLast = true
                textMessages.add(index, toItem(message, isLocal, read))
                rebuildMessageOnly()
            }
        }
        if (!fromHistory) {
            repeat(unread) { FcrChatRoomViewModel.scope { increaseUnreadCount(roomId) } }
        }
        publishMessages(if (addedLast && (atBottom || !visible)) FcrChatMsgChangedType.ADD_LAST else FcrChatMsgChangedType.ADD_MIDDLE)
    }

    private val FcrChatItemData.FcrChatTextMessage.rawTs: Long
        get() = timestamps[id] ?: 0L

    private fun toItem(
        message: FcrChatRoomReceiveTextMessage,
        isLocal: Boolean,
        read: Boolean
    ): FcrChatItemData.FcrChatTextMessage {
        timestamps[message.id] = message.ts
        val from = message.from
        val to = message.to?.firstOrNull()
        return FcrChatItemData.FcrChatTextMessage(
            id = message.id,
            fromId = from.userId,
            fromName = from.userName,
            to = to,
            content = message.content,
            timestamp = timeFormat.format(Date(message.ts)),
            isLocal = isLocal,
            fromHost = from.userRole == AgoraRteRole.HOST.index,
            fromCoHost = from.userRole == AgoraRteRole.COHOST.index,
            userRole = from.userRole,
            toHost = to?.userRole == AgoraRteRole.HOST.index,
            toCoHost = to?.userRole == AgoraRteRole.COHOST.index,
            read = read,
            select = false,
            isPrivate = message.isPrivate,
            arrowSelect = false,
            isMessageOnly = false,
            copyContext = "${from.userName}: ${message.content}"
        )
    }

    /**
     * A message that follows one of the same sender, privacy and target shows without its header.
     */
    private fun rebuildMessageOnly() {
        for (i in textMessages.indices) {
            val message = textMessages[i]
            val previous = textMessages.getOrNull(i - 1)
            val only = previous != null && previous.fromId == message.fromId
                    && previous.isPrivate == message.isPrivate && previous.to?.userId == message.to?.userId
            if (only != message.isMessageOnly) {
                textMessages[i] = message.copy(isMessageOnly = only)
            }
        }
    }

    /**
     * Posts a copy of the list (a placeholder row when there are no messages) and the indicators.
     */
    private fun publishMessages(type: FcrChatMsgChangedType) {
        val items: List<FcrChatItemData> = synchronized(lock) {
            if (textMessages.isEmpty()) {
                val state = _networkState.value ?: roomControl?.getChatRoomControl()?.getConnectionState()
                listOf(if (state == FcrChatRoomConnectionState.DISCONNECTED) FcrChatItemData.FcrChatNetworkError else FcrChatItemData.FcrChatNoData)
            } else {
                ArrayList<FcrChatItemData>(textMessages)
            }
        }
        _messages.postValue(type to items)
        publishIndicator()
    }

    /**
     * Past: unread messages above the visible ones, with the first of them. Future: unread ones
     * below. Latest: the list is away from its end and nothing below is unread.
     */
    private fun publishIndicator() {
        val indicator = synchronized(lock) {
            var pastCount = 0
            var pastPosition = -1
            var futureCount = 0
            var futurePosition = -1
            if (visible) {
                textMessages.forEachIndexed { index, message ->
                    if (message.read) return@forEachIndexed
                    if (index < firstVisible) {
                        pastCount++
                        if (pastPosition < 0) pastPosition = index
                    } else if (index > lastVisible) {
                        futureCount++
                        if (futurePosition < 0) futurePosition = index
                    }
                }
            }
            val awayFromEnd = visible && lastVisible >= 0 && lastVisible < textMessages.size - 1
            FcrChatIndicatorData(
                unreadPast = if (pastCount > 0) FcrChatUnReadData(pastCount, pastPosition) else null,
                unreadFuture = if (futureCount > 0) FcrChatUnReadData(futureCount, futurePosition) else null,
                unreadLatest = if (awayFromEnd && futureCount == 0 && !latestDismissed) {
                    FcrChatUnReadData(0, textMessages.size - 1)
                } else {
                    null
                }
            )
        }
        _indicator.postValue(indicator)
    }

    /**
     * The list shows items first..last: they are read now.
     */
    fun onDataScrolled(first: Int, last: Int) {
        synchronized(lock) {
            visible = true
            firstVisible = first
            lastVisible = last
            val end = textMessages.size - 1
            atBottom = last >= end
            if (atBottom) latestDismissed = false
            markRead(first..last)
        }
        publishIndicator()
    }

    fun clearUnreadFuture() {
        synchronized(lock) {
            markRead(lastVisible + 1 until textMessages.size)
            atBottom = true
        }
        publishIndicator()
    }

    fun clearUnreadLatest() {
        synchronized(lock) {
            latestDismissed = true
            atBottom = true
        }
        publishIndicator()
    }

    fun clearUnreadPast() {
        synchronized(lock) {
            markRead(0 until firstVisible)
        }
        publishIndicator()
    }

    private fun markRead(range: IntRange) {
        for (i in range) {
            if (i in textMessages.indices) {
                textMessages[i].read = true
            }
        }
    }

    /**
     * The list left the screen: messages from now on count as unread until they are seen.
     */
    fun onInvisible() {
        synchronized(lock) {
            visible = false
            atBottom = false
        }
        publishIndicator()
    }

    fun updateChatMsgMoreSelect(items: List<FcrChatItemData>) {
        _selectItems.value = ArrayList(items)
    }

    fun cancelChatMsgMoreSelect() {
        _selectItems.value = emptyList()
    }

    override fun onCleared() {
        super.onCleared()
        roomControl?.let {
            it.getChatRoomControl()?.removeObserver(chatObserver)
            it.getUserControl()?.removeObserver(userObserver)
            it.getPrivilegeControl()?.removeObserver(privilegeObserver)
        }
        LogX.i(TAG, "cleared $roomId")
    }
}
