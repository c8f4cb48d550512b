/*
 * Declares the simultaneous-interpretation contract reached from a main room: synchronous getters
 * for languages, interpreter channels, connected users and state, plus callback commands to assign
 * interpreters and close the feature. createRoomControl returns an FcrInterpreterRoomControl for
 * one room id, carrying the full base room API.
 */
package io.agora.agoracore.core2.control.api

import io.agora.agoracore.core2.bean.FcrInterpreterRoomInfo
import io.agora.agoracore.core2.bean.FcrInterpreterState
import io.agora.agoracore.core2.bean.FcrInterpreterUserInfo
import io.agora.agoracore.core2.bean.FcrInterpreterUsersParams
import io.agora.agoracore.core2.bean.FcrLanguage
import io.agora.agoracore.core2.control.observer.FcrInterpreterObserver
import io.agora.core.common.obs.FcrCallback
import io.agora.core.common.obs.IAgoraObserver

/**
 * The callbacks here are FcrCallback<Void> and non-null, unlike most room commands, so callers
 * must always pass one.
 */
interface FcrInterpreterControl : IAgoraObserver<FcrInterpreterObserver> {

    /**
     * 获取当前配置的语言列表
     */
    fun getInterpreterLanguageList(): ArrayList<FcrLanguage>

    /**
     * 获取口译员连接的翻译频道列表
     */
    fun getInterpreterRoomList(): ArrayList<FcrInterpreterRoomInfo>

    /**
     * 获取口译员连接的用户列表
     */
    fun getInterpreterUserList(): ArrayList<FcrInterpreterUserInfo>

    /**
     * 获取口译员状态
     */
    fun getState(): FcrInterpreterState

    /**
     * 将用户认定为口译员
     */
    fun setInterpreterUsers(params: ArrayList<FcrInterpreterUsersParams>, callback: FcrCallback<Void>)

    /**
     * 关闭同传功能
     */
    fun close(callback: FcrCallback<Void>)

    /**
     * 创建口译房间 Control
     */
    fun createRoomControl(roomId: String): FcrInterpreterRoomControl

    /**
     * Stops listening to the room and drops the observers.
     */
    fun release()
}
