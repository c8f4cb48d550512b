/*
 * Contract for a members UI state holder. It is initialized with an engine and a room, exposes
 * LiveData for tab visibility, newly joined users and per-room counts, and is released when done.
 */
package cn.jalvilia.component.members.interfaces

import androidx.lifecycle.LiveData
import io.agora.agoracore.core2.FcrCoreEngine

interface IFcrMemberManagerUIProcessor {
    fun initManagerUIProcessor(coreEngine: FcrCoreEngine, roomId: String): IFcrMemberManagerUIProcessor

    fun getTabDisplayLiveData(): LiveData<Boolean>

    fun getNewUserJoinLiveData(): LiveData<Pair<String, String>>

    fun getUserCountLiveData(roomId: String): LiveData<Triple<String, Int, Boolean>>

    fun notifyUserCountChange(roomId: String, count: Int, needUpdate: Boolean)

    fun cleanRoomUserNotViewed(roomId: String)

    fun setCurrentRoomId(roomId: String)

    fun releaseManagerUIProcessor()
}
