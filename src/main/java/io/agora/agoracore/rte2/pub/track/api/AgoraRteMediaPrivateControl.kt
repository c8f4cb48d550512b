/*
 * Adds an audio route mode setter returning a nullable error, which AgoraRteMediaControl
 * subclasses must implement.
 */
package io.agora.agoracore.rte2.pub.track.api

import io.agora.agoracore.rte2.pub.bean.AgoraRteAudioRouteMode
import io.agora.core.common.error.AgoraRteError

interface AgoraRteMediaPrivateControl {
    /**
     * 设置音频输出设备路由
     * @param mode [AgoraRteAudioRouteMode] 输出模式
     */
    fun setAudioRouteMode(mode: AgoraRteAudioRouteMode): AgoraRteError?
}
