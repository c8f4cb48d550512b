/*
 * Holds the app id, token, region and user id for the core engine, plus an optional parameters
 * map. Getters read its "rte", "core", "rtm" and "rtc" entries and return an empty collection when
 * an entry is missing or of another type.
 */
package io.agora.agoracore.core2.bean

import io.agora.agoracore.rte2.pub.bean.AgoraRteDualVideoStreamConfig
import io.agora.core.common.http.bean.FcrRegion

/**
 * 核心引擎配置
 * 成员变量也可通过set方法，再次在创建此类型实例后，赋值
 * @param appId Agora 控制台项目 app id
 * @param token Token
 * @param region 区域信息
 * @param userId 用户 id
 */
data class FcrCoreEngineConfig(var appId: String, var token: String, var region: FcrRegion, var userId: String, var dualCameraVideoStreamConfig: AgoraRteDualVideoStreamConfig? = null, var parameters: Map<String, Any>? = null) {
    /**
     * Recomputed on each read from the "core" map, e.g. {"core": {"rtcRegion": 2}} gives 2, while
     * a Long or String value gives null.
     */
    val rtcRegion: Int? get() = privateCore["rtcRegion"] as? Int
    val rtmRegion: Int? get() = privateCore["rtmRegion"] as? Int

    val privateRte: Map<String, Any> get() = parameters?.get("rte") as? Map<String, Any> ?: HashMap()
    val privateCore: Map<String, Any> get() = parameters?.get("core") as? Map<String, Any> ?: HashMap()
    val privateRtm: List<String> get() = parameters?.get("rtm") as? List<String> ?: ArrayList()
    val privateRtc: List<String> get() = (parameters?.get("rtc") as? List<String> ?: ArrayList())
}
