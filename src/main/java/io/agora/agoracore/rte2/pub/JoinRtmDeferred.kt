package io.agora.agoracore.rte2.pub

/**
 * Suspends until the RTM channel join is complete.
 *
 * @param rtmChannelId RTM channel ID
 */
internal suspend inline fun AgoraRteSceneImpl.joinRtmDeferred(rtmChannelId: String) {
    // Suspends the caller until joinRtm returns; any exception propagates to the caller.
    joinRtm(rtmChannelId)
}
