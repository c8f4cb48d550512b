/*
 * Carries out the local user's requests against one scene: it sends custom messages, updates and
 * deletes scene and user properties, and adds, removes, binds and re-permissions streams. Most
 * methods follow the same path: build a request bean, get a service from AgoraRteRequestManager,
 * and pass the call to AgoraRteRequestManager.exc tagged with ErrorCodeModule.Rte_LocalUser. appId
 * and sceneId are fixed when the object is built, and every request uses them to address the
 * scene. Property and message methods hand the caller's HttpCallback straight through. Stream
 * methods wrap the caller's AgoraCallback, forward only result?.data on success, and turn failures
 * into an AgoraRteError. The encoder config and prepared-publish tokens stay on the client side
 * and are not sent as HTTP requests.
 */
package io.agora.agoracore.rte2.pub

import io.agora.agoracore.rte2.code.ErrorCodeModule
import io.agora.agoracore.rte2.http.AgoraRteMessageService
import io.agora.agoracore.rte2.http.AgoraRteRequestManager
import io.agora.agoracore.rte2.http.AgoraRteSceneService
import io.agora.agoracore.rte2.http.AgoraRteStreamService
import io.agora.agoracore.rte2.http.AgoraRteUserService
import io.agora.agoracore.rte2.http.bean.AgoraAddStream
import io.agora.agoracore.rte2.http.bean.AgoraCustomChannelMessage
import io.agora.agoracore.rte2.http.bean.AgoraCustomMessagePayload
import io.agora.agoracore.rte2.http.bean.AgoraDeleteFlexPropertiesReq
import io.agora.agoracore.rte2.http.bean.AgoraDeleteStream
import io.agora.agoracore.rte2.http.bean.AgoraStreamOperator
import io.agora.agoracore.rte2.http.bean.AgoraUpdateFlexPropertiesReq
import io.agora.agoracore.rte2.http.bean.AgoraUpdateStreamOptionsReq
import io.agora.agoracore.rte2.http.bean.AgoraUpdateStreamState
import io.agora.agoracore.rte2.http.bean.AgoraUpsertRoomPropertyReq
import io.agora.agoracore.rte2.pub.api.AgoraRteLocalUser
import io.agora.agoracore.rte2.pub.api.AgoraRteScene
import io.agora.agoracore.rte2.pub.bean.AgoraRteLocalStreamCreateConfig
import io.agora.agoracore.rte2.pub.bean.AgoraRteSceneConfig
import io.agora.agoracore.rte2.pub.bean.AgoraRteStreamPrivilegeOperation
import io.agora.agoracore.rte2.pub.bean.AgoraRteStreamPublishPrivilege
import io.agora.agoracore.rte2.pub.bean.AgoraRteStreamType
import io.agora.agoracore.rte2.pub.bean.AgoraRteUpdateStreamPrivilege
import io.agora.agoracore.rte2.pub.bean.AgoraRteUpdateStreamPrivilegeScope
import io.agora.agoracore.rte2.pub.bean.AgoraRteUserInfo
import io.agora.agoracore.rte2.pub.bean.AgoraRteVideoEncoderConfig
import io.agora.agoracore.rte2.pub.bean.AgoraRteVideoStreamType
import io.agora.agoracore.rte2.utils.AgoraRteUtils
import io.agora.core.common.error.AgoraRteError
import io.agora.core.common.http.app.HttpCallback
import io.agora.core.common.http.bean.HttpBaseRes
import io.agora.core.common.log.LogX
import io.agora.core.common.obs.AgoraCallback
import io.agora.core.common.utils.GsonUtil

/**
 * Kotlin runs property initializers and init blocks in the order they appear. TAG and appId are
 * set before the trailing init block assigns scene, sceneInfo and sceneId, so no initializer
 * placed above that block may read those three.
 */
class AgoraRteLocalUserImpl constructor(
    userInfo: AgoraRteUserInfo,
    scene: AgoraRteScene
) : AgoraRteLocalUser(userInfo) {
    /**
     * Assigned in the init block. Here it is read only by setVideoEncoderConfig, to reach the
     * scene's rtcChannelClient.
     */
    var scene: AgoraRteScene
    val TAG = "AgoraRteLocalUserImpl"
    /**
     * Returns the id of the user this object wraps. deleteSceneProperties and
     * updateIncrementUserProperties use it as the user in the request path, so those two always
     * act as the local user.
     */
    override fun getLocalUserId(): String {
        return userInfo.userId
    }

    /**
     * guaranteedDelivery becomes the message's sync flag, and data is wrapped as the payload.
     * Among the HTTP methods here, this is the only one that also sends userInfo.userToken.
     */
    override fun sendSceneMessage(
        data: Map<String, Any>,
        guaranteedDelivery: Boolean,
        callback: HttpCallback<HttpBaseRes<Any>>?
    ) {
        val message = AgoraCustomChannelMessage()
        message.sync = guaranteedDelivery
        message.payload = AgoraCustomMessagePayload(data)
        // The service is looked up again on each call. The message goes to the scene given by
        // appId and sceneId.
        val call = AgoraRteRequestManager.getService(
            AgoraRteMessageService::class.java
        ).sendCustomChannelMessage(appId, sceneId, message, userInfo.userToken)
        AgoraRteRequestManager.exc(
            call,
            ErrorCodeModule.Rte_LocalUser,
            callback
        )
    }

    /**
     * Sends properties and cause together in one body. Unlike deleteSceneProperties, this call
     * carries no user id.
     */
    override fun updateSceneProperties(
        properties: Map<String, Any>,
        cause: Map<String, Any>,
        callback: HttpCallback<HttpBaseRes<Any>>?
    ) {
        val req = AgoraUpsertRoomPropertyReq(properties, cause)
        val call =
            AgoraRteRequestManager.getService(AgoraRteSceneService::class.java)
                .updateSceneProperties(appId, sceneId, req)
        AgoraRteRequestManager.exc(
            call,
            ErrorCodeModule.Rte_LocalUser,
            callback
        )
    }

    override fun deleteSceneProperties(
        keyPaths: List<String>,
        cause: Map<String, Any>,
        callback: HttpCallback<HttpBaseRes<Any>>?
    ) {
        // Uses the same request bean as deleteUserProperties, but the call goes to the scene
        // service and carries the local user's id in its path.
        val req = AgoraDeleteFlexPropertiesReq(keyPaths, cause)
        var call =
            AgoraRteRequestManager.getService(AgoraRteSceneService::class.java)
                .deleteSceneProperties(appId, sceneId, getLocalUserId(), req)
        AgoraRteRequestManager.exc(
            call,
            ErrorCodeModule.Rte_LocalUser,
            callback
        )
    }

    /**
     * Puts the increment map in the first slot of AgoraUpdateFlexPropertiesReq and leaves the
     * second slot null, the reverse of updateUserProperties. Both then make the same service call.
     * This variant always targets the local user, and cause may be null.
     */
    override fun updateIncrementUserProperties(
        increment: Map<String, Int>,
        cause: Map<String, Any>?,
        callback: HttpCallback<HttpBaseRes<Any>>?
    ) {
        val req = AgoraUpdateFlexPropertiesReq(increment, null, cause)
        val call = AgoraRteRequestManager.getService(AgoraRteUserService::class.java)
            .updateUserProperties(appId, sceneId, getLocalUserId(), req)
        AgoraRteRequestManager.exc(
            call,
            ErrorCodeModule.Rte_LocalUser,
            callback
        )
    }

    /**
     * Takes an explicit userId, so the caller can target any user in the scene, not only the local
     * one. The properties go in the second request slot.
     */
    override fun updateUserProperties(
        properties: Map<String, Any>,
        cause: Map<String, Any>?,
        userId: String,
        callback: HttpCallback<HttpBaseRes<Any>>?
    ) {
        val req = AgoraUpdateFlexPropertiesReq(null, properties, cause)
        val call = AgoraRteRequestManager.getService(AgoraRteUserService::class.java)
            .updateUserProperties(appId, sceneId, userId, req)
        AgoraRteRequestManager.exc(
            call,
            ErrorCodeModule.Rte_LocalUser,
            callback
        )
    }

    /**
     * Like deleteSceneProperties, but sent through the user service for the given userId rather
     * than the local user.
     */
    override fun deleteUserProperties(
        keyPaths: List<String>,
        cause: Map<String, Any>,
        userId: String,
        callback: HttpCallback<HttpBaseRes<Any>>?
    ) {
        val req = AgoraDeleteFlexPropertiesReq(keyPaths, cause)
        val call =
            AgoraRteRequestManager.getService(AgoraRteUserService::class.java)
                .deleteUserProperties(appId, sceneId, userId, req)
        AgoraRteRequestManager.exc(
            call,
            ErrorCodeModule.Rte_LocalUser,
            callback
        )
    }

    /**
     * Builds one AgoraAddStream per config, each owned by the local user. All of them go out in a
     * single request, so the callback reports on the whole batch. An empty configs list still
     * sends a request with an empty stream list.
     */
    override fun addStreams(
        configs: List<AgoraRteLocalStreamCreateConfig>,
        callback: AgoraCallback<Any>?
    ) {
        val streams: MutableList<AgoraAddStream> = ArrayList()
        for (config in configs) {
            val stream = AgoraAddStream()
            stream.userUuid = userInfo.userId
            stream.streamName = config.streamName
            stream.videoSourceUuid = config.videoSourceId
            stream.audioSourceUuid = config.audioSourceId
            stream.audioSourceType = config.audioSourceType.value
            stream.videoSourceType = config.videoSourceType.value
            // Only the flags for the requested media are set. For AUDIO, videoState is never
            // assigned and keeps whatever AgoraAddStream starts with; a type matching none of the
            // branches sets neither flag.
            if (config.streamType == AgoraRteStreamType.BOTH) {
                stream.videoState = 1 //1：有视频；0：没有视频
                stream.audioState = 1 //1：有音频；0：没有音频
            } else if (config.streamType == AgoraRteStreamType.AUDIO) {
                stream.audioState = 1
            } else if (config.streamType == AgoraRteStreamType.VIDEO) {
                stream.videoState = 1
            }
            streams.add(stream)
        }

        // AgoraStreamOperator wraps the list as the request body that addStreams, removeStreams
        // and updateStream all share.
        val data = AgoraStreamOperator(streams)
        val call = AgoraRteRequestManager.getService(AgoraRteStreamService::class.java)
            .addStreams(appId, sceneId, data)
        // The HttpCallback is adapted to the caller's AgoraCallback, so the caller sees only the
        // data field, never the full HttpBaseRes.
        AgoraRteRequestManager.exc(
            call,
            ErrorCodeModule.Rte_LocalUser,
            object : HttpCallback<HttpBaseRes<Any>>() {
                public override fun onSuccess(result: HttpBaseRes<Any>?) {
                    callback?.onSuccess(result?.data)
                }

                public override fun onError(httpCode: Int, code: Int, message: String?) {
                    // The AgoraRteError takes code, message and then httpCode, which is a
                    // different order from onError's parameters.
                    callback?.onFailure(AgoraRteError(code, message, httpCode))

                }
            })
    }

    /**
     * 删除本地流接口
     * 1.跟addStreams同理
     */
    override fun removeStreams(streams: List<String>, callback: AgoraCallback<Any>?) {
        // Each stream id becomes an AgoraDeleteStream with null as its first argument and the id
        // as its second. All ids are removed in one request.
        val streamDatas: MutableList<AgoraDeleteStream> = ArrayList()
        for (stream in streams) {
            streamDatas.add(AgoraDeleteStream(null, stream))
        }
        val data = AgoraStreamOperator(streamDatas)
        val call = AgoraRteRequestManager.getService(
            AgoraRteStreamService::class.java
        ).removeStreams(appId, sceneId, data)
        AgoraRteRequestManager.exc(
            call,
            ErrorCodeModule.Rte_LocalUser,
            object : HttpCallback<HttpBaseRes<Any>>() {
                override fun onSuccess(result: HttpBaseRes<Any>?) {
                    callback?.onSuccess(result?.data)
                }

                override fun onError(httpCode: Int, code: Int, message: String?) {
                    callback?.onFailure(AgoraRteError(code, message, httpCode))
                }
            })
    }

    /**
     * 绑定本地流
     * 1.跟addStreams走同一个接口，但只上传streamName videoSourceType videoSourceId audioSourceType audioSourceId
     */
    override fun bindLocalStreams(
        configs: List<AgoraRteLocalStreamCreateConfig>,
        callback: AgoraCallback<Any>?
    ) {
        // Differs from addStreams in that neither userUuid nor any audio or video state is set.
        // This is the only difference in the request sent through the same addStreams call.
        val streams: MutableList<AgoraAddStream> = ArrayList()
        for (config in configs) {
            val stream = AgoraAddStream()
            stream.streamName = config.streamName
            stream.videoSourceUuid = config.videoSourceId
            stream.audioSourceUuid = config.audioSourceId
            stream.audioSourceType = config.audioSourceType.value
            stream.videoSourceType = config.videoSourceType.value
            streams.add(stream)
        }
        val data = AgoraStreamOperator(streams)
        val call = AgoraRteRequestManager.getService(AgoraRteStreamService::class.java)
            .addStreams(appId, sceneId, data)
        AgoraRteRequestManager.exc(call, ErrorCodeModule.Rte_LocalUser,
            object : HttpCallback<HttpBaseRes<Any>>() {
                override fun onSuccess(result: HttpBaseRes<Any>?) {
                    callback?.onSuccess(result?.data)
                }

                override fun onError(httpCode: Int, code: Int, message: String?) {
                    callback?.onFailure(AgoraRteError(code, message, httpCode))
                }
            })
    }

    /**
     * 更新流的发布权限
     * 1.根据传入的流的通道和对应的流类型也就是音视频来决定是否开启或者关闭上行
     */
    override fun updatePublishPrivilegeOfStreams(
        privileges: List<AgoraRteStreamPublishPrivilege>,
        callback: AgoraCallback<Any>?
    ) {
        // Reuses AgoraAddStream as the update body, keyed by streamUuid. Every branch below sets
        // both states explicitly, so unlike addStreams no flag is left unassigned.
        val streams: MutableList<AgoraAddStream> = ArrayList()
        for (privilege in privileges) {
            val stream = AgoraAddStream()
            stream.streamUuid = privilege.streamId
            // Example: AUDIO gives videoState 0 and audioState 1. Any type not listed falls to
            // else and turns both states off.
            when (privilege.privilege) {
                AgoraRteStreamType.BOTH -> {
                    stream.videoState = 1
                    stream.audioState = 1
                }
                AgoraRteStreamType.AUDIO -> {
                    stream.videoState = 0
                    stream.audioState = 1
                }
                AgoraRteStreamType.VIDEO -> {
                    stream.videoState = 1
                    stream.audioState = 0
                }
                else ->{
                    stream.videoState = 0
                    stream.audioState = 0
                }
            }
            streams.add(stream)
        }


        val data = AgoraStreamOperator(streams)
        // Logs the whole body as JSON before the request, so the exact states sent can be checked
        // in the log.
        LogX.i(TAG, "updatePublishPrivilegeOfStreams data = ${GsonUtil.toJson(data)}")
        val call = AgoraRteRequestManager.getService(AgoraRteStreamService::class.java)
            .updateStream(appId, sceneId, data)
        AgoraRteRequestManager.exc(
            call, ErrorCodeModule.Rte_LocalUser,
            object : HttpCallback<HttpBaseRes<Any>>() {
                override fun onSuccess(result: HttpBaseRes<Any>?) {
                    callback?.onSuccess(result?.data)
                }

                override fun onError(httpCode: Int, code: Int, message: String?) {
                    callback?.onFailure(AgoraRteError(code, message, httpCode))
                }
            })
    }

    /**
     * 更新流的发布权限
     * 1.根据传入的流的通道和对应的流类型也就是音视频来决定是否开启或者关闭上行
     */
    override fun updatePublishPrivilegeOfStreams(
        privileges: Map<String, AgoraRteUpdateStreamPrivilege>,
        callback: AgoraCallback<Any>?
    ) {
        // The map key is used as the stream id, and each entry becomes one AgoraAddStream in a
        // single updateStream request.
        val streams: MutableList<AgoraAddStream> = ArrayList()
        for ((key, value) in privileges) {
            val stream = AgoraAddStream()
            stream.streamUuid = key
            // Each channel is set only for HAS_PRIVILEGE (1) or NO_PRIVILEGE (0). Any other
            // operation leaves that field unassigned. Example: video HAS_PRIVILEGE with audio
            // neither gives videoState 1, while audioState is never touched.
            if (value.videoPrivilege ==
                AgoraRteStreamPrivilegeOperation.HAS_PRIVILEGE
            ) {
                stream.videoState = 1
            } else if (value.videoPrivilege == AgoraRteStreamPrivilegeOperation.NO_PRIVILEGE) {
                stream.videoState = 0
            }
            if (value.audioPrivilege ==
                AgoraRteStreamPrivilegeOperation.HAS_PRIVILEGE
            ) {
                stream.audioState = 1
            } else if (value.audioPrivilege == AgoraRteStreamPrivilegeOperation.NO_PRIVILEGE) {
                stream.audioState = 0
            }
            streams.add(stream)
        }

        val data = AgoraStreamOperator(streams)
        LogX.i(TAG, "updatePublishPrivilegeOfStreams data = ${GsonUtil.toJson(data)}")
        val call = AgoraRteRequestManager.getService(AgoraRteStreamService::class.java)
            .updateStream(appId, sceneId, data)
        AgoraRteRequestManager.exc(
            call, ErrorCodeModule.Rte_LocalUser,
            object : HttpCallback<HttpBaseRes<Any>>() {
                override fun onSuccess(result: HttpBaseRes<Any>?) {
                    callback?.onSuccess(result?.data)
                }

                override fun onError(httpCode: Int, code: Int, message: String?) {
                    callback?.onFailure(AgoraRteError(code, message, httpCode))
                }
            })
    }

    /**
     * 按角色批量修改流的发布权限
     */
    override fun updatePublishPrivilegeOfStreams(
        privilege: AgoraRteUpdateStreamPrivilege,
        scope: AgoraRteUpdateStreamPrivilegeScope,
        callback: AgoraCallback<Any>?
    ) {
        // Changes publish states by role in one request, rather than stream by stream. It uses the
        // same HAS/NO mapping as the map variant.
        LogX.iAPICallParameters(TAG, "updatePublishPrivilegeOfStreams privilege = $privilege,scope = $scope")
        // An AgoraUpdateStreamState holds just the two states, with no stream id, because the
        // target is chosen by role in the request below.
        val state = AgoraUpdateStreamState()
        if (privilege.videoPrivilege ==
            AgoraRteStreamPrivilegeOperation.HAS_PRIVILEGE
        ) {
            state.videoState = 1
        } else if (privilege.videoPrivilege == AgoraRteStreamPrivilegeOperation.NO_PRIVILEGE) {
            state.videoState = 0
        }
        if (privilege.audioPrivilege ==
            AgoraRteStreamPrivilegeOperation.HAS_PRIVILEGE
        ) {
            state.audioState = 1
        } else if (privilege.audioPrivilege == AgoraRteStreamPrivilegeOperation.NO_PRIVILEGE) {
            state.audioState = 0
        }
        // targetRoleIsInclude decides which slot gets targetRoleType. If true, it goes in the
        // third argument; if false, it goes in the fourth and the third is null. The second
        // argument is null in both cases.
        val req = if (scope.targetRoleIsInclude) {
            AgoraUpdateStreamOptionsReq(state, null, scope.targetRoleType, null)
        } else {
            AgoraUpdateStreamOptionsReq(state, null, null, scope.targetRoleType)
        }
        val call = AgoraRteRequestManager.getService(AgoraRteStreamService::class.java)
            .updateStreamForOptions(appId, sceneId, req)
        AgoraRteRequestManager.exc(
            call, ErrorCodeModule.Rte_LocalUser,
            object : HttpCallback<HttpBaseRes<Any>>() {
                override fun onSuccess(result: HttpBaseRes<Any>?) {
                    callback?.onSuccess(result?.data)
                }

                override fun onError(httpCode: Int, code: Int, message: String?) {
                    callback?.onFailure(AgoraRteError(code, message, httpCode))
                }
            })
    }

    /**
     * 设置上行视频流编码配置
     */
    override fun setVideoEncoderConfig(
        streamId: String,
        config: AgoraRteVideoEncoderConfig,
        streamType: AgoraRteVideoStreamType
    ) {
        // Passes the config on to the scene's RTC channel client with no HTTP request. If
        // rtcChannelClient is null, the safe call does nothing and reports no error.
        scene.rtcChannelClient?.setVideoEncoderConfig(streamId, config, streamType)
    }
    /**
     * 准备发布流
     */
    override fun prepareToPublishStream(streamId: String, token: String) {
        LogX.i(TAG, "prepare to publish stream streamId=$streamId")
        // Stores the token in userInfo.screenShare under streamId, with no request. Calling again
        // with the same streamId replaces the earlier token.
        userInfo.screenShare[streamId] = token
    }

    /**
     * 移除准备发布流
     */
    override fun removePreparePublishStream(streamId: String) {
        LogX.i(TAG, "remove prepare publish stream streamId=$streamId")
        // Drops the token that prepareToPublishStream stored under this stream id.
        userInfo.screenShare.remove(streamId)
    }

    /**
     * Read once, when the object is built. Every HTTP request here sends this value.
     */
    var appId: String = AgoraRteUtils.getAppId()
    /**
     * Copied from sceneInfo in the init block. It is the scene every request addresses, and it
     * does not follow later changes to scene.
     */
    var sceneId: String
    var sceneInfo: AgoraRteSceneConfig

    /**
     * Assigns scene before reading it, because sceneInfo comes from scene.sceneConfig and sceneId
     * from sceneInfo. Reordering these lines would read properties that have not yet been set.
     */
    init {
        this.scene = scene
        sceneInfo = scene.sceneConfig
        this.sceneId = sceneInfo.sceneId
    }
}
