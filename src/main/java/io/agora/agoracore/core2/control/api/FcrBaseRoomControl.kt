/*
 * Declares the contract shared by every room control. Synchronous getters read the room's info,
 * schedule, state, properties, sync timestamp, and cloud-recording and live-streaming state. Other
 * getters hand out sub-controls (user, privilege, chat, board, stream, session, connector), each
 * nullable, so callers must handle their absence. Commands such as property updates, messaging,
 * streaming, recording and the room lifecycle report their outcome asynchronously through an
 * optional FcrCallback rather than a return value. Because the interface also inherits
 * FcrPrivateRoomControl, every implementation must also accept an injected chat connection and an
 * RTE scene join.
 */
package io.agora.agoracore.core2.control.api

import io.agora.agoracore.core2.bean.FcrCloudRecordingConfig
import io.agora.agoracore.core2.bean.FcrLiveStreamingConfig
import io.agora.agoracore.core2.bean.FcrLiveStreamingLayoutType
import io.agora.agoracore.core2.bean.FcrLiveStreamingState
import io.agora.agoracore.core2.bean.FcrRecordingState
import io.agora.agoracore.core2.bean.FcrRoomInfo
import io.agora.agoracore.core2.bean.FcrRoomJoinOptions
import io.agora.agoracore.core2.bean.FcrRoomSchedule
import io.agora.agoracore.core2.bean.FcrRoomState
import io.agora.agoracore.core2.control.board.FcrWhiteboardControl
import io.agora.agoracore.core2.control.chat.FcrChatRoomControl
import io.agora.agoracore.core2.control.observer.FcrBaseRoomObserver
import io.agora.agoracore.core2.control.privilege.FcrPrivilegeControl
import io.agora.core.common.obs.FcrCallback
import io.agora.core.common.obs.IAgoraObserver

/**
 * T is bounded by FcrBaseRoomObserver, so each room kind registers its own observer type through
 * IAgoraObserver. FcrMainRoomControl binds it to FcrMainRoomObserver and FcrInterpreterRoomControl
 * to FcrInterpreterRoomObserver.
 */
interface FcrBaseRoomControl<T : FcrBaseRoomObserver> : IAgoraObserver<T>, FcrPrivateRoomControl {

    /**
     * @brief 获取房间基础信息，包括：房间名、房间Id等基础信息
     */
    fun getRoomInfo(): FcrRoomInfo

    /**
     * @brief 获取房间排期信息，包括：时区、开始时间、结束时间
     */
    fun getRoomSchedule(): FcrRoomSchedule

    /**
     * @brief 获取房间状态
     */
    fun getRoomState(): FcrRoomState?

    /**
     * 获取RTE同步时间戳（N ms）,此为当前服务器的系统时钟，可用于计算录制文件播放同步
     */
    fun getSyncTimestamp(): Long


    /**
     * @brief 用户控制模块，该模块提供 user 相关属性的设置和获取，用户状态相关信息变更的通知
     */
    fun getUserControl(): FcrUserControl?


    /**
     * @brief 属性控制模块
     */
    fun getRoomProperties(): Map<String, Any>?
    fun getRoomPropertiesByKeyPath(keyPath: String): Any?


    /**
     * @brief 设置控制模块，该模块提供设置相关属性的设置和获取，相关变更的通知
     */
    fun getPrivilegeControl(): FcrPrivilegeControl?

    fun getChatRoomControl(): FcrChatRoomControl?

    fun getCloudRecordingState(): FcrRecordingState

    /**
     * Returns a non-null state, whereas getLiveStreamingConfig below is nullable, so the streaming
     * state can be read even when no config is returned.
     */
    fun getLiveStreamingState(): FcrLiveStreamingState


    /**
     * @brief 白板控制模块，该模块主要进行白板、课件、书等相关操作的控制和操作
     */
    fun getBoardControl(): FcrWhiteboardControl?

    /**
     * @brief 流控制模块，该模块主要进行流或者多媒体等相关操作的控制和操作
     */
    fun getStreamControl(): FcrStreamControl?

    fun getRoomSessionControl(): FcrRoomSessionControl?

    fun getRoomConnectorControl(): FcrRoomConnectorControl?


    /**
     * 发送房间消息
     */
    fun sendRoomMessage(
        payload: Map<String, Any>,
        guaranteedDelivery: Boolean = true,
        callback: FcrCallback<Any>? = null,
    )

    /**
     * 获取开始直播的配置信息
     */
    fun getLiveStreamingConfig(): FcrLiveStreamingConfig?

    /**
     * 修改房间级别属性
     */
    fun updateRoomProperties(
        roomProperties: Map<String, Any>,
        cause: Map<String, Any>? = null,
        callback: FcrCallback<Any>? = null
    )

    /**
     * Removes the properties addressed by key paths, the same addressing
     * getRoomPropertiesByKeyPath reads. As in updateRoomProperties, cause and callback default to
     * null, so a call without a callback cannot learn the outcome through this method.
     */
    fun deleteRoomProperties(
        keyPaths: MutableList<String>,
        cause: Map<String, Any>? = null,
        callback: FcrCallback<Any>? = null
    )

    /**
     * 增量修改房间级别属性
     */
    fun updateIncrementRoomProperties(
        increments: Map<String, Int>,
        cause: Map<String, Any>? = null,
        callback: FcrCallback<Any>? = null
    )

    /**
     * 开始互动教室直播
     */
    fun startLiveStreaming(
        config: FcrLiveStreamingConfig,
        callback: FcrCallback<Any>? = null
    )

    /**
     * 更新直播布局
     */
    fun updateLiveStreamingLayout(
        type: FcrLiveStreamingLayoutType,
        callback: FcrCallback<Any>? = null
    )

    /**
     * 停止直播
     */
    fun stopLiveStreaming(callback: FcrCallback<Any>? = null)

    /**
     * 开始云端录制
     */
    fun startCloudRecording(
        recordingConfig: FcrCloudRecordingConfig,
        callback: FcrCallback<Any>? = null
    )

    /**
     * 停止云端录制
     */
    fun stopCloudRecording(callback: FcrCallback<Any>? = null)

    /**
     * 暂停云端录制
     */
    fun pauseCloudRecording(callback: FcrCallback<Any>? = null)

    /**
     * 恢复云端录制
     */
    fun resumeCloudRecording(callback: FcrCallback<Any>? = null)

    /**
     * 启动教室
     */
    fun start(callback: FcrCallback<Any>?)

    /**
     * 结束教室
     */
    fun end(callback: FcrCallback<Any>?)

    /**
     * 关闭教室
     */
    fun close(callback: FcrCallback<Any>?)

    /**
     * 加入教室
     */
    fun join(
        options: FcrRoomJoinOptions,
        callback: FcrCallback<Unit>?
    )

    /**
     * 离开教室
     */
    fun leave()

    /**
     * Takes no callback, unlike start, end and close, so it reports no outcome to the caller.
     */
    fun release()
}
