/*
 * Joins the scene's RTC channel within 15000 ms and returns the join's error, or null when there
 * is no channel client. If the limit passes, withTimeout cancels the join and an AgoraRteError is
 * built from RTC_SDK, Rte_Scene and sub-code 10. Other exceptions propagate.
 */
package io.agora.agoracore.rte2.pub

import io.agora.agoracore.rte2.code.ErrorCodeManager
import io.agora.agoracore.rte2.code.ErrorCodeModule
import io.agora.agoracore.rte2.code.ErrorCodeService
import io.agora.core.common.error.AgoraRteError
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.withTimeout

internal suspend fun joinRtcTimeoutError(
    scene: AgoraRteSceneImpl,
    streamId: String,
    rtcToken: String
): AgoraRteError? {
    return try {
        // 使用withTimeout超时处理
        withTimeout(15000) {
            scene.rtcChannelClient?.join(streamId, rtcToken)
        }
    } catch (e: TimeoutCancellationException) {
        val errorCode = ErrorCodeManager.getCode(
            ErrorCodeService.RTC_SDK,
            ErrorCodeModule.Rte_Scene,
            10
        )
        AgoraRteError(errorCode, "join rtc channel timeout")
    }
}
