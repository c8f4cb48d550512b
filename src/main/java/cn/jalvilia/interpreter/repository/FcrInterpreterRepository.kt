/*
 * Tracks the room's interpreters, the local user's own interpreter assignment and the per-language
 * interpreter rooms, and reports changes to one FcrOnInterpreterListener. The constructor
 * registers a remote-user observer and a data-source listener, then reads the current assignment
 * without firing any callback. Data-source user updates go through onInterpreterUsersChanged,
 * which compares the new list with the stored localInterpreterUser to choose the callback. Remote
 * join and leave events are matched against the interpreter list to report interpreters coming
 * online or going offline. release undoes both registrations.
 */
package cn.jalvilia.interpreter.repository

import cn.jalvilia.interpreter.repository.vo.FcrInterpreterVO
import cn.jalvilia.scene.FcrUILanguage
import cn.jalvilia.scene.toFcrUILanguage

import io.agora.agoracore.core2.bean.FcrInterpreterRoomInfo
import io.agora.agoracore.core2.bean.FcrInterpreterState
import io.agora.agoracore.core2.bean.FcrInterpreterUserInfo
import io.agora.agoracore.core2.bean.FcrInterpreterUsersParams
import io.agora.agoracore.core2.bean.FcrLanguage
import io.agora.agoracore.core2.bean.FcrUserJoinedEvent
import io.agora.agoracore.core2.bean.FcrUserLeftEvent
import io.agora.agoracore.core2.control.api.FcrMainRoomControl
import io.agora.agoracore.core2.control.observer.FcrUserObserver
import io.agora.agoracore.core2.control.privilege.FcrPermissionAction
import io.agora.agoracore.rte2.pub.bean.AgoraBaseUserInfo
import io.agora.core.common.obs.FcrCallback

import kotlinx.coroutines.flow.flow

class FcrInterpreterRepository(val roomControl: FcrMainRoomControl) {

    /**
     * Holds only one listener, and setting another replaces it. Events that arrive before
     * setOnInterpreterListener is called are dropped by the null-safe calls.
     */
    private var interpreterListener: FcrOnInterpreterListener? = null

    /**
     * The !! makes construction throw if the room control has no interpreter control.
     */
    private val interpreterDataSource = FcrInterpreterRemoteDataSource(roomControl.getInterpreterControl()!!)

    private val userObserver: FcrUserObserver

    /**
     * The local user's entry from the latest interpreter list. It is null when the user is not
     * assigned or interpretation is disabled. onInterpreterUsersChanged compares against it to
     * tell a first assignment, a language change and a removal apart.
     */
    private var localInterpreterUser: FcrInterpreterUserInfo? = null

    /**
     * A cold flow: each collector gets one snapshot of the list as it is at collection time, and
     * later updates are not emitted.
     */
    val interpreters = flow {
        emit(interpreterDataSource.interpreterUserList)
    }

    /**
     * Read once at construction, with an empty fallback when there is no local user.
     */
    val userId: String = roomControl.getUserControl()?.getLocalUser()?.userId ?: ""

    init {
        userObserver = object : FcrUserObserver(){
            override fun onRemoteUsersJoined(roomId: String, events: List<FcrUserJoinedEvent>) {
                for (event in events) {
                    monitorUserJoined(event.modifiedUser)
                }
            }

            override fun onRemoteUsersLeft(roomId: String, events: List<FcrUserLeftEvent>) {
                for (event in events) {
                    monitorUserLeft(event.modifiedUser)
                }
            }
        }
        // Must be removed in release, or the observer keeps this repository reachable from the
        // user control.
        roomControl.getUserControl()?.addObserver(userObserver)

        interpreterDataSource.setOnInterpreterDataSourceListener(object : FcrOnInterpreterDataSourceListener {
            override fun onInterpreterStateUpdated(
                state: FcrInterpreterState,
                operatorUser: AgoraBaseUserInfo?,
            ) {
                // On enable, the current list is re-evaluated so that the local assignment is
                // reported. On disable, the entry is cleared without onLocalNotInterpreter. In
                // both cases the state callback fires after the local entry is updated.
                if (state.enable) {
                    onInterpreterUsersChanged(
                        interpreterDataSource.interpreterUserList,
                        operatorUser
                    )
                } else {
                    localInterpreterUser = null
                }
                interpreterListener?.onInterpreterStateUpdated(state, operatorUser)
            }

            override fun onInterpreterUsersUpdated(
                users: List<FcrInterpreterUserInfo>,
                operatorUser: AgoraBaseUserInfo?,
            ) {
                onInterpreterUsersChanged(users, operatorUser)
                interpreterListener?.onInterpreterListUpdated(operatorUser)
            }

            override fun onInterpreterRoomListUpdated(
                rooms: List<FcrInterpreterRoomInfo>,
                operatorUser: AgoraBaseUserInfo?,
            ) {
                interpreterListener?.onInterpreterRoomListUpdated(rooms, operatorUser)
            }

        })
        // Seeded silently after the listeners are attached. An assignment that already exists at
        // construction therefore never produces onInterpreterDistributed, only later language
        // changes or a removal.
        if (interpreterDataSource.state.enable) {
            localInterpreterUser = interpreterDataSource.interpreterUserList
                .firstOrNull { interpreterUser ->
                    interpreterUser.userId == userId
                }
        }
    }

    private fun monitorUserJoined(user: AgoraBaseUserInfo) {
        // Only users in the current interpreter list trigger a callback; other joins are ignored.
        val interpreterUser = getInterpreterUserList().firstOrNull { it.userId == user.userId }
        if (interpreterUser != null) {
            interpreterListener?.onInterpreterOnline(interpreterUser)
        }
    }

    private fun monitorUserLeft(user: AgoraBaseUserInfo) {
        val interpreterUser = getInterpreterUserList().firstOrNull { it.userId == user.userId }
        if (interpreterUser != null) {
            interpreterListener?.onInterpreterOffline(interpreterUser)
        }
    }

    /**
     * For example: stored entry null and the new list has the local user, giving
     * onInterpreterDistributed. Stored EN→ZH and new EN→ZH stores silently. Stored EN→ZH and new
     * ZH→EN gives onInterpreterLanguageUpdated. Local user absent while an entry is stored gives
     * onLocalNotInterpreter with the old entry.
     */
    private fun onInterpreterUsersChanged(
        users: List<FcrInterpreterUserInfo>,
        operatorUser: AgoraBaseUserInfo?,
    ) {
        val interpreterUser = users.firstOrNull { it.userId == this.userId }
        if (interpreterUser != null) {
            if (localInterpreterUser == null) {
                interpreterListener?.onInterpreterDistributed(interpreterUser, operatorUser)
            } else {
                if (interpreterUser.sourceLanguage == localInterpreterUser?.sourceLanguage
                    && interpreterUser.targetLanguage == localInterpreterUser?.targetLanguage
                ) {
                    localInterpreterUser = interpreterUser
                    // Returns early with no callback, because only languages decide whether the
                    // assignment changed.
                    return
                }
                interpreterListener?.onInterpreterLanguageUpdated(interpreterUser, operatorUser)
            }
        } else {
            if (localInterpreterUser != null) {
                interpreterListener?.onLocalNotInterpreter(localInterpreterUser!!, operatorUser)
            }
        }
        // Null is stored when the local user is absent, so a later reappearance counts as a new
        // distribution.
        localInterpreterUser = interpreterUser
    }

    /**
     * 设置监听器
     */
    fun setOnInterpreterListener(interpreterListener: FcrOnInterpreterListener) {
        this.interpreterListener = interpreterListener
    }

    fun getInterpreterUser(): FcrInterpreterUserInfo? {
        return localInterpreterUser
    }

    fun getInterpreterUserList(): List<FcrInterpreterUserInfo>  {
        return interpreterDataSource.interpreterUserList
    }

    /**
     * 根据语言获取room
     */
    fun findRoomByLanguage(language: FcrLanguage): FcrInterpreterRoomInfo? {
        return interpreterDataSource.selectRoomByLanguage(language)
    }

    fun findAllRooms(): List<FcrInterpreterRoomInfo> {
        return interpreterDataSource.interpreterRoomList
    }

    /**
     * 禁用翻译
     */
    fun disableInterpretation(callback: FcrCallback<Void>) {
        interpreterDataSource.close(callback)
    }

    /**
     * 开启服务
     */
    fun open(interpreters: ArrayList<FcrInterpreterVO>, callback: FcrCallback<Void>) {
        // The !! throws if any entry lacks a source or target language, before anything is sent.
        val paramsList = interpreters.map { it ->
            FcrInterpreterUsersParams(it.userId, it.sourceLanguage!!, it.targetLanguage!!)
        }
        setInterpreterUsers(paramsList as ArrayList<FcrInterpreterUsersParams>, callback)
    }

    /**
     * 设置同传用户
     */
    fun setInterpreterUsers(
        params: ArrayList<FcrInterpreterUsersParams>,
        callback: FcrCallback<Void>
    ) {
        interpreterDataSource.setInterpreterUsers(params, callback)
    }

    /**
     * 是否开启翻译
     */
    fun isInterpreterEnable(): Boolean {
        return interpreterDataSource.state.enable
    }

    fun isOnline(userId: String): Boolean {
        // Online means present in the user control's current list. A missing user control or list
        // gives false.
        val user =  roomControl.getUserControl()?.getUserList()?.find { user -> user.userId == userId }
        return user != null
    }

    /**
     * A null roomId matches only rooms whose roomId is also null.
     */
    fun isExist(roomId: String?): Boolean {
        return findAllRooms().any { it.roomId == roomId }
    }

    fun isExist(language: FcrLanguage): Boolean {
        return findAllRooms().any { it.language == language }
    }

    /**
     * 验证是否有权限启动同传
     */
    fun canEnableInterpretation(): Boolean {
        val userControl = roomControl.getPrivilegeControl()

        // Only an explicit enable == true grants permission. A missing privilege control or
        // permission entry yields false.
        return userControl?.getLocalUserPermissionInfo(FcrPermissionAction.INTERPRETER_START)?.enable == true
    }

    fun getState(): FcrInterpreterState {
        return interpreterDataSource.state
    }

    fun isInterpreter(): Boolean {
        return this.isInterpreter(this.userId)
    }

    fun isInterpreter(userId: String): Boolean {
        return interpreterDataSource.isInterpreter(userId)
    }

    fun getInterpreterLanguageList(): ArrayList<FcrLanguage> {
        return this.interpreterDataSource.interpreterLanguageList
    }

    fun findInterpreterUserByUserId(userId: String): FcrInterpreterUserInfo? {
        return getInterpreterUserList().firstOrNull { u -> u.userId == userId }
    }

    /**
     * Removes the observer added in init and releases the data source. The listener reference is
     * left as it is.
     */
    fun release() {
        roomControl.getUserControl()?.removeObserver(userObserver)
        interpreterDataSource.release()
    }

    /**
     * 获取订阅支持的语言列表
     */
    fun getSubscribeLanguageList(): ArrayList<FcrUILanguage> {
        // ORIGIN always comes first, then one entry per room in room-list order. Duplicates are
        // kept, so two rooms with the same language give two entries.
        val languages = ArrayList<FcrUILanguage>()
        languages.add(FcrUILanguage.ORIGIN)
        for (room in findAllRooms()) {
            languages.add(room.language.toFcrUILanguage())
        }
        return languages
    }
}
