package io.agora.agoracore.rte2.pub

import io.agora.core.common.error.AgoraRteError

/**
 * Join RTC channel for the given stream and return any error.
 *
 * @param streamId The stream ID
 * @param rtcToken RTC token
 * @return the error returned by the RTC channel join, or null if there is no RTC channel client
 */
internal suspend inline fun AgoraRteSceneImpl.rtcError(streamId: String, rtcToken: String): AgoraRteError? {
    // Null also results when rtcChannelClient is absent, so null does not prove a join ran.
    return rtcChannelClient?.join(streamId, rtcToken)
}
