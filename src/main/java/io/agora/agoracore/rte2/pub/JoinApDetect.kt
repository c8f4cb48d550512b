package io.agora.agoracore.rte2.pub

/**
 * Runs AP detection on the scene's RTC client during join.
 */
internal suspend inline fun AgoraRteSceneImpl.joinApDetect() {
    // Suspends the calling coroutine until AP detection on rtcClient returns.
    apDetect(rtcClient)
}
