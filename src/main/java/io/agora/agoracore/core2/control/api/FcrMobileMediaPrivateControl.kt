/*
 * Declares extra device methods outside the public media API: microphone info, mirror state and
 * audio route mode.
 */
package io.agora.agoracore.core2.control.api

import io.agora.agoracore.rte2.internal.bean.AgoraRtcDeviceInfo
import io.agora.agoracore.rte2.pub.bean.AgoraRteAudioRouteMode
import io.agora.core.common.error.AgoraRteError

interface FcrMobileMediaPrivateControl {

    /**
     * 获取当前设备支持的麦克风信息
     */
    fun getMicInfo(): AgoraRtcDeviceInfo

    /**
     * 获取当前设备是否处于镜像状态
     */
    fun getMirrorState(): Boolean

    /**
     * Returns an AgoraRteError? synchronously, like the setters in FcrMobileMediaControl.
     */
    fun setAudioRouteMode(mode: AgoraRteAudioRouteMode): AgoraRteError?

}
