/*
 * Turns incoming command bodies into updates of the cached scene state and into listener
 * callbacks. dispatchMsg serializes the already parsed body back to JSON, hands the body's ts to
 * TimeUtil.putDiffTime, and passes both the JSON and the body to dispatchChannelMsg.
 * dispatchChannelMsg branches on the cmd id and reparses the JSON into the concrete body type that
 * cmd needs. It merges the result into the caches held by AgoraCMDDataMergeProcessor and
 * AgoraUserAndStreamManager, keyed by sceneId, and only then calls the listener, so callbacks see
 * the merged state. The method is synchronized on this instance, so commands are merged and
 * reported one at a time.
 */
package io.agora.agoracore.rte2.cmd

import android.util.Log
import com.google.gson.reflect.TypeToken
import io.agora.agoracore.rte2.cmd.bean.AgoraCMDResponseBody
import io.agora.agoracore.rte2.cmd.bean.AgoraCMDRoomPropertyRes
import io.agora.agoracore.rte2.cmd.bean.AgoraCMDStreamAction
import io.agora.agoracore.rte2.cmd.bean.AgoraCMDStreamActionMsg
import io.agora.agoracore.rte2.cmd.bean.AgoraCMDStreamRes
import io.agora.agoracore.rte2.cmd.bean.AgoraCMDStreamsActionMsg
import io.agora.agoracore.rte2.cmd.bean.AgoraCMDUserPropertyRes
import io.agora.agoracore.rte2.cmd.bean.AgoraCMDUserStateMsg
import io.agora.agoracore.rte2.cmd.bean.AgoraCMDUserSubscription
import io.agora.agoracore.rte2.cmd.bean.AgoraCMDUserSubscriptionUserInfo
import io.agora.agoracore.rte2.cmd.bean.AgoraEventBatch
import io.agora.agoracore.rte2.cmd.bean.AgoraRtmUserInOutMsg
import io.agora.agoracore.rte2.cmd.bean.AgoraUserPropertiesEvent
import io.agora.agoracore.rte2.cmd.bean.AgoraUserUpdatedEvent
import io.agora.agoracore.rte2.cmd.bean.AgoraUserUpdatedReason
import io.agora.agoracore.rte2.pub.api.AgoraRteScene
import io.agora.agoracore.rte2.pub.bean.AgoraBaseUserInfo
import io.agora.agoracore.rte2.pub.bean.AgoraCustomMessage
import io.agora.agoracore.rte2.pub.bean.AgoraRteRole
import io.agora.agoracore.rte2.pub.bean.AgoraRteRoomConnectorType
import io.agora.agoracore.rte2.pub.bean.AgoraRteStreamEvent
import io.agora.agoracore.rte2.pub.bean.AgoraRteStreamInfo
import io.agora.agoracore.rte2.pub.bean.AgoraRteUserInfo
import io.agora.agoracore.rte2.utils.AgoraConvert
import io.agora.agoracore.rte2.utils.AgoraUserAndStreamManager
import io.agora.core.common.log.LogX
import io.agora.core.common.utils.GsonUtil
import io.agora.core.common.utils.TimeUtil
import java.lang.reflect.Type

/**
 * Bound to one scene. With a null listener every branch still updates the caches, but no callback
 * is made.
 */
class AgoraCMDDispatch(val eduRoom: AgoraRteScene,
                       val listener: AgoraCMDListener? = null) {
    private val tag = "AgoraCMDDispatch"
    /**
     * Read from the scene config once, at construction, and used as the cache key and callback
     * scene id by most branches. The batched user-properties branch reads eduRoom.getSceneId()
     * instead.
     */
    private var sceneId: String = eduRoom.sceneConfig.sceneId

    /**
     * The body arrives with data typed as Any, so it is turned back into JSON here and each branch
     * can rebuild data with its real type. Any exception thrown while dispatching, including a
     * parse error inside a branch, is caught and logged here, so one bad message does not stop
     * later ones.
     */
    fun dispatchMsg(isChannelMessage: Boolean, response: AgoraCMDResponseBody<Any>) {
        try {
            val text = GsonUtil.gson.toJson(response)
            TimeUtil.putDiffTime(response.ts)
            dispatchChannelMsg(isChannelMessage, text, response)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            LogX.e(tag, "dispatchMsg Exception:" + Log.getStackTraceString(e))
        }
    }

    /**
     * 处理channel消息
     * @param isChannelMessage 是否为频道消息
     * @param message          消息体序列化后的json
     * @param res              消息体
     */
    @Synchronized
    private fun dispatchChannelMsg(isChannelMessage: Boolean, message: String, res: AgoraCMDResponseBody<Any>) {
        // A cmd id that matches none of the branches below is logged here and otherwise ignored.
        LogX.i(tag, "dispatchChannelMsg cmd:" + res.cmd)
        when (res.cmd) {
            AgoraCMDId.RoomPropertyChanged.value
            ,AgoraCMDId.RoomPropertiesChanged.value -> {
                LogX.i(tag, "Received RTM message for roomProperties change")
                // Generic types are erased at runtime, so the anonymous TypeToken subclass carries
                // the full type. Without it Gson cannot build data as AgoraCMDRoomPropertyRes.
                val typeOfSrc: Type = object : TypeToken<AgoraCMDResponseBody<AgoraCMDRoomPropertyRes>>() {}.type
                val cmdRoomPropertyRes = GsonUtil.gson.fromJson<AgoraCMDResponseBody<AgoraCMDRoomPropertyRes>>(
                    message, typeOfSrc).data
                // Top-level copy taken before the merge, so the callback receives the old values
                // next to the change. It is null when the scene has no properties.
                val before = eduRoom.getSceneProperties()?.let { HashMap(it) }
                // 内存缓存更新
                AgoraCMDDataMergeProcessor.updateRoomProperties2(eduRoom.getSceneProperties() as MutableMap<String, Any>?, cmdRoomPropertyRes)
                listener?.onRoomPropertyChanged(before, sceneId, cmdRoomPropertyRes)
            }
            AgoraCMDId.UserInfoChange.value->{
                   val typeOfSrc: Type = object : TypeToken<AgoraCMDResponseBody<AgoraCMDUserStateMsg>>() {}.type
                   val userState = GsonUtil.gson.fromJson<AgoraCMDResponseBody<AgoraCMDUserStateMsg>>(
                       message, typeOfSrc).data
                   // The merge processor returns the users whose info changed, and these are
                   // reported as one update with reason NAME.
                   val userList = AgoraCMDDataMergeProcessor.getModifiedUser(sceneId,userState)
                   val userUpdatedEvent = AgoraUserUpdatedEvent(AgoraConvert.getOperatorUser(userState.operator), userList, AgoraUserUpdatedReason.NAME)
                   listener?.onUserUpdated(sceneId,userUpdatedEvent)
            }
            AgoraCMDId.UserRoleChanged.value ->{
                LogX.i(tag, "Received RTM message for user info batch change")
                // Here a change of role arrives as subscribe and unsubscribe entries for users.
                // Users whose subscribe flag is neither 0 nor 1 go into neither list.
                val typeOfSrc: Type = object : TypeToken<AgoraCMDResponseBody<AgoraCMDUserSubscription>>() {}.type
                GsonUtil.parseToObject<AgoraCMDResponseBody<AgoraCMDUserSubscription>>(message, typeOfSrc)?.let { body ->
                    body.data?.let { userSubscription ->
                        val addUserInfoList: MutableList<AgoraCMDUserSubscriptionUserInfo> = ArrayList()
                        val removeUserInfoList: MutableList<AgoraCMDUserSubscriptionUserInfo> = ArrayList()
                        // subscribe: 0 取消订阅, 1 订阅
                        for (userInfo in userSubscription.users) {
                            if (userInfo.subscribe == 0) {
                                removeUserInfoList.add(userInfo)
                            } else if (userInfo.subscribe == 1) {
                                addUserInfoList.add(userInfo)
                            }
                        }

                        // Subscribed users are merged first, then unsubscribed ones, and each
                        // group gets its own callback only when it is non-empty.
                        val addSubscribeUserList = AgoraCMDDataMergeProcessor
                            .addUserSubscriptionInfo(eduRoom.getLocalUser()?.userInfo?.userId, listener,
                                AgoraConvert.getOperatorUser(userSubscription.operator),userSubscription.cause, addUserInfoList, sceneId)
                        if (addSubscribeUserList.isNotEmpty()) {
                            listener?.onUserSubscribed(sceneId, addSubscribeUserList)
                        }
                        val removeSubscribeUserList = AgoraCMDDataMergeProcessor.removeUserSubscriptionInfo(eduRoom.getCurLocalUser()?.userId, listener,
                            AgoraConvert.getOperatorUser(userSubscription.operator),
                            userSubscription.cause,removeUserInfoList, sceneId)

                        if (removeSubscribeUserList.isNotEmpty()) {
                            listener?.onUserUnsubscribed(sceneId, removeSubscribeUserList)
                        }
                        // Both groups are then sent together as one ROLE update, added users
                        // first. Example: 2 subscribed and 1 unsubscribed give onUserSubscribed
                        // with 2, onUserUnsubscribed with 1, then onUserUpdated with 3 users.
                        val userList = arrayListOf<AgoraRteUserInfo>()
                        if(addSubscribeUserList.isNotEmpty()){
                            userList.addAll(addSubscribeUserList)
                        }
                        if (removeSubscribeUserList.isNotEmpty()){
                            userList.addAll(removeSubscribeUserList)
                        }
                        if (userList.isNotEmpty()){
                            val event = AgoraUserUpdatedEvent(AgoraConvert.getOperatorUser(userSubscription.operator), userList, AgoraUserUpdatedReason.ROLE)
                            listener?.onUserUpdated(sceneId,event)
                        }
                    }
                }
            }
            AgoraCMDId.CustomMsgReceived.value -> {
                // The loosely typed data is sent through JSON once more to turn it into an
                // AgoraCustomMessage. When the parse gives null, no callback is made.
                val str = GsonUtil.toJson(res.data)
                val msg = GsonUtil.parseToObject(str, AgoraCustomMessage::class.java)
                msg?.let {
                    // 频道消息为1，否则为0
                    if(isChannelMessage) listener?.onCustomMessageReceived(1,msg) else  listener?.onCustomMessageReceived(0,msg)
                }
            }
            AgoraCMDId.UserJoinOrLeave.value -> {     //UserJoinOrLeave   onlineUsers && offlineUsers
                val typeOfSrc: Type = object : TypeToken<AgoraCMDResponseBody<AgoraRtmUserInOutMsg>?>() {}.type
                val cmdRoomJoinOrLeave: AgoraRtmUserInOutMsg = GsonUtil.gson.fromJson<AgoraCMDResponseBody<AgoraRtmUserInOutMsg>>(
                    message, typeOfSrc).data

                // A missing online list is replaced with an empty one, because the list is passed
                // on to the two online merges below.
                if (cmdRoomJoinOrLeave.onlineUsers == null) {
                    cmdRoomJoinOrLeave.onlineUsers = ArrayList()
                }
                // All four cache merges run before any callback. The stream lists are derived from
                // the same online and offline users.
                val addUserList = AgoraCMDDataMergeProcessor.addUserWithOnline(eduRoom.getLocalUser()?.userInfo?.userId, cmdRoomJoinOrLeave.onlineUsers, sceneId, true)
                val removeUserList = AgoraCMDDataMergeProcessor.removeUserWithOffline(eduRoom.getLocalUser()?.userInfo?.userId, cmdRoomJoinOrLeave.offlineUsers, sceneId)
                val addStreamList = AgoraCMDDataMergeProcessor.addStreamWithUserOnline(cmdRoomJoinOrLeave.onlineUsers, sceneId)
                val removeStreamList = AgoraCMDDataMergeProcessor.removeStreamWithUserOffline(eduRoom.getLocalUser()?.userInfo?.userId, cmdRoomJoinOrLeave.offlineUsers, sceneId)
                if (addUserList.size > 0) {
                    LogX.i(tag, "onRemoteUsersJoined:" + GsonUtil.gson.toJson(addUserList))
                    // The local user is left out of the join callback. If the local user comes
                    // back online with a role that differs from getCurLocalUser's role, it is
                    // instead reported as a ROLE update with a null operator.
                    val users = addUserList.filter { it.userId != eduRoom.getCurLocalUser()?.userId }
                    LogX.i(tag, "onRemoteUsersJoinedExSelf:" + GsonUtil.gson.toJson(users))
                    if(users.isNotEmpty()) listener?.onRemoteUsersJoined(sceneId, users)
                    for (user in addUserList) {
                        if (user.userId == eduRoom.getCurLocalUser()?.userId && user.role != eduRoom.getCurLocalUser()?.role) {
                            LogX.i(tag, "I'm online , role change")
                            val userChangedEvent = AgoraUserUpdatedEvent(null,mutableListOf(user),AgoraUserUpdatedReason.ROLE)
                            listener?.onUserUpdated(sceneId, userChangedEvent)
                        }
                    }

                }
                if (removeUserList.size > 0) {
                    LogX.i(tag, "onRemoteUsersLeft:" + GsonUtil.gson.toJson(removeUserList))
                    // Left users are compared by modifiedUser's id, so entries whose modifiedUser
                    // is the local user are dropped from the callback.
                    val users = removeUserList.filter { it.modifiedUser?.userId != eduRoom.getCurLocalUser()?.userId}
                    LogX.i(tag, "onRemoteUsersLeftExSelf:" + GsonUtil.gson.toJson(users))
                    if(users.isNotEmpty()) listener?.onRemoteUsersLeft(sceneId, users)
                }
                if (addStreamList.size > 0) {
                    LogX.i(tag, "onRemoteStreamsAdded:" + GsonUtil.gson.toJson(addStreamList))
                    listener?.onRemoteStreamsAdded(sceneId, addStreamList)
                }
                if (removeStreamList.size > 0) {
                    LogX.i(tag, "onRemoteStreamsRemoved:" + GsonUtil.gson.toJson(removeStreamList))
                    listener?.onRemoteStreamsRemoved(sceneId, removeStreamList)
                }
                // The total is reported on every join or leave message, even when all four lists
                // above are empty.
                listener?.onUserTotalCount(sceneId, cmdRoomJoinOrLeave.total)
            }
            AgoraCMDId.UserPropertyChanged.value -> run{
               LogX.e(tag,"UserPropertiesChanged:22")
                    val type = object : TypeToken<AgoraCMDResponseBody<AgoraCMDUserPropertyRes>>() {}.type
                    val userPropertiesRes: AgoraCMDUserPropertyRes =
                        GsonUtil.gson.fromJson<AgoraCMDResponseBody<AgoraCMDUserPropertyRes>>(
                            message, type
                        ).data
                // The operator is read by parsing the same message a second time with the
                // room-property body type, which has an operator field.
                val operator = getOperatorUser(message)
                    // The change is merged into the cached user for sceneId. Nothing is reported
                    // when no cached user is returned.
                    val user = AgoraCMDDataMergeProcessor.updateUserProperties(userPropertiesRes, sceneId)
                    user?.let {
                        // When the changed user is the local user, the local user object gets the
                        // same change, so both copies agree.
                        if (user.userId == (eduRoom.getCurLocalUser()?.userId ?:null)) {
                            eduRoom.getCurLocalUser()?.let {
                                AgoraCMDDataMergeProcessor.updateUserProperties(it, userPropertiesRes)
                            }
                        }
                        listener?.onRemoteUserPropertiesUpdated(sceneId,
                            userPropertiesRes.changeProperties,
                            userPropertiesRes.action,
                            user, userPropertiesRes.cause,operator)
                    }
            }
            AgoraCMDId.UserPrivatePropertiesChanged.value,AgoraCMDId.UserPropertiesChanged.value -> run{
                 // A message with a batch carries its entries in list rather than in data, so it
                 // is parsed with gsonX and read from there.
                 if(res.batch != null ){
                     val item = object : TypeToken<AgoraCMDResponseBody<AgoraCMDUserPropertyRes>>() {}.type
                    val list = GsonUtil.gsonX.fromJson<AgoraCMDResponseBody<AgoraCMDUserPropertyRes>>(message, item).list
                    // Because run is inline, this return leaves dispatchChannelMsg itself. An
                    // empty batch makes no callback.
                    if (list.isNullOrEmpty()) return
                    // The first entry supplies the action, cause and operator for the whole batch.
                    val firstRes = list[0]
                    listener?.let { cmdListener ->
                        val roomSceneId = eduRoom.getSceneId()
                        val changedProperties = list.map {
                            // One event per entry, built from the sender: the role is mapped with
                            // getRole and the connector is always NONE. The changed properties are
                            // copied into a new map, and the entry is merged into the cache for
                            // sceneId.
                            AgoraUserPropertiesEvent().apply {
                                this.user = AgoraRteUserInfo(it.fromUser.userUuid,it.fromUser.userName ?: "",AgoraRteRole.getRole(it.fromUser.role),
                                    AgoraRteRoomConnectorType.NONE)
                                val properties = mutableMapOf<String,Any>().apply {
                                    this.putAll(it.changeProperties)
                                }
                                AgoraCMDDataMergeProcessor.updateBatchUserProperties(it,sceneId)
                                this.changedProperties = properties
                            }
                        }
                        // Missing batch fields default to 0. Example: a batch with total 3 and
                        // progress 2 gives total 3 and index 2.
                        val batch = AgoraEventBatch().apply {
                            this.id = res.batch?.id
                            this.total = res.batch?.total ?: 0
                            this.index = res.batch?.progress ?: 0
                        }
                        // The list overload returns the user list that is handed to the callback
                        // together with the per-entry events.
                        val users = AgoraCMDDataMergeProcessor.updateBatchUserProperties(list, eduRoom.getSceneId())
                        val operator = firstRes.operator
                        cmdListener.onRemoteUserListPropertiesUpdated(roomSceneId, changedProperties, batch, firstRes.action, users, firstRes.cause,
                            if(operator != null && !operator.userUuid.isNullOrEmpty() && !operator.userName.isNullOrEmpty()){
                              AgoraRteUserInfo(operator.userUuid,operator.userName ?: "",AgoraRteRole.getRole(operator.role) , AgoraRteRoomConnectorType.NONE)
                            }else null
                        )
                    }
                }else{
                     val typeOfSrc: Type = object : TypeToken<AgoraCMDResponseBody<AgoraCMDUserPropertyRes>?>() {}.type
                     // A single change without data leaves dispatchChannelMsg without a callback.
                     var cmdUserProperty = GsonUtil.gson.fromJson<AgoraCMDResponseBody<AgoraCMDUserPropertyRes>>(
                         message, typeOfSrc).data ?: return
                     val operator = getOperatorUser(message)
                     // The cached user for sceneId is updated. The result is null when the merge
                     // finds no matching user.
                     val user = AgoraCMDDataMergeProcessor.updateBatchUserProperties(cmdUserProperty, sceneId)
                     user?.let {
                         if (user.userId == (eduRoom.getCurLocalUser()?.userId ?:null)) {
                             eduRoom.getCurLocalUser()?.let { localUser ->
                                 AgoraCMDDataMergeProcessor.updateBatchUserProperties(localUser, cmdUserProperty)
                                 // Both lookups in the user-and-stream manager are given the local
                                 // user's updated properties, so every view of the local user
                                 // shows the change.
                                 AgoraUserAndStreamManager.getUserAndStream(eduRoom.getSceneId())?.getUserInfo(localUser.userId)?.let {
                                     it.userProperties = localUser.userProperties
                                 }
                                 AgoraUserAndStreamManager.getUserAndStream(eduRoom.getSceneId())?.getUserInfoById(localUser.userId)?.let {
                                     it.userProperties = localUser.userProperties
                                 }
                             }
                         }
                         listener?.onRemoteUserPropertiesUpdated(sceneId, cmdUserProperty.changeProperties, cmdUserProperty.action,user, cmdUserProperty.cause ,operator)
                     }
                     // This is the fallback when no cached user matched but the sender is the
                     // local user. The local user object is updated and reported directly.
                     if(user == null && cmdUserProperty.fromUser.userUuid == (eduRoom.getCurLocalUser()?.userId ?: null)){
                         eduRoom.getCurLocalUser()?.let {
                             AgoraCMDDataMergeProcessor.updateBatchUserProperties(it, cmdUserProperty)
                             listener?.onRemoteUserPropertiesUpdated(sceneId, cmdUserProperty.changeProperties, cmdUserProperty.action,it, cmdUserProperty.cause ,operator)
                         }
                     }
                 }
            }
            AgoraCMDId.StreamStateChange.value, AgoraCMDId.StreamsStateChange.value -> {        //add，modify，remove
                LogX.i(tag, "stream state change")
                val streamsAction: AgoraCMDStreamsActionMsg
                // A single-stream command is wrapped in a one-element list together with its
                // operator. Both cmds can then share the loop below.
                streamsAction = if (res.cmd == AgoraCMDId.StreamStateChange.value) {
                    val typeOfSrc: Type = object : TypeToken<AgoraCMDResponseBody<AgoraCMDStreamActionMsg>>() {}.type
                    val actionRes = GsonUtil.gson.fromJson<AgoraCMDResponseBody<AgoraCMDStreamActionMsg>>(
                            message, typeOfSrc
                        ).data

                    val streamList: MutableList<AgoraCMDStreamRes> = ArrayList()
                    streamList.add(AgoraConvert.convertCMDStreamRes(actionRes))
                    val streamActionMsg = AgoraCMDStreamsActionMsg(streamList, actionRes.operator)
                    streamActionMsg
                } else {
                    val typeOfSrc: Type = object : TypeToken<AgoraCMDResponseBody<AgoraCMDStreamsActionMsg>>() {}.type
                    GsonUtil.gson.fromJson<AgoraCMDResponseBody<AgoraCMDStreamsActionMsg>>(
                        message, typeOfSrc
                    ).data
                }
                // The operator is converted once and attached to every stream event of this
                // message.
                var operator = AgoraConvert.convertUserInfo(sceneId, null, streamsAction.operator)
                val addStream = ArrayList<AgoraRteStreamEvent>()
                val UpdateStream = ArrayList<AgoraRteStreamEvent>()
                val removeStream = ArrayList<AgoraRteStreamEvent>()
                val localStreams = ArrayList<AgoraRteStreamInfo>()
                AgoraUserAndStreamManager.getUserAndStream(sceneId)?.getStreamList()?.let {
                    it.forEach { s ->
                        if (s.owner == eduRoom.getCurLocalUser()) {
                            localStreams.add(s)
                        }
                    }
                }
                for (streamRes in streamsAction.streams) {
                    if (streamRes.action == AgoraCMDStreamAction.Add.value || streamRes.action == AgoraCMDStreamAction.Modify.value) {
                        // Existence is checked before the merge because the merge may create the
                        // stream. Example: a Modify for a stream not yet cached is reported as
                        // added, and an Add for a stream already cached is reported as updated.
                        val exist = AgoraUserAndStreamManager.getUserAndStream(sceneId)?.isExist(streamRes.streamUuid)
                        val stream = AgoraCMDDataMergeProcessor.addOrUpdateStreamWithAction(streamRes, sceneId)
                        val rteStreamEvent = AgoraRteStreamEvent(stream, operator)
                        if (exist == true) {
                            UpdateStream.add(rteStreamEvent)
                        } else {
                            addStream.add(rteStreamEvent)
                        }
                    }
                    if (streamRes.action == AgoraCMDStreamAction.Remove.value) {
                        // The merge processor removes the stream from the cache and returns the
                        // stream that goes into the removed event.
                        val stream = AgoraCMDDataMergeProcessor.removeStreamWithAction(streamRes,sceneId)
                        removeStream.add(AgoraRteStreamEvent(stream, operator))
                    }
                }
                // Callbacks fire in this order: added, removed, updated. Each one fires only when
                // its list is non-empty.
                if (addStream.size > 0) {
                    LogX.e(tag,"onRemoteStreamsAdded")
                    listener?.onRemoteStreamsAdded(sceneId, addStream)
                }
                if (removeStream.size > 0) {
                    LogX.e(tag,"onRemoteStreamsRemoved")
                    listener?.onRemoteStreamsRemoved(sceneId, removeStream)
                }
                if (UpdateStream.size > 0){
                    LogX.e(tag,"onRemoteStreamsUpdated")
                    listener?.onRemoteStreamsUpdated(sceneId, UpdateStream)
                }
            }
        }
    }

    /**
     * Whatever the cmd, the text is parsed with the room-property body type, and only its operator
     * is used. A user is returned only when both the uuid and the name are non-empty, and the role
     * and connector type are mapped from the raw values. Otherwise the result is null.
     */
    fun getOperatorUser(text: String): AgoraBaseUserInfo? {
        val typeOfSrc: Type = object : TypeToken<AgoraCMDResponseBody<AgoraCMDRoomPropertyRes>>() {}.type
        val cmdRoomPropertyRes = GsonUtil.gson.fromJson<AgoraCMDResponseBody<AgoraCMDRoomPropertyRes>>(
            text, typeOfSrc).data
       return   cmdRoomPropertyRes.operator?.let { user ->
            if (!user.userUuid.isNullOrEmpty() && !user.userName.isNullOrEmpty()) {
                AgoraBaseUserInfo(user.userUuid,user.userName ?: "",
                    AgoraRteRole.getRole(user.role),
                    AgoraRteRoomConnectorType.getConnectorType(user.connectorType))
            } else {
                null
            }
        }
    }
}
