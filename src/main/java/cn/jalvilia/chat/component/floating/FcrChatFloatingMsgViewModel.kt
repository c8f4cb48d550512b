/*
 * Feeds the floating chat bubbles for one room. Text messages from the main room's chat, and from
 * a waiting room while the local user is in one, become timed FcrChatFloatingMsg entries in a
 * capped list, published next to the current chat permissions and bubble settings. Callbacks
 * registered in init write into three shared objects: the message list under lock, the permission
 * record under permissionLock, and the bubble settings. Each change is pushed out with postValue.
 * A coroutine polls the list every messageHandlerDuration, drops an expired entry and reposts the
 * list, and onCleared removes every observer that init registered before emptying the list.
 */
package cn.jalvilia.chat.component.floating

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import cn.jalvilia.chat.FcrChatPayloadUtils
import cn.jalvilia.chat.FcrChatRoomControlSimpleCallback
import cn.jalvilia.component.more.FcrUIChatLimit
import cn.jalvilia.component.waitingroom.manager.FcrWaitingRoomManager
import cn.jalvilia.ui.room.FcrRoomControlManager

import io.agora.agoracore.core2.bean.FcrRoomType
import io.agora.agoracore.core2.control.api.FcrUserControl
import io.agora.agoracore.core2.control.chat.FcrChatRoomControl
import io.agora.agoracore.core2.control.chat.FcrChatRoomReceiveBaseMessage
import io.agora.agoracore.core2.control.chat.FcrChatRoomReceiveTextMessage
import io.agora.agoracore.core2.control.chat.FcrChatRoomUserInfo
import io.agora.agoracore.core2.control.observer.FcrUserObserver
import io.agora.agoracore.core2.control.privilege.FcrPermissionAction
import io.agora.agoracore.core2.control.privilege.FcrPermissionInfo
import io.agora.agoracore.core2.control.privilege.FcrPermissionInfoAddedEvent
import io.agora.agoracore.core2.control.privilege.FcrPermissionInfoDeletedEvent
import io.agora.agoracore.core2.control.privilege.FcrPrivilegeControl
import io.agora.agoracore.core2.control.privilege.FcrPrivilegeObserver
import io.agora.agoracore.core2.control.privilege.FcrSecurityAction
import io.agora.agoracore.core2.control.privilege.FcrSecurityInfo
import io.agora.agoracore.core2.control.privilege.FcrSecurityInfoUpdatedEvent
import io.agora.agoracore.rte2.cmd.bean.AgoraUserUpdatedEvent
import io.agora.agoracore.rte2.pub.bean.AgoraBaseUserInfo
import io.agora.agoracore.rte2.pub.bean.AgoraRteRole

import io.agora.core.common.log.LogX

import java.util.concurrent.CopyOnWriteArrayList

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class FcrChatFloatingMsgViewModel(
    val roomId: String
) : ViewModel() {
    companion object {
        private const val TAG = "FcrChatFloatingMsgViewModel"
    }

    private val _messages = MutableLiveData<List<FcrChatFloatingMsg>>()
    private val _bubble = MutableLiveData<FcrChatFloatingBubbleData>()
    private val _permission = MutableLiveData<FcrChatFloatingPermission>()

    // TOAST 类型弹窗最多条数
    private var maxSmallBubbleCount = 3

    // NOTIFICATION 类型弹窗最多条数
    private var maxBigBubbleCount = 1

    // 弹窗显示时间 ms
    private var messageDuration = 6000L

    // 移除弹窗间隔
    private var messageHandlerDuration = 500L

    /**
     * Backing list for the bubbles, oldest at index 0; compound check-then-remove steps on it are
     * done under lock so the expiry loop and addMessage do not interleave.
     */
    private val data = CopyOnWriteArrayList<FcrChatFloatingMsg>()
    /**
     * A single mutable instance that is updated in place and reposted, so permission observers
     * always receive the same object.
     */
    private val permissionData = FcrChatFloatingPermission()
    /**
     * Bubbles start enabled in TOAST style; setBubbleType and setBubbleEnable mutate this same
     * instance.
     */
    private val bubbleData = FcrChatFloatingBubbleData(true, FcrChatFloatingMsgType.TOAST)
    private val lock = Any()
    private val permissionLock = Any()
    val messages: LiveData<List<FcrChatFloatingMsg>> = _messages
    val bubble: LiveData<FcrChatFloatingBubbleData> = _bubble
    val permission: LiveData<FcrChatFloatingPermission> = _permission

    private val mainRoomMessageObserver =
        object : FcrChatRoomControlSimpleCallback() {
            override fun onTextMessageReceived(
                roomId: String,
                message: FcrChatRoomReceiveTextMessage
            ) {
                super.onTextMessageReceived(roomId, message)
                // Non-text messages convert to null and are ignored.
                convertToFloatingMsg(message)?.let {
                    addMessage(it)
                }
            }
        }

    private val waitingRoomMessageObserver =
        object : FcrChatRoomControlSimpleCallback() {
            override fun onTextMessageReceived(
                roomId: String,
                message: FcrChatRoomReceiveTextMessage
            ) {
                super.onTextMessageReceived(roomId, message)
                convertToFloatingMsg(message)?.let {
                    addMessageFromWaitingRoom(it)
                }
            }
        }

    private val privilegeObserver = object : FcrPrivilegeObserver {
        override fun onSecurityInfoUpdated(
            roomId: String,
            event: FcrSecurityInfoUpdatedEvent
        ) {
            onSecurityInfoChanged(event.securityInfo)
        }

        override fun onLocalUserPermissionInfoAdded(
            roomId: String,
            event: FcrPermissionInfoAddedEvent
        ) {
            onLocalUserPermissionInfoChanged(event.permissionInfo, event.operatorUser)
        }

        override fun onLocalUserPermissionInfoDeleted(
            roomId: String,
            event: FcrPermissionInfoDeletedEvent
        ) {
            onLocalUserPermissionInfoChanged(event.permissionInfo, event.operatorUser)
        }
    }

    private val userObserver = object : FcrUserObserver() {
        override fun onUserInfoUpdated(roomId: String, event: AgoraUserUpdatedEvent) {
            super.onUserInfoUpdated(roomId, event)
            onUserInfoChanged()
        }
    }

    /**
     * The Pair carries whether the local user is in a waiting room and that waiting room's id, so
     * chat from it is followed only while the flag is true.
     */
    private val localUserJoinWaitingRoomObserver: Observer<Pair<Boolean, String>> =
        Observer<Pair<Boolean, String>> {
            if (it.first) {
                // Removing before adding means a repeated true status re-registers the observer
                // rather than stacking a second registration on the same control.
                FcrRoomControlManager.getRoomControl(it.second)?.getChatRoomControl()?.apply {
                    removeObserver(waitingRoomMessageObserver)
                }

                FcrRoomControlManager.getRoomControl(it.second)?.getChatRoomControl()?.apply {
                    addObserver(waitingRoomMessageObserver)
                }
            } else {
                FcrRoomControlManager.getRoomControl(it.second)?.getChatRoomControl()?.apply {
                    removeObserver(waitingRoomMessageObserver)
                }
            }
        }

    /**
     * The expiry loop starts first so it is already running when the first message callback can
     * arrive; permissions and bubble settings are posted once so observers get initial values
     * before any event.
     */
    init {
        startMessageExecutor()
        initPermission()
        _bubble.postValue(bubbleData)
        getChatRoomControl()?.addObserver(mainRoomMessageObserver)
        getPrivilegeControl()?.addObserver(privilegeObserver)
        getUserControl()?.addObserver(userObserver)
        // observeForever is never removed automatically by LiveData, which is why onCleared
        // removes it explicitly.
        FcrWaitingRoomManager.instance.getLocalUserWaitingRoomJoinStatuesLiveData().observeForever(
            localUserJoinWaitingRoomObserver
        )
    }

    private fun getChatRoomControl(): FcrChatRoomControl? {
        return FcrRoomControlManager.getRoomControl(roomId)?.getChatRoomControl()
    }

    private fun getPrivilegeControl(): FcrPrivilegeControl? {
        return FcrRoomControlManager.getRoomControl(roomId)?.getPrivilegeControl()
    }

    private fun getUserControl(): FcrUserControl? {
        return FcrRoomControlManager.getRoomControl(roomId)?.getUserControl()
    }

    /**
     * A user update can change the local role, so host rights and the private chat state are
     * recomputed together.
     */
    private fun onUserInfoChanged() {
        synchronized(permissionLock) {
            permissionData.allowSettingChatWith = isLocalUserHost()
            permissionData.allowSendPrivate = FcrChatPayloadUtils.privateChatLimitState(getPrivilegeControl())
            _permission.postValue(permissionData)
        }
    }

    private fun onSecurityInfoChanged(securityInfo: FcrSecurityInfo) {
        // Only the SEND_CHAT security switch affects these permissions; other actions are ignored.
        when (securityInfo.info.action) {
            FcrSecurityAction.SEND_CHAT -> {
                synchronized(permissionLock) {
                    permissionData.allowSendPublic = securityInfo.enable
                    permissionData.allowSendPrivate = FcrChatPayloadUtils.privateChatLimitState(getPrivilegeControl())
                    _permission.postValue(permissionData)
                }
            }

            else -> {}
        }
    }

    private fun convertToFloatingMsg(message: FcrChatRoomReceiveBaseMessage): FcrChatFloatingMsg? {
        return when (message) {
            is FcrChatRoomReceiveTextMessage -> convertToFloatingTextMessage(message)
            else -> null
        }
    }

    /**
     * The event's own list only decides whether CHAT_SEND_ALL changed; the enable value is then
     * read back from the privilege control, and it becomes false when no control or no info is
     * found. The change is posted once per CHAT_SEND_ALL entry in the list.
     */
    private fun onLocalUserPermissionInfoChanged(
        permissionInfo: List<FcrPermissionInfo>,
        userInfo: AgoraBaseUserInfo?
    ) {
        permissionInfo.forEach {
            when (it.info?.action) {
                FcrPermissionAction.CHAT_SEND_ALL -> {
                    val permission = getPrivilegeControl()?.getLocalUserPermissionInfo(
                        FcrPermissionAction.CHAT_SEND_ALL
                    )
                    permissionData.allowSendPublic = permission?.enable ?: false
                    permissionData.allowSendPrivate = FcrChatPayloadUtils.privateChatLimitState(getPrivilegeControl())
                    _permission.postValue(permissionData)
                }

                else -> {}
            }
        }
    }

    private fun convertToFloatingTextMessage(
        message: FcrChatRoomReceiveTextMessage
    ): FcrChatFloatingMsg {
        // Only the first recipient is kept; it decides whether the message counts as private to
        // the local user.
        val toMsg = message.to?.get(0)
        return FcrChatFloatingMsg(
            id = message.id,
            name = message.from.userName,
            text = message.content,
            to = toMsg,
            isPrivate = message.isPrivate,
            isPrivateToMe = getChatPrivateToMeState(toMsg),
            displayDuration = messageDuration,
            dismissTime = System.currentTimeMillis() + messageDuration
        )
    }

    /**
     * Returns false when there is no recipient; otherwise the result compares the recipient id
     * with the local user id.
     */
    private fun getChatPrivateToMeState(userInfo: FcrChatRoomUserInfo?): Boolean {
        userInfo?.let {
            val toUserId = it.userId
            val localUserId = getUserControl()?.getLocalUser()?.userId
            return (toUserId == localUserId)
        }
        return false
    }

    private fun initPermission() {
        synchronized(permissionLock) {
            permissionData.allowSettingChatWith = isLocalUserHost()
            permissionData.allowSendPublic = getPrivilegeControl()?.getSecurityInfo(
                FcrSecurityAction.SEND_CHAT
            )?.enable ?: false
            permissionData.allowSendPrivate = FcrChatPayloadUtils.privateChatLimitState(getPrivilegeControl())
            _permission.postValue(permissionData)
        }
    }

    /**
     * Reads only the SEND_CHAT security switch: ALL when it is enabled, LIMIT when it is disabled
     * or unavailable.
     */
    fun currentType(): FcrUIChatLimit.LimitType {
        val chatOpen: Boolean = getPrivilegeControl()?.getSecurityInfo(
            FcrSecurityAction.SEND_CHAT
        )?.enable ?: false
        return if (chatOpen) {
            FcrUIChatLimit.LimitType.ALL
        } else {
            FcrUIChatLimit.LimitType.LIMIT
        }
    }

    /**
     * True only for HOST or COHOST; if the user control or local user is missing, the role is null
     * and the result is false.
     */
    private fun isLocalUserHost(): Boolean {
        if (getUserControl()?.getLocalUser()?.role != AgoraRteRole.HOST
            && getUserControl()?.getLocalUser()?.role != AgoraRteRole.COHOST
        ) {
            return false
        }
        return true
    }

    private fun startMessageExecutor() {
        // 处理未捕获的异常
        val exceptionHandler = object : AbstractCoroutineContextElement(CoroutineExceptionHandler),
            CoroutineExceptionHandler {
            override fun handleException(context: CoroutineContext, exception: Throwable) {
                LogX.e(TAG, "unaccounted for exceptions, $exception")
            }
        }
        // Runs on the IO dispatcher inside viewModelScope, so it stops when the ViewModel is
        // cleared; exceptions only reach the handler above and are logged. It must publish with
        // postValue because it is off the main thread.
        viewModelScope.launch(Dispatchers.IO + CoroutineName(TAG) + exceptionHandler) {
            while (isActive) {
                synchronized(lock) {
                    // The range is fixed from the size at loop start, so removing inside it shifts
                    // later elements; the break after the first removal keeps the index in range.
                    // As a result, at most one expired message goes per tick, e.g. three expired
                    // toasts leave at roughly 0, 500 and 1000 ms.
                    for (i in 0 until data.size) {
                        if (data[i].dismissTime < System.currentTimeMillis()) {
                            data.removeAt(i)
                            break
                        }
                    }
                    // Posted on every tick, even when nothing expired.
                    _messages.postValue(data)
                }
                delay(messageHandlerDuration)
            }
        }
    }

    /**
     * Drops at most one oldest entry before appending, so the cap holds only when the list is
     * already within it. With TOAST and three shown, a fourth arrival removes index 0 and the size
     * stays 3; with NOTIFICATION the single bubble is replaced. Any other type adds without a cap.
     */
    private fun addMessage(message: FcrChatFloatingMsg) {
        synchronized(lock) {
            if (bubbleData.type == FcrChatFloatingMsgType.TOAST) {
                if (data.size >= maxSmallBubbleCount) {
                    data.removeAt(0)
                }
            } else if (bubbleData.type == FcrChatFloatingMsgType.NOTIFICATION) {
                if (data.size >= maxBigBubbleCount) {
                    data.removeAt(0)
                }
            }
            // The current bubble style is stamped on each message so the view can render it.
            message.type = bubbleData.type
            data.add(message)
        }
    }

    fun addMessageFromWaitingRoom(message: FcrChatFloatingMsg) {
        // Tags the message's origin and then follows the same capping path as main-room messages.
        message.roomType = FcrRoomType.WAITING_ROOM
        addMessage(message)
    }

    fun clearMessages() {
        synchronized(lock) {
            data.clear()
            _messages.postValue(data)
        }
    }

    override fun onCleared() {
        // Unregistration uses the same roomId lookups as init; if the room control is gone, the
        // calls are skipped.
        getChatRoomControl()?.removeObserver(mainRoomMessageObserver)
        getPrivilegeControl()?.removeObserver(privilegeObserver)
        getUserControl()?.removeObserver(userObserver)
        FcrWaitingRoomManager.instance.getLocalUserWaitingRoomJoinStatuesLiveData().removeObserver(
            localUserJoinWaitingRoomObserver
        )
        clearMessages()
        super.onCleared()
    }

    fun setBubbleType(type: FcrChatFloatingMsgType) {
        // The list is cleared on a type change because addMessage trims only one entry per add.
        // Three toasts kept under NOTIFICATION would stay at three, since each arrival removes one
        // and adds one.
        bubbleData.type = type
        _bubble.postValue(bubbleData)
        clearMessages()
    }

    /**
     * Clearing on toggle means that re-enabling does not show bubbles left over from before.
     */
    fun setBubbleEnable(enable: Boolean) {
        bubbleData.enable = enable
        _bubble.postValue(bubbleData)
        clearMessages()
    }

    /**
     * Starts from ALL, and it stays ALL when there is no chat payload or chat is open. It becomes
     * LIMIT only when chat is closed and the payload's limit flag is set; closed without that flag
     * still returns ALL.
     */
    fun getChatPermissionLimitType(): FcrUIChatLimit.LimitType {
        var type = FcrUIChatLimit.LimitType.ALL
        val chatPayload = FcrChatPayloadUtils.getFcrChatPayload(getPrivilegeControl())
        chatPayload?.let {
            val permission = FcrChatPayloadUtils.getChatOpen(it)
            if (permission) {
                type = FcrUIChatLimit.LimitType.ALL
            } else {
                val limit = FcrChatPayloadUtils.getChatLimit(it)
                if (limit) {
                    type = FcrUIChatLimit.LimitType.LIMIT
                }
            }
        }
        return type
    }
}
