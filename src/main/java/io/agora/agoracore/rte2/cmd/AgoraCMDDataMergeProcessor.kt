/*
 * Merges incoming command payloads (users going online or offline, subscription changes, stream
 * actions, user and room property changes) into the per-scene user and stream store returned by
 * AgoraUserAndStreamManager.getUserAndStream(sceneId), and turns them into user and stream event
 * objects. All logic sits in companion functions with no instance state. Most of these functions
 * look up the scene's store on each call, and when that lookup returns null they skip the store
 * change but still build and return their results. Only the two subscription functions call an
 * AgoraCMDListener themselves; the rest hand their lists back to the caller. Property changes are
 * applied in place, either as flat top-level keys or as dotted paths walked into nested maps.
 */
package io.agora.agoracore.rte2.cmd

import io.agora.agoracore.rte2.cmd.bean.AgoraCMDRoomPropertyRes
import io.agora.agoracore.rte2.cmd.bean.AgoraCMDStreamRes
import io.agora.agoracore.rte2.cmd.bean.AgoraCMDUserPropertyRes
import io.agora.agoracore.rte2.cmd.bean.AgoraCMDUserStateMsg
import io.agora.agoracore.rte2.cmd.bean.AgoraCMDUserSubscriptionUserInfo
import io.agora.agoracore.rte2.cmd.bean.AgoraOfflineUserInfo
import io.agora.agoracore.rte2.cmd.bean.AgoraOnlineUserInfo
import io.agora.agoracore.rte2.cmd.bean.AgoraPropertyChangeType
import io.agora.agoracore.rte2.pub.bean.AgoraBaseUserInfo
import io.agora.agoracore.rte2.pub.bean.AgoraRteRole
import io.agora.agoracore.rte2.pub.bean.AgoraRteRoomConnectorType
import io.agora.agoracore.rte2.pub.bean.AgoraRteStreamEvent
import io.agora.agoracore.rte2.pub.bean.AgoraRteStreamInfo
import io.agora.agoracore.rte2.pub.bean.AgoraRteUserEvent
import io.agora.agoracore.rte2.pub.bean.AgoraRteUserInfo
import io.agora.agoracore.rte2.utils.AgoraConvert
import io.agora.agoracore.rte2.utils.AgoraUserAndStreamManager
import io.agora.core.common.log.LogX

/**
 * Used only through its companion functions; it adds no instance members to AgoraCMDProcessor.
 */
internal class AgoraCMDDataMergeProcessor : AgoraCMDProcessor() {
    companion object {

        /**
         * Log tag passed to LogX by the subscription functions.
         */
        const val TAG = "CMDDataMergeProcessor"

        /**
         * Locked on the companion object. The local user is skipped, so it is never removed from
         * the store or reported as offline. Each other offline user yields one AgoraRteUserEvent
         * whose operator comes from AgoraConvert.getOperatorUser, and is then removed from the
         * scene store.
         */
        @Synchronized
        fun removeUserWithOffline(
            localUserUuid: String?,
            offlineUserList: List<AgoraOfflineUserInfo>,
            sceneId: String,
        ): MutableList<AgoraRteUserEvent> {
            val userEventList = mutableListOf<AgoraRteUserEvent>()
            offlineUserList.forEach {
                if (localUserUuid != it.userUuid) {
                    val role = AgoraRteRole.getRole(it.role)
                    // A missing user name becomes an empty string, because the user info
                    // constructor is passed a non-null name here.
                    val userName = it.userName ?: ""
                    val userInfo = AgoraRteUserInfo(it.userUuid, userName, role, AgoraRteRoomConnectorType.getConnectorType(it.connectorType))
                    userInfo.streamUuid = it.streamUuid
                    userInfo.userProperties = it.userProperties
                    userInfo.type = it.type
                    val operatorUser = AgoraConvert.getOperatorUser(it.operator)
                    val userEvent = AgoraRteUserEvent()
                    userEvent.modifiedUser = userInfo
                    userEvent.operatorUser = operatorUser
                    userEventList.add(userEvent)
                    // The event is already in the list before removal, so it is returned even when
                    // the scene has no store.
                    AgoraUserAndStreamManager.getUserAndStream(sceneId)?.removeUserInfo(userInfo)
                }
            }
            return userEventList
        }

        /**
         * Locked on the companion object. Unlike the offline path, the local user is not skipped:
         * every online user is built, returned and added to the store.
         */
        @Synchronized
        fun addUserWithOnline(
            localUserUuid: String?,
            onlineUserList: List<AgoraOnlineUserInfo>,
            sceneId: String,
            isUseLastProperties: Boolean = true
        ): MutableList<AgoraRteUserInfo> {
            val userList = mutableListOf<AgoraRteUserInfo>()
            //user list
            onlineUserList.forEach {
                val role = AgoraRteRole.getRole(it.role)
                val userName = it.userName ?: ""
                val userInfo = AgoraRteUserInfo(it.userUuid, userName, role, AgoraRteRoomConnectorType.getConnectorType(it.connectorType))
                userInfo.streamUuid = it.streamUuid
                userInfo.userProperties = it.userProperties
                userInfo.type = it.type
                if (isUseLastProperties) {
                    if (localUserUuid == it.userUuid) {
                        // This read runs before addUserInfo below, so it returns the properties
                        // cached before this call. With isUseLastProperties true, the local user
                        // keeps those cached properties instead of the payload's. If nothing is
                        // cached, the payload's properties stay.
                        val localUserProperties = AgoraUserAndStreamManager.getUserAndStream(sceneId)?.getUserInfo(localUserUuid)?.userProperties
                        localUserProperties?.let { properties ->
                            userInfo.userProperties = properties
                        }
                    }
                }
                userList.add(userInfo)
                AgoraUserAndStreamManager.getUserAndStream(sceneId)?.addUserInfo(userInfo)
            }
            return userList
        }

        /**
         * Each subscribed user, including the local one, is built, cached and has its streams
         * converted. A stream for which addStreamInfo returns true is reported as updated; false,
         * or no store, counts as added. Example: streams s1 (true) and s2 (false) lead to
         * onRemoteStreamsAdded with [s2], then onRemoteStreamsUpdated with [s1].
         */
        fun addUserSubscriptionInfo(
            localUserUuid: String?,
            listener: AgoraCMDListener?,
            operatorUser: AgoraBaseUserInfo?,
            cause: Map<String, Any>?,
            subscription: List<AgoraCMDUserSubscriptionUserInfo>,
            sceneId: String,
        ): MutableList<AgoraRteUserInfo> {
            val addStreamEvents = mutableListOf<AgoraRteStreamEvent>()
            val updateEvents = mutableListOf<AgoraRteStreamEvent>()
            val userInfoList = mutableListOf<AgoraRteUserInfo>()
            subscription.forEach { subUserData ->
                val role = AgoraRteRole.getRole(subUserData.role)
                val userInfo = AgoraRteUserInfo(subUserData.userUuid, subUserData.userName, role, AgoraRteRoomConnectorType.getConnectorType(subUserData.connectorType))
                userInfo.updateTime = subUserData.updateTime
                userInfo.streamUuid =subUserData.streamUuid
                userInfo.userProperties = subUserData.userProperties
                // For the local user, the cached properties replace the payload's. They are read
                // before addUserInfo runs, so this is the earlier cached entry.
                if (userInfo.userId == localUserUuid) {
                    val localUserProperties = AgoraUserAndStreamManager.getUserAndStream(sceneId)?.getUserInfo(localUserUuid)?.userProperties
                    localUserProperties?.let { properties ->
                        userInfo.userProperties = properties
                    }
                }
                userInfoList.add(userInfo)
                AgoraUserAndStreamManager.getUserAndStream(sceneId)?.addUserInfo(userInfo)

                // Built after userInfo so each converted stream is owned by this user.
                val streamInfos = getStreamList(userInfo, subUserData)
                streamInfos.forEach { streamInfo ->
                    if (AgoraUserAndStreamManager.getUserAndStream(sceneId)?.addStreamInfo(streamInfo) == true) {
                        updateEvents.add(AgoraRteStreamEvent(streamInfo, operatorUser, cause))
                    } else {
                        addStreamEvents.add(AgoraRteStreamEvent(streamInfo, operatorUser, cause))
                    }
                }
            }
            // Added streams are always reported before updated ones, and an empty list produces no
            // callback.
            if (addStreamEvents.isNotEmpty()) {
                LogX.i(TAG, "removeUserSubscriptionInfo event size: ${addStreamEvents.size}")
                listener?.onRemoteStreamsAdded(sceneId, addStreamEvents)
            }
            if (updateEvents.isNotEmpty()) {
                LogX.i(TAG, "UserSubscriptionInfo onRemoteStreamsUpdated event size: ${updateEvents.size}")
                listener?.onRemoteStreamsUpdated(sceneId, updateEvents)
            }
            return userInfoList
        }

        /**
         * The local user is skipped. Each other user is removed from the store and returned even
         * if it has no streams. Every stream listed for it is removed and produces one event,
         * whether or not a store exists. The listener gets a single call holding the removed
         * streams of all users.
         */
        fun removeUserSubscriptionInfo(
            localUserUuid: String?,
            listener: AgoraCMDListener?,
            operatorUser: AgoraBaseUserInfo?,
            cause: Map<String, Any>?,
            removed: List<AgoraCMDUserSubscriptionUserInfo>,
            sceneId: String,
        ): MutableList<AgoraRteUserInfo> {
            val userInfoList = mutableListOf<AgoraRteUserInfo>()
            val streamEvents = mutableListOf<AgoraRteStreamEvent>()
            removed.forEach { subUserData ->
                if (subUserData.userUuid != localUserUuid) {
                    val role = AgoraRteRole.getRole(subUserData.role)
                    val userInfo = AgoraRteUserInfo(subUserData.userUuid, subUserData.userName, role, AgoraRteRoomConnectorType.getConnectorType(subUserData.connectorType))
                    userInfo.updateTime = subUserData.updateTime
                    userInfo.streamUuid =subUserData.streamUuid
                    userInfo.userProperties = subUserData.userProperties
                    userInfoList.add(userInfo)
                    AgoraUserAndStreamManager.getUserAndStream(sceneId)?.removeUserInfo(userInfo)

                    val streamInfos = getStreamList(userInfo, subUserData)
                    streamInfos.forEach { streamInfo ->
                        AgoraUserAndStreamManager.getUserAndStream(sceneId)?.removeStreamInfo(streamInfo)
                        streamEvents.add(AgoraRteStreamEvent(streamInfo, operatorUser, cause))
                    }
                }
            }
            if (streamEvents.isNotEmpty()) {
                LogX.i(TAG, "removeUserSubscriptionInfo event size: ${streamEvents.size}")
                listener?.onRemoteStreamsRemoved(sceneId, streamEvents)
            }
            return userInfoList
        }

        /**
         * Reads the store nowhere; a null stream list yields an empty result.
         */
        fun getStreamList(owner: AgoraRteUserInfo, info: AgoraCMDUserSubscriptionUserInfo): MutableList<AgoraRteStreamInfo> {
            val streamList = mutableListOf<AgoraRteStreamInfo>()
            info.streams?.forEach {
                val streamInfo = AgoraConvert.convertStreamInfo(owner, it)
                streamList.add(streamInfo)
            }
            return streamList
        }

        /**
         * If the user is cached, that cached object's name, id and role are overwritten in place.
         * The returned list always holds exactly one element, a fresh conversion of the message,
         * and never the cached object.
         */
        fun getModifiedUser(sceneId: String, cmdUserStateMsg: AgoraCMDUserStateMsg): MutableList<AgoraRteUserInfo> {
            val oldInfo = AgoraUserAndStreamManager.getUserAndStream(sceneId)?.getUserInfo(cmdUserStateMsg.userUuid)
            oldInfo?.let {
                it.userName = cmdUserStateMsg.userName
                it.userId = cmdUserStateMsg.userUuid
                it.role = AgoraRteRole.getRole(cmdUserStateMsg.role)
            }
            val userEventList = mutableListOf<AgoraRteUserInfo>()
            userEventList.add(AgoraConvert.convertUserInfo(cmdUserStateMsg))
            return userEventList
        }

        /**
         * Matches the first cached user whose id equals the sender's uuid and applies the changes
         * as flat keys. Returns null when the scene has no store or the user is not cached.
         */
        fun updateUserProperties(cmdUserPropertyRes: AgoraCMDUserPropertyRes, sceneId: String): AgoraRteUserInfo? {
            val userList = AgoraUserAndStreamManager.getUserAndStream(sceneId)?.getUserList()
            userList?.firstOrNull {
                it.userId == cmdUserPropertyRes.fromUser.userUuid
            }?.let { userInfo ->
                return updateUserProperties(userInfo, cmdUserPropertyRes)
            }
            return null
        }

        /**
         * Keys are used whole, with no splitting on ".". Upsert adds or replaces a key and Delete
         * drops it; any other action leaves the map as it is. Map plus and minus build new maps,
         * so userProperties is reassigned rather than changed in place. Example: {a:1} upserted
         * with {b:2} gives {a:1,b:2}.
         */
        fun updateUserProperties(userInfo: AgoraRteUserInfo, changedProperties: AgoraCMDUserPropertyRes): AgoraRteUserInfo {
            changedProperties.changeProperties.forEach { changedProperty ->
                if (changedProperties.action == AgoraPropertyChangeType.Upsert.value) {
                    userInfo.userProperties = userInfo.userProperties + (changedProperty.key to changedProperty.value)
                } else if (changedProperties.action == AgoraPropertyChangeType.Delete.value) {
                    userInfo.userProperties = userInfo.userProperties - changedProperty.key
                }
            }
            return userInfo
        }

        /**
         * Commands are indexed by sender uuid, so for a duplicate sender only the last command
         * applies. Results follow the store's user order, not command order. Commands for users
         * who are not cached are dropped, and the result is empty when the scene has no store.
         */
        fun updateBatchUserProperties(cmdUsers: List<AgoraCMDUserPropertyRes>, sceneId: String): List<AgoraRteUserInfo> {
            val userList = AgoraUserAndStreamManager.getUserAndStream(sceneId)?.getUserList()
            val cmdPropertyMap = hashMapOf<String, AgoraCMDUserPropertyRes>()
            cmdUsers.forEach {
                cmdPropertyMap[it.fromUser.userUuid] = it
            }
            val rteUserInfoList = mutableListOf<AgoraRteUserInfo>()
            userList?.forEach { userInfo ->
                if (cmdPropertyMap.containsKey(userInfo.userId) && cmdPropertyMap[userInfo.userId] != null) {
                    val newUserInfo = cmdPropertyMap[userInfo.userId]?.let { updateBatchUserProperties(userInfo, it) }
                    newUserInfo?.let {
                        rteUserInfoList.add(it)
                    }
                }
            }
            return rteUserInfoList
        }

        /**
         * The return exits the whole function from inside the inline forEach on the first matching
         * user. Returns null if no cached user matches.
         */
        fun updateBatchUserProperties(cmdUserPropertyRes: AgoraCMDUserPropertyRes, sceneId: String): AgoraRteUserInfo? {
            val userList = AgoraUserAndStreamManager.getUserAndStream(sceneId)?.getUserList()
            userList?.forEach { userInfo ->
                if (cmdUserPropertyRes.fromUser.userUuid == userInfo.userId) {
                    return updateBatchUserProperties(userInfo, cmdUserPropertyRes)
                }
            }
            return null
        }

        /**
         * Unpacks the command's action and changed properties for the path-based update.
         */
        fun updateBatchUserProperties(userInfo: AgoraRteUserInfo, newPropertyData: AgoraCMDUserPropertyRes): AgoraRteUserInfo {
            return updateBatchUserProperties(userInfo, newPropertyData.action, newPropertyData.changeProperties)
        }

        /**
         * Each key is a dotted path. changeMap[fatherKey] always holds the node for the path
         * walked so far, and the walk starts from a holder map whose "root" entry is
         * userInfo.userProperties. Example: Upsert "a.b"=5 on {}. Step a creates props[a]={}. Step
         * b creates {b:{}}. The final write replaces that placeholder, giving {a:{b:5}}.
         */
        fun updateBatchUserProperties(userInfo: AgoraRteUserInfo, action: Int, changedProperties: Map<String, Any>): AgoraRteUserInfo {
            changedProperties.forEach {
                val keys = it.key.split(".")
                var changeMap: MutableMap<String, Any?> = mutableMapOf()
                var fatherKey = "root"
                changeMap[fatherKey] = userInfo.userProperties
                // keys are nested paths separated by ".", e.g. "phone.iphone15.color"
                keys.forEach { k ->
                    if (action == AgoraPropertyChangeType.Upsert.value) {
                        // From the second segment on, changeMap is a live map in the tree, so a
                        // non-map value on the path is replaced there by an empty map. Example:
                        // Upsert "a.b"=5 on {a:3} gives {a:{b:5}}.
                        if (changeMap[fatherKey] !is MutableMap<*, *>) {
                            changeMap[fatherKey] = mutableMapOf<String, Any?>()
                        }
                    }
                    // Upsert always passes this check. On Delete, a null node means an earlier
                    // segment was absent, and the remaining steps do nothing.
                    if (changeMap[fatherKey] != null) {
                        if (action == AgoraPropertyChangeType.Upsert.value) {
                            val temp = changeMap[fatherKey] as? MutableMap<String, Any?>
                            temp?.let { tempMap ->
                                if (tempMap[k] == null) {
                                    tempMap[k] = mutableMapOf<String, Any?>()
                                }
                                // changeMap now points into the tree; because fatherKey becomes k
                                // next, the following step reads tempMap[k].
                                changeMap = tempMap
                            }
                        } else if (action == AgoraPropertyChangeType.Delete.value) {
                            // On Delete nothing is created, and the walk moves down only into
                            // segments that are present. At an absent one, or past a non-map
                            // value, it moves to an empty map, so nothing outside the path is
                            // removed.
                            val tempMap = changeMap[fatherKey] as? MutableMap<String, Any?> ?: mutableMapOf()
                            changeMap = if (tempMap[k] != null) tempMap else mutableMapOf()
                        }
                    }
                    fatherKey = k
                }
                // Upsert overwrites the placeholder or old value with the new value. Delete
                // removes only the last segment from its parent. Example: Delete "a.b" on
                // {a:{b:1,c:2}} leaves {a:{c:2}}.
                if (action == AgoraPropertyChangeType.Upsert.value) {
                    changeMap[fatherKey] = it.value
                } else if (action == AgoraPropertyChangeType.Delete.value) {
                    changeMap.remove(fatherKey)
                }
            }
            // The same instance is returned, its property maps changed in place.
            return userInfo
        }

        /**
         * Locked on the companion object. The local user is not skipped. Each stream of an online
         * user becomes one event with a null operator and is added to the store. The events list
         * every payload stream, whatever addStreamInfo returns. Users with no streams yield
         * nothing.
         */
        @Synchronized
        fun addStreamWithUserOnline(onlineUserList: List<AgoraOnlineUserInfo>, sceneId: String): List<AgoraRteStreamEvent> {
            val streamEvents = mutableListOf<AgoraRteStreamEvent>()
            onlineUserList.forEach {
                val role = AgoraRteRole.getRole(it.role)
                val userName = it.userName ?: ""
                // The owner is a plain AgoraBaseUserInfo built from the payload, not the cached
                // user info.
                val userInfo = AgoraBaseUserInfo(it.userUuid, userName, role, AgoraRteRoomConnectorType.getConnectorType(it.connectorType))
                //stream list
                it.streams?.forEach { cmdStreamRes ->
                    val videoSourceType = AgoraConvert.convertVideoSourceType(cmdStreamRes.videoSourceType)
                    val audioSourceType = AgoraConvert.convertAudioSourceType(cmdStreamRes.audioSourceType)

                    val videoState = AgoraConvert.convertMediaSourceState(cmdStreamRes.videoSourceState)
                    val audioState = AgoraConvert.convertMediaSourceState(cmdStreamRes.audioSourceState)
                    val videoStreamState = AgoraConvert.convertMediaState(cmdStreamRes.videoState)
                    val audioStreamState = AgoraConvert.convertMediaState(cmdStreamRes.audioState)

                    // The arguments follow the constructor order: source types, then source
                    // states, then media states, then owner, time, source uuids and connector
                    // type.
                    val streamInfo = AgoraRteStreamInfo(
                            cmdStreamRes.streamUuid,
                            cmdStreamRes.streamName,
                            videoSourceType,
                            audioSourceType,
                            videoState,
                            audioState,
                            videoStreamState,
                            audioStreamState,
                            userInfo,
                            cmdStreamRes.updateTime,
                            cmdStreamRes.videoSourceUuid,
                            cmdStreamRes.audioSourceUuid,
                            AgoraRteRoomConnectorType.getConnectorType(cmdStreamRes.connectorType))
                    // The event is recorded before the store is touched, so it is returned even
                    // when the scene has no store.
                    streamEvents.add(AgoraRteStreamEvent(streamInfo, null))
                    AgoraUserAndStreamManager.getUserAndStream(sceneId)?.addStreamInfo(streamInfo)
                }
            }
            return streamEvents
        }

        /**
         * The local user is skipped. The operator is resolved once per user by getOperator from
         * the scene, the message's operator field and the offline user. Each listed stream yields
         * one removal event and is removed from the store. The returned events are built from the
         * payload, not from cached stream data.
         */
        fun removeStreamWithUserOffline(
            localUserUuid: String?,
            offlineUserList: List<AgoraOfflineUserInfo>,
            sceneId: String
        ): MutableList<AgoraRteStreamEvent> {
            val streamRemovedList = mutableListOf<AgoraRteStreamEvent>()
            offlineUserList.forEach {
                if (localUserUuid != it.userUuid) {
                    val role = AgoraRteRole.getRole(it.role)
                    val userName = it.userName ?: ""
                    val userInfo = AgoraBaseUserInfo(it.userUuid, userName, role, AgoraRteRoomConnectorType.getConnectorType(it.connectorType))
                    val operatorUser = getOperator(sceneId, it.operator, userInfo)
                    //stream list
                    it.streams?.forEach { cmdStreamRes ->
                        val videoSourceType = AgoraConvert.convertVideoSourceType(cmdStreamRes.videoSourceType)
                        val audioSourceType = AgoraConvert.convertAudioSourceType(cmdStreamRes.audioSourceType)

                        val videoState = AgoraConvert.convertMediaSourceState(cmdStreamRes.videoSourceState)
                        val audioState = AgoraConvert.convertMediaSourceState(cmdStreamRes.audioSourceState)
                        val videoStreamState = AgoraConvert.convertMediaState(cmdStreamRes.videoState)
                        val audioStreamState = AgoraConvert.convertMediaState(cmdStreamRes.audioState)

                        val streamInfo = AgoraRteStreamInfo(
                                cmdStreamRes.streamUuid,
                                cmdStreamRes.streamName,
                                videoSourceType,
                                audioSourceType,
                                videoState,
                                audioState,
                                videoStreamState,
                                audioStreamState,
                                userInfo,
                                cmdStreamRes.updateTime,
                                cmdStreamRes.videoSourceUuid,
                                cmdStreamRes.audioSourceUuid,
                                AgoraRteRoomConnectorType.getConnectorType(cmdStreamRes.connectorType))
                        streamRemovedList.add(AgoraRteStreamEvent(streamInfo, operatorUser))
                        AgoraUserAndStreamManager.getUserAndStream(sceneId)?.removeStreamInfo(streamInfo)
                    }
                }
            }
            return streamRemovedList
        }

        /**
         * addStreamInfo's result is ignored, so callers cannot tell an add from an update here.
         * The converted stream is returned even when the scene has no store.
         */
        fun addOrUpdateStreamWithAction(streamRes: AgoraCMDStreamRes, sceneId: String): AgoraRteStreamInfo {
            val streamInfo = AgoraConvert.convertStreamInfo(sceneId, streamRes)
            //add a new or update data
            AgoraUserAndStreamManager.getUserAndStream(sceneId)?.addStreamInfo(streamInfo)
            return streamInfo
        }

        /**
         * Returns the stream as converted from the payload, whether or not the store held it.
         */
        fun removeStreamWithAction(streamRes: AgoraCMDStreamRes, sceneId: String): AgoraRteStreamInfo {
            val streamInfo = AgoraConvert.convertStreamInfo(sceneId, streamRes)
            //remove
            AgoraUserAndStreamManager.getUserAndStream(sceneId)?.removeStreamInfo(streamInfo)
            return streamInfo
        }

        /**
         * Flat update: keys are not split on ".", and a null map makes this a no-op. Any action
         * other than Upsert or Delete changes nothing. Unlike updateRoomProperties2, it takes no
         * lock on the map.
         */
        fun updateRoomProperties(sceneProperties: MutableMap<String, Any>?, event: AgoraCMDRoomPropertyRes) {
            event.changeProperties.forEach {
                if (event.action == AgoraPropertyChangeType.Upsert.value) {
                    sceneProperties?.put(it.key, it.value)
                } else if (event.action == AgoraPropertyChangeType.Delete.value) {
                    sceneProperties?.remove(it.key)
                }
            }
        }

        /**
         * Path-based room update that locks the map itself, so callers synchronizing on the same
         * instance do not interleave. Example: Upsert "a.c.d"=7 on {a:{b:1}} descends into a. It
         * finds c missing, collects [c,d] and ends with {a:{b:1,c:{d:7}}}.
         */
        fun updateRoomProperties2(sceneProperties: MutableMap<String, Any>?, event: AgoraCMDRoomPropertyRes){
            sceneProperties?.let {
                // The lock covers all changed keys of this event, so they apply as one batch.
                synchronized(it){
                    event.changeProperties.forEach {changeProperty->
                        val treeKeyIterator = changeProperty.key.split(".").iterator()
                        // Collects the missing path keys in path order; they are reversed before
                        // the subtree is built.
                        val reversTreeKeyList = mutableListOf<String>()
                        //下面是需要修改的目标属性
                        var targetProperties: MutableMap<String, Any> = sceneProperties
                        while (treeKeyIterator.hasNext()) {
                            val key = treeKeyIterator.next()
                            val treeNode = targetProperties[key]
                            // A map node with more keys to go becomes the new target. A map node
                            // at the last key is replaced whole by the value on Upsert, or removed
                            // on Delete.
                            if(treeNode != null && treeNode is MutableMap<*,*>) {
                                if (treeKeyIterator.hasNext()){
                                    targetProperties = treeNode as MutableMap<String, Any>
                                } else {
                                    if (event.action == AgoraPropertyChangeType.Upsert.value) {
                                        targetProperties.put(key, changeProperty.value)
                                    }else if (event.action == AgoraPropertyChangeType.Delete.value) {
                                        targetProperties.remove(key)
                                    }
                                }
                            }else if(treeNode != null && treeNode !is MutableMap<*,*> && !treeKeyIterator.hasNext()){
                                // The last segment holds a non-map value: it is overwritten or
                                // removed.
                                if (event.action == AgoraPropertyChangeType.Upsert.value) {
                                    targetProperties.put(key, changeProperty.value)
                                }else if (event.action == AgoraPropertyChangeType.Delete.value) {
                                    targetProperties.remove(key)
                                }
                            }else{
                                // the rest of the path is missing, or runs through a non-map
                                // value that a deeper Upsert replaces: collect the remaining keys
                                if (event.action == AgoraPropertyChangeType.Upsert.value) {
                                    // Upsert only: from this segment on, all remaining keys are
                                    // collected and the iterator is drained, which ends the walk.
                                    reversTreeKeyList.add(key)
                                    while (treeKeyIterator.hasNext()) {
                                        reversTreeKeyList.add(treeKeyIterator.next())
                                    }
                                } else {
                                    // On Delete the path does not exist, so the walk ends with no
                                    // change.
                                    break
                                }
                            }
                        }
                        // The missing subtree is built from the innermost key outward and attached
                        // under targetProperties, the deepest map node that exists.
                        if(reversTreeKeyList.isNotEmpty()){
                            // After reversal the innermost key comes first and the first missing
                            // key last. Example: [c,d] becomes [d,c].
                            reversTreeKeyList.reverse()
                            var targetValue: Any = changeProperty.value
                            // With a single missing key the value is stored as it is; wrapping is
                            // only needed for two or more keys.
                            if(reversTreeKeyList.size > 1){
                                // wrap the value in nested maps from the innermost key outward
                                for (index in 0 until reversTreeKeyList.size - 1) {
                                    targetValue = mutableMapOf(reversTreeKeyList[index] to targetValue)
                                }
                            }
                            // The outermost missing key goes under the deepest existing map.
                            // Example: targetValue {d:7} is put under c in {b:1}.
                            targetProperties.put(reversTreeKeyList[reversTreeKeyList.size - 1], targetValue)
                        }

                    }
                }

            }


        }

    }
}
