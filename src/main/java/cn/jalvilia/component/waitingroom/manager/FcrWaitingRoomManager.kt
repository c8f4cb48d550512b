/*
 * Keeps one process-wide manager that watches the main room's privilege events and turns
 * waiting-room permission changes into LiveData updates. addPrivilegeControlObserver records the
 * main room and attaches a shared observer. When permissions are added, the observer posts the
 * enable flag. When they are deleted, it also leaves and forgets the recorded waiting room.
 * release detaches the observer and clears the marks.
 */
package cn.jalvilia.component.waitingroom.manager

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import cn.jalvilia.component.waitingroom.interfaces.IFcrMarkLocalUserMovedToWaitingRoom
import cn.jalvilia.component.waitingroom.mark.FcrMarkLocalUserMovedToWaitingRoom
import cn.jalvilia.scene.FcrSceneRoomManager
import cn.jalvilia.ui.room.FcrRoomControlManager

import io.agora.agoracore.core2.FcrCoreEngine
import io.agora.agoracore.core2.control.privilege.FcrPermissionAction
import io.agora.agoracore.core2.control.privilege.FcrPermissionInfoAddedEvent
import io.agora.agoracore.core2.control.privilege.FcrPermissionInfoDeletedEvent
import io.agora.agoracore.core2.control.privilege.FcrPrivilegeObserver
import io.agora.agoracore.core2.control.privilege.FcrSecurityInfoUpdatedEvent
import io.agora.core.common.log.LogX

import java.lang.ref.WeakReference

/**
 * The marking methods are forwarded to a helper instance created together with this singleton.
 */
class FcrWaitingRoomManager  private constructor() : IFcrMarkLocalUserMovedToWaitingRoom by FcrMarkLocalUserMovedToWaitingRoom() {

    companion object {
        private const val TAG = "FcrWaitingRoomManager"

        /**
         * The instance is created once, on first access.
         */
        val instance: FcrWaitingRoomManager by lazy {
            FcrWaitingRoomManager()
        }
    }
    private var weakReference: WeakReference<FcrCoreEngine>? = null

    /**
     * Remembered so release can detach the observer from the same room it was added to.
     */
    private var mainRoomId:String?=null

    private val privilegeChangeLivedata = MutableLiveData<Boolean>()

    /**
     * The first value is the join status and the second is the room id the event came from.
     */
    private val localUserWaitingRoomWithMainRoomJoinStatusLiveData = MutableLiveData<Pair<Boolean,String>>()
    /**
     * The stored reference is replaced only for a different engine. Returning this lets init chain
     * into other calls.
     */
    fun init(coreEngine: FcrCoreEngine):FcrWaitingRoomManager{
        if(weakReference?.get()!= coreEngine){
            weakReference= WeakReference(coreEngine)
        }
        return this
    }

    private val privilegeControlObserver = object : FcrPrivilegeObserver {
        override fun onLocalUserPermissionInfoAdded(roomId: String, event: FcrPermissionInfoAddedEvent) {
            // Each matching entry posts its own flag, so several matches in one event produce
            // several posts.
            event.permissionInfo.forEach {
                if(it.info?.action == FcrPermissionAction.WAITING_ROOM_ENABLE){
                    LogX.i(TAG, "roomId:$roomId  onLocalUserPermissionInfoDeleted ${event.permissionInfo}")
                    updatePrivilegeChangeLivedata(it.enable)
                }
            }
        }

        override fun onLocalUserPermissionInfoDeleted(roomId: String, event: FcrPermissionInfoDeletedEvent) {
            event.permissionInfo.forEach {
                if(it.info?.action == FcrPermissionAction.WAITING_ROOM_ENABLE){
                    LogX.i(TAG, "roomId:$roomId onLocalUserPermissionInfoDeleted ${event.permissionInfo}")
                    // Waiting room permission revoked: leave and forget the current waiting room
                    val waitingRoomId = FcrSceneRoomManager.getWaitingRoomId()
                    // With no recorded waiting room, nothing is posted, not even the privilege
                    // flag.
                    if (waitingRoomId != null) {
                        LogX.i(TAG,"waitingRoomId:$waitingRoomId")
                        updatePrivilegeChangeLivedata(it.enable)
                        FcrRoomControlManager.getRoomControl(waitingRoomId)?.leave()
                        FcrRoomControlManager.remove(waitingRoomId)
                        FcrSceneRoomManager.removeWaitingRoomId()
                        updateLocalUserWaitingRoomJoinStatuesLiveData(false,roomId)
                    }
                }
            }
        }

        override fun onSecurityInfoUpdated(roomId: String, event: FcrSecurityInfoUpdatedEvent) {
        }
    }

    fun addPrivilegeControlObserver(mainRoomId:String) {
        this.mainRoomId=mainRoomId
        // Removing before adding keeps repeated calls for the same room from registering the
        // observer twice.
        FcrRoomControlManager.getRoomControl(mainRoomId)?.getPrivilegeControl()?.removeObserver(privilegeControlObserver)
        FcrRoomControlManager.getRoomControl(mainRoomId)?.getPrivilegeControl()?.addObserver(privilegeControlObserver)
    }

    fun getPrivilegeChangeLivedata(): LiveData<Boolean> {
        return privilegeChangeLivedata
    }

    fun updatePrivilegeChangeLivedata(privilege:Boolean) {
        // postValue allows calls from any thread. Observers receive the value later on the main
        // thread, and only the latest of rapid posts may arrive.
        privilegeChangeLivedata.postValue(privilege)
    }

    fun getLocalUserWaitingRoomJoinStatuesLiveData(): LiveData<Pair<Boolean,String>> {
        return localUserWaitingRoomWithMainRoomJoinStatusLiveData
    }

    fun updateLocalUserWaitingRoomJoinStatuesLiveData(status:Boolean,roomId:String) {
        localUserWaitingRoomWithMainRoomJoinStatusLiveData.postValue(Pair(status,roomId))
    }

    /**
     * The observer is removed from the last room recorded by addPrivilegeControlObserver.
     */
    fun release(){
        mainRoomId?.let {
            FcrRoomControlManager.getRoomControl(it)?.getPrivilegeControl()?.removeObserver(privilegeControlObserver)
        }
        markRelease()
    }
}
