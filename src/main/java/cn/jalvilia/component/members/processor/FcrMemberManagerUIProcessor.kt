/*
 * Keeps members UI state for a main room and its waiting room in LiveData. Init observes the local
 * user's waiting-room join status forever and hooks a user observer onto the main room. The status
 * handler then adds or removes that same observer on the waiting room. Remote joins and leaves
 * update tab visibility, per-room count streams and a join signal. Release detaches the init-time
 * observers and drops the counts.
 */
package cn.jalvilia.component.members.processor

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import cn.jalvilia.component.members.interfaces.IFcrMemberManagerUIProcessor
import cn.jalvilia.component.waitingroom.manager.FcrWaitingRoomManager
import cn.jalvilia.ui.room.FcrRoomControlManager
import cn.jalvilia.utils.getWaitingRoomMembersList
import cn.jalvilia.utils.isShowWaitingRoomTab
import cn.jalvilia.utils.isWaitingRoomPrivilege
import cn.jalvilia.utils.rooIdIsWaitingRoom
import cn.jalvilia.utils.waitingRoomCountGreaterThanZero
import io.agora.agoracore.core2.FcrCoreEngine
import io.agora.agoracore.core2.bean.FcrUserJoinedEvent
import io.agora.agoracore.core2.bean.FcrUserLeftEvent
import io.agora.agoracore.core2.control.observer.FcrUserObserver
import io.agora.core.common.log.LogX
import java.lang.ref.WeakReference

class FcrMemberManagerUIProcessor : IFcrMemberManagerUIProcessor {
    companion object {
        private const val TAG = "FcrMemberManagerUIProcessor"
    }

    private var coreEngineWeakReference: WeakReference<FcrCoreEngine>? = null

    private val _tabDisplayLiveData: MutableLiveData<Boolean> = MutableLiveData<Boolean>()


    private val newUserJoinRoomLiveData = MutableLiveData<Pair<String, String>>()

    private var mainRoomId = ""

    /**
     * Holds one count stream per room id. Each stream is created on first request and starts at
     * (roomId, 0, false).
     */
    private val roomUserCountMap = mutableMapOf<String, MutableLiveData<Triple<String, Int, Boolean>>>()

    /**
     * The pair holds whether the local user is in the waiting room, plus that room's id. Entering
     * attaches the user observer and shows the tab when the member list is non-empty; leaving
     * detaches the observer and hides the tab.
     */
    private val localUserWaitingRoomJoinStatusObserver = Observer<Pair<Boolean, String>> {
        if (it.first) {
            FcrRoomControlManager.getRoomControl(it.second)?.getUserControl()?.addObserver(roomUserObserver)
            getWaitingRoomMembersList()?.let { users ->
                if (users.size > 0) {
                    _tabDisplayLiveData.value =true
                }
            }
            FcrRoomControlManager.getRoomControl(it.second)?.getUserControl()?.addObserver(roomUserObserver)
        } else {
            FcrRoomControlManager.getRoomControl(it.second)?.getUserControl()?.removeObserver(roomUserObserver)
            _tabDisplayLiveData.value =false
            FcrRoomControlManager.getRoomControl(it.second)?.getUserControl()?.removeObserver(roomUserObserver)
        }
    }

    /**
     * The room the user is viewing; joins there are not flagged as needing attention.
     */
    private var currentRoomId: String = ""

    private fun refreshUserCount(roomId: String, count: Int, isJoin: Boolean) {
        LogX.i("FcrUIMemberListWrapperFragment", "refreshUserCount roomId $roomId, count $count, isJoin $isJoin")
        // An empty event list leaves the stored count untouched.
        if (count == 0) {
            return
        }
        // Example: three users join room B while currentRoomId is A, giving Triple(B, 3, true).
        // The same joins in room A, or any leave, give false instead.
        val needUpdate = roomId != currentRoomId && isJoin
        notifyUserCountChange(roomId, count, needUpdate)
    }

    private val roomUserObserver = object : FcrUserObserver() {


        override fun onRemoteUsersJoined(roomId: String, events: List<FcrUserJoinedEvent>) {
            super.onRemoteUsersJoined(roomId, events)
            LogX.i(TAG, "onRemoteUsersJoined roomId $roomId, events $events")
            // The tab is shown only when the event is for the waiting room, the local user has
            // waiting-room privilege and the waiting room is not empty.
            if (rooIdIsWaitingRoom(roomId) && isWaitingRoomPrivilege()) {
                if(waitingRoomCountGreaterThanZero()){
                    _tabDisplayLiveData.value =true
                }
            }

            refreshUserCount(roomId, events.size, true)
            // Emitted for every join batch, including empty ones, with the room id and an empty
            // second value.
            newUserJoinRoomLiveData.value = Pair(roomId, "")
        }

        override fun onRemoteUsersLeft(roomId: String, events: List<FcrUserLeftEvent>) {
            super.onRemoteUsersLeft(roomId, events)
            // Hiding needs no privilege check; the tab goes away as soon as the waiting room is
            // empty.
            if (rooIdIsWaitingRoom(roomId)) {
                if(!waitingRoomCountGreaterThanZero()){
                    _tabDisplayLiveData.value =false
                }
            }
            refreshUserCount(roomId, events.size, false)
        }
    }

    override fun getTabDisplayLiveData(): LiveData<Boolean> = _tabDisplayLiveData

    override fun initManagerUIProcessor(
        coreEngine: FcrCoreEngine,
        roomId: String
    ): IFcrMemberManagerUIProcessor {
        coreEngineWeakReference = WeakReference(coreEngine)
        mainRoomId = roomId
        FcrWaitingRoomManager.instance.getLocalUserWaitingRoomJoinStatuesLiveData()
            .observeForever(localUserWaitingRoomJoinStatusObserver)
        FcrRoomControlManager.getRoomControl(roomId)?.getUserControl()?.addObserver(roomUserObserver)
        _tabDisplayLiveData.value =isShowWaitingRoomTab()
        return this
    }

    override fun getNewUserJoinLiveData(): LiveData<Pair<String, String>> = newUserJoinRoomLiveData

    override fun getUserCountLiveData(roomId: String): LiveData<Triple<String, Int, Boolean>> {
        // Creates the stream lazily, so callers can observe a room before any event for it
        // arrives.
        var v = roomUserCountMap[roomId]
        if (v == null) {
            v = MutableLiveData()
            v.value = Triple(roomId, 0, false)
            roomUserCountMap[roomId] = v
        }
        return v
    }

    private fun innerGetUserCountLiveData(roomId: String): MutableLiveData<Triple<String, Int, Boolean>> {
        // The cast holds because every stored stream is a MutableLiveData created in
        // getUserCountLiveData.
        return getUserCountLiveData(roomId) as MutableLiveData<Triple<String, Int, Boolean>>
    }

    override fun notifyUserCountChange(roomId: String, count: Int, needUpdate: Boolean) {
        val v = innerGetUserCountLiveData(roomId)
        v.value = Triple(roomId, count, needUpdate)

    }

    override fun cleanRoomUserNotViewed(roomId: String) {
        val v = innerGetUserCountLiveData(roomId)
        // Resets the count to zero with no flag, which clears the unviewed marker for that room.
        v.value = Triple(roomId, 0, false)
        LogX.i(TAG, "cleanRoomUserNotViewed roomId $roomId  v.value ${v.value}")
    }

    override fun setCurrentRoomId(roomId: String) {
        currentRoomId = roomId
        cleanRoomUserNotViewed(roomId)
    }

    override fun releaseManagerUIProcessor() {
        FcrRoomControlManager.getRoomControl(mainRoomId)?.getUserControl()?.removeObserver(roomUserObserver)
        FcrWaitingRoomManager.instance.getLocalUserWaitingRoomJoinStatuesLiveData()
            .removeObserver(localUserWaitingRoomJoinStatusObserver)
        // Existing streams are dropped, so later requests get fresh ones and observers of the old
        // streams receive no further updates.
        roomUserCountMap.clear()
    }

}
