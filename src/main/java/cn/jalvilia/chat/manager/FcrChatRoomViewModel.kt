package cn.jalvilia.chat.manager

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import cn.jalvilia.chat.data.MemberItemModel
import cn.jalvilia.utils.generateAvatar
import cn.jalvilia.utils.generateAvatarColor
import io.agora.agoracore.rte2.pub.bean.AgoraBaseUserInfo
import io.agora.core.common.log.LogX

/**
 * Chat state of the room screen shown now (main room, with its waiting room's chat for hosts, or
 * the waiting room): the chosen private chat target of each room, the unread message count of each
 * room and their total, and the store owner that holds the per-room message view models. init
 * makes it for a screen, scope runs code against it.
 */
class FcrChatRoomViewModel : ViewModel() {

    companion object {
        private const val TAG = "FcrChatRoomViewModel"

        @Volatile
        private var instance: FcrChatRoomViewModel? = null

        /**
         * Takes the instance held by the screen of the room (main room or waiting room), so it
         * lives as long as that screen and the chat screens it holds.
         */
        fun init(fragment: Fragment) {
            instance = ViewModelProvider(fragment)[FcrChatRoomViewModel::class.java]
        }

        /**
         * Runs block against the shared instance, both as receiver and as argument. Returns null
         * without running it before init.
         */
        fun <T> scope(block: FcrChatRoomViewModel.(FcrChatRoomViewModel) -> T): T? {
            val viewModel = instance
            if (viewModel == null) {
                LogX.w(TAG, "scope before init")
                return null
            }
            return viewModel.block(viewModel)
        }

        /**
         * Makes the member row of a user: initials and avatar colour from the name. A null user
         * gives null; so does the "everyone" entry (empty userId) when localUserInfo is set, the
         * form the chat target is kept in, where no user means everyone.
         */
        fun transformUserInfoToMemberData(
            info: AgoraBaseUserInfo?,
            context: Context,
            localUserInfo: Boolean = false
        ): MemberItemModel? {
            if (info == null) return null
            if (info.userId.isEmpty()) {
                return if (localUserInfo) null else MemberItemModel(info, "", "")
            }
            return MemberItemModel(
                info,
                info.userName.generateAvatar(),
                info.userName.generateAvatarColor(context.resources)
            )
        }
    }

    private val lock = Any()
    private val unreadCounts = HashMap<String, Int>()
    private val unreadCountLiveData = HashMap<String, MutableLiveData<Int>>()
    private val totalUnread = MutableLiveData(0)
    private val chatTargets = HashMap<String, MutableLiveData<AgoraBaseUserInfo?>>()
    private var currentOwner: ViewModelStoreOwner? = null

    /**
     * The room whose messages are on screen; its messages are read as they come and count as
     * unread nowhere. Null when no chat is shown.
     */
    @set:JvmName("assignUnreadMessageCountActiveRoomId")
    var unreadMessageCountActiveRoomId: String? = null
        set(value) {
            field = value
            value?.let { clearUnreadCount(it) }
        }

    fun setUnreadMessageCountActiveRoomId(roomId: String?) {
        unreadMessageCountActiveRoomId = roomId
    }

    /**
     * The store that holds the message view model of each room, the fragment of the room that is
     * shown now. Throws before one is set.
     */
    val chatCurrentViewModelStoreOwner: ViewModelStoreOwner
        get() = currentOwner ?: throw IllegalStateException("no chat view model store owner")

    fun setChatCurrentViewModelStoreOwner(owner: ViewModelStoreOwner) {
        currentOwner = owner
    }

    val totalUnreadCount: Int
        get() = synchronized(lock) { unreadCounts.values.sum() }

    @get:JvmName("totalUnreadCountLiveData")
    val totalUnreadCountLiveData: LiveData<Int> = totalUnread

    fun getTotalUnreadCountLiveData(): LiveData<Int> = totalUnread

    fun getUnreadCountLiveData(roomId: String): LiveData<Int> = synchronized(lock) {
        unreadCountLiveData.getOrPut(roomId) { MutableLiveData(unreadCounts[roomId] ?: 0) }
    }

    /**
     * Counts one message of roomId as unread unless that room is on screen. Any thread.
     */
    fun increaseUnreadCount(roomId: String) {
        if (roomId == unreadMessageCountActiveRoomId) return
        synchronized(lock) {
            unreadCounts[roomId] = (unreadCounts[roomId] ?: 0) + 1
            postUnread(roomId)
        }
    }

    fun clearUnreadCount(roomId: String) {
        synchronized(lock) {
            unreadCounts[roomId] = 0
            postUnread(roomId)
        }
    }

    private fun postUnread(roomId: String) {
        unreadCountLiveData.getOrPut(roomId) { MutableLiveData() }.postValue(unreadCounts[roomId] ?: 0)
        totalUnread.postValue(unreadCounts.values.sum())
    }

    /**
     * The private chat target of a room; null means everyone.
     */
    fun getChatTargetLivedata(roomId: String): LiveData<AgoraBaseUserInfo?> = targetOf(roomId)

    fun getChatTargetUser(roomId: String): AgoraBaseUserInfo? = targetOf(roomId).value

    /**
     * Sets the private chat target of a room. The "everyone" entry (empty userId) and null both
     * mean no target. Main thread.
     */
    fun setChatTargetUser(roomId: String, user: AgoraBaseUserInfo?) {
        targetOf(roomId).value = user?.takeIf { it.userId.isNotEmpty() }
    }

    private fun targetOf(roomId: String): MutableLiveData<AgoraBaseUserInfo?> = synchronized(lock) {
        chatTargets.getOrPut(roomId) { MutableLiveData(null) }
    }

    override fun onCleared() {
        super.onCleared()
        currentOwner = null
        if (instance === this) {
            instance = null
        }
    }
}
