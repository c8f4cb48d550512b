/*
 * Reads interpreter settings from a nested map in the scene properties, sends changes to them over
 * HTTP, and passes interpreter property updates on to registered observers. setInterpreterUsers
 * and close both send an update request for config.sceneId, with the open or the close flag. Their
 * callbacks only report whether the request succeeded. The getters cache nothing and rebuild their
 * results from the current scene properties on every call. The scene observer is attached in init
 * and stays attached until release is called.
 */
package io.agora.agoracore.core2.control

import io.agora.agoracore.core2.FcrCoreEngine
import io.agora.agoracore.core2.bean.FcrInterpreterRoomInfo
import io.agora.agoracore.core2.bean.FcrInterpreterState
import io.agora.agoracore.core2.bean.FcrInterpreterUserInfo
import io.agora.agoracore.core2.bean.FcrInterpreterUsersParams
import io.agora.agoracore.core2.bean.FcrLanguage
import io.agora.agoracore.core2.control.api.FcrInterpreterControl
import io.agora.agoracore.core2.control.api.FcrInterpreterRoomControl
import io.agora.agoracore.core2.control.api.FcrMonitorControl
import io.agora.agoracore.core2.control.observer.FcrInterpreterObserver
import io.agora.agoracore.core2.http.FcrCoreRequestManager
import io.agora.agoracore.core2.http.FcrInterpreterService
import io.agora.agoracore.core2.http.bean.FcrInterpreterRes
import io.agora.agoracore.core2.http.bean.FcrInterpreterUpdateReq
import io.agora.agoracore.rte2.code.ErrorCodeModule
import io.agora.agoracore.rte2.observer.AgoraRteSceneObserver
import io.agora.agoracore.rte2.pub.api.AgoraRteScene
import io.agora.agoracore.rte2.pub.bean.AgoraRteSceneConfig
import io.agora.agoracore.rte2.pub.bean.AgoraRteScenePropertiesUpdatedEvent
import io.agora.agoracore.rte2.utils.AgoraPropertyData
import io.agora.agoracore.rte2.utils.AgoraRteUtils
import io.agora.core.common.error.AgoraRteError
import io.agora.core.common.http.app.HttpCallback
import io.agora.core.common.http.bean.HttpBaseRes
import io.agora.core.common.obs.FcrCallback
import io.agora.core.common.obs.FcrObserver
import io.agora.core.common.obs.IAgoraObserver
import io.agora.core.common.utils.CoroutinesHelper
import java.util.ArrayList

/**
 * Observer registration, forEachObserver and deleteObservers come from the delegated FcrObserver,
 * so observers added through this class are the ones notified by sceneObserver.
 */
class FcrInterpreterControlImpl constructor(
    private val coreEngine: FcrCoreEngine,
    private val config: AgoraRteSceneConfig,
    private val monitor: FcrMonitorControl,
    rteScene: AgoraRteScene
) : FcrInterpreterControl, IAgoraObserver<FcrInterpreterObserver> by FcrObserver() {

    /**
     * Set in init before sceneObserver is registered, because the observer's callbacks call
     * rteScene.getSceneId().
     */
    private val rteScene: AgoraRteScene

    private val sceneObserver = object : AgoraRteSceneObserver {
        // Interpreter updates are dispatched by the actionType in event.cause. Actions "1" and "3"
        // report the state, and "2" reports both the rooms and the users.
        override fun onScenePropertiesUpdated(
            sceneId: String,
            event: AgoraRteScenePropertiesUpdatedEvent,
            lastSceneProperties: Map<String, Any?>?
        ) {
            // Only interpreter-related property changes are handled here
            if (event.causeCMD != AgoraPropertyData.TYPE_CAUSE_CMD_INTERPRETER) return
            // A missing cause or actionType turns into the string "null", which matches no branch,
            // so no observer is notified.
            val actionType = event.cause?.get("actionType").toString()
            CoroutinesHelper.runMainThread {
                // The state is read when the main-thread block runs, not when the event arrives.
                // It is computed for every action, even though action "2" does not use it.
                val state = getState()
                when(actionType) {
                    "1" -> {
                        forEachObserver {
                            it.onInterpreterStateUpdated(rteScene.getSceneId(), state, event.operatorUser)
                        }
                    }
                    "2" -> {
                        // Both lists are built once, and the same instances go to every observer.
                        // A change one observer makes to a list is seen by the observers after it.
                        val interpreterRoomList = getInterpreterRoomList()
                        val interpreterUserList = getInterpreterUserList()
                        forEachObserver {
                            it.onInterpreterRoomListUpdated(
                                rteScene.getSceneId(),
                                interpreterRoomList,
                                event.operatorUser
                            )
                            it.onInterpreterUsersUpdated(
                                rteScene.getSceneId(),
                                interpreterUserList,
                                event.operatorUser
                            )
                        }
                    }
                    "3" -> {
                        forEachObserver {
                            it.onInterpreterStateUpdated(rteScene.getSceneId(), state, event.operatorUser)
                        }
                    }
                }
            }
        }
    }

    init {
        this.rteScene = rteScene
        rteScene.addObserver(sceneObserver)
    }

    /**
     * Each call returns a new room control with its own config for roomId. Nothing is cached here,
     * and the new control is not tied to this scene's observer.
     */
    override fun createRoomControl(roomId: String): FcrInterpreterRoomControl {
        return FcrInterpreterRoomControlImpl(
            coreEngine,
            AgoraRteSceneConfig(roomId),
            monitor
        )
    }

    /**
     * Sends the open flag together with the full list of interpreters. An empty params list still
     * sends the open flag, but with no users.
     */
    override fun setInterpreterUsers(
        params: ArrayList<FcrInterpreterUsersParams>,
        callback: FcrCallback<Void>
    ) {
        FcrCoreRequestManager.exc(
            FcrCoreRequestManager.getService(FcrInterpreterService::class.java).updateInterpreter(
                AgoraRteUtils.getAppId(),
                config.sceneId,
                INTERPRETER_STATE_OPEN,
                FcrInterpreterUpdateReq(
                    arrayListOf<FcrInterpreterRes>().apply {
                        // Each pair is sent as [source, target] in that order.
                        // asInterpreterUserInfo reads languagePair back by the same index order.
                        params.forEach {
                            add(
                                FcrInterpreterRes(
                                    it.userId, arrayListOf(
                                        it.sourceLanguage.code,
                                        it.targetLanguage.code
                                    )
                                )
                            )
                        }
                    }
                )
            ),
            ErrorCodeModule.Fcr_RoomInterpreter,
            object : HttpCallback<HttpBaseRes<Any>>() {
                // Success carries no data, so the callback gets null. The getters only show the
                // new settings once the scene properties hold them.
                override fun onSuccess(result: HttpBaseRes<Any>) {
                    callback.onSuccess(null)
                }

                override fun onError(httpCode: Int, code: Int, message: String?) {
                    callback.onFailure(AgoraRteError(code, message, httpCode))
                }
            }
        )
    }

    /**
     * Sends the close flag with an empty user list.
     */
    override fun close(callback: FcrCallback<Void>) {
        FcrCoreRequestManager.exc(
            FcrCoreRequestManager.getService(FcrInterpreterService::class.java).updateInterpreter(
                AgoraRteUtils.getAppId(),
                config.sceneId,
                INTERPRETER_STATE_CLOSE,
                FcrInterpreterUpdateReq(ArrayList())
            ),
            ErrorCodeModule.Fcr_RoomInterpreter,
            object : HttpCallback<HttpBaseRes<Any>>() {
                override fun onSuccess(result: HttpBaseRes<Any>) {
                    callback.onSuccess(null)
                }

                override fun onError(httpCode: Int, code: Int, message: String?) {
                    callback.onFailure(AgoraRteError(code, message, httpCode))
                }
            }
        )
    }

    /**
     * The result is null when the properties are absent or the "interpreter" entry is not a map.
     * In that case every getter below returns an empty list and the state is false.
     */
    private val interpreterProperties: Map<String, Any>?
        get() {
            return (rteScene.getSceneProperties()?.let { it[KEY_INTERPRETER] } as? Map<String, Any>)
        }

    /**
     * Only an ArrayList value is accepted. A value of any other type gives null, and the room list
     * comes back empty.
     */
    private val rooms get() = interpreterProperties?.let { it[KEY_ROOMS] } as? ArrayList<Map<String, Any>>

    private val translates get() = interpreterProperties?.let { it[KEY_TRANSLATES] } as? ArrayList<Map<String, Any>>

    private val languages get() = interpreterProperties?.let { it[KEY_LANGUAGES] } as? ArrayList<String>

    override fun getState(): FcrInterpreterState  {
        // The enable value is compared as a string. For example, 1 becomes "1" and counts as open,
        // while 0 or a missing value (which becomes "null") counts as closed.
        return FcrInterpreterState(interpreterProperties?.let{ it[KEY_ENABLE] }.toString() == INTERPRETER_STATE_OPEN)
    }

    /**
     * Each room map becomes one entry, kept in the same order as the properties.
     */
    override fun getInterpreterRoomList(): ArrayList<FcrInterpreterRoomInfo>  {
        return arrayListOf<FcrInterpreterRoomInfo>().also { list ->
            rooms?.forEach {
                list.add(it.asRoomInfo())
            }
        }
    }

    override fun getInterpreterUserList(): ArrayList<FcrInterpreterUserInfo>  {
        return arrayListOf<FcrInterpreterUserInfo>().also { list ->
            translates?.forEach {
                list.add(it.asInterpreterUserInfo())
            }
        }
    }

    override fun getInterpreterLanguageList(): ArrayList<FcrLanguage>  {
        return arrayListOf<FcrLanguage>().also { list ->
            languages?.forEach {
                // Every code string is looked up through FcrLanguage.getLanguage, one entry per
                // string.
                list.add(FcrLanguage.getLanguage(it))
            }
        }
    }

    /**
     * Observers are cleared before the scene observer is removed. A main-thread block that was
     * already posted then finds no observers to notify.
     */
    override fun release()  {
        deleteObservers()
        rteScene.removeObserver(sceneObserver)
    }

    /**
     * A missing roomUuid becomes the literal string "null" rather than failing.
     */
    private fun Map<String, Any>.asRoomInfo() =
        FcrInterpreterRoomInfo(
            this[KEY_ROOM_UUID].toString(),
            FcrLanguage.getLanguage(this[KEY_LANGUAGE].toString())
        )

    /**
     * A missing or short languagePair falls back to the ZH code for each missing side. For
     * example, ["en"] gives source en and target ZH. A missing userUuid or userName becomes
     * "null".
     */
    private fun Map<String, Any>.asInterpreterUserInfo(): FcrInterpreterUserInfo {
        return (
            this[KEY_LANGUAGE_PAIR] as? ArrayList<String>
        ).let {
            val userUuid =  this[KEY_USER_UUID].toString()
            val userName = this[KEY_USERNAME].toString()
            val sourceLanguage = FcrLanguage.getLanguage(it?.getOrNull(0) ?: FcrLanguage.ZH.code)
            val targetLanguage = FcrLanguage.getLanguage(it?.getOrNull(1) ?: FcrLanguage.ZH.code)
            FcrInterpreterUserInfo(userUuid, userName, sourceLanguage, targetLanguage)
        }
    }

    /**
     * The KEY_ values name the entries of the nested interpreter map. OPEN and CLOSE serve both as
     * the flag sent in requests and as the values compared against enable.
     */
    companion object {
        const val INTERPRETER_STATE_OPEN = "1"
        const val INTERPRETER_STATE_CLOSE = "0"
        const val KEY_INTERPRETER = "interpreter"
        const val KEY_LANGUAGE = "language"
        const val KEY_LANGUAGES = "languages"
        const val KEY_TRANSLATES = "translates"
        const val KEY_ROOMS = "rooms"
        const val KEY_ROOM_UUID = "roomUuid"
        const val KEY_LANGUAGE_PAIR = "languagePair"
        const val KEY_USER_UUID = "userUuid"
        const val KEY_USERNAME = "userName"
        const val KEY_ENABLE = "enable"
    }
}
