/*
 * Defines the abstract core engine that subclasses implement for login and logout, room control
 * creation, the media, monitor and peer-session controls, peer messaging and release. It holds the
 * Android context, the engine config and an RTE engine that a subclass assigns later. Joining a
 * room has two forms: a suspending call that returns an FcrResource, or a callback.
 */
package io.agora.agoracore.core2

import android.content.Context

import io.agora.agoracore.core2.bean.FcrCoreEngineConfig
import io.agora.agoracore.core2.bean.FcrRoomJoinOptions
import io.agora.agoracore.core2.control.api.FcrBaseRoomControl
import io.agora.agoracore.core2.control.api.FcrMainRoomControl
import io.agora.agoracore.core2.control.api.FcrMobileMediaControl
import io.agora.agoracore.core2.control.api.FcrMonitorControl
import io.agora.agoracore.core2.control.api.FcrPeerSessionControl
import io.agora.agoracore.core2.control.api.FcrWaitingRoomControl
import io.agora.agoracore.core2.http.FcrResource
import io.agora.agoracore.rte2.pub.api.AgoraRteEngine
import io.agora.core.common.obs.FcrCallback
import io.agora.core.common.obs.IAgoraObserver

/**
 * Both constructor values are var, so they can be replaced after construction; listeners of type
 * FcrCoreEngineObserver are handled through the IAgoraObserver contract.
 */
abstract class FcrCoreEngine(var context: Context, var config: FcrCoreEngineConfig): IAgoraObserver<FcrCoreEngineObserver> {

    /**
     * Reading this before a subclass assigns it throws UninitializedPropertyAccessException.
     */
    lateinit var rteEngine: AgoraRteEngine // core基类拥有rte实例

    abstract fun setParameters(parameters: Map<String, Any>)

    /**
     * 登录
     * 结果将通过callback异步回调
     */
    abstract fun login(callback: FcrCallback<Any>)

    /**
     * 退出
     * 结果将通过callback异步回调
     */
    abstract fun logout(callback: FcrCallback<Any>? = null)

    /**
     * 创建等候室，然后可以使用此实例加入等候室
     */
    abstract fun createWaitingRoomControl(roomId: String): FcrWaitingRoomControl?

    /**
     * 加入方式1：创建房间并加入，然后获得房间实例
     */
    abstract suspend fun createRoomControlAndJoin(roomId: String, options: FcrRoomJoinOptions): FcrResource<FcrBaseRoomControl<*>>

    /**
     * 加入方式2：创建房间并加入，然后通过callback获得房间实例
     */
    abstract fun createRoomControlAndJoin(roomId: String, options: FcrRoomJoinOptions, callback: FcrCallback<FcrBaseRoomControl<*>>?)

    /**
     * 获取主课堂，然后可以使用此实例加入主课堂
     */
    abstract fun createMainRoomControl(roomId: String): FcrMainRoomControl?

    /**
     * 获取移动媒体实例
     */
    abstract fun getMobileMediaControl(): FcrMobileMediaControl

    /**
     * 获取观察者实例
     */
    abstract fun getMonitorControl(): FcrMonitorControl

    /**
     * 获取点对点会话实例。
     */
    abstract fun getPeerSessionControl(): FcrPeerSessionControl?

    /**
     * 对指定用户发送点对点消息
     * @param payload 要发送的消息内容
     * @param guaranteedDelivery 是否开启QOS。默认值为 false
     * @param receiverId 接收者用户 Id
     * @param callback 结果异步回调
     */
    /**
     * Releases the engine: its observers, the peer session, the login and the RTE engine.
     */
    abstract fun release()

    /**
     * The defaulted guaranteedDelivery comes before the required receiverId, so a caller who keeps
     * that default must pass receiverId by name.
     */
    abstract fun sendPeerMessage(payload: Map<String, Any?>, guaranteedDelivery: Boolean = false, receiverId: String, callback: FcrCallback<Any>? = null)

    /**
     * Returns a fixed literal that does not depend on the config.
     */
    fun getVersion(): String {
        return "3.4.2"
    }
}
