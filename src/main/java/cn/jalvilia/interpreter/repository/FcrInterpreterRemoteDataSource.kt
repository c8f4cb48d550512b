/*
 * Keeps local copies of the interpreter users and rooms taken from an FcrInterpreterControl, and
 * refreshes them through an observer registered at construction. Each update is passed on to an
 * optional listener. Rooms are also indexed by language in roomMap, which is rebuilt whenever the
 * room list changes. State, languages, user assignment and closing are passed straight to the
 * control without caching. release unregisters the observer that init added.
 */
package cn.jalvilia.interpreter.repository

import io.agora.agoracore.core2.bean.FcrInterpreterRoomInfo
import io.agora.agoracore.core2.bean.FcrInterpreterState
import io.agora.agoracore.core2.bean.FcrInterpreterUserInfo
import io.agora.agoracore.core2.bean.FcrInterpreterUsersParams
import io.agora.agoracore.core2.bean.FcrLanguage
import io.agora.agoracore.core2.control.api.FcrInterpreterControl
import io.agora.agoracore.core2.control.observer.FcrInterpreterObserver
import io.agora.agoracore.rte2.pub.bean.AgoraBaseUserInfo
import io.agora.core.common.obs.FcrCallback
import java.util.concurrent.CopyOnWriteArrayList

internal class FcrInterpreterRemoteDataSource(val interpreterControl: FcrInterpreterControl) :
    FcIInterpreterDataSource {

    private var listener: FcrOnInterpreterDataSourceListener? = null

    /**
     * This is registered in init, which runs after every property initializer, so the three caches
     * already exist when the first callback can arrive.
     */
    private val interpreterObserver: FcrInterpreterObserver = object : FcrInterpreterObserver {

        override fun onInterpreterStateUpdated(
            roomId: String,
            state: FcrInterpreterState,
            operatorUser: AgoraBaseUserInfo?
        ) {
            // Enabling reloads the control's current users and rooms; disabling empties all three
            // caches.
            if (state.enable) {
                interpreters.clear()
                rooms.clear()
                roomMap.clear()
                // The state event carries no lists, so the caches are refilled by querying the
                // control.
                interpreters.addAll(interpreterControl.getInterpreterUserList())
                rooms.addAll(interpreterControl.getInterpreterRoomList())
                for (room in rooms) {
                    roomMap[room.language] = room
                }
            } else {
                interpreters.clear()
                rooms.clear()
                roomMap.clear()
            }
            this@FcrInterpreterRemoteDataSource.listener?.onInterpreterStateUpdated(
                state,
                operatorUser
            )
        }

        override fun onInterpreterUsersUpdated(
            roomId: String,
            users: ArrayList<FcrInterpreterUserInfo>,
            operatorUser: AgoraBaseUserInfo?
        ) {
            interpreters.clear()
            interpreters.addAll(users)
            // The listener receives the cache itself, not the incoming list, so later updates show
            // through the reference it was handed.
            this@FcrInterpreterRemoteDataSource.listener?.onInterpreterUsersUpdated(
                interpreters,
                operatorUser
            )
        }

        override fun onInterpreterRoomListUpdated(
            roomId: String,
            rooms: ArrayList<FcrInterpreterRoomInfo>,
            operatorUser: AgoraBaseUserInfo?
        ) {
            // Inside this method `rooms` names the parameter, so the qualified name is needed to
            // reach the field.
            this@FcrInterpreterRemoteDataSource.rooms.clear()
            this@FcrInterpreterRemoteDataSource.rooms.addAll(rooms)
            // The map is rebuilt from the new list, so a language missing from it has no entry.
            roomMap.clear()
            for (room in rooms) {
                // With duplicate languages the later room wins. If the list holds rooms A then B,
                // both with the same language, only B is stored.
                roomMap[room.language] = room
            }
            // Unlike the users callback, this passes the incoming list rather than the cache.
            this@FcrInterpreterRemoteDataSource.listener?.onInterpreterRoomListUpdated(
                rooms,
                operatorUser
            )
        }
    }
    private val interpreters: CopyOnWriteArrayList<FcrInterpreterUserInfo> = CopyOnWriteArrayList()
    private val rooms: ArrayList<FcrInterpreterRoomInfo> = arrayListOf()
    /**
     * The key type admits null, so selectRoomByLanguage(null) is a plain lookup that finds a room
     * only if one was stored under null.
     */
    private val roomMap: MutableMap<FcrLanguage?, FcrInterpreterRoomInfo> = mutableMapOf()

    init {
        interpreterControl.addObserver(interpreterObserver)
        interpreters.addAll(interpreterControl.getInterpreterUserList())
        rooms.addAll(interpreterControl.getInterpreterRoomList())
        for (room in rooms) {
            roomMap[room.language] = room
        }
    }

    override fun isInterpreter(userId: String): Boolean {
        // This is a linear scan by userId, and it gives false when the list is empty.
        return interpreters.firstOrNull { it.userId == userId } != null
    }

    override fun selectRoomByLanguage(language: FcrLanguage?): FcrInterpreterRoomInfo? {
        return this.roomMap[language]
    }

    /**
     * This returns the live backing list, not a copy, so it changes as room updates arrive.
     */
    override val interpreterRoomList: List<FcrInterpreterRoomInfo>
        get() = rooms

    override val interpreterUserList: List<FcrInterpreterUserInfo>
        get() = interpreters

    override val state: FcrInterpreterState
        get() = interpreterControl.getState()

    override fun close(callback: FcrCallback<Void>) {
        interpreterControl.close(callback)
    }

    override val interpreterLanguageList: ArrayList<FcrLanguage>
        get() = interpreterControl.getInterpreterLanguageList()

    override fun setInterpreterUsers(
        params: ArrayList<FcrInterpreterUsersParams>,
        callback: FcrCallback<Void>
    ) {
        interpreterControl.setInterpreterUsers(params, callback)
    }

    /**
     * Unregistering stops further cache updates. The caches keep their last contents and the
     * listener stays set.
     */
    fun release() {
        interpreterControl.removeObserver(interpreterObserver)
    }

    /**
     * There is only one listener slot, so a later call replaces the earlier listener. Before any
     * is set, events only update the caches.
     */
    fun setOnInterpreterDataSourceListener(listener: FcrOnInterpreterDataSourceListener) {
        this.listener = listener
    }
}
