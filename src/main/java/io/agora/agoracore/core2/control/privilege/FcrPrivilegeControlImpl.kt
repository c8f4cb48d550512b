/*
 * Caches the room's security settings and the local user's permissions, answers queries from those
 * caches, and sends HTTP requests that change room privileges. Security data comes from the scene
 * properties under "security", and permissions come from the local user's properties under
 * permission.list. In both cases the value is turned back into JSON and handed to a parser. init
 * registers the scene observer and fills both caches; release removes the observer. When a scene
 * or user property update carries a matching cmd, the cache is rebuilt and then observers get one
 * event per changed item. The HTTP setters write nothing to the caches, and each cache has its own
 * lock.
 */
package io.agora.agoracore.core2.control.privilege

import io.agora.agoracore.core2.bean.FcrLineType
import io.agora.agoracore.core2.bean.FcrTargetUserType
import io.agora.agoracore.core2.control.observer.log.FcrLogPrivilegeObserver
import io.agora.agoracore.core2.http.FcrCoreRequestManager
import io.agora.agoracore.rte2.cmd.bean.AgoraUserKickOutType
import io.agora.agoracore.rte2.cmd.bean.AgoraUserUpdatedEvent
import io.agora.agoracore.rte2.code.ErrorCodeModule
import io.agora.agoracore.rte2.internal.bean.AgoraRtcNetworkStats
import io.agora.agoracore.rte2.internal.bean.AgoraRteMessage
import io.agora.agoracore.rte2.observer.AgoraRteSceneObserver
import io.agora.agoracore.rte2.pub.api.AgoraRteScene
import io.agora.agoracore.rte2.pub.bean.AgoraBaseUserInfo
import io.agora.agoracore.rte2.pub.bean.AgoraRteLocalAudioStats
import io.agora.agoracore.rte2.pub.bean.AgoraRteLocalVideoStats
import io.agora.agoracore.rte2.pub.bean.AgoraRteRemoteAudioStats
import io.agora.agoracore.rte2.pub.bean.AgoraRteRemoteVideoStats
import io.agora.agoracore.rte2.pub.bean.AgoraRteScenePropertiesDeletedEvent
import io.agora.agoracore.rte2.pub.bean.AgoraRteScenePropertiesUpdatedEvent
import io.agora.agoracore.rte2.pub.bean.AgoraRteStreamEvent
import io.agora.agoracore.rte2.pub.bean.AgoraRteUserEvent
import io.agora.agoracore.rte2.pub.bean.AgoraRteUserInfo
import io.agora.agoracore.rte2.pub.bean.AgoraRteUserListPropertiesDeletedEvent
import io.agora.agoracore.rte2.pub.bean.AgoraRteUserListPropertiesUpdatedEvent
import io.agora.agoracore.rte2.pub.bean.AgoraRteUserPropertiesDeletedEvent
import io.agora.agoracore.rte2.pub.bean.AgoraRteUserPropertiesUpdatedEvent
import io.agora.agoracore.rte2.utils.AgoraRteUtils
import io.agora.core.common.error.AgoraRteError
import io.agora.core.common.http.app.HttpCallback
import io.agora.core.common.http.bean.HttpBaseRes
import io.agora.core.common.log.LogX
import io.agora.core.common.obs.FcrCallback
import io.agora.core.common.utils.GsonUtil

/**
 * scene supplies the properties, the local user and the scene id sent with every request.
 * securityParser builds typed security data from JSON. permissionParser parses permission lists,
 * splits action keys into module and action, maps items to FcrPermissionAction and pulls the add
 * and remove lists out of an event cause.
 */
internal class FcrPrivilegeControlImpl(
    private val scene: AgoraRteScene,
    private val securityParser: FcrPrivilegeSecurityParser,
    private val permissionParser: FcrPrivilegePermissionParser
) : FcrPrivilegeControl() {

    companion object {
        private const val TAG = "FcrPrivilegeControlImpl"

        /**
         * Top-level key in the scene properties whose value holds every security setting, keyed by
         * action.
         */
        private const val KEY_SECURITY = "security"
        /**
         * Key in the local user's properties whose value must be a Map; the permission list sits
         * inside it under KEY_LIST.
         */
        private const val KEY_PERMISSION = "permission"

        private const val KEY_LIST = "list"
    }

    /**
     * Null until a scene with a "security" entry has been read. updateAllSecurity assigns
     * unconditionally, so a later read without that entry sets it back to null.
     */
    private var securityData: FcrPrivilegeSecurityData? = null

    /**
     * Null until permission.list is found. Unlike securityData, it keeps its previous value when a
     * later read finds no list, because the assignment sits inside the let chain.
     */
    private var permissionData: List<FcrPrivilegePermission>? = null

    /**
     * Guards only securityData. Observer notification runs outside this lock.
     */
    private val securityDataLock = Object()

    /**
     * Guards only permissionData, so permission rebuilds and security reads never wait on each
     * other.
     */
    private val permissionDataLock = Object()

    /**
     * The log observer joins the base class's listener set, so it receives every event sent
     * through forEachObserver. Both caches are filled once here; after that they change only
     * through sceneObserver.
     */
    override fun init() {
        scene.addObserver(sceneObserver)
        addObserver(FcrLogPrivilegeObserver())
        updateAllPrivilege()
    }

    /**
     * Base-class cleanup runs first, then scene events stop arriving. The cached data is left in
     * place.
     */
    override fun release() {
        super.release()
        scene.removeObserver(sceneObserver)
    }

    /**
     * Looks up action.key exactly as written, which is case-sensitive, whereas getAllSecurityInfo
     * matches keys ignoring case. Returns null when no data has been read, when the key is
     * missing, or when the lookup or conversion throws; a thrown exception is logged.
     */
    override fun getSecurityInfo(action: FcrSecurityAction): FcrSecurityInfo? {
        try {
            synchronized(securityDataLock) {
                // The local copy shadows the field so the rest of the block works on one non-null
                // snapshot.
                val securityData = securityData ?: return null
                val securityInfo = securityData.securityInfo[action.key]
                return if (securityInfo != null) {
                    convertToSecurityInfo(action, securityInfo)
                } else null
            }
        } catch (e: Exception) {
            LogX.e(TAG, "get security info error", e)
        }
        return null
    }

    /**
     * Walks every entry of the cached map and picks the enum constant whose key equals the entry
     * key, ignoring case. Entries with no matching constant are dropped, so a map holding two
     * known keys and one unknown key yields two items. Returns an empty list when no data exists.
     */
    override fun getAllSecurityInfo(): List<FcrSecurityInfo> {
        synchronized(securityDataLock) {
            LogX.i(TAG, "get all security info")
            val securityInfo = securityData?.securityInfo ?: return emptyList()
            val list = mutableListOf<FcrSecurityInfo>()
            for ((k, v) in securityInfo) {
                val action = FcrSecurityAction.values().firstOrNull { it.key.equals(k, ignoreCase = true) }
                val info = if (action != null) convertToSecurityInfo(action, v) else null
                if (info != null) list.add(info)
            }
            return list
        }
    }

    /**
     * Splits the requested key into module and action, keeps the cached items whose module.key and
     * action.key both match, and converts them with enable set to true. Only the first match
     * counts. If there is no data, no match, or the first match converts to null, the result is
     * FcrPermissionInfo(false, null).
     */
    override fun getLocalUserPermissionInfo(action: FcrPermissionAction): FcrPermissionInfo {
        synchronized(permissionDataLock) {
            return permissionData
                ?.filter {
                    // The split is repeated for every cached item because it sits inside the
                    // filter lambda; its result does not depend on the item.
                    val (module, permissionAction) = permissionParser.parseModuleAndAction(action.key)
                    it.module.key == module && it.action.key == permissionAction
                }?.map { convertToPermissionInfo(it, true) }
                ?.firstOrNull() ?: FcrPermissionInfo(false, null)
        }
    }

    /**
     * Returns null, not an empty list, when no permission list has been read. Items the parser
     * cannot map to an action are left out.
     */
    override fun getAllLocalUserPermissionInfo(): List<FcrPermissionInfo>? {
        synchronized(permissionDataLock) {
            LogX.i(TAG, "get all local user permission info")
            return permissionData?.mapNotNull { convertToPermissionInfo(it, true) }
        }
    }

    /**
     * Sends enable as 0 or 1 along with the app id and the scene id.
     */
    override fun enableLockedRoom(
        enable: Boolean,
        targetRoles: Array<FcrTargetUserType>,
        callback: FcrCallback<HttpBaseRes<Any>>
    ) {
        LogX.i(TAG, "set locked room, enable:$enable roles:${targetRoles.joinToString(",")}")
        val call = FcrCoreRequestManager.getService(FcrPrivilegeHttpService::class.java)
            .enableLockedRoom(
                AgoraRteUtils.getAppId(), scene.sceneConfig.sceneId, enable.toInt()
            )
        // Every setter uses this bridge. A success passes the raw response on, and an error
        // becomes AgoraRteError carrying the server code, the message and the HTTP status, in that
        // order.
        FcrCoreRequestManager.exc(call, ErrorCodeModule.Fcr_RoomPrivilege, object : HttpCallback<HttpBaseRes<Any>>() {
            override fun onSuccess(result: HttpBaseRes<Any>?) {
                callback.onSuccess(result)
            }

            override fun onError(httpCode: Int, code: Int, message: String?) {
                callback.onFailure(AgoraRteError(code, message, httpCode))
            }
        })
    }

    /**
     * A single enable value drives both screen and board in the payload. For example, enable=false
     * sends screen=0 and board=0, while the path flag stays 1.
     */
    override fun allowShare(
        enable: Boolean,
        targetRoles: Array<FcrTargetUserType>,
        callback: FcrCallback<HttpBaseRes<Any>>
    ) {
        LogX.i(TAG, "set share, enable:$enable roles:${targetRoles.joinToString(",")}")
        val payload = FcrPrivilegeAllowShareReqBody.Payload(
            screen = enable.toInt(),
            board = FcrPrivilegeAllowShareReqBody.PayloadBoard(enable.toInt())
        )
        val call = FcrCoreRequestManager.getService(FcrPrivilegeHttpService::class.java)
            .allowShare(
                AgoraRteUtils.getAppId(), scene.sceneConfig.sceneId, true.toInt(),
                convertToAllowShareReqBody(targetRoles, payload)
            )
        FcrCoreRequestManager.exc(call, ErrorCodeModule.Fcr_RoomPrivilege, object : HttpCallback<HttpBaseRes<Any>>() {
            override fun onSuccess(result: HttpBaseRes<Any>?) {
                callback.onSuccess(result)
            }

            override fun onError(httpCode: Int, code: Int, message: String?) {
                callback.onFailure(AgoraRteError(code, message, httpCode))
            }
        })
    }

    override fun allowWriteBoard(
        enable: Boolean,
        targetRoles: Array<FcrTargetUserType>,
        callback: FcrCallback<HttpBaseRes<Any>>
    ) {
        LogX.i(TAG, "allow whiteboard, enable:$enable roles:${targetRoles.joinToString(",")}")
        // This reuses the allowShare endpoint with only board.write set, so the share flag is
        // left out of the body. As in allowShare, the path flag is fixed at 1 and the real value
        // is board.write.
        val payload = FcrPrivilegeAllowShareReqBody.Payload(
            board = FcrPrivilegeAllowShareReqBody.PayloadBoard(write = enable.toInt())
        )
        // The request is identical to allowShare's except for the payload built above.
        val call = FcrCoreRequestManager.getService(FcrPrivilegeHttpService::class.java)
            .allowShare(
                AgoraRteUtils.getAppId(), scene.sceneConfig.sceneId, true.toInt(),
                convertToAllowShareReqBody(targetRoles, payload)
            )
        FcrCoreRequestManager.exc(call, ErrorCodeModule.Fcr_RoomPrivilege, object : HttpCallback<HttpBaseRes<Any>>() {
            override fun onSuccess(result: HttpBaseRes<Any>?) {
                callback.onSuccess(result)
            }

            override fun onError(httpCode: Int, code: Int, message: String?) {
                callback.onFailure(AgoraRteError(code, message, httpCode))
            }
        })
    }

    /**
     * The caller's payload map is placed into the body unchanged next to the role values, and it
     * may be null. enable goes in the request as 0 or 1.
     */
    override fun allowSendChat(
        enable: Boolean,
        targetRoles: Array<FcrTargetUserType>,
        payload: Map<String, Any>?,
        callback: FcrCallback<HttpBaseRes<Any>>
    ) {
        LogX.i(
            TAG, "set allow send chat, enable:$enable roles:${targetRoles.joinToString(",")}"
        )
        val call = FcrCoreRequestManager.getService(FcrPrivilegeHttpService::class.java)
            .allowSendChat(
                appId = AgoraRteUtils.getAppId(),
                roomUUid = scene.sceneConfig.sceneId,
                enable = enable.toInt(),
                body = convertToAllowSendChatReqBody(targetRoles, payload)
            )
        FcrCoreRequestManager.exc(call, ErrorCodeModule.Fcr_RoomPrivilege, object : HttpCallback<HttpBaseRes<Any>>() {
            override fun onSuccess(result: HttpBaseRes<Any>?) {
                callback.onSuccess(result)
            }

            override fun onError(httpCode: Int, code: Int, message: String?) {
                callback.onFailure(AgoraRteError(code, message, httpCode))
            }
        })
    }

    /**
     * The body holds only the list of role wire values. The video, muted-join and user-name
     * setters below use the same shape against their own endpoints.
     */
    override fun allowStartAudio(
        enable: Boolean,
        targetRoles: Array<FcrTargetUserType>,
        callback: FcrCallback<HttpBaseRes<Any>>
    ) {
        LogX.i(TAG, "set allow audio, enable:$enable roles:${targetRoles.joinToString(",")}")
        val call = FcrCoreRequestManager.getService(FcrPrivilegeHttpService::class.java)
            .allowStartAudio(
                AgoraRteUtils.getAppId(), scene.sceneConfig.sceneId, enable.toInt(), convertToTargetRolesReq(targetRoles)
            )
        FcrCoreRequestManager.exc(call, ErrorCodeModule.Fcr_RoomPrivilege, object : HttpCallback<HttpBaseRes<Any>>() {
            override fun onSuccess(result: HttpBaseRes<Any>?) {
                callback.onSuccess(result)
            }

            override fun onError(httpCode: Int, code: Int, message: String?) {
                callback.onFailure(AgoraRteError(code, message, httpCode))
            }
        })
    }

    override fun allowStartVideo(
        enable: Boolean,
        targetRoles: Array<FcrTargetUserType>,
        callback: FcrCallback<HttpBaseRes<Any>>
    ) {
        LogX.i(TAG, "set allow video, enable:$enable roles:${targetRoles.joinToString(",")}")
        val call = FcrCoreRequestManager.getService(FcrPrivilegeHttpService::class.java)
            .allowStartVideo(
                AgoraRteUtils.getAppId(), scene.sceneConfig.sceneId, enable.toInt(), convertToTargetRolesReq(targetRoles)
            )
        FcrCoreRequestManager.exc(call, ErrorCodeModule.Fcr_RoomPrivilege, object : HttpCallback<HttpBaseRes<Any>>() {
            override fun onSuccess(result: HttpBaseRes<Any>?) {
                callback.onSuccess(result)
            }

            override fun onError(httpCode: Int, code: Int, message: String?) {
                callback.onFailure(AgoraRteError(code, message, httpCode))
            }
        })
    }

    override fun allowJoinWithMutedAudio(
        enable: Boolean,
        targetRoles: Array<FcrTargetUserType>,
        callback: FcrCallback<HttpBaseRes<Any>>
    ) {
        LogX.i(
            TAG, "set allow join with mute audio, enable:$enable roles:${targetRoles.joinToString(",")}"
        )
        val call = FcrCoreRequestManager.getService(FcrPrivilegeHttpService::class.java)
            .allowJoinWithMuteAudio(
                appId = AgoraRteUtils.getAppId(),
                roomUuid = scene.sceneConfig.sceneId,
                enable = enable.toInt(),
                body = convertToTargetRolesReq(targetRoles)
            )
        FcrCoreRequestManager.exc(call, ErrorCodeModule.Fcr_RoomPrivilege, object : HttpCallback<HttpBaseRes<Any>>() {
            override fun onSuccess(result: HttpBaseRes<Any>?) {
                callback.onSuccess(result)
            }

            override fun onError(httpCode: Int, code: Int, message: String?) {
                callback.onFailure(AgoraRteError(code, message, httpCode))
            }
        })
    }

    /**
     * When lineType is given, the payload becomes {"lineType": value}. When it is null, the body's
     * payload is null as well.
     */
    override fun allowWatermark(
        enable: Boolean,
        targetRoles: Array<FcrTargetUserType>,
        lineType: FcrLineType?,
        callback: FcrCallback<HttpBaseRes<Any>>
    ) {
        LogX.i(
            TAG, "allowWatermark enable:$enable lineType:$lineType roles:${targetRoles.joinToString(",")}"
        )
        val call = FcrCoreRequestManager.getService(FcrPrivilegeHttpService::class.java)
            .allowWatermark(
                appId = AgoraRteUtils.getAppId(),
                roomUuid = scene.sceneConfig.sceneId,
                enable = enable.toInt(),
                body = convertToAllowReqBody(targetRoles, lineType?.let { mapOf("lineType" to it.value) })
            )
        FcrCoreRequestManager.exc(call, ErrorCodeModule.Fcr_RoomPrivilege, object : HttpCallback<HttpBaseRes<Any>>() {
            override fun onSuccess(result: HttpBaseRes<Any>?) {
                callback.onSuccess(result)
            }

            override fun onError(httpCode: Int, code: Int, message: String?) {
                callback.onFailure(AgoraRteError(code, message, httpCode))
            }
        })
    }

    /**
     * Same request shape as allowStartAudio, but the flag parameter here is named enabled, and no
     * log line is written.
     */
    override fun allowChangeUserName(
        enable: Boolean,
        targetRoles: Array<FcrTargetUserType>,
        callback: FcrCallback<HttpBaseRes<Any>>
    ) {
        val call = FcrCoreRequestManager.getService(FcrPrivilegeHttpService::class.java)
            .allowChangeUserName(
                appId = AgoraRteUtils.getAppId(),
                roomUUid = scene.sceneConfig.sceneId,
                enabled = enable.toInt(),
                body = convertToTargetRolesReq(targetRoles)
            )
        FcrCoreRequestManager.exc(call, ErrorCodeModule.Fcr_RoomPrivilege, object : HttpCallback<HttpBaseRes<Any>>() {
            override fun onSuccess(result: HttpBaseRes<Any>?) {
                callback.onSuccess(result)
            }

            override fun onError(httpCode: Int, code: Int, message: String?) {
                callback.onFailure(AgoraRteError(code, message, httpCode))
            }
        })
    }

    /**
     * Maps each role to its wire value and keeps the caller's order. An empty array sends an empty
     * list.
     */
    private fun convertToTargetRolesReq(targetRoles: Array<FcrTargetUserType>): FcrPrivilegeTargetRolesReq {
        return FcrPrivilegeTargetRolesReq(targetRoles = targetRoles.map { it.value })
    }

    /**
     * payload defaults to null, so callers that only send roles may omit it.
     */
    private fun convertToAllowReqBody(
        targetRoles: Array<FcrTargetUserType>,
        payload: Map<String, Any>? = null
    ): FcrPrivilegeAllowReqBody {
        return FcrPrivilegeAllowReqBody(targetRoles.map { it.value }, payload)
    }

    private fun convertToAllowShareReqBody(
        targetRoles: Array<FcrTargetUserType>,
        payload: FcrPrivilegeAllowShareReqBody.Payload
    ): FcrPrivilegeAllowShareReqBody {
        return FcrPrivilegeAllowShareReqBody(targetRoles.map { it.value }, payload)
    }

    private fun convertToAllowSendChatReqBody(
        targetRoles: Array<FcrTargetUserType>,
        payload: Map<String, Any>?
    ): FcrPrivilegeAllowSendChatReqBody {
        return FcrPrivilegeAllowSendChatReqBody(
            targetRoles = targetRoles.map { it.value }, payload = payload
        )
    }

    /**
     * Returns null and logs when the parser cannot map the item's module and action to an
     * FcrPermissionAction. enable is whatever the caller passes: true for current and added items,
     * false for deleted ones. params and roles are copied straight from the item.
     */
    private fun convertToPermissionInfo(item: FcrPrivilegePermission, enable: Boolean): FcrPermissionInfo? {
        val action = permissionParser.convertToPermissionAction(item)
        if (action == null) {
            LogX.e(TAG, "convert to permission action is null, module:${item.module}, action${item.action}")
            return null
        }
        return FcrPermissionInfo(
            enable, FcrPermission(action, item.params, item.roles)
        )
    }

    /**
     * Pairs the converted security info with the operator and the cause of the scene update that
     * produced it.
     */
    private fun convertToSecurityInfoUpdatedEvent(
        securityInfo: FcrPrivilegeSecurityInfo,
        action: FcrSecurityAction,
        operatorUser: AgoraBaseUserInfo?,
        cause: Map<String, Any>?
    ): FcrSecurityInfoUpdatedEvent {
        return FcrSecurityInfoUpdatedEvent(
            securityInfo = convertToSecurityInfo(action, securityInfo), operatorUser, cause
        )
    }

    /**
     * The event list has zero or one entries. When conversion fails, observers still receive an
     * added event, but its list is empty.
     */
    private fun convertToPermissionInfoAddedEvent(
        permissionInfo: FcrPrivilegePermission,
        operatorUser: AgoraBaseUserInfo?,
        cause: Map<String, Any>?
    ): FcrPermissionInfoAddedEvent {
        return FcrPermissionInfoAddedEvent(
            convertToPermissionInfo(permissionInfo, true)?.let { arrayListOf(it) } ?: emptyList(),
            operatorUser,
            cause
        )
    }

    /**
     * Mirrors the added event, except that the item is built with enable set to false.
     */
    private fun convertToPermissionInfoDeletedEvent(
        permissionInfo: FcrPrivilegePermission,
        operatorUser: AgoraBaseUserInfo?,
        cause: Map<String, Any>?
    ): FcrPermissionInfoDeletedEvent {
        return FcrPermissionInfoDeletedEvent(
            convertToPermissionInfo(permissionInfo, false)?.let { arrayListOf(it) } ?: emptyList(),
            operatorUser,
            cause
        )
    }

    /**
     * The server flag is read through Int.toBoolean, so 0 becomes false and 1 becomes true. Target
     * roles are converted through FcrTargetUserType.from, and the payload is passed through
     * unchanged.
     */
    private fun convertToSecurityInfo(action: FcrSecurityAction, attribute: FcrPrivilegeSecurityInfo): FcrSecurityInfo {
        return FcrSecurityInfo(
            attribute.enable.toBoolean(),
            FcrSecurity(action, FcrTargetUserType.from(attribute.targetRoles), attribute.payload)
        )
    }

    /**
     * Security is read first, then permissions. Each read takes only its own lock, so the two
     * snapshots are not updated atomically together.
     */
    private fun updateAllPrivilege() {
        updateAllSecurity()
        updateAllPermission()
    }

    /**
     * Replaces the whole snapshot with a fresh read of the current scene properties, not with the
     * changed subset.
     */
    private fun updateAllSecurity() {
        synchronized(securityDataLock) {
            securityData = convertToPrivilegeSecurityData(scene.getSceneProperties())
        }
    }

    /**
     * Serialises the value under "security" with Gson and lets securityParser build typed data
     * from that JSON. Returns null when the map is null or has no such key. It handles both the
     * full scene properties and the changedProperties of an update.
     */
    private fun convertToPrivilegeSecurityData(mapData: Map<String, Any?>?): FcrPrivilegeSecurityData? {
        return mapData?.get(KEY_SECURITY)?.let {
            val securityStr = GsonUtil.toJson(it)
            securityParser.parseSecurityInfo(securityStr)
        }
    }

    /**
     * Follows userProperties["permission"]["list"]. The safe cast skips a permission value that is
     * not a Map. If any step is missing, nothing is assigned and the old list stays.
     */
    private fun updateAllPermission() {
        synchronized(permissionDataLock) {
            scene.getLocalUser()?.userInfo?.userProperties
                ?.let { it[KEY_PERMISSION] as? Map<*, *> }
                ?.let { it[KEY_LIST] }
                ?.let {
                    val permissionStr = GsonUtil.toJson(it)
                    permissionData = permissionParser.parsePermissions(permissionStr)
                }
        }
    }

    /**
     * Any cmd that FcrPrivilegeSecurityCmd.fromValue recognises counts as a security change. An
     * unrecognised cmd gives null and therefore false.
     */
    private fun hasSecurityChanged(cmd: Int): Boolean {
        return FcrPrivilegeSecurityCmd.fromValue(cmd) != null
    }

    /**
     * Only the single PERMISSION_CHANGED value counts, unlike the security check, which accepts
     * several commands.
     */
    private fun hasPermissionChanged(cmd: Int): Boolean {
        return cmd == FcrPrivilegePermissionCmd.PERMISSION_CHANGED.value
    }

    /**
     * Copies only userId, userName, role and connectorType into a new AgoraBaseUserInfo, which
     * every event then carries. A null input gives null.
     */
    private fun convertToFcrUserInfo(userInfo: AgoraBaseUserInfo?): AgoraBaseUserInfo? {
        if (userInfo == null) return null
        return AgoraBaseUserInfo(
            userInfo.userId, userInfo.userName, userInfo.role, userInfo.connectorType
        )
    }

    /**
     * Parses only the changed properties, not the full cache. Each changed entry whose key matches
     * an action, ignoring case, sends one event to every observer, and unknown keys are skipped
     * without a log. For example, a change touching two known actions calls each observer twice.
     */
    private fun notifySecurityInfoUpdated(
        changedData: Map<String, Any?>?, operatorUser: AgoraBaseUserInfo?, cause: Map<String, Any>?
    ) {
        val data = convertToPrivilegeSecurityData(changedData)
        if (data == null) {
            LogX.w(TAG, "security change data is empty")
            return
        }
        data.securityInfo.forEach { (k, v) ->
            val action = FcrSecurityAction.values().firstOrNull { it.key.equals(k, ignoreCase = true) }
            action?.let {
                forEachObserver {
                    it.onSecurityInfoUpdated(
                        scene.sceneConfig.sceneId, convertToSecurityInfoUpdatedEvent(v, action, operatorUser, cause)
                    )
                }
            }
        }
    }

    /**
     * Takes the add and remove lists from the event cause rather than comparing against the cache.
     * Each parsed item sends one event per observer. All added events go out before any deleted
     * event, and a null list from the parser produces no events of that kind.
     */
    private fun notifyPermissionInfoUpdated(operatorUser: AgoraBaseUserInfo?, cause: Map<String, Any>?) {
        permissionParser.getAddPermissions(cause)?.let {
            permissionParser.parsePermissions(GsonUtil.toJson(it))
        }?.forEach { info ->
            forEachObserver {
                it.onLocalUserPermissionInfoAdded(
                    scene.sceneConfig.sceneId, convertToPermissionInfoAddedEvent(info, operatorUser, cause)
                )
            }
        }
        permissionParser.getRemovePermissions(cause)?.let {
            permissionParser.parsePermissions(GsonUtil.toJson(it))
        }?.forEach {
            forEachObserver { observer ->
                observer.onLocalUserPermissionInfoDeleted(
                    scene.sceneConfig.sceneId, convertToPermissionInfoDeletedEvent(it, operatorUser, cause)
                )
            }
        }
    }

    // The server encodes flags as 0/1
    private fun Int.toBoolean(): Boolean {
        // Any nonzero value counts as true, not only 1.
        return this != 0
    }

    /**
     * Always yields exactly 0 or 1, which is the form every setter sends on the request.
     */
    private fun Boolean.toInt(): Int {
        return if (this) 1 else 0
    }

    /**
     * Built during construction, so it already exists when init registers it. Only the two
     * property callbacks below act on privilege data.
     */
    private val sceneObserver = object : AgoraRteSceneObserver {
        override fun onScenePropertiesUpdated(
            sceneId: String,
            event: AgoraRteScenePropertiesUpdatedEvent,
            lastSceneProperties: Map<String, Any?>?
        ) {
            // The interface default runs first in every override here.
            super.onScenePropertiesUpdated(sceneId, event, lastSceneProperties)
            // Property updates from other commands return early and leave the security cache
            // untouched.
            if (!hasSecurityChanged(event.causeCMD)) return
            val securityInfo = event.changedProperties
            LogX.i(TAG, "on security properties updated:${GsonUtil.toJson(securityInfo)}")
            // The full cache is rebuilt before observers are told, so a listener that calls
            // getSecurityInfo inside its callback already sees the new values.
            updateAllSecurity()
            notifySecurityInfoUpdated(securityInfo, convertToFcrUserInfo(event.operatorUser), event.cause)
        }

        // Rebuilds from the local user's properties whenever the cmd matches, then reports the
        // added and removed lists taken from event.cause.
        override fun onUserPropertiesUpdated(event: AgoraRteUserPropertiesUpdatedEvent, sceneId: String) {
            super.onUserPropertiesUpdated(event, sceneId)
            if (!hasPermissionChanged(event.causeCMD)) return
            LogX.i(TAG, "on permission properties updated:${GsonUtil.toJson(event.cause)}")
            // The cache is refreshed before the events go out, for the same reason as the security
            // path.
            updateAllPermission()
            notifyPermissionInfoUpdated(convertToFcrUserInfo(event.operatorUser), event.cause)
        }

        // This override and all that follow only call the interface default and change no
        // privilege state.
        override fun onLocalAudioStatsUpdated(sceneId: String, userId: String, stats: AgoraRteLocalAudioStats) {
            super.onLocalAudioStatsUpdated(sceneId, userId, stats)
        }

        override fun onLocalVideoStatsUpdated(sceneId: String, userId: String, stats: AgoraRteLocalVideoStats) {
            super.onLocalVideoStatsUpdated(sceneId, userId, stats)
        }

        override fun onNetworkQualityUpdated(sceneId: String, txQuality: Int, rxQuality: Int, userId: String) {
            super.onNetworkQualityUpdated(sceneId, txQuality, rxQuality, userId)
        }

        override fun onNetworkStatsUpdated(stats: AgoraRtcNetworkStats, sceneId: String) {
            super.onNetworkStatsUpdated(stats, sceneId)
        }

        override fun onRemoteAudioStatsUpdated(sceneId: String, userId: String, stats: AgoraRteRemoteAudioStats) {
            super.onRemoteAudioStatsUpdated(sceneId, userId, stats)
        }

        override fun onRemoteVideoStatsUpdated(sceneId: String, userId: String, stats: AgoraRteRemoteVideoStats) {
            super.onRemoteVideoStatsUpdated(sceneId, userId, stats)
        }

        override fun onJoinSceneSuccess(sceneId: String) {
            super.onJoinSceneSuccess(sceneId)
        }

        override fun onJoinSceneFailure(e: AgoraRteError, sceneId: String) {
            super.onJoinSceneFailure(e, sceneId)
        }

        override fun onUserKickedOut(sceneId: String, info: AgoraRteUserInfo, type: AgoraUserKickOutType) {
            super.onUserKickedOut(sceneId, info, type)
        }

        override fun onRemoteUsersJoined(list: List<AgoraRteUserEvent>, sceneId: String) {
            super.onRemoteUsersJoined(list, sceneId)
        }

        override fun onRemoteUsersLeft(list: List<AgoraRteUserEvent>, sceneId: String) {
            super.onRemoteUsersLeft(list, sceneId)
        }

        override fun onSceneMessageReceived(message: AgoraRteMessage, sceneId: String) {
            super.onSceneMessageReceived(message, sceneId)
        }

        override fun onScenePropertiesDeleted(event: AgoraRteScenePropertiesDeletedEvent, sceneId: String) {
            super.onScenePropertiesDeleted(event, sceneId)
        }

        override fun onStreamsAdded(list: List<AgoraRteStreamEvent>, sceneId: String) {
            super.onStreamsAdded(list, sceneId)
        }

        override fun onStreamsRemoved(list: List<AgoraRteStreamEvent>, sceneId: String) {
            super.onStreamsRemoved(list, sceneId)
        }

        override fun onStreamsUpdated(list: List<AgoraRteStreamEvent>, sceneId: String) {
            super.onStreamsUpdated(list, sceneId)
        }

        override fun onUserInfoUpdated(sceneId: String, event: AgoraUserUpdatedEvent) {
            super.onUserInfoUpdated(sceneId, event)
        }

        @Deprecated("接口不会再下发这种结构，有的话，让接口改")
        override fun onUserListPropertiesDeleted(event: AgoraRteUserListPropertiesDeletedEvent, sceneId: String) {
            super.onUserListPropertiesDeleted(event, sceneId)
        }

        @Deprecated("接口不会再下发这种结构，有的话，让接口改")
        override fun onUserListPropertiesUpdated(event: AgoraRteUserListPropertiesUpdatedEvent, sceneId: String) {
            super.onUserListPropertiesUpdated(event, sceneId)
        }

        override fun onUserPropertiesDeleted(event: AgoraRteUserPropertiesDeletedEvent, sceneId: String) {
            super.onUserPropertiesDeleted(event, sceneId)
        }

        override fun onUsersUpdated(list: List<AgoraRteUserEvent>, sceneId: String) {
            super.onUsersUpdated(list, sceneId)
        }
    }

}
