/*
 * Keeps a process-wide registry of room control objects keyed by room id, together with each one's
 * room kind, and broadcasts changes as a (roomId, state) pair through LiveData. add stores the
 * control, derives its type from its class, and then publishes true. remove publishes false before
 * dropping both entries. clear publishes false for every control, then leaves and releases it, and
 * finally empties both maps. Because changeRoomIdState assigns LiveData.value directly, every one
 * of these calls must run on the main thread.
 */
package cn.jalvilia.ui.room

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.agora.agoracore.core2.control.api.FcrBaseRoomControl
import io.agora.agoracore.core2.control.api.FcrInterpreterRoomControl
import io.agora.agoracore.core2.control.api.FcrMainRoomControl
import io.agora.agoracore.core2.control.api.FcrSubRoomControl
import io.agora.agoracore.core2.control.api.FcrWaitingRoomControl
import io.agora.core.common.log.LogX
import java.util.concurrent.ConcurrentHashMap

object FcrRoomControlManager {

    private  const val TAG = "FcrRoomControlManager"

    private val roomControlMap = ConcurrentHashMap<String, FcrBaseRoomControl<*>>()
    private val roomControlType = ConcurrentHashMap<String, FcrRoomControlType>()

    private val roomIdStateLiveData = MutableLiveData<Pair<String, Boolean>>()

    fun add(roomId: String, roomControl: FcrBaseRoomControl<*>){
        roomControlMap[roomId] = roomControl
        // getRoomControlType reads roomControlMap, so the control must be stored first. A class
        // that is not recognised leaves no type entry.
        val type = getRoomControlType(roomId)
        if (type != null){
            roomControlType[roomId] = type
        }
        changeRoomIdState(roomId, true)
    }

    fun remove(roomId: String){
        // The false state is published while the control is still in the map, so an active
        // observer can still look it up through getRoomControl.
        changeRoomIdState(roomId, false)
        roomControlMap.remove(roomId)
        roomControlType.remove(roomId)
    }

    fun clear(){
        // Each control is left and then released here, unlike remove, which only drops the entries
        // without calling either method.
        roomControlMap.forEach {
            changeRoomIdState(it.key, false)
            it.value.leave()
            it.value.release()
        }
        roomControlMap.clear()
        roomControlType.clear()
    }

    private fun changeRoomIdState(roomId: String, state: Boolean) {
        LogX.i(TAG, "changeRoomIdState: roomId = $roomId, state = $state")
        // Observers that are not active see only the latest pair, so earlier changes for other
        // rooms can be missed.
        roomIdStateLiveData.value = roomId to state
    }

    fun getRoomIdStateLiveData(): LiveData<Pair<String, Boolean>> = roomIdStateLiveData

    fun getRoomControl(roomId: String) = roomControlMap[roomId]

    /**
     * The type is worked out from the stored control's concrete class on every call, rather than
     * read from roomControlType. It is null for an unregistered id or an unrecognised class.
     */
    fun getRoomControlType(roomId: String): FcrRoomControlType? {
        val roomControl = getRoomControl(roomId)
        var type: FcrRoomControlType? = null
        if (roomControl != null){
            type = when(roomControl){
                is FcrMainRoomControl -> FcrRoomControlType.MAIN_ROOM
                is FcrInterpreterRoomControl -> FcrRoomControlType.INTERPRETER
                is FcrSubRoomControl -> FcrRoomControlType.SUB_ROOM
                is FcrWaitingRoomControl -> FcrRoomControlType.WAITING_ROOM
                else -> {
                    LogX.w(TAG, "getRoomControlType: unknown room control type")
                    null
                }
            }
        }
        return type
    }


}
