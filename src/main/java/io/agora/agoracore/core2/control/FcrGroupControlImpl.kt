/*
 * Manages breakout groups for one room scene. Group reads come from the scene's "groups"/"details"
 * properties. Creating, renaming and deleting groups, and adding or removing users, are each sent
 * as one HTTP request through FcrCoreRequestManager with the app id and the scene id, and the
 * outcome goes to the caller's FcrCallback. getGroupList rebuilds a cache keyed by group id that
 * getGroupUserList reads, so user lookups reflect only the latest getGroupList call. Construction
 * registers a scene observer and a log observer, and release removes both.
 */
package io.agora.agoracore.core2.control

import com.google.gson.JsonSyntaxException
import io.agora.agoracore.core2.FcrCoreEngine
import io.agora.agoracore.core2.bean.FcrGroupCreateConfig
import io.agora.agoracore.core2.bean.FcrGroupInfo
import io.agora.agoracore.core2.bean.FcrGroupUpdateOptions
import io.agora.agoracore.core2.control.api.FcrGroupControl
import io.agora.agoracore.core2.control.api.FcrMainRoomControl
import io.agora.agoracore.core2.control.api.FcrMonitorControl
import io.agora.agoracore.core2.control.observer.log.FcrLogGroupObserver
import io.agora.agoracore.core2.http.FcrCoreRequestManager
import io.agora.agoracore.core2.http.FcrGroupService
import io.agora.agoracore.core2.http.bean.FcrAddGroupGroup
import io.agora.agoracore.core2.http.bean.FcrAddGroupReq
import io.agora.agoracore.core2.http.bean.FcrAddGroupUserInfo
import io.agora.agoracore.core2.http.bean.FcrGroupReq
import io.agora.agoracore.core2.http.bean.FcrGroupUpdateUsers
import io.agora.agoracore.core2.http.bean.FcrUpdateGroup
import io.agora.agoracore.core2.http.bean.FcrUpdateGroupReq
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
import io.agora.core.common.utils.CoroutinesHelper
import io.agora.core.common.utils.GsonUtil
import java.util.concurrent.ConcurrentHashMap

/**
 * coreEngine and monitor are only handed to the sub-room controls built by createSubRoomControl.
 * scene supplies the group properties, the observer hook and the scene id used in every request.
 */
class FcrGroupControlImpl(
    val coreEngine: FcrCoreEngine,
    val scene: AgoraRteScene,
    val monitor: FcrMonitorControl
): FcrGroupControl() {
    /**
     * Cache of groups by groupId, filled only by getGroupList. A later group with the same id
     * replaces an earlier one. A reader on another thread can see it empty or partly rebuilt while
     * getGroupList runs.
     */
    private val groupMap = ConcurrentHashMap<String, FcrGroupInfo>()

    private val logObserver: FcrLogGroupObserver by lazy { FcrLogGroupObserver() }
    /**
     * Created on first access in init and removed in release. It reacts only to property updates
     * whose causeCMD is TYPE_FLEX_PROPS_CHANGED.
     */
    private val sceneObserver: AgoraRteSceneObserver by lazy { object : AgoraRteSceneObserver {
        override fun onScenePropertiesUpdated(
            sceneId: String,
            event: AgoraRteScenePropertiesUpdatedEvent,
            lastSceneProperties: Map<String, Any?>?
        ) {
            super.onScenePropertiesUpdated(sceneId, event, lastSceneProperties)
            if (event.causeCMD == AgoraPropertyData.TYPE_FLEX_PROPS_CHANGED) {
                CoroutinesHelper.runMainThread {

                }
            }
        }
    }
    }
    init {
        scene.addObserver(sceneObserver)
        addObserver(logObserver)
    }

    override fun getGroupList(): List<FcrGroupInfo> {
        // The cache is cleared first so groups that no longer appear in the properties drop out.
        // If the properties are missing or malformed, the cache ends up empty and an empty list is
        // returned.
        groupMap.clear()
        val result = mutableListOf<FcrGroupInfo>()
        // Walks sceneProperties["groups"]["details"]. Each safe cast yields null when a level is
        // not a map. For example, if "groups" holds a string, the whole chain is null and no group
        // is read.
        val groupList = scene.getSceneProperties()?.get("groups")?.run {
            this as? Map<*, *> ?: return@run null
        }?.get("details")?.run {
            this as? Map<*, *> ?: return@run null
        }

        groupList?.entries?.forEach {
            // Each entry's value is written back to JSON and parsed as FcrGroupInfo, so only the
            // fields Gson can map from it are filled.
            val jsonString = GsonUtil.gson.toJson(it.value)
            // Only a JsonSyntaxException is caught; it is printed and that entry is skipped, so
            // one bad entry does not drop the others.
            val group = try {
                GsonUtil.gson.fromJson(
                    jsonString, FcrGroupInfo::class.java
                )
            } catch (exception: JsonSyntaxException) {
                exception.printStackTrace()
                null
            }
            if (group != null) {
                // The key of the details entry is not used; the cache key is the groupId parsed
                // from the value itself.
                groupMap[group.groupId] = group
                result.add(group)
            }
        }

        return result
    }

    /**
     * Reads only the cache from the last getGroupList, without consulting the scene. An unknown
     * groupId or a group with no users yields an empty list. Otherwise the order follows the
     * group's users list.
     */
    override fun getGroupUserList(groupId: String): List<String> {
        val result = mutableListOf<String>()
        val group = groupMap[groupId]
        group?.users?.forEach {
            result.add(it.userUuid)
        }

        return result
    }

    /**
     * Each config becomes one FcrAddGroupGroup carrying its name, a null second argument and one
     * FcrAddGroupUserInfo per user uuid. All configs are sent in a single request.
     */
    override fun addGroup(groups: List<FcrGroupCreateConfig>, callback: FcrCallback<Any>?) {
        val data: MutableList<FcrAddGroupGroup> = mutableListOf()
        groups.forEach { group ->
            val userList = mutableListOf<FcrAddGroupUserInfo>()
            group.userList.forEach { userList.add(FcrAddGroupUserInfo(userUuid = it)) }
            data.add(FcrAddGroupGroup(group.groupName, null, userList))
        }
        val params = FcrAddGroupReq(data)

        val call = FcrCoreRequestManager.getService(FcrGroupService::class.java)
            .addGroup(AgoraRteUtils.getAppId(), scene.sceneConfig.sceneId, params)

        // Success passes the response's data, or null when the response itself is null. Failure
        // wraps code, message and HTTP status into AgoraRteError. The cache is not touched here,
        // so getGroupList must be called again to see the change.
        FcrCoreRequestManager.exc(call, ErrorCodeModule.Fcr_RoomGroup, object : HttpCallback<HttpBaseRes<Any>>() {
            override fun onSuccess(result: HttpBaseRes<Any>?) {
                callback?.onSuccess(result?.data)
            }

            override fun onError(httpCode: Int, code: Int, message: String?) {
                callback?.onFailure(AgoraRteError(code, message, httpCode))
            }
        })
    }

    override fun updateGroups(
        groups: List<FcrGroupUpdateOptions>,
        callback: FcrCallback<Any>?
    ) {
        // Only id and name are sent for each group, all in one request. Callback handling is the
        // same as in addGroup.
        val data: MutableList<FcrUpdateGroup> = mutableListOf()
        groups.forEach {
            data.add(FcrUpdateGroup(it.groupId, it.groupName))
        }
        val params = FcrUpdateGroupReq(data)

        val call = FcrCoreRequestManager.getService(FcrGroupService::class.java)
            .updateGroups(AgoraRteUtils.getAppId(), scene.sceneConfig.sceneId, params)

        FcrCoreRequestManager.exc(call, ErrorCodeModule.Fcr_RoomGroup, object : HttpCallback<HttpBaseRes<Any>>() {
            override fun onSuccess(result: HttpBaseRes<Any>?) {
                callback?.onSuccess(result?.data)
            }

            override fun onError(httpCode: Int, code: Int, message: String?) {
                callback?.onFailure(AgoraRteError(code, message, httpCode))
            }
        })
    }

    override fun deleteGroups(groupIds: List<String>, callback: FcrCallback<Any>?) {
        // The ids go to the service as given, in one request, with no check against the cache.
        val call = FcrCoreRequestManager.getService(FcrGroupService::class.java)
            .deleteGroups(AgoraRteUtils.getAppId(), scene.sceneConfig.sceneId, groupIds)

        FcrCoreRequestManager.exc(call, ErrorCodeModule.Fcr_RoomGroup, object : HttpCallback<HttpBaseRes<Any>>() {
            override fun onSuccess(result: HttpBaseRes<Any>?) {
                callback?.onSuccess(result?.data)
            }

            override fun onError(httpCode: Int, code: Int, message: String?) {
                callback?.onFailure(AgoraRteError(code, message, httpCode))
            }
        })
    }

    override fun deleteAllGroups(callback: FcrCallback<Any>?) {
        // Takes no group ids; the request is scoped only by app id and scene id.
        val call = FcrCoreRequestManager.getService(FcrGroupService::class.java)
            .deleteAllGroup(AgoraRteUtils.getAppId(), scene.sceneConfig.sceneId)

        FcrCoreRequestManager.exc(call, ErrorCodeModule.Fcr_RoomGroup, object : HttpCallback<HttpBaseRes<Any>>() {
            override fun onSuccess(result: HttpBaseRes<Any>?) {
                callback?.onSuccess(result?.data)
            }

            override fun onError(httpCode: Int, code: Int, message: String?) {
                callback?.onFailure(AgoraRteError(code, message, httpCode))
            }
        })
    }

    override fun addUsers(
        userList: List<String>,
        groupId: String,
        callback: FcrCallback<Any>?
    ) {
        val data: MutableList<FcrGroupUpdateUsers> = mutableListOf()
        // addUsers and deleteUsers share the updateUsers endpoint. They differ only in which
        // argument of FcrGroupUpdateUsers holds the list: here the second, with the third null.
        data.add(FcrGroupUpdateUsers(groupId, userList, null))
        val params = FcrGroupReq(data)

        val call = FcrCoreRequestManager.getService(FcrGroupService::class.java)
            .updateUsers(AgoraRteUtils.getAppId(), scene.sceneConfig.sceneId, params)

        FcrCoreRequestManager.exc(call, ErrorCodeModule.Fcr_RoomGroup, object : HttpCallback<HttpBaseRes<Any>>() {
            override fun onSuccess(result: HttpBaseRes<Any>?) {
                callback?.onSuccess(result?.data)
            }

            override fun onError(httpCode: Int, code: Int, message: String?) {
                callback?.onFailure(AgoraRteError(code, message, httpCode))
            }
        })
    }

    override fun deleteUsers(
        userList: List<String>,
        groupId: String,
        callback: FcrCallback<Any>?
    ) {
        val data: MutableList<FcrGroupUpdateUsers> = mutableListOf()
        // The list goes in the third argument and the second is null, the reverse of addUsers.
        data.add(FcrGroupUpdateUsers(groupId, null, userList))
        val params = FcrGroupReq(data)

        val call = FcrCoreRequestManager.getService(FcrGroupService::class.java)
            .updateUsers(AgoraRteUtils.getAppId(), scene.sceneConfig.sceneId, params)

        FcrCoreRequestManager.exc(call, ErrorCodeModule.Fcr_RoomGroup, object : HttpCallback<HttpBaseRes<Any>>() {
            override fun onSuccess(result: HttpBaseRes<Any>?) {
                callback?.onSuccess(result?.data)
            }

            override fun onError(httpCode: Int, code: Int, message: String?) {
                callback?.onFailure(AgoraRteError(code, message, httpCode))
            }
        })
    }

    override fun moveUsers(
        userList: List<String>,
        fromGroupId: String,
        toGroupId: String,
        callback: FcrCallback<Any>?
    ) {
        addUsers(userList, toGroupId, callback)
    }

    override fun createSubRoomControl(groupId: String): FcrMainRoomControl {
        // The group id becomes the scene id of the new config. A new FcrMainRoomControlImpl is
        // built on each call with this control's engine and monitor, and nothing here keeps a
        // reference to it.
        val groupConfig = AgoraRteSceneConfig(sceneId = groupId)
        return FcrMainRoomControlImpl(coreEngine, groupConfig, monitor)
    }

    override fun release() {
        // The base release runs first. Then the two observers registered in init are detached, so
        // scene property events no longer reach sceneObserver.
        super.release()
        removeObserver(logObserver)
        scene.removeObserver(sceneObserver)
    }
}
