/*
 * Contract for detecting a usable access point: init takes an internal and an external config,
 * start and stop bound a run, and observers learn the result.
 */
package io.agora.agoracore.rte2.internal.api

import io.agora.agoracore.rte2.internal.bean.AgoraRtcAccessPointConfig
import io.agora.core.common.error.AgoraRteError

interface IAgoraRteApDetector {

    fun init(internalRtcConfig: AgoraRtcAccessPointConfig, externalRtcConfig: AgoraRtcAccessPointConfig)

    /**
     * Reports registration results as a returned AgoraRteError instead of throwing.
     */
    fun addObserver(observer: AgoraRteApDetectorObserver): AgoraRteError

    fun removeObserver(observer: AgoraRteApDetectorObserver): AgoraRteError

    fun isDetectRequired() : Boolean

    fun isFinished(): Boolean

    /**
     * May return null, so callers must handle the case where no config is available.
     */
    fun getAvailableRtcAccessPointConfig(): AgoraRtcAccessPointConfig?

    fun start()

    fun stop()
}
