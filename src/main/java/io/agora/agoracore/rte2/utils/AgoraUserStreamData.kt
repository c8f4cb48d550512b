/*
 * Keeps an in-memory registry of users and their streams, each held twice: users in a userId map
 * and a list, and streams in a flat list and a map of per-owner lists keyed by userId. The add and
 * remove methods update both views of a kind together. The getters return the live concurrent
 * collections, not copies, so callers see later changes. clear empties all four.
 */
package io.agora.agoracore.rte2.utils

import android.text.TextUtils
import io.agora.agoracore.rte2.pub.bean.AgoraRteStreamInfo
import io.agora.agoracore.rte2.pub.bean.AgoraRteUserInfo
import io.agora.core.common.log.LogX
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

class AgoraUserStreamData {
    private val TAG = "AgoraUserStreamData"
    //key:UserId
    private val usersMap = ConcurrentHashMap<String, AgoraRteUserInfo>()
    private val userList = CopyOnWriteArrayList<AgoraRteUserInfo>()
    private val streamList = CopyOnWriteArrayList<AgoraRteStreamInfo>()
    //key:UserId
    private val streamsMap = ConcurrentHashMap<String, CopyOnWriteArrayList<AgoraRteStreamInfo>>()

    fun getUserInfo(userId: String): AgoraRteUserInfo?{
        return usersMap[userId]
    }

    /**
     * Scans the list rather than the map, and returns the last entry with a matching userId, or
     * null when none matches.
     */
    fun getUserInfoById(userId: String): AgoraRteUserInfo?{
        var info: AgoraRteUserInfo? = null
        userList.forEach {
            if(it.userId == userId){
                info = it
            }
        }
        return info
    }

    fun addUserInfo(user: AgoraRteUserInfo){
        usersMap[user.userId] = user
        // The match uses the user class's equals, so an equal entry is replaced at its current
        // position; otherwise the user is appended.
        if(userList.contains(user)){
            val index = userList.indexOf(user)
            userList[index] = user
        }else{
            userList.add(user)
        }
    }

    fun getUserMap(): Map<String, AgoraRteUserInfo>{
        return usersMap
    }

    /**
     * Discards the list's order and refills it from the map's values, which hold one user per
     * userId.
     */
    fun updateUserListForMap(){
        userList.clear()
        userList.addAll(usersMap.values)
    }

    fun getUserList(): List<AgoraRteUserInfo>{
        return userList
    }

    /**
     * Returns true if an equal stream was already in the flat list or in the owner's list and was
     * replaced. For example, adding a new stream returns false, and adding it again returns true.
     * Without an owner userId, only the flat list changes.
     */
    fun addStreamInfo(stream: AgoraRteStreamInfo): Boolean{
        var isUpdate = false
        if(streamList.contains(stream)){
            val index = streamList.indexOf(stream)
            streamList[index] = stream
            isUpdate = true
        }else{
            streamList.add(stream)
        }
        val userId = stream.owner?.userId
        if(TextUtils.isEmpty(userId)){
            LogX.e(TAG, "addStreamInfo userId is null")
            return isUpdate
        }
        var mapStreams= streamsMap[stream.owner.userId]
        if (mapStreams==null){
            mapStreams = CopyOnWriteArrayList()
            mapStreams.add(stream)
        }else{
            if(mapStreams.contains(stream)){
                val index = mapStreams.indexOf(stream)
                mapStreams[index] = stream
                isUpdate = true
            }else{
                mapStreams.add(stream)
            }
        }
        // Written back on every call so that a newly created list gets stored under its owner.
        streamsMap[stream.owner.userId] = mapStreams
        return isUpdate
    }

    fun getStreamList(): List<AgoraRteStreamInfo>{
        return streamList
    }

    /**
     * 判断 streamId 是否存在
     * @param streamId 流id
     * @return true：存在
     */
    fun isExist(streamId: String): Boolean {
        streamList.toTypedArray().forEach {
            if (it.streamId == streamId) {
                return true
            }
        }
        return false
    }

    fun getStreamMap(): Map<String, List<AgoraRteStreamInfo>> {
        return streamsMap
    }

    /**
     * 通过 userId 获取该用户的第一个 StreamInfo
     * @param streamId 用户id（streamsMap 的 key）
     */
    fun getStreamInfo(streamId: String): AgoraRteStreamInfo?{
        var streamInfo: AgoraRteStreamInfo? = null
        if(streamsMap[streamId]?.size?:0 > 0) {
            streamInfo = streamsMap[streamId]?.get(0)
        }
        return streamInfo
    }

    /**
     * 通过 userId 获取该用户的所有 StreamInfo
     * @param streamId 用户id（streamsMap 的 key）
     */
    fun getStreamInfos(streamId: String): List<AgoraRteStreamInfo>?{
        return streamsMap[streamId]
    }

    fun removeUserInfo(user: AgoraRteUserInfo){
        usersMap.remove(user.userId)
        userList.remove(user)
    }

    fun removeStreamInfo(stream: AgoraRteStreamInfo){
        streamList.remove(stream)
        val userId = stream.owner?.userId
        if (TextUtils.isEmpty(userId)){
            LogX.e(TAG, "removeStreamInfo userId is null")
            return
        }
        //移除该用户下 streamId 相同的 StreamInfo
        streamsMap[userId]?.forEach {
            if(it.streamId == stream.streamId){
                streamsMap[userId]?.remove(it)
            }
        }
        // Drops the key once its list is empty, so getStreamInfos then returns null rather than an
        // empty list.
        if (streamsMap[userId]?.isEmpty() == true){
            streamsMap.remove(userId)
        }
    }

    fun clear(){
        usersMap.clear()
        userList.clear()
        streamList.clear()
        streamsMap.clear()
    }
}
