/*
 * Turns waiting-room membership changes into a notification in the room's notify layout. A
 * join-status LiveData from FcrWaitingRoomManager attaches or detaches two listeners: a user
 * observer that reports departures and a room-message observer that reports joins. Both listeners
 * post (isLeft, role) pairs into one LiveData. initWaitingRoomMemberChangeObserver consumes those
 * pairs, recounts the waiting users in target roles, and then either removes the notification or
 * updates it with the count. initWaitingRoom must run first, or no listener is registered and
 * nothing is posted.
 */
package cn.jalvilia.ui.room

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import cn.jalvilia.common.IUIProvider
import cn.jalvilia.component.members.FcrUIMemberListWrapperFragment
import cn.jalvilia.component.waitingroom.manager.FcrWaitingRoomManager
import cn.jalvilia.ui.R
import cn.jalvilia.ui.foundation.component.notify.FcrUiNotifyLayout
import cn.jalvilia.utils.isWaitingRoomPrivilege
import cn.jalvilia.utils.waitingRoomControl
import cn.jalvilia.utils.waitingRoomTargetRolesString

import io.agora.agoracore.core2.bean.FcrLocalUserWaitingRoomMovedEvent
import io.agora.agoracore.core2.bean.FcrUserLeftEvent
import io.agora.agoracore.core2.control.api.FcrWaitingRoomControl
import io.agora.agoracore.core2.control.observer.FcrUserObserver
import io.agora.agoracore.core2.control.observer.FcrWaitingRoomObserver
import io.agora.agoracore.rte2.internal.bean.AgoraRteMessage

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class FcrWaitingRoomViewModel : ViewModel(){
    companion object {
        const val TAG = "FcrWaitingRoomViewModel"
    }

    /**
     * Holds the latest change as (isLeft, role); role stays null for joins because the join
     * message path passes none.
     */
    private val waitingRoomMemberChangeNotifyLiveData: MutableLiveData<Pair<Boolean, String?>> = MutableLiveData()

    fun getWaitingRoomMemberChangeLivedata(): LiveData<Pair<Boolean, String?>> {
        return waitingRoomMemberChangeNotifyLiveData
    }

    fun updateWaitingRoomMemberChangeLivedata(isLeft: Boolean, role: String? = null) {
        // postValue can be called from any thread, and several posts before the main thread runs
        // collapse into the last one, which the consumer tolerates because it recounts the whole
        // list each time.
        waitingRoomMemberChangeNotifyLiveData.postValue(Pair(isLeft, role))
    }

    private var notifyObserver = object : FcrUserObserver() {

        //等候区用户离开 接受等候区成员离开信息
        override fun onRemoteUsersLeft(roomId: String, events: List<FcrUserLeftEvent>) {
            super.onRemoteUsersLeft(roomId, events)
            // Posts once per departed user, tagged with that user's role so the consumer can drop
            // departures of non-target roles.
            events.forEach {
                updateWaitingRoomMemberChangeLivedata(true, it.modifiedUser.role.value)
            }
        }
    }

    //等候区用户加入 接受等候区成员加入信息
    private val waitingRoomJoinedMessageObserver =
        object : FcrWaitingRoomObserver {
            override fun onRoomMessageReceived(roomId: String, message: AgoraRteMessage) {
                super.onRoomMessageReceived(roomId, message)
                message.data?.let { data ->
                    if(isWaitingRoomPrivilege()){
                        when (data["messageKey"]) {
                            "USER_WAITING_ROOM_JOINED" -> {
                                // Launched in viewModelScope, so the delayed post is cancelled if
                                // the ViewModel is cleared before the delay ends.
                                viewModelScope.launch {
                                    //延迟2S后再通知等候区成员变化
                                    delay(2000)
                                    updateWaitingRoomMemberChangeLivedata(false)
                                }
                            }
                            else -> {}
                        }
                    }
                }
            }

            override fun onLocalUserMovedToMainRoom(
                roomId: String,
                event: FcrLocalUserWaitingRoomMovedEvent
            ) {
            }
        }

    /**
     * The pair is (joined, roomId). On true, the control for that room id is looked up, and
     * remove-then-add keeps each observer registered once even if true arrives repeatedly. On
     * false, both observers are detached from the current waitingRoomControl.
     */
    private val localUserWaitingRoomJoinStatuesObserver = Observer<Pair<Boolean, String>>{
        if (it.first){
            (FcrRoomControlManager.getRoomControl(it.second) as? FcrWaitingRoomControl)?.apply {
                removeObserver(waitingRoomJoinedMessageObserver)
                addObserver(waitingRoomJoinedMessageObserver)
                getUserControl()?.removeObserver(notifyObserver)
                getUserControl()?.addObserver(notifyObserver)
            }
        }else{
            waitingRoomControl?.getUserControl()?.removeObserver(notifyObserver)
            waitingRoomControl?.removeObserver(waitingRoomJoinedMessageObserver)
        }
    }

    fun initWaitingRoom(lifecycleOwner: LifecycleOwner){
        // The observation is bound to lifecycleOwner, so it stops when that owner is destroyed.
        FcrWaitingRoomManager.instance.getLocalUserWaitingRoomJoinStatuesLiveData().observe(lifecycleOwner,localUserWaitingRoomJoinStatuesObserver)
    }

    fun initWaitingRoomMemberChangeObserver(provider : IUIProvider, fnlNotify : FcrUiNotifyLayout, fragmentManager: FragmentManager){
        getWaitingRoomMemberChangeLivedata().observe(provider.getLifecycleOwner()) {
            //权限判断
            if (!isWaitingRoomPrivilege()) {
                return@observe
            }
            //离开等候区时只有目标角色可以触发通知
            if (it.first && !waitingRoomTargetRolesString.contains(it.second)) {
                return@observe
            }
            //离开等候区时只有已存在等候区通知才继续处理
            if (it.first && fnlNotify.adapter?.haveWaitingRoomNotify() != true) {
                return@observe
            }

            // Counts current waiting-room users whose role is a target role; for example, two
            // target-role users plus one other give 2. A null control or user list leaves the
            // count at 0, which removes the notification.
            var applyCount = 0
            waitingRoomControl?.getUserControl()?.getUserList()?.forEach {
                if (waitingRoomTargetRolesString.contains(it.role.value)) {
                    applyCount++
                }
            }
            if (applyCount <= 0) {
                fnlNotify.adapter?.removeWaitingRoomNotify()
            } else {
                // The first action opens the member list; the second detaches the join-message
                // observer, so later joins stop producing updates until a new join status re-adds
                // it.
                fnlNotify.controller?.waitingRoomMemberUpdate(
                    applyCount,
                    firstListener = {
                        //跳转到等候区 人员列表
                        FcrUIMemberListWrapperFragment.showMemberList(
                            provider.getRoomInfo()?.roomId,
                            fragmentManager,
                            R.id.fragment_container,
                            1
                        ){

                        }
                    },
                    secondListener = {
                        waitingRoomControl?.removeObserver(waitingRoomJoinedMessageObserver)

                    }
                )
            }
        }
    }

}
