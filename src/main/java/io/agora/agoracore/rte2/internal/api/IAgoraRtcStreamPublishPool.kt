/*
 * Abstract pool that tracks audio and video sources by id, type and AgoraRteMediaSourceState, and
 * publishes or unpublishes them on streams. Every request here carries the current source state
 * with it. Observers registered through AbsAgoraObserver receive join, leave and channel-option
 * events for a publish item.
 */
package io.agora.agoracore.rte2.internal.api

import io.agora.agoracore.rte2.pub.bean.AgoraRteAudioSourceType
import io.agora.agoracore.rte2.pub.bean.AgoraRteMediaSourceState
import io.agora.agoracore.rte2.pub.bean.AgoraRteVideoSourceType
import io.agora.core.common.obs.AbsAgoraObserver

abstract class IAgoraRtcStreamPublishPool : AbsAgoraObserver<AgoraRtcStreamPublishPoolObserver>() {

    abstract fun updateAudioSource(sourceId: String, type: AgoraRteAudioSourceType, state: AgoraRteMediaSourceState)

    abstract fun updateVideoSource(sourceId: String, type: AgoraRteVideoSourceType, state: AgoraRteMediaSourceState)

    /**
     * Unlike publishLocalVideoStream on the channel client, sourceId is non-null here; only the
     * token may be null.
     */
    abstract fun publishVideo(token: String?, streamId: String, sourceId: String, type: AgoraRteVideoSourceType, state: AgoraRteMediaSourceState)

    abstract fun publishAudio(token: String?, streamId: String, sourceId: String, type: AgoraRteAudioSourceType, state: AgoraRteMediaSourceState)

    /**
     * Identifies what to stop by stream id and source type, with no source id.
     */
    abstract fun unpublishVideo(streamId: String, type: AgoraRteVideoSourceType, state: AgoraRteMediaSourceState)

    abstract fun unpublishAudio(streamId: String, type: AgoraRteAudioSourceType, state: AgoraRteMediaSourceState)
}
