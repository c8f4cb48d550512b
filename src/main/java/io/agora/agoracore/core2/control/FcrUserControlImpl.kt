/*
 * Implements the user-control API for one scene. Reads of users and their properties go straight
 * to the scene. Changes (flex properties, names, roles, kick-outs, audio merge and split) go out
 * as HTTP calls through FcrCoreRequestManager, and each result is mapped onto the caller's
 * FcrCallback. The init block registers a scene observer that converts scene user events into this
 * control's event types and relays them through forEachObserver. logObserver is itself one of
 * those observers, so relayed user-info updates reach it, and it writes the new role and name into
 * every cached copy of the user.
 */
package io.agora.agoracore.core2.control

import android.text.TextUtils
import io.agora.agoracore.core2.bean.FcrUserJoinedEvent
import io.agora.agoracore.core2.bean.FcrUserKickedOutEvent
import io.agora.agoracore.core2.bean.FcrUserLeftEvent
import io.agora.agoracore.core2.bean.FcrUserLeftReason
import io.agora.agoracore.core2.control.api.FcrUserControl
import io.agora.agoracore.core2.control.observer.log.FcrLogUserObserver
import io.agora.agoracore.core2.http.FcrCoreRequestManager
import io.agora.agoracore.core2.http.FcrHttpService
import io.agora.agoracore.core2.http.FcrUserRepository
import io.agora.agoracore.core2.http.FcrUserService
import io.agora.agoracore.core2.http.bean.FcrDeleteFlexPropertiesReq
import io.agora.agoracore.core2.http.bean.FcrKickOutReq
import io.agora.agoracore.core2.http.bean.FcrUpdateFlexPropertiesReq
import io.agora.agoracore.core2.http.bean.FcrUpdateUserNameReq
import io.agora.agoracore.core2.http.bean.FcrUpdateUserRoleReq
import io.agora.agoracore.rte2.cmd.bean.AgoraUserKickOutType
import io.agora.agoracore.rte2.cmd.bean.AgoraUserUpdatedEvent
import io.agora.agoracore.rte2.cmd.manager.AgoraParseUserManager
import io.agora.agoracore.rte2.code.ErrorCodeModule
import io.agora.agoracore.rte2.observer.AgoraRteSceneObserver
import io.agora.agoracore.rte2.pub.api.AgoraRteScene
import io.agora.agoracore.rte2.pub.bean.AgoraBaseUserInfo
import io.agora.agoracore.rte2.pub.bean.AgoraRteRole
import io.agora.agoracore.rte2.pub.bean.AgoraRteUserEvent
import io.agora.agoracore.rte2.pub.bean.AgoraRteUserInfo
import io.agora.agoracore.rte2.pub.bean.AgoraRteUserListPropertiesDeletedEvent
import io.agora.agoracore.rte2.pub.bean.AgoraRteUserListPropertiesUpdatedEvent
import io.agora.agoracore.rte2.pub.bean.AgoraRteUserPageParams
import io.agora.agoracore.rte2.pub.bean.AgoraRteUserPageResponse
import io.agora.agoracore.rte2.pub.bean.AgoraRteUserPropertiesDeletedEvent
import io.agora.agoracore.rte2.pub.bean.AgoraRteUserPropertiesUpdatedEvent
import io.agora.agoracore.rte2.utils.AgoraPropertyData
import io.agora.agoracore.rte2.utils.AgoraRteUtils
import io.agora.agoracore.rte2.utils.AgoraUserAndStreamManager
import io.agora.core.common.error.AgoraRteError
import io.agora.core.common.http.app.HttpCallback
import io.agora.core.common.http.bean.HttpBaseRes
import io.agora.core.common.log.LogX
import io.agora.core.common.obs.FcrCallback

/**
 * Every request targets scene.sceneConfig.sceneId and the app id from AgoraRteUtils. scene is a
 * var, so reassigning it changes where later calls go, but the observer registered in init stays
 * attached to the scene object that existed at construction.
 */
class FcrUserControlImpl(var scene: AgoraRteScene) : FcrUserControl() {
    /**
     * Used as the log tag for the API-call messages and the valueTransform error log.
     */
    val TAG = "FcrUserControlImpl"

    /**
     * Added to this control's own observers in init. It therefore receives every onUserInfoUpdated
     * that the scene observer relays, and mirrors each modified user's role and name into the
     * local state.
     */
    internal val logObserver: FcrLogUserObserver = object : FcrLogUserObserver() {
        override fun onUserInfoUpdated(roomId: String, event: AgoraUserUpdatedEvent) {
            super.onUserInfoUpdated(roomId, event)
            // An empty modifiedUser list skips both the loop and the user-list refresh.
            if (event.modifiedUser.isNotEmpty()) {
                for (userInfo in event.modifiedUser) {
                    // The current local user object is patched as well as the getUser entry below.
                    // If both return the same object, it is simply assigned twice with the same
                    // values.
                    if (userInfo.userId == scene.getCurLocalUser()?.userId) {
                        scene.getCurLocalUser()?.role = userInfo.role
                        scene.getCurLocalUser()?.userName = userInfo.userName
                    }
                    scene.getUser(userInfo.userId)?.role = userInfo.role
                    scene.getUser(userInfo.userId)?.userName = userInfo.userName

                    // Each stream holds its own owner record. Without this, a stream would still
                    // show the user's old role and name.
                    scene.getStreamsByUserId(userInfo.userId)?.forEach {
                        it.owner.role = userInfo.role
                        it.owner.userName = userInfo.userName
                    }

                    // The shared user-and-stream registry is looked up by scene id. A missing
                    // registry or an unknown user makes the ?. chain skip the write.
                    AgoraUserAndStreamManager.getUserAndStream(scene.getSceneId())?.getUserInfoById(userInfo.userId)?.userName = userInfo.userName
                    AgoraUserAndStreamManager.getUserAndStream(scene.getSceneId())?.getUserInfoById(userInfo.userId)?.role    = userInfo.role
                }
                // Called once per event, after every modified user has been patched, rather than
                // once per user.
                scene.userData.updateUserListForMap()
            }
        }
    }

    /**
     * These getters delegate straight to the scene and keep nothing cached here.
     */
    override fun getLocalUser(): AgoraBaseUserInfo?{
        return scene.getCurLocalUser()
    }

    override fun getUsers(): Map<String, AgoraBaseUserInfo>{
        return scene.getUsers()
    }

    override fun getUserList(): List<AgoraBaseUserInfo>{
        return scene.getUserList()
    }

    override fun getUser(userId: String): AgoraBaseUserInfo?{
        return scene.getUser(userId)
    }

    override fun getAllUserCount(): Int {
        return scene.getAllUserCount()
    }

    /**
     * Paged fetch is delegated as is; the scene invokes the callback directly.
     */
    override fun fetchUserList(
        params: AgoraRteUserPageParams,
        callback: FcrCallback<AgoraRteUserPageResponse>
    ){
        scene.fetchUserList(params, callback)
    }

    override fun updateIncrementUserProperties(
        increment: Map<String, Int>,
        cause: Map<String, Any>?, userId: String, callback: FcrCallback<Any>?
    ){
        // Only increment is set, and properties keeps its default of null, so the request carries
        // counter increments alone.
        updateUserProperties(increment = increment, cause = cause, userId = userId, callback = callback)
    }

    override fun updateUserProperties(
        properties: Map<String, Any>,
        cause: Map<String, Any>?, userId: String, callback: FcrCallback<Any>?
    ){
        // increment is passed as null explicitly, so only the replacement properties are sent.
        updateUserProperties(increment = null, properties = properties, cause = cause, userId = userId, callback = callback)
    }

    /**
     * Shared body of both property updates. Called directly, both maps may be given together or
     * both left null, and the request is built from whatever is passed. Example: increment
     * {"score":1}, userId "u1" sends FcrUpdateFlexPropertiesReq({"score":1}, null, cause) for user
     * "u1" in this scene.
     */
    fun updateUserProperties(
        increment: Map<String, Int>? = null,
        properties: Map<String, Any>? = null,
        cause: Map<String, Any>?, userId: String, callback: FcrCallback<Any>?
    ) {
        LogX.iAPICallMessage(TAG, "updateUserProperties increment:$increment properties:$properties cause:$cause userId:$userId")
        val req = FcrUpdateFlexPropertiesReq(
            increment, properties, cause
        )
        val call = FcrCoreRequestManager.getService(FcrUserService::class.java).updateUserFlexProperties(AgoraRteUtils.getAppId(),
                scene.sceneConfig.sceneId, userId, req)
        // The call runs through exc with errors attributed to the Fcr_RoomUser module. On success
        // the whole HttpBaseRes is handed to the callback, unlike the role, kick and audio
        // methods, which pass only result?.data.
        FcrCoreRequestManager.exc(
            call,
            ErrorCodeModule.Fcr_RoomUser,
            object : HttpCallback<HttpBaseRes<Any>>() {
                override fun onSuccess(result: HttpBaseRes<Any>) {
                    callback?.onSuccess(result)
                }

                // Server error code, message and HTTP status are wrapped together in one
                // AgoraRteError. A null callback silently drops both outcomes.
                override fun onError(httpCode: Int, code: Int, message: String) {
                    callback?.onFailure(
                        AgoraRteError(code, message, httpCode)
                    )
                }
            })
    }

    /**
     * Same request pattern as the property update, but without an API-call log line. Success
     * delivers the whole response object.
     */
    override fun updateUserName(userId: String, userName: String, callback: FcrCallback<Any>?){
        val req = FcrUpdateUserNameReq(
            userName
        )
        val call = FcrCoreRequestManager.getService(FcrUserService::class.java).updateUserName(AgoraRteUtils.getAppId(),
                scene.sceneConfig.sceneId, userId, req)
        FcrCoreRequestManager.exc(
            call,
            ErrorCodeModule.Fcr_RoomUser,
            object : HttpCallback<HttpBaseRes<Any>>() {
                override fun onSuccess(result: HttpBaseRes<Any>) {
                    callback?.onSuccess(result)
                }

                override fun onError(httpCode: Int, code: Int, message: String) {
                    callback?.onFailure(
                        AgoraRteError(code, message, httpCode)
                    )
                }
            })
    }

    /**
     * keyPaths are sent as given. They do not get the "flexProps." prefix that
     * getUserPropertiesByKeyPath adds for local lookups.
     */
    override fun deleteUserProperties(
        userId: String, keyPaths: List<String>, cause: Map<String, Any>?, callback: FcrCallback<Any>?
    ){
        LogX.iAPICallMessage(TAG, "deleteUserProperties keyPaths:$keyPaths cause:$cause userId:$userId")
        val req = FcrDeleteFlexPropertiesReq(keyPaths, cause)
        val call = FcrCoreRequestManager.getService(FcrUserService::class.java).deleteUserFlexProperties(AgoraRteUtils.getAppId(),
                scene.sceneConfig.sceneId, userId, req)
        FcrCoreRequestManager.exc(
            call,
            ErrorCodeModule.Fcr_RoomUser,
            object : HttpCallback<HttpBaseRes<Any>>() {
                override fun onSuccess(result: HttpBaseRes<Any>) {
                    callback?.onSuccess(result)
                }

                override fun onError(httpCode: Int, code: Int, message: String) {
                    callback?.onFailure(
                        AgoraRteError(code, message, httpCode)
                    )
                }
            })
    }

    /**
     * Returns the local user's flexProps sub-map. It returns null when there is no local user, the
     * user has no properties, or flexProps is not a map.
     */
    override fun getUserProperties(): Map<String, Any?>? {
        var props: Map<String, Any?>? = null
        scene.getLocalUser()?.getLocalUserId()?.let {
            var tmpProperties = scene.getUserProperties(it)?.get("flexProps")
            if (tmpProperties is Map<*, *>) {
                // The cast does not check key or value types; only the Map check above guards it.
                props = tmpProperties as Map<String, Any?>?
            }
        }
        return props
    }

    /**
     * Same lookup as getUserProperties, but for any user id. Null results follow the same rules.
     */
    override fun getUserPropertiesByUserId(userId: String): Map<String, Any?>?{
        var props: Map<String, Any?>? = null
        scene.getUserProperties(userId)?.get("flexProps")?.let {
            if(it is Map<*, *>){
                props = it as Map<String, Any?>?
            }
        }
        return props
    }

    override fun getUserPropertiesByKeyPath(keyPath: String, userId: String): Any?{
        // keyPath is relative to flexProps. Example: "a.b" looks up "flexProps.a.b" for the given
        // user.
        return scene.getUserPropertiesByKeyPath("flexProps.$keyPath",userId)
    }

    /**
     * Example: userRole HOST builds FcrUpdateUserRoleReq(PARTICIPANT.value, HOST.value). Any other
     * role builds FcrUpdateUserRoleReq(null, userRole.value). Success passes only result?.data,
     * which may be null.
     */
    override fun updateRemoteUserRole(
        userId: String, userRole: AgoraRteRole, callback: FcrCallback<Any>?){
        val req = if (userRole == AgoraRteRole.HOST) {
            FcrUpdateUserRoleReq(
                AgoraRteRole.PARTICIPANT.value, userRole.value
            )
        } else {
            FcrUpdateUserRoleReq(
                null, userRole.value
            )
        }
        val call = FcrCoreRequestManager.getService(FcrUserService::class.java).updateUserRole(AgoraRteUtils.getAppId(),
                scene.sceneConfig.sceneId, userId, req)
        FcrCoreRequestManager.exc(
            call,
            ErrorCodeModule.Fcr_RoomUser,
            object : HttpCallback<HttpBaseRes<Any>>() {
                override fun onSuccess(result: HttpBaseRes<Any>?) {
                    callback?.onSuccess(result?.data)
                }

                override fun onError(httpCode: Int, code: Int, message: String) {
                    callback?.onFailure(
                        AgoraRteError(code, message, httpCode)
                    )
                }
            })
    }

    override fun revokeHost(callback: FcrCallback<Any>?){
        // Searches the locally known user list, so the result depends on the scene's cached users.
        // If several users are HOST, only the first match is revoked.
        var userId = getUserList().find { it.role == AgoraRteRole.HOST }?.userId
        // isEmpty is true for both null and "". When there is no host, the callback gets error -1
        // and no request is sent.
        if (TextUtils.isEmpty(userId)) {
            callback?.onFailure(AgoraRteError(-1, "no host user"))
            return
        }
        val req = FcrUpdateUserRoleReq(
            AgoraRteRole.HOST.value, AgoraRteRole.PARTICIPANT.value
        )
        // userId cannot be null here, because a null value would have returned early above.
        val call = FcrCoreRequestManager.getService(FcrUserService::class.java).revokeUserRole(AgoraRteUtils.getAppId(),
                scene.sceneConfig.sceneId, userId!!, req)
        FcrCoreRequestManager.exc(
            call,
            ErrorCodeModule.Fcr_RoomUser,
            object : HttpCallback<HttpBaseRes<Any>>() {
                override fun onSuccess(result: HttpBaseRes<Any>?) {
                    callback?.onSuccess(result?.data)
                }

                override fun onError(httpCode: Int, code: Int, message: String) {
                    callback?.onFailure(
                        AgoraRteError(code, message, httpCode)
                    )
                }
            })
    }

    /**
     * AgoraUserKickOutType.FOREVER sends FcrKickOutReq(-1); every other type sends
     * FcrKickOutReq(0). type.state is passed to the service separately. This call goes through
     * FcrHttpService, not FcrUserService.
     */
    override fun kickOut(userId: String, type: AgoraUserKickOutType, callback: FcrCallback<Any>?) {
        val req: FcrKickOutReq = if (type == AgoraUserKickOutType.FOREVER) {
            FcrKickOutReq(-1)
        } else {
            FcrKickOutReq(0)
        }
        val call = FcrCoreRequestManager.getService(FcrHttpService::class.java).kickOut(AgoraRteUtils.getAppId(),
                scene.sceneConfig.sceneId, userId, type.state, req)
        FcrCoreRequestManager.exc(
            call,
            ErrorCodeModule.Fcr_RoomUser,
            object : HttpCallback<HttpBaseRes<Any>>() {
                override fun onSuccess(result: HttpBaseRes<Any>?) {
                    callback?.onSuccess(result?.data)
                }

                override fun onError(httpCode: Int, code: Int, message: String) {
                    callback?.onFailure(
                        AgoraRteError(code, message, httpCode)
                    )
                }
            })
    }

    /**
     * Batch kick-outs are delegated to userRepository with the scene id. The callback is handed
     * over, and no response mapping happens here.
     */
    override fun kickOutByUserIds(userIds: ArrayList<String>, type: AgoraUserKickOutType, callback: FcrCallback<Any>?) {
        userRepository.kickOutByUserIds(scene.getSceneId(), userIds, type, callback)
    }

    override fun kickOutByUserRoles(userRoles: ArrayList<AgoraRteRole>, type: AgoraUserKickOutType, callback: FcrCallback<Any>?){
        userRepository.kickOutByUserRoles(scene.getSceneId(), userRoles, type, callback)
    }

    /**
     * Only the app, scene and user ids are sent, with no request body. Success delivers
     * result?.data.
     */
    override fun mergeAudioStream(userId: String, callback: FcrCallback<Any>?){
        val call = FcrCoreRequestManager.getService(FcrHttpService::class.java).mergeAudioStream(
        AgoraRteUtils.getAppId(),
        scene.sceneConfig.sceneId, userId)
        FcrCoreRequestManager.exc(
            call,
            ErrorCodeModule.Fcr_RoomUser,
            object : HttpCallback<HttpBaseRes<Any>>() {
                override fun onSuccess(result: HttpBaseRes<Any>?) {
                    callback?.onSuccess(result?.data)
                }

                override fun onError(httpCode: Int, code: Int, message: String) {
                    callback?.onFailure(
                        AgoraRteError(code, message, httpCode)
                    )
                }
            })
    }

    /**
     * Mirrors mergeAudioStream, but calls splitAudioStream on the same service.
     */
    override fun splitAudioStream(userId: String, callback: FcrCallback<Any>?){
        val call = FcrCoreRequestManager.getService(FcrHttpService::class.java).splitAudioStream(
        AgoraRteUtils.getAppId(),
        scene.sceneConfig.sceneId, userId)
        FcrCoreRequestManager.exc(
            call,
            ErrorCodeModule.Fcr_RoomUser,
            object : HttpCallback<HttpBaseRes<Any>>() {
                override fun onSuccess(result: HttpBaseRes<Any>?) {
                    callback?.onSuccess(result?.data)
                }

                override fun onError(httpCode: Int, code: Int, message: String) {
                    callback?.onFailure(
                        AgoraRteError(code, message, httpCode)
                    )
                }
            })
    }


    /**
     * Maps a leave cause to a reason. A "cmd" value equal to Int 5 or String "5" gives KICKOUT. A
     * null map, any other value or an exception gives LEAVEROOM. Example: {"cmd":5} gives KICKOUT,
     * while {"cmd":5.0} gives LEAVEROOM, because a Double never equals an Int.
     */
    private fun valueTransform(map: Map<String, Any>?): FcrUserLeftReason {
        try {
            map?.let {
                if (map["cmd"] == 5 || map["cmd"] == "5") {
                    return FcrUserLeftReason.KICKOUT
                }
            }
        } catch (e: Exception) {
            // An error here is only logged, and the method falls through to LEAVEROOM.
            LogX.e(TAG, "valueTransform error:" + e.message)
        }
        return FcrUserLeftReason.LEAVEROOM
    }

    override fun release() {
        // super.release runs first, then logObserver is detached, so later relayed user-info
        // updates no longer patch cached users.
        super.release()
        removeObserver(logObserver)
    }

    /**
     * Declared before init and initialized in declaration order, so it already exists before any
     * observer callback can run.
     */
    private val userRepository: FcrUserRepository = FcrUserRepository()

    /**
     * Must stay below the logObserver declaration. Property initializers and init blocks run top
     * to bottom, so moving this block up would register logObserver while it is still null.
     */
    init {
        addObserver(logObserver)
        // Translates scene user events into this control's event types and relays them to this
        // control's observers.
        scene.addObserver(object : AgoraRteSceneObserver {

            @Deprecated("接口不会再下发这种结构，有的话，让接口改")
            override fun onUserListPropertiesDeleted(event: AgoraRteUserListPropertiesDeletedEvent, sceneId: String) {
                // Only calls super; this event is never relayed to this control's observers.
                super.onUserListPropertiesDeleted(event, sceneId)
            }

            @Deprecated("接口不会再下发这种结构，有的话，让接口改")
            override fun onUserListPropertiesUpdated(event: AgoraRteUserListPropertiesUpdatedEvent, sceneId: String) {
                // Only calls super; this event is never relayed to this control's observers.
                super.onUserListPropertiesUpdated(event, sceneId)
            }

            override fun onRemoteUsersJoined(
                events: List<AgoraRteUserEvent>,
                sceneId: String
            ) {
                super.onRemoteUsersJoined(events, sceneId)
                // Only events whose modifiedUser is an AgoraRteUserInfo are wrapped, and others
                // are dropped. The joined list is built once and shared by every observer, and
                // observers are still called with an empty list if nothing matched.
                events.map { it.modifiedUser }.filterIsInstance<AgoraRteUserInfo>().run {
                    this.map { FcrUserJoinedEvent(it) }.let { joinedEvents ->
                        forEachObserver {
                            it.onRemoteUsersJoined(sceneId, joinedEvents)
                        }
                    }
                }
            }

            override fun onRemoteUsersLeft(
                events: List<AgoraRteUserEvent>,
                sceneId: String
            ) {
                super.onRemoteUsersLeft(events, sceneId)
                events.run {
                    // transactionEvents runs inside the loop, so each observer receives its own
                    // freshly built leave list.
                    forEachObserver {
                        it.onRemoteUsersLeft(sceneId, transactionEvents(events))
                    }
                }
            }

            override fun onUserInfoUpdated(roomId: String, event: AgoraUserUpdatedEvent) {
                super.onUserInfoUpdated(roomId, event)
                // Relayed unchanged. logObserver is one of these observers, so this is the path by
                // which cached names and roles get updated.
                forEachObserver {
                    it.onUserInfoUpdated(roomId, event)
                }
            }

            override fun onUserPropertiesUpdated(
                event: AgoraRteUserPropertiesUpdatedEvent,
                sceneId: String
            ) {
                super.onUserPropertiesUpdated(event, sceneId)
                // only changes caused by command 8 are forwarded, reduced to their flex properties
                if (event.causeCMD == AgoraPropertyData.TYPE_FLEX_PROPS_CHANGED) {
                    // The event object itself is changed, not a copy. A null changedProperties
                    // stays null, and observers are still notified. Events with any other causeCMD
                    // are not forwarded.
                    event.changedProperties?.run {
                        event.changedProperties = AgoraParseUserManager.getFlexProperties(this)
                    }
                    forEachObserver {
                        it.onUserPropertiesUpdated(sceneId, event)
                    }
                }
            }

            override fun onUserPropertiesDeleted(
                event: AgoraRteUserPropertiesDeletedEvent,
                sceneId: String
            ) {
                super.onUserPropertiesDeleted(event, sceneId)
                // Mirrors the update branch: only this cause is forwarded. changedKeyPaths is
                // reduced to flex key paths in place on the event before the event reaches
                // observers.
                if (event.causeCMD == AgoraPropertyData.TYPE_FLEX_PROPS_CHANGED) {
                    event.changedKeyPaths?.run {
                        event.changedKeyPaths = AgoraParseUserManager.getFlexKeyPath(this)
                    }
                    forEachObserver {
                        it.onUserPropertiesDeleted(sceneId, event)
                    }
                }
            }

            override fun onUserKickedOut(sceneId: String, userInfo: AgoraRteUserInfo, type: AgoraUserKickOutType) {
                super.onUserKickedOut(sceneId, userInfo, type)
                // Only a kick-out of the local user is acted on. Kick-outs of remote users are not
                // relayed to observers.
                if(scene.getCurLocalUser()?.userId == userInfo.userId){
                    // leave is called before observers are notified, so their handlers run after
                    // the scene has been asked to leave.
                    scene.leave()
                    forEachObserver {
                        it.onLocalUserKickedOut(sceneId, FcrUserKickedOutEvent(type))
                    }
                }
            }
        })
    }

    /**
     * Builds leave events, skipping any whose modifiedUser is not an AgoraRteUserInfo. The reason
     * comes from valueTransform on the cause, or is LEAVEROOM when the cause is null. Example:
     * cause {"cmd":"5"} gives KICKOUT, and cause null gives LEAVEROOM.
     */
    internal fun transactionEvents(events: List<AgoraRteUserEvent>): List<FcrUserLeftEvent> {
        val result = mutableListOf<FcrUserLeftEvent>()
        events.forEach {
            (it.modifiedUser as? AgoraRteUserInfo)?.let { info ->
                result.add(FcrUserLeftEvent(info, it.operatorUser, it.cause?.run { valueTransform(it.cause) } ?: FcrUserLeftReason.LEAVEROOM))
            }
        }
        return result
    }
}
